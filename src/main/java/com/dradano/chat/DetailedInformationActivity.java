/*
 * Shows a detail screen for one public account, whose id comes from the "Id" intent extra, filling
 * name, phone and avatar from the local PublicSignalDao record or, when none is stored, from a
 * network request. Two switches keep per-account flags in shared preferences under the id plus
 * "no" or "top", and the top switch also updates the stored chat-list entry. The header button
 * opens a popup whose unfollow action deletes the account's local data on server success and
 * closes this screen and any open PublicSignalChatActivity.
 */
package com.dradano.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.PublicSignalDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.MLImageView;
import com.dradano.widget.UISwitchButton;

import java.util.HashMap;

public class DetailedInformationActivity extends BaseActivity {
	public PopupWindow mPopupWindow;
	public MLImageView cv_touxiang;
	public TextView tv_name, tv_ttdnum, tv_phone;
	public OtherUtils utils;
	public ImageButton ibtn_more;
	public UISwitchButton mUISwitchButton_no, mUISwitchButton_top;
	/**
	 * Id of the shown account, used as the preference-key prefix and in every request and deletion
	 * below.
	 */
	public String pid = "-1";
	public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailed_information);
		utils = new OtherUtils(this);
		pid = getIntent().getStringExtra("Id");
		// Views must be bound first, since setdata and the lines after it write to the switch and
		// text fields.
		intiUI();
		setdata();
		tv_ttdnum.setText("公众号：" + pid);
		// The local record wins; the network is asked only when none is stored.
		PublicSignalBean ps = PublicSignalDao.getPublicSignal(pid);
		if (ps == null) {
			getPublicSingalInfo();
		} else {

			tv_name.setText(ps.getSPublicName());

			tv_phone.setText(ps.getSServerPhone());
			String sHeadImage = ps.getSHead();
			// An empty head URL falls back to the default image; otherwise Picasso shows that
			// image as placeholder while loading a 68dp square.
			if (!"".equals(sHeadImage)) {
				Picasso.with(getApplicationContext()).load(sHeadImage)
						.placeholder(R.mipmap.dd_mrtx_img_nor2)
						.resizeDimen(R.dimen.dp_68, R.dimen.dp_68)
						.into(cv_touxiang);
			} else {
				cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
			}
		}

	}

	/**
	 * 获取公众号详情
	 */
	private void getPublicSingalInfo() {

		ChatCallBack.sGetPublicSingalInfoUrl(pid, new HttpRequestInterfaces() {

			@Override
			public void RequestScuess(Object object) {
				HashMap hsm = (HashMap) object;
				// Only an iRet of "0" fills the views; any other result, like the empty failure
				// callback, leaves them as they are.
				if (hsm.get("iRet").toString().equals("0")) {
					// The server entity names the account "sName", unlike the cached bean's
					// public-name field.
					JSONObject jb = (JSONObject) hsm.get("entity");
					tv_name.setText(jb.getString("sName"));

					tv_phone.setText(jb.getString("sServerPhone"));
					String sHeadImage = jb.getString("sHead");
					if (!"".equals(sHeadImage)) {
						Picasso.with(getApplicationContext())
								.load(sHeadImage)
								.placeholder(R.mipmap.dd_mrtx_img_nor2)
								.resizeDimen(R.dimen.dp_68, R.dimen.dp_68)
								.into(cv_touxiang);
					} else {
						cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
					}
				}
			}

			@Override
			public void RequestFail(String err) {

			}
		});

	}

	private void setdata() {
		ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(this);
		boolean isno = ttdSharedPreferencesUtil.getDtaByBoolean(pid + "no");
		boolean istop = ttdSharedPreferencesUtil.getDtaByBoolean(pid + "top");
		// Restoring the saved state happens before the listeners are attached, so it does not
		// write preferences or update the chat entry again.
		if (isno) {
			mUISwitchButton_no.setChecked(true);
		} else {
			mUISwitchButton_no.setChecked(false);
		}
		mUISwitchButton_no
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							ttdSharedPreferencesUtil.setDtaByBoolean(
									pid + "no", true);
						} else {
							ttdSharedPreferencesUtil.setDtaByBoolean(
									pid + "no", false);

						}
					}
				});

		if (istop) {
			mUISwitchButton_top.setChecked(true);
		} else {
			mUISwitchButton_top.setChecked(false);
		}

		mUISwitchButton_top
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// When no chat entry exists for pid, neither the preference nor the
							// database changes.
							ChatInfoEntity cf = ChatInfosDao.getChatinfo(pid);
							if (cf != null) {
								ttdSharedPreferencesUtil.setDtaByBoolean(pid
										+ "top", true);
								cf.setIsTop(1);
								// Top time is milliseconds times 1000, so 1,700 ms would store
								// 1,700,000; unpinning resets it to 0.
								cf.setTopTime(System.currentTimeMillis() * 1000);
								ChatInfosDao.updateChatinfo(cf);
							}

						} else {
							ChatInfoEntity cf = ChatInfosDao.getChatinfo(pid);
							if (cf != null) {
								ttdSharedPreferencesUtil.setDtaByBoolean(pid
										+ "top", false);
								cf.setIsTop(0);
								cf.setTopTime(0L);
								ChatInfosDao.updateChatinfo(cf);
							}
						}
					}
				});
	}

	/**
	 * Opens the shop detail screen, passing this account's id as "sPrimaryKey".
	 */
	public void toinshop(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("sPrimaryKey", pid);
		readyGo(NearbyShopDetailActivity.class, bundle);
	}

	private void intiUI() {
		tv_phone = $(R.id.tv_phone);
		mUISwitchButton_no = $(R.id.mUISwitchButton_no);
		mUISwitchButton_top = $(R.id.mUISwitchButton_top);
		setTopTitle("详细资料");
		cv_touxiang = $(R.id.cv_touxiang);
		tv_name = $(R.id.tv_name);
		tv_ttdnum = $(R.id.tv_ttdnum);
		ibtn_more = $(R.id.ibtn_more);
		ibtn_more.setVisibility(View.VISIBLE);
		ibtn_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				more();
			}
		});

		// Dials only when the phone text is non-empty; ACTION_DIAL opens the dialer with the
		// number without placing the call.
		tv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mobile = tv_phone.getText().toString();
				if (mobile != null && !mobile.equals("")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + mobile));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * Builds the bottom popup each time it is called; every button dismisses it through utils
	 * before acting, and only btnCameraPic does real work by unfollowing.
	 */
	public void more() {
		View popupWindow = LayoutInflater.from(this).inflate(
				R.layout.pcs_popu_bottom, null);

		Button btnCameraPic = (Button) popupWindow
				.findViewById(R.id.btnCameraPic);
		Button btntuijian = (Button) popupWindow.findViewById(R.id.btntuijian);
		btntuijian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.dismiss();
				CommonUtil.showToast(getApplicationContext(), "推荐给朋友");
			}
		});
		btnCameraPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.dismiss();
				unAttentionPS();
			}
		});
		Button btnCancel = (Button) popupWindow.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.dismiss();
			}
		});

		mPopupWindow = utils.show(popupWindow, popupWindow);

	}

	// 解除关注
	private void unAttentionPS() {
		// With no network, nothing is sent and no message is shown.
		if (CommonUtil.isNetworkAvailable(getApplicationContext())) {
			UserLoginInfoCACHE infoCache = new UserLoginInfoCACHE(
					getApplicationContext());
			String userid = infoCache.getUserId();

			ChatCallBack.unAttentionPS(userid, pid, new HttpRequestInterfaces() {

				@Override
				public void RequestScuess(Object object) {

					try {
						HashMap hsm = (HashMap) object;
						if (hsm.get("iRet").toString().equals("0")) {
							// On success the account record, its messages, its chat-list entry,
							// and its files and voice files are all removed before the screens
							// close.
							PublicSignalDao.deletePublicSignalById(pid);
							ChatDao.deleteChatAllById(pid);
							// The entry is fetched for deletion only when isExists reports at
							// least one match.
							int ise = ChatInfosDao.isExists(pid);
							if (ise > 0) {
								ChatInfosDao.deleteChatinfo(ChatInfosDao
										.getChatinfo(pid));
							}
							CommonUtilChat.deleteFileByUserid(pid);
							CommonUtilChat.deleteYuYinByUserid(pid);
							// The static chat-screen reference is finished too, so the user does
							// not return to a conversation whose data is gone.
							if (PublicSignalChatActivity.chatActivity != null) {
								PublicSignalChatActivity.chatActivity.finish();
							}
							finish();

						} else {
							CommonUtil.showToast(getApplicationContext(), hsm
									.get("sMsg").toString());
						}

					} catch (Exception e) {
						// Any exception while reading the response, such as a missing "iRet" or
						// "sMsg" key, ends here with a generic failure toast.
						CommonUtil.showLog("---e", e.toString());
						CommonUtil
								.showToast(getApplicationContext(), "操作失败");
					}

				}

				@Override
				public void RequestFail(String err) {

					// The request's own error text is shown as is.
					CommonUtil.showToast(getApplicationContext(), err);
				}
			});
		}

	}

}
