/*
 * Renders each version entry as a row with a V-prefixed version label, a converted date and the
 * content text.
 */
package com.dradano.adapter.ttdPersonal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.VersionModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 版本说明界面
 */

public class VersionInstructAdapter extends BaseQuickAdapter<VersionModel,BaseViewHolder> {
    public VersionInstructAdapter(List<VersionModel> data) {
        super(R.layout.version_instruct_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VersionModel model) {
        // A version of 1.3 shows as V1.3, and the date goes through
        // CommonUtil.dateFormatConversion with 2 as its second argument.
        baseViewHolder.setText(R.id.tV_Version,"V" + model.getVersion())
                .setText(R.id.tV_Date, CommonUtil.dateFormatConversion(model.getDate(),2))
                .setText(R.id.tV_Content,model.getContent());
    }
}
