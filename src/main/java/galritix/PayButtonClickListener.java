/*
 * Forwards a click on a pay button to the option's callback, passing the option's type.
 */
package galritix;

import android.view.View;

import com.taobao.api.internal.util.a_2;

class PayButtonClickListener
		implements View.OnClickListener {

	final PayButtonBinder binder;


	PayButtonClickListener(PayButtonBinder binder) {
		this.binder = binder;
	}


	public void onClick(View view) {
		a_2.b("mPayButton::onClick");
		// The callback is read from the item on every click, so one set after bind is still used;
		// if it is null, nothing happens.
		this.binder.callback = this.binder.item.callback;
		if (this.binder.callback != null) {
			this.binder.callback.onChoose(this.binder.item.type);
		}
	}
}
