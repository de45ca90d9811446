/*
 * Lists the locally stored chat conversations so one can be picked as a transfer recipient. The
 * list is loaded from ChatInfosDao, entries with certain fixed user ids or types are dropped, and
 * the rest are sorted and shown in Wallet_GroupSelectAdapter. Tapping an entry fetches that user's
 * profile through ChatCallBack.getUserInfoByID, then opens WalletTransferToSelectActivity with
 * nickname, head image, account, user id and type 1. If loading the list throws while a non-empty
 * user id is cached, the app restarts from StartPageActivity and ends its own process. The search,
 * friend and TTD handlers open other screens, and search passes along the filtered list.
 */
package com.dradano.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.StartPageActivity;
import com.dradano.adapter.wallet.Wallet_GroupSelectAdapter;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.ChatSearchActivity;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WalletTransferAccountsActivity extends BaseActivity {
	public RecyclerView recyclerView;
	public List<ChatInfoEntity> chatInfoEntities;
	public Wallet_GroupSelectAdapter wallet_groupSelectAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_transfer_accounts);

		recyclerView = (RecyclerView) $(R.id.recyclerView);
		chatInfoEntities = new ArrayList<>();
		wallet_groupSelectAdapter = new Wallet_GroupSelectAdapter(this);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getApplicationContext());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The adapter is attached before getdata runs, so the notifyDataSetChanged call there
		// refreshes the visible list.
		recyclerView.setAdapter(wallet_groupSelectAdapter);
		getdata();
		wallet_groupSelectAdapter
				.setClickListener(new Wallet_GroupSelectAdapter.OnItemClickListener() {

					@Override
					public void onClick(ChatInfoEntity item) {
						getUserInfo(item.getLToUserId());
					}
				});
	}

	/*
	 * 获取用户信息
	 */
	private void getUserInfo(final String userid) {
		// The dialog is created before the network check, so every exit path below has to dismiss
		// it.
		final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
		if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
			if (pLoadingViewDialog != null) {
				pLoadingViewDialog.dismiss();
			}
			CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
			return;
		}
		ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				String sHeadImage = "", sNickName = "", sAccount = "";
				try {
					// Dismissed first inside the try, so the dialog closes even if parsing the
					// response later throws.
					if (pLoadingViewDialog != null) {
						pLoadingViewDialog.dismiss();
					}
					HashMap<String, Object> hsm = (HashMap<String, Object>) object;
					if (hsm.get("iRet").toString().equals("0")) {

						// The entity is a fastjson JSONObject; if a field is not a String, the
						// cast throws and the catch shows "请求失败".
						JSONObject jb = (JSONObject) hsm.get("entity");
						sAccount = (String) jb.get("sAccount");
						sHeadImage = (String) jb.get("sHeadImage");
						sNickName = (String) jb.get("sNickName");
						Bundle bundle = new Bundle();
						bundle.putString("sNickName", sNickName);
						bundle.putString("sHeadImage", sHeadImage);
						bundle.putString("sAccount", sAccount);

						// lUserId comes from the tapped conversation rather than from the
						// response.
						bundle.putString("lUserId", userid);
						bundle.putInt("type", 1);
						readyGo(WalletTransferToSelectActivity.class, bundle);

					} else {
						CommonUtil.showToast(getApplicationContext(), hsm.get(
								"sMsg").toString());
					}

				} catch (Exception e) {
					CommonUtil.showToast(getApplicationContext(), "请求失败");
				}
			}

			@Override
			public void RequestFail(String err) {
				if (pLoadingViewDialog != null) {
					pLoadingViewDialog.dismiss();
				}
				CommonUtil.showToast(getApplicationContext(), err);
			}
		});

	}

	private void getdata() {
		try {
			chatInfoEntities = ChatInfosDao.getAllChatinfos();
			assert chatInfoEntities != null;
			// Index-based loop so entries can be removed while iterating.
			for (int i = 0; i < chatInfoEntities.size(); i++) {
				String userid = chatInfoEntities.get(i).getLToUserId();
				int ftype = chatInfoEntities.get(i).getFType();
				if (ftype == 998 || userid.equals("28") || userid.equals("007")
						|| userid.equals("29") || ftype == 888
						|| userid.equals("008") || ftype == 8886) {
					// After a removal the next element shifts into index i, and i-- makes the loop
					// check it. For example, with [A, B] where A matches, A is removed at i=0, B
					// moves to 0, i becomes -1, and the increment brings it back to 0 to test B.
					chatInfoEntities.remove(i);
					i--;
				}
			}
			// The order comes from ChatInfoEntity's own compareTo, which Collections.sort requires
			// it to implement.
			Collections.sort(chatInfoEntities);// 对list进行排序
			wallet_groupSelectAdapter.setdata(chatInfoEntities);
			wallet_groupSelectAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			String myid = new UserLoginInfoCACHE(getApplicationContext())
					.getUserId();
			// The restart only happens when a logged-in user id is cached; otherwise the exception
			// is swallowed and the list keeps whatever it held.
			if (myid != null && !myid.equals("")) {
				try {
					// 重新从启动页启动应用
					Intent intent = new Intent(getApplicationContext(),
							StartPageActivity.class);
					// These flags start the start page in a fresh task and clear the existing one;
					// the process is then killed, so no state from this run survives.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					System.gc();
				} catch (Exception ex) {
					e.printStackTrace();
				}

			}
		}
	}

	public void search(View v) {
		Intent intent = new Intent(getApplicationContext(),ChatSearchActivity.class);
		intent.putExtra("type", 669);
		// The cast only succeeds if the list's runtime type is Serializable, as ArrayList is.
		intent.putExtra("chatInfoEntity", (Serializable)chatInfoEntities);
		
		startActivity(intent);
	}

	public void tomyfriend(View v) {
		readyGo(WalletTransferToFriendActivity.class);

	}

	public void tottd(View v) {
		readyGo(WalletTransferToTTDActivity.class);

	}

}
