// Stand-in for the video player SDK's resource helper: there is no res.apk to load, the player needs no resources.
package com.xc.util;

import android.content.Context;

public class ContextUtil {
    public ContextUtil(Context c) {}

    public Object reflectAssetManager(String path) {
        return null;
    }

    public void setResAndTheme() {}
}
