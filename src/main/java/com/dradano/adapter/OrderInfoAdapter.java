/*
 * Feeds a ListView of orders in which each order takes a run of flat rows: a header with shop
 * name, status and an optional checkbox, one row per product, and a footer with totals and action
 * buttons. addOrderInfo supplies the grouped data plus the mode values numt and payType. getCount,
 * getItem, getListData and getItemViewType all turn a flat position into a group and an index
 * inside it by subtracting group sizes in turn. getView binds each row by its type, and footer
 * buttons pick their action from their current label: payment, evaluation, logistics, calling the
 * shop, or a confirm dialog that posts a delete or cancel request. Header checkbox states live in
 * isSelected and are reported to ForPaymentFragment, while confirming receipt is handed to the
 * listener set with setMyOrderConfirmGoodsInterface.
 */
package com.dradano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.EvaluationActivity;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.LookLogisticsActivity;
import com.dradano.OrderDetailInfoActivity;
import com.dradano.R;
import com.dradano.ScanProductActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.model.OrderPayModel;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.myorder.AllOrderFragment;
import com.dradano.fragment.myorder.ForEvaluateFragment;
import com.dradano.fragment.myorder.ForPaymentFragment;
import com.dradano.network.CustomRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.BottomPopupWindowDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderInfoAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<OrderListDataBean> mOrderInfoList;
	/**
	 * Row types double as indexes into the three view types reported by getViewTypeCount, so
	 * BaseAdapter requires them to stay within 0 to 2.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_BOTTOM = 2;
	/**
	 * Each adapter has its own map. Keys are flat row positions and values are header checkbox
	 * states.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * Payment popup supplied by the caller; the pay button of an unpaid footer opens it with this
	 * order's amounts.
	 */
	private BottomPopupWindowDialog bottomPopupWindow;
	/**
	 * Order-list mode from addOrderInfo: forwarded to the detail screen and to doConfirmGoods, and
	 * after a successful delete or cancel it picks which fragment reloads (0, 1 or 2).
	 */
	private int numt;
	/**
	 * When 1, headers of unpaid orders (state 0) show the selection checkbox and headers in other
	 * states hide it.
	 */
	private int payType=0;
	/**
	 * Must be set before a confirm-receipt button is tapped, since that click calls it without a
	 * null check.
	 */
	private MyOrderConfirmGoodsInterface myOrderConfirmGoodsInterface;
	private String image="";
	
	/**
	 * The context is used for inflating, starting activities, toasts and dialogs; showdialog casts
	 * it to Activity, so it must be one.
	 */
	public OrderInfoAdapter(Context context,BottomPopupWindowDialog bottomPopupWindows) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();
		bottomPopupWindow=bottomPopupWindows;
	}

	
	public void setMyOrderConfirmGoodsInterface(MyOrderConfirmGoodsInterface myOrderConfirmGoodsInterface) {
		this.myOrderConfirmGoodsInterface = myOrderConfirmGoodsInterface;
	}


	/**
	 * Replaces the whole data set rather than appending, and keeps the list by reference, so later
	 * changes to it appear on the next redraw. This method does not call notifyDataSetChanged
	 * itself.
	 */
	public void addOrderInfo(int type,int payType,List<OrderListDataBean> list){
		mOrderInfoList = list;
		numt=type;
		this.payType=payType;
		initCheck();
	}
	
	/**
	 * Seeds a false entry for each key from 0 to the group count minus one; getItemViewType adds
	 * entries the seed doesn't cover. With groups of 4 and 3 rows the seed writes keys 0 and 1,
	 * and the second header, at position 4, is added later.
	 */
	private void initCheck() {
		for (int i = 0; i <mOrderInfoList.size() ; i++) {
			getIsSelected().put(i, false);
		}
	}

	/**
	 * Returns the live map, not a copy, so any caller that reads or changes it shares state with
	 * the header checkboxes.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}
	@Override
	public int getCount() {
		// Each group contributes its own size, header and footer rows included, so groups of 4 and
		// 3 rows give 7. A null list counts as empty.
		int total = 0;
		if(mOrderInfoList != null){
			for(OrderListDataBean type : mOrderInfoList){
				total = total + type.size();
			}
		}
		return total;
	}
	
	@Override
	public Object getItem(int position) {
		// Walks the groups, subtracting each size until the offset falls inside one. With groups
		// of 4 and 3, position 5 skips the first group (5-4=1) and returns item 1 of the second. A
		// position at or past getCount() returns null.
		int count = 0;
		Object item = null;
		for(OrderListDataBean type : mOrderInfoList){
			int size = type.size();
			int i = position - count;
			if(i < size){
				item =  type.getItem(i);
				break;
			}
			count = count + size;
		}
		return item;
	}
	
	/**
	 * Same position walk as getItem, but returns the group's getItemList for that offset; the
	 * footer's evaluation and logistics actions cast the result to a list of ProductOrderBean.
	 */
	public Object getListData(int position) {
		int count = 0;
		Object listData = null;
		for(OrderListDataBean type : mOrderInfoList){
			int size = type.size();
			int i = position - count;
			if(i < size){
				listData = type.getItemList(i);
				break;
			}
			count = count + size;
		}
		return listData;
	}

	@Override
	public long getItemId(int position) {
		// The flat position serves as id, so ids shift whenever rows are added or removed before
		// it.
		return position;
	}
	
	@Override
    public int getViewTypeCount() {
        // Three types let ListView recycle header, product and footer views separately, so the
        // holder taken from convertView in getView always belongs to the same layout.
        return 3;
    }
    @Override
    public int getItemViewType(int position) {
        // A row is a header when it is the first row of some group, and a footer when it sits just
        // before the next group's first row or is the last row overall. With groups of 4 and 3: 0
        // header, 1-2 items, 3 footer, 4 header, 5 item, 6 footer.
        int count = 0;
        int itemType = TYPE_ITEM;
        for(OrderListDataBean type : mOrderInfoList){
        	int size = type.size();
        	int i = position - count;
        	if(i == 0){
        		itemType = TYPE_HEADER;
        		// Guarantees the header has a map entry, so the unboxing in getView and in the
        		// checkbox click never meets null.
        		if(getIsSelected().get(position)==null){
            		getIsSelected().put(position, false);
            	}
        		break;
        	}
        	// Offset -1 against this group means the row is the last one of the previous group.
        	if(i == -1){
        		itemType = TYPE_BOTTOM;
        		break;
        	}
        	// The last group has no following group to yield -1, so the final row is matched
        	// directly.
        	if(position==getCount()-1){
        		itemType = TYPE_BOTTOM;
        		break;
        	}
        	itemType = TYPE_ITEM;
        	count = count + size;
        }
        return itemType;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int type = getItemViewType(position);
		String orderIstate = "";
		switch (type) {
		case TYPE_HEADER:
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.my_order_header_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The cast relies on each group holding an OrderTopAndBottom at index 0.
			OrderTopAndBottom otb = (OrderTopAndBottom) getItem(position);
			final int orderState=otb.getOrderstate();
			// Only payType 1 touches the checkbox; the checked state is restored from the map so a
			// recycled header view doesn't keep another order's tick.
			if(payType==1){
				if(orderState==0){
					viewHolder.mCbOrderGroup.setVisibility(View.VISIBLE);
					boolean bl=getIsSelected().get(position);
					if(bl){
						viewHolder.mCbOrderGroup.setChecked(true);
					}else{
						viewHolder.mCbOrderGroup.setChecked(false);
					}
				}else{
					viewHolder.mCbOrderGroup.setVisibility(View.GONE);
				}
			}
			viewHolder.mTvStoreName.setText(otb.getShopName());
			// Refund status overrides order state: 0 shows the state text, 4 shows one refund text
			// and any other value shows the other.
			final int refund=otb.getRefund();
			if(refund==0){
				if(orderState == 0){
					orderIstate="等待付款";
				}else if(orderState == 1){
					orderIstate="未发货";
				}else if(orderState == 2){
					orderIstate="已发货";
				}else if(orderState == 4){
					orderIstate="已收货";
				}else if(orderState == 3){
					orderIstate="订单已取消";
				}else if (orderState == 5) {
					orderIstate="交易成功";
				}else if (orderState == 6) {
					orderIstate="交易关闭";
				}
			}else if(refund==4){
				orderIstate="退款成功";
			}else{
				orderIstate="退款中";
			}
			viewHolder.mTvStatus.setText(orderIstate);
			final ViewHolder headerHolder = viewHolder;
			// Rebuilt on every bind so it toggles the map entry for this row's position and sends
			// this order, tagged add or del, to ForPaymentFragment.showallpay.
			viewHolder.mCbOrderGroup.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (getIsSelected().get(position)) {
						getIsSelected().put(position, false);
						headerHolder.mCbOrderGroup.setChecked(false);
						ForPaymentFragment.showallpay("del", otb);
					} else {
						getIsSelected().put(position, true);
						headerHolder.mCbOrderGroup.setChecked(true);
						ForPaymentFragment.showallpay("add", otb);
					}
				}
			});
			// Tapping the store name opens the shop page, passing the shop id under ms_shop_id.
			viewHolder.mTvStoreName.setOnClickListener(new OnClickListener() {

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
		case TYPE_ITEM:
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.my_order_content_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Product rows hold ProductOrderBean objects; header and footer rows are never cast
			// here because the type check comes first.
			final ProductOrderBean pob = (ProductOrderBean) getItem(position);
			// Holds the image of the product row bound most recently. The logistics button in a
			// footer falls back to it only when its own order has no products.
			image=pob.getProduct_image();
			ImageLoader.getInstance().displayImage(pob.getProduct_image(), viewHolder.mIvProductPic, OtherUtils.setimgloadOptions()); // 加载图片
			viewHolder.mTvProductName.setText(pob.getProduct_name());
			viewHolder.mTvOther.setText(pob.getSp_name());
			// Prices and coins are shown with two decimals, so 12.5 becomes ￥12.50.
			viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", Double.valueOf(pob.getSp_price())));
			double coin = Double.valueOf(pob.getSp_coin());
			viewHolder.mTvProductCoin.setText(String.format("%.2f", Double.valueOf(coin)));
			viewHolder.mTvNumber.setText("×" + pob.getCount());
			// Tapping the product area opens the order detail screen; sDetail reads as shop name,
			// then product name and count inside the brackets.
			viewHolder.rl_pclick.setOnClickListener(new OnClickListener() {
//				订单详情页面
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, OrderDetailInfoActivity.class);
					intent.putExtra("orderNo", pob.getOrderNo());
					intent.putExtra("IntentType","OrderInfoAdapter");
					String sDetail = pob.getShopName()+"【"+pob.getProduct_name()+"-"+pob.getCount()+"】";
					intent.putExtra("sDetail",sDetail );
					intent.putExtra("lShopId", String.valueOf(pob.getShopId()));
					intent.putExtra("numtype", numt);
					mContext.startActivity(intent);
				}
			});
			break;
		case TYPE_BOTTOM:
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.my_order_footer_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The cast relies on each group holding an OrderTopAndBottom at its last index.
			final OrderTopAndBottom info = (OrderTopAndBottom) getItem(position);
			final String sCountPrice = String.format("%.2f", Double.valueOf(info.getMoney()));
			String sFreeMoney = String.format("%.2f", Double.valueOf(info.getYunfei()));
			final double countCoin = (info.getScore());
			double dAllPrice = Double.valueOf(info.getMoney());
			double dAllYunfei = Double.valueOf(info.getYunfei());
			// The amount given to the payment popup is goods plus freight, so money 20 and freight
			// 5 give 25.0, while the label shows ￥20.00 plus coins with the freight in its own
			// text.
			final double countPriceYunfei = dAllPrice+dAllYunfei;
			
			viewHolder.mTvProductCountNum.setText("共" + info.getNumber() + "件商品");
			viewHolder.mTvProductCountPrice.setText("￥" + sCountPrice + "+购物币" + String.format("%.2f", Double.valueOf(countCoin)));
			viewHolder.mTvFreight.setText("(含运费:￥" + sFreeMoney+")");
			// All three buttons are made visible first so a recycled footer starts from a known
			// state before the state branches below hide some.
			viewHolder.rl_clickr.setVisibility(View.VISIBLE);
			viewHolder.rl_clickc.setVisibility(View.VISIBLE);
			viewHolder.rl_clickl.setVisibility(View.VISIBLE);
			if(info.getOrderstate()==2){		//0-等待付款;1-未发货;2-已发货;3-已取消;4-已收货;5-交易成功;6-交易关闭
				// For a shipped order any nonzero refund leaves only the contact-seller button.
				if(info.getRefund()==0){
					viewHolder.rl_clickr.setText("确认收货");
					viewHolder.rl_clickl.setVisibility(View.GONE);
					viewHolder.rl_clickc.setText("物流信息");
					viewHolder.rl_clickr.setVisibility(View.VISIBLE);
					viewHolder.rl_clickc.setVisibility(View.VISIBLE);
					viewHolder.mBtnSpot.setVisibility(View.GONE);
				}else{
					viewHolder.rl_clickc.setText("联系卖家");
					viewHolder.rl_clickl.setVisibility(View.GONE);
					viewHolder.rl_clickr.setVisibility(View.GONE);
					viewHolder.rl_clickc.setVisibility(View.VISIBLE);
					viewHolder.mBtnSpot.setVisibility(View.GONE);
				}
			}else if(info.getOrderstate()==1){
				if(info.getRefund()==0){
					viewHolder.rl_clickr.setText("提醒发货");
					viewHolder.rl_clickl.setVisibility(View.GONE);
					viewHolder.rl_clickc.setText("联系卖家");
					viewHolder.rl_clickr.setVisibility(View.VISIBLE);
					viewHolder.rl_clickc.setVisibility(View.VISIBLE);
					// The spot button appears only for unshipped orders with no refund and a
					// nonzero isSpot flag.
					int isSpot=info.getIsSpot();
					if(isSpot==0){
						viewHolder.mBtnSpot.setVisibility(View.GONE);
					}else{
						viewHolder.mBtnSpot.setVisibility(View.VISIBLE);
					}
				}else{
					viewHolder.rl_clickc.setText("联系卖家");
					viewHolder.rl_clickl.setVisibility(View.GONE);
					viewHolder.rl_clickr.setVisibility(View.GONE);
					viewHolder.rl_clickc.setVisibility(View.VISIBLE);
					viewHolder.mBtnSpot.setVisibility(View.GONE);
				}
			}else if(info.getOrderstate()==4){
				viewHolder.rl_clickr.setText("评价");
				viewHolder.rl_clickc.setText("物流信息");
				viewHolder.rl_clickl.setText("删除订单");
				viewHolder.rl_clickr.setVisibility(View.VISIBLE);
				viewHolder.rl_clickc.setVisibility(View.VISIBLE);
				viewHolder.rl_clickl.setVisibility(View.VISIBLE);
				viewHolder.mBtnSpot.setVisibility(View.GONE);
			}else if(info.getOrderstate()==0){
				viewHolder.rl_clickr.setText("付款");
				viewHolder.rl_clickc.setText("取消订单");
				viewHolder.rl_clickl.setText("联系卖家");
				viewHolder.rl_clickr.setVisibility(View.VISIBLE);
				viewHolder.rl_clickc.setVisibility(View.VISIBLE);
				viewHolder.rl_clickl.setVisibility(View.VISIBLE);
				viewHolder.mBtnSpot.setVisibility(View.GONE);
			}else if(info.getOrderstate()==3){
				viewHolder.rl_clickr.setVisibility(View.GONE);
				viewHolder.rl_clickc.setVisibility(View.GONE);
				viewHolder.rl_clickl.setText("删除订单");
				viewHolder.rl_clickl.setVisibility(View.VISIBLE);
				viewHolder.mBtnSpot.setVisibility(View.GONE);
			}else if(info.getOrderstate()==5){
				viewHolder.rl_clickr.setVisibility(View.GONE);
				viewHolder.rl_clickc.setVisibility(View.GONE);
				viewHolder.rl_clickl.setVisibility(View.VISIBLE);
				viewHolder.mBtnSpot.setVisibility(View.GONE);
				viewHolder.rl_clickl.setText("删除订单");
			}else if(info.getOrderstate()==6){
				viewHolder.rl_clickr.setVisibility(View.GONE);
				viewHolder.rl_clickc.setVisibility(View.GONE);
				viewHolder.rl_clickl.setVisibility(View.VISIBLE);
				viewHolder.mBtnSpot.setVisibility(View.GONE);
				viewHolder.rl_clickl.setText("删除订单");
			}
			final String orderId=info.getOid();
			// Opens the scan screen for this order, passing its id and the isSpot marker in the
			// bundle.
			viewHolder.mBtnSpot.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ScanProductActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("isSpot", "isSpot");
					bundle.putString("orderId", orderId);
					bundle.putInt("SCAN_CODE", 512);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
			
			final ViewHolder footerHolder = viewHolder;
			viewHolder.rl_clickr.setOnClickListener(new OnClickListener() {//付款、评价、确认收货、提醒发货
				@Override
				public void onClick(View v) {
					// Actions are chosen by label text, so any label set in the state branches
					// above must still contain the word tested here, and no two labels of one
					// button may share it.
					String cr = footerHolder.rl_clickr.getText().toString();
					if (cr.contains("付款")) {
						String sDetail = "";
						// An order with more than one product adds a trailing 等 to the payment
						// description.
						if (info.getProductNumall() > 1) {
							sDetail = info.getShopName() + "【" + info.getProductName()+ "-" + info.getProductNum() + "】等";
						} else {
							sDetail = info.getShopName() + "【" + info.getProductName()+ "-" + info.getProductNum() + "】";
						}
						OrderPayModel orderPayModel = new OrderPayModel(sDetail, info.getShopId(), info.getOid(),
								countPriceYunfei, countCoin, 0, 0, info.getShopPhone(), info.getProductName());
						if(info.getIsSeckill()==0){//0代表普通商品
							bottomPopupWindow.showPayDialog(0, footerHolder.rl_clickr, orderPayModel);
						}else{//1代表秒杀
							bottomPopupWindow.showPayDialog(1, footerHolder.rl_clickr, orderPayModel);
						}
					}else if(cr.contains("评价")){
						@SuppressWarnings("unchecked")
						List<ProductOrderBean> ops=(List<ProductOrderBean>) getListData(position);
						Intent intent_evaluation = new Intent(mContext, EvaluationActivity.class);
						intent_evaluation.putExtra("hsdata", (Serializable)ops);
						mContext.startActivity(intent_evaluation);
					}else if(cr.contains("确认收货")){
						// Handed to the host with numt, the order id and the shop id as text;
						// throws if no listener was set.
						myOrderConfirmGoodsInterface.doConfirmGoods(numt,info.getOid(),""+info.getShopId());
					}else if(cr.contains("提醒发货")){//只提示，不发请求
						CommonUtil.showToast(mContext, "提醒发货成功");
					}
				}
			});
			viewHolder.rl_clickc.setOnClickListener(new OnClickListener() {//联系卖家     和     取消订单   和    物流信息
				public void onClick(View v) {
					String cc=footerHolder.rl_clickc.getText().toString();
					if (cc.contains("联系卖家")) {
						CommonMethod commonMethod=new CommonMethod(mContext);
						commonMethod.CallToShop(String.valueOf(info.getShopId()));
					} else if (cc.contains("取消订单")) {
						showdialog(info,2,"您确定要取消此订单吗？");
					} else if (cc.contains("物流信息")) {
						Intent intent=new Intent(mContext,LookLogisticsActivity.class);
						Bundle bundle =new Bundle();
						@SuppressWarnings("unchecked")
						List<ProductOrderBean> prods=(List<ProductOrderBean>) getListData(position);
						// Uses the image of the last product in this order's list, falling back to
						// the field image only when that list is null or empty.
						bundle.putString("ProdPicUrl",(prods!=null&&!prods.isEmpty())?prods.get(prods.size()-1).getProduct_image():image);
						bundle.putInt("ProdSize", info.getNumber());
						bundle.putString("LogisticsId", info.getShipment_code());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				}
			});

			viewHolder.rl_clickl.setOnClickListener(new OnClickListener() {//删除订单    和   联系卖家
				@Override
				public void onClick(View arg0) {
					String cl=footerHolder.rl_clickl.getText().toString();
					if (cl.contains("删除订单")) {
						showdialog(info,1,"您确定要删除此订单吗？");
					} else if (cl.contains("联系卖家")) {
						CommonMethod commonMethod=new CommonMethod(mContext);
						commonMethod.CallToShop(String.valueOf(info.getShopId()));
					} else if (cl.contains("物流信息")) {
						CommonUtil.showToast(mContext, cl+"2");
					}
				}
			});
			
			break;

		default:
			break;
		}
		return convertView;
	}
	
	private class ViewHolder{
		private CheckBox mCbOrderGroup;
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
		private Button mBtnSpot;
		
		private Button rl_clickl;
		private Button rl_clickc;
		private Button rl_clickr;
		private RelativeLayout rl_pclick;
		
		private ViewHolder(View convertView) {
			mCbOrderGroup = (CheckBox) convertView.findViewById(R.id.mCbOrderGroup);
			mTvStoreName = (TextView) convertView.findViewById(R.id.mTvStoreName);
			mTvStatus = (TextView) convertView.findViewById(R.id.mTvStatus);
			
			mIvProductPic = (ImageView) convertView.findViewById(R.id.mIvProductPic);
			mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
			mTvOther = (TextView) convertView.findViewById(R.id.mTvOther);
			mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
			mTvProductCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
			mTvNumber = (TextView) convertView.findViewById(R.id.mTvNumber);
			
			mTvProductCountNum = (TextView) convertView.findViewById(R.id.mTvProductCountNum);
			mTvProductCountPrice = (TextView) convertView.findViewById(R.id.mTvProductCountPrice);
			mTvFreight = (TextView) convertView.findViewById(R.id.mTvFreight);
			
			mBtnSpot=(Button) convertView.findViewById(R.id.mBtnSpot);
			rl_clickl=(Button) convertView.findViewById(R.id.mBtnLeft);
			rl_clickc=(Button) convertView.findViewById(R.id.mBtnCenter);
			rl_clickr=(Button) convertView.findViewById(R.id.mBtnRight);
			rl_pclick=(RelativeLayout) convertView.findViewById(R.id.rl_pclick);
		}
	}
	
	/**
	 * Shows a confirm dialog with the given text; only its confirm action calls doDeleteOrClose,
	 * passing type through (1 delete, 2 cancel).
	 */
	private void showdialog(final OrderTopAndBottom info,final int type,String txt) {
		RelativeLayout rl_dialog = (RelativeLayout) mInflater
				.inflate(R.layout.show_dialog, null);
		TextView mTvName = (TextView) rl_dialog.findViewById(R.id.dialog_text);
		mTvName.setText(txt);
		final Dialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();// 创建对话框
		dialog.show();
		// Requires mContext to be an Activity, otherwise this cast throws ClassCastException.
		int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes(); // 获取对话框当前的参值
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout(mWidth - (mWidth / 3),
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);
		// The content view is set after show(), since AlertDialog installs its own layout when
		// first created and would replace an earlier one.
		dialog.getWindow().setContentView(rl_dialog);
		dialog.setCancelable(true); // dialog可以被取消
		// The view with id tV_cancle is labelled confirm and runs the request, while tV_delete is
		// labelled cancel and only closes the dialog.
		TextView btnCancel = (TextView) rl_dialog.findViewById(R.id.tV_cancle);
		btnCancel.setText("确定");
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				doDeleteOrClose(""+info.getOid(),info.getShopId(),type);
			}
		});
		TextView btnOK = (TextView) rl_dialog.findViewById(R.id.tV_delete);
		btnOK.setText("取消");
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	/**
	 * Posts orderId, the cached userId and shopId to the delete URL when type is 1 and to the
	 * cancel URL for any other type.
	 */
	protected void doDeleteOrClose(String orderId, int shopId,final int type) {
		// The loading dialog appears before the network check and is dismissed on every exit:
		// offline, server response or request error.
		final LoadingDialog loadingDialog=CommonUtil.showLoadingDialog(mContext, "正在操作......");
		if(!CommonUtil.isNetworkAvailable(mContext)){
			if(loadingDialog!=null){
				loadingDialog.dismiss();
			}
			CommonUtil.showToast(mContext, "未连接网络");
		} else {
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("orderId", orderId);
			UserLoginInfoCACHE infoCACHE = new UserLoginInfoCACHE(mContext);
			mParams.put("userId", infoCACHE.getUserId());
			mParams.put("shopId", String.valueOf(shopId));
			String raUrl="";
			if(type==1){
				raUrl=Constant.sUpdateOrderToDeleteUrl;
			}else{
				raUrl=Constant.sUpdateOrderToCancleUrl;
			}
			CustomRequest request = new CustomRequest(
					mContext,
					Request.Method.POST,
					raUrl,
					mParams,
					new Response.Listener<JSONObject>(){
						@Override
						public void onResponse(JSONObject jsonObject) {
							if(loadingDialog!=null){
								loadingDialog.dismiss();
							}
							try {
								// A state of "0" means success; in both cases the server's result
								// text is shown as a toast.
								if(jsonObject.getString("state").equals("0")){
									String result=jsonObject.getString("result");
									CommonUtil.showToast(mContext,result);
									// Only numt 0, 1 and 2 reload a fragment, each through its
									// static instance; a null instance or a missing JSON key
									// throws into the catch below, which only prints the trace.
									if(numt==2){//刷新不同的订单页面
										ForEvaluateFragment.forEvaluateFragment.initData();
									}else if(numt==0){
										ForPaymentFragment.forPaymentFragment.initData();
									}else if(numt==1){
										AllOrderFragment.allOrderFragment.initData();
									}
								}else{
									String result=jsonObject.getString("result");
									CommonUtil.showToast(mContext, result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if(loadingDialog!=null){
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(mContext, "请求失败");
						}
					});
			// 添加请求到队列中，加载数据
			ApplicationManage.getInstance().addToRequestQueue(request);
		}
	}
	
	/**
	 * Host callback for confirming receipt; the adapter passes numt, the order id and the shop id
	 * as a string.
	 */
	public interface MyOrderConfirmGoodsInterface {
		void doConfirmGoods(int type,String orderId, String shopId);
	}
}
