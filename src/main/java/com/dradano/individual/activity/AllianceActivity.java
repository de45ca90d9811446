/*
 * Runs a multi-step merchant application form and passes its data on only after a server round
 * trip succeeds. Pressing next first checks the shop name on the server, then validates the form
 * locally, then confirms the SMS code with sendcode(true, …); only an iRet of "0" fills
 * allianceBean and opens the next screen. The SMS code comes from a separate chain: phone check,
 * then an image-code popup, then codeResult, then sendcode(false, code), which starts a 60-second
 * countdown. Photos go from the picker to the crop screen, then to the OSS upload, and finally to
 * mHandler. mSelectedType is set when a photo slot is tapped and read again when the asynchronous
 * upload reports back.
 */
package com.dradano.individual.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.JoinListBean;
import com.dradano.individual.adapter.ShopPhotoAdapter;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.location.CityLocationUtils;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.CountDownUtils;
import com.dradano.utils.DataCallback;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.wallet.Personal_LocationActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.XPermissionUtils;
import com.dradano.widget.selectaddress.ChooseProvinceAdrActivity;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Form for applying as an alliance merchant. It collects the region, shop name, a wallet phone
 * with SMS code, the address with coordinates, one storefront photo and two or three interior
 * photos, then hands an AllianceBean to AllianceThreeActivity.
 */
public class AllianceActivity extends BaseActivity implements View.OnClickListener,
		GetCodePopupWindow.codeResult, ShopPhotoAdapter.OnPhotoClickListener, ShopPhotoAdapter.OnDeleteClickListener{
	/**
	 * Type values the photo adapters pass back through onPhotoClick and onDeleteClick. They are
	 * also kept in mSelectedType so a finished upload knows which list it belongs to.
	 */
	public static final int TYPE_SHOP = 1;
	public static final int TYPE_INNER = 2;
	public static final int SHOP_MAX_NUM = 1;
	public static final int INNER_MAX_NUM = 3;
	/**
	 * These lists hold the OSS URLs of uploaded photos rather than local paths. They are handed to
	 * the adapters and later to allianceBean, and validation requires one shop photo and at least
	 * two inner photos.
	 */
	public ArrayList<String> mShopUrlList;
	public ArrayList<String> mInnerUrlList;
	public MyGridView mGvPhoto;
	public MyGridView mGvInner;
	public ShopPhotoAdapter mShopAdapter;
	public ShopPhotoAdapter mInnerAdapter;
	/**
	 * Directory where cropPhoto writes its timestamped PNG output files.
	 */
	public String mStorePhotoPath;
	/**
	 * Mirrors the show-nearby toggle. true pairs with isshownear 1 and false pairs with 0, and
	 * onClick flips both together.
	 */
	public boolean ishow = true;
	public LoadingViewDialog mDialog;
	public ArrayList<String> mResult;
	public String mSRegisterPhone;
	public GetCodePopupWindow getCodePopupWindow;
	public TextView et_shopaddress;
	public TextView tv_showaddress;
	public TextView tv_islocation;
	public static final int PICK_PHOTO = 11;
	/**
	 * Comes from the "self_type" extra and defaults to TYPE_SHOP. It is sent unchanged as the
	 * bean's sOpenManType.
	 */
	public int mType;
	/**
	 * When this is 1001, onCreate reads mListBean and sendcode copies its fields into the bean.
	 * Both places test the same value, so mListBean is never read otherwise.
	 */
	public int mTag;
	public JoinListBean.ListBean mListBean;
	public RelativeLayout rl_shopaddress;
	public EditText et_phone;
	public Button checkcodeBtn;
	public EditText et_yanzhengma;
	public RelativeLayout rl_DeputyDistrictBelongs;
	public TextView tV_DeputyDistrictBelongs;
	public EditText et_name;
	public AllianceActivity mActivity;
	public Activity mContext;
	public TextView title;
	public ImageView iV_checkd;
	public ImageView cB_agree;
	/**
	 * Agreement toggle. It starts as true, and shopNameIsExist blocks submission while it is
	 * false.
	 */
	public boolean isagree = true;
	public AMapLocationClient mLocationClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Province/city prefix taken from a location result. It stays empty until one arrives, and an
	 * empty value blocks submission.
	 */
	public String provinceandcity = "";
	public String address = "";
	public File mCropPhotoFile;
	public int mWidth;
	public String[] types;
	public UserLoginInfoCACHE userLoginInfoCACHE;
	public String mUploadPhotoPath;
	public RelativeLayout rl_selecttype;
	/**
	 * Assigned only once validation reaches the photo checks in shopNameIsExist, and then appended
	 * to provinceandcity in the bean's address.
	 */
	public String fAddresss;
	public AllianceBean allianceBean = new AllianceBean();

	/**
	 * Written in onPhotoClick and read later by the upload callback and MyHandler. The slot type
	 * must therefore stay the same until the upload result is handled.
	 */
	public int mSelectedType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alliance);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras, mType and mTag keep their defaults, 0 for both, and mListBean stays
			// null.
			mType = bundle.getInt("self_type", TYPE_SHOP);
			mTag = bundle.getInt("tag", 0);
			if (mTag == 1001) {
				mListBean = (JoinListBean.ListBean) bundle.getSerializable("bean");
			}
		}
		mActivity = this;
		mContext = this;
		getCodePopupWindow = new GetCodePopupWindow(this);
		getCodePopupWindow.setCodeResult(this);
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		mShopUrlList = new ArrayList<>();
		mInnerUrlList = new ArrayList<>();
		// The SD card directory for cropped photos is resolved once here, before any crop can
		// start.
		mStorePhotoPath = CommonUtil.getSDCardDir("UPOPEN");
		// The screen width is cached here for sizing the delete confirmation dialog.
		mWidth = getWindowManager().getDefaultDisplay().getWidth();
		initView();
		// Because the broadcast permission is passed here, only senders holding
		// TTDBroadcastAction.PERMISSION can update the region. onDestroy unregisters this
		// receiver.
		registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE_ADDRESS"), TTDBroadcastAction.PERMISSION, null);
		// 百度AI 鉴权
		initAccessToken();
	}

	/**
	 * Both callbacks are empty, so a failed OCR token request goes unnoticed and nothing here
	 * waits for the token.
	 */
	private void initAccessToken() {
		OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
			@Override
			public void onResult(AccessToken accessToken) {

			}

			@Override
			public void onError(OCRError ocrError) {

			}
		}, getApplicationContext());
	}

	private void initView() {
		et_phone = (EditText) $(R.id.et_phone);
		checkcodeBtn = (Button) $(R.id.checkcodeBtn);
		rl_DeputyDistrictBelongs = (RelativeLayout) $(R.id.rl_DeputyDistrictBelongs);
		tV_DeputyDistrictBelongs = (TextView) $(R.id.tV_DeputyDistrictBelongs);
		rl_selecttype = (RelativeLayout) $(R.id.rl_selecttype);
		rl_DeputyDistrictBelongs = (RelativeLayout) $(R.id.rl_DeputyDistrictBelongs);
		et_yanzhengma = (EditText) $(R.id.et_yanzhengma);
		et_name = (EditText) $(R.id.et_name);
		title = (TextView) $(R.id.title_alliance_tv);
		rl_shopaddress = (RelativeLayout) $(R.id.rl_shopaddress);
		tv_islocation = (TextView) $(R.id.tv_islocation);
		tv_showaddress = (TextView) $(R.id.tv_showaddress);
		et_shopaddress = (TextView) $(R.id.et_shopaddress);
		// Watches address edits to show or hide the relocate hint. See mTextWatcher.
		et_shopaddress.addTextChangedListener(mTextWatcher);
		title.setText("我要成为联盟商家");
		iV_checkd = (ImageView) $(R.id.iV_checkd);
		cB_agree = (ImageView) $(R.id.cB_agree);
		$(R.id.back_iv).setOnClickListener(this);
		$(R.id.bt_xia).setOnClickListener(this);
		et_phone.setOnClickListener(this);
		checkcodeBtn.setOnClickListener(this);
		rl_DeputyDistrictBelongs.setOnClickListener(this);
		rl_selecttype.setOnClickListener(this);
		rl_shopaddress.setOnClickListener(this);
		iV_checkd.setOnClickListener(this);
		cB_agree.setOnClickListener(this);

		mGvPhoto = (MyGridView) $(R.id.gridView_photo);
		mGvInner = (MyGridView) $(R.id.gridView_inner);

		mShopAdapter = new ShopPhotoAdapter(this);
		// Each grid gets its own adapter instance over its own list. The activity is both the
		// photo-click and delete listener for both, and the type argument tells the two grids
		// apart.
		mShopAdapter.addData(mShopUrlList , 1, SHOP_MAX_NUM, false);
		mShopAdapter.setOnPhotoClickListener(this);
		mShopAdapter.setOnDeleteClickListener(this);
		mGvPhoto.setAdapter(mShopAdapter);

		mInnerAdapter = new ShopPhotoAdapter(this);
		mInnerAdapter.addData(mInnerUrlList , 3, TYPE_INNER, false);
		mInnerAdapter.setOnPhotoClickListener(this);
		mInnerAdapter.setOnDeleteClickListener(this);
		mGvInner.setAdapter(mInnerAdapter);
	}

	//把用户输入的数据放入类中存储
	private void setAllianceBeanData(){
		// Copies the current view contents into allianceBean. The coin type and discount are sent
		// as -1, and the shop type and customer service phone as empty strings. It runs twice per
		// submit: once right after sendcode(true) is issued, and again inside its success
		// callback. The values sent onward are therefore those on screen when the server replies.
		allianceBean.setsCity(tV_DeputyDistrictBelongs.getText().toString());
		allianceBean.setsShopName(et_name.getText().toString());
		allianceBean.setsMobile(et_phone.getText().toString());
		allianceBean.setsPhoneCode(et_yanzhengma.getText().toString());
		allianceBean.setsAddress(provinceandcity + fAddresss);
		// Longitude goes to iX and latitude to iY as strings. With no location fix both read
		// "0.0".
		allianceBean.setiX(getlongituded+"");
		allianceBean.setiY(getlatituded+"");
		allianceBean.setiCoinType(-1);
		allianceBean.setsShopType("");
		allianceBean.setiDiscount(-1);
		LogUtil.e(LogUtil.getTag(), "type------->"+mType);
		allianceBean.setsOpenManType(mType);
		allianceBean.setsCustomerServiceMobile("");
		allianceBean.setsShopFrontPhoto(mShopUrlList);
		allianceBean.setsInerPhoto(mInnerUrlList);
		allianceBean.setiShowNearby(isshownear);
	}

	///验证码验证通过进行跳转
	private void sendcode(Boolean flag,String sCode) {
		// flag true checks the typed SMS code and, on success, moves to the next screen. flag
		// false asks the server to send a new SMS code and passes the image code sCode with it.
		// Both branches first repeat the empty-phone and phone-format checks.
		final String phone = et_phone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			CommonUtil.showCustomToast(this, "请输入手机号");
		} else {
			boolean isphone = CommonUtil.isVerification(phone, "phone");
			if (!isphone) {
				CommonUtil.showCustomToast(this, "请输入正确的手机号");
			} else {
				if(flag){
					final LoadingViewDialog loadingViewDialog = showNetWorkTips();
					MyCallBack.getCode(phone, et_yanzhengma.getText().toString(),new com.dradano.bc.interfaces.HttpRequestInterfaces() {
						@Override
						public void RequestScuess(Object mBJson) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							HashMap<String, Object> mHashMap = (HashMap<String, Object>) mBJson;
							// Success is tested by comparing the string form of iRet with "0". Any
							// other value shows the server's sMsg.
							if ("0".equals(mHashMap.get("iRet").toString())) {
								setAllianceBeanData();
								Bundle bundle = new Bundle();
								// Only mTag 1001 adds the platform, business, user, shop type,
								// company and verify code taken from the passed-in list item.
								if (mTag == 1001) {
									allianceBean.setTag(mTag);
									allianceBean.setPlatformId(mListBean.getSPrimaryKey());
									allianceBean.setsBusiness(mListBean.getSBusiness());
									allianceBean.setUserName(mListBean.getLUserName());
									allianceBean.setsShopType(mListBean.getSShopType());
									allianceBean.setsCompanyName(mListBean.getSCompanyName());
									allianceBean.setVerifyCode(et_yanzhengma.getText().toString());
								}
								bundle.putSerializable("allianceBean",allianceBean);
								readyGo(AllianceThreeActivity.class, bundle);
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							} else {
								CommonUtil.showCustomToast(AllianceActivity.this, mHashMap.get("sMsg").toString());
							}
						}

						@Override
						public void RequestFail(String err) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil.showToast(AllianceActivity.this, err);
						}
					});
				}else{
					final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
					LoginAndRegisterCallBack.getVerifyCodeV2(phone, sCode,13, new com.dradano.bc.interfaces.HttpRequestInterfaces() {
						@Override
						public void RequestScuess(Object mBJson) {
							if(loadingDialog!=null){
								loadingDialog.dismiss();
							}
							HashMap<String, Object> mHashMap = (HashMap<String, Object>) mBJson;
							if ("0".equals(mHashMap.get("iRet").toString())) {
								getCodePopupWindow.dismiss();
								// A new countdown runs 60000 ms in 1000 ms ticks on checkcodeBtn,
								// which is 60 ticks. It is kept in a field so onDestroy can cancel
								// it.
								countDownUtils = new CountDownUtils(60000, 1000,checkcodeBtn,AllianceActivity.this);
								countDownUtils.start();
							}else{
								CommonUtil.showToast(AllianceActivity.this, mHashMap.get("sMsg").toString());
							}
						}

						@Override
						public void RequestFail(String err) {
							if(loadingDialog!=null){
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(AllianceActivity.this, err);
						}
					});
				}
			}
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_iv:
				finish();
				break;
			case R.id.bt_xia:
				nextVaerify();
				break;
			case R.id.cB_agree:
				// The image is set from the old value before the flag flips. Tapping while true
				// shows the unselected image and leaves isagree false.
				if(isagree){
					cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
				}else{
					cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
				}
				isagree = !isagree;
				break;
			case R.id.iV_checkd:
				// While ishow is true, a tap sets isshownear to 0 and the unselected image; the
				// next tap restores 1.
				if(ishow){
					isshownear = 0;
					iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_nor);
				}else{
					isshownear = 1;
					iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_sel);
				}
				ishow = !ishow;

				break;
			case R.id.rl_shopaddress:
				// Type 2 asks for location permission and then opens the address picker. The
				// no-argument overload asks for write permission and opens the region picker.
				setRequestPermission(2);
				break;
			case R.id.rl_DeputyDistrictBelongs:
				setRequestPermission();
				break;
			case R.id.checkcodeBtn:
				verifyPhoneNum();
				break;
		}
	}

	//验证电话号码
	private void verifyPhoneNum(){
		// The trimmed number is kept in mSRegisterPhone because getImgCode sends that field rather
		// than rereading the view. Empty input, bad format and no network each stop the flow
		// before any request.
		mSRegisterPhone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(mSRegisterPhone)) {
			CommonUtil.showCustomToast(mContext,"请输入结算钱包手机号");
			return;
		}
		if(!CommonUtil.isVerification(mSRegisterPhone,"phone")){
			CommonUtil.showCustomToast(mContext,"手机号格式不正确");
			return;
		}
		if(!CommonUtil.isNetworkAvailable(mContext)){
			CommonUtil.showToast(mContext,"当前网络不可用");
			return ;
		}

		MyCallBack.verifyPhoneNumber(mSRegisterPhone, new com.dradano.bc.interfaces.HttpRequestInterfaces() {

			@Override
			public void RequestScuess(Object mBJson) {
				HashMap<String, Object> mHashMap = (HashMap<String, Object>) mBJson;
				// Only an iRet of "-9" opens the image-code popup. Every other value is shown as
				// an unregistered-number toast.
				if("-9".equals(mHashMap.get("iRet").toString())){
					getImgCode(1);
				}else{
					CommonUtil.showCustomToast(mContext,"手机号码未注册");
				}
			}

			@Override
			public void RequestFail(String err) {
				CommonUtil.showToast(mContext,err);
			}
		});
	}

	/**
	 * type 1 opens the popup with the returned bitmap. Any other type, which codeRefresh sends as
	 * 2, swaps the image in a popup that is already open. Failures only show a toast.
	 */
	private void getImgCode(final int type) {
		LoginAndRegisterCallBack.getImgCode(mSRegisterPhone, new com.dradano.bc.interfaces.HttpRequestInterfaces() {

			@Override
			public void RequestScuess(Object mBJson) {
				if(type == 1){
					getCodePopupWindow.showCodePopupWindow((Bitmap) mBJson);
				}else {
					getCodePopupWindow.setImg((Bitmap) mBJson);
				}
			}

			@Override
			public void RequestFail(String err) {
				CommonUtil.showToast(mContext,err);
			}
		});
	}

	private void setRequestPermission() {
		// 权限申请
		XPermissionUtils.requestPermissions(this, 0, Constant.pWRITE, new XPermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				// The picker opens only if CityLocationUtils reports a non-zero path and its
				// cached ttdCityLocation.txt has text. Otherwise a toast is shown and the region
				// list download is restarted.
				if(CityLocationUtils.getInstance().getPathLocantion() != 0 &&
						!TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))){
					DeputyDistrictBelongs();
				}else {
					// 获取位置失败
					CommonUtil.showToast(AllianceActivity.this, "获取位置失败，数据异常!");
					// 下载地区列表
					CityLocationUtils.getInstance().downloadChina(true);
				}
			}

			@Override
			public void onPermissionDenied() {
				// 提示跳转到设置
				DialogUtil.showAlertDialog(AllianceActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
					@Override
					public void onstartActivityForResult(Intent intent) {
						// onActivityResult turns 125 into setRequestPermission(), retrying the
						// region picker.
						startActivityForResult(intent, 125);
					}
				});
			}
		});
	}

	/**
	 * 商家所在地区
	 */
	private void DeputyDistrictBelongs() {
		// Started without a request code. tV_DeputyDistrictBelongs is filled only by
		// toupdateRecevier.
		readyGo(ChooseProvinceAdrActivity.class);
	}

	/**
	 * The trimmed name, even an empty one, goes to the server check first. All local validation
	 * runs only in that request's success callback.
	 */
	private void nextVaerify() {
        String shopName = et_name.getText().toString().trim();
        shopNameIsExist(shopName);
	}

	private void shopNameIsExist(final String shopName){
		// 验证店铺名
		PayCallBack.shopNameIsVerify(shopName, new com.dradano.bc.interfaces.HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object mBJson) {
				HashMap<String, Object> hsm = (HashMap<String, Object>) mBJson;
				// A "state" other than "0" shows the server msg and ends the submit before any
				// local checks.
				if(!"0".equals(hsm.get("state").toString())){
					CommonUtil.showCustomToast(getApplicationContext(),hsm.get("msg").toString());
					return ;
				}
				// Checks run in a fixed order and stop at the first failure. The order is region,
				// name empty, name characters, name length, phone, location prefix, address text,
				// shop photo, inner photos, SMS code, then agreement.
				if (TextUtils.isEmpty(tV_DeputyDistrictBelongs.getText().toString().trim())) {
					CommonUtil.showCustomToast(mContext,"请选择商家所在地区");
					return;
				}
				if (TextUtils.isEmpty(shopName)) {
					CommonUtil.showCustomToast(mContext,"请输入商家名称");
					return;
				}
				if(!CommonUtil.isZh(shopName)){
					CommonUtil.showCustomToast(mContext,"商家名称只支持中文、英文、数字、_、()");
					return ;
				}
				// Length counts Java chars. A 20-character name passes and a 21-character name is
				// rejected.
				if(shopName.length()>20){
					CommonUtil.showCustomToast(mContext,"商家名称不能超过20个字");
					return;
				}
				String phone = et_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					CommonUtil.showCustomToast(mContext,"请输入结算钱包手机号");
					return;
				}
				if (provinceandcity == null || provinceandcity.equals("")) {
					CommonUtil.showCustomToast(mContext,"请选择商家营业地址");
					return;
				}
				String addresss = et_shopaddress.getText().toString();
				if (TextUtils.isEmpty(addresss)) {
					CommonUtil.showCustomToast(mContext,"请输入商家营业地址");
					return;
				}
				if(mShopUrlList.size()==0){
					CommonUtil.showCustomToast(mContext,"请上传店家门头照");
					return ;
				}
				// With one inner photo the submit stops. The upper limit of three is left to the
				// adapter.
				if(mInnerUrlList.size()<2){
					CommonUtil.showCustomToast(mContext,"最少上传两张店内照片");
					return ;
				}
				// fAddresss is set before the SMS-code and agreement checks, so it keeps this
				// value even when those checks stop the submit.
				fAddresss = addresss;
				if (TextUtils.isEmpty(et_yanzhengma.getText().toString())) {
					CommonUtil.showCustomToast(mContext,"请输入验证码");
					return;
				}
				if (!isagree) {
					CommonUtil.showCustomToast(mContext,"请阅读并同意协议");
					return;
				}
				// Issues the code check and returns immediately. The setAllianceBeanData call
				// below runs before the server replies.
				sendcode(true,"");
				setAllianceBeanData();
			}

			@Override
			public void RequestFail(String err) {
				CommonUtil.showToast(getApplicationContext(),err);
			}
		});
	}

	private void setClassifyList(){
		MyCallBack.pointShopClassify(new com.dradano.bc.interfaces.HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object mBJson) {
				HashMap<String, Object> hsm = (HashMap<String, Object>) mBJson;
				if(!"0".equals(hsm.get("iRet").toString())){
					CommonUtil.showToast(AllianceActivity.this,hsm.get("err").toString());
					return;
				}
				// classifyList is URL-decoded as UTF-8 and parsed as a JSON array. Each element is
				// parsed again with fastjson to read its "name".
				String s = hsm.get("classifyList").toString();
				try {
					// 分类列表为 URL 编码的 JSON 数组，取出每项的 name
					String results = URLDecoder.decode(s, "UTF-8");
					JSONArray jsonarray = new JSONArray(results);
					// types is sized before the loop. An exception partway through leaves the
					// remaining entries null, and the exception is only printed.
					types = new String[jsonarray.length()];
					for (int i = 0; i < jsonarray.length(); i++) {
						String name = JSON.parseObject(jsonarray.getString(i)).getString("name");
						types[i] = name;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void RequestFail(String err) {

			}
		});
	}

	/**
	 * Lists the given strings in a dialog using the loading_dialog style. The item click handler
	 * is empty, so choosing an item only closes the dialog.
	 */
	private void setinfo(String[] info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
		builder.setItems(info, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}
	
	//商家所在地区：
	public BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String mAdr = bundle.getString("mAdr");
			// An empty or missing "mAdr" extra leaves the current region text unchanged.
			if(!TextUtils.isEmpty(mAdr)){
				tV_DeputyDistrictBelongs.setText(mAdr);
			}
		}
	};

	/**
	 * Replaced on each successful SMS request. Only the latest countdown can be cancelled in
	 * onDestroy.
	 */
	private CountDownUtils countDownUtils;

	@Override
	public void onDestroy() {
		// Cancels the countdown, unregisters the receiver registered in onCreate, and destroys the
		// location client so no callbacks reach the finished activity.
		super.onDestroy();
		if (countDownUtils != null) {
			countDownUtils.cancel();
		}
		this.unregisterReceiver(this.toupdateRecevier);
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
	}

	@Override
	public void onPhotoClick(int position, int type) {
		// Stored first because the picker, crop and upload steps that follow never carry the slot
		// type themselves.
		mSelectedType = type;
		List<String> imagePathList = new ArrayList<>();
		switch (type){
			case TYPE_SHOP:
				// For an unknown type the list stays empty, so every position falls through to the
				// picker.
				imagePathList = mShopUrlList;
				break;
			case TYPE_INNER:
				imagePathList = mInnerUrlList;
				break;
		}
		// A position inside the list is an existing photo, which opens ShowImageActivity. A
		// position at or past its size is the add slot and starts photo selection.
		if(position < imagePathList.size()){
			if(TextUtils.isEmpty(imagePathList.get(position))){
				CommonUtil.showToast(getApplicationContext(),"图片无效！");
				return ;
			}
			Bundle bundle = new Bundle();
			bundle.putString("fileUri",imagePathList.get(position));
			mActivity.readyGo(ShowImageActivity.class,bundle);
		}else{
			selectphotos(1);
		}
	}

	///弹出删除图片
	@Override
	public void onDeleteClick(List<String> arrayList, int position, int type ) {
		RelativeLayout show_dialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.show_dialog, null);
		TextView tip = (TextView) show_dialog.findViewById(R.id.dialog_text);
		tip.setText("确定要删除吗？");
		final Dialog dialog = new AlertDialog.Builder(mContext).create();
		// show() runs before the window is configured, so the custom layout set afterwards
		// replaces the dialog's built-in content.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// For a 1080 px screen, params.width becomes 1080 - 180 = 900, while setLayout asks for
		// 1080 - 360 = 720.
		params.width = mWidth-(mWidth/6);
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setContentView(show_dialog);
		dialog.setCancelable(true);
		TextView btnCancel = (TextView) show_dialog.findViewById(R.id.tV_cancle);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		TextView btnOK = (TextView) show_dialog.findViewById(R.id.tV_delete);
		btnOK.setText("删除");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				try {
					// remove(int) drops by index. An out-of-range position throws, which is caught
					// and printed, and then no adapter is refreshed.
					arrayList.remove(position);
					switch (type){
						case TYPE_SHOP:
							mShopAdapter.notifyDataSetChanged();
							break;
						case TYPE_INNER:
							mInnerAdapter.notifyDataSetChanged();
							break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void selectphotos(int sele) {
		// sele 1, the only value passed in the shown calls, gives select_mode 0; any other value
		// gives 1.
		int selectedMode = (sele == 1) ? 0
				: 1;
		boolean showCamera = true;
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_show_camera", showCamera);
		bundle.putInt("select_mode", selectedMode);
		readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
	}

	///裁剪图片
	private void cropPhoto(Uri uri) {
		// The file name is the current time formatted by CommonUtil pattern 8 plus ".png", inside
		// mStorePhotoPath.
		final String imageName = CommonUtil.dateFormatConversion(
				System.currentTimeMillis(),
				8) + ".png";
		mCropPhotoFile = new File(mStorePhotoPath, imageName);
		int widthSize =  getWindowManager().getDefaultDisplay().getWidth();
		// Height is 37% of the real screen height, rounded. A 2340 px screen gives 2340*0.37+0.5 =
		// 866.3, so 866. With a 1080 px width the crop is then 1080x866.
		int heightSize = (int)(getRealScreenHeight()*0.37f+0.5f);
		if(!mCropPhotoFile.getParentFile().exists()){
			mCropPhotoFile.getParentFile().mkdirs();
		}
		// With return-data false and EXTRA_OUTPUT set, the crop screen writes mCropPhotoFile and
		// returns no bitmap. onActivityResult's 1012 branch reads that file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", widthSize);
		intent.putExtra("aspectY", heightSize);
		intent.putExtra("outputX", widthSize);
		intent.putExtra("outputY",heightSize);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropPhotoFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1012);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 12 is the address picker started by shopaddress. "latng" is split as latitude before
			// the comma and longitude after it.
			if(requestCode == 12){
				String laddress = data.getStringExtra("laddress");
				String latng = data.getStringExtra("latng");
				if (latng.contains(",")) {
					getlatituded = Double.valueOf(latng.split(",")[0]);
					getlongituded = Double.valueOf(latng.split(",")[1]);
				}
				// "市" is tested before "省". "广东省深圳市南山区" splits to provinceandcity "广东省深圳市" and
				// address "南山区". With neither character present, both fields keep their previous
				// values and the old address is written back.
				if (laddress.contains("市")) {
					try {
						CommonUtil.showLog("laddress", laddress);
						provinceandcity = laddress.split("市")[0] + "市";
						tv_showaddress.setText(provinceandcity);
						address = laddress.substring(provinceandcity.length());
					} catch (Exception e) {
						CommonUtil.showLog("e", e.toString());
					}
				} else if (laddress.contains("省")) {
					try {
						CommonUtil.showLog("laddress", laddress);
						provinceandcity = laddress.split("省")[0] + "省";
						tv_showaddress.setText(provinceandcity);
						address = laddress.substring(provinceandcity.length());
					} catch (Exception e) {
						CommonUtil.showLog("e", e.toString());
					}
				}
				et_shopaddress.setText(address);
			}else if (requestCode == PICK_PHOTO) {
				mResult = data.getStringArrayListExtra("picker_result");
				String pickPhotoPath = mResult.get(0);
				Uri uri = Uri.parse("file://" + pickPhotoPath);
				cropPhoto(uri);
			}else if (requestCode == 1012) {
				// The crop output file is uploaded. The loading dialog shown here is dismissed by
				// business_license on an invalid path, or by MyHandler once the upload reports.
				ArrayList<String> cropResult = new ArrayList<>();
				cropResult.add(mCropPhotoFile.getAbsolutePath());
				mDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
				business_license(cropResult);
				CommonUtil.showToast(this, "上传中，请稍候");
			}
		}
		// These codes are checked outside the RESULT_OK test. Returning from the settings screen
		// therefore retries the permission request whatever the result code is.
		if (requestCode == 123) {
			setRequestPermission(1);
		} else if (requestCode == 124) {
			setRequestPermission(2);
		} else if (requestCode == 125) {
			setRequestPermission();
		}
	}

	/**
	 * 图片 oss上传
	 */
	private void business_license(ArrayList<String> uriArray) {
		// Each path gets its own generated OSS name. An empty result from backImgPathNoCrop aborts
		// the whole loop with a toast.
		for (int i = 0; i < uriArray.size(); i++) {
			int filg = i;
			String sSaveSamllName = getname(uriArray.get(filg));
			mUploadPhotoPath = TTDImageManagerUtil.backImgPathNoCrop(
					uriArray.get(filg), sSaveSamllName);
			if (mUploadPhotoPath.equals("")) {
				if(mDialog!=null){
					mDialog.dismiss();
				}
				CommonUtil.showToast(getApplicationContext(),"请选择有效图片！");
				return;
			}
			//请求oss上传
			new OSSDownLoadAndUploadFile1(this).asyncPutObjectFromLocalFile(mUploadPhotoPath, sSaveSamllName,
					new DataCallback<String>() {
						@Override
						public void onSuccess(String data) {
							// The public URL is built from the same saved name that the object was
							// uploaded under.
							String url = APPRelease
									.getOSSTymUserHeadIconUrl(sSaveSamllName);
							switch (mSelectedType){
								case TYPE_SHOP:
									mShopUrlList.add(url);
									break;
								case TYPE_INNER:
									mInnerUrlList.add(url);
									break;
							}
							// Results go through mHandler with what 5: arg1 2 means success and
							// arg1 1 means failure. The dialog and adapter work then happens on
							// the handler's thread.
							sendmsg(2, 5);
						}

						@Override
						public void onFailed(String errCode, String errMsg) {
							sendmsg(1, 5);
						}
					});
		}
	}
	/**
	 * Builds the OSS object name from the user id, the current milliseconds and the extension from
	 * the last '.', with spaces removed. User "u1" at 1700000000000 ms with "/x/a.png" gives
	 * "u11700000000000.png". A path with no '.' makes substring(-1) throw.
	 */
	private String getname(String name) {
		// 下面定义图片名字。
		String userid = userLoginInfoCACHE.getUserId();
		LogUtil.e(LogUtil.getTag(), name);
		String format = name.substring(name.lastIndexOf("."), name.length());
		LogUtil.e(LogUtil.getTag(), format);
		String sSaveSamllName = (userid + System.currentTimeMillis() + format).replace(" ", "");
		LogUtil.e(LogUtil.getTag(), sSaveSamllName);
		return sSaveSamllName;
	}
	/**
	 * Posts a message with tag as what and the result code as arg1.
	 */
	private void sendmsg(int i, int tag) {
		Message message = mHandler.obtainMessage();
		message.what = tag;
		message.arg1 = i;
		mHandler.sendMessage(message);
	}

	//处理图片上传结果
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 5:
				final int y = msg.arg1;
				// The dialog is dismissed for both results. Only success rebinds and refreshes the
				// adapter chosen by mSelectedType as it stands when the message is handled.
				if(mDialog!=null){
					mDialog.dismiss();
				}
				if (y == 1) {
					CommonUtil.showToast(mContext, "上传失败, 请重新上传");
                } else if (y == 2){
					switch (mSelectedType){
						case TYPE_SHOP:
							mShopAdapter.addData(mShopUrlList , 1, 1, true);
							mShopAdapter.notifyDataSetChanged();
							break;
						case TYPE_INNER:
							mInnerAdapter.addData(mInnerUrlList , 3, 2, true);
							mInnerAdapter.notifyDataSetChanged();
							break;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	public Handler mHandler = new MyHandler();
	/**
	 * Coordinates stay 0 until a location result or the address picker's "latng" sets them.
	 */
	public double getlatituded =0;
	public double getlongituded = 0;
	/**
	 * Starts as 1 to match ishow being true.
	 */
	public int isshownear = 1;
	/**
	 * Any previous client is destroyed before a new one is created, so only one listener stays
	 * attached. TTDCommonUtil.setlocation configures the new client.
	 */
	private void dlocation() {
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
		}
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(myListener);
		TTDCommonUtil.setlocation(mLocationClient);
	}


	// 启动权限
	private void setRequestPermission(final int type) {
		// 权限申请
		XPermissionUtils.requestPermissions(this, 14, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				// Type 1 starts the location client and any other type opens the address picker.
				// On denial, the settings request code 123 or 124 carries the type back, so
				// onActivityResult retries the same path.
				if (type == 1) {
					dlocation();
				} else {
					shopaddress();
				}
			}

			@Override
			public void onPermissionDenied() {
				// 提示跳转到设置
				DialogUtil.showAlertDialog(AllianceActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
					@Override
					public void onstartActivityForResult(Intent intent) {
						if (type == 1) {
							startActivityForResult(intent, 123);
						} else {
							startActivityForResult(intent, 124);
						}
					}
				});
			}
		});
	}

	/**
	 * The picked address and coordinates come back to onActivityResult under request code 12.
	 */
	private void shopaddress() {
		readyGoForResult(Personal_LocationActivity.class, 12);
	}

    /**
     * The image code typed into the popup triggers a request for a new SMS code, not a check of
     * one.
     */
    @Override
    public void codeResult(String code) {
		sendcode(false,code);
    }

	/**
	 * Asks for a new image code and puts it into the popup that is already open.
	 */
	@Override
	public void codeRefresh() {
		getImgCode(2);
	}

	/**
	 * On API 17 and above, getRealMetrics reports the full display height. Below that the same
	 * method is tried through reflection. Any failure returns 0, which makes cropPhoto's height
	 * round to 0.
	 */
	private int getRealScreenHeight() {
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int realHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)/* 新版本的真实分辨率 */ {
			display.getRealMetrics(displayMetrics);
			realHeight = displayMetrics.heightPixels;
		} else
			/* 17版本以下 */{
			try {
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, displayMetrics);
				realHeight = displayMetrics.heightPixels;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return realHeight;
	}

	public class MyLocationListenner implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// A null result stops the client, re-enables the address row and shows the relocate
			// text.
			if (amapLocation == null) {
				if(mLocationClient != null){
					mLocationClient.stopLocation();
				}
				rl_shopaddress.setEnabled(true);
				tv_islocation.setText("重新定位");
				tv_showaddress.setText("定位失败");
				return;
			}
			if(amapLocation != null){
				if(amapLocation.getErrorCode() == 0){
					tv_showaddress.setText("");
					tv_islocation.setText("");
					String province = amapLocation.getProvince();
					String city = amapLocation.getCity();
					getlatituded = amapLocation.getLatitude();
					getlongituded = amapLocation.getLongitude();
					// Null province or city becomes "" so the concatenated prefix never contains
					// the text "null".
					if (province == null) {
						province = "";
					}
					if (city == null) {
						city = "";
					}
					provinceandcity = province + city;
					tv_showaddress.setText(provinceandcity);
					String add = amapLocation.getAddress();
					if (add.contains("省") || add.contains("市")) {
						// The text after the first "市" is used. "广东省深圳市南山区科技路" gives "南山区科技路".
						String[] parts = add.split("市");
						// An address with "省" but no "市" splits into one part, so address and
						// et_shopaddress keep their old values.
						if (parts.length > 1) {
							address = add.substring(add.indexOf("市") + 1);
							et_shopaddress.setText(address);
						}
					}
				}else{
					tv_showaddress.setText("定位失败");
					rl_shopaddress.setEnabled(true);
					tv_islocation.setText("重新定位");
				}
			}
			// The client is stopped after any non-null result, so each dlocation call yields one
			// fix.
			if(mLocationClient!=null){
				mLocationClient.stopLocation();
			}
		}
	}

	public TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// The relocate hint shows while either the address text or the location prefix is
			// empty. Only edits to et_shopaddress trigger this check.
			String etShopAddress = et_shopaddress.getText().toString().trim();
			String tvShopAddress = tv_showaddress.getText().toString().trim();
			if (TextUtils.isEmpty(etShopAddress) || TextUtils.isEmpty(tvShopAddress)) {
				tv_islocation.setVisibility(View.VISIBLE);
			} else {
				tv_islocation.setVisibility(View.INVISIBLE);
			}
		}
	};
}
