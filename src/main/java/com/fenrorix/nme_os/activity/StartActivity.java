/*
 * Start screen that shows an image and drives a timed jump through StartHandler and CountdownTask.
 * getData reads the "isFirst" preference. On first launch it shows the bundled default image,
 * sends message 0 delayed by 3000 ms, posts the countdown runnable and stores false. It always
 * requests customized start content with StartImageCallback. onCreate starts the same timer for
 * later launches, so the timer starts once on either path, and Back cancels both and opens
 * MainActivity directly.
 */
package com.fenrorix.nme_os.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;

public class StartActivity extends BaseActivity{

    ImageOptions imageOptions;

    ImageView adImage;
    TextView skipText;

    String imagePath;
    String targetUrl;
    String cacheKey;

    boolean isFirstLaunch;

    int delayMillis = 3000;

    Runnable jumpRunnable = new CountdownTask(this);

    Handler jumpHandler = new StartHandler(this);


    private String logTag2 = "mark";


    private void getData(){
        // A missing preference counts as a first launch.
        isFirstLaunch = (boolean) SPUtils.get(this, "isFirst", true);

        if (isFirstLaunch) {
            adImage.setImageBitmap(decodeRawBitmap(R.raw.default_image));
            jumpHandler.sendEmptyMessageDelayed(0, 3000);
            jumpHandler.post(jumpRunnable);
            SPUtils.put(this, "isFirst", false);
            Log.d("StartActivity", "首次进入");
        }

        JSONObject object = new JSONObject();
        try {
            object.put("channelid", "dangbei");
        } catch (JSONException e) {
            Log.d(logTag2, "首页网络数据请求失败：参数错误");
        }

        // The request is sent even if put failed, in which case the body has no channelid.
        NetUtils.postRequest("Index", "customize", object, new StartImageCallback(this));
    }


    @Override
    public void onBackPressed() {
        // Both the posted runnable and message 0 are removed so neither fires after this screen
        // finishes.
        jumpHandler.removeCallbacks(jumpRunnable);
        jumpHandler.removeMessages(0);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Log.d(logTag2, "onCreate: Product Model: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);

        adImage = (ImageView) findViewById(R.id.rl_ad);
        skipText = (TextView) findViewById(R.id.txt_skip);

        adImage.setOnClickListener(new StartClickListener(this));

        getData();


        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();


        // isFirstLaunch is set inside getData, so getData must run before this check. On first
        // launch the timer was already started there.
        if (!isFirstLaunch) {
            jumpHandler.sendEmptyMessageDelayed(0, 3000);
            jumpHandler.post(jumpRunnable);
        }

    }
}
