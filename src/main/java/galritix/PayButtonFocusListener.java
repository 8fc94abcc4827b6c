/*
 * Switches a pay button's background and label colours between focus and normal variants as focus
 * changes. The colours are looked up by resource name through the global context on every change,
 * not through the binder's context.
 */
package galritix;

import android.view.View;
import android.widget.TextView;

import com.de.aligame.core.mc.global.McConfig;

class PayButtonFocusListener
		implements View.OnFocusChangeListener {

	final PayButtonBinder binder;
	/**
	 * The text view found in bind; it is used without a null check.
	 */
	final TextView label;


	PayButtonFocusListener(PayButtonBinder binder, TextView label) {
		this.binder = binder;
		this.label = label;
	}


	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// Focus gets the focus background and text colours; losing focus restores the normal
			// pair below.
			this.binder.button.setBackgroundColor(
					McConfig.getGlobalContext().getResources().getColor(
									ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_bg_color_focus")));

			this.label.setTextColor(
					McConfig.getGlobalContext().getResources().getColor(
									ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_txt_color_focus")));
		} else {
			this.binder.button.setBackgroundColor(
					McConfig.getGlobalContext().getResources().getColor(
									ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_bg_color_normal")));

			this.label.setTextColor(
					McConfig.getGlobalContext().getResources().getColor(
									ResourceUtils.findColor(McConfig.getGlobalContext(), "ali_de_bd_pay_btn_txt_color_normal")));
		}
	}
}
