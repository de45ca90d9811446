/*
 * Lets the user change their nickname. initUI fills the ClearEditText from the "initNickname"
 * intent extra. updateNickname checks the trimmed input and sends it through
 * MyCallBack.updateNickname with the cached user id. On a success reply it returns the new value
 * to the calling activity. initNickname is kept in a field so the submit step can tell whether
 * anything changed.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

import java.util.HashMap;

/**
 *
 * @description    修改昵称界面
 */
public class SetUserNicknameActivity extends BaseActivity {
    
    private ClearEditText eT_InputNickname;
    private Activity mContext;
    

    private UserLoginInfoCACHE userLoginInfoCACHE;
    private String initNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_nickname);
        mContext = this;
        initUI();
    }
    
    private void initUI(){
        setNavTitle("修改昵称");
        eT_InputNickname = $(R.id.eT_InputNickname);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        
        // Defaults to an empty string when the key is absent, so the later equals and length calls
        // still have a value to work on.
        initNickname = getIntent().getExtras().getString("initNickname","");
        eT_InputNickname.setText(initNickname);
        // Puts the cursor after the last character, so typing continues the existing nickname.
        eT_InputNickname.setSelection(initNickname.length());
    }

    /**
     * The checks run in order: empty, character rule, unchanged, network. Only a new, valid
     * nickname reaches the request; e.g. initial "Tom" and input " Tom " trims to "Tom" and stops
     * at the unchanged check.
     */
    public void updateNickname(View view){
        final String inputNickname = eT_InputNickname.getText().toString().trim();
        if(TextUtils.isEmpty(inputNickname)){
            CommonUtil.showToast(mContext, "请输入您的昵称");
        }else {
            boolean IsChinese = CommonUtil.isZh(inputNickname);
            // The input is rejected whenever CommonUtil.isZh returns false for the whole trimmed
            // string.
            if(!IsChinese){
                CommonUtil.showToast(mContext, "请输入中文、英文、数字或下划线");
                return;
            }
            
            if(initNickname.equals(inputNickname)){
                CommonUtil.showToast(mContext, "昵称相同, 无需修改");
                return;
            }

            if(!CommonUtil.isNetworkAvailable(mContext)){
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }
            MyCallBack.updateNickname(userLoginInfoCACHE.getUserId(),inputNickname, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // A reply that is not a HashMap, or that lacks iRet, throws here and lands
                        // in the catch, which only prints the stack trace and shows no toast.
                        HashMap hsm = (HashMap) object;
                        if("0".equals(hsm.get("iRet").toString())){//更新成功
                            Intent intent = new Intent();
                            intent.putExtra("nickname",inputNickname);
                            // setResult comes before finish so the caller receives RESULT_OK with
                            // the "nickname" extra.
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
    }
}
