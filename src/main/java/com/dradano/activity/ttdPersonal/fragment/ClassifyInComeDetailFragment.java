/*
 * Shows a period's income split into three categories as a tabbed pager with a header strip above
 * it. initView reads the date range, role and a show flag from the fragment arguments, builds the
 * tab fragments and highlights the first header. initData asks MyCallBack for the per-category
 * totals and writes them into the summary text views. initEvent then keeps the header highlight in
 * step with the selected page. Header clicks move the pager, and each page change calls cashBg,
 * bindCashBg or coinBg; each of these sets all three headers, so exactly one is highlighted.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LazyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyInComeDetailFragment extends BaseFragment {
    @BindView(R.id.ll_classify_detail)
    public LinearLayout mLlClassifyDetail;
    @BindView(R.id.ll_classify_detail_cash)
    public LinearLayout mLlClassifyDetailCash;
    @BindView(R.id.mViewPager)
    public LazyViewPager mViewPager;
    @BindView(R.id.tv_classify_Cash)
    public TextView mTVCash;
    @BindView(R.id.v_classify_Cash)
    public View mVCash;
    @BindView(R.id.tv_classify_BindCash)
    public TextView mTVBindCash;
    @BindView(R.id.v_classify_BindCash)
    public View mVBindCash;
    @BindView(R.id.tv_classify_Coin)
    public TextView mTVCoin;
    @BindView(R.id.v_classify_Coin)
    public View mVCoin;
    @BindView(R.id.tV_classify_Cash)
    public TextView mTVClassifyCash;
    @BindView(R.id.tV_classify_BindCash)
    public TextView mTVClassifyBindCash;
    @BindView(R.id.tV_classify_Coin)
    public TextView mTVClassifyCoin;
    @BindView(R.id.tv_gone_cash)
    public TextView mTvGoneCash;
    /**
     * Supplies the account sent with the statistics request; it is created in initView, so
     * initData must run after initView.
     */
    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    /**
     * Read from the argument keys "startDate" and "overDate", then passed both to the child tabs
     * and to the statistics request.
     */
    public String mStartTime;
    public String mEndTime;
    /**
     * Role read from the "iRole" argument, 0 when the key is absent; it is forwarded to the tabs
     * and to the request.
     */
    public int mIRole;
    public static ClassifyInComeDetailFragment mClassifyInComeDetailFragment;

    /**
     * The first call creates the fragment and stores it in the static field; every later call
     * returns that same object, so all callers share one instance.
     */
    public static ClassifyInComeDetailFragment getInstance() {
        if (mClassifyInComeDetailFragment == null) {
            mClassifyInComeDetailFragment = new ClassifyInComeDetailFragment();
        }
        return mClassifyInComeDetailFragment;
    }

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_classify_detail, null);
        // Binding must happen before initView, which writes to the bound views; the returned
        // handle is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        // Order matters: initData needs mUserLoginInfoCACHE, mStartTime, mEndTime and mIRole,
        // which initView sets first.
        initView();
        initData();
        initEvent();
        return v;
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // Assumes arguments were supplied; a fragment created with no arguments throws here.
        mStartTime = getArguments().getString("startDate");
        mEndTime = getArguments().getString("overDate");

        mIRole = getArguments().getInt("iRole", 0);
        boolean isShow = getArguments().getBoolean("isShow", false);
        ArrayList<InComeDetailTabFragment> fragmentList = new ArrayList<>();
        InComeDetailTabFragment fragment1 = InComeDetailTabFragment.newInstance();
        fragment1.setTitle("余额");
        InComeDetailTabFragment fragment2 = InComeDetailTabFragment.newInstance();
        fragment2.setTitle("绑定余额");
        InComeDetailTabFragment fragment3 = InComeDetailTabFragment.newInstance();
        fragment3.setTitle("积分");
        //传参
        Bundle bundle = new Bundle();
        bundle.putInt("iRole", mIRole);
        bundle.putString("mStartTime", mStartTime);
        bundle.putString("mEndTime", mEndTime);
        fragment1.setArguments(bundle);
        fragment2.setArguments(bundle);
        fragment3.setArguments(bundle);
        // With isShow true the pager has three pages. With false it has only the first page, the
        // header strip is hidden and the single-balance layout is shown, whose mTvGoneCash
        // initData fills.
        if (isShow) {
            fragmentList.add(fragment1);
            fragmentList.add(fragment2);
            fragmentList.add(fragment3);
        } else {
            mLlClassifyDetail.setVisibility(View.GONE);
            mLlClassifyDetailCash.setVisibility(View.VISIBLE);
            fragmentList.add(fragment1);
        }
        mViewPager.setAdapter(new MyClassifyDetailAdapter(getChildFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
        // The page listener is not registered until initEvent, so the first header's highlight is
        // set directly here.
        cashBg();
    }

    private void initEvent() {
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0, 1 or 2 leaves the highlight unchanged.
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


    /**
     * Serves pages straight from the list it was given, so page order matches the order in which
     * initView added the tabs; titles come from each tab's getTitle.
     */
    public class MyClassifyDetailAdapter extends FragmentPagerAdapter {
        public List<InComeDetailTabFragment> fragmentList;

        private MyClassifyDetailAdapter(FragmentManager fm, List<InComeDetailTabFragment> fragmentList) {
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
            // A null list gives an empty pager instead of an exception.
            return fragmentList != null ? fragmentList.size() : 0;
        }

    }

    /**
     * Maps each header to its page index, 0, 1 or 2; the highlight then changes through
     * onPageSelected, not here.
     */
    @OnClick({R.id.rL_classify_detail_Cash, R.id.rL_classify_detail_BindCash, R.id.rL_classify_detail_Coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rL_classify_detail_Cash:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rL_classify_detail_BindCash:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rL_classify_detail_Coin:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    //余额
    private void cashBg() {
        // Selected header gets "#FF4848" with its indicator VISIBLE; the others get "#1C1C1C" with
        // INVISIBLE indicators, which keep their space so the row does not shift.
        mTVCash.setTextColor(Color.parseColor("#FF4848"));
        mVCash.setVisibility(View.VISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVBindCash.setVisibility(View.INVISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#1C1C1C"));
        mVCoin.setVisibility(View.INVISIBLE);
    }

    //绑定余额
    private void bindCashBg() {
        mTVCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVCash.setVisibility(View.INVISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#FF4848"));
        mVBindCash.setVisibility(View.VISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#1C1C1C"));
        mVCoin.setVisibility(View.INVISIBLE);
    }

    //积分
    private void coinBg() {
        mTVCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVCash.setVisibility(View.INVISIBLE);
        mTVBindCash.setTextColor(Color.parseColor("#1C1C1C"));
        mVBindCash.setVisibility(View.INVISIBLE);
        mTVCoin.setTextColor(Color.parseColor("#FF4848"));
        mVCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; after this the view fields must not be used.
        unbinder.unbind();
    }

    private void initData() {
        // Sends the account, date range and role; the result arrives through RequestScuess or
        // RequestFail.
        MyCallBack.getSerialStatisticsByRole(mUserLoginInfoCACHE.getAccount(), mStartTime, mEndTime, mIRole, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    //获取状态
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String sdMoney = mHashMap.get("dMoney").toString();
                        String sdPoint = mHashMap.get("dPoint").toString();
                        String sdShopCoin = mHashMap.get("dShopCoin").toString();

                        mTVClassifyCash.setText(sdMoney);
                        // dPoint fills the bind-cash summary and dShopCoin fills the coin summary.
                        mTVClassifyBindCash.setText(sdPoint);
                        mTVClassifyCoin.setText(sdShopCoin);

                        // dMoney is also written to the single-balance layout, so the text is
                        // correct whichever layout isShow selected.
                        mTvGoneCash.setText(sdMoney);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // The server or network error text is shown as a toast; the summary texts are left
                // as they were.
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }
}
