/*
 * Bill detail screen with three tabs (cash, bound cash, coins) in a LazyViewPager. onCreateView
 * binds views, reads a date range and classify value from the arguments, and installs an adapter
 * that passes them on to each child page. Clicking a tab header switches the page through onClick.
 * Selecting a page through the pager listener recolours the headers, so that exactly one tab is
 * highlighted. A static getInstance hands out one shared instance.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradano.R;
import com.dradano.fragment.BaseFragment;
import com.dradano.widget.LazyViewPager;

/**
 * 文    件:账单明细
 */

public class BillDetaiFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Held statically, so every getInstance call returns the same object until this field is
     * cleared elsewhere.
     */
    public static BillDetaiFragment mBillDetaiFragment;
    @BindView(R.id.tV_Cash)
    public TextView mTVCash;
    @BindView(R.id.v_Cash)
    public View mVCash;
    @BindView(R.id.rL_Cash)
    public RelativeLayout mRLCash;
    @BindView(R.id.tV_BindCash)
    public TextView mTVBindCash;
    @BindView(R.id.v_BindCash)
    public View mVBindCash;
    @BindView(R.id.rL_BindCash)
    public RelativeLayout mRLBindCash;
    @BindView(R.id.v_Coin)
    public View mVCoin;
    @BindView(R.id.tV_Coin)
    public TextView mTVCoin;
    @BindView(R.id.rL_Coin)
    public RelativeLayout mRLCoin;
    @BindView(R.id.mViewPager)
    public LazyViewPager mViewPager;
    public Context mContext;

    public String mStartTime, mEndTime;
    public int mClassify;

    public static BillDetaiFragment getInstance() {
        if (mBillDetaiFragment == null) {
            mBillDetaiFragment = new BillDetaiFragment();
        }
        return mBillDetaiFragment;
    }

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_bill, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        initListener();
        return view;
    }

    private void initView() {
        // Arguments must have been set before the view is created; with none, getArguments() is
        // null and this line throws.
        mStartTime = getArguments().getString("startDate");
        mEndTime = getArguments().getString("overDate");
        // Falls back to 2 when "classify" is absent.
        mClassify = getArguments().getInt("classify", 2);
        // The child fragment manager nests the page fragments under this one, so their lifecycle
        // follows this fragment's.
        mViewPager.setAdapter(new MyBillDetailAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
        // The header is highlighted directly because the page listener is only attached afterwards
        // in initListener.
        cashBg();
    }

    private void initListener() {
        mRLCash.setOnClickListener(this);
        mRLBindCash.setOnClickListener(this);
        mRLCoin.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 match the adapter's page order; any other position leaves
                // the headers unchanged.
                switch (position) {
                    case 0:
                        cashBg();
                        break;
                    case 1:
                        bindCashBg();
                        break;
                    case 2:
                        coinBg();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header maps to the page index that getItem builds for that tab.
        switch (v.getId()) {
            case R.id.rL_Cash:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rL_BindCash:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rL_Coin:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 设置现金背景
     */
    private void cashBg() {
        mTVCash.setTextColor(Color.parseColor("#FF4848"));
        mVCash.setVisibility(View.VISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVBindCash.setVisibility(View.INVISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#1C1C1C"));
        mVCoin.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置绑定现金背景
     */
    private void bindCashBg() {
        mTVCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVCash.setVisibility(View.INVISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#FF4848"));
        mVBindCash.setVisibility(View.VISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#1C1C1C"));
        mVCoin.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置天币背景
     */
    private void coinBg() {
        mTVCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVCash.setVisibility(View.INVISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVBindCash.setVisibility(View.INVISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#FF4848"));
        mVCoin.setVisibility(View.VISIBLE);
    }

    public class MyBillDetailAdapter extends FragmentPagerAdapter {
        public MyBillDetailAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // A position outside 0–2 would return null; getCount limits the pager to three pages.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // The child pages receive the values under the keys "mStartTime", "mEndTime" and
            // "mClassify", not the keys read in initView.
            bundle.putString("mStartTime", mStartTime);
            bundle.putString("mEndTime", mEndTime);
            bundle.putInt("mClassify", mClassify);
            switch (position) {
                case 0:
                    fragment = CashDetailFragment.newInstance();
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = BindCashDetailFragment.newInstance();
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = CoinDetailFragment.newInstance();
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must agree with the cases in getItem and onPageSelected.
            return 3;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws, because the binding keeps no target
        // after the first.
        unbinder.unbind();
    }
}
