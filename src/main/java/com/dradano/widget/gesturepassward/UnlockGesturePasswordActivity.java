/*
 * Checks a drawn gesture against the pattern saved in TTDSharedPreferencesUtil. The failure count
 * and the time a lockout began are stored there too, so onCreate restores the count and onResume
 * resumes a lockout younger than a minute through attemptLockout. A correct pattern resets the
 * count, broadcasts success with stype when the caller gave one, and finishes. A fifth wrong
 * pattern clears the cached login data and opens WalletActivity. The forget link lets the user
 * reset the gesture by entering the login password.
 */
package com.dradano.widget.gesturepassward;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.WalletActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.gesturepassward.LockPatternView.Cell;
import com.dradano.widget.gesturepassward.LockPatternView.DisplayMode;

import java.util.List;

public class UnlockGesturePasswordActivity extends BaseActivity {

    private LockPatternView mLockPatternView;
    private TextView mHeadTextView;
    private TextView gesturepwd_unlock_forget;
    /**
     * In-memory copy of the failure count saved with setCountPassword; remaining attempts are 5
     * minus this, so 2 failures show 3.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    private CountDownTimer mCountdownTimer = null;
    private Handler mHandler = new Handler();
    private TextView top_content;
    /**
     * Lockout length in milliseconds; attemptLockout reads it when it builds its timer, so it must
     * hold the right value by the time that runnable runs.
     */
    private long ATTEMPT_TIMEOUT_MS = 0;
    // 震屏动画
    private Animation mShakeAnim;
    /**
     * Null when the launching intent has no "stype" extra; passed on in the success broadcast and
     * to SetGesturePasswordActivity.
     */
    private String stype = "";
    Dialog downloadDialog;
    private Button confirm;
    private Button abolish;
    private EditText psw_value;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		$(R.id.back_ibtn).setVisibility(View.GONE);
		top_content = (TextView) $(R.id.mTvTitleBar);
		top_content.setText("手势密码");
		mLockPatternView = (LockPatternView) $(R.id.gesturepwd_unlock_lockview);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		mHeadTextView = (TextView) $(R.id.gesturepwd_unlock_text);
		gesturepwd_unlock_forget = (TextView) $(R.id.gesturepwd_unlock_forget);
		// 去加载震屏动画
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		stype = this.getIntent().getStringExtra("stype");
		// Restores failures saved on earlier visits, so reopening the screen does not restore the
		// full five attempts.
		mFailedPatternAttemptsSinceLastTimeout = new TTDSharedPreferencesUtil(getApplicationContext()).getCountPassword();
		if (mFailedPatternAttemptsSinceLastTimeout > 0) {
			mHeadTextView.setText("您还可以再输入" + (5 - mFailedPatternAttemptsSinceLastTimeout) + "次");
			mHeadTextView.setTextColor(Color.RED);
		}


		gesturepwd_unlock_forget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDownloadDialog();
			}
		});



	}



	@Override
	protected void onResume() {
		//现在的时间-上次输入失败的时间
		long currentToolong=System.currentTimeMillis()-new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).getPasswordErrorTime();
		//如果小于一分钟
		if(currentToolong<60000){
			// Locks only for what is left of the minute: an error stored 15000 ms ago gives 45000
			// ms. After a password reset the stored time is 0, so the difference is far above a
			// minute and no lockout starts.
			ATTEMPT_TIMEOUT_MS =60000-currentToolong;
			// Runs on the main thread after onResume returns, rather than during it.
			mHandler.postDelayed(attemptLockout, 0);
			mHeadTextView.setTextColor(Color.RED);
		}else{
			mHeadTextView.setText("请输入手势密码");
			 mHeadTextView.setTextColor(getResources().getColor(R.color.c2b2b2d));
		}

		super.onResume();
	}


	/**
	 * 弹出输入登录密码以重置手势密码的对话框
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this , AlertDialog.THEME_HOLO_LIGHT);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_resetpsw, null);
		builder.setView(view);
		confirm = (Button) view.findViewById(R.id.confirm);
		abolish = (Button) view.findViewById(R.id.abolish);
		psw_value  = (EditText) view.findViewById(R.id.psw_value);
	    confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pws = psw_value.getText().toString();
				if (pws.length()==0) {
					CommonUtil.showToast(UnlockGesturePasswordActivity.this, "密码不能为空");
				} else {
					UserLoginInfoCACHE mUserLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
					String psd = mUserLoginInfoCACHE.getPassword();
					// The cached password is compared with the MD5 of the input prefixed with "T",
					// so the input is hashed the same way before equals.
					pws = CommonUtil.stringToMD5("T"+pws);
					if (psd.equals(pws)) {
						// Clearing the error time and count keeps an earlier lockout or reduced
						// attempt count from carrying over, and the empty gesture makes
						// SetGesturePasswordActivity record a new one.
						new TTDSharedPreferencesUtil(getApplicationContext()).setPasswordErrorTime(Long.parseLong("0"));
						new TTDSharedPreferencesUtil(getApplicationContext()).setCountPassword(0);
						//并清空本地手势密码
						new TTDSharedPreferencesUtil(getApplicationContext()).setGesturePassword("");
						Bundle bundle = new Bundle();
						bundle.putString("stype", stype);
						readyGo(SetGesturePasswordActivity.class,bundle);
						finish();
					} else {
						CommonUtil.showToast(UnlockGesturePasswordActivity.this, "密码输入错误");
					}
				}
			}
		});
	    abolish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloadDialog.dismiss();
			}
		});

		downloadDialog = builder.create();
		// The back key and outside touches do not dismiss it; the cancel button does.
		downloadDialog.setCancelable(false);
		downloadDialog.show();
	}

	/**
	 * 操作过于频繁的话会执行这个 Runnable，锁定并倒计时
	 */
	Runnable attemptLockout = new Runnable() {

		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.setEnabled(false);
			// Cancelling first leaves only one timer updating the header if this runnable is
			// posted again.
			if (mCountdownTimer != null) {
				mCountdownTimer.cancel();
			}
			// onTick shows whole seconds left minus one, so with about 60001 ms left it shows 59,
			// and below 2000 ms it restores the normal prompt before onFinish.
			mCountdownTimer = new CountDownTimer(ATTEMPT_TIMEOUT_MS + 1, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
					if (secondsRemaining > 0) {
						mHeadTextView.setText(secondsRemaining + " 秒后重试");
					} else {
						mHeadTextView.setText("请输入手势密码");
						 mHeadTextView.setTextColor(getResources().getColor(R.color.c2b2b2d));
					}

				}

				@Override
				public void onFinish() {
					mLockPatternView.setEnabled(true);
					// Only the in-memory count is reset here; nothing is saved.
					mFailedPatternAttemptsSinceLastTimeout = 0;
				}
			}.start();
		}
	};

	/**
	 * 清除手势图案的 Runnable
	 */
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};






	/**
	 * 手势密码动作的监听器，主要包括的动作有触摸开始、触摸结束、触摸动作中、清除动作等
	 */
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		public void onPatternStart() {
			// Cancels a pending clear, so the two-second wipe after a wrong pattern cannot erase
			// the pattern now being drawn.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<Cell> pattern) {
			if (pattern != null) {

				//从缓存中获取手势密码
				String content = new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).getGesturePassword();
				// The drawn cells are turned into a string that must equal the saved one exactly.
				if (content.equals(new TTDCommonUtil().getPatternDetected(pattern))) {

					//手势密码正确
					new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).setCountPassword(0);
					// The broadcast is sent only with a caller-given stype; the screen finishes
					// either way.
					if (stype != null) {
						Intent intent = new Intent();
						intent.putExtra("stype",stype);
						intent.setAction(TTDBroadcastAction.UNLOCK_GESTURE_PASSWARD_SCUESS);
						UnlockGesturePasswordActivity.this.sendBroadcast(intent);
					}
					finish();
				} else {
					mHeadTextView.setTextColor(Color.RED);
					mHeadTextView.startAnimation(mShakeAnim);
					mLockPatternView.setDisplayMode(DisplayMode.Wrong);
					mFailedPatternAttemptsSinceLastTimeout++;
					// Example: on the third failure the count is 3, retry is 2, the header shows 2
					// attempts left, and 3 is saved.
					int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
					if (retry >= 0) {
						// On the fifth failure retry is 0: the count is reset, the login cache is
						// cleared, any open WalletActivity is finished and a new one started, and
						// the method returns before the lockout check below.
						if (retry == 0){
							new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).setCountPassword(0);
							//清空登录信息缓存
							new UserLoginInfoCACHE(getApplicationContext()).clearCache();
							if (WalletActivity.walletactivity != null) {
								WalletActivity.walletactivity.finish();
							}
							readyGo(WalletActivity.class);
							finish();
							return;
						}
						mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
						 mHeadTextView.setTextColor(Color.RED);
						mHeadTextView.startAnimation(mShakeAnim);
						new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).setCountPassword(mFailedPatternAttemptsSinceLastTimeout);
					}

					if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
						// The posted runnable runs after this callback, so it reads the 60000 set
						// on the next line; the stored error time lets onResume continue the
						// lockout after a restart.
						mHandler.postDelayed(attemptLockout, 0);
						ATTEMPT_TIMEOUT_MS = 60000;
						new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).setPasswordErrorTime(System.currentTimeMillis());
						new TTDSharedPreferencesUtil(UnlockGesturePasswordActivity.this.getApplicationContext()).setCountPassword(0);
					} else {
						// The wrong pattern stays visible for two seconds before it is cleared.
						mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
					}
				}
			}
		}

		public void onPatternCellAdded(List<Cell> pattern) {

		}

		private void patternInProgress() {

		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so its ticks no longer update this destroyed activity's views.
		if (mCountdownTimer != null) {
			mCountdownTimer.cancel();
		}
		setContentView(R.layout.main_layout_null);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false without reaching super; other keys use the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 屏蔽返回键
			return false;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}



}
