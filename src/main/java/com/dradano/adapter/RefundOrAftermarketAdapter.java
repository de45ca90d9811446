/*
 * Flattens a list of order groups into one ListView sequence for the refund and after-sales
 * screen. Each group starts with a shop header row, ends with a totals footer row, and shows
 * product rows in between. getCount adds up the group sizes. getItem maps a flat position back
 * into its group by walking running totals, and getItemViewType uses the same walk to choose
 * header, item or footer, so getView can inflate and fill the matching layout. Tapping a header's
 * store name opens the shop page, and tapping a product row opens the order detail with the type
 * last passed to addOrderInfo.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.OrderDetailInfoActivity;
import com.dradano.R;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.entity.ProductOrderBean;
import com.dradano.utils.OtherUtils;

import java.util.List;

//退款和售后
public class RefundOrAftermarketAdapter extends BaseAdapter {

    /**
     * Used both to build the inflater and to start the shop and order detail activities from click
     * handlers.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Groups as handed in by addOrderInfo, held by reference and not copied.
     */
    private List<OrderListDataBean> mOrderInfoList;
    /**
     * Type value from addOrderInfo, sent as the numtype extra when a product row is tapped.
     */
    private int numt;

    public RefundOrAftermarketAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the groups and the type together; nothing here notifies the list view, so the rows
     * change only after the caller calls notifyDataSetChanged.
     */
    public void addOrderInfo(int type,List<OrderListDataBean> orderInfoList) {
        mOrderInfoList = orderInfoList;
        numt = type;
    }

    @Override
    public int getCount() {
        // A null list, as before addOrderInfo, gives zero rows, so the list view never calls
        // getItem or getItemViewType, which both walk the list without a null check.
        if (mOrderInfoList != null) {
            int alCount = 0;
            // The row count is the sum of the group sizes, so groups of 3 and 4 give 7 rows,
            // header and footer positions included.
            for (OrderListDataBean adapter : mOrderInfoList) {
                alCount += adapter.size();
            }
            return alCount;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Walks the groups with a running total: with sizes 3 and 4, position 5 misses the first
        // group (5 - 0 is not below 3) and hits the second at relative index 5 - 3 = 2.
        int alTotal = 0;
        for (OrderListDataBean adapter : mOrderInfoList) {
            int size = adapter.size();
            int relativePos = position - alTotal;
            if (relativePos < size) {
                return adapter.getItem(relativePos);
            } else {
                alTotal += size;
            }
        }
        // Reached only for a position at or past the total row count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These must stay 0, 1 and 2, because the list view keeps recycled views per type index and
     * expects every index to be below getViewTypeCount.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM = 2;

    @Override
    public int getViewTypeCount() {
        // One recycle pool per row type means a convertView handed to getView always comes from
        // the layout of the row being drawn.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With groups of sizes 3 and 4 (7 rows), position 3 gives relative 0 in the second group
        // and is a header. Position 2 gives relative -1 there and is the first group's footer.
        // Position 6 is the last row and is a footer on the first pass. Positions 1, 4 and 5 fall
        // through as items.
        int alTotal = 0;
        for (OrderListDataBean adapter : mOrderInfoList) {
            int size = adapter.size();
            int relativePos = position - alTotal;
            if (relativePos == 0) {
                return TYPE_HEADER;
            } else if (relativePos == -1 || position == getCount() - 1) {
                // last entry of the previous group, or of the whole list
                return TYPE_BOTTOM;
            } else {
                alTotal += size;
            }
        }
        // Any position not matched as a group's first or last row is a product row; a one-row
        // group's only row counts as a header, because the header test runs first.
        return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch inflates its own layout only when nothing is recycled; a recycled view of
        // the same type already carries its ViewHolder as the tag.
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.my_order_header_item, null);
                    // The holder looks up every id; ids this layout lacks come back null, and this
                    // branch never touches them.
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The group's entry at a header position is cast to OrderTopAndBottom, so the
                // groups must put that type in their first and last slots.
                final OrderTopAndBottom otb = (OrderTopAndBottom) getItem(position);
                viewHolder.mTvStoreName.setText(otb.getShopName());//shopName
                // Starting empty means a refund code other than 1 to 5 clears the text left on a
                // recycled header.
                String ot = "";
                if (otb.getRefund() == 3) {//退款失败
                    ot = "退款失败";
                } else if (otb.getRefund() == 1) {//退款中
                    ot = "申请退款中";
                } else if (otb.getRefund() == 4) {//退款成功
                    ot = "退款成功";
                } else if (otb.getRefund() == 5) {//客服介入
                    ot = "客服介入";
                } else if (otb.getRefund() == 2) {//同意退款
                    ot = "同意退款";
                }

                viewHolder.mTvStatus.setText(ot);
                // A new listener is set on every bind, so the click uses this row's shop id and
                // not one left over from an earlier row of a recycled view.
                viewHolder.mTvStoreName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JoinStoreDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("ms_shop_id", otb.getShopId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
            case TYPE_ITEM: {
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.my_order_content_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                final ProductOrderBean pob = (ProductOrderBean) getItem(position);
                // The image loader is given this row's image view each time, with display options
                // from OtherUtils.setimgloadOptions.
                ImageLoader.getInstance().displayImage(pob.getProduct_image(),viewHolder.mIvProductPic, OtherUtils.setimgloadOptions());
                viewHolder.mTvProductName.setText(pob.getProduct_name());
                viewHolder.mTvOther.setText(pob.getSp_name());
                // Price and coin go through Double.valueOf and are shown with two decimals, so
                // 12.5 becomes ￥12.50 and a coin of 3 becomes 3.00.
                viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", Double.valueOf(pob.getSp_price())));
                viewHolder.mTvProductCoin.setText(String.format("%.2f", Double.valueOf(pob.getSp_coin())));
                viewHolder.mTvNumber.setText("X" + pob.getCount());

                // Opens the order detail for this row's order number; IntentType names this
                // adapter as the caller, and numtype carries the type from addOrderInfo.
                viewHolder.rl_pclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailInfoActivity.class);
                        intent.putExtra("orderNo",pob.getOrderNo());
                        intent.putExtra("IntentType","RefundOrAftermarketAdapter");
                        intent.putExtra("numtype", numt);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }

            case TYPE_BOTTOM: {
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.my_order_footer_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The footer's bottom menu and divider line are hidden again on every bind,
                // because recycled footers share one layout.
                viewHolder.rl_bootommenu.setVisibility(View.GONE);
                viewHolder.viewLine.setVisibility(View.GONE);
                OrderTopAndBottom info = (OrderTopAndBottom) getItem(position);
                // Totals are formatted to two decimals, so money 30, score 5 and freight 6 show as
                // ￥30.00+购物币5.00 and (含运费:￥6.00).
                String sCountPrice = String.format("%.2f", info.getMoney());
                String sFreeMoney = String.format("%.2f", info.getYunfei());
                String sCountCoin = String.format("%.2f", info.getScore());
                viewHolder.mTvProductCountNum.setText("共" + info.getNumber() + "件商品");
                viewHolder.mTvProductCountPrice.setText("￥" + sCountPrice +"+购物币"+ sCountCoin);
                viewHolder.mTvFreight.setText("(含运费:￥" + sFreeMoney + ")");
                break;
            }
            default:
                break;
        }
        return convertView;
    }


    /**
     * One holder type serves all three layouts; each getView branch reads only the fields its own
     * layout provides.
     */
    private class ViewHolder {
        private TextView mTvStoreName;
        private TextView mTvStatus;
        private ImageView mIvProductPic;
        private TextView mTvProductName;
        private TextView mTvOther;
        private TextView mTvProductPrice;
        private TextView mTvProductCoin;
        private TextView mTvNumber;
        private TextView mTvProductCountNum;
        private TextView mTvProductCountPrice;
        private TextView mTvFreight;
        private RelativeLayout rl_pclick;
        private RelativeLayout rl_bootommenu;
        private View viewLine;

        private ViewHolder(View view) {
            mTvStoreName = (TextView) view.findViewById(R.id.mTvStoreName);
            mTvStatus = (TextView) view.findViewById(R.id.mTvStatus);
            mIvProductPic = (ImageView) view.findViewById(R.id.mIvProductPic);
            mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
            mTvOther = (TextView) view.findViewById(R.id.mTvOther);
            mTvProductPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
            mTvProductCoin = (TextView) view.findViewById(R.id.mTvProductCoin);
            mTvNumber = (TextView) view.findViewById(R.id.mTvNumber);
            mTvProductCountNum = (TextView) view.findViewById(R.id.mTvProductCountNum);
            mTvProductCountPrice = (TextView) view.findViewById(R.id.mTvProductCountPrice);
            mTvFreight = (TextView) view.findViewById(R.id.mTvFreight);
            rl_pclick = (RelativeLayout) view.findViewById(R.id.rl_pclick);
            rl_bootommenu = (RelativeLayout) view.findViewById(R.id.rl_bootommenu);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }


}
