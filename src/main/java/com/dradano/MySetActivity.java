/*
 * Settings screen with three actions: open the password change screen, check the server for a
 * newer app version, and log out after a confirmation dialog. The version check sends one GET to
 * Constant.versionUrl. From the two version fields in the reply, it either opens
 * UpdateVersionActivity with a "ret" code or shows an up-to-date toast. Logging out clears WebView
 * cookies and the cached login, finishes the two index activities held in static fields, and opens
 * WalletActivity.
 */
package com.dradano;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.EveryDayMainIndexActivity;
import com.dradano.fragment.EveryDayMyIndexActivity;
import com.dradano.fragment.WalletActivity;
import com.dradano.network.CustomerJsonObjectRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_vosion, tv_year;
    /**
     * Static reference set to the newest instance in each onCreate; this class never clears it.
     */
    public static MySetActivity mySetActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myset_activity);
        mySetActivity = this;
        ((TextView) $(R.id.mTvTitleBar)).setText("设置");
        tv_year = (TextView) $(R.id.tv_year);
        tv_vosion = (TextView) $(R.id.tv_vosion);
        // The shown version is hard-coded and matches the "1.6" that doVersion compares the server
        // values against.
        tv_vosion.setText(String.valueOf("V1.6"));
        tv_year.setText(CommonUtil.dateFormatConversion(System.currentTimeMillis(), 0));
        $(R.id.mRUpdatePsw).setOnClickListener(this);
        $(R.id.mRVersion).setOnClickListener(this);
        $(R.id.mBtnLoginOut).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRUpdatePsw:
                readyGo(UpdatePswActivity.class);
                break;
            case R.id.mRVersion:
                doVersion();
                break;
            case R.id.mBtnLoginOut:
                doLoginOutDialog();
                break;
        }
    }

    //检查版本
    private void doVersion() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // Without a network no request is sent, so the dialog from showNetWorkTips is dismissed
        // here instead of in a callback.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络，请检查");
            return;
        } else {
            //请求服务器版本信息
            CustomerJsonObjectRequest customerJsonObjectRequest = new CustomerJsonObjectRequest(this);
            customerJsonObjectRequest.get(Constant.versionUrl, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // Both server fields are compared part by part as dotted numbers. A missing
                        // or non-numeric value throws, is caught below, and shows no message. Because
                        // each part is compared as a whole number, "1.10" ranks above 1.6.
                        String serverqVersion = response.getString("android");
                        String serverfVersion = response.getString("NPAndroid");
                        int cmpf = CommonUtil.compareVersion(serverfVersion, "1.6");
                        int cmpq = CommonUtil.compareVersion(serverqVersion, "1.6");
                        Bundle bundle = new Bundle();
                        // The "android" value is checked first and wins over "NPAndroid": with
                        // "1.7" and "1.6" ret is 3, with "1.6" and "1.7" ret is 2, and with both
                        // at "1.6" the up-to-date toast shows. When both values rank below 1.6, no
                        // branch matches and nothing is shown.
                        if (cmpq > 0) {
                            bundle.putInt("ret", 3);
                            readyGo(UpdateVersionActivity.class, bundle);
                        } else if (cmpf > 0) {
                            bundle.putInt("ret", 2);
                            readyGo(UpdateVersionActivity.class, bundle);
                        } else if (cmpf == 0) {
                            CommonUtil.showToast(MySetActivity.this, "亲，已是最新版本哦");
                        } else if (cmpq == 0) {
                            CommonUtil.showToast(MySetActivity.this, "亲，已是最新版本哦");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MySetActivity.this, "请求失败");
                }
            });
        }
    }

    //退出
    private void doLoginOutDialog() {

        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // The phone call dialog layout is reused: its text becomes the logout question, the second
        // text is hidden, and the call button becomes the confirm button.
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否退出登录？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button doLoginOut = (Button) view.findViewById(R.id.mBtnCallPhone);
        doLoginOut.setText("确定");
        doLoginOut.setTextColor(Color.parseColor("#0088c7"));
        doLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                //清除Cookie
                try {
                    // CookieSyncManager needs createInstance before getInstance can be used. Any
                    // failure here is only printed, so the cached login is still cleared below.
                    CookieSyncManager.createInstance(getApplicationContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();//移除
                    cookieManager.removeSessionCookie();//移除
                    CookieSyncManager.getInstance().sync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new UserLoginInfoCACHE(MySetActivity.this).clearCache();
                //关闭每日首页界面
                if (EveryDayMyIndexActivity.everyDayMyIndexActivity != null) {
                    EveryDayMyIndexActivity.everyDayMyIndexActivity.finish();
                }
                if (EveryDayMainIndexActivity.everyDayMainIndexActivity != null) {
                    EveryDayMainIndexActivity.everyDayMainIndexActivity.finish();
                }
                readyGo(WalletActivity.class);
                finish();
                CommonUtil.showToast(MySetActivity.this, "退出成功");

            }
        });


        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setTextColor(Color.parseColor("#0088c7"));
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        // Touching outside the dialog dismisses it without logging out, the same as the cancel
        // button.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The sizing runs after show(). For a display 1080 pixels wide, params.width is set to 900
        // and setLayout asks for a width of 720, both centred with content height.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }
}
