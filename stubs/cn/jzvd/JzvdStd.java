// Stand-in for the video player SDK's standard player.
package cn.jzvd;

import android.content.Context;

public class JzvdStd extends Jzvd {
    public JzvdStd(Context c) {
        super(c);
    }
}
