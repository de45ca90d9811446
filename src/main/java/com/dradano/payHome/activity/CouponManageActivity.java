/*
 * Hosts three coupon lists (sold, verified and refund requests) in a ViewPager with custom tab
 * views. onCreate builds the fragment list in the same order as the tab titles and selects the
 * starting page from the intent's itemState. It then installs a title and red-dot view on each
 * tab. The activity registers itself in ApplyBackFragment's static iRefund field, so that
 * fragment's cancelApply and okApply calls hide or show the red dot on the third tab. The tab
 * listener callbacks colour the selected title with colorAccent and the others with mall_font_bg.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.payHome.adapter.CouponViewpageAdapter;
import com.dradano.payHome.fragment.ApplyBackFragment;
import com.dradano.payHome.fragment.AuthenticatedFragment;
import com.dradano.payHome.fragment.SaleCouponFragment;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品券管理
 */
public class CouponManageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ApplyBackFragment.iRefundApply {
    /**
     * Title order must match fList: the sold list, the verified list, the refund requests (red dot).
     */
    private String[] tab = {"已售出", "已验证", "退款申请"};
    private ViewPager viewPager;
    private TabLayout tableLayout;
    private SaleCouponFragment saleCouponFragment;
    private AuthenticatedFragment authenticatedFragment;
    private List<Fragment> fList = new ArrayList<>();

    //viewPage适配器
    private CouponViewpageAdapter myViewPage;
    /**
     * Static, so it holds the idPlatform of the most recently created instance and can be read
     * without a reference to this activity.
     */
    public static String idPlatform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setNavTitle("商品券管理");

        // The static field keeps this activity as the receiver for refund callbacks until another
        // instance replaces it.
        ApplyBackFragment.iRefund = this;

        saleCouponFragment = new SaleCouponFragment();
        authenticatedFragment = new AuthenticatedFragment();
        fList.add(saleCouponFragment);
        fList.add(authenticatedFragment);
        fList.add(new ApplyBackFragment());

        idPlatform = getIntent().getStringExtra("idPlatform");
        // With no extra the default of 0 opens the sold tab.
        int itemState = getIntent().getIntExtra("itemState", 0);

        tableLayout = $(R.id.tab_tl);
        viewPager = $(R.id.viewPager);
        myViewPage = new CouponViewpageAdapter(getSupportFragmentManager(), fList, tab, this);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(myViewPage);
        viewPager.setCurrentItem(itemState);
        // This creates the tabs from the adapter, and the loop below depends on them existing.
        tableLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        tableLayout.addOnTabSelectedListener(this);

        boolean isRedDot = getIntent().getBooleanExtra("isRedDot", false);

        for (int i = 0; i < tableLayout.getTabCount(); i++) {
            View tabView = myViewPage.getTabView(i);
            ImageView imageView = tabView.findViewById(R.id.iv_tab_red);
            // Index 2 is the refund-request tab. Its red dot starts visible only when the caller
            // passes isRedDot true.
            if (i == 2 && isRedDot) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Only the selected tab is coloured here; later colour changes come from the tab
            // selection callbacks.
            if (viewPager.getCurrentItem() == i) {
                TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
            // Once set, this custom view is the one the selection callbacks and setImageVb look up
            // by id.
            tableLayout.getTabAt(i).setCustomView(tabView);
        }
        // Posted so the indicator change runs after onCreate returns and the tab layout has been
        // attached.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                //调用CommonUtil 传入对应的参数，修改tablayout的样式
                CommonUtil.setIndicator(tableLayout, 50, 50);
            }
        });

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Relies on every tab having received its custom view in onCreate.
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.mall_font_bg));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void cancelApply() {
        setImageVb(false);
    }

    @Override
    public void okApply() {
        setImageVb(true);
    }

    /**
     * 设置第三个标签上的红点是否显示
     *
     * @param falg true：显示   false:不显示
     */
    private void setImageVb(boolean falg) {
        // The null check covers a layout with fewer than three tabs, in which case the call does
        // nothing.
        TabLayout.Tab tabAt = tableLayout.getTabAt(2);
        if (tabAt != null) {
            ImageView img_ivVb = tabAt.getCustomView().findViewById(R.id.iv_tab_red);
            if (falg) {
                img_ivVb.setVisibility(View.VISIBLE);
            } else {
                img_ivVb.setVisibility(View.GONE);
            }
        }
    }

}
