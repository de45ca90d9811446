/*
 * Adds the payment home header to a ListView, with four shortcut tiles and a scrolling notice
 * marquee. toAddView inflates the layout and binds the annotated fields and the click handler
 * through ButterKnife, so it must run before anything touches those views. toAddData appends
 * notice data, but the marquee shows it only when updateMarqueeView runs; clearMarqueeData empties
 * the list so a reload does not repeat items. Tile taps become codes 1 to 4 passed to the
 * OnButtonFourClickListener, and marquee taps open a screen chosen by the notice type.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.R;
import com.dradano.activity.ttdPersonal.PersonInfoActivity;
import com.dradano.activity.ttdPersonal.PlatformNoActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.bean.WarqueeBean;
import com.dradano.payHome.newpayHome.SmoothListView.SmoothListView;
import com.dradano.payHome.view.MarqueeView;
import com.dradano.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * areas:该类为ttdPay  四大金刚模块
 *
 */
public class HeaderButtonFourView extends AbsHeaderView<List<WarqueeBean>> {

    @BindView(R.id.pay_scan_ll)
    public LinearLayout payScanLl;
    @BindView(R.id.ll_MerchantCollection)
    public LinearLayout llMerchantCollection;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ll_PersonalCollection)
    public LinearLayout llPersonalCollection;
    @BindView(R.id.marquee_view)
    public MarqueeView marqueeView;
    @BindView(R.id.marquee_rl)
    public RelativeLayout marqueeRl;

    public OnButtonFourClickListener onButtonFourClickListener;
    /**
     * Grows across toAddData calls; only clearMarqueeData removes entries.
     */
    public List<WarqueeBean> mWarqueeBeanList = new ArrayList<>();


    public HeaderButtonFourView(Activity context) {
        super(context);
    }

    @Override
    public void toAddView(ListView mListView) {
        View banner_buttonfour = mInflate.inflate(R.layout.header_buttonfour_layout, mListView, false);
        ButterKnife.bind(this, banner_buttonfour);
        mListView.addHeaderView(banner_buttonfour);
    }

    /**
     * areas:该类为ttdPay  加载头部
     *
     * @param paySmoothListView
     */
    public void addHeadView(SmoothListView paySmoothListView) {
        paySmoothListView.addHeadView();
    }

    @Override
    public void toAddData(List<WarqueeBean> Objects) {
        if (null != Objects) {
            // A null list is ignored, so the earlier items stay.
            mWarqueeBeanList.addAll(Objects);
        }

    }

    public void updateMarqueeView() {
        // With no items the container is hidden instead of starting an empty marquee.
        if (mWarqueeBeanList.size() > 0) {
            marqueeRl.setVisibility(View.VISIBLE);
            marqueeView.startWithList(mWarqueeBeanList);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Login is checked at tap time, and a logged-out tap hides the marquee instead
                    // of navigating; type 1002 opens PlatformNoActivity, 1001 opens
                    // PersonInfoActivity, and other types do nothing.
                    if (new UserLoginInfoCACHE(mActivity).getIsLogin()) {
                        if (mWarqueeBeanList.get(position).getType().equals("1002")) {
                            BaseUtil.readyGo(mActivity, PlatformNoActivity.class);
                        } else if (mWarqueeBeanList.get(position).getType().equals("1001")) {
                            Bundle bundle = new Bundle();
                            BaseUtil.readyGo(mActivity, PersonInfoActivity.class, bundle);
                        }
                    } else {
                        marqueeRl.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            marqueeRl.setVisibility(View.GONE);
        }
    }

    public void clearMarqueeData() {
        mWarqueeBeanList.clear();
    }

    public View getMarqueeViewContainer() {
        return marqueeRl;
    }

    public void setStop() {
        // Stops the flipping started by startWithList; a later updateMarqueeView call starts it
        // again.
        marqueeView.stopFlipping();
    }

    @Override
    public void getView(List<WarqueeBean> s, ListView listView) {

    }


    @OnClick({R.id.pay_scan_ll, R.id.ll_wallet, R.id.ll_PersonalCollection, R.id.ll_MerchantCollection})
    public void onViewClicked(View view) {
        // Each tile has a fixed code: scan 1, personal collection 2, merchant collection 3, wallet
        // 4.
        switch(view.getId()) {
            case R.id.pay_scan_ll:
                setclick(1);
                break;
            case R.id.ll_wallet:
                setclick(4);
                break;
            case R.id.ll_PersonalCollection:
                setclick(2);
                break;
            case R.id.ll_MerchantCollection:
                setclick(3);
                break;
        }
    }

    /**
     * areas:ttdPay  该类为ttdPay 点击事件
     *
     * @param i
     */
    private void setclick(int i) {
        // Taps made before a listener is set are dropped.
        if (onButtonFourClickListener != null) {
            onButtonFourClickListener.onButtonFourClick(i);
        }
    }

    public interface OnButtonFourClickListener {
        void onButtonFourClick(int position);
    }

    public void setOnButtonFourClickListener(OnButtonFourClickListener onButtonFourClickListener) {
        this.onButtonFourClickListener = onButtonFourClickListener;
    }
}
