/*
 * Lets the user type a ticket verification code by hand and checks it with the server. The text
 * watcher reformats the code into groups of four characters separated by spaces as the user types,
 * and keeps the cursor in place. On confirm, verify() strips the spaces and sends the code with
 * the platform id read in onCreate. The server's state and message are then passed on to the
 * result screen. The back and scan buttons both lead to the scanning screen.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * 输入验证码界面
 */
public class InputCodeVerifyActivity extends BaseActivity {
    @BindView(R.id.ib_bank)
    ImageButton mIbBank;    //返回按钮
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;  //编辑框
    /**
     * Parsed from the "bsQrCodeID" preference in onCreate and sent with every verification
     * request.
     */
    private Long mIdPlatform;    //平台
    private Context mContext;//上下文

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputcode_verify);
        ButterKnife.bind(this);
        this.mContext = this;
        TTDSharedPreferencesUtil ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        // The stored value must be a decimal long, or Long.valueOf throws NumberFormatException
        // and onCreate fails before the view is set up.
        String bsQrCodeID = ttdSharedPreferencesUtil.getSharedUserDate("bsQrCodeID");
        mIdPlatform = Long.valueOf(bsQrCodeID);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        //给编辑框加监听
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Setting text inside this callback fires it again; the second pass builds the
                // same string, so the equality check at the end stops the loop.
                if (charSequence != null && charSequence.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    //每四位添加一个空格, 其余位置上的空格去掉
                    for (int i=0; i<charSequence.length(); i++) {
                        // A space is kept only at an input position whose index plus one is a
                        // multiple of five; spaces anywhere else are dropped, so "12 34" becomes
                        // "1234".
                        if ((i+1) % 5 != 0 && charSequence.charAt(i) == ' ') {
                            continue;
                        }
                        sb.append(charSequence.charAt(i));
                        // Once sb reaches a multiple of five characters and its last one is not a
                        // space, a space goes in before that last character. Typing "12345"
                        // becomes "1234 5".
                        if (sb.length () % 5 == 0 && sb.charAt(sb.length()-1) != ' ') {
                            sb.insert(sb.length()-1, ' ');
                        }
                    }

                    if (!sb.toString().equals(charSequence.toString())) {
                        // Default cursor spot is just after the character edited at start; the
                        // branches below shift it past or back over an inserted space.
                        int index = start+1;
                        //键盘后退键按下, 把上一个添加的空格刪除, 并记录当前光标的位置
                        if (start < sb.length() && sb.charAt(start) == ' ') {
                            // before is 0 on insertion. Typing the fifth character gives start 4
                            // and a space at sb index 4, so index goes from 5 to 6, past the new
                            // '5'.
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                                mEtInputCode.setText(sb.subSequence(0, sb.length() - 1));
                            }
                        } else {
                            // A one-character deletion that lands on a non-space moves the cursor
                            // back. Deleting '2' from "1234 5678" gives "1345 678" with the cursor
                            // at 1.
                            if (before == 1) {
                                index--;
                            }
                        }
                        //把新的文本重新设置给编辑框, 并把光标移动到正确的位置
                        mEtInputCode.setText(sb.toString());
                        // Clamped to the new length because the rebuilt text can be shorter than
                        // the computed index.
                        mEtInputCode.setSelection(Math.min(index, mEtInputCode.getText().length()));
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ib_bank, R.id.bt_tiket_sure, R.id.bt_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_bank:      //返回按钮
                // Back and scan run the same readyGoThenKill call, so the two buttons behave the
                // same.
                readyGoThenKill(ScanVerifyTicketActivity.class);
                break;
            case R.id.bt_tiket_sure:    //确定按钮
                verify();
                break;
            case R.id.bt_scan:      //扫码按钮
                readyGoThenKill(ScanVerifyTicketActivity.class);
                break;
        }
    }

    /**
     * 验证确定
     */
    private void verify() {
        /**
         * 获取用户输入的验证码
         */
        String[] split = mEtInputCode.getText().toString().split(" ");
        // Joining the pieces split on single spaces removes every space. "1234 5678" becomes
        // "12345678", and a field with only spaces yields an empty code.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
        }
        String resultCode = sb.toString();
        /**
         * 判断验证码是否为空
         */
        if (TextUtils.isEmpty(resultCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
        } else {
            // The loading dialog is shown before the network check, so the offline branch must
            // dismiss it itself.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();  //菊花
            if (!CommonUtil.isNetworkAvailable(mContext)) { //网络监测
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "未连接网络, 请检查");
            } else {    //网络可用
                MyCallBack.sVerifyCode(mIdPlatform, resultCode, new HttpRequestInterfaces() {
                    //网络请求成功的回调函数
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            // Dismissing first inside the try means the dialog closes even when
                            // reading the map fails below.
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            // A response that is not a HashMap, or that lacks "state" or "msg",
                            // throws here. The catch only logs it, so the user stays on this
                            // screen with no message.
                            HashMap mHashMap = (HashMap) object;
                            Bundle bundle = new Bundle();
                            // false tells the result screen the code was typed in rather than
                            // scanned.
                            bundle.putBoolean("isScanQRcode", false);
                            bundle.putString("result" , mHashMap.get("state").toString());
                            bundle.putString("msg" , mHashMap.get("msg").toString());
                            readyGo(ScanTiketResultActivity.class, bundle);
                        } catch (Exception e) { //数据格式异常或者空指针
                            e.printStackTrace();
                            CommonUtil.showLog("e", e.toString());
                        }
                    }
                    //网络请求失败的回调函数
                    @Override
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, err);
                    }
                });
            }
        }
    }
}
