/*
 * Handles the donate button on the recommendations page by calling the mlua wy.wy entry with a
 * fixed web address, the same call the settings page makes.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

// ============================================
// wntj - 为你推荐页 UI 操作
// ============================================
public class wntj {

    /**
     * 立即赞助按钮点击
     */
    public void onDonateClick(Aid_YuCodeX uycode) {
        uycode.call("(\"null\",\"mlua\",\"wy.wy\",\"https://afdian.net/a/sample\")");
    }
}
