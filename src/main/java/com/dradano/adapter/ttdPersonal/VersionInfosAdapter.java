/*
 * Binds plain strings, one per row, into the version_infos_item layout, writing each string into
 * its tV_info view unchanged.
 */
package com.dradano.adapter.ttdPersonal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

/**
 * 版本信息界面
 */

public class VersionInfosAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public VersionInfosAdapter(List<String> data) {
        super(R.layout.version_infos_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tV_info,s);
    }
}
