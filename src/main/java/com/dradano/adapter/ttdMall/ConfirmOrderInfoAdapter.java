/*
 * Feeds a ListView on an order-confirmation screen from a list of ConfirmOrderListBean groups,
 * which the row-type logic shows as a shop header row, product rows and a footer row per group.
 * getCount, getItem and getItemViewType walk the groups with a running offset to map a flat
 * position to a group and a row kind, and getView inflates and binds the matching layout through
 * one shared ViewHolder class. addConfirmOrder has to run before the list is shown, because it
 * stores the groups and precomputes the product totals and the per-shop freight map that footer
 * binding passes out. Binding also changes adapter-wide state: product rows record spot shops in
 * isSpotMap, footers save buyer messages per shop ID into map, and footers report freight and
 * totals through IConfirmOrder, which must be set before any footer is bound.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.ConfirmOrderListBean;
import com.dradano.entity.OrderTopBottom;
import com.dradano.model.FullGiftModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 确认订单列表Adapter
 */
@SuppressLint("SetTextI18n")
public class ConfirmOrderInfoAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType; there are three, matching getViewTypeCount, so the
     * values must stay within 0..2.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Created once from the constructor's context and reused to inflate all three row layouts.
     */
    public LayoutInflater mInflater;
    public Context mContext;//上下文
    public List<ConfirmOrderListBean> mConfirmOrderList;//确认订单列表

    /**
     * Holds the isSpot value of the most recently bound product row, forced to 0 unless that value
     * is exactly 1.
     */
    public int isSpot = 0;//是否是地推商品是=1；不是=0
    /**
     * Stage flag passed to the callbacks: 0 before any footer binds, set to 2 on every footer bind
     * and to 3 when a footer's shipping row is tapped.
     */
    public int isFirst = 0;//是否首次进入选择弹窗
    public String shopIdStr = "";
    /**
     * Shop ID to 1 for every shop with at least one bound product row whose isSpot is 1; a
     * footer's shipping selector is enabled only when its store ID is a key here.
     */
    public HashMap<String,Integer> isSpotMap = new HashMap<>();
    /**
     * Buyer message per shop ID, written on every text change of a footer's message box and read
     * by callers through getMap.
     */
    public HashMap<String, String> map = new HashMap<String, String>(); //保存留言

    public List<String> sBuyerMsg = new ArrayList<>();
    /**
     * Adapter position of the footer whose message box was last touched; -1 means none, and
     * getView restores focus to that row after views are recycled.
     */
    public Integer index = -1;//记录当前编辑EditText的位置

    /**
     * Filled by getPriceSumDefault with each shop's footer shipment, or replaced whole by
     * setPriceMap; getSpotPriceSum adds up its values.
     */
    public HashMap<String,Double> spotPriceMap = new HashMap<>();//地推店铺集合（店铺ID，运费）
    /**
     * Totals cached by getPriceSumDefault so getPriceSum and getCashPriceSum do no work on each
     * call.
     */
    public double mPriceSum;
    public double mCashPriceSum;

    public ConfirmOrderInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public HashMap<String,String> getMap(){
        return map;
    }

    /**
     * 添加确认订单信息
     */
    public void addConfirmOrder(List<ConfirmOrderListBean> lists) {
        // The list is kept by reference, and the totals and freight map are recomputed at once
        // from it; a null list would fail inside getPriceSumDefault.
        mConfirmOrderList = lists;
        getPriceSumDefault();
    }

    /**
     * 待付款和商品信息的接口回调
     */
    public IConfirmOrder iConfirmOrder;
    /**
     * Must be called before footer rows are bound, since footer binding calls isFirst on this
     * field without a null check.
     */
    public void setiConfirmOrder(IConfirmOrder iConfirmOrder) {
        this.iConfirmOrder = iConfirmOrder;
    }

    /**
     * 总item数
     *
     * @return
     */
    @Override
    public int getCount() {
        // Sums every group's size, so the flat list is all groups laid end to end; a null list
        // yields 0 rows and nothing else is queried.
        int count = 0;
        if(mConfirmOrderList != null){
            for (ConfirmOrderListBean confirmOrderListBean : mConfirmOrderList) {
                count += confirmOrderListBean.size();
            }
        }
        return count;
    }

    /**
     * Walks the groups keeping the flat start offset of the current one in last; for sizes 4 and
     * 3, position 5 skips the first group (5 - 0 is not below 4), then 5 - 4 = 1 is below 3, so
     * the second group's row 1 is returned; a position past the end returns null.
     */
    @Override
    public Object getItem(int position) {
        int size;
        int last = 0;
        for (ConfirmOrderListBean confirmOrderListBean : mConfirmOrderList) {
            size = confirmOrderListBean.size();
            if (position - last < size) {
                return confirmOrderListBean.getItem(position - last);
            }
            last += size;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The flat position doubles as the row ID, so IDs shift whenever groups are added or
        // removed.
        return position;
    }

    /**
     * 设置item种类数
     * （设置样式）
     *
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // Three layouts can be recycled separately, so a convertView passed to getView always
        // comes from a row of the same type.
        return 3;
    }

    /**
     * 设置显示item布局样式
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // For each group, a position equal to the group's start is a header and a position one
        // before it is the previous group's last row, so a footer; the list's last position is
        // also a footer. For sizes 4 and 3 (7 rows), 0 and 4 are headers, 3 and 6 are footers, and
        // positions such as 1 fall through every group and return TYPE_ITEM.
        int last = 0;
        for (ConfirmOrderListBean confirmOrderListBean : mConfirmOrderList) {
            int size = confirmOrderListBean.size();
            if (position - last == 0) {
                return TYPE_HEADER;
            }
            if (position - last == -1) {
                return TYPE_BOTTOM;
            }
            //最后一个item
            if (position == getCount() - 1) {
                return TYPE_BOTTOM;
            }
            last += size;
        }
        return TYPE_ITEM;
    }

    /**
     * item是否全部启用
     *
     * @return
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled per position; BaseAdapter's isEnabled
        // returns true, so every row still takes clicks.
        return false;
    }

    /**
     * Exposes the sBuyerMsg list itself, not a copy.
     */
    public List<String> getText() {
        return sBuyerMsg;
    }

    /**
     * 处理item点击显示
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each case inflates its own layout only when no recycled view is given, otherwise it
        // reuses the ViewHolder stored as the view's tag; a null item skips binding and the reused
        // view keeps its old content.
        ViewHolder viewHolder;
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_head, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Header rows hold an OrderTopBottom; its store ID is parsed with Long.parseLong
                // on tap, so a non-numeric ID throws there.
                final OrderTopBottom orderTop = (OrderTopBottom) getItem(position);
                if (orderTop != null) {
                    viewHolder.mTvShopName.setText(orderTop.getStoreName());
                    //跳转店铺详情页面
                    viewHolder.mTvShopName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtil.isNetworkAvailable(mContext)) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("ms_shop_id", Long.parseLong(orderTop.getStoreID()));
                                BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                            } else
                                CommonUtil.showToast(mContext, "当前网络不可用");
                        }
                    });
                }

                break;

            case TYPE_ITEM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                final ChildrenParcelable childrenParcelable = (ChildrenParcelable) getItem(position);
                if(childrenParcelable!= null){
                    // The URL is used without a null check, so every product needs an image URL.
                    String productImageUrl = childrenParcelable.getsProductImageUrl();
                    // isSpot and shopIdStr are adapter-wide fields, overwritten by every item row
                    // bound. The footer's isFirst callback later passes whichever isSpot was bound
                    // last.
                    isSpot = childrenParcelable.getIsSpot();
                    shopIdStr = childrenParcelable.getsShopId();

                    // Only isSpot exactly 1 records the shop; any other value is stored as 0 in
                    // the field and leaves the map untouched.
                    if(isSpot==1){
                        isSpotMap.put(shopIdStr,isSpot);
                    }else {
                        isSpot = 0;
                    }
                    // If the URL already carries the image-processing query, the resize step is
                    // appended to it; otherwise the query is started with "?", so the image is
                    // always asked for at 150x150.
                    if(productImageUrl.contains("?x-oss-process=image")){
                        BaseUtil.PicassoLoad(mContext, productImageUrl + "/resize,m_fixed,h_150,w_150,limit_0", viewHolder.mIvOrderPic);
                    } else {
                        BaseUtil.PicassoLoad(mContext, productImageUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", viewHolder.mIvOrderPic);
                    }
                    viewHolder.mTvProductName.setText(childrenParcelable.getsMsProductName());
                    viewHolder.mTvOther.setText(CommonUtil.showSpecName(childrenParcelable.getsPName()));
                    // Three display modes: a positive dWelfare shows dPrice with a welfare label
                    // in blue, payType 2 shows the retail price with no coin, and all others show
                    // dPrice with a coin in red; each branch sets every view it touches so
                    // recycled rows don't keep the previous mode.
                    final double dWelfare = childrenParcelable.getdWelfare();//特惠价（显示）
                    String productPrice;
                    if(dWelfare > 0){
                        productPrice = "¥"+CommonUtil.sPriceOrCoin(2,childrenParcelable.getdPrice());//如果是特惠价商品将原来的零售价显示为现金售价
                        viewHolder.tV_Welfare.setText("贡献值"+CommonUtil.sPriceOrCoin(2,dWelfare));
                        viewHolder.iV_CoinIcon.setImageResource(R.mipmap.gouwuka_blue);
                        viewHolder.iV_CoinIcon.setVisibility(View.VISIBLE);
                        viewHolder.mTvProductCoin.setVisibility(View.VISIBLE);
                        viewHolder.mTvProductPrice.setTextColor(mContext.getResources().getColor(R.color.mall_blue));
                        viewHolder.mTvProductCoin.setTextColor(mContext.getResources().getColor(R.color.mall_blue));
                    }else if(childrenParcelable.getPayType() == 2){
                        productPrice = "¥"+CommonUtil.sPriceOrCoin(2,childrenParcelable.getdRetails());
                        viewHolder.tV_Welfare.setText("");
                        viewHolder.iV_CoinIcon.setVisibility(View.GONE);
                        viewHolder.mTvProductPrice.setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
                        viewHolder.mTvProductCoin.setVisibility(View.GONE);
                    }else {
                        productPrice = "¥"+CommonUtil.sPriceOrCoin(2,childrenParcelable.getdPrice());
                        viewHolder.tV_Welfare.setText("");
                        viewHolder.iV_CoinIcon.setVisibility(View.VISIBLE);
                        viewHolder.iV_CoinIcon.setImageResource(R.mipmap.gouwuka_red);
                        viewHolder.mTvProductPrice.setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
                        viewHolder.mTvProductCoin.setVisibility(View.VISIBLE);
                        viewHolder.mTvProductCoin.setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
                    }
                    viewHolder.mTvProductPrice.setText(productPrice);
                    // The coin text is set in every mode, even when its view is hidden for payType
                    // 2.
                    viewHolder.mTvProductCoin.setText(CommonUtil.sPriceOrCoin(2,childrenParcelable.getdCoin()));
                    viewHolder.mTvNumber.setText("×" + childrenParcelable.getCount());
                    //跳转商品详情页面
                    viewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtil.isNetworkAvailable(mContext)) {
                                Bundle bundle = new Bundle();
                                // isseckill 1 opens the seckill detail screen; 0 opens the
                                // merchant-zone detail when dWelfare is positive and the plain
                                // product detail otherwise; any other value opens nothing.
                                bundle.putString("ProductId", String.valueOf(childrenParcelable.getlMsProductId()));
                                int isseckill = childrenParcelable.getIs_seckill();
                                if(isseckill == 1){
                                    bundle.putInt("isseckill", 1);
                                    BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                                } else if(isseckill == 0){
                                    if(dWelfare>0){
                                        BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                                    }else {
                                        BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                                    }
                                }
                            } else
                                CommonUtil.showToast(mContext, "当前网络不可用");
                        }
                    });
                }

                break;

            case TYPE_BOTTOM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.confirm_order_info_foot, null);
                    viewHolder = new ViewHolder(convertView);
                    // The row position is kept on the EditText, not captured, because the touch
                    // listener reads it back from the view and a recycled view needs the new
                    // position.
                    viewHolder.mEtBuyerMsg.setTag(position);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                    viewHolder.mEtBuyerMsg.setTag(position);
                }
                final OrderTopBottom orderBottom = (OrderTopBottom) getItem(position);
                //显示满额送数量和商品内容
                if(orderBottom != null) {
                    List<FullGiftModel> fulls = orderBottom.getFullGiftModelList();
                    if (fulls != null && fulls.size() > 0) {
                        viewHolder.lL_FullSend.setVisibility(View.VISIBLE);
                        viewHolder.VFull.setVisibility(View.VISIBLE);
                        viewHolder.rcV_ProductName.setLayoutManager(new LinearLayoutManager(mContext));
                        // A fresh FullGiftAdapter is built on each bind and given the gift list
                        // afterwards through setNewData.
                        FullGiftAdapter fullGiftAdapter = new FullGiftAdapter(null);
                        viewHolder.rcV_ProductName.setAdapter(fullGiftAdapter);
                        fullGiftAdapter.setNewData(fulls);
                    } else {
                        viewHolder.lL_FullSend.setVisibility(View.GONE);
                        viewHolder.VFull.setVisibility(View.GONE);
                    }
                    //显示满减金额
                    double dPriceCut = orderBottom.getdPriceCut();//满减金额
                    double dCoinCut = orderBottom.getdCoinCut();//满减积分
                    // Only positive cuts are shown: both positive shows both lines, a price cut
                    // with zero coin cut shows only the price, the reverse shows only the coin,
                    // and anything else hides the whole cut row and its divider.
                    if(dPriceCut>0 && dCoinCut>0){
                        viewHolder.tV_CutPrice.setText("-¥"+ CommonUtil.sPriceOrCoin(2, dPriceCut>0 ? dPriceCut : 0));
                        viewHolder.tV_CutCoin.setText("-积分"+ CommonUtil.sPriceOrCoin(2, dCoinCut>0 ? dCoinCut : 0));
                        viewHolder.tV_CutPrice.setVisibility(View.VISIBLE);
                        viewHolder.tV_CutCoin.setVisibility(View.VISIBLE);
                        viewHolder.rL_Cut.setVisibility(View.VISIBLE);
                        viewHolder.VCut.setVisibility(View.VISIBLE);
                    }else if(dPriceCut>0 && dCoinCut==0){
                        viewHolder.tV_CutPrice.setText("-¥"+ CommonUtil.sPriceOrCoin(2, dPriceCut>0 ? dPriceCut : 0));
                        viewHolder.tV_CutPrice.setVisibility(View.VISIBLE);
                        viewHolder.tV_CutCoin.setVisibility(View.GONE);
                        viewHolder.rL_Cut.setVisibility(View.VISIBLE);
                        viewHolder.VCut.setVisibility(View.VISIBLE);
                    }else if(dPriceCut==0 && dCoinCut>0){
                        viewHolder.tV_CutCoin.setText("-积分"+ CommonUtil.sPriceOrCoin(2, dCoinCut>0 ? dCoinCut : 0));
                        viewHolder.tV_CutCoin.setVisibility(View.VISIBLE);
                        viewHolder.tV_CutPrice.setVisibility(View.GONE);
                        viewHolder.rL_Cut.setVisibility(View.VISIBLE);
                        viewHolder.VCut.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.rL_Cut.setVisibility(View.GONE);
                        viewHolder.VCut.setVisibility(View.GONE);
                    }

                    //运费
                    double dShipment = orderBottom.getdShipment();
                    // Marks a plain footer bind before the isFirst callback below; the
                    // shipping-row click sets 3 instead.
                    isFirst = 2;
                    viewHolder.mTvFreight.setText("快递：¥"+CommonUtil.sPriceOrCoin(2,dShipment));
                    viewHolder.tV_Free.setText("(运费：¥"+CommonUtil.sPriceOrCoin(2,dShipment)+")");

                    // Shop total in cash: goods plus shipment minus the price cut, e.g. 100 + 10 -
                    // 20 = 90; a negative result is shown as 0 further down.
                    double countSum = orderBottom.getdCountPrice();
                    double moneySum = countSum+dShipment-orderBottom.getdPriceCut();
                    // isSpotMap is filled only as product rows bind, so this footer enables the
                    // shipping selector only after a spot product of the same shop has been bound.
                    if(isSpotMap != null && !isSpotMap.isEmpty() && isSpotMap.containsKey(orderBottom.getStoreID())){
                        viewHolder.iVPoint.setImageResource(R.mipmap.yddjjt_butt_nor);
                        viewHolder.iVPoint.setVisibility(View.VISIBLE);
                        viewHolder.mRShipWay.setEnabled(true);
                        viewHolder.mRShipWay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // The dialog gets this shop's goods total less its price cut,
                                    // its shipment and its coins less the coin cut; the views
                                    // passed in let the callback update freight and totals in
                                    // place.
                                    isFirst = 3;
                                //保存当前店铺ID
                                viewHolder.mTvFreight.setTag(orderBottom.getStoreID());
                                double countSum = orderBottom.getdCountPrice();
                                double countCoin = orderBottom.getdCountCoin() - orderBottom.getdCoinCut();
                                iConfirmOrder.buyerSpotDialog(isSpotMap.get(orderBottom.getStoreID()),isFirst,viewHolder.mTvFreight,viewHolder.mTvCount,viewHolder.tV_Free,countSum-orderBottom.getdPriceCut(),dShipment,countCoin);
                            }
                        });

                    }else {
                        // Without a spot product the row stays disabled and the arrow is hidden
                        // but keeps its space; the old click listener is not removed.
                        viewHolder.iVPoint.setVisibility(View.INVISIBLE);
                        viewHolder.mRShipWay.setEnabled(false);
                    }
                    //保存当前店铺ID
                    viewHolder.mTvFreight.setTag(orderBottom.getStoreID());
                    // Reports on every footer bind, passing isSpot from the last bound product row
                    // and, as the money value, the whole order's goods total plus the sum of all
                    // shops' freight, not this shop's total.
                    iConfirmOrder.isFirst(isSpot,isFirst,viewHolder.mTvFreight,viewHolder.mTvCount,viewHolder.tV_Free,getPriceSum()+getSpotPriceSum(),dShipment,orderBottom.getdCountCoin()-orderBottom.getdCoinCut());

                    //设置商品数量
                    viewHolder.mTvCountNum.setText("共"+ orderBottom.getiCount() +"件商品");
                    // Coins after the coin cut; when positive they are appended to the cash total,
                    // e.g. 90 cash and 50 coins gives a "¥" cash part followed by "+积分" and the
                    // coin part.
                    double coinSum = orderBottom.getdCountCoin()-orderBottom.getdCoinCut();
                    double welfareSum = orderBottom.getdCountWelfare();//商品特惠价总额
                    //设置商品总价
                    String sPrice = "";
                    if(coinSum > 0)
                        sPrice = "+积分"+CommonUtil.sPriceOrCoin(2, coinSum>0 ? coinSum : 0);
                    String countStr = "¥"+CommonUtil.sPriceOrCoin(2, moneySum>0 ? moneySum : 0)+sPrice;
                    if(welfareSum>0){
                        viewHolder.tV_CountWelfare.setText("贡献值"+CommonUtil.sPriceOrCoin(2,welfareSum));
                        viewHolder.tV_CountWelfare.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.tV_CountWelfare.setVisibility(View.GONE);
                    }

                    viewHolder.mTvCount.setText(countStr);
                    //EditText失去焦点
                    viewHolder.mEtBuyerMsg.clearFocus();
                    if (index != -1 && index == position) {// 如果当前的行下标和点击事件中保存的index一致，手动为EditText设置焦点。
                        viewHolder.mEtBuyerMsg.requestFocus();
                    }
                    viewHolder.mEtBuyerMsg.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only the finger lift records the row, and returning false lets the
                            // EditText still handle the touch and open the keyboard.
                            if (event.getAction()== MotionEvent.ACTION_UP) {
                                index = (Integer) v.getTag();// 保存点击的EditText的适配器下标
                            }
                            return false;
                        }

                    });
                    /*按店铺保存买家留言*/
                    class MyTextWatcher implements TextWatcher {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The whole current text replaces any earlier message for this store
                            // ID, so map keeps one entry per shop.
                            map.put(orderBottom.getStoreID(), s.toString());
                        }
                    }
                    //给EditText添加监听
                    EditText et = viewHolder.mEtBuyerMsg;
                    // A recycled EditText would still carry the watcher of the shop it showed
                    // before; removing it first stops typing from overwriting that other shop's
                    // message.
                    if (viewHolder.mBuyerMsgWatcher != null) et.removeTextChangedListener(viewHolder.mBuyerMsgWatcher);
                    viewHolder.mBuyerMsgWatcher = new MyTextWatcher();
                    et.addTextChangedListener(viewHolder.mBuyerMsgWatcher);
                }
                // Set even when orderBottom is null; tapping then passes this footer's store ID to
                // callPhone.
                viewHolder.mrCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        assert orderBottom != null;
                        iConfirmOrder.callPhone(orderBottom.getStoreID());
                    }
                });

                break;
        }

        return convertView;
    }

    /**
     * 待付款和商品信息的接口回调
     */
    public interface IConfirmOrder {
        /**
         * Called on every footer bind; TYPE_Item receives the isFirst stage value, money the
         * order-wide goods plus freight total, paySum this shop's shipment and coinSum its coins
         * after the coin cut.
         */
        void isFirst(int isSpot, int TYPE_Item, TextView mTvFreight, TextView mTvCount,
                     TextView tV_Free, double money, double paySum, double coinSum);

        /**
         * Called when a spot shop's shipping row is tapped; isSpot receives that shop's isSpotMap
         * entry and money the shop's goods total less its price cut.
         */
        void buyerSpotDialog(int isSpot, int isFirst, TextView mTvFreight, TextView mTvCount,
                             TextView tV_Free, double money, double paySum, double coinSum);

        /**
         * Receives the store ID of the footer whose call button was tapped.
         */
        void callPhone(String sShopId);

    }

    public HashMap<String, Double> getPriceMap(){
        return spotPriceMap;
    }

    /**
     * Replaces the freight map entirely; later getSpotPriceSum calls and footer binds add up the
     * new map.
     */
    public void setPriceMap(HashMap<String, Double> spotPriceMap){
        this.spotPriceMap = spotPriceMap;
    }

    /**
     * 获取地推店铺配送费总和
     * @return
     */
    public double getSpotPriceSum(){
        // Adds up every shop's freight value, e.g. {A: 10.0, B: 5.0} gives 15.0; an empty map
        // gives 0.
        double shPrice = 0;
        Set<String> sh = spotPriceMap.keySet();//key的集合
        for (String shopId:sh) {
            shPrice += spotPriceMap.get(shopId);
        }
        return shPrice;
    }

    /*重新计算商品总价*/
    private void getPriceSumDefault() {
        // For each product a count of 0 is treated as 1; priceSum adds count times dRetails for
        // payType 2 and count times dPrice otherwise, while cashPriceSum always adds count times
        // dRetails. Two products of counts 2 and 0 with dPrice 30 and 15 give 2*30 + 1*15 = 75.
        double priceSum = 0;
        double cashPriceSum = 0;
        for (int i = 0; i < mConfirmOrderList.size(); i++) {
            //每个店铺
            ConfirmOrderListBean confirmOrderListBean = mConfirmOrderList.get(i);
            List<ChildrenParcelable> productOrderBeanList = confirmOrderListBean.getProductOrderBeanList();
            // Local flag, separate from the isFirst field, so only a shop's first product writes
            // its freight entry.
            boolean isFirst = false;
            for (int j = 0; j < productOrderBeanList.size(); j++) {
                //每个商品
                ChildrenParcelable childrenParcelable = productOrderBeanList.get(j);
                double count = childrenParcelable.getCount() == 0 ? 1 : childrenParcelable.getCount();
                priceSum += count * (childrenParcelable.getPayType() == 2 ? childrenParcelable.getdRetails() : childrenParcelable.getdPrice());//现金零售价
                cashPriceSum += (childrenParcelable.getCount() == 0 ? 1 : childrenParcelable.getCount()) * childrenParcelable.getdRetails();//现金售价
                if(!isFirst) {
                    isFirst = true;
                    //获取每个店铺的商品配送费
                    spotPriceMap.put(childrenParcelable.getsShopId(),confirmOrderListBean.getOrderTopBottom() == null? 0 : confirmOrderListBean.getOrderTopBottom().getdShipment());
                }
            }
        }
        this.mPriceSum = priceSum;
        this.mCashPriceSum = cashPriceSum;
    }

    /**
     * 获取购物车商品总价
     *
     * @return
     */
    public double getPriceSum() {
        // Returns the value cached by the last addConfirmOrder call, not a live sum.
        return mPriceSum;
    }

    /**
     * 获取购物车中所有商品售价
     *
     * @return
     */
    public double getCashPriceSum() {
        return mCashPriceSum;
    }

    //自定义ViewHolder
    public class ViewHolder {
        /**
         * One holder class serves all three layouts; findViewById returns null for views a layout
         * lacks, so each getView case uses only the fields of its own layout.
         */
        public RelativeLayout mRootView;
        public TextView mTvShopName;
        public ImageView mIvOrderPic,iVPoint,iV_CoinIcon;
        public TextView mTvProductName, mTvOther, mTvProductPrice, mTvProductCoin, mTvNumber, mTvFreight;
        public EditText mEtBuyerMsg;
        public TextView mTvCountNum, mTvCount, tV_Welfare, tV_CountWelfare, tV_Free, tV_CutPrice, tV_CutCoin;
        public LinearLayout mrCallPhone, lL_FullSend;
        public RelativeLayout mRShipWay, rL_Cut;
        public View VCut, VFull;
        public RecyclerView rcV_ProductName;
        /**
         * The watcher attached on the last footer bind, kept so the next bind of this recycled
         * view can remove it.
         */
        public TextWatcher mBuyerMsgWatcher;

        private ViewHolder(View convertView) {
            mTvShopName = (TextView) convertView.findViewById(R.id.mTvShopName);
            mRootView = (RelativeLayout) convertView.findViewById(R.id.mRootView);

            mTvShopName = (TextView) convertView.findViewById(R.id.mTvShopName);
            mIvOrderPic = (ImageView) convertView.findViewById(R.id.mIvOrderPic);
            iVPoint = (ImageView) convertView.findViewById(R.id.iVPoint);
            mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            mTvOther = (TextView) convertView.findViewById(R.id.mTvOther);
            mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            iV_CoinIcon = (ImageView) convertView.findViewById(R.id.iV_CoinIcon);
            mTvProductCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
            mTvNumber = (TextView) convertView.findViewById(R.id.mTvNumber);
            mTvFreight = (TextView) convertView.findViewById(R.id.mTvFreight);

            mEtBuyerMsg = (EditText) convertView.findViewById(R.id.mEtBuyerMsg);
            mTvCountNum = (TextView) convertView.findViewById(R.id.mTvCountNum);
            mTvCount = (TextView) convertView.findViewById(R.id.mTvCount);
            tV_Welfare = (TextView) convertView.findViewById(R.id.tV_Welfare);
            tV_CountWelfare = (TextView) convertView.findViewById(R.id.tV_CountWelfare);
            tV_Free = (TextView) convertView.findViewById(R.id.tV_Free);
            mrCallPhone = (LinearLayout) convertView.findViewById(R.id.mrCallPhone);
            mRShipWay = (RelativeLayout) convertView.findViewById(R.id.mRShipWay);
            rL_Cut = (RelativeLayout) convertView.findViewById(R.id.rL_Cut);//满减
            VCut = convertView.findViewById(R.id.VCut);
            VFull = convertView.findViewById(R.id.VFull);
            tV_CutPrice = (TextView) convertView.findViewById(R.id.tV_CutPrice);
            tV_CutCoin = (TextView) convertView.findViewById(R.id.tV_CutCoin);
            lL_FullSend = (LinearLayout) convertView.findViewById(R.id.lL_FullSend);
            rcV_ProductName = (RecyclerView) convertView.findViewById(R.id.rcV_ProductName);
        }


    }
}
