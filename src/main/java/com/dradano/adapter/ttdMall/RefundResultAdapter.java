/*
 * Shows refund-result choices as single-select checkbox rows. The selection lives in each model's
 * selected flag. setNewData pre-selects the first item whose code equals iDefault. convert draws
 * each checkbox from that flag. A row click clears every flag, sets the clicked one, redraws the
 * list and passes the model to the listener. setiDefault has to be called before setNewData for
 * the default to take effect.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.RefundResultModel;

import java.util.List;

public class RefundResultAdapter extends BaseQuickAdapter<RefundResultModel,BaseViewHolder> {

    private IChooseRefundResult iChooseRefundResult;
    /**
     * Refund result code to pre-select. It starts at 0, so without setiDefault an item whose code
     * is 0 gets pre-selected.
     */
    private int iDefault = 0;

    public void setiChooseRefundResult(IChooseRefundResult iChooseRefundResult) {
        this.iChooseRefundResult = iChooseRefundResult;
    }

    public void setiDefault(int iDefault) {
        this.iDefault = iDefault;
    }

    public RefundResultAdapter(List<RefundResultModel> data) {
        super(R.layout.refund_result_item, data);
    }

    @Override
    public void setNewData(List<RefundResultModel> data) {
        super.setNewData(data);

        if (data != null && data.size() > 0) {

            for (int i=0;i<data.size();i++) {

                int iRefundResult = data.get(i).getiRefundResult();

                if (iRefundResult == iDefault) {
                    data.get(i).setSelected(true);
                    // Stopping at the first match keeps the pre-selection to at most one item when
                    // codes repeat.
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RefundResultModel refundResultModel) {

        baseViewHolder.setText(R.id.tV_RefundResult,refundResultModel.getsRefundResult());
        final CheckBox cb = (CheckBox)baseViewHolder.getView(R.id.cb);

        // The position is captured at bind time and reused in the click handler, which relies on
        // the list not shifting without a rebind.
        final int iPosition = baseViewHolder.getAdapterPosition();
        boolean isSelected = getData().get(iPosition).isSelected();
        cb.setChecked(isSelected);

        baseViewHolder.getView(R.id.rL_Click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (RefundResultModel item : getData()) {
                    item.setSelected(false);
                }

                getData().get(iPosition).setSelected(true);
                notifyDataSetChanged();
                // setiChooseRefundResult must have been called before any row is clicked, since
                // the listener is used directly here.
                iChooseRefundResult.setRefundResult(refundResultModel);
            }
        });
    }

    public interface IChooseRefundResult{

        void setRefundResult(RefundResultModel refundResultModel);
    }
}
