/*
 * TextView whose reported focus comes from a flag it holds, which starts out true, so callers of
 * isFocused get that flag instead of the real focus state. setFocused updates the flag, marks the
 * view for relayout, and then requests or clears real focus.
 */
package com.yunos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 文字滚动
 */
public class AliScrollTextView extends TextView {
    public AliScrollTextView(final Context a_context) {
        super(a_context);
    }

    public AliScrollTextView(final Context a_context,
            final AttributeSet a_attrs) {
        super(a_context, a_attrs);
    }

    public AliScrollTextView(final Context a_context,
            final AttributeSet a_attrs, final int a_defStyle) {
        super(a_context, a_attrs, a_defStyle);
    }

    private boolean focused = true;

    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        // Callers of isFocused see this stored value, so the view reports focus from construction
        // until setFocused(false).
        return focused;
    }

    /**
     * Set focused state.
     *
     * @param a_focused
     *            the focused to set
     */
    public void setFocused(final boolean a_focused) {
        focused = a_focused;
        // Marks the view for layout so the next layout pass reflects the new state.
        forceLayout();
        if (focused) {
            requestFocus();
        } else {
            try {
                // Reaches View's private flag field by walking two superclasses up and sets
                // bit 2 in it before clearing focus; reflection errors are only printed.
                final Field f = this.getClass().getSuperclass().getSuperclass()
                        .getDeclaredField("mPrivateFlags");
                f.setAccessible(true);
                // If any reflection step throws, clearFocus is never reached and only the stored
                // flag changes.
                f.setInt(this, f.getInt(this) | 2);
                clearFocus();
            } catch (final NoSuchFieldException nsfe) {
                nsfe.printStackTrace();
            } catch (final IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (final IllegalAccessException iae) {
                iae.printStackTrace();
            }
        }
    }
}
