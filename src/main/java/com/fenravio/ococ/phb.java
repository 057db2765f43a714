/*
 * Ranking page: onLoading styles the floating button in view 4. A script then downloads the rank
 * page, scrapes each entry and fills view 3 with list_phb.iyu, showing view 5 only while that
 * runs. onClickBack ends the page.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class phb
{
    public void
    onClickBack(Aid_YuCodeX u) {
        u.end();
    }

    public void
    onLoading(Aid_YuCodeX u) {
        u.dims("  a=\"#ffffff\" ", 0);
        u.function("   with_ui.O_status(a)");
        u.gvs("(4,fab)");
        // parseColor turns both hex strings into ints. The icon gets tbys through setColorFilter,
        // and bjys is wrapped by ColorStateList.valueOf because setBackgroundTintList takes a
        // ColorStateList.
        u.java("(tbys,null,\"android.graphics.Color.parseColor\",\"String\"" +
                        ",\"#ff010101\")");
        u.java("(bjys,null,\"android.graphics.Color.parseColor\",\"String\"" +
                        ",\"#ffffffff\")");
        u.java(
                "(null, fab, \"android.widget.ImageView.setColorFilter\", \"int" +
                        "\", tbys)");
        u.java("(bjys,null,\"android.content.res.ColorStateList.valueOf\"" +
                        ",\"int\",bjys)");
        u.java(
                "(null, fab, \"android.support.design.widget.FloatingActionButt" +
                        "on.setBackgroundTintList\",\"android.content.res.ColorState" +
                        "List\",bjys)");
        // Spaces and newlines are stripped before splitting on </li>, which is why markers such as
        // hl-item-datashl-lc-1 and spanclass have no spaces. pm counts entries from 1, so the hits
        // span of entry n is matched by hl-num-n. Image paths without http, and every href, get
        // the site root in front, and remarks containing span become a fixed text.
        u.t("()\n{\nufnsui()\n{\nus(5,\"visibility\",\"visible\")\n}\ns u" +
                        "rl=\"https://ococ.me/index.php/label/rank.html\"" +
                        "\nhs(url,ym)\nsj(ym,\"<ul class=\\\"hl-rank-list" +
                        " hl-rank-page clearfix\\\">\",\"</ul>\",ym)\nsr(ym," +
                        "\" \",\"\",ym)\nsr(ym,\"\\n\",\"\",true,ym)\nsl(ym," +
                        "\"</li>\\S\",true,sz)\ns pm=0\nfor(nr;sz)\n{\ns+" +
                        "(1,pm)\nsj(nr,\"data-original=\\\"\",\"\\\"\",tp" +
                        ")\nf(tp?\"http\")\n{\n}\nelse\n{\nss(\"https://w" +
                        "ww.ococ.me\"+tp,tp)\n}\nsj(nr,\"title=\\\"\",\"\\\"" +
                        "\",spm)\nsj(nr,\"href=\\\"\",\"\\\"\",link)\nss(\"" +
                        "https://ococ.me\"+link,link)\nsj(nr,\"hl-item-rema" +
                        "rks\\\">\",\"</div>\",bz)\nf(bz?\"span\")\n{\ns bz=" +
                        "\"\u5185\u8be6\"\n}\nsj(nr,\"hl-item-datashl-lc-1\\"
                        + "\">\",\"</div>\",jj)\nss(\"class=\\\"hl-item-hits\\\"><span" +
                        "class=\\\"hl-part-numshl-num-\"+pm+\"\\\">\",rq)\ns" +
                        "j(nr,rq,\"</span>\",rq)\nula(lb,11=spm,18=tp,26=bz" +
                        ",14=jj,19=link,28=rq)\n}\nufnsui()\n{\nus(5,\"visib" +
                        "ility\",\"gone\")\nuls(3,lb,\"list_phb.iyu\",-1,-2)" +
                        "\n}\n}");
    }
}
