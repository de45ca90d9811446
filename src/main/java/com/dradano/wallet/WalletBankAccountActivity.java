/*
 * Lists the user's bank accounts of one kind: private (selectype 0, accountType "01") or public
 * (selectype 1, "02"). The list is fetched from the server on every resume and on each tab tap.
 * Tapping a card row stores its id in sBankCardIDj and opens a bottom popup, then a confirm
 * dialog, then the password view in place of the list. Finished input goes to verifyPayPass, and
 * only a verified password leads to deleteBakncad followed by a refetch. The add button opens a
 * picker over cardItem, whose chosen label is passed to WalletAddBankAccountActivity as
 * "bankType". One shared loadingDialog covers all three server calls.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BankCardInfoBean;
import com.dradano.model.BaseResultBean;
import com.dradano.model.CardBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("HandlerLeak")
public class WalletBankAccountActivity extends BaseActivity implements
		OnClickListener {
	public ScrollView scrollV_show;
	public MyListView lV_banks;
	public ImageButton add_ibtn, doBack;
	public LoadingDialog loadingDialog = null;
	public RelativeLayout mRl_private, mRl_public;// 私人，对公
	public TextView tv_chat, tv_contacts;
	public View view_contacts, view_chat;
	/**
	 * Picker options built by initData: index 0 is the private card label and index 1 the public
	 * account label.
	 */
	public ArrayList<CardBean> cardItem;
	public OptionsPickerView pvCustomOptions;
	/**
	 * mTx holds the picker's last chosen label; sBankCardIDj is the record id of the tapped card,
	 * set by a row click and read by delbanks.
	 */
	public String mTx, sBankCardIDj;
	/**
	 * 0 selects the private tab and any other value the public tab; getbanks turns it into
	 * accountType.
	 */
	public int selectype = 0;
	public OtherUtils utils;
	public PopupWindow mPopupWindow;
	public JSONArray jsonarray;
	public Wallet_PasswordView passwordView;
	public WalletBankAccountAdapter accountAdapter;
	/**
	 * Rows behind the list: cleared at the start of each getbanks call, refilled by setinfo, and
	 * given to the adapter by reference.
	 */
	public ArrayList<BankCardInfoBean.ResultBean> mData;
	/**
	 * Starts as "01" to match the default selectype of 0 before any fetch.
	 */
	public String accountType = "01";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_bankaccount);
		cardItem = new ArrayList<CardBean>();
		mData = new ArrayList<BankCardInfoBean.ResultBean>();
		// initData must run before initUI, because initUI builds the picker from cardItem.
		initData();
		initUI();
		// utils is used only from click handlers, so creating it after initUI is early enough.
		utils = new OtherUtils(this);
	}

	// 选择窗口的数据
	private void initData() {
		CardBean cb = new CardBean("私人银行卡");
		CardBean cb1 = new CardBean("对公账户");
		cardItem.add(cb);
		cardItem.add(cb1);
	}

	// 设置银行卡信息
	private void setinfo(BankCardInfoBean bean) {
		List<BankCardInfoBean.ResultBean> bankInfobeanList = bean.getResult();
		// An empty result hides the list; otherwise a new adapter is built over mData on every
		// fetch instead of reusing the old one.
		if (bankInfobeanList.size() > 0) {
			mData.addAll(bankInfobeanList);
			lV_banks.setVisibility(View.VISIBLE);
			accountAdapter = new WalletBankAccountAdapter(this);
			accountAdapter.setAdd(mData);
			lV_banks.setAdapter(accountAdapter);
		} else {
			lV_banks.setVisibility(View.GONE);
		}
	}

	// 解绑银行卡dialog
	private void deletedialog() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate( R.layout.show_dialog, null);
		TextView tv = (TextView) layout.findViewById(R.id.dialog_text);
		tv.setText("确认解除绑定银行卡");
		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set on the window after show(), so the AlertDialog's own content
		// setup does not replace it.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// Back cannot close the dialog; only its two buttons can.
		dialog.setCancelable(false);
		TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
		btnOK.setText("确认");
		btnOK.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switches to password entry: earlier input is cleared, and the list and
						// add button are hidden until delbanks gets a success callback.
						dialog.cancel();
						passwordView.cleanpsw();
						passwordView.setVisibility(View.VISIBLE);
						scrollV_show.setVisibility(View.GONE);
						add_ibtn.setVisibility(View.GONE);

					}
				});
	}

	// 解绑定银行卡
	public void delbanks() {
		String btype="";
		btype += accountType;
		// loadingDialog is not null here, because this is reached only through yzpsw, which
		// creates it if needed.
		loadingDialog.show();
		MyCallBack.deleteBakncad(sBankCardIDj, new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				LogUtil.e(LogUtil.getTag(), object.toString());
				// The list and add button come back on any success callback, before the response
				// is parsed.
				passwordView.setVisibility(View.GONE);
				scrollV_show.setVisibility(View.VISIBLE);
				add_ibtn.setVisibility(View.VISIBLE);

				BaseResultBean baseBean = JSON.parseObject(object.toString(),
						BaseResultBean.class);
				if (baseBean != null) {
					if ("Success".equals(baseBean.getState())) {
						// The list is fetched again so the unbound card no longer appears.
						getbanks();
						CommonUtil.showToast(WalletBankAccountActivity.this,
								"解除绑定成功！");
					} else {
						CommonUtil.showToast(WalletBankAccountActivity.this,
								baseBean.getMsg());
					}
				}
			}

			@Override
			public void RequestFail(String err) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonUtil.showToast(WalletBankAccountActivity.this, err);
			}
		});
	}

	// 解绑定银行卡删除弹出框
	public void delete() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.del_popu_bottom, null);
		Button btn = (Button) (contentView.findViewById(R.id.btnCameraPic));
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.dismiss();
				deletedialog();
			}
		});
		Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.dismiss();
			}
		});
		// Both popup buttons close it through utils; the first also moves on to the confirm
		// dialog.
		mPopupWindow = utils.show(contentView, contentView, this);

	}

	// 输入密码
	private void finishpsw() {
		passwordView
				.setOnFinishInput(new OnPasswordInputFinish() {
					@Override
					public void inputFinish() {
						String inputPwd = passwordView.getStrPassword();
						// Runs when the password view reports that input is complete, so
						// verification starts without a separate button.
						yzpsw(inputPwd); // 验证密码
					}
				});
	}

	// 验证密码
	private void yzpsw(String psw) {
		// The dialog is created once and reused; it shows while the password is verified.
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(WalletBankAccountActivity.this,
					3, "操作中，请稍后...");
		}
		loadingDialog.show();
		MyCallBack.verifyPayPass(new UserLoginInfoCACHE(getApplicationContext())
				.getAccount(), psw, new HttpRequestInterfaces() {

			@SuppressWarnings("rawtypes")
			@Override
			public void RequestScuess(Object object) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// A cast failure or a missing key in the map is caught and only printed; the
				// password view stays visible and no message is shown.
				try {
					HashMap map = (HashMap) object;
					if (map.get("iRet").toString().equals("0")) {
						// Boolean.valueOf returns true only for "true" in any case, so a value
						// such as "1" counts as false and goes to TTDCommonUtil.deletedialog.
						boolean state = Boolean.valueOf(map.get("bState")
								.toString());
						if (state) {
							delbanks();// 解除绑定银行卡
						} else {
							TTDCommonUtil.deletedialog(
									WalletBankAccountActivity.this,
									passwordView);
						}
					} else {
						CommonUtil.showToast(WalletBankAccountActivity.this,map.get("err").toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void RequestFail(String err) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonUtil.showToast(WalletBankAccountActivity.this, err);
			}
		});
	}

	// 获取银行卡
	private void getbanks() {
		// Old rows are dropped before the request, so a failed or non-Success reply leaves mData
		// empty.
		mData.clear();
		// Tab index to request type: 0 gives "01" and any other value gives "02".
		if (selectype == 0) {
			accountType = "01";
		} else {
			accountType = "02";
		}
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(WalletBankAccountActivity.this,
					3, "操作中，请稍后...");
		}
		loadingDialog.show();
		// Sends the cached account and accountType together with the fixed arguments 1, 0 and 100.
		MyCallBack.getBankCardList(
				new UserLoginInfoCACHE(getApplicationContext()).getAccount(), 1,
				0, 100, accountType, new HttpRequestInterfaces() {
					@Override
					public void RequestScuess(Object object) {
						LogUtil.e(LogUtil.getTag(), object.toString());
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						BankCardInfoBean baseBean = JSON.parseObject(object.toString(), BankCardInfoBean.class);
						if (baseBean != null) {
							if ("Success".equals(baseBean.getState())) {
								setinfo(baseBean);
							} else {
								// The list is hidden on a non-Success state; mData was already
								// cleared above.
								lV_banks.setVisibility(View.GONE);
								CommonUtil.showToast(
										WalletBankAccountActivity.this,
										baseBean.getMsg());
							}
						}
					}
					@Override
					public void RequestFail(String err) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						CommonUtil.showToast(WalletBankAccountActivity.this, err);
					}
				});
	}

	private void initUI() {
		add_ibtn = (ImageButton) $(R.id.ib_add);
		lV_banks = (MyListView) $(R.id.lV_banks);
		passwordView = (Wallet_PasswordView) $(R.id.passwordView);
		scrollV_show = (ScrollView) $(R.id.scrollV_show);
		doBack = (ImageButton) $(R.id.ib_back);
		mRl_private = (RelativeLayout) $(R.id.rl_private);
		mRl_public = (RelativeLayout) $(R.id.rl_public);
		tv_chat = (TextView) $(R.id.tv_chat);
		view_chat = $(R.id.view_chat);
		tv_contacts = (TextView) $(R.id.tv_contacts);
		view_contacts = $(R.id.view_contacts);
		// The password listener and the picker are each set up once, here, and reused for every
		// unbind and add.
		finishpsw();
		showBankDialog();
		doBack.setOnClickListener(this);
		add_ibtn.setOnClickListener(this);
		mRl_private.setOnClickListener(this);
		mRl_public.setOnClickListener(this);
	}

	// 添加银行卡
	private void showBankDialog() {
		pvCustomOptions = new OptionsPickerView.Builder(this,
				new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3, View v) {
						// options1 indexes cardItem, so 0 yields the private label and 1 the
						// public label.
						mTx = cardItem.get(options1).getPickerViewText();
					}
				}).setLayoutRes(R.layout.pickerview_custom_options,
				new CustomListener() {
					@Override
					public void customLayout(View v) {
						final Button btSure = (Button) v
								.findViewById(R.id.bt_bank);
						btSure.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData runs first so the select listener can store mTx
								// before it is put into the bundle.
								pvCustomOptions.returnData();
								pvCustomOptions.dismiss();
								Bundle bn = new Bundle();
								bn.putString("bankType", mTx);
								readyGo(WalletAddBankAccountActivity.class, bn);
							}
						});
					}
				}).isDialog(true).build();
		pvCustomOptions.setPicker(cardItem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back: // 返回
			finish();
			break;
		case R.id.rl_private: // 私人
			// selectype must be set before getbanks reads it; setdata only restyles the tabs.
			selectype = 0;
			setdata(0);
			getbanks();
			break;
		case R.id.rl_public:
			selectype = 1;
			setdata(1);
			getbanks();
			break;
		case R.id.ib_add:
			pvCustomOptions.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetching on every resume covers both the first start and the return from the add
		// screen.
		getbanks();
	}

	private void setdata(int data) {
		// The selected tab shows its underline and takes the first color; the other tab hides its
		// underline and takes the second.
		if (data == 0) {
			view_chat.setVisibility(View.VISIBLE);
			view_contacts.setVisibility(View.GONE);
			tv_chat.setTextColor(Color.parseColor("#FF4848"));
			tv_contacts.setTextColor(Color.parseColor("#661C1C1C"));
		} else {
			view_chat.setVisibility(View.GONE);
			view_contacts.setVisibility(View.VISIBLE);
			tv_chat.setTextColor(Color.parseColor("#661C1C1C"));
			tv_contacts.setTextColor(Color.parseColor("#FF4848"));
		}
	}

	/**
	 * Renders each account as a card and starts the unbind flow through the activity's fields when
	 * a row is tapped. setAdd keeps the list it is given rather than a copy, so later changes to
	 * mData appear here.
	 */
	public class WalletBankAccountAdapter extends BaseAdapter {
		public Context context;
		public List<BankCardInfoBean.ResultBean> mList;
		/**
		 * Overwritten in every getView call; after a pass it holds the masked tail of the last row
		 * drawn.
		 */
		public String mSBankCardID;

		public WalletBankAccountAdapter(Context context) {
			this.context = context;
		}

		public void setAdd(List<BankCardInfoBean.ResultBean> mList) {
			this.mList = mList;
		}

		public List<BankCardInfoBean.ResultBean> getList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns an empty string instead of a row when no list has been set.
			return mList != null ? mList.get(position) : "";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row view gets a holder stored as its tag; a recycled one reuses it, so
			// findViewById runs only once per view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.wallet_bank_account_adapter, null);
				holder.tV_bangkname = (TextView) convertView.findViewById(R.id.tV_bangkname);
				holder.tV_name = (TextView) convertView.findViewById(R.id.tV_name);
				holder.tV_banknum = (TextView) convertView.findViewById(R.id.tV_banknum);
				holder.rl_bankclick = (RelativeLayout) convertView.findViewById(R.id.rl_bankclick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Cycles four backgrounds: position 0 gives 1 (first drawable), 2 gives 3, 3 gives 0
			// (fourth), and 4 wraps back to 1.
			int position3 = (position + 1) % 4;
			if (position3 == 1) {
				holder.rl_bankclick.setBackgroundResource(R.drawable.wallet_f66767);
			} else if (position3 == 2) {
				holder.rl_bankclick.setBackgroundResource(R.drawable.wallet_ffb965);
			} else if (position3 == 3) {
				holder.rl_bankclick.setBackgroundResource(R.drawable.wallet_5fc9cf);
			} else if (position3 == 0) {
				holder.rl_bankclick.setBackgroundResource(R.drawable.wallet_6ab3e6);
			}
			final BankCardInfoBean.ResultBean bankInfobean = mList.get(position);
			mSBankCardID = bankInfobean.getBankCardID();
			String sOwnedBank = bankInfobean.getOwnedBank();
			holder.tV_bangkname.setText(sOwnedBank);
			// Ids longer than three characters keep their last four, e.g. "123456789" becomes
			// "6789"; shorter ids are shown in full after the mask.
			if (mSBankCardID.length() > 3) {
				mSBankCardID = mSBankCardID.substring(mSBankCardID.length() - 4,
						mSBankCardID.length());
			} else {
				mSBankCardID = bankInfobean.getBankCardID();
			}
			holder.tV_banknum.setText("**** **** **** " + mSBankCardID);
			// The second text is set only when getExpired is non-empty.
			if (!TextUtils.isEmpty(bankInfobean.getExpired())) {
				holder.tV_name.setText(bankInfobean.getExpired());
			}
			holder.rl_bankclick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the record id, not the card number, which delete's popup flow later
					// sends through delbanks.
					sBankCardIDj = bankInfobean.getId();// 解除绑定银行卡id
					delete();
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's views so getView does not look them up again.
		 */
		public class ViewHolder {
			public TextView tV_bangkname, tV_name, tV_banknum;
			public RelativeLayout rl_bankclick;
		}
	}
}
