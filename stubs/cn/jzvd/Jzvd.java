// Stand-in for the video player SDK's player view: keeps the url it was set up with and its state (shown as its
// content description); it plays nothing.
package cn.jzvd;

import android.content.Context;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    static Jzvd current;
    public String url, poster, state = "normal";
    public Class<?> media;

    public Jzvd(Context c) {
        super(c);
    }

    public void setUp(String url, String title) {
        this.url = url;
        show("ready");
    }

    public void setMediaInterface(Class<?> media) {
        this.media = media;
    }

    public void startVideo() {
        current = this;
        show("playing");
    }

    public void show(String s) {
        state = s;
        setContentDescription("player " + state + " " + url + (poster == null ? "" : " poster " + poster));
    }

    /** True when the player used the back key; this stand-in has no full screen to leave. */
    public static boolean backPress() {
        return false;
    }

    public static void goOnPlayOnPause() {
        if (current != null) current.show("paused");
    }

    public static void releaseAllVideos() {
        if (current != null) current.show("released");
        current = null;
    }
}
