/*
 * Shows one image that Fresco loads from the "uri" intent extra, and shows the loading dialog once
 * the load has started. Tapping the image goes to BuyButtonListener. The activity type and status
 * extras are kept in fields and logged.
 */
package com.fenrorix.nme_os.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;

public class ActDetailActivity extends BaseActivity {

    private SimpleDraweeView draweeView;
    String activityType;
    int activityStatus;
    private String logTag = "mark";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_main);
        draweeView = (SimpleDraweeView) findViewById(R.id.draweeview);
        activityType = getIntent().getStringExtra("activitytype");
        // A missing status extra reads as 0.
        activityStatus = getIntent().getIntExtra("activitystatus", 0);
        Log.d(logTag, "onCreate: " + activityStatus + "-" + activityType);
        Uri uri = Uri.parse(getIntent().getStringExtra("uri"));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri)
                .build();
        draweeView.setController(controller);
        draweeView.setOnClickListener(new BuyButtonListener(this));
        showLoading(this);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when the controller
     * is built.
     */
    ControllerListener controllerListener = new ImageLoadListener(this);
}
