/*
 * Click handlers for a menu page: five of them open sc.iyu, phb.iyu, ls.iyu, sz.iyu and gy.iyu
 * through uigo, while onClickComingSoon and onClickPending pass the same fixed text to tw.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class my
{
    public void
    onClickComingSoon(Aid_YuCodeX u) {
        u.tw("(\"\u6682\u4e0d\u5f00\u653e\")");
    }

    public void
    onClickFavorites(Aid_YuCodeX u) {
        u.uigo("(\"sc.iyu\")");
    }

    public void
    onClickRank(Aid_YuCodeX u) {
        u.uigo("(\"phb.iyu\")");
    }

    public void
    onClickHistory(Aid_YuCodeX u) {
        u.uigo("(\"ls.iyu\")");
    }

    public void
    onClickPending(Aid_YuCodeX u) {
        u.tw("(\"\u6682\u4e0d\u5f00\u653e\")");
    }

    public void
    onClickSettings(Aid_YuCodeX u) {
        u.uigo("(\"sz.iyu\")");
    }

    public void
    onClickAbout(Aid_YuCodeX u) {
        u.uigo("(\"gy.iyu\")");
    }
}
