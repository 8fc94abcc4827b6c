/*
 * Shows a two-button dialog and hands each press to the PaymentCallback given at construction,
 * along with the dialog and a choice of 0 for positive or 1 for negative. The dialog never
 * dismisses itself on a press; the callback decides what happens next.
 */
package com.fenrorix.nme_os.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenrorix.nme_os.R;

public class CollectionDialog extends Dialog {
	private Context context;
	PaymentCallback callback;
	CollectionDialog self;

	public CollectionDialog(Context context, PaymentCallback callback) {
		super(context, 2131493283);
		this.context = context;
		this.callback = callback;
		self = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the back key cancel the dialog without calling the callback.
		setCancelable(true);
		View view = View.inflate(context, 2130968643, null);
		view.findViewById(R.id.positivebtn).setOnClickListener(
				new PositiveClickListener(this));
		view.findViewById(R.id.negativebtn).setOnClickListener(
				new NegativeClickListener(this));
		setContentView(view);
	}

}
