/*
 * Video page that plays sss.playurl with the cn.jzvd player loaded from sss.dex. onLoading sets up
 * the tabs in view 22, stores the history record under %ococ/ls/ and updates the favourite record
 * under %ococ/sc/. onLoadingComplete fills the texts, prepares resources, places the player in
 * view 4, starts it and lays out the episode list. onKeyDown, onStop and onDestroy forward back
 * presses, pausing and release to Jzvd.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class play
{
    public void
    onClickBack(Aid_YuCodeX u) {
        u.end();
    }

    public void
    onLoadingComplete(Aid_YuCodeX u) {
        u.ss("(sss.vod_name+\" \"+sss.play_js,spm)");
        u.us("(9,\"text\",spm)");
        u.us("(jj.3,\"text\",sss.vod_name)");
        u.us("(jj.8,\"text\",sss.vod_lx)");
        u.us("(jj.28,\"text\",sss.vod_py)");
        u.dims("  sdkPath=\"/jzvd/1.1\" ", 0);
        // The player folder is getFilesDir plus /jzvd/1.1. fuzs is given @sdk.zip and that folder,
        // and resPath then points at res.apk inside it.
        u.javax("(filePath,activity,\"android.content.ContextWrapper\"" +
                        ",\"getFilesDir\")");
        u.ss("(filePath+sdkPath,filePath)");
        u.fuzs("(\"@sdk.zip\",filePath,is)");
        u.function("   xcsdk.initSdk(sdkPath)");
        u.ss("(filePath+\"/res.apk\",resPath)");
        // ContextUtil from sss.dex is built around the activity and given resPath before
        // JzvdStdSpeed is created from the same dex below.
        u.cls("(sss.dex,\"com.xc.util.ContextUtil\",cls)");
        u.javanew("(cu,cls,\"android.content.Context\",activity)");
        u.javax("(r,cu,cls,\"reflectAssetManager\",\"String\",resPath)");
        u.javax("(null,cu,cls,\"setResAndTheme\")");
        u.cls("(sss.dex,\"cn.jzvd.JzvdStdSpeed\",jssCls)");
        u.syso("(jssCls)");
        u.javanew(
                "(ss.jz,jssCls,\"android.content.Context\",activity)");
        u.nvw("(ss.jz,4)");
        u.dims("  title=\" \" ", 0);
        u.cls("(sss.dex,\"cn.jzvd.Jzvd\",jzvdCls)");
        // setUp gets the url and a blank title. The media interface is set to the exo class before
        // startVideo is called.
        u.javax(
                "(null,ss.jz,jzvdCls,\"setUp\",\"String\",sss.playurl,\"String\"" +
                        ",title)");
        u.cls("(sss.dex,\"cn.jzvd.demo.CustomMedia.JZMediaIjk\",ijkCls)");
        u.cls("(sss.dex,\"cn.jzvd.JZMediaSystem\",systemCls)");
        u.cls("(sss.dex,\"cn.jzvd.demo.CustomMedia.JZMediaExo\",exoCls)");
        u.javax(
                "(null,ss.jz,jzvdCls,\"setMediaInterface\",\"java.lang.Class\",ex" +
                        "oCls)");
        u.cls("(sss.dex,\"cn.jzvd.JzvdStd\",jzvdStdCls)");
        u.javax("(null,ss.jz,jzvdStdCls,\"startVideo\")");
        u.uls("(jj.30,sss.lb,\"list_xq.iyu\",-1,-2)");
        u.gvs("(jj.30,对象)");
        u.cls("(\"android.support.v7.widget.RecyclerView\",列表类)");
        u.cls(
                "(\"android.support.v7.widget.GridLayoutManager\",布局管理类)");
        // GridLayoutManager(Context, 4) lays out the episode list in view jj.30 in four columns.
        u.javanew("(布局,布局管理类,\"Context\",activity,\"int\",4" +
                ")");
        u.javax("(null,对象,列表类,\"setLayoutManager\",\"android.support." +
                        "v7.widget.RecyclerView$LayoutManager\",布局)");
        // A / in the title becomes #, so the name can serve as a file name under %ococ/sc/. When
        // that favourite exists, jj.17 and jj.18 get the dark_is_collect icon, a red text colour
        // and a fixed label.
        u.f("(sss.vod_name?\"/\")\n{\nsr(sss.vod_name,\"/\",\"#\",name)\n}\nelse\n{\ns name=sss.vod_name\n}");
        u.ss("(\"%ococ/sc/\"+name,lj)");
        u.fe("(lj,a)");
        u.f("(a==true)\n{\nus(jj.17,\"src\",\"@play/dark_is_co" +
                        "llect.png\")\nus(jj.18,\"textcolor\",\"#ffff0000\")" +
                        "\nus(jj.18,\"text\",\"\u5df2\u6536\u85cf\")\n}");
    }

    public void
    onKeyDown(Aid_YuCodeX u) {
        // Key code 4 is first offered to Jzvd.backPress, and the page ends only when backPress
        // returns false.
        u.f("(st_kC == 4)\n{\ncls(sss.dex,\"cn.jzvd.Jzvd\"" +
                        ",jzvdCls)\njavax(is,null,jzvdCls,\"backPress\")\nf" +
                        "(!is)\n{\nend()\n}\n}");
    }

    public void
    onStop(Aid_YuCodeX u) {
        u.cls("(sss.dex,\"cn.jzvd.Jzvd\",jzvdCls)");
        u.javax("(null,null,jzvdCls,\"goOnPlayOnPause\")");

    }

    public void
    onDestroy(Aid_YuCodeX u) {
        u.cls("(sss.dex,\"cn.jzvd.Jzvd\",jzvdCls)");
        u.javax("(null,null,jzvdCls,\"releaseAllVideos\")");
    }

    public void
    onLoading(Aid_YuCodeX u) {
        u.dims("  a=\"#ff000000\" ", 0);
        u.function("   with_ui.O_status(a)");
        u.uht("(22, \"bd\", 14, true)");
        u.us("(14, \"app_tabadd\", \"\u9009\u9879\")");
        u.uht(
                "(22, \"add\", -1, \"\u89c6\u9891\", \"jj.iyu\", null)");
        u.uht(
                "(22, \"add\", -1, \"\u8bc4\u8bba\", \"pl.iyu\", null)");
        u.gvs("(20,ys)");
        u.call(
                "(null, \"mlua\", \"c.main\", ys, \"#FF757575\")");
        if (!u.is(u.f("(sss.vod_name?\"/\")\n{\nsr(sss.vod_name,\"/\"" +
                ",\"#\",name)\n}\nelse\n{\ns name=sss.vod_name\n}")))
        {
            u.ss("(\"%ococ/ls/\"+name,lj)");
            u.time("(0,tim)");
            // The history record is play_js;playurl;lb;vod_tp;tim, the layout that ls.java reads
            // back by field index.
            u.ss(
                    "(sss.play_js+\";\"+sss.playurl+\";\"+sss.lb+\";\"+sss.vod_tp+\";" +
                            "\"+tim,nr)");
            u.ss("(\"%ococ/sc/\"+name,sc)");
            u.fe("(sc,zm)");
            // When the favourite record has five or more fields, field 5 ends up as the current
            // play_js and any later fields are dropped. For example, a;b;c;d;e becomes
            // a;b;c;d;e;E1, and a later visit turns it into a;b;c;d;e;E2. sc.java reads this field
            // 5.
            if (!u.is(u.f("(zm==true)\n{\nfr(sc,scnr)\nsl(scnr,\";\",s" +
                    "z)\nsgszl(sz,szs)\nsyso(szs)\nf(szs>5)\n{\nsssz(sz,5,s" +
                    "ss.play_js)\nsgsz(sz,0,one)\nsgsz(sz,1,two)\nsgsz(sz,2" +
                    ",three)\nsgsz(sz,3,four)\nsgsz(sz,4,five)\nss(one+\";\"+two" +
                    "+\";\"+three+\";\"+four+\";\"+five+\";\"+sss.play_js,sznr)\n" +
                    "fw(sc,sznr)\n}\nelse\n{\nss(scnr+\";\"+sss.play_js,sc" +
                    "gx)\nfw(sc,scgx)\n}\n}")))
            {
                u.fw("(lj,nr)");
            }
        }
    }
}
