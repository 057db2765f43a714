/*
 * Row handlers for the home list: each click pairs the row's columns with sss.vod_* names through
 * ulag, then passes list_home.1 and xq.iyu to Mus.uigo.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class list_home {
    /**
     * Column numbers follow the ula call in ch.onLoadComplete: 21 score goes to sss.vod_pf, 22
     * vod_up to vod_dzl, 23 vod_lang to vod_yy, 24 vod_remarks to vod_py and 25 vod_class to
     * vod_lx. onItemClick2 repeats this mapping.
     */
    public void onItemClick1(Aid_YuCodeX with) {
        with.ulag("(st_vW,11,sss.vod_name)");
        with.ulag("(st_vW,14,sss.vod_jj)");
        with.ulag("(st_vW,18,sss.vod_tp)");
        with.ulag("(st_vW,19,sss.vod_link)");
        with.ulag("(st_vW,21,sss.vod_pf)");
        with.ulag("(st_vW,22,sss.vod_dzl)");
        with.ulag("(st_vW,23,sss.vod_yy)");
        with.ulag("(st_vW,24,sss.vod_py)");
        with.ulag("(st_vW,25,sss.vod_lx)");
        with.gvs("(list_home.1,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    public void onItemClick2(Aid_YuCodeX with) {
        with.ulag("(st_vW,11,sss.vod_name)");
        with.ulag("(st_vW,14,sss.vod_jj)");
        with.ulag("(st_vW,18,sss.vod_tp)");
        with.ulag("(st_vW,19,sss.vod_link)");
        with.ulag("(st_vW,21,sss.vod_pf)");
        with.ulag("(st_vW,22,sss.vod_dzl)");
        with.ulag("(st_vW,23,sss.vod_yy)");
        with.ulag("(st_vW,24,sss.vod_py)");
        with.ulag("(st_vW,25,sss.vod_lx)");
        with.gvs("(list_home.1,a)");
        with.call("(null,\"mjava\",\"Mus.uigo\",a,\"view\",\"xq.iyu\",\"com.fenravio.ococ\")");
    }

    /**
     * Reads the row's view list_home.1 into co and column 11 into txt.
     */
    public void onLoad(Aid_YuCodeX with) {
        with.gvs("(st_vW,list_home.1,co)");
        with.ulag("(st_vW,11,txt)");
    }


}
