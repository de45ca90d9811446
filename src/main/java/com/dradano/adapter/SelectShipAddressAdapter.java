/*
 * Lists a user's shipping addresses as rows that show the consignee, the mobile number and the
 * detailed address. addSelectShipAdr replaces the backing list, and getCount, getItem and getView
 * read it by position. Each row's child views are looked up once and kept in a holder in the view
 * tag so that recycled rows can reuse them.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.UserAddressEntity;

import java.util.List;

public class SelectShipAddressAdapter extends BaseAdapter {
    //存储所有的集合数据
    private List<UserAddressEntity> userAddressEntityList;

    private Context mContext;
    private LayoutInflater mInflater;

    public SelectShipAddressAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Description 添加数据
     */
    public void addSelectShipAdr(List<UserAddressEntity> shipAdrEntityList) {
        // Stores the given list reference without notifying the view, so the caller refreshes it
        // afterwards; passing null makes getCount report zero.
        this.userAddressEntityList = shipAdrEntityList;
    }

    @Override
    public int getCount() {
        return userAddressEntityList == null ? 0 : userAddressEntityList.size();
    }

    @Override
    public Object getItem(int pos) {
        return userAddressEntityList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parentView) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so inflation and view lookups
        // happen only for new rows.
        if (v == null) {
            v = mInflater.inflate(R.layout.select_ship_address_item, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) v.getTag();
        }

        UserAddressEntity adrEntity = userAddressEntityList.get(pos);
        if(adrEntity != null){

            // The default-address checkbox in the row layout is hidden whenever an address is
            // bound, so this list shows only the text fields.
            viewHolder.mBoxDefaultAdr.setVisibility(View.GONE);

            viewHolder.mTvShiper.setText(adrEntity.getsConsignee());
            viewHolder.mTvShipNumber.setText(adrEntity.getsMobile());
            viewHolder.mTvShipAdr.setText(adrEntity.getsDetailedAddress());
        }

        return v;
    }

    /**
     * Holds one row's checkbox and text views so that they are found only when the row is first
     * inflated.
     */
    private class ViewHolder {

        //默认地址被选中
        private CheckBox mBoxDefaultAdr;

        //收货人
        private TextView mTvShiper;

        //收货人手机号
        private TextView mTvShipNumber;

        //收货地址
        private TextView mTvShipAdr;

        private ViewHolder(View view) {
            mBoxDefaultAdr = (CheckBox) view.findViewById(R.id.mBoxDefaultAdr);
            mTvShiper = (TextView) view.findViewById(R.id.mTvShiper);
            mTvShipNumber = (TextView) view.findViewById(R.id.mTvShipNumber);
            mTvShipAdr = (TextView) view.findViewById(R.id.mTvShipAdr);
        }
    }


}
