/*
 * View holder for one PayActivityAdapter row. It looks up the price, poster, text and two
 * alternative layout views once from the inflated item, so binding only needs field access. Click,
 * long-click and focus events are forwarded by ClickableViewHolder to the listeners set on the
 * adapter.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.view.OriginalPriceView;

class ActPayViewHolder extends ClickableViewHolder {
    final PayActivityAdapter payAdapter;
    OriginalPriceView priceView;
    SimpleDraweeView image;
    TextView intro, activityPrice, deadline, name;
    RelativeLayout discountLayout, normalLayout;

    public ActPayViewHolder(PayActivityAdapter adapter, View view) {
        super(adapter, view);
        this.payAdapter = adapter;
        priceView = (OriginalPriceView) view.findViewById(R.id.activity_pay_price);
        image = (SimpleDraweeView) view.findViewById(R.id.catory_list_poster);
        intro = (TextView) view.findViewById(R.id.activity_pay_introduce);
        activityPrice = (TextView) view.findViewById(R.id.actpay_acitvity_price_tv);
        deadline = (TextView)view.findViewById(R.id.activity_pay_deadline);
        name = (TextView) view.findViewById(R.id.title);
        // PayActivityAdapter shows only one of these two layouts at a time, switching them by
        // content type.
        discountLayout = (RelativeLayout) view.findViewById(R.id.actpay_discount_layout);
        normalLayout = (RelativeLayout) view.findViewById(R.id.actpay_normal_layout);
    }
}
