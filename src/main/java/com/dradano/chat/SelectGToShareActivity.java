/*
 * Lets the user pick up to 12 groups to share content into, then shares to every picked group.
 * Groups are read from the local database, or fetched from the server and saved locally when the
 * database has none, then tagged with a pinyin initial, sorted and shown in a list with a letter
 * side bar. Checking a row in the list, or tapping a group in the horizontal strip of picks, keeps
 * selectids, selectgroupList, the strip and the button count in step. The confirm button opens a
 * popup, and a "TO_SHARE3" broadcast whose type is "send" triggers the actual sending.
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
import com.dradano.chat.adapter.SelectGToShareTwoAdapter;
import com.dradano.chat.adapter.SortGAdapter;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.chat.sortlistview.CharacterParser;
import com.dradano.chat.sortlistview.PinyinComparator2;
import com.dradano.chat.sortlistview.SideBar;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.utils.CommonUtilToShare;
import com.dradano.chat.widget.PopupWindowToShare;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择要分享的群
 */
public class SelectGToShareActivity extends BaseActivity implements View.OnClickListener {
	
	public Button bt_select;
	public RecyclerView recyclerView_sel;
	public RelativeLayout rl_selectfirends;
	
	/**
	 * Full group list backed by adapter; the side bar scrolls it by letter.
	 */
	public ListView sortListView;
	public SideBar sideBar;
	public TextView dialog;
	public SortGAdapter adapter;
	
	/**
	 * 汉字转换成拼音的类
	 */
	public CharacterParser characterParser;
	public PinyinComparator2 pinyinComparator;
	

	/**
	 * All groups after filledData and sorting, in the same order the adapter shows, so an index
	 * here is also a row index in the list.
	 */
	public List<GroupsBean> groupsBeanList;
 	/**
 	 * Picked groups in pick order; this same list is given to selectToShareTwoAdapter through
 	 * setdata, so the strip's notify calls use its indices.
 	 */
 	public List<GroupsBean> selectgroupList;
 	
 	public SelectGToShareTwoAdapter selectToShareTwoAdapter ;
	
	/**
	 * Holds the getSMixHead values of the picked groups, added and removed alongside
	 * selectgroupList; its size enforces the limit of 12 and it is passed to the popup.
	 */
	public JSONArray selectids = new JSONArray();
	
	public ToShareInfosBean toShareInfosBean;
	
	public String userid;
	
	/**
	 * A "send" type passes the "info" extra to sendmessage; any other type only makes the confirm
	 * button clickable again.
	 */
	public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getStringExtra("type").equals("send")){
				final String sRemark = intent.getStringExtra("info");
				sendmessage(sRemark);
			}else{
				bt_select.setClickable(true);
			}
		}
	};	
	
	/**
	 * Set to the current instance in onCreate.
	 */
	public static SelectGToShareActivity selectGToShareActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_select_fto_share);
		selectGToShareActivity = SelectGToShareActivity.this;
		
		// Must run before getdata, because it creates characterParser and pinyinComparator, which
		// filledData and the sort use.
		initUI();
		setTopTitle("选择群");
		
		
		groupsBeanList = new ArrayList<GroupsBean>();
		selectgroupList = new ArrayList<GroupsBean>();
		// Created before getdata, which calls setdata on it.
		selectToShareTwoAdapter = new SelectGToShareTwoAdapter(getApplicationContext());
		// Only broadcasts from senders holding TTDBroadcastAction.PERMISSION are delivered; the
		// receiver is unregistered in onDestroy.
		registerReceiver(todoRecevier, new IntentFilter("TO_SHARE3"), TTDBroadcastAction.PERMISSION, null);
		
		recyclerView_sel.setVisibility(View.GONE);
		
		adapter = new SortGAdapter(SelectGToShareActivity.this);
	
		toShareInfosBean = (ToShareInfosBean) getIntent().getSerializableExtra("ToShareInfosBean");	
		
		userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
			
		getdata();	
		
		dosomething();	
		
		adapter.setClickListener(new SortGAdapter.OnItemClickListener() {
			 
			@Override
			public void onClick(int position, GroupsBean groupsBean,boolean selected) {
		
				if(selected){
					// Adds a group only while fewer than 12 are picked; picking the 12th calls
					// setnoselect(false). When 12 are already picked nothing is added, but the
					// label and strip visibility below are still refreshed.
					if(selectids.size() < 12){
						adapter.setnoselect(true);
						selectids.add(groupsBean.getSMixHead());//添加选中的id
						selectgroupList.add(groupsBean);
						// The new group was appended, so its strip position is the last index.
						selectToShareTwoAdapter.notifyItemInserted(selectgroupList.size() - 1);
						selectToShareTwoAdapter.notifyItemChanged(selectgroupList.size() - 1);
						 
						if(selectids.size() == 12)
							 adapter.setnoselect(false);
					 }
				}else{
					
					// Removes the first element equal to this group's SMixHead value.
					selectids.remove(groupsBean.getSMixHead());//删除选中的id
					
					if(selectids.size() < 12){
						 adapter.setnoselect(true);
					}

					selectgroupList.remove(groupsBean);
					
					selectToShareTwoAdapter.notifyDataSetChanged();
					
					
				} 
					
				// The strip is visible only while at least one group is picked.
				if(selectgroupList.size() > 0){
					recyclerView_sel.setVisibility(View.VISIBLE);
				}else{
					recyclerView_sel.setVisibility(View.GONE);
				}
				
				// For example, three picked groups give the label "确定(3)".
				bt_select.setText("确定("+selectgroupList.size()+")");
			}
		});	
		
		// Tapping a group in the strip unpicks it and unchecks its row in the main list.
		selectToShareTwoAdapter.setClickListener(new SelectGToShareTwoAdapter.OnItemClickListener() {
			 
			@Override
			public void onClick(int position,GroupsBean groupsBean) {

				selectids.remove(groupsBean.getSMixHead());//删除选中的id
				
				if(selectids.size() < 12){
					 adapter.setnoselect(true);
				}
					
				selectgroupList.remove(groupsBean);
				
				selectToShareTwoAdapter.notifyItemRemoved(position);
				// After removing one group, the strip rebinds the items that slid down: with 4
				// picks and position 1 removed, 3 remain and positions 1 and 2 are refreshed
				// (count 3 - 1 = 2).
				selectToShareTwoAdapter.notifyItemRangeChanged(position, selectgroupList.size()-position);
				
				// groupsBeanList is in the adapter's row order, so this index is the row that
				// setCheck toggles; it is -1 when the group is not in the list.
				int pos = groupsBeanList.indexOf(groupsBean);
				
				adapter.setCheck(pos);
					
				if(selectgroupList.size() > 0){
					recyclerView_sel.setVisibility(View.VISIBLE);
				}else{
					recyclerView_sel.setVisibility(View.GONE);
				}
				bt_select.setText("确定("+selectgroupList.size()+")");
			}
		});	
		
	}
	
	
	/**
	 * Sets up the selection strip as a horizontal list using selectToShareTwoAdapter.
	 */
	private void dosomething(){
		
		LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
		layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView_sel.setLayoutManager(layoutManager2);
		recyclerView_sel.setHasFixedSize(true);  
		recyclerView_sel.setItemAnimator(new DefaultItemAnimator());  
		recyclerView_sel.setAdapter(selectToShareTwoAdapter);
	}
	
	/*
	 * 
	 * 获取数据
	 * */
	private void getdata(){
		try{
			// The local database is used first; the server is queried only when it returns no
			// groups.
			groupsBeanList = GroupsDao.getAllGroups();
	        
			if(groupsBeanList.size() > 0){
				groupsBeanList = filledData(groupsBeanList);
				
				// Sorted only after filledData has set each group's sort letter.
				Collections.sort(groupsBeanList, pinyinComparator);
				
				adapter.setdatas(groupsBeanList);
				sortListView.setAdapter(adapter);
				
		        selectToShareTwoAdapter.setdata(selectgroupList);
			}else{
				
				getServerData();
				
			}
			
		}catch(Exception e){
			// Any failure while loading is only logged, which leaves the list empty.
			CommonUtil.showLog("e", e.toString());
		}
	}
	
	/**
	 * 获取服务器端的数据
	 */
	private void getServerData(){

		// The loading dialog is dismissed on each outcome: no network, success or failure.
		final LoadingViewDialog loadingDialog = showNetWorkTips();

		if(!CommonUtil.isNetworkAvailable(getApplicationContext())){

			if(null != loadingDialog){
				loadingDialog.dismiss();
			}
			
			CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
			
		}else{
			
			final String myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
			
			ChatCallBack.getMyGroups(myid, 0L, new HttpRequestInterfaces() {
				
				@Override
				public void RequestScuess(Object object) {
					try{
						if(null != loadingDialog){
							loadingDialog.dismiss();
						}
						
						HashMap<String, Object> hsm = (HashMap<String, Object>) object;
						
						// A non-"0" iRet leaves the list unchanged.
						if(hsm.get("iRet").toString().equals("0")){
							
							JSONArray jsonArray = (JSONArray) hsm.get("list");
							
							if(null != jsonArray && jsonArray.size() > 0){
								String lUpTime = (String) hsm.get("lUpTime");
							
								List<GroupsBean> cbs = JSON.parseArray(jsonArray.toString(), GroupsBean.class);
								
								for(GroupsBean cb : cbs){
									// A group of type 0 is removed locally together with its chat
									// record, its membership for this user, and its files and
									// voice data.
									if(cb.getIType() == 0){//类型为0时删除本地的群数据
							        	
										String groupid = cb.getLGroupId();

							        	GroupsDao.deleteGroupsById(groupid);
							        	
							        	ChatInfoEntity cf =  ChatInfosDao.getChatinfo(groupid);
							        	if(null != cf){
							        		ChatInfosDao.deleteChatinfo(cf);
							        	}
							        	
							        	GroupMembersDao.deleteGroupMembersById(groupid, myid);
										
										CommonUtilChat.deleteFileByUserid(groupid);
										CommonUtilChat.deleteYuYinByUserid(groupid);

	                        		 }else{
							        	// Each other group is stamped with the response's lUpTime,
							        	// parsed as a long, and saved.
							        	cb.setLUpTime(Long.valueOf(lUpTime));
							        	GroupsDao.addGroups(cb);
	                        		 }
								}
								
								// Groups are reloaded from the database, so the groups deleted
								// above are left out of the list.
								groupsBeanList = GroupsDao.getAllGroups();
								
								groupsBeanList = filledData(groupsBeanList);
								
								Collections.sort(groupsBeanList, pinyinComparator);
								
								adapter.setdatas(groupsBeanList);
								sortListView.setAdapter(adapter);
								
						        selectToShareTwoAdapter.setdata(selectgroupList);
							}
						}
					}catch(Exception e){
						CommonUtil.showLog("---cpfe", e.toString());
					}
				
				}
				
				@Override
				public void RequestFail(String err) {
					
					// On failure only the dialog is closed, and no groups are shown.
					if(null != loadingDialog){
						loadingDialog.dismiss();
					}
					
				}
			});
		}
	}
	
	/**
	 * 为ListView填充数据
	 * @param date
	 * @return
	 */
	private List<GroupsBean> filledData(List<GroupsBean> date){
		// Returns a new list holding the same objects, each given a sort letter from its name's
		// pinyin. For example, pinyin starting with "w" gives "W", and a first character outside
		// A–Z, such as "1", gives "#".
		List<GroupsBean> mSortList = new ArrayList<GroupsBean>();
		
		for(int i=0; i<date.size(); i++){
			GroupsBean groupsBean = date.get(i);
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(groupsBean.getSGroupName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				groupsBean.setSortLetters(sortString.toUpperCase());
			}else{
				groupsBean.setSortLetters("#");
			}
			
			mSortList.add(groupsBean);
			
		}
		return mSortList;
		
	}
	
	/**
	 * 初始化UI、事件
	 */
	private void initUI(){
		bt_select = $(R.id.bt_select);
		recyclerView_sel = $(R.id.recyclerView_sel);

		rl_selectfirends = $(R.id.rl_selectfirends);
		rl_selectfirends.setVisibility(View.GONE);
		
		// The group ListView uses the layout id recyclerView.
		sortListView = (ListView) findViewById(R.id.recyclerView);
		
		bt_select.setOnClickListener(this);
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator2();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 means no group starts with the touched letter, so the list does
				// not scroll.
				if(position != -1){
					sortListView.setSelection(position);
				}
				
			}
		});
	}


	/**
	 * Opens the search screen with all groups, the share data and type 3; with no groups it only
	 * shows a toast.
	 */
	public void rl_search(View v){
		if(groupsBeanList.size() > 0){
			Intent intent = new Intent(this,SelectToShareSearchActivity.class);
			intent.putExtra("GroupsBean", (Serializable)groupsBeanList);
			intent.putExtra("ToShareInfosBean", toShareInfosBean);
			intent.putExtra("type", 3);
			startActivity(intent);
		}else{
			CommonUtil.showToast(getApplicationContext(), "暂无群");
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.bt_select:
				if(selectgroupList.size() > 0){
					
					String username = "";
					
					// A group name is sent to the popup only when exactly one group is picked;
					// otherwise the name stays empty.
					if(selectids.size() == 1){
						username = selectgroupList.get(0).getSGroupName();
					}
					
					new PopupWindowToShare(this,3,toShareInfosBean.getsTitle(),selectids,username);
				}else{
					CommonUtil.showToast(getApplicationContext(), "请选择要分享的群");
				}
		}
	}
	
	/**
	 * Disables the confirm button, builds the share JSON once, and sends it with the given text to
	 * each picked group.
	 */
	final void sendmessage(String info){
		bt_select.setClickable(false);
		
		CommonUtil.showToast(getApplicationContext(), "操作中，请稍候...");
		
		JSONObject jb = CommonUtil.ShareToChat(toShareInfosBean);
		
		
		int i = 0;
		
		for (GroupsBean sc : selectgroupList) {
			CommonUtilToShare.shareToG(
					getApplicationContext(),
					sc,					  
					userid,
					""+jb,
					8,
					info,
					1);
			// i counts the groups sent, so after the loop it equals selectgroupList.size() unless
			// a call throws.
			i++;
		}
		
		if(i == selectgroupList.size()){
			// After 2000 ms, shows a toast and closes this screen plus the other sharing screens
			// that are still open.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					CommonUtil.showToast(getApplicationContext(), "已分享！");
					finish();
					
					//关闭分享流程中的其他界面
					if (null != ShareToFriendsActivity.shareToFriendsActivity)
						ShareToFriendsActivity.shareToFriendsActivity.finish();

					if (null != SelectFToShareActivity.selectFToShareActivity)
						SelectFToShareActivity.selectFToShareActivity.finish();
				}
			}, 2000);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enables the confirm button each time the screen comes back to the foreground.
		bt_select.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(todoRecevier);
	}
}
