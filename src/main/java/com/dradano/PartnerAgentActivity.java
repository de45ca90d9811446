/*
 * Shows the partner agent page. onCreate reads the account and user id from the login cache, and
 * initUI fills the referee and work zone from intent extras, then fetches two shop counts using
 * the cached values. listener then sends taps to onClick, which opens the shop-opening, about and
 * fan screens. Each onResume shows or hides a red dot, depending on a stored preference.
 */
package com.dradano;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.activity.AboutActivity;
import com.dradano.activity.ttdFanbank.FanBankOrMarketActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.individual.activity.AllianceActivity;
import com.dradano.individual.activity.DredgeSupplierActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * 合伙人代理
 */
public class PartnerAgentActivity extends BaseActivity implements View.OnClickListener {
    public Button mBtn;
    public RelativeLayout mROpenSupplier;
    public RelativeLayout mROpenUnionMerchant;

    public String sPhone;
    public TextView tVIsActivation;
    public TextView tVSupplyNum;
    public TextView tVUnionMerchantNum;
    public TextView tVMyReferee;
    public TextView tVLevelGenerationNum;
    public TextView tVLevel2GenerationNum;
    public TextView tV_RecommendedArea;
    public TextView tV_WorkArea;
    public String userid;
    public RelativeLayout rl_fan_exchange;
    public RelativeLayout rl_fan_bank;
    public LinearLayout ll_fansbank;
    public ImageView iv_b_red_dot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_per_agent);
        // The account and user id must be read before initUI, because initUI calls getOpenShopNum,
        // which sends both values.
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(PartnerAgentActivity.this);
        sPhone = userLoginInfoCACHE.getAccount();
        userid = userLoginInfoCACHE.getUserId();
        initUI();
        listener();
    }

    private void initUI() {
        setNavTitle("合伙人代理");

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
        //小红点
        iv_b_red_dot = (ImageView) $(R.id.iv_b_red_dot);

        //合伙人
        Bundle bundle = getIntent().getExtras();
        // "sPushPhone" has no default, while "sWorkZone" falls back to an empty string when
        // missing.
        String sPushPhone = bundle.getString("sPushPhone");
        String sWorkZone = bundle.getString("sWorkZone", "");
        tVMyReferee.setText(sPushPhone);
        tV_WorkArea.setText(sWorkZone);
        tVIsActivation.setText("永久合伙人代理");
        getOpenShopNum();
    }

    /**
     * 获取开启的店铺数
     */
    private void getOpenShopNum() {
        // The dialog is shown before the network check, so the offline branch below also has to
        // dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // With no network, a toast is shown and no request is sent, so the counts keep their
        // layout text.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        PayCallBack.getOpenShopNum(userid, sPhone, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    // If anything in reading the map throws, such as a missing key or a count that
                    // is not an Integer, the error is only printed and the counts stay unchanged.
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    // Only "0" fills the counts; any other iRet shows the server's sMsg as a
                    // toast.
                    if ("0".equals(iRet)) {
                        // The (int) cast unboxes an Integer taken from the map; gongNum goes to
                        // the supplier count and lianNum to the union merchant count.
                        int iGysCount = (int) mHashMap.get("gongNum");
                        int iMerCount = (int) mHashMap.get("lianNum");

                        tVSupplyNum.setText(String.valueOf(iGysCount));
                        tVUnionMerchantNum.setText(String.valueOf(iMerCount));
                    } else {
                        CommonUtil.showToast(PartnerAgentActivity.this, mHashMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String sErrMsg) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(PartnerAgentActivity.this, sErrMsg);
            }
        });
    }

    private void listener() {
        // Every registered view reports to this activity's onClick, which dispatches by view id.
        $(R.id.mROpenUnionMerchant).setOnClickListener(this);
        $(R.id.mROpenSupplier).setOnClickListener(this);
        rl_fan_bank.setOnClickListener(this);
        rl_fan_exchange.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        $(R.id.iVPerAgentCertify).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /* 开通联营商家 */
            case R.id.mROpenUnionMerchant:
                Bundle bundle = new Bundle();
                // Both shop-opening screens receive self_type 2.
                bundle.putInt("self_type", 2);
                readyGo(AllianceActivity.class, bundle);
                // 进入android动画（渐变）
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            /* 开通供应商 */
            case R.id.mROpenSupplier:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("self_type", 2);
                readyGo(DredgeSupplierActivity.class, bundle5);
                // 进入android动画（渐变）
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            /* 关于 */
            case R.id.mBtn:
                Bundle bundles = new Bundle();
                // The about screen is told which content to show through the "key" extra.
                bundles.putString("key", "partnerfile");
                readyGo(AboutActivity.class, bundles);
                break;

            /* 粉丝兑吧*/
            case R.id.rl_fan_exchange:
                Bundle bundle1 = new Bundle();
                // Both fan screens receive iType 2.
                bundle1.putInt("iType", 2);
                readyGo(FansBourseActivity.class, bundle1);
                break;

            /*粉丝银行*/
            case R.id.rl_fan_bank:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("iType", 2);
                readyGo(FanBankOrMarketActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read on every resume, so the dot reflects changes made on screens
        // opened from here once the user comes back. An empty or null value hides it, and anything
        // else shows it.
        TTDSharedPreferencesUtil mManager = new TTDSharedPreferencesUtil(getApplicationContext());
        String gdlLast = mManager.getDataByName2("gdlLasts");
        if (TextUtils.isEmpty(gdlLast)) {
            iv_b_red_dot.setVisibility(View.GONE);
        } else {
            iv_b_red_dot.setVisibility(View.VISIBLE);
        }
    }
}
