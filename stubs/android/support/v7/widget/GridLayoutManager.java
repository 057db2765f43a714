// Stand-in for the support library's GridLayoutManager: only the column count.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context c, int span) {
        this.span = span;
    }
}
