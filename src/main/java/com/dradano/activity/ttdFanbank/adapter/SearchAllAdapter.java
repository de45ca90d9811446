/*
 * Binds FansSearchBean rows into item_search_all and passes a tapped row's bean to an optional
 * OnItemClickListener. setdata replaces the whole list through setNewData. The click handler reads
 * the bean from mData at the holder's current adapter position, so a row that moved after binding
 * reports the bean now at that place.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.dal.FansSearchBean;

import java.util.List;

/**
 * 搜索历史或搜索结果: 名称和号码。点击时按当时的位置取条目。
 */
public class SearchAllAdapter extends BaseQuickAdapter<FansSearchBean, BaseViewHolder> {
    /**
     * Null until setClickListener is called; clicks are ignored while it stays null.
     */
    private OnItemClickListener mClickListener;

    public SearchAllAdapter(Context context) {
        // The adapter starts with no data, so it shows no rows until setdata is called.
        super(R.layout.item_search_all, null);
        mContext = context;
    }

    public void setdata(List<FansSearchBean> list) {
        setNewData(list);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FansSearchBean item) {
        helper.setText(R.id.tv_search_name, item.getSearchName())
                .setText(R.id.tv_search_id, item.getSearchId());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) comes back while a row is being removed or before a layout
                // pass; indexing mData with it would throw, so such clicks are dropped.
                int position = helper.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mClickListener != null) {
                    mClickListener.onClick(v, mData.get(position));
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(View view, FansSearchBean fansSearchBean);
    }
}
