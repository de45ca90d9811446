/*
 * Looks up a user by an 11-digit phone number or a numeric id typed into et_inphone. findphone
 * checks the input and chooses the lookup kind, and getUserInfo sends the request. On a match it
 * opens ChatAddContactActivity with the returned entity as a JSON string; with no match, nophnoe
 * flashes the rl_nophone banner. Both views are bound in onCreate, so findphone depends on
 * onCreate having run.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class ChatFindContactActivity extends BaseActivity {
    public EditText et_inphone;
    public RelativeLayout rl_nophone;

    public ChatFindContactActivity() {
        super();
        InstantFixClassMap.get(5465, 44519);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5465, 44520);
        if (change != null) {
            change._access$dispatch(44520, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_find_contact);
        ((TextView) $(R.id.mTvTitleBar)).setText("查找联系人");
        this.rl_nophone = (RelativeLayout) $(R.id.rl_nophone);
        this.et_inphone = (EditText) $(R.id.et_inphone);
    }

    /**
     * Shows the not-found banner and fades its alpha from 1 to 0 over 3000 ms.
     */
    private void nophnoe() {
        IncrementalChange change = InstantFixClassMap.get(5465, 44521);
        if (change != null) {
            change._access$dispatch(44521, this);
            return;
        }
        // The banner is set INVISIBLE when the animation ends, so it keeps its layout space.
        this.rl_nophone.setVisibility(View.VISIBLE);
        AlphaAnimation mAlphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        mAlphaAnimation1.setDuration(3000);
        this.rl_nophone.setAnimation(mAlphaAnimation1);
        mAlphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
            {
                InstantFixClassMap.get(5109, 42523);
            }

            public void onAnimationStart(Animation animation) {
                IncrementalChange change = InstantFixClassMap.get(5109, 42524);
                if (change != null) {
                    change._access$dispatch(42524, this, animation);
                }
            }

            public void onAnimationRepeat(Animation animation) {
                IncrementalChange change = InstantFixClassMap.get(5109, 42525);
                if (change != null) {
                    change._access$dispatch(42525, this, animation);
                }
            }

            public void onAnimationEnd(Animation animation) {
                IncrementalChange change = InstantFixClassMap.get(5109, 42526);
                if (change != null) {
                    change._access$dispatch(42526, this, animation);
                } else {
                    ChatFindContactActivity.this.rl_nophone.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Length decides the path: exactly 11 characters must pass phone validation, and anything else
     * is read as an id that must parse to at least 50000. For example, 80000 is accepted as an id
     * and 12345 is rejected; abc and 9999999999 (beyond int range) parse to 0 and are also
     * rejected.
     */
    public void findphone(View v) {
        IncrementalChange change = InstantFixClassMap.get(5465, 44522);
        if (change != null) {
            change._access$dispatch(44522, this, v);
            return;
        }
        String phone = this.et_inphone.getText().toString().trim();
        if (phone.length() == 11) {
            if (!CommonUtil.isVerification(phone, "phone")) {
                if (phone.length() == 0) {
                    CommonUtil.showToast(this, "请输入手机号!");
                    return;
                } else {
                    CommonUtil.showToast(this, "手机号格式不正确");
                    return;
                }
            }
        } else if (phone.length() == 0) {
            CommonUtil.showToast(this, "请输入天天兑号!");
            return;
        } else if (parseNumber(phone) < 50000) {
            CommonUtil.showToast(this, "请输入正确的天天兑号!");
            return;
        }
        // Eleven characters mean a phone lookup (type 1); any other accepted input means an id
        // lookup (type 2).
        if (phone.length() == 11) {
            getUserInfo(phone, 1);
        } else {
            getUserInfo(phone, 2);
        }
    }

    // Input that is not a valid int counts as an invalid id.
    private static int parseNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Maps type 1 to request kind 15 and any other type to 14, then sends the user lookup.
     */
    private void getUserInfo(String phone, int type) {
        int gtype;
        IncrementalChange change = InstantFixClassMap.get(5465, 44523);
        if (change != null) {
            change._access$dispatch(44523, this, phone, new Integer(type));
            return;
        }
        // The dialog shown here is dismissed on each exit: offline, success and failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        if (type == 1) {
            gtype = 15;
        } else {
            gtype = 14;
        }
        ChatCallBack.getUserInfoByID(gtype, phone, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(4894, 41159);
            }

            public void RequestScuess(Object object) {
                IncrementalChange change = InstantFixClassMap.get(4894, 41160);
                if (change != null) {
                    change._access$dispatch(41160, this, object);
                    return;
                }
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                try {
                    HashMap hsm = (HashMap) object;
                    // Only an iRet of 0 counts as found, and any other value shows the banner; a
                    // missing key or an entity that is not a JSONObject throws and is reported as
                    // a failed request.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        JSONObject jb = (JSONObject) hsm.get("entity");
                        Bundle mBundle = new Bundle();
                        mBundle.putString("entity", jb.toString());
                        ChatFindContactActivity.this.readyGo(ChatAddContactActivity.class, mBundle);
                        // The field is cleared after navigating, so coming back shows an empty
                        // search box.
                        ChatFindContactActivity.this.et_inphone.setText("");
                        return;
                    }
                    ChatFindContactActivity.this.nophnoe();
                } catch (Exception e) {
                    CommonUtil.showToast(ChatFindContactActivity.this, "请求失败");
                }
            }

            public void RequestFail(String err) {
                IncrementalChange change = InstantFixClassMap.get(4894, 41161);
                if (change != null) {
                    change._access$dispatch(41161, this, err);
                    return;
                }
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatFindContactActivity.this, err);
            }
        });
    }
}
