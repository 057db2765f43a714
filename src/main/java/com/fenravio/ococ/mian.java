/*
 * Loads the colour theme from the JSON at %ococ/color into sss.main, sss.second, sss.button and
 * sss.text and applies it. onLoadingComplete then calls stop(1000), opens ch.iyu and ends this
 * page.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

public class mian
{
    public void
    onLoading(Aid_YuCodeX u) {
        u.dims("  color = \"%ococ/color\" ", 0);
        u.fe("(color,b)");
        // When b is false, the defaults are set in sss and also written to %ococ/color as df, so
        // the else branch reads the same keys on later runs. There, sss.second goes to
        // with_ui.O_status and the background of view 1, and sss.main becomes the text colour of
        // view 2.
        if (!u.is(u.f("(b==false)\n{\nsss main=\"#ff424242\"\n" +
                        "sss second=\"#ffffffff\"\nsss button=\"#ffeadfdf" +
                        "\"\nsss text=\"#ff9f9f9f\"\ns df=\"{\"name\":\"" +
                        "\u9ed1\u8272\",\"main\":\"#ff424242\",\"second" +
                        "\":\"#ffffffff\",\"button\":\"#ffeadfdf\",\"text" +
                        "\":\"#ff9f9f9f\"}\"\nfw(color,df)\nfn with_ui.O" +
                        "_status(\"#ffffff\")\n}\nelse\n{\nfr(color,c)\nj" +
                        "son(c,jo)\njson(jo,\"get\",\"name\",sss.colorname" +
                        ")\njson(jo,\"get\",\"main\",sss.main)\njson(jo," +
                        "\"get\",\"second\",sss.second)\njson(jo,\"get\"," +
                        "\"button\",sss.button)\njson(jo,\"get\",\"text\"," +
                        "sss.text)\nfn with_ui.O_status(sss.second)\nus(2," +
                        "\"textcolor\",sss.main)\nus(1,\"background\",sss." +
                        "second)\n}")))
        {
            u.dims("    ocbb=4", 2);
        }
    }

    public void
    onLoadingComplete(Aid_YuCodeX u) {
        u.stop("(1000)");
        u.uigo("(\"ch.iyu\")");
        u.lan("(0)");
        u.end();
    }
}
