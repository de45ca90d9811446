/*
 * Splash screen: fades its image from 30% to full opacity over two seconds, then opens
 * WalletActivity and closes itself. While the animation runs, a non-empty cached user id triggers
 * ApplicationManage's database setup for that user.
 */
package com.dradano;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.WalletActivity;
import com.dradano.setting.ApplicationManage;

public class LaunchPageActivity extends BaseActivity {

    private ImageView launchPageIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_page);
        initUI();
    }

    private void initUI() {
        launchPageIv = (ImageView) $(R.id.launchpage);
        // Alpha 0.3 to 1.0 over 2000 ms sets how long the splash stays before skip runs.
        AlphaAnimation anima = new AlphaAnimation(0.3f, 1.0f);
        anima.setDuration(2000);
        launchPageIv.startAnimation(anima);
        anima.setAnimationListener(new AnimationImpl());

        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        String userId = userLoginInfoCACHE.getUserId();
        // Null and empty ids both skip the setup, so a logged-out start goes straight on.
        if (!(userId == null || "".equals(userId))) {
            ApplicationManage.getInstance().setUpDatabase(userId);
        }
    }

    /**
     * 跳转到下个页面
     */
    private void skip() {
        readyGo(WalletActivity.class);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the splash from the back stack, so back from the wallet does not
        // return here.
        finish();
    }

    private class AnimationImpl implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            skip();
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationStart(Animation arg0) {
            // The logo background is set when the fade begins.
            launchPageIv.setBackgroundResource(R.mipmap.lanunchlogo);
        }
    }

}
