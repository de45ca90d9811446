/*
 * Shows the user's public accounts, sorted by the first letter of each name's pinyin, with a side
 * letter bar for jumping to a letter's section. onCreate reads the user id from the login cache
 * and then calls getServerData. With a network, the list comes from the server and each entry is
 * saved through PublicSignalDao. Without one, and on any failure, a non-"0" iRet or an empty list,
 * getdata reads the saved entries instead. Both paths run filledData, sort with pinyinComparator,
 * bind the adapter, and switch between the list frame and the no-result text.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.PublicSignalAdapter;
import com.dradano.chat.sortlistview.CharacterParser;
import com.dradano.chat.sortlistview.PinyinComparator3;
import com.dradano.chat.sortlistview.SideBar;
import com.dradano.dal.PublicSignalDao;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 公众号信息
 */
public class PublicSignalActivity extends BaseActivity{

	public ListView sortListView;
	public SideBar sidrbar;
	public TextView dialog;
	public PublicSignalAdapter publicSignalAdapter;
	public CharacterParser characterParser;
	public PinyinComparator3 pinyinComparator;
	public FrameLayout fl_publicsignal;
	public TextView tv_noresult;
	public String userid;
	
	/**
	 * Replaced rather than reused on every load; after a successful load it holds the tagged,
	 * sorted list that rl_search hands to the search screen.
	 */
	public List<PublicSignalBean> publicSignalBeanList;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_signal);

		// The listeners set up here read publicSignalAdapter only when they fire, so the adapter
		// can be created after this call.
		initUI();
		
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator3();
		
		publicSignalAdapter = new PublicSignalAdapter(this.getApplicationContext());
		
		publicSignalBeanList = new ArrayList<PublicSignalBean>();
		
		// Must be set before getServerData, since it is sent with the request and compared in the
		// row click handler.
		userid=new UserLoginInfoCACHE(getApplicationContext()).getUserId();
		
		getServerData();
	}

	private void initUI() 
	{
		((TextView)$(R.id.mTvTitleBar)).setText("公众号");
		sortListView = (ListView) findViewById(R.id.listview_ps);
		fl_publicsignal=(FrameLayout) findViewById(R.id.fl_publicsignal);
		tv_noresult=(TextView) findViewById(R.id.tv_noresult);
		sidrbar = (SideBar) findViewById(R.id.sidrbar);
		
		dialog = (TextView) findViewById(R.id.dialog);
		sidrbar.setTextView(dialog);
		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() 
		{
			@Override
			public void onTouchingLetterChanged(String s) {
				// Uses the first character of the touched letter; -1 means no row has that letter,
				// so the list does not move.
				int position = publicSignalAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) 
				{
					sortListView.setSelection(position);
				}

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PublicSignalBean ps = (PublicSignalBean) publicSignalAdapter.getItem(position);
				String lMasterId = ps.getLMasterId();
				
				Bundle bundle=new Bundle();
				bundle.putString("Id", ps.getId());
		
				// Only when the current user matches the account's lMasterId are the name and
				// isPublic 1 added; every other account gets isPublic 2 and no name.
				if(userid.equals(lMasterId))
				{
					bundle.putString("sPublicName", ps.getSPublicName());
					bundle.putInt("isPublic", 1);//1 是  2不是  
				}else
				{
					bundle.putInt("isPublic", 2);//1 是  2不是  
				}
				bundle.putInt("ftype", 888);
				bundle.putString("sHead", ps.getSHead());
				readyGo(PublicSignalChatActivity.class, bundle);
			  }
		   });
	
	}
	
	/**
	 *
	 * 从本地数据库获取公众号列表
	 */
	private void getdata() 
	{
		try 
		{
			if(publicSignalBeanList != null && publicSignalBeanList.size() > 0)
			{
				publicSignalBeanList.clear();
			}
			// If the DAO returns null, size() throws, and the catch shows the no-result text just
			// as an empty list does.
			publicSignalBeanList = PublicSignalDao.getAllPublicSignal();
			if(publicSignalBeanList.size() > 0) 
			{
				fl_publicsignal.setVisibility(View.VISIBLE);
				tv_noresult.setVisibility(View.GONE);
				publicSignalBeanList = filledData(publicSignalBeanList);

				Collections.sort(publicSignalBeanList, pinyinComparator);
				publicSignalAdapter.setdata(publicSignalBeanList);

				// The adapter is set again on each load, after setdata has given it the new sorted
				// list.
				sortListView.setAdapter(publicSignalAdapter);
			}else
			{
				fl_publicsignal.setVisibility(View.GONE);
				tv_noresult.setVisibility(View.VISIBLE);
			}

		}
		catch (Exception e) 
		{
			CommonUtil.showLog("e", e.toString());
			fl_publicsignal.setVisibility(View.GONE);
			tv_noresult.setVisibility(View.VISIBLE);
		}
	}

	private void getServerData() {
		// The dialog is dismissed on each exit: at once when offline, first thing on success, and
		// on failure.
		final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
		
		if (!CommonUtil.isNetworkAvailable(PublicSignalActivity.this)) 
		{
			if (pLoadingViewDialog != null)
				pLoadingViewDialog.dismiss();
			getdata();
		} else {
			
				ChatCallBack.getPublicSignal(userid, new HttpRequestInterfaces() {
					@SuppressWarnings("unchecked")
					@Override
					public void RequestScuess(Object object) {
						try {
							if (pLoadingViewDialog != null)
								pLoadingViewDialog.dismiss();
							HashMap<String, Object> hsm = (HashMap<String, Object>) object;
							
							// A missing iRet makes toString throw, and the catch below falls back
							// to the stored list.
							if (hsm.get("iRet").toString().equals("0")) 
							{
								JSONArray jsonArray = (JSONArray) hsm
										.get("list");
								if (jsonArray != null && jsonArray.size() > 0) 
								{
									List<PublicSignalBean> mdatas = JSON.parseArray(
											jsonArray.toString(),
											PublicSignalBean.class);
									
									// Each server entry is saved here so that a later offline
									// start can show it through getdata.
									for(PublicSignalBean ps : mdatas)
									{
										//添加到数据库
										PublicSignalDao
										.addPublicSignal(ps);
									}

									if (publicSignalBeanList != null && publicSignalBeanList.size() > 0)
									{
										publicSignalBeanList.clear();
									}
									publicSignalBeanList = mdatas;
									if (publicSignalBeanList.size() > 0) 
									{
										fl_publicsignal.setVisibility(View.VISIBLE);
										tv_noresult.setVisibility(View.GONE);
										publicSignalBeanList = filledData(publicSignalBeanList);

										Collections.sort(publicSignalBeanList, pinyinComparator);
										publicSignalAdapter.setdata(publicSignalBeanList);
										sortListView.setAdapter(publicSignalAdapter);
									}else
									{
										fl_publicsignal.setVisibility(View.GONE);
										tv_noresult.setVisibility(View.VISIBLE);
									}
								}else
								{
									getdata();
								}
								
							}else
							{
								getdata();
							}
						} catch (Exception e) {
							CommonUtil.showLog("---e", e.toString());
							getdata();
						}
					}

					@Override
					public void RequestFail(String err) {
						if (pLoadingViewDialog != null)
							pLoadingViewDialog.dismiss();
						getdata();
					}
				});

			
		}
	}
	
	/**
	 * 
	 * 搜索
	 * @param view
	 */
	public void rl_search(View view) {
		// An empty or null list shows a toast instead of opening the search screen.
		if (publicSignalBeanList != null && publicSignalBeanList.size() > 0) {
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("PublicSignal",
					(Serializable) publicSignalBeanList);
			readyGo(PublicSignalSearchActivity.class, bundle);
		} else {
			CommonUtil.showToast(PublicSignalActivity.this, "暂未关注公众号");
		}
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<PublicSignalBean> filledData(List<PublicSignalBean> date) {
		// The same bean objects are tagged in place and returned in their input order inside a new
		// ArrayList; sorting happens afterwards in the caller.
		List<PublicSignalBean> mSortList = new ArrayList<PublicSignalBean>();

		for (int i = 0; i < date.size(); i++) 
		{
			PublicSignalBean publicSignalBean = date.get(i);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(publicSignalBean.getSPublicName());
			// For example, pinyin "gongzhong" gives "G", while a name whose pinyin starts with "1"
			// gives "1", which fails the check and is tagged "#". An empty pinyin makes substring
			// throw, and both callers catch that.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				publicSignalBean.setSortLetters(sortString.toUpperCase());
			} else {
				publicSignalBean.setSortLetters("#");
			}

			mSortList.add(publicSignalBean);
		}
		return mSortList;

	}


}
