/*
 * Shows one shop's details. onCreate reads the shop code from the launching Intent, a worker
 * thread posts a request for it, and MyHandler passes the reply to dosomething on the main thread.
 * dosomething fills the views and stores the name, phone, image, photo list and shop coordinates
 * that later taps read. Tapping the address row starts a location client whose listener opens
 * MapShowActivity with the device and shop positions. The share button builds a page link from the
 * stored fields and opens PopupWindowShare, and QQ share results come back through
 * onActivityResult to iuiListener.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.widget.PopupWindowShare;
import com.tellefen.tools.TymLock;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NearbyConsumptionInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/** 控件 **/
	private ImageView iV_infotop;
	private RelativeLayout rl_daohang, rl_telphone, rl_shopinfo, rl_lookshopinfo;
	private TextView tV_infotop, tV_shopname, tV_tiem, tV_shuoming,
			tV_nearaddress;
	private TextView tv_telphone, tV_Consume, tV_tupian, tV_dinapu, tV_pth;

	/** 地图 **/
	double getlatituded, getlongituded, elatitude = 0.0d, elongitude = 0.0d;
	AMapLocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Lets only the first fix after the activity becomes visible open the map. onStop sets it back
	 * to true so a later tap can open the map again.
	 */
	private boolean isFirst = true;

	/** data **/
	private String toname = "", QrCodeID = "", detailedPhotoArray = "",
			phone = "";
	/**
	 * These fields start empty so that the share link and taps made before the reply arrives read
	 * empty text rather than null.
	 */
	private String sMeiTaoURL = "", fileNames = "", giftGoldScale = "",  time  = "", type = "";
	private Tencent mTencent;
	private IUiListener iuiListener;
	private IWXAPI api;
	private Bitmap bm;
	/** HANDLER **/
	private Handler mHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_consumptioninfo);
		initUI();

		/** 微信和QQ分享 **/
		iuiListener = new iuiListener();
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		/** 微信分享 **/
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		// QrCodeID and type are null when the Intent lacks these extras. type is used only as
		// fallback text for the product line.
		QrCodeID = getIntent().getStringExtra("QrCodeID");
		type = getIntent().getStringExtra("type");
		tV_pth.setText(QrCodeID);
		// Runs after initUI because the reply handler writes into the views found there.
		getShopList();
	}

	
	/**
	 * UI初始函数
	 */
	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("店铺详细");
		iV_infotop = (ImageView) $(R.id.iV_infotop);
		tV_infotop = (TextView) $(R.id.tV_gouwubi);
		tV_shopname = (TextView) $(R.id.tV_shopname);
		tV_tiem = (TextView) $(R.id.tV_time);
		tV_shuoming = (TextView) $(R.id.tV_productname);
		tV_nearaddress = (TextView) $(R.id.tV_address);
		rl_daohang = (RelativeLayout) $(R.id.rl_address);
		rl_telphone = (RelativeLayout) $(R.id.rl_phone);
		rl_shopinfo = (RelativeLayout) $(R.id.rl_dianpu);
		rl_lookshopinfo = (RelativeLayout) $(R.id.rl_tupian);
		tv_telphone = (TextView) $(R.id.tV_phone);
		tV_Consume = (TextView) $(R.id.tV_isduihuan);
		tV_tupian = (TextView) $(R.id.tV_tupian);
		tV_dinapu = (TextView) $(R.id.tV_dinapu);
		tV_pth = (TextView) $(R.id.tV_pth);

		rl_daohang.setOnClickListener(this);
		rl_telphone.setOnClickListener(this);
		rl_shopinfo.setOnClickListener(this);
		rl_lookshopinfo.setOnClickListener(this);

		ImageButton more_ibtn = (ImageButton) $(R.id.fenxiang_btn);
		more_ibtn.setVisibility(View.VISIBLE);
		// The link is built from the current view texts at tap time. Before the reply arrives it
		// carries the layout's default texts and the empty stored fields.
		more_ibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String message = tV_infotop.getText().toString();
				String isplace = tV_Consume.getText().toString();
				String mp = tV_shuoming.getText().toString();
				String addr = tV_nearaddress.getText().toString();
				String url = "http://app.example:3005/shop/view/shopInfo/shopInfo.html?logoImageList=" + fileNames
						+ "&name=" + toname + "&coin=" + giftGoldScale
						+ "&platformId=" + QrCodeID + "&productFid=" + mp
						+ "&time=" + time + "&ISplace=" + isplace + "&phone="
						+ phone + "&address=" + addr;
				new PopupWindowShare(NearbyConsumptionInfoActivity.this, view,
						mTencent, iuiListener, api, url, fileNames, toname, message);
			}
		});
	}

	/**
	 * 获取店铺详情
	 */
	private void getShopList() {
		// The request runs off the main thread. Its result goes to the handler as message 1, so
		// dosomething can touch views on the main thread.
		new Thread(new Runnable() {
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("QrCodeID", QrCodeID);
				// The request body is the one-entry map {QrCodeID}, passed through
				// TymLock.AESLockWithKey and sent as the single form field sCondition.
				String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY",
						hashMap, 4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "https://pay.example/GetDataInterface/PointShop/Shop_Detail.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url,
						params);
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 处理返回数据
	 * 
	 * @param result
	 */
	private void dosomething(String result) {
		// An empty reply shows a failure toast. Any exception while unlocking or reading fields,
		// such as a missing key or a non-numeric coordinate, lands in the outer catch and shows a
		// generic failure toast. Fields already set stay as they are.
		if (result.equals("")) {
			CommonUtil.showToast(this, "请求失败1");
		} else {
			try {
				String lat, lon, str, isorno;
				HashMap<String, Object> hs = TymLock.AESUnLockWithKey(
						"YOUR_AES_KEY", result, 4);
				// Fields are read only when iRet is "0". Any other value shows the reply's err
				// text instead.
				if (hs.get("iRet").toString().equals("0")) {
					lat = hs.get("y").toString();
					lon = hs.get("x").toString();
					// y becomes latitude and x becomes longitude. For example, y "31.2" and x
					// "121.5" give elatitude 31.2 and elongitude 121.5, which are later sent to
					// the map.
					elatitude = Double.valueOf(lat);
					elongitude = Double.valueOf(lon);
					giftGoldScale = hs.get("giftGoldScale").toString();
					str = "消费送" + giftGoldScale + "%购物币";
					tV_infotop.setText(str);
					// The image has its own catch, so a bad titleImg does not stop the remaining
					// fields from being filled.
					try {
						fileNames = URLDecoder.decode(
								hs.get("titleImg").toString(), "UTF-8");
						ImageLoader.getInstance().displayImage(fileNames,
								iV_infotop, OtherUtils.setimgloadOptions());
						
					} catch (Exception e) {
						e.printStackTrace();
					}

					toname = hs.get("name").toString();
					tV_shopname.setText(toname);

					time = hs.get("mainTime").toString().trim();
					if (time.equals("")) {
						tV_tiem.setText("无信息");
					} else {
						tV_tiem.setText(time);
					}

					String mp = hs.get("mainProduct").toString()
							.trim();

					// The product text falls back in order: mainProduct, then the type extra from
					// the Intent, then placeholder text.
					if (mp.equals("")) {
						if (type == null || type.equals("")) {
							tV_shuoming.setText("无信息");
						} else {
							tV_shuoming.setText(type);
						}
					} else {
						tV_shuoming.setText(mp);
					}
					tV_nearaddress.setText(hs.get("shopAddress").toString());

					// The phone row is clickable only when a phone is present. onClick checks
					// phone again because the row already has a listener before the reply arrives.
					phone = hs.get("ServicePhone").toString();
					if (phone == null || phone.equals("")) {
						rl_telphone.setClickable(false);
						tv_telphone.setText("暂无联系方式");
					} else {
						tv_telphone.setText(phone);
						rl_telphone.setClickable(true);
					}
					// MoneyExchange "0" shows the negative answer, and any other value shows the
					// positive one.
					if (hs.get("MoneyExchange").toString().equals("0")) {
						isorno = "否";
					} else {
						isorno = "是";
					}
					tV_Consume.setText(isorno);

					detailedPhotoArray = hs.get("detailedPhotoArray")
							.toString();

					try {
						detailedPhotoArray = URLDecoder.decode(
								detailedPhotoArray, "UTF-8");
						// The photo row is disabled and greyed when the decoded list is empty or
						// "[]". Otherwise its decoded text is what the row passes to
						// NearbyLookShopPhotos.
						if (detailedPhotoArray.equals("")
								|| detailedPhotoArray.equals("[]")) {
							rl_lookshopinfo.setClickable(false);
							tV_tupian.setTextColor(getResources().getColor(R.color.c302b2b2d));
						} else {
							tV_tupian.setTextColor(getResources().getColor(R.color.c2b2b2d));
							rl_lookshopinfo.setClickable(true);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// The shop row is always disabled here, and onClick has no case for its id.
					tV_dinapu.setTextColor(getResources().getColor(R.color.c302b2b2d));
					rl_shopinfo.setClickable(false);
				} else {
					CommonUtil.showToast(this, hs.get("err").toString());
				}
			} catch (Exception e) {
				CommonUtil.showToast(this, "请求失败");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tupian:
			// Before a reply arrives, this passes an empty string.
			Bundle b = new Bundle();
			b.putString("imgs", detailedPhotoArray);
			readyGo(NearbyLookShopPhotos.class, b);
			break;
		case R.id.rl_address:
			dlocation();
			break;
		case R.id.rl_phone:
			if (phone == null || phone.equals("")) {
				CommonUtil.showToast(this, "请稍后再试");
			} else {
				new TTDCommonUtil().callPhoneShowDialog(this, phone);
			}
			break;
		}

	}

	/**
	 * 地图定位
	 */
	private void dlocation() {
		// A client still running from an earlier tap is stopped and released before the new one
		// replaces it, so only one client delivers fixes.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(myListener);
		TTDCommonUtil.setlocation(mLocationClient);
	}

	public class MyLocationListenner implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation location) {
			// A latitude of exactly 0.0 counts as a failed fix. Either way the client is stopped,
			// released and dropped, so each tap on the address row starts a fresh location client.
			if (location != null && location.getLatitude() != 0.0) {
				getlatituded = location.getLatitude(); // 纬度double
				getlongituded = location.getLongitude();
				if (isFirst) {
					isFirst = false;
					// If the shop reply has not arrived yet, the shop coordinates sent here are
					// still 0.0.
					Intent intent = new Intent(NearbyConsumptionInfoActivity.this,
							MapShowActivity.class);
					intent.putExtra("getlatituded", getlatituded);
					intent.putExtra("getlongituded", getlongituded);
					intent.putExtra("elatitude", elatitude);
					intent.putExtra("elongitude", elongitude);
					intent.putExtra("toname", toname);
					startActivity(intent);
				}
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
					mLocationClient.onDestroy();
					mLocationClient = null;
				}
			} else {
				CommonUtil.showToast(NearbyConsumptionInfoActivity.this, "定位失败！");
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
					mLocationClient.onDestroy();
					mLocationClient = null;
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isFirst = true;
	}

	@Override
	protected void onDestroy() {
		// Releases a client whose fix never arrived, so it does not outlive the activity.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 carries the reply string from getShopList. Message 13 shows bm only
				// when it is non-null.
				dosomething(msg.obj.toString());
				break;
			case 13:
				if (bm != null) {
					iV_infotop.setImageBitmap(bm);
				}
				break;
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the Tencent SDK can deliver the QQ share outcome to iuiListener.
		Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
	}

	@SuppressLint("ShowToast")
	private class iuiListener implements IUiListener {
		@Override
		public void onCancel() {
			CommonUtil.showToast(NearbyConsumptionInfoActivity.this, "分享取消");
		}

		@Override
		public void onComplete(Object response) {
			CommonUtil.showToast(NearbyConsumptionInfoActivity.this, "分享成功");
		}

		@Override
		public void onError(UiError error) {
			CommonUtil.showToast(NearbyConsumptionInfoActivity.this, "分享失败");
		}
	}

}
