/*
 * Shows a list of footprint entries (viewed products) in a RecyclerView whose rows support swipe
 * menus. The caller sets a click listener and a list. Each holder is created from foot_print_item
 * and gets the listener when it is created. On bind it loads the product picture, name, visit
 * date, price and coin. Price and coin are colored blue when the product has a positive welfare
 * value and red otherwise. A tap reports the holder's adapter position to the listener.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OnItemSwipeClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

@SuppressLint("SetTextI18n")
public class FootPrintSwipeAdapter extends SwipeMenuAdapter<FootPrintSwipeAdapter.DefaultViewHolder> {
    public Context mContext;
    /**
     * Copied into each holder when the holder is created, not read at click time.
     */
    public OnItemSwipeClickListener onItemSwipeClickListener;
    /**
     * Held by reference. It is null until addData is called, and getItemCount treats null as an
     * empty list.
     */
    public List<FootMarkBean> footMarkBeanList;

    public FootPrintSwipeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before rows are created, because holders made earlier keep the listener they
     * were given at creation.
     */
    public void setOnItemSwipeClickListener(OnItemSwipeClickListener onItemSwipeClickListener) {
        this.onItemSwipeClickListener = onItemSwipeClickListener;
    }

    /**
     * Replaces the list instead of appending to it, and does not notify the RecyclerView, so the
     * caller has to trigger a refresh.
     */
    public void addData(List<FootMarkBean> footMarkBeanList) {
        this.footMarkBeanList = footMarkBeanList;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the view comes back unattached but still gets layout params
        // from the parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.foot_print_item, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        viewHolder.onItemSwipeClickListener = onItemSwipeClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Relies on footMarkBeanList being non-null whenever getItemCount reported rows.
        holder.setData(mContext, footMarkBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return footMarkBeanList != null ? footMarkBeanList.size() : 0;
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindViews({R.id.iV_ProductPic, R.id.iV_CoinIcon})
        public List<ImageView> mImageViewList;
        @BindViews({R.id.tV_ProductName, R.id.tV_Date, R.id.tV_Welfare, R.id.tV_ProductPrice, R.id.tV_ProductCoin})
        public List<TextView> mTextViewList;

        public OnItemSwipeClickListener onItemSwipeClickListener;

        /**
         * The holder registers itself as the row's click handler before ButterKnife fills its view
         * lists.
         */
        private DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            ButterKnife.bind(this, itemView);
        }

        public void setData(Context mContext, FootMarkBean footMarkBean) {
            String imageUrl = footMarkBean.getProductPic();
            // For "p.jpg" this loads
            // "p.jpg?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0". A URL that already
            // has the processing query only gets "/resize,..." appended. The URL must be non-null.
            if (imageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_350,w_350,limit_0", mImageViewList.get(0));
            } else {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", mImageViewList.get(0));
            }

            String sWelfare = "";
            int iColorId;
            int iBgRes;

            // A positive welfare value gives the label "贡献值" followed by the formatted amount,
            // with blue styling. Zero or a negative value leaves the label empty and uses red.
            if (footMarkBean.getProductWelfare() > 0) {
                sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, footMarkBean.getProductWelfare());
                iColorId = mContext.getResources().getColor(R.color.mall_blue);
                iBgRes = R.mipmap.gouwuka_blue;
            } else {
                iColorId = mContext.getResources().getColor(R.color.mall_red_bg);
                iBgRes = R.mipmap.gouwuka_red;
            }
            mTextViewList.get(0).setText(footMarkBean.getProductName());
            mTextViewList.get(1).setText(CommonUtil.dateFormatConversion(footMarkBean.getAddTime(),4));
            // The label is set even when empty, so a recycled row does not keep the previous
            // product's text.
            mTextViewList.get(2).setText(TextUtils.isEmpty(sWelfare) ? "" : sWelfare);
            mTextViewList.get(3).setText("¥" + CommonUtil.sPriceOrCoin(2, footMarkBean.getProductPrice()));
            mTextViewList.get(3).setTextColor(iColorId);
            // Index 1 of the image list is the coin icon, and its drawable matches the chosen
            // color.
            mImageViewList.get(1).setImageResource(iBgRes);
            mTextViewList.get(4).setText(CommonUtil.sPriceOrCoin(2, footMarkBean.getProductCoin()));
            mTextViewList.get(4).setTextColor(iColorId);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, and that value is passed to the listener unchanged.
            if (onItemSwipeClickListener != null)
                onItemSwipeClickListener.onItemClick(getAdapterPosition());
        }
    }
}
