/*
 * Handles two broadcasts against the activity that ActivityController reports as current, and
 * needs that activity to be set because every path uses it. On an offline action with iCmd 101, it
 * clears the stored login, stops the WebSocket client and shows a dialog. The dialog's single
 * button sends the user to TTDMainHomeActivity with IsOffLine set and finishes the other tracked
 * activities. On a connectivity change, it restarts the socket when the network is up and a user
 * id is cached.
 */
package com.dradano.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DaoSessionUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 接收离线通知的广播接收器
 */
public class OffLineBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        final Activity activity = ActivityController.getmCurrentActivity();
        String action = intent.getAction();
        if (action.equals("OFFLINE_NOTIFICATION_ACTION")) {//接收socket被异地登录,踢下线的广播通知
            Bundle extras = intent.getExtras();
            int iCmd = extras.getInt("iCmd");//对推送过来的数据进行解析,"101" = 异地登录后,需要踢下线
            if (iCmd == 101) {//异地登录
                //1.先将当前账号登录的账号的用户信息清除掉,并且关掉socket
                new UserLoginInfoCACHE(activity).clearCache();//清除当前账号的登录信息
                TTDWebSocketClient.getInstance().stopSocket();
                //2.弹出下线提示框
                if (!activity.isFinishing()) {
                    final AlertDialog mDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();//加上所谓的style，应该是给xml文件加上系统里自定义的一些属性，使其在view调用这个style时，都加上相应属性
                    // The layout is inflated with no parent, so its root layout params are ignored
                    // and the dialog window sizing below decides the size.
                    View mInflate = activity.getLayoutInflater().inflate(R.layout.offline_notification_layout, null);
                    mInflate.findViewById(R.id.mBtnSure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            // This repeats the cleanup already done on receipt, adds a database
                            // reset and a badge reset, and swallows any exception so the user is
                            // still sent to the home screen.
                            try {
                                TTDWebSocketClient.getInstance().stopSocket();
                                new UserLoginInfoCACHE(context).clearCache();//清除当前账号的登录信息
                                DaoSessionUtil.setdaoSession();//设置数据库连接
                                TTDSharedPreferencesUtil mTTDSharedPreferencesUtil = new TTDSharedPreferencesUtil(context);
                                // The stored count and the launcher badge are both set to 0 so no
                                // unread number survives the logout.
                                mTTDSharedPreferencesUtil.setZhuoMianNums(0);
                                ShortcutBadger.applyCount(context, 0);
                            } catch (Exception e) {
                            }
                            //退出到首屏
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IsOffLine", true);
                            BaseUtil.readyGo(activity, TTDMainHomeActivity.class, bundle);
                            // finishAll runs after the home screen is requested and skips
                            // TTDMainHomeActivity instances, so that screen is not closed by this
                            // call.
                            ActivityController.finishAll();
                        }
                    });
                    // Zero spacing makes the inflated layout fill the dialog with no padding.
                    mDialog.setView(mInflate, 0, 0, 0, 0);
                    mDialog.setCanceledOnTouchOutside(false);
                    // Back and outside taps cannot close the dialog; only the button dismisses it.
                    mDialog.setCancelable(false);
                    // Window attributes are changed after show(), once the dialog window has been
                    // set up.
                    mDialog.show();
                    int mWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                    assert mDialog.getWindow() != null;
                    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                    // For a 1080-pixel-wide screen, params.width is 1080 - 180 = 900.
                    params.width = mWidth - mWidth / 6;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;//根据控件高度自适应Dialog的高度
                    params.gravity = Gravity.CENTER;
                    // For the same 1080-pixel screen, setLayout is given 1080 - 360 = 720 as the
                    // width.
                    mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);//先设置dialog的高度为wrap_content,这样上面的params.height = WindowManager.LayoutParams.WRAP_CONTENT;才会有效
                    mDialog.getWindow().setAttributes(params);
                } else {
                    // This branch runs when the current activity is already finishing.
                    final AlertDialog mDialog = new AlertDialog.Builder(activity, R.style.MyDialog).create();//加上所谓的style，应该是给xml文件加上系统里自定义的一些属性，使其在view调用这个style时，都加上相应属性
                    View mInflate = activity.getLayoutInflater().inflate(R.layout.offline_notification_layout, null);
                    mInflate.findViewById(R.id.mBtnSure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the branch above, the click does no cleanup here; login data
                            // and the socket were already cleared on receipt.
                            mDialog.dismiss();
                            //退出到首屏
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IsOffLine", true);
                            BaseUtil.readyGo(activity, TTDMainHomeActivity.class, bundle);
                            ActivityController.finishAll();
                        }
                    });
                    mDialog.setView(mInflate, 0, 0, 0, 0);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                    //当前界面正在关闭,其窗口已不能再显示提示框(显示会因窗口失效而崩溃):直接照"确定"退出到首屏
                    mInflate.findViewById(R.id.mBtnSure).performClick();
                    int mWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                    assert mDialog.getWindow() != null;
                    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                    params.width = mWidth - mWidth / 6;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;//根据控件高度自适应Dialog的高度
                    params.gravity = Gravity.CENTER;
                    mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);//先设置dialog的高度为wrap_content,这样上面的params.height = WindowManager.LayoutParams.WRAP_CONTENT;才会有效
                    mDialog.getWindow().setAttributes(params);
                }
            }
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Only an available network leads to a reconnect; losing the network does nothing
            // here.
            if (CommonUtil.isNetworkAvailable(activity)) {//网络可用
                String loadding_userId = new UserLoginInfoCACHE(activity).getUserId();
                // A null or empty cached id means no one is logged in, so the socket is not
                // started.
                if (loadding_userId != null && !"".equals(loadding_userId)) {
                    //开启socket
                    TTDWebSocketClient.getInstance().startSocket(activity);
                }
            }
        }
    }
}
