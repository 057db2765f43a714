/*
 * Reusable script functions whose parameters arrive as script variables named in @Args. Most build
 * Android objects by reflection step by step: each java or javax call stores its result in a named
 * variable that the next call reads, so the order cannot change. The intent helpers fill intent a
 * with sit calls and then hand it to a chooser through uit.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

// ============================================
// with_api - 通用 API 方法集合
// 独立工具方法，按需调用
// ============================================
public class with_api {

    // ---- 系统 ----
    /**
     * 打开QQ群资料卡
     */
    @Args("qun")
    public void shareQqGroup(Aid_YuCodeX uycode) {
        // The group number qun is spliced into the deep-link URI, which then becomes the VIEW
        // intent's data.
        uycode.ss("(\"mqqapi://card/show_pslcard?src_type=internal&version=1&uin=\"+qun+\"&card_type=group&source=qrcode\",joinqq)");
        uycode.sit("(a,\"action\", \"android.intent.action.VIEW\")");
        uycode.sit("(a,\"data\",joinqq)");
        uycode.uit("(a, \"chooser\", \"QQ群窗口\")");
    }

    /**
     * 联系QQ好友
     */
    @Args("qq")
    public void shareQqFriend(Aid_YuCodeX uycode) {
        uycode.ss("(\"mqqwpa://im/chat?chat_type=wpa&uin=\"+qq+\"&version=1\",urlqq)");
        uycode.sit("(a,\"action\", \"android.intent.action.VIEW\")");
        uycode.sit("(a,\"data\",urlqq)");
        uycode.uit("(a, \"chooser\", \"选择QQ\")");
    }

    /**
     * 分享文本
     */
    @Args("text")
    public void shareText(Aid_YuCodeX uycode) {
        uycode.sit("(a, \"action\", \"android.intent.action.SEND\")");
        uycode.sit("(a, \"type\", \"text/plain\")");
        uycode.sit("(a, \"extra\", \"android.intent.extra.SUBJECT\", \"分享软件\")");
        uycode.sit("(a, \"extra\", \"android.intent.extra.TEXT\", text)");
        uycode.sit("(a, \"flags\", 1)");
        uycode.uit("(a, \"chooser\", \"分享视频\")");
    }

    /**
     * 设置屏幕亮度
     */
    @Args("value")
    public void setBrightness(Aid_YuCodeX uycode) {
        uycode.java("(window,activity,\"android.app.Activity.getWindow\")");
        uycode.java("(lp,window,\"android.view.Window.getAttributes\")");
        // getAttributes returns the window's layout parameters, and writing screenBrightness has
        // no visible effect until setAttributes pushes lp back to the window. In Android, values
        // from 0 to 1 set the level and a negative value restores the user default.
        uycode.javass("(nu,lp,\"android.view.WindowManager$LayoutParams\",\"screenBrightness\",value)");
        uycode.javax("(null,window,\"android.view.Window\",\"setAttributes\",\"android.view.WindowManager$LayoutParams\",lp)");
    }

    // ---- 显示 ----
    /**
     * 设置控件透明度
     * 脚本变量: id 目标控件, value 透明度值
     */
    @Args("id,value")
    public void setTransparency(Aid_YuCodeX uycode) {
        uycode.gvs("(id,k)");
        // value goes to View.setAlpha as a float, where 0 is fully transparent and 1 is opaque.
        uycode.java("(null,k,\"android.view.View.setAlpha\",\"float\",value)");
    }

    /**
     * 设置图片颜色过滤
     */
    @Args("id,color")
    public void tintImage(Aid_YuCodeX uycode) {
        uycode.gvs("(id,view)");
        // parseColor accepts #RRGGBB or #AARRGGBB and throws on any other form. SRC_ATOP then
        // paints that color only over the image's opaque pixels, keeping its transparent areas.
        uycode.java("(c,null,\"android.graphics.Color.parseColor\",\"String\",color)");
        uycode.javags("(mode,null,\"android.graphics.PorterDuff$Mode\",\"SRC_ATOP\")");
        uycode.java("(null,view,\"android.widget.ImageView.setColorFilter\",\"int\",c,\"android.graphics.PorterDuff$Mode\",mode)");
    }

    /**
     * 防止屏幕截图
     */
    public void blockScreenCapture(Aid_YuCodeX uycode) {
        uycode.java("(a,activity,\"android.app.Activity.getWindow\")");
        uycode.java("(null,a,\"android.view.Window.addFlags\",\"int\",8192)");
    }

    /**
     * 隐藏WebView缩放控件
     */
    @Args("id")
    public void hideZoomControls(Aid_YuCodeX uycode) {
        uycode.gvs("(id,wv)");
        uycode.java("(ws,wv,\"android.webkit.WebView.getSettings\")");
        // Built-in zoom stays on so pinch zoom keeps working, while the next line hides the
        // on-screen zoom buttons.
        uycode.java("(null,ws,\"android.webkit.WebSettings.setBuiltInZoomControls\",\"boolean\",true)");
        uycode.java("(null,ws,\"android.webkit.WebSettings.setDisplayZoomControls\",\"boolean\",false)");
    }

    // ---- 工具 ----
    /**
     * 倒计时启动器
     * 脚本变量: tim 倒计时数, ms 间隔毫秒, id 控件, text 结束后显示的文本
     */
    @Args("tim,ms,id,text")
    public void startCountdown(Aid_YuCodeX uycode) {
        // Runs on a background thread. d counts down from tim; each pass updates the control on
        // the UI thread, then waits ms. With tim=3 and ms=1000 the control shows 2, then 1, then
        // 0, which is at once replaced by text, about three seconds in all. A tim of 0 or less
        // shows nothing.
        uycode.t("()\n{\ns d=tim\nw(d>0)\n{\ns-(1,d)\nufnsui()\n{\nus(id,\"text\",d)\nf(d==0)\n{\nus(id,\"text\",text)\n}\n}\nstop(ms)\n}\n}");
    }
}
