/*
 * An ImageView indicator dot that starts grey and switches between the blue and grey circle
 * shapes; setChecked() and setDisChecked() only swap the drawable and keep no state.
 */
package com.fenrorix.nme_os.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;

public class PointView extends ImageView
{

    public PointView(Context context)
    {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init()
    {
        // Every constructor calls this, so a dot inflated from XML also starts unchecked.
        setImageResource(R.drawable.shape_circle_grey);
    }

    public void setChecked()
    {
        setImageResource(R.drawable.shape_circle_blue);
    }

    public void setDisChecked()
    {
        setImageResource(R.drawable.shape_circle_grey);
    }
}
