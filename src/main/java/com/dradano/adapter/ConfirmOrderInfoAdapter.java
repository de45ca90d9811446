/*
 * Builds the confirm-order list by flattening a list of ConfirmOrderListBean groups into one run
 * of rows, where each group supplies a header with the store name, product item rows and a footer
 * with freight and totals. getCount adds up each group's size(), and getItem and getItemViewType
 * turn a flat position back into a group and a local offset. getView picks one of three layouts by
 * row type, binds it through a shared ViewHolder and wires clicks. Header and item clicks start
 * detail activities; footer clicks go back to the host through IConfirmOrder.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.ConfirmOrderListBean;
import com.dradano.entity.OrderTopBottom;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * ConfirmOrderInfoAdapter
 * 确认订单列表的Adapter
 */

public class ConfirmOrderInfoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The three row kinds are 0, 1 and 2, which fits getViewTypeCount's 3; ListView needs view
     * types in that range to recycle rows by kind.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM = 2;
    /**
     * Each bean yields a run of flat rows whose length is its size(), and the beans are laid out
     * back to back in list order.
     */
    private List<ConfirmOrderListBean> mConfirmOrderList;
    /**
     * Footer clicks call this host callback, so it must be set through setiConfirmOrder before any
     * footer button is tapped.
     */
    private IConfirmOrder iConfirmOrder;
    /**
     * isSpot and shopIdStr hold the values of the item row bound most recently. The footer
     * checks the item row just before it instead, so the binding order does not matter.
     */
    private int isSpot = 0;
    private String shopIdStr = "";
    private double newDShipment = 0d;


    public ConfirmOrderInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and does not refresh the view, so the caller must call
     * notifyDataSetChanged afterwards. Until a list is set, getCount reports 0, so the list never
     * reaches getItem or getItemViewType, which iterate the list directly.
     */
    public void addConfirmOrder(List<ConfirmOrderListBean> mConfirmOrderList) {
        this.mConfirmOrderList = mConfirmOrderList;
    }

    public void setiConfirmOrder(IConfirmOrder iConfirmOrder) {
        this.iConfirmOrder = iConfirmOrder;
    }

    @Override
    public int getCount() {
        // The flat row count is the sum of the groups' sizes; groups of size 4 and 3 give 7 rows.
        int count = 0;
        if (mConfirmOrderList != null) {
            for (ConfirmOrderListBean type : mConfirmOrderList) {
                count += type.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // sum holds the first flat row of the current group. The first group whose size is greater
        // than position - sum owns the row and is asked for the item at that local offset. With
        // sizes 4 and 3, position 5 gives offset 5 in the first group, which is not below 4, then
        // offset 1 in the second group. A position past the end returns null.
        Object obj = null;
        int sum = 0;
        for (ConfirmOrderListBean type : mConfirmOrderList) {
            int count = type.size();
            int offset = position - sum;
            if (offset < count) {
                obj = type.getItem(offset);
                break;
            }
            sum += count;
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // A group's first row is a header. The row just before a later group starts (offset -1) is
        // a footer, and so is the last flat row overall; every other row is an item. With sizes 4
        // and 3, positions 0 and 4 are headers, 3 and 6 are footers, and 1, 2 and 5 are items. The
        // header test runs first in each pass, so position 0 stays a header even in a one-row
        // list.
        int type = TYPE_BOTTOM;
        int sum = 0;
        for (ConfirmOrderListBean t : mConfirmOrderList) {
            int count = t.size();
            int offset = position - sum;
            if (offset == 0) {
                return TYPE_HEADER;
            }
            if (offset == -1 || position == (getCount() - 1)) {
                return type;
            }
            sum += count;
        }
        return TYPE_ITEM;
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each row instead of assuming every
        // row is enabled.
        return false;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each branch inflates its own layout only when there is no recycled view. Recycling is
        // keyed by getItemViewType, so a convertView reaching a branch came from that same branch,
        // and its tag is a ViewHolder built over the matching layout.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_head, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // The header's item is an OrderTopBottom. If it is null, the recycled view keeps
                // its old text and listener.
                final OrderTopBottom orderTop = (OrderTopBottom) getItem(position);
                if (null != orderTop) {
                    viewHolder.mTvShopName.setText(orderTop.getStoreName());
                    viewHolder.mTvShopName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 商户详情
                            Intent intent = new Intent(mContext, JoinStoreDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The store id string is parsed with Long.valueOf, so it must be
                            // numeric or the click throws NumberFormatException; the detail screen
                            // receives it under the key ms_shop_id.
                            bundle.putLong("ms_shop_id", Long.valueOf(orderTop.getStoreID()));
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;

            case TYPE_ITEM:
                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                final ChildrenParcelable childrenParcelable = (ChildrenParcelable) getItem(position);
                if (null != childrenParcelable) {
                    String imageUrl = childrenParcelable.getsProductImageUrl();

                    // This records the spot flag and shop of this item. A flag other than 1 is
                    // stored as 0.
                    int newIsSpot = childrenParcelable.getIsSpot();
                    String shopId = childrenParcelable.getsShopId();
                    CommonUtil.showLog("====newIsSpot>", newIsSpot + " = " + shopId);

                    if (newIsSpot == 1) {
                        isSpot = newIsSpot;
                        shopIdStr = shopId;
                    } else {
                        isSpot = 0;
                        shopIdStr = shopId;
                    }

                    // An empty URL cancels any load still pending on this recycled ImageView, so
                    // an older image cannot land on it, and then shows the placeholder. A
                    // non-empty URL loads at 90dp square and shows the placeholder until the image
                    // arrives.
                    if (!"".equals(imageUrl)) {
                        Picasso.with(mContext)
                                .load(imageUrl)
                                .placeholder(R.mipmap.tpjzsb_img_nor)
                                .resizeDimen(R.dimen.dp_90, R.dimen.dp_90)
                                .into(viewHolder.mIvOrderPic);
                    } else {
                        Picasso.with(mContext).cancelRequest(viewHolder.mIvOrderPic);
                        viewHolder.mIvOrderPic.setImageResource(R.mipmap.tpjzsb_img_nor);
                    }

                    viewHolder.mTvProductName.setText(childrenParcelable.getsMsProductName());
                    viewHolder.mTvOther.setText(childrenParcelable.getsPName());

                    // The price uses two decimals, so 12.5 shows as ￥12.50.
                    viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", childrenParcelable
                            .getdPrice()));

                    Double d_Coins = childrenParcelable.getdCoin();
                    // Coins show only when positive and are rounded down, so 3.7 shows 3. Zero or
                    // a negative amount hides both the coin icon and the count, which also resets
                    // the visibility a recycled row had.
                    if (d_Coins > 0) {
                        viewHolder.mIvCoin.setVisibility(View.VISIBLE);
                        viewHolder.mTvProductCoin.setVisibility(View.VISIBLE);
                        int ii_Coin = (int) Math.floor(d_Coins);
                        viewHolder.mTvProductCoin.setText(String.valueOf(ii_Coin));

                    } else {
                        viewHolder.mIvCoin.setVisibility(View.GONE);
                        viewHolder.mTvProductCoin.setVisibility(View.GONE);
                    }

                    viewHolder.mTvNumber.setText("×" + String.valueOf(childrenParcelable.getCount()));

                    // The listener is replaced on each bind, so it always captures this row's
                    // product. The product id goes as a string under ProductId. An is_seckill of 1
                    // opens the seckill detail screen with isseckill set to 1, and 0 opens the
                    // normal product detail screen.
                    viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int isseckill = childrenParcelable.getIs_seckill();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("ProductId",String.valueOf(childrenParcelable.getlMsProductId()));
                            if (isseckill==1){
                                bundle.putInt("isseckill",1);
                                intent.setClass(mContext,
                                        SecKillProductDetailActivity.class);
                            }else if (isseckill==0){
                                intent.setClass(mContext,
                                        ProductDetailInfoActivity.class);
                            }
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });


                }
                break;
            case TYPE_BOTTOM:
                if (null == convertView) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_foot, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }


                final OrderTopBottom orderBottom = (OrderTopBottom) getItem(position);
                if (null != orderBottom) {
                    final double dShipment = orderBottom.getdShipment();
                    // Freight uses two decimals, so 8 shows as 快递：8.00.
                    viewHolder.mTvFreight.setText("快递：" + String.format("%.2f", dShipment));
                    // The shipping-way click is attached only when the row just before this footer
                    // is a spot item from this footer's store. The holder is copied to a final
                    // local so the listener can pass its freight TextView to the dialog.
                    Object prevRow = position > 0 ? getItem(position - 1) : null;
                    if (prevRow instanceof ChildrenParcelable
                            && ((ChildrenParcelable) prevRow).getIsSpot() == 1
                            && ((ChildrenParcelable) prevRow).getsShopId().equals(orderBottom.getStoreID())) {
                        final ViewHolder holder = viewHolder;
                        viewHolder.mRShipWay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iConfirmOrder.buyerSpotDialog(holder.mTvFreight, dShipment);
                            }
                        });
                    } else {
                        // Footers are recycled, so without this a footer could keep the dialog
                        // listener that was bound for another store.
                        viewHolder.mRShipWay.setOnClickListener(null);
                    }
                    viewHolder.mTvCountNum.setText("共" + String.valueOf(orderBottom.getiCount()) + "件商品");
                    // The total joins price and coins, with coins rounded down; 25.5 and 4.9 give
                    // ￥25.50+购物币4.
                    viewHolder.mTvCount.setText("￥" + String.format("%.2f", orderBottom.getdCountPrice()) + "+购物币" +
                            (int) Math.floor(orderBottom.getdCountCoin()));
                }

                // The call button is rebound on every footer bind and passes this footer's store
                // id to the host's callPhone.
                viewHolder.mrCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iConfirmOrder.callPhone(orderBottom.getStoreID());
                    }
                });
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * One holder type serves all three layouts. findViewById returns null for ids that are not in
     * the inflated layout, so each branch uses only the fields its own layout contains.
     */
    private class ViewHolder {
        private TextView mTvShopName, mTvProductName, mTvOther, mTvNumber, mTvCountNum,
                mTvProductPrice, mTvFreight, mTvCount, mTvProductCoin;
        private ImageView mIvOrderPic, mIvCoin;
        private EditText mEtBuyerMsg;
        private LinearLayout mrCallPhone;
        private RelativeLayout mRShipWay, mRootView;

        private ViewHolder(View convertView) {
            mTvShopName = (TextView) convertView.findViewById(R.id.mTvShopName);
            mRootView= (RelativeLayout) convertView.findViewById(R.id.mRootView);
            mTvShopName = (TextView) convertView.findViewById(R.id.mTvShopName);
            mIvOrderPic = (ImageView) convertView.findViewById(R.id.mIvOrderPic);
            mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            mTvOther = (TextView) convertView.findViewById(R.id.mTvOther);
            mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            mIvCoin = (ImageView) convertView.findViewById(R.id.mIvCoin);
            mTvProductCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
            mTvNumber = (TextView) convertView.findViewById(R.id.mTvNumber);

            mTvFreight = (TextView) convertView.findViewById(R.id.mTvFreight);
            mEtBuyerMsg = (EditText) convertView.findViewById(R.id.mEtBuyerMsg);
            mTvCountNum = (TextView) convertView.findViewById(R.id.mTvCountNum);
            mTvCount = (TextView) convertView.findViewById(R.id.mTvCount);

            mrCallPhone = (LinearLayout) convertView.findViewById(R.id.mrCallPhone);
            mRShipWay = (RelativeLayout) convertView.findViewById(R.id.mRShipWay);
        }

    }

    /**
     * The host screen implements this. buyerSpotDialog receives the tapped footer's freight
     * TextView and the shipment value it showed, and callPhone receives the footer's store id as a
     * string.
     */
    public interface IConfirmOrder {
        void buyerSpotDialog(TextView mTvFreight, double dShipment);

        void callPhone(String storeId);
    }

}
