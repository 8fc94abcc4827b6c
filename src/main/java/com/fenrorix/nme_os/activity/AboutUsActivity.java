/*
 * Shows a single screen with one image. The layout is set, then the image view gets a bitmap
 * decoded from a raw drawable through BaseActivity.
 */
package com.fenrorix.nme_os.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_erwei);
        ImageView erweimaView = (ImageView) findViewById(R.id.ewm_image);
        erweimaView.setImageBitmap(decodeRawBitmap(R.drawable.erweima));
    }
}
