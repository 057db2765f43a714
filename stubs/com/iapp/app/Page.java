// Stand-in for the host runtime's page loader: builds the views of asset NAME.iyu and binds their events to the
// methods of page class NAME under IConfig.packageName(). Format: an optional line "on EVENT=Method ...", then one
// view a line, "Type id attr=value ... [gone]", indented one space a level.
package com.iapp.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenravio.ococ.IConfig;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Page {
    public final PageActivity act;
    public final String name;
    public View root;
    final Map<String, String> events = new HashMap<>();

    public Page(PageActivity act, String file) {
        this.act = act;
        name = file.substring(0, file.lastIndexOf('.'));
        List<View> stack = new ArrayList<>();
        try (InputStream in = act.getAssets().open(file)) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.isBlank()) continue;
                String[] w = line.trim().split(" ");
                if (w[0].equals("on")) {
                    for (int i = 1; i < w.length; i++) events.put(w[i].split("=")[0], w[i].split("=")[1]);
                    continue;
                }
                int depth = line.length() - line.stripLeading().length();
                View v = build(w);
                while (stack.size() > depth) stack.remove(stack.size() - 1);
                if (depth == 0) root = v;
                else ((ViewGroup) stack.get(depth - 1)).addView(v);
                stack.add(v);
            }
        } catch (Exception e) {
            throw new RuntimeException("page " + file, e);
        }
        act.pages.put(name, this);
    }

    private View build(String[] w) throws Exception {
        String type = w[0].contains(".") ? w[0] : "android.widget." + w[0];
        View v = (View) Class.forName(type).getConstructor(Context.class).newInstance(act);
        if (v instanceof LinearLayout) ((LinearLayout) v).setOrientation(LinearLayout.VERTICAL);
        v.setId(Integer.parseInt(w[1]));
        for (int i = 2; i < w.length; i++) {
            String k = w[i].split("=")[0], m = w[i].substring(k.length() + (w[i].contains("=") ? 1 : 0));
            if (k.equals("gone")) v.setVisibility(View.GONE);
            else if (k.equals("text")) ((TextView) v).setText(m);
            else if (k.equals("click")) v.setOnClickListener(x -> call(m, x, null));
            else if (k.equals("key")) v.setOnKeyListener((x, c, e) -> {
                if (e.getAction() == 0) call(m, x, c);
                return true;
            });
            else if (k.equals("change")) ((TextView) v).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
                public void onTextChanged(CharSequence s, int a, int b, int c) { call(m, v, null); }
                public void afterTextChanged(Editable s) {}
            });
        }
        return v;
    }

    /** Fires a page event bound in the page file; false when the page binds none. */
    public boolean fire(String event, View v, Integer key) {
        String m = events.get(event);
        if (m != null) call(m, v, key);
        return m != null;
    }

    /** Runs method m of the page class with a fresh scope; a page with no class has no events. */
    public void call(String m, View v, Integer key) {
        Class<?> c;
        try {
            c = Class.forName(IConfig.packageName() + "." + name);
        } catch (ClassNotFoundException e) {
            return;
        }
        Aid_YuCodeX u = new Aid_YuCodeX(this);
        u.set("st_vW", v);
        u.set("st_kC", key);
        try {
            c.getMethod(m, Aid_YuCodeX.class).invoke(c.getDeclaredConstructor().newInstance(), u);
        } catch (Exception e) {
            Aid_YuCodeX.log(name + "." + m, e);
        }
    }

    /** A bare id: this page's view first, then any view of the Activity. */
    public View find(int id) {
        View v = root.findViewById(id);
        return v != null ? v : act.findViewById(id);
    }
}
