/*
 * Drives identity-card capture for a merchant application. It opens the OCR camera for the front
 * of the card and then for the back. Each captured image is uploaded to object storage and run
 * through ID-card recognition at the same time. Recognition fills an IdCardInfoModel, and upload
 * callbacks store the image URLs in sFrontPic and sBackPic through a Handler. forwardIfReady is
 * called after back-side recognition and after every successful upload, and it opens
 * AllianceCardActivity only once the back is recognised and both URLs are non-empty, so whichever
 * asynchronous step finishes last triggers the move.
 */
package com.dradano.individual.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.model.IdCardInfoModel;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.DataCallback;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.io.File;
import java.util.UUID;

public class AllianceThreeActivity extends BaseActivity {

    /**
     * Static reference that onCreate sets to the newest instance and getInit returns.
     */
    public static AllianceThreeActivity activity;

    public boolean hasGotToken = false;
    /**
     * Each stays empty until its upload succeeds, and forwardIfReady treats empty as not yet
     * uploaded.
     */
    public String sFrontPic = "", sBackPic = "";//身份证正反面图片

    /**
     * Both camera launches use this one code, and onActivityResult tells the front and back apart
     * by the returned contentType extra.
     */
    public final int REQUEST_CODE_CAMERA = 100;//识别身份证
    public final int MSG_WHAT_SUCCESS_CODE = 200;  // 图片上传成功
    public final int MSG_WHAT_FAIL_CODE = 404;  // 图片上传失败
    public AllianceBean allianceBean;
    public IdCardInfoModel idCardInfoModel;
    /**
     * Object names are chosen once for each activity instance, so a rescan of the same side reuses
     * the same name; postHeadImage compares against these to pick which URL field to set.
     */
    public String FRONT_PIC = UUID.randomUUID() + "_front.jpg";
    public String BACK_PIC = UUID.randomUUID() + "_back.jpg";
    public boolean isCardIntent = false;
    /**
     * Set only when back-side recognition succeeds, and cleared when forwardIfReady launches the
     * next screen, so a later upload callback does not launch it a second time.
     */
    private boolean backRecognized = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_three);
        activity = this;
        setNavTitle("我要成为联盟商家");
        idCardInfoModel = new IdCardInfoModel();
        // Only passed on to the next screen, inside forwardIfReady.
        allianceBean = (AllianceBean) getIntent().getSerializableExtra("allianceBean");
        $(R.id.bt_failed_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestPermission(Constant.pCAMERA);
            }
        });
        // When started with isCard true, the camera opens at once without waiting for the button.
        isCardIntent = getIntent().getBooleanExtra("isCard", false);
        if (isCardIntent) {
            canPhoto();
        }
    }

    /**
     * 获取单例
     */
    public static AllianceThreeActivity getInit() {
        if (activity == null) {
            activity = new AllianceThreeActivity();
        }
        return activity;
    }


    /**
     * Does nothing if the OCR license is empty or the gallery permission check fails. Otherwise it
     * starts the front-side capture, writing the photo to the IDCardFront save file, and the
     * result returns in onActivityResult.
     */
    public void canPhoto() {
        if (checkTokenStatus() && CommonUtil.checkGalleryPermission(this)) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    CommonUtil.getSaveFile(AllianceThreeActivity.this, "IDCardFront").getAbsolutePath());
            intent.putExtra("nativeToken",
                    OCR.getInstance().getLicense());
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("contentType",
                    "IDCardFront");
            startActivityForResult(intent, REQUEST_CODE_CAMERA);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 识别成功回调，身份证识别
        if (resultCode == Activity.RESULT_OK) {
            // The back-side camera is launched with the same request code from the front
            // recognition callback, so the sides arrive here one after the other.
            if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // The path is rebuilt from the same save-file name that was passed as
                        // outputFilePath, so it points at the image just captured.
                        String FilePath = CommonUtil.getSaveFile(AllianceThreeActivity.this, "IDCardFront").getAbsolutePath();
                        // Upload and recognition start together and neither waits for the other,
                        // which is why forwardIfReady checks both results.
                        postHeadImage(FilePath, FRONT_PIC);
                        recIDCard("front", FilePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        String FilePath = CommonUtil.getSaveFile(AllianceThreeActivity.this, "IDCardBack").getAbsolutePath();
                        // Clearing the back URL makes forwardIfReady wait for this new back upload
                        // rather than reuse one from an earlier scan.
                        sBackPic = "";
                        postHeadImage(FilePath, BACK_PIC);
                        recIDCard("back", FilePath);
                    }
                }
            }
            // 111 is the code that setRequestPermission's denial dialog uses to start its intent,
            // so returning from that screen with RESULT_OK retries the permission request.
            if (requestCode == 111) {
                setRequestPermission(Constant.pCAMERA);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 识别身份证
     *
     * @param idCardSide  身份证正反面
     * @param FilePath    路径
     */
    private void recIDCard(final String idCardSide, final String FilePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(FilePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // Results arrive asynchronously. A front-side success launches the back-side camera from
        // inside this callback, which chains the two captures.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // A null field from the recognition result throws inside this block, and a
                    // null allianceBean throws inside forwardIfReady; both end in the rescan toast
                    // instead of a crash.
                    try {
                        LogUtil.e(LogUtil.getTag(), result.toString());
                        if (idCardSide.equals("front")) {
                            idCardInfoModel.setsName(result.getName().toString());
                            idCardInfoModel.setsGender(result.getGender().toString());
                            idCardInfoModel.setsBirthday(result.getBirthday().toString());
                            idCardInfoModel.setsEthnic(result.getEthnic().toString());
                            idCardInfoModel.setsIdNumber(result.getIdNumber().toString());
                            idCardInfoModel.setsAddress(result.getAddress().toString());
                            // The front upload may not have finished yet, so this can still be
                            // empty; forwardIfReady writes the URL again before leaving.
                            idCardInfoModel.setsFrontPic(sFrontPic);
                            idCardInfoModel.setsFrontPath(FilePath);
                            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                            intent.putExtra("outputFilePath", CommonUtil.getSaveFile(getApplicationContext(), "IDCardBack").getAbsolutePath());
                            intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        } else {
                            idCardInfoModel.setsSignDate(result.getSignDate().toString());
                            idCardInfoModel.setsExpiryDate(result.getExpiryDate().toString());
                            idCardInfoModel.setsBackPic(sBackPic);
                            idCardInfoModel.setsBackPath(FilePath);
                            // Marks the back as recognised so that a back upload finishing later
                            // can still forward through the handler.
                            backRecognized = true;
                            forwardIfReady();
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(AllianceThreeActivity.this, "解析出错，请重新扫描");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // No state changes on error, so the user has to rescan that side to go on.
                CommonUtil.showToast(getApplicationContext(), "未知错误(" + error.getErrorCode() + ")，请重新扫描");
            }
        });

    }

    /**
     * Opens the card screen once the back side is recognised and both image URLs are set.
     */
    private void forwardIfReady() {
        // For example, if back recognition ends while the back upload is still pending, sBackPic
        // is empty and this returns; the later success message calls again with the flag still
        // true and goes on.
        if (!backRecognized || TextUtils.isEmpty(sFrontPic) || TextUtils.isEmpty(sBackPic)) {
            return;
        }
        backRecognized = false;
        try {
            // Writes the URLs again because the recognition callback may have copied them while
            // they were still empty.
            idCardInfoModel.setsFrontPic(sFrontPic);
            idCardInfoModel.setsBackPic(sBackPic);
            Intent intent = new Intent(getApplicationContext(), AllianceCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IdCardInfoModel", idCardInfoModel);
            bundle.putSerializable("allianceBean", allianceBean);
            LogUtil.e(LogUtil.getTag(), "type---->" + allianceBean.getsOpenManType());
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            CommonUtil.showToast(AllianceThreeActivity.this, "解析出错，请重新扫描");
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * upload callbacks from any thread are handled there.
     */
    public class MyHandler extends Handler {

        private MyHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            // Both a successful and a failed upload show a toast.
            switch (msg.what) {
                case MSG_WHAT_SUCCESS_CODE:
                    CommonUtil.showToast(getApplicationContext(), "上传成功");
                    // Both uploads try to forward, but a front upload only gets through if the
                    // back is already recognised and uploaded.
                    forwardIfReady();
                    break;
                case MSG_WHAT_FAIL_CODE:
                    CommonUtil.showToast(getApplicationContext(), "上传失败，请重新扫描");
                    break;
            }
            // Passes the message on to the base Handler after the toast, whatever its code.
            super.handleMessage(msg);
        }
    }

    /**
     * Created during field initialisation, before onCreate runs.
     */
    public Handler mHandler = new MyHandler();

    /**
     * 上传阿里云保存
     *
     * @param mImagePath 图片路径
     */
    private void postHeadImage(final String mImagePath, final String fileName) {
        // TTDImageManagerUtil derives a separate local image from the captured file, and that
        // image is what gets uploaded under fileName.
        String backImgPath = TTDImageManagerUtil.backImgPath(mImagePath, fileName);
        // Obtained before the upload starts; exactly one of the two callbacks fills in its code
        // and sends it.
        final Message message = mHandler.obtainMessage();
        OSSDownLoadAndUploadFile1 ossUpLoadAndDownLoad = new OSSDownLoadAndUploadFile1(this);
        ossUpLoadAndDownLoad.asyncPutObjectFromLocalFile(backImgPath, fileName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                message.what = MSG_WHAT_SUCCESS_CODE;
                // The URL is stored before the message is sent, so the handler's forwardIfReady
                // call sees the updated field.
                if (fileName.equals(FRONT_PIC)) {
                    sFrontPic = APPRelease.getOSSTymUserHeadIconUrl(fileName);
                } else if (fileName.equals(BACK_PIC)) {
                    sBackPic = APPRelease.getOSSTymUserHeadIconUrl(fileName);
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // The URL field is left as it was, so forwarding cannot happen until a rescan
                // uploads the image again.
                message.what = MSG_WHAT_FAIL_CODE;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * 检测tocken信息
     *
     * @return 成功or 失败
     */
    private boolean checkTokenStatus() {
        // hasGotToken records the result of the latest check as well as returning it.
        if (TextUtils.isEmpty(OCR.getInstance().getLicense())) {
            hasGotToken = false;
        } else {
            hasGotToken = true;
        }
        return hasGotToken;
    }

    /**
     * 申请权限
     *
     * @param permissions 权限
     */
    private void setRequestPermission(final String[] permissions) {
        XPermissionUtils.requestPermissions(this, 100, permissions, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // A grant goes straight to the front-side capture, which checks the token and the
                // gallery permission again.
                canPhoto();
            }

            @Override
            public void onPermissionDenied() {
                // On denial, the dialog's intent is started with code 111, and onActivityResult
                // handles the return.
                DialogUtil.showAlertDialog(AllianceThreeActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 111);
                    }
                });
            }
        });
    }

}
