/*
 * Collects a red-packet count and amount from the user, keeps a running total on screen, validates
 * it, asks for a password through a popup, then submits the packet and records it in local chat
 * storage. onCreate reads the type, audience count and pID from the intent and starts an
 * asynchronous fetch of the target's head image and nickname into fields that the success path
 * reuses. Two text watchers recompute the displayed total whenever the amount or count changes,
 * depending on stype. inredpackge must run before doyz, because doyz closes the popup that
 * inredpackge creates. sendPRedbToServer posts the total and then writes both a chat message and a
 * chat-list entry keyed by pID.
 */
package com.dradano.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_pswRedPackgePopWin;
import com.dradano.widget.LoadingViewDialog;

import java.text.DecimalFormat;
import java.util.HashMap;

public class SendRedPackgePSActivity extends BaseActivity implements View.OnClickListener{
	public TextView tv_groupnums;
	public TextView tv_coins;
	public EditText et_redpnums;
	public EditText et_redcoins;
	public TextView mTvTitleBarc;
	public TextView tv_gwb2;
	public TextView tv_updatetype;
	public TextView tv_suiji;
	public Wallet_pswRedPackgePopWin wallet_passWordPopupWindow;
	/**
	 * Read from the "type" extra. A value of 1 or 2 picks the title and audience wording, and any
	 * other value leaves the layout defaults. It is also passed unchanged to the send request.
	 */
	public int type;
	public String pID;
	/**
	 * Audience size from the "counts" extra, defaulting to 1. inredpackge allows at most counts+1
	 * packets.
	 */
	public int counts;
	//2拼手气，1普通
	public int stype=2;
	//币种选择
	public TextView tv_coin_select;
	public TextView tv_zscoin_select;
	//币种
	public int ctype = 1;
	/**
	 * Holds the most recently created instance. It is overwritten on each onCreate and cleared
	 * when that instance is destroyed.
	 */
	public static SendRedPackgePSActivity walletSendRedPackgeActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_red_packge_ps);
		walletSendRedPackgeActivity = this;
		et_redpnums = $(R.id.et_redpnums);
		et_redcoins = $(R.id.et_redcoins);
		tv_groupnums = $(R.id.tv_groupnums);
		tv_coins = $(R.id.tv_coins);
		tv_suiji = $(R.id.tv_suiji);
		mTvTitleBarc = $(R.id.mTvTitleBarc);
		tv_gwb2 = $(R.id.tv_gwb2);
		tv_updatetype = $(R.id.tv_updatetype);
		tv_zscoin_select = $(R.id.tv_zscoin_select);
		tv_coin_select = $(R.id.tv_coin_select);
		tv_coin_select.setOnClickListener(this);
		tv_zscoin_select.setOnClickListener(this);
		// A missing "type" extra yields 0, which matches neither branch below.
		type = getIntent().getIntExtra("type", 0);
		counts = getIntent().getIntExtra("counts", 1);
		if(type == 1){
			mTvTitleBarc.setText("粉丝红包");
			tv_groupnums.setText("共有"+counts+"粉丝。");
		}else if(type == 2){
			mTvTitleBarc.setText("会员红包");
			tv_groupnums.setText("共有"+counts+"会员。");
		}
		pID = getIntent().getStringExtra("pID");
		// The fetch is asynchronous. If a send succeeds before it answers, the chat-list entry is
		// saved with the empty initial nickname and head image.
		getPublicSingalInfo();
		et_redcoins.addTextChangedListener(textWatcher);
		CommonUtilChat.setPricePoint(et_redcoins);
		et_redpnums.addTextChangedListener(textWatcher2);

		tv_updatetype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is chosen by comparing the button's own label, so these literals must
				// match the labels set below exactly. Switching to normal with an empty count
				// treats it as 1, and this product is shown in two decimals.
				String ut = tv_updatetype.getText().toString();
				if(ut.equals("改为拼手气红包")){
					stype=2;
					tv_suiji.setText("当前为拼手气红包，");
					tv_updatetype.setText("改为普通红包");
					tv_gwb2.setText("拼手气总金额");
					String coins = et_redcoins.getText().toString();
					if(coins!=null && !coins.equals("")){
						tv_coins.setText(coins);
					}else{
						tv_coins.setText("0");
					}
				}else if(ut.equals("改为普通红包")){
					stype=1;
					tv_suiji.setText("当前为普通红包，");
					tv_updatetype.setText("改为拼手气红包");
					tv_gwb2.setText("单个金额");
					String coin = et_redcoins.getText().toString();
					if(coin!=null && !coin.equals("")){
						double coins = Double.parseDouble(coin);
						String num = et_redpnums.getText().toString();
						int nums;
						if(num.equals("")){
							nums = 1;
						}else{
							nums = Integer.parseInt(num);
						}
						tv_coins.setText(new DecimalFormat("0.00").format(nums*coins));
					}else{
						tv_coins.setText("0");
					}
				}
			}
		});
	}
	/**
	 * Watches the amount field. In mode 1 the total is the amount times the count, formatted to
	 * two decimals: 1.5 with count 3 shows "4.50". With an empty count it shows the parsed double,
	 * so "2" becomes "2.0". In mode 2 the typed amount is itself the total and is mirrored as-is.
	 */
	public TextWatcher textWatcher = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String coins = s.toString();
			if(stype==1){
				if(!coins.equals("")){
					double coin = Double.parseDouble(coins);
					String num = et_redpnums.getText().toString();
					if(!num.equals("")){
						int nums = Integer.parseInt(num);
						double allcoins = coin*nums;
						tv_coins.setText(new DecimalFormat("0.00").format(allcoins));
					}else{
						tv_coins.setText(""+coin);
					}
				}else{
					tv_coins.setText("0");
				}
			}else{
				tv_coins.setText(coins);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	};
	/**
	 * Watches the count field and acts only in mode 1, since in mode 2 the total does not depend
	 * on the count. A count with an empty amount leaves the total untouched. An empty count shows
	 * the raw amount text, matching the single-packet case.
	 */
	public TextWatcher textWatcher2 = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(stype==1){
				String nums = s.toString();
				if(!nums.equals("")){
					int num = Integer.parseInt(nums);
					String coins = et_redcoins.getText().toString();
					if(!coins.equals("")){
						double coin = Double.parseDouble(coins);
						double allcoins = coin*num;
						tv_coins.setText(new DecimalFormat("0.00").format(allcoins));
					}
				}else{
					String coins = et_redcoins.getText().toString();
					tv_coins.setText(coins);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	};
	
	/**
	 * Filled by getPublicSingalInfo and copied into the chat-list entry when a send succeeds.
	 */
	public String sHeadImage = "";
	public String sNickName = "";
	/**
	 * 获取公共信令群或者客服信息
	 */
	private void getPublicSingalInfo() {
		ChatCallBack.sGetPublicSingalInfoUrl(pID, new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				HashMap hsm = (HashMap) object;
				// iRet "0" is the success code here. On any other code, or on RequestFail, both
				// fields keep their previous values.
				if (hsm.get("iRet").toString().equals("0")) {
					JSONObject jb = (JSONObject) hsm.get("entity");
					sHeadImage = jb.getString("sHead");
					sNickName = jb.getString("sPublicName");
				}
			}
			@Override
			public void RequestFail(String err) {
			}
		});
	}
	
	/**
	 * Hides the soft keyboard using the window token of the given view, and does nothing when the
	 * input method is not active.
	 */
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().
				                  getSystemService(Context.INPUT_METHOD_SERVICE);

				        if (imm.isActive()) {
				            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				        }
				    }
	
	/**
	 * Checks run in this order, and the first failure shows a toast and stops. The count must be
	 * present, positive, no more than counts+1 and no more than 5000. The amount must be present
	 * and positive. The displayed total must be no more than 5000. With counts=10 the cap is 11
	 * packets. In mode 1, an amount of 600 with a count of 10 gives a total of 6000 and is
	 * rejected.
	 */
	public void inredpackge(View v){
		HideKeyboard(v);
		String redpnums = et_redpnums.getText().toString();
		String redcoins = et_redcoins.getText().toString();
		if(redpnums.equals("")){
			CommonUtil.showToast(getApplicationContext(),"请输入红包个数");
			return;
		}
		int mnums = Integer.valueOf(redpnums);
		if(mnums<=0){
			CommonUtil.showToast(getApplicationContext(),"请输入正确红包个数");
			return;
		}else{
			int cou = counts+1;
			if(mnums>cou){
				CommonUtil.showToast(getApplicationContext(),"最多只能发送红包个数为"+cou+"个");
				return;
			}
		}

		if (mnums > 5000) {
			CommonUtil.showToast(getApplicationContext(),"最多只能发送红包个数5000");
			return;
		}

		if(redcoins.equals("")){
			CommonUtil.showToast(getApplicationContext(),"请输入红包金额");
			return;
		}
		if(Float.valueOf(redcoins)<=0){
			CommonUtil.showToast(getApplicationContext(),"请输入正确红包金额");
			return;
		}
		// This check reads the computed total in tv_coins, not the typed amount, so in mode 1 it
		// limits the amount times the count.
		if (Double.valueOf(tv_coins.getText().toString()) > 5000) {
			CommonUtil.showToast(getApplicationContext(),"已超过最大限制金额数");
			return;
		}

			// The popup receives the displayed total string as the amount it shows.
			wallet_passWordPopupWindow = new Wallet_pswRedPackgePopWin(this, tv_coins.getText().toString(),"积分", 380);
	}
	
	/**
	 * Mode 1 sends bRand=false and any other mode sends true. The popup field must already be set
	 * by inredpackge.
	 */
	public void doyz(final String inputPwds){
		wallet_passWordPopupWindow.close();
		if(stype==1)
			sendPRedbToServer(inputPwds, false);
		else
			sendPRedbToServer(inputPwds, true);
	}

	private void sendPRedbToServer(final String inputPwds, final boolean bRand) {
		// The loading dialog is shown first, so each exit path below dismisses it: the no-network
		// branch, success, a server error and RequestFail.
		final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
		if (!CommonUtil.isNetworkAvailable(this)) {
			if (pLoadingViewDialog != null)
				pLoadingViewDialog.dismiss();
			CommonUtil.showToast(this, "未连接网络, 请检查");
		} else {
			final String myId = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
			final int redpnums = Integer.valueOf(et_redpnums.getText().toString());
			// The amount sent is the total from tv_coins, not the per-packet field, so the server
			// receives the whole sum in both modes.
			final double redcoins = Double.valueOf(tv_coins.getText().toString());
			ChatCallBack.sLukyUrl(myId,pID,redcoins,redpnums,inputPwds,bRand,type,new HttpRequestInterfaces() {
				@Override
				public void RequestScuess(Object object) {
					try {
						if (pLoadingViewDialog != null)
							pLoadingViewDialog.dismiss();

						HashMap hsm = (HashMap) object;
						// On success a local message is stored with the server's sKey and lAddTime
						// and the total as its content. The conversation entry for pID is then
						// created or updated with the same time, and the screen closes.
						if (hsm.get("iRet").toString().equals("0")) {
							long time = Long.parseLong(hsm.get("lAddTime").toString());
						//最上面聊天记录
							PublicSignalChatBean chatMsgEntity = new PublicSignalChatBean();
							chatMsgEntity.setSKey("" + hsm.get("sKey"));
							chatMsgEntity.setSContent(""+redcoins);
							chatMsgEntity.setLAddTime(time);
							chatMsgEntity.setIType(5);
							chatMsgEntity.setSendType(1);
							chatMsgEntity.setChatType(1);
							chatMsgEntity.setLToUserId(myId);
							chatMsgEntity.setPId(pID);
							chatMsgEntity.setLUserId(myId);
							chatMsgEntity.setMisRead(1);
							chatMsgEntity.setRedPacketType(3);
							PublicSignalChatDao.addChat2(chatMsgEntity);
							// The chat list holds one entry per pID. An existing entry is updated
							// in place instead of being added a second time.
							ChatInfoEntity cif = ChatInfosDao.getChatinfo(pID);
							if(cif ==null){
								ChatInfoEntity cf = new ChatInfoEntity();
								cf.setLToUserId(pID);
								cf.setSNickName(sNickName);
								cf.setSHeadImage(sHeadImage);
								cf.setSContent("你：[红包]");
								cf.setLAddTime(time);
								cf.setIType(5);
								cf.setFType(8886);
								ChatInfosDao.addChatinfo2(cf);
							}else{
								cif.setSNickName(sNickName);
								cif.setSHeadImage(sHeadImage);
								cif.setSContent("你：[红包]");
								cif.setLAddTime(time);
								cif.setIType(5);
								cif.setFType(8886);
								ChatInfosDao.updateChatinfo2(cif);
							}
							CommonUtil.showToast(SendRedPackgePSActivity.this, hsm.get("sMsg").toString());
							finish();
						} else {
							// Error code "-19" is routed to payWeChatAuthor with the server
							// message, and every other error just shows that message.
							if("-19".equals(hsm.get("iRet").toString())){
								CommonUtil.payWeChatAuthor(SendRedPackgePSActivity.this,hsm.get("sMsg").toString());
							}else{
								CommonUtil.showToast(SendRedPackgePSActivity.this, hsm.get("sMsg").toString());
							}
						}
					} catch (Exception e) {
						CommonUtil.showLog("exp", e.toString());
						CommonUtil.showToast(SendRedPackgePSActivity.this, "请求失败");
					}
				}
				@Override
				public void RequestFail(String err) {
					if (pLoadingViewDialog != null)
						pLoadingViewDialog.dismiss();
					CommonUtil.showToast(SendRedPackgePSActivity.this, err);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// The two selectors behave as a pair. The chosen one gets the red background and white
		// text, the other gets the plain style, and ctype records the choice as 1 or 2.
		switch (v.getId()) {
			case R.id.tv_coin_select:
				ctype = 1;
				tv_coin_select.setBackgroundResource(R.drawable.psredpackge_left_red);
				tv_coin_select.setTextColor(getResources().getColor(R.color.white));
				tv_zscoin_select.setBackgroundResource(R.drawable.sendredpackge_right_sel);
				tv_zscoin_select.setTextColor(getResources().getColor(R.color.c601C1C1C));
				break;
			case R.id.tv_zscoin_select:
				ctype = 2;
				tv_coin_select.setBackgroundResource(R.drawable.sendredpackge_left_sel);
				tv_coin_select.setTextColor(getResources().getColor(R.color.c601C1C1C));
				tv_zscoin_select.setBackgroundResource(R.drawable.psredpackge_right_red);
				tv_zscoin_select.setTextColor(getResources().getColor(R.color.white));
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only if it still points at this instance. A newer
		// instance created before this one is destroyed stays referenced.
		if (walletSendRedPackgeActivity == this)
			walletSendRedPackgeActivity = null;
	}
}
