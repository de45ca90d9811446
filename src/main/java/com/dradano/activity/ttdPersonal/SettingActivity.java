/*
 * Settings screen that shows the logged-in user's avatar, nickname and app version, and opens the
 * personal sub-pages through click handlers that each call readyGo. Every time it resumes it asks
 * the server for version data. It then either opens the update screen, shows a red dot, or clears
 * the dot, and it keeps a "version" preference flag in step. Logging out goes through a
 * confirmation dialog. That dialog stops the socket, clears the login cache and wallet values, and
 * returns to the main home screen.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.VersionUpdateActivity;
import com.dradano.activity.ttdMall.ManageNewIdCardActivity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.location.CityLocationUtils;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DaoSessionUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.CircleImageView;

import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Static copy of the current activity, used as the Context for dialogs, image loading and
     * toasts; onDestroy clears it only while it still points to the instance being destroyed.
     */
    public static Activity mContext;
    public TextView tV_Version;
    public ImageView iv_red_dot;
    public static SettingActivity mSettingActivityInstance;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public CircleImageView iV_UserHeadPic;
    public TextView tv_UserName;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on later
     * calls; onCreate does not assign this field.
     */
    public static SettingActivity getInstance() {
        if (mSettingActivityInstance == null) {
            mSettingActivityInstance = new SettingActivity();
        }
        return mSettingActivityInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up its views, and initUI must run before the
        // avatar and nickname below are written into those views.
        setContentView(R.layout.activity_setting);
        mContext = this;
        sharedPreferencesUtil =new TTDSharedPreferencesUtil(this);
        this.userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        initUI();
        String userHeadPic = userLoginInfoCACHE.getUserPic();
        LogUtil.e(LogUtil.getTag(), userHeadPic);
        // An empty or null picture path shows the bundled default avatar instead of asking Picasso
        // to load it.
        if (TextUtils.isEmpty(userHeadPic)) {
            iV_UserHeadPic.setImageResource(R.mipmap.dd_mrtx_img_nor);
        } else {
            BaseUtil.PicassoLoadHeadPic(mContext, userHeadPic,iV_UserHeadPic);
        }
        // A missing nickname shows the placeholder text meaning "nickname not set".
        tv_UserName.setText(TextUtils.isEmpty(userLoginInfoCACHE.getNickName())? "未设置昵称": userLoginInfoCACHE.getNickName());
    }

    private void initUI() {
        setNavTitle("设置");
        tV_Version = $(R.id.tV_Version);
        iv_red_dot = $(R.id.iv_red_dot);
        tv_UserName = $(R.id.tv_UserName);
        iV_UserHeadPic = $(R.id.iV_UserHeadPic);
        tV_Version.setText(String.valueOf("V6.3"));
    }
    /**
     * 个人信息页面
     * @param v
     */
    public void UserInfos(View v) {
        readyGo(PersonInfoActivity.class);
    }
    /**
     * 收货地址页面
     * @param v
     */
    public void UserShipAdr(View v) {
        readyGo(ShipAddressActivity.class);
    }
    /**
     *证件照上传
     * @param v
     */
    public void UserIdCard(View v) {
        readyGo(ManageNewIdCardActivity.class);
    }
    /**
     * 绑定页面
     * @param v
     */
    public void UserBuind(View v) {
        readyGo(BuindOtherActivity.class);
    }
    /**
     * 账号安全
     * @param v
     */
    public void AccountsAndSecurity(View v) {
        readyGo(AccountsAndSecurityActivity.class);
    }
    /**
     * 清除缓存页面
     * @param v
     */
    public void ClearCache(View v) {
        readyGo(ClearCacheActivity.class);
    }
    /**
     * 关于我们页面
     * @param v
     */
    public void About(View v) {
        readyGo(AboutAppActivity.class);
    }
    /**
     * 退出按钮
     * @param v
     */
    public void LoginOut(View v) {
        loginOut();
    }
    /**
     * 检测版本是否更新
     */
    private void doVersion() {
        //  查看服务端是否有新的版本
        if (CommonUtil.isNetworkAvailable(mContext)) {
            // Only runs when the network is reachable; RequestFail does nothing, so the red dot
            // and the "version" flag keep whatever state they had before.
            PayCallBack.getVersion(new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // The response is turned into a string before parsing. A missing "android"
                        // or "NPAndroid" key makes getString throw, which the catch below
                        // swallows, and the UI is left unchanged.
                        JSONObject jsonObject = new JSONObject("" + object);
                        if (jsonObject.length() > 0) {
                            // 获取服务端版本与当前版本
                            String Android_Version = jsonObject.getString("android");
                            String NPAndroid_Version = jsonObject.getString("NPAndroid");
                            String local_Version = "6.3";
                            // Both values are compared against "6.3". If the "android" entry
                            // compares higher, the update screen opens with ret 3 and the
                            // NPAndroid check is skipped. Only when it does not compare higher
                            // does a higher NPAndroid value show the red dot instead.
                            if (CommonUtil.compareVersion(Android_Version, local_Version) > 0) {
                                sharedPreferencesUtil.setDataByName3("version","version");
                                Bundle bundle = new Bundle();
                                bundle.putInt("ret", 3);
                                readyGo(VersionUpdateActivity.class, bundle);
                            } else if (CommonUtil.compareVersion(NPAndroid_Version, local_Version) > 0) {
                                sharedPreferencesUtil.setDataByName3("version","version");
                                iv_red_dot.setVisibility(View.VISIBLE);
                            } else {
                                // Neither server value compares above the local version, so the
                                // flag is emptied and the dot hidden.
                                sharedPreferencesUtil.setDataByName3("version","");
                                iv_red_dot.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {

                }
            });
        }
    }
    private void loginOut() {
        AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.login_out_dialog_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two location cache files are deleted only when both path checks return a
                // positive value.
                if (CityLocationUtils.getInstance().getPathLaLt() > 0  && CityLocationUtils.getInstance().getPathLocantion() > 0) {
                    //清除定位缓存文件
                    CityLocationUtils.getInstance().delFile("ttdCityLocation.txt");
                    CityLocationUtils.getInstance().delFile("ttdCityLocationLALT.txt");
                }
                // The dialog is dismissed before navigating away so it does not outlive this
                // activity's window.
                mDialog.dismiss();
                TTDWebSocketClient.getInstance().stopSocket();
                new UserLoginInfoCACHE(mContext).clearCache();
                // The socket, the login cache and the DAO session are reset before the jump to the
                // home screen with goIndex 2, so the next screen starts without the old user's
                // connection or data.
                DaoSessionUtil.setdaoSession();
                Bundle bundle = new Bundle();
                bundle.putInt("goIndex", 2);
                readyGoThenKill(TTDMainHomeActivity.class, bundle);
                CommonUtil.showToast(mContext, "退出成功");
                // These preference resets run after navigation has been started; they clear the
                // book flag and the three wallet balances to empty strings.
                sharedPreferencesUtil.setIsShowBook(false);
                sharedPreferencesUtil.setWallet("Balance","");
                sharedPreferencesUtil.setWallet("Balance_Point","");
                sharedPreferencesUtil.setWallet("Balance_Duo","");
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        // The window is sized after show(). On a 1080 px wide display, params.width is 1080 - 180
        // = 900, while setLayout requests 1080 - 360 = 720.
        mDialog.show();
        WindowManager wm = this.getWindowManager();
        int mWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version check runs on every resume, so returning from any sub-page refreshes the red
        // dot.
        doVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer
        // SettingActivity's reference is not wiped by an older one being destroyed.
        if (mContext == this) {
            mContext = null;
        }
    }
}
