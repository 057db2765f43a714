/*
 * Button handlers for one screen: back calls end, privacy and disclaimer set wd to a label before
 * passing wd.iyu to uigo, donate passes a web address to mlua wy.wy, and load passes white to
 * with_ui.O_status.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class gy {
    public void onBackClick(Aid_YuCodeX with) {
        with.end();
    }

    public void onPrivacyClick(Aid_YuCodeX with) {
        with.dims("    wd=\"隐私\"", 2);
        with.uigo("(\"wd.iyu\")");
    }

    public void onDonateClick(Aid_YuCodeX with) {
        with.call("(\"null\",\"mlua\",\"wy.wy\",\"https://afdian.net/a/example\")");
    }

    public void onDisclaimerClick(Aid_YuCodeX with) {
        with.dims("    wd=\"免责\"", 2);
        with.uigo("(\"wd.iyu\")");
    }

    public void onLoad(Aid_YuCodeX with) {
        with.dims("  a=\"#ffffff\" ", 0);
        with.function("   with_ui.O_status(a)");
    }
}
