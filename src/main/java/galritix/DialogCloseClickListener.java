/*
 * Close handler for a dialog view. It hides the dialog's content layout, then forwards the click
 * to the dialog's own close listener if one is set.
 */
package galritix;

import android.view.View;

import com.de.aligame.core.ui.view.BdPayCommonDialogView;

public class DialogCloseClickListener implements View.OnClickListener {

    final BdPayCommonDialogView dialog;

    public DialogCloseClickListener(BdPayCommonDialogView dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        BdPayCommonDialogView.getContentLayout(dialog).setVisibility(View.GONE);
        if (BdPayCommonDialogView.getCloseClickListener(dialog) != null) {
            BdPayCommonDialogView.getCloseClickListener(dialog).onClick(v);
        }
    }
}
