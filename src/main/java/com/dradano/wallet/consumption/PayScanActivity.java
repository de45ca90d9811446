/*
 * Runs a camera code scan and hands the decoded text back to the caller as an activity result.
 * onCreate reads the sendcode extra and builds a ScanManager over the preview, container, crop and
 * scan-line views. onResume and onPause forward to that manager, and onResume also prepares the
 * beep player. When a code is decoded, scanResult beeps and vibrates, rewrites the text according
 * to sendcode, returns it as the "results" extra and finishes once the text is non-empty.
 * scanError hides the preview only for camera-related messages.
 */
package com.dradano.wallet.consumption;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.scancode.ScanListener;
import com.dradano.scancode.ScanManager;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;

import java.io.IOException;

public class PayScanActivity extends BaseActivity implements ScanListener {

	private ScanManager mScanManager;

	private SurfaceView mCapturePreview;
	private View mRCaptureContainer;
	private View mRCaptureCropView;
	private ImageView mIvCaptureScanLine;
	/**
	 * Comes from the launching intent. 11 and 12 turn each "%2B" into "+", and 13 does the
	 * reverse. Any other value, including the default 0, finishes without setting a result.
	 */
	private int sendcode;
	/**
	 * Changed only by doopen's toggle. It starts false, so the first press shows the selected
	 * torch icon.
	 */
	boolean isOpenLight = false;
	/**
	 * Null whenever no dialog is showing, because dismissdialog clears it after dismissing.
	 */
	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_pay);
		sendcode = getIntent().getIntExtra("sendcode", 0);
		initUIView();
	}

	private void initUIView() {
		mCapturePreview = (SurfaceView) $(R.id.mCapturePreview);
		mRCaptureContainer = $(R.id.mRCaptureContainer);
		mRCaptureCropView = $(R.id.mRCaptureCropView);
		mIvCaptureScanLine = (ImageView) $(R.id.mIvCaptureScanLine);

		// 扫码管理器
		mScanManager = new ScanManager(this, mCapturePreview,
				mRCaptureContainer, mRCaptureCropView, mIvCaptureScanLine,
				512, this);
	}

	/**
	 * Reads isOpenLight before flipping it, so the icon matches the new state: from false it shows
	 * the selected icon and then becomes true.
	 */
	public void doopen(View view) {
		mScanManager.switchLight();
		if (isOpenLight) {
			((ImageView) $(R.id.iv_open))
					.setImageResource(R.mipmap.yq_diantong_butt_nor);
		} else {
			((ImageView) $(R.id.iv_open))
					.setImageResource(R.mipmap.yq_diantong_butt_sel);
		}
		isOpenLight = !isOpenLight;
	}

	@Override
	public void scanResult(Result rawResult, Bundle bundle) {
		playBeepSoundAndVibrate();
		// A dialog is built only if none is up, and dismissdialog nulls it, so repeated results do
		// not stack dialogs.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, 3,
					"操作中, 请稍后...");
			loadingDialog.show();
		}
		String resultString = rawResult.getText();
		if (TextUtils.isEmpty(resultString)) {
			dismissdialog();
			CommonUtil.showToast(this, "请重新扫描");
		} else {
			dismissdialog();
			if (sendcode == 11) {
				// For example, "a%2Bb" becomes "a+b".
				String s = resultString.replace("%2B", "+");
				Intent i=new Intent();
				i.putExtra("results", s);
				 setResult(RESULT_OK, i);
			} else if (sendcode == 12) {
				String s = resultString.replace("%2B", "+");
				Intent i=new Intent();
				i.putExtra("results", s);
				 setResult(RESULT_OK, i);
			} else if (sendcode == 13) {
				// Here "a+b" becomes "a%2Bb".
				String s = resultString.replace("+", "%2B");
				Intent i=new Intent();
				i.putExtra("results", s);
				 setResult(RESULT_OK, i);
			}
			// Also reached when sendcode is unknown; setResult was not called then, so the caller
			// gets the default canceled result.
			finish();
		}
	}

	private boolean playBeep;
	private static final float BEEP_VOLUME = 2.5f;
	private static final long VIBRATE_DURATION = 200L;
	private boolean vibrate;
	private MediaPlayer mediaPlayer;

	@Override
	public void onResume() {
		super.onResume();

		mScanManager.onResume();

		// Both flags are set on every resume. initBeepSound builds a player only when none exists,
		// so later resumes reuse it.
		playBeep = true;
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void onPause() {
		super.onPause();

		mScanManager.onPause();
	}

	@Override
	public void onDestroy() {
		// Releases the player before the superclass teardown and nulls it, so no later call
		// touches a released player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/*
	 * 初始化声音
	 */
	private void initBeepSound() {
		// If loading the raw sound fails, mediaPlayer stays null. playBeepSoundAndVibrate then
		// skips the sound but still vibrates.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/*
	 * 声音播放完毕监听
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding on completion lets the next start() replay the beep from the beginning on
			// the same prepared player.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * 播放声音_震动
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private void dismissdialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void scanError(Exception e) {
		dismissdialog();
		CommonUtil.showLog("---Exception", e.toString());
		// Only messages starting with the camera prefix hide the preview. All other errors are
		// just logged.
		if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
			mCapturePreview.setVisibility(View.INVISIBLE);
		}
	}
}
