/*
 * Callback for dialog button presses, receiving the dialog and the pressed view's id.
 */
package galritix;

import android.app.Dialog;

public interface DialogClickListener {
	public void onDialogButtonClick(Dialog dialog, int buttonId);
}
