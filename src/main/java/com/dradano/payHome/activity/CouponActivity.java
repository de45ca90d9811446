/*
 * Shows the user's product coupons in four swipeable tabs (全部, 可使用, 待评价, 退款), each backed by its
 * own fragment. onCreate reads the logged-in user id from the login cache, builds the four
 * fragments in tab order, hands them to a pager adapter and links the tab strip to the pager. The
 * caller can choose the first visible tab through the "itemState" extra.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.adapter.CouponViewpageAdapter;
import com.dradano.payHome.fragment.AllCouponFragment;
import com.dradano.payHome.fragment.MayCouponFragment;
import com.dradano.payHome.fragment.RefundCouponFragment;
import com.dradano.payHome.fragment.StayCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部商品劵
 *
 */
public class CouponActivity extends BaseActivity {
    public TabLayout tableLayout;
    public ViewPager viewPager;
    /**
     * Titles are index-aligned with fList, so position 1 is "可使用" and shows mayCouponFragment;
     * reordering one without the other mismatches tabs and pages.
     */
    public String[] tab = {"全部", "可使用", "待评价", "退款"};
    public List<Fragment> fList = new ArrayList<Fragment>();
    public CouponViewpageAdapter myViewPage;
    public AllCouponFragment allCouponFragment; //全部
    public MayCouponFragment mayCouponFragment; //可使用
    public StayCouponFragment stayCouponFragment; //待评价
    public RefundCouponFragment refundCouponFragment;  //退款

    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Static, so it holds the id from the most recent onCreate and is readable without an
     * instance.
     */
    public static String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setNavTitle("商品券");
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        userId = userLoginInfoCACHE.getUserId();
        // Page index to open first; a missing extra gives 0, the "全部" tab.
        int itemState = getIntent().getIntExtra("itemState", 0);

        allCouponFragment = new AllCouponFragment();
        mayCouponFragment = new MayCouponFragment();
        stayCouponFragment = new StayCouponFragment();
        refundCouponFragment = new RefundCouponFragment();
        fList.add(allCouponFragment);
        fList.add(mayCouponFragment);
        fList.add(stayCouponFragment);
        fList.add(refundCouponFragment);

        tableLayout = (TabLayout) $(R.id.tab_tl);
        viewPager = (ViewPager) $(R.id.viewPager);
        myViewPage = new CouponViewpageAdapter(getSupportFragmentManager(), fList, tab, this);
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages stay created.
        viewPager.setOffscreenPageLimit(0);

        viewPager.setAdapter(myViewPage);
        viewPager.setCurrentItem(itemState);
        // Runs after setAdapter and setCurrentItem so the tabs are built from the populated pager
        // with the chosen page selected.
        tableLayout.setupWithViewPager(viewPager);
    }

}
