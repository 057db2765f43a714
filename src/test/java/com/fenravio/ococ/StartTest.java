/*
 * Tests first start and theme loading. The splash page mian reads the JSON theme in ococ/color, or
 * writes a default one, and themes its views from it. The main page ch then opens as the only page
 * on the stack. The menu test walks each side-menu row to its page.
 */
package com.fenravio.ococ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends App {
    @Test
    public void firstStartWritesTheDefaultThemeAndOpensTheMainPage() throws Exception {
        String s = boot();
        // With no saved theme the splash's status colour is white.
        assertTrue(s, s.startsWith("== mian status=#ffffffff"));
        JSONObject theme = new JSONObject(read(file("ococ/color")));
        assertEquals("#ff424242", theme.getString("main"));
        assertEquals("#ffeadfdf", theme.getString("button"));
        assertEquals("ch", page());
        // One page on the stack means the splash is not left beneath ch.
        assertEquals(1, p.stack.size());
        assertTrue(s, s.contains("13 TextView fg=#ff424242"));
        assertTrue(s, s.contains("7 FrameLayout bg=#ffeadfdf"));
    }

    @Test
    public void aSavedThemeIsReadBackOnTheSplashAndTheMainPage() throws Exception {
        write(file("ococ/color"), "{\"name\":\"蓝\",\"main\":\"#ff0000aa\",\"second\":\"#ffeeeeff\",\"button\":\"#ff8888ff\",\"text\":\"#ff333333\"}");
        String s = boot();
        // The saved second colour sets the status bar and background and main sets the title text;
        // button and text colour the search box and its label.
        assertTrue(s, s.startsWith("== mian status=#ffeeeeff\n1 LinearLayout bg=#ffeeeeff\n  2 TextView \"OCOC\" fg=#ff0000aa"));
        assertTrue(s, s.contains("== ch status=#ffeeeeff\n1 FrameLayout bg=#ffeeeeff"));
        assertTrue(s, s.contains("13 TextView fg=#ff0000aa"));
        assertTrue(s, s.contains("7 FrameLayout bg=#ff8888ff"));
        assertTrue(s, s.contains("9 TextView \"搜索\" fg=#ff333333"));
    }

    @Test
    public void theMenuOpensEachPageOrSaysItIsNotOpen() {
        boot();
        assertFalse(p.top().findViewById(100).isShown());
        p.run("tap 4");
        assertTrue(p.top().findViewById(100).isShown());
        // Menu rows 101 to 105 map to pages sc, phb, ls, sz and gy, while 106 and 107 only toast.
        String[][] rows = {{"101", "sc"}, {"102", "phb"}, {"103", "ls"}, {"104", "sz"}, {"105", "gy"}};
        for (String[] r : rows) {
            p.run("tap " + r[0]);
            assertEquals(r[1], page());
            p.run("back");
        }
        assertTrue(p.run("tap 106").contains("toast: 暂不开放"));
        assertTrue(p.run("tap 107").contains("toast: 暂不开放"));
        // 1000 is the mask id created by with_ui.side, so tapping it hides the menu.
        p.run("tap 1000");
        assertFalse(p.top().findViewById(100).isShown());
    }
}
