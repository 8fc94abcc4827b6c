/*
 * A LinearLayout card inflated from view_product that shows a ProductBean's package title,
 * deadline and price, and passes clicks to its buy button. setData maps the bean's type code to
 * one of three package titles and stores the bean for getData(). setPrice, setTime and setTitle
 * can later overwrite single fields.
 */
package com.fenrorix.nme_os.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.ProductBean;

public class ProductView extends LinearLayout
{

    public ProductView(Context context)
    {
        super(context);

        init(context);
    }

    public ProductView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.view_product, this);
    }

    private ProductBean data;

    public ProductBean getData()
    {
        return data == null ? null : data;
    }

    public void setData(ProductBean data)
    {
        this.data = data;

        TextView titleText = (TextView) findViewById(R.id.titleText);
        TextView timeText = (TextView) findViewById(R.id.timeText);
        TextView priceText = (TextView) findViewById(R.id.priceText);


        // Type codes "1"/"-1", "2"/"-2" and "3"/"-3" pick titles one to three; any other code
        // leaves the title text unchanged. A null data or a null type throws NullPointerException.
        if (data.type.equals("-1") || data.type.equals("1"))
        {
            titleText.setText("套餐一");
        }
        else if (data.type.equals("-2") || data.type.equals("2"))
        {
            titleText.setText("套餐二");
        }
        else if (data.type.equals("-3") || data.type.equals("3"))
        {
            titleText.setText("套餐三");
        }
        timeText.setText(data.deadline);
        priceText.setText(data.price);
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // Overridden so the listener goes only to buyText; the card itself gets no listener, so
        // taps elsewhere on it are not handled here.
        TextView buyText = (TextView) findViewById(R.id.buyText);
        buyText.setOnClickListener(l);
    }

    public void setPrice(String price)
    {
        TextView priceText = (TextView) findViewById(R.id.priceText);
        priceText.setText(price);
    }

    public void setTime(String time)
    {
        TextView timeText = (TextView) findViewById(R.id.timeText);
        timeText.setText(time);
    }

    public void setTitle(String title)
    {
        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(title);
    }


}
