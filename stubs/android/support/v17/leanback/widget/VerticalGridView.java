/*
 * Stand-in for leanback's VerticalGridView (leanback is not served for this build): a grid that
 * scrolls vertically in a given number of columns, on BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        setSpanCount(numColumns);
    }
}
