/*
 * Lets the user edit a personal signature of up to 100 characters and returns the edited text to
 * the calling screen. onCreate fills the editor and remaining-count label from the intent's
 * "initSignature" extra, then attaches a watcher that keeps the count current and cuts input
 * beyond 100 characters. doBtnSignature sends the trimmed text back under "signature" with
 * RESULT_OK, or stays open with a toast if it matches the starting text.
 */
package com.dradano;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.utils.CommonUtil;

public class MySetUserSignatureActivity extends BaseActivity {
    private EditText mEtSignatureContent;
    private TextView mTvNumber;
    /**
     * Holds the starting text so doBtnSignature can tell whether anything changed; onCreate
     * replaces the empty default with the intent extra.
     */
    private String initSignature = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set_user_signature);

        ((TextView) $(R.id.mTvTitleBar)).setText("个性签名");

        mEtSignatureContent = (EditText) $(R.id.mEtSignatureContent);
        mTvNumber = (TextView) $(R.id.mTvNumber);

        initSignature = getIntent().getExtras().getString("initSignature");
        mEtSignatureContent.setText(initSignature);
        // The cursor is placed at the end, and the counter starts at 100 minus the existing
        // length, so a 30-character signature shows 70.
        mEtSignatureContent.setSelection(initSignature.length());
        mTvNumber.setText(String.valueOf(100 - initSignature.length()));

        mEtSignatureContent.addTextChangedListener(new TextWatcher() {
            private CharSequence mCharSequence;
            private int mTotalNum = 100;
            private int mSelectionStart;
            private int mSelectionEnd;

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCharSequence = s;
                if(s.length() == 100){
                    CommonUtil.showToast(MySetUserSignatureActivity.this, "已达最大字数上限");
                }
            }

            @Override public void afterTextChanged(Editable s) {
                int number = mTotalNum - s.length();
                mTvNumber.setText(String.valueOf(number));

                mSelectionStart = mEtSignatureContent.getSelectionStart();
                mSelectionEnd = mEtSignatureContent.getSelectionEnd();

                // Input past the limit removes the character just before the cursor, through the
                // selection end. Typing a 101st character at the end calls delete(100, 101) and
                // leaves 100. setText then runs this watcher again on the shortened text, and the
                // cursor is moved back to the end.
                if(mCharSequence.length() > mTotalNum){
                    s.delete(mSelectionStart - 1, mSelectionEnd);
                    mEtSignatureContent.setText(s);
                    mEtSignatureContent.setSelection(s.length());
                }
            }

        });
    }

    public void doBtnSignature(View view) {
        String signatureContent = mEtSignatureContent.getText().toString().trim();

        if(initSignature.equals(signatureContent)){
            CommonUtil.showToast(this, "个性签名相同, 无需更改");
        }else{
            Intent intent = new Intent();
            intent.putExtra("signature", signatureContent);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
