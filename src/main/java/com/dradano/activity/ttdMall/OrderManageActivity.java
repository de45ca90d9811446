/*
 * Shows the user's mall orders as five swipeable tabs (all, awaiting payment, awaiting shipment,
 * awaiting receipt, awaiting evaluation) and opens at the tab index passed in the launching
 * intent. onCreate inflates the layout and then calls initUI. initUI builds the fragment list in
 * tab order, hands it to the inner PagerAdapter, links the TabLayout to the ViewPager, and turns
 * the title-bar button into a search shortcut. The adapter reads titles and pages straight from
 * that shared list, so list order is tab order.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.dradano.R;
import com.dradano.activity.ttdMall.order.AllProdOrderFragment;
import com.dradano.activity.ttdMall.order.BaseOrderFragment;
import com.dradano.activity.ttdMall.order.ForPaymentOrderFragment;
import com.dradano.activity.ttdMall.order.ToSendGoodsFragment;
import com.dradano.activity.ttdMall.order.WaitForEvaluateFragment;
import com.dradano.activity.ttdMall.order.WaitForGoodsFragment;

import java.util.ArrayList;
import java.util.List;

// 我的订单--》
public class OrderManageActivity extends TTdMallBaseActivity {

    @BindView(R.id.iB_ShareIcon)
    public ImageButton ibShareIcon;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        // Runs after setContentView, since initUI works with the layout's views.
        initUI();
    }

    private void initUI() {
        setNavTitle("我的订单");
        Bundle bundle = this.getIntent().getExtras();
        // Tab to open first, counted in the order the fragments are added below: 0 is all orders
        // and 4 is awaiting evaluation. A missing key gives 0.
        int iCurrentItem = bundle.getInt("iCurrentItem", 0);
        List<BaseOrderFragment> fragmentList = new ArrayList<>();
        AllProdOrderFragment allProdOrderFragment = AllProdOrderFragment.newInstance();
        allProdOrderFragment.setTitle("全部");
        fragmentList.add(allProdOrderFragment);

        ForPaymentOrderFragment forPaymentOrderFragment = ForPaymentOrderFragment.newInstance();
        forPaymentOrderFragment.setTitle("待付款");
        fragmentList.add(forPaymentOrderFragment);

        ToSendGoodsFragment toSendGoodsFragment = ToSendGoodsFragment.newInstance();
        toSendGoodsFragment.setTitle("待发货");
        fragmentList.add(toSendGoodsFragment);

        WaitForGoodsFragment waitForGoodsFragment = WaitForGoodsFragment.newInstance();
        waitForGoodsFragment.setTitle("待收货");
        fragmentList.add(waitForGoodsFragment);

        WaitForEvaluateFragment waitForEvaluateFragment = WaitForEvaluateFragment.newInstance();
        waitForEvaluateFragment.setTitle("待评价");
        fragmentList.add(waitForEvaluateFragment);

        // The adapter keeps this same list, so the add order and the titles set above become the
        // tab order and the tab labels.
        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(iCurrentItem);
        viewPager.setOffscreenPageLimit(0);
        // Called after the adapter is set, so the TabLayout builds one tab per page and labels
        // each from getPageTitle.
        tab.setupWithViewPager(viewPager);

        // 导航右边的搜索
        ibShareIcon.setImageResource(R.mipmap.order_search);
        ibShareIcon.setVisibility(View.VISIBLE);
        // Tapping the search icon opens OrderSearchActivity through readyGo.
        ibShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderManageActivity.this.readyGo(OrderSearchActivity.class);
            }
        });
    }

    /**
     * Serves pages and tab titles from the list passed in. getItem returns the prebuilt fragment
     * instances rather than creating new ones, and getCount is the list size, so the tab count
     * follows the list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public List<BaseOrderFragment> fragmentList;

        private PagerAdapter(FragmentManager fm, List<BaseOrderFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
