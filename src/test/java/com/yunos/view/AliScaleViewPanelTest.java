/*
 * Puts an AliScaleViewPanel beside a plain focusable view and checks that focus changes reach its
 * listener and start a new animation each way, and that a click reaches the listener set through
 * setOnclickListener.
 */
package com.yunos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliScaleViewPanelTest {
    private static AliScaleViewPanel panelOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The plain view comes first and is focusable, so focus has somewhere to go when it leaves
        // the panel.
        root.addView(new View(activity), new ViewGroup.LayoutParams(50, 50));
        root.getChildAt(0).setFocusable(true);
        AliScaleViewPanel panel = new AliScaleViewPanel(activity, null);
        root.addView(panel, new ViewGroup.LayoutParams(200, 100));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 300);
        return panel;
    }

    @Test
    public void focusReachesTheListenerAndZoomsThePanelInAndOut() {
        AliScaleViewPanel panel = panelOnScreen();
        List<Boolean> focus = new ArrayList<>();
        panel.setOnFocusChangeListener((view, hasFocus) -> focus.add(hasFocus));

        panel.requestFocus();
        // Gaining focus must start an animation on the panel.
        Animation zoomIn = panel.getAnimation();
        assertNotNull(zoomIn);
        ((ViewGroup) panel.getParent()).getChildAt(0).requestFocus();
        assertNotNull(panel.getAnimation());
        // Losing focus starts a different animation object, which replaces the one started on
        // focus.
        assertNotSame(zoomIn, panel.getAnimation());
        // The listener set on the panel still receives both changes, true then false.
        assertEquals(List.of(true, false), focus);
    }

    @Test
    public void aClickReachesTheListenerSetThroughTheSetter() {
        AliScaleViewPanel panel = panelOnScreen();
        List<View> clicked = new ArrayList<>();
        // A click must reach the listener given to this setter, with the panel itself as its view.
        panel.setOnclickListener(clicked::add);

        panel.performClick();
        assertEquals(List.of(panel), clicked);
    }
}
