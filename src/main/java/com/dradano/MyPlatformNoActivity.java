/*
 * Fetches the signed-in user's shops and lists them; tapping a row opens PlatformInfoActivity with
 * that shop's name and key. onCreate binds the list, then starts one background POST whose raw
 * reply reaches MyHandler as message 1. The handler decrypts it with TymLock and, on iRet "0",
 * keeps the "list" array in entity and gives it to the adapter. The item listener reads the same
 * entity by row position. onDestroy sets destroyed and clears the handler queue so a late reply
 * does not touch the finished screen.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dradano.adapter.PlatformAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 我的平台号：列出当前用户的店铺
 * @ClassName: MyPlatformNoActivity 
 */
@SuppressLint("HandlerLeak")
public class MyPlatformNoActivity extends BaseActivity {

    /**
     * Shop array from the last successful reply; row position equals array index.
     */
    private JSONArray entity;
    private ListView platformLv;
    private PlatformAdapter platformAdapter = null;
    private LoadingDialog loadingDialog = null;
    
    private UserLoginInfoCACHE userLoginInfoCACHE;
    
    private Handler mHandler = new MyHandler();
    
    /**
     * Checked first in handleMessage, because a worker thread can still send its reply after
     * onDestroy has cleared the queue.
     */
    private boolean destroyed = false;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_platform_no);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        initUI();
        setPlatform2();
    }

    protected void onDestroy() {
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog is shown only when first created. The user id goes as lUserId, and the reply
     * string arrives as message 1.
     */
    private void setPlatform2() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            public void run() {
            	HashMap hashMap = new HashMap();
				hashMap.put("lUserId", userLoginInfoCACHE.getUserId());
                String url = "http://203.0.113.11:2314/?sBusiness=ShopInfo&sMethod=GetMyShop";
                String result = new TTDHttpRequestUtil().doHttpsPost(url,hashMap);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    private void initUI() {
        ((TextView) $(R.id.mTvTitleBar)).setText("我的平台号");
        platformLv = (ListView) $(R.id.platform_lv);
        platformAdapter = new PlatformAdapter(this);
        platformLv.setOnItemClickListener(new PlatformOnItemClickListener());
    }
    
    private class PlatformOnItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
            	// position indexes entity directly; sShopName is passed under the extra key
            	// sPrimaryName.
            	JSONObject info = (JSONObject) entity.get(position);
                Intent intent = new Intent(MyPlatformNoActivity.this, PlatformInfoActivity.class);
                intent.putExtra("sPrimaryName", info.get("sShopName").toString());
                intent.putExtra("sPrimaryKey", info.get("sPrimaryKey").toString());
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    private class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    // Dismissed before the reply is parsed, so it closes on success, failure and
                    // exceptions alike.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String result = msg.obj.toString();
                    if (result.equals("")) {
                    	CommonUtil.showToast(MyPlatformNoActivity.this, "请求失败");
                    } else {
                        try {
                            HashMap hsm1 = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result, 0);
                            if (hsm1.get("iRet").toString().equals("0")) {
                                entity = (JSONArray) hsm1.get("list");
                                // With an empty list the adapter is never attached, so the list
                                // stays blank and the title changes instead.
                                if (entity.size() > 0) {
                                	platformAdapter.setAdd(entity);
                                    platformLv.setAdapter(platformAdapter);
                                    platformAdapter.notifyDataSetChanged();
                                } else {
                                	CommonUtil.showToast(MyPlatformNoActivity.this, "无平台号");
                                	((TextView) $(R.id.mTvTitleBar)).setText("无平台号");
                                }
                            } else {
                                CommonUtil.showToast(MyPlatformNoActivity.this, hsm1.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                        	CommonUtil.showToast(MyPlatformNoActivity.this, "请求失败");
                        }
                    }
                }
            }
        }
    }
    
}
