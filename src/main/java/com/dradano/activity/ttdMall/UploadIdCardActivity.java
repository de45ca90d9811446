/*
 * Runs a two-step ID card scan. The scan button asks for camera permission and checks that Baidu
 * OCR holds a license. It then opens the camera for the front of the card, and the front result,
 * once recognised, opens the camera again for the back. Both sides return through onActivityResult
 * under one request code, are told apart by the contentType extra, and are passed to recIDCard.
 * Each image is also uploaded through OSSDownLoadAndUploadFile1. idCardInfoModel collects fields
 * from both OCR callbacks, and once the back is recognised it is passed on to
 * SubmitIdCardActivity. Upload results reach MyHandler as messages.
 */
package com.dradano.activity.ttdMall;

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
import com.dradano.R;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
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

public class UploadIdCardActivity  extends TTdMallBaseActivity{

    public static final int REQUEST_CODE_CAMERA = 100;

    public boolean hasGotToken = false;

    public IdCardInfoModel idCardInfoModel;
    /**
     * Each activity instance gets random object names. postHeadImage uses them as upload names and
     * also checks against them to tell which side finished uploading.
     */
    public String FRONT_PIC = UUID.randomUUID() + "_front.jpg";
    public String BACK_PIC = UUID.randomUUID() + "_back.jpg";
    public String sBackPic = "";
    /**
     * Comes from the launching intent (false when absent) and is passed unchanged to
     * SubmitIdCardActivity.
     */
    public boolean isSaveIdCard = false;

    public final static int MSG_WHAT_FAIL_CODE = 404;
    public final static int MSG_WHAT_SUCCESS_CODE = 200;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread, so handleMessage can show toasts.
     */
    public Handler mHandler = new MyHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id_card);
        setNavTitle("上传身份证");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("isSaveIdCard")) {
            isSaveIdCard = bundle.getBoolean("isSaveIdCard", false);
        }

        idCardInfoModel = new IdCardInfoModel();
    }

    public void doScanIdCardInfo(View v) {
        setRequestPermission(Constant.pCAMERA);
    }

    private void setRequestPermission(String[] permission) {
        XPermissionUtils.requestPermissions(this, REQUEST_CODE_CAMERA, permission,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Without an OCR license the scan stops silently, with no message to the
                        // user.
                        if (!checkTokenStatus()) {
                            return;
                        }

                        // If the gallery permission check fails, nothing is launched.
                        if (CommonUtil.checkGalleryPermission(mContext)) {
                            Intent intent = new Intent(mContext, CameraActivity.class);
                            // onActivityResult rebuilds this path from the same "IDCardFront" name
                            // instead of reading it back from the result, so both calls must use
                            // the same name.
                            intent.putExtra("outputFilePath",
                                    CommonUtil.getSaveFile(UploadIdCardActivity.this, "IDCardFront").getAbsolutePath());
                            intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardFront");
                            // The back capture reuses this request code, so only the contentType
                            // extra tells the two results apart.
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The dialog supplies an intent that is started with request code 111.
                        // When it returns RESULT_OK, onActivityResult asks for the permission
                        // again.
                        DialogUtil.showAlertDialog(UploadIdCardActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent intent) {
                                startActivityForResult(intent, 111);
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // 拍照返回后按正反面分别识别身份证
        if (resultCode == Activity.RESULT_OK) {
            // A result without data, or with an empty contentType, is ignored.
            if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        String frontPath = CommonUtil.getSaveFile(mContext, "IDCardFront").getAbsolutePath();
                        recIDCard("front", frontPath);
                    } else if ("IDCardBack".equals(contentType)) {
                        String backPath = CommonUtil.getSaveFile(mContext, "IDCardBack").getAbsolutePath();
                        // The back image upload starts before back recognition. The front image is
                        // uploaded only after front recognition succeeds.
                        postHeadImage(backPath, BACK_PIC);

                        // 识别背面照
                        recIDCard("back", backPath);
                    }
                }
            }

            // Handled only when resultCode is RESULT_OK, like the camera results.
            if (requestCode == 111) {
                setRequestPermission(Constant.pCAMERA);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void recIDCard(final String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);

        // 图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result ends the flow with no feedback.
                if (result != null) {
                    // Any exception thrown while reading result fields or launching the next
                    // screen ends in one toast, and the user has to scan again.
                    try {
                        if (idCardSide.equals("front")) {
                            postHeadImage(filePath, FRONT_PIC);

                            idCardInfoModel.setsName(result.getName().toString());
                            idCardInfoModel.setsGender(result.getGender().toString());
                            idCardInfoModel.setsBirthday(result.getBirthday().toString());
                            idCardInfoModel.setsEthnic(result.getEthnic().toString());
                            idCardInfoModel.setsIdNumber(result.getIdNumber().toString());
                            idCardInfoModel.setsAddress(result.getAddress().toString());
                            idCardInfoModel.setsFrontPath(filePath);

                            // Front fields stay in idCardInfoModel while the back is captured. The
                            // back result arrives in onActivityResult and calls recIDCard with
                            // "back".
                            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                            intent.putExtra("outputFilePath",
                                    CommonUtil.getSaveFile(getApplicationContext(), "IDCardBack").getAbsolutePath());
                            intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardBack");
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);

                        } else {
                            idCardInfoModel.setsSignDate(result.getSignDate().toString());
                            idCardInfoModel.setsExpiryDate(result.getExpiryDate().toString());
                            idCardInfoModel.setsBackPath(filePath);
                            // Copies sBackPic as it is at this moment. Only the back upload's
                            // success callback sets it, and that upload runs alongside this
                            // recognition.
                            idCardInfoModel.setsBackPic(sBackPic);

                            // 跳转页面
                            Intent intent = new Intent(getApplicationContext(), SubmitIdCardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IdCardInfoModel", idCardInfoModel);
                            intent.putExtra("isSaveIdCard", isSaveIdCard);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the submit screen
                            // skips the scan flow.
                            finish();
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(mContext, "解析出错, 请重新识别");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // The error code is shown so the user can report it, and scanning can be retried.
                CommonUtil.showToast(mContext, "未识别到(" +error.getErrorCode()+"), 请重新识别");
            }
        });
    }

    private void postHeadImage(final String path, final String fileName) {
        LogUtil.e(LogUtil.getTag(), "上传");

        String sImagePath = TTDImageManagerUtil.backImgPath(path, fileName);
        // Each call obtains its own Message up front, and the upload callback fills in its fields
        // before sending it.
        final Message message = mHandler.obtainMessage();
        OSSDownLoadAndUploadFile1 ossDown = new OSSDownLoadAndUploadFile1(UploadIdCardActivity.this);
        ossDown.asyncPutObjectFromLocalFile(sImagePath, fileName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                message.what = MSG_WHAT_SUCCESS_CODE;
                // The shown callers pass exactly FRONT_PIC or BACK_PIC, so one of these branches
                // matches.
                if (fileName.contains(FRONT_PIC)) {
                    // The front URL goes straight into the model. The back URL is held in sBackPic
                    // and copied into the model at back recognition.
                    String sFrontPic = APPRelease.getOSSTymUserHeadIconUrl(fileName);
                    idCardInfoModel.setsFrontPic(sFrontPic);
                    message.obj = "正面照上传成功";
                } else if (fileName.contains(BACK_PIC)) {
                    sBackPic = APPRelease.getOSSTymUserHeadIconUrl(fileName);
                    message.obj = "背面照上传成功";
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // Failures carry no text. MyHandler handles code 404 in its default branch, so a
                // failed upload shows nothing.
                message.what = MSG_WHAT_FAIL_CODE;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * 检查OCR是否已获取授权
     */
    private boolean checkTokenStatus() {
        // The license string is the only signal checked. Its result is also stored in hasGotToken.
        if (TextUtils.isEmpty(OCR.getInstance().getLicense())) {
            hasGotToken = false;
        }else {
            hasGotToken = true;
        }

        return hasGotToken;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        if (OCR.getInstance() != null) OCR.getInstance().release();
    }

    /**
     * Only success messages produce a toast, and any other what value is ignored.
     */
    public class MyHandler extends Handler {
        private MyHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SUCCESS_CODE:
                    // The text comes from msg.obj, which postHeadImage sets for the front and back
                    // upload names.
                    CommonUtil.showToast(getApplicationContext(), msg.obj.toString());
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
