/*
 * Scans a code with the camera, or from a gallery image, and returns the decoded text to the
 * calling activity. ScanManager owns the preview surface, crop frame and scan-line animation and
 * reports back through scanResult and scanError. The screen forwards onResume and onPause to
 * ScanManager and toggles the flash with the light button. A non-empty result is returned under
 * the scanResult extra with RESULT_OK before the activity finishes.
 */
package com.dradano;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.dradano.scancode.ScanListener;
import com.dradano.scancode.ScanManager;
import com.dradano.scancode.zxing.decode.Utils;
import com.dradano.utils.CommonUtil;

public class ScanCodeActivity extends BaseActivity implements ScanListener,View.OnClickListener{
	private ImageView mIvGallery;
	private ImageView mIvLight;
	private View mRCaptureContainer;
	private View mRCaptureCropView;
	private ImageView mIvCaptureScanLine;
	private ScanManager mScanManager;
	private SurfaceView mCapturePreview;
	/**
	 * Tracks whether the flash is on so the light icon can be swapped; switchLight itself is
	 * called on every press.
	 */
	private boolean open = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code);
        initUIView();
	}


	private void initUIView(){
		mCapturePreview = (SurfaceView) $(R.id.mCapturePreview);
		mRCaptureContainer = $(R.id.mRCaptureContainer);
		mRCaptureCropView = $(R.id.mRCaptureCropView);
		mIvCaptureScanLine = (ImageView) $(R.id.mIvCaptureScanLine);
		mIvGallery = (ImageView) $(R.id.mIvGallery);
		mIvLight = (ImageView) $(R.id.mIvLight);
        
        mIvGallery.setOnClickListener(this);
        mIvLight.setOnClickListener(this);
        
        mScanManager = new ScanManager(this, mCapturePreview, mRCaptureContainer, mRCaptureCropView, mIvCaptureScanLine, 512, this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mIvGallery:
			// Request code 1111 links this gallery pick to the matching case in onActivityResult.
			showPictures(1111);
			break;
		case R.id.mIvLight: //切换闪光灯
			if (!open) {
				mScanManager.switchLight();
				mIvLight.setImageResource(R.mipmap.sm_diantong_butt_sel);
			} else {
				mScanManager.switchLight();
				mIvLight.setImageResource(R.mipmap.sm_diantong_butt_nor);
			}
			open = !open;
			break;
		default:
			break;
		}
	}


	@Override
	public void scanResult(Result rawResult, Bundle bundle) {
		// Scanning restarts when it has stopped, so an empty result leaves the user scanning again
		// after the toast.
		if (!mScanManager.isScanning()) {      //如果当前不是在扫描状态
          mScanManager.reScan();               //重新开始扫描
	    }
		String scanResult = rawResult.getText();
		if(TextUtils.isEmpty(scanResult)){
			CommonUtil.showToast(ScanCodeActivity.this, "请重新扫描");
		}else{
			Intent intent = new Intent();
			intent.putExtra("scanResult", scanResult);
			setResult(RESULT_OK, intent);
			finish();
		}
	}


	@Override
	public void scanError(Exception e) {
		// Only errors whose message starts with 相机 hide the preview, and other errors leave the
		// screen unchanged.
		if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
			mCapturePreview.setVisibility(View.INVISIBLE);
		}
	}
	
	
	
	public void showPictures(int requestCode) {
	    Intent intent = new Intent(Intent.ACTION_PICK);
	    intent.setType("image/*"); 
	    startActivityForResult(intent, requestCode);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1111:
				// Reads the picked image's file path from the first row of the DATA column and
				// falls back to Utils.getPath when that column is null.
				String[] proj = {MediaStore.Images.Media.DATA};
				// 获取选中图片的路径
				Cursor cursor = getContentResolver().query(
						data.getData(), proj, null, null, null);
				if (cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					String photo_path = cursor.getString(column_index);
					if (photo_path == null) {
						photo_path = Utils.getPath(getApplicationContext(),
								data.getData());
					}
					mScanManager.scanningImage(photo_path);
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mScanManager.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mScanManager.onPause();
	}
}
