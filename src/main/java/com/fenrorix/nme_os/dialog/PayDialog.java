/*
 * Shows an order summary with product, order number, validity in days and price, and closes when
 * OK is pressed. The view is inflated in the constructor, so setProductInfo can fill the text
 * fields before the dialog is shown.
 */
package com.fenrorix.nme_os.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;

public class PayDialog extends Dialog implements View.OnClickListener {
	

	public PayDialog(Context context) {
		super(context, 2131493283);
		View view = View.inflate(context, 2130968719, null);
		setContentView(view);
		productText = (TextView) view.findViewById(R.id.order_product);
		view.findViewById(R.id.ok_btn).setOnClickListener(this);
		priceText = (TextView) view.findViewById(R.id.order_price);
		orderText = (TextView) view.findViewById(R.id.order_no);
		validityText = (TextView) view.findViewById(R.id.order_date);
	}

	private TextView priceText;
	private TextView orderText;
	private TextView validityText;
	private TextView productText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	/**
	 * Puts a label before each value and adds a day unit to validity and a yuan unit to price; a
	 * null argument shows as the text null.
	 */
	public void setProductInfo(String product, String validity, 
			String order, 
			String price){
		productText.setText("产品："+product);
		orderText.setText("订单："+order);
		validityText.setText("有效期："+validity+"天");
		priceText.setText("价格："+price+"元");
	}

	@Override
	public void onClick(View v) {
		// Dismisses only while the dialog is showing, so a repeated click does nothing.
		if(isShowing()){
			dismiss();
		}
	}

}
