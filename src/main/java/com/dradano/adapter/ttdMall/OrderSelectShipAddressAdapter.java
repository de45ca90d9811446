/*
 * Binds each saved shipping address to a selectable row showing consignee, phone and full address.
 * The tapped address goes to the IOrderSelectShipClick listener, which must be set before any tap.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.ShipAddressModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class OrderSelectShipAddressAdapter extends BaseQuickAdapter<ShipAddressModel, BaseViewHolder> {

    public IOrderSelectShipClick iOrderSelectShipClick;

    public void setiOrderSelectShipClick(IOrderSelectShipClick iOrderSelectShipClick) {
        this.iOrderSelectShipClick = iOrderSelectShipClick;
    }

    public OrderSelectShipAddressAdapter(List<ShipAddressModel> data) {
        super(R.layout.order_select_ship_address_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ShipAddressModel shipAddressModel) {

        baseViewHolder.setText(R.id.tV_Shiper, shipAddressModel.getsConsignee())//收货人姓名
                .setText(R.id.tV_ShipNumber, shipAddressModel.getsMobile())//收货人电话
                .setText(R.id.tV_ShipAdr, shipAddressModel.getsProvince() + shipAddressModel.getsCity() + shipAddressModel.getsZone() + shipAddressModel.getsStreet() + shipAddressModel.getsDetailedAddress());//收货地址

        //整条地址的点击事件
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network only a toast is shown and the listener is not called, so a
                // choice made offline is dropped.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    iOrderSelectShipClick.onAddrClick(shipAddressModel);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

    }

    /**
     * The whole model is passed rather than an id, so the receiver gets every field shown in the
     * row.
     */
    public interface IOrderSelectShipClick {
        void onAddrClick(ShipAddressModel shipAddressModel);
    }

}
