/*
 * Shows a free-combination offer for one shop: a gift list, the product rows that count toward the
 * offer, and a submit button that turns the chosen specs into an order. onCreate reads all input
 * once from serializable extras, then wires both list adapters and the bottom spec popup. A row's
 * spec request goes through showSpec, which records the row position. The popup then calls
 * iShowProductSpec.joinShopCar, which uses that position to name the entry and update
 * joinShopCarParamBeanList. goNowOrder later sums that list, applies full-reduction rules and the
 * gift threshold, and passes parcelable order data to ConfirmOrderInfoActivity.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradano.R;
import com.dradano.adapter.ttdMall.FreeCombinationProductAdapter;
import com.dradano.adapter.ttdMall.FullGiftAdapter;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.GroupInfoParcelable;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.model.FreeCombinationConditionModel;
import com.dradano.model.FullGiftModel;
import com.dradano.model.FullReductionModel;
import com.dradano.model.ProductDetailModel;
import com.dradano.widget.BottomPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由组合
 */
@SuppressLint("SetTextI18n")
public class FreeCombinationProductActivity extends TTdMallBaseActivity implements FreeCombinationProductAdapter.IShowParamPop {

	@BindView(R.id.tV_FreeComb)
	public TextView tvFreeComb;
	@BindView(R.id.tV_AnySend)
	public TextView tvAnySend;
	@BindView(R.id.rcV_ProductName)
	public RecyclerView rcvProductName;
	@BindView(R.id.rcV_FreeProduct)
	public RecyclerView rcvFreeProduct;
	@BindView(R.id.iV_Point)
	public ImageView ivPoint;
	@BindView(R.id.lL_FullGift)
	public LinearLayout llFullGift;

	/**
	 * Created once in onCreate and reused for every spec request; its results come back through
	 * iShowProductSpec.
	 */
	public BottomPopupWindow bottomPopupWindow;
	public List<FullReductionModel> fullReductionModelList;
	public ProductDetailModel productDetailModel;
	public List<FullGiftModel> fullGiftModelList;
	/**
	 * Supplies both the gift threshold and the product rows; when it is absent the rows are set to
	 * null and the threshold stays 0.
	 */
	public FreeCombinationConditionModel freeCombinationCondition;
	public FreeCombinationProductAdapter freeCombinationProductAdapter;

	/**
	 * Item count needed for the gift; it stays 0 unless the condition model sets it, and at 0
	 * goNowOrder always attaches the gift list.
	 */
	public int iBuyNum = 0;
	/**
	 * True means the next tap on the expand row shows the gift panel; doExpand flips it after
	 * every tap.
	 */
	public boolean bExpand = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_combination_product);
		setNavTitle("自由组合");

		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		fullReductionModelList = (List<FullReductionModel>) bundle.getSerializable("FullReductionModelList");
		productDetailModel = (ProductDetailModel) bundle.getSerializable("ProductDetailModel");
		fullGiftModelList = (List<FullGiftModel>) bundle.getSerializable("ListFullGift");
		freeCombinationCondition = (FreeCombinationConditionModel) bundle.getSerializable("FreeCombinationCondition");
		iBuyNum = freeCombinationCondition!=null?freeCombinationCondition.getNum():iBuyNum;

		tvAnySend.setText("任意购买满" + iBuyNum + "件即可获得赠品");

		rcvProductName.setNestedScrollingEnabled(false);
		rcvProductName.setLayoutManager(new LinearLayoutManager(mContext));
		// Both adapters start empty and are filled afterwards with setNewData.
		FullGiftAdapter fullGiftAdapter = new FullGiftAdapter(null);
		rcvProductName.setAdapter(fullGiftAdapter);
		fullGiftAdapter.setNewData(fullGiftModelList);

		tvFreeComb.setText("购买" + iBuyNum + "件就可以获得赠品");
		rcvFreeProduct.setNestedScrollingEnabled(false);
		rcvFreeProduct.setLayoutManager(new LinearLayoutManager(mContext));
		freeCombinationProductAdapter = new FreeCombinationProductAdapter(null);
		rcvFreeProduct.setAdapter(freeCombinationProductAdapter);
		// A missing condition model leaves the product list with null data.
		freeCombinationProductAdapter.setNewData(freeCombinationCondition != null ? freeCombinationCondition.getList() : null);
		freeCombinationProductAdapter.setiShowParamPop(this);

		// iShowProductSpec is a field initializer, so it already exists when onCreate hands it to
		// the popup.
		bottomPopupWindow = new BottomPopupWindow(mContext);
		bottomPopupWindow.setiShowProductSpec(iShowProductSpec);
	}

	@Override
	public void showSpec(FreeCombinationConditionModel.ListModel productInfo, int pos) {
		// Saved for the popup callback: joinShopCar reads this row to name the entry and to
		// refresh only that row.
		position = pos;
		// Builds the popup's input from the row; for this flow welfare is fixed at 0 and product
		// type at -1.
		ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
		productSpecificationBean.setsProductName(productInfo.getName());
		productSpecificationBean.setSpecsBeanList(productInfo.getSpecs());
		productSpecificationBean.setProductPicUrl(productInfo.getImage());
		productSpecificationBean.setPrice(productInfo.getPrice());
		productSpecificationBean.setCoin(productInfo.getCoin());
		productSpecificationBean.setdWelfare(0.0);
		productSpecificationBean.setiProductType(-1);
		productSpecificationBean.setGiftCoin(productInfo.getGift_coin());
		bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 6);
	}

	@Override
	public void onCheckedProd(FreeCombinationConditionModel.ListModel productInfo) {

	}

	@OnClick(R.id.btn_SubmitOrder)
	public void doSubmitOrder(View view) {
		goNowOrder();
	}

	/**
	 * Running totals, rebuilt from zero on every goNowOrder call.
	 */
	public double totalPrice;
	public double totalCoin;
	public double dWelfare;

	/**
	 * Row index of the latest spec request, set by showSpec before the popup opens.
	 */
	public int position;
	/**
	 * Selected spec entries, shared with the adapter through setList and read by goNowOrder to
	 * build the order.
	 */
	public List<JoinShopCarParamBean> joinShopCarParamBeanList = new ArrayList<>();
	/**
	 * This receives the result of the spec popup. Each confirm replaces any earlier entry for the
	 * same spec with the new one; another spec of the same row is added beside it.
	 */
	public IShowProductSpec iShowProductSpec = new IShowProductSpec() {
		@Override
		public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
			super.joinShopCar(joinShopCarParamBean);
			// Depends on showSpec having set position to the row that opened the popup.
			joinShopCarParamBean.setsMsProductName(freeCombinationCondition.getList().get(position).getName());
			// Walking backwards keeps the indices of unvisited items valid while entries are
			// removed.
			for (int i = joinShopCarParamBeanList.size() - 1; i >= 0; i--) {
				if (joinShopCarParamBeanList.get(i).getsPid() == joinShopCarParamBean.getsPid()) {
					joinShopCarParamBeanList.remove(i);
				}
			}
			joinShopCarParamBeanList.add(joinShopCarParamBean);
			// Only the row that opened the popup is redrawn.
			freeCombinationProductAdapter.setList(joinShopCarParamBeanList);
			freeCombinationProductAdapter.notifyItemChanged(position);
		}

		@Override
		public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
			super.nowBuy(joinShopCarParamBean);
		}

		@Override
		public void doNowBargainProd(int iSpecId, String sPecName, String mspPic, double spPrice, double spCoin, double spWelfare) {
			super.doNowBargainProd(iSpecId, sPecName, mspPic, spPrice, spCoin, spWelfare);
		}

	};

	/**
	 * Order matters here: every entry must be summed before the reduction rules read the totals,
	 * and the gift check needs the summed count.
	 */
	private void goNowOrder() {
		totalPrice = 0;
		totalCoin = 0;
		dWelfare = 0;
		int count = 0;
		ArrayList<GroupInfoParcelable> groupInfoParcelableArrayList = new ArrayList<>();
		GroupInfoParcelable groupInfoParcelable = new GroupInfoParcelable();
		groupInfoParcelable.setStoreID("" + productDetailModel.getlShopId());
		groupInfoParcelable.setStoreName(productDetailModel.getsShopName());
		groupInfoParcelable.setShopPhone(productDetailModel.getsShopPhone());
		ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
		for (JoinShopCarParamBean productInfo : joinShopCarParamBeanList) {
			ChildrenParcelable childrenParcelable = new ChildrenParcelable();
			childrenParcelable.setsShopId(productDetailModel.getlShopId() + "");
			childrenParcelable.setsShopName(productDetailModel.getsShopName());
			childrenParcelable.setShopPhone(productDetailModel.getsShopPhone());
			childrenParcelable.setsProductMarkId(productInfo.getsProductMarkId());
			childrenParcelable.setsMsProductName(productInfo.getsMsProductName());
			childrenParcelable.setsProductImageUrl(productInfo.getsProductImg());
			childrenParcelable.setsPName(productInfo.getsPName());
			childrenParcelable.setdPrice(productInfo.getdSpPrice());
			childrenParcelable.setdCoin(productInfo.getdSpCoin());
			childrenParcelable.setdWelfare(productInfo.getdSpWelfare());
			childrenParcelable.setdShipment(productInfo.getdShipment());
			childrenParcelable.setCount(productInfo.getiCount());
			childrenParcelable.setlMsProductId(productInfo.getlMsProductId());
			childrenParcelable.setsPid(productInfo.getsPid());
			childrenParcelableArrayList.add(childrenParcelable);

			// Totals weight each unit value by quantity: entries of 30 x 2 and 40 x 1 give
			// totalPrice 100 and count 3.
			count += productInfo.getiCount();
			totalPrice += productInfo.getdSpPrice() * productInfo.getiCount();
			totalCoin += productInfo.getdSpCoin() * productInfo.getiCount();
			dWelfare += productInfo.getdSpWelfare() * productInfo.getiCount();
		}
		// Each qualifying rule overwrites any cut an earlier rule set, so for the cut price and
		// for the cut coin, the last qualifying rule that sets it decides.
		if (fullReductionModelList != null && fullReductionModelList.size() > 0) {
			for (FullReductionModel info : fullReductionModelList) {
				double iPriceRate = info.getPrice_rate();
				double iCoinRate = info.getCoin_rate();
				double dConditions = info.getConditions();
				double dGift = info.getGift();
				int isFreeShipment = info.getIs_free_shipment();
				// The rates choose the rule kind: a price rate alone means a cash cut, a coin rate
				// alone means a coin cut, and anything else splits one cut between the two by the
				// rates in tenths.
				if (isFreeShipment == 0) {
					if (iPriceRate > 0 && iCoinRate == 0) {
						if (totalPrice >= dConditions) {
							// One gift amount per full step of the condition: totalPrice 250 with
							// conditions 100 and gift 10 gives floor(2.5) * 10 = 20.
							groupInfoParcelable.setdCutPrice(Math.floor(totalPrice / dConditions) * dGift);
						}
					} else if (iPriceRate == 0 && iCoinRate > 0) {
						if (totalCoin >= dConditions) {
							groupInfoParcelable.setdCutCoin(Math.floor(totalCoin / dConditions) * dGift);
						}
					} else {
						if ((totalPrice + totalCoin) >= dConditions) {
							// Mixed example: price plus coin of 250, conditions 100, gift 10,
							// rates 6 and 4 give a price cut of 2 * 10 * 0.6 = 12 and a coin cut
							// of 2 * 10 * 0.4 = 8.
							groupInfoParcelable.setdCutPrice(Math.floor((totalPrice + totalCoin) / dConditions) * dGift * (0.1 * iPriceRate));
							groupInfoParcelable.setdCutCoin(Math.floor((totalPrice + totalCoin) / dConditions) * dGift * (0.1 * iCoinRate));
						}
					}
				} else if (isFreeShipment == 1) {
					if (dGift != 0) {

						if (iPriceRate > 0 && iCoinRate == 0) {
							if (totalPrice >= dConditions) {
								groupInfoParcelable.setdCutPrice(Math.floor(totalPrice / dConditions) * dGift);
							}
						} else if (iPriceRate == 0 && iCoinRate > 0) {
							if (totalCoin >= dConditions) {
								groupInfoParcelable.setdCutCoin(Math.floor(totalCoin / dConditions) * dGift);
							}
						} else {
							if ((totalPrice + totalCoin) >= dConditions) {
								groupInfoParcelable.setdCutPrice(Math.floor((totalPrice + totalCoin) / dConditions) * dGift * (0.1 * iPriceRate));
								groupInfoParcelable.setdCutCoin(Math.floor((totalPrice + totalCoin) / dConditions) * dGift * (0.1 * iCoinRate));
							}
						}
					}
				}
			}
		}
		// The gift qualifies when either the number of entries or the summed quantity reaches
		// iBuyNum.
		if (joinShopCarParamBeanList.size() >= iBuyNum || count >= iBuyNum) {
			groupInfoParcelable.setFullGiftModelList(fullGiftModelList);
		}
		groupInfoParcelableArrayList.add(groupInfoParcelable);
		Bundle bundle = new Bundle();
		bundle.putDouble("CountPrice", totalPrice);
		bundle.putDouble("CountCoin", totalCoin);
		// Welfare is put only when positive, so the next screen gets no welfare key at all for a
		// zero total.
		if (dWelfare > 0) {
			bundle.putDouble("CountWelfare", dWelfare);
		}
		Log.i("==========","goNowOrder: totalPrice:"+totalPrice+" ,totalCoin:"+totalCoin);
		bundle.putParcelableArrayList("GroupInfoArrayList", groupInfoParcelableArrayList);
		bundle.putParcelableArrayList("ChildrenInfoArrayList", childrenParcelableArrayList);
		readyGo(ConfirmOrderInfoActivity.class, bundle);
	}

	/**
	 * The first tap shows the gift panel with the down arrow, the next hides it with the up arrow,
	 * and so on in turn.
	 */
	@OnClick(R.id.rL_Expand)
	public void doExpand(View view) {
		if (bExpand) {
			ivPoint.setImageResource(R.mipmap.ty_jiantouxia_icon_nor);
			llFullGift.setVisibility(View.VISIBLE);
		} else {
			ivPoint.setImageResource(R.mipmap.ty_jiantoushang_icon_nor);
			llFullGift.setVisibility(View.GONE);
		}
		bExpand = !bExpand;
	}
}
