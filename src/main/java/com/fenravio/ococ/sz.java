/*
 * Settings page handlers, each taking the script host object and driving it through script
 * strings. onLoading shows a megabyte figure for %ococ in control 23 and tints three icons. The
 * clear-cache handler only opens a two-button dialog. Deleting %ococ happens in
 * with_jsj.onButtonTwoClick under code 2.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

// ============================================
// sz - 设置页 UI 操作
// ============================================
public class sz {

    /**
     * 关闭设置页面
     */
    public void onCloseClick(Aid_YuCodeX uycode) {
        uycode.end();
    }

    /**
     * 清除缓存
     * 弹出确认对话框
     */
    public void onClearCacheClick(Aid_YuCodeX uycode) {
        // Each dims call defines one script variable that N_twoUtw reads by name below, so all of
        // them must run before that function call. Text values follow a text|color|size layout.
        uycode.dims("  id=51 ", 0);
        uycode.dims("  a=\"#ffffff\" ", 0);
        uycode.dims("  b=\"#FF7A7A7A\" ", 0);
        uycode.dims("  c=\"温馨提示|#000000|16sp\" ", 0);
        uycode.dims("  d=\"确定清除所有缓存数据吗？\\\\n（包括视频，搜索，收藏，历史记录等）|#666666|14sp\" ", 0);
        uycode.dims("  e=\"确定|#000000|15sp\" ", 0);
        uycode.dims("  ff=\"取消|#000000|15sp\" ", 0);
        uycode.dims("  api1=0 ", 0);
        uycode.dims("  api2=2 ", 0);
        uycode.function("   with_ui.N_twoUtw(id,a,b,c,d,e,ff,api1,api2)");
    }

    /**
     * 复制功能
     */
    public void onCopyClick(Aid_YuCodeX uycode) {
        uycode.sxb("(sss.login_user)");
        uycode.function("   color.ColorToast(\" 已复制 \",5000)");
    }

    /**
     * 关于我们
     */
    public void onAboutClick(Aid_YuCodeX uycode) {
        uycode.uigo("(\"gy.iyu\")");
    }

    /**
     * 捐赠支持
     */
    public void onSupportClick(Aid_YuCodeX uycode) {
        uycode.call("(\"null\",\"mlua\",\"wy.wy\",\"https://afdian.net/a/sample\")");
    }

    /**
     * 初始化
     * 触发方式: 页面加载时自动调用
     */
    public void onLoading(Aid_YuCodeX uycode) {
        uycode.uycl("(\"#ffffff\",true)");
        uycode.java("(cs, activity, \"android.app.Activity.getWindow\")");
        uycode.java("(cs2, cs, \"android.view.Window.getDecorView\")");
        uycode.java("(null, cs2, \"android.view.View.setSystemUiVisibility\", \"int\", \"8192\")");
        // with_api.tintImage 设置图标颜色
        uycode.function("   with_api.tintImage(30,\"#ffffffff\")");
        uycode.function("   with_api.tintImage(43,\"#ffffffff\")");
        uycode.function("   with_api.tintImage(49,\"#ffffffff\")");
        // 计算缓存大小
        uycode.fs("(\"%ococ\",lj)");
        // The value read for %ococ is divided by 1024 twice and then suffixed with MB, so 3145728
        // becomes 3 and control 23 shows 3MB.
        uycode.s2("(lj/1024/1024,lj)");
        uycode.ss("(lj+\"MB\",lj)");
        uycode.us("(23,\"text\",lj)");
    }
}
