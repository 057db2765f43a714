/*
 * Drives the home screen by handing script strings to an Aid_YuCodeX interpreter. onLoad sets the
 * window's system UI flag, passes id, a and b to with_ui.side, and applies sss colour values to
 * numbered home views. onLoadComplete then requests two remote JSON documents and fills the home
 * list and two featured cards from them. View ids such as home.84 and the row column numbers must
 * stay in step with the layouts and with home and list_home, which read the same views and columns
 * back.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class ch {
    /**
     * Steps run in order, and later ones read names that earlier ones set: ys and ys1 must be
     * filled before the mlua c.main calls. a and b are filled again from home.7 and list_home.2
     * before each Mus.set, which replaces the values declared for with_ui.side.
     */
    public void onLoad(Aid_YuCodeX with) {
        with.uycl("(sss.second,true)");
        // cs receives the activity's Window and cs2 that Window's decor view, then
        // setSystemUiVisibility is called on cs2 with the int 8192; the leading null means no
        // result is kept.
        with.java("(cs, activity, \"android.app.Activity.getWindow\")");
        with.java("(cs2, cs, \"android.view.Window.getDecorView\")");
        with.java("(null, cs2, \"android.view.View.setSystemUiVisibility\", \"int\", \"8192\")");
        // id, a and b are declared for the with_ui.side call below; b joins two layout names with
        // a pipe.
        with.dims("  id=1 ", 0);
        with.dims("  a=\"#80EEEEEE\" ", 0);
        with.dims("  b=\"my.iyu|home.iyu\" ", 0);
        with.function("   with_ui.side(id,a,b)");
        with.gvs("(home.4,ys)");
        with.gvs("(home.10,ys1)");
        with.call("(null, \"mlua\", \"c.main\", ys, \"#ff424242\")");
        with.call("(null, \"mlua\", \"c.main\", ys1, \"#ff424242\")");
        // Reads bb, nr, link and dx from the update JSON and acts only when bb is greater than
        // sss.ocbb. With bb 5 and sss.ocbb 4 it builds the four pipe-separated config strings,
        // with the button label ending in dx in brackets, and passes them with id 2 to
        // with_ui.prb_upd; with bb 4 the whole block is skipped.
        with.t("()\n" +
                "{\n" +
                "hs(\"https://api.example/text/YOUR_ACCOUNT_ID/UPDATE_TEXT_ID\",ym)\n" +
                "json(ym,jo)\n" +
                "json(jo,\"get\",\"bb\",bb)\n" +
                "json(jo,\"get\",\"nr\",nr)\n" +
                "json(jo,\"get\",\"link\",link)\n" +
                "json(jo,\"get\",\"dx\",dx)\n" +
                "f(bb > sss.ocbb)\n" +
                "{\n" +
                "s id=2\n" +
                "ss(link+\"|%ococ|ococ.apk\",xz_config)\n" +
                "ss(\"有新版本啦|17sp|#424242|0\",bt_config)\n" +
                "ss(nr+\"|13sp|#424242|0\",wz_config)\n" +
                "ss(\"立即更新(\"+dx+\")|#ffffff|#424242\",an_config)\n" +
                "ufnsui()\n" +
                "{\n" +
                "fn with_ui.prb_upd(id,sss.second,b,false,xz_config,bt_config,wz_config,an_config)\n" +
                "}\n" +
                "}\n" +
                "}");
        // Colours are grouped by role: sss.second for view 1's background, sss.main and sss.text
        // for text colours, and sss.button for card backgrounds. A newly themed view needs a line
        // in the matching group.
        with.us("(1,\"background\",sss.second)");
        with.us("(home.13,\"textcolor\",sss.main)");
        with.us("(home.24,\"textcolor\",sss.main)");
        with.us("(home.42,\"textcolor\",sss.main)");
        with.us("(home.45,\"textcolor\",sss.main)");
        with.us("(home.75,\"textcolor\",sss.main)");
        with.us("(home.7,\"app_CardBackgroundColor\",sss.button)");
        with.us("(home.14,\"app_CardBackgroundColor\",sss.button)");
        with.us("(home.46,\"app_CardBackgroundColor\",sss.button)");
        with.us("(home.26,\"app_CardBackgroundColor\",sss.button)");
        with.us("(home.36,\"app_CardBackgroundColor\",sss.button)");
        with.us("(home.9,\"textcolor\",sss.text)");
        with.us("(home.17,\"textcolor\",sss.text)");
        with.us("(home.48,\"textcolor\",sss.text)");
        with.us("(home.49,\"textcolor\",sss.text)");
        with.us("(home.50,\"textcolor\",sss.text)");
        with.gvs("(home.7,a)");
        with.call("(null,\"mjava\",\"Mus.set\",a)");
        with.gvs("(list_home.2,b)");
        with.call("(null,\"mjava\",\"Mus.set\",b)");
    }

    public void onLoadComplete(Aid_YuCodeX with) {
        // Gives a message unless code is 1. In the loop, size is both the counter tested against 0
        // and the index used in the data read, and it is changed by s-(1,size) before that read.
        // vod_pic keeps its value when it passes the "http" test and otherwise gets the site
        // prefix, while link always gets the prefix. vod_blurb is narrowed to the <p>…</p> text,
        // with a fallback when null, and an empty vod_lang gets a fallback. The ula column numbers
        // are the ones list_home's item handlers read back.
        with.t("()\n" +
                "{\n" +
                "hs(\"https://ococ.me/index.php/ajax/data.html?mid=1&limit=10&page=1&tid=21\",ym)\n" +
                "json(ym,jo)\n" +
                "json(jo,\"get\",\"code\",code)\n" +
                "f(code!=1)\n" +
                "{\n" +
                "tw(\"(  \u07f9\ua4b3\u200b\u07f9 )\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!\")\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "json(jo,\"list\",\"list\",list)\n" +
                "json(list,\"size\",size)\n" +
                "w(size > 0)\n" +
                "{\n" +
                "s-(1,size)\n" +
                "json(list,\"data\",size,item)\n" +
                "json(item,\"get\",\"vod_name\",vod_name)\n" +
                "json(item,\"get\",\"vod_class\",vod_class)\n" +
                "json(item,\"get\",\"vod_pic\",vod_pic)\n" +
                "f(vod_pic?\"http\")\n" +
                "{\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "ss(\"https://www.ococ.me\"+vod_pic,vod_pic)\n" +
                "}\n" +
                "json(item,\"get\",\"vod_actor\",vod_actor)\n" +
                "json(item,\"get\",\"vod_content\",vod_blurb)\n" +
                "sj(vod_blurb,\"<p>\",\"</p>\",vod_blurb)\n" +
                "f(vod_blurb==null)\n" +
                "{\n" +
                "s vod_blurb = \"( ¯⌓¯ )暂无简介\"\n" +
                "}\n" +
                "json(item,\"get\",\"vod_remarks\",vod_remarks)\n" +
                "json(item,\"get\",\"detail_link\",link)\n" +
                "ss(\"https://www.ococ.me\"+link,link)\n" +
                "json(item,\"get\",\"vod_score\",vod_score)\n" +
                "json(item,\"get\",\"vod_up\",vod_up)\n" +
                "json(item,\"get\",\"vod_lang\",vod_lang)\n" +
                "f(vod_lang==\"\")\n" +
                "{\n" +
                "s vod_lang = \"未知\"\n" +
                "}\n" +
                "json(item,\"get\",\"vod_remarks\",vod_en)\n" +
                "json(item,\"get\",\"vod_class\",vod_class)\n" +
                "ula(lb,18=vod_pic,11=vod_name,14=vod_blurb,19=link,21=vod_score,22=vod_up,23=vod_lang,24=vod_en,25=vod_class)\n" +
                "}\n" +
                "ufnsui()\n" +
                "{\n" +
                "uls(home.84,lb,\"list_home.iyu\",-1,-2)\n" +
                "us(home.86,\"text\",\"\u03b9(\uff40\uff65-\uff65\u00b4)/\u54b1\u4e5f\u662f\u6709\u5e95\u7ebf\u7684\uff5e\")\n" +
                "us(home.99,\"visibility\",\"gone\")\n" +
                "us(home.11,\"visibility\",\"visible\")\n" +
                "}\n" +
                "}\n" +
                "}");
        // Reads indexes 0 and 1 of the wntj list without checking size. Item 0 goes to home.24, 76
        // and 87–90, and item 1 to home.42 and 91–94, with its image passed to okhttp.loadPicture
        // for the view captured as tp. home's onVideoClick handlers read these same views, with
        // the link held as the text of home.90 and home.94.
        with.t("()\n" +
                "{\n" +
                "s url=\"http://api.example/text/YOUR_ACCOUNT_ID/RECOMMEND_TEXT_ID\"\n" +
                "hs(url,ym)\n" +
                "json(ym,jo)\n" +
                "json(jo,\"list\",\"wntj\",list)\n" +
                "json(list,\"size\",size)\n" +
                "json(list,\"data\",0,item)\n" +
                "json(item,\"get\",\"name\",name)\n" +
                "json(item,\"get\",\"img\",img)\n" +
                "json(item,\"get\",\"link\",link)\n" +
                "json(item,\"get\",\"class\",class)\n" +
                "json(item,\"get\",\"remarks\",remarks)\n" +
                "json(item,\"get\",\"text\",txt)\n" +
                "ufnsui()\n" +
                "{\n" +
                "us(home.24,\"text\",name)\n" +
                "us(home.76,\"src\",img)\n" +
                "us(home.87,\"text\",remarks)\n" +
                "us(home.88,\"text\",class)\n" +
                "us(home.89,\"text\",txt)\n" +
                "us(home.90,\"text\",link)\n" +
                "}\n" +
                "json(list,\"data\",1,item)\n" +
                "json(item,\"get\",\"name\",name)\n" +
                "json(item,\"get\",\"img\",img)\n" +
                "json(item,\"get\",\"link\",link)\n" +
                "json(item,\"get\",\"class\",class)\n" +
                "json(item,\"get\",\"remarks\",remarks)\n" +
                "json(item,\"get\",\"text\",txt)\n" +
                "ufnsui()\n" +
                "{\n" +
                "us(home.42,\"text\",name)\n" +
                "gvs(home.77,tp)\n" +
                "fn okhttp.loadPicture(img,tp)\n" +
                "us(home.91,\"text\",remarks)\n" +
                "us(home.92,\"text\",class)\n" +
                "us(home.93,\"text\",txt)\n" +
                "us(home.94,\"text\",link)\n" +
                "}\n" +
                "}");
    }
}
