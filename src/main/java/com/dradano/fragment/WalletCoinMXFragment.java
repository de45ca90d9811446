/*
 * Pages through wallet records of type 2 for the logged-in account. Making the fragment visible
 * resets paging and calls initData, which posts the request. Its callback decodes the reply and
 * passes it to setinfo to build WalletDetailsEntity rows and show them. onLoad, triggered at the
 * bottom of the list, requests the following page through initData until iPageCount is exceeded.
 * The three steps share the page index, the isload flag and the row list that grows page by page.
 */
package com.dradano.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.wallet.Wallet_DetailedAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.WalletDetailsEntity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.widget.AutoListView;
import com.tellefen.tools.TymLock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 
 * function: 金币明细Fragment
 */
public class WalletCoinMXFragment extends BaseFragment implements AutoListView.OnLoadListener
{

	private int iPageIndex = 1;// 此页面
	private int iPageSize = 20;
	/**
	 * Set only by setinfo from a successful reply; while it is still 0, onLoad never sends a
	 * request.
	 */
	private int iPageCount;
	private AutoListView gvShowList;
	private boolean isload = false;// 判断是不是加载更多 默认数据全部加载
									// 是false 就是刷新
	private boolean isselect = false;
	private List<WalletDetailsEntity> detailsEntities;
	private Wallet_DetailedAdapter stickyGridAdapter;
	private LoadingDialog loadingDialog;
	private RelativeLayout rl_noresult;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.walletmx_fragment_layout, container, false);
		initUIView(view);
		// The pager makes its first page visible before attaching it; that page loads here.
		if (getUserVisibleHint()) setUserVisibleHint(true);
		return view;
	}
	
	private void initUIView(View view) {
		rl_noresult = (RelativeLayout) view.findViewById(R.id.rl_noresult);
		gvShowList = (AutoListView)view.findViewById(R.id.lV_liushui);
		gvShowList.setOnLoadListener(this);
		gvShowList.setRefreshEnable(false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Skipped while no activity is attached; onCreateView re-invokes this once the view is
		// built.
		if (isVisibleToUser && getActivity() != null) {
			iPageIndex = 1;
			iPageSize = 20;
			isload = false;
			isselect = false;
			// Rows and adapter are replaced on each showing, so returning to this page reloads
			// from page 1.
			detailsEntities = new ArrayList<WalletDetailsEntity>();
			stickyGridAdapter = new Wallet_DetailedAdapter(this.getActivity());
			if(loadingDialog == null){
				loadingDialog = new LoadingDialog(getActivity(), 3, "查询中, 请稍候...");
			}
			loadingDialog.show();
			initData();
		}
	}

	public void initData()
	{
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("sMobile", new UserLoginInfoCACHE(getActivity()).getAccount());
		// iType selects which records the server returns; 2 for this screen.
		values.put("iType", 2);
		values.put("iPageIndex", iPageIndex);
		values.put("iPageSize", iPageSize);
		String url = "https://pay.example/GetDataInterface/MoneyBag/MoneySerial/GetMoneySerial.aspx";// 获取流水明细
		TTDHttpRequestsUtil httptool = new TTDHttpRequestsUtil();
		httptool.Post_SubmitAdd(url, values, new HttpRequestInterface() {
			public void RequestScuess(String content) {
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				try {
					// Decoding failures, or a reply lacking iRet or err, throw into the catch
					// below rather than crashing the callback.
					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", content, 4);
					if (hsm.get("iRet").toString().equals("0")) {
						setinfo(hsm);
						gvShowList.onLoadComplete();
					} else {
						CommonUtil.showToast(getActivity(), hsm.get("err").toString());
						gvShowList.setVisibility(View.GONE);
						rl_noresult.setVisibility(View.VISIBLE);
						gvShowList.onLoadComplete();
					}
				} catch (Exception e) {
					// For load-more only, the index goes back: onLoad raised it from 4 to 5, the
					// request failed, so it returns to 4 and page 5 is asked for again on the next
					// scroll.
					if (isload) iPageIndex--;
					gvShowList.onLoadComplete();
					CommonUtil.showToast(getActivity(), "请求失败");
				}
			}

			public void RequestFail(String content)
			{
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				if (isload) iPageIndex--;
				gvShowList.onLoadComplete();
				CommonUtil.showToast(getActivity(), "请求失败");
			}
		});
	}

	private void setinfo(HashMap<String, Object> hsm)
	{
		// Parsed before the inner try, so a missing or non-numeric page count propagates to the
		// callback's catch.
		iPageCount = Integer.valueOf(hsm.get("iPageCount").toString());
		String listSerialArray = hsm.get("listSerialArray").toString();
		try
		{
			JSONArray jsonarrays = new JSONArray(listSerialArray);
			if (jsonarrays.length() > 0)
			{
				// isselect makes this page replace the held rows instead of adding to them.
				if (isselect && detailsEntities.size() > 0)
				{
					detailsEntities.removeAll(detailsEntities);
				}
				for (int i = 0; i < jsonarrays.length(); i++)
				{
					WalletDetailsEntity detailsEntity = new WalletDetailsEntity();
					JSONObject json = JSON
							.parseObject(jsonarrays.getString(i));
					
					String sDetail = json.get("sDetail").toString();
					String sMoney = json.get("sMoney").toString();
					String sDateTime = json.get("sDateTime").toString();
					detailsEntity.setsDetail(sDetail);
					detailsEntity.setsMoney(sMoney);
					// The server time is expected as "yyyy-MM-dd HH:mm:ss" and is split into a day
					// and a time string; if parsing throws, the loop stops in the final catch and
					// the adapter is left untouched.
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date d1 = formatter.parse(sDateTime);
					// 转换
					SimpleDateFormat formatter2 = new SimpleDateFormat(
							"MM-dd");
					String currentMonth = formatter2.format(d1);
					detailsEntity.setsMonth(currentMonth);
					// 转换
					SimpleDateFormat formatter3 = new SimpleDateFormat(
							"HH:mm:ss");
					String currentTime = formatter3.format(d1);
					detailsEntity.setsTime(currentTime);
					detailsEntities.add(detailsEntity);
				}
				gvShowList.setResultSize(jsonarrays.length());
				// Load-more notifies the adapter already shown; the first page attaches the
				// adapter made in setUserVisibleHint.
				if (isload)
				{
					stickyGridAdapter.setAdd(detailsEntities);
					stickyGridAdapter.notifyDataSetChanged();
				} else
				{
					stickyGridAdapter.setAdd(detailsEntities);
					gvShowList.setAdapter(stickyGridAdapter);
				}
				rl_noresult.setVisibility(View.GONE);
				gvShowList.setVisibility(View.VISIBLE);
			} else
			{
				gvShowList.setVisibility(View.GONE);
				rl_noresult.setVisibility(View.VISIBLE);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onLoad()
	{
		isload = true;
		iPageIndex++;
		// With iPageCount 2 and the index raised to 3, no request goes out and the list just
		// finishes loading.
		if (iPageIndex <= iPageCount)
		{
			isselect = false;
			initData();
		} else
		{
			gvShowList.setResultSize(19);
			gvShowList.onLoadComplete();
		}
	}

}
