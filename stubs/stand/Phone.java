// Stand-in for the phone: boots the app under Robolectric, prints the page shown once its background work has settled,
// and takes typed lines: tap ID|TEXT, type ID TEXT, key CODE, pull ID, back, fn MODULE.FUNCTION(ARGS), quit.
package stand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Aid_javaCode;
import com.iapp.app.PageActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public final List<ActivityController<PageActivity>> stack = new ArrayList<>();
    final Set<PageActivity> paused = new HashSet<>();
    final StringBuilder out = new StringBuilder();
    int toasts;
    View typed;

    public static void main(String[] args) {
        System.setProperty("ococ.site", Site.start());
        if (System.getProperty("ococ.storage") == null) System.setProperty("ococ.storage", "storage");
        JUnitCore.runClasses(Phone.class).getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void session() throws Exception {
        Phone p = boot();
        System.out.println(p.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; (l = in.readLine()) != null && !l.trim().equals("quit") && !p.stack.isEmpty(); ) {
            if (l.isBlank()) continue;
            System.out.println("> " + l.trim());
            try {
                System.out.println(p.run(l.trim()));
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** Starts the app afresh (as a new process: no names left from an earlier run) at its launcher page. */
    public static Phone boot() {
        Aid_YuCodeX.sss.clear();
        Aid_javaCode.ss_dim = null;
        Phone p = new Phone();
        p.stack.add(Robolectric.buildActivity(PageActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        p.settle();
        return p;
    }

    public PageActivity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs one typed line and gives back the screen after it. */
    public String run(String line) {
        String[] w = line.split(" ", 3);
        PageActivity a = top();
        switch (w[0]) {
            case "tap": find(line.substring(4).trim()).performClick(); break;
            case "type":
                typed = find(w[1]);
                typed.requestFocus();
                ((TextView) typed).setText(w.length > 2 ? w[2] : "");
                break;
            case "key": {
                int code = Integer.parseInt(w[1]);
                KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN, code);
                View f = a.getCurrentFocus() != null ? a.getCurrentFocus() : typed != null && typed.isShown() ? typed : null;
                // Only an ACTION_DOWN event is sent, with no matching ACTION_UP, whereas a real
                // key press on Android delivers a down event followed by an up event.
                if (f == null || !f.dispatchKeyEvent(e)) a.onKeyDown(code, e);
                break;
            }
            case "back":
                if (!a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) a.finish();
                break;
            case "pull": {
                View v = find(w[1]);
                // A swipe here is exactly three touch events (down at y 10, one move to y 300, up
                // at y 300), where a real finger drag on Android delivers a stream of many move
                // events, so views that track speed or need several moves may react differently.
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 300, 0));
                break;
            }
            case "fn": new Aid_YuCodeX(a.page).function(line.substring(3)); break;
            default: return "commands: tap ID|TEXT, type ID TEXT, key CODE, pull ID, back, fn MODULE.FUNCTION(ARGS), quit";
        }
        // Each command waits here for the main looper and the script threads to go quiet before
        // the next line is read, while a real phone takes touches even as background work is still
        // running.
        settle();
        return screen();
    }

    /** The first shown view with this id, or the tappable view holding this text; in the dialog when one shows. */
    public View find(String key) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : top().findViewById(android.R.id.content);
        View v = find(root, key);
        if (v == null) throw new IllegalArgumentException("nothing shown is " + key);
        while (!key.matches("\\d+") && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.matches("\\d+") ? v.getId() == Integer.parseInt(key) : v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = find(((ViewGroup) v).getChildAt(i), key);
            if (c != null) return c;
        }
        return null;
    }

    /** Runs the main looper and waits for script threads until nothing is left to do, following pages that open and close. */
    public void settle() {
        for (int n = 0; n < 3000; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            if (!moved && Aid_YuCodeX.busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            if (!moved) sleep();
        }
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    boolean follow() {
        Application app = RuntimeEnvironment.getApplication();
        boolean moved = false;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; moved = true) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())
                    && i.getComponent().getClassName().equals(PageActivity.class.getName())) {
                ActivityController<PageActivity> prev = stack.get(stack.size() - 1);
                // The covered page is only paused and never stopped, so its onStop and its stop
                // event do not run, whereas Android stops an Activity once another one covers it
                // fully; it is resumed from pause when the page above it finishes.
                if (paused.add(prev.get())) prev.pause();
                stack.add(Robolectric.buildActivity(PageActivity.class, i).setup());
            } else {
                Intent in = i.getParcelableExtra(Intent.EXTRA_INTENT);
                // Intents for anything other than PageActivity are only written out as text for
                // the next screen and never started, unlike a device, which would open the other
                // app or show a chooser.
                out.append("intent: ").append(in == null ? i.toUri(0) : "chooser " + i.getStringExtra(Intent.EXTRA_TITLE) + " " + android.net.Uri.decode(in.toUri(0))).append('\n');
            }
        }
        for (ActivityController<PageActivity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            out.append(page(c.get()));
            if (!paused.remove(c.get())) c.pause();
            c.stop().destroy();
            stack.remove(c);
            moved = true;
            if (!stack.isEmpty() && paused.remove(top())) stack.get(stack.size() - 1).resume();
        }
        return moved;
    }

    /** The page shown: ids, kinds, texts, colours, pictures, visibility; then the dialog, toasts and other intents. */
    public String screen() {
        StringBuilder b = new StringBuilder(out);
        out.setLength(0);
        if (stack.isEmpty()) return b.append("(app closed)").toString();
        b.append(page(top()));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) print(d.getWindow().getDecorView(), 1, b.append("dialog:\n"));
        List<Toast> l = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < l.size(); toasts++) b.append("toast: ").append(text(l.get(toasts))).append('\n');
        return b.toString();
    }

    static String page(PageActivity a) {
        StringBuilder b = new StringBuilder("== ").append(a.page.name).append(String.format(" status=#%08x%n", a.getWindow().getStatusBarColor()));
        print(a.findViewById(android.R.id.content), 0, b);
        return b.toString();
    }

    static String text(Toast t) {
        try {
            Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object s = f.get(Shadow.extract(t));
            return s != null ? s.toString() : ((TextView) t.getView()).getText().toString();
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    static void print(View v, int depth, StringBuilder b) {
        int id = v.getId();
        String txt = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        boolean show = id > 0 && id < 0x01000000 || !txt.isEmpty() || v.getContentDescription() != null;
        if (show) {
            b.append("  ".repeat(depth)).append(id > 0 && id < 0x01000000 ? id + " " : "").append(v.getClass().getSimpleName());
            if (v.getVisibility() != View.VISIBLE) {
                b.append(" gone\n");
                return;
            }
            if (!txt.isEmpty()) b.append(" \"").append(txt.replace("\n", "\\n")).append('"');
            if (v instanceof TextView) b.append(String.format(" fg=#%08x", ((TextView) v).getCurrentTextColor()));
            if (v.getBackground() instanceof ColorDrawable) b.append(String.format(" bg=#%08x", ((ColorDrawable) v.getBackground()).getColor()));
            if (v instanceof ImageView && v.getTag(0x7f0f0001) != null) b.append(" src=").append(v.getTag(0x7f0f0001));
            if (v instanceof ImageView && ((ImageView) v).getColorFilter() instanceof PorterDuffColorFilter)
                b.append(String.format(" tint=#%08x", ((PorterDuffColorFilter) ((ImageView) v).getColorFilter()).getColor()));
            if (v.getContentDescription() != null) b.append(" [").append(v.getContentDescription()).append(']');
            b.append('\n');
        } else if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            print(((ViewGroup) v).getChildAt(i), show ? depth + 1 : depth, b);
    }
}
