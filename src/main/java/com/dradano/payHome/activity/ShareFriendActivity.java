/*
 * Lets the user pick one of a coupon's spendable codes and share it. The coupon and its code list
 * arrive as parcelable intent extras. The coupon fills a footer under a list of codes, which also
 * has a header. share builds a link and a share payload from the coupon, the logged-in user and
 * the code the adapter reports, then opens ShareDialog. MyIuiListener reports the share outcome
 * with a toast.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ShareDialog;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.payHome.adapter.ShareFriendAdapter;
import com.dradano.payHome.bean.CouponInfoBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareFriendActivity extends BaseActivity {

    private ShareFriendAdapter mShareFriendAdapter;
    private Context mContext;
    private ArrayList<CouponInfoBean.CodeBean> mCodeBeen;
    private CouponInfoBean mCouponInfoBean;
    private List<String> mCode;

    @BindView(R.id.rc_share_friend)
    RecyclerView mRcShareFriend;
    //用户登陆信息
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private String sUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friend);
        // Binding must follow setContentView so that mRcShareFriend is found before initView uses
        // it.
        ButterKnife.bind(this);
        this.mContext = this;
        initView();
    }

    private void initView() {

        setNavTitle("选择验证码");
        mCode = new ArrayList<>();

        //用户登陆信息
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // An empty user id becomes "0", so the share link always carries a referee value.
        sUserId = TextUtils.isEmpty(mUserLoginInfoCACHE.getUserId()) ? "0" : mUserLoginInfoCACHE.getUserId();


        mRcShareFriend.setHasFixedSize(true);
        mRcShareFriend.setItemAnimator(new DefaultItemAnimator());
        mRcShareFriend.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the codes are set only after the header, footer and
        // adapter are in place.
        mShareFriendAdapter = new ShareFriendAdapter(null);


        View shareHead = View.inflate(mContext, R.layout.item_share_friend_head, null);
        View shareFooter = View.inflate(mContext, R.layout.item_share_friend_footer, null);
        ImageView icon = (ImageView) shareFooter.findViewById(R.id.iv_coupon);
        TextView name = (TextView) shareFooter.findViewById(R.id.tv_share_friend_content);
        TextView time = (TextView) shareFooter.findViewById(R.id.tv_share_friend_time);
        TextView shopName = (TextView) shareFooter.findViewById(R.id.tv_share_friend_shopname);
        TextView shopAddr = (TextView) shareFooter.findViewById(R.id.tv_share_friend_site);

        // The coupon extra must be present, because its getters are called right away below. The
        // code list may be whatever the caller passed.
        mCouponInfoBean = getIntent().getParcelableExtra("mCouponInfoBean");
        mCodeBeen = getIntent().getParcelableArrayListExtra("mSpendableList");

        Picasso.with(mContext).load(mCouponInfoBean.getPicLink()).into(icon);
        name.setText(mCouponInfoBean.getName());
        time.setText("有效期至：" + mCouponInfoBean.getExpireTime());
        shopName.setText(mCouponInfoBean.getShopName());
        shopAddr.setText(mCouponInfoBean.getShopAddr());


        mShareFriendAdapter.addHeaderView(shareHead);
        // The footer describing the coupon is added at footer index 0.
        mShareFriendAdapter.addFooterView(shareFooter, 0);
        mRcShareFriend.setAdapter(mShareFriendAdapter);
        mShareFriendAdapter.setNewData(mCodeBeen);
    }

    //点击分享
    public void share(View view) {

        // The code comes from the adapter, that is, whatever getCode returns for the current
        // selection. It travels in the payload's remark field.
        String code = mShareFriendAdapter.getCode();
        IUiListener mIUiListener =new MyIuiListener();

        // The link carries the referrer value from the login cache, the user id or "0", and the
        // coupon's product and platform ids.
        String newUrl = "http://register.example:8080/appbs/couponDetail/couponDetail.html?refuserid="
                + mUserLoginInfoCACHE.getPTH() + "&lrefereeId=" + sUserId + "&productId=" + mCouponInfoBean.getIdProduct()
                + "&platformId=" + mCouponInfoBean.getIdPlatform();

        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(7);
        toShareInfosBean.setIdProduct(mCouponInfoBean.getIdProduct());
        toShareInfosBean.setIdPlatform(mCouponInfoBean.getIdPlatform());
        toShareInfosBean.setsTitle(mCouponInfoBean.getShopName());
        toShareInfosBean.setsImage(mCouponInfoBean.getPicLink());
        // Totals are divided by the count to give per-unit values; for example, a coin total of
        // 100 with num 4 gives 25, which sPriceOrCoin then formats. The price is handled the same
        // way.
        String sCoin = CommonUtil.sPriceOrCoin(2, mCouponInfoBean.getCoin() / mCouponInfoBean.getNum());
        toShareInfosBean.setProductCoins(sCoin);
        String sPrice = CommonUtil.sPriceOrCoin(2, mCouponInfoBean.getPrice() / mCouponInfoBean.getNum());
        toShareInfosBean.setProductMoney(sPrice);
        toShareInfosBean.setProductWalfe("");
        // The same per-unit coin string is also used as the coins sent with the share.
        toShareInfosBean.setsSendCoins(sCoin);
        toShareInfosBean.setiProductType(4);
        toShareInfosBean.setsRemark(code);

        // The dialog is not kept in a field. Share results come back only through the listener
        // passed in.
        new ShareDialog(mContext, mIUiListener, newUrl, toShareInfosBean);
    }

    /**
     * Each of the three outcomes (complete, error, cancel) only shows a toast; none of them
     * changes this screen's state.
     */
    class MyIuiListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            CommonUtil.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }
    }
}
