/*
 * Shows an order confirmation screen for one item passed in the intent as a serialized
 * CouponDetailBean under "detailbean", lets the user change the quantity, and hands the order on
 * to PayOrderActivity. onCreate binds views, then initView reads the item and fills the price,
 * points and total, and only after that getBalancePoint requests the member's points balance,
 * because that request sends mIdPlatform and reads mCoinType, which initView sets. The quantity
 * lives only as the text of mMTvNumber; addNum, reduceNum and okSend each parse it back from
 * there. mCoinType picks the exclusive-points or general-points wording throughout.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.payHome.bean.CouponDetailBean;
import com.dradano.utils.CommonUtil;

public class CreateOrderActivity extends BaseActivity {


    @BindView(R.id.mTvNumber)
    TextView mMTvNumber;
    @BindView(R.id.coupon_shop_title_iv)
    ImageView mTitleIv;
    @BindView(R.id.coupon_shop_content_tv)
    TextView mContentTv;
    @BindView(R.id.valid_coupon_tv)
    TextView mValidTv;
    @BindView(R.id.tv_order_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_cion)
    TextView mTvCion;
    @BindView(R.id.tv_order_money)
    TextView mTvMoney;
    @BindView(R.id.iv_order_gwbimg)
    ImageView mIvGwbimg;
    /**
     * Item being ordered, read from the intent in initView and used again by addNum and reduceNum
     * to recompute the total for each new quantity.
     */
    private CouponDetailBean mDetailbean;
    @BindView(R.id.coupon_shop_specification_tv)
    TextView mTvSpecification;
    private String mIdPlatform;
    /**
     * 1 means the item is paid with exclusive points; any other value, including the default 0
     * when no item was passed, is treated as general points.
     */
    private int mCoinType;
    /**
     * Looked up through $() in initView rather than by a binding annotation, so it is set only
     * once initView has run.
     */
    private TextView tv_order_coins;
    private String mIdProduct;
    private Context mContext;
    @BindView(R.id.tv_order_cionName)
    TextView mCoinName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        getBalancePoint();
    }

    /**
     * Fetches the logged-in account's balances for the item's platform and shows the one that
     * matches mCoinType; with no network it only shows a toast and sends nothing.
     */
    private void getBalancePoint() {
        // 如果网络不可用, 即提示用户
        if (!CommonUtil.isNetworkAvailable(mContext)) {

            CommonUtil.showToast(mContext, "当前网络不可用");

        } else {

            String account = new UserLoginInfoCACHE(mContext).getAccount();

            MyCallBack.sGetMoneyNew1(account, mIdPlatform, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    MemberMoneyBean pBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                    // The label and balance stay as they are unless state is exactly "Success" and
                    // a result object is present.
                    if ("Success".equals(pBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = pBean.getResult();

                        if (resultBean != null) {
                            String mSExclusiveShopCoin = resultBean.getdPlatformExclusiveShopCoin();
                            // 专属积分余额
                            double dExclusiveShopCoin = Double.parseDouble(mSExclusiveShopCoin);
                            // Type 1 shows the exclusive-points balance; every other type shows
                            // dShopCoin, the general balance, both formatted with two decimals
                            // through sPriceOrCoin.
                            if (mCoinType == 1) {

                                mCoinName.setText("专属积分余额");
                                tv_order_coins.setText(CommonUtil.sPriceOrCoin(2, dExclusiveShopCoin));
                            } else {

                                mCoinName.setText("通用积分余额");

                                double mDBalanceDuo = Double.parseDouble(resultBean.getdShopCoin());
                                // 去掉两位小数之后的通用积分余额
                                String coin = CommonUtil.sPriceOrCoin(2, mDBalanceDuo);
                                tv_order_coins.setText(coin);
                            }

                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // The error text from the request is shown to the user as given.
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    private void initView() {
        tv_order_coins = $(R.id.tv_order_coins);
        setNavTitle("创建订单");

        // When this extra is missing, none of the fields below are set and the views keep their
        // layout text.
        mDetailbean = (CouponDetailBean) getIntent().getSerializableExtra("detailbean");


        if (mDetailbean != null) {
            String price = CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice());

            String coin = CommonUtil.sPriceOrCoin(2, Double.valueOf(mDetailbean.getCoin()));

            mCoinType = mDetailbean.getCoinType();

            String imgIcon = mDetailbean.getPicLink();
            String expireTime = mDetailbean.getExpireTime();
            String content = mDetailbean.getName();

            mIdProduct = mDetailbean.getId();
            mIdPlatform = mDetailbean.getIdPlatform();


            Picasso.with(mContext).load(imgIcon).into(mTitleIv);

            mContentTv.setText(content);
            mValidTv.setText("有效期至：" + expireTime);
            mTvPrice.setText("¥" + price);
            mTvCion.setText(coin);

            // The specification row is hidden when the text is null or empty and shown only
            // otherwise.
            if (!TextUtils.isEmpty(mDetailbean.getSpecification())) {
                mTvSpecification.setVisibility(View.VISIBLE);
                mTvSpecification.setText(mDetailbean.getSpecification());
            } else {
                mTvSpecification.setVisibility(View.GONE);
            }

            // The starting quantity is whatever text the layout gives mTvNumber, so it must parse
            // as an integer.
            int num = Integer.valueOf(mMTvNumber.getText().toString());

            // 专属积分
            if (mCoinType == 1) {

                // Exclusive-points items also get a different total colour and icon; the general
                // branch keeps the layout's defaults.
                mTvMoney.setTextColor(Color.parseColor("#5E00BB"));

                mIvGwbimg.setImageResource(R.mipmap.gouwukazs_black);

                // The total is unit price and unit points each multiplied by the quantity, e.g.
                // price 10 and coin 5 with quantity 3 give 30 and 15 before formatting.
                mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * num) + "+专属积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * num));

            } else {

                mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * num) + "+通用积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * num));
            }
        }

    }


    /**
     * Passes the total as its displayed text, label and currency sign included, and the quantity
     * as text, together with the product and platform ids and the coin type, to PayOrderActivity.
     */
    public void okSend(View view) {

        String money = mTvMoney.getText().toString();
        String num = mMTvNumber.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("num", num);
        bundle.putString("idProduct", mIdProduct);
        bundle.putString("idPlatform", mIdPlatform);
        bundle.putInt("coinType", mCoinType);
        readyGo(PayOrderActivity.class, bundle);

    }

    /**
     * Both quantity buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.mBtnReduceNum, R.id.mBtnAddNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnReduceNum:
                reduceNum();
                break;
            case R.id.mBtnAddNum:
                addNum();
                break;
        }
    }

    /**
     * Raises the quantity by one with no upper limit, recomputing the total from the new number
     * before writing that number back.
     */
    private void addNum() {
        String num = mMTvNumber.getText().toString();
        if (num != null) {

            Integer number = Integer.valueOf(num);
            number = number + 1;

            if (mCoinType == 1) {
                mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * number) + "+专属积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * number));
            } else {
                mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * number) + "+通用积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * number));
            }

            mMTvNumber.setText(String.valueOf(number));
        } else {
            mMTvNumber.setText("1");
        }
    }


    private void reduceNum() {
        String num = mMTvNumber.getText().toString();

        // 如果字符串不为空
        if (num != null) {
            int number = Integer.valueOf(num);

            // 数量大于1才减1, 为0时保持0, 其余情况重置为1并提示不能再减
            if (number > 1) {

                // E.g. 3 becomes 2 and the total is recomputed for 2 before the number is shown.
                number = number - 1;

                if (mCoinType == 1) {
                    mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * number) + "+专属积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * number));
                } else {
                    mTvMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, mDetailbean.getPrice() * number) + "+通用积分" + CommonUtil.sPriceOrCoin(2, mDetailbean.getCoin() * number));
                }
                mMTvNumber.setText(String.valueOf(number));
            } else {
                // Neither branch here recomputes the total; only the quantity text changes.
                if (number == 0) {

                    mMTvNumber.setText("0");
                } else {

                    mMTvNumber.setText("1");
                    CommonUtil.showToast(mContext, "亲, 不能再减了");
                }
            }

        } else {
            mMTvNumber.setText("1");
        }
    }

}
