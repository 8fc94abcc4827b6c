/*
 * A LinearLayout that inflates view_original_price into itself and shows a price behind a fixed
 * label and yuan sign.
 */
package com.fenrorix.nme_os.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorix.nme_os.R;

public class OriginalPriceView extends LinearLayout
{

    private TextView priceText;

    public OriginalPriceView(Context context)
    {
        this(context, null);
    }

    public OriginalPriceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public OriginalPriceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        inflate(context, R.layout.view_original_price, this);
        priceText = (TextView) findViewById(R.id.originalPriceText);
    }

    public void setPrice(String price)
    {
        // The prefix is added here, so callers pass only the amount; for example, "99" shows as
        // 原价:￥99.
        priceText.setText("原价:￥" + price);
    }
}
