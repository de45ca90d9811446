package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.VersionUpdateActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import org.json.JSONObject;

/**
 * 类: AboutAppActivity <br>
 * 功能描述: 关于APP <br>
 */
public class AboutAppActivity extends BaseActivity {

    /**
     * Static reference, assigned in onCreate, cleared in onDestroy and used for the toasts in
     * doVersion, including those shown from its callbacks.
     */
    public static Activity mContext;
    public TextView tV_Version,tV_Year,tv_cenglish,tv_cname;

    /**
     * Holds the update flag: setDataByName3 writes "version" when a newer build is found and an
     * empty string when already up to date, and onResume reads it back.
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    public ImageView iv_red_dot; //小红点

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        setNavTitle("关于");
        mContext = this;
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(this);
        tV_Version = (TextView)$(R.id.tV_Version);
        iv_red_dot = (ImageView) $(R.id.iv_red_dot);
        tV_Year = (TextView)$(R.id.tV_Year);
        tv_cenglish = (TextView)$(R.id.tv_cenglish);
        tv_cname = (TextView)$(R.id.tv_cname);

        tV_Version.setText(String.valueOf("V6.3"));
        tv_cname.setText("示例网络科技有限公司");
        tv_cenglish.setText(" Example All Rights Reserved");
        // The year range is a fixed start followed by the current time formatted by
        // CommonUtil.dateFormatConversion with mode 0.
        tV_Year.setText("2016-"+CommonUtil.dateFormatConversion(System.currentTimeMillis(),0));
    }

    /**
     * 更新说明
     */
    public void UpdateInstructions(View v){
        readyGo(VersionInstructActivity.class);
    }

    /**
     * 检查更新
     */
    public void CheckUpdate(View v){
        doVersion();
    }

    /**
     * 使用条款和协议
     */
    public void UseProtocol(View v){
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl","http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
        bundle.putInt("type", 66);
        // Opens the shared web view screen, passing the page address under loadUrl and the int 66
        // under type.
        readyGo(PublicWebViewActivity.class, bundle);
    }

    /**
     * 隐私协议
     * @param v
     */
    public void PrivacyPolicy(View v){
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl","http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
        bundle.putInt("type", 66);
        readyGo(PublicWebViewActivity.class, bundle);
    }

    //检查版本
    private void doVersion() {
        // The dialog is shown before the network check, so every path below dismisses it,
        // including both callbacks.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            //无网处理
            if (loadingViewDialog != null)  loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        }else{
            PayCallBack.getVersion(new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Drops the reply once this instance is destroyed or replaced, since onDestroy
                    // nulls mContext and a newer instance overwrites it; without this the callback
                    // would touch views and toast from a dead screen.
                    if (mContext != AboutAppActivity.this) return;
                    try {
                        // Dismissed before parsing, so a malformed reply, caught below, still
                        // closes the dialog.
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        LogUtil.e(LogUtil.getTag(),object.toString());

                        // A missing android or NPAndroid key throws, and the catch swallows it,
                        // leaving the flag and dot unchanged.
                        JSONObject jsonObject = new JSONObject("" + object);
                        if (jsonObject.length() > 0) {

                            //android版本
                            int cmpAndroid = CommonUtil.compareVersion(jsonObject.getString("android"), "6.3");
                            int cmpNPAndroid = CommonUtil.compareVersion(jsonObject.getString("NPAndroid"), "6.3");
                            // Keep the "6.3" above in step with the "V6.3" label. Versions compare
                            // part by part, so "6.10" counts as newer than 6.3.
                            Bundle bundle = new Bundle();
                            // The android field wins over NPAndroid: with android 6.4 and
                            // NPAndroid 6.5 this branch runs and passes ret 3, and only when
                            // android is not newer does a newer NPAndroid pass ret 2. Both
                            // branches set the flag and show the dot before opening
                            // VersionUpdateActivity.
                            if (cmpAndroid > 0) {
                                sharedPreferencesUtil.setDataByName3("version", "version");
                                iv_red_dot.setVisibility(View.VISIBLE);
                                bundle.putInt("ret",3);
                                readyGo(VersionUpdateActivity.class,bundle);
                            } else if (cmpNPAndroid > 0) {
                                sharedPreferencesUtil.setDataByName3("version", "version");
                                iv_red_dot.setVisibility(View.VISIBLE);
                                bundle.putInt("ret",2);
                                readyGo(VersionUpdateActivity.class,bundle);
                            }else if (cmpAndroid == 0 || cmpNPAndroid == 0) {
                                CommonUtil.showToast(mContext,"已是最新版本");
                                sharedPreferencesUtil.setDataByName3("version", "");
                                iv_red_dot.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // Same stale-instance guard as the success path.
                    if (mContext != AboutAppActivity.this) return;
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the dot from the stored flag, so a result saved by an earlier check shows again
        // when the user comes back to this screen.
        String version = sharedPreferencesUtil.getDataByName3("version");
        if ("version".equals(version)) {
            iv_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_red_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that
        // already assigned itself is not wiped.
        if (mContext == this) mContext = null;
        super.onDestroy();
    }
}
