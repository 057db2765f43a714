/*
 * Shows a privacy policy or a disclaimer. onLoading colors the status bar, then uses the global
 * sss.wd to load the bundled ys.txt or mz.txt into title control 4 and content control 10. Any
 * other sss.wd value leaves both controls unchanged, so sss.wd must be set before the page opens.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;

// ============================================
// wd - 隐私政策/免责声明页 UI 操作
// ============================================
public class wd {

    /**
     * 关闭页面
     */
    public void onCloseClick(Aid_YuCodeX uycode) {
        uycode.end();
    }

    /**
     * 初始化
     * 触发方式: 页面加载时自动调用
     */
    public void onLoading(Aid_YuCodeX uycode) {
        // with_ui.O_status 状态栏颜色设置
        uycode.dims("  a=\"#ffffff\" ", 0);
        uycode.function("   with_ui.O_status(a)");
        // 根据参数加载"隐私"或"免责"内容到标题和内容控件
        uycode.f("(sss.wd==\"隐私\")\n{\nus(4,\"text\",\"隐私政策\")\nfr(\"@ys.txt\",nr)\nus(10,\"text\",nr)\n}\nelse f(sss.wd==\"免责\")\n{\nus(4,\"text\",\"免责声明\")\nfr(\"@mz.txt\",nr)\nus(10,\"text\",nr)\n}");
    }
}
