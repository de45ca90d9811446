/*
 * Shows the user's friends as a letter-sorted list and lets them pick up to twelve to share a
 * ToShareInfosBean with. Friends come from FriendsDao. When it holds none, they are fetched over
 * the network, stored, and read back from FriendsDao. Each pick or removal updates
 * selectfriendList and selectids together. It also updates the checked rows in SortAdapter and the
 * horizontal strip of picked friends. The confirm button opens PopupWindowToShare. A later
 * "TO_SHARE2" broadcast of type "send" makes sendmessage share with every picked friend and close
 * this screen after two seconds.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.SelectFToShareTwoAdapter;
import com.dradano.chat.adapter.SortAdapter;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.chat.sortlistview.CharacterParser;
import com.dradano.chat.sortlistview.PinyinComparator;
import com.dradano.chat.sortlistview.SideBar;
import com.dradano.chat.utils.CommonUtilToShare;
import com.dradano.chat.widget.PopupWindowToShare;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SelectFToShareActivity extends BaseActivity implements View.OnClickListener{
	
	
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
	 * still points to this one.
	 */
	public static SelectFToShareActivity selectFToShareActivity;
	public RelativeLayout rl_selectfirends;
	
	public SortAdapter adapter;
	public ListView sortListView;
	public SideBar sideBar;
	public TextView dialog;

	public Button bt_select;
	public CharacterParser characterParser;
	public PinyinComparator pinyinComparator;
	
	public ToShareInfosBean toShareInfosBean;

	public List<FriendBean> friendBeanList;
	public RecyclerView recyclerView_sel;
	public List<FriendBean> selectfriendList;
	/**
	 * Kept in step with selectfriendList: it holds each picked friend's head image value in the
	 * same order. Its size enforces the twelve-pick cap and it is handed to the popup.
	 */
	public JSONArray selectids = new JSONArray();
	public SelectFToShareTwoAdapter selectToShareTwoAdapter;
	
	public String userid;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_fto_share);
		selectFToShareActivity=this;
		// initUI must run first, because it sets up characterParser and pinyinComparator, which
		// getdata needs for sorting.
		initUI();
		friendBeanList=new ArrayList<>();
		selectfriendList=new ArrayList<>();
		selectToShareTwoAdapter = new SelectFToShareTwoAdapter(getApplicationContext());

		registerReceiver(todoRecevier, new IntentFilter("TO_SHARE2"), TTDBroadcastAction.PERMISSION, null);
		
		recyclerView_sel.setVisibility(View.GONE);
		adapter=new SortAdapter(this);
		toShareInfosBean=(ToShareInfosBean) getIntent().getSerializableExtra("ToShareInfosBean");
		
        userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();

		getdata();
		
		dosomething();

		adapter.setClickListener(new SortAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position, FriendBean friendBean, boolean isAdd) {
				if (isAdd) {
					//选择
					if(selectids.size()<12){
						adapter.setnoselect(true);
						selectids.add(friendBean.getSHeadImage());
						selectfriendList.add(friendBean);
						selectToShareTwoAdapter.notifyItemInserted(selectfriendList.size() - 1);
						selectToShareTwoAdapter.notifyItemChanged(selectfriendList.size() - 1);
						if(selectids.size()==12){
							adapter.setnoselect(false);
						}
					}
				}else{
					//删除
					selectids.remove(friendBean.getSHeadImage());
					if(selectids.size()<12){
						adapter.setnoselect(true);
					}
					selectfriendList.remove(friendBean);
					selectToShareTwoAdapter.notifyDataSetChanged();
				}
				
				// Runs after both branches, so the strip hides when nothing is picked and the
				// button shows the count, e.g. three picks give "确定(3)".
				int selects=selectfriendList.size();
				if(selects>0){
					recyclerView_sel.setVisibility(View.VISIBLE);
				}else{
					recyclerView_sel.setVisibility(View.GONE);
				}
				bt_select.setText("确定("+selects+")");
			}
		});

		selectToShareTwoAdapter.setClickListener(new SelectFToShareTwoAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position, FriendBean friendBean) {
				// Tapping a friend in the strip undoes the pick in both lists, then unchecks the
				// matching row in the main list.
				selectids.remove(friendBean.getSHeadImage());
				if(selectids.size()<12){
					 adapter.setnoselect(true);
				}
				selectfriendList.remove(friendBean);
				selectToShareTwoAdapter.notifyItemRemoved(position);
				// Items after the removed one shift left and are rebound. With five left and
				// position 2, three items are rebound.
				selectToShareTwoAdapter.notifyItemRangeChanged(position, selectfriendList.size()-position);
				
				// indexOf matches through FriendBean equality against the sorted list; if nothing
				// matches, -1 is passed to setCheck.
				int pos=friendBeanList.indexOf(friendBean);
				adapter.setCheck(pos);

				int selects=selectfriendList.size();
				if(selects>0){
					recyclerView_sel.setVisibility(View.VISIBLE);
				}else{
					recyclerView_sel.setVisibility(View.GONE);
				}
				bt_select.setText("确定("+selects+")");
				
			}
		});

	}
	
	
	private void dosomething() {
        // Picked friends are laid out side by side in one horizontal row.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_sel.setLayoutManager(layoutManager2);
        recyclerView_sel.setHasFixedSize(true);
        recyclerView_sel.setItemAnimator(new DefaultItemAnimator());
        recyclerView_sel.setAdapter(selectToShareTwoAdapter);
	}

	private void getdata(){
		try {
			// The local store is used first; getData goes to the network only when it returns no
			// friends.
			friendBeanList=FriendsDao.getAllFriends();
			if(friendBeanList.size()>0){
				//排序
				friendBeanList=filledData(friendBeanList);
				// Sorting must follow filledData, so getPositionForSection can find the first row
				// for each letter.
				Collections.sort(friendBeanList, pinyinComparator);
				adapter.setdatas(friendBeanList);
				sortListView.setAdapter(adapter);
				selectToShareTwoAdapter.setdata(selectfriendList);
			}else{
				getData();
			}
		}catch (Exception e){
			// Any exception is only logged, leaving the list as it was.
			CommonUtil.showLog("e",e.toString());
		}
	}


	private void getData() {
			if (CommonUtil.isNetworkAvailable(getApplicationContext())) {
				String userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
				// The fetch starts from time 0. On failure, or with no network, nothing happens
				// and the list stays empty.
				ChatCallBack.getMyFriends(userid, 0L, new HttpRequestInterfaces() {
					@Override
					public void RequestScuess(Object object) {
						try {
							HashMap hsm = (HashMap) object;
							if (hsm.get("iRet").toString().equals("0")) {
								JSONArray jsonArray = (JSONArray) hsm.get("list");
								if (jsonArray != null) {
									if (jsonArray.size() > 0) {
										List<FriendBean>  mdatas = JSON.parseArray(jsonArray.toString(), FriendBean.class);
										for(FriendBean fb : mdatas){
											FriendsDao.addFriend(fb);
										}
										// The lUpTime of the last returned friend is saved; 6.3 is
										// passed through unchanged.
										long uptime =mdatas.get(mdatas.size()-1).getlUpTime();
										new TTDSharedPreferencesUtil(getApplicationContext()).setGetFriendsTime(uptime,6.3);
										// The full list is re-read from FriendsDao, so the screen
										// shows the stored friends rather than only the fetched
										// batch.
										List<FriendBean> mda=FriendsDao.getAllFriends();
										if (mda != null && mda.size() > 0) {
											friendBeanList = filledData(mda);
											Collections.sort(friendBeanList, pinyinComparator);
											adapter.setdatas(friendBeanList);
											sortListView.setAdapter(adapter);
											selectToShareTwoAdapter.setdata(selectfriendList);
										}
									}
								}
							}
						}catch (Exception e){
							CommonUtil.showLog("---e",e.toString());
						}
					}

					@Override
					public void RequestFail(String err) {
					}
				});
			}
	}

	/**
	 * Builds a new list and skips rows whose LToUserId is "28" or "29". The name used is the mark,
	 * or the nickname when the mark is null or empty. Its first pinyin letter, uppercased, becomes
	 * the sort letter: a mark "tom" gives "T", and a name starting with a digit gives "#".
	 */
	private List<FriendBean> filledData(List<FriendBean> date){
		List<FriendBean> mSortList = new ArrayList<>();
		for(int i=0; i<date.size(); i++){
			FriendBean friendBean=date.get(i);
			String userid = friendBean.getLToUserId();
			if (userid.equals("28") || userid.equals("29")) {
				continue;
			}
			String smark=friendBean.getSMark();
			if(smark==null||smark.equals("")){
				smark=friendBean.getSNickName();
			}
			String pinyin = characterParser.getSelling(smark);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if(sortString.matches("[A-Z]")){
				friendBean.setSortLetters(sortString.toUpperCase());
			}else{
				friendBean.setSortLetters("#");
			}
			mSortList.add(friendBean);
		}
		return mSortList;
	}
	
	
	
	public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
 			// A "send" broadcast carries the remark text in "info" and starts sharing; any other
 			// type only re-enables the confirm button.
 			if(intent.getStringExtra("type").equals("send")){
 				String sRemark=intent.getStringExtra("info");
 				sendmessage(sRemark);
 			}else{
	 			bt_select.setClickable(true);
 			}
        }
	};
	
	
	
	private void initUI() {
		bt_select=(Button)$(R.id.bt_select);
		recyclerView_sel=(RecyclerView)$(R.id.recyclerView_sel);
		rl_selectfirends=(RelativeLayout)$(R.id.rl_selectfirends);

		sortListView = (ListView)findViewById(R.id.recyclerView);


		rl_selectfirends.setOnClickListener(this);
		bt_select.setOnClickListener(this);
		
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no friend starts with the touched letter, so the list is not scrolled.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
        });

	}

	/**
	 * Opens the search screen with the whole friend list, the share info and type 2; with no
	 * friends it only shows a toast.
	 */
	public void rl_search(View v){
		if(friendBeanList.size()>0){
			Intent intent=new Intent(SelectFToShareActivity.this,SelectToShareSearchActivity.class);
			intent.putExtra("FriendBean",(Serializable)friendBeanList);
			intent.putExtra("ToShareInfosBean",toShareInfosBean);
			intent.putExtra("type", 2);
			startActivity(intent);
		}else{
			CommonUtil.showToast(getApplicationContext(),"暂无好友");
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_select:
			if(selectfriendList.size()>0){
				String username="";
				int size=selectids.size();
				// A name is passed only when exactly one friend is picked; otherwise the popup
				// gets an empty string.
				if(size==1){
					username=selectfriendList.get(0).getSNickName();
				}

				new PopupWindowToShare(SelectFToShareActivity.this,2,
						toShareInfosBean.getsTitle(),selectids,username);
			}else{
				CommonUtil.showToast(getApplicationContext(),"请选择要分享的好友");
			}
			break;
		case R.id.rl_selectfirends:
			Bundle bundle = new Bundle();
			bundle.putSerializable("ToShareInfosBean", toShareInfosBean);
			// Opens the group picker with the same share info.
			readyGo(SelectGToShareActivity.class, bundle);
			break;
		default:
			break;
		}
	}
	
	
	final void sendmessage(String info){
		// Disabled so the send cannot start twice. onResume or a non-"send" broadcast enables it
		// again.
		bt_select.setClickable(false);
		CommonUtil.showToast(getApplicationContext(),"操作中，请稍候...");
		// The share JSON is built once and sent as a string to each picked friend, with the same
		// 8, info and 1 arguments.
		JSONObject shareJson=CommonUtil.ShareToChat(toShareInfosBean);

		int i=0;
		for (FriendBean friend : selectfriendList) {
			CommonUtilToShare.shareToF(getApplicationContext(),friend,userid,""+shareJson,8,info,1);
			i++;
		}
		
		// i counts the loop passes, so it equals the list size once the loop ends. After a
		// two-second delay, the screen finishes and also closes ShareToFriendsActivity if that is
		// open.
		if(i==selectfriendList.size()){
			new Handler().postDelayed(new Runnable(){
	            public void run() {
	            	CommonUtil.showToast(getApplicationContext(),"已分享！");
	            	finish();
	            	if(ShareToFriendsActivity.shareToFriendsActivity!=null){
	            		ShareToFriendsActivity.shareToFriendsActivity.finish();
	            	}
	            }
	         }, 2000L);
		}

	}
	
	@Override 
	public void onResume(){
		super.onResume();
		
		// Coming back to this screen restores picking and re-enables the confirm button.
		adapter.setnoselect(true);
		bt_select.setClickable(true);

	}
	
	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so a newer instance is not dropped.
		if (selectFToShareActivity == this) {
			selectFToShareActivity = null;
		}
		unregisterReceiver(todoRecevier);
		super.onDestroy();
	}
}
