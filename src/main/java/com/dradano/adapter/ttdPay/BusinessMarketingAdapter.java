/*
 * Binds BusinessMarketingBean items into pure_currency_zone_item cells through BaseQuickAdapter,
 * showing each product's name, image and combined amount, with colours and icon chosen by its coin
 * type. When isShowMore(true) has been set, the last data item's cell shows a "more" panel in
 * place of the product, sized to the product panel's measured height. Taps go to the
 * OnItemClickLitener registered through setOnItemClickLitener: the product panel reports its
 * adapter position and the more panel calls ClickMore. A listener must be registered before the
 * first tap, since both handlers call it directly.
 */
package com.dradano.adapter.ttdPay;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.BusinessMarketingBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.FloatUtils;

import java.util.List;

public class BusinessMarketingAdapter extends BaseQuickAdapter<BusinessMarketingBean, BaseViewHolder> {
	private OnItemClickLitener mOnItemClickLitener;
	/**
	 * When true, the final data item is never shown as a product; its cell becomes the "more"
	 * cell.
	 */
	private boolean isShowMore;
	
	public BusinessMarketingAdapter(List<BusinessMarketingBean> data) {
		
		super(R.layout.pure_currency_zone_item, data);
	}

	/**
	 * Only read inside convert, so rows that are already bound keep their old look until the
	 * adapter rebinds them.
	 */
	public void isShowMore(boolean isShow) {
		isShowMore = isShow;
	}

	@Override
	protected void convert(final BaseViewHolder baseViewHolder, BusinessMarketingBean businessMarketingBean) {
		
		
		ImageView iV_ProductPic = (ImageView) baseViewHolder.getView(R.id.iV_ProductPic);
		LinearLayout lL_ClickMore = (LinearLayout) baseViewHolder.getView(R.id.lL_ClickMore);
		LinearLayout lL_ClickItem = (LinearLayout) baseViewHolder.getView(R.id.lL_ClickItem);
		ImageView iv_coins = (ImageView) baseViewHolder.getView(R.id.iv_coins);
		TextView tV_HotRecPrice = (TextView) baseViewHolder.getView(R.id.tV_HotRecPrice);
		TextView tV_HotRecCoin = (TextView) baseViewHolder.getView(R.id.tV_HotRecCoin);
		TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
		// Position and size are compared one-based: with 6 items, only position 5 satisfies pos +
		// 1 == size.
		int pos = baseViewHolder.getAdapterPosition();
		int size = getData().size();
		if (isShowMore && pos + 1 == size) {
			// Last cell becomes the "more" cell, sized like a regular item
			lL_ClickMore.setVisibility(View.VISIBLE);
			lL_ClickItem.setVisibility(View.GONE);
			// Both measure specs of 0 equal MeasureSpec.UNSPECIFIED, so the hidden product panel
			// still reports its natural height, which is copied to the more panel so that cell
			// matches its neighbours.
			lL_ClickItem.measure(0, 0);
			int itemHeight = lL_ClickItem.getMeasuredHeight();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lL_ClickMore.getLayoutParams();
			params.height = itemHeight;
			lL_ClickMore.setLayoutParams(params);
		} else {
			// Both visibilities are reset here because holders are recycled, and a holder that
			// last showed the more cell would otherwise keep it.
			lL_ClickMore.setVisibility(View.GONE);
			lL_ClickItem.setVisibility(View.VISIBLE);
		}
		tv_name.setText(businessMarketingBean.getName());
		String imageUrl = businessMarketingBean.getPicLink();
		// A null or empty link shows the squareimg placeholder and nothing is loaded.
		if (TextUtils.isEmpty(imageUrl)) {
			iV_ProductPic.setImageResource(R.mipmap.squareimg);
		} else {
			// If the link already has the image-processing query, only the resize step is appended
			// after a slash; otherwise the full query is added, so "a.jpg" becomes
			// "a.jpg?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0".
			if (imageUrl.contains("?x-oss-process=image")) {
				BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
			} else {
				
				BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
			}
		}
		// The displayed amount is price plus coin added with FloatUtils.add, then formatted by
		// CommonUtil.sPriceOrCoin with 2 and prefixed with "¥"; tV_HotRecCoin only gets a colour
		// in this method, not text.
		tV_HotRecPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, FloatUtils.add(businessMarketingBean.getPrice(), businessMarketingBean.getCoin())));
		// Coin type 1 selects the purple colour and icon; any other value selects the red set.
		if (businessMarketingBean.getCoinType() == 1) {
			tV_HotRecCoin.setTextColor(ContextCompat.getColor(mContext, R.color.c5400B6));
			tV_HotRecPrice.setTextColor(ContextCompat.getColor(mContext, R.color.c5400B6));
			iv_coins.setImageResource(R.mipmap.gouwukazs_purple);
		} else {
			iv_coins.setImageResource(R.mipmap.gouwuka_red);
			tV_HotRecCoin.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
			tV_HotRecPrice.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
		}
		lL_ClickItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The position is read when the tap happens, not when the row was bound, so it
				// follows later moves.
				mOnItemClickLitener.onItemClick(baseViewHolder.getAdapterPosition());
			}
		});
		lL_ClickMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOnItemClickLitener.ClickMore();
			}
		});
	}
	
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	
	/**
	 * Callback for the two tap targets; onItemClick receives an adapter position and ClickMore
	 * takes no arguments.
	 */
	public interface OnItemClickLitener {
		
		void onItemClick(int postion);
		
		void ClickMore();
		
	}
}
