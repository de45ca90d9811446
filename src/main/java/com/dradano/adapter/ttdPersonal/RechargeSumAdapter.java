/*
 * Supplies AdapterView cells for recharge amounts, each shown with a yuan sign and one of two
 * backgrounds that marks the selected cell. The caller passes the amounts with addData and the
 * selected index with setIsSelected. Only setIsSelected refreshes the views, so showing a new list
 * also takes a notifyDataSetChanged call.
 */
package com.dradano.adapter.ttdPersonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class RechargeSumAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mInflater;

    public List<String> sumList;
    /**
     * Position of the highlighted cell. It defaults to 0, so the first amount is highlighted until
     * setIsSelected is called, and a value outside the list, such as -1, highlights nothing.
     */
    public int isSelected;

    public RechargeSumAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the index and redraws every cell, since both the old and the new selected cell change
     * appearance.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and sends no change notice. A null list makes getCount
     * return 0.
     */
    public void addData(List<String> list) {
        sumList = list;
    }

    @Override
    public int getCount() {
        return (sumList == null) ? 0 : sumList.size();
    }

    @Override
    public Object getItem(int position) {
        // Meant only for positions below getCount.
        return sumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        // Inflates only when no recycled view is passed in. The ViewHolder stored as the view's
        // tag saves repeated findViewById lookups when the view is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recharge_sum_item, null);
            v = new ViewHolder(convertView);
            convertView.setTag(v);

        } else {
            v = (ViewHolder) convertView.getTag();
        }

        // An entry "50" shows as ¥50; the string is shown as given, with no number formatting.
        v.tV_Money.setText(String.valueOf("¥" + sumList.get(position)));

        // Both branches set the background and the check icon, so a recycled cell always drops the
        // look of its previous position.
        if (isSelected == position) {
            v.rL_Selected.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            v.iV.setVisibility(View.VISIBLE);
        } else {
            v.rL_Selected.setBackgroundResource(R.drawable.click_bowen_nostoke_black);
            v.iV.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the three child views of one cell and is created once per inflated view.
     */
    public class ViewHolder {
        public RelativeLayout rL_Selected;
        public TextView       tV_Money;
        public ImageView      iV;

        public ViewHolder(View view) {
            rL_Selected = (RelativeLayout) view.findViewById(R.id.rL_Selected);
            tV_Money = (TextView) view.findViewById(R.id.tV_Money);
            iV = (ImageView) view.findViewById(R.id.iV);
        }
    }
}
