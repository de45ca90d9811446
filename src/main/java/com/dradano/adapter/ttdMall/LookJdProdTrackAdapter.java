/*
 * Fills a trace list from JD trace records, showing each record's content and message time in a
 * row. The row at adapter position 0 gets one icon at full opacity, and all later rows get another
 * icon at half opacity.
 */
package com.dradano.adapter.ttdMall;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.JdTracesModel;

import java.util.List;

public class LookJdProdTrackAdapter extends BaseQuickAdapter<JdTracesModel, BaseViewHolder> {

    public LookJdProdTrackAdapter(List<JdTracesModel> data) {
        super(R.layout.logistics_jd_trace_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, JdTracesModel jdTracesModel) {

        ImageView iV_Sign = baseViewHolder.getView(R.id.iV_Sign);
        TextView tV_AcceptStation = baseViewHolder.getView(R.id.tV_AcceptStation);
        TextView tV_AcceptTime = baseViewHolder.getView(R.id.tV_AcceptTime);

        // Both branches set the icon and alpha explicitly, since a recycled row would otherwise
        // keep the look of whatever position it showed before.
        if (baseViewHolder.getAdapterPosition() == 0) {
            iV_Sign.setImageResource(R.mipmap.wlxq_dqjd_icon_nor);
            tV_AcceptStation.setText(jdTracesModel.getContent());
            tV_AcceptStation.setAlpha(1f);
            tV_AcceptTime.setText(jdTracesModel.getMsgTime());
            tV_AcceptTime.setAlpha(1f);
        } else {
            iV_Sign.setImageResource(R.mipmap.wlxq_gqjd_icon_nor);
            tV_AcceptStation.setText(jdTracesModel.getContent());
            tV_AcceptStation.setAlpha(0.5f);
            tV_AcceptTime.setText(jdTracesModel.getMsgTime());
            tV_AcceptTime.setAlpha(0.5f);
        }
    }
}
