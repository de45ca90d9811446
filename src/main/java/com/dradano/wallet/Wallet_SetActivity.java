/*
 * Payment settings screen that mainly turns the gesture lock on and off. The switch starts from
 * whether a gesture password is stored, where an empty string means none. Turning it on with none
 * stored launches SetGesturePasswordActivity for a result, and onActivityResult then sets the
 * switch and the gesture flag. Turning it off with one stored opens a dialog that checks the login
 * password before clearing it. A static field holds the current instance, and the public View
 * methods open the password change and forgot-password screens.
 */
package com.dradano.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.UISwitchButton;
import com.dradano.widget.gesturepassward.SetGesturePasswordActivity;

/***
 * 支付管理
 */
public class Wallet_SetActivity extends BaseActivity
{
    /**
     * Request code that onActivityResult checks before treating a result as a gesture setup.
     */
    private static final int UNLOCKCODE = 200;

    private UISwitchButton switchBtn;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance.
     */
    public static Wallet_SetActivity wallet_setActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_set);
        wallet_setActivity = this;

        ((TextView) $(R.id.mTvTitleBar)).setText("支付管理");

        String sGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();

        switchBtn = (UISwitchButton) $(R.id.switchbtn);

        // A non-empty stored gesture password means the lock is on.
        if (!"".equals(sGesturePwd)) {
            switchBtn.setChecked(true);
        } else {
            switchBtn.setChecked(false);
        }

        // The listener is added after the starting state is set, so that setChecked call does not
        // trigger it.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //判断是否是第一次设置手势
                    String sSetGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();

                    // Turning the switch on when a gesture is already stored does nothing more.
                    if (TextUtils.isEmpty(sSetGesturePwd)) {
                        //没有设置
                        readyGoForResult(SetGesturePasswordActivity.class, UNLOCKCODE);
                    }
                } else {//取消手势锁，需要输入密码

                  //判断是否已设置手势
                    String sClearGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();
                    // The password dialog opens only when there is something to clear. Otherwise
                    // the switch simply stays off.
                    if (!"".equals(sClearGesturePwd))
                    {
                        inputPwd();//输入密码
                    }


                }

            }
        });


    }


    private void inputPwd() {
        // Touching outside cannot close the dialog, so the user has to press cancel or confirm.
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.set_gesture);
        mDialog.setCanceledOnTouchOutside(false);

        final EditText gesturePwdEt = (EditText) mDialog.findViewById(R.id.gesture_pwd);

        // cancle
        Button cancleButton = (Button) mDialog.findViewById(R.id.cancle_gesture);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel turns the switch back on. The listener then finds the gesture still
                // stored and does not launch setup.
                switchBtn.setChecked(true);
                mDialog.dismiss();
            }
        });

        // sure
        Button sureButton = (Button) mDialog.findViewById(R.id.sure_gesture);
        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String sGesturePwd = gesturePwdEt.getText().toString();

                // True only for empty input.
                if (sGesturePwd.length() == 0 && "".equals(sGesturePwd)) {
                    CommonUtil.showToast(Wallet_SetActivity.this, "密码不能为空");
                } else {
                    String sPass = new UserLoginInfoCACHE(getApplicationContext()).getPassword();
                    // 校验登录密码
                    if (!sPass.equals(CommonUtil.stringToMD5("T" + sGesturePwd))) {
                        CommonUtil.showToast(Wallet_SetActivity.this, "密码输入错误");
                        return;
                    }

                    //请除以前设置的手势二进制密码
                    clearGesturePwd();
                    // The gesture is cleared first, so if this call triggers the listener with
                    // false it finds an empty password and does not reopen the dialog.
                    switchBtn.setChecked(false);
                    new TTDSharedPreferencesUtil(getApplicationContext()).setIsGesturePassword(false);
                    mDialog.dismiss();
                    CommonUtil.showToast(Wallet_SetActivity.this, "解除手势成功");
                }
            }
        });

        mDialog.show();
    }

    private void clearGesturePwd() {
        new TTDSharedPreferencesUtil(getApplicationContext()).setGesturePassword("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // The switch turns on only when the setup screen returns RESULT_OK for this request code.
        // Any other result turns the switch and the flag off.
        if (resultCode == RESULT_OK && requestCode == UNLOCKCODE) {
            //返回成功
            CommonUtil.showToast(Wallet_SetActivity.this, "成功设置手势");
            switchBtn.setChecked(true);
            new TTDSharedPreferencesUtil(getApplicationContext()).setIsGesturePassword(true);

        } else {//不成功，显示开关为关
            switchBtn.setChecked(false);
            new TTDSharedPreferencesUtil(getApplicationContext()).setIsGesturePassword(false);

        }
    }

    @Override
    protected void onDestroy()
    {
        // The check keeps a newer instance's reference from being cleared when an older instance
        // is destroyed.
        if (wallet_setActivity == this) {
            wallet_setActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 更新支付密码
     * @param v
     */
    public void doUpdaterPsw(View v) {
        // Takes the clicked View, which is the signature an XML onClick handler needs.
        readyGo(Wallet_ModifyPaymentPasswordActivity.class);
    }

    /**
     * 忘记密码
     *
     * @param v
     */
    public void doForgetPsw(View v) {
        // Same View signature, and it opens the screen for resetting a forgotten payment password.
        readyGo(Wallet_ForgetToPayThePasswordActivity.class);
    }

    /**
     * 上传手势密码
     *
     * @param v
     */
    public void doUpShoushiPsw(View v)
    {

    }
}
