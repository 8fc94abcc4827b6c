/*
 * Plays one video full screen with a MediaPlayer drawing on a SurfaceView. onCreate binds the
 * views and reads the intent extras, which also posts a play-count request. Playback starts only
 * when the surface is created: preparePlayer builds the player, resets it to videoPath, prepares
 * it asynchronously and attaches the listener classes. A failure goes through retryOrExit, which
 * first fetches a new URL once, then hands the same intent to PlayerActivity or gives up. When the
 * surface is destroyed the player is released after its position and duration are saved. onDestroy
 * writes a resume point to the "playRecord" preferences under videoId, and getPlayPosition reads
 * that point back.
 */
package com.fenrorix.nme_os.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.activity.BaseActivity2;
import com.fenrorix.nme_os.player.PlayerActivity;
import com.fenrorix.nme_os.utils.NetUtils;
import com.fenrorix.nme_os.utils.StringUtils;
import com.fenrorix.nme_os.view.LoadingImageView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class VideoActivity extends BaseActivity2 implements
        SurfaceHolder.Callback {

    public static final String[] SUPPORTED_EXTENSIONS = new String[]{"mp4",
            "m4v", "3gp", "3gpp", "3gpp2", "wmv", "avi", "rm", "rmvb", "mpeg",
            "mkv"};
    /**
     * The fallback PlayerActivity is started with this code plus one (12), and onActivityResult
     * tells 11 apart from 12.
     */
    static int playerRequestCode = 11;

    // 播放进度
    private long lastPosition;
    /**
     * Both this field and lastPosition stay 0 until surfaceDestroyed fills them, so onDestroy
     * without a player sees 0 < -4000 is false and stores 0.
     */
    private long duration;

    LinearLayout controlBar;
    TextView resumeHint;

    private SurfaceView surfaceView;
    private LoadingImageView loadingView;
    TextView timeText;
    TextView titleText;

    ProgressReporter progressReporter;
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private String videoId;
    private SharedPreferences playRecord;
    PlaybackController playbackController;


    String videoPath = null;
    private String pendingUrl = "";
    private Context context = this;
    /**
     * While true, OK or play/pause restarts the video from 0 instead of toggling pause.
     */
    boolean resumeShowing = false;

    Handler handler = new PlayHandler(this);
    boolean prepared = false;
    private int bufferPercent = 0;
    /**
     * This one value, in milliseconds, sets both how long the resume hint stays up and how long
     * the progress overlay is shown.
     */
    private long hideDelay = 3000;
    int freeTimeLimit = -1;
    int lastSeekIndex = 0;
    boolean autoPlay = true;
    /**
     * Allows exactly one refetch of the URL before retryOrExit falls back to another player.
     */
    private int urlRetryCount = 1;
    boolean wasPlaying = false;
    private Runnable hideOverlayTask = new HideOverlayTask(this);

    /**
     * surfaceCreated starts playback only while this is true; onActivityResult clears it before
     * finishing, so a newly created surface does not restart the video.
     */
    private boolean startOnSurface = true;
    /**
     * Cleared when the free-time extra is absent (-1) or 3000000; a result from PlayerActivity can
     * overwrite it, and it is passed back to the caller as "isNeedPay".
     */
    boolean needsPayment = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Opened before anything else, because getPlayPosition and onDestroy both read and write
        // this store.
        playRecord = getSharedPreferences("playRecord", Context.MODE_PRIVATE);
        x.view().inject(this);

        // bindViews has to run first, because readIntentExtras writes the title into titleText.
        bindViews();
        readIntentExtras();
    }

    /**
     * Backs off 4 seconds from the saved point so the viewer sees some context; for example, a
     * stored 60000 ms gives 56000, while 0 (nothing stored) stays 0.
     */
    final int getPlayPosition() {
        int position = (int) playRecord.getLong(videoId, 0);

        if (position == 0) {
            return 0;
        } else {
            return position - 4 * 1000;
        }
    }

    private void preparePlayer() {
        // The player is built once per surface; surfaceDestroyed releases it and sets it to null,
        // so the next surface builds a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }

        startPlayback();

        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        // Set as soon as preparation is requested, not when onPrepared fires.
        prepared = true;

        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
    }

    /**
     * The first failure lowers the count from 1 to 0 and requests a new URL. A later failure opens
     * PlayerActivity, unless this activity was itself started as a fallback ("isChange" is true),
     * so the two players never hand off to each other in a loop.
     */
    final void retryOrExit() {
        if (urlRetryCount > 0) {
            urlRetryCount--;
            getNewUrl();
        } else {
            // launch next player
            if (!getIntent().getBooleanExtra("isChange", false)) {
                launchPlayerForResult();
            } else {
                Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Reuses this activity's own intent, so every extra (path, title, freeTime, video_id) carries
     * over; "isChange" marks the new activity as a fallback.
     */
    private void launchPlayerForResult() {
        Intent intent = getIntent();
        intent.putExtra("isChange", true);
        intent.setClass(this, PlayerActivity.class);
        startActivityForResult(intent, playerRequestCode + 1);
    }

    private void getNewUrl() {
        try {
            JSONObject json = new JSONObject();
            json.put("channelid", "shafa");
            json.put("lessonid", videoId);
            // The body is {"channelid":"shafa","lessonid":videoId}; UrlCallback handles the reply.
            NetUtils.postRequest("Index", "getvideourl", json, new UrlCallback(this));
        } catch (JSONException e) {
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("path");
        Log.d(TAG, "statistic: " + videoPath);
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        freeTimeLimit = intent.getIntExtra("freeTime", -1);
        // Any other value, for example 600000, leaves needsPayment true.
        if (freeTimeLimit == -1 || freeTimeLimit == 3000000) {
            needsPayment = false;
        }

        videoId = intent.getStringExtra("video_id");
        // A play-count request is posted on every creation, using the user ID from BaseActivity2.
        try {
            JSONObject json = new JSONObject();
            json.put("channelid", "shafa");
            json.put("userid", getCurrentUserId());
            json.put("subjectid", videoId);
            NetUtils.postRequest("Index", "playernumber", json, new PlayCountCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void bindViews() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        resumeHint = (TextView) findViewById(R.id.resume_hint);
        titleText = (TextView) findViewById(R.id.player_overlay_title);
        timeText = (TextView) findViewById(R.id.player_overlay_time);
        loadingView = (LoadingImageView) findViewById(R.id.loading_view);


        controlBar = (LinearLayout) findViewById(R.id.player_overlay);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.post(hideOverlayTask);
    }

    final void startPlayback() {
        try {
            if (mediaPlayer != null) {
                // reset returns the player to its idle state, so it can take a data source again
                // after a retry. prepareAsync returns at once, and an IOException from
                // setDataSource goes straight to retryOrExit.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
            retryOrExit();
        }
    }

    final void showLoading() {
        loadingView.startAnimation();
    }

    final void hideLoading() {
        loadingView.stopAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read once before the switch, but only the up and down cases use it.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            // Key codes 89 and 90 act like left and right. Only key-down seeks 15 seconds, but
            // key-up also returns true, so super never sees either event.
            case 89: {
                if (mediaPlayer != null) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000);
                        scheduleProgressReport();
                    }
                }
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case 90: {
                if (mediaPlayer != null) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
                        scheduleProgressReport();
                    }
                }
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The volume is clamped so the step stays in range; for example, with max 15 and
                // current 15 it is set to 14 first, so +1 lands on 15 again.
                if (currentVolume == maxVolume) {currentVolume = maxVolume - 1;}
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
                scheduleProgressReport();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // At 0 the value is first set to 1, so -1 keeps the volume at 0 instead of going
                // negative.
                if (currentVolume == 0) {currentVolume = 1;}
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
                scheduleProgressReport();
                return true;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                if (resumeShowing) {
                    if (mediaPlayer != null) {
                        // Removes the pending message 66 that would hide the hint, because the
                        // hint is dismissed here directly.
                        handler.removeMessages(66);
                        resumeHint.setVisibility(View.GONE);
                        resumeShowing = false;
                        mediaPlayer.seekTo(0);
                    }
                } else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            // Pausing passes Integer.MAX_VALUE to the reporter, while resuming
                            // passes the usual hideDelay.
                            reportProgress(Integer.MAX_VALUE);
                        } else {
                            mediaPlayer.start();
                            scheduleProgressReport();
                        }
                    }
                }
                return true;
            }
            case KeyEvent.KEYCODE_BACK: {
                // Back finishes the activity and then still falls through to super.onKeyDown.
                finish();
                break;
            }
            default: {
                scheduleProgressReport();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The position comes from getPlayPosition, so adding 4000 shows the point that was saved; for
     * example, 56000 is shown as 60000 ms. Message 66 is queued to hide the hint after hideDelay.
     */
    private void showResumeHint(int position) {
        resumeShowing = true;
        resumeHint.setText("上次观看至" + StringUtils.generateTime(position + 4000) + "\n" + "按“OK/确定”键从头播放");
        resumeHint.setVisibility(View.VISIBLE);
        this.handler.sendEmptyMessageDelayed(66, hideDelay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // Code 11 passes "isNeedPay" on to this activity's own caller and keeps playing. Code 12
        // passes it on and finishes. A cancel, null data or any other code clears startOnSurface
        // and finishes.
        if (data != null && requestCode == playerRequestCode && resultCode == RESULT_OK) {
            needsPayment = data.getBooleanExtra("isNeedPay", true);
            Intent intent = new Intent();
            intent.putExtra("isNeedPay", needsPayment);
            setResult(RESULT_OK, intent);
        } else if (data != null && requestCode == playerRequestCode + 1 && resultCode == RESULT_OK) {
            needsPayment = data.getBooleanExtra("isNeedPay", true);
            Intent intent = new Intent();
            intent.putExtra("isNeedPay", needsPayment);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startOnSurface = false;
            finish();
        }
    }

    final void scheduleProgressReport() {
        reportProgress(hideDelay);
    }

    private void reportProgress(long delay) {
        // Does nothing until a ProgressReporter is assigned, and surfaceDestroyed sets it back to
        // null.
        if (progressReporter != null) {
            progressReporter.show(delay);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");
        if (startOnSurface) {
            showLoading();
            preparePlayer();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.d(TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed: ");
        // prepared is cleared first, so the listeners see the player as not ready while it is torn
        // down.
        prepared = false;
        if (mediaPlayer != null) {
            // Position and duration are read before release, because onDestroy needs them after
            // the player is gone.
            lastPosition = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;

            // The reporter is released only when a player existed, so a surface destroyed without
            // playback leaves it alone.
            if (progressReporter != null) {
                progressReporter.release();
                progressReporter = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A resume point is kept only when more than 4 seconds remain, playback is free and more
        // than 10 seconds have played. For example, with a duration of 600000, 120000 is saved,
        // while 598000 or 8000 store 0.
        if (lastPosition < duration - 4000) {
            if (!needsPayment && lastPosition > 10000) {
                playRecord.edit().putLong(videoId, lastPosition).commit();
            } else {
                playRecord.edit().putLong(videoId, 0).commit();
            }
        } else {
            playRecord.edit().putLong(videoId, 0).commit();
        }
    }
}
