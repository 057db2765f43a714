/*
 * Callbacks for image taps, dialog buttons, opening a URL and side-drawer events, each logging its
 * api argument or a fixed message. The button handlers pass fid, yid and uycls through to
 * with_ui.N_ender, with 1 for the single-button case and 2 for the two-button case.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

// ============================================
// with_jsj - 控件点击与侧滑事件回调
// ============================================
public class with_jsj {

    // ---- 图片控件 ----
    /**
     * 图片控件点击事件
     */
    @Args("api,code")
    public void onTopViewClick(Aid_YuCodeX uycode) {
        uycode.syso("(api)");
        uycode.f("(code==1)\n{\n}");
        uycode.f("(code==2)\n{\nsyso(\"图片控件2点击事件\")\n}");
    }

    // ---- 按钮控件 ----
    /**
     * 按钮点击事件
     */
    @Args("api,fid,yid,uycls")
    public void onButtonClick(Aid_YuCodeX uycode) {
        uycode.syso("(api)");
        uycode.function("   with_ui.N_ender(1,fid,yid,uycls)");
        uycode.syso("(\"按钮点击事件\")");
    }

    /**
     * 双按钮对话框点击事件
     * 按钮2: 清除缓存目录并提示
     */
    @Args("api,code,fid,yid,uycls")
    public void onButtonTwoClick(Aid_YuCodeX uycode) {
        uycode.syso("(api)");
        // Code 1 only logs, and code 2 deletes the %ococ directory and shows a toast. N_ender(2,…)
        // runs only when the is checks on both branches return false.
        if (!uycode.is(uycode.f("(code==1)\n{\nsyso(\"按钮1点击事件\")\n}")) && !uycode.is(uycode.f("(code==2)\n{\nfd(\"%ococ\",sc)\ntw(\"清除数据成功!\")\n}"))) {
            uycode.function("   with_ui.N_ender(2,fid,yid,uycls)");
        }
    }

    // ---- 导航/侧滑 ----
    /**
     * 打开网址
     */
    @Args("url")
    public void openUrl(Aid_YuCodeX uycode) {
        uycode.syso("(url)");
        uycode.fo("(url)");
    }

    /**
     * 打开侧滑
     */
    public void onSideOpen(Aid_YuCodeX uycode) {
        uycode.syso("(\"打开侧滑\")");
    }

    /**
     * 关闭侧滑
     */
    public void onSideEnd(Aid_YuCodeX uycode) {
        uycode.syso("(\"关闭侧滑\")");
    }
}
