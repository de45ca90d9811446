/*
 * Receives the WeChat Open SDK payment result and reports it to the rest of the app through a
 * broadcast. onCreate and onNewIntent each pass the intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp. For a pay response, onResp turns errCode into a message and shows it in a
 * dialog over a transparent window. The dialog's button broadcasts WEICHAT_PAY_WIN_ACTION with the
 * flag field as sFlag, then finishes the activity.
 */
package com.dradano.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;
	/**
	 * Sent as the sFlag extra; it stays empty unless a pay response had errCode 0.
	 */
	public String flag = "";

	public WXPayEntryActivity() {
		InstantFixClassMap.get(4685, 39596);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		IncrementalChange change = InstantFixClassMap.get(4685, 39597);
		if ((change != null)) {
			change._access$dispatch(39597, this, savedInstanceState);
		}
		else {
			super.onCreate(savedInstanceState);
			// The background is transparent, so only the result dialog shows over the caller.
			this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
			// The API is created and registered with the app id before handleIntent passes the
			// result to this handler.
			this.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
			this.api.registerApp("YOUR_WX_APP_ID");
			this.api.handleIntent(this.getIntent(), this);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {

		IncrementalChange change = InstantFixClassMap.get(4685, 39598);
		if ((change != null)) {
			change._access$dispatch(39598, this, intent);
		}
		else {
			super.onNewIntent(intent);
			// Replacing the stored intent keeps getIntent in step with the result being handled
			// now.
			this.setIntent(intent);
			this.api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {

		// Requests get no handling unless an IncrementalChange is present.
		IncrementalChange change = InstantFixClassMap.get(4685, 39599);
		if ((change != null)) {
			change._access$dispatch(39599, this, baseReq);
		}
	}

	@Override
	public void onResp(BaseResp resp) {

		IncrementalChange change = InstantFixClassMap.get(4685, 39600);
		if ((change != null)) {
			change._access$dispatch(39600, this, resp);
		}
		else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			String sRet = "";

			// Any errCode other than 0, -1 or -2 leaves sRet empty, so the dialog shows no text.
			switch (resp.errCode) {

				case 0: {

					this.flag = "SUCCESS";
					sRet = "订单已支付成功";
				}
				break;
				case -1: {

					sRet = "订单支付错误";
				}
				break;
				case -2: {

					sRet = "您已取消支付";
				}
				break;
			}
			//1.实例化AlertDialog
			AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();

			//2.设置自定义View
			View view = this.getLayoutInflater().inflate(R.layout.unionpay_dialog_layout, null);
			((TextView) view.findViewById(R.id.mTvStr)).setText(sRet);
			view.findViewById(R.id.mBtnSure).setOnClickListener(new View.OnClickListener() {

				{
					InstantFixClassMap.get(4683, 39589);
				}

				@Override public void onClick(View v) {

					IncrementalChange change = InstantFixClassMap.get(4683, 39590);
					if ((change != null)) {
						change._access$dispatch(39590, this, v);
					}
					else {
						mDialog.dismiss();
						Intent mIntent = new Intent();
						mIntent.setAction("WEICHAT_PAY_WIN_ACTION");
						// Receivers get SUCCESS after errCode 0 and an empty string otherwise,
						// unless an earlier response on this instance already set SUCCESS.
						mIntent.putExtra("sFlag", WXPayEntryActivity.this.flag);
						WXPayEntryActivity.this.sendBroadcast(mIntent);
						WXPayEntryActivity.this.finish();
					}
				}
			});
			mDialog.setView(view, 0, 0, 0, 0);
			// Touches outside the dialog don't close it, which leaves the button to send the
			// broadcast.
			mDialog.setCanceledOnTouchOutside(false);

			//3.show
			mDialog.show();

			//设置mDialog宽高
			int mWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			assert mDialog.getWindow() != null;
			WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
			// On a 1080 px display this gives 900 px, five sixths of the width, while the
			// setLayout call below asks for 720 px, two thirds.
			params.width = mWidth - (mWidth / 6);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
			mDialog.getWindow().setAttributes(params);
		}
	}
}
