/*
 * Shows one shop order and lets the buyer act on it. onCreate reads the order number and caller
 * context from the Intent, binds the views, then initData fetches the order by id and fills the
 * product list, address, prices, times and refund label. dosomething then picks the status icon
 * and text and sets the label and visibility of each action button. onClick and the refund button
 * choose their action by comparing the button's current label or status text, so the strings
 * written during loading act as the screen's state. Actions go through a confirmation dialog to a
 * POST request (after-sales, customer service, refund, delete, cancel) or, for payment, through
 * BottomPopupWindowDialog back into settlementOrder. Most successful requests show the server's
 * result, some refresh a list fragment chosen by numType, and all of them close the screen.
 */
package com.dradano;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dradano.adapter.OrderDetailInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.OrderPayModel;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.myorder.AllOrderFragment;
import com.dradano.fragment.myorder.ForEvaluateFragment;
import com.dradano.fragment.myorder.ForPaymentFragment;
import com.dradano.fragment.myorder.ForProductFragment;
import com.dradano.fragment.myorder.ForSendProductFragment;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LoadingDialog;
import com.dradano.wallet.Wallet_PassWordPopupWindow;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;
import com.tellefen.tools.TymLock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailInfoActivity extends BaseActivity implements View.OnClickListener,
		BottomPopupWindowDialog.ISettlementOrder {

	/**
	 * Product rows come from the raw products array handed to the adapter, not from
	 * productOrderBeanList.
	 */
	private MyListView mLvOrderInfoList;
	private TextView mTvCount, mTvInDistribution;
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * Used only for the order-detail GET in initData; the POST actions build their own
	 * CustomRequest.
	 */
	private MyJsonObjectRequest jsonObjectRequest;
	private OrderDetailInfoAdapter mOrderDetailInfoAdapter;
	/**
	 * saveBtn is the refund button: its label starts as "退款" and initData replaces it with the
	 * refund state, and dosomething later reads that label back.
	 */
	private Button mBtnScanCodeOrder,saveBtn;
	public static OrderDetailInfoActivity orderDetailInfoActivity;
	private Button mBtnRightOrder, mBtnCenterOrder, mBtnLeftOrder;
	private LinearLayout mLCallPhone;
	private Wallet_PassWordPopupWindow wallet_passWordPopupWindow;
	private TextView mTvCountNum, tvFreight;
	private TextView mTvFreight;
	private TextView mTvOrderNum, mTvCreateTime, mTvPayTime, mTvDeliveryTime,
			mTvGoodsTime, mTvCloseTime, mTvRefundTime, mTvStoreName;
	// 订单收货人信息
	private TextView mTvShiper, mTvShiperPhone, mTvShiperAdr,  mTvBuyerMsg;
	/**
	 * Set from the order's is_seckill field. It picks the pay dialog style (0 normal, anything
	 * else 1) and is passed to the adapter.
	 */
	private int is_seckill = 0;
	/**
	 * Set from is_spot before dosomething runs; 1 shows the scan-to-ship button for orders
	 * awaiting shipment.
	 */
	private int isSpot = 0;
	private ImageView mIvOrderStatus;
	private TextView mTvOrderStr;
	/**
	 * Rebuilt from the response's products on each load. It feeds the logistics picture, the
	 * evaluation screen and the payment's productInfo.
	 */
	private List<ProductOrderBean> productOrderBeanList;
	/**
	 * Sum of every product's count added during parsing, shown as "共N件商品" and sent to the
	 * logistics screen as ProdSize.
	 */
	private int allCount = 0;
	/**
	 * Order price plus shipping, e.g. all_price 100 and all_shipment 8 give 108; this is the money
	 * amount handed to the pay dialog.
	 */
	private double countPrice = 0;
	/**
	 * Raw all_coin value kept as a double; the screen shows it floored, the payment model gets it
	 * unrounded.
	 */
	private double countCoin = 0;
	private BottomPopupWindowDialog bottomPopupWindow;
	/**
	 * Order id from the Intent; appended to the detail URL and sent as the order key in every
	 * POST.
	 */
	private String orderNo = "";
	/**
	 * Caller tag from the Intent; "RefundOrAftermarketAdapter" hides the right action button for
	 * states 1 and 2.
	 */
	private String IntentType = "";
	/**
	 * Filled from the return-shipment dialog and sent only by tuikuan when its type is 1.
	 */
	private String shipment_id = "", shipment_name = "";
	/**
	 * account is the logged-in phone used by settlementOrder; sDetail and lShopId come straight
	 * from the Intent into the payment's orders entry.
	 */
	private String account = "", sDetail = "", lShopId = "";
	/**
	 * Taken from the detail response and sent with the payment; calling the shop uses shopId
	 * instead.
	 */
	private String shopPhone = "";
	/**
	 * Shop id from the detail response; 0 until the response arrives, and sent as shopId or
	 * shop_id in each POST.
	 */
	private int shopId;
	/**
	 * Waybill code from the response, passed to the logistics screen as LogisticsId.
	 */
	private String shipmentCode = "";
	/**
	 * Tells which order-list fragment to refresh after a successful request; -1 when the extra is
	 * absent, which matches no branch.
	 */
	private int numType;

	/**
	 * Reads the Intent extras, binds views and starts the detail request. The extras must be read
	 * before initData, which appends orderNo to the URL.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_info);
		// The static field points at the most recently created detail screen until it is destroyed,
		// so other classes can reach it.
		orderDetailInfoActivity = this;
		Intent intent = getIntent();
		orderNo = intent.getStringExtra("orderNo");
		numType = intent.getIntExtra("numtype", -1);
		IntentType = intent.getStringExtra("IntentType");
		sDetail = intent.getStringExtra("sDetail");
		lShopId = intent.getStringExtra("lShopId");
		((TextView) $(R.id.mTvTitleBar)).setText("订单详情");
		// initUIView must run first because initData's callback writes into the views, list and
		// helpers it creates.
		initUIView();
		initData();
	}

	/**
	 * Releases the static reference when this screen goes away.
	 */
	@Override
	protected void onDestroy() {
		// Clears it only if it still points here, so a newer detail screen opened meanwhile keeps
		// its reference.
		if (orderDetailInfoActivity == this) {
			orderDetailInfoActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * Binds every view, sets default labels and click listeners, and creates the cache, adapter,
	 * request helper and pay popup that later methods use.
	 */
	private void initUIView() {
		mIvOrderStatus = (ImageView) $(R.id.mIvOrderStatus);
		mTvOrderStr = (TextView) $(R.id.mTvOrderStr);
		mTvShiper = (TextView) $(R.id.mTvShiper);
		mTvShiperPhone = (TextView) $(R.id.mTvShiperPhone);
		mTvShiperAdr = (TextView) $(R.id.mTvShiperAdr);
		mLvOrderInfoList = (MyListView) $(R.id.mLvOrderInfoList);
		mTvInDistribution = (TextView) $(R.id.mTvInDistribution);
		mTvFreight = (TextView) $(R.id.mTvFreight);
		mTvCountNum = (TextView) $(R.id.mTvCountNum);
		mTvCount = (TextView) $(R.id.mTvCount);
		tvFreight = (TextView) $(R.id.tvFreight);
		mTvBuyerMsg = (TextView) $(R.id.mTvBuyerMsg);
		mTvOrderNum = (TextView) $(R.id.mTvOrderNum);
		mTvCreateTime = (TextView) $(R.id.mTvCreateTime);
		mTvPayTime = (TextView) $(R.id.mTvPayTime);
		mTvDeliveryTime = (TextView) $(R.id.mTvDeliveryTime);
		mTvGoodsTime = (TextView) $(R.id.mTvGoodsTime);
		mTvCloseTime = (TextView) $(R.id.mTvCloseTime);
		mTvRefundTime = (TextView) $(R.id.mTvRefundTime);
		mLCallPhone = (LinearLayout) $(R.id.mLCallPhone);
		mTvStoreName = (TextView) $(R.id.mTvStoreName);
		saveBtn=(Button) $(R.id.saveBtn);
		// Default label; initData overwrites it when the order has a refund state from 1 to 5.
		saveBtn.setText("退款");

		mBtnRightOrder = (Button) $(R.id.mBtnRightOrder);
		mBtnLeftOrder = (Button) $(R.id.mBtnLeftOrder);
		mBtnCenterOrder = (Button) $(R.id.mBtnCenterOrder);
		mBtnScanCodeOrder=(Button)$(R.id.mBtnScanCodeOrder);

		((ScrollView) $(R.id.mScrollView)).smoothScrollTo(0, 20);
		// The list sits inside a ScrollView, so it is kept from taking focus.
		mLvOrderInfoList.setFocusable(false);
		userLoginInfoCACHE = new UserLoginInfoCACHE(OrderDetailInfoActivity.this);
		// The logged-in account is read once here and reused as the phone in settlementOrder.
		account = userLoginInfoCACHE.getAccount();
		mOrderDetailInfoAdapter = new OrderDetailInfoAdapter(OrderDetailInfoActivity.this);
		productOrderBeanList = new ArrayList<ProductOrderBean>();
		jsonObjectRequest = new MyJsonObjectRequest(OrderDetailInfoActivity.this);
		// The popup calls back into settlementOrder through ISettlementOrder when the user
		// confirms payment.
		bottomPopupWindow = new BottomPopupWindowDialog(OrderDetailInfoActivity.this);
		bottomPopupWindow.setmISettlementOrder(OrderDetailInfoActivity.this);
		saveBtn.setOnClickListener(this);
		mBtnCenterOrder.setOnClickListener(this);
		mBtnLeftOrder.setOnClickListener(this);
		mBtnRightOrder.setOnClickListener(this);
		mBtnScanCodeOrder.setOnClickListener(this);
	}

	/**
	 * Loads the order and fills the screen. Public, so it can be called again to reload. On
	 * "state" other than "0" the screen closes; on network error only a toast is shown.
	 */
	public void initData() {
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		// 请求的时候判断是否有网络
		if (!CommonUtil.isNetworkAvailable(OrderDetailInfoActivity.this)) {
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
			CommonUtil.showToast(OrderDetailInfoActivity.this, "网络未连接, 请检查");
		} else {
			// GET to the detail URL with orderNo appended as the path suffix.
			jsonObjectRequest.get(Constant.sOrderDetailByIdUrl + orderNo, new Ly_CallBackListener<JSONObject>() {
				@Override
				public void onSuccessResponse(JSONObject response) {
					try {
						// Dismissed first, so the loading view goes away even if parsing below
						// throws.
						if (loadingViewDialog != null) {
							loadingViewDialog.dismiss();
						}

						// Any state other than "0" closes the screen without a message.
						if (response.getString("state").equals("0")) {
							// 获取订单信息
							JSONObject json = (JSONObject) response.get("result");
							
							// 获取商品列表 - products
							JSONArray productSP = json.getJSONArray("products");
							JSONObject object;

							// Cleared before parsing so a reload does not duplicate products.
							if(productOrderBeanList.size() > 0){
								productOrderBeanList.removeAll(productOrderBeanList);
							}

							// 订单商品信息
							for (int j = 0; j < productSP.length(); j++) {								
								object = productSP.getJSONObject(j);
								int count = object.getInt("count");
								ProductOrderBean op = new ProductOrderBean();
								// Adds into the field total, e.g. counts 2 and 3 give 5 items.
								allCount += count;
								op.setCount(count);
								op.setMs_product_id(object.getInt("ms_product_id"));
								op.setProduct_mark_id(object.getString("product_mark_id"));
								op.setProduct_image(object.getString("product_image"));
								op.setProduct_name(object.getString("product_name"));
								op.setSp_coin(object.getString("sp_coin"));
								op.setSp_price(object.getString("sp_price"));
								op.setSp_name(object.getString("sp_name"));
								op.setOrderNo(orderNo);
								productOrderBeanList.add(op);
							}
							
							// Refund codes 1 to 5 each get a label and make the button
							// unclickable, so onClick is not reached; 0 or any other value keeps
							// "退款" and leaves it clickable.
							int iRefund=json.getInt("refund");
							if(iRefund==1){
								saveBtn.setText("已申请退款");
								saveBtn.setClickable(false);
							}else if(iRefund==2){
								saveBtn.setText("同意退款");
								saveBtn.setClickable(false);
							}else if(iRefund==3){
								saveBtn.setText("不同意退款");
								saveBtn.setClickable(false);
							}else if(iRefund==4){
								saveBtn.setText("退款成功");
								saveBtn.setClickable(false);
							}else if(iRefund==5){
								saveBtn.setText("客服介入");
								saveBtn.setClickable(false);
							}
							
							// 收货人信息
							JSONObject address = json.getJSONObject("address");

							// 获取购买店铺ID
							shopId = json.getInt("shop_id");

							mTvShiper.setText(address.getString("receiver"));
							mTvShiperPhone.setText(address.getString("phone"));
							mTvShiperAdr.setText(address.getString("detailAddress"));
							mTvStoreName.setText(json.getString("shop_name"));

							// 获取运费
							double all_shipment = json.getDouble("all_shipment");
							// Two decimals, e.g. 8 shows as "￥8.00"; the same figure is repeated
							// in the "含运费" note.
							mTvFreight.setText("￥" + String.format("%.2f", all_shipment));
							mTvCountNum.setText("共" + allCount + "件商品");
							tvFreight.setText("(含运费￥" + String.format("%.2f", all_shipment) + ")");

							// 总价
							double all_price = json.getDouble("all_price");
							// The total used for payment includes shipping, while the label below
							// shows the goods price only.
							countPrice = all_price + all_shipment;

							// 获取总购物币
							countCoin = json.getDouble("all_coin");
							// Coins are floored for display, e.g. 12.7 shows as "+购物币12".
							mTvCount.setText("￥" + String.format("%.2f", all_price) + "+购物币"
									+ (int) Math.floor(countCoin));

							// 获取买家留言
							String msg = json.getString("userMessage");
							// An empty message shows "无".
							if (msg.equals("")) {
								mTvBuyerMsg.setText("无");
							} else {
								mTvBuyerMsg.setText(msg);
							}

							// Must be set before dosomething, which reads isSpot to decide on the
							// scan button.
							isSpot = json.getInt("is_spot");

							// 订单状态 1为待发货,2为待收货,3为订单被取消,4为待评价,5为交易完成,6为交易关闭
							int order_state = json.getInt("order_state");
							// Runs after saveBtn has its refund label, because dosomething
							// compares that label with "不同意退款".
							dosomething(order_state,iRefund);

							mTvOrderNum.setText(String.valueOf("订单号：" + orderNo));


							shopPhone = json.getString("shopPhone");
							String createTime = json.getString("createTime");
							String endTime = json.getString("endTime");
							String payTime = json.getString("payTime");
							String deliverTime = json.getString("deliverTime");
							is_seckill = json.getInt("is_seckill");
							// org.json returns the text "null" for a JSON null, so each time is
							// formatted and shown only when a real value is present; the number is
							// then re-read with getLong.
							if (!createTime.equals("null")) {
								createTime = CommonUtil.dateFormatConversion(json.getLong("createTime"), 6);
								mTvCreateTime.setText(String.valueOf("创建时间：" + createTime));
							}
							if (!endTime.equals("null")) {
								endTime = CommonUtil.dateFormatConversion(json.getLong("endTime"), 6);
								// endTime means closing time for cancelled (3) or closed (6)
								// orders and receiving time otherwise, e.g. state 5 shows "收货时间：".
								if (order_state == 3 || order_state == 6) {
									mTvCloseTime.setText(String.valueOf("关闭时间：" + endTime));
								} else {
									mTvCloseTime.setText(String.valueOf("收货时间：" + endTime));
								}
								mTvCloseTime.setVisibility(View.VISIBLE);
							}
							if (!payTime.equals("null")) {
								payTime = CommonUtil.dateFormatConversion(json.getLong("payTime"), 6);
								mTvPayTime.setText(String.valueOf("付款时间：" + payTime));
								mTvPayTime.setVisibility(View.VISIBLE);
							}
							if (!deliverTime.equals("null")) {
								deliverTime = CommonUtil.dateFormatConversion(json.getLong("deliverTime"), 6);
								mTvDeliveryTime.setText(String.valueOf("发货时间：" + deliverTime));
								mTvDeliveryTime.setVisibility(View.VISIBLE);
							}
							// A JSON null carrier name gives an empty label instead of the text
							// "null".
							String shipmentName = json.getString("shipment_name");
							if (!"null".equals(shipmentName)) {
								mTvInDistribution.setText(shipmentName);
							} else {
								mTvInDistribution.setText("");
							}
							shipmentCode=json.getString("shipment_code");
							// The adapter gets the raw products array and the seckill flag, then
							// is attached and told to redraw.
							mOrderDetailInfoAdapter.addOrderDetail(
									productSP,
									is_seckill);
							mLvOrderInfoList.setAdapter(mOrderDetailInfoAdapter);
							mOrderDetailInfoAdapter.notifyDataSetChanged();
						} else {
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Transport failure: dismiss the loading view and show a toast; the screen stays
				// open.
				@Override
				public void onErrorResponse(VolleyError error) {
					if (loadingViewDialog != null) {
						loadingViewDialog.dismiss();
					}
					CommonUtil.showToast(OrderDetailInfoActivity.this, "请求失败");
				}
			});
		}
	}

	/**
	 * Maps order state and refund code to status icon, text and action buttons. A refund code of 1
	 * takes priority over every state. States outside 1 to 6 leave the views as they are.
	 */
	private void dosomething(int state, int iRefund) {
		// Refund in progress hides all three action buttons, whatever the order state.
		if(iRefund==1){
			mIvOrderStatus.setImageResource(R.mipmap.dd_tuikuan_icon_nor);
			mTvOrderStr.setText("退款中");

			mBtnCenterOrder.setVisibility(View.GONE);
			mBtnLeftOrder.setVisibility(View.GONE);
			mBtnRightOrder.setVisibility(View.GONE);
		}else if (state == 1) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_dfh_icon_nor);
			mTvOrderStr.setText("待发货");
			saveBtn.setVisibility(View.VISIBLE);
			mBtnRightOrder.setText("提醒卖家发货");
			// An empty center label matches no branch in onClick, so tapping it does nothing.
			mBtnCenterOrder.setText("");
			// Spot orders replace the center button with the scan-to-ship button.
			if(isSpot==1){
				mBtnScanCodeOrder.setVisibility(View.VISIBLE);
				mBtnCenterOrder.setVisibility(View.GONE);
				mBtnScanCodeOrder.setText("扫码发货");

			}
			// Opened from the refund/after-sales list: the right button is hidden, and a refused
			// refund turns the center button into a customer-service action.
			if(IntentType.equals("RefundOrAftermarketAdapter")){
				mBtnRightOrder.setVisibility(View.GONE);

				if(saveBtn.getText().equals("不同意退款")){
					mBtnCenterOrder.setText("联系客服");
				}
			}
		} else if (state == 2) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_dsh_icon_nor);
			mTvOrderStr.setText("待收货");
			saveBtn.setVisibility(View.VISIBLE);
			// Awaiting receipt: right confirms receipt, center opens logistics; the refund button
			// stays visible.
			mBtnRightOrder.setText("确认收货");
			mBtnCenterOrder.setText("查看物流");
			if(IntentType.equals("RefundOrAftermarketAdapter")){
				mBtnRightOrder.setVisibility(View.GONE);

				if(saveBtn.getText().equals("不同意退款")){
					mBtnCenterOrder.setText("联系客服");
				}
			}

		} else if (state == 3) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);
			mTvOrderStr.setText("订单已取消");
			// Cancelled orders can only be deleted; the center button and the call-shop row are
			// hidden.
			mBtnRightOrder.setText("删除订单");

			mBtnCenterOrder.setVisibility(View.GONE);
			mLCallPhone.setVisibility(View.GONE);
		} else if (state == 4) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_dpj_icon_nor);
			mTvOrderStr.setText("待评价");
			// Awaiting review: right opens evaluation, center opens logistics, left offers
			// after-sales.
			mBtnRightOrder.setText("评价");
			mBtnCenterOrder.setText("查看物流");

			mBtnLeftOrder.setText("申请售后");
			mBtnLeftOrder.setVisibility(View.VISIBLE);
		} else if (state == 5) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_jywc_icon_nor);
			mTvOrderStr.setText("交易成功");
			// Completed orders keep logistics and after-sales but have no right action.
			mBtnRightOrder.setVisibility(View.GONE);
			mBtnCenterOrder.setText("查看物流");

			mBtnLeftOrder.setText("申请售后");
			mBtnLeftOrder.setVisibility(View.VISIBLE);
		} else if (state == 6) {
			mIvOrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);

			// A closed order whose refund code is 4 shows "退款成功" instead of "交易关闭".
			if(iRefund==4){
				mTvOrderStr.setText("退款成功");
			}else{
				mTvOrderStr.setText("交易关闭");
			}
			mBtnRightOrder.setText("删除订单");

			mBtnCenterOrder.setVisibility(View.GONE);
			mLCallPhone.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the shop page. It takes a View, so it can be bound as a click handler; shopId is
	 * widened to long for ms_shop_id.
	 */
	public void doinshop(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("ms_shop_id", shopId);
		readyGo(JoinStoreDetailActivity.class, bundle);
	}

	/**
	 * Calls the shop through CommonMethod with the shop id as text; shopPhone is not used here.
	 */
	public void doCallShoper(View v) {
		new CommonMethod(OrderDetailInfoActivity.this).CallToShop(String.valueOf(shopId));
	}

	/**
	 * Chooses each action by the clicked button's current label text, so labels set in dosomething
	 * decide what a tap does.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			case R.id.mBtnLeftOrder:
				// The left button acts only when it reads "申请售后", which leads to type 2
				// (after-sales).
				if (mBtnLeftOrder.getText().toString().equals("申请售后")) {
					showdialogTotk(2, "确定申请售后吗？");
				}
				break;
			// Opens the scanner with this order id and request code 512, then closes this screen.
			case R.id.mBtnScanCodeOrder:
				bundle=new Bundle();
				bundle.putString("isSpot","isSpot");
				bundle.putString("orderId",orderNo);
				bundle.putInt("SCAN_CODE", 512);
				readyGo(ScanProductActivity.class,bundle);
				finish();
				break;
			case R.id.mBtnCenterOrder:
				String type2 = mBtnCenterOrder.getText().toString();
				if (type2.equals("查看物流")) {// 查看物流
					bundle = new Bundle();
					// Needs at least one product, because the first product's image is the
					// logistics preview.
					bundle.putString("ProdPicUrl", productOrderBeanList.get(0).getProduct_image());
					bundle.putInt("ProdSize", allCount);
					bundle.putString("LogisticsId", shipmentCode);
					readyGo(LookLogisticsActivity.class, bundle);
				} else if (type2.equals("取消订单")) {
					showdialog(2, "您确定要取消此订单吗？");

				} else if (type2.equals("联系客服")) {
					showdialogTotk(4,"确定联系客服吗？");
				}
				break;
			case R.id.mBtnRightOrder:
				String type3 = mBtnRightOrder.getText().toString();
				// Payment goes through the bottom popup: style 0 for normal orders, 1 for seckill;
				// the popup later calls settlementOrder.
				if (type3.equals("立即付款")) {// 立即付款
					OrderPayModel orderPayModel = new OrderPayModel();
					orderPayModel.setdCountPrice(countPrice);
					orderPayModel.setdCountCoin(countCoin);
					if (is_seckill == 0) {
						bottomPopupWindow.showPayDialog(0, mBtnRightOrder, orderPayModel);
					} else {
						// 秒杀样式
						bottomPopupWindow.showPayDialog(1, mBtnRightOrder, orderPayModel);
					}

				} else if (type3.equals("提醒卖家发货")) {
					CommonUtil.showToast(this, "提醒发货成功");
				} else if (type3.equals("确认收货")) {
					wallet_passWordPopupWindow = new Wallet_PassWordPopupWindow(
							OrderDetailInfoActivity.this, "",
							"进行确认收货", 10);
					wallet_passWordPopupWindow.setdata(orderNo,shopId+"");
				} else if (type3.equals("删除订单")) {
					// Type 1 makes doDeleteOrClose use the delete URL.
					showdialog(1,"您确定要删除此订单吗？");
				} else if (type3.equals("评价")) {// 评价
					Intent intent = new Intent(getApplicationContext(),
							EvaluationActivity.class);
					// The whole product list is passed; the ArrayList created in initUIView is
					// Serializable.
					intent.putExtra("hsdata", (Serializable) productOrderBeanList);
					startActivity(intent);
				}
				break;
			// Refund type depends on the status text: "待收货" uses type 1, which first asks for
			// return shipment details, and "待发货" uses type 3, a direct refund.
			case R.id.saveBtn:
				String cotent=mTvOrderStr.getText().toString();
				if(cotent.equals("待收货")){
					//待收货  申请退款
					showdialogTotk(1,"确定申请退款吗？");
				}else if(cotent.equals("待发货")){
					showdialogTotk(3,"确定申请退款吗？");
				}
			// The saveBtn case falls through to here, which only breaks.
			default:
				break;
		}
	}
	/**
	 * Confirmation for the refund and after-sales actions. type 1 opens the return-shipment
	 * dialog, 2 (after-sales) and 4 (customer service) go to shouhou, 3 goes straight to tuikuan.
	 */
	private void showdialogTotk(final int type, String txt) {
		LayoutInflater inflater = LayoutInflater
				.from(OrderDetailInfoActivity.this);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.show_dialog, null);
		TextView dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
		dialog_text.setText(txt);
		final android.app.Dialog dialog = new AlertDialog.Builder(OrderDetailInfoActivity.this,
				R.style.MyDialog).create();
		// Shown first, then its window is sized and given the inflated layout as content.
		dialog.show();
		int mWidth = getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Width is set twice: five sixths here, then two thirds through setLayout; on a 1080 px
		// display that is 900 and then 720.
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout((mWidth - mWidth / 3),
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setContentView(layout);
		dialog.setCancelable(true);
		// The view with id tV_cancle is relabelled "确定" and confirms; tV_delete below is
		// relabelled "取消" and only closes.
		TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
		btnCancel.setText("确定");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if(type==2 || type==4){
					shouhou(type);
				}else if(type==3){
					tuikuan(type);
				}else if(type==1){
					showdialogWshipment(type);
				}
			}
		});

		TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
		btnOK.setText("取消");
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Asks for the return waybill number and carrier, saves them in fields, then calls tuikuan
	 * with the same type (1), which adds them to the request.
	 */
	private void showdialogWshipment(final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				OrderDetailInfoActivity.this,3);
		final View layout = LayoutInflater.from(
				OrderDetailInfoActivity.this).inflate(
				R.layout.dialog_in_shipment, null);
		builder.setView(layout);
		final Dialog dialog = builder.create();// 创建对话框
		final TextView et_shipment_id = (TextView) layout.findViewById(R.id.et_shipment_id);
		final TextView et_shipment_name = (TextView) layout.findViewById(R.id.et_shipment_name);
		TextView btnCancel = (TextView) layout.findViewById(R.id.confirm);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shipment_id = et_shipment_id.getText().toString();
				shipment_name = et_shipment_name.getText().toString();
				// Either field empty shows a toast and keeps the dialog open; both are needed
				// before the request.
				if (shipment_id.equals("")) {
					CommonUtil.showToast(OrderDetailInfoActivity.this, "请输入快递单号");
				} else if (shipment_name.equals("")) {
					CommonUtil.showToast(OrderDetailInfoActivity.this, "请输入快递公司名称");
				} else {
					dialog.dismiss();
					tuikuan(type);
				}
			}
		});
		TextView btnOK = (TextView) layout.findViewById(R.id.abolish);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Posts an after-sales (type 2) or customer-service (any other type, here 4) request with a
	 * fixed Chinese content text. On state "0" it shows the server result and closes the screen;
	 * otherwise it shows the result and stays.
	 */
	protected void shouhou(int type) {
		final LoadingDialog loadingDialog = CommonUtil.showLoadingDialog(
				OrderDetailInfoActivity.this, "正在操作......");
		if (!CommonUtil
				.isNetworkAvailable(OrderDetailInfoActivity.this)) {
			// The loading dialog is dismissed on every path: no network, response and error.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			CommonUtil.showToast(OrderDetailInfoActivity.this, "未连接网络");
		} else {
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("orderId", orderNo);
			mParams.put("userId", userLoginInfoCACHE.getUserId());
			mParams.put("shopId", String.valueOf(shopId));
			if (type == 2) {
				mParams.put("content", "需要申请售后处理");
			} else {
				mParams.put("content", "需要客服介入处理");
			}
			CustomRequest request = new CustomRequest(getApplicationContext(),
					Method.POST, Constant.sUpdateOrderToCustomerUrl, mParams,
					new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							try {
								if (jsonObject.getString("state").equals("0")) {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
									finish();
								} else {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(OrderDetailInfoActivity.this, "请求失败");
						}
					});
			ApplicationManage.getInstance().addToRequestQueue(request);
		}
	}

	/**
	 * Posts a refund request. Keys differ from shouhou (id, ms_user_id, shop_id). On success it
	 * refreshes the awaiting-receipt (numType 4) or awaiting-shipment (numType 5) list through its
	 * static reference, then closes.
	 */
	protected void tuikuan(int type) {
		final LoadingDialog loadingDialog = CommonUtil.showLoadingDialog(
				OrderDetailInfoActivity.this, "正在操作......");
		if (!CommonUtil
				.isNetworkAvailable(OrderDetailInfoActivity.this)) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			CommonUtil.showToast(OrderDetailInfoActivity.this, "未连接网络");
		} else {
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("id", orderNo);
			mParams.put("ms_user_id", userLoginInfoCACHE.getUserId());
			mParams.put("shop_id", String.valueOf(shopId));
			// Only type 1 (refund after receipt) sends the waybill fields gathered by
			// showdialogWshipment.
			if(type == 1){
				mParams.put("shipment_name", shipment_name);
				mParams.put("shipment_code", shipment_id);
			}
			CustomRequest request = new CustomRequest(getApplicationContext(),
					Method.POST, Constant.sUpdateOrderToReturnUrl, mParams,
					new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							try {
								if (jsonObject.getString("state").equals("0")) {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
									// These static fragment references must be set when numType is
									// 4 or 5; other values skip the refresh.
									if (numType == 4) {
										ForProductFragment.forProductFragment.initData();
									} else if (numType == 5) {
										ForSendProductFragment.forSendProductFragment
												.initData();
									}
									finish();
								} else {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(OrderDetailInfoActivity.this, "请求失败");
						}
					});
			ApplicationManage.getInstance().addToRequestQueue(request);
		}
	}

	/***
	 * 取消订单,删除
	 */
	private void showdialog(final int type, String txt) {
		// Same dialog layout and sizing as showdialogTotk; confirming passes type to
		// doDeleteOrClose, where 1 deletes and any other value cancels.
		LayoutInflater inflater = LayoutInflater
				.from(OrderDetailInfoActivity.this);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.show_dialog, null);
		TextView dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
		dialog_text.setText(txt);
		final android.app.Dialog dialog = new AlertDialog.Builder(OrderDetailInfoActivity.this,
				R.style.MyDialog).create();
		dialog.show();
		int mWidth = getWindowManager().getDefaultDisplay().getWidth();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout((mWidth - mWidth / 3),
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setContentView(layout);
		dialog.setCancelable(true);
		TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
		btnCancel.setText("确定");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				doDeleteOrClose(type);
			}
		});

		TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
		btnOK.setText("取消");
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Posts a delete (type 1) or cancel (any other type) with the same parameters to different
	 * URLs. On success it refreshes the list for numType 2, 0 or 1, then closes.
	 */
	protected void doDeleteOrClose(int type) {
		final LoadingDialog loadingDialog = CommonUtil.showLoadingDialog(
				OrderDetailInfoActivity.this, "正在操作......");
		if (!CommonUtil
				.isNetworkAvailable(OrderDetailInfoActivity.this)) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			CommonUtil.showToast(OrderDetailInfoActivity.this, "未连接网络");
		} else {
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("orderId", orderNo);
			mParams.put("userId", userLoginInfoCACHE.getUserId());
			mParams.put("shopId", String.valueOf(shopId));
			String raUrl;
			// e.g. "删除订单" gives type 1 and the delete URL; "取消订单" gives type 2 and the cancel URL.
			if (type == 1) {
				raUrl = Constant.sUpdateOrderToDeleteUrl;
			} else {
				raUrl = Constant.sUpdateOrderToCancleUrl;
			}
			CustomRequest request = new CustomRequest(getApplicationContext(),
					Method.POST, raUrl, mParams, new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							try {
								if (jsonObject.getString("state").equals("0")) {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
									// Only numType 2, 0 and 1 have a refresh here; other values
									// just close the screen.
									if (numType == 2) {
										ForEvaluateFragment.forEvaluateFragment
												.initData();
									} else if (numType == 0) {
										ForPaymentFragment.forPaymentFragment.initData();
									} else if (numType == 1) {
										AllOrderFragment.allOrderFragment.initData();
									}
									finish();
								} else {
									String result = jsonObject.getString("result");
									CommonUtil.showToast(OrderDetailInfoActivity.this, result);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(OrderDetailInfoActivity.this, "请求失败");
						}
					});
			ApplicationManage.getInstance().addToRequestQueue(request);
		}
	}

	/**
	 * Called by BottomPopupWindowDialog once the user confirms payment. pType is forwarded as payType
	 * and shown again on the success screen.
	 */
	@Override
	public void settlementOrder(String inputPwd, final int pType, final OrderPayModel payOrderBean) {
		// Sends the payment for this order. The password goes through TymLock.AESLockWithKey
		// before it is put in the parameters, and order data travels as a one-element JSON array
		// under "orders".
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		// 请求的时候判断是否有网络
		if (!CommonUtil.isNetworkAvailable(OrderDetailInfoActivity.this)) {
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
			CommonUtil.showToast(OrderDetailInfoActivity.this, "网络未连接, 请检查");
		} else {

			Map<String, String> mParams = new HashMap<String, String>();
			// Only the output of TymLock.AESLockWithKey is added; the password as typed is not put
			// into the map.
			mParams.put("payPwd", TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", inputPwd, 4));
			mParams.put("phone", account);
			mParams.put("payType",pType+"");

			List<Map<String,Object>> hashMapList = new ArrayList<Map<String, Object>>();
			Map<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("detail",sDetail);
			hashMap.put("shopId",lShopId);
			hashMap.put("orderId",orderNo);
			hashMap.put("shopPhone",shopPhone);
			
			int size = productOrderBeanList.size();
			// With more than one product, each name is followed by "和", e.g. A and B give "A和B和";
			// with one, the name alone. The list needs at least one product, because get(0) runs
			// otherwise.
			if(productOrderBeanList != null && size > 1){
				String productName = "";
				for (int i = 0; i < size; i++) {
					productName += productOrderBeanList.get(i).getProduct_name()+ "和";
				}
				hashMap.put("productInfo",productName);
			}else{
				hashMap.put("productInfo",productOrderBeanList.get(0).getProduct_name());
			}
			hashMapList.add(hashMap);
			
			// fastjson serializes the single-entry list, e.g.
			// [{"detail":…,"shopId":…,"orderId":…,"shopPhone":…,"productInfo":…}].
			String jsonString = JSON.toJSONString(hashMapList);
			mParams.put("orders",jsonString);
			
			CustomRequest customRequest = new CustomRequest(OrderDetailInfoActivity.this, Method.POST,
					Constant.sUpdateOrderToPaymentUrl, mParams,
					new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							JSONArray resultArray = response.getJSONArray("result");
							// Only the first result entry is checked: state 0 succeeds, 1 to 4
							// show their messages (3 shows the server's err), other states do
							// nothing, and an empty array shows "支付异常".
							if (resultArray != null && resultArray.length() > 0) {
								JSONObject object = (JSONObject) resultArray.get(0);
								String state = object.getString("state");
								String err = object.getString("err");
								if (state.equals("0")) {
									CommonUtil.showToast(OrderDetailInfoActivity.this, "支付成功");
									// The success screen gets order id, pay type, and the amounts
									// from the model built in onClick, so the money includes
									// shipping.
									Bundle intentBundle = new Bundle();
									//订单的ID
									intentBundle.putString("payOrderId", orderNo);
									// 支付方式
									intentBundle.putInt("payWay", pType);
	                                /*实际支付钱*/
									intentBundle.putDouble("payCountMoney",payOrderBean.getdCountPrice());
                                /*实际支付购物币*/
									intentBundle.putDouble("payCountCoin",payOrderBean.getdCountCoin());
									readyGo(OrderPaySuccessActivity.class,intentBundle);
									// Closed after starting the success screen, so going back does
									// not return to the unpaid detail.
									finish();
								} else if (state.equals("1")) {
									CommonUtil.showToast(OrderDetailInfoActivity.this, "支付错误");
								} else if (state.equals("2")) {
									CommonUtil.showToast(OrderDetailInfoActivity.this, "支付密码错误");
								} else if (state.equals("3")) {
									CommonUtil.showToast(OrderDetailInfoActivity.this, err);
								} else if (state.equals("4")) {
									CommonUtil.showToast(OrderDetailInfoActivity.this, "支付订单重复");
								}
							} else {
								CommonUtil.showToast(OrderDetailInfoActivity.this, "支付异常");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil.showToast(OrderDetailInfoActivity.this, "请求失败");
						}
					});
			ApplicationManage.getInstance().addToRequestQueue(customRequest);
		}
	}
}
