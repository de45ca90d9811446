/*
 * Base activity for screens that share lifecycle work. After each setContentView it binds the
 * activity's views with ButterKnife and keeps the Unbinder. On every resume it registers itself
 * with ActivityController as the current activity. On destroy it deregisters, cancels OkGo
 * requests tagged with it, and unbinds the views. checkRloeBase asks the server through
 * MyCallBack.checkRole whether the user may proceed, stores the answer in isCan and passes it to
 * an OnCheck callback.
 */
package com.dradano.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.dradano.activity.ttdFanbank.entity.TTD_Chat_bean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.receiver.ActivityController;

public class TTdBaseActivity extends AppCompatActivity {

    public Activity mContext;
    public Unbinder mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the content is set so the views exist; it uses mContext, which is
        // assigned in onCreate, and each call replaces the previous binder.
        mBinder = ButterKnife.bind(mContext);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mBinder = ButterKnife.bind(mContext);
    }

    @Override
    public void onResume() {
        // Registration happens before super.onResume and on every resume, so the resumed activity
        // always becomes the current one.
        ActivityController.addActivity(this);
        ActivityController.setmCurrentActivity(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        // Cancels any OkGo requests whose tag is this activity.
        OkGo.getInstance().cancelTag(mContext);
        mBinder.unbind();
    }

    /**
     * Receives the outcome of checkRloeBase; true means the user may proceed.
     */
    public interface  OnCheck{
        void  roleCheck(boolean isAllow);
    }

    /**
     * Holds the result of the most recent role check and is shared across calls.
     */
    public boolean  isCan = false;
    public void checkRloeBase(String userId,String chatId,final OnCheck onCheck){
        MyCallBack.checkRole(userId, chatId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // For example, state "Success" with result "true" gives false and shows the result
                // message, while any other result value or a missing result gives true; any other
                // state gives false and shows the top-level message. If parsing yields null, isCan
                // keeps its previous value.
                TTD_Chat_bean tTD_user_info = JSON.parseObject(object.toString(), TTD_Chat_bean.class);
                if(tTD_user_info != null){
                    if (tTD_user_info.getState().equals("Success")) {
                        TTD_Chat_bean.ResultBean result = tTD_user_info.getResult();
                        if (result != null) {
                            if("true".equals(result.getResult())){
                                isCan = false;
                                Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }else{
                                isCan = true;
                            }
                        } else {
                            isCan = true;
                        }
                    } else {
                        isCan = false;
                        Toast.makeText(getApplicationContext(), tTD_user_info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // With a null callback only isCan is updated.
                if(onCheck != null){
                    onCheck.roleCheck(isCan);
                }
            }

            @Override
            public void RequestFail(String err) {
                // A failed request allows the user, the opposite of a server-side refusal.
                isCan = true;
                if(onCheck != null){
                    onCheck.roleCheck(isCan);
                }
            }
        });
    }
}
