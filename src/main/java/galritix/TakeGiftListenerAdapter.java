/*
 * Adapts a record-status callback to the gift listener. The checked boolean goes to
 * onTakeGiftListSuccess. Auth expiry and errors both go to onTakeGiftListError, as a fixed text or
 * the service message, and the error code is dropped. The listener is not null-checked, so it must
 * be non-null.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.api.Listeners$ITakeGiftListener;
import com.de.aligame.core.tv.top.TopServiceAccessor$RecordStatusCallback;

final class TakeGiftListenerAdapter implements TopServiceAccessor$RecordStatusCallback {

    final Listeners$ITakeGiftListener listener;

    TakeGiftListenerAdapter(Listeners$ITakeGiftListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthExpire() {
        listener.onTakeGiftListError("AuthExpire");
    }

    @Override
    public void onError(String code, String message) {
        listener.onTakeGiftListError(message);
    }

    @Override
    public void onRecordChecked(boolean result) {
        listener.onTakeGiftListSuccess(result);
    }
}
