/*
 * Lists the payment records received by one QR code for a chosen month, out of the current month
 * and the three before it, fetching them from the server page by page. onCreate builds the four
 * month labels from getLastMonths and loads the current month. A tab click in onClick picks
 * another month and dosomething restarts paging, while onLoad from the AutoListView fetches the
 * next page. getjilu sends each request on a worker thread and the reply returns through mHandler,
 * which decodes it and passes the rows to setadapter to replace or extend the list. requestSeq
 * ties each reply to the month selection that started it, so replies from an earlier selection are
 * discarded.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Business_CollectionRecordAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.widget.AutoListView;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class Business_CollectionRecordActivity extends BaseActivity implements
		View.OnClickListener, AutoListView.OnLoadListener {

	private RelativeLayout rl1, rl2, rl3, rl4;
	private TextView tV1, tV2, tV3, tV4, tV_noresult;
	private AutoListView lV_show;
	/**
	 * Page requested next, counted from 1; reset to 1 on each month switch and raised by onLoad.
	 */
	private int iPageIndex = 1;
	private int iPageSize = 20;
	private String month;
	private String year;
	/**
	 * True while the current request is a next-page load; its rows are then appended instead of
	 * replacing the list.
	 */
	private boolean isload = false;
	/**
	 * Raised on every month switch. Each request carries the value current when it started, and
	 * mHandler drops replies whose value no longer matches.
	 */
	private int requestSeq;
	private String sQrCodeID;
	private String[] ym;
	private LoadingDialog loadingDialog;

	private Business_CollectionRecordAdapter adapter;

	/**
	 * Rows shown in the list, built up across all loaded pages of the selected month.
	 */
	private JSONArray jsonarray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_collection_record_activity);

		adapter = new Business_CollectionRecordAdapter(getApplicationContext());
		jsonarray = new JSONArray();

		sQrCodeID = getIntent().getStringExtra("sQrcodeID");

		initUI();

		// ym holds year-month strings oldest first, so ym[3] is the current month and ym[0] is
		// three months back; tV1 therefore shows the current month and tV4 the oldest.
		ym = getLastMonths(4);

		tV1.setText(ym[3].split("-")[1] + "月");
		tV2.setText(ym[2].split("-")[1] + "月");
		tV3.setText(ym[1].split("-")[1] + "月");
		tV4.setText(ym[0].split("-")[1] + "月");

		// Index into ym for the current month, matching the rl1 tab.
		selectnum = 3;
		dosomething();
	}

	private Handler mHandler = new MyHandler();

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A reply from an earlier month selection is discarded, but if it was a next-page
				// load the list is still told its load finished.
				if (msg.arg1 != requestSeq) {
					if (msg.arg2 == 1) {
						lV_show.onLoadComplete();
					}
					break;
				}
				if (isload) {
					lV_show.onLoadComplete();
				}
				String result = msg.obj.toString();
				// An empty reply is treated as a failed request.
				if (result.equals("")) {
					dismissdialog();
					CommonUtil.showToast(Business_CollectionRecordActivity.this, "请求失败");
				} else {
					try {
						HashMap hsm = TymLock.AESUnLockWithKey("<SERVER_AES_KEY>", result, 4);
						// iRet '0' marks success, and iPageCount from the reply bounds later
						// onLoad calls. Any other iRet hides the list and shows the server's err
						// text.
						if (hsm.get("iRet").toString().equals("0")) {
							String iPageC = hsm.get("iPageCount").toString();
							iPageCount = Integer.valueOf(iPageC);
							String listArray = hsm.get("listReceivablesRecordArray").toString();

							setadapter(listArray);
						} else {
							dismissdialog();
							tV_noresult.setVisibility(View.VISIBLE);
							lV_show.setVisibility(View.GONE);
							CommonUtil
									.showToast(Business_CollectionRecordActivity.this, hsm.get("err").toString());
						}
					} catch (Exception e) {
						// A decode failure, or a missing key whose null value throws on toString,
						// ends in the same failure toast.
						dismissdialog();
						CommonUtil.showToast(Business_CollectionRecordActivity.this, "请求失败");
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Parses one page of rows. On a next-page load each row is parsed with fastjson and appended
	 * to jsonarray; otherwise the page replaces jsonarray. The adapter always receives the whole
	 * accumulated array, then is refreshed in place for appended pages or set on the list for a
	 * new month. An empty page shows the no-result text only for a first page, so an empty later
	 * page keeps the rows already shown.
	 */
	private void setadapter(String listInfoArray) {
		try {
			JSONArray jsonarray2 = new JSONArray(listInfoArray);
			if (jsonarray2.length() > 0) {
				if (isload) {
					for (int i = 0; i < jsonarray2.length(); i++) {
						JSONObject json = JSON.parseObject(jsonarray2.getString(i));
						jsonarray.put(json);
					}
				} else {
					jsonarray = new JSONArray();
					jsonarray = jsonarray2;
				}
				dismissdialog();
				// The list gets the size of this page alone, not the running total.
				lV_show.setResultSize(jsonarray2.length());
				lV_show.setVisibility(View.VISIBLE);
				tV_noresult.setVisibility(View.GONE);
				adapter.Add(jsonarray);
				if (isload) {
					adapter.notifyDataSetChanged();
				} else {
					lV_show.setAdapter(adapter);
				}
			} else {
				dismissdialog();
				if (!isload) {
					tV_noresult.setVisibility(View.VISIBLE);
					lV_show.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			// A malformed row array only closes the dialog; the list keeps whatever it showed
			// before.
			dismissdialog();
		}
	}

	/**
	 * Total pages for the selected month, as reported by the last successful reply; starts at 1.
	 */
	private int iPageCount = 1;

	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("收款记录");

		tV_noresult = (TextView) $(R.id.tV_noresult);

		rl1 = (RelativeLayout) $(R.id.rl1);
		rl2 = (RelativeLayout) $(R.id.rl2);
		rl3 = (RelativeLayout) $(R.id.rl3);
		rl4 = (RelativeLayout) $(R.id.rl4);
		tV1 = (TextView) $(R.id.tV1);
		tV2 = (TextView) $(R.id.tV2);
		tV3 = (TextView) $(R.id.tV3);
		tV4 = (TextView) $(R.id.tV4);
		lV_show = (AutoListView) $(R.id.lV_data);
		lV_show.setOnLoadListener(Business_CollectionRecordActivity.this);
		lV_show.setRefreshEnable(false);

		rl1.setOnClickListener(this);
		rl2.setOnClickListener(this);
		rl3.setOnClickListener(this);
		rl4.setOnClickListener(this);
	}

	private int selectnum;

	@Override
	public void onClick(View v) {
		// Each tab maps to an ym index, from rl1 for 3 (current month) down to rl4 for 0. The end
		// tabs use their own drawables and the middle ones a yellow fill, and every other tab is
		// reset before the month is loaded.
		switch (v.getId()) {
		case R.id.rl1:
			selectnum = 3;
			rl1.setBackgroundResource(R.drawable.background_left);
			tV1.setTextColor(getResources().getColor(R.color.c2b2b2d));
			rl2.setBackgroundColor(Color.TRANSPARENT);
			tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl3.setBackgroundColor(Color.TRANSPARENT);
			tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl4.setBackgroundColor(Color.TRANSPARENT);
			tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
			dosomething();
			break;
		case R.id.rl2:
			selectnum = 2;
			rl2.setBackgroundColor(getResources().getColor(R.color.yellow));
			tV2.setTextColor(getResources().getColor(R.color.c2b2b2d));
			rl1.setBackgroundColor(Color.TRANSPARENT);
			tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl3.setBackgroundColor(Color.TRANSPARENT);
			tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl4.setBackgroundColor(Color.TRANSPARENT);
			tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
			dosomething();
			break;
		case R.id.rl3:
			selectnum = 1;
			rl3.setBackgroundColor(getResources().getColor(R.color.yellow));
			tV3.setTextColor(getResources().getColor(R.color.c2b2b2d));
			rl2.setBackgroundColor(Color.TRANSPARENT);
			tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl1.setBackgroundColor(Color.TRANSPARENT);
			tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl4.setBackgroundColor(Color.TRANSPARENT);
			tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
			dosomething();
			break;
		case R.id.rl4:
			selectnum = 0;
			rl4.setBackgroundResource(R.drawable.background_right);
			tV4.setTextColor(getResources().getColor(R.color.c2b2b2d));
			rl2.setBackgroundColor(Color.TRANSPARENT);
			tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl3.setBackgroundColor(Color.TRANSPARENT);
			tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
			rl1.setBackgroundColor(Color.TRANSPARENT);
			tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
			dosomething();
			break;
		}
	}

	private void dismissdialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onLoad() {
		isload = true;
		// The index is raised before the check. With iPageCount 3, pages 2 and 3 are fetched.
		iPageIndex++;
		if (iPageCount >= iPageIndex) {
			getjilu();
		} else {
			// No request is sent when no page remains. iPageIndex stays above iPageCount, so every
			// further onLoad takes this branch until a month switch resets it.
			lV_show.setResultSize(19);
		}
	}

	/**
	 * Fills the array from the end, current month first, stepping back one month per index and
	 * moving to the previous year when the month drops below 1. In February of year Y with count 4
	 * it returns (Y-1)-11, (Y-1)-12, Y-01, Y-02. Only one year of rollback is handled, which is
	 * enough for the count of 4 used here.
	 */
	private String[] getLastMonths(int count) {
		String[] lastMonths = new String[count];
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < count; i++) {
			if (cal.get(Calendar.MONTH) - i + 1 < 1) {
				lastMonths[count - 1 - i] = cal.get(Calendar.YEAR) - 1
						+ "-"
						+ fillZero((cal.get(Calendar.MONTH) + 1 - i
								+ 12));
			} else {
				lastMonths[count - 1 - i] = cal.get(Calendar.YEAR)
						+ "-"
						+ fillZero((cal.get(Calendar.MONTH) + 1 - i));
			}
		}
		return lastMonths;
	}

	/**
	 * Pads 1 to 9 to two digits, e.g. 3 becomes '03'; 10 to 12 pass through unchanged.
	 */
	private String fillZero(int nums) {
		String str = "";
		if (nums > 0 && nums < 10) {
			str = "0" + nums;
		} else {
			str = nums + "";
		}
		return str;
	}

	/**
	 * Starts a fresh month query. It clears load-more mode, returns to page 1 and raises
	 * requestSeq so any reply still pending for the previous month is dropped. Year and month are
	 * split from the 'year-month' entry, e.g. 'Y-02' gives Y and '02'.
	 */
	private void dosomething() {
		isload = false;
		iPageIndex = 1;
		requestSeq++;
		String dt = ym[selectnum];
		year = dt.split("-")[0];
		month = dt.split("-")[1];
		getjilu();
	}

	private void getjilu() {
		// The dialog is created for the first request. Later requests reuse it and show it
		// again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, 3, "查询中, 请稍候...");
		}
		loadingDialog.show();

		// The sequence number and load flag are captured now, so the reply is matched against the
		// state that sent the request, not the state when it arrives. iPageIndex, year and month
		// are read later on the worker thread.
		final int seq = requestSeq;
		final boolean load = isload;
		new Thread(new Runnable() {
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("sMobile", "");
				hashMap.put("iPageSize", iPageSize);
				hashMap.put("iPageIndex", iPageIndex);
				hashMap.put("sQrCodeID", sQrCodeID);
				hashMap.put("sYear", year);
				hashMap.put("sMonth", month);

				String sCondiction = TymLock.AESLockWithKey("<SERVER_AES_KEY>",
						hashMap, 4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "https://pay.example/GetDataInterface/Receivables/GetReceivablesRecord.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url,
						params);
				// The raw reply goes to mHandler as message 1, with the sequence in arg1 and 1 in
				// arg2 for a next-page load.
				Message message = mHandler.obtainMessage();
				message.what = 1;
				message.arg1 = seq;
				message.arg2 = load ? 1 : 0;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}
}
