/*
 * A TextView for navigation entries that keeps its own selected flag and switches between two
 * looks: white bold text on the bg_nav_selected drawable, or black regular text on the
 * bg_nav_unselected colour.
 */
package com.fenrorix.nme_os.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrorix.nme_os.R;

public class EduNavTextView extends TextView
{

    /**
     * Kept apart from View's own selected state: setSelected() and setCancleSelected() change only
     * this flag and the styling, and isSelected() reports the flag.
     */
    private boolean selected = false;

    public EduNavTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EduNavTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets the text and the edu_nav_textview appearance; the XML
     * constructors leave that to attributes.
     */
    public EduNavTextView(Context context, String text)
    {
        super(context);

        applyStyle(context, text);
    }

    private void applyStyle(Context context, String text)
    {
        setText(text);
        setTextAppearance(context, R.style.edu_nav_textview);
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    public void setCancleSelected()
    {
        selected = false;
        setTextColor(getContext().getResources().getColor(R.color.black));
        setBackgroundColor(getContext().getResources().getColor(R.color.bg_nav_unselected));
        getPaint().setFakeBoldText(false);

    }

    public void setSelected()
    {
        selected = true;
        setTextColor(getContext().getResources().getColor(R.color.white));
        setBackgroundResource(R.drawable.bg_nav_selected);
        getPaint().setFakeBoldText(true);
    }
}
