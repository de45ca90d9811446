/*
 * Lists a coupon's codes as checkable rows and lets the user toggle each one. Selection state is
 * kept in each CodeBean's select flag, and the selected code strings are collected in codeList.
 * After every toggle the adapter redraws all rows, counts the selected beans and passes that count
 * to the registered listener.
 */
package com.dradano.payHome.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.bean.CouponInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示验证码数字
 */

public class ValidateCodeAdapter extends BaseQuickAdapter<CouponInfoBean.CodeBean, BaseViewHolder> {

    /**
     * Holds the list given to the constructor; click handlers read and write each bean's select
     * flag through it.
     */
    public List<CouponInfoBean.CodeBean> mData;
    public onSelectListener mListener;
    /**
     * Grows and shrinks with each toggle, so it holds the selected codes in the order they were
     * tapped.
     */
    public List<String> codeList = new ArrayList<>();
    public int mPosition;
    /**
     * Working counter for the click handler; it adds up selected beans and is set back to 0 after
     * the listener gets the value.
     */
    public int num;
    public ValidateCodeAdapter(List<CouponInfoBean.CodeBean> data) {
        super(R.layout.activity_drawback_code_item, data);
        this.mData = data;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, CouponInfoBean.CodeBean CodeBean) {

        CheckBox cb = baseViewHolder.getView(R.id.drawback_code_cb);
        // Overwritten on every bind, so it only holds the position of the row bound most recently;
        // the click handler reads its own position instead.
        mPosition = baseViewHolder.getAdapterPosition();
        // The checkbox is set from the bean on every bind so that recycled views do not show a
        // stale check state.
        cb.setChecked(mData.get(mPosition).isSelect());
        mPosition++;
        baseViewHolder.setText(R.id.drawback_code_tv, "验证码" + mPosition + "：" + CodeBean.getCode());
        baseViewHolder.getView(R.id.rl_code_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // matches the row's current place in the list.
                int position = baseViewHolder.getAdapterPosition();
                String code = mData.get(position).getCode();
                boolean select = mData.get(position).isSelect();
                if (select) {//为选中的状态
                    mData.get(position).setSelect(false);
                    // Removes only the first matching string, so if two beans share a code, one
                    // entry stays in the list.
                    codeList.remove(code);
                } else {//未选中的状态
                    mData.get(position).setSelect(true);
                    codeList.add(code);
                }

                // Redraws every row so that each checkbox picks up the changed select flag in
                // convert.
                notifyDataSetChanged();
                // Counts all selected beans again instead of adding or subtracting one, e.g. with
                // three of five rows checked, num becomes 3.
                for (CouponInfoBean.CodeBean mDatum : mData) {
                    if (mDatum.isSelect()) {
                        num++;
                    }
                }

                if (mListener != null) {
                    mListener.setMoney(num);
                    num = 0;
                }

            }
        });
    }

    /**
     * 设置选定张数和价格
     */
    public interface onSelectListener {
        /**
         * Receives the number of selected codes computed in the click handler, not an amount of
         * money.
         */
        void setMoney(int money);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }
}
