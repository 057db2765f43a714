/*
 * Checks the settings page and the script function modules. It covers the folder size display, the
 * clear-cache confirm dialog, copy, the support and about links, and module functions called
 * through the driver's fn command. Their effects are read from the window, from views and from
 * captured standard output.
 */
package com.fenravio.ococ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import com.iapp.app.Aid_YuCodeX;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import org.junit.Test;

public class SettingsTest extends App {
    void settings() {
        boot();
        p.run("tap 4");
        p.run("tap 104");
    }

    @Test
    public void settingsShowTheFolderSizeAndTintTheIcons() throws Exception {
        boot();
        // Boot has already written ococ/color. Padding ococ/video to 5242880 minus that file's
        // length makes the folder exactly 5242880 bytes, which is 5 × 1024 × 1024 and shows as
        // 5MB.
        try (RandomAccessFile f = new RandomAccessFile(file("ococ/video"), "rw")) {
            f.setLength(5242880 - file("ococ/color").length());
        }
        p.run("tap 4");
        p.run("tap 104");
        assertEquals("5MB", text("23"));
        int tint = ((PorterDuffColorFilter) ((ImageView) p.find("43")).getColorFilter()).getColor();
        // The icons are tinted white through a PorterDuffColorFilter.
        assertEquals(0xffffffff, tint);
    }

    @Test
    public void clearingAsksAndOnlyConfirmEmptiesTheFolder() {
        settings();
        String s = p.run("tap 清除缓存");
        assertTrue(s, s.contains("dialog:\n  TextView \"温馨提示\" fg=#ff000000"));
        // 取消 closes the dialog and leaves the folder untouched; only 确定 deletes the whole ococ
        // folder and toasts.
        s = p.run("tap 取消");
        assertFalse(s, s.contains("dialog:"));
        assertTrue(file("ococ/color").exists());
        p.run("tap 清除缓存");
        s = p.run("tap 确定");
        assertTrue(s, s.contains("toast: 清除数据成功!"));
        assertFalse(s, s.contains("dialog:"));
        assertFalse(file("ococ").exists());
    }

    @Test
    public void copySupportAndTheAboutTexts() {
        settings();
        // login_user is set after the page opened, so the copy takes its value at tap time.
        Aid_YuCodeX.sss.put("login_user", "u42");
        assertTrue(p.run("tap 复制ID").contains("toast:  已复制 "));
        ClipboardManager c = (ClipboardManager) p.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u42", c.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(p.run("tap 支持我们").contains("intent: https://afdian.net/a/sample\n"));
        p.run("tap 关于");
        p.run("tap 隐私政策");
        assertEquals("隐私政策", text("4"));
        assertTrue(text("10").startsWith("本应用不收集任何个人信息"));
        p.run("tap 关闭");
        p.run("tap 免责声明");
        assertEquals("免责声明", text("4"));
        assertTrue(text("10").length() > 20);
        p.run("back");
        assertTrue(p.run("tap 赞助").contains("intent: https://afdian.net/a/example"));
    }

    @Test
    public void moduleFunctionsDoTheirWork() {
        settings();
        // A WebView with id 77 is added beside view 23 so that hideZoomControls has a target.
        WebView web = new WebView(p.top());
        web.setId(77);
        ((ViewGroup) p.find("23").getParent()).addView(web);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped to capture what the click handler prints, and finally restores it
        // even if run throws.
        System.setOut(new PrintStream(log, true));
        try {
            p.run("fn with_jsj.onTopViewClick(\"a\",2)");
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("图片控件2点击事件"));
        assertTrue(p.run("fn with_api.shareQqFriend(\"42\")").contains("chooser 选择QQ mqqwpa://im/chat?chat_type=wpa&uin=42&version=1"));
        assertTrue(p.run("fn with_api.shareText(\"hi\")").contains("S.android.intent.extra.TEXT=hi;end"));
        assertTrue(p.run("fn with_jsj.openUrl(\"https://x.example/\")").contains("intent: https://x.example/"));
        p.run("fn with_api.setBrightness(0.3)");
        assertEquals(0.3f, p.top().getWindow().getAttributes().screenBrightness, 0.001);
        p.run("fn with_api.blockScreenCapture()");
        assertTrue((p.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        p.run("fn with_api.setTransparency(23,0.5)");
        assertEquals(0.5f, p.find("23").getAlpha(), 0.001);
        p.run("fn with_api.tintImage(30,\"#ff00ff00\")");
        assertEquals(0xff00ff00, ((PorterDuffColorFilter) ((ImageView) p.find("30")).getColorFilter()).getColor());
        p.run("fn with_api.hideZoomControls(77)");
        // Built-in zoom stays enabled while its on-screen controls are hidden.
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertFalse(web.getSettings().getDisplayZoomControls());
        // Only the final text is checked: view 23 ends showing 完.
        p.run("fn with_api.startCountdown(3,10,23,\"完\")");
        assertEquals("完", text("23"));
    }

    @Test
    public void thePlayerFunctionsReachThePlayer() {
        boot();
        p.run("tap 大江大河");
        p.run("tap 第01集");
        // setPoster then startLoad on the script's ss.jz player adds the poster to its description
        // and keeps the url playing.
        p.run("fn xcsdk.setPoster(ss.jz,\"https://www.ococ.me/upload/4.png\")");
        p.run("fn xcsdk.startLoad(ss.jz,true)");
        assertEquals("player playing https://v.example/4-1.m3u8 poster https://www.ococ.me/upload/4.png",
                ((ViewGroup) p.find("4")).getChildAt(0).getContentDescription());
    }
}
