/*
 * Shows a list of drawable resource ids, one image per row; convert sets each id straight onto the
 * row's ImageView, so each entry is expected to be a drawable id.
 */
package com.dradano.payHome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class CompicAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public CompicAdapter(List<Integer> data) {
        super(R.layout.com_pic_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer imageRes) {
        ImageView img = helper.getView(R.id.iv_item_compic);
        img.setImageResource(imageRes);
    }
}
