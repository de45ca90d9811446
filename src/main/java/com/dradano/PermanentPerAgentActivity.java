/*
 * Shows a personal-agent status screen built from values passed in the launching intent's extras,
 * and sends taps on to other screens. onCreate reads the cached account and user id. initUI then
 * fills the counters and the status label, and hides the merchant, supplier and fan rows unless
 * the state is trial or activated. listener wires the clicks to onClick. The certificate tap runs
 * a network request: success opens a download screen, and failure offers a support call behind a
 * phone-permission request that is asked again after returning from the settings screen. onResume
 * refreshes a red dot from a stored preference.
 */
package com.dradano;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.activity.AboutActivity;
import com.dradano.activity.ttdFanbank.FanBankOrMarketActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdPersonal.CertificateDownloadActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.individual.activity.AllianceActivity;
import com.dradano.individual.activity.DredgeSupplierActivity;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

/**
 * Implements OnClickListener itself, so one onClick switch serves every view registered in
 * listener.
 */
public class PermanentPerAgentActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Set from the login cache in onCreate; sPhone and userid are the two values sent with the
     * certificate request.
     */
    public String sPhone;
    public String userid;

    /**
     * These labels are filled once in initUI from the intent extras and are not updated elsewhere
     * in this class.
     */
    public TextView
        tVIsActivation,

        tVSupplyNum,     //已开通好供商
        tVUnionMerchantNum, //已开通联盟商
        tVMyReferee,        //我的推荐人
        tVLevelGenerationNum, //一级下代人数
        tVLevel2GenerationNum;  //二级下代人数

    /**
     * Its visibility is recomputed on every onResume.
     */
    public ImageView iv_b_red_dot;

    public RelativeLayout
            mROpenSupplier,         //开通好供商
            mROpenUnionMerchant,    //开通联盟商
            rl_fan_exchange,        //粉丝交易所
            rl_fan_bank;
    public Button mBtn;            //关于
    public TextView  tV_RecommendedArea;   //推荐区域
    public TextView  tV_WorkArea;  //工作区域
    public LinearLayout ll_fansbank;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permanent_per_agent);
        //获取缓存User信息
        UserLoginInfoCACHE infoCACHE = new UserLoginInfoCACHE(this);
        // The cache is read before initUI and listener, so sPhone and userid are already set when
        // any certificate tap sends them.
        sPhone = infoCACHE.getAccount();
        userid = infoCACHE.getUserId();
        //初始化UI
        initUI();
        // listener must run after initUI because it calls setOnClickListener on rl_fan_bank,
        // rl_fan_exchange and mBtn, which initUI assigns; in the reverse order those fields are
        // still null and the calls throw.
        listener();
    }

    //初始化UI
    private void initUI()
    {
        setNavTitle("个人代理");
        mBtn = (Button) $(R.id.mBtn);
        mBtn.setText("关于");
        mBtn.setVisibility(View.VISIBLE);

        tVIsActivation = (TextView) $(R.id.tVIsActivation);
        tVSupplyNum = (TextView) $(R.id.tVSupplyNum);
        tVUnionMerchantNum = (TextView) $(R.id.tVUnionMerchantNum);
        tVMyReferee = (TextView) $(R.id.tVMyReferee);

        tVLevelGenerationNum = (TextView) $(R.id.tVLevelGenerationNum);
        tVLevel2GenerationNum = (TextView) $(R.id.tVLevel2GenerationNum);
        tV_RecommendedArea = (TextView) $(R.id.tV_RecommendedArea);
        tV_WorkArea = (TextView) $(R.id.tV_WorkArea);

        rl_fan_exchange = (RelativeLayout) $(R.id.rl_fan_exchange);
        rl_fan_bank = (RelativeLayout) $(R.id.rl_fan_bank);
        ll_fansbank = (LinearLayout) $(R.id.ll_fansbank);
        mROpenSupplier = (RelativeLayout) $(R.id.mROpenSupplier);
        mROpenUnionMerchant = (RelativeLayout) $(R.id.mROpenUnionMerchant);

        iv_b_red_dot = (ImageView) $(R.id.iv_b_red_dot);

        //传值
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent iPerAgentState falls to the
        // final else branch, and absent counters display as "0".
        int iPerAgentState = bundle.getInt("iPerAgentState");
        int iGysCount = bundle.getInt("iGysCount");
        int iMerCount = bundle.getInt("iMerCount");
        String sPushPhone = bundle.getString("sPushPhone");
        int iPerAgentCount1 = bundle.getInt("iPerAgentCount1");
        int iPerAgentCount2 = bundle.getInt("iPerAgentCount2");
        // With the "" default, the zone labels show empty text when the extras lack these keys;
        // sPushPhone has no default.
        String sExtendZone = bundle.getString("sExtendZone","");
        String sWorkZone = bundle.getString("sWorkZone","");
        tVSupplyNum.setText(String.valueOf(iGysCount));
        tVUnionMerchantNum.setText(String.valueOf(iMerCount));
        tVMyReferee.setText(sPushPhone);
        tVLevelGenerationNum.setText(String.valueOf(iPerAgentCount1));
        tVLevel2GenerationNum.setText(String.valueOf(iPerAgentCount2));
        tV_RecommendedArea.setText(sExtendZone);
        tV_WorkArea.setText(sWorkZone);
        // State 1 is trial, 2 expired and 3 permanent, and any other value is treated as not
        // activated; only 1 and 3 keep the merchant, supplier and fan rows visible.
        if(iPerAgentState == 1) {
            //试用
            int iTrialDays = bundle.getInt("iTrialDays");
            // Removing every '-' shows the absolute day count, so an iTrialDays of -5 displays as
            // 5 and 5 stays 5.
            String sTrialDays = String.valueOf(iTrialDays).replace("-", "");
            tVIsActivation.setText("试用倒数 "+sTrialDays+" 天");
        }
        else if(iPerAgentState == 2) {
            //过期
            tVIsActivation.setText("试用到期");

            // Hidden rows cannot be tapped, even though listener still registers click handlers on
            // them.
            ll_fansbank.setVisibility(View.GONE);
            mROpenUnionMerchant.setVisibility(View.GONE);
            mROpenSupplier.setVisibility(View.GONE);

            rl_fan_exchange.setVisibility(View.GONE);
            rl_fan_bank.setVisibility(View.GONE);
        }
        else if(iPerAgentState == 3) {
            //激活
            tVIsActivation.setText("永久个人代理");
        }
        else {
            //未激活

            tVIsActivation.setText("未激活");

            ll_fansbank.setVisibility(View.GONE);
            mROpenUnionMerchant.setVisibility(View.GONE);
            mROpenSupplier.setVisibility(View.GONE);

            rl_fan_exchange.setVisibility(View.GONE);
            rl_fan_bank.setVisibility(View.GONE);
        }
    }

    //点击监听
    private void listener()
    {
        $(R.id.mROpenUnionMerchant).setOnClickListener(this);
        $(R.id.mROpenSupplier).setOnClickListener(this);

        rl_fan_bank.setOnClickListener(this);//粉丝银行
        rl_fan_exchange.setOnClickListener(this);//粉丝交易所

        mBtn.setOnClickListener(this);
        // iVPerAgentCertify has no field and is referenced only here; its click starts the
        // certificate download.
        $(R.id.iVPerAgentCertify).setOnClickListener(this);


    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //开通联盟商
            case R.id.mROpenUnionMerchant:
                Bundle bundle = new Bundle();
                // The union-merchant and supplier screens both receive self_type 1 and a fade
                // transition, applied right after readyGo.
                bundle.putInt("self_type",1);
                readyGo(AllianceActivity.class,bundle);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.mROpenSupplier:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("self_type",1);
                readyGo(DredgeSupplierActivity.class,bundle5);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            //粉丝交易所
            case R.id.rl_fan_exchange:
                Bundle bundle1 = new Bundle();
                // The fan exchange and fan bank screens both receive iType 2.
                bundle1.putInt("iType", 2);
                readyGo(FansBourseActivity.class,bundle1);
                break;
            //粉丝银行
            case R.id.rl_fan_bank:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("iType", 2);
                readyGo(FanBankOrMarketActivity.class,bundle2);
                break;

            //关于
            case R.id.mBtn:
                Bundle bundles = new Bundle();
                // The about screen receives the key personalagentfile.
                bundles.putString("key", "personalagentfile");
                readyGo(AboutActivity.class, bundles);
                break;


            //下载证书
            case R.id.iVPerAgentCertify:
                CertificateDownload();
                break;
        }
    }

    //证书下载
    private void CertificateDownload()
    {
        // The loading dialog is shown before the network check, so the offline path must dismiss
        // it itself before returning; the null checks cover showNetWorkTips returning null.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (! CommonUtil.isNetworkAvailable(PermanentPerAgentActivity.this))
        {
            if (pLoadingViewDialog != null)
            {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        HttpRequestInterfaces requestInterface = new HttpRequestInterfaces()
        {
            @Override
            public void RequestScuess(Object object)
            {
                try
                {
                    if (pLoadingViewDialog != null)
                    {
                        pLoadingViewDialog.dismiss();
                    }
                    // Concatenating with "" turns the response object into its string form before
                    // parsing.
                    JSONObject jb = JSON.parseObject(object + "");

                    // Success requires the state value to equal the string "0"; a missing state
                    // key throws inside the try and ends in the parse-failure toast.
                    if (jb.get("state").equals("0")) {
                        // The result string is passed to the download screen as mImageUrl.
                        String result = (String) jb.get("result");
                        Bundle bundle = new Bundle();
                        bundle.putString("mImageUrl", result);
                        readyGo(CertificateDownloadActivity.class,bundle);
                    } else {
                        // Only the right-hand button acts; the cancel side has an empty handler.
                        CommonMethod.setDialog(PermanentPerAgentActivity.this, "", "证书生成失败请联系客服", "", "取消", "拨打电话", new CommonMethod.DialogListener() {
                            @Override
                            public void DialogLeft() {

                            }

                            @Override
                            public void DialogRight() {
                                setRequestPermission();
                            }
                        });
                    }

                }
                catch (Exception e)
                {
                    // Any exception from parsing or from opening the next screen lands here; the
                    // dialog was already dismissed at the start of the try.
                    CommonUtil.showToast(getApplicationContext(),"解析失败");
                    CommonUtil.showLog("e",e.toString());
                }
            }


            @Override
            public void RequestFail(String err)
            {
                if (pLoadingViewDialog != null)
                {
                    pLoadingViewDialog.dismiss();
                }
                // err is shown to the user unchanged.
                CommonUtil.showToast(getApplicationContext(),err);
            }
        };
        // The request starts only after both callbacks are built, and the loading dialog stays up
        // until one of them runs.
        MyCallBack.CertificateDownload(sPhone,userid,requestInterface);
    }

    private void setRequestPermission() {
        // 273 is the request code passed along with the phone permission set Constant.pPHONE.
        XPermissionUtils.requestPermissions(this, 273, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // it runs only after the permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied() {
                // On denial a dialog about the phone permission appears; its callback starts the
                // given intent with code 123, and onActivityResult then requests the permission
                // again.
                DialogUtil.showAlertDialog(PermanentPerAgentActivity.this, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {

                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // gdlLasts is read on every resume, so the dot reflects changes made while another screen
        // was in front.
        TTDSharedPreferencesUtil util = new TTDSharedPreferencesUtil(getApplicationContext());
        String gdlLasts = util.getDataByName2("gdlLasts");

        boolean res = TextUtils.isEmpty(gdlLasts);

        // A null or empty value hides the dot; any non-empty value shows it.
        if (res) {
            iv_b_red_dot.setVisibility(View.GONE);
        }else {
            iv_b_red_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The permission request is retried for the 123 request made above, whatever the
        // settings screen returns.
        if (requestCode == 123) {
            setRequestPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
