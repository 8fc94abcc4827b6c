/*
 * Stand-in for Fresco's SimpleDraweeView: an ImageView whose image is loaded from a uri by xutils'
 * x.image(), telling the controller's listener when the image is set or fails.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;

import org.xutils.common.Callback;
import org.xutils.x;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        x.image().bind(this, uri == null ? null : uri.toString());
    }

    @SuppressWarnings("unchecked")
    public void setController(final AbstractDraweeController controller) {
        Uri uri = controller.getUri();
        final ControllerListener listener = controller.getControllerListener();
        final String id = String.valueOf(System.identityHashCode(controller));
        x.image().bind(this, uri == null ? null : uri.toString(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (listener != null) {
                    // Fresco passes an ImageInfo here, but this stub passes the loaded Drawable as
                    // imageInfo, and its id is the controller's identity hash rather than Fresco's
                    // controller id.
                    listener.onFinalImageSet(id, drawable,
                            drawable instanceof Animatable ? (Animatable) drawable : null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onFailure(id, ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
