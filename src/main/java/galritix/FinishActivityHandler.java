/*
 * Choice listener that finishes the Activity hosting the given view, whatever option is chosen.
 * The view's context must be an Activity.
 */
package galritix;

import android.app.Activity;

import com.de.aligame.core.ui.view.BdPayCommonView;

public class FinishActivityHandler implements PayChoiceListener {

    final BdPayCommonView view;

    public FinishActivityHandler(BdPayCommonView view1) {
        view = view1;
    }

    @Override
    public void onChoose(String sel) {
        Activity activity = (Activity) view.getContext();
        activity.finish();
    }
}
