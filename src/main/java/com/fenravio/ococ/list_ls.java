/*
 * Row handlers for a history list backed by ';'-separated records under %ococ/ls/; column 16 of
 * each row holds the record's file name.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class list_ls {
    public void onItemClick(Aid_YuCodeX with) {
        // Record fields map index 0 to sss.play_js, 1 to sss.playurl, 2 to sss.lb and 3 to
        // sss.vod_tp before play.iyu is passed to uigo.
        with.ulag("(st_vW,16,a)");
        with.ss("(\"%ococ/ls/\"+a,lj)");
        with.dims("    vod_name=a", 2);
        with.fr("(lj,nr)");
        with.sl("(nr,\";\",b)");
        with.sgsz("(b,1,sss.playurl)");
        with.sgsz("(b,3,sss.vod_tp)");
        with.sgsz("(b,0,sss.play_js)");
        with.sgsz("(b,2,sss.lb)");
        with.uigo("(\"play.iyu\")");
    }

    public void onDeleteClick(Aid_YuCodeX with) {
        // After the yes choice, each remaining name c rebuilds a row: column 4 is c, a space and
        // field 0; 14 is field 3; 15 is field 4; and 16 is c. Then lb goes to uls for view 5 with
        // list_ls.iyu.
        with.tws("(null, \"你要删除这个历史记录吗?\", -1, \"是的\")\n" +
                "{\n" +
                "ulag(st_vW,16,a)\n" +
                "ss(\"%ococ/ls/\"+a,lj)\n" +
                "fd(lj,b)\n" +
                "ss(\"%ococ/ls/\",lj)\n" +
                "fl(lj,b)\n" +
                "for(c;b)\n" +
                "{\n" +
                "ss(lj+c,a)\n" +
                "fr(a,nr)\n" +
                "sl(nr,\";\",sz)\n" +
                "sgsz(sz,0,js)\n" +
                "ss(c+\" \"+js,js)\n" +
                "sgsz(sz,3,tp)\n" +
                "sgsz(sz,4,ti)\n" +
                "ula(lb,4=js,14=tp,15=ti,16=c)\n" +
                "}\n" +
                "uls(5,lb,\"list_ls.iyu\",-1,-2)\n" +
                "}");
    }
}
