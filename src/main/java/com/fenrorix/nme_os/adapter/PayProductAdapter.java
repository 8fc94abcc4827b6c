/*
 * Binds PayProduct entries into ProductViewHolder rows. The product's activity flag decides how
 * its price is shown. Its product type decides whether a poster image is loaded or the extra
 * layout view is shown.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.PayProduct;

import java.util.List;

public class PayProductAdapter extends ClickableAdapter {

    private Context context;
    private List<PayProduct> products;

    public PayProductAdapter(List<PayProduct> products, Context context) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        PayProduct product = products.get(position);
        int ifactiviting = product.getIfactiviting();
        Log.d("mark", "onBindViewHolder: "+ifactiviting);

        // Flag -1 hides the original-price view and shows the regular price. Flag 1 shows the
        // regular price in the original-price view and the activity price as the main price. Other
        // values change neither price view.
        if (ifactiviting==-1){/*无活动*/
            productHolder.originalPrice.setVisibility(View.GONE);
            productHolder.priceView.setText("￥"+product.getPrice());
        }else if (ifactiviting==1){/*有活动*/
            productHolder.originalPrice.setVisibility(View.VISIBLE);
            productHolder.originalPrice.setPrice(product.getPrice());
            productHolder.priceView.setText("￥"+product.getActivityprice());
        }
        // Products of type "tc" show the layout view and load no poster image.
        if ("tc".equals(product.getProduct_type())) {
            productHolder.layout.setVisibility(View.VISIBLE);
        } else {
            productHolder.layout.setVisibility(View.GONE);
            // The poster is made to fill its parent, using RelativeLayout params, before its image
            // URL is loaded.
            productHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            productHolder.poster.setImageURI(Uri.parse(product.getImageUrl()));
        }
        // Validity is shown in days, so 30 becomes "30天". The title view gets the introduction,
        // and the date view gets the product title.
        productHolder.subtitleView.setText(product.getValidity() + "天");
        productHolder.titleView.setText(product.getIntroduce());
        productHolder.dateView.setText(product.getTitle());
    }

    public ClickableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(this,LayoutInflater.from(context).inflate(R.layout.pay_single_product_item,parent,false));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
