/*
 * Loads an external DEX and keeps its class loader in a HashMap shared through the static ss_dim
 * field of Aid_javaCode, mirrored as sss.dataMap. initSdk must run first: it calls initData, then
 * loadDex, then resolves player and utility classes into sss globals. startLoad and setPoster pass
 * those globals to reflective static calls. Because loadDex does nothing when its key already has
 * an entry, repeated initSdk calls reuse one loader.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

// ============================================
// xcsdk - 动态加载器
// 用于加载外部 DEX 插件并初始化
// ============================================
public class xcsdk {

    // ---- 初始化 ----
    /**
     * 初始化 SDK
     * 加载 dex，获取所有类引用，保存到全局变量
     */
    @Args("path")
    public void initSdk(Aid_YuCodeX uycode) {
        uycode.function("   xcsdk.initData()");
        // This read happens before loading, so on a first run sss.dex is still null. The class
        // lookups rely on the second read, after loadDex.
        uycode.javax("(sss.dex,sss.dataMap,\"java.util.HashMap\",\"get\",\"Object\",\"dex\")");
        uycode.javax("(name,activity,\"android.content.ContextWrapper\",\"getPackageName\")");
        uycode.function("   xcsdk.loadDex(\"dex\",path)");
        uycode.javax("(sss.dex,sss.dataMap,\"java.util.HashMap\",\"get\",\"Object\",\"dex\")");
        uycode.cls("(sss.dex,\"com.xc.util.VideoUtil\",sss.videoUtilCls)");
        uycode.cls("(sss.dex,\"com.xc.util.ContextUtil\",sss.contextUtilCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.JzvdStdSpeed\",sss.jzvdStdSpeedCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.Jzvd\",sss.jzvdCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.demo.CustomMedia.JZMediaIjk\",sss.ijkCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.JZMediaSystem\",sss.systemCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.demo.CustomMedia.JZMediaExo\",sss.exoCls)");
        uycode.cls("(sss.dex,\"cn.jzvd.JzvdStd\",sss.jzvdStdCls)");
    }

    /**
     * 加载 DEX
     * 检测 dex 是否已加载，未加载则从应用 files 目录加载
     */
    @Args("k,path")
    public void loadDex(Aid_YuCodeX uycode) {
        uycode.javax("(dex,sss.dataMap,\"java.util.HashMap\",\"get\",\"Object\",k)");
        // A DexClassLoader is built only when k has no map entry. path is concatenated straight
        // onto the files directory, so it needs a leading separator: path "/sdk" yields
        // files/sdk/classes.dex, with native libs under files/sdk/lib. The loader is stored under
        // k through setData, which needs initData to have set sss.dataMap.
        uycode.f("(dex==null)\n{\njavax(cachePath,activity,\"android.content.ContextWrapper\",\"getCacheDir\")\njavax(filePath,activity,\"android.content.ContextWrapper\",\"getFilesDir\")\nss(cachePath+\"/\",cachePath)\nss(filePath+path+\"/lib\",libPath)\nss(filePath+path+\"/classes.dex\",filePath)\njavax(classLoader,activity,\"android.content.ContextWrapper\",\"getClassLoader\")\njavanew(dexClassLoader,\"dalvik.system.DexClassLoader\",\"String\",filePath,\"String\",cachePath,\"String\",libPath,\"java.lang.ClassLoader\",classLoader)\nfn xcsdk.setData(k,dexClassLoader)\n}");
    }

    // ---- 数据管理 ----
    /**
     * 初始化数据缓存
     */
    public void initData(Aid_YuCodeX uycode) {
        uycode.javags("(map,null,\"com.iapp.app.Aid_javaCode\",\"ss_dim\")");
        // The map lives in a static field, so it outlives a single page; on first use a new
        // HashMap is placed there. sss.dataMap is assigned from the field only when is reports
        // false for this check.
        if (!uycode.is(uycode.f("(map==null)\n{\njavanew(hm,\"java.util.HashMap\")\njavass(c, null, \"com.iapp.app.Aid_javaCode\", \"ss_dim\", hm)\n}"))) {
            uycode.javags("(sss.dataMap,null,\"com.iapp.app.Aid_javaCode\",\"ss_dim\")");
        }
    }

    /**
     * 设置数据到缓存
     */
    @Args("k,v")
    public void setData(Aid_YuCodeX uycode) {
        // A duplicate key overwrites the previous value, as with any HashMap put.
        uycode.javax("(null,sss.dataMap,\"java.util.HashMap\",\"put\",\"Object\",k,\"Object\",v)");
    }

    // ---- 视频操作 ----
    /**
     * 启动视频加载
     */
    @Args("jzvd,isStart")
    public void startLoad(Aid_YuCodeX uycode) {
        // startLoad and setPoster need sss.videoUtilCls and sss.jzvdStdCls, which initSdk sets;
        // until initSdk has run, the reflective call has no class to target.
        uycode.javax("(null,null,sss.videoUtilCls,\"startLoad\",sss.jzvdStdCls,jzvd,\"boolean\",isStart)");
    }

    /**
     * 设置视频封面
     */
    @Args("jzvd,url")
    public void setPoster(Aid_YuCodeX uycode) {
        uycode.javax("(null,null,sss.videoUtilCls,\"setPoster\",\"android.content.Context\",activity,sss.jzvdStdCls,jzvd,\"String\",url)");
    }
}
