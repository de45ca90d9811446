/*
 * CountDownTimer that drives a verification-code button. While it runs, the button shows the
 * remaining seconds, turns grey and cannot be clicked. When it finishes, the button returns to a
 * clickable "get again" state. The caller must call start() for the ticks to begin.
 */
package com.dradano.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dradano.R;

public class CountDownUtils extends CountDownTimer {

    public Button checkCodeBtn;
    public Context context;

    public CountDownUtils(final long millisInFuture_test, final long countDownInterval_test, Button checkCodeBtn, Context context) {
        super(millisInFuture_test, countDownInterval_test);
        this.checkCodeBtn = checkCodeBtn;
        this.context = context;
    }

    @Override
    public void onTick(long millisInFuture_test) {
        checkCodeBtn.setBackgroundResource(R.drawable.selector_linear_item);
        // Remaining milliseconds are truncated to whole seconds, so 59800 ms shows 59.
        checkCodeBtn.setText("  " + millisInFuture_test / 1000 + "秒后重新获取  ");
        // Clickability is cleared on every tick, so the button stays locked for the whole
        // countdown.
        checkCodeBtn.setClickable(false);
        checkCodeBtn.setTextColor(context.getResources().getColor(R.color.c602b2b2d));
    }

    @Override
    public void onFinish() {
        // Restores the background, text, clickability and colour that onTick replaced.
        checkCodeBtn.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
        checkCodeBtn.setText("   重新获取   ");
        checkCodeBtn.setClickable(true);
        checkCodeBtn.setTextColor(context.getResources().getColor(R.color.c2b2b2d));
    }

}
