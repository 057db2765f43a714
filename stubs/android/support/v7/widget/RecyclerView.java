// Stand-in for the support library's RecyclerView: a framework grid whose column count comes from its layout manager.
package android.support.v7.widget;

import android.content.Context;
import android.widget.GridLayout;

public class RecyclerView extends GridLayout {
    public RecyclerView(Context c) {
        super(c);
    }

    public void setLayoutManager(LayoutManager m) {
        setColumnCount(m.span);
    }

    public abstract static class LayoutManager {
        int span = 1;
    }
}
