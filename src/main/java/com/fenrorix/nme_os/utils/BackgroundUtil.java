/*
 * Applies the user's chosen wallpaper to an activity's bg_img view. changeBackground reads an
 * integer choice from the "background" preferences, recycles the bitmap it decoded last, decodes
 * the matching raw resource through readLocalBitmap and sets it as the view's background. The
 * decoded bitmap lives in a static field shared by all callers, so one background bitmap is held
 * at a time. The set*Background methods only delegate to changeBackground.
 */
package com.fenrorix.nme_os.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.fenrorix.nme_os.R;

import java.io.InputStream;

public class BackgroundUtil {

    /**
     * Created lazily by getInstance; the class has no instance fields, so all behaviour goes
     * through static state.
     */
    private static BackgroundUtil backUtil = null;
    /**
     * Bitmap from the latest changeBackground call, kept so the next call can recycle it before
     * decoding a replacement.
     */
    private static Bitmap mBitmap = null;

    private BackgroundUtil() {

    }

    public static BackgroundUtil getInstance() {
        if (backUtil == null)
            backUtil = new BackgroundUtil();
        return backUtil;
    }

    public static void changeBackground(Activity activity) {

        ImageView background = (ImageView) activity.findViewById(R.id.bg_img);
        SharedPreferences sp = activity.getSharedPreferences("background", Context.MODE_PRIVATE);
        // A missing "last" entry falls back to 2, which maps to background_1; values outside 1 to
        // 5 clear the current background.
        int which_bg = sp.getInt("last", 2);
        // Recycling frees the old pixels before the next decode, and nulling the field stops a
        // second recycle on a later call.
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                Log.d("mark", "changeBackground: "+mBitmap);
                mBitmap.recycle();
                mBitmap = null;
            }
        }
        // Choices 1 and 2 load background_2 and background_1 respectively; 3 to 5 load the
        // resource with the same number.
        switch (which_bg) {
            case 2:

                mBitmap = readLocalBitmap(activity, R.raw.background_1);
                break;
            case 1:
                mBitmap = readLocalBitmap(activity, R.raw.background_2);
                break;
            case 3:
                mBitmap = readLocalBitmap(activity, R.raw.background_3);
                break;
            case 4:
                mBitmap = readLocalBitmap(activity, R.raw.background_4);
                break;
            case 5:
                mBitmap = readLocalBitmap(activity, R.raw.background_5);
                break;
            default:
                break;
        }
        // A failed decode returns null, so the view's background is cleared.
        if (mBitmap != null)
            background.setBackground(creatBgDrawable(mBitmap));
        else
            background.setBackground(null);
    }

    /**
     * The education, list and detail screens show the chosen background too.
     */
    public static void setEduBackground(Activity activity) {
        changeBackground(activity);
    }

    public static void setPreEduBackground(Activity activity) {
        changeBackground(activity);
    }

    public static void setPreEduBackground2(Activity activity) {
        changeBackground(activity);
    }

    private static Drawable creatBgDrawable(Bitmap bm) {
        return new BitmapDrawable(null, bm);
    }

    public static Bitmap readLocalBitmap(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 stores full colour and alpha per pixel, four bytes each.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = true;
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        // No inSampleSize is set, so the bitmap is decoded at the resource's full resolution.
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

}
