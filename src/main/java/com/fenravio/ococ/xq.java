/*
 * Video detail page handlers working from global sss.vod_* fields set before the page opens.
 * onLoading builds four tabs and shows basic info and favorite state. onLoadingCompleted fetches
 * the detail page, stores the play page address in sss.ljplay and fills the episode grid.
 * onPlayClick depends on that sss.ljplay to extract the stream url. Favorites are files under
 * %ococ/sc named after the title.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

// ============================================
// xq - 视频详情页 UI 操作
// ============================================
public class xq {

    /**
     * 关闭视频详情
     */
    public void onCloseClick(Aid_YuCodeX uycode) {
        uycode.end();
    }

    /**
     * 分享视频
     */
    public void onShareClick(Aid_YuCodeX uycode) {
        // The shared text is the title in book quotes, a newline and sss.vod_link, passed on as
        // with_api.shareText's text argument.
        uycode.ss("(\"我在OCOC动漫观看《\"+sss.vod_name+\"》\\n\"+sss.vod_link,nr)");
        uycode.function("   with_api.shareText(nr)");
    }

    /**
     * 暂未开放按钮点击
     */
    public void onUnavailableClick(Aid_YuCodeX uycode) {
        uycode.tw("(\"暂未开放\")");
    }

    /**
     * 播放点击
     * 解析播放页获取视频地址后跳转到播放页
     */
    public void onPlayClick(Aid_YuCodeX uycode) {
        // On a background thread, fetches sss.ljplay and trims the page between fixed markers. It
        // strips every space and newline, takes the text between player_aaaa= and </script> as
        // JSON, and stores its url field in sss.playurl before opening play.iyu. Stripping spaces
        // also removes any spaces inside JSON strings.
        uycode.t("()\n{\nufnsui()\n{\ntw(\"加载中…\")\n}\nsss play_js = js\nss(sss.vod_name+js,sss.js)\nsss fx_link = sss.ljplay\nhs(sss.ljplay,ym)\nsj(ym,\"请耐心等待几秒钟。\",\"报错\",ym)\nsr(ym,\" \",\"\",ym)\nsr(ym,\"\\n\",\"\",ym)\nsj(ym,\"player_aaaa=\",\"</script>\",ym)\njson(ym,jo)\njson(jo,\"get\",\"url\",sss.playurl)\nuigo(\"play.iyu\")\n}");
    }

    /**
     * 收藏/取消收藏按钮点击
     */
    public void onFavoriteClick(Aid_YuCodeX uycode) {
        // A slash in the title would add a path level, so each / becomes #; for example, A/B is
        // stored as %ococ/sc/A#B. If that file is absent, it is written with vod_tp, vod_py,
        // vod_lx, vod_jj and vod_link joined by semicolons, and icon 26 and label 27 turn red.
        // Otherwise the file is deleted and both return to gray.
        if (!uycode.is(uycode.f("(sss.vod_name?\"/\")\n{\nsr(sss.vod_name,\"/\",\"#\",name)\n}\nelse\n{\ns name=sss.vod_name\n}"))) {
            uycode.ss("(\"%ococ/sc/\"+name,lj)");
            uycode.fe("(lj,a)");
            uycode.f("(a==false)\n{\nss(sss.vod_tp+\";\"+sss.vod_py+\";\"+sss.vod_lx+\";\"+sss.vod_jj+\";\"+sss.vod_link,nr)\nfw(lj,nr)\ngvs(26,ys)\ncall(null, \"mlua\", \"c.main\", ys, \"#ffff0000\")\nus(27,\"textcolor\",\"#ffff0000\")\nus(27,\"text\",\"已收藏\")\ntw(\"收藏成功!\")\n}\nelse\n{\nfd(lj,b)\ngvs(26,ys)\ncall(null, \"mlua\", \"c.main\", ys, \"#ff9f9f9f\")\nus(27,\"textcolor\",\"#ff9f9f9f\")\nus(27,\"text\",\"收藏\")\ntw(\"取消收藏!\")\n}");
        }
    }

    /**
     * 初始化
     * 触发方式: 页面加载时自动调用
     */
    public void onLoading(Aid_YuCodeX uycode) {
        uycode.uycl("(\"#ffffff\",true)");
        uycode.java("(cs, activity, \"android.app.Activity.getWindow\")");
        uycode.java("(cs2, cs, \"android.view.Window.getDecorView\")");
        uycode.java("(null, cs2, \"android.view.View.setSystemUiVisibility\", \"int\", \"8192\")");
        uycode.uht("(16, \"bd\", 14, true)");
        uycode.us("(14, \"app_tabadd\", \"选项\")");
        // Each add appends a tab to control 16, backed by its own page; the order of these calls
        // is the tab order.
        uycode.uht("(16, \"add\", -1, \"视频介绍\", \"spjs.iyu\", null)");
        uycode.uht("(16, \"add\", -1, \"播放节点\", \"bfjd.iyu\", null)");
        uycode.uht("(16, \"add\", -1, \"为你推荐\", \"wntj.iyu\", null)");
        uycode.uht("(16, \"add\", -1, \"全部评论\", \"pl.iyu\", null)");
        // 图标着色为灰色
        uycode.gvs("(24,ys)");
        uycode.gvs("(26,ys1)");
        // Both icons start gray; icon 26 turns red below when the favorite file exists.
        uycode.call("(null, \"mlua\", \"c.main\", ys, \"#ff9f9f9f\")");
        uycode.call("(null, \"mlua\", \"c.main\", ys1, \"#ff9f9f9f\")");
        // 加载视频信息
        uycode.us("(11,\"text\",sss.vod_name)");
        uycode.us("(28,\"src\",sss.vod_tp)");
        uycode.us("(12,\"text\",sss.vod_py)");
        uycode.us("(13,\"text\",sss.vod_lx)");
        // 检查收藏状态
        uycode.f("(sss.vod_name?\"/\")\n{\nsr(sss.vod_name,\"/\",\"#\",name)\n}\nelse\n{\ns name=sss.vod_name\n}");
        uycode.ss("(\"%ococ/sc/\"+name,lj)");
        uycode.fe("(lj,a)");
        // gvs(6) and the Mus.set call run only when is reports false for the favorite check.
        if (!uycode.is(uycode.f("(a==true)\n{\ngvs(26,ys)\ncall(null, \"mlua\", \"c.main\", ys, \"#ffff0000\")\nus(27,\"textcolor\",\"#ffff0000\")\nus(27,\"text\",\"已收藏\")\n}"))) {
            uycode.gvs("(6,a)");
            uycode.call("(null,\"mjava\",\"Mus.set\",a)");
        }
    }

    /**
     * 加载完成后操作
     * 填充视频介绍并解析播放节点列表
     */
    public void onLoadingCompleted(Aid_YuCodeX uycode) {
        uycode.us("(spjs.3,\"text\",sss.vod_jj)");
        uycode.us("(spjs.9,\"text\",sss.vod_pf)");
        uycode.us("(spjs.11,\"text\",sss.vod_dzl)");
        uycode.us("(spjs.13,\"text\",sss.vod_yy)");
        // On a background thread, the play-button href is prefixed with the site base and saved as
        // sss.ljplay, and control 32 is hidden. The page is cut to the episode area, stripped of
        // spaces and newlines, and split on </ul>. Only the first block is used, because the outer
        // loop ends with break. Each </li> item, up to an empty one or one containing 展开全部, adds a
        // row with label field 4 and link field 5. On the UI thread the rows bind to bfjd.1 with
        // list_xq.iyu and a four-column GridLayoutManager.
        uycode.t("()\n{\nhs(sss.vod_link,ym)\nsj(ym,\"<a class=\\\"hl-play-btn hl-btn-gradient\\\" href=\\\"\",\"\\\">\",ljplay)\nss(\"https://ococ.me\"+ljplay,sss.ljplay)\nufnsui()\n{\nus(32,\"visibility\",\"gone\")\n}\nsj(ym,\"倒序\",\"<!-- ococ -->\",ym)\nsr(ym,\" \",\"\",ym)\nsr(ym,\"\\n\",\"\",ym)\nsj(ym,\"</a></div></div>\",\"</div></div></div></div></div>\",ym)\nsl(ym,\"</ul>\",js)\nfor(jsxq;js)\n{\nsl(jsxq,\"</li>\",li)\nfor(lisz;li)\n{\nf(lisz==\"\"||lisz?\"展开全部\")\n{\nbreak\n}\nsj(lisz,\"<a\",\"</a>\",jj)\nsj(jj,\"href=\\\"\",\"\\\"\",bflink)\nss(\"https://ococ.me\"+bflink,bflink)\nsj(jj,\">\",null,nr)\nula(lb,4=nr,5=bflink)\n}\nbreak\n}\nufnsui()\n{\nsss lb=lb\nuls(bfjd.1,lb,\"list_xq.iyu\",-2,-2)\nus(bfjd.8,\"visibility\",\"gone\")\ngvs(bfjd.1,对象)\ncls(\"android.support.v7.widget.RecyclerView\",列表类)\ncls(\"android.support.v7.widget.GridLayoutManager\",布局管理类)\njavanew(布局,布局管理类,\"Context\",activity,\"int\",4)\njavax(null,对象,列表类,\"setLayoutManager\",\"android.support.v7.widget.RecyclerView$LayoutManager\",布局)\n}\n}");
    }
}
