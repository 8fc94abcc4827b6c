/*
 * Plays the video URL passed in the launching intent through a DemoPlayer drawn on a SurfaceView,
 * with D-pad keys for volume, 15-second seeks and play/pause. onResume builds or reuses the player
 * through onShown and preparePlayer, and onPause tears it down through onHidden and releasePlayer,
 * which saves the position in the "playRecord" preferences under video_id. The first READY state
 * after a build reads that record back, seeks 4 s earlier and shows a resume hint. ProgressChecker
 * pauses playback at freeTime and shows FreeOutDialog, which leads to PayListActivity; its result
 * comes back through onActivityResult and is passed on with setResult. On a playback error the
 * code first fetches a new URL, then hands off once to VideoActivity, and finishes if that
 * fallback launch fails as well.
 */
package com.fenrorix.nme_os.player;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.activity.BaseActivity2;
import com.fenrorix.nme_os.activity.PayListActivity;
import com.fenrorix.nme_os.activity.VideoActivity;
import com.fenrorix.nme_os.utils.Constant;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.StringUtils;
import com.fenrorix.nme_os.utils.ViewUtil;
import com.fenrorix.nme_os.view.LoadingImageView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivity extends BaseActivity2 implements SurfaceHolder.Callback, View.OnClickListener,
        AudioCapabilitiesReceiver.Listener, DemoPlayer.Listener, Constant {
    /**
     * Cookie manager shared by the whole process. onCreate installs it as the default
     * CookieHandler, and it accepts cookies only from the server that set them.
     */
    private static final CookieManager defaultCookieManager;

    static {
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Position in ms at which ProgressChecker pauses playback for the pay dialog. A value of 0 or
     * less turns the check off, and preparePlayer sets it to -1 after a payment.
     */
    int freeTime = -1;
    /**
     * Position to seek to after paying. The pay button sets it 5000 ms before freeTime, and the
     * next preparePlayer uses it and resets it to 0. For example, a freeTime of 360000 gives
     * 355000.
     */
    int startTime = 0;
    /**
     * True while the resume hint is visible. While it is set, OK/Enter restarts playback from 0
     * instead of toggling play and pause.
     */
    boolean isRecordShow = false;
    TextView tv_record;
    //媒体资源
    String path;
    private String path2;
    private SharedPreferences recordSp;
    private AudioManager mAudioManager;
    /**
     * Runs the ProgressChecker loop and delivers the HIDE_RECORD message that hides the resume
     * hint.
     */
    Handler handler = new PlayerHandler(this);
    PlayerControl playerControl;
    private DemoPlayer player;
    /**
     * True from onShown until onPause. ProgressChecker only checks the free limit while this is
     * set.
     */
    boolean flag = false;
    /**
     * False when freeTime is -1 or 3000000, or when a returned result says no payment is needed.
     * While it is true, the saved position is always 0 and the startTime seek is skipped.
     */
    private boolean isNeedPay = true;
    /**
     * Set when the pay dialog is shown. While it is set, onPause keeps the player alive, so
     * returning from the pay screen resumes the same player. onShown and the OK key clear it.
     */
    boolean isDialogShowing = false;
    FreeOutDialog dialog;
    private String video_id;
    String TAG = "mark";
    private Uri contentUri;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    private TextView tv_speed;
    //控件显示延迟
    private long mDefaultShowTime = 3000;
    /**
     * Re-posts itself every second from onStart until onDestroy removes it.
     */
    private Runnable runnable = new ProgressChecker(this);
    private ControllerHelper controllerHelper;
    /**
     * Set for a new player and after an error, so the next preparePlayer calls prepare() exactly
     * once.
     */
    private boolean playerNeedsPrepare;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private LoadingImageView iv_loading;
    private TextView tv_video_name;
    private LinearLayout controllerView;
    private TextViewHelper textViewHelper;
    /**
     * While set, releasePlayer skips saving the position, so a failed playback does not overwrite
     * the record. It is reset after every release.
     */
    private boolean isError = false;// 是否产生了异常
    /**
     * Allows the saved-position resume only on the first READY state; it is re-armed when a new
     * URL arrives or when the player is released after saving its position.
     */
    boolean onlyOnce = true;
    /**
     * Request code for PayListActivity. REQUEST_CODE + 1 (12) is used for the VideoActivity
     * fallback.
     */
    static int REQUEST_CODE = 11;
    /**
     * Starts at 1, so only the first error fetches a new URL.
     */
    private int num = 1;//出错后重新获取播放地址的剩余次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_layout);
        // Holds resume positions in ms, keyed by video_id.
        recordSp = getSharedPreferences("playRecord", MODE_PRIVATE);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // initView must run before statistic, because statistic writes the title into
        // tv_video_name.
        initView();
        statistic();

        // The identity check installs the shared manager only if it is not already the default.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }
        // Capability changes rebuild the player through onAudioCapabilitiesChanged. The receiver
        // is unregistered in onDestroy.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(this, this);
        audioCapabilitiesReceiver.register();
    }

    private void statistic() {
        Intent intent = this.getIntent();
        path = intent.getStringExtra("path");
        path2 = intent.getStringExtra("path2");

        Log.d(TAG, "path: " + path);
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_video_name.setText(title);
        }

        freeTime = intent.getIntExtra("freeTime", -1);
        // Either of these freeTime values means no payment is required for this video.
        if (freeTime == -1 || freeTime == 3000000) {
            isNeedPay = false;
        }
        video_id = intent.getStringExtra("video_id");
        // Reports the play count. PlayerNumberCallback ignores the reply, so the report has no
        // effect on playback.
        try {
            JSONObject j_stats = new JSONObject();
            j_stats.put("channelid", "shafa");
            j_stats.put("userid", getUserId_2());
            j_stats.put("subjectid", video_id);
            NetUtils.postRequest("Index", "playernumber", j_stats, new PlayerNumberCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        iv_loading = (LoadingImageView) findViewById(R.id.iv_loading);
        controllerView = (LinearLayout) findViewById(R.id.controller_view);
        videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // The surface callbacks attach the surface to the player and detach it again.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // At the maximum, currVolume is lowered first so the increment lands on the
                // maximum again. With a maximum of 15: 15 becomes 14, then 15.
                if (currVolume == maxVolume) {
                    currVolume = maxVolume - 1;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++currVolume,
                        AudioManager.FLAG_SHOW_UI);
                showControls();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // At 0 the value is raised to 1 so the decrement stays at 0 rather than going to
                // -1.
                if (currVolume == 0) {
                    currVolume = 1;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, --currVolume,
                        AudioManager.FLAG_SHOW_UI);
                showControls();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (playerControl != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Each key event moves 15000 ms. For example, a position of 20000 becomes
                    // 5000.
                    playerControl.seekTo((int) (playerControl.getCurrentPosition() - 15 * 1000));
                    showControls();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (playerControl != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo((int) (playerControl.getCurrentPosition() + 15 * 1000));
                    showControls();
                }
                return true;
            //中间暂停键
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_ENTER:
                // While the resume hint is showing, OK restarts from the beginning and cancels the
                // pending HIDE_RECORD.
                if (isRecordShow) {
                    if (playerControl != null) {
                        handler.removeMessages(HIDE_RECORD);
                        tv_record.setVisibility(View.GONE);
                        isRecordShow = false;
                        playerControl.seekTo(0);
                    }
                } else {
                    if (playerControl != null) {
                        if (playerControl.isPlaying()) {
                            playerControl.pause();
                            // While paused, the controls stay up indefinitely.
                            showControls(Integer.MAX_VALUE);
                        } else {
                            // Clearing the flag lets a later onPause release the player again
                            // after the pay dialog was dismissed.
                            isDialogShowing = false;
                            playerControl.start();
                            showControls();
                        }
                    }
                }
                return true;
            // Other keys show the controls and fall through to super. BACK finishes the activity
            // and then also reaches super.
            default:
                showControls();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the once-a-second free-limit check.
        handler.post(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }

    /**
     * Called from onResume and by VideoUrlCallback. It re-parses path each time so a replaced URL
     * is used. A fresh player may wait for the storage permission, in which case preparation
     * continues in onRequestPermissionsResult. An existing player, kept alive while the pay dialog
     * was up, is reused.
     */
    final void onShown() {
        isDialogShowing = false;
        contentUri = Uri.parse(path);
        flag = true;
        if (player == null) {
            if (!maybeRequestPermission()) {
                preparePlayer(true);
            }
        } else {
            preparePlayer(true);
        }
    }

    @Override
    public void onPause() {
        flag = false;
        // While the pay dialog is up the player is kept, so after PayListActivity returns,
        // preparePlayer can seek to startTime on the same player.
        if (!isDialogShowing) onHidden();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * VideoUrlCallback also calls this to drop a failed player before onShown builds a new one.
     */
    final void onHidden() {
        if (surfaceView != null) {
            surfaceView.destroyDrawingCache();
        }
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        runnable = null;
        audioCapabilitiesReceiver.unregister();
        releasePlayer();
        surfaceView.getHolder().removeCallback(this);
        surfaceView = null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because a single permission was requested. A denial
        // shows a toast and finishes the activity.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            preparePlayer(true);
        } else {
            Toast.makeText(getApplicationContext(), "无访问权限", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @TargetApi(23)
    private boolean maybeRequestPermission() {
        if (requiresPermission(contentUri)) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(23)
    private boolean requiresPermission(Uri uri) {
        // A request is needed only on API 23 or later, for a local file URI, and when read
        // permission is not yet granted.
        return Util.SDK_INT >= 23
                && Util.isLocalFileUri(uri)
                && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    private DemoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(this, "Tangelo");
        // The HLS builder is chosen by a case-insensitive ".m3u8" suffix on path; anything else
        // uses the extractor builder. For example, "x/INDEX.M3U8" goes to HLS.
        return !path.isEmpty() && path.toLowerCase().endsWith(".m3u8") ?
                new HlsRendererBuilder(this, userAgent, contentUri.toString()) :
                new ExtractorRendererBuilder(this, userAgent, contentUri);
    }

    /**
     * Builds the player and its helpers only when none exists, so a reused player keeps its
     * position. After a payment (startTime > 0 and no pay needed), freeTime is set to -1 so
     * ProgressChecker stops pausing, and playback seeks to startTime. The surface and
     * playWhenReady are applied on every call.
     */
    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            player = new DemoPlayer(getRendererBuilder());
            player.addListener(this);
            playerNeedsPrepare = true;
            playerControl = player.getPlayerControl();
            controllerHelper = new ControllerHelper(controllerView, playerControl, tv_video_name);
            textViewHelper = new TextViewHelper(player, tv_speed);
            textViewHelper.start();
        }
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        if (startTime > 0 && !isNeedPay) {
            freeTime = -1;
            playerControl.seekTo(startTime);
        }
        startTime = 0;
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Stops the helpers, then saves the position unless an error occurred. A position within the
     * last 4000 ms of the duration resets the record to 0, so the next play starts from the
     * beginning. With a duration of 600000, a position of 598000 stores 0, while 300000 goes to
     * savePlayPosition. onlyOnce is re-armed only after an error-free release.
     */
    private void releasePlayer() {
        if (player != null) {
            textViewHelper.stop();
            textViewHelper = null;
            controllerHelper.cancel();
            controllerHelper = null;
            // 保存播放位置
            long currentPosition = player.getCurrentPosition();
            if (!isError) {
                if (currentPosition < player.getDuration() - 4000) {
                    savePlayPosition(currentPosition);
                } else {
                    recordSp.edit().putLong(video_id, 0).commit();
                }
                onlyOnce = true;
            }
            isError = false;

            player.release();
            player = null;
        }
    }

    /**
     * Returns the stored position minus 4000 ms so playback resumes slightly earlier. For example,
     * 300000 becomes 296000. controlRecord adds the 4000 back for display.
     */
    private int getPlayPosition() {
        int record = (int) recordSp.getLong(video_id, 0);
        if (record == 0) {
            record = 0;
        } else {
            record -= 4000;
        }
        return record;
    }

    /**
     * Stores 0 when payment is needed or the position is 10000 ms or less, so resuming only
     * applies past the first 10 s of unrestricted videos. commit writes synchronously before the
     * player is released.
     */
    private void savePlayPosition(long currentPosition) {
        if (isNeedPay || currentPosition <= 10000) {
            recordSp.edit().putLong(video_id, 0).commit();
        } else {
            recordSp.edit().putLong(video_id, currentPosition).commit();
        }
    }

    private void startLoading() {
        iv_loading.startAnimation();
    }

    private void stopLoading() {
        iv_loading.stopAnimation();
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
            case ExoPlayer.STATE_PREPARING:
                startLoading();
                break;
            case ExoPlayer.STATE_BUFFERING:
                startLoading();
                tv_speed.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                tv_speed.setVisibility(View.GONE);
                stopLoading();
                showControls();
                // The resume seek runs once per player build, not on every READY that follows a
                // rebuffer.
                if (onlyOnce) {
                    int record_second = getPlayPosition();
                    if (record_second > 0) {
                        controlRecord(record_second);
                        playerControl.seekTo(record_second);
                    }
                    onlyOnce = false;
                }
                break;
            case ExoPlayer.STATE_ENDED:
                Toast.makeText(getApplicationContext(), "播放结束", Toast.LENGTH_SHORT).show();
                playerControl.pause();
                showControls(Integer.MAX_VALUE);
                finish();
                break;
            default:
                Toast.makeText(this, "发生未知错误", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shows the saved position (record_second + 4000) with a hint that OK restarts from the
     * beginning. HIDE_RECORD hides it after mDefaultShowTime.
     */
    private void controlRecord(int record_second) {
        isRecordShow = true;
        tv_record.setText("上次观看至" + (StringUtils.generateTime(record_second  + 4000)) + "\n按“OK/确定”键从头播放");
        tv_record.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(HIDE_RECORD, mDefaultShowTime);
    }

    @Override
    public void onError(Exception e) {
        // Marks the error so the next release skips saving the position, and forces prepare() on
        // the next build. The first error fetches a new URL. A later error finishes the activity
        // if this launch is already the fallback ("isChange"); otherwise it hands off to
        // VideoActivity.
        isError = true;
        playerNeedsPrepare = true;
        Log.d(TAG, "onError: " + e.getMessage());
        if (num > 0){
            num--;
            getNewUrl();
        }
        else if (getIntent().getBooleanExtra("isChange",false)){
            Toast.makeText(this,"播放失败",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            changePlayer();
        }
    }

    /**
     * Reuses the launching intent, sets "isChange" to true and starts VideoActivity with request
     * code 12. The result is handled in onActivityResult.
     */
    private void changePlayer() {
        Intent intent = getIntent();
        intent.putExtra("isChange",true);
        intent.setClass(this, VideoActivity.class);
        startActivityForResult(intent,REQUEST_CODE+1);
    }

    /**
     * Asks the server for a fresh URL for video_id. VideoUrlCallback swaps path and rebuilds the
     * player. If building the JSON throws, no request is sent.
     */
    private void getNewUrl() {
        try {
            JSONObject j_stats = new JSONObject();
            j_stats.put("channelid", "shafa");
            j_stats.put("lessonid", video_id);
            NetUtils.postRequest("Index", "getvideourl", j_stats, new VideoUrlCallback(this));
        } catch (JSONException e) {}
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            isNeedPay = data.getBooleanExtra("isNeedPay", true);
            Intent result = new Intent();
            result.putExtra("isNeedPay", isNeedPay);
            setResult(RESULT_OK, result);
        } else if (data != null && requestCode == REQUEST_CODE + 1 && resultCode == RESULT_OK) {
            isNeedPay = data.getBooleanExtra("isNeedPay", true);
            Intent result = new Intent();
            result.putExtra("isNeedPay", isNeedPay);
            setResult(RESULT_OK, result);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The ratio is width times the pixel ratio, divided by height. For example, 1920x1080 with
        // a pixel ratio of 1 gives about 1.78. A height of 0 falls back to 1.
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    final void showControls() {
        showControls(mDefaultShowTime);
    }

    /**
     * Does nothing until preparePlayer has created controllerHelper.
     */
    private void showControls(long mDefaultShowTime) {
        if (controllerHelper != null) {
            controllerHelper.show(mDefaultShowTime);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (player != null) {
            player.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clears the surface with a blocking call so the player stops drawing before the surface
        // goes away.
        if (player != null) {
            player.blockingClearSurface();
        }
    }

    /**
     * Message code that PlayerHandler handles to hide the resume hint.
     */
    public static final int HIDE_RECORD = 0x0042;

    /**
     * Pay-or-exit dialog shown when the free limit is reached. Back dismisses it and finishes the
     * activity.
     */
    public static class FreeOutDialog extends Dialog {
        ImageView iv_focus;
        final PlayerActivity activity;
        private DialogFocusListener focusListener = new DialogFocusListener(this);
        private DialogClickListener clickListener = new DialogClickListener(this);

        public FreeOutDialog(PlayerActivity activity, Context context, int theme) {
            super(context, theme);
            this.activity = activity;
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            activity.finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.free_out_layout);
            ImageView iv_pay = (ImageView) findViewById(R.id.iv_pay);
            ImageView iv_exit = (ImageView) findViewById(R.id.iv_exit);
            iv_focus = (ImageView) findViewById(R.id.iv_focus);

            // Both buttons share one focus listener, which moves the iv_focus highlight, and one
            // click listener.
            iv_pay.setOnFocusChangeListener(focusListener);
            iv_pay.setOnClickListener(clickListener);

            iv_exit.setOnFocusChangeListener(focusListener);
            iv_exit.setOnClickListener(clickListener);
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        /**
         * Click listener for the pay and exit buttons. It dismisses the dialog, then either opens
         * the pay screen or finishes the activity.
         */
        static class DialogClickListener implements View.OnClickListener {
            final FreeOutDialog dialog;

            DialogClickListener(FreeOutDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                switch (view.getId()) {
                    case R.id.iv_pay:
                        Intent i = dialog.activity.getIntent();
                        String payInfo = i.getStringExtra("payInfo");
                        String userId = i.getStringExtra("userId");
                        String productId = i.getStringExtra("id");
                        String product_type = i.getStringExtra("product_type");
                        // Copies the pay extras from the launching intent. The result returns with
                        // REQUEST_CODE.
                        Intent intent = new Intent(dialog.activity, PayListActivity.class);
                        intent.putExtra("payInfo", payInfo);
                        intent.putExtra("userId", userId);
                        intent.putExtra("id", productId);
                        intent.putExtra("product_type", product_type);
                        dialog.activity.startActivityForResult(intent,PlayerActivity.REQUEST_CODE);
                        // Playback after payment restarts 5 s before the limit. A freeTime of 5000
                        // or less is used as it is.
                        dialog.activity.startTime = dialog.activity.freeTime > 5000?dialog.activity.freeTime - 5000:dialog.activity.freeTime;
                        break;
                    case R.id.iv_exit:
                        dialog.activity.finish();
                        break;

                }
            }
        }

        /**
         * On focus it shows iv_focus and moves it over the focused button, padded by
         * focus_normal_padding. On focus loss it hides the highlight.
         */
        static class DialogFocusListener implements View.OnFocusChangeListener {
            final FreeOutDialog dialog;

            DialogFocusListener(FreeOutDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    dialog.iv_focus.setVisibility(View.VISIBLE);
                    ViewUtil.moveFocus(dialog.iv_focus,view,1,0,dialog.activity.getResources().getDimensionPixelSize(R.dimen.focus_normal_padding));
                }
                else {
                    dialog.iv_focus.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
