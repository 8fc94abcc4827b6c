/*
 * Checks, under Robolectric with a plain Application, where an AliViewDoubleTitle that has only a
 * title value places its first two children after an exact 400 by 300 measure and layout.
 */
package com.yunos.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliViewDoubleTitleTest {
    @Test
    public void laysOutTitleBelowItsMarginAndSubtitleOverTheWholeWidth() {
        AliViewDoubleTitle title = new AliViewDoubleTitle(RuntimeEnvironment.getApplication());
        title.setTitleValue("Lesson");
        // Both specs are EXACTLY, so the view cannot choose its own size, and the layout call
        // right after gives it the same 400 by 300 bounds.
        title.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        title.layout(0, 0, 400, 300);

        View titleView = title.getChildAt(0);
        assertEquals(30, titleView.getTop());
        assertEquals(120, titleView.getHeight());
        assertEquals(400, titleView.getWidth());
        View subTitleView = title.getChildAt(1);
        assertEquals(0, subTitleView.getTop());
        assertEquals(400, subTitleView.getWidth());
        // Only the title value was set, yet the second child is still expected to span all 400
        // pixels while INVISIBLE, since INVISIBLE, unlike GONE, keeps a view in layout.
        assertEquals(View.INVISIBLE, subTitleView.getVisibility());
    }
}
