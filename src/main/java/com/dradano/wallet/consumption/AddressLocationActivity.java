/*
 * Shows a province picker built from a bundled JSON asset, plus a single device location fix, and
 * hands the chosen area back by broadcasting it and closing. onCreate must read the asset before
 * initUI parses it, and initUI must create the adapter before getPersonInfo fills it from the
 * launching intent. The location listener writes a "province city" text into a label, and the
 * current-location tap later splits that text back apart. Picking a row calls backProvice, which
 * broadcasts at once for three municipalities and otherwise opens the city list. lat and lon are
 * shared by both paths and go out with every broadcast.
 */
package com.dradano.wallet.consumption;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.ProvicesAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressLocationActivity extends BaseActivity implements View.OnClickListener{
	private TextView locationTv;
	private ListView provicesLv;
	private List<String>  proviceList;//省份
	private ProvicesAdapter provicesAdapter;
	private String pcitylist;
	/**
	 * Static handle set in initUI. onDestroy clears it only while it still points at this
	 * instance, so a newer screen's handle survives.
	 */
	public static AddressLocationActivity locationActivity;
	AMapLocationClient mLocationClient;
	private TextView changeAreaTv;
	/**
	 * getPersonInfo overwrites sProvince and sCity with the intent extras, so both can become null
	 * when those extras are absent.
	 */
	private String sProvince = "", sCity = "", sNewProvince = "";
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Read from the sType extra, which defaults to true. When it is false, the current-location
	 * tap sends nothing and every row pick opens the city list.
	 */
	public boolean bType; // 判断是从哪个页面跳过来的
	/**
	 * Coordinates sent with each broadcast. They are set by the location callback, or from the
	 * asset entry for the three municipalities, and stay 0.0 if neither has run.
	 */
	private double lat,lon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_location);
		// If the asset cannot be opened, the exception is only printed and pcitylist stays null.
		try { 
			InputStream is = this.getAssets().open("sitesdata.txt");
			pcitylist = readTextFromSDcard(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		registerUserAreaBroadcast();
		initUI();	
		getPersonInfo();	
		dlocation();
	}

   /**
    * Reads the stream line by line and rejoins the lines with \n. The finally block closes the
    * reader even when a read throws.
    */
   private String readTextFromSDcard(InputStream is) throws Exception {  
	      InputStreamReader reader = new InputStreamReader(is);  
	      BufferedReader bufferedReader = new BufferedReader(reader);  
	      StringBuffer buffer = new StringBuffer("");  
	      String str;  
	      try {
	          while ((str = bufferedReader.readLine()) != null) {  
	              buffer.append(str);  
	              buffer.append("\n");  
	          }  
	      } finally {
	          bufferedReader.close();
	      }
	      return buffer.toString();  
   }  
	
	private void initUI() {
		locationActivity = this;
		proviceList = new ArrayList<String>();
		provicesAdapter = new ProvicesAdapter(this);
		try {
			// The asset is a JSON array of objects, and each object's name field becomes a list
			// row. Row i therefore matches array index i, which backProvice relies on.
			JSONArray arr = new JSONArray(pcitylist);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				String provices = obj.getString("name");
				proviceList.add(provices);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		changeAreaTv = (TextView) $(R.id.qr_code_tv);
		changeAreaTv.setText("选择地区");
		changeAreaTv.setVisibility(View.VISIBLE);
		$(R.id.mTvTitleBar).setVisibility(View.GONE);
		locationTv = (TextView) $(R.id.location_text);
		provicesLv = (ListView) $(R.id.provices_lv);
		$(R.id.current_location).setOnClickListener(this);
	}
	/**
	 * 获取列表内容
	 */
	private void getPersonInfo() {
		Intent intent = getIntent();
		sProvince = intent.getStringExtra("province");
		sCity = intent.getStringExtra("city");
		bType = intent.getBooleanExtra("sType", true);
		provicesAdapter.setOldProvice(sProvince);
		provicesAdapter.setAdd(proviceList);
		provicesLv.setAdapter(provicesAdapter);
		provicesAdapter.notifyDataSetChanged();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.current_location:
			String ProvinceAndCity = locationTv.getText().toString();
			// The label text doubles as state. The two status strings block the tap, and any other
			// text is treated as a location result.
			if(ProvinceAndCity.equals("定位失败")) {
				CommonUtil.showToast(AddressLocationActivity.this, "定位失败，请选择其他城市");
				return;
			}
			if(ProvinceAndCity.equals("定位中...")) {
				CommonUtil.showToast(AddressLocationActivity.this, "正在定位中...");
				return;
			}
			// A label "A B" gives province A and city B. With the -1 limit, a label "A " gives
			// city "" instead of failing. Text with no space leaves the intent values in place.
			if (ProvinceAndCity.contains(" ")) {
				sProvince = ProvinceAndCity.split(" ", -1)[0];
				sCity = ProvinceAndCity.split(" ", -1)[1];
			}
			choicecity();
			break;

		default:
			break;
		}
	}

	private void choicecity() {
		if (bType) {
			// 覆盖省市区
			sendReceiver(sProvince, sCity);
		}
	}
	/**
	 * Takes a row index from the province list. If bType is true and the row is one of the three
	 * municipalities, the name is sent as both province and city, with coordinates from the same
	 * asset entry. Otherwise the city list opens with the new province, the old city, bType and
	 * the index as proviceCode.
	 */
	public void backProvice(int proviceCode) {
		sNewProvince = proviceList.get(proviceCode);
		if (bType && ((sNewProvince.equals("北京"))
				|| (sNewProvince.equals("天津"))
				|| (sNewProvince.equals("上海")))) {
			try {
				JSONArray arr = new JSONArray(pcitylist);
				JSONObject obj = arr.getJSONObject(proviceCode);
				// lat and lon go through toString before parsing, so the asset entry may hold them
				// as JSON numbers or as strings.
				lat = Double.valueOf(obj.get("lat").toString());
				lon = Double.valueOf(obj.get("lon").toString());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sendReceiver(sNewProvince, sNewProvince);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("province", sNewProvince);
			bundle.putString("city", sCity);
			bundle.putBoolean("sType", bType);
			bundle.putInt("proviceCode", proviceCode);
			readyGo(CityListActivity.class, bundle);
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation location) {
			// A null fix shows a toast and stops the client, and the label keeps whatever status
			// text it had.
			if (location == null) {
				CommonUtil.showToast(AddressLocationActivity.this, "定位失败");
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
				}
				return;
			} else {
				String lcity = location.getCity();
				String lprovince = location.getProvince();
				if (lcity != null) {
					// Only the text before the first 市 or 省 is kept, so a city "X市" becomes "X". A
					// null part becomes "".
					if (lcity.contains("市")) {
						lcity = lcity.split("市")[0];
					}
				} else {
					lcity = "";
				}
				if (lprovince != null) {
					if (lprovince.contains("省")) {
						lprovince = lprovince.split("省")[0];
					}
				} else {
					lprovince = "";
				}
				String pc;
				// The label gets the failure text only when both parts are empty. A single missing
				// part still yields a label such as "A ", which the tap splits into an empty city.
				if (lprovince.equals("") && lcity.equals("")) {
					pc = "定位失败";
				} else {
					pc = lprovince + " " + lcity;
				}
				lat = location.getLatitude();
				lon = location.getLongitude();
				locationTv.setText(pc);
				// Stopping the client inside the callback ends updates after the first delivered
				// fix.
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
				}
			}
		}
	}
	/**
	 * The listener is attached before TTDCommonUtil.setlocation receives the client, so any fix
	 * that call triggers reaches myListener.
	 */
	private void dlocation() {
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(myListener);
		TTDCommonUtil.setlocation(mLocationClient);
	}
	/**
	 * Broadcasts the area with the select-area action and the current lat and lon, then closes
	 * this screen. The intent names no target, so it goes to every receiver registered for that
	 * action.
	 */
	private void sendReceiver(String province, String city) {
		Intent intent = new Intent();
		intent.putExtra("city", city);
		intent.putExtra("province", province);
		intent.putExtra("lat", lat);
		intent.putExtra("lon", lon);
		intent.setAction("com.dradano.select.area");
		sendBroadcast(intent);
		finish();
	}
	private void registerUserAreaBroadcast() {
		// All three receivers require the sender to hold TTDBroadcastAction.PERMISSION. Each one
		// toasts the Explain extra and closes the screen.
		registerReceiver(updateUserAreaSuccessBroadcast, new IntentFilter("Wuserregisterbll.updateuserdata.update.area.success"), TTDBroadcastAction.PERMISSION, null);
		registerReceiver(updateUserAreaFailureBroadcast, new IntentFilter("Wuserregisterbll.updateuserdata.update.area.failure"), TTDBroadcastAction.PERMISSION, null);
		registerReceiver(networkTimeoutBroadcast, new IntentFilter("wuserregisterbll.updateuserdata.network.timeout"), TTDBroadcastAction.PERMISSION, null);
	}
	private BroadcastReceiver updateUserAreaSuccessBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String Explain = intent.getStringExtra("Explain");
			CommonUtil.showToast(getApplicationContext(), Explain);
			finish();
		}
	};
	
	private BroadcastReceiver updateUserAreaFailureBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String Explain = intent.getStringExtra("Explain");
			CommonUtil.showToast(getApplicationContext(), Explain);
			finish();
		}
	};
	
	private BroadcastReceiver networkTimeoutBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String Explain = intent.getStringExtra("Explain");
			CommonUtil.showToast(getApplicationContext(), Explain);
			finish();
		}
	};
	/**
	 * The location client is stopped and destroyed first, and then the three receivers registered
	 * in onCreate are unregistered before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
				mLocationClient.stopLocation();
				mLocationClient.onDestroy();
		}
		unregisterReceiver(updateUserAreaSuccessBroadcast);
		unregisterReceiver(updateUserAreaFailureBroadcast);
		unregisterReceiver(networkTimeoutBroadcast);
		if (locationActivity == this) {
			locationActivity = null;
		}
		super.onDestroy();
	}
}
