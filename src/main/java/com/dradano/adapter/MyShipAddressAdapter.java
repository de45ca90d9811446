/*
 * Binds a list of saved shipping addresses to list rows, each showing consignee, phone and
 * detailed address plus default, edit and delete controls. The list comes from addShipAddress and
 * the callbacks from setMyShipAddressInterface; both must be set before rows are drawn and tapped.
 * The row at position 0 is styled as the default address and every other row as a candidate. Taps
 * change no data here: they pass an address id, or for editing a fresh copy of the address, to the
 * registered callback, which does the actual work.
 */
package com.dradano.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.UserAddressEntity;

import java.util.List;

/**
 * 我的地址页面的Adapter
 */

public class MyShipAddressAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Held by reference, not copied; it is null until addShipAddress runs, and getCount treats
     * that as an empty list.
     */
    private List<UserAddressEntity> userAddressEntityList;

    public MyShipAddressAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the eight child views of one row so a recycled row skips findViewById; it is stored
     * as the row view's tag.
     */
    private class ViewHolder {

        private TextView mTvShiper;                 //购买人
        private TextView mTvShipNumber;             //购买人电话
        private TextView mTvShipAdr;                //购买人地址
        private LinearLayout mLDefaultAdr;          //默认地址
        private CheckBox mBoxDefaultAdr;            //选择默认
        private TextView mTvDefault;                //默认地址
        private LinearLayout mLEditAdr;             //编辑
        private LinearLayout mLDeleteAdr;           //删除

        //构造函数
        private ViewHolder(View convertView) {
            mTvShiper = (TextView) convertView.findViewById(R.id.mTvShiper);
            mTvShipNumber = (TextView) convertView.findViewById(R.id.mTvShipNumber);
            mTvShipAdr = (TextView) convertView.findViewById(R.id.mTvShipAdr);
            mLDefaultAdr = (LinearLayout) convertView.findViewById(R.id.mLDefaultAdr);
            mBoxDefaultAdr = (CheckBox) convertView.findViewById(R.id.mBoxDefaultAdr);
            mTvDefault = (TextView) convertView.findViewById(R.id.mTvDefault);
            mLEditAdr = (LinearLayout) convertView.findViewById(R.id.mLEditAdr);
            mLDeleteAdr = (LinearLayout) convertView.findViewById(R.id.mLDeleteAdr);
        }
    }

    /**
     * Replaces the list without notifying the list view, so the caller has to call
     * notifyDataSetChanged afterwards for the rows to redraw.
     */
    public void addShipAddress(List<UserAddressEntity> userAddressEntityList) {
        this.userAddressEntityList = userAddressEntityList;
    }

    //接口
    private MyShipAddressInterface myShipAddressInterface;

    /**
     * Implemented by the hosting screen; the adapter only forwards ids or an address copy to these
     * methods.
     */
    public interface MyShipAddressInterface {
        void setDefaultAddress(long addressId);

        void setEditAddress(UserAddressEntity userAddressEntity);

        void setDeleteAddress(long addressId);
    }

    public void setMyShipAddressInterface(MyShipAddressInterface myShipAddressInterface) {
        this.myShipAddressInterface = myShipAddressInterface;
    }

    @Override
    public int getCount() {
        return userAddressEntityList == null ? 0 : userAddressEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return userAddressEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // attached; otherwise the holder stored in the tag is reused.
        if (view == null) {
            view = mInflater.inflate(R.layout.my_ship_address_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //添加数据
        final UserAddressEntity userAddressEntity = userAddressEntityList.get(i);
        if (userAddressEntity != null) {
            viewHolder.mTvShiper.setText(userAddressEntity.getsConsignee());
            viewHolder.mTvShipNumber.setText(userAddressEntity.getsMobile());
            viewHolder.mTvShipAdr.setText(userAddressEntity.getsDetailedAddress());
            // Position alone decides the default styling, so the first entry of the list is shown
            // as default. Both branches set checked state, text, alpha and colour so a recycled
            // row keeps none of its old look.
            if (i == 0) {
                viewHolder.mBoxDefaultAdr.setChecked(true);
                viewHolder.mTvDefault.setText("默认地址");
                viewHolder.mTvDefault.setAlpha(1.0f);
                viewHolder.mTvDefault.setTextColor(Color.parseColor("#ff4848"));
            } else {
                viewHolder.mBoxDefaultAdr.setChecked(false);
                viewHolder.mTvDefault.setText("设置默认");
                viewHolder.mTvDefault.setAlpha(0.6f);
                viewHolder.mTvDefault.setTextColor(mContext.getResources().getColor(R.color.c2b2b2d));
            }
        }

        final ViewHolder holder = viewHolder;
        viewHolder.mLDefaultAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs first; the styling below then follows the checkbox's current
                // state, which this click does not toggle.
                myShipAddressInterface.setDefaultAddress(userAddressEntity.getiAddressId());

                if (holder.mBoxDefaultAdr.isChecked()) {
                    holder.mBoxDefaultAdr.setChecked(true);
                    holder.mTvDefault.setText("默认地址");
                    holder.mTvDefault.setTextColor(Color.parseColor("#E73A2C"));
                } else {
                    holder.mBoxDefaultAdr.setChecked(false);
                    holder.mTvDefault.setText("设置默认");
                    holder.mTvDefault.setAlpha(0.6f);
                    holder.mTvDefault.setTextColor(Color.parseColor("#696C6E"));
                }
            }
        });

        viewHolder.mLEditAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new entity with only id, consignee, mobile, detailed address and remark is
                // handed over, so changes the callback makes do not touch the object held in the
                // adapter's list.
                UserAddressEntity addressEntity = new UserAddressEntity();
                addressEntity.setiAddressId(userAddressEntity.getiAddressId());
                addressEntity.setsConsignee(userAddressEntity.getsConsignee());
                addressEntity.setsMobile(userAddressEntity.getsMobile());
                addressEntity.setsDetailedAddress(userAddressEntity.getsDetailedAddress());
                addressEntity.setsRemark(userAddressEntity.getsRemark());
                myShipAddressInterface.setEditAddress(addressEntity);
            }
        });

        viewHolder.mLDeleteAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is passed; removing the row is left to the callback and a later
                // addShipAddress.
                myShipAddressInterface.setDeleteAddress(userAddressEntity.getiAddressId());
            }
        });
        return view;
    }
}
