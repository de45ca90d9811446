/*
 * Lets the user create a new delivery address or edit an existing one, chosen by the "title"
 * extra: "add" starts with empty fields, and any other value fills them from the extras. The
 * region label and the free-text detail are kept apart on screen and joined back into one
 * detailAddress string on save. Tapping the region row opens a province picker, and a non-empty
 * mAdr extra delivered through onNewIntent replaces the region label. Saving checks the fields,
 * then posts either an add or an update request through the shared Volley queue and shows the
 * server's result text as a toast.
 */
package com.dradano;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.network.CustomRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.UISwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private ClearEditText mEtShiper;
	private ClearEditText mEtShiperPhone;
	private EditText mEtDetailAdr;
	private TextView mTvCurrentLocation; // 所在地区
	private UISwitchButton mSwitchBtn;
	private Button saveBtn;

	/**
	 * Server id of the address being edited; it stays 0 in add mode and is sent only by the update
	 * request.
	 */
	private long lAddressId = 0;
	/**
	 * Mode read from the intent; onCreate and saveAdr both compare it with "add" to choose between
	 * creating and updating.
	 */
	private String title = "";
	/**
	 * Read from the login cache in onCreate and sent as userId with both requests.
	 */
	private String sUserId = "";
	private String sConsignee = "";
	private String sMobile = "";
	/**
	 * Remark is never edited on this screen: when editing it is passed through from the extras,
	 * and when adding it stays empty.
	 */
	private String sRemark = "";
	/**
	 * Full address as stored, before onCreate splits it into region and detail parts.
	 */
	private String sDetailedAddress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_address);
		initUIView();

		UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		sUserId = userLoginInfoCACHE.getUserId();

		// Extras are read without a null check, so this screen must be started with at least the
		// title extra.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		if ("add".equals(title)) {
			((TextView) $(R.id.mTvTitleBar)).setText("添加新地址");
		} else {
			((TextView) $(R.id.mTvTitleBar)).setText("编辑地址");
			// In edit mode every listed extra is read; setSelection below uses the lengths of the
			// consignee and mobile strings, so those two must be present.
			lAddressId = bundle.getLong("AddressId");
			sConsignee = bundle.getString("Consignee");
			sMobile = bundle.getString("Mobile");
			sRemark = bundle.getString("Remark");
			sDetailedAddress = bundle.getString("DetailedAddress");

			mEtShiper.setText(sConsignee);
			// Puts the cursor at the end of the prefilled text.
			mEtShiper.setSelection(sConsignee.length());
			mEtShiperPhone.setText(sMobile);
			mEtShiperPhone.setSelection(sMobile.length());

			// Splits the stored address at the last occurrence of the first marker found, checked
			// in the order 区, 县, 他. For example "A区B路" gives region "A区" and detail "B路". With no
			// marker both parts stay empty and both fields are blank.
			String sNewAdr = "";
			String sNewDetailAdr = "";
			if (sDetailedAddress.contains("区")) {
				sNewAdr = sDetailedAddress.substring(0,
						sDetailedAddress.lastIndexOf("区") + 1);
				sNewDetailAdr = sDetailedAddress.substring(sNewAdr.length(),
						sDetailedAddress.length());
			} else if (sDetailedAddress.contains("县")) {
				sNewAdr = sDetailedAddress.substring(0,
						sDetailedAddress.lastIndexOf("县") + 1);
				sNewDetailAdr = sDetailedAddress.substring(sNewAdr.length(),
						sDetailedAddress.length());
			} else if (sDetailedAddress.contains("他")) {
				sNewAdr = sDetailedAddress.substring(0,
						sDetailedAddress.lastIndexOf("他") + 1);
				sNewDetailAdr = sDetailedAddress.substring(sNewAdr.length(),
						sDetailedAddress.length());
			}

			mTvCurrentLocation.setText(sNewAdr);
			mEtDetailAdr.setText(sNewDetailAdr);
		}
	}

	/**
	 * Binds the views and routes the save button and the region row to onClick; onCreate runs it
	 * before filling the fields.
	 */
	private void initUIView() {
		saveBtn = (Button) $(R.id.saveBtn);
		saveBtn.setVisibility(View.VISIBLE);
		mEtShiper = (ClearEditText) $(R.id.mEtShiper);
		mEtShiperPhone = (ClearEditText) $(R.id.mEtShiperPhone);
		mEtDetailAdr = (EditText) $(R.id.mEtDetailAdr);
		mTvCurrentLocation = (TextView) $(R.id.mTvCurrentLocation);
		mSwitchBtn = (UISwitchButton) $(R.id.mSwitchBtn);

		saveBtn.setOnClickListener(this);
		$(R.id.mRCurrentLocation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mRCurrentLocation: // 所在地区
			// The region label changes only when onNewIntent later delivers an mAdr extra.
			readyGo(MySelectProvinceActivity.class);
			break;

		case R.id.saveBtn:
			saveAdr();
			break;
		}
	}

	/**
	 * 保存地址
	 */
	private void saveAdr() {

		String shiper = mEtShiper.getText().toString().trim();
		String shiperPhone = mEtShiperPhone.getText().toString().trim();
		String shipCurrentLocation = mTvCurrentLocation.getText().toString()
				.trim();
		String shipDetailAdr = mEtDetailAdr.getText().toString().trim();

		// Spaces inside the region text are removed before it is joined with the detail, so "A省
		// B区" is saved as "A省B区".
		shipCurrentLocation = shipCurrentLocation.replace(" ", "");
		// Checks run in order and stop at the first failure, each showing one toast; an apostrophe
		// in the detail text is rejected.
		if (TextUtils.isEmpty(shiper)) {
			CommonUtil.showToast(this, "请填写收货人");
		} else if (TextUtils.isEmpty(shiperPhone)) {
			CommonUtil.showToast(this, "请填写联系电话");
		} else if (TextUtils.isEmpty(shipCurrentLocation)) {
			CommonUtil.showToast(this, "请选择所在地区");
		} else if (shipDetailAdr.contains("'")) {
			CommonUtil.showToast(this, "请输入正确的地址");
		} else {
			// No separator is inserted, so the split in onCreate can recover the two parts only
			// when the region ends with one of its marker characters.
			String detailAdr = shipCurrentLocation + shipDetailAdr;

			if (title.equals("add")) {
				addNewAdr(shiper, shiperPhone, detailAdr);
			} else {
				editOldAdr(shiper, shiperPhone, detailAdr);
			}

		}

	}

	/**
	 * 添加新地址
	 */
	private void addNewAdr(String shiper, String shiperPhone, String detailAdr) {
		// The loading dialog is shown before the connectivity check, so each path below (offline,
		// success and error) dismisses it.
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		if (!CommonUtil.isNetworkAvailable(this)) {
			CommonUtil.showToast(this, "未连接网络, 请检查");
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
		} else {
			// Form values are sent as POST parameters; remark comes from the field, not from the
			// form.
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", sUserId);// 用户Id
			mParams.put("receiver", shiper);// 收货人
			mParams.put("phone", shiperPhone);// 收货人电话
			mParams.put("detailAddress", detailAdr);// 收货地址
			mParams.put("remark", sRemark);// 备注

			// Volley delivers both listeners on the main thread, so they can touch the UI
			// directly.
			CustomRequest request = new CustomRequest(this,
					com.android.volley.Request.Method.POST,
					Constant.sAddUserAddressUrl, mParams,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonObject) {
							try {
								if (loadingViewDialog != null) {
									loadingViewDialog.dismiss();
								}
								// 得到服务器返回的状态
								String state = jsonObject.getString("state");
								// The result text is shown whatever the state; a missing state or
								// result key throws and is only logged.
								String result = jsonObject.getString("result");

								if (state.equals("0")) {
									CommonUtil.showToast(
											getApplicationContext(), result);
								} else {
									CommonUtil.showToast(
											getApplicationContext(), result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil.showToast(getApplicationContext(),
									"请求失败");
						}
					});

			ApplicationManage.getInstance().addToRequestQueue(request);
		}
	}

	/**
	 * 更新(修改)地址
	 */
	private void editOldAdr(String shiper, String shiperPhone, String detailAdr) {
		// Same flow as addNewAdr but against the update URL, with addressId identifying the record
		// to change.
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();

		if (!CommonUtil.isNetworkAvailable(this)) {
			CommonUtil.showToast(this, "未连接网络, 请检查");
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
		} else {

			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("userId", sUserId);// 用户ID
			// Carries the id read from the extras in onCreate; getLong gives 0 when that extra is
			// absent.
			mParams.put("addressId", String.valueOf(lAddressId));// 地址ID
			mParams.put("receiver", shiper);// 收货人
			mParams.put("phone", shiperPhone);// 收货人电话
			mParams.put("detailAddress", detailAdr);// 收货地址
			mParams.put("remark", sRemark);// 备注

			CustomRequest request = new CustomRequest(this,
					com.android.volley.Request.Method.POST,
					Constant.sUpdateUserAddressUrl, mParams,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonObject) {
							try {
								if (loadingViewDialog != null) {
									loadingViewDialog.dismiss();
								}
								// 得到服务器返回的状态
								String state = jsonObject.getString("state");
								String result = jsonObject.getString("result");

								if (state.equals("0")) {
									CommonUtil.showToast(
											AddNewAddressActivity.this, result);
								} else {
									CommonUtil.showToast(
											AddNewAddressActivity.this, result);

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil.showToast(getApplicationContext(),
									"请求失败");
						}
					});

			ApplicationManage.getInstance().addToRequestQueue(request);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Called with a new intent while this activity already exists; a null or empty mAdr leaves
		// the current region label unchanged.
		String mAdr = intent.getExtras().getString("mAdr");
		if (!"".equals(mAdr) && mAdr != null) {
			mTvCurrentLocation.setText(mAdr);
		}
	}

}
