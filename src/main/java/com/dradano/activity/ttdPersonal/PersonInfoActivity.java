/*
 * Shows the signed-in user's profile from the local login cache and lets each row be edited,
 * marking empty fields with a star view. Each edit goes to the server first, and only on an "iRet"
 * of "0" is it written to the view and the cache, so the reload in onResume shows the same values.
 * After most successful edits, change() asks the server whether the profile is complete and drives
 * the hint dialogs through three shared flags. The head picture takes its own path: permission,
 * then camera or gallery, an optional EXIF rotation, a square crop into mPath plus mImageName, an
 * upload, and then the profile update.
 */
package com.dradano.activity.ttdPersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.location.CityLocationUtils;
import com.dradano.payHome.HomeUtils;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 个人资料
 */

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Source of every value shown by loadData and target of every successful edit, so the cache
     * and the screen stay in step across onResume reloads.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public String sUserId;
    public Bitmap mBitmap;
    /**
     * Folder on external storage that holds the camera capture, the rotated copy and the crop
     * output; startPhotoZoom rebuilds it if it is empty.
     */
    public String mPath = Environment.getExternalStorageDirectory() + "/head/";
    /**
     * One file name is shared by capture, rotation save, crop output and the decode for request
     * 1012. It is regenerated when a camera or gallery pick starts, so all steps of one run use
     * the same file.
     */
    public String mImageName;
    public Activity mContext;
    public TimePickerView pvTime;
    public CircleImageView iV_UserHeadPic;
    // 昵称
    public TextView tV_UserName;
    // 天天对号
    public TextView tV_ttdNum;
    // 性别
    public TextView tV_UserSex;
    // 地区
    public TextView tV_UserAddress;
    // 手机号码
    public TextView tV_UserPhone;
    // 签名
    public TextView tV_UserSignature;
    public TextView tV_birthday;
    public TextView tv_headStar;
    public TextView tv_nameStar;
    public TextView tv_birthdayStar;
    public TextView tv_provinceStar;
    public TextView tv_sexStar;
    public TextView tv_notice;

    /**
     * Limits the "profile incomplete" dialog to one showing per activity instance.
     */
    public boolean mIsFirst = true;
    /**
     * Reset from the "isSkip" extra on every loadData. While it is true, the next incomplete
     * response from change() only clears it and shows no dialog.
     */
    public boolean isChange = true;
    /**
     * Drops to false once the server reports the profile incomplete, so that a later complete
     * report shows the award dialog once and sets it back to true.
     */
    public boolean isChangeOK = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        mContext = this;
        // Gives the crop step a target name even before any capture has started; a saved name, if
        // there is one, replaces it below.
        mImageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
        // Restores the capture path and file name, because the camera or crop result can arrive in
        // a recreated instance.
        if (savedInstanceState != null) {
            mOutPutFileUri = savedInstanceState.getString("mOutPutFileUri");
            String savedName = savedInstanceState.getString("mImageName");
            if (!TextUtils.isEmpty(savedName)) {
                mImageName = savedName;
            }
        }
        initUI();
        // onResume also calls loadData, so on first start the rows are filled and change() queries
        // the server twice.
        loadData();

        listener();
    }

    private void initUI() {
        setNavTitle("个人资料");
        iV_UserHeadPic = $(R.id.iV_UserHeadPic);
        tV_UserName = $(R.id.tV_UserName);
        tV_ttdNum = $(R.id.tV_ttdNum);
        tV_UserSex = $(R.id.tV_UserSex);
        tV_UserAddress = $(R.id.tV_UserAddress);
        tV_UserPhone = $(R.id.tV_UserPhone);
        tV_UserSignature = $(R.id.tV_UserSignature);
        tV_birthday = $(R.id.tV_birthday);
        tv_headStar = $(R.id.tv_personInfo_headStar);
        tv_nameStar = $(R.id.tv_personInfo_nameStar);
        tv_birthdayStar = $(R.id.tv_personInfo_birthdayStar);
        tv_provinceStar = $(R.id.tv_personInfo_provinceStar);
        tv_sexStar = $(R.id.tv_personInfo_sexStar);
        tv_notice = $(R.id.tv_notice);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        sUserId = userLoginInfoCACHE.getUserId();
    }

    private void loadData() {
        // Each missing value leaves its star visible, and a present value hides it; the sex row is
        // the exception handled below.
        String titlePic = userLoginInfoCACHE.getUserPic();
        LogUtil.e(LogUtil.getTag(), titlePic);
        String nickName = userLoginInfoCACHE.getNickName();
        String province = userLoginInfoCACHE.getProvince();
        String birthday = userLoginInfoCACHE.getBirthday();
        String sex = userLoginInfoCACHE.getSex();
        if (TextUtils.isEmpty(titlePic)){
            iV_UserHeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);
            tv_headStar.setVisibility(View.VISIBLE);
        } else {
            BaseUtil.PicassoLoadHeadPic(mContext, titlePic, iV_UserHeadPic);
            tv_headStar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nickName)){
            tv_nameStar.setVisibility(View.VISIBLE);
        } else {
            tV_UserName.setText(nickName);
            tv_nameStar.setVisibility(View.GONE);
        }
        tV_ttdNum.setText(userLoginInfoCACHE.getUserId());
        // A sex value of "2" leaves the sex text and its star as they were. "0" shows the female
        // label and any other value shows the male label.
        if (!"2".equals(sex)){
            tV_UserSex.setText(sex.equals("0") ? "女" : "男");
            tv_sexStar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(province)){
            tv_provinceStar.setVisibility(View.VISIBLE);
        } else {
            tV_UserAddress.setText(province + " - " + userLoginInfoCACHE.getCity());
            tv_provinceStar.setVisibility(View.GONE);
        }
        tV_UserPhone.setText(userLoginInfoCACHE.getAccount());
        tV_UserSignature.setText(userLoginInfoCACHE.getSignature());
        if (TextUtils.isEmpty(birthday)){
            tv_birthdayStar.setVisibility(View.VISIBLE);
        } else {
            tv_birthdayStar.setVisibility(View.GONE);
            tV_birthday.setText(birthday);
        }
        // Read again on every reload, so coming back from an editor resets isChange before
        // change() runs.
        isChange = getIntent().getBooleanExtra("isSkip", false);
        change();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void listener() {
        $(R.id.rL_HeadPic).setOnClickListener(this);
        $(R.id.rL_UserName).setOnClickListener(this);
        $(R.id.rL_PersonQrCode).setOnClickListener(this);
        $(R.id.rL_UserSex).setOnClickListener(this);
        $(R.id.rL_Address).setOnClickListener(this);
        $(R.id.rL_UserSignature).setOnClickListener(this);
        $(R.id.rL_birthday).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click carries the current value into the editor activity that is
        // opened.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rL_HeadPic:
                //头像
                setUserHeadPic();
                break;

            case R.id.rL_UserName:
                //名称
                bundle.putString("initNickname", userLoginInfoCACHE.getNickName());
                // Result code 10 is handled in onActivityResult, which reads the "nickname" extra.
                readyGoForResult(SetUserNicknameActivity.class, 10, bundle);
                break;

            case R.id.rL_PersonQrCode:
                //二维码
                bundle.putString("QrType", "PersonQrCode");
                readyGo(SalesmanBusineseQrcodeActivity.class, bundle);
                break;

            case R.id.rL_UserSex:
                //性别
                setUserSex();
                break;

            case R.id.rL_Address:
                //地址
                setRequestPermission();
                break;

            case R.id.rL_UserSignature:
                //签名
                bundle.putString("initSignature", userLoginInfoCACHE.getSignature());
                // Result code 11 is handled in onActivityResult, which reads the "signature"
                // extra.
                readyGoForResult(SetUserSignatureActivity.class, 11, bundle);
                break;

            case R.id.rL_birthday:
                //生日
                getPhoneNO();
                break;

            default:
                break;
        }
    }

    /**
     * 获取位置权限
     */
    private void setRequestPermission(){
        // When permission is granted, the city data is downloaded if the location path reports 0
        // or the stored "ttdCityLocation.txt" is empty; otherwise the province list opens
        // directly.
        XPermissionUtils.requestPermissions(mContext, 0, Constant.pWRITE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (CityLocationUtils.getInstance().getPathLocantion() == 0 ||
                        TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))){
                    CityLocationUtils.getInstance().downloadChina(true);

                } else {
                    readyGo(ProvinceActivity.class);

                }
            }

            @Override
            public void onPermissionDenied() {
                // On denial, a dialog explains the need, and the settings intent it returns is
                // started with request code 123.
                DialogUtil.showAlertDialog(mContext, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    /**
     * Bottom-sheet style choice between the gallery (type 2, storage permission) and the camera
     * (type 1, camera permission); each button dismisses the dialog before asking for permission.
     */
    private void setUserHeadPic() {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.headpic_dialog_layout, null);
        layoutID.findViewById(R.id.rL_LocalSelectPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                setRequestPermission(2, Constant.pSTORAGE);
            }
        });

        layoutID.findViewById(R.id.rL_Camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                setRequestPermission(1, Constant.pCAMERA);
            }
        });

        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The size is applied after show() because the window attributes take effect only once the
        // dialog exists. On a 1080-pixel-wide display, mWidth / 6 is 180 and mWidth / 3 is 360,
        // which gives 900 and 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        //获得对话框当前的参数值
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = mWidth - mWidth / 6;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(p);
    }

    /**
     * type 1 starts the camera with result 1011 and type 2 starts the gallery with result 1010. A
     * denial routes the settings screen to 123 or 124, so the matching permission is asked again
     * when that screen returns.
     */
    private void setRequestPermission(final int type, final String[] permission) {
        XPermissionUtils.requestPermissions(mContext, 10, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 1) {
                    // A new time-based name per capture keeps each photo in its own file under
                    // mPath.
                    mImageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
                    Intent cameraPic = new Intent("android.media.action.IMAGE_CAPTURE");
                    File mSystemFav = new File(mPath, mImageName);
                    if (!mSystemFav.getParentFile().exists()) {
                        mSystemFav.getParentFile().mkdirs();
                    }
                    // Stores a plain file path, not a URI string, because readPictureDegree and
                    // BitmapFactory.decodeFile use it for result 1011.
                    mOutPutFileUri = mSystemFav.toString();
                    Uri photoUri = Uri.fromFile(mSystemFav);
                    cameraPic.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // The full photo is written to EXTRA_OUTPUT instead of coming back as a
                    // thumbnail in the result intent.
                    cameraPic.putExtra("return-data", false);
                    startActivityForResult(cameraPic, 1011);

                } else if (type == 2) {
                    // The gallery image is not copied, but the crop step writes its output to
                    // mPath plus this new name.
                    mImageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
                    Intent localPic = new Intent(Intent.ACTION_PICK, null);
                    localPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(localPic, 1010);

                }

            }

            @Override
            public void onPermissionDenied() {
                // Word that the permission dialog uses to name the denied permission.
                String shuoming = "";
                if (type == 1) {
                    shuoming = "相机";

                } else if (type == 2) {
                    shuoming = "存储";

                }
                DialogUtil.showAlertDialog(mContext, shuoming, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        if (type == 1) {
                            startActivityForResult(intent, 123);

                        } else if (type == 2) {
                            startActivityForResult(intent, 124);

                        }
                    }
                });
            }
        });
    }

    private void setUserSex() {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.sex_dialog_layout, null);
        TextView tV_Boy = (TextView) layoutID.findViewById(R.id.tV_Boy);
        TextView tV_Girl = (TextView) layoutID.findViewById(R.id.tV_Girl);
        // "1" highlights the male option in the accent colour; any other stored value highlights
        // the female option.
        if ("1".equals(userLoginInfoCACHE.getSex())) {
            tV_Boy.setTextColor(Color.parseColor("#ff4848"));
            tV_Girl.setTextColor(Color.parseColor("#18253D"));
        } else {
            tV_Boy.setTextColor(Color.parseColor("#18253D"));
            tV_Girl.setTextColor(Color.parseColor("#ff4848"));
        }

        layoutID.findViewById(R.id.rL_Boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // 1 and 0 match the values that loadData reads back from the cache as male and
                // female.
                updateSex(1);
            }
        });
        layoutID.findViewById(R.id.rL_Girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                updateSex(0);
            }
        });

        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        //获得对话框当前的参数值
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = mWidth - mWidth / 6;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(p);
    }

    private void updateSex(final int iSex) {
        // Without a network the request is skipped and nothing changes.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MyCallBack.updateUserData(sUserId, iSex, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    // "0" in "iRet" means success; any other value shows the server's "sMsg". A
                    // failed cast or a missing key is caught and only printed.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        tV_UserSex.setText(iSex == 1 ? "男" : "女");
                        userLoginInfoCACHE.setSex(String.valueOf(iSex));
                        change();

                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * Camera capture path; it is saved in onSaveInstanceState and restored in onCreate.
     */
    public String mOutPutFileUri;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mOutPutFileUri", mOutPutFileUri);
        outState.putString("mImageName", mImageName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled editor, camera or crop changes
        // nothing; super is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String mNickName = data.getStringExtra("nickname");
                    tV_UserName.setText(mNickName);
                    userLoginInfoCACHE.setNickName(mNickName);
                    tv_nameStar.setVisibility(View.GONE);
                    change();
                    break;

                case 11:
                    String mSignature = data.getStringExtra("signature");
                    tV_UserSignature.setText(mSignature);
                    userLoginInfoCACHE.setSignature(mSignature);
                    break;

                // Coming back from the settings screen with RESULT_OK retries the camera
                // permission, and 124 retries storage.
                case 123:
                    setRequestPermission(1, Constant.pCAMERA);
                    break;

                case 124:
                    setRequestPermission(2, Constant.pSTORAGE);
                    break;

                case 1010:
                    // Crops the picked gallery image to a 480 by 480 square.
                    if (data != null) {
                        Uri uri = data.getData();
                        startPhotoZoom(uri, 480);
                    }
                    break;

                case 1011:
                    if (CommonUtil.isExistsSdCard()) {
                        // For an EXIF rotation of 90, 180 or 270, the photo is decoded, rotated
                        // and saved over the same file name, so the crop gets an upright image.
                        // For example, a 4000x3000 photo rotated 90 degrees becomes 3000x4000.
                        int rotate = readPictureDegree(mOutPutFileUri);
                        if (rotate == 90 || rotate == 270 || rotate == 180) {
                            Bitmap bitmap = BitmapFactory.decodeFile(mOutPutFileUri);
                            Matrix m = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            m.setRotate(rotate); // 旋转angle度
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);// 从新生成图片
                            try {
                                saveFile(bitmap, mImageName);
                                bitmap.recycle();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Points at the same file whether or not it was rotated, because rotation
                        // rewrites it under mImageName.
                        File temp = new File(mPath, mImageName);
                        startPhotoZoom(Uri.fromFile(temp), 480);

                    } else
                        CommonUtil.showToast(mContext, "未找到存储卡，无法保存图片");

                    break;

                case 1012:
                    // The crop output is decoded now so it can be shown once the server accepts
                    // the new picture URL.
                    final String path = mPath + mImageName;
                    mBitmap = BitmapFactory.decodeFile(mPath + mImageName);

                    PostHeadImage(path);
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the server whether the account's profile is complete and updates the hint state.
     * Example with isSkip false: the first incomplete reply finds isChange false, isChangeOK true
     * and mIsFirst true. It shows the amend dialog, reveals the notice and sets isChangeOK to
     * false. A later complete reply then sees isChangeOK false, shows the award dialog, hides the
     * notice and sets isChangeOK back to true.
     */
    private void change() {
        PayCallBack.shopUserQuery(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hashMap = (HashMap) object;
                    if (hashMap.get("iRet").toString().equals("0")) {
                        boolean bperfect = (Boolean) hashMap.get("bPerfect");
                        String stips = hashMap.get("sTips").toString();
                        if (!bperfect) {
                            // With isSkip true, the first incomplete reply takes the else branch
                            // and only clears isChange, so no dialog or notice appears. isChangeOK
                            // still drops to false below.
                            if (!isChange && isChangeOK) {
                                if (mIsFirst) {
                                    HomeUtils.showDiscount(PersonInfoActivity.this, R.layout.home_hint_amend_layout, true, stips);
                                    mIsFirst = false;
                                }
                                tv_notice.setVisibility(View.VISIBLE);
                            } else {
                                isChange = false;
                            }
                            userLoginInfoCACHE.setInspectData(false);
                            isChangeOK = false;
                        } else {
                            // The award dialog appears only on a change from incomplete to
                            // complete that this instance has seen.
                            if (!isChangeOK) {
                                HomeUtils.showDiscount(PersonInfoActivity.this, R.layout.home_hint_award, false, stips);
                                isChangeOK = true;
                                tv_notice.setVisibility(View.GONE);
                            }
                            userLoginInfoCACHE.setInspectData(false);
                            isChange = false;
                        }
                    }

                } catch (Exception e) {
                    isChange = false;
                    CommonUtil.showToast(PersonInfoActivity.this, "解析出错");
                }

            }

            @Override
            public void RequestFail(String err) {
                // A failed query clears the skip flag and restores isChangeOK, so a later
                // incomplete reply can show the notice again.
                isChange = false;
                isChangeOK = true;
            }
        });
    }

    private void PostHeadImage(String path) {
        LogUtil.e(LogUtil.getTag(), "上传头像");
        // The upload name is the user id, then the current milliseconds, then ".png", with spaces
        // removed. For example, id "1001" at 123456 ms gives "1001123456.png".
        String sSaveSmallName = (sUserId + System.currentTimeMillis() + ".png").replace(" ", "");
        String newPicUrl = TTDImageManagerUtil.backImgPath(path, sSaveSmallName);
        // An empty path from backImgPath is treated as a failure, and nothing is uploaded.
        if (TextUtils.isEmpty(newPicUrl)) {
            CommonUtil.showToast(mContext, "修改失败，或存储权限未打开");

        } else {
            LoginAndRegisterCallBack.uploadOSS1(this, newPicUrl, sSaveSmallName, new HttpRequestInterfaces() {

                        @Override
                        public void RequestScuess(Object object) {
                            // The upload result is turned into a string and used as the picture
                            // address stored on the profile.
                            final String sUserPic = object + "";
                            updateUserHeadPic(sUserPic);
                        }

                        @Override
                        public void RequestFail(String err) {
                            CommonUtil.showToast(mContext, "更换头像失败");
                        }
                    }
            );
        }

    }

    private void updateUserHeadPic(final String sUserPic) {
        MyCallBack.updateUserData(sUserId, sUserPic, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        // Shows the bitmap decoded locally for result 1012 instead of loading the
                        // uploaded address.
                        iV_UserHeadPic.setImageBitmap(mBitmap);

                        userLoginInfoCACHE.setUserPic(sUserPic);
                        CommonUtil.showToast(mContext, "更换头像成功");
                        tv_headStar.setVisibility(View.GONE);
                        change();

                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri, int iSize) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", iSize);
        intent.putExtra("outputY", iSize);
        intent.putExtra("return-data", false);
        if (TextUtils.isEmpty(mImageName)) {
            mImageName = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
        }
        if (TextUtils.isEmpty(mPath)) {
            mPath = Environment.getExternalStorageDirectory() + "/head/";
        }
        File mtmp = new File(mPath, mImageName);
        if (!mtmp.getParentFile().exists()) {
            mtmp.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mtmp));

        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1012);

    }

    public void getPhoneNO() {
        //选择出生日期
        String birthday = tV_birthday.getText().toString();
        String[] spDate = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 3).split("-");
        Calendar date;
        if (!TextUtils.isEmpty(birthday)) {
            String[] num = birthday.split("-");
            date = Calendar.getInstance();
            // Calendar months start at 0, so a month part of 05 becomes month index 4. With no
            // birthday set, the picker opens on today.
            date.set(Integer.valueOf(num[0]), Integer.valueOf(num[1]) - 1, Integer.valueOf(num[2]));
        } else {
            date = Calendar.getInstance();
        }
        Calendar startDate = Calendar.getInstance();
        // The range starts on 1 January 1900, month index 0, and ends on today's date. Today's
        // date is read from format 3 of dateFormatConversion and split into year, month and day.
        startDate.set(1900, 1 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.valueOf(spDate[0]), Integer.valueOf(spDate[1]) - 1, Integer.valueOf(spDate[2]));

        // The type array turns on only the year, month and day columns. Picking a date sends it to
        // the server straight away; nothing changes locally until the server accepts it.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime formats the date as yyyy-MM-dd, so the stored birthday can be split on
                // "-" the next time this picker opens.
                updateBirthday(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .isCenterLabel(false)
                .setDecorView(null)
                .build();
        pvTime.show();


    }

    /**
     * Same success rule as the other edits: only an "iRet" of "0" updates the row, the cache and
     * the star, and then re-runs change().
     */
    private void updateBirthday(final String time) {
        //修改出生日期
        MyCallBack.updateUserBirthday(sUserId, time, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        tV_birthday.setText(time);
                        userLoginInfoCACHE.setBirthday(time);
                        tv_birthdayStar.setVisibility(View.GONE);
                        change();
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //读取旋转角
    public static int readPictureDegree(String path) {
        // Maps the EXIF orientation to 90, 180 or 270 degrees. Normal, flipped or missing
        // orientation gives 0, and so does an IOException, so the photo is then used unrotated.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            System.out.println("图片的旋转角度是==" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public String saveFile(Bitmap bm, String fileName) throws IOException {
        // Creates mPath if needed and writes the bitmap there under fileName at quality 100,
        // replacing any file with that name. It returns the written path.
        File dirFile = new File(mPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(dirFile + "/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        return myCaptureFile + "";
    }

    /**
     * A new formatter per call turns the picked date into the yyyy-MM-dd text that the server, the
     * cache and getPhoneNO all use.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts both hint flags back to their starting values when the activity is destroyed.
        isChange = true;
        isChangeOK = true;
    }
}
