/*
 * Lists recommendation codes, each with a checkbox, and holds the chosen code in mCode for callers
 * to read through getCode. Loading data selects the first code. A tap clears every flag, marks the
 * tapped row and redraws the list, so only that row stays selected.
 */
package com.dradano.payHome.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.bean.CouponInfoBean;

import java.util.List;

//***************************************************
//<b>function：好友推荐 选择二维码</b>
//***************************************************
public class ShareFriendAdapter extends BaseQuickAdapter<CouponInfoBean.CodeBean, BaseViewHolder> {

    public String mCode;

    public ShareFriendAdapter(List<CouponInfoBean.CodeBean> data) {
        super(R.layout.item_share_friend, data);
    }

    /**
     * Marks the first item of the supplied list itself as selected and records its code. An empty
     * or null list leaves mCode unchanged.
     */
    @Override
    public void setNewData(List<CouponInfoBean.CodeBean> data) {
        super.setNewData(data);
        if (data != null && !data.isEmpty()) {
            data.get(0).setSelect(true);
            setCode(data.get(0).getCode());
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CouponInfoBean.CodeBean shareFriendBean) {
        CheckBox cb = baseViewHolder.getView(R.id.cb_platform_item);
        baseViewHolder.setText(R.id.tv_share_friend_code,shareFriendBean.getCode());
        final int position = baseViewHolder.getAdapterPosition();
        //如果是选中的（也就是要点击的,选中，修改背景
        List<CouponInfoBean.CodeBean> data = getData();
        // Rows map to data at adapter position minus one, so the row at position 1 shows the flag
        // of the first code.
        boolean select = data.get(position - 1).isSelect();
        cb.setChecked(select);
        baseViewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.size(); i++) {
                    CouponInfoBean.CodeBean bean = data.get(i);
                    bean.setSelect(false);
                }
                data.get(position - 1).setSelect(true);
                setCode(data.get(position - 1).getCode());
                // A full redraw is needed so every other checkbox shows its cleared flag.
                notifyDataSetChanged();
            }
        });
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
