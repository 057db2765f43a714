/*
 * Lists favourites stored under %ococ/sc/, one file per title, in list view 5 with list_sc.iyu. It
 * follows the structure of ls.java: onTextChanged adds with_ui.pull_end, and onLoadingComplete
 * passes its ids and colours to with_ui.pull.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class sc
{
    public void
    onClickBack(Aid_YuCodeX u) {
        u.end();
    }

    public void
    onTextChanged(Aid_YuCodeX u) {
        u.ss("(\"%ococ/sc/\",lj)");
        u.fl("(lj, b)");
        // Field 0 fills key 14, and key 4 holds the file name. Field 5, the last play_js that
        // play.onLoading stores there, fills key 15 behind a fixed prefix; a record with no field
        // 5 shows a fixed placeholder text instead.
        if (!u.is(u.for_y("(c; b)\n{\nss(lj+c,a)\nfr(a,nr)\nsl(nr," +
                        "\";\",sz)\nsgsz(sz,0,tp)\nsgsz(sz,5,ls)\nf(ls==" +
                        "null)\n{\ns ls=\"\u6682\u65e0\u64ad\u653e\u8bb0\u5f55\"\n" +
                        "}\nelse\n{\nss(\"\u89c2\u770b\u81f3\"+ls,ls)\n}" +
                        "\nula(lb,4=c,14=tp,15=ls)\n}")))
        {
            u.uls("(5,lb,\"list_sc.iyu\",-1,-2)");
            u.function("   with_ui.pull_end()");
        }
    }

    public void
    onLoading(Aid_YuCodeX u) {
        u.dims("  a=\"#ffffff\" ", 0);
        u.function("   with_ui.O_status(a)");
        u.ss("(\"%ococ/sc/\",lj)");
        u.fl("(lj, b)");
        if (!u.is(u.for_y("(c; b)\n{\nss(lj+c,a)\nfr(a,nr)\nsl(nr," +
                        "\";\",sz)\nsgsz(sz,0,tp)\nsgsz(sz,5,ls)\nf(ls==" +
                        "null)\n{\ns ls=\"\u6682\u65e0\u64ad\u653e\u8bb0\u5f55\"\n" +
                        "}\nelse\n{\nss(\"\u89c2\u770b\u81f3\"+ls,ls)\n}" +
                        "\nula(lb,4=c,14=tp,15=ls)\n}")))
        {
            u.uls("(5,lb,\"list_sc.iyu\",-1,-2)");
        }
    }

    public void
    onLoadingComplete(Aid_YuCodeX u) {
        u.dims("  id=7 ", 0);
        u.dims("  lid=5 ", 0);
        u.dims("  wid=8 ", 0);
        u.dims("  type=1 ", 0);
        u.dims("  a=\"#ffffff\" ", 0);
        u.dims("  b=\"#eeeeee\" ", 0);
        u.dims("  c=\"#dbdbdb\" ", 0);
        u.function("   with_ui.pull(id,lid,wid,type,a,b,c)");
    }
}
