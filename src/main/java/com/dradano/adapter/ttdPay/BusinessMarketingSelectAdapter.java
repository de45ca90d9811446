/*
 * Lists BMClassBean categories in business_marketing_select_item rows, showing each name and its
 * count in parentheses. A tap on the ll_select row passes the adapter position, read at tap time,
 * to the IOnItemClick set through setiOnItemClick, and is ignored while no listener is set.
 */
package com.dradano.adapter.ttdPay;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.BMClassBean;

import java.util.List;

/**
 * Description:商品类目适配
 */
public class BusinessMarketingSelectAdapter extends BaseQuickAdapter<BMClassBean, BaseViewHolder> {
	
	IOnItemClick iOnItemClick;
	
	public void setiOnItemClick(IOnItemClick iOnItemClick) {
		this.iOnItemClick = iOnItemClick;
	}
	
	public BusinessMarketingSelectAdapter(List<BMClassBean> data) {
		
		super(R.layout.business_marketing_select_item, data);
	}
	
	@Override
	protected void convert(final BaseViewHolder baseViewHolder, BMClassBean bmClassBean) {
		baseViewHolder.setText(R.id.tv_name, bmClassBean.getName());
		TextView tv_nums = (TextView) baseViewHolder.getView(R.id.tv_nums);
		// A count of 12 is shown as "(12)", built from getNum by string concatenation.
		tv_nums.setText("(" + bmClassBean.getNum() + ")");
		baseViewHolder.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (iOnItemClick != null)
					iOnItemClick.OnMyItemClick(baseViewHolder.getAdapterPosition());
			}
		});
	}
	
	public interface IOnItemClick {
		void OnMyItemClick(int postion);
	}
}
