/*
 * Shows the state of a chat red packet named by the launching intent. onCreate binds the view
 * fields, reads the packet key and display type, then requests the packet from the server. The
 * success callback picks one of three layouts: expired, still waiting to be claimed, or fully
 * claimed with the first receiver's record. The shared typename field is set from the currency
 * code before any text that uses it as a unit suffix is filled in.
 */
package com.dradano.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ChatRedStateActivity extends BaseActivity {

    public TextView tv_username, tv_shuomingone, tv_shuomingtwo, tv_sendtime, tv_shuomingthree, tv_endtime, tv_name, tv_coin, tv_time, tV_icon;

    /**
     * Starts empty and stays empty when iCurrency is not 1, 2, 3 or 4, so amount labels then get
     * no unit suffix.
     */
    public String typename = "";
    public MLImageView iv_touxiang, iv_touxiango;
    public RelativeLayout rl_showcontent;
    /**
     * Key of the packet to open; it is passed unchanged to ChatCallBack.openRedPackage.
     */
    public String sKey;
    /**
     * Defaults to 2 when the intent has no "cType" extra; in the fully claimed layout, only the
     * value 2 keeps ll_getcoins visible and shows the total in tV_icon.
     */
    public int cType;
    public LinearLayout ll_showmy4, ll_getcoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_red_state);
        // Views must be bound before the request starts, because the callback writes straight into
        // these fields.
        initUI();
        sKey = getIntent().getStringExtra("sKey");
        cType = getIntent().getIntExtra("cType", 2);
        // Called last so that sKey and cType are already set when the request and its callback
        // read them.
        openRedPackage();
    }

    /**
     * Covers only codes 1, 2 and 4; code 3 is labelled by the caller from iSubCurrency.
     */
    private void stypename(int iCurrency) {
        if (iCurrency == 1) {//余额
            typename = "余额";
        } else if (iCurrency == 2) {//绑定余额
            typename = "绑定余额";
        } else if (iCurrency == 4) {
            typename = "积分";
        }
    }

    //打开红包
    private void openRedPackage() {
        // The dialog is opened before the network check, so every exit path (offline, success,
        // failure) dismisses it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        boolean on = CommonUtil.isNetworkAvailable(this);
        if (!on) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        ChatCallBack.openRedPackage(sKey, 0, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // The result code is compared as text; any value other than "0" shows the
                    // server's sMsg as a toast instead of filling the screen.
                    if (hsm.get("iRet").toString().equals("0")) {
                        // These casts expect boxed Integer and Boolean values; any other type
                        // throws ClassCastException, which the outer catch logs, leaving the
                        // screen unfilled.
                        int iCurrency = (int) hsm.get("iCurrency");
                        int iSubCurrency = (int) hsm.get("iSubCurrency");//0 通用积分 其他 乐兑积分
                        stypename(iCurrency);
                        // Overrides whatever stypename left, choosing between two point labels by
                        // iSubCurrency.
                        if (iCurrency == 3) {
                            if (iSubCurrency == 0) {
                                typename = "通用积分";
                            } else {
                                typename = "乐兑积分";
                            }
                        }
                        // Appends to the text tv_coin already holds; the fully claimed branch
                        // later replaces it outright.
                        tv_coin.setText(tv_coin.getText().toString() + typename);
                        int iSurplusNum = (int) hsm.get("iSurplusNum");//剩余红包数量
                        boolean bTimeOut = (boolean) hsm.get("bTimeOut");//过期
                        // Going through string concatenation accepts a number or a numeric string,
                        // e.g. an Integer 5 becomes "5" and then 5.0.
                        double mTotalAmount = Double.parseDouble(hsm.get("mTotalAmount") + "");
                        String coin;
                        try {
                            // Always two decimals: 5.0 gives "5.00", 1.234 gives "1.23".
                            DecimalFormat df = new DecimalFormat("0.00");
                            coin = df.format(mTotalAmount);
                        } catch (Exception e) {
                            coin = mTotalAmount + "";
                        }//总金额
                        String sNickName = (String) hsm.get("sNickName");//红包昵称
                        String sHeadImage = (String) hsm.get("sHeadImage");
                        if (sHeadImage != null && !"".equals(sHeadImage)) {
                            Picasso.with(getApplicationContext()).load(sHeadImage)
                                    .placeholder(R.mipmap.dd_mrtx_img_nor2)
                                    .resizeDimen(R.dimen.dp_60, R.dimen.dp_60).into(iv_touxiang);
                        } else {
                            iv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                        }
                        tv_username.setText(sNickName + "的红包");
                        // Expiry is checked before the remaining count, so an expired packet shows
                        // the expired layout even if some shares were never claimed.
                        if (bTimeOut) {
                            String addtime = (String) hsm.get("dAddTime");
                            rl_showcontent.setVisibility(View.VISIBLE);
                            ll_getcoins.setVisibility(View.GONE);
                            tv_shuomingone.setText("该红包已过期。");
                            tv_shuomingone.setTextColor(Color.parseColor("#FF3A3941"));
                            tv_shuomingone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                            tv_shuomingtwo.setText(coin + typename + "未领取");
                            tv_shuomingthree.setText("未领取的红包过期后退回钱包");
                            // The refund time shown below is derived from the send time through
                            // CommonUtilChat.getNextDay.
                            String endtime = CommonUtilChat.getNextDay(addtime, "1");
                            tv_sendtime.setText("发送时间:" + addtime);

                            tv_endtime.setText("退还时间:" + endtime);
                            tv_sendtime.setVisibility(View.VISIBLE);
                            tv_endtime.setVisibility(View.VISIBLE);
                        } else {
                            // Any unclaimed share left on a live packet means it is still waiting;
                            // zero falls through to the fully claimed layout.
                            if (iSurplusNum > 0) {
                                rl_showcontent.setVisibility(View.VISIBLE);
                                ll_getcoins.setVisibility(View.GONE);
                                tv_shuomingone.setText(coin + typename);
                                tv_shuomingone.setTextColor(Color.parseColor("#FFFF4848"));
                                tv_shuomingone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
                                tv_shuomingtwo.setText("等待对方领取");
                                tv_shuomingtwo.setTextColor(Color.parseColor("#FFFF4848"));
                                tv_shuomingthree.setText("24小时内未领取的红包将发起退款");
                            } else {//我已经被抢光
                                JSONArray jsonArray = (JSONArray) hsm.get("sReceiveRecord");
                                // With a null or empty record list nothing is changed, so the
                                // views keep their layout defaults.
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    List<ReceiveRecord> receiveRecord = JSON.parseArray(jsonArray.toString(), ReceiveRecord.class);
                                    // Only the first receive record is shown, even if the list
                                    // holds more.
                                    final ReceiveRecord re = receiveRecord.get(0);
                                    ll_getcoins.setVisibility(View.VISIBLE);
                                    ll_showmy4.setVisibility(View.VISIBLE);

                                    rl_showcontent.setVisibility(View.GONE);

                                    // The amount row stays visible only when cType is 2; any other
                                    // type hides it again after it was just made visible.
                                    if (cType == 2) {
                                        tV_icon.setText(coin);
                                    } else {
                                        ll_getcoins.setVisibility(View.GONE);
                                    }
                                    String otherheadimg = re.getsHeadImage();
                                    tv_endtime.setVisibility(View.VISIBLE);
                                    if (otherheadimg != null && !"".equals(otherheadimg)) {
                                        Picasso.with(getApplicationContext()).load(otherheadimg)
                                                .placeholder(R.mipmap.dd_mrtx_img_nor2)
                                                .resizeDimen(R.dimen.dp_42, R.dimen.dp_42).into(iv_touxiango);
                                    } else {
                                        iv_touxiango.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                                    }
                                    tv_name.setText(re.getsNickName());
                                    // Shows the packet's total amount, not a per-receiver share.
                                    tv_coin.setText(coin + typename);
                                    String addtime = re.getdTime();
                                    // Drops everything up to the first hyphen, then cuts at the
                                    // last colon, so text shaped like year-month-day
                                    // hour:minute:second keeps only month-day hour:minute.
                                    String ad = addtime.substring(addtime.indexOf("-") + 1, addtime.length());
                                    String adtime = ad.substring(0, ad.lastIndexOf(":"));
                                    tv_time.setText(adtime);
                                }
                            }
                        }
                    } else {
                        CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }

            }

            @Override
            public void RequestFail(String err) {
                // On failure the dialog is closed and the error text from the request layer is
                // shown as a toast.
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });
    }

    /**
     * Looks up each view field by id; it relies on setContentView having run first, as onCreate
     * does.
     */
    private void initUI() {
        tv_username = (TextView) $(R.id.tv_username);
        tv_shuomingone = (TextView) $(R.id.tv_shuomingone);
        tv_shuomingtwo = (TextView) $(R.id.tv_shuomingtwo);
        tv_shuomingthree = (TextView) $(R.id.tv_shuomingthree);
        tv_sendtime = (TextView) $(R.id.tv_sendtime);
        tv_endtime = (TextView) $(R.id.tv_endtime);
        iv_touxiang = (MLImageView) $(R.id.iv_touxiang);
        ll_showmy4 = (LinearLayout) $(R.id.ll_showmy4);
        rl_showcontent = (RelativeLayout) $(R.id.rl_showcontent);

        iv_touxiango = (MLImageView) $(R.id.iv_touxiango);
        tv_name = (TextView) $(R.id.tv_name);
        tv_coin = (TextView) $(R.id.tv_coin);
        tv_time = (TextView) $(R.id.tv_time);
        tV_icon = (TextView) $(R.id.tV_icon);
        ll_getcoins = (LinearLayout) $(R.id.ll_getcoins);
    }
}
