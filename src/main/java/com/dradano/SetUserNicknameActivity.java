/*
 * Edits the user's nickname: the input is prefilled from the "initNickname" extra, and on confirm
 * the trimmed new name goes back as "nickname" with RESULT_OK, while empty or unchanged input only
 * gets a toast.
 */
package com.dradano;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

/**
 * 设置用户昵称界面
 *
 */

public class SetUserNicknameActivity extends BaseActivity{

    private ClearEditText mEtInputNickname;//昵称输入框
	private String initNickname = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user_nickname);
		
		((TextView) $(R.id.mTvTitleBar)).setText("修改昵称");
		mEtInputNickname = (ClearEditText) $(R.id.mEtInputNickname);
		// The caller must pass extras with a non-null "initNickname", because its length is read
		// two lines below.
		initNickname = getIntent().getExtras().getString("initNickname");
		mEtInputNickname.setText(initNickname);
		// This places the cursor after the prefilled text.
		mEtInputNickname.setSelection(initNickname.length());
	}
	
	
	/**
     * 判断输入昵称是否合法
     * 
     * @param view
     */
    public void doUpdateNickname(View view) {
    	
        // The input is trimmed but the initial name is not. For example, an initial "Tom" with
        // input " Tom " compares equal and is rejected as unchanged, and whitespace-only input
        // counts as empty.
        String inputNickname = mEtInputNickname.getText().toString().trim();

        if (TextUtils.isEmpty(inputNickname)) {
            CommonUtil.showToast(SetUserNicknameActivity.this, "请输入您的昵称");
        } else if (initNickname.equals(inputNickname)) {
            CommonUtil.showToast(SetUserNicknameActivity.this, "昵称相同, 无需修改");
        }else {
        	Intent intent = new Intent();
        	intent.putExtra("nickname", inputNickname);
			setResult(RESULT_OK, intent);
			finish();
		}
    }

}
