/*
 * Collects a photo of a business licence, uploads it, and then submits the alliance merchant
 * application. The submit button picks one of two paths: the open-merchant call when the bean's
 * tag is 1001, otherwise the shop application. The flow starts when getPhoto opens the picker.
 * onActivityResult then takes the chosen file and businessOSS uploads it to OSS. A successful
 * upload stores the resulting URL in both lists and posts message 10001 to myHander, which shows
 * the image. Submitting requires at least one uploaded URL, and a successful response moves on to
 * another screen.
 */
package com.dradano.individual.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.activity.ttdPay.ShowPrintCodeActivity;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传营业执照并提交联盟商家申请
 */

public class AllianceFourActivity extends BaseActivity implements View.OnClickListener {
    public Button bt_failed_tv, bt_xia;
    public TextView rescan_tv, title;
    public ImageView iv_business, back;
    public LoadingViewDialog dialog;
    public Context mContext;
    /**
     * path holds the local file picked most recently, so a retry from the continue dialog can
     * upload it again. paths holds the copy returned by TTDImageManagerUtil that is actually
     * uploaded.
     */
    public String path, paths;
    /**
     * Passed unchanged to both submit calls; read from the "cardurl" extra.
     */
    public ArrayList<String> carUrl;
    public AllianceBean allianceBean;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Request code shared by getPhoto and onActivityResult, so results from other requests are
     * ignored.
     */
    public final int PICK_PHOTO = 1001;
    /**
     * Receives the same URLs as businessList; this list feeds only the full-screen preview.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Filled from a successful application response and forwarded to the print-code screen.
     */
    public String sQrCodeID = "", sShopName = "", sShopPhone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_four);
        mContext = this;
        bt_failed_tv = (Button) $(R.id.bt_failed_tv);
        iv_business = (ImageView) $(R.id.iv_business);
        rescan_tv = (TextView) $(R.id.rescan_tv);
        title = (TextView) $(R.id.title_alliance_tv);
        back = (ImageView) $(R.id.back_iv);
        bt_xia = (Button) $(R.id.bt_xia);
        title.setText("我要成为联盟商家");
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        carUrl = getIntent().getStringArrayListExtra("cardurl");
        allianceBean = (AllianceBean) getIntent().getSerializableExtra("allianceBean");
        bt_failed_tv.setOnClickListener(this);
        rescan_tv.setOnClickListener(this);
        iv_business.setOnClickListener(this);
        back.setOnClickListener(this);
        bt_xia.setOnClickListener(this);
        bt_xia.setText("提交");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both conditions must match, so a cancelled picker leaves the previous upload and lists
        // untouched.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO) {
            ArrayList<String> photos = intent.getStringArrayListExtra("picker_result");
            // Only the first picked path is used, since getPhoto asks for at most one image.
            path = photos.get(0);
            GeneralParams param = new GeneralParams();
            param.setImageFile(new File(path));
            // Kept in a field because the upload callbacks and the 10002 handler branch dismiss it
            // later.
            dialog = showNetWorkTips();
            // Both lists are cleared before uploading, so a new licence replaces the old one
            // instead of adding a second URL.
            businessList.clear();
            arrayList.clear();
            businessOSS(path);
        }
    }

    private void errImage() {
        rescan_tv.setVisibility(View.GONE);
        bt_failed_tv.setVisibility(View.VISIBLE);
        iv_business.setBackgroundResource(R.mipmap.business_zhizhao_ic);
        iv_business.setImageResource(R.mipmap.business_zhizhao_ic);
    }

    private void showContinue() {
        // Offers two choices: btn_Know dismisses the dialog and uploads path again, while
        // default_bt resets the view to the empty licence state through errImage.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.business_dialog_layout, null);
        view.findViewById(R.id.btn_Know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                businessOSS(path);
            }
        });
        view.findViewById(R.id.default_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                errImage();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // Width comes from the display width; for a 1080-pixel display, params.width becomes 1080
        // − 180 = 900, and setLayout asks for 1080 − 360 = 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * The licence URLs sent with the shop application; its first entry is the image myHander
     * loads.
     */
    public ArrayList<String> businessList = new ArrayList<>();

    //    ////////////////////////营业执照////////////////////

    private void businessOSS(String pathurl) {
        final String sSaveSamllName = getname(pathurl);
        // An empty result is treated as an invalid image, and no upload is started.
        paths = TTDImageManagerUtil.backImgPath(pathurl, sSaveSamllName);
        if (paths.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
        } else {
            new OSSDownLoadAndUploadFile1(this)
                    .asyncPutObjectFromLocalFile(paths, sSaveSamllName, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The public URL is built from the same generated name used as the
                            // upload key, so it points to the file just sent.
                            String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                            businessList.add(url);
                            arrayList.add(url);
                            // The image is not loaded here; the handler does it, using
                            // businessList.get(0).
                            myHander.sendEmptyMessage(10001);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            dialog.dismiss();
                            CommonUtil.showToast(AllianceFourActivity.this, "上传失败, 请重新上传");
                        }
                    });
        }
    }

    /**
     * Builds a unique upload name from the user id, the current time in milliseconds and the
     * original extension, with spaces removed. For example, user "u1", time 12345 and path
     * "/x/a.jpg" give "u112345.jpg". A path with no dot makes lastIndexOf return −1, and substring
     * then throws.
     */
    private String getname(String name) {
        String userid = userLoginInfoCACHE.getUserId();
        String last = name.substring(name.lastIndexOf("."), name.length());
        return (userid + System.currentTimeMillis() + last).replace(" ", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The rescan link and the failed button both reopen the picker.
            case R.id.rescan_tv:
            case R.id.bt_failed_tv:
                getPhoto();
                break;
            case R.id.iv_business:
                // The preview opens only after an upload has succeeded; before that, tapping the
                // image does nothing.
                if (arrayList.size() > 0) {
                    Bundle bundleMul = new Bundle();
                    bundleMul.putInt("image_index", 0);
                    bundleMul.putStringArrayList("image_urls", arrayList);
                    readyGo(ShowMultiplePicActivity.class, bundleMul);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.bt_xia:
                // The loading dialog is shown before validation, so every branch below must
                // dismiss it.
                final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
                if (businessList.size() > 0) {
                    // 商家店铺图片参数
                    ArrayList<String> shopupurl = allianceBean.getsShopFrontPhoto();
                    ArrayList<String> sOtherCerPhoto = new ArrayList<>();
                    // With tag 1001 the open-merchant request is sent instead, and it does not
                    // include the licence URLs.
                    if (allianceBean.getTag() == 1001) {
                        openMerchant(loadingDialog);
                        return;
                    }
                    // Other certificate photos are always sent as an empty list, and iShowNearby
                    // is sent as a string.
                    MyCallBack.applyAllianceShop(allianceBean, businessList, carUrl, shopupurl, sOtherCerPhoto,
                            allianceBean.getiShowNearby() + "", userLoginInfoCACHE.getUserId(), "", new HttpRequestInterfaces() {
                                @Override
                                public void RequestScuess(Object object) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    HashMap hsm2 = (HashMap) object;
                                    try {
                                        // "0" means success. Any missing key makes toString throw,
                                        // which falls into the catch below and shows sMsg instead.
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
                                            // The print-code screen receives the returned QR code
                                            // id, shop name and phone, plus isNoUserid = 1.
                                            readyGo(ShowPrintCodeActivity.class, bundle);
                                        } else {
                                            CommonUtil.showToast(mContext, hsm2.get("sMsg").toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CommonUtil.showToast(mContext, hsm2.get("sMsg").toString());
                                    }
                                }

                                @Override
                                public void RequestFail(String err) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    CommonUtil.showToast(mContext, err);
                                }
                            });
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CommonUtil.showToast(this, "请拍照营业执照");
                }
                break;
        }
    }

    /**
     * 开通商家
     */
    private void openMerchant(final LoadingViewDialog loadingDialog) {
        // Sends the bean, the card URLs and the user id. The response text is parsed as a
        // FormBean.
        MyBC.open(allianceBean, carUrl, userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                FormBean bean = JSONObject.parseObject(object.toString(), FormBean.class);
                // If parsing yields null, the loading dialog is already closed and nothing else is
                // shown.
                if (bean != null) {
                    // State 0 shows "开通成功" and opens the main home screen with goMe = 5 through
                    // readyGoThenKill. Any other state shows the server message.
                    if (bean.getState() == 0) {
                        CommonUtil.showCustomToast(mContext, "开通成功");
                        Bundle bd = new Bundle();
                        bd.putInt("goMe", 5);
                        readyGoThenKill(TTDMainHomeActivity.class, bd);
                    } else {
                        CommonUtil.showCustomToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonUtil.showCustomToast(mContext, err);
            }
        });
    }

    /**
     * Lets the 10002 branch run only once, because it sets this flag to false the first time.
     */
    public boolean isTimeout = true;
    /**
     * Created when the activity object is built, so the no-argument Handler is bound to that
     * thread's looper.
     */
    public MyHander myHander = new MyHander();

    public class MyHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10001 marks a finished upload. It shows the rescan link, hides the failed button and
            // loads the first licence URL into the image view.
            if (msg.what == 10001) {
                rescan_tv.setVisibility(View.VISIBLE);
                bt_failed_tv.setVisibility(View.GONE);
                Picasso.with(AllianceFourActivity.this).load(businessList.get(0)).into(iv_business);
            } else if (msg.what == 10002) {
                // On the first 10002, the branch dismisses the upload dialog, cancels OkGo
                // requests tagged with this handler, and offers the continue dialog.
                if (isTimeout) {
                    dialog.dismiss();
                    isTimeout = false;
                    OkGo.getInstance().cancelTag(this);
                    showContinue();
                }
            }
        }
    }

    // 从相册选择
    private void getPhoto() {
        // Opens the picker in single-selection mode with the camera option enabled. The result
        // comes back to onActivityResult under PICK_PHOTO.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_camera", true);
        bundle.putInt("select_mode", 0);
        bundle.putInt("max_num", 1);
        readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
    }
}
