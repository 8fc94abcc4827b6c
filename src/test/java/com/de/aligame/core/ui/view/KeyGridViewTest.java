/*
 * Lays out a grid of three keys, touches the middle one and checks that the grid records position
 * 1 as selected although no item listener was ever set.
 */
package com.de.aligame.core.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyGridViewTest {
    @Test
    public void aTouchSelectsTheKeyUnderItWithNoListenerSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyGridView grid = new KeyGridView(activity, null);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"1", "2", "3"}));
        activity.setContentView(grid);
        // Three items in three columns make a single row, so child 1 is the middle key.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 100);
        Rect key = new Rect();
        grid.getChildAt(1).getGlobalVisibleRect(key);

        // Only an ACTION_UP is sent, at the centre of that key's visible rectangle; the grid must
        // resolve that point to position 1.
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, key.centerX(), key.centerY(), 0));
        assertEquals(1, grid.selectedPosition);
    }
}
