/*
 * Exercises the detail page and the play page reached from it. A title is tapped on the main page,
 * then views are found, tapped and read by id through the phone driver. Favourite and history
 * state is checked in files under ococ/sc and ococ/ls. The shared map sss key im is rewritten so
 * episode taps get past the five-second guard between them.
 */
package com.fenravio.ococ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.iapp.app.Aid_YuCodeX;
import org.junit.Test;

public class DetailTest extends App {
    void open(String title) {
        boot();
        p.run("tap " + title);
    }

    /**
     * The first child of container 4 is the player view; its content description carries its state
     * and url.
     */
    String player() {
        return String.valueOf(((ViewGroup) p.find("4")).getChildAt(0).getContentDescription());
    }

    @Test
    public void aTitleShowsItsInfoIntroAndEpisodes() {
        open("大江大河");
        assertEquals("电视剧", text("13"));
        // The cover is checked as a url string in a view tag, not as a loaded image.
        assertEquals("https://www.ococ.me/upload/4.png", p.find("28").getTag(0x7f0f0001));
        assertEquals("改革开放年代，几位青年的奋斗故事。", text("3"));
        RecyclerView grid = (RecyclerView) p.find("1");
        // The episode grid has four columns and one cell per episode, two for this title.
        assertEquals(4, grid.getColumnCount());
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, p.top().findViewById(32).getVisibility());
        // These buttons are checked only by the toast or intent line the driver reports; the share
        // text joins the title with its link.
        assertTrue(p.run("tap 43").contains("toast: 暂未开放"));
        assertTrue(p.run("tap 53").contains("intent: https://afdian.net/a/sample"));
        String s = p.run("tap 24");
        assertTrue(s, s.contains("intent: chooser 分享视频 #Intent;action=android.intent.action.SEND;type=text/plain;launchFlags=0x1;S.android.intent.extra.SUBJECT=分享软件;S.android.intent.extra.TEXT=我在OCOC动漫观看《大江大河》\nhttps://www.ococ.me/vod/4.html;end"));
    }

    @Test
    public void theFavouriteTapWritesAndDeletesTheRecord() throws Exception {
        open("大江大河");
        assertTrue(p.run("tap 27").contains("27 TextView \"已收藏\" fg=#ffff0000"));
        // A favourite is cover;status;type;intro;link, and the status field is empty here; the
        // second tap deletes the file.
        assertEquals("https://www.ococ.me/upload/4.png;;电视剧;改革开放年代，几位青年的奋斗故事。;https://www.ococ.me/vod/4.html", read(file("ococ/sc/大江大河")));
        assertTrue(p.run("tap 27").contains("27 TextView \"收藏\" fg=#ff9f9f9f"));
        assertFalse(file("ococ/sc/大江大河").exists());
        // Tapping icon 26 favourites again. Reopening the title then shows the red tint and label,
        // so the state is read back from the file.
        p.run("tap 26");
        p.run("back");
        String s = p.run("tap 大江大河");
        assertTrue(s, s.contains("26 ImageView tint=#ffff0000\n  27 TextView \"已收藏\""));
    }

    @Test
    public void anEpisodeOpensThePlayerWithItsUrlAndWritesHistory() throws Exception {
        open("大江大河");
        p.run("tap 第02集");
        assertEquals("play", page());
        assertEquals("大江大河 第02集", text("9"));
        View jz = ((ViewGroup) p.find("4")).getChildAt(0);
        assertEquals("player playing https://v.example/4-2.m3u8", jz.getContentDescription());
        // History fields split on ";" are the episode, its stream url and an episode list in which
        // slashes appear escaped.
        String[] h = read(file("ococ/ls/大江大河")).split(";");
        assertEquals("第02集", h[0]);
        assertEquals("https://v.example/4-2.m3u8", h[1]);
        assertTrue(h[2].contains("https:\\/\\/ococ.me\\/play\\/4-1.html"));
        assertEquals(View.VISIBLE, ((ViewGroup) p.find("30")).getChildAt(1).findViewById(9).getVisibility());
        // 4 is the Android back key code; it releases the player and returns to the detail page.
        p.run("key 4");
        assertEquals("xq", page());
        assertEquals("player released https://v.example/4-2.m3u8", jz.getContentDescription());
        // im set to 0 clears the last tap time, so the next tap is not swallowed by the guard.
        Aid_YuCodeX.sss.put("im", 0);
        p.run("tap 42");
        assertTrue(player(), player().startsWith("player playing https://v.example/4-1.m3u8"));
    }

    @Test
    public void aSecondEpisodeTapWithinFiveSecondsIsIgnored() {
        open("大江大河");
        p.run("tap 第01集");
        p.run("back");
        p.run("tap 第02集");
        assertEquals("xq", page());
        // Moving im back by 6 puts the earlier tap outside the five-second window, so this repeat
        // tap opens the player.
        Aid_YuCodeX.sss.put("im", (Long) Aid_YuCodeX.sss.get("im") - 6);
        p.run("tap 第02集");
        assertEquals("play", page());
    }

    @Test
    public void playingAFavouriteKeepsTheEpisodeAsItsSixthField() throws Exception {
        open("大江大河");
        p.run("tap 27");
        p.run("tap 第01集");
        assertTrue(read(file("ococ/sc/大江大河")).endsWith("4.html;第01集"));
        p.run("back");
        Aid_YuCodeX.sss.put("im", 0);
        p.run("tap 第02集");
        // The episode is the sixth field, and a later episode replaces it instead of adding a
        // seventh, so the count stays 6.
        assertEquals(6, read(file("ococ/sc/大江大河")).split(";").length);
        assertTrue(read(file("ococ/sc/大江大河")).endsWith("4.html;第02集"));
    }

    @Test
    public void aTitleWithSlashIsStoredUnderHash() {
        open("Fate/Zero");
        p.run("tap 27");
        p.run("tap 第03集");
        // A slash in the title becomes # in both file names, yet reopening the title still finds
        // the favourite.
        assertTrue(file("ococ/sc/Fate#Zero").exists());
        assertTrue(file("ococ/ls/Fate#Zero").exists());
        p.run("back");
        p.run("back");
        p.run("tap Fate/Zero");
        assertEquals("已收藏", text("27"));
    }

    @Test
    public void collectAndShareOnThePlayPage() {
        open("流浪地球");
        p.run("tap 正片");
        // On the play page both icon 17 and label 18 toggle the favourite; the icon swaps images
        // and the label turns red or grey.
        String s = p.run("tap 17");
        assertTrue(s, s.contains("17 ImageView src=@play/dark_is_collect.png\n      18 TextView \"已收藏\" fg=#ffff0000"));
        assertTrue(file("ococ/sc/流浪地球").exists());
        s = p.run("tap 18");
        assertTrue(s, s.contains("17 ImageView src=@play/collect.png\n      18 TextView \"收藏\" fg=#ff9f9f9f"));
        assertFalse(file("ococ/sc/流浪地球").exists());
        s = p.run("tap 61");
        // The shared text joins the title with the episode name and the episode's page link.
        assertTrue(s, s.contains("S.android.intent.extra.TEXT=我在OCOC动漫观看《流浪地球 流浪地球正片》\nhttps://ococ.me/play/1-1.html;end"));
        assertTrue(p.run("tap 62").contains("toast: 暂未开放"));
    }
}
