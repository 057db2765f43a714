// Stand-in for the video player SDK's helpers.
package com.xc.util;

import android.content.Context;
import cn.jzvd.JzvdStd;

public class VideoUtil {
    public static void startLoad(JzvdStd player, boolean start) {
        if (start) player.startVideo();
    }

    public static void setPoster(Context c, JzvdStd player, String url) {
        player.poster = url;
        player.show(player.state);
    }
}
