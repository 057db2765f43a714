// Stand-in for the host runtime's page Activity: shows one page file (the launcher opens mian.iyu) and fires its page events.
package com.iapp.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PageActivity extends Activity {
    /** Names with "ss." live here, one map per Activity. */
    public final Map<String, Object> ss = Collections.synchronizedMap(new HashMap<>());
    /** Pages loaded in this Activity by name, the latest instance of each. */
    public final Map<String, Page> pages = new HashMap<>();
    public Page page;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        String name = getIntent().getStringExtra("page");
        page = new Page(this, name == null ? "mian.iyu" : name);
        setContentView(page.root);
        page.fire("loading", null, null);
        new Handler(getMainLooper()).post(() -> page.fire("loaded", null, null));
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent e) {
        return page.fire("key", null, code);
    }

    @Override
    protected void onStop() {
        super.onStop();
        page.fire("stop", null, null);
    }

    @Override
    protected void onDestroy() {
        page.fire("destroy", null, null);
        super.onDestroy();
    }
}
