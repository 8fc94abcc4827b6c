/*
 * Stand-in for leanback's HorizontalGridView (leanback is not served for this build): a grid that
 * scrolls horizontally in a given number of rows, on BaseGridView.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, HORIZONTAL);
    }

    public void setNumRows(int numRows) {
        setSpanCount(numRows);
    }
}
