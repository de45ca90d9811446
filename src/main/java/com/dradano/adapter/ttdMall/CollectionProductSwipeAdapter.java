/*
 * Shows a list of collected products in a RecyclerView whose rows can be swiped, and reports a tap
 * on a row by its position. The swipe library asks the adapter for each row's content view, then
 * wraps it in a DefaultViewHolder that takes the click listener the adapter holds at that moment.
 * Binding hands the model at the row's position to setData. setData fills the image, name,
 * welfare, price, coin, label and state, and sets every visibility each time so a recycled row
 * keeps nothing from the last product.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.model.CollectionProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OnItemSwipeClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

@SuppressLint("SetTextI18n")
public class CollectionProductSwipeAdapter extends SwipeMenuAdapter<CollectionProductSwipeAdapter.DefaultViewHolder> {

    public Context mContext;
    /**
     * This stays null until addData runs, and getItemCount treats null as an empty list.
     */
    public List<CollectionProductModel> collectionProductModelList;
    public OnItemSwipeClickListener onItemSwipeClickListener;

    public CollectionProductSwipeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemSwipeClickListener(OnItemSwipeClickListener onItemSwipeClickListener) {
        this.onItemSwipeClickListener = onItemSwipeClickListener;
    }

    /**
     * Keeps the caller's list object and sends no change notice, so rows update only when the
     * caller refreshes the RecyclerView.
     */
    public void addData(List<CollectionProductModel> collectionProductModelList) {
        this.collectionProductModelList = collectionProductModelList;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_product_item, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        // The listener is copied into each holder when the holder is created, so holders made
        // before setOnItemSwipeClickListener keep the earlier value, possibly null.
        viewHolder.onItemSwipeClickListener = onItemSwipeClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        holder.setData(mContext, collectionProductModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return collectionProductModelList == null ? 0 : collectionProductModelList.size();
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lL_Price)
        public LinearLayout llPrice;

        @BindView(R.id.iV_Label)
        public ImageView ivLabel;

        @BindViews({R.id.iV_ProductPic, R.id.iV_CoinIcon})
        public List<ImageView> mImageViewList;

        @BindViews({R.id.tV_ProductName, R.id.tV_Welfare, R.id.tV_ProductPrice, R.id.tV_ProductCoin, R.id.tV_State})
        public List<TextView> mTextViewList;

        public OnItemSwipeClickListener onItemSwipeClickListener;

        /**
         * The root view itself is the click target, so a tap anywhere on the content reaches
         * onClick.
         */
        private DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Context mContext, CollectionProductModel collectionProductModel) {
            //商品图片
            String imageUrl = collectionProductModel.getImage();
            // If an OSS processing query is already present, the resize step is appended as a
            // further path part; otherwise the whole query is added. For "a.jpg" the request
            // becomes "a.jpg?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0".
            if (imageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_350,w_350,limit_0", mImageViewList.get(0));
            } else
                BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", mImageViewList.get(0));

            mTextViewList.get(0).setText(collectionProductModel.getName());
            //获取公益金数字
            double dWelfare = collectionProductModel.getWelfare();
            // A positive welfare value shows the welfare text and turns the price, coin text and
            // coin icon blue; zero or a negative value hides the text and uses the red set
            // instead.
            if (dWelfare > 0) {
                mTextViewList.get(1).setVisibility(View.VISIBLE);
                mTextViewList.get(1).setText("贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
                mTextViewList.get(2).setTextColor(mContext.getResources().getColor(R.color.mall_blue));
                mImageViewList.get(1).setImageResource(R.mipmap.gouwuka_blue);
                mTextViewList.get(3).setTextColor(mContext.getResources().getColor(R.color.mall_blue));
            } else {
                mTextViewList.get(1).setVisibility(View.GONE);
                mTextViewList.get(2).setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
                mImageViewList.get(1).setImageResource(R.mipmap.gouwuka_red);
                mTextViewList.get(3).setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
            }

            //商品标签显示
            if (collectionProductModel.getIs_bargain() == 1) {
                // Only the first flag equal to 1 chooses the label, checked as bargain, then auth,
                // then enough-gift, then enough-cut. A product with both bargain and auth set
                // shows the bargain icon.
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.bargin_icon_nor);
            } else if (collectionProductModel.getIs_auth() == 1) {
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
            } else if (collectionProductModel.getIs_enoughGift() == 1) {
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.is_enough_gif);
            } else if (collectionProductModel.getIs_enoughCut() == 1) {
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(R.mipmap.is_enough_cut);
            } else {
                ivLabel.setVisibility(View.GONE);
            }
            //商品金额或价格
            mTextViewList.get(2).setText("¥" + CommonUtil.sPriceOrCoin(2, collectionProductModel.getPrice()));
            // Price and coin are written even for expired products, whose price area is hidden
            // just below.
            mTextViewList.get(3).setText(CommonUtil.sPriceOrCoin(2, collectionProductModel.getCoin()));

            // State "-1" marks the product as expired: the price area and welfare text are hidden,
            // and the state text says the product is no longer valid. Any other value, including
            // null, clears the state text.
            if ("-1".equals(collectionProductModel.getState())) {
                llPrice.setVisibility(View.GONE);
                mTextViewList.get(1).setVisibility(View.GONE);
                mTextViewList.get(4).setText("该商品已失效");
            } else {
                llPrice.setVisibility(View.VISIBLE);
                // the welfare label is only shown when there is a welfare value
                mTextViewList.get(1).setVisibility(dWelfare > 0 ? View.VISIBLE : View.GONE);
                mTextViewList.get(4).setText("");
            }
        }

        @Override
        public void onClick(View v) {
            if (this.onItemSwipeClickListener != null) {
                // getAdapterPosition is read at tap time and may be RecyclerView.NO_POSITION while
                // the row is being removed; it is passed on unchanged.
                this.onItemSwipeClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
