/*
 * Lists search tags in tag_search_item rows, showing each tag's name and reporting a tap on a row
 * to the ITagListener set through setiTagListener.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.dal.TagLibBean;

import java.util.List;

public class TagSearchAdapter extends BaseQuickAdapter<TagLibBean, BaseViewHolder> {

    public void setiTagListener(ITagListener iTagListener) {
        this.iTagListener = iTagListener;
    }

    public ITagListener iTagListener;

    public TagSearchAdapter(List<TagLibBean> data) {
        super(R.layout.tag_search_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final TagLibBean tagLibBean) {
        baseViewHolder.setText(R.id.tV_ShowTag, tagLibBean.getName());
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it must be set before any row is tapped. A
                // later setiTagListener call also applies to rows already bound.
                iTagListener.clickTag(tagLibBean.getName());
            }
        });
    }

    /**
     * Callback that receives the tapped tag's name as its only argument.
     */
    public interface ITagListener{
        void clickTag(String tagName);
    }
}
