/*
 * Binds MerChantRecordModel payment records into mer_chant_gather_record_item rows, with the
 * layout rule picked by the mode passed to getRecType: mode 1 or any other value. Each mode
 * chooses one of three cases from the money and shop-coin amounts: coin below 0.01 hides the coin
 * views and shows money only, a negligible money amount shows the coin only, and otherwise both
 * appear. Outside mode 1 the coin icon also depends on the shop coin type, and customer name and
 * pay time are filled in.
 */
package com.dradano.adapter.ttdPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.MerChantRecordModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class MerChantGatherRecordAdapter extends BaseQuickAdapter<MerChantRecordModel, BaseViewHolder> {
	/**
	 * Defaults to 0, so records use the non-1 rules until getRecType(1) is called.
	 */
	private int mIRecTyPE;
	
	/**
	 * Stores the display mode rather than returning it; call it before rows bind.
	 */
	public void getRecType(int iRecType) {
		mIRecTyPE = iRecType;
	}
	
	public MerChantGatherRecordAdapter(List<MerChantRecordModel> data) {
		super(R.layout.mer_chant_gather_record_item, data);
	}
	
	@Override
	protected void convert(final BaseViewHolder baseViewHolder, MerChantRecordModel merChantRecordModel) {
		ImageView shopCionimg = (ImageView) baseViewHolder.getView(R.id.iv_gwb_item);
		TextView shopCoin = (TextView) baseViewHolder.getView(R.id.tv_gwb_item);
		TextView tV_PayMoney = (TextView) baseViewHolder.getView(R.id.tV_PayMoney);
		
		double dMoney = merChantRecordModel.getDMoney();
		double dShopCoin = merChantRecordModel.getDShopCoin();
		int iShopCoinType = merChantRecordModel.getIShopCoinType();
		if (mIRecTyPE == 1) {
			// The 0.01 threshold treats tiny coin amounts such as 0.004 as none.
			if (dShopCoin < 0.01) {
				shopCoin.setVisibility(View.GONE);
				shopCionimg.setVisibility(View.GONE);
				tV_PayMoney.setText("付款" + CommonUtil.sPriceOrCoin(2, dMoney) + "元");
				
			} else if (dMoney <= 0) {
				shopCionimg.setVisibility(View.VISIBLE);
				shopCoin.setVisibility(View.VISIBLE);
				shopCionimg.setImageResource(R.mipmap.xzk_gwbo);
				shopCoin.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
				tV_PayMoney.setText("付款");
			} else {
				shopCoin.setVisibility(View.VISIBLE);
				shopCionimg.setVisibility(View.VISIBLE);
				shopCionimg.setImageResource(R.mipmap.gouwuka_black);
				shopCoin.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
				tV_PayMoney.setText("付款" + CommonUtil.sPriceOrCoin(2, dMoney) + "元");
				
			}
		} else {
			if (dShopCoin < 0.01) {
				shopCoin.setVisibility(View.GONE);
				shopCionimg.setVisibility(View.GONE);
				tV_PayMoney.setText("付款" + CommonUtil.sPriceOrCoin(2, dMoney) + "元");
			} else if (dMoney < 0.01) {
				tV_PayMoney.setText("付款");
				shopCoin.setVisibility(View.VISIBLE);
				shopCionimg.setVisibility(View.VISIBLE);
				// Shop coin type 1 picks the gouwukazs icon; any other value picks the gouwuka
				// one.
				if (iShopCoinType == 1) {
					shopCionimg.setImageResource(R.mipmap.gouwukazs_black_icon);
				} else {
					shopCionimg.setImageResource(R.mipmap.gouwuka_black_icon_nor);
				}
				
			} else {
				shopCoin.setVisibility(View.VISIBLE);
				shopCionimg.setVisibility(View.VISIBLE);
				if (iShopCoinType == 1) {
					shopCionimg.setImageResource(R.mipmap.gouwukazs_black);
				} else {
					shopCionimg.setImageResource(R.mipmap.gouwuka_black);
				}
				
				tV_PayMoney.setText("付款" + CommonUtil.sPriceOrCoin(2, dMoney) + "元");
			}
			// The coin text is set after every case, including the one where the coin views are
			// hidden.
			shopCoin.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
			// Customer name and pay time are set only in this mode; mode 1 leaves those views
			// untouched here.
			baseViewHolder
					.setText(R.id.tV_UserName, merChantRecordModel.getSCustomerName())
					.setText(R.id.tV_Date, merChantRecordModel.getSPayTime());
		}
	}
	
}
