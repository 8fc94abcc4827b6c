/*
 * Choice listener that closes the host screen. PayUtils.buildErrorDialog attaches it to the "我知道了"
 * option, and a context that is not an Activity is left untouched.
 */
package galritix;

import android.app.Activity;
import android.content.Context;

final class FinishActivityListener implements PayChoiceListener {
    final Context context;

    FinishActivityListener(Context context2) {
        this.context = context2;
    }

    @Override
    public void onChoose(String event) {
        if (this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }
    }
}
