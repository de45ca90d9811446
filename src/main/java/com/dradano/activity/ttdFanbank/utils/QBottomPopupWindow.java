/*
 * Builds and runs a bottom popup for buying or transferring lots at a quoted price, keeping the
 * lot count, amounts and selected platform in instance fields that its handlers share.
 * showSellImmediatelyPopupWindow registers mReceiver, inflates the layout, starts the asynchronous
 * platform-list fetch, wires the plus, minus, close and confirm handlers, and shows the window.
 * While the popup is open, platform and pay-type changes arrive through mReceiver and rewrite the
 * shown values. Confirm fills the PurchaseBean and hands it to Quotation_pswPopWin for the
 * password step. dismiss unregisters mReceiver, and closing the window animates the host window's
 * alpha back to full.
 */
package com.dradano.activity.ttdFanbank.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.PayTypeActivity;
import com.dradano.activity.ttdFanbank.SelectPlatformIdActivity;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 底部弹出框
 */
public class QBottomPopupWindow {
    public Context mContext;
    public LayoutInflater mInflater;
    public Button mBtnConfirm;//确定
    /**
     * Filled only by initPlatformData and never cleared here, so each call to
     * showSellImmediatelyPopupWindow on the same instance appends another copy of the server list.
     */
    public final List<PlatformNoModel> mPlatform;// 平台号集合
    public LinearLayout mLl_tobuy;
    public RelativeLayout mRl_arrival_platform, mRl_paytype;
    /**
     * mTv_arrival_platform shows the chosen platform as "short name(number)", mMTvpaymoney the
     * payable amount and mTvsalability the maximum lot count that the plus and confirm handlers
     * read back.
     */
    public TextView mTvpaytype, mTv_arrival_platform, mTv_txttype, mTV_l, mTv_hand_num,mMTvpaymoney;
    public PopupWindow mPopupWindow;
    /**
     * sPlatform is the arrival platform number sent with a buy; it starts as the user's mPth and
     * is overwritten by pairPlatform and by mReceiver.
     */
    public String mPth, mPlatName, mPlatNO,sPlatform,mSubShopName,sShopName,mSubName,mTobuy;
    /**
     * Stays 0 until confirm maps the pay-type label to 21 or 22, and keeps its previous value when
     * the label matches neither.
     */
    public int iPayType = 0;//支付类型
    /**
     * Both are price times 10 times the lot count, recomputed on every count change and sent to
     * PayTypeActivity as "coin" and "cash".
     */
    public double mCoin, mCash;// 积分金额、现金金额

    public QBottomPopupWindow(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mPlatform = new ArrayList<>();
    }

    /**
     * 展示窗口
     *
     * @param v 弹出位置所依附的视图
     */
    private void show(View v) {
        // Only shows when not already showing, but the dimming animation below runs either way.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpha(true);
    }

    /**
     * Read as an integer by the plus, minus and confirm handlers, so its text must parse with
     * Integer.valueOf when non-empty.
     */
    public EditText mMTvNumber;//手数输入框

    /**
     * 消失
     */
    public void dismiss() {
        // The receiver is unregistered only when the window is showing, so it pairs with the
        // registration made when the popup was built.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mContext.unregisterReceiver(mReceiver);
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置窗口透明度以及动画效果
     *
     * @param isOpen 是否打开窗口
     */
    public void setWindowAlpha(boolean isOpen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Casts the context to Activity, so the popup must be built from an Activity context
            // or this throws ClassCastException.
            final Window window = ((Activity) mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // FLAG_DIM_BEHIND is set before lp.alpha is animated, which lowers the host window's
            // alpha behind the popup.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator valueAnimator;
            // Opening fades from 1.0 to 0.5 and closing from 0.5 back to 1.0, each over 400 ms;
            // the listener writes every frame's value into the same LayoutParams.
            if (isOpen)
                valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
            else
                valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (Float) animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
        }

    }

    /**
     * 即时报价对应弹出框
     *
     * @param type            3、4 为买入，5 为追加转让，其余为转让
     * @param purchaseBean
     */
    public void showSellImmediatelyPopupWindow(final PurchaseBean purchaseBean, int type) {
        // Registered with TTDBroadcastAction.PERMISSION, so only senders holding that permission
        // reach mReceiver; dismiss unregisters it.
        mContext.registerReceiver(mReceiver, new IntentFilter("SELECT_PLATFORM_ACTION"), TTDBroadcastAction.PERMISSION, null);

        // The user's own platform number from the login cache is the default arrival platform
        // until the server list or a broadcast replaces it.
        mPth = new UserLoginInfoCACHE(mContext).getPTH();
        sPlatform=mPth;
        View view = mInflater.inflate(R.layout.show_quotation_popwindow, null);

        TextView mTvaverageprice = (TextView) view.findViewById(R.id.mTvaverageprice);
        TextView mTvsalability = (TextView) view.findViewById(R.id.mTvsalability);
        mMTvNumber = (EditText) view.findViewById(R.id.mTvNumber);
        mBtnConfirm = (Button) view.findViewById(R.id.mBtnConfirm);

        mLl_tobuy = (LinearLayout) view.findViewById(R.id.ll_tobuy);
        mRl_paytype = (RelativeLayout) view.findViewById(R.id.rl_paytype);
        mRl_arrival_platform = (RelativeLayout) view.findViewById(R.id.rl_Arrival_platform);
        mMTvpaymoney = (TextView) view.findViewById(R.id.mTvpaymoney);
        mTvpaytype = (TextView) view.findViewById(R.id.mTvpaytype);
        mTv_arrival_platform = (TextView) view.findViewById(R.id.mTv_Arrival_platform);
        mTv_txttype = (TextView) view.findViewById(R.id.tv_txttype);
        mTV_l = (TextView) view.findViewById(R.id.tV_l);
        mTv_hand_num = (TextView) view.findViewById(R.id.tv_hand_num);

        /*平台号*/
        initPlatformData();

        /*默认粉丝余额+积分*/

        mTvpaytype.setText("粉丝余额+积分");

        // The type is stored on the bean so later steps see whether this is a buy or a transfer.
        purchaseBean.setiType(type);
        // Also written into mTvsalability below; the handlers take their upper bound from that
        // text, not from this variable.
        final int SellOrBuyNum = purchaseBean.getSellOrBuyNum();//出售或买入 最大手数
        // Types 3 and 4 relabel the popup for buying and enable the pay-type and platform pickers;
        // only type 3 needs an arrival platform at confirm, so type 4 hides that row.
        if (type == 3 || type == 4) {
            //买入
            changeUi();
            initEvent();
            if (type == 4) {
                //不显示到账平台号
                mRl_arrival_platform.setVisibility(View.GONE);
            }

        } else if (type ==5){
            mTv_txttype.setText("追加转让");
            mBtnConfirm.setText("继续转让");
            // With nothing left to transfer, the count is forced to 0 and confirm is disabled and
            // greyed out.
            if (SellOrBuyNum ==0){
                mMTvNumber.setText("" + SellOrBuyNum);
                mBtnConfirm.setEnabled(false);
                mBtnConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.fans_radius_gray50));
                mBtnConfirm.setTextColor(mContext.getResources().getColor(R.color.alpha_gray));
            }
        }

        /*设置详细信息*/
        String cash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice());
        String gwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice());
        mTvaverageprice.setText("¥" + cash + "+积分" + "¥" + gwb);
        mTvsalability.setText("" + SellOrBuyNum);//可买、可出售手数
        // Keeps the cursor at the end of whatever text the count field holds.
        mMTvNumber.setSelection(mMTvNumber.getText().toString().length());
        // The initial amount is computed for one lot: with a cash price of 1.5 and a points price
        // of 2.0, mCash is 15.0 and mCoin is 20.0.
        String sCash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice() * 10 * 1);
        String sGwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice() * 10 * 1);
        mCoin=purchaseBean.getdCPrice() * 10 * 1;
        mCash = purchaseBean.getdCashPrice()* 10 * 1;

        // mIsCash is false on a new instance, so the first display is normally the split
        // cash-plus-points form; the combined form appears only once a flag-1 broadcast has set
        // it.
        if (mIsCash){
            mMTvpaymoney.setText("￥"+ CommonUtil.sPriceOrCoin(2,mCoin+mCash)+"（送50%乐兑）");
        }else{
            mMTvpaymoney.setText("¥" + sCash + "+积分" + "¥" + sGwb);
        }
        /*-*/
        view.findViewById(R.id.mBtnReduceNum).setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View v) {
                String num = mMTvNumber.getText().toString();
                // A zero maximum pins the field to 0; otherwise the count drops by one while above
                // 1 and the amount is recomputed, e.g. 3 becomes 2 with a cash price of 1.5 giving
                // mCash 30.0.
                if (SellOrBuyNum == 0) {
                    mMTvNumber.setText("0");
                } else if (!TextUtils.isEmpty(num)) {
                    int number = Integer.valueOf(num);
                    if (number > 1) {
                        number -= 1;
                        mMTvNumber.setText(String.valueOf(number));
                        String sCash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice() * 10 * number);
                        String sGwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice() * 10 * number);
                        mCoin=purchaseBean.getdCPrice() * 10 * number;
                        mCash=purchaseBean.getdCashPrice() * 10 * number;

                        if (mIsCash){
                            mMTvpaymoney.setText("￥"+ CommonUtil.sPriceOrCoin(2,mCoin+mCash));
                        }else{
                            mMTvpaymoney.setText("¥" + sCash + "+积分" + "¥" + sGwb);
                        }
                    } else if(number==0){
                        mMTvNumber.setText("0");
                    }   else {
                        mMTvNumber.setText("1");
                        CommonUtil.showToast(mContext, "亲, 不能再减了");
                    }
                } else {
                    // An empty field becomes 1 without recomputing mCoin, mCash or the shown
                    // amount.
                    mMTvNumber.setText("1");
                }
                mMTvNumber.setSelection(mMTvNumber.getText().toString().length());
            }
        });

        /*+ */
        view.findViewById(R.id.mBtnAddNum).setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View v) {
                String num = mMTvNumber.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    int number = Integer.valueOf(num);
                    number=number+1;//加一
                    // The upper bound is read from mTvsalability; if the field holds 5 and the
                    // maximum is 5, the trial value 6 fails the check and the field is set back to
                    // 5.
                    int  TvsalabilityValue=Integer.valueOf(mTvsalability.getText().toString());//最大值
                    if (TvsalabilityValue >=number) {
                        mMTvNumber.setText(String.valueOf(number));
                        String sCash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice() * 10 * number);
                        String sGwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice() * 10 * number);
                        mCoin = purchaseBean.getdCPrice() * 10 * number;
                        mCash = purchaseBean.getdCashPrice() * 10 * number;

                        if (mIsCash){
                            mMTvpaymoney.setText("￥"+ CommonUtil.sPriceOrCoin(2,mCoin+mCash));
                        }else{
                            mMTvpaymoney.setText("¥" + sCash + "+积分" + "¥" + sGwb);
                        }
                    }   else{
                        // Clamping to the maximum leaves the amount unchanged; the toast is
                        // skipped when the maximum is 0 and its text depends on whether the type
                        // is a buy.
                        mMTvNumber.setText(TvsalabilityValue+ "");
                        if (TvsalabilityValue!=0){
                            if (type==3 || type==4){
                            CommonUtil.showToast(mContext, "亲，已到可买入最大值");
                            }else CommonUtil.showToast(mContext, "亲，已到可转让最大值");
                        }




                    }
                } else {
                    // An empty field becomes 1 without recomputing the amount.
                    mMTvNumber.setText("1");
                }
                mMTvNumber.setSelection(mMTvNumber.getText().toString().length());
            }
        });

        /*关闭*/
        view.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {//关闭窗口
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {//确定提交
            @Override
            public void onClick(View v) {
                // The popup closes before any validation, so the toasts below, including the
                // missing-platform one, appear after it has gone.
                dismiss();
                String num = mMTvNumber.getText().toString();
                if (num != null && !num.equals("")) {
                    int number = Integer.valueOf(num);
                    int  TvsalabilityValue=Integer.valueOf(mTvsalability.getText().toString());//最大值
                    // A count above the maximum is cut down to the maximum, the amount recomputed
                    // and a toast shown; this branch then goes straight to filling the bean
                    // without the pay-type mapping or the platform check.
                    if (TvsalabilityValue<number){
                        number=TvsalabilityValue;
                        String sCash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice() * 10 * number);
                        String sGwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice() * 10 * number);
                        mCoin = purchaseBean.getdCPrice() * 10 * number;
                        mCash = purchaseBean.getdCashPrice() * 10 * number;
                        if (mIsCash){
                            mMTvpaymoney.setText("￥"+ CommonUtil.sPriceOrCoin(2,mCoin+mCash));
                        }else{
                            mMTvpaymoney.setText("¥" + sCash + "+积分" + "¥" + sGwb);
                        }

                        if (type==3 || type==4){
                           CommonUtil.showToast(mContext, "亲，已超出可买入最大值");
                        }else     CommonUtil.showToast(mContext, "亲，已超出可转让最大值");
                    } else{

                        String sCash = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCashPrice() * 10 * number);
                        String sGwb = CommonUtil.sPriceOrCoin(2, purchaseBean.getdCPrice() * 10 * number);
                        mCoin = purchaseBean.getdCPrice() * 10 * number;
                        mCash = purchaseBean.getdCashPrice() * 10 * number;

                        if (mIsCash){
                            mMTvpaymoney.setText("￥"+ CommonUtil.sPriceOrCoin(2,mCoin+mCash));
                        }else{
                            mMTvpaymoney.setText("¥" + sCash + "+积分" + "¥" + sGwb);
                        }

                        // Pay type comes from the label text, not from mIsCash: "现金+积分" gives 21
                        // and "粉丝余额+积分" gives 22.
                        String mTvpayType = mTvpaytype.getText().toString();
                        String payType_arrivalPlatfrom = mTv_arrival_platform.getText().toString();
                        if ("现金+积分".equals(mTvpayType)){
                            iPayType = 21;
                        } else if ("粉丝余额+积分".equals(mTvpayType)){
                            iPayType = 22;
                        }

                        /*买入时需选择到账平台号*/
                        if (type == 3) {
                            if (TextUtils.isEmpty(payType_arrivalPlatfrom)){
                                CommonUtil.showToast(mContext,"请选择到账平台号");
                                return;
                            } else {
                                purchaseBean.setPlatformName(sPlatform);
                                purchaseBean.setsShopNamePlatformName(payType_arrivalPlatfrom);
                            }
                        }
                    }

                    // sShopName is null unless a flag-0 broadcast has arrived, since pairPlatform
                    // writes mPlatName and not this field.
                    purchaseBean.setsShopName(sShopName);
                    purchaseBean.setiPayType(iPayType);
                    purchaseBean.setiLots(number);

                    // The bean receives the formatted display string, currency sign included,
                    // rather than a number.
                    String sMoneyMoney = mMTvpaymoney.getText().toString();
                    purchaseBean.setdPaymoney(sMoneyMoney);

                    showAreInputPwd(purchaseBean, type);//弹出输入密码对话框
                } else {
                    if (type == 3 || type == 4) {
                        CommonUtil.showToast(mContext, "请输入要买入数量");
                    } else CommonUtil.showToast(mContext, "请输入要转让数量");
                }
            }
        });

        // Full width and content height; a background drawable plus focusable is what lets back
        // and outside presses reach the window.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.SecurityAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // Outside touches do not close the popup, so it closes through close, confirm or back.
        mPopupWindow.setOutsideTouchable(false);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whichever way it happens, restores the host window's alpha.
                setWindowAlpha(false);
            }
        });

        show(view);

    }


    /*设置 平台号*/
    private void pairPlatform() {
        // Without a server list the arrival platform label stays empty, which blocks a type 3
        // confirm.
        if (mPlatform == null || mPlatform.size()<=0)return;
        // Picks the entry whose primary key equals mPth and stops there; until a match is found
        // each pass writes entry 0, so with no match the first entry is used.
        for (int i = 0; i < mPlatform.size(); i++) {
            if (mPlatform.get(i).getsPrimaryKey().equals(mPth)) {
                mPlatNO = mPlatform.get(i).getsPrimaryKey();
                mPlatName = mPlatform.get(i).getsShopName();
                break;
            }
            mPlatNO = mPlatform.get(0).getsPrimaryKey();
            mPlatName = mPlatform.get(0).getsShopName();
        }

        // Names longer than four characters are cut to their first four, so a six-character name
        // shows as four characters before the number in parentheses.
        if (mPlatName.length() > 4) {
            mSubName = mPlatName.substring(0, 4);
        } else {
            mSubName = mPlatName;
        }
        mTv_arrival_platform.setText(mSubName + "(" + mPlatNO + ")");
        sPlatform= mPlatNO;
    }



    /**
     * Set only by a flag-1 broadcast; true switches every amount display to the single combined
     * total.
     */
    public boolean mIsCash = false;

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // flag 0 carries a new arrival platform and shop name; flag 1 carries a pay-type
            // choice and the amount text to show as is.
            if (intent.getAction().equals("SELECT_PLATFORM_ACTION")) {
                int flag = intent.getIntExtra("flag", 0);
                if (flag == 0) {
                    sPlatform = intent.getStringExtra("platform");
                    sShopName = intent.getStringExtra("shopName");
                    // A null shop name leaves mSubShopName at its previous value, which may still
                    // be null and then appears as "null" in the label.
                    if (sShopName != null) {
                        if (sShopName.length() > 4) {
                            mSubShopName = sShopName.substring(0, 4);
                        } else {
                            mSubShopName = sShopName;
                        }
                    }
                    mTv_arrival_platform.setText(mSubShopName+"("+sPlatform+")");
                } else if (flag == 1) {
                    // A missing "iscash" extra counts as cash, and the label is switched so the
                    // confirm mapping picks 21 or 22 to match.
                    mIsCash = intent.getBooleanExtra("iscash", true);
                    String mPayMoney = intent.getStringExtra("money");
                    mMTvpaymoney.setText(mPayMoney);
                    if (mIsCash){
                        mTvpaytype.setText("现金+积分");
                    }else{
                        mTvpaytype.setText("粉丝余额+积分");
                    }
                }
            }
        }
    };

    private void initEvent() {
        // Both listeners write into this one Bundle, so keys set by one click are still in it the
        // next time either picker screen is opened.
        final Bundle bundle = new Bundle();
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        mRl_paytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving, since the count field may still have
                // focus.
                imm.hideSoftInputFromWindow(mMTvNumber.getWindowToken(), 0);     //隐藏软键盘
                String paytype = mTvpaytype.getText().toString();
                bundle.putString("payType", paytype);
                // The picker receives the amounts for the current lot count, so it reflects the
                // last plus, minus or confirm recomputation.
                bundle.putDouble("coin",mCoin);
                bundle.putDouble("cash",mCash);
                BaseUtil.readyGo(mContext, PayTypeActivity.class, bundle);
            }
        });

        mRl_arrival_platform.setOnClickListener(new View.OnClickListener() {//到账平台号
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(mMTvNumber.getWindowToken(), 0);     //隐藏软键盘
                bundle.putString("pth", sPlatform);
                // The live list is passed as Serializable; it may still be empty if the server
                // fetch has not returned.
                bundle.putSerializable("platformList", (Serializable) mPlatform);
                BaseUtil.readyGo(mContext, SelectPlatformIdActivity.class, bundle);
            }
        });
    }

    private void changeUi() {
        // Shows the buy-only rows and replaces the transfer labels with buy labels; it is called
        // only for types 3 and 4.
        mLl_tobuy.setVisibility(View.VISIBLE);/*买入展示 到账平台号*/
        mTv_hand_num.setText("可买手数");
        mTV_l.setText("买入手数");
        mTv_txttype.setText("买入");
        mBtnConfirm.setText("确定");

    }

    /*提交委托时-输入支付密码*/
    private void showAreInputPwd(PurchaseBean purchaseBean, int type) {

            // Buys use password mode 2 with a lots-and-amount summary, and type 3 adds the arrival
            // platform; type 5 uses mode 5 and every other type mode 1, both with only the lot
            // count.
            if (type == 3 || type == 4 ){
                /*买入-提交委托时*/
                mTobuy="买入: "+purchaseBean.getiLots()+" 手数\n支付:"+purchaseBean.getdPaymoney();

                if (type == 3)   mTobuy="买入: "+purchaseBean.getiLots()+" 手数"+"\n支付:"+purchaseBean.getdPaymoney()+"\n到账平台号:"+purchaseBean.getsShopNamePlatformName();

                new Quotation_pswPopWin(mContext,mTobuy, 2, purchaseBean);
            } else if (type== 5){
                new Quotation_pswPopWin(mContext, "转让 " + purchaseBean.getiLots() + " 手数", 5, purchaseBean);
            } else {
                new Quotation_pswPopWin(mContext, "转让 " + purchaseBean.getiLots() + " 手数", 1, purchaseBean);
            }

    }

    /*获取平台号列表*/
    private void initPlatformData() {

        // Without a network the list is not fetched, so pairPlatform never runs and the arrival
        // platform label stays empty.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        } else {
            UserLoginInfoCACHE mCache = new UserLoginInfoCACHE(mContext);
            MyCallBack.getPlatformShop(mCache.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object o) {

                    try {
                        @SuppressWarnings("unchecked")
                        HashMap<String,Object> map = (HashMap<String, Object>) o;
                        // iRet "0" means success: the "list" JSON is parsed into PlatformNoModel
                        // entries, and an empty or null result leaves everything unchanged.
                        if ("0".equals(map.get("iRet").toString())) {
                            List<PlatformNoModel> list= JSON.parseArray(map.get("list").toString(),PlatformNoModel.class);
                            if (list != null && list.size() > 0) {
                                mPlatform.addAll(list);
                                pairPlatform();
                            }
                        } else {
                            // Any other iRet shows the server's sMsg text as a toast.
                            CommonUtil.showToast(mContext, map.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String msg) {
                    CommonUtil.showToast(mContext, msg);
                }
            });
        }
    }

    private void checkForbid() {
    }


}
