/*
 * Lists shop coin balances, giving each row an icon picked in turn from three. Tapping a row opens
 * the card detail screen, passing the shop's platform id as "sPrimaryKey" and its shop name as
 * "name".
 */
package com.dradano.payHome.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.LeduiCardDetailActivity;
import com.dradano.payHome.bean.ExclusiveBean;

import java.util.List;

public class ExclusivePurseAdapter extends BaseQuickAdapter<ExclusiveBean.ListExShopCoinBean, BaseViewHolder> {


    /**
     * Icons are cycled by list index; for example, index 4 gives 4 % 3 = 1, which selects the
     * second icon.
     */
    private int[] mImages = {R.mipmap.shop_icon, R.mipmap.shop_icon1
            , R.mipmap.shop_icon2};

    public ExclusivePurseAdapter(List<ExclusiveBean.ListExShopCoinBean> data) {
        super(R.layout.activity_exclusive_purse_item, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ExclusiveBean.ListExShopCoinBean item) {
        // The position comes from indexOf, so it follows equals: two equal beans both get the
        // index of the first one.
        int position = getItemPosition(item);
        baseViewHolder.setText(R.id.exclusive_money_tv, item.getdBalance() + "");
        baseViewHolder.setText(R.id.exclusive_name_tv, item.getsShopName() + "");
        ImageView imageView = baseViewHolder.getView(R.id.exclusive_iv);

        imageView.setImageResource(mImages[position % mImages.length]);

        baseViewHolder.getView(R.id.exclusive_purse_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeduiCardDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sPrimaryKey", item.getlPlatformId());
                bundle.putString("name", item.getsShopName());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * 获取Item的索引位置
     *
     * @param item Item
     * @return 该Item的索引位置
     */
    private int getItemPosition(ExclusiveBean.ListExShopCoinBean item) {
        // Returns -1 for a null item or a null or empty list; otherwise it returns indexOf's
        // result, which is also -1 when the item is absent.
        return item != null && mData != null && !mData .isEmpty() ? mData.indexOf(item) : -1;
    }
}
