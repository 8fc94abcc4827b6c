package com.fenrorix.nme_os.dialog;

/**
 * The dialog is passed along so the handler can decide whether to dismiss it.
 */
public interface PaymentCallback {

	// choice: 0 for the positive button, 1 for the negative button
	void onChoose(CollectionDialog self,int choice);
	
}
