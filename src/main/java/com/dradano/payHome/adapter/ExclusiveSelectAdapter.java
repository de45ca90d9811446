/*
 * Keeps a selectable list of shop coin balances together with a running total of the selected
 * balances. Row taps, select-all and invert each change the selected flags, adjust the total by
 * the affected balances, push the new total to the IgetAllMoney callback and redraw the whole
 * list. getAllId then collects the ids of the selected rows into a JSON array.
 */
package com.dradano.payHome.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.bean.ExclusiveBean;

import java.util.List;

public class ExclusiveSelectAdapter extends BaseQuickAdapter<ExclusiveBean.ListExShopCoinBean, BaseViewHolder> {

    private IgetAllMoney allMoney;

    public ExclusiveSelectAdapter(List<ExclusiveBean.ListExShopCoinBean> data, IgetAllMoney iallMoney) {
        super(R.layout.activity_exclusive_select_item, data);

        allMoney = iallMoney;
    }

    /**
     * Running sum of the selected balances. It starts at zero and changes only through the
     * toggling code here, not from selected flags already present in the data.
     */
    private double aLong;

    public void setAllSelect() {
        for (int i = 0; i < mData.size(); i++) {
            // Only rows not yet selected add their balance, so a second call adds nothing. With
            // balances 10 and 20 and only 10 selected, the total moves from 10 to 30.
            if (!mData.get(i).isSelected()) {
                aLong += mData.get(i).getdBalance();
            }
            mData.get(i).setSelected(true);
        }
        allMoney.allMoney(aLong);
        notifyDataSetChanged();
    }

    public void setSelectInvert() {
        // Every row flips. With 10 selected and 20 not, the total goes from 10, minus 10 to 0,
        // then plus 20 to 20.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                mData.get(i).setSelected(false);
                aLong -= mData.get(i).getdBalance();
            } else {
                aLong += mData.get(i).getdBalance();
                mData.get(i).setSelected(true);
            }
        }

        allMoney.allMoney(aLong);
        notifyDataSetChanged();
    }


    /**
     * Builds one object per selected row, in list order, each holding a single "ID" key with the
     * id as a string; the array is empty when nothing is selected.
     */
    public JSONArray getAllId() {
        JSONArray js = new JSONArray();
        for (int i = 0; i < mData.size(); i++) {

            ExclusiveBean.ListExShopCoinBean item = mData.get(i);
            if (item.isSelected()) {
                JSONObject jb = new JSONObject();
                jb.put("ID", item.getID() + "");
                js.add(jb);
            }
        }
        return js;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ExclusiveBean.ListExShopCoinBean item) {
        baseViewHolder.setText(R.id.exclusive_money_tv, item.getdBalance() + "");
        baseViewHolder.setText(R.id.exclusive_name_tv, item.getsShopName() + "");
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_platform_item);
        if (item != null) {
            checkBox.setChecked(item.isSelected());
        }
        checkBox.setVisibility(View.VISIBLE);

        baseViewHolder.getView(R.id.exclusive_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles only this row and moves the total by its balance in the matching
                // direction.
                if (item.isSelected()) {
                    item.setSelected(false);

                    aLong = aLong - item.getdBalance();

                } else {
                    item.setSelected(true);
                    aLong = aLong + item.getdBalance();
                }
                allMoney.allMoney(aLong);
                notifyDataSetChanged();
            }
        });
    }


    public interface IgetAllMoney {
        void allMoney(double money);
    }
}
