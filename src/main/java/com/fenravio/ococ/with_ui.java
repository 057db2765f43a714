/*
 * Supplies UI helpers as script snippets run by an Aid_YuCodeX interpreter, so names inside the
 * strings (id, box, fid, x, ss.*) are script variables, not Java ones. side_open only works after
 * side has created ss.side_s and ss.side_m. pull_end likewise needs ss.pull_m from pull. Both
 * dialog builders use the private dialog, text and show helpers, which hand the dialog and its
 * container along in fid and box. Because text rebinds x each time, which view a click handler
 * watches depends on which text call ran last.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

// ============================================
// with_ui - 界面组件: 状态栏, 侧滑, 下拉刷新, 对话框
// ============================================
public class with_ui {

    /**
     * 状态栏颜色
     */
    @Args("color")
    public void O_status(Aid_YuCodeX uycode) {
        uycode.uycl("(color,true)");
    }

    /**
     * 在控件 id 中建侧滑: b 为 "菜单页|内容页", a 为遮罩颜色; 点遮罩关闭
     */
    @Args("id,a,b")
    public void side(Aid_YuCodeX uycode) {
        // The part before "|" becomes the menu page m and the part after it the content page c;
        // for "menu|main", main fills id as content.
        uycode.sl("(b,\"|\",p)");
        uycode.sgsz("(p,0,m)");
        uycode.sgsz("(p,1,c)");
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the content and the mask fill
        // id while the menu takes its own width.
        uycode.nvw("(null,id,c,\"width=-1\\nheight=-1\",x)");
        uycode.nvw("(null,id,\"文本\",\"width=-1\\nheight=-1\\nid=1000\\nvisibility=gone\\nbackground=\"+a,ss.side_s)");
        uycode.nvw("(null,id,m,\"width=-2\\nheight=-1\\nvisibility=gone\",ss.side_m)");
        // Tapping the mask hides the mask and the menu again; side_open is what shows them.
        uycode.ssj("(ss.side_s,\"clicki\")\n{\nus(ss.side_s,\"visibility\",\"gone\")\nus(ss.side_m,\"visibility\",\"gone\")\n}");
    }

    /**
     * 打开侧滑
     */
    public void side_open(Aid_YuCodeX uycode) {
        uycode.us("(ss.side_s,\"visibility\",\"visible\")");
        uycode.us("(ss.side_m,\"visibility\",\"visible\")");
    }

    /**
     * 下拉刷新: 在 id 上向下拉时显示进度标记并设置 wid 的文本, 由其文本改变事件重建列表 lid
     */
    @Args("id,lid,wid,type,a,b,c")
    public void pull(Aid_YuCodeX uycode) {
        // The refresh marker starts gone; the touch handler below shows it and pull_end hides it.
        uycode.nvw("(null,id,\"文本\",\"width=-1\\nheight=-2\\ntext=↻\\nvisibility=gone\\nbackground=\"+a+\"\\ntextColor=\"+c,ss.pull_m)");
        uycode.gvs("(id,box)");
        // When st_eA is 0, y0 records the start y. A later event with st_eA 1 and a y more than
        // 100 beyond y0 shows the marker and writes 刷新 into wid, whose text-change handler
        // rebuilds the list. For example, y0 200 triggers at 301 but not at 300.
        uycode.ssj("(box,\"touchi\")\n{\nf(st_eA==0)\n{\ns y0=st_eY\n}\nf(st_eA==1&&st_eY-y0>100)\n{\nus(ss.pull_m,\"visibility\",\"visible\")\nus(wid,\"text\",\"刷新\")\n}\n}");
    }

    /**
     * 结束下拉刷新
     */
    public void pull_end(Aid_YuCodeX uycode) {
        uycode.us("(ss.pull_m,\"visibility\",\"gone\")");
    }

    /**
     * 双按钮对话框: c 标题, d 内容 ("文本|颜色|字号"); e 为按钮2, ff 为按钮1; 点击回调 with_jsj.onButtonTwoClick
     */
    @Args("id,a,b,c,d,e,ff,api1,api2")
    public void N_twoUtw(Aid_YuCodeX uycode) {
        dialog(uycode, "a");
        text(uycode, "c", "text|textColor|textSize");
        text(uycode, "d", "text|textColor|textSize");
        text(uycode, "ff", "text|textColor|textSize");
        // x is copied into b1 before the next text call rebinds it, so b1 is the view built from
        // ff and x ends as the one built from e.
        uycode.dims("  b1=x ", 0);
        text(uycode, "e", "text|textColor|textSize");
        // yid and uycls become script variables so the click handlers can forward the caller's id
        // and this builder's name.
        uycode.dims("  yid=id ", 0);
        uycode.dims("  uycls=\"N_twoUtw\" ", 0);
        // The handlers differ only in api and code: x sends api2 with code 2 and b1 sends api1
        // with code 1, so the callback can tell the buttons apart.
        uycode.ssj("(x,\"clicki\")\n{\ns api=api2\ns code=2\nfn with_jsj.onButtonTwoClick(api,code,fid,yid,uycls)\n}");
        uycode.ssj("(b1,\"clicki\")\n{\ns api=api1\ns code=1\nfn with_jsj.onButtonTwoClick(api,code,fid,yid,uycls)\n}");
        // show runs last so that every text view is already inside box when box becomes the
        // content.
        show(uycode);
    }

    /**
     * 关闭对话框 fid
     */
    @Args("n,fid,yid,uycls")
    public void N_ender(Aid_YuCodeX uycode) {
        // Dismisses whichever Dialog the script variable fid holds.
        uycode.java("(null,fid,\"android.app.Dialog.dismiss\")");
    }

    /**
     * 更新对话框: 标题 bt_config, 内容 wz_config ("文本|字号|颜色"), 按钮 an_config ("文本|颜色|背景");
     * 按钮下载 xz_config ("链接|目录|文件名") 并显示进度, 回调 with_jsj.onButtonClick 后打开文件
     */
    @Args("id,color,b,cancelable,xz_config,bt_config,wz_config,an_config")
    public void prb_upd(Aid_YuCodeX uycode) {
        dialog(uycode, "color");
        text(uycode, "bt_config", "text|textSize|textColor");
        text(uycode, "wz_config", "text|textSize|textColor");
        // an_config is the last text call, so x is its button when the click handler below is
        // attached.
        text(uycode, "an_config", "text|textColor|background");
        // cancelable decides whether the back key can dismiss the dialog.
        uycode.java("(null,fid,\"android.app.Dialog.setCancelable\",\"boolean\",cancelable)");
        show(uycode);
        // These variables are assigned after show but before any click can run the handler that
        // reads them.
        uycode.dims("  yid=id ", 0);
        uycode.dims("  uycls=\"prb_upd\" ", 0);
        // On click a thread splits xz_config into link, dir and name, downloads link to dir/name
        // with x showing progress, then on the UI thread calls with_jsj.onButtonClick and opens
        // the file; "u|/d|a.apk" saves to /d/a.apk.
        uycode.ssj("(x,\"clicki\")\n{\nt()\n{\nsl(xz_config,\"|\",xz)\nsgsz(xz,0,link)\nsgsz(xz,1,dir)\nsgsz(xz,2,name)\n" +
                "ss(dir+\"/\"+name,file)\nhd(link,file,x)\ns api=id\nufnsui()\n{\nfn with_jsj.onButtonClick(api,fid,yid,uycls)\nfo(file)\n}\n}\n}");
    }

    /** 对话框 fid 及其竖向容器 box, 背景色取自变量 bg */
    private void dialog(Aid_YuCodeX uycode, String bg) {
        // bg is the name of a script variable, not a colour: it is concatenated into the script
        // unquoted.
        uycode.javanew("(fid,\"android.app.Dialog\",\"Context\",activity)");
        uycode.nvw("(null,null,\"线性布局\",\"orientation=vertical\\nbackground=\"+" + bg + ",box)");
    }

    /** 以 box 为内容显示对话框 fid */
    private void show(Aid_YuCodeX uycode) {
        uycode.java("(null,fid,\"android.app.Dialog.setContentView\",\"android.view.View\",box)");
        uycode.java("(null,fid,\"android.app.Dialog.show\")");
    }

    /** 按 keys 的顺序把配置 cfg ("文本|..") 做成 box 中的文本控件 x */
    private void text(Aid_YuCodeX uycode, String cfg, String keys) {
        // cfg is likewise a variable name; its value is split on "|" into v.
        uycode.sl("(" + cfg + ",\"|\",v)");
        // p collects "key=value\n" lines, starting empty.
        uycode.ss("(\"\",p)");
        String[] k = keys.split("\\|");
        // Keys pair with parts by position: keys text|textColor|textSize with "Hi|red|16" give
        // text=Hi, textColor=red, textSize=16.
        for (int i = 0; i < k.length; i++) {
            uycode.sgsz("(v," + i + ",w)");
            uycode.ss("(p+\"" + k[i] + "=\"+w+\"\\n\",p)");
        }
        // The new view goes into box and replaces x, which the builders rely on to pick their
        // button views.
        uycode.nvw("(null,box,\"文本\",p,x)");
    }
}
