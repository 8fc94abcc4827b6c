/*
 * Binds a list of ShoppingRecord entries into rows of shopping_record_item, with a
 * ShoppingRecordViewHolder holding each row's views.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.activity.ShoppingRecordActivity;
import com.fenrorix.nme_os.bean.ShoppingRecord;

import java.util.List;

public class ShoppingRecordAdapter extends ClickableAdapter {

    private Context context;
    private List<ShoppingRecord> records;

    public ShoppingRecordAdapter(ShoppingRecordActivity context, List<ShoppingRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself. The parent is still passed
        // so its layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_record_item, parent, false);
        return new ShoppingRecordViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ShoppingRecordViewHolder shoppingRecordViewHolder = (ShoppingRecordViewHolder) holder;
        ShoppingRecord record = records.get(position);
        shoppingRecordViewHolder.numberView.setText(record.getNo());
        shoppingRecordViewHolder.nameView.setText(record.getName());
        // Prices get a yuan sign prefix, so a price of 30 shows as ￥30.
        shoppingRecordViewHolder.priceView.setText("￥" + record.getPrice());
        shoppingRecordViewHolder.timeView.setText(record.getTime());
        // Adding the period value to an empty string turns it into text before setText.
        shoppingRecordViewHolder.periodView.setText("" + record.getPeriodDate());
    }

    @Override
    public int getItemCount() {
        // The count follows the list given at construction.
        return records.size();
    }
}
