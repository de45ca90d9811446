/*
 * Binds each shipping address model to a row that shows the consignee, the phone number and the
 * joined address, and marks the first row as the default. Each row has three tap targets. Setting
 * a default and deleting are handed to the IShipAddressOnClick callback by address id, while
 * editing packs the model's fields into a Bundle for AddEditAddressActivity. The callback must be
 * registered through setiShipAddressOnClick before any of those taps.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.AddEditAddressActivity;
import com.dradano.model.ShipAddressModel;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 收货地址
 */

public class ShipAddressAdapter extends BaseQuickAdapter<ShipAddressModel,BaseViewHolder> {
    /**
     * One instance serves every row, and the listeners read it at tap time, so replacing it also
     * affects rows already bound.
     */
    public IShipAddressOnClick iShipAddressOnClick;

    public ShipAddressAdapter(List<ShipAddressModel> data) {
        super(R.layout.ship_address_item, data);
    }

    public void setiShipAddressOnClick(IShipAddressOnClick iShipAddressOnClick) {
        this.iShipAddressOnClick = iShipAddressOnClick;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final ShipAddressModel shipAddressModel) {
        // The address parts are joined with no separators; for example, province A, city B, zone
        // C, street D and detail E show as ABCDE.
        baseViewHolder.setText(R.id.tV_Shiper,shipAddressModel.getsConsignee())
                .setText(R.id.tV_ShipNumber,shipAddressModel.getsMobile())
                .setText(R.id.tV_ShipAdr,shipAddressModel.getsProvince() + shipAddressModel.getsCity()
                        + shipAddressModel.getsZone() + shipAddressModel.getsStreet() + shipAddressModel.getsDetailedAddress());

        final CheckBox mBoxDefaultAdr = (CheckBox) baseViewHolder.getView(R.id.mBoxDefaultAdr);
        final TextView tvDefault = (TextView) baseViewHolder.getView(R.id.tV_Default);

        //列表第一项显示为默认地址
        int i = baseViewHolder.getAdapterPosition();
        if (i == 0){
            mBoxDefaultAdr.setChecked(true);
            tvDefault.setAlpha(1f);
            tvDefault.setText("默认地址");
            tvDefault.setTextColor(mContext.getResources().getColor(R.color.global_color));
        }else {
            mBoxDefaultAdr.setChecked(false);
            tvDefault.setText("设置默认");
            tvDefault.setAlpha(0.6f);
            tvDefault.setTextColor(mContext.getResources().getColor(R.color.c2b2b2d));
        }


        //设置为默认地址
        baseViewHolder.getView(R.id.lL_DefaultAdr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first. The local update below keeps the box's current checked
                // state and only refreshes the label to match it, so a row that was not the
                // default still shows as not default until it is bound again.
                iShipAddressOnClick.setDefaultAddress(shipAddressModel.getiAddressId());

                if (mBoxDefaultAdr.isChecked()){
                    mBoxDefaultAdr.setChecked(true);
                    tvDefault.setText("默认地址");
                    tvDefault.setTextColor(mContext.getResources().getColor(R.color.global_color));
                }else {
                    mBoxDefaultAdr.setChecked(false);
                    tvDefault.setText("设置默认");
                    tvDefault.setAlpha(0.6f);
                    tvDefault.setTextColor(mContext.getResources().getColor(R.color.c2b2b2d));
                }
            }
        });

        //编辑地址
        baseViewHolder.getView(R.id.lL_EditAdr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putLong("AddressId",shipAddressModel.getiAddressId());
                bundle.putString("Consignee",shipAddressModel.getsConsignee());
                bundle.putString("Mobile",shipAddressModel.getsMobile());
                bundle.putString("Remark",shipAddressModel.getsRemark());
                // ShipAdr leaves out the detailed address, which is sent separately under
                // DetailedAddress. Each region part is also sent alone, with the zone stored under
                // mDistrict.
                bundle.putString("ShipAdr",shipAddressModel.getsProvince() + shipAddressModel.getsCity()
                + shipAddressModel.getsZone() + shipAddressModel.getsStreet());
                bundle.putString("DetailedAddress",shipAddressModel.getsDetailedAddress());
                bundle.putString("mProvince",shipAddressModel.getsProvince());
                bundle.putString("mCity",shipAddressModel.getsCity());
                bundle.putString("mDistrict",shipAddressModel.getsZone());
                bundle.putString("mStreet",shipAddressModel.getsStreet());

                BaseUtil.readyGo(mContext, AddEditAddressActivity.class, bundle);
            }
        });

        //删除地址
        baseViewHolder.getView(R.id.lL_DeleteAdr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShipAddressOnClick.setDeleteAddress(shipAddressModel.getiAddressId());
            }
        });
    }

    /**
     * 默认地址和删除地址
     */
    public interface IShipAddressOnClick{
        //默认地址
        void setDefaultAddress(long addressId);

        //删除地址
        void setDeleteAddress(long addressId);
    }
}
