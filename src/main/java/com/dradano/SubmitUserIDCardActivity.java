/*
 * Collects the front and back photos of the user's ID card, uploads each one and passes the two
 * resulting URLs on to order confirmation. Tapping a card slot opens a dialog offering the gallery
 * (request 1010) or the camera (1011). Either choice leads to a crop screen (1012), whose output
 * file under sPath/imageName is uploaded on a worker thread. MyHandler then receives the result on
 * the UI thread and stores the URL from uPic into facePic or inversePic. The next-step button
 * forwards both URLs together with the order extras this activity received; back and doBack return
 * them as the activity result.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.alioss.OSSDownLoadAndUploadFile;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.GroupInfoParcelable;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDImageManagerUtil;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class SubmitUserIDCardActivity extends BaseActivity implements View.OnClickListener{
	
	//定义ImageView控件（用户身份证照，删除图片）
	private ImageView mIvUserIDCard1,mIvUserIDCard2,mIvDeletePic1,mIvDeletePic2;
	
	private String imageName = "";
	/**
	 * Shared folder for every image here: the camera writes its photo to sPath/imageName, and the
	 * crop writes its output to the same path.
	 */
	private String sPath=Environment.getExternalStorageDirectory()+"/head/";//图片存放目录
	private Bitmap bitmap = null;
	/**
	 * Written by the upload thread just before it posts success; MyHandler then copies it into
	 * facePic or inversePic according to the side carried in the message.
	 */
	private String uPic = "";
	/**
	 * An empty string means that side is not uploaded yet; the next-step button refuses to
	 * continue until both facePic and inversePic are non-empty.
	 */
	private String facePic = "";//身份证正面图
	private String inversePic = "";//身份证反面图
	
	/**
	 * Checked only before an upload thread is started, so an upload already running still finishes
	 * and posts its message.
	 */
	private boolean isStopThread = false;//页面销毁后不再启动上传线程
	
	/**
	 * Set by the slot the user tapped and copied into the upload thread, so a result is routed by
	 * the side that was active when its upload started.
	 */
	private int userIDCardSign = 1;//1表示正面，2表示反面
	private double countPrice = 0.0;//实付款
	private double countCoin = 0.0;//待返糖糖币
	private double dShipment = 0;//邮费
	
	private ArrayList<GroupInfoParcelable> groupInfoArrayList;//传递过来订单组商品列表
	private ArrayList<ChildrenParcelable> childrenInfoArrayList;//传递过来订单子商品列表
	
	/**
	 * Created on the main thread during construction, so handleMessage runs on the UI thread and
	 * may touch the views.
	 */
	private Handler mHandler = new MyHandler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_user_idcard);
		initUIView();
		initData();
	}
	
	private void initUIView(){
		
		((TextView)$(R.id.mTvTitleBar)).setText("上传身份证");//设置标题栏title
		
		mIvUserIDCard1 = (ImageView)$(R.id.mIvUserIDCard1);
		mIvUserIDCard2 = (ImageView)$(R.id.mIvUserIDCard2);
		mIvDeletePic1 = (ImageView)$(R.id.mIvDeletePic1);
		mIvDeletePic2 = (ImageView)$(R.id.mIvDeletePic2);
		
		mIvUserIDCard1.setOnClickListener(this);
		mIvUserIDCard2.setOnClickListener(this);
		mIvDeletePic1.setOnClickListener(this);
		mIvDeletePic2.setOnClickListener(this);
		
		$(R.id.mBtnNextStep).setOnClickListener(this);
	}
	
	/**
	 * Expects the starting intent to carry extras; getExtras() returns null otherwise, and the
	 * following calls would then throw.
	 */
	private void initData(){
		Bundle mBundle = getIntent().getExtras();
		countPrice = mBundle.getDouble("CountPrice", 0.0);
		countCoin = mBundle.getDouble("CountCoin", 0.0);
		dShipment = mBundle.getDouble("dShipment", 0.0);
		groupInfoArrayList = mBundle.getParcelableArrayList("GroupInfoArrayList");
		childrenInfoArrayList = mBundle.getParcelableArrayList("ChildrenInfoArrayList");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mBtnNextStep://下一步按钮
			// Both sides must have a URL, because ConfirmOrderInfoActivity is given both facePic
			// and inversePic.
			if (TextUtils.isEmpty(facePic) || TextUtils.isEmpty(inversePic)) {
				CommonUtil.showToast(this, "请先上传您的身份证件照");
			} else {
				Bundle mBundle = new Bundle();
				mBundle.putDouble("CountPrice", countPrice);
				mBundle.putDouble("CountCoin", countCoin);
				mBundle.putDouble("dShipment", dShipment);
				mBundle.putString("facePic", facePic);//传身份证正面照给确认订单
				mBundle.putString("inversePic", inversePic);//传身份证反面照给确认订单
				mBundle.putParcelableArrayList("GroupInfoArrayList", groupInfoArrayList);
				mBundle.putParcelableArrayList("ChildrenInfoArrayList", childrenInfoArrayList);
				// Passes on the amounts and lists unchanged, adds the two URLs, and finishes so
				// this screen is not left in the back stack.
				readyGo(ConfirmOrderInfoActivity.class, mBundle);
				finish();
			}
			break;
		case R.id.mIvUserIDCard1://正面图
			//设置用户身份证照（设置用户的照片）
			userIDCardSign = 1;
			setUserIDCard();
			break;
		case R.id.mIvDeletePic1://删除正面图
			// Clears only local state: the slot goes back to the add placeholder and its delete
			// icon is hidden, which blocks the next step again.
			facePic = "";
			mIvUserIDCard1.setImageResource(R.mipmap.fk_tjtp_butt_nor);//设置默认添加控件背景图片
			mIvDeletePic1.setVisibility(View.GONE);//删除按钮
			break;
		case R.id.mIvUserIDCard2://反面图
			//设置用户身份证照（设置用户的照片）
			userIDCardSign = 2;
			setUserIDCard();
			break;
		case R.id.mIvDeletePic2://删除反面图
			inversePic = "";
			mIvUserIDCard2.setImageResource(R.mipmap.fk_tjtp_butt_nor);//设置默认添加控件背景图片
			mIvDeletePic2.setVisibility(View.GONE);//删除按钮
			break;
		default:
			break;
		}
	}
	
	private void setUserIDCard(){//设置用户身份证照
		// Reset here so each pick or capture gets a fresh time-based name, set inside the dialog
		// choice that follows.
		imageName = "";//初始化
		
		final AlertDialog mDialog = new AlertDialog.Builder(this , R.style.MyDialog).create();
		View outerView = getLayoutInflater().inflate(R.layout.update_headpic_dialog_layout, null);//获取自定义布局
		
		//从本地相册
		//实现从本地相册选择图片作为头像,然后是跳转（实现跳转功能）
		outerView.findViewById(R.id.mRLocalSelectPic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The crop started from the gallery result writes its output to sPath with this
				// name.
				imageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8)+".png";//设置相片名称以时间命名
				Intent gallsryIntent=new Intent(Intent.ACTION_PICK,null);
				gallsryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		//new Intent(Intent.ACTION_PICK)这是一个动作，这是为了启动手机上的activity，没有指定特定的包名，所以可以容纳全部符合条件的activity
		//图片的资源定位器(URI)，intent的选择数据的类型要限定image
				startActivityForResult(gallsryIntent, 1010);
			}
		});
		
		//直接拍照
		outerView.findViewById(R.id.mRCamera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The camera app cannot write into a folder that does not exist, so the folder is
				// created before EXTRA_OUTPUT points into it.
				new File(sPath).mkdirs();//目录不存在则创建
				imageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8)+".png";
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				// With EXTRA_OUTPUT set, the photo goes to this file, so the 1011 branch reads the
				// file instead of the returned intent.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sPath, imageName)));  
				startActivityForResult(cameraIntent,1011); 
			}
		});
		
		//显示
		mDialog.setView(outerView, 0, 0, 0, 0);//清除默认布局，取消对话框黑边,参数为  左上右下间距
		mDialog.setCanceledOnTouchOutside(true);//设置点击的位置父布局区域时自动关闭，默认为true
		mDialog.show();
		//设置对话框的宽高
		int mWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params =mDialog.getWindow().getAttributes(); 
		params.width = mWidth-mWidth/6;
		params.height =WindowManager.LayoutParams.WRAP_CONTENT; 
		params.gravity =Gravity.CENTER; 
		mDialog.getWindow().setLayout(mWidth-mWidth/3, WindowManager.LayoutParams.WRAP_CONTENT);
		mDialog.getWindow().setAttributes(params); 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled pick, camera or crop, is ignored
		// and nothing changes. A successful result moves the chain forward: 1010 and 1011 go to
		// crop, and 1012 goes to upload.
		if (resultCode==RESULT_OK) {
			if (requestCode==1010) {//1010表示跳转到相册
				if (data!=null) {//data不为空再裁剪
					// The gallery URI is the crop input; the cropped result still lands in
					// sPath/imageName.
					startPhotoZoom(data.getData(),360);// 开始对图片进行裁剪处理
				}
			} else if (requestCode==1011) {//拍照
				if (CommonUtil.isExistsSdCard()) {
					//判断是否有存储卡
					File file = new File(sPath,imageName);
					startPhotoZoom(Uri.fromFile(file),360);
				} else {
					CommonUtil.showToast(SubmitUserIDCardActivity.this, "未找到存储卡，无法保存图片");
				}
			} else if (requestCode == 1012) {//裁剪默认图片
				// Relies on imageName still holding the name chosen before the crop, because the
				// crop wrote its output there.
				String paths = sPath+imageName;//裁剪后图片的地址sPath
				bitmap = BitmapFactory.decodeFile(sPath+imageName);
				//调用服务器接口，执行头像上传
				PostHeadImage(paths);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void PostHeadImage(final String paths) {	
		if (!isStopThread) {
			// Side and bitmap are captured now, because userIDCardSign and bitmap may change
			// before the thread posts its result.
			final int side = userIDCardSign;//上传时记录正反面
			final Bitmap sideBitmap = bitmap;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The object name is the user id followed by the local file name; the upload
					// sends the path returned by backImgPath under that name.
					String sSaveSmallName=getName(paths);	
					String path =TTDImageManagerUtil.backImgPath(paths, sSaveSmallName);
					boolean flg = new OSSDownLoadAndUploadFile().upload(path, sSaveSmallName);
					if (flg) {
						uPic = APPRelease.getOSSTymUserHeadIconUrl(sSaveSmallName);
						// Success encoding: what 1, arg1 2, arg2 the side (1 is front), and obj
						// the bitmap to show in that slot.
						mHandler.sendMessage(mHandler.obtainMessage(1, 2, side, sideBitmap));
					} else {
						// Failure encoding: through sendMsg this becomes what 1 and arg1 1, which
						// MyHandler shows as the retry toast.
						sendMsg(1,1);
					}
				}
			}).start();
		}
	}
	
	/**
	 * The first argument goes to arg1 and the second to what, so sendMsg(1,1) yields what 1 and
	 * arg1 1.
	 */
	private void sendMsg(int i,int type){
		Message msg = mHandler.obtainMessage();
		msg.what = type;
		msg.arg1 = i;
		mHandler.sendMessage(msg);
	}
	
	private String getName(String name) {
		String sSaveSmallName = new UserLoginInfoCACHE(this).getUserId();
		// Keeps the text after the last slash: for a path ending "/head/a.png" and user id "u7",
		// the result is "u7a.png".
		sSaveSmallName += name.substring(name.lastIndexOf("/")+1, name.length());
		return sSaveSmallName;
	}

	@SuppressLint("SdCardPath")
	private void startPhotoZoom(Uri uri,int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");//"com.android.camera.action.CROP"是固定属性。
		intent.setDataAndType(uri, "image/*");//设置Uri
		//下面这个crop=true是设置在开启的Intent中设置显示的VIew可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 裁剪的图片大小
		intent.putExtra("outputX", size+40);
		// With the size of 360 used by both callers, the requested output is 400 by 360 pixels.
		intent.putExtra("outputY", size);
		// With return-data false the cropped image is read back from the EXTRA_OUTPUT file, not
		// from the result intent.
		intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
		File file = new File(sPath, imageName);
		//目录不存在则创建
		if (!file.getParentFile().exists()) 
		{
			file.getParentFile().mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1012);//当调用裁剪时，在SD卡中生产一个图片。
	}
	
	@Override
	public void doBack(View v) {
		Intent mIntent = new Intent();
		mIntent.putExtra("facePic", facePic);
		mIntent.putExtra("inversePic", inversePic);
		setResult(RESULT_OK, mIntent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only sets the same result as doBack; super then handles the back key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			mIntent.putExtra("facePic", facePic);
			mIntent.putExtra("inversePic", inversePic);
			setResult(RESULT_OK, mIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		//关闭线程
		isStopThread = true;
		super.onDestroy();
	}
	
	private class MyHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			// Only what 1 is handled; arg1 tells failure (1) from success (2).
			switch (msg.what) {
			case 1:
				switch (msg.arg1) {
				case 1:
					CommonUtil.showToast(SubmitUserIDCardActivity.this, "上传失败, 请重新上传");
					break;
				case 2:
					// arg2 1 is the front slot; any other value goes to the back slot.
					if (msg.arg2 == 1) {
						facePic = uPic;
						mIvUserIDCard1.setImageBitmap((Bitmap) msg.obj);
						// The delete icon appears only when a non-empty URL was stored.
						if (!"".equals(facePic)) {
							mIvDeletePic1.setVisibility(View.VISIBLE);
						}
					} else {
						inversePic = uPic;
						mIvUserIDCard2.setImageBitmap((Bitmap) msg.obj);
						if (!"".equals(inversePic)) {
							mIvDeletePic2.setVisibility(View.VISIBLE);
						}
					}
					CommonUtil.showToast(SubmitUserIDCardActivity.this, "上传成功");
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
}
