/*
 * Collect toggles a record under %ococ/sc/ named after the title, holding five ';'-joined sss
 * fields that list_sc reads back by index. Share composes a text from the title, sss.js and
 * sss.fx_link.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class jj {
    public void onNotOpenClick(Aid_YuCodeX with) {
        with.tw("(\"暂未开放\")");
    }

    public void onCollectClick(Aid_YuCodeX with) {
        // Each / in sss.vod_name becomes #, so A/B gives A#B in the path; the method returns early
        // only when is reports true for this step.
        if (with.is(with.f("(sss.vod_name?\"/\")\n" +
                "{\n" +
                "sr(sss.vod_name,\"/\",\"#\",name)\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "s name=sss.vod_name\n" +
                "}"))) return;
        with.ss("(\"%ococ/sc/\"+name,lj)");
        with.fe("(lj,a)");
        // The field order tp;py;lx;jj;link matches list_sc.onItemClick indexes 0–4. When a is
        // false, nr goes to fw with lj and the icon and label switch to the collected state;
        // otherwise fd runs on lj and they reset.
        with.f("(a==false)\n" +
                "{\n" +
                "ss(sss.vod_tp+\";\"+sss.vod_py+\";\"+sss.vod_lx+\";\"+sss.vod_jj+\";\"+sss.vod_link,nr)\n" +
                "fw(lj,nr)\n" +
                "us(jj.17,\"src\",\"@play/dark_is_collect.png\")\n" +
                "us(jj.18,\"textcolor\",\"#ffff0000\")\n" +
                "us(jj.18,\"text\",\"已收藏\")\n" +
                "tw(\"收藏成功!\")\n" +
                "}\n" +
                "else\n" +
                "{\n" +
                "fd(lj,b)\n" +
                "us(jj.17,\"src\",\"@play/collect.png\")\n" +
                "us(jj.18,\"textcolor\",\"#ff9f9f9f\")\n" +
                "us(jj.18,\"text\",\"收藏\")\n" +
                "tw(\"取消收藏!\")\n" +
                "}");
    }

    public void onNotOpenClick2(Aid_YuCodeX with) {
        with.tw("(\"暂未开放\")");
    }

    public void onShareClick(Aid_YuCodeX with) {
        with.ss("(\"我在OCOC动漫观看《\"+sss.vod_name+\" \"+sss.js+\"》\\n\"+sss.fx_link,nr)");
        with.function("   with_api.shareText(nr)");
    }
}
