/*
 * Lets the user edit a personal signature capped at 100 characters. initUI loads the
 * "initSignature" extra and attaches myTextWatcher. The watcher keeps tV_Number showing how many
 * characters remain and cuts input back to the cap. confirmSignature sends the trimmed text
 * through MyCallBack.updateSignature and, on a success reply, returns it to the calling activity.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**
 *
 * @description 修改个签界面
 */
public class SetUserSignatureActivity extends BaseActivity {
    
    private EditText eT_SignatureContent;
    private TextView tV_Number;
    private Activity mContext;

    private UserLoginInfoCACHE userLoginInfoCACHE;
    private String initSignature;

    @Override
    protected  void  onCreate (Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_set_user_signature);
        mContext = this;
        initUI();
    }
    
    private void initUI(){
        setNavTitle("个性签名");
        eT_SignatureContent = $(R.id.eT_SignatureContent);
        tV_Number = $(R.id.tV_Number);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        initSignature = getIntent().getExtras().getString("initSignature","");
        eT_SignatureContent.setText(initSignature);
        eT_SignatureContent.setSelection(initSignature.length());
        // The listener is attached after setText, so loading the initial value does not run the
        // watcher; that is why the next line sets the counter by hand.
        eT_SignatureContent.addTextChangedListener(myTextWatcher);
        // e.g. a 30-character initial signature shows 70.
        tV_Number.setText(String.valueOf(100-initSignature.length()));
    }

    /**
     * Field initializers run before onCreate, so this watcher already exists when initUI registers
     * it.
     */
    private TextWatcher myTextWatcher = new TextWatcher() {
        private CharSequence mCharSequence;
        private int mTotalNum = 100;
        private int mSelectionStart;
        private int mSelectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Saved for afterTextChanged, which the TextWatcher contract calls after this method
            // for the same edit.
            mCharSequence = s;
            // Fires only at exactly 100, not above, so the toast appears when the cap is reached.
            if (s.length() == mTotalNum){
                CommonUtil.showToast(mContext, "已达最大字数上限");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            
            // Counts the untrimmed text, so spaces use up characters too.
            int iNumber = mTotalNum - s.length();
            tV_Number.setText(String.valueOf(iNumber));
            mSelectionStart = eT_SignatureContent.getSelectionStart();
            mSelectionEnd = eT_SignatureContent.getSelectionEnd();
            // Over the cap, this deletes from one character before the cursor to the selection
            // end. With a plain cursor that is the character just typed; e.g. typing a 101st
            // character at the end gives delete(100, 101).
            if (mCharSequence.length() > mTotalNum) {
                s.delete(mSelectionStart - 1, mSelectionEnd);
                // setText runs the watcher again on the 100-character text, which resets the
                // counter to 0 and shows the cap toast.
                eT_SignatureContent.setText(s);
                eT_SignatureContent.setSelection(s.length());
            }
        }

    };

    public void confirmSignature(View view){
        final String signatureContent = eT_SignatureContent.getText().toString().trim();
        // Only the trimmed input is compared. There is no emptiness check, so clearing the field
        // sends an empty signature.
        if(initSignature.equals(signatureContent)){
            CommonUtil.showToast(mContext, "个性签名相同, 无需更改");
            return;
        }

        if(!CommonUtil.isNetworkAvailable(mContext)){
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Reply handling matches the nickname screen. An iRet of "0" returns the text under the
        // "signature" extra with RESULT_OK, and any other value shows sMsg. A reply that is not a
        // HashMap or lacks iRet only prints a stack trace.
        MyCallBack.updateSignature(userLoginInfoCACHE.getUserId(),signatureContent, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if("0".equals(hsm.get("iRet").toString())){//更新成功
                        Intent intent = new Intent();
                        intent.putExtra("signature",signatureContent);
                        setResult(RESULT_OK,intent);

                        finish();
                        CommonUtil.showToast(mContext, "修改成功!");
                    }else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
