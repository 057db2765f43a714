/*
 * Base for the Robolectric tests. Each test gets its own temporary folder, and its path is passed
 * to the app through system properties together with the address of a site server started once per
 * class. boot starts the phone driver and returns its first screen dump. The other helpers read
 * pages, views and files from that run.
 */
package com.fenravio.ococ;

import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stand.Phone;
import stand.Site;

/** Boots the app on the phone stand-in with its own storage folder, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
    /**
     * Started once when the class loads and shared by every test; tests needing other content set
     * ococ.site again after setUp.
     */
    static final String SITE = Site.start();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    Phone p;

    @Before
    public void setUp() {
        // Reset before each test so that a site address changed by an earlier test does not carry
        // over.
        System.setProperty("ococ.site", SITE);
        System.setProperty("ococ.storage", dir.getRoot().getPath());
    }

    String boot() {
        p = Phone.boot();
        return p.screen();
    }

    String page() {
        return p.top().page.name;
    }

    String text(String id) {
        return ((TextView) p.find(id)).getText().toString();
    }

    File file(String path) {
        return new File(dir.getRoot(), path);
    }

    static String read(File f) throws Exception {
        return Files.readString(f.toPath());
    }

    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), text);
    }

    /** A site stand-in serving the catalogue with its update line changed. */
    static String site(String update) throws Exception {
        File c = File.createTempFile("catalogue", ".txt");
        // Copies the stock catalogue with each line from update| to its end replaced, for example
        // by "update|5|新功能|3KB", and serves the copy from a new server.
        write(c, read(new File("stubs/stand/catalogue.txt")).replaceAll("update\\|[^\\n]*", update));
        return Site.start(c.getPath());
    }
}
