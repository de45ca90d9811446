/*
 * Shows a logged-in merchant's payment QR code and the list of payments it has received, and lets
 * the merchant attach a set amount to the code. On creation it reads the merchant's platform id,
 * name and phone from shared preferences, asks the server for the base QR content and loads the
 * record list. A dialog collects a payment amount, a shop-coin amount and an amount excluded from
 * promotions; after validation the server creates an order, and the QR code is regenerated with
 * the order number and pay id. One shared Timer re-polls the record list every second while the
 * screen is resumed, and it also drives a 30-minute countdown that finishes the screen once an
 * order exists. The saved-QR button renders the code area into a PNG in external storage.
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
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.ImportCodeActivity;
import com.dradano.adapter.ttdPersonal.MerChantDetailAdapter;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.MerChantRecordBean;
import com.dradano.payHome.activity.ScanVerifyTicketActivity;
import com.dradano.payHome.bean.CouponManageBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MerChantDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iV_MerChantQrCode)
    public ImageView mIVMerChantQrCode;
    @BindView(R.id.tv_mer_chant_name)
    public TextView mTvMerChantName;
    @BindView(R.id.tv_mer_chant_qrcodeid)
    public TextView mTvMerChantQrcodeid;
    @BindView(R.id.tv_mer_dropout_sum)
    public TextView mTvDropoutSum;
    @BindView(R.id.rv_detail)
    public RecyclerView mRvDetail;
    @BindView(R.id.ll_saveqrcode)
    public LinearLayout mLlSaveqrcode;
    @BindView(R.id.rl_mer_hide)
    public RelativeLayout mRlMerHide;
    @BindView(R.id.tv_setmoney)
    public TextView mTvSetmoney;
    @BindView(R.id.tv_savecode)
    public TextView mTvSavecode;
    @BindView(R.id.iv_merchant_coinImg)
    public ImageView mCoinImg;
    @BindView(R.id.tv_mer_time)
    public TextView mTvTime;
    @BindView(R.id.tv_mer_sum)
    public TextView mTvSum;
    @BindView(R.id.ll_mer_showsum)
    public LinearLayout mLlMerShowsum;
    @BindView(R.id.ll_psn_getsum)
    public LinearLayout mLlPsnGetsum;
    @BindView(R.id.iv_merchant_hd)
    public ImageView mIvMerchantHd;
    @BindView(R.id.tv_detail_shopcoin)
    public TextView mTvShopcoin;
    @BindView(R.id.ll_detail_shopcoin)
    public LinearLayout mLlShopcoin;
    @BindView(R.id.ll_change_loging)
    public LinearLayout mLlChengeLoging;


    /**
     * Platform id read from shared preferences; it is used in the QR content, the record query,
     * the coupon query and the screens opened from here.
     */
    public String mBsQrCodeID;
    /**
     * Record type sent with the record query and passed on to ImportCodeActivity; nothing in this
     * class changes it from 0.
     */
    public int mIRecType = 0;

    public MerChantDetailAdapter mMerChantDetailAdapter;
    public Activity mContext;

    public EditText mInputSum;
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    public String mBsAccount;
    public String mBsShopName;
    public String mBsShopPhone;
    public EditText mDropOutSum;
    public Button mSure;
    public AlertDialog mDlg;
    /**
     * 0 while no amount is attached to the QR code, so the set-money button opens the dialog;
     * changeUI sets it to 1 so the next click clears the amount instead.
     */
    public int mSumType;
    public double mDMoney;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public String mUserId;
    public int iQR_Width;
    public double dPromoteMoney;
    public int mMerChantType;
    public LinearLayout mLl_coin;
    public LinearLayout mLl_exclusive_coin;
    public EditText mEt_shopcoin;
    /**
     * True when shopping coin is the chosen kind (sent as iShopCoinType 0), false for the
     * exclusive kind (1); it is reset to true each time the dialog opens.
     */
    public boolean isCoin;
    public ImageView mIv_cion;
    public ImageView mIv_exclusiveCion;
    public double mDbalanceDuo;

    public Bundle mBundle;
    public Bitmap mLogoBmp;
    public boolean isPlay = false;
    public static final String BUSINESSID = "01";
    public static final String CUSTOMERSTYPE = "02";
    /**
     * first tracks whether the payment-amount field is non-empty and two tracks the shop-coin
     * field; changeBtnState enables the confirm button when either is true.
     */
    public boolean first = false;
    public boolean two = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    public boolean isRedDot = false;

    /**
     * 查找红点
     */
    private void initRedDot() {
        // Queries page 1 with 20 items and filter "3" for this platform; any result shows the red
        // dot, and isRedDot is forwarded to the coupon management screen.
        CouponBC.getAllManageCoupon(mBsQrCodeID, 1, 20, "3", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap1 = (HashMap) object;
                String state = hashMap1.get("state").toString();
                if (state.equals("0")) {
                    try {
                        // Round-trips the HashMap through Gson JSON so it can be read as a typed
                        // CouponManageBean.
                        CouponManageBean couponManageBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap1), CouponManageBean.class);
                        List<CouponManageBean.ResultBean> resultBeen = couponManageBean.getResult();
                        if (resultBeen != null && resultBeen.size() > 0) {
                            mIvMerchantHd.setVisibility(View.VISIBLE);
                            isRedDot = true;
                        } else {
                            mIvMerchantHd.setVisibility(View.GONE);
                            isRedDot = false;
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(mContext, "解析出错");
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, "" + err);
            }
        });
    }

    private void initView() {
        // The extras must contain a Bundle, because getInt is called on it directly; merChantType
        // defaults to 0 and is later forwarded to the ticket-verify screen.
        mBundle = getIntent().getExtras();
        mMerChantType = mBundle.getInt("merChantType", 0);
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        // These keys are the ones switchAccountLogin blanks out, so they describe the merchant
        // account currently logged in.
        mBsAccount = ttdSharedPreferencesUtil.getSharedUserDate("bsAccount");
        mBsQrCodeID = ttdSharedPreferencesUtil.getSharedUserDate("bsQrCodeID");
        mBsShopName = ttdSharedPreferencesUtil.getSharedUserDate("bsShopName");
        mBsShopPhone = ttdSharedPreferencesUtil.getSharedUserDate("bsShopPhone");
        mTvMerChantName.setText(mBsShopName);
        mTvMerChantQrcodeid.setText(String.valueOf("平台号: " + mBsQrCodeID));
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mUserId = userLoginInfoCACHE.getUserId();
//        生成二维码
        createQrcode();

        mRvDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDetail.setNestedScrollingEnabled(false);
        mRvDetail.setHasFixedSize(true);
        // The adapter starts empty; initData fills it with setNewData once the server returns
        // records.
        mMerChantDetailAdapter = new MerChantDetailAdapter(null);
        mMerChantDetailAdapter.setHasStableIds(true);
        mMerChantDetailAdapter.openLoadAnimation(546);
        mMerChantDetailAdapter.isFirstOnly(false);
        mRvDetail.setAdapter(mMerChantDetailAdapter);
    }

    /**
     * 网络请求收款记录
     */
    final void initData() {
        // Runs from onCreate and also from the refresh TimerTask every second. iRet "0" means
        // success, and listRecRecord is parsed with fastjson. A null or empty list leaves the
        // adapter's current rows untouched, and failures are ignored.
        PayCallBack.receivablesRecordList(userLoginInfoCACHE.getAccount(), mBsQrCodeID, mIRecType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    int i = 0;
                    String rt = String.valueOf(i);
                    if (rt.equals(iRet)) {
                        String listReceivablesRecordArray = mHashMap.get("listRecRecord").toString();
                        List<MerChantRecordBean> mMMerChantRecordBeen = JSON.parseArray(listReceivablesRecordArray, MerChantRecordBean.class);
                        if (mMMerChantRecordBeen != null && mMMerChantRecordBeen.size() > 0) {
                            mMerChantDetailAdapter.setNewData(mMMerChantRecordBeen);
                            mMerChantDetailAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    @OnClick({R.id.ib_dobank, R.id.ll_psn_getsum, R.id.ll_verify_ticket, R.id.ll_manage_ticket, R.id.tv_setmoney, R.id.tv_savecode, R.id.ll_change_loging})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ib_dobank:
                this.finish();
                break;
            case R.id.ll_psn_getsum: {
                // ll_psn_getsum and ll_manage_ticket both open ImportCodeActivity; the
                // manage-ticket bundle carries loginCoupon=1 together with idPlatform and
                // isRedDot, while this one carries the QR id, record type and shop phone.
                bundle.putString("sQrCodeID", mBsQrCodeID);
                bundle.putInt("iRecType", mIRecType);
                bundle.putString("sRecPhone", mBsShopPhone);
                bundle.putInt("mIRecType", mIRecType);
                readyGo(ImportCodeActivity.class, bundle);
                break;
            }
            case R.id.ll_change_loging: {
                switchAccountLogin();
                break;
            }
            case R.id.ll_verify_ticket: {
                bundle.putInt("mMerChantType", mMerChantType);
                // Opening ticket verification finishes this screen, so returning means going
                // through onCreate again.
                readyGoThenKill(ScanVerifyTicketActivity.class, bundle);
                break;
            }
            case R.id.ll_manage_ticket: {
                bundle.putInt("loginCoupon", 1);
                bundle.putBoolean("isRedDot", isRedDot);
                bundle.putString("idPlatform", mBsQrCodeID);
                readyGo(ImportCodeActivity.class, bundle);
                break;
            }
            case R.id.tv_setmoney:
                if (mSumType == 0) {
                    showSetMoneyDialog();
                } else {
                    mLlMerShowsum.setVisibility(View.GONE);
                    mTvSetmoney.setText("设置金额");
                    stopCountDown();
                    timer = new Timer();
                    startRefresh();
                    createQrcode();
                    mSumType = 0;
                }
                break;
            case R.id.tv_savecode: {
//                点击保存二维码到本地图库
                setRequestPermission();
                break;
            }
        }
    }

    /**
     * Blanks the four stored merchant fields and replaces this screen with MerChantLoginActivity,
     * passing on the original extras.
     */
    private void switchAccountLogin() {
        ttdSharedPreferencesUtil.setSharedUserDate("", "bsAccount");
        ttdSharedPreferencesUtil.setSharedUserDate("", "bsQrCodeID");
        ttdSharedPreferencesUtil.setSharedUserDate("", "bsShopName");
        ttdSharedPreferencesUtil.setSharedUserDate("", "bsShopPhone");
        readyGoThenKill(MerChantLoginActivity.class, mBundle);
    }

    /**
     * 设置消费金额弹框
     */
    private void showSetMoneyDialog() {
        // The dialog always opens with shopping coin selected; the two selector rows then toggle
        // isCoin through onClick.
        isCoin = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_setmoney, null);
        builder.setView(view);
        ImageView dismis = (ImageView) view.findViewById(R.id.iv_dismis);
        mInputSum = (EditText) view.findViewById(R.id.et_input_sum);
        mDropOutSum = (EditText) view.findViewById(R.id.et_dropout_sum);
        mEt_shopcoin = (EditText) view.findViewById(R.id.et_shopcoin);

        mSure = (Button) view.findViewById(R.id.bt_sure);
        mLl_coin = (LinearLayout) view.findViewById(R.id.ll_coin);
        mLl_exclusive_coin = (LinearLayout) view.findViewById(R.id.ll_exclusive_coin);
        mIv_cion = (ImageView) view.findViewById(R.id.iv_dialog_coin);
        mIv_exclusiveCion = (ImageView) view.findViewById(R.id.iv_dialog_exclusiveCoin);

        // The same price formatting rule from TTDCommonUtil is applied to all three amount fields.
        TTDCommonUtil.setPricePoint(mInputSum);
        TTDCommonUtil.setPricePoint(mDropOutSum);
        TTDCommonUtil.setPricePoint(mEt_shopcoin);

        dismis.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mLl_coin.setOnClickListener(this);
        mLl_exclusive_coin.setOnClickListener(this);

        mDlg = builder.create();
        mDlg.show();
        mInputSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    first = true;
                } else {
                    first = false;
                }
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEt_shopcoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    two = true;
                } else {
                    two = false;
                }
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The promotion-excluded field has no watcher, so it never affects whether the button is
     * enabled.
     */
    private void changeBtnState() {
        if (first || two) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismis:
                mDlg.dismiss();
                break;
            // The countdown starts once createOrder has received an order.
            case R.id.bt_sure:
                clickSure();
                break;
            case R.id.ll_coin:
                //                选择购物款
                if (!isCoin) {
                    mIv_cion.setImageResource(R.mipmap.xzk_sel);
                    mIv_exclusiveCion.setImageResource(R.mipmap.xzk_nor);
                    isCoin = true;
                }
                break;
            case R.id.ll_exclusive_coin:
                //                选择购物专享款
                if (isCoin) {
                    mIv_cion.setImageResource(R.mipmap.xzk_nor);
                    mIv_exclusiveCion.setImageResource(R.mipmap.xzk_sel);
                    isCoin = false;
                }
                break;
        }
    }

    /**
     * Validates the dialog input. Returns when both amounts are empty. When only one amount is
     * given, the other is set to 0 and the given one must be at least 0.01; when both are given,
     * at least one must reach 0.01. The promotion-excluded amount may be at most half of the
     * payment amount: with payment 100, an entry of 60 is rejected because 60 > 50. When only shop
     * coin is entered, mDMoney is 0, so any positive excluded amount is rejected.
     */
    private void clickSure() {
        String mPayMoney = mInputSum.getText().toString();
        String promoteMoney = mDropOutSum.getText().toString();
        String sBalanceDuo = mEt_shopcoin.getText().toString();
        if (TextUtils.isEmpty(mPayMoney) && TextUtils.isEmpty(sBalanceDuo)) {
            return;
        }
        if (TextUtils.isEmpty(sBalanceDuo) && !TextUtils.isEmpty(mPayMoney)) {
            mDbalanceDuo = 0;
            mDMoney = Double.valueOf(mPayMoney);
            if (mDMoney < 0.01) {
                CommonUtil.showToast(mContext, "请输入有效金额");
                return;
            }
        }
        if (!TextUtils.isEmpty(sBalanceDuo) && TextUtils.isEmpty(mPayMoney)) {
            mDMoney = 0;
            mDbalanceDuo = Double.valueOf(sBalanceDuo);
            // The shop-coin summary row is made visible as soon as a shop-coin-only amount is
            // entered, even if validation then rejects it.
            mLlShopcoin.setVisibility(View.VISIBLE);
            if (mDbalanceDuo < 0.01) {
                CommonUtil.showToast(mContext, "请输入有效金额");
                return;
            }
        }
        if (!TextUtils.isEmpty(sBalanceDuo) && !TextUtils.isEmpty(mPayMoney)) {
            mDbalanceDuo = Double.valueOf(sBalanceDuo);
            mDMoney = Double.valueOf(mPayMoney);
            if (mDbalanceDuo < 0.01 && mDMoney < 0.01) {
                CommonUtil.showToast(mContext, "请输入有效金额");
                return;
            }
        }

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        if (TextUtils.isEmpty(promoteMoney)) {
            dPromoteMoney = 0d;

        } else {
            //            促销金额
            dPromoteMoney = Double.valueOf(promoteMoney);
            if (dPromoteMoney > (mDMoney / 2)) {
                CommonUtil.showToast(mContext, "此金额不能大于消费总金额的50%");
                return;
            }

        }
        createOrder(mDMoney, mDbalanceDuo);

    }

    /**
     * 下发二维码
     *
     * @param dMoney
     * @param d      商家平台购物劵
     */
    private void createOrder(final double dMoney, double d) {

        // Maps the dialog's coin choice to the server's code: 0 for shopping coin, 1 for exclusive
        // coin.
        int iShopCoinType;
        if (isCoin) {
            iShopCoinType = 0;
        } else {
            iShopCoinType = 1;
        }
        // mUserId must be numeric, or Long.parseLong throws before any request is sent.
        long lUserId = Long.parseLong(mUserId);
        long time = System.currentTimeMillis();
        // Builds the order number as current millis, then user id, "01" and "02": with millis 1000
        // and user id "42" it becomes "1000420102".
        String sOrderNo = time + mUserId + BUSINESSID + CUSTOMERSTYPE;

        int iRecType = 0;

        PayCallBack.createReceivablesOrder(lUserId, 0, mBsQrCodeID, dMoney,
                sOrderNo, null, dPromoteMoney, mBsShopPhone, null, iRecType, d, iShopCoinType, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            HashMap mHashMap = (HashMap) object;
                            String iRet = mHashMap.get("iRet").toString();
                            int i = 0;
                            String rt = String.valueOf(i);
                            if (rt.equals(iRet)) {
                                // The server's order number and pay id, not the locally built
                                // sOrderNo, are embedded in the new QR code.
                                int iPayId = (int) mHashMap.get("iPayId");
                                String sOrderNo = mHashMap.get("sOrderNo").toString();
                                if (TextUtils.isEmpty(sOrderNo)) {
                                    CommonUtil.showToast(mContext, "订单创建失败");
                                } else {
                                    //                    订单创建成功
                                    mDlg.dismiss();
                                    changeQrcode(iPayId, sOrderNo);
                                    changeUI(dMoney);
                                    startCountDown();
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
     * 改变UI
     *
     * @param dMoney
     */
    private void changeUI(double dMoney) {
        // Shows the payment amount, the shop-coin amount and the excluded amount, all formatted
        // with sPriceOrCoin mode 2, and switches the button to clearing mode through mSumType = 1.
        mTvSum.setText(CommonUtil.sPriceOrCoin(2, dMoney));
        mTvShopcoin.setText(CommonUtil.sPriceOrCoin(2, mDbalanceDuo));
        mTvDropoutSum.setText("不参与活动金额：" + CommonUtil.sPriceOrCoin(2, dPromoteMoney));
        mTvSetmoney.setText("清除金额");
        mSumType = 1;
        if (isCoin) {
            mCoinImg.setImageResource(R.mipmap.gouwuka_black);
        } else {
            mCoinImg.setImageResource(R.mipmap.gouwukazs_black);
        }
        mLlMerShowsum.setVisibility(View.VISIBLE);
    }


    /**
     * 创建二维码
     */
    private void createQrcode() {
        // The logo bitmap and width are stored in fields because getQRcodeContent's callback reads
        // them when it draws the code; the width is half the display width and is used for both
        // sides.
        mLogoBmp = BitmapFactory.decodeResource(super.getResources(), R.mipmap.fx_ttd_butt_nor);
        Display display = getWindowManager().getDefaultDisplay();//获取宽、高用
        iQR_Width = display.getWidth() / 2;
        String content = "http://pay.example:8080/appbs/pay/pay_register.html?lrefereeid=" + mBsQrCodeID + "&recuserid=" + mUserId;
        // Type 1 requests the base merchant code holding only the platform and user ids;
        // changeQrcode uses type 2 with the order and pay id added.
        getQRcodeContent(1, content);
    }

    /**
     * 改变二维码
     *
     * @param iPayId
     * @param sOrderNo
     */
    private void changeQrcode(int iPayId, String sOrderNo) {
        String content = "http://pay.example:8080/appbs/pay/pay_register.html?lrefereeid=" + mBsQrCodeID + "&recuserid=" + mUserId + "&order=" + sOrderNo + "&pay=" + iPayId;
        getQRcodeContent(2, content);
    }

    /**
     * 获取二维码内容并生成二维码图片
     *
     * @param type
     * @param content
     */
    private void getQRcodeContent(int type, String content) {
        // The server returns a JSON string. On state "Success" its result field is drawn as a
        // square QR bitmap with the logo in the centre; otherwise its msg field is shown as a
        // toast.
        PayCallBack.getQRcodeContent(type, content, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                String content = (String) object;
                JSONObject jsonObject = JSON.parseObject(content);
                String state = jsonObject.get("state").toString();
                if ("Success".equals(state)) {
                    String result = jsonObject.get("result").toString();
                    LogUtil.e(LogUtil.getTag(), result);
                    mIVMerChantQrCode.setImageBitmap(TTDQrscanUtil.createQRImage(result, iQR_Width, iQR_Width, mLogoBmp, 5));
                } else {
                    CommonUtil.showToast(getApplicationContext(), jsonObject.get("msg").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });


    }

    /**
     * Receives the remaining seconds posted by the countdown task and writes them to the time
     * label; msg.obj holds a Long.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTvTime.setText(msg.obj.toString());
        }
    };
    public long end;
    /**
     * One Timer is shared by the refresh polling task and the countdown tasks, so cancelling it
     * stops both.
     */
    public Timer timer = new Timer();
    private TimerTask mRefreshTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the polling and the countdown after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 停止定时器
     */
    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 启动定时器
     */
    private void startCountDown() {
        // Sets the deadline to 30 minutes (1,800,000 ms) from now.
        end = System.currentTimeMillis() + (1000 * 60 * 30);
        if (timer == null) {
            timer = new Timer();
        }
        // While isPlay is false, a task runs every second and posts the remaining whole seconds
        // mod 1800. For example, 600,000 ms left gives 600 and 1,799,400 ms gives 1799; an exact
        // 1,800,000 would show 0.
        if (!isPlay) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    long endTime = end - System.currentTimeMillis();
                    long second = endTime / 1000 % 1800;
                    if (second % 2 == 0) {
                        //偶数
                    }
                    Message message = Message.obtain();
                    message.obj = second;
                    mHandler.sendMessage(message);
                }
            };
            timer.schedule(task, 0, 1000);
        } else {
            if (timer != null) {
                timer.cancel();
            }
        }
        //定时30分钟
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                    finish();
                }
            }
        };
        // The second task fires at the deadline, cancels the shared Timer and finishes the screen,
        // so an order's QR code stays on screen for at most 30 minutes.
        timer.schedule(task, new Date(end));

    }

    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(mContext, 12, Constant.pSTORAGE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The QR area is saved as it is currently drawn. The drawing cache is destroyed
                // and rebuilt first so that it reflects the current QR bitmap and amount summary.
                int width = mLlSaveqrcode.getMeasuredWidth();
                int height = mLlSaveqrcode.getMeasuredHeight();
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mLlSaveqrcode.destroyDrawingCache();
                mLlSaveqrcode.setDrawingCacheEnabled(true);
                mLlSaveqrcode.buildDrawingCache();
                Bitmap temBitmap = mLlSaveqrcode.getDrawingCache();
                // 首先保存图片
                File appDir = new File(Environment.getExternalStorageDirectory(), "TTDPictures");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String fileName = System.currentTimeMillis() + ".png";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    CommonUtil.showToastCenter(mContext, "保存成功，请到图库查看");
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToastCenter(mContext, "未能截取到图片信息");
                }

                // The media-scanner broadcast lets the gallery list the new file; it is sent even
                // when writing the file failed.
                Uri uri = Uri.fromFile(new File(file.getPath()));
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            @Override
            public void onPermissionDenied() {
                // On denial a dialog explains the storage permission; the intent it supplies is
                // started with request code 123.
                DialogUtil.showAlertDialog(mContext, "存储", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume starts the task that polls initData every second after a 3-second delay;
        // onPause cancels it.
        if (timer != null) {
            startRefresh();
        }

        // The coupon red dot is checked again on every resume, so it reflects changes made in the
        // coupon screens.
        initRedDot();
        super.onResume();
    }

    private void startRefresh() {
        // Cancels any earlier refresh task first, so repeated resumes or amount clears never leave
        // two polling tasks on the Timer.
        if (mRefreshTask != null) {
            mRefreshTask.cancel();
        }
        //延期3秒后每秒循环查询
        mRefreshTask = new TimerTask() {
            @Override
            public void run() {
                initData();
            }
        };
        timer.schedule(mRefreshTask, 3000, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is not visible; the countdown tasks are separate and keep
        // running.
        if (mRefreshTask != null) {
            mRefreshTask.cancel();
            mRefreshTask = null;
        }
    }
}
