/*
 * Row handlers for collected records under %ococ/sc/, as written by jj.onCollectClick; column 4 of
 * each row holds the record's file name.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class list_sc {
    public void onItemClick(Aid_YuCodeX with) {
        // Indexes 0–4 follow the order jj.onCollectClick joins: tp, py, lx, jj, link. A change
        // there needs the same change here.
        with.ulag("(st_vW,4,a)");
        with.ss("(\"%ococ/sc/\"+a,lj)");
        with.dims("    vod_name=a", 2);
        with.fr("(lj,nr)");
        with.sl("(nr,\";\",b)");
        with.sgsz("(b,0,sss.vod_tp)");
        with.sgsz("(b,1,sss.vod_py)");
        with.sgsz("(b,2,sss.vod_lx)");
        with.sgsz("(b,3,sss.vod_jj)");
        with.sgsz("(b,4,sss.vod_link)");
        with.uigo("(\"xq.iyu\")");
    }

    public void onDeleteClick(Aid_YuCodeX with) {
        // After the yes choice, every remaining record becomes a row with column 4 as its name, 14
        // as field 0 and 15 as field 5. A null field 5 gives a no-record text, and any other value
        // gets a watched-to prefix. jj.onCollectClick writes only fields 0–4.
        with.tws("(null, \"你要删除这个收藏记录吗?\", -1, \"是的\")\n" +
                "{\n" +
                "ulag(st_vW,4,a)\n" +
                "ss(\"%ococ/sc/\"+a,lj)\n" +
                "fd(lj,b)\n" +
                "ss(\"%ococ/sc/\",lj)\n" +
                "fl(lj, b)\n" +
                "for(c; b)\n" +
                "{\n" +
                "ss(lj+c,a)\n" +
                "fr(a,nr)\n" +
                "sl(nr,\";\",sz)\n" +
                "sgsz(sz,0,tp)\n" +
                "sgsz(sz,5,ls)\n" +
                "f(ls==null)\n" +
                "{\n" +
                "s ls=\"暂无播放记录\"\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "ss(\"观看至\"+ls,ls)\n" +
                "}\n" +
                "ula(lb,4=c,14=tp,15=ls)\n" +
                "}\n" +
                "uls(5,lb,\"list_sc.iyu\",-1,-2)\n" +
                "}");
    }
}
