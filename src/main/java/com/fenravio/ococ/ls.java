/*
 * Lists the watch history kept under %ococ/ls/, one file per title, in list view 5 with
 * list_ls.iyu. onLoading and onTextChanged run the same script to build the rows. onTextChanged
 * then calls with_ui.pull_end, and onLoadingComplete passes its ids and colours to with_ui.pull,
 * with lid matching the 5 given to uls.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class ls
{
    public void
    onClose(Aid_YuCodeX u) {
        u.end();
    }

    public void
    onTextChanged(Aid_YuCodeX u) {
        u.ss("(\"%ococ/ls/\",lj)");
        u.fl("(lj, b)");
        // Each record comes from play.onLoading as play_js;playurl;lb;vod_tp;tim, so fields 0, 3
        // and 4 fill keys 4, 14 and 15, and the file name goes in front of field 0. For example,
        // file A with play_js E2 shows as "A E2".
        if (!u.is(u.for_y("(c; b)\n{\nss(lj+c,a)\nfr(a,nr)\nsl(nr," +
                        "\";\",sz)\nsgsz(sz,0,js)\nss(c+\" \"+js,js)\nsgsz" +
                        "(sz,3,tp)\nsgsz(sz,4,ti)\nula(lb,4=js,14=tp,15=t" +
                        "i,16=c)\n}")))
        {
            u.uls("(5,lb,\"list_ls.iyu\",-1,-2)");
            u.function("   with_ui.pull_end()");
        }
    }

    public void
    onLoading(Aid_YuCodeX u) {
        u.dims("  a=\"#ffffff\" ", 0);
        u.function("   with_ui.O_status(a)");
        u.ss("(\"%ococ/ls/\",lj)");
        u.fl("(lj, b)");
        if (!u.is(u.for_y("(c; b)\n{\nss(lj+c,a)\nfr(a,nr)\nsl(nr," +
                        "\";\",sz)\nsgsz(sz,0,js)\nss(c+\" \"+js,js)\nsgsz" +
                        "(sz,3,tp)\nsgsz(sz,4,ti)\nula(lb,4=js,14=tp,15=t" +
                        "i,16=c)\n}")))
        {
            u.uls("(5,lb,\"list_ls.iyu\",-1,-2)");
        }
    }

    public void
    onLoadingComplete(Aid_YuCodeX u) {
        u.dims("  id=6 ", 0);
        u.dims("  lid=5 ", 0);
        u.dims("  wid=7 ", 0);
        u.dims("  type=1 ", 0);
        u.dims("  a=\"#ffffff\" ", 0);
        u.dims("  b=\"#eeeeee\" ", 0);
        u.dims("  c=\"#dbdbdb\" ", 0);
        u.function("   with_ui.pull(id,lid,wid,type,a,b,c)");
    }
}
