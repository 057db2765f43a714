// Stand-in for the video player SDK's player with a speed control.
package cn.jzvd;

import android.content.Context;

public class JzvdStdSpeed extends JzvdStd {
    public JzvdStdSpeed(Context c) {
        super(c);
    }
}
