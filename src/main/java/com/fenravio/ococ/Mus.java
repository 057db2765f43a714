/*
 * Starts another app's page activity with a scene transition that uses one view as the shared
 * element. set gives a view the fixed transition name "view". uigo launches the page, passing its
 * name as an extra.
 */
package com.fenravio.ococ;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

// ============================================
// Mus - 共享元素转场插件
// ============================================
public class Mus {

    /** 给控件设置共享元素名 "view" */
    public static void set(View view) {
        view.setTransitionName("view");
    }

    /** 以 view 为共享元素打开应用 pkg 的页面 page */
    public static void uigo(View view, String name, String page, String pkg) {
        // The cast assumes the view's context is an Activity; a view whose context is anything
        // else makes this throw ClassCastException.
        Activity a = (Activity) view.getContext();
        // The target class name is fixed, so pkg only chooses which installed app hosts it, and
        // page travels as the "page" extra.
        Intent i = new Intent().setClassName(pkg, "com.iapp.app.PageActivity").putExtra("page", page);
        a.startActivity(i, ActivityOptions.makeSceneTransitionAnimation(a, view, name).toBundle());
    }
}
