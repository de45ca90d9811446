/*
 * Abstract base for QR scanning screens: a CaptureFragment decodes from the camera, and an image
 * picked from the gallery can be decoded too. Both paths pass the decoded text to SuccessResult,
 * which subclasses implement. onCreate sets the layout from getLayoutId, binds views, sets up the
 * fragment with the my_camera layout and mAnalyzeCallback, calls the initView hook, and then asks
 * for the camera permission. If a permission is denied, a dialog starts a screen with request code
 * 123 (camera) or 124 (storage), and onActivityResult asks for the permission again when that
 * screen returns.
 */
package com.dradano;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.ImageUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public abstract class BaseScanActivity extends BaseActivity {

  public CaptureFragment mCaptureFragment;
  //视频权限请求
  public int type = 0;
  public boolean isOpen = false;

  /**
   * Filled by BaseScanActivity_ViewBinding when ButterKnife.bind runs; no click handler is set on
   * it here.
   */
  @BindView(R.id.mIvGallery) public ImageView mMIvGallery;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    // Binding must follow setContentView, because the views it looks up come from that layout.
    ButterKnife.bind(this);
    /**
     * 执行扫面Fragment的初始化操作
     */
    mCaptureFragment = new CaptureFragment();
    CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.my_camera);
    /**
     * 扫描结果回调
     */
    mCaptureFragment.setAnalyzeCallback(mAnalyzeCallback);
    initView();
    setRequestPermission(1, Constant.pCAMERA);
  }

  /**
   * 扫描二维码图片的回调
   */
  public CodeUtils.AnalyzeCallback mAnalyzeCallback = new CodeUtils.AnalyzeCallback() {
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
      SuccessResult(result);
    }

    @Override
    public void onAnalyzeFailed() {
      // A failed camera decode closes the screen and then shows a toast naming either a scan error
      // or a missing camera permission.
      finish();
      CommonUtil.showToast(getApplicationContext(), "扫描出错或请去设置里打开相机权限");
    }
  };

  /*检测权限*/
  public void setRequestPermission(final int types, String[] permission) {
    // Every request uses code 16; types chooses what follows: on grant, 2 opens the gallery with
    // request code 1111, while 1 only logs.
    XPermissionUtils.requestPermissions(this, 16, permission, new XPermissionUtils.OnPermissionListener() {
      @Override
      public void onPermissionGranted() {
        CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
        if (type == 2){
          CommonUtil.showToastCenter(getApplicationContext(), "请返回再重进！");
        }
        //相册
        if (types == 2){
          showPictures(1111);
        }
      }

      @Override
      public void onPermissionDenied() {

        CommonUtil.showLog("onPermissionDenied", "onPermissionDenied");
        // The permission name for the denial dialog: camera for type 1, storage for type 2, empty
        // otherwise.
        String shuoming = "";
        if (types == 1){
          shuoming = "相机";
        }else if (types == 2){
          shuoming = "存储";
        }
        DialogUtil.showAlertDialog(BaseScanActivity.this, shuoming, new DialogUtil.OnPermissionListener() {
          @Override
          public void onstartActivityForResult(Intent intent) {
            if (types == 1){
              // Codes 123 and 124 come back through onActivityResult, which asks for the matching
              // permission again.
              startActivityForResult(intent, 123);
            }else if (types == 2) {
              startActivityForResult(intent, 124);
            }
          }
        });
      }
    });
  }





  //打开相册
  public void showPictures(int requestCode) {
    // Asks for any openable image; the chosen Uri returns to onActivityResult under requestCode
    // (1111 from the storage permission path).
    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
    getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
    getAlbum.setType("image/*");
    startActivityForResult(getAlbum, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK gallery results are parsed; the permission is asked again whatever the
    // settings screen returns.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1111:
          // 解析相册二维码
          if (data != null) {
            Uri uri = data.getData();
            try {
              // Errors while resolving the path or decoding are printed and reported to the user.
              CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                  SuccessResult(result);
                }
                @Override
                public void onAnalyzeFailed() {
                  CommonUtil.showToast(getApplicationContext(), "解析二维码失败");
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
              CommonUtil.showToast(getApplicationContext(), "解析二维码失败");
            }
          }
          break;
      }
    }
    // These checks run for any resultCode, so returning from the settings screen always asks for
    // the permission again.
    if (requestCode == 123){
      type = 2;
      setRequestPermission(1, Constant.pCAMERA);
    }
    if (requestCode == 124){
      setRequestPermission(2, Constant.pSTORAGE);
    }
  }
  //返回结果
  public abstract void SuccessResult(String result);


  public int getLayoutId() {

    return R.layout.activity_second;
  }

  public void initView() {

  }

}
