/*
 * Shows four order pages in a LazyViewPager under a row of four clickable tabs, and keeps the tab
 * highlight in step with the visible page. onCreateView inflates the layout, binds views through
 * ButterKnife, installs a FansOrderDetailAdapter, highlights the first tab and then registers a
 * page listener. A tab click moves the pager, and the page listener repaints the tabs. Page
 * indices map 0 to sell, 1 to over, 2 to cancel and 3 to buy; that mapping is repeated in
 * onPageSelected, onViewClicked and getItem, so all three must change together.
 */
package com.dradano.activity.ttdFanbank.fragment;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.fragment.BaseFragment;
import com.dradano.widget.LazyViewPager;

public class FansOrderFragment extends BaseFragment {
  @BindView(R.id.tv_fansorder_sell) public TextView mTvSell;
  @BindView(R.id.v_fansorder_sell) public View mVSell;
  @BindView(R.id.rl_fansorder_sell) public RelativeLayout mRlSell;
  @BindView(R.id.tv_fansorder_over) public TextView mTvOver;
  @BindView(R.id.v_fansorder_over) public View mVOver;
  @BindView(R.id.rL_fansorder_over) public RelativeLayout mRLOver;
  @BindView(R.id.v_fansorder_buy) public View mVBuy;
  @BindView(R.id.tv_fansorder_buy) public TextView mTvBuy;
  @BindView(R.id.rl_fansorder_buy) public RelativeLayout mRlBuy;
  @BindView(R.id.lvp_fansorder) public LazyViewPager mLvpFansorder;
  @BindView(R.id.tv_fansorder_cancel) public TextView mTvCancel;
  @BindView(R.id.v_fansorder_cancel) public View mVCancel;
  /**
   * Set from getActivity() during onCreateView and cleared in onDestroy.
   */
  public Context mContext;
  /**
   * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind, which nulls
   * every bound view field.
   */
  public Unbinder unbinder;
  /**
   * Shared instance handed out by getInstance; it stays set until this fragment's onDestroy clears
   * it.
   */
  public static FansOrderFragment mFansOrderFragmentInstance = null;

  public FansOrderFragment() {
    super();
    InstantFixClassMap.get(6371, 49709);
  }

  /**
   * Lazily creates the shared instance on the first call and returns that same object afterwards,
   * until onDestroy resets the field to null and a fresh fragment is built on the next call. When
   * InstantFixClassMap yields a change object for this method, the call and its result go through
   * that object instead.
   */
  public static FansOrderFragment getInstance() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49710);
    if (incrementalChange != null) {
      return (FansOrderFragment)incrementalChange._access$dispatch(49710, new Object[0]);
    }
    if (mFansOrderFragmentInstance == null) {
      mFansOrderFragmentInstance = new FansOrderFragment();
    }
    return mFansOrderFragmentInstance;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49711);
    if (incrementalChange != null) {
      return (View)incrementalChange._access$dispatch(49711, this, inflater, container, savedInstanceState);
    }
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View view = inflater.inflate(R.layout.fragment_fans_order, container, false);
    mContext = getActivity();
    // Binding must come before initView, since defaultItem reads the bound pager and tab views.
    unbinder = ButterKnife.bind(this, view);
    initView();
    initData();
    initEvent();
    return view;
  }

  private void initView() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49712);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49712, this);
      return;
    }
    defaultItem();
  }

  private void defaultItem(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49713);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49713, this);
      return;
    }
    // Pages go into this fragment's child manager, not the activity's fragment manager.
    mLvpFansorder.setAdapter(new FansOrderDetailAdapter(getChildFragmentManager()));
    // The page listener is only attached later in initEvent, so selecting page 0 here fires no
    // repaint, and setSellBg must be called directly to highlight the first tab.
    mLvpFansorder.setCurrentItem(0);
    setSellBg();
  }

  private void initData() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49714);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49714, this);
    }
  }

  private void initEvent(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49715);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49715, this);
      return;
    }
    // Repaints the tabs whenever a page becomes selected, whether by swiping or by setCurrentItem
    // from onViewClicked.
    mLvpFansorder.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
      {
        InstantFixClassMap.get(6369, 49680);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6369, 49681);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49681, this, new Integer(position), new Float(positionOffset),
              new Integer(positionOffsetPixels));
        }
      }

      @Override
      public void onPageSelected(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6369, 49682);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49682, this, new Integer(position));
          return;
        }
        // A position outside 0 to 3 matches no case and leaves the tabs unchanged; the adapter
        // reports 4 pages, so only these positions occur.
        switch (position){
          case 0:
            setSellBg();
            break;
          case 1:
            setOverBg();
            break;
          case 2:
            setCancelBg();
            break;
          case 3:
            setBuyBg();
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6369, 49683);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49683, this, new Integer(state));
        }
      }
    });
  }

  /**
   * Each listed container id moves the pager to its page, and the tab highlight then follows
   * through onPageSelected rather than being set here. For example, a click on rL_fansorder_cancel
   * calls setCurrentItem(2), and the listener then calls setCancelBg.
   */
  @OnClick({R.id.rl_fansorder_sell, R.id.rL_fansorder_over,R.id.rl_fansorder_buy,R.id.rL_fansorder_cancel})
  public void onViewClicked(View view) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49716);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49716, this, view);
      return;
    }
    switch (view.getId()) {
      case R.id.rl_fansorder_sell:
        mLvpFansorder.setCurrentItem(0);
        break;
      case R.id.rL_fansorder_over:
        mLvpFansorder.setCurrentItem(1);
        break;
      case R.id.rL_fansorder_cancel:
        mLvpFansorder.setCurrentItem(2);
        break;
      case R.id.rl_fansorder_buy:
        mLvpFansorder.setCurrentItem(3);
        break;
    }
  }

  /**
   * Highlights the sell tab: its label turns #FFD006 and its indicator shows. The other three
   * labels get #60FFFFFF, which is white at alpha 0x60 (96 of 255, about 38 percent). Their
   * indicators become INVISIBLE, which hides them but keeps their layout space. The three methods
   * below follow the same pattern for one other tab each.
   */
  private void setSellBg(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49717);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49717, this);
      return;
    }
    mTvSell.setTextColor(Color.parseColor("#FFD006"));
    mVSell.setVisibility(View.VISIBLE);
    mTvOver.setTextColor(Color.parseColor("#60FFFFFF"));
    mVOver.setVisibility(View.INVISIBLE);
    mTvBuy.setTextColor(Color.parseColor("#60FFFFFF"));
    mVBuy.setVisibility(View.INVISIBLE);
    mTvCancel.setTextColor(Color.parseColor("#60FFFFFF"));
    mVCancel.setVisibility(View.INVISIBLE);
  }

  /**
   * Same scheme as setSellBg with the over tab highlighted; used for page 1.
   */
  private void setOverBg(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49718);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49718, this);
      return;
    }
    mTvSell.setTextColor(Color.parseColor("#60FFFFFF"));
    mVSell.setVisibility(View.INVISIBLE);
    mTvOver.setTextColor(Color.parseColor("#FFD006"));
    mVOver.setVisibility(View.VISIBLE);
    mTvBuy.setTextColor(Color.parseColor("#60FFFFFF"));
    mVBuy.setVisibility(View.INVISIBLE);
    mTvCancel.setTextColor(Color.parseColor("#60FFFFFF"));
    mVCancel.setVisibility(View.INVISIBLE);
  }

  /**
   * Same scheme with the buy tab highlighted; used for page 3.
   */
  private void setBuyBg(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49719);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49719, this);
      return;
    }
    mTvSell.setTextColor(Color.parseColor("#60FFFFFF"));
    mVSell.setVisibility(View.INVISIBLE);
    mTvOver.setTextColor(Color.parseColor("#60FFFFFF"));
    mVOver.setVisibility(View.INVISIBLE);
    mTvBuy.setTextColor(Color.parseColor("#FFD006"));
    mVBuy.setVisibility(View.VISIBLE);
    mTvCancel.setTextColor(Color.parseColor("#60FFFFFF"));
    mVCancel.setVisibility(View.INVISIBLE);
  }

  /**
   * Same scheme with the cancel tab highlighted; used for page 2.
   */
  private void setCancelBg(){
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49720);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49720, this);
      return;
    }
    mTvSell.setTextColor(Color.parseColor("#60FFFFFF"));
    mVSell.setVisibility(View.INVISIBLE);
    mTvOver.setTextColor(Color.parseColor("#60FFFFFF"));
    mVOver.setVisibility(View.INVISIBLE);
    mTvBuy.setTextColor(Color.parseColor("#60FFFFFF"));
    mVBuy.setVisibility(View.INVISIBLE);
    mTvCancel.setTextColor(Color.parseColor("#FFD006"));
    mVCancel.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6371, 49721);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49721, this);
      return;
    }
    super.onDestroyView();
    // Nulls the bound view fields; a second call would throw, since the binding keeps no target
    // after the first unbind.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mContext = null;
    // Clears the shared field only while it still points to this fragment, so a newer instance
    // created by getInstance is not dropped.
    if (mFansOrderFragmentInstance == this) {
      mFansOrderFragmentInstance = null;
    }
  }

  /**
   * Supplies the four page fragments; it is built on the child fragment manager, so the pages
   * belong to this fragment rather than to the activity.
   */
  public class FansOrderDetailAdapter extends FragmentPagerAdapter {
    public FansOrderDetailAdapter(FragmentManager fm) {
      super(fm);
      InstantFixClassMap.get(6358, 49624);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet, and
     * each case returns that page class's shared instance from getInstance. Any position outside 0
     * to 3 yields null.
     */
    @Override
    public Fragment getItem(int position) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(6358, 49625);
      if (incrementalChange != null) {
        return (Fragment)incrementalChange._access$dispatch(49625, this, new Integer(position));
      }
      Fragment fragment = null;
      switch (position){
        case 0:
          fragment = SellDetailFragment.getInstance();
          break;
        case 1:
          fragment = OverDetailFragment.getInstance();
          break;
        case 2:
          fragment = CancelDetailFragment.getInstance();
          break;
        case 3:
          fragment = BuyDetailFragment.getInstance();
          break;
      }
      return fragment;
    }

    /**
     * Fixed at 4, matching the four tabs and the cases in getItem, onPageSelected and
     * onViewClicked.
     */
    @Override
    public int getCount() {
      IncrementalChange incrementalChange = InstantFixClassMap.get(6358, 49626);
      if (incrementalChange != null) {
        return ((Number)incrementalChange._access$dispatch(49626, this)).intValue();
      }
      return 4;
    }
  }

}
