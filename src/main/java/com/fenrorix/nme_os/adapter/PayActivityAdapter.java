/*
 * Binds paid activity entries into ActPayViewHolder rows. Each entry's content type decides
 * between a discount layout and a normal layout with a poster. Every entry also fills in its
 * price, activity price, introduction, name and deadline.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.ActPayBean;

import java.util.List;

public class PayActivityAdapter extends ClickableAdapter {

    private Context context;
    private List<ActPayBean.DataBean> items;

    public PayActivityAdapter(List<ActPayBean.DataBean> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ActPayViewHolder viewHolder= (ActPayViewHolder) holder;
        ActPayBean.DataBean data = items.get(position);
        String contenttype = data.getContenttype();
        // Both layouts are reset to the default on every bind, because a recycled holder keeps the
        // visibility set for its previous entry.
        viewHolder.discountLayout.setVisibility(View.INVISIBLE);
        viewHolder.normalLayout.setVisibility(View.VISIBLE);
        // Content type "1" shows the discount layout instead. Type "2" keeps the normal layout and
        // loads the poster. Any other value keeps the normal layout without setting an image.
        if ("1".equals(contenttype)){
            viewHolder.discountLayout.setVisibility(View.VISIBLE);
            viewHolder.normalLayout.setVisibility(View.INVISIBLE);
        }else if ("2".equals(contenttype)){
            viewHolder.image.setImageURI(Uri.parse(data.getImage()));
        }
        viewHolder.priceView.setPrice(data.getPrice());
        // The activity price gets a yuan-sign prefix. The deadline gets the days suffix, so 7
        // becomes "7天".
        viewHolder.activityPrice.setText("￥" + data.getActivityprice());
        viewHolder.intro.setText(data.getIntro());
        viewHolder.name.setText(data.getContentname());
        viewHolder.deadline.setText(data.getDeadline()+"天");
    }

    public ClickableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ActPayViewHolder(this,LayoutInflater.from(context).inflate(R.layout.pay_acitivity_item,parent,false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
