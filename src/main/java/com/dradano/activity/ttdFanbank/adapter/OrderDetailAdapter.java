/*
 * Binds each order row in a list and wires its tap to open OrderInfoActivity. convert first fills
 * the fields shared by every row through setMerchantData, then, by mType (1 or 2) and mTabZero (0
 * to 3), calls one of the sell, over or buy binders. These recolor prices, set state labels and
 * install the click listener. Every binder writes detailType, userType and the tapped item into
 * the single shared mBundle, so the Bundle that is started holds whatever the latest writes left.
 * getUserType and getDetailType must be called before rows bind; otherwise only the shared fields
 * show.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.OrderInfoActivity;
import com.dradano.activity.ttdFanbank.entity.OrderDetailBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {

    /**
     * Read on each bind by convert; only 1 and 2 select an extra binder, and any other value
     * leaves rows with just the shared fields. It is also copied into mBundle as userType.
     */
    public int mType;
    /**
     * Tint picked by the sell binders from the sign of dUpPrice; it is overwritten on every such
     * bind, so it only holds the current row's value inside that call.
     */
    public int color;
    /**
     * Tab index read by convert; 0 to 3 are handled and any other value binds only the shared
     * fields.
     */
    public int mTabZero;
    /**
     * Holds the last bound row's name cut to at most four characters; it is overwritten on every
     * bind.
     */
    public String mSubName;
    /**
     * One Bundle for all rows, written on every bind and every click, so its contents belong to
     * whichever row wrote last.
     */
    public final Bundle mBundle = new Bundle();

    public OrderDetailAdapter(int layoutResId, List<OrderDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the value; rows already on screen keep their old binding until they are bound
     * again.
     */
    public void getUserType(int type) {
        mType = type;
    }

    public void getDetailType(int tabZero) {
        mTabZero = tabZero;
    }

    /**
     * The shared fields are set first, and the mode binder then overrides some of them. For
     * example, mType 2 with tab 3 goes to setPersonOver, and mType 1 with any tab from 1 to 3 goes
     * to setMerchantOver.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        setMerchantData(baseViewHolder, orderDetailBean);
        if (mType == 2) {
            switch (mTabZero) {
                case 0:
                    setPersonSell(baseViewHolder, orderDetailBean);
                    break;
                case 1:
                    setPersonOver(baseViewHolder, orderDetailBean);
                    break;
                case 2:
                    setPersonBuy(baseViewHolder, orderDetailBean);
                    break;
                case 3:
                    setPersonOver(baseViewHolder, orderDetailBean);
                    break;
                default:
                    break;
            }
        } else if (mType == 1) {
            switch (mTabZero) {
                case 0:
                    setMerchantSell(baseViewHolder, orderDetailBean);
                    break;
                case 1:
                    setMerchantOver(baseViewHolder, orderDetailBean);
                    break;
                case 2:
                    setMerchantOver(baseViewHolder, orderDetailBean);
                    break;
                case 3:
                    setMerchantOver(baseViewHolder, orderDetailBean);
                    break;
                default:
                    break;
            }
        }
    }

    private void setMerchantData(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        // A null name would throw at length() below.
        String sNameSell = orderDetailBean.getSNameSell();

        // Names longer than four characters are cut, so "ABCDEFG" shows as "ABCD" and "ABC" stays
        // whole.
        if (sNameSell.length() > 4) {

            mSubName = sNameSell.substring(0, 4);

        } else {
            mSubName = sNameSell;
        }

        // The price is cash plus card amount: dPrice 10 and dCPrice 5 show a total formatted from
        // 15, "¥" plus 10, and 5. Turnover is built the same way from dTurnOver and dCTurnOver.
        baseViewHolder.setText(R.id.tv_orderdetail_name, mSubName)
                .setText(R.id.tv_orderdetail_num, orderDetailBean.getLIdSell() + "")
                .setText(R.id.tv_orderdetail_price, CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice() + orderDetailBean.getDCPrice()))
                .setText(R.id.tv_orderdetail_cash, "¥" + CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice()))
                .setText(R.id.tv_orderdetail_gwb, CommonUtil.sPriceOrCoin(2, orderDetailBean.getDCPrice()))
                .setText(R.id.tv_orderdetail_handnum, orderDetailBean.getILots() + "")
                .setText(R.id.tv_orderdetail_earningsprice, CommonUtil.sPriceOrCoin(2, orderDetailBean.getDTurnOver() + orderDetailBean.getDCTurnOver()))
                .setText(R.id.tv_orderdetail_earningscash, "¥" + CommonUtil.sPriceOrCoin(2, orderDetailBean.getDTurnOver()))
                .setText(R.id.tv_orderdetail_earningsgwb, CommonUtil.sPriceOrCoin(2, orderDetailBean.getDCTurnOver()));

    }

    private void setMerchantSell(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        // The arrow is made visible again because a zero-change bind hides it and the view may be
        // recycled for this row.
        baseViewHolder.getView(R.id.iv_orderdetail_up).setVisibility(View.VISIBLE);
        double dUpPrice = orderDetailBean.getDUpPrice();
        TextView price = baseViewHolder.getView(R.id.tv_orderdetail_price);
        TextView cash = baseViewHolder.getView(R.id.tv_orderdetail_cash);
        TextView gwb = baseViewHolder.getView(R.id.tv_orderdetail_gwb);
        ImageView gwb_img = baseViewHolder.getView(R.id.iv_orderdetail_gwb);
        ImageView gwb_img2 = baseViewHolder.getView(R.id.iv_orderdetail_gwb2);
        ImageView up_img = baseViewHolder.getView(R.id.iv_orderdetail_up);
        TextView earningsprice = baseViewHolder.getView(R.id.tv_orderdetail_earningsprice);
        TextView earningscash = baseViewHolder.getView(R.id.tv_orderdetail_earningscash);
        TextView earningsgwb = baseViewHolder.getView(R.id.tv_orderdetail_earningsgwb);

        // A positive change gives the red up arrow and red text, a negative one the green down
        // arrow, and zero hides the arrow and uses gray. For example, dUpPrice -0.5 makes the
        // price green.
        if (dUpPrice > 0) {
            up_img.setImageResource(R.mipmap.fsjys_jiantouup_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_red);
            color = mContext.getResources().getColor(R.color.cff4848);
        } else if (dUpPrice < 0) {
            up_img.setImageResource(R.mipmap.fsjys_jiantoudown_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_green);
            color = mContext.getResources().getColor(R.color.c1BAF1B);
        } else {
            up_img.setVisibility(View.GONE);
            gwb_img.setImageResource(R.mipmap.gouwuka_gray);
            color = mContext.getResources().getColor(R.color.cA5A5A5);
        }

        // These texts are rewritten with the same values as setMerchantData so they can be tinted
        // in the same pass.
        price.setText(CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice() + orderDetailBean.getDCPrice()));
        cash.setText("¥" + CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice()));
        gwb.setText(CommonUtil.sPriceOrCoin(2, orderDetailBean.getDCPrice()));


        price.setTextColor(color);
        cash.setTextColor(color);
        gwb.setTextColor(color);
        gwb_img2.setImageResource(R.mipmap.gouwuka_red);


        // Earnings are tinted red whatever the sign of the price change.
        earningsprice.setTextColor(Color.parseColor("#FF4848"));
        earningscash.setTextColor(Color.parseColor("#FF4848"));
        earningsgwb.setTextColor(Color.parseColor("#FF4848"));

        // The selling tab opens the detail screen with detailType 0.
        mBundle.putInt("detailType", 0);
        mBundle.putInt("userType", mType);

        baseViewHolder.getView(R.id.ll_merchant_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so the item matches the row's current
                // place in the list. When no item is found there, nothing opens.
                OrderDetailBean itemBean = getItem(baseViewHolder.getAdapterPosition());
                if (itemBean == null) return;
                mBundle.putSerializable("itemBean", itemBean);
                BaseUtil.readyGo(mContext, OrderInfoActivity.class, mBundle);
            }
        });
    }

    /**
     * The view's first text, taken from the layout on its first bind, is kept in its tag. Later
     * binds can then restore the label after a state-specific text replaced it. This relies on the
     * tag being used for nothing else.
     */
    private CharSequence layoutText(TextView view) {
        if (view.getTag() == null) {
            view.setTag(view.getText());
        }
        return (CharSequence) view.getTag();
    }

    /**
     * iState 1 is cancelled, and 2 and 3 are traded; 3 also relabels earnings as 支出. Any other
     * state sets no state text and no detailType, so mBundle keeps the detailType from an earlier bind.
     */
    private void setMerchantOver(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        TextView shouyi = baseViewHolder.getView(R.id.tv_order_mar_earnings);
        TextView buyHandNum = baseViewHolder.getView(R.id.tv_orderdetail_buyhandnum);
        // Restoring both labels first keeps a recycled row from still showing 支出 or 已卖手数 from an
        // earlier row.
        shouyi.setText(layoutText(shouyi));
        buyHandNum.setText(layoutText(buyHandNum));
        int iState = orderDetailBean.getIState();
        switch (iState) {
            case 1:
                baseViewHolder.setText(R.id.tv_orderdetail_state, "已取消");
                baseViewHolder.setText(R.id.tv_orderdetail_buyhandnum, "已卖手数");
                // Cancelled orders show iLotsOver in the lots field instead of iLots.
                baseViewHolder.setText(R.id.tv_orderdetail_handnum, orderDetailBean.getiLotsOver() + "");
                mBundle.putInt("detailType", 3);
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_orderdetail_state, "成交");
                mBundle.putInt("detailType", 1);
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_orderdetail_state, "成交");
                shouyi.setText("支出");
                mBundle.putInt("detailType", 2);
                break;
        }
        mBundle.putInt("userType", mType);
        // The value is captured now because binding other rows rewrites the shared Bundle before
        // this row can be tapped. The click puts it back so the detail screen gets this row's
        // type.
        final int detailType = mBundle.getInt("detailType");

        baseViewHolder.getView(R.id.ll_merchant_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBundle.putInt("detailType", detailType);
                OrderDetailBean itemBean = getItem(baseViewHolder.getAdapterPosition());
                if (itemBean == null) return;
                mBundle.putSerializable("itemBean", itemBean);
                BaseUtil.readyGo(mContext, OrderInfoActivity.class, mBundle);
            }
        });
    }


    /**
     * On the personal buying tab every row shows 成交 with the earnings label 支出 and opens with
     * detailType 2.
     */
    private void setPersonBuy(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        TextView shouyi = baseViewHolder.getView(R.id.tv_order_mar_earnings);
        shouyi.setText("支出");
        baseViewHolder.setText(R.id.tv_orderdetail_state, "成交");
        mBundle.putInt("detailType", 2);
        mBundle.putInt("userType", mType);

        baseViewHolder.getView(R.id.ll_merchant_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailBean itemBean = getItem(baseViewHolder.getAdapterPosition());
                if (itemBean == null) return;
                mBundle.putSerializable("itemBean", itemBean);
                BaseUtil.readyGo(mContext, OrderInfoActivity.class, mBundle);
            }
        });
    }

    /**
     * Every state sets detailType: iState 1 is cancelled (3), and any other state counts as traded
     * (1).
     */
    private void setPersonOver(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        TextView buyHandNum = baseViewHolder.getView(R.id.tv_orderdetail_buyhandnum);
        buyHandNum.setText(layoutText(buyHandNum));
        int iState = orderDetailBean.getIState();

        if (iState == 1) {
            baseViewHolder.setText(R.id.tv_orderdetail_state, "已取消");
            baseViewHolder.setText(R.id.tv_orderdetail_buyhandnum, "已卖手数");
            baseViewHolder.setText(R.id.tv_orderdetail_handnum, orderDetailBean.getiLotsOver() + "");
            mBundle.putInt("detailType", 3);
        } else {
            baseViewHolder.setText(R.id.tv_orderdetail_state, "成交");
            mBundle.putInt("detailType", 1);
        }
        mBundle.putInt("userType", mType);
        final int detailType = mBundle.getInt("detailType");

        baseViewHolder.getView(R.id.ll_merchant_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This puts back the type captured at bind time, since later binds may have
                // changed the Bundle.
                mBundle.putInt("detailType", detailType);
                OrderDetailBean itemBean = getItem(baseViewHolder.getAdapterPosition());
                if (itemBean == null) return;
                mBundle.putSerializable("itemBean", itemBean);
                BaseUtil.readyGo(mContext, OrderInfoActivity.class, mBundle);
            }
        });
    }

    /**
     * Same coloring and labels as setMerchantSell. Only mType stored in userType tells the two
     * apart in the detail screen.
     */
    private void setPersonSell(BaseViewHolder baseViewHolder, OrderDetailBean orderDetailBean) {
        baseViewHolder.getView(R.id.iv_orderdetail_up).setVisibility(View.VISIBLE);
        double dUpPrice = orderDetailBean.getDUpPrice();
        TextView price = baseViewHolder.getView(R.id.tv_orderdetail_price);
        TextView cash = baseViewHolder.getView(R.id.tv_orderdetail_cash);
        TextView gwb = baseViewHolder.getView(R.id.tv_orderdetail_gwb);
        ImageView gwb_img = baseViewHolder.getView(R.id.iv_orderdetail_gwb);
        ImageView gwb_img2 = baseViewHolder.getView(R.id.iv_orderdetail_gwb2);
        ImageView up_img = baseViewHolder.getView(R.id.iv_orderdetail_up);
        TextView earningsprice = baseViewHolder.getView(R.id.tv_orderdetail_earningsprice);
        TextView earningscash = baseViewHolder.getView(R.id.tv_orderdetail_earningscash);
        TextView earningsgwb = baseViewHolder.getView(R.id.tv_orderdetail_earningsgwb);

        // The sign of dUpPrice picks arrow, card icon and tint as in setMerchantSell; for example,
        // 0 hides the arrow and uses gray.
        if (dUpPrice > 0) {
            up_img.setImageResource(R.mipmap.fsjys_jiantouup_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_red);
            color = mContext.getResources().getColor(R.color.cff4848);
        } else if (dUpPrice < 0) {
            up_img.setImageResource(R.mipmap.fsjys_jiantoudown_icon_nor);
            gwb_img.setImageResource(R.mipmap.gouwuka_green);
            color = mContext.getResources().getColor(R.color.c1BAF1B);
        } else {
            up_img.setVisibility(View.GONE);
            gwb_img.setImageResource(R.mipmap.gouwuka_gray);
            color = mContext.getResources().getColor(R.color.cA5A5A5);
        }

        price.setText(CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice() + orderDetailBean.getDCPrice()));
        cash.setText("¥" + CommonUtil.sPriceOrCoin(2, orderDetailBean.getDPrice()));
        gwb.setText(CommonUtil.sPriceOrCoin(2, orderDetailBean.getDCPrice()));

        price.setTextColor(color);
        cash.setTextColor(color);
        gwb.setTextColor(color);
        gwb_img2.setImageResource(R.mipmap.gouwuka_red);
        earningsprice.setTextColor(Color.parseColor("#FF4848"));
        earningscash.setTextColor(Color.parseColor("#FF4848"));
        earningsgwb.setTextColor(Color.parseColor("#FF4848"));

        // The personal selling tab also opens with detailType 0.
        mBundle.putInt("detailType", 0);
        mBundle.putInt("userType", mType);

        baseViewHolder.getView(R.id.ll_merchant_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrderDetailBean itemBean = getItem(baseViewHolder.getAdapterPosition());
                if (itemBean == null) return;
                mBundle.putSerializable("itemBean", itemBean);

                BaseUtil.readyGo(mContext, OrderInfoActivity.class, mBundle);
            }
        });
    }
}
