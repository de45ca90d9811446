/*
 * Looks up a transfer recipient from one text field that accepts a phone number or an account id.
 * tonext validates the text: an 11-character entry must pass the phone check, and any other length
 * must parse as a number of at least 50000. getUserInfo then requests the user with the matching
 * lookup kind. On iRet "0" it forwards the nickname, avatar, typed account and returned user id to
 * WalletTransferToSelectActivity with type 2, using the same key names that
 * WalletTransferToSureActivity reads.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * Describe：转到天天兑用户
 */
public class WalletTransferToTTDActivity extends BaseActivity {
    public EditText et_userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_to_ttd);
        et_userid = $(R.id.et_userid);
    }

    public void tonext(View c) {
        String userid = et_userid.getText().toString();
        if (TextUtils.isEmpty(userid)) {
            CommonUtil.showToast(this, "请输入天天兑号/手机号码");
        } else {
            // 输入的手机
            String phone = et_userid.getText().toString().trim();//要验证的手机号码
            // Trimming can empty a whitespace-only entry that passed the first check, so emptiness
            // is tested again.
            if (TextUtils.isEmpty(phone)) {
                CommonUtil.showToast(this, "请输入天天兑号/手机号码");
            } else {
                if (phone.length() == 11) {
                    if (!CommonUtil.isVerification(phone, "phone")) {
                        CommonUtil.showToast(this, "手机号格式不正确");
                        return;
                    }
                } else {
                    if (phone.length() == 0) {
                        CommonUtil.showToast(this, "请输入天天兑号/手机号码");
                        return;
                    }
                    // Entries whose length is not 11 are treated as account ids. "12345" is
                    // rejected because 12345 < 50000, while "60000" passes and is looked up as an
                    // id.
                    if (Double.parseDouble(phone) < 50000) {
                        CommonUtil.showToast(this, "请输入正确的天天兑号!");
                        return;
                    }
                }
                // Length decides the lookup kind again: 11 characters always means a phone lookup
                // (type 1), and anything else an id lookup (type 2).
                if (phone.length() == 11) {
                    getUserInfo(phone, 1);
                } else {
                    getUserInfo(phone, 2);
                }

            }

        }
    }


    /**
     * 获取用户信息
     *
     * @param type  1 手机 2 天天兑ID
     */
    private void getUserInfo(final String phone, int type) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // 判断是否有网络
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        // Maps the caller's type to the server's lookup code. Any value other than 1 is treated as
        // an id lookup.
        int gtype;
        if (type == 1) {
            gtype = 15;//按手机号
        } else {
            gtype = 14;//按天天兑id
        }

        ChatCallBack.getUserInfoByID(gtype, phone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                try {
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    if ("0".equals(hsm.get("iRet").toString())) {

                        // The entity is cast to a fastjson JSONObject. A response of another type
                        // ends in the generic failure toast through the catch.
                        JSONObject jb = (JSONObject) hsm.get("entity");

                        String sHeadImage = (String) jb.get("sHeadImage");

                        String sNickName = (String) jb.get("sNickName");
                        String lUserId = (String) jb.get("lUserId");


                        Bundle bundle = new Bundle();
                        bundle.putString("sNickName", sNickName);
                        bundle.putString("sHeadImage", sHeadImage);
                        // sAccount is the trimmed text the user typed, not a value from the
                        // response.
                        bundle.putString("sAccount", phone);
                        bundle.putString("lUserId", lUserId);
                        bundle.putInt("type", 2);
                        readyGo(WalletTransferToSelectActivity.class, bundle);
                        // The field is cleared after navigating away, so returning to this screen
                        // starts from an empty entry.
                        et_userid.setText("");

                    } else {
                        CommonUtil.showToast(WalletTransferToTTDActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(WalletTransferToTTDActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(WalletTransferToTTDActivity.this, err);
            }
        });
    }
}
