/*
 * Lets the user pick one of five background tiles. xUtils sets the layout and fills the annotated
 * fields, then focus and click listeners are attached to all five tiles. Holding focus on a tile
 * for 500 ms sends its number, 1 to 5, to BgImageHandler. Clicking a tile moves the check mark and
 * sets selectedIndex. The chosen number is stored in the "background" preferences under "last" on
 * every pause and read back on create.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.ViewUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_change_bg)
public class ChangeBgActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    @ViewInject(R.id.layout1)
    private RelativeLayout layout1;
    @ViewInject(R.id.layout2)
    private RelativeLayout layout2;
    @ViewInject(R.id.layout3)
    private RelativeLayout layout3;
    @ViewInject(R.id.layout4)
    private RelativeLayout layout4;
    @ViewInject(R.id.layout5)
    private RelativeLayout layout5;

    @ViewInject(R.id.check1)
    private ImageView check1;
    @ViewInject(R.id.check2)
    private ImageView check2;
    @ViewInject(R.id.check3)
    private ImageView check3;
    @ViewInject(R.id.check4)
    private ImageView check4;
    @ViewInject(R.id.check5)
    private ImageView check5;

    @ViewInject(R.id.focus_image)
    private ImageView focusImage;

    @ViewInject(R.id.background_image)
    ImageView imageView;

    private SharedPreferences prefs;

    /**
     * Number of the checked tile, from 1 to 5. onCreate replaces this start value with the stored
     * one.
     */
    private int selectedIndex = 1;

    /**
     * Receives the delayed tile numbers from onFocusChange as message what values.
     */
    Handler handler = new BgImageHandler(this);


    /**
     * Needs x.view().inject to have run, since the layout fields are null before it.
     */
    private void setupListeners() {
        layout1.setOnFocusChangeListener(this);
        layout2.setOnFocusChangeListener(this);
        layout3.setOnFocusChangeListener(this);
        layout4.setOnFocusChangeListener(this);
        layout5.setOnFocusChangeListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
    }

    /**
     * Shows only the check of the given tile. A number outside 1 to 5, such as 0, leaves all five
     * checks as they were.
     */
    private void setCheckNumber(int number) {
        switch (number) {
            case 1:
                check1.setVisibility(View.VISIBLE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                break;
            case 2:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.VISIBLE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                break;
            case 3:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.VISIBLE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                break;
            case 4:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.VISIBLE);
                check5.setVisibility(View.GONE);
                break;
            case 5:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                check1.setVisibility(View.VISIBLE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                selectedIndex = 1;
                break;
            case R.id.layout2:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.VISIBLE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                selectedIndex = 2;
                break;
            case R.id.layout3:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.VISIBLE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.GONE);
                selectedIndex = 3;
                break;
            case R.id.layout4:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.VISIBLE);
                check5.setVisibility(View.GONE);
                selectedIndex = 4;
                break;
            case R.id.layout5:
                check1.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check4.setVisibility(View.GONE);
                check5.setVisibility(View.VISIBLE);
                selectedIndex = 5;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view from ContentView and fills the ViewInject fields. This must run
        // before any of those fields is touched.
        x.view().inject(this);
        setupListeners();
        imageView.setImageBitmap(decodeRawBitmap(R.drawable.back_wallpaper_big_6));
        prefs = getSharedPreferences("background", Context.MODE_PRIVATE);
        // With no saved value, tile 2 starts checked rather than tile 1.
        selectedIndex = prefs.getInt("last", 2);
        setCheckNumber(selectedIndex);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the frame. The next tile to gain focus shows the frame again and
        // moves it onto itself.
        if (hasFocus) {
            focusImage.setVisibility(View.VISIBLE);
            // Moves the focus frame onto the focused tile, with a width from getFocusWidth.
            ViewUtil.moveFocus(focusImage, v, 3, 250, getFocusWidth());
            // Cancels the pending message of the tile that last had focus, so only a tile held for
            // 500 ms takes effect. Example: with focus on layout2, then on layout3 after 200 ms,
            // message 2 is removed and only message 3 arrives, 500 ms after layout3 gained focus.
            // On the first focus focusedIndex is 0, so no tile message is removed.
            handler.removeMessages(focusedIndex);
            switch (v.getId()) {
                case R.id.layout1:
                    focusedIndex = 1;
                    handler.sendEmptyMessageDelayed(1, 500);
                    break;
                case R.id.layout2:
                    focusedIndex = 2;
                    handler.sendEmptyMessageDelayed(2, 500);
                    break;
                case R.id.layout3:
                    focusedIndex = 3;
                    handler.sendEmptyMessageDelayed(3, 500);
                    break;
                case R.id.layout4:
                    focusedIndex = 4;
                    handler.sendEmptyMessageDelayed(4, 500);
                    break;
                case R.id.layout5:
                    focusedIndex = 5;
                    handler.sendEmptyMessageDelayed(5, 500);
                    break;
            }
        } else {
            focusImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Number of the tile whose delayed message may still be pending. It is 0 before any tile gets
     * focus.
     */
    private int focusedIndex = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // commit writes synchronously, so the choice is stored before the activity moves on.
        prefs.edit().putInt("last", selectedIndex).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
