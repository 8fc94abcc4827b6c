/*
 * Plays a lesson video with Vitamio's VideoView, driven by remote keys. onCreate reads path,
 * title, freeTime and video_id from the intent, reports a play count via playernumber, sets up the
 * player and its listeners, then sets the path if one was given. getNewUrl asks the server for a
 * URL for the same lesson through VideoUrlCallback. Key presses seek in 15-second steps, toggle
 * play and pause with a timer that hides the controls, and reshow the media controller. onStart
 * resets the title and posts a PlaybackPositionChecker after one second.
 */
package com.fenrorix.nme_os.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorix.nme_os.MyApplication;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.utils.NetUtils;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoActivity extends BaseActivity
{
	public static final String[] VIDEO_FORMATS = {"mp4", "m4v", "3gp", "3gpp", "3gpp2", "wmv", "avi", "rm", "rmvb", "mpeg", "mkv"};

	private MediaController mediaController;

	@ViewInject(R.id.vv)
	VideoView videoView;

	@ViewInject(R.id.img_playpause)
	ImageView playPauseIcon;

	@ViewInject(R.id.txt_video_name)
	TextView titleView;

	String videoPath = null;
	String lessonId;

	private String videoTitle = "";

	Context context = this;
	PayDialog hideTask;
	Handler handler = new Handler();

	/**
	 * The 5000 default is replaced in onCreate, becoming -1 when the intent has no "freeTime"
	 * extra.
	 */
	int freeTime = 5000;
	int hideDelay = 3000;
	boolean isResumed = false;

	private int focusState = 0;
	boolean isCompleted = false;
	private boolean isLoading = false;
	int retryCount = 5;

	Runnable hideControlsRunnable = new HideControlsTask(this);

	private void initPlayer()
	{
		videoView.setVideoChroma(0);
		videoView.setVideoQuality(16);

		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnInfoListener(new VideoInfoListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));

		mediaController = new MediaController(this);
		mediaController.onFinishInflate();
		mediaController.setFileName("");
		mediaController.show(hideDelay);

		videoView.setMediaController(mediaController);
		videoView.requestFocus();
	}

	final void getNewUrl(){
		try
		{
			JSONObject object1 = new JSONObject();
			object1.put("channelid", "dangbei");
			object1.put("lessonid", lessonId);
			NetUtils.postRequest("Index", "getvideourl", object1, new VideoUrlCallback(this));
		} catch (JSONException e)
		{
			Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadVideoPath()
	{
		// A null or empty path leaves the player without a source.
		if (!TextUtils.isEmpty(videoPath))
		{
			videoView.setVideoPath(videoPath);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_video);
		x.view().inject(this);
		showTransparentLoading(this);

		Intent intent = getIntent();
		videoPath = intent.getStringExtra("path");
		Log.d(logTag, String.valueOf(videoPath));
		videoTitle = intent.getStringExtra("title");

		if (!TextUtils.isEmpty(videoTitle))
		{
			titleView.setText(videoTitle);
		}
		freeTime = intent.getIntExtra("freeTime", -1);
		lessonId = intent.getStringExtra("video_id");

		JSONObject object2 = new JSONObject();
		try {
			object2.put("channelid", "dangbei");
			object2.put("userid", MyApplication.getCurrentUser().getUserId());
			object2.put("subjectid", lessonId);
			NetUtils.postRequest("Index", "playernumber", object2, new VideoStatCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initPlayer();
		loadVideoPath();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				onBackPressed();
			}


			break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			{
				// Seeking forward is not clamped to the video's duration.
				videoView.seekTo(videoView.getCurrentPosition() + 15000L);
			}
			break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			{
				mediaController.show(hideDelay);
				long position = videoView.getCurrentPosition();
				// Seeking back is clamped at zero. At 10 s it seeks to 0, and at 40 s it seeks to
				// 25 s.
				if (position <= 15000L)
				{
					videoView.seekTo(0);
				} else
				{
					videoView.seekTo(position - 15000L);
				}
			}
			break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			{
				playPauseIcon.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				// Any pending hide is cancelled first. A new one is posted only when playback
				// starts, so the icon and title stay visible while paused.
				handler.removeCallbacks(hideControlsRunnable);
				if (videoView.isPlaying())
				{
					videoView.pause();
					playPauseIcon.setImageResource(R.drawable.ic_play);
				} else
				{
					handler.postDelayed(hideControlsRunnable, hideDelay);
					videoView.start();
					playPauseIcon.setImageResource(R.drawable.ic_pause);
				}
			}
		}

		// Every key, including ones not listed above, reshows the controller for hideDelay and is
		// then also passed to the base class.
		mediaController.show(hideDelay);

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.d(logTag, "onPause: ");
		isResumed = false;
	}

	@Override
	protected void onStart()
	{
		titleView.setText(videoTitle);
		// Each start posts a new checker one second later.
		handler.postDelayed(new PlaybackPositionChecker(this), 1000);
		super.onStart();
	}
}
