/*
 * Lets the user edit a shop's details: one shop-front photo, up to three interior photos, one
 * promotional photo, and the shop's location and address. A photo is added in four steps: an empty
 * slot opens the picker (PICK_PHOTO), the first picked image goes to the system crop screen
 * (1012), the cropped file is uploaded through OSSDownLoadAndUploadFile1, and the resulting URL is
 * appended to the static list chosen by mSelectedType. After each upload, mHandler refreshes the
 * matching adapter. The static lists and adapters are shared with the static up*Photo methods and
 * reset in onDestroy. Location comes from Personal_LocationActivity (request 12) once the location
 * permission is granted.
 */
package com.dradano.individual.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.individual.adapter.ShopPhotoAdapter;
import com.dradano.individual.data.ManageTwoPresenter;
import com.dradano.individual.view.IManageTwoView;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.DataCallback;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.wallet.Personal_LocationActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.XPermissionUtils;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManageAllianceTwoActivity extends BaseActivity implements View.OnClickListener, IManageTwoView, ShopPhotoAdapter.OnDeleteClickListener, ShopPhotoAdapter.OnPhotoClickListener {
    /**
     * Shop-front photo URLs. They are static so the static upPhoto can reach them, and they are
     * cleared in onDestroy. setUpdate submits only element 0.
     */
    public static ArrayList<String> yyzzurl = new ArrayList<>();
    /**
     * Interior photo URLs. setUpdate refuses to submit with fewer than two.
     */
    public static ArrayList<String> sInnerUrlList = new ArrayList<>();
    public static ArrayList<String> sAdUrlList = new ArrayList<>();
    /**
     * The instance that last ran initView. Its context is used for the delete dialog, and
     * onDestroy compares against it so only this instance clears the static adapters.
     */
    private static ManageAllianceTwoActivity manageAllianceThreeActivity;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private AMapLocationClient mLocationClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Coordinates filled either from the location picker result or from an AMap fix. They stay 0
     * when neither has happened and are sent as-is in the update.
     */
    private double getlatituded = 0;
    private double getlongituded = 0;
    /**
     * Region prefix (up to and including the province, city or district marker) cut from a picked
     * address. The remainder goes into address.
     */
    private String provinceandcity = "";
    private String address = "";
    private RelativeLayout rl_shopaddress;
    /**
     * These maxima are handed to the three adapters in initView and again on every refresh.
     */
    private static final int INNER_MAX_NUM = 3; // 店内照最大数量
    private static final int AD_MAX_NUM = 1; // 宣传照数目
    private static final int SHOP_MAX_NUM = 1; // 门头照数目

    private ManageAllianceTwoActivity mActivity;
    private File mCropPhotoFile;
    private LoadingViewDialog mDialog;
    /**
     * Screen width captured in initView and used only to size the delete confirmation dialog.
     */
    private static int mWidth = 0;

    /**
     * Static so upPhoto and MyHandler can reach it. It is set to null in onDestroy, which the null
     * checks rely on.
     */
    private static ShopPhotoAdapter pictureAdapter; // 门头照
    private MyGridView gridView_photos;
    private ArrayList<String> mResult;
    private String mStorePhotoPath;
    private String mUploadPhotoPath;
    private String sPrimaryKey;

    private MyGridView mGvInner; // 店内照片
    private static ShopPhotoAdapter mInnerPhotoAdapter;

    private MyGridView mGvAd; // 宣传照片
    private static ShopPhotoAdapter mAdPhotoAdapter;

    /**
     * PICK_PHOTO and TYPE_SHOP share the value 1 but never meet. One is an activity request code,
     * the other an adapter photo type.
     */
    private static final int PICK_PHOTO = 0x01; // 请求码
    private static final int TYPE_SHOP = 0x01;  // 门头照类型
    private static final int TYPE_INNER = 0x02; // 店内照类型
    private static final int TYPE_AD = 0x03;  // 广告照类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_alliance_two);
        mActivity = this;
        // Directory that cropPhoto writes cropped images into.
        mStorePhotoPath = CommonUtil.getSDCardDir("UPOPEN");
        // The launching intent must carry extras with sPrimaryKey. getExtras() returns null when
        // there are none, and this call would then throw.
        sPrimaryKey = this.getIntent().getExtras().getString("sPrimaryKey");
        initView();
    }

    private void initView() {
        setNavTitle("修改店铺信息");
        amendTm().setOnClickListener(this);
        rl_shopaddress = (RelativeLayout) $(R.id.rl_shopaddress);
        rl_shopaddress.setOnClickListener(this);

        gridView_photos = (MyGridView) $(R.id.gridView_photos); // 门头照片
        mGvInner = (MyGridView) $(R.id.gridView_inner);         // 店内照片
        mGvAd = (MyGridView) $(R.id.gridView_ad);               // 宣传照片
        pictureAdapter = new ShopPhotoAdapter(this); // 门头照 adapter
        ManageTwoPresenter m = new ManageTwoPresenter();
        // Registered before the delete dialog or onDestroy can need it.
        manageAllianceThreeActivity = this;
        m.setView(this);
        m.setData(this, sPrimaryKey);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        // 门头照片
        pictureAdapter.addData(yyzzurl, SHOP_MAX_NUM, TYPE_SHOP, false);
        pictureAdapter.setOnDeleteClickListener(this);
        pictureAdapter.setOnPhotoClickListener(this);
        gridView_photos.setAdapter(pictureAdapter);

        // With a 1080-pixel-wide screen, mWidth is 1080.
        mWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        // 店内照片
        mInnerPhotoAdapter = new ShopPhotoAdapter(this);
        mInnerPhotoAdapter.addData(sInnerUrlList, INNER_MAX_NUM, TYPE_INNER, false);
        mInnerPhotoAdapter.setOnPhotoClickListener(this);
        mInnerPhotoAdapter.setOnDeleteClickListener(this);
        mGvInner.setAdapter(mInnerPhotoAdapter);

        // 宣传照片
        mAdPhotoAdapter = new ShopPhotoAdapter(this);
        mAdPhotoAdapter.addData(sAdUrlList, AD_MAX_NUM, TYPE_AD, false);
        mAdPhotoAdapter.setOnPhotoClickListener(this);
        mAdPhotoAdapter.setOnDeleteClickListener(this);
        mGvAd.setAdapter(mAdPhotoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopaddress:
                // Type 2 means the location picker screen opens once permission is granted, not a
                // live AMap fix.
                this.setRequestPermission(2);
                break;
            case R.id.rl_submitapplication:
                setUpdate();
                break;
        }
    }

    @Override
    public void onDeleteClick(final List<String> arrayList, final int position, final int type) {
        // Builds a confirmation dialog. The list entry is removed only when the delete button is
        // pressed.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(manageAllianceThreeActivity).inflate(R.layout.show_dialog, null);
        TextView Delete = (TextView) layout.findViewById(R.id.dialog_text);
        Delete.setText("确定要删除吗？");
        final Dialog dialog = new AlertDialog.Builder(manageAllianceThreeActivity).create();
        // show() comes before the window's attributes and content view are replaced, so the
        // dialog's window is already set up when they are changed.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For a 1080-pixel screen this asks for 900 pixels, while the setLayout call below asks
        // for 720.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
        dialog.setCancelable(true);
        TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
        btnCancel.setText("取消");//取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete); // 删除选项
        btnOK.setText("删除");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try { // 删除数据
                    // An out-of-range position throws before anything is removed and is caught
                    // below, so the list stays unchanged.
                    arrayList.remove(position);
                    // The type passed back by the adapter picks which of the three grids to
                    // redraw.
                    switch (type) {
                        case TYPE_SHOP:
                            pictureAdapter.notifyDataSetChanged();
                            break;
                        case TYPE_INNER:
                            mInnerPhotoAdapter.notifyDataSetChanged();
                            break;
                        case TYPE_AD:
                            mAdPhotoAdapter.notifyDataSetChanged();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int mSelectedType = 0;  // 选中照片类别

    // 选择照片或拍照
    @Override
    public void onPhotoClick(int position, int type) {
        // Remembered so the later upload callback and handler know which list and adapter the new
        // photo belongs to.
        mSelectedType = type;
        List<String> imagePathList = new ArrayList<>();
        switch (type) {
            case TYPE_SHOP:
                imagePathList = yyzzurl;
                break;
            case TYPE_INNER:
                imagePathList = sInnerUrlList;
                break;
            case TYPE_AD:
                imagePathList = sAdUrlList;
                break;
        }

        // Indices inside the list show an existing photo. Any index at or past the end is the add
        // slot, so with two interior photos, position 2 opens the picker.
        if(position < imagePathList.size()) {
            // An empty URL entry is refused with a toast instead of opening the viewer.
            if(TextUtils.isEmpty(imagePathList.get(position))) {
                CommonUtil.showToast(this.getApplicationContext(), "图片无效！");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("fileUri", imagePathList.get(position));
            mActivity.readyGo(ShowImageActivity.class, bundle);
        } else {
            // The add slot always goes through selectphotos(1), whichever type was tapped.
            selectphotos(1);
        }
    }

    /**
     * 更新店铺信息
     */
    private void setUpdate() {
        // A shop-front photo is required. Only the first entry is sent.
        if (yyzzurl.size() > 0) {
            String photoUrl = yyzzurl.get(0);
            // Full address is the region text plus the detail text typed or filled below it.
            String sAddress = getLocationShop().getText().toString() + getShopAddress().getText().toString();
            // At least two interior photos are required. The promotional list may be empty.
            if(sInnerUrlList.size() < 2)
            {
                CommonUtil.showToast(this, "店内照最少两张");
            }else {
                // Dismissed in both the success and the failure callbacks.
                final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
                MyBC.updateShopTwo(getlongituded, getlatituded, sPrimaryKey, photoUrl,sInnerUrlList,sAdUrlList, getLocationShop().getText().toString(), sAddress, new HttpRequestInterfaces() {

                    @Override
                    public void RequestScuess(Object object) {
                        HashMap hashMap = (HashMap) object;
                        if(loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                        }
                        // iRet "0" marks success. Any other value shows the server's sMsg.
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            OtherUtils.setDialog(ManageAllianceTwoActivity.this, R.layout.manage_hit_succeed_dialog);
                            // After 1.5 seconds the home screen is started with
                            // FLAG_ACTIVITY_CLEAR_TOP. If home is already in the task, the
                            // activities above it, this one included, are finished.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(ManageAllianceTwoActivity.this, TTDMainHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ManageAllianceTwoActivity.this.startActivity(intent);
                                }
                            }, 1500);
                        } else {
                            CommonUtil.showToast(mActivity, hashMap.get("sMsg").toString());
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if(loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                        }
                        CommonUtil.showToast(ManageAllianceTwoActivity.this, "网络异常：" + err);
                    }
                });
            }

        } else {
            CommonUtil.showToast(this, "你必须上传一张门头照");
        }
    }


    private void selectphotos(int sele) {
        int maxNum = 0;
        boolean showCamera = true;
        // The only caller passes 1, so select_mode is sent as 0. Any other argument would send 1.
        if(sele == 1) {
            maxNum = 0;
        } else {
            maxNum = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_camera", showCamera);    // 显示相机
        bundle.putInt("select_mode", maxNum);              // 选择模式
        readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 12, PICK_PHOTO and 1012 are handled only when the user confirmed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                String laddress = data.getStringExtra("laddress");
                String latng = data.getStringExtra("latng");
                // latng is read as "latitude,longitude", so "30.5,114.3" gives latitude 30.5 and
                // longitude 114.3. Without a comma, the previous coordinates are kept.
                if (latng.contains(",")) {
                    getlatituded = Double.valueOf(latng.split(",")[0]);
                    getlongituded = Double.valueOf(latng.split(",")[1]);
                }
                // The most specific marker present is used: district first, then city, then
                // province. An address with none of them leaves both text fields untouched.
                if (laddress.contains("区")) {
                    getCutOut(laddress, "区");
                } else if (laddress.contains("市")) {
                    getCutOut(laddress, "市");
                } else if (laddress.contains("省")) {
                    getCutOut(laddress, "省");
                }
            }
            // A separate if rather than else-if is harmless, because 12 equals neither PICK_PHOTO
            // nor 1012.
            if (requestCode == PICK_PHOTO) { // 选取照片
                mResult = data.getStringArrayListExtra("picker_result");

                String pickPhotoPath = mResult.get(0);
                Uri uri = Uri.parse("file://" + pickPhotoPath);
                cropPhoto(uri); // 裁剪照片
            } else if (requestCode == 1012) { // 上传裁剪后的照片
                ArrayList<String> resultList = new ArrayList<>();
                resultList.add(mCropPhotoFile.getAbsolutePath());
                // This dialog is dismissed by MyHandler when the upload reports back.
                mDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
                business_license(resultList);
                CommonUtil.showToast(this, "上传中，请稍候");
            }

        }
        // Requests 123 and 124 come back from the screen opened after a denied permission. They
        // repeat the request for type 1 or 2 whatever the result code.
        if (requestCode == 123) {
            setRequestPermission(1);
        } else if (requestCode == 124) {
            setRequestPermission(2);
        }

    }

    private void getCutOut(String laddress, String sArea) {
        try {
            CommonUtil.showLog("laddress", laddress);
            // The text is cut at the first occurrence of the marker and the marker is kept.
            // "A省B市C区D路" with "区" gives "A省B市C区" here and "D路" as the address below.
            provinceandcity = laddress.split(sArea)[0] + sArea;
            getLocationShop().setText(provinceandcity);
            address = laddress.substring(provinceandcity.length());
            getShopAddress().setText(address);
        } catch (Exception e) {
            // On any failure the fields keep their previous values, and the error is only logged.
            CommonUtil.showLog("e", e.toString());
        }
    }


    /**
     * 上传裁剪后的图片
     */
    private void business_license(final ArrayList<String> uriArray) {
        // The only caller passes a single path, so one upload runs per crop.
        for (int i = 0; i < uriArray.size(); i++) {
            final String sSaveSamllName = getname(uriArray.get(i));// 得到上传文件名
            mUploadPhotoPath = TTDImageManagerUtil.backImgPathNoCrop(uriArray.get(i), sSaveSamllName);
            // An empty path from TTDImageManagerUtil is treated as a failed upload. It reports
            // failure and stops before contacting OSS.
            if (mUploadPhotoPath.equals("")) {
                sendmsg(1, 5); //上传失败
                return;
            }
            OSSDownLoadAndUploadFile1 alioss = new OSSDownLoadAndUploadFile1(this);
            alioss.asyncPutObjectFromLocalFile(mUploadPhotoPath, sSaveSamllName, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The public URL is derived from the same file name that was uploaded.
                    String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                    switch (mSelectedType) {
                        case TYPE_SHOP:
                            yyzzurl.add(url);
                            break;
                        case TYPE_INNER:
                            sInnerUrlList.add(url);
                            break;
                        case TYPE_AD:
                            sAdUrlList.add(url);
                            break;
                    }
                    // The adapter refresh is posted through mHandler, which was created on the
                    // main thread with the activity. The redraw therefore runs there whichever
                    // thread this callback uses.
                    sendmsg(2, 5);
                }

                @Override
                public void onFailed(String errCode, String errMsg) {
                    sendmsg(1, 5); //上传失败
                }
            });
        }
    }

    /**
     * The message kind (5) goes in what. The outcome goes in arg1: 1 for failure, 2 for success.
     */
    private void sendmsg(int arg, int type) {
        Message msg = mHandler.obtainMessage();
        msg.what = type;
        msg.arg1 = arg;
        mHandler.sendMessage(msg);
    }

    /**
     * 刷新显示门头照
     */
    public static void upPhoto() {
        // The adapter is null before initView and after onDestroy. In those cases there is nothing
        // to refresh.
        if (pictureAdapter == null) {
            return;
        }
        pictureAdapter.addData(yyzzurl, SHOP_MAX_NUM, TYPE_SHOP, true);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新显示店内照
     */
    public static void upInnerPhoto() {
        if (mInnerPhotoAdapter == null) {
            return;
        }
        mInnerPhotoAdapter.addData(sInnerUrlList, INNER_MAX_NUM, TYPE_INNER, true);
        mInnerPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新显示宣传照
     */
    public static void upAdPhoto() {
        if (mAdPhotoAdapter == null) {
            return;
        }
        mAdPhotoAdapter.addData(sAdUrlList, AD_MAX_NUM, TYPE_AD, true);
        mAdPhotoAdapter.notifyDataSetChanged();
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only upload results (what 5) are handled. Other messages are ignored.
                case 5:
                    int result = msg.arg1;
                    // Closes the loading dialog opened in onActivityResult, for success and
                    // failure alike.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    if (result == 1) {
                        CommonUtil.showToast(ManageAllianceTwoActivity.this, "上传失败, 请重新上传");
                    } else if (result == 2 && pictureAdapter != null) {// 上传成功
                        switch (mSelectedType) {
                            case TYPE_SHOP:
                                pictureAdapter.addData(yyzzurl, SHOP_MAX_NUM, TYPE_SHOP, true);
                                pictureAdapter.notifyDataSetChanged();
                                break;
                            case TYPE_INNER:
                                mInnerPhotoAdapter.addData(sInnerUrlList, INNER_MAX_NUM, TYPE_INNER, true);
                                mInnerPhotoAdapter.notifyDataSetChanged();
                                break;
                            case TYPE_AD:
                                mAdPhotoAdapter.addData(sAdUrlList, AD_MAX_NUM, TYPE_AD, true);
                                mAdPhotoAdapter.notifyDataSetChanged();
                                break;
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Created while the activity is being constructed, so it binds to the main thread's looper.
     */
    private Handler mHandler = new MyHandler();

    private String getname(String name) {
        // The name is user id + current milliseconds + extension with no dot, so user "u7", time
        // 123 and "a.png" give "u7123png". A path with no dot uses the whole path as the
        // extension.
        String sSaveSamllName = userLoginInfoCACHE.getUserId();
        String s = name.substring(name.lastIndexOf(".") + 1, name.length()); // 得到后缀
        sSaveSamllName = sSaveSamllName + System.currentTimeMillis() + s;
        sSaveSamllName = sSaveSamllName.replace(" ", "");// 去除空格
        return sSaveSamllName;
    }

    private void setRequestPermission(final int type) {
        // Request code 14 is passed to XPermissionUtils. Type 1 leads to a live AMap fix, and any
        // other type opens the location picker.
        XPermissionUtils.requestPermissions(this, 14, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 1) {
                    dlocation();
                } else {
                    shopaddress();
                }
            }

            @Override
            public void onPermissionDenied() {
                // The intent handed back by DialogUtil is launched with 123 or 124, so
                // onActivityResult can retry for the same type.
                DialogUtil.showAlertDialog(ManageAllianceTwoActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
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

    private void shopaddress() {
        // The address and coordinates it returns are handled under request code 12 in
        // onActivityResult.
        readyGoForResult(Personal_LocationActivity.class, 12);
    }

    /**
     * 定位
     */
    private void dlocation() {
        // Any previous client is destroyed first, so only one client reports to myListener at a
        // time.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        // The client is handed to TTDCommonUtil.setlocation. Fixes arrive in MyLocationListenner.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    public Button amendTm() {
        // The view getters below look the view up on each call rather than caching it.
        return (Button) $(R.id.rl_submitapplication);
    }

    @Override
    public TextView getLocationShop() {
        return (TextView) $(R.id.tv_showaddress);
    }

    @Override
    public EditText getShopAddress() {
        return (EditText) $(R.id.et_shopaddress);
    }

    public class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // With no location, the address row is re-enabled and the location text offers a
            // retry.
            if (location == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                rl_shopaddress.setEnabled(true);
                getLocationShop().setText("重新定位");
            } else {
                if (location != null) {
                    // An error code of 0 is a successful fix. Any other code shows a failure
                    // message and re-enables the row.
                    if (location.getErrorCode() == 0) {
                        getLocationShop().setText("");
                        String province = location.getProvince();
                        String city = location.getCity();
                        getlatituded = location.getLatitude();
                        getlongituded = location.getLongitude();
                        if (province == null) {
                            province = "";
                        }
                        if (city == null) {
                            city = "";
                        }
                        // Province and city are shown first, then replaced by the part after the
                        // first city marker when one exists. "A省B市C路" becomes "C路".
                        provinceandcity = province + city;
                        getShopAddress().setText(provinceandcity);
                        String add = location.getAddress();
                        if (add.contains("省") || add.contains("市")) {
                            // split drops trailing empty pieces, so this is false when nothing
                            // follows the only city marker or when there is no city marker at all.
                            if (add.split("市").length > 1) {
                                address = add.substring(add.indexOf("市") + 1);
                                getShopAddress().setText(address);
                            }
                        }
                    } else {
                        getShopAddress().setText("定位失败");
                        rl_shopaddress.setEnabled(true);
                        getLocationShop().setText("重新定位");
                    }
                }

                // Stopping after each callback limits this listener to a single fix per dlocation
                // call.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static lists outlive the activity, so they are emptied here to keep the next screen
        // from starting with these photos.
        yyzzurl.clear();
        sInnerUrlList.clear();
        sAdUrlList.clear();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Only the registered instance clears the static adapters, so a newer instance's adapters
        // are left alone.
        if (manageAllianceThreeActivity == this) {
            manageAllianceThreeActivity = null;
            pictureAdapter = null;
            mInnerPhotoAdapter = null;
            mAdPhotoAdapter = null;
        }
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri uri) {
        // The file name comes from CommonUtil's format code 8 for the current time plus ".png".
        String imageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
        mCropPhotoFile = new File(mStorePhotoPath, imageName);//裁剪照片路径
        int widthSize = this.getWindowManager().getDefaultDisplay().getWidth();
        // 37 percent of the real screen height, rounded. A 2340-pixel screen gives (int)(865.8 +
        // 0.5) = 866.
        int heightSize = (int) (getRealScreenHeight() * 0.37f + 0.5f);//按屏幕真实高度计算
        // Creates the store directory if needed, so the crop screen has somewhere to write.
        if (!mCropPhotoFile.getParentFile().exists()) {
            mCropPhotoFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio equals the output size, so the crop box has the shape of the output
        // image, full screen width by the computed height.
        intent.putExtra("aspectX", widthSize);
        intent.putExtra("aspectY", heightSize);
        intent.putExtra("outputX", widthSize);
        intent.putExtra("outputY", heightSize);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The image is not returned in the intent. It is written to mCropPhotoFile, which the 1012
        // branch reads.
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
        int realHeight = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // API 17 and later call getRealMetrics directly. Older versions look the method up by
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
            realHeight = metrics.heightPixels;
        } else {
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
                realHeight = metrics.heightPixels;
            } catch (Exception e) {
                // If reflection fails, 0 is returned, and cropPhoto then asks for a height of 0.
                e.printStackTrace();
            }
        }
        return realHeight;
    }
}
