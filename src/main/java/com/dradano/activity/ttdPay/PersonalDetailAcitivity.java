/*
 * Shows the signed-in user's personal payment QR code, lets them attach an amount and remark to
 * it, saves the code area as an image, and lists incoming receipt records. initView reads the
 * user's ids from the login cache, sets up the record list and fetches the base QR content into
 * mUrl. initData loads records, and onResume repeats it on a timer until onPause. Setting an
 * amount runs showSetMoneyDialog, clickSure, createOrder, then getSetMoneyUrl and changeUI;
 * mSumType records which mode the page is in. createQrcode must run before changeQrcode, because
 * it sets the logo and size that changeQrcode reuses.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.PersonDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.QrCodeBean;
import com.dradano.model.MerChantRecordBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The OnClickListener interface serves only the close icon and confirm button of the amount
 * dialog; the page's own buttons are routed through the ButterKnife-bound onViewClicked.
 */
public class PersonalDetailAcitivity extends BaseActivity implements View.OnClickListener {

    public static final String BUSINESSID = "01";//商家
    public static final String CUSTOMERSTYPE = "02";//个人
    @BindView(R.id.iV_MerChantQrCode)
    ImageView mIVMerChantQrCode;
    @BindView(R.id.tv_mer_sum)
    TextView mTvSum;
    @BindView(R.id.tv_mer_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_setmoney)
    TextView mTvSetmoney;
    @BindView(R.id.tv_savecode)
    TextView mTvSavecode;
    @BindView(R.id.tv_person_shopcoin)
    TextView mTvPersonShopcoin;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.ll_saveqrcode)
    LinearLayout mLlSaveqrcode;
    @BindView(R.id.ll_mer_showsum)
    LinearLayout mLlMerShowsum;
    @BindView(R.id.ll_person_shopcoin)
    LinearLayout mLlPersonShopcoin;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.ib_dobank)
    ImageButton mIbDobank;
    private Activity mContext;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private String mUserId;
    private String mPlatformId;
    private String mAccount;
    private TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    /**
     * 0 while the plain code is shown, so tapping tv_setmoney opens the amount dialog; 1 after an
     * amount order succeeds, so the same tap clears back to the plain code.
     */
    private int mSumType;
    /**
     * Logo and side length are set by createQrcode and reused by changeQrcode; iQR_Width stays 0
     * until createQrcode has run.
     */
    private Bitmap mLogoBmp;
    private int iQR_Width;
    private AlertDialog mAlertDialog;
    private EditText mInputSum;
    private Button mSure;
    /**
     * clickSure resets this to 0.00 each time, and createOrder receives it as its second argument
     * d.
     */
    private double mDShopcoin;
    private String mEt_remark;
    private EditText mRemark;
    //接口需要的参数
    private int payType;
    /**
     * Fixed at 1 and sent as the record type with every QR, record and order request; the bill
     * screen receives it under two bundle keys.
     */
    private int mIRecType = 1;
    private PersonDetailAdapter mPersonDetailAdapter;
    /**
     * One Timer serves the activity's whole life; tasks are swapped on it in onResume and onPause,
     * and onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private TimerTask mRefreshTask;
    /**
     * Base QR content from getMoneyUrl, redrawn when the amount is cleared; it stays null until
     * that request returns Success.
     */
    private String mUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        // Binding must come before initView, which uses bound views such as mRvDetail.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    /**
     * Loads the user id, platform id and account once; every later request reads these fields, so
     * this must run before them.
     */
    private void initView() {
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mUserId = userLoginInfoCACHE.getUserId();
        mPlatformId = userLoginInfoCACHE.getPTH();
        mAccount = userLoginInfoCACHE.getAccount();

        mRvDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDetail.setNestedScrollingEnabled(false);
        mRvDetail.setHasFixedSize(true);

        // The adapter starts with no data; initData supplies records later through setNewData.
        mPersonDetailAdapter = new PersonDetailAdapter(null);
        mPersonDetailAdapter.setHasStableIds(true);
        mPersonDetailAdapter.openLoadAnimation(546);
        mPersonDetailAdapter.isFirstOnly(false);
        mRvDetail.setAdapter(mPersonDetailAdapter);
        // The QR request starts here, so it runs alongside the record request that onCreate issues
        // right after.
        getMoneyUrl();
    }

    /**
     * 获取个人收款二维码
     */
    private void getMoneyUrl() {
        // The loading dialog is shown before the network check, so both the offline branch and
        // both callbacks dismiss it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.getMoneyQrcode(userLoginInfoCACHE.getUserId(), mPlatformId, mIRecType, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    QrCodeBean qrCodeBean = JSON.parseObject(success, QrCodeBean.class);
                    if (qrCodeBean != null) {
                        // Only the exact state "Success" draws the code; any other state shows the
                        // server message and leaves mUrl unchanged.
                        if ("Success".equals(qrCodeBean.getState())) {
                            mUrl = qrCodeBean.getResult();
                            createQrcode(mUrl);
                        } else {
                            CommonUtil.showToast(mContext, qrCodeBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Failure only closes the dialog, with no toast, so the image stays empty and
                    // mUrl stays null.
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    /**
     * 接口请求查询记录
     */
    final void initData() {
        // Runs once from onCreate and then every second from the timer task, each time replacing
        // the list with the server's records.
        PayCallBack.receivablesRecordList(userLoginInfoCACHE.getAccount(), null, mIRecType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The cast and the toString calls throw if the result is not a HashMap or
                    // lacks iRet or listRecRecord; the catch absorbs this and the list keeps its
                    // old contents.
                    HashMap mHashMap = (HashMap) object;
                    //0查询成功
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String listReceivablesRecordArray = mHashMap.get("listRecRecord").toString();
                        List<MerChantRecordBean> merChantRecordBeen = JSON.parseArray(listReceivablesRecordArray, MerChantRecordBean.class);
                        // A null or empty result does not clear the adapter, so records already on
                        // screen stay visible.
                        if (merChantRecordBeen != null && merChantRecordBeen.size() > 0) {
                            mPersonDetailAdapter.setNewData(merChantRecordBeen);
                            mPersonDetailAdapter.notifyDataSetChanged();
                        }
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


    @OnClick({R.id.tv_setmoney, R.id.tv_savecode, R.id.tv_bill, R.id.ib_dobank})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ib_dobank:
                finish();
                break;
            case R.id.tv_setmoney:
                // Toggles on mSumType: in mode 0 the tap opens the dialog; in mode 1 it hides the
                // amount footer and returns to the plain code.
                if (mSumType == 0) {
                    showSetMoneyDialog();
                } else {
                    mLlMerShowsum.setVisibility(View.GONE);
                    mTvSetmoney.setText("设置金额");
                    // Redraws from the stored mUrl instead of calling getMoneyUrl again, so
                    // clearing needs no network.
                    createQrcode(mUrl);
                    mSumType = 0;
                }
                break;
            case R.id.tv_savecode:
                setRequestPermission();
                break;
            case R.id.tv_bill:
                // The bundle gets an empty QR code id, the record type and the account phone
                // number.
                bundle.putString("sQrCodeID", "");
                bundle.putInt("iRecType", mIRecType);
                bundle.putString("sRecPhone", mAccount);//点单手机号
                bundle.putInt("mIRecType", mIRecType);//0商家 1 个人
                readyGo(MerChantGatherRecordActivity.class, bundle);
                break;

        }
    }

    //自定义收款金额
    private void showSetMoneyDialog() {
        // Each call inflates a new view and replaces mAlertDialog, mInputSum, mRemark and mSure,
        // so clickSure always reads the latest dialog's fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_setmoneypersonal, null);
        mInputSum = (EditText) view.findViewById(R.id.et_input_sum);//输入金额
        ImageView dismis = (ImageView) view.findViewById(R.id.iv_dismis);
        mRemark = (EditText) view.findViewById(R.id.et_remark_sum);//备注
        mSure = (Button) view.findViewById(R.id.bt_sure);

        //限制金额输入框的输入位数
        TTDCommonUtil.setPricePoint(mInputSum);

        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();

        dismis.setOnClickListener(this);
        mSure.setOnClickListener(this);

        // Enables confirm only while the field is non-empty; typing "5" enables it and deleting
        // back to "" disables it again.
        mInputSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    mSure.setEnabled(true);
                    mSure.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
                    mSure.setTextColor(getResources().getColor(R.color.c2b2b2d));
                } else {
                    mSure.setEnabled(false);
                    mSure.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow2);
                    mSure.setTextColor(Color.WHITE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismis:
                mAlertDialog.dismiss();
                break;
            case R.id.bt_sure:
                clickSure();
                break;
        }
    }

    /**
     * 创建订单确定点击
     */
    private void clickSure() {
        // The remark row is made visible before validation and is hidden again only when the order
        // path runs with an empty remark.
        mTvRemark.setVisibility(View.VISIBLE);
        String sum = mInputSum.getText().toString();
        mEt_remark = mRemark.getText().toString();
        if (TextUtils.isEmpty(sum)) {
            CommonUtil.showToast(mContext, "请输入收款金额");
        } else {
            double dMoney = Double.valueOf(sum);
            // Values under one cent are rejected: "0.005" shows the error, while "0.01" proceeds.
            if (dMoney < 0.01) {
                CommonUtil.showToast(mContext, "请输入正确的金额");
            } else {
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else {
                    // An empty remark hides the row; otherwise the row shows the text, and the
                    // same text is sent with the order through mEt_remark.
                    if (TextUtils.isEmpty(mEt_remark)) {
                        mTvRemark.setVisibility(View.GONE);
                    } else {
                        mTvRemark.setText(mEt_remark);
                    }
                    mDShopcoin = 0.00;

                    createOrder(dMoney, mDShopcoin);
                }

            }

        }
    }

    /*
        创建订单*/
    private void createOrder(final double dMoney, double d) {
        // The local order number joins millis, user id and the suffix "0102"; for example, time
        // 1000 and user "42" give "1000420102".
        long time = System.currentTimeMillis();
        // mUserId must be a decimal number, or parseLong throws before any request is made.
        long lUserId = Long.parseLong(mUserId);
        String sOrderNo = time + mUserId + "0102";
        double dNotDividedMoney = 0.00;//	未分成支付金额
        PayCallBack.createReceivablesOrder(lUserId, payType, mPlatformId, dMoney, sOrderNo, null, dNotDividedMoney,
                userLoginInfoCACHE.getAccount(), mEt_remark, mIRecType, d, 2, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            HashMap mHashMap = (HashMap) object;
                            if ("0".equals(mHashMap.get("iRet").toString())) {
                                //返回参数 支付id
                                int iPayId = (Integer) mHashMap.get("iPayId");
                                //返回生成的订单号
                                String sOrderNo = mHashMap.get("sOrderNo").toString();
                                // This local sOrderNo is the server's returned number, and it is
                                // what the amount QR request uses.
                                if (TextUtils.isEmpty(sOrderNo)) {
                                    CommonUtil.showToast(mContext, "订单创建失败");
                                } else {
                                    // The dialog closes and the footer switches to amount mode at
                                    // once, before the amount QR arrives; a failed QR request
                                    // undoes the footer in getSetMoneyUrl.onError.
                                    mAlertDialog.dismiss();
                                    //自定义二维码
                                    getSetMoneyUrl(iPayId, sOrderNo);
                                    changeUI(dMoney);

                                }
                            } else {
                                CommonUtil.showToast(mContext, mHashMap.get("err").toString());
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
     * 设置收款金额URL
     */
    private void getSetMoneyUrl(int iPayId, String sOrderNo) {
        // Asks for QR content tied to the created order through the order number and pay id.
        MyCallBack.getSetMoneyQrcode(userLoginInfoCACHE.getUserId(), mPlatformId, mIRecType, sOrderNo, String.valueOf(iPayId), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                QrCodeBean qrCodeBean = JSON.parseObject(success, QrCodeBean.class);
                if (qrCodeBean != null) {
                    if ("Success".equals(qrCodeBean.getState())) {
                        // mUrl keeps the plain code; only the image shows the amount-specific content.
                        changeQrcode(qrCodeBean.getResult());
                    } else {
                        // A non-Success state only shows the message, so the footer stays in
                        // amount mode while the image keeps the plain code.
                        CommonUtil.showToast(mContext, qrCodeBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String err) {
                // Transport failure reverts the footer text and mSumType to the plain mode; the
                // image was never changed, so it still matches.
                CommonUtil.showToast(mContext, err);
                mLlMerShowsum.setVisibility(View.GONE);
                mTvSetmoney.setText("设置金额");
                mSumType = 0;
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    //改变底部金额和文字
    private void changeUI(double dMoney) {
        // The amount is formatted for the footer, and the button switches to its clear role
        // through mSumType = 1.
        mTvSum.setText(CommonUtil.sPriceOrCoin(2, dMoney));
        mTvSetmoney.setText("清除金额");
        mSumType = 1;
        mLlMerShowsum.setVisibility(View.VISIBLE);
    }

    private void setRequestPermission() {
        // 12 is the request code passed to XPermissionUtils for the storage permission group.
        XPermissionUtils.requestPermissions(mContext, 12, Constant.pSTORAGE,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        int width = mLlSaveqrcode.getWidth();
                        int height = mLlSaveqrcode.getHeight();
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The drawing cache gives a snapshot of the whole mLlSaveqrcode layout, so
                        // any amount and remark shown inside it are saved along with the code.
                        mLlSaveqrcode.setDrawingCacheEnabled(true);
                        mLlSaveqrcode.buildDrawingCache();
                        Bitmap temBitmap = mLlSaveqrcode.getDrawingCache();

                        // Saves into a TTDPictures folder at the external storage root; mkdir
                        // creates only that one level.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "TTDPictures");
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        // A millisecond timestamp as the file name makes each save a new file
                        // instead of overwriting an earlier one.
                        String fileName = System.currentTimeMillis() + ".png";
                        File file = new File(appDir, fileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            CommonUtil.showToastCenter(mContext, "保存成功，请到图库查看");
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtil.showToastCenter(mContext, "未能截取到图片信息");
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // The media scanner broadcast makes the new file show up in the gallery
                        // app.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(file.getPath()))));
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Denial opens a storage-permission explanation dialog, whose intent is
                        // started with request code 123.
                        DialogUtil.showAlertDialog(mContext, "存储", new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent mIntent) {
                                startActivityForResult(mIntent, 123);
                            }
                        });
                    }
                });
    }

    /*生成二维码*/
    private void createQrcode(String url) {
        //二维码的logo
        mLogoBmp = BitmapFactory.decodeResource(super.getResources(), R.mipmap.fx_ttd_butt_nor);
        // The code is a square half the display width; for example, a 1080 px wide screen gives
        // 540 × 540.
        Display display = getWindowManager().getDefaultDisplay();//取得窗口属性
        iQR_Width = display.getWidth() / 2;     //取得窗口宽度
        mIVMerChantQrCode.setImageBitmap(TTDQrscanUtil.createQRImage(url, iQR_Width, iQR_Width, mLogoBmp, 5));
    }

    /*生成二维码*/
    private void changeQrcode(String content) {
        // Reuses the logo and width from createQrcode, so it must not run before a base code has
        // been drawn.
        mIVMerChantQrCode.setImageBitmap(TTDQrscanUtil.createQRImage(content, iQR_Width, iQR_Width, mLogoBmp, 5));
    }

    @Override
    public void onResume() {
        // A TimerTask cannot be scheduled again once it has run, so any earlier task is cancelled
        // and a new one is created on each resume.
        if (timer != null) {
            if (mRefreshTask != null) {
                mRefreshTask.cancel();
            }
            mRefreshTask = new TimerTask() {

                @Override
                public void run() {
                    initData();
                }
            };
            // The first refresh comes 3000 ms after resume, and later refreshes follow every 1000
            // ms.
            timer.schedule(mRefreshTask, 3000, 1000);
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the refresh while the page is hidden; purge then removes the cancelled
        // task from the timer's queue.
        if (mRefreshTask != null) {
            mRefreshTask.cancel();
            mRefreshTask = null;
        }
        if (timer != null) {
            timer.purge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling ends the timer's thread; after this the timer cannot schedule anything again.
        if (timer != null)
            timer.cancel();
    }
}
