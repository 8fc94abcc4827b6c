/*
 * Selection listener for the keypad grid. It copies the selection state onto the item view passed
 * in, and ignores calls that have a null view or an empty parent.
 */
package galritix;

import android.view.View;
import android.view.ViewGroup;

import com.de.aligame.core.ui.view.SelectionListener;
import com.de.aligame.core.ui.view.VerificationCodeView;

public class KeyGridSelectListener implements SelectionListener {

    final VerificationCodeView view;

    public KeyGridSelectListener(VerificationCodeView view1) {
        view = view1;
    }

    @Override
    public void onItemSelectionChanged(View view, int position, boolean selected, ViewGroup parent) {
        if (view != null && parent.getChildCount() != 0) {
            view.setSelected(selected);
        }
    }
}
