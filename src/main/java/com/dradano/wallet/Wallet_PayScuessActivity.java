/*
 * Shows a completed payment and sends a notice SMS for it. onCreate reads the amount, coin, order,
 * shop and mtype values from the intent extras, then plays a beep and starts sendsms on a worker
 * thread. The handler decrypts the reply and shows its message. Both the back arrow and the back
 * key are disabled, so the button is the only way out, and it opens WalletConsumeActivity.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

public class Wallet_PayScuessActivity extends BaseActivity{
	private Button rl_scuess;
	private TextView tV_money;
	private LinearLayout ll_showcoin;
	private TextView tv_coin;
	private String dMoney;
	private String dGiveShoppingCoin;
	

	private LoadingDialog loadingDialog =null;

    private String OrderNO;

    private String shopname;//店铺名称

    /**
     * Compared with "b" to pick the wording of the SMS amount.
     */
    private String mtype;//是否是ｂ状态
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_payscuess);
		// Hidden so that together with onKeyDown the user can leave only through the button.
		findViewById(R.id.back_ibtn).setVisibility(View.GONE);//不允许返回
		((TextView)findViewById(R.id.mTvTitleBar)).setText("交易成功");
		rl_scuess = (Button)findViewById(R.id.rl_scuess);
		tV_money = (TextView)findViewById(R.id.tv_money);
		ll_showcoin =(LinearLayout)findViewById(R.id.ll_showcoin);
		tv_coin =(TextView)findViewById(R.id.tv_coin);
		dMoney =getIntent().getStringExtra("dMoney");
		// Both dGiveShoppingCoin and mtype are later used with equals, so the caller has to supply
		// them.
		dGiveShoppingCoin =getIntent().getStringExtra("dGiveShoppingCoin");
      OrderNO =getIntent().getStringExtra("OrderNO");
       shopname =getIntent().getStringExtra("shopname");

        mtype=getIntent().getStringExtra("mtype");//是否为绑定关系

		CommonUtil.initBeepSound(Wallet_PayScuessActivity.this);
		CommonUtil.playBeepSoundAndVibrate(Wallet_PayScuessActivity.this);
        // Starts the SMS request before the amounts are shown. The reply arrives later on the
        // handler.
        sendsms();//交易成功 发送短信
		// This is a text match, so only exactly "0.00" hides the coin row. For example "5.00"
		// shows "5.00购物币", and "0" would also show the row.
		if(dGiveShoppingCoin.equals("0.00")){
			ll_showcoin.setVisibility(View.GONE);
			tV_money.setText(dMoney+"元");
		}
		else{
			ll_showcoin.setVisibility(View.VISIBLE);
			tV_money.setText(dMoney+"元");
			tv_coin.setText(dGiveShoppingCoin+"购物币");
		}
		rl_scuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WalletConsumeActivity.class));
				finish();
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true to use up the back key. Other keys are reported as not handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return false;
	}


    private void sendsms(){
        // The dialog is created and shown only when none exists. The handler sets it back to null
        // after dismissing it.
        if(loadingDialog == null){
            loadingDialog =new LoadingDialog(Wallet_PayScuessActivity.this,
                    3,"操作中, 请稍候...");
            loadingDialog.show();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                String jiee;//接口要求
                // For example, dMoney "10.00" becomes "10.00绑定现金" when mtype is "b" and "10.00现金"
                // otherwise.
                if (mtype.equals("b"))
                {
                    jiee=dMoney+"绑定"+"现金";//接口要求如此
                }
                else{
                    jiee=dMoney+"现金";//接口要求如此
                 }

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("sPhone", new UserLoginInfoCACHE(getApplicationContext()).getAccount());
                map.put("sType", 2);
                // The message is the shop name, the amount text and the order number joined by
                // commas.
                map.put("sMsg", shopname+","+jiee+","+OrderNO);
                String url = "http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=CodeTTD";
                // The map is posted as it is. Only the reply is decrypted, in the handler.
                String result = new TTDHttpRequestUtil().doHttpsPost(url,map);

                Message message = mHandler.obtainMessage();
                message.what = 2;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }


	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler{

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case 2://短信
				result = msg.obj.toString();
				if(loadingDialog != null){
					loadingDialog.dismiss();
					// Clearing the field lets a later sendsms create and show a new dialog.
					loadingDialog = null;
				}
				if(result.equals("")){
					CommonUtil.showToast(getApplicationContext(), "请求失败");
				}
				else{
					try {
						// This reply uses a different key and mode argument 0, not the ones the
						// wallet requests use.
						HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_32_BYTES_GOES_HERE!", result, 0);
						// Both branches show sMsg, so a missing iRet or sMsg key is the only other
						// way, through the exception, to reach the generic message.
						if(hsm.get("iRet").toString().equals("0")){
							CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
						}	
						else{
							CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
						}
					} catch (Exception e) {
						CommonUtil.showToast(getApplicationContext(), "请求失败");							
					}
				}
				break;

			default:
				break;
			}
		}
		
	}
	
	
	private Handler mHandler = new MyHandler();
}
