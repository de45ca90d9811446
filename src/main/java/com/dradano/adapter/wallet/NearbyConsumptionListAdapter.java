/*
 * Lists nearby merchants from a List of NearDataBo. Each row shows a photo loaded through
 * Universal Image Loader, the name, the gift-coin ratio, a description with fallbacks, the
 * distance, the city and a verification badge. Tapping a row starts NearbyConsumptionInfoActivity
 * with that merchant's QR code id, shop account and type as extras. setNearList only replaces the
 * list reference and does not notify the list. The stored Context is the one used to start that
 * activity.
 */
package com.dradano.adapter.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.entity.NearDataBo;
import com.dradano.utils.OtherUtils;
import com.dradano.wallet.consumption.NearbyConsumptionInfoActivity;
import com.dradano.widget.Matrix_MeChatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the inflate with a null parent in getView.
 */
@SuppressLint("InflateParams")
public class NearbyConsumptionListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context nContext;
    /**
     * Starts empty, but setNearList may set it to null; getCount then reports zero rows, so
     * getItem and getView are not called.
     */
    private List<NearDataBo> nearDataBosList = new ArrayList<NearDataBo>();

    public NearbyConsumptionListAdapter(Context context) { // 带参数的构造函数
        this.nContext = context;
        mInflater = LayoutInflater.from(context); // 加载布局
    }

    public void setNearList(List<NearDataBo> nearDataBos) {
        this.nearDataBosList = nearDataBos;
    }

    @Override
    public int getCount() {
        return nearDataBosList == null ? 0 : nearDataBosList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearDataBosList.get(position);// 返回每项的内容
    }

    @Override
    public long getItemId(int position) {
        return position;// 返回每项的id
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout params of the row's XML root are not resolved against
            // the list.
            convertView = mInflater.inflate(R.layout.adapter_nearbyconsumption, null);
            holder = new ViewHolder(); // 创建 Holder 存储
            holder.near_rel_item = (RelativeLayout) convertView.findViewById(R.id.near_rel_item);
            holder.near_photo = (Matrix_MeChatImageView) convertView.findViewById(R.id.near_photo);
            holder.tv_nearname = (TextView) convertView.findViewById(R.id.tv_nearname);
            holder.tv_showpacent = (TextView) convertView.findViewById(R.id.tv_showpacent);
            holder.tv_shuoming = (TextView) convertView.findViewById(R.id.tv_shuoming);
            holder.tv_nearjuli = (TextView) convertView.findViewById(R.id.tv_nearjuli);
            holder.tV_city = (TextView) convertView.findViewById(R.id.tV_city);
            holder.iv_verify = (ImageView) convertView.findViewById(R.id.iv_verify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag(); // 有直接获得 Holder
        }
        NearDataBo nearDataBo = new NearDataBo();
        // The row's data is the list element at this position.
        nearDataBo = nearDataBosList.get(position);
        String fileName = nearDataBo.getnTitleImg();
        // The image loads asynchronously into the recycled ImageView, using the options from
        // OtherUtils.setimgloadOptions.
        ImageLoader.getInstance().displayImage(fileName, holder.near_photo,
                OtherUtils.setimgloadOptions());
        holder.tv_nearname.setText(nearDataBo.getnName());
        // For example, a gift scale of 10 shows 送10购物币.
        holder.tv_showpacent.setText("送" + nearDataBo.getnGiftGoldScale() + "购物币");

        // getnMainProduct must not return null here, since equals is called on it.
        String mp = nearDataBo.getnMainProduct();

        // The description falls back from the main product, to the type, to 暂无介绍. For example, an
        // empty main product with type "餐饮" shows 餐饮, and if both are empty it shows 暂无介绍.
        if (mp.equals("")) {
            String type = nearDataBo.getType();
            if(type !=null && ! type.equals("")){
                holder.tv_shuoming.setText(type);
            }else {
                holder.tv_shuoming.setText("暂无介绍");
            }
        }else {
            holder.tv_shuoming.setText(mp);
        }

        holder.tv_nearjuli.setText(nearDataBo.getnDistance());
        holder.tV_city.setText(nearDataBo.getnCity());
        // The badge shows only when iAuth is exactly 2. Both branches set the visibility, so a
        // recycled row never keeps the badge from an earlier merchant.
        if (nearDataBo.getiAuth() == 2) {
            holder.iv_verify.setVisibility(View.VISIBLE);
        } else {
            holder.iv_verify.setVisibility(View.GONE);
        }
        // Each bind sets a new listener that captures this position. The extras are read from the
        // list when the row is tapped, not when it is bound, so if the list is replaced in between
        // they come from the new list at the same index.
        holder.near_rel_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(nContext, NearbyConsumptionInfoActivity.class);
                intent.putExtra("QrCodeID", nearDataBosList.get(position).getnQrCodeID());
                intent.putExtra("ShopAccount", nearDataBosList.get(position).getnShopAccount());
                intent.putExtra("type", nearDataBosList.get(position).getType());
                nContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public RelativeLayout near_rel_item;
        public Matrix_MeChatImageView near_photo;
        public TextView tv_nearname;
        public TextView tv_showpacent;
        public TextView tv_shuoming;
        public TextView tv_nearjuli;
        public TextView tV_city;
        private ImageView iv_verify;
    }

}
