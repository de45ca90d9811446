/*
 * Builds the promotion report screen. onCreateView looks up the views, reads the cached user, and
 * starts up to three independent requests. The member-count request and, for users whose cached 个代
 * flag is "1", the supplier and retail-shop count request deliver results through
 * HttpRequestInterface callbacks that write straight into the text views. The income request runs
 * on its own thread and posts its result to MyHandler, which cancels the loading dialog and fills
 * the two income fields. Clicks on the QR-code row or the instructions row open other screens
 * through readyGo with a Bundle.
 */
package com.dradano.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.wallet.Wallet_AllWeb;
import com.dradano.wallet.consumption.SalesmanBusineseQrcodeActivity;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 加载我的推广模块
 */
@SuppressLint("HandlerLeak")
public class SalesmanReportFragment extends BaseFragment implements View.OnClickListener{
	public static final String TAG ="MyPlatformFragment";
	/**
	 * Shared instance returned by getInstance; it is created on the first call only, and every
	 * later call returns the same fragment.
	 */
	private static SalesmanReportFragment mMyPlatformFragmentInstance = null;
	/**
	 * Created on the thread that constructs the fragment; receives what=1 with the income JSON or
	 * what=2 when the income result is null or empty.
	 */
	private Handler mHandler = new MyHandler();
	/* 加载对话框 */
	private LoadingDialog loadingDialogs;
	/* 推广收益 */
	private TextView promotion_benefitm;
	private TextView promotion_benefitg;
	/* 是否个代 */
	private LinearLayout ll_isgedai;
	private RelativeLayout tuiguangs;
	/* 个代了 显示供应商和 零卖商家 */
	private TextView tv_gysnum;
	private TextView lmsjnum;
	private TextView txt_promotionnumber;
	private TextView txt_hasbeenaccountedfor;
	private TextView txt_notaccountedfor;
	private TextView txt_jjtgnumbers;
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * 获取对象
	 * @return
	 */
	public static SalesmanReportFragment getInstance(){
		if(mMyPlatformFragmentInstance == null){
			mMyPlatformFragmentInstance = new SalesmanReportFragment();
		}
		return mMyPlatformFragmentInstance;
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_salesman_report, container, false);
		// initUI must run before any request below, because the callbacks and MyHandler write into
		// the views it looks up.
		initUI(view);
		// The cache must exist before getisqudai and getdata read the user id and 个代 flag from it.
		userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
		getisqudai();
		// The dialog is created and shown only while the field is null, so a second onCreateView
		// on the shared instance does not show another one.
		if(loadingDialogs == null){
			loadingDialogs = new LoadingDialog(getActivity(), 3, "正在操作，请稍候...");
			loadingDialogs.show();
		}
		getdata();
		// Income is fetched on a separate thread, and its result reaches the views only through
		// mHandler.
		new Thread(mRunnable).start();
		return view;
	}
	/**
	 * 是个代时显示供应商和零卖商家数
	 */
	private void getisqudai() {
		String isqudai = userLoginInfoCACHE.getqudai();
		// Only "1" shows the 个代 section and requests its counts. WalletActivity's handler writes
		// "1" to this flag when the activation state is 1 or 3.
		if(isqudai.equals("1")){
			ll_isgedai.setVisibility(View.VISIBLE);
			getdata3();
		}
	}

	/**
	 * 获取推广数据
	 */
	private void getdata() {
		String url = "http://203.0.113.1:23241/?sBusiness=UserQuery&sMethod=MyPushAndLoginedCount";
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("lUserId",userLoginInfoCACHE.getUserId());
		TTDHttpRequestsUtil httpRequests = new TTDHttpRequestsUtil();
		httpRequests.doHttpPost(url, hashMap, new HttpRequestInterface() {
			@Override
			public void RequestScuess(String result) {
				try {
					// Decrypts the response into a map using key mode 0. A decrypt error, a
					// missing key or a cast failure falls through to the generic failure toast.
					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("<TTD_AES_KEY>", result, 0);
					String iret = hsm.get("iRet").toString();
					if(iret.equals("0")){
						String lCount = (String) hsm.get("lCount");//推广会员数
						String  lLoginedCount = (String) hsm.get("lLoginedCount");//已计算 
						String  lSCount = (String) hsm.get("lSCount");//奖金推广会员数
						// Uncounted members are total minus counted; for example, lCount "10" and
						// lLoginedCount "7" show 3. A non-numeric value throws
						// NumberFormatException and produces the failure toast.
						int nologin = Integer.valueOf(lCount)-Integer.valueOf(lLoginedCount);//未计算
						txt_promotionnumber.setText(lCount);
						txt_hasbeenaccountedfor.setText(lLoginedCount);
						txt_notaccountedfor.setText(nologin+"");
						txt_jjtgnumbers.setText(lSCount);
					}else{
						// A non-zero iRet shows the server's own sMsg text.
						CommonUtil.showToast(getActivity(), hsm.get("sMsg").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(getActivity(), "请求失败");
				}
			}
			
			@Override
			public void RequestFail(String result) {
				CommonUtil.showToast(getActivity(), "请求失败！");
			}
		});
	}
	/**
	 * 个代获取供应商和零卖商家数
	 */
	private void getdata3() {
		String url = "http://203.0.113.2:2314/?sMethod=ShopsByPerAgent&sBusiness=ShopInfo";
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("lUserId",userLoginInfoCACHE.getUserId());
		TTDHttpRequestsUtil httpRequests = new TTDHttpRequestsUtil();
		httpRequests.doHttpPost(url, hashMap, new HttpRequestInterface() {
			@Override
			public void RequestScuess(String result) {
				try {
					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("<TTD_AES_KEY>", result, 0);
					String iret = hsm.get("iRet").toString();
					if(iret.equals("0")){
						// Appending "" turns any value type into text; a missing key shows as
						// "null".
						tv_gysnum.setText(hsm.get("iGYCount")+"");
						lmsjnum.setText(hsm.get("iMCount")+"");
					}else{
						CommonUtil.showToast(getActivity(), hsm.get("sMsg").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(getActivity(), "请求失败");
				}
				
			}
			
			@Override
			public void RequestFail(String result) {
				CommonUtil.showToast(getActivity(), "请求失败！");
			}
		});
	}

	/**
	 * 加载UI操作
	 */
	private void initUI(View view){
		view.findViewById(R.id.back_ibtn).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.mTvTitleBar)).setText("全民推广");
		promotion_benefitm = (TextView) view.findViewById(R.id.promotion_benefitm);
		promotion_benefitg = (TextView) view.findViewById(R.id.promotion_benefitg);
		txt_hasbeenaccountedfor = (TextView) view.findViewById(R.id.txt_hasbeenaccountedfor);
		txt_notaccountedfor = (TextView) view.findViewById(R.id.txt_notaccountedfor);
		txt_promotionnumber = (TextView) view.findViewById(R.id.txt_promotionnumber);
		txt_jjtgnumbers = (TextView) view.findViewById(R.id.txt_jjtgnumbers);
		tv_gysnum = (TextView) view.findViewById(R.id.tv_gysnum);
		lmsjnum = (TextView) view.findViewById(R.id.lmsjnum);
		ll_isgedai = (LinearLayout) view.findViewById(R.id.ll_isgedai);
		tuiguangs = (RelativeLayout) view.findViewById(R.id.tuiguangs);
		// Both clickable rows share onClick, which dispatches on the view id.
		tuiguangs.setOnClickListener(this);
		view.findViewById(R.id.mRpromote).setOnClickListener(this);
	}

	/**
	 * 后台获取推广收益
	 */
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs off the main thread, so the result is handed to mHandler rather than written to
			// the views here.
			TTDHttpRequestUtil loginUtil = new TTDHttpRequestUtil();
			String loginMsg = loginUtil.getAccountSalesmanIncome(getActivity());
			// A null or empty result sends what=2, which only closes the dialog.
			if(!"".equals(loginMsg) && loginMsg != null){
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = loginMsg;
				mHandler.sendMessage(msg);
			}else{
				mHandler.sendEmptyMessage(2);
			}
		}
	};

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Both cases cancel the dialog so it closes whether or not income arrived; only case 1
			// fills the views.
			switch (msg.what) {
			case 1:
				if(loadingDialogs != null){
					loadingDialogs.cancel();
				}
				setInfo(msg.obj+"");
				break;
			case 2:
				if(loadingDialogs != null){
					loadingDialogs.cancel();
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 赋值操作
	 * @param salesmanStatIncome
	 */
	private void setInfo(String salesmanStatIncome) {
		//{"SumMoney":"0.08","ShoppingMoney":"0"}
		try {
			// Both keys are read before either view is set, so bad JSON or a missing key leaves
			// both income texts unchanged.
			JSONObject jsonObject = new JSONObject(salesmanStatIncome);
			String SumMoney = jsonObject.getString("SumMoney");
			String ShoppingMoney = jsonObject.getString("ShoppingMoney");
			promotion_benefitm.setText(SumMoney);
			promotion_benefitg.setText(ShoppingMoney);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// A fresh Bundle is built per click and carries the one extra the target screen reads.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tuiguangs://二维码
			bundle.putString("stype", "tuiguangs");
			readyGo(SalesmanBusineseQrcodeActivity.class,bundle);
			break;
		case R.id.mRpromote://说明
			bundle.putString("loadUrl", "http://203.0.113.3:8080/appbs/publichttp/serviceagreement_new/to_promote_instructions.html");
			readyGo(Wallet_AllWeb.class, bundle);
			break;

		default:
			break;
		}
		
	}
}
