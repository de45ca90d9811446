/*
 * Shows the income brief as three tabs, daily, weekly and monthly, in a ViewPager. Two image
 * buttons switch all three pages between a list form and a graph form. initView builds the titles
 * and list fragments, adds the tabs and calls setupViewPager, which sets a new adapter over
 * mFragments and mTitles. onViewClicked refills mFragments with the other set of fragments and
 * rebuilds the adapter on the page that was showing. isSelect records which set is shown, so
 * tapping the button of the current form does nothing.
 */
package com.dradano.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.BridfFragmentAdapter;
import com.dradano.fragment.wallet.DailyFragment;
import com.dradano.fragment.wallet.DailyGraphFragment;
import com.dradano.fragment.wallet.MonthlyFragment;
import com.dradano.fragment.wallet.MonthlyGraphFragment;
import com.dradano.fragment.wallet.WeeklyFragment;
import com.dradano.fragment.wallet.WeeklyGraphFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入简报
 */
public class BriefActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.iv_brief_left)
    public ImageView mIvBridfLeft;
    @BindView(R.id.iv_brief_right)
    public ImageView mIvBridfRight;
    @BindView(R.id.vp_brief_content)
    public ViewPager mVpBridfContent;
    @BindView(R.id.tl_brief_indicator)
    public TabLayout mTlBridfIndicator;

    /**
     * True while the graph fragments show and false for the list fragments; it starts false
     * because initView loads the list set.
     */
    public boolean isSelect = false;//true为账面
    /**
     * Titles and fragments are index-aligned: position 0 is daily, 1 weekly and 2 monthly, in both
     * the list and graph sets.
     */
    public List<String> mTitles;
    public List<Fragment> mFragments;
    public BridfFragmentAdapter mBridfFragmentAdapter;
    /**
     * initView overwrites any value given earlier through setPlatformId with the intent's
     * platformId extra.
     */
    public String mPlatformId;

    public String getPlatformId() {
        IncrementalChange change = InstantFixClassMap.get(7912, 59638);
        return change != null ? (String) change._access$dispatch(59638, this) : mPlatformId;
    }

    public void setPlatformId(String platformId) {
        IncrementalChange change = InstantFixClassMap.get(7912, 59639);
        if (change != null) {
            change._access$dispatch(59639, this, platformId);
        } else {
            this.mPlatformId = platformId;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(7912, 59640);
        if (change != null) {
            change._access$dispatch(59640, this, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bridf);
            // ButterKnife.bind runs after setContentView so the annotated views exist; it also
            // attaches onViewClicked to the two image views.
            ButterKnife.bind(this);
            initView();
        }
    }

    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(7912, 59641);
        if (change != null) {
            change._access$dispatch(59641, this);
            return;
        }
        setNavTitle("收入简报");
        mToolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
        mPlatformId = getIntent().getExtras().getString("platformId");
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles.add("日报");
        mTitles.add("周报");
        mTitles.add("月报");
        mFragments.add(DailyFragment.getInstance());
        mFragments.add(WeeklyFragment.getInstance());
        mFragments.add(MonthlyFragment.getInstance());
        //往TabLayout添加导航item
        for (int i = 0; i < mTitles.size(); i++) {
            mTlBridfIndicator.addTab(mTlBridfIndicator.newTab().setText(mTitles.get(i)));
        }
        //设置适配器，显示默认展示的是第一个页面
        setupViewPager(0);
        // setupWithViewPager replaces the tabs added in the loop above with tabs built from the
        // adapter's page titles.
        mTlBridfIndicator.setupWithViewPager(mVpBridfContent);
        mVpBridfContent.setCurrentItem(0);


    }

    private void setupViewPager(int currentItem) {
        IncrementalChange change = InstantFixClassMap.get(7912, 59642);
        if (change != null) {
            change._access$dispatch(59642, this, new Integer(currentItem));
            return;
        }

        // A fresh adapter is set on every call, so the pager shows whatever mFragments holds at
        // that moment.
        mBridfFragmentAdapter = new BridfFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVpBridfContent.setAdapter(mBridfFragmentAdapter);
        // currentItem keeps the user's period: for example, weekly at index 1 stays at index 1
        // after switching to graphs.
        mVpBridfContent.setCurrentItem(currentItem);

    }

    @OnClick({R.id.iv_brief_right, R.id.iv_brief_left})
    public void onViewClicked(View view) {
        IncrementalChange change = InstantFixClassMap.get(7912, 59643);
        if (change != null) {
            change._access$dispatch(59643, this, view);
            return;
        }

        // Read before the fragments are swapped, so the same period stays selected after the
        // switch.
        int currentItem = mVpBridfContent.getCurrentItem();//当前选中的item
        switch (view.getId()) {
            case R.id.iv_brief_right: //切换至账面
                // Already in graph form, so the tap is ignored and the fragments are not rebuilt.
                if (isSelect) {
                    return;
                } else {//切换至账面
                    mIvBridfLeft.setImageResource(R.mipmap.xzb_lbms_butt_nor);
                    mIvBridfRight.setImageResource(R.mipmap.xzb_sjms_butt_sel);
                    // Cleared and refilled in place, keeping three slots in the same order as
                    // mTitles.
                    mFragments.clear();
                    mFragments.add(DailyGraphFragment.getInstance());
                    mFragments.add(WeeklyGraphFragment.getInstance());
                    mFragments.add(MonthlyGraphFragment.getInstance());
                    setupViewPager(currentItem);
                    isSelect = true;
                }
                break;
            case R.id.iv_brief_left://切换至列表
                // Only leaves graph form; tapping the list button while the list shows does
                // nothing.
                if (isSelect) {
                    mIvBridfLeft.setImageResource(R.mipmap.xzb_lbms_butt_sel);
                    mIvBridfRight.setImageResource(R.mipmap.xzb_sjms_butt_nor);
                    mFragments.clear();
                    mFragments.add(DailyFragment.getInstance());
                    mFragments.add(WeeklyFragment.getInstance());
                    mFragments.add(MonthlyFragment.getInstance());
                    setupViewPager(currentItem);
                    isSelect = false;
                } else {
                    return;
                }
                break;
        }

    }
}
