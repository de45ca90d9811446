/*
 * Renders rows of a fans trading list, colours them by price movement and turns taps into
 * navigation or buy requests. convert picks red, green or grey from the sign of the price change,
 * shows the combined cash plus shopping-coin price beside each part, and shortens the name to four
 * characters. Tapping a row opens FansInfoActivity with the type, full name and id. Tapping buy
 * copies the clicked item into one shared PurchaseBean and passes it to the registered
 * OnBuyClickListener. Both handlers read mType when tapped, so setType takes effect on rows
 * already bound.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.FansInfoActivity;
import com.dradano.activity.ttdFanbank.entity.DealItemBean;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealItemBean, BaseViewHolder>{
    private Context mContext;
    /**
     * Fan type from setType, sent unchanged to the detail screen and as mType + 2 to the buy
     * listener.
     */
    private int mType;
    /**
     * Scratch value for the row being bound, overwritten on every convert call.
     */
    private String mSubName;
    /**
     * Text colour chosen for the row currently being bound.
     */
    private int color;

    //初始化
    public DealAdapter(List<DealItemBean> data, Context context) {
        // The context is kept to resolve colours and to start the detail activity.
        super(R.layout.fans_deal_item,data);
        this.mContext = context;

        //实例化
        purchaseBean = new PurchaseBean();
    }
    public void setType(int type) {
        this.mType=type;
    }
    /**
     * The backing list is replaced directly and no notify call is made here, so the caller has to
     * refresh the adapter for rows to change.
     */
    public void setData(List<DealItemBean> list) {
        mData=list;
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final DealItemBean dealItemBean) {
        final TextView up_price=baseViewHolder.getView(R.id.tv_deal_item_changePrice);
        //成交价格
        final TextView price=baseViewHolder.getView(R.id.tv_deal_item_price);
        final TextView cash=baseViewHolder.getView(R.id.tv_deal_item_cash);
        final TextView gwb=baseViewHolder.getView(R.id.tv_deal_item_gwb);
        final TextView jia=baseViewHolder.getView(R.id.tv_deal_item_jia);

        final ImageView up_img=baseViewHolder.getView(R.id.iv_deal_item_up);
        final ImageView gwb_img=baseViewHolder.getView(R.id.iv_deal_item_gwbimg);

        //根据价格状态 变色
        double rdDealPrice =dealItemBean.getDUpPrice();
        // A change such as 0.5 gets the up arrow, the jia view and red; -0.5 hides jia and uses
        // the down arrow and green; exactly 0 hides both and greys the row.
        if (rdDealPrice > 0){//涨
            jia.setVisibility(View.VISIBLE);
            up_img.setVisibility(View.VISIBLE);
            up_img.setImageResource(R.mipmap.fsjys_jiantouup_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_red);
            color=mContext.getResources().getColor(R.color.cff4848);
        }else if(rdDealPrice<0){//跌
            jia.setVisibility(View.GONE);
            up_img.setVisibility(View.VISIBLE);
            up_img.setImageResource(R.mipmap.fsjys_jiantoudown_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_green);
            color=mContext.getResources().getColor(R.color.c1BAF1B);
        }else {
            up_img.setVisibility(View.GONE);
            jia.setVisibility(View.GONE);
            gwb_img.setImageResource(R.mipmap.gouwuka_gray);
            color=mContext.getResources().getColor(R.color.cA5A5A5);
        }
        //加入钱  +  购物币
        price.setText(CommonUtil.sPriceOrCoin(2,dealItemBean.getDPrice()+dealItemBean.getDCPrice()));
        //涨跌
        up_price.setText(CommonUtil.sPriceOrCoin(2,rdDealPrice));
        //现金
        cash.setText("¥"+CommonUtil.sPriceOrCoin(2,dealItemBean.getDPrice()));
        //购物币
        gwb.setText(CommonUtil.sPriceOrCoin(2,dealItemBean.getDCPrice()));

        // All four price texts share the colour chosen above.
        price.setTextColor(color);
        up_price.setTextColor(color);
        cash.setTextColor(color);
        gwb.setTextColor(color);
        //设置名称的长度
        String sName=dealItemBean.getSName();
        // Names over four characters keep only their first four, so a six-character name loses its
        // last two; shorter names show whole.
        if(sName.length()>4){
            mSubName = sName.substring(0,4);
        }else {
            mSubName=sName;
        }

        //设置名称、编号和手数
        baseViewHolder.setText(R.id.tv_deal_item_name,mSubName)
                .setText(R.id.tv_deal_item_num,dealItemBean.getId())
                .setText(R.id.tv_deal_item_handnum,""+dealItemBean.getILots());
        //跳到相应详情页
        baseViewHolder.getView(R.id.rl_deal_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle is built at tap time, so it carries the current mType and the full
                // name, not the shortened mSubName.
                Bundle bundle = new Bundle();
                //粉丝类型
                bundle.putInt("iType", mType);
                //名称
                bundle.putString("sName", dealItemBean.getSName());
                //id
                bundle.putString("sId", dealItemBean.getId());
                BaseUtil.readyGo(mContext, FansInfoActivity.class, bundle);
            }
        });

        //购买按钮  点击购买响应
        baseViewHolder.getView(R.id.bt_deal_item_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获的点击的listitem  Data 内容
                DealItemBean item = getItem(baseViewHolder.getAdapterPosition());
                // The position is read at tap time, not bind time; if getItem returns null, as for
                // a position of -1, the tap does nothing.
                if (item == null) {
                    return;
                }
                //传递过去的参数

                purchaseBean.setId(""+item.getId());
                // The total price is cash plus coin, for example 10 + 2 gives 12.
                purchaseBean.setdPrice(item.getDPrice()+item.getDCPrice());
                purchaseBean.setdCashPrice(item.getDPrice());
                purchaseBean.setdCPrice(item.getDCPrice());
                purchaseBean.setSellOrBuyNum(item.getILots());
                purchaseBean.setIsbutBuy(true);
                if (mOnBuyClickListener != null) {
                    // A type of 1 arrives as 3; with no listener set, nothing is sent.
                    mOnBuyClickListener.onBuckClick(purchaseBean, mType + 2);
                }
            }
        });
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        mOnBuyClickListener = onBuyClickListener;
    }

    private OnBuyClickListener mOnBuyClickListener;

    public interface OnBuyClickListener {
        void onBuckClick(PurchaseBean purchaseBean,int type);
    }

    //购买传递的类
    private PurchaseBean purchaseBean;
}
