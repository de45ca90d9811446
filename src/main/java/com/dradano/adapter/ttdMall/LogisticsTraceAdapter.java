/*
 * Fills a logistics trace list in which each row shows a station description and its time. The row
 * at adapter position 0 gets one icon at full opacity, and every other row gets a second icon at
 * half opacity, so the first entry stands out from the rest.
 */
package com.dradano.adapter.ttdMall;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.TracesModel;

import java.util.List;

public class LogisticsTraceAdapter extends BaseQuickAdapter<TracesModel, BaseViewHolder> {

    public LogisticsTraceAdapter(List<TracesModel> data) {
        super(R.layout.logistics_trace_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TracesModel tracesModel) {

        ImageView iV_Sign = baseViewHolder.getView(R.id.iV_Sign);
        TextView tV_AcceptStation = baseViewHolder.getView(R.id.tV_AcceptStation);
        TextView tV_AcceptTime = baseViewHolder.getView(R.id.tV_AcceptTime);

        // Both branches set the icon and the alpha because recycled rows keep their previous
        // settings. If only position 0 set them, a reused view could show the wrong look.
        if (baseViewHolder.getAdapterPosition() == 0) {
            iV_Sign.setImageResource(R.mipmap.wlxq_dqjd_icon_nor);
            tV_AcceptStation.setText(tracesModel.getAcceptStation());
            tV_AcceptStation.setAlpha(1f);
            tV_AcceptTime.setText(tracesModel.getAcceptTime());
            tV_AcceptTime.setAlpha(1f);
        } else {
            iV_Sign.setImageResource(R.mipmap.wlxq_gqjd_icon_nor);
            tV_AcceptStation.setText(tracesModel.getAcceptStation());
            tV_AcceptStation.setAlpha(0.5f);
            tV_AcceptTime.setText(tracesModel.getAcceptTime());
            tV_AcceptTime.setAlpha(0.5f);
        }
    }
}
