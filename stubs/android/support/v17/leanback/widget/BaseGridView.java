/*
 * Stand-in for leanback's BaseGridView (leanback is not served for this build): a RecyclerView on
 * a GridLayoutManager, with leanback's gaps between items (horizontal and vertical margin).
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseGridView extends RecyclerView {

    private int horizontalMargin;
    private int verticalMargin;
    private int selectedPosition;

    BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 1, orientation, false));
        // As in leanback, focus goes to the items rather than to the grid itself.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Every item, the last one included, gets the gap on its right and bottom;
                // leanback puts it only between items.
                outRect.set(0, 0, horizontalMargin, verticalMargin);
            }
        });
    }

    void setSpanCount(int count) {
        ((GridLayoutManager) getLayoutManager()).setSpanCount(count);
    }

    public void setHorizontalMargin(int margin) {
        horizontalMargin = margin;
        invalidateItemDecorations();
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
        invalidateItemDecorations();
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    /**
     * Scrolls to the item at this position; the education list selects its first category. As in
     * leanback, a grid that holds focus passes it to that item.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scrollToPosition(position);
        post(() -> {
            if (hasFocus()) {
                requestFocus();
            }
        });
    }

    /** As in leanback, a grid that takes focus passes it to its selected item. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = getLayoutManager().findViewByPosition(selectedPosition);
        return selected != null && selected.requestFocus(direction, previouslyFocusedRect)
                || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
