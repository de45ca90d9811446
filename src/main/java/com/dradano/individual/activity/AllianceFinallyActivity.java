/*
 * Runs the last step of an alliance-merchant application: the user picks one storefront photo,
 * crops it, uploads it with OSSDownLoadAndUploadFile1, sets two checkbox images, and submits
 * everything with the data handed in by the launching intent. A photo goes through
 * PhotoPickerActivity (request PICK_PHOTO), then a system crop intent (request 1012) that writes
 * mCropPhotoFile. Upload callbacks record the paths and post a message to MyHandler, which
 * refreshes the matching adapter. The static openShopActivity, the three static adapters and
 * shopupurl let the static delete dialog reach the live instance, and onDestroy clears them. A
 * successful submit passes the server's QR code id and shop data to ShowPrintCodeActivity.
 */
package com.dradano.individual.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdPay.ShowPrintCodeActivity;
import com.dradano.adapter.wallet.IDCardPictureAdapter;
import com.dradano.adapter.wallet.PictureAdapter;
import com.dradano.adapter.wallet.ShopPictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class AllianceFinallyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tapping it flips ishow and isshownear, which is sent on submit as "0" or "1".
	 */
	public ImageView iV_checkd;
	//协议
	public ImageView cB_agree;
	/**
	 * Read from the "allianceBean" intent extra and passed unchanged to applyAllianceShop.
	 */
	public AllianceBean allianceBean;
	public LoadingViewDialog mDialog;//加载
	/**
	 * Set in initView and cleared in onDestroy only while it still points at that instance, so
	 * destroying an older instance leaves a newer one's reference in place; MyHandler and delete()
	 * both depend on it.
	 */
	public static AllianceFinallyActivity openShopActivity;
	public static PictureAdapter pictureAdapter;
	public Button rl_submitapplication;
	public int num = 1;
	public int IDnum = 2;
	public ArrayList<String> uriArray2 = new ArrayList<>();
	/**
	 * Remote URLs of uploaded storefront photos; submit needs at least one. It is static so
	 * delete() can remove from it.
	 */
	public static ArrayList<String> shopupurl = new ArrayList<>();
	public ArrayList<String> carUrl, business;
	public ArrayList<String> idcards2 = new ArrayList<>();
	/**
	 * Local paths shown by shopPictureAdapter; its size is also the grid position of the add-photo
	 * cell.
	 */
	public ArrayList<String> shoplocalurl = new ArrayList<>();
	public int IDshopnum = 1;
	/**
	 * Routes a finished crop to an upload: 3 for the storefront photo, 2 for ID card photos. The
	 * shown code only assigns 3.
	 */
	public int imgtype;
	public static ShopPictureAdapter shopPictureAdapter;
	public static IDCardPictureAdapter IDpictureAdapter;
	public UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * Screen width, kept static so the static delete() can size its dialog.
	 */
	public static int mWidth = 0;
	public TextView read_protocol;
	public boolean ishow = true, isagree = true;
	/**
	 * Mirrors ishow: 1 while the first checkbox shows selected, 0 otherwise.
	 */
	public int isshownear = 1;
	public String mStorePhotoPath;
	public static final int PICK_PHOTO = 1;
	/**
	 * Written by cropPhoto and read back when the crop result (1012) arrives.
	 */
	public File mCropPhotoFile;
	public ArrayList<String> mResult;
	/**
	 * These three are filled from a successful submit response.
	 */
	public String sQrCodeID = "";//商家二维码id
	public String sShopName = "";//商家名称
	public String sShopPhone = "";//商家电话
	public MyGridView gridView_photoshop, gridView_photos2;
	public ArrayList<String> sOtherCerPhoto = new ArrayList<>();//商家其他证件图片

	/**
	 * msg.what picks the list (2 storefront, 4 ID card, 5 uriArray2) and arg1 the outcome (1
	 * failure toast, 2 refresh). The identity check drops messages that arrive after this instance
	 * was replaced or destroyed, when the static adapters may be null or belong to another
	 * instance.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			int type, type2;
			if (openShopActivity != AllianceFinallyActivity.this) {
				return;
			}
			switch (msg.what) {
				case 2:
					type = msg.arg1;
					if (type == 1) {
						CommonUtil.showToast(AllianceFinallyActivity.this, "上传失败, 请重新上传");
					} else if (type == 2) {
						shopPictureAdapter.addData(shoplocalurl, IDshopnum, 2);
						shopPictureAdapter.notifyDataSetChanged();
					}
					break;
				case 4:
					type = msg.arg1;
					if (type == 1) {
						CommonUtil.showToast(AllianceFinallyActivity.this, "上传失败, 请重新上传");
					} else if (type == 2) {
						IDpictureAdapter.addData(idcards2, IDnum, 2);
						IDpictureAdapter.notifyDataSetChanged();
					}
					break;
				case 5:
					type2 = msg.arg1;
					if (type2 == 1) {
						CommonUtil.showToast(AllianceFinallyActivity.this, "上传失败, 请重新上传");
					} else if (type2 == 2) {
						pictureAdapter.addData(uriArray2, num, 2);
						pictureAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	}

	public Handler mHandler = new MyHandler();

	/**
	 * initView runs before the extras are read. carUrl and business are forwarded as they are on
	 * submit, and mStorePhotoPath is the folder that cropPhoto writes into and onDestroy empties.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alliance_finally);
		setNavTitle("我要成为联盟商家");
		initView();
		Intent intent = getIntent();
		allianceBean = (AllianceBean) intent.getSerializableExtra("allianceBean");
		carUrl = intent.getStringArrayListExtra("cardurl");
		business = intent.getStringArrayListExtra("business");
		mStorePhotoPath = CommonUtil.getSDCardDir("UPOPEN");
	}

	private void initView() {
		// Published first so that delete() and MyHandler see this instance.
		openShopActivity = this;
		gridView_photoshop = (MyGridView) $(R.id.gridView_photoshop);
		read_protocol = (TextView) $(R.id.read_protocol);
		iV_checkd = (ImageView) $(R.id.iV_checkd);
		cB_agree = (ImageView) $(R.id.cB_agree);
		rl_submitapplication = (Button) $(R.id.rl_submitapplication);
		gridView_photoshop.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// All three adapters are created and filled, but only shopPictureAdapter is attached to a
		// grid here.
		pictureAdapter = new PictureAdapter(this);
		IDpictureAdapter = new IDCardPictureAdapter(this);
		shopPictureAdapter = new ShopPictureAdapter(this);
		read_protocol.setOnClickListener(this);
		iV_checkd.setOnClickListener(this);
		cB_agree.setOnClickListener(this);
		rl_submitapplication.setOnClickListener(this);
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		mWidth = getWindowManager().getDefaultDisplay().getWidth();

		pictureAdapter.addData(uriArray2, num, 2);
		IDpictureAdapter.addData(idcards2, IDnum, 2);
		gridView_photoshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				IDshopnum = 1;
				imgtype = 3;
				// Only the cell after the last photo opens the picker: with no photo, position 0
				// does; with one photo, tapping position 0 does nothing here.
				if (position == shoplocalurl.size()) {
					selectphotos(1);
				}
			}
		});
		shopPictureAdapter.addData(shoplocalurl, IDshopnum, 2);
		gridView_photoshop.setAdapter(shopPictureAdapter);

	}

	private void selectphotos(int sele) {
		// sele 1 gives select_mode 0, any other value gives 1.
		int selectedMode = sele == 1 ? 0 : 1;
		boolean showCamera = true;
		int maxNum = 0;
		if (imgtype == 2) {//证件照
		} else if (imgtype == 3) {//店面照
			// Caps the storefront photo at one: with no photo maxNum is 1, with one it is 0. For
			// imgtype 2 it stays 0.
			maxNum = 1 - shoplocalurl.size();
		}

		Bundle bundle = new Bundle();
		bundle.putBoolean("is_show_camera", showCamera);
		bundle.putInt("select_mode", selectedMode);
		bundle.putInt("max_num", maxNum);
		readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iV_checkd:
				if (ishow) {
					isshownear = 0;
					iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_nor);
				} else {
					isshownear = 1;
					iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_sel);
				}
				ishow = !ishow;
				break;
			case R.id.cB_agree:
				if (isagree) {
					cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
				} else {
					cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
				}
				isagree = !isagree;
				break;
			case R.id.read_protocol://合作商家协议
				Bundle bundle = new Bundle();
				bundle.putString("loadUrl", "http://register.shop-service.example:8080/appbs/publichttp/serviceagreement_new/mepay_cooperate_shop_agreement.html");
				bundle.putInt("type", 66);
				readyGo(PublicWebViewActivity.class, bundle);
				break;
			case R.id.rl_submitapplication:
				submitapplication();
				break;
			case R.id.iB_PrintIcon:
				Bundle bundleCode = new Bundle();
				bundleCode.putString("sQrCodeID", sQrCodeID);
				bundleCode.putString("title", "打印商家二维码");
				bundleCode.putInt("isNoUserid", 1);
				bundleCode.putString("sShopName", sShopName);
				readyGo(ShowPrintCodeActivity.class, bundleCode);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two stages: a picker result starts the crop, and a crop result starts the upload.
		// Results that are not RESULT_OK only reach super.
		if (resultCode == RESULT_OK) {
			if (requestCode == PICK_PHOTO) {
				mResult = data.getStringArrayListExtra("picker_result");
				// Only the first picked path is used.
				String pickPhotoPath = mResult.get(0);
				Uri uri = Uri.parse("file://" + pickPhotoPath);
				cropPhoto(uri);
			} else if (requestCode == 1012) {
				ArrayList<String> cropResult = new ArrayList<>();
				cropResult.add(mCropPhotoFile.getAbsolutePath());
				if (imgtype == 2) {
					IDcard(cropResult);
				} else if (imgtype == 3) {//店面照片
					upshopimg(cropResult);
				}
				// Shown as soon as the asynchronous upload starts, before it finishes.
				CommonUtil.showToast(this, "上传中，请稍候");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/***********************
	 * 身份证证件图片上传
	 ******************************/
	private void IDcard(final ArrayList<String> idcards) {
		// Each path is uploaded separately. The loop returns at the first path for which
		// backImgPathNoCrop gives an empty string, and uploads already started keep running.
		for (int i = 0; i < idcards.size(); i++) {
			final int finalI = i;
			String name = idcards.get(finalI);
			final String sSaveSamllName = getname(name);
			final String uploadPhotoPath = TTDImageManagerUtil.backImgPathNoCrop(idcards.get(finalI), sSaveSamllName);
			if (uploadPhotoPath.equals("")) {
				CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
				return;
			}
			OSSDownLoadAndUploadFile1 oss = new OSSDownLoadAndUploadFile1(AllianceFinallyActivity.this);
			oss.asyncPutObjectFromLocalFile(uploadPhotoPath, sSaveSamllName, new DataCallback<String>() {
				@Override
				public void onSuccess(String data) {
					// The local path is added only after a successful upload, and the refresh goes
					// through sendmsg so the adapter is touched only in MyHandler.
					idcards2.add(uploadPhotoPath);
					sendmsg(2, 4);
				}

				@Override
				public void onFailed(String errCode, String errMsg) {
					sendmsg(1, 4);
				}
			});
		}
	}

	/***********************
	 * 上传店面照片
	 ******************************/
	private void upshopimg(final ArrayList<String> shoplocalurls) {
		// Only the first element is uploaded; callers pass a one-element list.
		String name = shoplocalurls.get(0);
		final String sSaveSamllName = getname(name);
		final String uploadPhotoPath = TTDImageManagerUtil.backImgPathNoCrop(shoplocalurls.get(0), sSaveSamllName);
		if (uploadPhotoPath.equals("")) {
			CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
			return;
		}
		OSSDownLoadAndUploadFile1 oss = new OSSDownLoadAndUploadFile1(AllianceFinallyActivity.this);
		oss.asyncPutObjectFromLocalFile(uploadPhotoPath, sSaveSamllName, new DataCallback<String>() {

			@Override
			public void onSuccess(String data) {
				// The remote URL is built from the same generated name used for the upload, so
				// shopupurl and shoplocalurl grow together.
				String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
				shopupurl.add(url);
				shoplocalurl.add(uploadPhotoPath);
				sendmsg(2, 2);
			}

			@Override
			public void onFailed(String errCode, String errMsg) {
				sendmsg(1, 2);
			}
		});
	}

	/*********************提交申请*************************/
	private void submitapplication() {
		// The photo check comes before the agreement check, so a missing photo is reported first.
		if (shopupurl.size() == 0) {
			CommonUtil.showToast(this, "请上传店家门头照");
			return;
		} else if (!isagree) {
			CommonUtil.showToast(this, "请选择同意《优选合作商家协议》");
			return;
		}
		mDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
		MyCallBack.applyAllianceShop(allianceBean, business, carUrl, shopupurl, sOtherCerPhoto, "" + isshownear, userLoginInfoCACHE.getUserId(), "", new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				if (mDialog != null)
					mDialog.dismiss();
				HashMap hsm2 = (HashMap) object;
				try {
					// The map's "iRet" must read "0"; otherwise the server's "sMsg" is shown.
					if (hsm2.get("iRet").toString().equals("0")) {
						sQrCodeID = hsm2.get("sQrCodeID").toString();
						sShopName = hsm2.get("sShopName").toString();
						sShopPhone = hsm2.get("sShopPhone").toString();
						Bundle bundle = new Bundle();
						bundle.putString("sQrCodeID", sQrCodeID);
						bundle.putString("title", "打印商家二维码");
						bundle.putInt("isNoUserid", 1);
						bundle.putString("sShopName", sShopName);
						bundle.putString("sShopPhone", sShopPhone);
						readyGo(ShowPrintCodeActivity.class, bundle);
					} else {
						CommonUtil.showToast(AllianceFinallyActivity.this, hsm2.get("sMsg").toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.showToast(AllianceFinallyActivity.this, hsm2.get("sMsg").toString());
				}
			}

			@Override
			public void RequestFail(String err) {
				if (mDialog != null)
					mDialog.dismiss();
				CommonUtil.showToast(AllianceFinallyActivity.this, err);
			}
		});
	}

	/**
	 * Builds a dialog the user cannot cancel with the back key. Its buttons open
	 * ShowPrintCodeActivity with the QR code extras or the payment code extras, or just close the
	 * dialog.
	 */
	private void showdialog(final String sQrCodeID, final String sShopName, final String sShopPhone) {
		LinearLayout outerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.print_dialog_layout, null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// This local mWidth hides the static field.
		int mWidth = getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// On a 1080-pixel-wide screen this gives 900, while setLayout below gives 1080 - 360 =
		// 720.
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);

		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setContentView(outerView);

		dialog.setCancelable(false);
		outerView.findViewById(R.id.btn_downLoadCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Bundle bundle = new Bundle();
				bundle.putString("sQrCodeID", sQrCodeID);
				bundle.putString("title", "打印商家二维码");
				bundle.putInt("isNoUserid", 1);
				readyGo(ShowPrintCodeActivity.class, bundle);
			}
		});
		outerView.findViewById(R.id.btn_CollectPayCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Bundle bundle = new Bundle();
				bundle.putString("sQrCodeID", sQrCodeID);
				bundle.putString("sShopName", sShopName);
				bundle.putString("sShopPhone", sShopPhone);
				bundle.putString("title", "打印收款码");
				readyGo(ShowPrintCodeActivity.class, bundle);
			}
		});
		outerView.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/*************************************删除图片的对话框*****************************************/
	public static void delete(final ArrayList<String> arrayList, final int position, final int type) {
		RelativeLayout commentWeiBoDialogLayout = (RelativeLayout) LayoutInflater.from(openShopActivity).inflate(R.layout.show_dialog, null);
		TextView dialog_text = (TextView) commentWeiBoDialogLayout.findViewById(R.id.dialog_text);
		dialog_text.setText("确定要删除吗？");
		final Dialog dialog = new AlertDialog.Builder(openShopActivity).create();
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);

		dialog.getWindow().setContentView(commentWeiBoDialogLayout);
		dialog.setCancelable(true);
		TextView btnCancel = (TextView) commentWeiBoDialogLayout.findViewById(R.id.tV_cancle);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		TextView btnOK = (TextView) commentWeiBoDialogLayout.findViewById(R.id.tV_delete);
		btnOK.setText("删除");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				try {
					if (type == 3) {
						// With at most one storefront photo, removing index 0 keeps shopupurl in
						// step with the local list.
						shopupurl.remove(0);
					}
					arrayList.remove(position);
					if (type == 1) {
						IDpictureAdapter.notifyDataSetChanged();
					} else if (type == 3) {
						shopPictureAdapter.notifyDataSetChanged();
					} else if (type == 2) {
						pictureAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (openShopActivity == this) {
			openShopActivity = null;
			pictureAdapter = null;
			shopPictureAdapter = null;
			IDpictureAdapter = null;
		}
		// 防止图片文件夹越来越大
		String wjj = CommonUtil.getSDCardDir("UPOPEN");
		File f = new File(wjj);
		deleteFile(f);// 删除图片暂存文件夹
		if (uriArray2.size() > 0)
			uriArray2.removeAll(uriArray2);
		if (idcards2.size() > 0)
			idcards2.removeAll(idcards2);
		if (shopupurl.size() > 0)
			shopupurl.removeAll(shopupurl);
	}

	/**
	 * Recurses into folders but deletes only files, so the folder tree itself remains. The null
	 * check covers listFiles failing.
	 */
	private void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				if (files != null)
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
			}
		}
	}

	private void cropPhoto(Uri uri) {
		// The file name is a timestamp from dateFormatConversion plus ".png", inside
		// mStorePhotoPath.
		String prefix = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8);
		String imageName = prefix + ".png";
		mCropPhotoFile = new File(mStorePhotoPath, imageName);
		int widthSize = getWindowManager().getDefaultDisplay().getWidth();
		// 37% of the real screen height, rounded: for a 2340-pixel height, 2340 * 0.37 + 0.5 =
		// 866.3, which becomes 866.
		int heightSize = (int) ((getRealScreenHeight() * 0.37f) + 0.5f);

		if (!mCropPhotoFile.getParentFile().exists()) {
			mCropPhotoFile.getParentFile().mkdirs();
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", widthSize);
		intent.putExtra("aspectY", heightSize);
		intent.putExtra("outputX", widthSize);
		intent.putExtra("outputY", heightSize);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// With return-data false, the cropper writes the image to the output Uri instead of
		// returning a bitmap. onActivityResult then reads mCropPhotoFile.
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(mCropPhotoFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, 1012);
	}

	/**
	 * 获取真实屏幕高度
	 */
	private int getRealScreenHeight() {
		// On API 17 and up, getRealMetrics is called directly and includes the system bars. Below
		// that it is tried by reflection, and 0 is returned if that fails.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int realScreenHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			//新版本的sdk
			display.getRealMetrics(displayMetrics);
			realScreenHeight = displayMetrics.heightPixels;
		} else {
			//旧版本的sdk
			try {
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, displayMetrics);
				realScreenHeight = displayMetrics.heightPixels;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return realScreenHeight;

	}

	/**
	 * Builds the upload name as user id + current milliseconds + the text after the last dot, with
	 * spaces removed. For user "u1", time 1000 and "/a/b.png", that gives "u11000png". A name
	 * without a dot contributes its whole text, because lastIndexOf returns -1.
	 */
	private String getname(String name) {
		String sSaveSamllName;
		sSaveSamllName = userLoginInfoCACHE.getUserId();
		String s = name.substring(name.lastIndexOf(".") + 1, name.length());
		sSaveSamllName += (System.currentTimeMillis() + s);
		sSaveSamllName = sSaveSamllName.replace(" ", "");
		return sSaveSamllName;
	}

	/**
	 * i becomes arg1 (the outcome) and type becomes what (the target list) for MyHandler.
	 */
	private void sendmsg(int i, int type) {
		Message message = mHandler.obtainMessage();
		message.what = type;
		message.arg1 = i;
		mHandler.sendMessage(message);
	}
}
