/*
 * Hosts three fragments in a ViewPager behind a TabLayout: SecKillProductDetailFragment,
 * ContentDetailFragment and CommentFragment, each given its own copy of arguments built from the
 * intent extras. The cart and bargain buttons are hidden, and buy-now starts hidden until the
 * fragment calls setVisible. Both the customer-service and buy-now clicks need a login first;
 * without one they open LoginRegActivity with code 169 or 167, and onActivityResult repeats the
 * same click after a successful login. The click handlers also read the fragment's shop info and
 * specs.
 */
package com.dradano.activity.ttdMall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdMall.TTdMallBaseActivity;
import com.dradano.activity.ttdMall.goods.fragment.CommentFragment;
import com.dradano.activity.ttdMall.goods.fragment.ContentDetailFragment;
import com.dradano.activity.ttdMall.goods.fragment.SecKillProductDetailFragment;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀商品详情: tabs product (SecKillProductDetailFragment), detail and comments, with a buy-now bar
 * that the fragment shows only while the seckill runs. Seckill goods are bought, not put in the cart.
 */
public class SecKillProductDetail2Activity extends TTdMallBaseActivity implements View.OnClickListener {
    /**
     * The field names refer to the ids found in onCreate.
     */
    public ViewPager mViewPager;
    public Button btnNowBuy;
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept so the click handlers can reach the shop info, specsBeanList and doNowBuy.
     */
    public SecKillProductDetailFragment secKillProductDetailFragment;
    /**
     * Recreated in onActivityResult after a login, and asked for getIsLogin on each click.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_info);
        setNavTitle("");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mViewPager = $(R.id.mViewPager);
        btnNowBuy = $(R.id.btn_NowBuy);
        $(R.id.btn_JoinCar).setVisibility(View.GONE);
        $(R.id.btn_HelpBargain).setVisibility(View.GONE);
        $(R.id.lL_OrdinaryProd).setVisibility(View.VISIBLE);
        // Hides buy-now from the start; it stays hidden until the fragment reports that the
        // seckill is running.
        setVisible(false);

        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        Bundle args = new Bundle();
        // The ProductId extra is passed to the fragments as sProductID, or "" when the extra is
        // absent.
        args.putString("sProductID", bundle.getString("ProductId", ""));
        if (bundle.containsKey("sTypeKey")) {
            // Only the key's presence matters; its value is ignored, and the fragments always get
            // the fixed "?type=0".
            args.putString("sTypeKey", "?type=0");
        }
        // isseckill and seckill_product_id are each 0 when absent.
        args.putInt("isSecKill", bundle.getInt("isseckill", 0));
        args.putInt("iSecKillProductId", bundle.getInt("seckill_product_id", 0));
        secKillProductDetailFragment = SecKillProductDetailFragment.newInstance();
        secKillProductDetailFragment.setArguments(args);
        fragmentList.add(secKillProductDetailFragment);
        ContentDetailFragment contentDetailFragment = ContentDetailFragment.newInstance();
        // new Bundle(args) gives each fragment its own shallow copy, so changes one fragment makes
        // to its arguments do not reach the others.
        contentDetailFragment.setArguments(new Bundle(args));
        fragmentList.add(contentDetailFragment);
        CommentFragment commentFragment = CommentFragment.newInstance();
        commentFragment.setArguments(new Bundle(args));
        fragmentList.add(commentFragment);

        // With three pages, a limit of 3 keeps every fragment alive once it has been created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MinePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) $(R.id.tab)).setupWithViewPager(mViewPager);
        $(R.id.lL_Kefu).setOnClickListener(this);
        btnNowBuy.setOnClickListener(this);
    }

    /**
     * Shows the buy-now button while the seckill is on, hides it before the start and after the end.
     */
    @Override
    public void setVisible(boolean b) {
        btnNowBuy.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets a fragment switch tabs; for example, 2 shows the comment page.
     */
    public void setClickCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    @Override
    public void onClick(View v) {
        // The login state is read once per click from the cache object.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.lL_Kefu:
                // A logged-in user reaches the seller by IM when the shop's iThirdType is 0; for
                // any other value the user goes through setRequestPermission's phone path.
                if (!isLogin)
                    readyGoForResult(LoginRegActivity.class, 169);
                else if (secKillProductDetailFragment.getShopGoodsInfo().getiThirdType() == 0)
                    CommonUtil.doImContactSeller(mContext);
                else
                    setRequestPermission();
                break;
            case R.id.btn_NowBuy:
                // Buy-now does nothing until the fragment has loaded a non-empty specsBeanList.
                if (!isLogin)
                    readyGoForResult(LoginRegActivity.class, 167);
                else if (secKillProductDetailFragment.specsBeanList != null && secKillProductDetailFragment.specsBeanList.size() > 0)
                    secKillProductDetailFragment.doNowBuy();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login repeats the click; a cancelled login leaves it undone. Code 167
        // maps back to buy-now and 169 to customer service.
        if (resultCode == RESULT_OK && (requestCode == 167 || requestCode == 169)) {
            // A new cache object is made before the click is repeated, so that onClick reads the
            // login state again.
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // The original button's view is passed, so onClick takes the same branch it took
            // before the login.
            onClick($(requestCode == 167 ? R.id.btn_NowBuy : R.id.lL_Kefu));
        }
    }

    public class MinePagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are looked up by position and line up with the order of fragmentList: product,
         * detail, comments.
         */
        public String[] titles = {"商品", "详情", "评价"};

        private MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate; FragmentPagerAdapter calls getItem only for
            // a page that has no fragment yet.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
