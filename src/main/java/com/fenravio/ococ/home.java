/*
 * Click handlers for the home layout. Each video handler pairs one featured card's views with
 * sss.vod_* names through ug, then passes the card view from home.22 or home.33, along with
 * xq.iyu, to Mus.uigo. Those card views are the ones ch.onLoadComplete fills, so their ids must
 * change together with it.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class home {
    public void onMenuClick(Aid_YuCodeX with) {
        with.function("   with_ui.side_open()");
        with.function("   with_jsj.onSideOpen()");
        with.function("   with_jsj.onSideEnd()");
    }

    public void onSearchClick(Aid_YuCodeX with) {
        // a takes view home.7, the same view ch.onLoad passes to Mus.set, and Mus.uigo receives it
        // with ss.iyu and the package name.
        with.gvs("(home.7,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"ss.iyu\",\"com.fenravio.ococ\")");
    }

    /**
     * onNotOpenClick2 gives this same text.
     */
    public void onNotOpenClick(Aid_YuCodeX with) {
        with.tw("(\"暂不开放\")");
    }

    /**
     * onVideoClick1 and onVideoClick2 are identical and use item 0's views, home.24, 76 and 87–90;
     * onVideoClick3 and onVideoClick4 use item 1's views, home.42, 77 and 91–94.
     */
    public void onVideoClick1(Aid_YuCodeX with) {
        with.ug("(home.24,\"text\",sss.vod_name)");
        with.ug("(home.76,\"src\",sss.vod_tp)");
        with.ug("(home.87,\"text\",sss.vod_py)");
        with.ug("(home.88,\"text\",sss.vod_lx)");
        with.ug("(home.89,\"text\",sss.vod_jj)");
        with.ug("(home.90,\"text\",sss.vod_link)");
        with.gvs("(home.22,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    public void onVideoClick2(Aid_YuCodeX with) {
        with.ug("(home.24,\"text\",sss.vod_name)");
        with.ug("(home.76,\"src\",sss.vod_tp)");
        with.ug("(home.87,\"text\",sss.vod_py)");
        with.ug("(home.88,\"text\",sss.vod_lx)");
        with.ug("(home.89,\"text\",sss.vod_jj)");
        with.ug("(home.90,\"text\",sss.vod_link)");
        with.gvs("(home.22,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    public void onVideoClick3(Aid_YuCodeX with) {
        with.ug("(home.42,\"text\",sss.vod_name)");
        with.ug("(home.77,\"src\",sss.vod_tp)");
        with.ug("(home.91,\"text\",sss.vod_py)");
        with.ug("(home.92,\"text\",sss.vod_lx)");
        with.ug("(home.93,\"text\",sss.vod_jj)");
        with.ug("(home.94,\"text\",sss.vod_link)");
        with.gvs("(home.33,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    public void onVideoClick4(Aid_YuCodeX with) {
        with.ug("(home.42,\"text\",sss.vod_name)");
        with.ug("(home.77,\"src\",sss.vod_tp)");
        with.ug("(home.91,\"text\",sss.vod_py)");
        with.ug("(home.92,\"text\",sss.vod_lx)");
        with.ug("(home.93,\"text\",sss.vod_jj)");
        with.ug("(home.94,\"text\",sss.vod_link)");
        with.gvs("(home.33,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    public void onNotOpenClick2(Aid_YuCodeX with) {
        with.tw("(\"暂不开放\")");
    }

    public void onTextChanged(Aid_YuCodeX with) {
        with.function("   with_ui.pull_end()");
    }
}
