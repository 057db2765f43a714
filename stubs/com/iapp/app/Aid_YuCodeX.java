// Stand-in for the host runtime's script engine: runs the page scripts' commands (the lines passed to its methods)
// with local, ss (per Activity) and sss (whole app) names, on Android views built by Page.
package com.iapp.app;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fenravio.ococ.IConfig;
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.*;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class Aid_YuCodeX {
    public static final Map<String, Object> sss = Collections.synchronizedMap(new HashMap<>());
    /** Script threads still running; the phone waits for them. */
    public static final AtomicInteger busy = new AtomicInteger();
    static final int SRC = 0x7f0f0001, ROW = 0x7f0f0002, TABS = 0x7f0f0003;
    static final Pattern ASSIGN = Pattern.compile("(s{1,3})\\s+([^\\s=]+)\\s*=(.*)", Pattern.DOTALL);
    static final Pattern VIEW = Pattern.compile("(\\w+)\\.(\\d+)");
    /** The name prefix of each assignment level: s, ss, sss. */
    static final String[] LEVEL = {"", "ss.", "sss."};

    static {
        // With the setting ococ.site=HOST:PORT every http and https host is the site stand-in.
        try {
            URL.setURLStreamHandlerFactory(p -> System.getProperty("ococ.site") != null && p.startsWith("http") ? new Local() : null);
        } catch (Error e) {
            // installed by an earlier sandbox
        }
    }

    final Page page;
    final Map<String, Object> loc = Collections.synchronizedMap(new HashMap<>());

    public Aid_YuCodeX(Page page) {
        this.page = page;
    }

    // ---- the methods the page classes call: each runs one script command ----
    public String f(String a) { return run("f" + a); }
    public String for_y(String a) { return run("for" + a); }
    public String t(String a) { return run("t" + a); }
    public String tws(String a) { return run("tws" + a); }
    public void ssj(String a) { run("ssj" + a); }
    public boolean is(String marker) { return "endcode".equals(marker); }
    public void function(String a) { run("fn " + a.trim()); }
    public void end() { run("end()"); }
    public void dims(String a, int level) {
        String[] kv = a.trim().split("=", 2);
        set(LEVEL[level] + kv[0].trim(), value(kv[1]));
    }
    public void fe(String a) { run("fe" + a); }
    public void stop(String a) { run("stop" + a); }
    public void uigo(String a) { run("uigo" + a); }
    public void lan(String a) { run("lan" + a); }
    public void uycl(String a) { run("uycl" + a); }
    public void java(String a) { run("java" + a); }
    public void javax(String a) { run("javax" + a); }
    public void javags(String a) { run("javags" + a); }
    public void javass(String a) { run("javass" + a); }
    public void javanew(String a) { run("javanew" + a); }
    public void cls(String a) { run("cls" + a); }
    public void gvs(String a) { run("gvs" + a); }
    public void call(String a) { run("call" + a); }
    public void us(String a) { run("us" + a); }
    public void ug(String a) { run("ug" + a); }
    public void tw(String a) { run("tw" + a); }
    public void syso(String a) { run("syso" + a); }
    public void ss(String a) { run("ss" + a); }
    public void s(String a) { run("s" + a); }
    public void s2(String a) { run("s2" + a); }
    public void sit(String a) { run("sit" + a); }
    public void uit(String a) { run("uit" + a); }
    public void time(String a) { run("time" + a); }
    public void ulag(String a) { run("ulag" + a); }
    public void fr(String a) { run("fr" + a); }
    public void fw(String a) { run("fw" + a); }
    public void fs(String a) { run("fs" + a); }
    public void fl(String a) { run("fl" + a); }
    public void fo(String a) { run("fo" + a); }
    public void fuzs(String a) { run("fuzs" + a); }
    public void sl(String a) { run("sl" + a); }
    public void sgsz(String a) { run("sgsz" + a); }
    public void sxb(String a) { run("sxb" + a); }
    public void nvw(String a) { run("nvw" + a); }
    public void uls(String a) { run("uls" + a); }
    public void uht(String a) { run("uht" + a); }

    // ---- statements ----
    static final class St {
        String line;
        List<St> body;
        St els;
    }

    String run(String code) {
        String[] ls = code.split("\n");
        return exec(block(ls, new int[] {0})) == 2 ? "endcode" : "";
    }

    static List<St> block(String[] ls, int[] i) {
        List<St> out = new ArrayList<>();
        while (i[0] < ls.length) {
            String l = ls[i[0]++].trim();
            if (l.equals("}")) break;
            if (!l.isEmpty()) out.add(one(l, ls, i));
        }
        return out;
    }

    static St one(String l, String[] ls, int[] i) {
        St s = new St();
        s.line = l;
        if (next(ls, i).equals("{")) {
            i[0]++;
            s.body = block(ls, i);
        }
        String n = s.line.startsWith("f(") ? next(ls, i) : "";
        if (n.equals("else") || n.startsWith("else ")) {
            i[0]++;
            s.els = one(n.equals("else") ? "else" : n.substring(5).trim(), ls, i);
        }
        return s;
    }

    static String next(String[] ls, int[] i) {
        while (i[0] < ls.length && ls[i[0]].isBlank()) i[0]++;
        return i[0] < ls.length ? ls[i[0]].trim() : "";
    }

    /** 0 ran through, 1 break, 2 endcode. */
    int exec(List<St> b) {
        if (b != null) for (St s : b) {
            int r = exec(s);
            if (r != 0) return r;
        }
        return 0;
    }

    int exec(St s) {
        String l = s.line;
        if (l.equals("break")) return 1;
        if (l.equals("endcode")) return 2;
        if (l.equals("else")) return exec(s.body);
        if (l.startsWith("fn ")) {
            fn(l.substring(3).trim());
            return 0;
        }
        Matcher m = ASSIGN.matcher(l);
        if (m.matches()) {
            set(LEVEL[m.group(1).length() - 1] + m.group(2), value(m.group(3)));
            return 0;
        }
        int p = l.indexOf('(');
        String cmd = l.substring(0, p), in = l.substring(p + 1, l.lastIndexOf(')'));
        List<String> a = split(in);
        switch (cmd) {
            case "f":
                if (truth(ev(in, false))) return exec(s.body);
                return s.els == null ? 0 : exec(s.els);
            case "w":
                while (truth(ev(in, false))) {
                    int r = exec(s.body);
                    if (r == 1) break;
                    if (r == 2) return 2;
                }
                return 0;
            case "for":
                String[] fa = in.split(";", 2);
                for (Object o : items(ev(fa[1], false))) {
                    set(fa[0].trim(), o);
                    int r = exec(s.body);
                    if (r == 1) break;
                    if (r == 2) return 2;
                }
                return 0;
            case "t":
                busy.incrementAndGet();
                Aid_YuCodeX copy = new Aid_YuCodeX(page);
                copy.loc.putAll(loc);
                new Thread(() -> {
                    try {
                        copy.exec(s.body);
                    } catch (Throwable e) {
                        log("t", e);
                    } finally {
                        busy.decrementAndGet();
                    }
                }).start();
                return 0;
            case "ufnsui":
                ui(() -> exec(s.body));
                return 0;
            case "ssj":
                View sv = view(v(a, 0));
                if (str(v(a, 1)).startsWith("click")) sv.setOnClickListener(x -> {
                    set("st_vW", x);
                    exec(s.body);
                });
                else sv.setOnTouchListener((x, e) -> {
                    set("st_eA", e.getAction());
                    set("st_eY", e.getY());
                    exec(s.body);
                    return true;
                });
                return 0;
            case "tws":
                ui(() -> new AlertDialog.Builder(page.act).setTitle(str(v(a, 0))).setMessage(str(v(a, 1)))
                        .setPositiveButton(str(v(a, 3)), (d, w) -> exec(s.body)).show());
                return 0;
            default:
                try {
                    cmd(cmd, a);
                } catch (Throwable e) {
                    log(l, e);
                }
                return 0;
        }
    }

    /** fn mod.fn(args): method fn of module class mod, its declared parameter names bound to the arguments. */
    void fn(String call) {
        int d = call.indexOf('.'), p = call.indexOf('(');
        String mod = call.substring(0, d), name = call.substring(d + 1, p).trim();
        List<Object> vals = new ArrayList<>();
        for (String x : split(call.substring(p + 1, call.lastIndexOf(')')))) vals.add(ev(x, false));
        try {
            Class<?> c = Class.forName(IConfig.packageName() + "." + mod);
            Method m = c.getMethod(name, Aid_YuCodeX.class);
            Aid_YuCodeX u = new Aid_YuCodeX(page);
            Args names = m.getAnnotation(Args.class);
            if (names != null) {
                String[] n = names.value().split(",");
                for (int i = 0; i < n.length && i < vals.size(); i++) u.set(n[i].trim(), vals.get(i));
            }
            m.invoke(c.getDeclaredConstructor().newInstance(), u);
        } catch (Throwable e) {
            log("fn " + call, e);
        }
    }

    Object v(List<String> a, int i) {
        return i < a.size() ? ev(a.get(i), false) : null;
    }

    void cmd(String c, List<String> a) throws Exception {
        String last = a.isEmpty() ? null : a.get(a.size() - 1);
        Context ctx = page.act;
        switch (c) {
            case "hs": set(last, http(str(v(a, 0)))); break;
            case "ss": set(last, str(ev(a.get(0), false))); break;
            case "s": set(last, ev(a.get(0), true)); break;
            case "s2": set(last, str(ev(a.get(0), true))); break;
            case "s+": set(last, arith('+', get(last), v(a, 0))); break;
            case "s-": set(last, arith('-', get(last), v(a, 0))); break;
            case "sj": set(last, between(v(a, 0), v(a, 1), v(a, 2))); break;
            case "sr": {
                Object o = v(a, 0);
                String x = str(v(a, 1)), y = str(v(a, 2));
                set(last, o == null ? null : a.size() > 4 ? str(o).replaceAll(x, y) : str(o).replace(x, y));
                break;
            }
            case "sl": {
                Object o = v(a, 0);
                String x = str(v(a, 1));
                set(last, o == null ? null : str(o).split(a.size() > 3 ? x : Pattern.quote(x)));
                break;
            }
            case "sgsz": {
                List<Object> l = items(v(a, 0));
                int i = num(v(a, 1)).intValue();
                set(last, i < l.size() ? l.get(i) : null);
                break;
            }
            case "sgszl": set(last, (long) items(v(a, 0)).size()); break;
            case "sssz": ((Object[]) v(a, 0))[num(v(a, 1)).intValue()] = str(v(a, 2)); break;
            case "time":
                set(last, "s".equals(v(a, 0)) ? System.currentTimeMillis() / 1000
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                break;
            case "json": json(a); break;
            case "syso": System.out.println("syso: " + str(v(a, 0))); break;
            case "tw": {
                String t = str(v(a, 0));
                int len = a.size() > 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                ui(() -> Toast.makeText(ctx, t, len).show());
                break;
            }
            case "stop": Thread.sleep(num(v(a, 0)).longValue()); break;
            case "uigo": {
                Intent i = new Intent(ctx, PageActivity.class).putExtra("page", str(v(a, 0)));
                ui(() -> page.act.startActivity(i));
                break;
            }
            case "end": ui(page.act::finish); break;
            case "lan": page.act.overridePendingTransition(0, 0); break;
            case "uycl": page.act.getWindow().setStatusBarColor(Color.parseColor(str(v(a, 0)))); break;
            case "fe": set(last, file(str(v(a, 0))).exists()); break;
            case "fr": {
                String p = str(v(a, 0));
                try (InputStream in = read(p)) {
                    set(last, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    set(last, null);
                }
                break;
            }
            case "fw": {
                File f = file(str(v(a, 0)));
                f.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(f)) {
                    o.write(str(v(a, 1)).getBytes(StandardCharsets.UTF_8));
                }
                break;
            }
            case "fd": delete(file(str(v(a, 0)))); set(last, true); break;
            case "fl": {
                String[] n = file(str(v(a, 0))).list();
                if (n != null) Arrays.sort(n);
                set(last, n);
                break;
            }
            case "fs": set(last, size(file(str(v(a, 0))))); break;
            case "fuzs": {
                String p = str(v(a, 0));
                File dir = file(str(v(a, 1)));
                try (ZipInputStream z = new ZipInputStream(read(p))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        File f = new File(dir, e.getName());
                        if (e.isDirectory()) { f.mkdirs(); continue; }
                        f.getParentFile().mkdirs();
                        try (OutputStream o = new FileOutputStream(f)) { z.transferTo(o); }
                    }
                }
                set(last, true);
                break;
            }
            case "fo": {
                String p = str(v(a, 0));
                Intent i = new Intent(Intent.ACTION_VIEW, p.contains("://") ? Uri.parse(p) : Uri.fromFile(file(p)));
                ui(() -> page.act.startActivity(i));
                break;
            }
            case "hd": download(str(v(a, 0)), file(str(v(a, 1))), (TextView) view(v(a, 2))); break;
            case "us": prop(view(v(a, 0)), str(v(a, 1)), v(a, 2)); break;
            case "ug": {
                View w = view(v(a, 0));
                set(last, "src".equals(v(a, 1)) ? w.getTag(SRC) : ((TextView) w).getText().toString());
                break;
            }
            case "gvs":
                if (a.size() == 2) set(last, view(v(a, 0)));
                else {
                    Matcher m = VIEW.matcher(a.get(1).trim());
                    int id = m.matches() ? Integer.parseInt(m.group(2)) : num(v(a, 1)).intValue();
                    set(last, row(view(v(a, 0))).findViewById(id));
                }
                break;
            case "nvw": nvw(a); break;
            case "ula": {
                JSONArray l = get(a.get(0)) instanceof JSONArray ? (JSONArray) get(a.get(0)) : new JSONArray();
                JSONObject r = new JSONObject();
                for (String kv : a.subList(1, a.size())) {
                    String[] p = kv.split("=", 2);
                    r.put(p[0].trim(), ev(p[1], false));
                }
                set(a.get(0), l.put(r));
                break;
            }
            case "uls": uls((ViewGroup) view(v(a, 0)), v(a, 1), str(v(a, 2))); break;
            case "ulag": {
                JSONObject r = (JSONObject) row(view(v(a, 0))).getTag(ROW);
                Object o = r.opt(str(v(a, 1)));
                set(last, o == JSONObject.NULL ? null : o);
                break;
            }
            case "uht": {
                ViewGroup pager = (ViewGroup) view(v(a, 0));
                if ("bd".equals(v(a, 1))) pager.setTag(TABS, view(v(a, 2)));
                else {
                    TextView tab = new TextView(ctx);
                    tab.setText(str(v(a, 3)));
                    ((ViewGroup) pager.getTag(TABS)).addView(tab);
                    Page p = new Page(page.act, str(v(a, 4)));
                    pager.addView(p.root);
                    p.fire("loading", null, null);
                }
                break;
            }
            case "call": {
                Object[] args = new Object[a.size() - 3];
                for (int i = 0; i < args.length; i++) args[i] = v(a, i + 3);
                String[] cf = str(v(a, 2)).split("\\.");
                try {
                    set(a.get(0), "mlua".equals(v(a, 1)) ? lua(cf[0], cf[1], args) : statics(cf[0], cf[1], args));
                } catch (Throwable e) {
                    log(cf[0] + "." + cf[1], e);
                    set(a.get(0), null);
                }
                break;
            }
            case "java": case "javax": case "javanew": case "javags": case "javass": case "cls":
                String to = c.equals("cls") ? last : a.get(0);
                try {
                    set(to, reflect(c, a));
                } catch (Throwable e) {
                    log(c + a, e);
                    set(to, null);
                }
                break;
            case "sit": {
                Intent i = get(a.get(0)) instanceof Intent ? (Intent) get(a.get(0)) : new Intent();
                String k = str(v(a, 1));
                if (k.equals("action")) i.setAction(str(v(a, 2)));
                else if (k.equals("data")) i.setData(Uri.parse(str(v(a, 2))));
                else if (k.equals("type")) i.setType(str(v(a, 2)));
                else if (k.equals("extra")) i.putExtra(str(v(a, 2)), str(v(a, 3)));
                else if (k.equals("flags")) i.addFlags(num(v(a, 2)).intValue());
                set(a.get(0), i);
                break;
            }
            case "uit": {
                Intent i = Intent.createChooser((Intent) v(a, 0), str(v(a, 2)));
                ui(() -> page.act.startActivity(i));
                break;
            }
            case "sxb":
                ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", str(v(a, 0))));
                break;
            default:
                throw new IllegalArgumentException("no command " + c);
        }
    }

    // ---- views ----
    View view(Object o) {
        if (o instanceof View || o == null) return (View) o;
        return page.find(num(o).intValue());
    }

    /** The list item (its root holds the row) that v belongs to. */
    static View row(View v) {
        while (v.getTag(ROW) == null && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    void prop(View v, String k, Object val) {
        String s = str(val);
        switch (k.toLowerCase()) {
            case "text": ((TextView) v).setText(s); break;
            case "textcolor": ((TextView) v).setTextColor(Color.parseColor(s)); break;
            case "textsize": ((TextView) v).setTextSize(Float.parseFloat(s.replaceAll("[a-z]", ""))); break;
            case "background": case "app_cardbackgroundcolor": v.setBackgroundColor(Color.parseColor(s)); break;
            case "visibility": v.setVisibility(s.equals("visible") ? View.VISIBLE : s.equals("gone") ? View.GONE : View.INVISIBLE); break;
            case "orientation": ((LinearLayout) v).setOrientation(s.equals("vertical") ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL); break;
            case "id": v.setId(num(s).intValue()); break;
            case "src":
                v.setTag(SRC, val);
                ((ImageView) v).setImageBitmap(bitmap(val));
                break;
            default:
        }
    }

    Bitmap bitmap(Object o) {
        if (o instanceof Bitmap || o == null) return (Bitmap) o;
        String s = str(o);
        try (InputStream in = s.contains("://") ? open(s) : read(s)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            log("src " + s, e);
            return null;
        }
    }

    /** nvw(view,parent) adds a view; nvw(null,parent,type,props,var) makes one (a type NAME.iyu loads that page). */
    void nvw(List<String> a) {
        ViewGroup parent = (ViewGroup) view(v(a, 1));
        if (a.size() == 2) {
            parent.addView(view(v(a, 0)));
            return;
        }
        String type = str(v(a, 2));
        View w;
        Page p = null;
        if (type.endsWith(".iyu")) w = (p = new Page(page.act, type)).root;
        else w = type.equals("文本") ? new TextView(page.act) : type.equals("线性布局") ? new LinearLayout(page.act) : new FrameLayout(page.act);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-2, -2);
        for (String kv : str(v(a, 3)).split("\n")) {
            String[] p2 = kv.split("=", 2);
            if (p2.length < 2) continue;
            if (p2[0].equals("width")) lp.width = size(p2[1]);
            else if (p2[0].equals("height")) lp.height = size(p2[1]);
            else prop(w, p2[0], p2[1]);
        }
        w.setLayoutParams(lp);
        if (parent != null) parent.addView(w);
        set(a.get(4), w);
        if (p != null) p.fire("loading", null, null);
    }

    int size(String s) {
        float f = Float.parseFloat(s.replaceAll("[a-z]", ""));
        return (int) (s.endsWith("dp") ? f * page.act.getResources().getDisplayMetrics().density : f);
    }

    /** Binds the rows, each through a new instance of the item page, then fires its loading event. */
    void uls(ViewGroup list, Object rows, String item) throws Exception {
        JSONArray l = rows instanceof JSONArray ? (JSONArray) rows : new JSONArray();
        if (rows instanceof String) l = new JSONArray(new JSONTokener((String) rows));
        list.removeAllViews();
        for (int i = 0; i < l.length(); i++) {
            JSONObject r = l.optJSONObject(i);
            Page p = new Page(page.act, item);
            p.root.setTag(ROW, r);
            for (Iterator<String> k = r.keys(); k.hasNext(); ) {
                String id = k.next();
                View w = p.root.findViewById(Integer.parseInt(id));
                if (w != null) prop(w, w instanceof ImageView ? "src" : "text", r.opt(id));
            }
            list.addView(p.root);
            p.fire("loading", p.root, null);
        }
    }

    void json(List<String> a) {
        Object o = v(a, 0), r = null;
        String op = a.size() > 2 ? str(v(a, 1)) : "";
        String last = a.get(a.size() - 1);
        if (a.size() == 2) {
            try {
                r = new JSONTokener(str(o)).nextValue();
            } catch (Exception e) {
                r = null;
            }
        } else if (o instanceof JSONObject) {
            r = op.equals("list") ? ((JSONObject) o).optJSONArray(str(v(a, 2))) : ((JSONObject) o).opt(str(v(a, 2)));
        } else if (o instanceof JSONArray) {
            r = op.equals("size") ? ((JSONArray) o).length() : ((JSONArray) o).opt(num(v(a, 2)).intValue());
        }
        set(last, r == JSONObject.NULL ? null : r);
    }

    // ---- reflection and plug-ins ----
    Object reflect(String c, List<String> a) throws Exception {
        ClassLoader cl = Aid_YuCodeX.class.getClassLoader();
        switch (c) {
            case "cls":
                return a.size() == 3 ? Class.forName(str(v(a, 1)), true, v(a, 0) == null ? cl : (ClassLoader) v(a, 0)) : klass(v(a, 0));
            case "javags": return klass(v(a, 2)).getField(str(v(a, 3))).get(v(a, 1));
            case "javass": {
                Field f = klass(v(a, 2)).getField(str(v(a, 3)));
                f.set(v(a, 1), conv(f.getType(), v(a, 4)));
                return true;
            }
            case "javanew": {
                List<Class<?>> ts = new ArrayList<>();
                List<Object> vs = new ArrayList<>();
                params(a, 2, ts, vs);
                return klass(v(a, 1)).getConstructor(ts.toArray(new Class[0])).newInstance(vs.toArray());
            }
            default: {
                String full = str(v(a, 2));
                Class<?> k = c.equals("java") ? klass(full.substring(0, full.lastIndexOf('.'))) : klass(v(a, 2));
                String m = c.equals("java") ? full.substring(full.lastIndexOf('.') + 1) : str(v(a, 3));
                List<Class<?>> ts = new ArrayList<>();
                List<Object> vs = new ArrayList<>();
                params(a, c.equals("java") ? 3 : 4, ts, vs);
                return k.getMethod(m, ts.toArray(new Class[0])).invoke(v(a, 1), vs.toArray());
            }
        }
    }

    void params(List<String> a, int from, List<Class<?>> ts, List<Object> vs) throws Exception {
        for (int i = from; i + 1 < a.size(); i += 2) {
            Object t = v(a, i);
            Class<?> k = t instanceof Class ? (Class<?>) t : switch (str(t)) {
                case "int" -> int.class;
                case "float" -> float.class;
                case "boolean" -> boolean.class;
                case "String" -> String.class;
                case "Object" -> Object.class;
                case "Context" -> Context.class;
                default -> klass(t);
            };
            ts.add(k);
            vs.add(conv(k, v(a, i + 1)));
        }
    }

    static Class<?> klass(Object o) throws ClassNotFoundException {
        return o instanceof Class ? (Class<?>) o : Class.forName(str(o), true, Aid_YuCodeX.class.getClassLoader());
    }

    static Object conv(Class<?> k, Object o) {
        if (k == int.class) return num(o).intValue();
        if (k == float.class) return num(o).floatValue();
        if (k == boolean.class) return truth(o);
        if (k == String.class && o != null) return str(o);
        return o;
    }

    static Object statics(String cls, String m, Object[] args) throws Exception {
        for (Method x : Class.forName(IConfig.packageName() + "." + cls).getMethods())
            if (x.getName().equals(m) && x.getParameterCount() == args.length) return x.invoke(null, args);
        throw new NoSuchMethodException(cls + "." + m);
    }

    /** Function fn of asset file.lua under luaj; the Lua global activity is the current Activity. */
    Object lua(String file, String fn, Object[] args) throws IOException {
        Globals g = JsePlatform.standardGlobals();
        g.load(new Lj());
        g.set("activity", CoerceJavaToLua.coerce(page.act));
        try (InputStream in = page.act.getAssets().open(file + ".lua")) {
            g.load(new InputStreamReader(in, StandardCharsets.UTF_8), file).call();
        }
        LuaValue[] lv = new LuaValue[args.length];
        for (int i = 0; i < args.length; i++) lv[i] = CoerceJavaToLua.coerce(args[i]);
        return CoerceLuaToJava.coerce(g.get(fn).invoke(lv).arg1(), Object.class);
    }

    /** luajava that finds classes where the app's own code does. */
    public static final class Lj extends LuajavaLib {
        @Override
        protected Class classForName(String name) throws ClassNotFoundException {
            return klass(name);
        }
    }

    // ---- network and files ----
    static InputStream open(String url) throws IOException {
        StringBuilder b = new StringBuilder();
        for (byte x : url.getBytes(StandardCharsets.UTF_8)) b.append(x < 0 || x == ' ' ? String.format("%%%02X", x & 255) : String.valueOf((char) x));
        return new URL(b.toString()).openStream();
    }

    static String http(String url) {
        try (InputStream in = open(url)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    void download(String url, File f, TextView mark) throws IOException {
        f.getParentFile().mkdirs();
        URLConnection c = new URL(url).openConnection();
        long n = c.getContentLengthLong(), done = 0;
        try (InputStream in = c.getInputStream(); OutputStream o = new FileOutputStream(f)) {
            byte[] buf = new byte[1024];
            for (int k; (k = in.read(buf)) > 0; ) {
                o.write(buf, 0, k);
                done += k;
                String pc = (n > 0 ? done * 100 / n : 0) + "%";
                ui(() -> mark.setText(pc));
            }
        }
    }

    /** An @asset or a file. */
    InputStream read(String p) throws IOException {
        return p.startsWith("@") ? page.act.getAssets().open(p.substring(1)) : new FileInputStream(file(p));
    }

    static File file(String p) {
        if (!p.startsWith("%")) return new File(p);
        String root = System.getProperty("ococ.storage");
        return new File(root != null ? new File(root) : Environment.getExternalStorageDirectory(), p.substring(1));
    }

    static void delete(File f) {
        File[] c = f.listFiles();
        if (c != null) for (File x : c) delete(x);
        f.delete();
    }

    static long size(File f) {
        File[] c = f.listFiles();
        long n = f.isFile() ? f.length() : 0;
        if (c != null) for (File x : c) n += size(x);
        return n;
    }

    /** The site stand-in's connection: every http(s) host goes to ococ.site, keeping path and query. */
    static final class Local extends URLStreamHandler {
        static final HttpClient WEB = HttpClient.newHttpClient();

        @Override
        protected URLConnection openConnection(URL u) {
            return new HttpURLConnection(u) {
                byte[] body;

                @Override
                public void connect() throws IOException {
                    if (body != null) return;
                    try {
                        URI to = URI.create("http://" + System.getProperty("ococ.site") + u.getFile());
                        HttpResponse<byte[]> r = WEB.send(HttpRequest.newBuilder(to).build(), HttpResponse.BodyHandlers.ofByteArray());
                        responseCode = r.statusCode();
                        body = r.body();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }

                @Override
                public InputStream getInputStream() throws IOException {
                    connect();
                    if (responseCode >= 400) throw new FileNotFoundException(u.toString());
                    return new ByteArrayInputStream(body);
                }

                @Override
                public long getContentLengthLong() {
                    try {
                        connect();
                        return body.length;
                    } catch (IOException e) {
                        return -1;
                    }
                }

                @Override
                public void disconnect() {}

                @Override
                public boolean usingProxy() { return false; }
            };
        }
    }

    // ---- names and values ----
    public Object get(String n) {
        n = n.trim();
        if (n.startsWith("sss.")) return sss.get(n.substring(4));
        if (n.startsWith("ss.")) return page.act.ss.get(n.substring(3));
        if (n.equals("activity")) return page.act;
        return loc.get(n);
    }

    public void set(String n, Object v) {
        n = n.trim();
        if (n.startsWith("\"")) n = n.substring(1, n.length() - 1);
        if (n.equals("null")) return;
        if (n.startsWith("sss.")) sss.put(n.substring(4), v);
        else if (n.startsWith("ss.")) page.act.ss.put(n.substring(3), v);
        else loc.put(n, v);
    }

    /** An assigned value: a quoted literal is everything between the outer quotes; else an expression. */
    Object value(String s) {
        s = s.trim();
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? unescape(s.substring(1, s.length() - 1)) : ev(s, false);
    }

    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            char d = i + 1 < s.length() ? s.charAt(i + 1) : 0;
            if (c == '\\' && (d == 'n' || d == '"' || d == '\\')) {
                b.append(d == 'n' ? '\n' : d);
                i++;
            } else b.append(c);
        }
        return b.toString();
    }

    /** Splits arguments at the commas outside quotes and brackets. */
    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, from = 0;
        boolean q = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (q && c == '\\') i++;
            else if (c == '"') q = !q;
            else if (!q && c == '(') depth++;
            else if (!q && c == ')') depth--;
            else if (!q && depth == 0 && c == ',') {
                out.add(s.substring(from, i).trim());
                from = i + 1;
            }
        }
        if (!s.isBlank()) out.add(s.substring(from).trim());
        return out;
    }

    static List<Object> items(Object o) {
        List<Object> l = new ArrayList<>();
        if (o instanceof Object[]) l.addAll(Arrays.asList((Object[]) o));
        else if (o instanceof JSONArray) for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(((JSONArray) o).opt(i));
        return l;
    }

    static Object between(Object s, Object a, Object b) {
        if (s == null) return null;
        String t = str(s);
        int i = a == null ? 0 : t.indexOf(str(a));
        if (i < 0) return null;
        i += a == null ? 0 : str(a).length();
        int j = b == null ? t.length() : t.indexOf(str(b), i);
        return j < 0 ? null : t.substring(i, j);
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && !((Double) o).isInfinite() && !((Double) o).isNaN())
            return new java.math.BigDecimal((Double) o).stripTrailingZeros().toPlainString();
        return o.toString();
    }

    static Double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o instanceof String && !((String) o).isBlank() ? Double.valueOf(((String) o).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Number num(Object o) {
        Double d = dbl(o);
        return d == null ? 0 : d;
    }

    static boolean truth(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equals(o);
    }

    static Object arith(char op, Object x, Object y) {
        double a = num(x).doubleValue(), b = num(y).doubleValue();
        double r = op == '+' ? a + b : op == '-' ? a - b : a / b;
        return op != '/' && r == Math.rint(r) ? (Object) (long) r : (Object) r;
    }

    /** Runs r on the UI thread; a script thread waits for it, so the block sees the names as they are now. */
    static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void log(String where, Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        System.err.println("log: " + where + ": " + e);
    }

    // ---- expressions ----
    Object ev(String s, boolean numeric) {
        return new Expr(s.trim(), numeric).or();
    }

    final class Expr {
        final String s;
        final boolean numeric;
        int i;

        Expr(String s, boolean numeric) {
            this.s = s;
            this.numeric = numeric;
        }

        boolean eat(String op) {
            while (i < s.length() && s.charAt(i) == ' ') i++;
            if (!s.startsWith(op, i)) return false;
            i += op.length();
            return true;
        }

        Object or() {
            Object a = and();
            while (eat("||")) {
                Object b = and();
                a = truth(a) || truth(b);
            }
            return a;
        }

        Object and() {
            Object a = cmp();
            while (eat("&&")) {
                Object b = cmp();
                a = truth(a) && truth(b);
            }
            return a;
        }

        Object cmp() {
            Object a = add();
            for (String op : new String[] {"==", "!=", ">=", "<=", ">", "<", "?"}) {
                if (!eat(op)) continue;
                Object b = add();
                if (op.equals("?")) return a != null && b != null && str(a).contains(str(b));
                if (a == null || b == null) return op.equals("==") ? a == b : op.equals("!=") && a != b;
                Double x = dbl(a), y = dbl(b);
                int c = x != null && y != null ? Double.compare(x, y) : str(a).compareTo(str(b));
                return switch (op) {
                    case "==" -> c == 0;
                    case "!=" -> c != 0;
                    case ">=" -> c >= 0;
                    case "<=" -> c <= 0;
                    case ">" -> c > 0;
                    default -> c < 0;
                };
            }
            return a;
        }

        Object add() {
            Object a = mul();
            while (true) {
                if (eat("+")) {
                    Object b = mul();
                    a = numeric && dbl(a) != null && dbl(b) != null ? arith('+', a, b) : str(a) + str(b);
                } else if (eat("-")) a = arith('-', a, mul());
                else return a;
            }
        }

        Object mul() {
            Object a = un();
            while (eat("/")) a = arith('/', a, un());
            return a;
        }

        Object un() {
            if (eat("!")) return !truth(un());
            if (eat("(")) {
                Object a = or();
                eat(")");
                return a;
            }
            if (eat("\"")) {
                int j = i;
                while (s.charAt(j) != '"') j += s.charAt(j) == '\\' ? 2 : 1;
                String lit = unescape(s.substring(i, j));
                i = j + 1;
                return lit;
            }
            int j = i;
            if (j < s.length() && s.charAt(j) == '-') j++;
            while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || "_.$".indexOf(s.charAt(j)) >= 0)) j++;
            String w = s.substring(i, j);
            i = j;
            if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
            if (w.equals("null") || w.isEmpty()) return null;
            if (Character.isDigit(w.charAt(w.length() > 1 && w.charAt(0) == '-' ? 1 : 0)))
                return w.contains(".") ? (Object) Double.valueOf(w) : (Object) Long.valueOf(w);
            Matcher m = VIEW.matcher(w);
            if (m.matches() && !w.startsWith("ss")) {
                Page p = page.name.equals(m.group(1)) ? page : page.act.pages.get(m.group(1));
                return p == null ? null : p.root.findViewById(Integer.parseInt(m.group(2)));
            }
            return get(w);
        }
    }
}
