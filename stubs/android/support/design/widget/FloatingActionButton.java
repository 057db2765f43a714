// Stand-in for the design library's FloatingActionButton: a framework image button.
package android.support.design.widget;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context c) {
        super(c);
    }
}
