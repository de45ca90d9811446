/*
 * Asks the user to draw a gesture of at least four dots twice, and saves it only when both
 * drawings give the same string from TTDCommonUtil.getPatternDetected. mFirstPattern holds the
 * first drawing between the two steps. Errors show red text and a red pattern, which is cleared
 * one second later.
 */
package com.dradano.widget.gesturepassward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.gesturepassward.LockPatternView.Cell;
import com.dradano.widget.gesturepassward.LockPatternView.DisplayMode;

import java.util.List;

/**
 * 设置手势密码: the gesture is drawn twice; when both match it is saved, the caller gets RESULT_OK
 * and CREATE_GESTURE_PASSWARD_SCUESS is sent with the caller's "stype".
 */
public class SetGesturePasswordActivity extends BaseActivity {

    private LockPatternView mLockPatternView;
    private TextView mHeadTextView;
    /**
     * Null while the first drawing is awaited; set back to null after a mismatch, so the user
     * starts over.
     */
    private String mFirstPattern;
    private String stype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        ((TextView) $(R.id.mTvTitleBar)).setText("设置手势密码");
        mHeadTextView = (TextView) $(R.id.gesturepwd_create_text);
        mHeadTextView.setText("请绘制手势密码");
        mLockPatternView = (LockPatternView) $(R.id.gesturepwd_create_lockview);
        mLockPatternView.setOnPatternListener(mPatternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        stype = getIntent().getStringExtra("stype");
    }

    /**
     * Posted with a delay after a drawing and removed when a new stroke begins (onPatternStart and
     * onPatternCleared), so a pending clear cannot wipe a stroke already under way.
     */
    private final Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    private void showError(String text) {
        mHeadTextView.setText(text);
        mHeadTextView.setTextColor(Color.RED);
        mLockPatternView.setDisplayMode(DisplayMode.Wrong);
        mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
    }

    private final LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {

        public void onPatternStart() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternCellAdded(List<Cell> pattern) {
        }

        public void onPatternDetected(List<Cell> pattern) {
            // A drawing that is too short shows the error but leaves mFirstPattern as it was, so a
            // short second attempt does not discard the first drawing.
            if (pattern.size() < 4) {
                showError("至少连接4个点，请重新绘制");
                return;
            }
            String drawn = new TTDCommonUtil().getPatternDetected(pattern);
            if (mFirstPattern == null) {
                mFirstPattern = drawn;
                mHeadTextView.setText("请再次绘制手势密码");
                mHeadTextView.setTextColor(getResources().getColor(R.color.c2b2b2d));
                // The accepted first drawing stays visible for half a second before the grid
                // clears for the repeat.
                mLockPatternView.postDelayed(mClearPatternRunnable, 500);
            } else if (mFirstPattern.equals(drawn)) {
                // On a match, the pattern string is stored and the gesture-password flag is set
                // before the broadcast and the result are sent.
                TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
                sharedPreferencesUtil.setGesturePassword(drawn);
                sharedPreferencesUtil.setIsGesturePassword(true);
                Intent intent = new Intent(TTDBroadcastAction.CREATE_GESTURE_PASSWARD_SCUESS);
                intent.putExtra("stype", stype);
                sendBroadcast(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                mFirstPattern = null;
                showError("两次绘制不一致，请重新设置");
            }
        }
    };
}
