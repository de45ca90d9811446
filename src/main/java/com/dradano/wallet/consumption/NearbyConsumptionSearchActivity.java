/*
 * Searches nearby shops by category or keyword and pages the results into a list. onCreate seeds
 * the coordinates from shared preferences, builds the views and starts location. When a fix
 * arrives, the listener updates the coordinates, and if a category came in the intent it runs a
 * first search. Category buttons, the search button and onLoad set Classify, Search, PageIndex and
 * isload, then call getShopList. getShopList posts the encrypted query on a worker thread and
 * passes the raw reply to MyHandler. MyHandler hands non-empty replies to setShopList, which
 * decrypts, parses, and replaces or extends nearDataBos.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.NearbyConsumptionListAdapter;
import com.dradano.entity.NearDataBo;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.AutoListView;
import com.dradano.widget.ClearEditText;
import com.tellefen.tools.TymLock;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 附近商家搜索跳转页面
 */
public class NearbyConsumptionSearchActivity extends BaseActivity implements
		AutoListView.OnLoadListener {

	/**
	 * rl_result is shown when the list has items; rl_noresult and rl_rmsearch are shown together
	 * when a search returns nothing.
	 */
	private RelativeLayout rl_result, rl_noresult, rl_rmsearch;
	// 搜索的关键字
	private ClearEditText eT_search;
	// 网络请求返回的集合
	private List<NearDataBo> nearDataBos;

	private NearbyConsumptionListAdapter consumptionListAdapter;

	private AutoListView lV_showneay;

	/**
	 * Starts at 1, is reset to 1 by each new search and grows by one per onLoad; it is sent with
	 * PageSize as the paging parameters.
	 */
	private int PageIndex = 1;
	private int PageSize = 20;

	private LoadingDialog loadingDialog = null;
	/**
	 * True while the current request is a load-more page; setShopList uses it to append instead of
	 * replace, and the handler uses it to end the list footer.
	 */
	private boolean isload = false;

	/**
	 * Every search entry point sets one of Classify or Search and clears the other, so only one
	 * filter goes to the server.
	 */
	private String Classify = "";// 搜索类型
	private String Search = "";// 关键字
	/**
	 * Seeded from preferences and overwritten by a location fix; sent as x = longitude and y =
	 * latitude.
	 */
	private double getlatituded;
	private double getlongituded;
	/**
	 * Null when the intent carries no "fname" extra; in that case a location fix triggers no
	 * automatic search.
	 */
	private String fclassify = "";// 从附近商家页面带过来的分类

	AMapLocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();

	private Handler mHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbyconsumption_search_activity);
		consumptionListAdapter = new NearbyConsumptionListAdapter(this);
		nearDataBos = new ArrayList<NearDataBo>();
		fclassify = getIntent().getStringExtra("fname");
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
				getApplicationContext());
		// The stored latitude and longitude strings must parse as doubles for onCreate to finish.
		getlatituded = Double.valueOf(sharedPreferencesUtil.getlat("latituded"));
		getlongituded = Double.valueOf(sharedPreferencesUtil
				.getlon("longituded"));
		initUI();
		// Location starts after initUI because a fix can call searchtop, whose reply later fills
		// the list views.
		dlocation();
	}

	private void initUI() {
		eT_search = (ClearEditText) $(R.id.eT_search);
		rl_result = (RelativeLayout) $(R.id.rl_result);
		rl_noresult = (RelativeLayout) $(R.id.rl_noresult);
		rl_rmsearch = (RelativeLayout) $(R.id.rl_rmsearch);
		lV_showneay = (AutoListView) $(R.id.lV_showneay);
		lV_showneay.setOnLoadListener(this);
		// Pull-to-refresh is off, so onLoad paging is the only way to fetch more.
		lV_showneay.setRefreshEnable(false);
	}

	/**
	 * Each category handler stores a fixed category label and starts a page-1 search; searchtop
	 * clears the keyword.
	 */
	public void domeishi(View v) {
		Classify = "美食";
		searchtop();

	}

	public void domeiron(View v) {
		Classify = "美容美发";
		searchtop();
	}

	public void dozuyu(View v) {
		Classify = "足浴";
		searchtop();
	}

	public void doktv(View v) {
		Classify = "KTV";
		searchtop();
	}

	public void domove(View v) {
		Classify = "电影";
		searchtop();
	}

	public void dohotel(View v) {
		Classify = "酒店";
		searchtop();

	}

	public void dolife(View v) {
		Classify = "生活服务";
		searchtop();

	}

	public void doothers(View v) {
		Classify = "其他";
		searchtop();
	}

	/**
	 * Resets to page 1 with no keyword and marks the request as fresh, so its results replace the
	 * list.
	 */
	private void searchtop() {
		PageIndex = 1;
		Search = "";
		jhnewdialog();
		isload = false;
		getShopList();
	}

	/**
	 * Creates the dialog once and reuses it for later searches.
	 */
	private void jhnewdialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,
					3, "操作中, 请稍候...");
		}
		loadingDialog.show();
	}

	// 搜索按钮点击事件
	public void doSearch(View v) {
		// Input is trimmed, so whitespace-only text counts as empty and only shows a toast.
		String search = eT_search.getText().toString().trim();
		if (TextUtils.isEmpty(search)) {
			CommonUtil.showToast(this, "请输入相关关键字进行搜索");
		} else {
			PageIndex = 1;
			Search = search;
			Classify = "";
			isload = false;
			jhnewdialog();
			getShopList();
		}
	}

	@Override
	public void onLoad() {
		isload = true;
		if (!Classify.equals("")) {
			Search = "";
		}
		if (!Search.equals("")) {
			Classify = "";
		}
		PageIndex += 1;
		getShopList();
	}
	// 自定义定位监听
	public class MyLocationListenner implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation location) {
			Classify = "";
			Search = "";
			if (location == null) {
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
				}
			} else {
				if (location.getLatitude() != 0) {
					getlatituded = location.getLatitude();
					getlongituded = location.getLongitude();
				}
				// Each non-null fix with a passed-in category reruns a page-1 search with the
				// current coordinates.
				if (fclassify != null) {
					Classify = fclassify;
					searchtop();
				}
			}
		}
	}
	
	/**
	 * The worker reads the shared fields when it runs, not when it is started. The query map is
	 * encrypted by TymLock into one sCondition parameter, and the reply string always goes to the
	 * handler as message 1.
	 */
	private void getShopList() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("x", getlongituded);
				hashMap.put("y", getlatituded);
				hashMap.put("pageIndex", PageIndex);
				hashMap.put("pageSize", PageSize);
				hashMap.put("classify", Classify);
				hashMap.put("search", Search);
				CommonUtil.showLog("---xyx", hashMap + "");
				String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY", hashMap,
						4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));

				String url = "http://api.example/GetDataInterface/PointShop/Index_ShopList.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url,
						params);
				// The handler was created on the main thread, so the reply is processed there and
				// may touch views.
				Message message = mHandler.obtainMessage();
				message.what = 1;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}
	/**
	 * An empty reply is a failure. Otherwise the decrypted map's iRet must be "0", or its err text
	 * is shown. shopList is a JSON array string, and each element becomes a NearDataBo with
	 * titleImg URL-decoded as UTF-8.
	 */
	private void setShopList(String result) {
		if (result.equals("")) {
			dismissdialog();
			CommonUtil.showToast(this, "请求失败");
		} else {
			try {
				HashMap hs = TymLock.AESUnLockWithKey("YOUR_AES_KEY",
						result, 4);
				if (!hs.get("iRet").toString().equals("0")) {
					dismissdialog();
					CommonUtil.showToast(this, hs.get("err").toString());
				} else {
					String r1 = hs.get("shopList").toString();
					try {
						JSONArray jsonarray = new JSONArray(r1);
						// Items are parsed into a separate page first, so a parse error leaves
						// nearDataBos unchanged.
						List<NearDataBo> page = new ArrayList<NearDataBo>();
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject json = JSON.parseObject(jsonarray.getString(i));
							String shopAccount = json
									.getString("shopAccount");
							String distance = json.getString("distance");
							String mainProduct = json.getString("mainProduct");
							String name = json.getString("name");
							String giftGoldScale = json
									.getString("giftGoldScale");
							String titleImg = URLDecoder.decode(
									json.getString("titleImg"), "UTF-8");
							NearDataBo nearDataBo = new NearDataBo();
							nearDataBo.setnDistance(distance);
							nearDataBo.setnGiftGoldScale(giftGoldScale);
							nearDataBo.setnMainProduct(mainProduct);
							nearDataBo.setnName(name);
							nearDataBo.setnShopAccount(shopAccount);
							nearDataBo.setnTitleImg(titleImg);
							nearDataBo.setnCity(json.getString("City"));
							nearDataBo.setnQrCodeID(json.getString("QrCodeID"));
							nearDataBo.setType(json.getString("Type"));
							page.add(nearDataBo);
						}
						// A fresh search empties the accumulated list before the new page is
						// added; load-more keeps it.
						if (!isload) {
							if (nearDataBos != null && nearDataBos.size() > 0) {
								nearDataBos.removeAll(nearDataBos);
							}
						}
						nearDataBos.addAll(page);
					} catch (Exception e) {
						e.printStackTrace();
						dismissdialog();
						CommonUtil.showToast(this, "请求失败");
						return;
					}
					dismissdialog();
					// The list view is given the total number of rows loaded, not the size of this
					// page.
					lV_showneay.setResultSize(nearDataBos.size());
					if (nearDataBos != null && nearDataBos.size() > 0) {
						rl_result.setVisibility(View.VISIBLE);
						rl_noresult.setVisibility(View.GONE);
						rl_rmsearch.setVisibility(View.GONE);
						// Load-more only notifies the adapter, which is already attached; a fresh
						// search attaches it to the list view.
						if (isload) {
							consumptionListAdapter.setNearList(nearDataBos);
							consumptionListAdapter.notifyDataSetChanged();
						} else {
							consumptionListAdapter.setNearList(nearDataBos);
							lV_showneay.setAdapter(consumptionListAdapter);
						}
					} else {
						rl_rmsearch.setVisibility(View.VISIBLE);
						rl_result.setVisibility(View.GONE);
						rl_noresult.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				CommonUtil.showToast(this, "请求失败");
			}
		}
	}
	private void dismissdialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The footer is ended for every load-more reply, including empty or failed ones.
				if (isload) {
					lV_showneay.onLoadComplete();
				}
				String rs = msg.obj.toString();
				// An empty reply just closes the dialog, with no toast.
				if (rs == null || rs.equals("")) {
					dismissdialog();
				} else {
					setShopList(rs);
				}
				break;

			default:
				break;
			}
		}
	}
	//定位
	private void dlocation(){
		// The client is bound to this activity and its listener; setup and start are left to
		// TTDCommonUtil.setlocation.
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(myListener);
		TTDCommonUtil.setlocation(mLocationClient);
	}

	@Override
	protected void onDestroy() {
		// The client is stopped and destroyed before super.onDestroy, so no further fixes reach
		// the listener.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		super.onDestroy();
	}
}
