/*
 * Shows the signed-in user's profile from the login cache and lets the user change the picture,
 * nickname, sex, region and signature. Each edit puts its new value in a pending field and builds
 * a map keyed by the user id. updateInfo posts that map on a worker thread, and MyHandler routes
 * the reply to getResult under the same type code. Only when the decrypted reply has iRet "0" does
 * getResult copy the pending value into both the view and the cache. A new picture goes from
 * gallery pick (1010) or camera (1011) to crop (1012), then to PostHeadImage, which compresses and
 * uploads it and reports as message 1; that message then sends the update with type 10.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.alioss.OSSDownLoadAndUploadFile;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.wallet.consumption.SalesmanBusineseQrcodeActivity;
import com.dradano.widget.CircleImageView;
import com.tellefen.tools.TymLock;

import java.io.File;
import java.util.HashMap;

/**
 * Suppresses the lint warning raised because MyHandler is a non-static inner Handler that holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class MyPersonInfoActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView mIvUserHeadPic;
    private TextView mTvUserName, mTvPayNo, mTvUserSex, mTvUserAddress, mTvUserPhone, mTvUserSignature;
    private UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * imageName is renewed each time a picture source is chosen, and it names the one file used
     * through capture, crop and upload; sPath is the directory that camera and crop output are
     * written to.
     */
    private String imageName = "", sPath = Environment.getExternalStorageDirectory() + "/head/"; //截取上传文件名   拍照本地保存路径
    
    /**
     * Runs worker-thread results on the main thread; message.what carries the request type code.
     */
    private Handler mHandler = new MyHandler();
    /**
     * Pending values: each is set before its request is sent and is read only in getResult after
     * the server accepts the change. upic is set by the upload thread.
     */
    private String upic = "", uname = "", usex = "", uaddr = "", using = "";
    /**
     * The cropped picture, decoded when cropping ends but shown only once the type 10 update
     * succeeds.
     */
    private Bitmap bitmap;
    /**
     * Set in onDestroy and checked before updateInfo or PostHeadImage starts a worker thread.
     */
    private boolean isStopThread = false;
    
    /**
     * Created lazily by the first updateInfo and reused; dismissDialog tolerates it still being
     * null.
     */
    private LoadingDialog loadingDialog;
    

	/**
	 * The cache must be built before initData reads it, and the views must be bound before
	 * initData fills them.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_info);
        ((TextView) $(R.id.mTvTitleBar)).setText("个人信息");
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        initUIView();
        initData();
        addListener();
    }

	private void initUIView() {
		mIvUserHeadPic   = (CircleImageView) $(R.id.mIvUserHeadPic);
		mTvUserName      = (TextView) $(R.id.mTvUserName);
		mTvPayNo         = (TextView) $(R.id.mTvPayNo);
		mTvUserSex       = (TextView) $(R.id.mTvUserSex);
		mTvUserAddress   = (TextView) $(R.id.mTvUserAddress);
		mTvUserPhone     = (TextView) $(R.id.mTvUserPhone);
		mTvUserSignature = (TextView) $(R.id.mTvUserSignature);
	}

    /**
     * Fills the views from the cache. A sex value of "0" shows 女 and any other value shows 男,
     * matching the "0"/"1" that getResult stores. The region is shown as "province - city". An
     * empty picture URL shows the default image; otherwise Picasso shows a placeholder while it
     * loads a 50dp image.
     */
    private void initData() {
    	mTvUserName.setText(userLoginInfoCACHE.getNickName());
        mTvPayNo.setText(userLoginInfoCACHE.getUserId());
        if(userLoginInfoCACHE.getSex().equals("0")){
        	mTvUserSex.setText("女");
        }else{
        	mTvUserSex.setText("男");
        }
        mTvUserPhone.setText(userLoginInfoCACHE.getAccount());
        mTvUserSignature.setText(userLoginInfoCACHE.getSignature());
        mTvUserAddress.setText(userLoginInfoCACHE.getProvince() + " - " + userLoginInfoCACHE.getCity());
        String userPic = userLoginInfoCACHE.getUserPic();
        if(!"".equals(userPic)){
        	Picasso.with(this).load(userPic).placeholder(R.mipmap.tpjzsb_img_nor).resizeDimen(R.dimen.dp_50, R.dimen.dp_50).into(mIvUserHeadPic);
        }else{
        	mIvUserHeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        }
        
    }
    
    private void addListener() {
    	$(R.id.mRHeadPic).setOnClickListener(this);
    	$(R.id.mRUserName).setOnClickListener(this);
    	$(R.id.mRPersonQrCode).setOnClickListener(this);
    	$(R.id.mRUserSex).setOnClickListener(this);
    	$(R.id.mRAddress).setOnClickListener(this);
    	$(R.id.mRUserSignature).setOnClickListener(this);
    	$(R.id.mRUserShipAdr).setOnClickListener(this);
	}
    
	/**
	 * Request codes 10 and 11 are matched in onActivityResult, and the bundle passes the currently
	 * shown text as the starting value. The region row expects no result here; onNewIntent handles
	 * an intent carrying "mAdr".
	 */
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.mRHeadPic:
			//设置头像
			setUserHeadPic();
			break;
		case R.id.mRUserName:
			//设置昵称
			bundle.putString("initNickname", mTvUserName.getText().toString().trim());
			readyGoForResult(SetUserNicknameActivity.class, 10, bundle);
			break;
		case R.id.mRPersonQrCode:
			//个人二维码
			bundle.putString("stype", "mRPersonQrCode");
			readyGo(SalesmanBusineseQrcodeActivity.class, bundle);
			break;
		case R.id.mRUserSex:
			//设置性别
			setUserSex();
			break;
		case R.id.mRAddress:
			//选择所在地区
			readyGo(MyProvincesActivity.class);
			break;
		case R.id.mRUserSignature:
			//设置个性签名
			bundle.putString("initSignature", mTvUserSignature.getText().toString().trim());
			readyGoForResult(MySetUserSignatureActivity.class, 11, bundle);
			break;
		case R.id.mRUserShipAdr:
			//收货地址
			readyGo(MyShipAddressActivity.class);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the loading dialog and posts the map on a new thread. The raw reply string is sent to
	 * mHandler as obj, with what set to type, so the same code reaches getResult. Codes used: 2
	 * nickname, 5 sex, 6 region, 8 signature, 10 head picture.
	 */
	private void updateInfo(final HashMap hashMap, final int type){
        if(loadingDialog == null){
        	loadingDialog = new LoadingDialog(this, 3, "操作中, 请稍候...");
        }
        loadingDialog.show();
        if(!isStopThread){
        	new Thread(new Runnable() {
    			public void run() {
    				// All profile fields go to one UpdateData method; the keys present in the map
    				// decide which field changes.
    				String url = "http://203.0.113.10:23241/?sBusiness=UserRegister&sMethod=UpdateData";
    				String result = TTDHttpRequestUtil.doHttpsPost(url, hashMap);
    				Message message = mHandler.obtainMessage();
    				message.what = type;
    				message.obj = result;
    				mHandler.sendMessage(message);
    			}
    		}).start();
        }
	}
	
	/**
	 * The null check matters because upload failure (message 1) can reach here before any
	 * updateInfo has created the dialog.
	 */
	private void dismissDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	/** 
	 * 设置头像
	 */
	private void setUserHeadPic(){
		// Both choices close the dialog and set a fresh time-based imageName ending in ".png".
		// Gallery pick returns a content Uri under 1010; the camera writes the full picture to
		// sPath/imageName and returns under 1011.
		final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
    	View view = getLayoutInflater().inflate(R.layout.update_headpic_dialog_layout, null);
    	
    	view.findViewById(R.id.mRLocalSelectPic).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
                imageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, 1010);
			}
		});
    	view.findViewById(R.id.mRCamera).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
                imageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The directory must exist before the camera app writes to the EXTRA_OUTPUT file.
                File headDir = new File(sPath);
                if (!headDir.exists()) {
                    headDir.mkdirs();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sPath, imageName)));
                startActivityForResult(intent, 1011);
			}
		});

    	mDialog.setView(view, 0, 0, 0, 0);
    	mDialog.setCanceledOnTouchOutside(true);    //空白处关闭
    	mDialog.show();
    	
    	// For a 1080 px wide display, params.width becomes 1080 - 180 = 900 and setLayout passes
    	// 1080 - 360 = 720; setAttributes with params is applied last.
    	int mWidth = getWindowManager().getDefaultDisplay().getWidth();
    	WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
    	params.width = mWidth - mWidth / 6;
    	params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    	params.gravity = Gravity.CENTER;
    	mDialog.getWindow().setLayout(mWidth - mWidth / 3, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    	mDialog.getWindow().setAttributes(params);
	}
	
	/**
	 * 设置性别
	 */
	private void setUserSex(){
		// The currently shown sex is drawn bold in red. Choosing 男 sends iSex 1 and choosing 女
		// sends iSex 0, both with type 5. usex holds the label that getResult maps back to "1" or
		// "0".
		final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
    	View view = getLayoutInflater().inflate(R.layout.update_sex_dialog_layout, null);
    	TextView mTvBoy = (TextView) view.findViewById(R.id.mTvBoy);
    	TextView mTvGirl = (TextView) view.findViewById(R.id.mTvGirl);
    	if(mTvUserSex.getText().toString().equals("男")){
    		mTvBoy.setTextColor(Color.parseColor("#ff4848"));
    		mTvBoy.setTypeface(Typeface.DEFAULT_BOLD);
    		mTvGirl.setTextColor(getResources().getColor(R.color.c2b2b2d));
    	}else{
    		mTvBoy.setTextColor(getResources().getColor(R.color.c2b2b2d));
    		mTvGirl.setTextColor(Color.parseColor("#ff4848"));
    		mTvGirl.setTypeface(Typeface.DEFAULT_BOLD);
    	}
    	view.findViewById(R.id.mRBoy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				usex = "男";
				HashMap hashMap = new HashMap();
				hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
				hashMap.put("iSex", 1);
				updateInfo(hashMap, 5);
			}
		});
    	view.findViewById(R.id.mRGirl).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				usex = "女";
				HashMap hashMap = new HashMap();
				hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
				hashMap.put("iSex", 0);
				updateInfo(hashMap, 5);
			}
		});

    	mDialog.setView(view, 0, 0, 0, 0);
    	mDialog.setCanceledOnTouchOutside(true);    //空白处关闭
    	mDialog.show();
    	// Same sizing as the head picture dialog: width minus a sixth in params, width minus a
    	// third in setLayout.
    	int mWidth = getWindowManager().getDefaultDisplay().getWidth();
    	WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
    	params.width = mWidth - mWidth / 6;
    	params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    	params.gravity = Gravity.CENTER;
    	mDialog.getWindow().setLayout(mWidth - mWidth / 3, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    	mDialog.getWindow().setAttributes(params);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	  super.onNewIntent(intent);
	  // mAdr is expected as "province-city"; for "广东-深圳", pro is 广东 and city is 深圳. uaddr keeps
	  // the whole string, which getResult later shows as it is.
	  String mAdr = intent.getExtras().getString("mAdr");
	  if(!"".equals(mAdr) && mAdr != null){
		  this.uaddr = mAdr;
		  String pro = mAdr.split("-")[0];
		  String city = mAdr.split("-")[1];
		  
		  HashMap hashMap = new HashMap();
			hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
			hashMap.put("sProvince", pro);
			hashMap.put("sCity", city);
			updateInfo(hashMap, 6);
	  }
	}
	
	/**
	 * Only RESULT_OK results are handled. Nickname (10) and signature (11) go straight to
	 * updateInfo. Gallery (1010) and camera (1011) results are both sent to a 480 x 480 crop. The
	 * crop result (1012) starts the upload.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == RESULT_OK){

			if(requestCode == 10){
				//昵称 
				uname = data.getStringExtra("nickname");
				HashMap hashMap = new HashMap();
				hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
				hashMap.put("sNickName", uname);
				updateInfo(hashMap, 2);
			}else if(requestCode == 11){
				//签名 
				using = data.getStringExtra("signature");
				HashMap hashMap = new HashMap();
				hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
				hashMap.put("sSignature", using);
				updateInfo(hashMap, 8);
			}else if (requestCode == 1010) {
                //相册选图
                if (data != null) {
                    startPhotoZoom(data.getData(), 480);
                }
            } else if (requestCode == 1011) {
                // The camera file lives on external storage, so it is cropped only when a card is
                // present.
                if (CommonUtil.isExistsSdCard()) {
                    File file = new File(sPath, imageName);
                    startPhotoZoom(Uri.fromFile(file), 480);
                } else {
                	CommonUtil.showToast(this, "未找到存储卡，无法保存图片");
                }
            } else if (requestCode == 1012) {
                String path = sPath + imageName;
                // path and the decoded bitmap refer to the same cropped file. The upload thread
                // reads the file, and the bitmap waits for getResult type 10.
                bitmap = BitmapFactory.decodeFile(sPath + imageName);
                PostHeadImage(path);    //上传图片到阿里oss
            }
        }
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * what 1 is the upload outcome, with arg1 set to 1 for failure or 2 for success. Every other
	 * code is an updateInfo reply passed to getResult with that same code.
	 */
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1: {
				int x = msg.arg1;
				dismissDialog();
				if (x == 1) {
					//头像上传失败  
					CommonUtil.showToast(MyPersonInfoActivity.this, "上传失败, 请重新上传!");
				} else if (x == 2) {
					// After a successful upload, upic holds the public URL, and it is sent as a
					// second request whose reply arrives as type 10.
					HashMap hashMap = new HashMap();
					hashMap.put("sPrimaryKey", userLoginInfoCACHE.getUserId());
					hashMap.put("sHeadImage", upic);
					updateInfo(hashMap, 10);
				}
			}break;
			case 2: {
				getResult(msg, 2);
			}break;
			case 5: {
				getResult(msg, 5);
			}break;
			case 6: {
				getResult(msg, 6);
			}break;
			case 8: {
				getResult(msg, 8);
			}break;
			case 10: {
				getResult(msg, 10);
			}break;
			default: 
				break;
			}
		}
	}
	
	/**
	 * An empty reply shows a generic failure. Otherwise the reply is decrypted into a map: iRet
	 * "0" applies the pending value for this type to view and cache, and any other iRet shows the
	 * server's sMsg. Any exception, such as a missing key, also ends in a failure toast.
	 */
	private void getResult(Message msg, int type){
		String result1 = msg.obj.toString();
		dismissDialog();
		if(result1.equals("")){
			CommonUtil.showToast(MyPersonInfoActivity.this, "请求失败!");
		}else{
			try {
				HashMap hsm1 = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result1, 0);
				if (hsm1.get("iRet").toString().equals("0")) {
					//修改成功  
					CommonUtil.showToast(MyPersonInfoActivity.this, "修改成功!");
					if(type == 10){
						mIvUserHeadPic.setImageBitmap(bitmap);
						userLoginInfoCACHE.setUserPic(upic);
					}else if(type == 5){
						mTvUserSex.setText(usex);
						// Stores sex in the cache as a string: 女 gives "0" and 男 gives "1", the
						// encoding initData reads back.
						int sex;
						if(usex.equals("女")){
							sex = 0;
						}else{
							sex = 1;
						}
						userLoginInfoCACHE.setSex(sex + "");
					}else if(type == 6){
						mTvUserAddress.setText(uaddr);
						// Splits uaddr on "-" as onNewIntent did, so the cache keeps province and
						// city apart.
						userLoginInfoCACHE.setProvince(uaddr.split("-")[0]);
						userLoginInfoCACHE.setCity(uaddr.split("-")[1]);
					}else if(type == 2){
						mTvUserName.setText(uname);
						userLoginInfoCACHE.setNickName(uname);
					}else if(type == 8){
						mTvUserSignature.setText(using);
						userLoginInfoCACHE.setSignature(using);
					}
				} else {
					CommonUtil.showToast(MyPersonInfoActivity.this, hsm1.get("sMsg").toString());
				}
			} catch (Exception e) {
				CommonUtil.showToast(MyPersonInfoActivity.this, "请求失败");
			}
		}
	}
	
	/**
	 * 上传头像
	 * @param paths
	 */
	private void PostHeadImage(final String paths){
        // On a worker thread: the upload name is built from the user id, the cropped file is
        // compressed by TTDImageManagerUtil, and the result is uploaded to OSS under that name. On
        // success upic gets the public URL from APPRelease. The outcome goes to mHandler as
        // message 1 with status 2 for success or 1 for failure.
        if(!isStopThread){
        	new Thread(new Runnable() {
    			public void run() {
    				String sSaveSmallName = getName(paths);
    				//图片压缩并保存  
    				String path = TTDImageManagerUtil.backImgPath(paths, sSaveSmallName);
    				OSSDownLoadAndUploadFile ossDownLoadAndUploadFile = new OSSDownLoadAndUploadFile();
    				boolean flg = ossDownLoadAndUploadFile.upload(path, sSaveSmallName);
    				if(flg){
    					upic = APPRelease.getOSSTymUserHeadIconUrl(sSaveSmallName);
    					//上传成功  
    					sendMsg(2, 1);
        			}else{
        				//失败 
        				sendMsg(1, 1);
        			}
    			}
    		}).start();
        }
	}

	/**
	 * 发送消息
	 * @param status
	 * @param type
	 */
	private void sendMsg(int status, int type){
		// Status goes in arg1 and type in what, so sendMsg(2, 1) arrives as what 1, arg1 2.
		Message message = mHandler.obtainMessage();
		message.what = type;   
        message.arg1 = status;
        //发送消息  
        mHandler.sendMessage(message);
	}
	
	/**
	 * Prefixes the file name after the last "/" with the user id. For user "1001" and
	 * "/x/head/a.png" the result is "1001a.png". A name with no "/" is used whole, because
	 * lastIndexOf gives -1.
	 */
	private String getName(String name) {
        String sSaveSmallName = userLoginInfoCACHE.getUserId();
        return sSaveSmallName + name.substring(name.lastIndexOf("/") + 1,name.length());
    }
	
	@SuppressLint("SdCardPath") 
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");       // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("aspectX", 1);  			// aspectX, aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);   //若为false则表示不返回数据
        //保存路径
        File file = new File(sPath, imageName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); 	// no face detection
        startActivityForResult(intent, 1012);   		
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and consumes the key.
		if(KeyEvent.KEYCODE_BACK == event.getKeyCode()){
			MyPersonInfoActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onDestroy() {
		// Blocks new worker threads from starting after this point.
		isStopThread = true;
		super.onDestroy();
	}

}
