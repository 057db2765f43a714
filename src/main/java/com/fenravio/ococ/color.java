/*
 * Builds a themed Toast by emitting script calls to the Aid_YuCodeX interpreter. They create a
 * Toast on activity and build a text view from the shared theme map sss, with second as text
 * colour and main as background. The view then replaces the Toast's own view and the Toast is
 * shown.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

// ============================================
// color - 主题色提示
// ============================================
public class color {

    /**
     * 主题色 Toast, ms 超过 2000 时为长提示
     */
    @Args("text,ms")
    public void ColorToast(Aid_YuCodeX uycode) {
        uycode.javanew("(t,\"android.widget.Toast\",\"Context\",activity)");
        uycode.nvw("(null,null,\"文本\",\"text=\"+text+\"\\ntextColor=\"+sss.second+\"\\nbackground=\"+sss.main,v)");
        uycode.java("(null,t,\"android.widget.Toast.setView\",\"android.view.View\",v)");
        // Duration 1 is Toast.LENGTH_LONG, so ms only chooses between long and the Toast's initial
        // duration: 2500 gives long, and exactly 2000 does not.
        uycode.f("(ms>2000)\n{\njava(null,t,\"android.widget.Toast.setDuration\",\"int\",1)\n}");
        uycode.java("(null,t,\"android.widget.Toast.show\")");
    }
}
