/*
 * Checks the main page built from the site's catalogue: the title rows in list 84, the
 * recommendation cards and the defaults for missing data. It also covers the version check that
 * may show the update dialog, and navigation from rows and cards to the detail page.
 */
package com.fenravio.ococ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.iapp.app.Aid_YuCodeX;
import org.junit.Test;

public class HomeTest extends App {
    /**
     * Reads the text of view id inside the row at position item of list 84.
     */
    String field(int item, int id) {
        View row = ((ViewGroup) p.top().findViewById(84)).getChildAt(item);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMainPageListsTheLatestTitlesAndTheRecommendations() {
        boot();
        assertEquals(4, ((ViewGroup) p.top().findViewById(84)).getChildCount());
        assertEquals("Fate/Zero", field(2, 11));
        assertEquals(View.GONE, p.top().findViewById(99).getVisibility());
        assertTrue(p.find("11").isShown());
        assertEquals("ι(｀･-･´)/咱也是有底线的～", text("86"));
        assertEquals("Fate/Zero", text("24"));
        assertEquals("https://ococ.me/vod/2.html", ((TextView) p.top().findViewById(90)).getText().toString());
        assertEquals("庆余年", text("42"));
        assertEquals("电视剧", text("92"));
        // Card 77's tag holds a decoded Bitmap, whereas the row covers keep a url string.
        assertTrue(p.find("77").getTag(0x7f0f0001) instanceof Bitmap);
    }

    @Test
    public void coversWithoutHostEmptyIntrosAndEmptyLanguagesGetDefaults() {
        boot();
        ViewGroup list = (ViewGroup) p.top().findViewById(84);
        // A cover path without a host gets the site host prefixed, the same result as a path that
        // already had it.
        assertEquals("https://www.ococ.me/upload/1.png", list.getChildAt(3).findViewById(18).getTag(0x7f0f0001));
        assertEquals("https://www.ococ.me/upload/2.png", list.getChildAt(2).findViewById(18).getTag(0x7f0f0001));
        // An empty intro and an empty language are replaced by placeholder texts.
        assertEquals("( ¯⌓¯ )暂无简介", field(1, 14));
        assertEquals("未知", field(3, 23));
    }

    @Test
    public void anAnswerThatIsNotCodeOneToastsTheConnectionError() {
        // Port 1 on loopback refuses the connection, so the boot request fails, the error toast
        // shows and no rows are built.
        System.setProperty("ococ.site", "127.0.0.1:1");
        String s = boot();
        assertTrue(s, s.contains("连接服务器失败!"));
        assertEquals(0, ((ViewGroup) p.top().findViewById(84)).getChildCount());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonDownloadsAndOpensTheFile() throws Exception {
        // Version 5 in the update line is newer, so the dialog shows its title and the line's
        // text.
        System.setProperty("ococ.site", site("update|5|新功能|3KB"));
        String s = boot();
        assertTrue(s, s.contains("dialog:\n  TextView \"有新版本啦\""));
        assertTrue(s, s.contains("TextView \"新功能\""));
        // The button label carries the size field. The tap writes a 3000-byte file to
        // ococ/ococ.apk, sends a file intent for it and removes the dialog.
        s = p.run("tap 立即更新(3KB)");
        assertEquals(3000, file("ococ/ococ.apk").length());
        assertTrue(s, s.contains("intent: file://" + file("ococ/ococ.apk")));
        assertFalse(s, s.contains("dialog:"));
    }

    @Test
    public void anOlderOrEqualVersionShowsNoDialog() throws Exception {
        // Version 4 here is not newer, so boot shows no dialog.
        System.setProperty("ococ.site", site("update|4|旧|1KB"));
        assertFalse(boot().contains("dialog:"));
    }

    @Test
    public void itemsAndCardsOpenTheDetailPageOfTheirTitle() {
        boot();
        // Each pair is a tap target, given as visible text or a view id, and the title the detail
        // page must then show.
        String[][] taps = {{"流浪地球", "流浪地球"}, {"18", "大江大河"}, {"22", "Fate/Zero"}, {"76", "Fate/Zero"}, {"33", "庆余年"}, {"77", "庆余年"}};
        for (String[] t : taps) {
            p.run("tap " + t[0]);
            assertEquals("xq", page());
            assertEquals(t[1], Aid_YuCodeX.sss.get("vod_name"));
            assertEquals(t[1], text("11"));
            p.run("back");
        }
        // vod_link keeps the value from the last title opened in the loop, card 77.
        assertEquals("https://ococ.me/vod/3.html", Aid_YuCodeX.sss.get("vod_link"));
        p.run("tap 7");
        assertEquals("ss", page());
        p.run("back");
        assertTrue(p.run("tap 14").contains("toast: 暂不开放"));
        assertTrue(p.run("tap 46").contains("toast: 暂不开放"));
    }
}
