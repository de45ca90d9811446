/*
 * Shows the user's saved items in two swipeable tabs, "商品" (products) and "店铺" (shops), by placing
 * one fragment of each kind in a ViewPager linked to a TabLayout. The boolean intent extra
 * "isShop" chooses which tab opens first. The inner PagerAdapter serves the fragments and their
 * titles by position from a fixed list.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.fragment.EnshrineProductFragment;
import com.dradano.activity.ttdMall.fragment.EnshrineStoreFragment;
import com.dradano.activity.ttdPersonal.fragment.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public class EnshrineActivity extends BaseActivity {

    TabLayout tab;
    ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enshrine);
        initUI();


    }

    private void initUI() {
        tab = (TabLayout) $(R.id.tab);
        viewPager = (ViewPager) $(R.id.viewPager);
        // Absent extra defaults to false, which opens the product tab.
        boolean isShop = getIntent().getBooleanExtra("isShop", false);
        List<BaseTabFragment> fragmentList = new ArrayList<>();
        EnshrineProductFragment enshrineProductFragment = EnshrineProductFragment.newInstance();
        enshrineProductFragment.setTitle("商品");
        fragmentList.add(enshrineProductFragment);

        EnshrineStoreFragment enshrineStoreFragment = EnshrineStoreFragment.newInstance();
        enshrineStoreFragment.setTitle("店铺");
        fragmentList.add(enshrineStoreFragment);

        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count (2), so both fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // The tab labels come from PagerAdapter.getPageTitle, which reads each fragment's setTitle
        // value.
        tab.setupWithViewPager(viewPager);

        // Index 1 is the shop fragment because it was added second.
        if (isShop) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Public with a View parameter, so it can serve as a click handler that closes the screen.
     */
    public void doFinish(View view) {
        finish();
    }

    /**
     * Returns the fragments in list order, so tab position i always maps to fragmentList.get(i).
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        List<BaseTabFragment> fragmentList;

        private PagerAdapter(FragmentManager fm, List<BaseTabFragment> fragmentList) {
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
            // Reports zero pages if the list is null, instead of throwing.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
