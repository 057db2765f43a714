/*
 * Search page: onClickSearch reads the query from view 8, saves it as a name under %ococ/ssjl/,
 * then fetches and scrapes the results into list view 9, showing view 17 while that runs.
 * onLoading styles the window and the floating button in view 12 and rebuilds the chips for past
 * queries from that folder. onKey turns key code 66 into a click on view 4.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class ss
{
    public void
    onClickSearch(Aid_YuCodeX u) {
        // The saved name swaps / for #, because a / would add a path level, and onLoading swaps it
        // back. URLEncoder with UTF-8 runs after the name is taken, so the name keeps the raw
        // query. Spaces and newlines are removed before parsing, so markers such as spanclass and
        // pclass are matched in their spaceless form. Items split on </li> followed by a
        // non-space, and cover paths without http get the site root in front.
        u.t("()\n{\nufnsui()\n{\nus(17,\"visibility\",\"visible\")" +
                "\nus(14,\"visibility\",\"gone\")\n}\nug(8,\"text\",nr" +
                ")\nsr(nr,\"/\",\"#\",jlm)\nss(\"%ococ/ssjl/\"+jlm,ssjl" +
                ")\nfw(ssjl,\"\")\n" +
                "java(nr,null,\"java.net.URLEncoder.encode\",\"String\",nr,\"String\",\"UTF-8\")\nss(\"h" +
                "ttps://ococ.me/index.php/vod/search.html?wd=\"+nr,nr)" +
                "\nhs(nr,ym)\nsr(ym,\" \",\"\",ym)\nsr(ym,\"\\n\",\"\",y" +
                "m)\nsj(ym,\"\u4e2a\u641c\u7d22\u7ed3\u679c\",\"</ul>\"," +
                "ym)\nsl(ym,\"</li>\\S\",true,lb)\nfor(lbnr;lb)\n{\nsj" +
                "(lbnr,\"data-original=\\\"\",\"\\\"\",fm)\nf(fm?\"http\")" +
                "\n{\n}\nelse\n{\nss(\"https://www.ococ.me\"+fm,fm)\n}\ns" +
                "j(lbnr,\"title=\\\"\",\"\\\"\",title)\nsj(lbnr,\"<p" +
                "class=\\\"hl-item-subhl-lc-1\\\">\",\"</p>\",lbtab)\nsj" +
                "(lbtab,\"</em>\",null,lbtab)\nsr(lbtab,\"&nbsp;\",\"\",l" +
                "btab)\nsr(lbtab,\"\u00b7\",\",\",lbtab)\nsj(lbtab,\",\"," +
                "null,lbtab)\nsj(lbnr,\"<spanclass=\\\"hl-lc-1remar" +
                "ks\\\">\",\"</span>\",bz)\nsj(lbnr,\"<pclass=\\" +
                "\"hl-item-subhl-text-mutedhl-lc-2\\\">\",\"</p>\",jj" +
                ")\nsj(lbnr,\"href=\\\"\",\"\\\"\",link)\nss(\"https:" +
                "//ococ.me\"+link,link)\nula(list_home,18=fm,11=title,2" +
                "5=lbtab,24=bz,14=jj,19=link)\n}\nufnsui()\n{\nuls(9,li" +
                "st_home,\"list_home.iyu\",-1,-2)\nus(17,\"visibility" +
                "\",\"gone\")\n}\n}");
    }

    public void
    onKey(Aid_YuCodeX u) {
        // Key code 66 is compared as the string "66" here, and the performClick on view 4 runs
        // inside ufnsui.
        u.t("()\n{\nf(st_kC==\"66\")\n{\nufnsui()\n{\ngvs(4,view)\nja" +
                "va(null,view,\"android.view.View.performClick\")\n}\n" +
                "}\n}");
    }

    public void
    onClickBack(Aid_YuCodeX u) {
        u.end();
    }

    public void
    onLoading(Aid_YuCodeX u) {
        u.uycl("(\"#ffffff\",true)");
        // getWindow and then getDecorView yield the root view that setSystemUiVisibility is called
        // on.
        u.java("(cs,activity,\"android.app.Activity.getWindow\")");
        u.java("(cs2,cs,\"android.view.Window.getDecorView\")");
        u.java("(null,cs2,\"android.view.View.setSystemUiVisibility\",\"i" +
                        "nt\",\"8192\")");
        u.gvs("(12,fab)");
        // Same tinting as phb.onLoading, applied to view 12: the icon colour goes through
        // setColorFilter and the background through a ColorStateList.
        u.java("(tbys,null,\"android.graphics.Color.parseColor\",\"Strin" +
                        "g\",\"#ff010101\")");
        u.java("(bjys,null,\"android.graphics.Color.parseColor\",\"Strin" +
                        "g\",\"#ffffffff\")");
        u.java(
                "(null, fab, \"android.widget.ImageView.setColorFilter\", \"in" +
                        "t\", tbys)");
        u.java("(bjys,null,\"android.content.res.ColorStateList.valueOf\"" +
                        ",\"int\",bjys)");
        u.java(
                "(null, fab, \"android.support.design.widget.FloatingActionButt" +
                        "on.setBackgroundTintList\",\"android.content.res.ColorState" +
                        "List\",bjys)");
        u.fl("(\"%ococ/ssjl/\",lb)");
        // Builds one chip per file in %ococ/ssjl/, labelled with the file name. Tapping a chip
        // copies its text, with "#" back to "/", into view 8 and clicks view 4 to search again.
        // The label still shows "#" wherever the original query had "/".
        if (!u.is(u.for_y("(wj;lb)\n{\nnvw(null,20,\"\u7ebf\u6027\u5e03\u5c40\",\"w" +
                "idth=-2\\nheight=50dp\\norientation=vertical\\npadding=" +
                "6dp\\ngravity=center\",x1)\nnvw(null,x1,\"\u5361\u7247\",\"" +
                "width=-2\\nheight=-2\\napp_CardBackgroundColor=#ffffff" +
                "ff\\napp_CardcornerRadius=12dp\\napp_CardElevation=0dp\\" +
                "napp_CardBackgroundColor=#ffeadfdf\",kp)\nnvw(null,kp,\"" +
                "\u7ebf\u6027\u5e03\u5c40\",\"width=-1\\nheight=-1\\nor" +
                "ientation=vertical\\ngravity=center\\npadding=6dp\",x2)" +
                "\nss(\"width=-2\\nheight=-2\\ntext=\"+wj+\"\\ntextSize=" +
                "14sp\\ntextColor=#ffffffff\\ntextStyle=bold\\ntypefa" +
                "ce=@font/mht.ttf\\nBackgroundRipple=#ffffffff\",jl)\nnvw" +
                "(null,x2,\"\u6587\u672c\",jl,wb)\nssj(wb,\"clicki\")\n{\nug" +
                "(st_vW,\"text\",wbnr)\nsr(wbnr,\"#\",\"/\",wbnr)\nus(8,\"text\",wbnr)\ngvs(4,view)" +
                "\njava(null,view,\"android.view.View.performClick\")\n}" +
                "\n}")))
        {
            // Runs only when is() reports false for the chip loop, and hands view 3 to mjava
            // Mus.set.
            u.gvs("(3,a)");
            u.call("(null,\"mjava\",\"Mus.set\",a)");
        }
    }
}
