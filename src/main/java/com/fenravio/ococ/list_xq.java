/*
 * Row handlers: play limits repeat taps, fetches the row's page and reads the player url from it
 * before passing play.iyu to uigo. Load marks whether the row matches sss.js.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class list_xq {
    public void onPlayClick(Aid_YuCodeX with) {
        // dx is im minus sss.im, and the first branch runs only when sss.im is null or dx exceeds
        // 5. With sss.im 100 and im 103, dx is 3, so the else branch with endcode is taken. The
        // first branch resets sss.im and makes jz visible.
        with.time("(\"s\",im)");
        with.s("(im-sss.im,dx)");
        with.gvs("(st_vW,list_xq.6,jz)");
        if (with.is(with.f("(sss.im==null||dx>5)\n" +
                "{\n" +
                "time(\"s\",sss.im)\n" +
                "tw(\"加载中...\",1)\n" +
                "ulag(st_vW,4,js)\n" +
                "sss play_js = js\n" +
                "ss(sss.vod_name+js,sss.js)\n" +
                "us(jz,\"visibility\",\"visible\")\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "endcode\n" +
                "}"))) return;
        // Column 5 is the page link, also kept as sss.fx_link for jj.onShareClick. ym passes
        // through sj with marker pairs, and through sr with empty replacements for spaces and
        // newlines, before url is read into sss.playurl. After that, jz is hidden and play.iyu is
        // passed to uigo.
        with.t("()\n" +
                "{\n" +
                "ulag(st_vW,5,link)\n" +
                "sss fx_link = link\n" +
                "hs(link,ym)\n" +
                "sj(ym,\"请耐心等待几秒钟。\",\"报错\",ym)\n" +
                "sr(ym,\" \",\"\",ym)\n" +
                "sr(ym,\"\\n\",\"\",ym)\n" +
                "sj(ym,\"player_aaaa=\",\"</script>\",ym)\n" +
                "json(ym,jo)\n" +
                "json(jo,\"get\",\"url\",sss.playurl)\n" +
                "ufnsui()\n" +
                "{\n" +
                "us(jz,\"visibility\",\"gone\")\n" +
                "uigo(\"play.iyu\")\n" +
                "}\n" +
                "}");
    }

    public void onLoad(Aid_YuCodeX with) {
        // xz repeats the sss.vod_name plus column 4 concatenation that onPlayClick stores in
        // sss.js, so the row last played shows coo and hides co, and every other row does the
        // reverse.
        with.gvs("(st_vW,list_xq.3,co)");
        with.gvs("(st_vW,list_xq.9,coo)");
        with.ulag("(st_vW,4,txt)");
        with.ss("(sss.vod_name+txt,xz)");
        with.f("(sss.js == xz)\n" +
                "{\n" +
                "us(co,\"visibility\",\"gone\")\n" +
                "us(coo,\"visibility\",\"visible\")\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "us(co,\"visibility\",\"visible\")\n" +
                "us(coo,\"visibility\",\"gone\")\n" +
                "}");
    }
}
