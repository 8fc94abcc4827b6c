/*
 * Caches the five text views of one shopping record row by id. ShoppingRecordAdapter can then set
 * the order number, name, price, time and period without repeated lookups. Each id must exist in
 * the row layout.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenrorix.nme_os.R;

class ShoppingRecordViewHolder extends ClickableViewHolder {
    final ShoppingRecordAdapter parentAdapter;
    TextView nameView, numberView, priceView, timeView, periodView;

    public ShoppingRecordViewHolder(ShoppingRecordAdapter adapter, View itemView) {
        super(adapter, itemView);
        parentAdapter = adapter;
       nameView= (TextView) itemView.findViewById(R.id.record_prod_name);
        numberView= (TextView) itemView.findViewById(R.id.record_order_number);
        priceView= (TextView) itemView.findViewById(R.id.tv_price);
        timeView= (TextView) itemView.findViewById(R.id.record_time);
        periodView= (TextView) itemView.findViewById(R.id.record_period);
    }
}
