/*
 * Lists the cities of one province for the user to pick. onCreate reads the bundled sitesdata.txt
 * asset into a string, registers three area-update receivers and creates the list and adapter.
 * getCityInfo then parses that string and fills allCityList from the province at index
 * proviceCode, which is why the asset read must come first. A click broadcasts the chosen city's
 * name, coordinates and the passed province, then closes this screen and the address-location
 * screen. Each receiver shows its Explain text as a toast and closes both screens, and onDestroy
 * unregisters all three, so registration and unregistration must stay paired.
 */
package com.dradano.wallet.consumption;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.CityAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListActivity extends BaseActivity {
	
	private ListView cityListView;
	private CityAdapter cityAdapter;
	/**
	 * Holds the rows in the same order as the adapter, so a click position indexes straight into
	 * it.
	 */
	private List<JSONObject> allCityList;
	private String newProvince = "";
	private String city = "";
	/**
	 * Zero-based index into the top-level province array; it is 0 when the caller passes none.
	 */
	private int proviceCode;
	/**
	 * Defaults to true; when false, clicking a city does nothing.
	 */
	private boolean bType;
	private String pcitylist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_citylist);
		
		try {
			// If the asset cannot be read, the error is only printed and pcitylist stays null for
			// getCityInfo.
			InputStream is = getAssets().open("sitesdata.txt");   
			pcitylist = readTextFromSDcard(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		registerUserAreaBroadcast();
		initUI();
        
        getCityInfo();
	}
	
	/**
	 * Reads line by line and rejoins each line with "\n", so a file holding "a\r\nb" comes back as
	 * "a\nb\n". Closing the BufferedReader in finally also closes is, even when a read throws.
	 */
	private String readTextFromSDcard(InputStream is) throws Exception {   
	    InputStreamReader reader = new InputStreamReader(is);   
	    BufferedReader    bufferedReader = new BufferedReader(reader);   
	 
	    StringBuffer buffer = new StringBuffer("");   
	 
	    String str;   
	 
	    try {
	        while((str = bufferedReader.readLine()) != null) {   
	            buffer.append(str);   
	            buffer.append("\n");   
	        }   
	    } finally {
	        bufferedReader.close();
	    }
	 
	    return buffer.toString();   
	}

	/**
	 * 创建 UI
	 */
	private void initUI() {
		cityListView = (ListView) $(R.id.city_list);
		cityAdapter = new CityAdapter(this);
		allCityList = new ArrayList<JSONObject>();
		
	}
	
	/**
	 * 获取上一个页面传递的地址信息
	 */
	private void getCityInfo() {
		
		Intent intent = getIntent();
		
		newProvince = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		
		// Replaced with "" so the adapter's current-city marker never receives null.
		if(city == null) {
			city = "";
		}
		
		bType = intent.getBooleanExtra("sType", true);
		proviceCode = intent.getIntExtra("proviceCode", 0);
		
		try {

			JSONArray arr = new JSONArray(pcitylist);
			
	
			// With proviceCode 2 this takes the third province's "cities" array. An index past the
			// end or a missing key throws JSONException, which is caught and leaves the list
			// empty.
			JSONArray recordArr = arr.getJSONObject(proviceCode).getJSONArray("cities");
			
			 // 总共记录
			for(int j = 0; j < recordArr.length(); ++j) { 
				JSONObject recordObj = recordArr.getJSONObject(j);
				allCityList.add(recordObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter gets the same allCityList object, so positions in onItemClick line up with
		// it.
		cityAdapter.setOldCity(city);
		cityAdapter.setAdd(allCityList);
		cityListView.setAdapter(cityAdapter);
		cityAdapter.notifyDataSetChanged();
		
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 获取当前地址信息
				JSONObject newCity  = allCityList.get(position);
				if(bType) {
					sendReceiver(newProvince, newCity);
					// The address-location screen is finished too, so both picker screens close
					// together.
					if (AddressLocationActivity.locationActivity != null) {
						AddressLocationActivity.locationActivity.finish();
					}
				}
			}
		});
	}

	
	
	/**
	 * 注册广播事件
	 */
	private void registerUserAreaBroadcast() {
		
		// Each action is registered with the app's broadcast permission, so only senders holding
		// that permission reach these receivers.
		registerReceiver(updateUserAreaSuccessBroadcast, new IntentFilter("Wuserregisterbll.updateuserdata.update.area.success"), TTDBroadcastAction.PERMISSION, null);    
		registerReceiver(updateUserAreaFailureBroadcast, new IntentFilter("Wuserregisterbll.updateuserdata.update.area.failure"), TTDBroadcastAction.PERMISSION, null);
		registerReceiver(networkTimeoutBroadcast, new IntentFilter("wuserregisterbll.updateuserdata.network.timeout"), TTDBroadcastAction.PERMISSION, null);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called only for touches that no child view handled, such as taps outside the list, and
		// closes the screen.
		finish();
		return true;
	}
	/**
	 * 销毁前，注销注册的广播事件
	 */
	@Override
	protected void onDestroy() {
		
		// Must mirror registerUserAreaBroadcast, because unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(updateUserAreaSuccessBroadcast); 
		unregisterReceiver(updateUserAreaFailureBroadcast);
		unregisterReceiver(networkTimeoutBroadcast);
		
		super.onDestroy();
	}
	
	/**
	 * Success, failure and timeout are handled the same way: toast the Explain extra, then close
	 * this screen and the address-location screen.
	 */
	private BroadcastReceiver updateUserAreaSuccessBroadcast = new BroadcastReceiver()  
	{  
	     public void onReceive(Context context, Intent intent) {
	    	 String Explain = intent.getStringExtra("Explain");
	    	 CommonUtil.showToast(getApplicationContext(), Explain);
	    	 CityListActivity.this.finish();
	    	 if (AddressLocationActivity.locationActivity != null) {
	    	 	AddressLocationActivity.locationActivity.finish();
	    	 }
	     }
	     
	};
	
	private BroadcastReceiver updateUserAreaFailureBroadcast = new BroadcastReceiver()  
	{  
	     public void onReceive(Context context, Intent intent) {
	    	 String Explain = intent.getStringExtra("Explain");
	    	 CommonUtil.showToast(getApplicationContext(), Explain);
	    	 CityListActivity.this.finish();
	    	 if (AddressLocationActivity.locationActivity != null) {
	    	 	AddressLocationActivity.locationActivity.finish();
	    	 }
	     }
	     
	};
	
	private BroadcastReceiver networkTimeoutBroadcast = new BroadcastReceiver()  
	{  
	     public void onReceive(Context context, Intent intent) {   	 
	    	 String Explain = intent.getStringExtra("Explain");
	    	 CommonUtil.showToast(getApplicationContext(), Explain);
	    	 CityListActivity.this.finish();
	    	 if (AddressLocationActivity.locationActivity != null) {
	    	 	AddressLocationActivity.locationActivity.finish();
	    	 }
	     }	     
	};
	
	/**
	 * 发送选择的城市广播
	 * @param province
	 * @param city
	 */
	private void sendReceiver(String province, JSONObject city){
		
		Intent intent = new Intent();
		
		// The defaults survive a JSON failure. For {"name":"A","lon":1.5}, the name is read, lat
		// throws, and the broadcast carries "A" with lat and lon both 0.0.
		String cityname = "";
		double lat = 0;
		double lon = 0;
		try {
			cityname = city.getString("name");
			lat = city.getDouble("lat");
			lon = city.getDouble("lon");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("city", cityname);
		intent.putExtra("lat", lat);
		intent.putExtra("lon", lon);
		intent.putExtra("province", province);
		intent.setAction("com.dradano.select.area");
		sendBroadcast(intent);
		// finish() runs right after sending, whether or not anything receives the broadcast.
		finish();
	}

}
