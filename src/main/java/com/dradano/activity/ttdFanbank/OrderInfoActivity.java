/*
 * Shows one order's details and offers selling or cancelling it. onCreate reads an OrderDetailBean
 * plus a user type (1 merchant, 2 individual) and a detail type (0–3) from the intent extras. It
 * seeds mPurchaseBean with the order's cash price, coin price and sellable lots, fills the texts
 * in setData, then lets initView restyle the screen. The sell and cancel buttons open popup
 * windows that receive mPurchaseBean. The public sell and cancel methods send the MD5 of the
 * bean's password to the server and open the next screen when iRet is "0". A static field points
 * at the live instance until onDestroy.
 */
package com.dradano.activity.ttdFanbank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.OrderDetailBean;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.activity.ttdFanbank.utils.QBottomPopupWindow;
import com.dradano.activity.ttdFanbank.utils.Quotation_pswPopWin;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**
 * Covers the text built by string concatenation in setText calls, such as the "¥" prefixes and lot
 * counts.
 */
@SuppressLint("SetTextI18n")
public class OrderInfoActivity extends BaseActivity {


    @BindView(R.id.mTvTitleBar)
    public TextView mTvTitleBar;
    @BindView(R.id.tv_orderinfo_name)
    public TextView mTvName;
    @BindView(R.id.tv_orderinfo_state)
    public TextView mTvState;
    @BindView(R.id.tv_orderinfo_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_orderinfo_handnum)
    public TextView mTvHandnum;
    @BindView(R.id.tv_orderinfo_orderid)
    public TextView mTvOrderid;
    @BindView(R.id.tv_orderinfo_saletime)
    public TextView mTvSaletime;
    @BindView(R.id.tv_orderinfo_endtime)
    public TextView mTvEndtime;
    @BindView(R.id.tv_orderinfo_cash)
    public TextView mTvCash;
    @BindView(R.id.tv_orderinfo_gwb)
    public TextView mTvGwb;
    @BindView(R.id.tv_orderdetail_earnings)
    public TextView mTvEarnings;
    @BindView(R.id.tv_orderdetail_earningscash)
    public TextView mTvEarningscash;
    @BindView(R.id.tv_orderdetail_earningsgwb)
    public TextView mTvEarningsgwb;
    @BindView(R.id.iv_orderinfo_up)
    public ImageView up;//箭头显示 判断入口为卖出
    @BindView(R.id.iv_orderinfo_gwb)
    public ImageView gwb_img;
    @BindView(R.id.iv_orderinfo_gwb2)
    public ImageView gwb_img2;

    @BindView(R.id.tv_orderinfo_name_ttdid)
    public TextView mTvTtdid;
    @BindView(R.id.tv_orderinfo_ttdid)
    public TextView mTvOrderinfoTtdid;
    @BindView(R.id.rl_orderinfo_endtime)
    public RelativeLayout mRlEndtime;
    @BindView(R.id.ll_orderinfo_price)
    public LinearLayout mLlPrice;
    @BindView(R.id.ll_orderinfo_earnings)
    public LinearLayout mLlEarnings;
    @BindView(R.id.tv_orderinfo_loat)
    public TextView mTvLoat;
    @BindView(R.id.tv_orderinfo_expend)
    public TextView mTvExpend;

    @BindView(R.id.bt_orderinfo_sure)//立即出售
    public Button mBtSure;
    @BindView(R.id.bt_orderinfo_cancle)
    public Button mBtCancle;//取消订单

    @BindView(R.id.tv_orderinfo_buytime)
    public TextView mTvBuytime;

    /**
     * Read from the "detailType" extra, default 0; only values 0 to 3 pick a styling method in
     * initView.
     */
    public int mDetailType;//订单类型传过来的
    /**
     * Set to white in initView before any styling method runs; every non-sell style paints prices
     * and earnings with it.
     */
    public int mColor;
    //字体颜色
    public int chengeColor;

    /**
     * Filled by sell: merchants use the order's seller id, individuals the user id from the login
     * cache.
     */
    public String mSellId;
    /**
     * mSNameSell to mSAddTime are copied from the order in setData; the cancel button and sell use
     * them later.
     */
    public String mSNameSell;
    public String mLIdSell;
    public String mSOrderNo;
    public String mSAddTime;
    /**
     * One bean shared by both popups; onActivityResult lowers its sellable lot count after a
     * trade.
     */
    public PurchaseBean mPurchaseBean;
    /**
     * Set in onCreate; onDestroy clears it only if it still points at this instance, so a newer
     * instance's reference survives the older one's teardown.
     */
    public static OrderInfoActivity orderInfoActivity;
    /**
     * Read from the "userType" extra, default 1; any value other than 1 or 2 leaves only the title
     * set by initView.
     */
    public int mUserType;
    public OrderDetailBean mItemBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fansbk_orderinfo);
        ButterKnife.bind(this);
        orderInfoActivity = this;
        //初始化页面参数
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a non-null "itemBean"; it is dereferenced a few lines below.
        mItemBean = (OrderDetailBean) bundle.getSerializable("itemBean");
        mDetailType = bundle.getInt("detailType", 0);
        mUserType = bundle.getInt("userType", 1);
        mPurchaseBean = new PurchaseBean();
        mPurchaseBean.setdCashPrice(mItemBean.getDPrice());
        mPurchaseBean.setdCPrice(mItemBean.getDCPrice());
        // Sellable lots start from the order's own count and are reduced after each sale.
        mPurchaseBean.setSellOrBuyNum(mItemBean.getiCanSellLots());//可售手数
        // setData must run before initView, because the cancelled styles overwrite the lot count
        // that setData wrote.
        setData(mItemBean);
        initView();
    }

    @Override
    public void onDestroy() {
        if (orderInfoActivity == this) {
            orderInfoActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 根据userType和detailType来确定UI显示
     */
    private void initView() {
        mTvTitleBar.setText("订单");
        // mColor has to be assigned here, before the switch, since the styling methods read it.
        mColor = Color.parseColor("#FFFFFF");
        // Neither switch for type 1 or 2 has a case beyond 3, so other detail types keep the
        // layout's default look.
        if (mUserType == 2) {
            switch (mDetailType) {
                case 0:
                    personSellUI();
                    break;
                case 1:
                    personOverUI();
                    break;
                case 2:
                    personBuyUI();
                    break;
                case 3:
                    personCacelUI();
                    break;
            }
        } else if (mUserType == 1) {
            switch (mDetailType) {
                default:
                    break;
                case 0:
                    merChantSellUI();
                    break;
                case 1:
                    merChantOverUI();
                    break;
                case 2:
                    merChantBuyUI();
                    break;
                case 3:
                    merChantCancelUI();
                    break;
            }
        }
    }

    /***************************************************/
    //个人UI
    /***************************************************/
    private void personSellUI() {
        // The sign of the up price picks arrow, card icon and text color: 0.5 shows the up arrow
        // and red, -0.5 the down arrow and green, 0 hides the arrow and uses gray.
        double state = mItemBean.getDUpPrice();
        if (state > 0) {
            up.setVisibility(View.VISIBLE);
            up.setImageResource(R.mipmap.fsjys_jiantouup_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_red);
            chengeColor = getResources().getColor(R.color.cff4848);
        } else if (state < 0) {
            up.setVisibility(View.VISIBLE);
            up.setImageResource(R.mipmap.fsjys_jiantoudown_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_green);
            chengeColor = getResources().getColor(R.color.c1BAF1B);
        } else {
            up.setVisibility(View.GONE);
            gwb_img.setImageResource(R.mipmap.gouwuka_gray);
            chengeColor = getResources().getColor(R.color.cA5A5A5);
        }
        // Only the sell styles leave the sell and cancel buttons as the layout defines them; every
        // other style hides both.
        mRlEndtime.setVisibility(View.GONE);
        mTvPrice.setTextColor(chengeColor);
        mTvCash.setTextColor(chengeColor);
        mTvGwb.setTextColor(chengeColor);
    }

    /**
     * Finished orders use white text and icons and hide both action buttons.
     */
    private void personOverUI() {
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
    }

    /**
     * Like the finished style, but relabels the expense and time rows for a purchase.
     */
    private void personBuyUI() {
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
        mTvExpend.setText("支出");
        mTvBuytime.setText("买入时间");
    }

    /**
     * For cancelled orders the lot row is relabelled and its count is replaced with getiLotsOver,
     * overwriting the getILots value from setData.
     */
    private void personCacelUI() {
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mTvLoat.setText("已卖手数");
        mTvExpend.setText("总收益");
        mTvHandnum.setText("" + mItemBean.getiLotsOver());
    }


    /***************************************************/
    //商户UI
    /***************************************************/
    private void merChantSellUI() {
        // Merchant sell view reuses the individual sell colors, then renames the id row.
        personSellUI();
        mTvTtdid.setText("平台号");
        mRlEndtime.setVisibility(View.GONE);
    }

    /**
     * Merchant finished view: white text and icons, renamed id row, buttons hidden.
     */
    private void merChantOverUI() {
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mTvTtdid.setText("平台号");
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
    }


    /**
     * Merchant cancelled view: like the individual one, plus the renamed id row.
     */
    private void merChantCancelUI() {
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mTvLoat.setText("已卖手数");
        mTvExpend.setText("总收益");
        mTvTtdid.setText("平台号");
        mTvHandnum.setText("" + mItemBean.getiLotsOver());
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
    }


    /**
     * Merchant buy view: white styling with purchase labels and the renamed id row.
     */
    private void merChantBuyUI() {
        mTvPrice.setTextColor(mColor);
        mTvCash.setTextColor(mColor);
        mTvGwb.setTextColor(mColor);
        gwb_img.setImageResource(R.mipmap.gouwuka_white);
        gwb_img2.setImageResource(R.mipmap.gouwuka_white);
        mTvEarnings.setTextColor(mColor);
        mTvEarningscash.setTextColor(mColor);
        mTvEarningsgwb.setTextColor(mColor);
        mTvTtdid.setText("平台号");
        mTvExpend.setText("支出");
        mTvBuytime.setText("买入时间");
        mBtSure.setVisibility(View.GONE);
        mBtCancle.setVisibility(View.GONE);
    }


    /**
     * Handles the back button and the two action buttons bound by ButterKnife.
     */
    @OnClick({R.id.back_ibtn, R.id.bt_orderinfo_sure, R.id.bt_orderinfo_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.bt_orderinfo_sure://立即出售
                // Opens the sell popup with the shared bean, whose sellable lots came from the
                // order.
                new QBottomPopupWindow(this).showSellImmediatelyPopupWindow(mPurchaseBean,5);
                break;
            case R.id.bt_orderinfo_cancle://取消订单
                // Copies the order's id, number and time and the user type into the shared bean
                // before the cancel popup gets it.
                mPurchaseBean.setId(mLIdSell);
                mPurchaseBean.setiType(mUserType);
                mPurchaseBean.setsOrderNo(mSOrderNo);
                mPurchaseBean.setsAddTime(mSAddTime);
                new Quotation_pswPopWin(this, "取消订单",3,mPurchaseBean);
                break;
        }
    }

    /**
     * Maps state 0 to trading, 1 to cancelled, and both 2 and 3 to dealt; any other state leaves
     * the state text unchanged.
     */
    public void setData(OrderDetailBean data) {
        int state = data.getIState();
        switch (state) {
            default:
                break;
            case 0:
                mTvState.setText("交易中");
                break;
            case 1:
                mTvState.setText("已取消");
                break;
            case 2:
                mTvState.setText("成交");
                break;
            case 3:
                mTvState.setText("成交");
                break;
        }
        // Caches order fields in members so sell and the cancel button can use them after this
        // method returns.
        mSNameSell = data.getSNameSell();
        mLIdSell = data.getLIdSell();
        mSOrderNo = data.getSOrderNo();
        mSAddTime = data.getSAddTime();
        mTvName.setText(mSNameSell);
        mTvOrderinfoTtdid.setText(""+mLIdSell);
        // The total price is cash plus coin; a cash price of 10.0 and a coin price of 2.5 format
        // 12.5.
        mTvPrice.setText(CommonUtil.sPriceOrCoin(2, (data.getDPrice() + data.getDCPrice())));
        mTvHandnum.setText("" + data.getILots());
        mTvOrderid.setText(mSOrderNo);
        mTvSaletime.setText(mSAddTime);
        mTvEndtime.setText(data.getSEndTime());
        mTvCash.setText("¥" + (CommonUtil.sPriceOrCoin(2, data.getDPrice())));
        mTvGwb.setText((CommonUtil.sPriceOrCoin(2, data.getDCPrice())));
        // Earnings follow the same pattern: total is cash turnover plus coin turnover, and each
        // part gets its own row.
        mTvEarnings.setText(CommonUtil.sPriceOrCoin(2, (data.getDTurnOver() + data.getDCTurnOver())));
        mTvEarningscash.setText("¥" + (CommonUtil.sPriceOrCoin(2, data.getDTurnOver())));
        mTvEarningsgwb.setText(CommonUtil.sPriceOrCoin(2, data.getDCTurnOver()));
    }


    /**
     * 立即卖出
     */
    public void sell(final PurchaseBean purchaseBean) {
        // Merchants sell under the order's seller id, individuals under their own cached user id.
        if (mUserType == 1)//mUserType==1:商户
            mSellId = mItemBean.getLIdSell();
        else //mUserType==2:个人
            mSellId = new UserLoginInfoCACHE(OrderInfoActivity.this).getUserId();
        int iLots = purchaseBean.getiLots();
        if (iLots == 0) {
            CommonUtil.showToast(OrderInfoActivity.this, "剩余手数不足");
        } else {
            // The password is sent as its MD5 hash, never as typed.
            FansBankCallBack.SellFans(mSellId, mUserType, purchaseBean.getiLots(), CommonUtil.stringToMD5(purchaseBean.getsPassWord()), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object result) {
                    try {
                        // The result must be a HashMap with an "iRet" key; a failed cast or
                        // missing key is only logged, with no toast.
                        HashMap<String, Object> hashMap = (HashMap<String, Object>) result;
                        String iRet = hashMap.get("iRet").toString();
                        if (iRet.equals("0")) {
                            Bundle bundle = new Bundle();
                            // On success the bean gets the user type, seller id and platform name,
                            // and the trade screen opens with request code 31.
                            purchaseBean.setiType(mUserType);
                            purchaseBean.setId(mSellId);
                            purchaseBean.setPlatformName(mSNameSell);
                            bundle.putSerializable("purchaseBean", purchaseBean);
                            readyGoForResult(SuccessfulTradeActivity.class, 31, bundle);

                        } else {
                            CommonUtil.showToast(getApplicationContext(), hashMap.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String result) {
                    CommonUtil.showToast(getApplicationContext(), result);
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 31) {
            //减少了多少手
            int lots = data.getIntExtra("lots", 0);
            // Adds the returned "lots" to the displayed count and subtracts it from sellable lots:
            // with 10 shown, 8 sellable and lots 3, the screen shows 13 and sellable becomes 5.
            mTvHandnum.setText("" + (Integer.parseInt(mTvHandnum.getText().toString()) + lots));
            //可售手数相应减少
            mPurchaseBean.setSellOrBuyNum(mPurchaseBean.getSellOrBuyNum() - lots);
        }
    }

    //取消订单
    public void cancel(final PurchaseBean purchaseBean) {
        String pswString = purchaseBean.getsPassWord();
        pswString = CommonUtil.stringToMD5(pswString);
        // Sends the bean's id and user type with the MD5 password; neither value is read from the
        // order here.
        MyCallBack.sCancelOrder(purchaseBean.getId(), purchaseBean.getiType(), pswString, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                try {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) result;
                    // On "0" the bean goes to cancelOrderActivity and this screen closes;
                    // otherwise the server's sMsg is shown.
                    if ("0".equals(hashMap.get("iRet").toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("purchaseBean", purchaseBean);
                        readyGoThenKill(cancelOrderActivity.class, bundle);
                    } else {
                        CommonUtil.showToast(OrderInfoActivity.this, hashMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    // Any exception while reading the result, such as a missing "iRet", ends in a
                    // generic cancel-failed toast.
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                    CommonUtil.showToast(OrderInfoActivity.this, "取消订单失败");
                }
            }

            @Override
            public void RequestFail(String result) {
                // Network or request failures are both logged and shown as a toast with the
                // callback's message.
                CommonUtil.showLog("e", result);
                CommonUtil.showToast(OrderInfoActivity.this, result);
            }
        });
    }
}
