/*
 * Holds the verification-code view for a ConsumeFlowListener and declares no methods of its own.
 */
package galritix;

import com.de.aligame.core.ui.view.VerificationCodeView;

public class VerificationCodeCallback implements ConsumeFlowListener {

    final VerificationCodeView view;

    public VerificationCodeCallback(VerificationCodeView view1) {
        view = view1;
    }
}
