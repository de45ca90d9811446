/*
 * Shows a certificate image from the "mImageUrl" intent extra with zoom support, and saves it to
 * the gallery on request. setimg decodes a local copy when CommonUtilChat.isHave finds one;
 * otherwise it loads the URL through Universal Image Loader and shows a toast for each failure
 * type. imgdown skips an image that is already saved, otherwise it requests storage permission.
 * Once permission is granted and a confirm dialog is accepted, the bitmap is fetched with
 * LoginAndRegisterBC.getImgCode. Its callbacks post message 10 (with the bitmap) or 13 to
 * MyHandler, which saves the image or reports failure. If permission is denied, the user is sent
 * to settings under request code 123, and returning from there requests permission again.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.LoginAndRegisterBC;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;
import com.dradano.widget.showphoto.PhotoViewAttacher;

public class CertificateDownloadActivity extends BaseActivity {
    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    /**
     * Created during activity construction, so it runs on the main thread; network callbacks post
     * here, so saving and the toasts happen on the UI thread.
     */
    private Handler mHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_download);
        mImageView = (ImageView) $(R.id.mImageView);
        mAttacher = new PhotoViewAttacher(mImageView);
        mImageUrl = getIntent().getStringExtra("mImageUrl");

        // With no URL nothing is loaded, and imgdown later answers with a "try again later" toast.
        if (!TextUtils.isEmpty(mImageUrl)) {
            setimg();
        }
    }

    private void setimg() {
        // A non-empty result is a saved path for this URL, so the image is decoded from disk and
        // no download happens.
        String sSavePath = CommonUtilChat.isHave(mImageUrl);
        if (!TextUtils.isEmpty(sSavePath)) {
            Bitmap mBitmap = CommonUtilChat.getDiskBitmap(sSavePath);
            mImageView.setImageBitmap(mBitmap);
            // The attacher is refreshed after the drawable changes so zoom and pan use the new
            // image's size; onLoadingComplete does the same for the network path.
            mAttacher.update();
        } else {
            ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Stays empty for any failure type not listed in the switch, so an empty toast
                    // text is possible.
                    String message = "";
                    switch (failReason.getType()) {
                        case IO_ERROR:// 下载错误
                            message = "加载错误";
                            break;
                        case DECODING_ERROR:// 图片无法显示
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:// 网络有问题，无法下载
                            message = "网络有问题，无法加载";
                            break;
                        case OUT_OF_MEMORY:// 图片太大无法显示
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:// 未知的错误
                            message = "未知的错误";
                            break;
                    }
                    CommonUtil.showToast(CertificateDownloadActivity.this, message);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mAttacher.update();
                }
            });
        }
    }

    public void imgdown(View mView) {
        if (!TextUtils.isEmpty(mImageUrl)) {
            // The same isHave check as in setimg keeps an image that is already stored from being
            // downloaded and saved again.
            String sSavePath = CommonUtilChat.isHave(mImageUrl);
            if (!TextUtils.isEmpty(sSavePath)) {
                Toast toast = Toast.makeText(getApplicationContext(), "此证书已保存过!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                setRequestPermission();
            }
        } else {
            CommonUtil.showToast(CertificateDownloadActivity.this, "请稍后重试");
        }
    }

    //请求权限
    private void setRequestPermission() {
        // Request code 213 and the Constant.pSTORAGE permission set are passed to
        // XPermissionUtils, which calls back with granted or denied.
        XPermissionUtils.requestPermissions(CertificateDownloadActivity.this, 213, Constant.pSTORAGE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonMethod.setDialog(CertificateDownloadActivity.this, "", "图片容量较大建议连接WIFI下载", "", "取消", "下载", new CommonMethod.DialogListener() {
                    @Override
                    public void DialogLeft() {
                    }

                    @Override
                    public void DialogRight() {
                        // The loading dialog opens before the network check and is dismissed on
                        // each exit: no network, success or failure.
                        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                        if (!CommonUtil.isNetworkAvailable(CertificateDownloadActivity.this)) {
                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(CertificateDownloadActivity.this, "网络未连接, 请检查");
                            return;
                        } else {
                            LoginAndRegisterBC.getImgCode(mImageUrl, new HttpRequestInterfaces() {
                                @Override
                                public void RequestScuess(Object object) {
                                    if (null != loadingViewDialog) {
                                        loadingViewDialog.dismiss();
                                    }
                                    // Code 10 carries the fetched object in obj for MyHandler to
                                    // save; code 13 below carries nothing and only triggers the
                                    // failure toast.
                                    Message message = mHandler.obtainMessage();
                                    message.what = 10;
                                    message.obj = object;
                                    mHandler.sendMessage(message);
                                }

                                @Override
                                public void RequestFail(String err) {
                                    if (null != loadingViewDialog) {
                                        loadingViewDialog.dismiss();
                                    }
                                    Message message = mHandler.obtainMessage();
                                    message.what = 13;
                                    mHandler.sendMessage(message);
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(CertificateDownloadActivity.this, "存储", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent mIntent) {
                        // 123 is the code that onActivityResult matches to retry the permission
                        // request.
                        startActivityForResult(mIntent, 123);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            // After returning from settings, whatever it returns, the permission request is tried
            // again.
            setRequestPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    try {
                        // The cast is inside the try, so a result that is not a Bitmap is caught
                        // and printed instead of crashing; a null bitmap shows the failure toast.
                        Bitmap bt = (Bitmap) msg.obj;
                        if (null != bt) {
                            // The gallery file name comes from getNameNoID applied to the URL.
                            String sSaveSamllName = CommonUtilChat.getNameNoID(mImageUrl);
                            CommonUtilChat.saveImageToGallery(CertificateDownloadActivity.this, bt, sSaveSamllName);
                        } else {
                            CommonUtil.showToast(CertificateDownloadActivity.this, "下载失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 13:
                    CommonUtil.showToast(CertificateDownloadActivity.this, "下载失败");
                    break;
            }
        }
    }
}
