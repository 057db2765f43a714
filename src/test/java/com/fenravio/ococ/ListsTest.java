/*
 * Covers search, the rank list, and the favourites and history lists, each opened from the side
 * menu through menu(row). A list is read by joining one view's text across all children of its
 * container, each followed by "|", so an empty list gives "". Records are written straight into
 * the test folder. Ones added after a list is built appear only after a pull on that list's
 * refresh container.
 */
package com.fenravio.ococ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.iapp.app.Aid_YuCodeX;
import org.junit.Test;

public class ListsTest extends App {
    String names(String list, int id) {
        StringBuilder b = new StringBuilder();
        ViewGroup g = (ViewGroup) p.find(list);
        for (int i = 0; i < g.getChildCount(); i++) b.append(((TextView) g.getChildAt(i).findViewById(id)).getText()).append('|');
        return b.toString();
    }

    /**
     * 4 opens the side menu and row picks the page, for example 101 favourites, 102 rank, 103
     * history.
     */
    void menu(String row) {
        p.run("tap 4");
        p.run("tap " + row);
    }

    @Test
    public void searchesListTheMatchingTitlesAndLeaveChips() {
        boot();
        p.run("tap 7");
        p.run("type 8 大江");
        p.run("tap 搜索");
        assertEquals("大江大河|", names("9", 11));
        // Views 14 and 17 are gone once results are listed.
        assertEquals(View.GONE, p.top().findViewById(14).getVisibility());
        assertEquals(View.GONE, p.top().findViewById(17).getVisibility());
        p.run("back");
        p.run("tap 7");
        p.run("type 8 流浪");
        // 66 is Android's Enter key code, so submitting from the keyboard searches like the button
        // does.
        p.run("key 66");
        assertEquals("流浪地球|", names("9", 11));
        p.run("back");
        p.run("tap 7");
        // Each query leaves a chip in container 20; tapping a chip refills field 8 and repeats its
        // search.
        assertEquals(2, ((ViewGroup) p.find("20")).getChildCount());
        p.run("tap 大江");
        assertEquals("大江", text("8"));
        assertEquals("大江大河|", names("9", 11));
        p.run("tap 大江大河");
        assertEquals("xq", page());
        assertEquals("https://ococ.me/vod/4.html", Aid_YuCodeX.sss.get("vod_link"));
    }

    @Test
    public void aQueryWithSlashIsSavedUnderHash() {
        boot();
        p.run("tap 7");
        p.run("type 8 Fate/");
        p.run("tap 搜索");
        // The query Fate/ is saved as ssjl/Fate#, with the slash turned into #.
        assertTrue(file("ococ/ssjl/Fate#").exists());
        assertEquals("Fate/Zero|", names("9", 11));
    }

    @Test
    public void theRankListsTheCatalogueInHitsOrder() {
        boot();
        menu("102");
        // Rows follow hits from highest to lowest: 7800, 5600, 3400, 900.
        assertEquals("大江大河|Fate/Zero|流浪地球|庆余年|", names("3", 11));
        assertEquals("内详|第25集完结|HD|更新至第02集|", names("3", 26));
        assertEquals("7800|5600|3400|900|", names("3", 28));
        ((ViewGroup) p.find("3")).getChildAt(1).findViewById(18).performClick();
        p.settle();
        assertEquals("Fate/Zero", text("11"));
        p.run("back");
        p.run("tap 流浪地球");
        assertEquals("流浪地球", text("11"));
        p.run("back");
        p.run("tap 4");
        assertEquals("ch", page());
    }

    @Test
    public void favouritesListRefreshOpenAndDelete() throws Exception {
        // This record has five fields, with no episode, so its row shows 暂无播放记录.
        write(file("ococ/sc/大江大河"), "@play/collect.png;HD;电视剧;简介;https://ococ.me/vod/4.html");
        boot();
        menu("101");
        assertEquals("大江大河|", names("5", 4));
        assertEquals("暂无播放记录|", names("5", 15));
        write(file("ococ/sc/庆余年"), "@play/collect.png;;电视剧;;https://ococ.me/vod/3.html;第02集");
        // The file written after boot is not listed until the pull on container 7.
        assertEquals(1, ((ViewGroup) p.find("5")).getChildCount());
        p.run("pull 7");
        // The sixth field 第02集 shows as 观看至第02集.
        assertEquals("暂无播放记录|观看至第02集|", names("5", 15));
        // Child 0 of container 7, the refresh marker, is gone again after the reload.
        assertEquals(View.GONE, ((ViewGroup) p.find("7")).getChildAt(0).getVisibility());
        p.run("tap 大江大河");
        assertEquals("xq", page());
        assertEquals("简介", Aid_YuCodeX.sss.get("vod_jj"));
        p.run("back");
        // Delete asks first, and the file stays until 是的 confirms.
        assertTrue(p.run("tap 删除").contains("你要删除这个收藏记录吗?"));
        assertTrue(file("ococ/sc/大江大河").exists());
        p.run("tap 是的");
        assertFalse(file("ococ/sc/大江大河").exists());
        assertEquals("庆余年|", names("5", 4));
    }

    @Test
    public void anEmptyFolderListsNothing() {
        boot();
        menu("101");
        assertEquals("", names("5", 4));
        p.run("back");
        menu("103");
        assertEquals("", names("5", 4));
    }

    @Test
    public void historyListsOpensThePlayerAndDeletes() throws Exception {
        // History record: episode;stream;episode list as JSON;cover;time, where the time shows
        // under the title.
        write(file("ococ/ls/大江大河"), "第02集;https://v.example/4-2.m3u8;[{\"4\":\"第01集\",\"5\":\"u1\"},{\"4\":\"第02集\",\"5\":\"u2\"}];@play/collect.png;2026-12-01 10:00:00");
        boot();
        menu("103");
        assertEquals("大江大河 第02集|", names("5", 4));
        assertEquals("2026-12-01 10:00:00|", names("5", 15));
        write(file("ococ/ls/庆余年"), "第01集;u;[];@play/collect.png;2026-12-02 10:00:00");
        // The history list refreshes from container 6, while favourites used 7.
        p.run("pull 6");
        assertEquals("大江大河 第02集|庆余年 第01集|", names("5", 4));
        p.run("tap 大江大河 第02集");
        assertEquals("play", page());
        // Opening from history plays the stored stream and rebuilds episode list 30 from the
        // stored JSON.
        assertEquals("player playing https://v.example/4-2.m3u8", ((ViewGroup) p.find("4")).getChildAt(0).getContentDescription());
        assertEquals("第01集|第02集|", names("30", 4));
        p.run("back");
        p.run("tap 删除");
        p.run("tap 是的");
        assertEquals("庆余年 第01集|", names("5", 4));
    }
}
