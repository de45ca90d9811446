/*
 * Shows the detail screen for one coupon order, either as the buyer or as the merchant. The screen
 * reads the order number, a role flag ("0" for a user, "1" for a merchant) and a state code from
 * the launching Intent. On every resume it fetches the order, scans the coupon codes for
 * timestamps and reasons, then runs one layout routine chosen by role and state. Each of those
 * routines fills the footer rows and creates the CouponInfoAdapter, so changeUi must run before
 * the adapter is configured and attached. Adapter callbacks lead to confirm dialogs, refund or
 * cancel requests, phone calls, or other screens.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.adapter.CouponInfoAdapter;
import com.dradano.payHome.bean.CouponInfoBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the shop-name row in the footer, and as the adapter's listener
 * for the refund, cancel, call and repurchase buttons inside list rows.
 */
public class CouponInfoActivity extends BaseActivity implements View.OnClickListener, CouponInfoAdapter.onRepealRefundListener {
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.bt_coupon_share)
    Button mBtShare;
    @BindView(R.id.mBtn)
    Button mMBtn;
    /**
     * Text views inside the footer, re-bound on every initView call. The fields ending in 1 are
     * label views whose text the layout routines swap, for example to "售出时间:" for merchants.
     */
    private TextView mSpecification, tv_order, tv_payTime, tv_refundTime, tv_consumerTime, tv_reason, mMerchantName, mName, mExpireTime, mNum, mPayNum, tv_coupon_item_pay, tv_consumerTime1, tv_coupon_reason1, tv_coupon_item_payTime1;
    /**
     * Holds the server's code entries after a fetch. Every layout routine clears it, and every
     * routine except spendable adds back one placeholder entry whose status text names the state.
     */
    private List<CouponInfoBean.CodeBean> mCodeList;
    private CouponInfoAdapter mCouponInfoAdapter;
    private View mFooterView;
    private AlertDialog mDialog;
    /**
     * mIsperson is the role flag from the Intent. mRejReason, mReason, mConsumTime, mReqTime and
     * mBackTime are copied from code entries during the fetch loop; when several entries qualify,
     * the last one in the list wins.
     */
    private String mIsperson, mOrderNo, mRejReason, mReason, mConsumTime, mReqTime, mBackTime;
    private CouponInfoBean mCouponInfoBean;
    /**
     * mClickState selects the layout routine. mIndicator is a tab index passed back to
     * CouponActivity and on to the refund screens. isExistStatus becomes 5 or 6 when a code in
     * that state is seen, and spendable branches on it.
     */
    private int mClickState, mIndicator, isExistStatus;
    private LinearLayout ll_comment, ll_coupon_paytime, ll_coupon_refund, ll_coupon_reason;
    /**
     * Codes in state 1 or 5. The share and refund buttons pass this list on, and spendable shows
     * it as the adapter rows.
     */
    private List<CouponInfoBean.CodeBean> mSpendableList;
    private ImageView mIcon;
    /**
     * Order total in money. It is divided by the coupon count when handed to the refund screen.
     */
    private double mPrice;
    private Context mContext;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private String mUserId;
    /**
     * Points type from the order: 0 for ordinary points, 1 for exclusive points. It picks the
     * label in type and is passed on to the refund screen.
     */
    private int mCoinType;
    private String type;
    /**
     * Total points paid on the order. Like mPrice, it is split per coupon for the refund screen.
     */
    private double mCoin;
    private RatingBarView mRv_rationgbar;
    private NineGridView mNgV_evaluateList;
    private TextView evaluate_user_content_tv;
    private RelativeLayout rl_coupon_name;
    /**
     * Kept as a field because the permission callback in dialMerchant reads it after the request
     * finishes.
     */
    private String phone;

    /**
     * Only reads the launch extras here. View setup and loading happen in onResume, so the data is
     * reloaded whenever the screen comes back to the foreground.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_info);
        ButterKnife.bind(this);
        mContext = this;
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mUserId = mUserLoginInfoCACHE.getUserId();
        mSpendableList = new ArrayList<>();// 可使用的优惠券
        mIsperson = getIntent().getStringExtra("isperson");
        mOrderNo = getIntent().getStringExtra("orderNo");
        // If no state extra is given, the default 1 selects the usable or verifiable layout for
        // either role.
        mClickState = getIntent().getIntExtra("state", 1);
        mIndicator = getIntent().getIntExtra("indicator", 0);


    }

    /**
     * Reloading in onResume refreshes the screen after a return from the refund, denial or share
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 初始化控件
        initView();
    }

    /**
     * For the user role, the toolbar home button returns to CouponActivity on the tab given by
     * mIndicator instead of the default up behaviour. The merchant role falls through to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mIsperson.equals("0")) {
            if (item.getItemId() == android.R.id.home) {
                Intent i = new Intent(this, CouponActivity.class);
                i.putExtra("itemState", mIndicator);
                // With CLEAR_TOP, an existing CouponActivity in the task is brought to the front
                // and the activities above it are removed, so this screen does not stay in the
                // back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 判断是否从普通用户状态下按返回键，如果是跳转到优惠券页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onOptionsItemSelected so the hardware back key and the toolbar home button lead
        // to the same place for users. Merchants and other keys get the default handling.
        if (mIsperson.equals("0") && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(this, CouponActivity.class);
            i.putExtra("itemState", mIndicator);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Called from onResume and again after a successful refund. Each call inflates a new
        // footer and re-points every footer field at it, so the layout routines that run after the
        // fetch write into the footer that is about to be attached.
        setNavTitle("详情");
        mRvCoupon.setHasFixedSize(true);
        mRvCoupon.setItemAnimator(new DefaultItemAnimator());
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));

        // 脚布局
        mFooterView = View.inflate(this, R.layout.item_coupon_info_footer, null);
        // Rows that the layout routines hide or show: the comment block, the consume-time row, the
        // refund-time row and the reason row.
        ll_comment = (LinearLayout) mFooterView.findViewById(R.id.ll_comment);
        ll_coupon_paytime = (LinearLayout) mFooterView.findViewById(R.id.ll_coupon_paytime);
        ll_coupon_refund = (LinearLayout) mFooterView.findViewById(R.id.ll_coupon_refund);
        ll_coupon_reason = (LinearLayout) mFooterView.findViewById(R.id.ll_coupon_reason);

        mMerchantName = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_name);// 商家名称
        mName = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_centent);// 名称
        mExpireTime = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_time);// 有效期
        mSpecification = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_specification);// 规格
        mNum = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_num);// 数量
        mPayNum = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_payNum);// 支付金额
        tv_order = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_orderNo);// 编号
        tv_coupon_item_pay = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_pay);// 支付总金额
        tv_payTime = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_payTime);// 支付时间
        tv_refundTime = (TextView) mFooterView.findViewById(R.id.tv_footer_refund_time);// 退款时间
        tv_reason = (TextView) mFooterView.findViewById(R.id.tv_coupon_reason);// 拒绝退款理由
        tv_consumerTime = (TextView) mFooterView.findViewById(R.id.tv_coupon_consumer_time);// 消费时间
        tv_consumerTime1 = (TextView) mFooterView.findViewById(R.id.tv_coupon_consumer_tiem1);
        tv_coupon_item_payTime1 = (TextView) mFooterView.findViewById(R.id.tv_coupon_item_payTime1);
        tv_coupon_reason1 = (TextView) mFooterView.findViewById(R.id.tv_coupon_reason1);

        evaluate_user_content_tv = (TextView) mFooterView.findViewById(R.id.evaluate_user_content_tv);

        mRv_rationgbar = (RatingBarView) mFooterView.findViewById(R.id.rationgbar_rv);
        mNgV_evaluateList = (NineGridView) mFooterView.findViewById(R.id.ngV_EvaluateList);

        // Tapping the shop name opens the shop detail page through onClick below.
        rl_coupon_name = (RelativeLayout) mFooterView.findViewById(R.id.rl_coupon_name);
        rl_coupon_name.setOnClickListener(this);

        // 图片
        mIcon = (ImageView) mFooterView.findViewById(R.id.iv_coupon_icon);

        // 获取优惠券详情
        getCouponInfo(mUserId, mOrderNo);

    }

    /**
     * 获取优惠券详情
     *
     * @param userId  用户Id
     * @param orderNo 订单号
     */
    private void getCouponInfo(String userId, String orderNo) {
        // When offline it shows a toast and returns before any request is made, so no adapter is
        // attached on that pass.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // The response arrives as a map with "state", "result" and "msg" keys. A state of "0"
        // means success, and "result" then holds the order as a JSON string.
        MyCallBack.sGetCouponInfo(userId, orderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    if ("0".equals(map.get("state").toString())) {
                        // Cleared before refilling so that repeated resumes do not stack duplicate
                        // codes.
                        mSpendableList.clear();// 清空list
                        String json = map.get("result").toString();
                        Gson gson = new Gson();
                        mCouponInfoBean = gson.fromJson(json, CouponInfoBean.class);
                        if (mCouponInfoBean != null) {
                            mCodeList = mCouponInfoBean.getCode();
                            // A missing code array becomes an empty list, so the layout routines
                            // can still clear it and add their placeholder entry.
                            if (mCodeList == null) {
                                mCodeList = new ArrayList<>();
                            }
                            if (mCodeList != null && mCodeList.size() > 0) {
                                // Example: codes in states [1, 5, 2] put the first two into
                                // mSpendableList. The state-5 code sets isExistStatus to 5 and
                                // supplies mReqTime and mRejReason, and the state-2 code supplies
                                // mConsumTime. mReqTime is written by codes in states 3, 4 and 5,
                                // so the last such code decides its value.
                                for (int i = 0; i < mCodeList.size(); i++) {
                                    if (mCodeList.get(i).getState() == 1 || mCodeList.get(i).getState() == 5) {
                                        mSpendableList.add(mCodeList.get(i));
                                    }
                                    if (mCodeList.get(i).getState() == 2) {
                                        mConsumTime = mCodeList.get(i).getConsumTime();
                                    }
                                    if (mCodeList.get(i).getState() == 5) {
                                        isExistStatus = 5;
                                        mReqTime = mCodeList.get(i).getReqTime();
                                        mRejReason = mCodeList.get(i).getRejReason();
                                    }
                                    if (mCodeList.get(i).getState() == 6) {// 已完成
                                        mConsumTime = mCodeList.get(i).getConsumTime();
                                        isExistStatus = 6;
                                    }
                                    if (mCodeList.get(i).getState() == 4) {
                                        mBackTime = mCodeList.get(i).getBackTime();
                                        mReqTime = mCodeList.get(i).getReqTime();
                                    }
                                    if (mCodeList.get(i).getState() == 3) {
                                        mReqTime = mCodeList.get(i).getReqTime();
                                        mReason = mCodeList.get(i).getReason();
                                    }
                                    if (mCodeList.get(i).getState() == 8) {
                                        mConsumTime = mCodeList.get(i).getConsumTime();
                                    }
                                }
                            }
                            // Order matters here. changeUi creates mCouponInfoAdapter and sets the
                            // labels, bestowPrice fills the values, and only then is the adapter
                            // told the role and state, given the footer, and attached.
                            changeUi();// 根据情况改变ui
                            bestowPrice();// 获取金额
                            mCouponInfoAdapter.setIsponser(mIsperson);
                            mCouponInfoAdapter.setState(mClickState);
                            // The footer carries every order field filled above and sits below the
                            // code rows.
                            mCouponInfoAdapter.addFooterView(mFooterView, 0);// 为RecyclerView添加脚布局
                            mRvCoupon.setAdapter(mCouponInfoAdapter);
                        }

                    } else {
                        // For a non-zero state, the server's message is shown and the screen is
                        // left as it was.
                        CommonUtil.showToast(mContext, map.get("msg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });

    }

    /**
     * 获取金额
     */
    private void bestowPrice() {
        // Copies the totals into fields that the refund button reads later, then writes the shared
        // order fields into the footer.
        int num = mCouponInfoBean.getNum();
        mPrice = mCouponInfoBean.getPrice();
        mCoin = mCouponInfoBean.getCoin();
        String orderNo = mCouponInfoBean.getOrderNo();
        String payTime = mCouponInfoBean.getPayTime();
        mCoinType = mCouponInfoBean.getCoinType();//0普通1专属
        // Coin type 0 gives the label "+积分" and type 1 gives "+专属积分". The label is placed between
        // the money part and the points part.
        if (mCoinType == 0) {
            type = "+积分";
        } else if (mCoinType == 1) {
            type = "+专属积分";
        }

        // The line has the form "¥" + price + label + points. Both numbers are formatted by
        // CommonUtil.sPriceOrCoin with a first argument of 2. denialRefund later reads this
        // displayed text back as the money value.
        mPayNum.setText("¥" + CommonUtil.sPriceOrCoin(2, mPrice) + type + CommonUtil.sPriceOrCoin(2, mCoin));

        mMerchantName.setText(mCouponInfoBean.getShopName());
        mName.setText(mCouponInfoBean.getName());
        mExpireTime.setText("有效期至：" + mCouponInfoBean.getExpireTime());
        // The specification row is shown only when the text is non-empty, and is removed from the
        // layout otherwise.
        if (!TextUtils.isEmpty(mCouponInfoBean.getSpecification())) {
            mSpecification.setVisibility(View.VISIBLE);
            mSpecification.setText(mCouponInfoBean.getSpecification());
        } else {
            mSpecification.setVisibility(View.GONE);
        }
        mNum.setText(num + "");
        tv_order.setText(orderNo);
        tv_payTime.setText(payTime);
        // Picasso loads the coupon picture into the footer icon asynchronously.
        Picasso.with(mContext).load(mCouponInfoBean.getPicLink()).into(mIcon);
    }


    /**
     * 根据情况改变ui
     */
    private void changeUi() {
        // Users ("0") have routines for states 1, 3, 4, 5, 7 and 8, and state 5 reuses the usable
        // layout. Merchants ("1") have routines for states 1 to 8. evaluateSuccess serves both
        // user state 8 and merchant state 6. Any other role or state runs no routine.
        if ("0".equals(mIsperson)) {
            switch (mClickState) {
                case 1:// 可使用
                    spendable();
                    break;
                case 7:// 过期已退款
                    outOfDate();
                    break;
                case 3:// 退款中
                    refunding();
                    break;
                case 4:// 退款成功
                    refundSuccess();
                    break;
                case 8:// 评价成功
                    evaluateSuccess();
                    break;
                case 5:// 拒绝退款 跟可使用状态差不多
                    spendable();
                    break;
            }
        } else if ("1".equals(mIsperson)) {//商家
            switch (mClickState) {
                case 1:// 可验证
                    merchantSpendable();
                    break;
                case 7:// 过期已退款
                    merchantOutTime();
                    break;
                case 2:// 已验证
                    merchantVerify();
                    break;
                case 8:// 已完成
                    merchantOver();
                    break;
                case 6:// 用户已评价
                    evaluateSuccess();
                    break;
                case 3:// 退款申请
                    merchantRefunding();
                    break;
                case 4:// 退款成功
                    merchantRefundSuccess();
                    break;
                case 5:// 拒绝退款
                    merchantRefuseRefund();
                    break;
            }
        }
    }

    /**
     * 商家可验证UI
     */
    private void merchantSpendable() {
        // Merchant routines all follow one pattern. They replace the code list with a single
        // placeholder whose status text names the state, hide sharing, toggle the footer rows, and
        // build the adapter on item_coupon.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏结束时间
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_payTime.setText(mCouponInfoBean.getPayTime());
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("可使用");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        // With the listener registered, button taps in the row call back into this activity, for
        // example denialRefund or consentRefund.
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 商家已验证UI
     */
    private void merchantVerify() {
        // The verification time comes from mConsumTime, which the fetch loop takes from the last
        // code in state 2, 6 or 8. No row listener is registered in this routine.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_consumerTime1.setText("验证时间:");
        tv_payTime.setText(mCouponInfoBean.getPayTime());// 支付时间
        tv_consumerTime.setText(mConsumTime);// 验证时间
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("已验证");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
    }

    /**
     * 商家退款成功
     */
    private void merchantRefundSuccess() {
        // The consume-time row is relabelled to show the refund time, taken from the last state-4
        // code's back time.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        tv_coupon_item_pay.setText("退款总金额:");// 退款总金额
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_consumerTime1.setText("退款时间:");
        tv_consumerTime.setText(mBackTime);
        tv_payTime.setText(mCouponInfoBean.getPayTime());// 支付时间
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("退款成功");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
    }

    /**
     * 商家退款中UI
     */
    private void merchantRefunding() {
        // Shows when the refund was requested and the user's reason, both taken from state-3
        // codes. The consume-time row is hidden.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        tv_coupon_item_pay.setText("退款总金额:");// 退款总金额
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏结束时间
        tv_coupon_reason1.setText("退款原因:");
        tv_reason.setText(mReason);
        // 设置
        tv_refundTime.setText(mReqTime);
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("退款申请");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 商家过期已退款
     */
    private void merchantOutTime() {
        // Only the sale time stays visible. The consume, refund and reason rows are all hidden.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏结束时间
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_payTime.setText(mCouponInfoBean.getPayTime());// 支付时间
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("过期已退款");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 商家拒绝退款UI
     */
    private void merchantRefuseRefund() {
        // Shows the merchant's rejection reason from a state-5 code. When that reason is empty,
        // the fixed text "商家拒绝退款" is used instead.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏消费时间
        tv_coupon_item_pay.setText("退款总金额:");// 退款总金额
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_payTime.setText(mCouponInfoBean.getPayTime());// 支付时间
        if (!TextUtils.isEmpty(mRejReason)) {
            tv_reason.setText(mRejReason);
        } else {
            tv_reason.setText("商家拒绝退款");
        }
        tv_refundTime.setText(mReqTime);// 退款时间

        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("拒绝退款");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 商家已完成UI
     */
    private void merchantOver() {
        // Same layout as merchantVerify, with the status "已完成" and no row listener.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_coupon_item_payTime1.setText("售出时间:");
        tv_consumerTime1.setText("验证时间:");
        tv_payTime.setText(mCouponInfoBean.getPayTime());// 支付时间
        tv_consumerTime.setText(mConsumTime);
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("已完成");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
    }

    /**
     * 用户评价状态
     */
    private void evaluateSuccess() {
        // Shows the review block and the end time, which is shared with merchant state 6.
        mCodeList.clear();// 清空list
        ll_comment.setVisibility(View.VISIBLE);//评价
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_consumerTime1.setText("结束时间:");
        tv_consumerTime.setText(mConsumTime);


        List<String> pics = mCouponInfoBean.getPics(); // 评价图片

        // Each picture URL is used as both the thumbnail and the full image. When pics is null the
        // grid gets no new adapter. When pics is empty the grid gets an adapter with no images.
        ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
        if (pics != null) {
            if (pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(pics.get(i));
                    info.setBigImageUrl(pics.get(i));
                    imageInfo.add(info);
                }
            }

            mNgV_evaluateList.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));// 图片列表

        }


        evaluate_user_content_tv.setText(mCouponInfoBean.getMarkContent());

        // The score goes through string concatenation before parsing; for example, a score of 4.5
        // becomes "4.5" and then 4.5f.
        mRv_rationgbar.setStar(Float.parseFloat(mCouponInfoBean.getScore() + ""));
        // Turning off clicks makes the rating bar display-only.
        mRv_rationgbar.setClickable(false);

        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("订单已完成");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 退款成功
     */
    private void refundSuccess() {
        // For the user role, the reason row is relabelled to show the refund completion time
        // (mBackTime) and the refund row shows the request time.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏消费时间
        tv_coupon_reason1.setText("结束时间:");
        tv_reason.setText(mBackTime);
        tv_refundTime.setText(mReqTime);
        tv_coupon_item_pay.setText("退款总金额:");// 退款总金额
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("退款成功");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 退款中
     */
    private void refunding() {
        // Shows only the refund request time. The consume-time row and the reason row are hidden.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_paytime.setVisibility(View.GONE);// 隐藏消费时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_refundTime.setText(mReqTime);
        tv_coupon_item_pay.setText("退款总金额:");// 退款总金额
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("退款中");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }

    /**
     * 过期退款
     */
    private void outOfDate() {
        // The end-time row shows the coupon's expiry time instead of a time taken from a code.
        mCodeList.clear();// 清空list
        mBtShare.setVisibility(View.GONE);// 隐藏分享
        ll_coupon_refund.setVisibility(View.GONE);// 隐藏退款时间
        ll_coupon_reason.setVisibility(View.GONE);// 隐藏拒绝退款理由
        // 设置
        tv_consumerTime1.setText("结束时间:");
        tv_consumerTime.setText(mCouponInfoBean.getExpireTime());
        CouponInfoBean.CodeBean codeBean = new CouponInfoBean.CodeBean();
        codeBean.setStatus("过期已退款");
        mCodeList.add(codeBean);
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon, mCodeList);
        mCouponInfoAdapter.setOnRepealRefundListener(this);//监听商家拒绝退款
    }


    /**
     * 可使用
     */
    private void spendable() {
        // Used for user states 1 and 5. If a state-5 code exists, the request time and the
        // rejection reason (with the fallback text) are shown. If a state-6 code exists, the
        // consume time is shown. Otherwise all three optional rows are hidden. isExistStatus holds
        // whichever of 5 or 6 the fetch loop set last.
        mCodeList.clear();// 清空list
        if (isExistStatus == 5) {
            ll_coupon_paytime.setVisibility(View.GONE);
            tv_refundTime.setText(mReqTime);
            if (!TextUtils.isEmpty(mRejReason)) {
                tv_reason.setText(mRejReason);
            } else {
                tv_reason.setText("商家拒绝退款");
            }
        } else if (isExistStatus == 6) {//已完成
            ll_coupon_refund.setVisibility(View.GONE);
            ll_coupon_reason.setVisibility(View.GONE);
            tv_consumerTime.setText(mConsumTime);
        } else {
            ll_coupon_paytime.setVisibility(View.GONE);
            ll_coupon_refund.setVisibility(View.GONE);
            ll_coupon_reason.setVisibility(View.GONE);
        }
        // Only this layout makes the share button and the refund button visible.
        mBtShare.setVisibility(View.VISIBLE);
        mMBtn.setVisibility(View.VISIBLE);
        mMBtn.setText("退款");
        mMBtn.setTextColor(Color.parseColor("#FF4848"));
        // Unlike the other routines, this one uses the item_coupon_info layout and replaces the
        // data with mSpendableList. The rows are therefore the real codes in states 1 and 5, not a
        // placeholder, and no row listener is registered.
        mCouponInfoAdapter = new CouponInfoAdapter(R.layout.item_coupon_info, mCodeList);
        mCouponInfoAdapter.setNewData(mSpendableList);
    }

    /**
     * 各个Button的点击事件
     *
     * @param v View
     */
    @OnClick({R.id.bt_coupon_share, R.id.mBtn})
    public void onViewClicked(View v) {
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.bt_coupon_share: // 分享
                bundle.putParcelable("mCouponInfoBean", mCouponInfoBean);
                // mSpendableList is created as an ArrayList in onCreate, so the raw cast holds.
                bundle.putParcelableArrayList("mSpendableList", (ArrayList) mSpendableList);
                readyGo(ShareFriendActivity.class, bundle);
                break;
            case R.id.mBtn:// 退款
                // 跳转页面传值
                bundle.putParcelableArrayList("mSpendableList", (ArrayList) mSpendableList);
                // The refund screen receives amounts per coupon. For example, a price of 30 and
                // points of 6 with a count of 3 give 10.0 and 2.0.
                bundle.putDouble("mPrice", mPrice / mCouponInfoBean.getNum());
                bundle.putDouble("mCoin", mCoin / mCouponInfoBean.getNum());
                bundle.putString("orderNo", mOrderNo);
                bundle.putInt("indicator", mIndicator);
                bundle.putInt("mCoinType", mCoinType);


                readyGo(DrawbackActivity.class, bundle);
                break;
        }

    }

    /**
     * Registered only on the shop-name row. It opens the shop detail page using the order's
     * platform id.
     */
    @Override
    public void onClick(View v) {//title 点击事件
        Bundle bundle = new Bundle();
        bundle.putString("sPrimaryKey", mCouponInfoBean.getIdPlatform());
        readyGo(NearbyShopDetailActivity.class, bundle);
    }

    /**
     * Asks the user to confirm cancelling their refund request. "Yes" sends the cancel request and
     * then closes the dialog. Taps outside the dialog do not close it. mDialog is shared with
     * showRefundDailog and holds the most recently built dialog.
     */
    @Override
    public void repealRefund() {
        mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View v = getLayoutInflater().inflate(R.layout.money_less_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.mTvStr);
        Button btn_Yes = (Button) v.findViewById(R.id.btn_Yes);
        Button btn_No = (Button) v.findViewById(R.id.btn_No);
        content.setText("是否撤销退款?");
        btn_Yes.setText("是");
        btn_No.setText("否");
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeal();// 撤销退款
                mDialog.dismiss();// 关闭弹框
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();// 关闭弹框
            }
        });
        mDialog.setView(v, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The window is sized after show() from the display width. For a width of 1080, mWidth / 6
        // is 180 and mWidth / 3 is 360.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;//设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        params.gravity = Gravity.CENTER;//设置对齐方式
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    // 撤销退款
    private void repeal() {
        // Offline checks return with a toast before any request is made. On success the screen
        // finishes instead of reloading, so the previous screen shows the updated order.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.sCancelBack(mUserLoginInfoCACHE.getUserId(), mCouponInfoBean.getOrderNo(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    if ("0".equals(map.get("state").toString())) {
                        CommonUtil.showToast(mContext, "撤销成功");
                        finish();// 销毁当前页面
                    } else {
                        CommonUtil.showToast(mContext, map.get("msg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });

    }

    @Override
    public void dialMerchant(final int type) {
        if (type == 1) {
            phone = mCouponInfoBean.getShopPhone();
        } else if (type == 0) {
            phone = mCouponInfoBean.getTelPhone();
        }

        //动态获取权限
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone(phone, getLayoutInflater(), mContext, getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                String shuoming = "电话";
                DialogUtil.showAlertDialog(mContext, shuoming, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 124);
                    }
                });
            }
        });

    }

    @Override
    public void repeat() {
        Bundle bundle = new Bundle();
        bundle.putString("idProduct", mCouponInfoBean.getIdProduct());
        bundle.putString("idPlatform", mCouponInfoBean.getIdPlatform());
        if (333 != mCouponInfoBean.getIsDel()) {
            readyGo(CouponDetailsActivity.class, bundle);
        } else {
            CommonUtil.showToast(getApplicationContext(), "该商品券已删除");
        }
    }

    @Override
    public void denialRefund() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", mOrderNo);
        bundle.putString("buyTime", mCouponInfoBean.getPayTime());
        bundle.putString("reqTime", mReqTime);
        bundle.putString("money", mPayNum.getText().toString());
        bundle.putInt("indicator", mIndicator);
        readyGo(DenialRefundActivity.class, bundle);
    }

    @Override
    public void consentRefund() {
        showRefundDailog();// 同意退款
    }

    /**
     * 退款弹框
     */
    private void showRefundDailog() {

        mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View v = getLayoutInflater().inflate(R.layout.outtime_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.tv_outtime_centent);
        Button btn_Yes = (Button) v.findViewById(R.id.btn_Yes);
        Button btn_No = (Button) v.findViewById(R.id.btn_No);
        content.setText("同意退款给用户");
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();// 关闭弹框
                refund();
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();// 关闭弹框
            }
        });
        mDialog.setView(v, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;//设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        params.gravity = Gravity.CENTER;//设置对齐方式
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }

    /**
     * 请求退款网络
     */
    private void refund() {
        // The loading dialog is shown before the network check, so every exit path, offline,
        // success, server error or failure, dismisses it first.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.sAgreeRefund(mOrderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    // On success the screen switches to the merchant role with state 4 and reruns
                    // initView. That fetches the order again and renders the merchant
                    // refund-success layout.
                    if ("0".equals(map.get("state").toString())) {
                        mDialog.dismiss();
                        mIsperson = "1";
                        mClickState = 4;
                        initView();
                    } else {
                        CommonUtil.showToast(mContext, map.get("msg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }
}
