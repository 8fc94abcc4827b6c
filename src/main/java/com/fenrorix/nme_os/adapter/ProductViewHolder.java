/*
 * Holds the views of one pay product item, looked up once by id from the item view so the adapter
 * can bind without searching again. The item layout must contain each id, or that field stays
 * null. original_price must be an OriginalPriceView, or the cast fails. parentAdapter keeps the
 * owning PayProductAdapter.
 */
package com.fenrorix.nme_os.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.view.OriginalPriceView;

class ProductViewHolder extends ClickableViewHolder {
    final PayProductAdapter parentAdapter;
    SimpleDraweeView poster;
    TextView titleView, priceView, subtitleView, dateView;
    RelativeLayout layout;
    OriginalPriceView originalPrice;

    public ProductViewHolder(PayProductAdapter adapter, View itemView) {
        super(adapter, itemView);
        parentAdapter = adapter;
        layout = (RelativeLayout) itemView.findViewById(R.id.pay_product_layout);
        poster = (SimpleDraweeView) itemView.findViewById(R.id.iv_grid_item);
        titleView = (TextView) itemView.findViewById(R.id.tv_package);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_content);
        dateView = (TextView) itemView.findViewById(R.id.date_tip);
        originalPrice = (OriginalPriceView) itemView.findViewById(R.id.original_price);

    }
}
