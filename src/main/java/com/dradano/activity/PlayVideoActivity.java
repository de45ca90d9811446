/*
 * Plays a video whose address and title come from a VideosInfoBean passed in the launching intent
 * under "VideosInfoBean". onCreate connects the media controller to the video view and posts a
 * layout step that makes the video area fill its parent and sets the path. It then starts playback
 * and registers a connectivity broadcast receiver, which onDestroy unregisters. mSeekPosition
 * carries the playback position across pause, resume and saved state: both pause callbacks record
 * it, the state bundle saves and restores it, and onResume seeks to it when it is above zero.
 * Fullscreen changes reported by the video view toggle the action bar, and Back leaves fullscreen
 * before it leaves the activity.
 */
package com.dradano.activity;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.entity.VideosInfoBean;
import com.dradano.widget.NetWorkStateReceiver;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class PlayVideoActivity extends AppCompatActivity implements UniversalVideoView.VideoViewCallback{
	public static final String TAG = "---PlayVideo";
	public static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

	/**
	 * Empty until onCreate copies the bean's URL into it; the posted layout step reads it.
	 */
	public String VIDEO_URL = "";

	public View mVideoLayout;
	public UniversalVideoView mVideoView;
	public UniversalMediaController mMediaController;
	public int cachedHeight;
	/**
	 * Last state passed to onScaleChange; onBackPressed reads it.
	 */
	public boolean isFullscreen;
	/**
	 * Zero means nothing to restore, because onResume seeks only when the value is above zero.
	 */
	public int mSeekPosition = 0;
	public VideosInfoBean videosInfoBean;
	public NetWorkStateReceiver netWorkStateReceiver;

	public PlayVideoActivity() {
		super();
		InstantFixClassMap.get(6461, 50071);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IncrementalChange change = InstantFixClassMap.get(6461, 50072);
		if (change != null) {
			change._access$dispatch(50072, this, savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);

		mVideoLayout = findViewById(R.id.video_layout);
		mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
		mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
		mVideoView.setMediaController(mMediaController);

		// The launching intent must carry this extra; without it the bean is null and reading its
		// URL on the next line throws.
		videosInfoBean = (VideosInfoBean) getIntent().getSerializableExtra("VideosInfoBean");

		VIDEO_URL = videosInfoBean.getUrl();

		// The work is posted to the layout's queue, so setVideoPath runs after onCreate returns,
		// later than the start() call below.
		setVideoAreaSize();
		mVideoView.setVideoViewCallback(this);
		mMediaController.setTitle(videosInfoBean.getTitle());
		mVideoView.start();


		// The completion listener does nothing beyond the replacement check.
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			{
				InstantFixClassMap.get(6480, 50146);
			}

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				IncrementalChange change = InstantFixClassMap.get(6480, 50147);
				if (change != null) {
					change._access$dispatch(50147, this, mediaPlayer);
				}
			}
		});


		register();
	}


	/**
	 * An existing receiver object is reused, but every call registers it again.
	 */
	private void register() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50073);
		if (change != null) {
			change._access$dispatch(50073, this);
			return;
		}
		if(netWorkStateReceiver == null) {
			netWorkStateReceiver = new NetWorkStateReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered at runtime, so it must be paired with the unregisterReceiver call in
		// onDestroy.
		registerReceiver(netWorkStateReceiver, filter);
	}


	@Override
	public void onDestroy() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50074);
		if (change != null) {
			change._access$dispatch(50074, this);
			return;
		}
		super.onDestroy();
		// 退出的时候 取消注册广播
		unregisterReceiver(netWorkStateReceiver);
	}



	@Override
	public void onPause() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50075);
		if (change != null) {
			change._access$dispatch(50075, this);
			return;
		}
		super.onPause();
		// The position is saved only while the video plays; if it was already paused, the value
		// recorded by the player's onPause callback stays.
		if (mVideoView != null && mVideoView.isPlaying()) {
			mSeekPosition = mVideoView.getCurrentPosition();
			mVideoView.pause();
		}
	}

	/**
	 * Set the area size of you need to play Video.
	 * Here the area fills its parent.
	 */
	private void setVideoAreaSize() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50076);
		if (change != null) {
			change._access$dispatch(50076, this);
			return;
		}
		// The runnable runs later on the UI thread, after onCreate has finished, and changes the
		// size before the path is given to the video view.
		mVideoLayout.post(new Runnable() {
			{
				InstantFixClassMap.get(7055, 53191);
			}

			@Override
			public void run() {
				IncrementalChange change = InstantFixClassMap.get(7055, 53192);
				if (change != null) {
					change._access$dispatch(53192, this);
					return;
				}
				ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();

				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;

				mVideoLayout.setLayoutParams(videoLayoutParams);
				mVideoView.setVideoPath(VIDEO_URL);
				mVideoView.requestFocus();
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		IncrementalChange change = InstantFixClassMap.get(6461, 50077);
		if (change != null) {
			change._access$dispatch(50077, this, outState);
			return;
		}
		super.onSaveInstanceState(outState);

		// Example: paused at a position of 42000, the bundle stores 42000, it is restored before
		// onResume, and onResume seeks back to it.
		outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
	}
	@Override
	public void onRestoreInstanceState(Bundle outState) {
		IncrementalChange change = InstantFixClassMap.get(6461, 50078);
		if (change != null) {
			change._access$dispatch(50078, this, outState);
			return;
		}
		super.onRestoreInstanceState(outState);

		// Android calls this between onStart and onResume, so the seek in onResume uses the
		// restored value.
		mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
	}

	@Override
	public void onScaleChange(boolean isFullscreen) {
		IncrementalChange change = InstantFixClassMap.get(6461, 50079);
		if (change != null) {
			change._access$dispatch(50079, this, new Boolean(isFullscreen));
			return;
		}
		this.isFullscreen = isFullscreen;
		// Both branches set width and height to match the parent, so the layout is the same either
		// way; only the title bar and the Back behaviour depend on the flag.
		if (isFullscreen) {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mVideoLayout.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mVideoLayout.setLayoutParams(layoutParams);
		}
		// The action bar is shown outside fullscreen and hidden inside it.
		switchTitleBar(!isFullscreen);
	}

	private void switchTitleBar(boolean show) {
		IncrementalChange change = InstantFixClassMap.get(6461, 50080);
		if (change != null) {
			change._access$dispatch(50080, this, new Boolean(show));
			return;
		}
		ActionBar supportActionBar = getSupportActionBar();
		// The action bar is null when the activity's theme has none, and then nothing is toggled.
		if (supportActionBar != null) {
			if (show) {
				supportActionBar.show();
			} else {
				supportActionBar.hide();
			}
		}
	}

	@Override
	public void onResume() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50081);
		if (change != null) {
			change._access$dispatch(50081, this);
			return;
		}
		super.onResume();
		// Example: with mSeekPosition 0 there is no seek, so playback keeps its current position.
		if (mSeekPosition > 0) {
			mVideoView.seekTo(mSeekPosition);
		}
	}

	@Override
	public void onPause(MediaPlayer mediaPlayer) { // Video pause
		IncrementalChange change = InstantFixClassMap.get(6461, 50082);
		if (change != null) {
			change._access$dispatch(50082, this, mediaPlayer);
			return;
		}
		// Records the position when the video view reports a pause, even if the activity's onPause
		// later finds the video not playing.
		mSeekPosition = mVideoView.getCurrentPosition();
	}

	@Override
	public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
		IncrementalChange change = InstantFixClassMap.get(6461, 50083);
		if (change != null) {
			change._access$dispatch(50083, this, mediaPlayer);
			return;
		}
		// Starts the MediaPlayer that the callback passes in.
		mediaPlayer.start();
	}

	@Override
	public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
		IncrementalChange change = InstantFixClassMap.get(6461, 50084);
		if (change != null) {
			change._access$dispatch(50084, this, mediaPlayer);
		}
	}

	@Override
	public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
		IncrementalChange change = InstantFixClassMap.get(6461, 50085);
		if (change != null) {
			change._access$dispatch(50085, this, mediaPlayer);
		}
	}

	@Override
	public void onBackPressed() {
		IncrementalChange change = InstantFixClassMap.get(6461, 50086);
		if (change != null) {
			change._access$dispatch(50086, this);
			return;
		}
		// In fullscreen, Back only asks the video view to leave fullscreen; the activity's default
		// Back handling runs only when isFullscreen is false.
		if (this.isFullscreen) {
			mVideoView.setFullscreen(false);
		} else {
			super.onBackPressed();
		}
	}
}
