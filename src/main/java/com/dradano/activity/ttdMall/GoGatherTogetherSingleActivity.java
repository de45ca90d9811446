/*
 * Lists one shop's products that count toward its full-reduction offers, lets the user sort and
 * page through them, adds a chosen spec to the cart and keeps a running total with the discount it
 * earns. onCreate reads the shop id and offer rules from the intent extras, renders the rules as
 * text, then starts the shop-info and first-page requests. A row's add button reaches joinCar,
 * which stores the product and opens the spec popup; the popup's add choice returns through
 * GoGatherTogetherShowProductSpec to joinProdToShopCar, and a successful response feeds calculate.
 * Sort state lives in iType and iShow, and iPage tracks the next page for load-more.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdMall.GoGatherTogetherSingleAdapter;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.model.GatherProductModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.ExpandTextView;
import com.dradano.widget.LoadingViewDialog;

import java.net.URLDecoder;
import java.util.List;

/**
 * 单个商家凑单满减商品列表
 */
@SuppressLint("SetTextI18n")
public class GoGatherTogetherSingleActivity extends TTdMallBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, GoGatherTogetherSingleAdapter.IJoinCar {
    @BindView(R.id.rcv_GatherTogether)
    RecyclerView rcvGatherTogether;
    @BindView(R.id.iV_RedArrow)
    ImageView ivRedArrow;
    @BindView(R.id.rL_ProdBottom)
    RelativeLayout rlProdBottom;
    @BindView(R.id.lL_FullReduce)
    LinearLayout llFullReduce;
    /**
     * Written by calculate with the discount the current totals earn.
     */
    @BindView(R.id.tV_FullReduce)
    TextView tvFullReduce;
    /**
     * Written by calculate with the running cash and points totals.
     */
    @BindView(R.id.tV_SumPriceCoin)
    TextView tvSumPriceCoin;
    /**
     * Label of the sort dropdown; each popup row rewrites it with that sort's name.
     */
    @BindView(R.id.tV_Comprehensive)
    TextView tVComprehensive;
    @BindView(R.id.tV_Sales)
    TextView tvSales;
    /**
     * Shows the joined offer text built in onCreate.
     */
    @BindView(R.id.tV_ExpandTextView)
    ExpandTextView tvExpandTextView;
    /**
     * Shown in place of the total bar when the first page comes back empty.
     */
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /* 分页 */
    private int iPage = 1;
    /**
     * shopId comes from the intent; shopUserId, smsShopName, sTitleImg and shopPhone stay null
     * until initShopperInfo succeeds, and joinCar and joinProdToShopCar read whatever they hold at
     * call time.
     */
    private String shopId, sUserId, sToken, shopUserId, smsShopName, sTitleImg, shopPhone;
    /**
     * iType is the sort code sent to the server: 0 comprehensive, 1 sales, 2 newest, 3 price high
     * to low, 4 price low to high. iShow picks the highlighted popup row, 0 to 3, while 4 marks
     * that sales sort is active and no row is highlighted.
     */
    private int iType = 0, iShow = 0;
    private BottomPopupWindow bottomPopupWindow;
    private GoGatherTogetherSingleAdapter goGatherTogetherSingleAdapter;

    /* 进行加入购物车的属性 */
    private String sProductName, sProductMarkId;
    /**
     * Together with sProductMarkId and sProductName, holds the product last opened by joinCar;
     * joinProdToShopCar sends these with the chosen spec, so the popup must first be opened
     * through joinCar.
     */
    private int iPid;
    /**
     * Offer rules parsed from the ReduceJsonArray extra; may be null, and both onCreate and
     * calculate check for null and size before reading it.
     */
    private JSONArray jsonArray;//满减
    /**
     * Running totals of every spec added successfully while this screen lives; only calculate
     * changes them, by adding, so re-sorting never resets them.
     */
    private double dTotalPrice = 0, dTotalCoin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_gather_together_single);
        setNavTitle("凑单满减");

        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras; assertions are normally off on Android, so a
        // missing bundle would fail on the next line instead.
        assert bundle != null;
        shopId = bundle.getString("shopId", "");
        // JSON array string of rules; each element is read for price_rate, coin_rate,
        // is_free_shipment, conditions, gift and, in calculate, shop_id.
        String sReduceJsonArray = bundle.getString("ReduceJsonArray", "");

        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sToken = userLoginInfoCACHE.getToken();


        rcvGatherTogether.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; initData supplies the first page through setNewData.
        goGatherTogetherSingleAdapter = new GoGatherTogetherSingleAdapter(null);
        rcvGatherTogether.setAdapter(goGatherTogetherSingleAdapter);
        goGatherTogetherSingleAdapter.setiJoinCar(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        goGatherTogetherSingleAdapter.setOnLoadMoreListener(this, rcvGatherTogether);

        bottomPopupWindow = new BottomPopupWindow(mContext);
        // iShowProductSpec is a field initializer, so it is built before onCreate runs; the
        // popup's add choice travels through it to joinProdToShopCar.
        bottomPopupWindow.setiShowProductSpec(iShowProductSpec);

        StringBuilder fullReduceStr = new StringBuilder();
        jsonArray = JSON.parseArray(sReduceJsonArray);
        // The offer bar is shown whenever at least one rule exists, even if no rule passes the
        // filters below and the text ends up empty.
        if (jsonArray != null && jsonArray.size() > 0) {
            llFullReduce.setVisibility(View.VISIBLE);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject fullProd = jsonArray.getJSONObject(i);
                int iPriceRate = fullProd.getIntValue("price_rate");
                int iCoinRate = fullProd.getIntValue("coin_rate");
                int isFreeShipment = fullProd.getIntValue("is_free_shipment");//是否包邮0否1是

                // Free-shipping rules are listed only when gift is not the string "0"; rules with
                // is_free_shipment 0 are always listed; any other value is skipped.
                if (isFreeShipment == 1 && (!"0".equals(fullProd.getString("gift")))) {
                    // Cash-only rule. Example: conditions 100 and gift 10 append 满100元减10元, with
                    // its trailing comma.
                    if (iPriceRate > 0 && iCoinRate == 0) {
                        fullReduceStr.append("满").append(fullProd.getString("conditions")).append("元减").append(fullProd.getString("gift")).append("元,");
                    } else if (iPriceRate == 0 && iCoinRate > 0) {
                        fullReduceStr.append("满").append(fullProd.getString("conditions")).append("积分减").append(fullProd.getString("gift")).append("积分,");
                    } else {
                        // Any other pair of rates, including both set or both zero, is shown as a
                        // combined cash-plus-points rule.
                        fullReduceStr.append("现金+积分满").append(fullProd.getString("conditions")).append("减").append(fullProd.getString("gift")).append(",");
                    }

                } else if (isFreeShipment == 0) {
                    // Same three text forms as the free-shipping branch above.
                    if (iPriceRate > 0 && iCoinRate == 0) {
                        fullReduceStr.append("满").append(fullProd.getString("conditions")).append("元减").append(fullProd.getString("gift")).append("元,");
                    } else if (iPriceRate == 0 && iCoinRate > 0) {
                        fullReduceStr.append("满").append(fullProd.getString("conditions")).append("积分减").append(fullProd.getString("gift")).append("积分,");
                    } else {
                        fullReduceStr.append("现金+积分满").append(fullProd.getString("conditions")).append("减").append(fullProd.getString("gift")).append(",");
                    }

                }

            }
            // Drops the comma left by the last appended rule; an empty builder shows empty text.
            tvExpandTextView.updateText(fullReduceStr.length() > 0 ? fullReduceStr.substring(0, fullReduceStr.length() - 1) : "");
        } else {
            llFullReduce.setVisibility(View.GONE);
        }
        // Shop details fill the fields joinCar and joinProdToShopCar need later; initData(0) loads
        // page 1 in comprehensive order.
        initShopperInfo();
        initData(0);
    }

    /**
     * Reloads the list from page 1 with the given sort code, replacing the adapter's rows when the
     * result is not empty. The parameter shadows the iType field, so callers pass the field value
     * in.
     */
    private void initData(int iType) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // Without a network the loading dialog is closed at once and no request is sent.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            //参数依次为商家id、页码、排序方式
            MallBc.goGatherTogetherSingle(shopId + "/1/" + iType, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    // Closed before parsing so the dialog goes away even when parsing throws.
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    try {
                        JSONObject object = JSON.parseObject(success);
                        if ("0".equals(object.getString("state"))) { // 成功返回
                            // A missing result array makes toString throw, which the catch below
                            // absorbs with no change to the screen; a non-zero state likewise
                            // leaves the screen as it was.
                            List<GatherProductModel> gatherProductModelList = JSON.parseArray(object.getJSONArray("result").toString(), GatherProductModel.class);
                            if (gatherProductModelList != null && gatherProductModelList.size() > 0) {
                                // The request always asks for page 1, so the next load-more asks
                                // for page 2, whatever page paging had reached before a re-sort.
                                iPage = 2;
                                goGatherTogetherSingleAdapter.setNewData(gatherProductModelList);
                                rlProdBottom.setVisibility(View.VISIBLE);
                                layoutEmpty.setVisibility(View.GONE);
                            } else {
                                // An empty first page hides the total bar and shows the empty
                                // view.
                                rlProdBottom.setVisibility(View.GONE);
                                layoutEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    /**
     * Fetches page iPage with the current sort and appends it. Example: after the first page iPage
     * is 2; a non-empty page 2 is appended and iPage becomes 3, while an empty page ends paging
     * through loadMoreEnd.
     */
    @Override
    public void onLoadMoreRequested() {
        //参数依次为商家id、页码、排序方式
        MallBc.goGatherTogetherSingle(shopId + "/" + iPage + "/" + iType, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject object = JSON.parseObject(success);
                    if ("0".equals(object.getString("state"))) {
                        List<GatherProductModel> gatherProductModelList = JSON.parseArray(object.getJSONArray("result").toString(), GatherProductModel.class);
                        if (gatherProductModelList != null && gatherProductModelList.size() > 0) {
                            iPage++;
                            goGatherTogetherSingleAdapter.addData(gatherProductModelList);
                            goGatherTogetherSingleAdapter.loadMoreComplete();
                        } else {
                            goGatherTogetherSingleAdapter.loadMoreEnd();
                            goGatherTogetherSingleAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-zero state, a parse failure or a network error all mark the load
                        // as failed and leave iPage unchanged, so a retry asks for the same page.
                        goGatherTogetherSingleAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    goGatherTogetherSingleAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(String err) {
                goGatherTogetherSingleAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Called by the adapter when a row's add button is tapped. Stores the product id, mark id and
     * name for joinProdToShopCar, then opens the spec popup with a bean describing the product and
     * its shop.
     */
    @Override
    public void joinCar(GatherProductModel gatherProductModel) {
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        iPid = gatherProductModel.getId();
        sProductMarkId = gatherProductModel.getProduct_mark_id();
        sProductName = gatherProductModel.getName();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(gatherProductModel.getSpecs());
        // image_list is a JSON array string; its first entry becomes the popup picture, or empty
        // text when the list is missing or empty.
        List<String> strList = JSON.parseArray(gatherProductModel.getImage_list(), String.class);
        productSpecificationBean.setProductPicUrl(strList != null && !strList.isEmpty() ? strList.get(0) : "");
        productSpecificationBean.setPrice(gatherProductModel.getPrice());
        productSpecificationBean.setCoin(gatherProductModel.getCoin());
        productSpecificationBean.setdWelfare(0);
        productSpecificationBean.setFreeMoney(gatherProductModel.getShipment());
        productSpecificationBean.setLimitnum(gatherProductModel.getLimit_num());
        productSpecificationBean.setLimitType(gatherProductModel.getLimit_type());
        productSpecificationBean.setsLimit(gatherProductModel.getLimit());
        // The shop fields come from initShopperInfo and are still null if that request has not
        // succeeded.
        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        productSpecificationBean.setiProductType(-1);
        productSpecificationBean.setGiftCoin(gatherProductModel.getGift_coin());
        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 6);
    }

    /*******************商品属性规格回调 **************************************/
    private IShowProductSpec iShowProductSpec = new GoGatherTogetherShowProductSpec(this);


    /**
     * Posts the chosen spec to the cart for the product last opened by joinCar; it is
     * package-private so GoGatherTogetherShowProductSpec can call it.
     */
    final void joinProdToShopCar(JoinShopCarParamBean joinShopCarParamBean) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // shopId must parse as a long, or Long.parseLong throws before any request goes out.
            MallBc.joinShopCar(sToken, sUserId, iPid, sProductMarkId, sProductName, joinShopCarParamBean,
                    Long.parseLong(shopId), smsShopName, shopPhone, 0, new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                String result = jsonObject.getString("result");
                                // Only a zero state adds the spec to the running totals; either
                                // way the server's result text is shown as a toast.
                                if ("0".equals(jsonObject.getString("state"))) {
                                    CommonUtil.showToast(mContext, result);
                                    calculate(joinShopCarParamBean);
                                } else {
                                    CommonUtil.showToast(mContext, result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            CommonUtil.showToast(mContext, err);
                        }

                        @Override
                        public void onCacheSuccess(String cache) {
                        }
                    });
        }
    }

    /**
     * btn_GoCar closes this screen, the comprehensive label opens the sort popup with its arrow
     * pointing up, and the sales label reloads page 1 with sales order.
     */
    @OnClick({R.id.rL_Comprehensive, R.id.rL_Sales, R.id.btn_GoCar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_GoCar:
                finish();
                break;
            case R.id.rL_Comprehensive:
                ivRedArrow.setImageResource(R.mipmap.top);
                sortListPop(v);
                break;
            case R.id.rL_Sales:
                // Ignores a rapid second tap so one tap starts one reload.
                if (!CommonUtil.isFastDoubleClick()) {
                    tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));

                    ivRedArrow.setImageResource(R.mipmap.gray_down);
                    tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));

                    iType = 1;
                    // iShow 4 highlights no popup row and keeps the arrow gray whenever the popup
                    // closes.
                    iShow = 4;
                    initData(iType);
                }
                break;
        }
    }

    /**
     * Adds the spec's cash and points to the running totals, then works out the discount from
     * every rule whose shop_id matches this shop and shows both. When several matching rules yield
     * the same kind of discount, the value from the last one in the array is the one shown.
     */
    private void calculate(JoinShopCarParamBean joinShopCarParamBean) {

        dTotalPrice += joinShopCarParamBean.getdSpPrice();
        dTotalCoin += joinShopCarParamBean.getdSpCoin();

        double dPriceGift = 0;
        double dCoinGift = 0;
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject cutObj = jsonArray.getJSONObject(i);
                // shop_id is read as an int and compared with the shopId string; a rule without
                // shop_id reads as 0.
                if (shopId.equals(String.valueOf(cutObj.getIntValue("shop_id")))) {
                    double iPriceRate = cutObj.getDouble("price_rate");
                    double iCoinRate = cutObj.getDouble("coin_rate");
                    double dConditions = cutObj.getDouble("conditions");
                    double dGift = cutObj.getDouble("gift");
                    int isFreeShipment = cutObj.getIntValue("is_free_shipment");
                    // Rules with is_free_shipment 0 always count; 1 counts only with a non-zero
                    // gift, matching the text filter in onCreate; other values add nothing.
                    if (isFreeShipment == 0) {
                        if (iPriceRate > 0 && iCoinRate == 0) {
                            if (dTotalPrice >= dConditions) {
                                // The gift applies once per full multiple of the threshold.
                                // Example: total 250, conditions 100, gift 10 gives floor(2.5) =
                                // 2, so 20 off.
                                dPriceGift = Math.floor(dTotalPrice / dConditions) * dGift;
                            }
                        } else if (iPriceRate == 0 && iCoinRate > 0) {
                            if (dTotalCoin >= dConditions) {
                                dCoinGift = Math.floor(dTotalCoin / dConditions) * dGift;
                            }
                        } else {//现金+积分活动

                            if ((dTotalPrice + dTotalCoin) >= dConditions) {
                                // Mixed rules split the gift by the rates in tenths. Example: cash
                                // 150 plus points 100 is 250; conditions 100, gift 10, price_rate
                                // 6, coin_rate 4 give 2 × 10 × 0.6 = 12 cash and 2 × 10 × 0.4 = 8
                                // points.
                                dPriceGift = Math.floor((dTotalPrice + dTotalCoin) / dConditions) * dGift * (0.1 * iPriceRate);
                                dCoinGift = Math.floor((dTotalPrice + dTotalCoin) / dConditions) * dGift * (0.1 * iCoinRate);
                            }
                        }


                    } else if (isFreeShipment == 1 && dGift != 0) {
                        // Same three cases as the branch above, reached only when the gift is not
                        // zero.
                        if (iPriceRate > 0 && iCoinRate == 0) {
                            if (dTotalPrice >= dConditions) {
                                dPriceGift = Math.floor(dTotalPrice / dConditions) * dGift;
                            }
                        } else if (iPriceRate == 0 && iCoinRate > 0) {
                            if (dTotalCoin >= dConditions) {
                                dCoinGift = Math.floor(dTotalCoin / dConditions) * dGift;
                            }
                        } else {//现金+积分活动
                            if ((dTotalPrice + dTotalCoin) >= dConditions) {
                                dPriceGift = Math.floor((dTotalPrice + dTotalCoin) / dConditions) * dGift * (0.1 * iPriceRate);
                                dCoinGift = Math.floor((dTotalPrice + dTotalCoin) / dConditions) * dGift * (0.1 * iCoinRate);
                            }
                        }

                    }
                }
            }
        }

        tvSumPriceCoin.setText("合计:¥" + CommonUtil.sPriceOrCoin(2, dTotalPrice) + "+积分" + CommonUtil.sPriceOrCoin(2, dTotalCoin));
        // Rewritten on every successful add, so a zero discount is shown as well.
        tvFullReduce.setText("已满足条件，可立减¥" + CommonUtil.sPriceOrCoin(2, dPriceGift) + "+积分" + CommonUtil.sPriceOrCoin(2, dCoinGift));


    }

    /**
     * Loads the shop's name, merchant user id, title image and phone into the fields joinCar and
     * joinProdToShopCar read. Errors leave those fields as they were, and no message is shown.
     */
    private void initShopperInfo() {
        //第一个参数是商家id，第二个参数是用户id
        MallBc.getShopDetailInfo(shopId + "/" + sUserId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        if (object != null && object.size() > 0) {
                            smsShopName = object.getString("name");
                            // A missing lMerUserId throws here; the catch below absorbs it and the
                            // title image and phone stay unset.
                            shopUserId = object.get("lMerUserId").toString();
                            // titleImg arrives URL-encoded and is decoded as UTF-8 before the
                            // popup uses it.
                            sTitleImg = URLDecoder.decode(object.getString("titleImg"), "UTF-8");
                            shopPhone = object.getString("shopPhone");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Builds and shows the sort dropdown under the tapped control. Each of its four rows sets the
     * label text and colors, stores its iShow and iType, reloads page 1 and closes the popup.
     */
    private void sortListPop(View v) {
        View view = getLayoutInflater().inflate(R.layout.filter_sort_list_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        final TextView tvComprehensive = (TextView) view.findViewById(R.id.tV_Comprehensive);
        final ImageView ivRedPoint1 = (ImageView) view.findViewById(R.id.iV_RedPoint1);

        final TextView tVNewProduct = (TextView) view.findViewById(R.id.tV_NewProduct);
        final ImageView ivRedPoint2 = (ImageView) view.findViewById(R.id.iV_RedPoint2);

        final TextView tVPriceHigh = (TextView) view.findViewById(R.id.tV_price_high);
        final ImageView ivRedPoint3 = (ImageView) view.findViewById(R.id.iV_RedPoint3);

        final TextView tVPriceLow = (TextView) view.findViewById(R.id.tV_price_low);
        final ImageView ivRedPoint4 = (ImageView) view.findViewById(R.id.iV_RedPoint4);


        // Highlights the row for the current sort; iShow 4, set by the sales sort, highlights
        // none.
        if (iShow == 0) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                    ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 1) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                    ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 2) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                    ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 3) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                    ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 4) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                    ivRedPoint2, ivRedPoint3, ivRedPoint4});
        }

        view.findViewById(R.id.rL_Comprehensive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //综合排序
                tVComprehensive.setText("综合排序");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));

                ivRedArrow.setImageResource(R.mipmap.down);
                iShow = 0;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                        ivRedPoint2, ivRedPoint3, ivRedPoint4});
                // Popup row and server sort code differ: row 0 maps to 0, row 1 to 2, row 2 to 3
                // and row 3 to 4, since code 1 is the sales sort.
                iType = 0;
                initData(iType);
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.rL_NewProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新品优先
                tVComprehensive.setText("新品优先");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                ivRedArrow.setImageResource(R.mipmap.down);

                iShow = 1;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                        ivRedPoint2, ivRedPoint3, ivRedPoint4});
                iType = 2;
                initData(iType);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rL_price_high).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //价格从高到低
                tVComprehensive.setText("价格从高到低");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));

                ivRedArrow.setImageResource(R.mipmap.down);
                iShow = 2;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                        ivRedPoint2, ivRedPoint3, ivRedPoint4});
                iType = 3;
                initData(iType);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rL_price_low).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //价格从低到高
                tVComprehensive.setText("价格从低到高");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));

                ivRedArrow.setImageResource(R.mipmap.down);
                iShow = 3;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1,
                        ivRedPoint2, ivRedPoint3, ivRedPoint4});
                iType = 4;
                initData(iType);
                popupWindow.dismiss();
            }
        });

        // With the background drawable set below, touches outside the content close the popup.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // A touch on the popup's root view rather than a row closes the popup on release;
        // returning true consumes the whole gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (iShow == 4)
                        ivRedArrow.setImageResource(R.mipmap.gray_down);
                    else
                        ivRedArrow.setImageResource(R.mipmap.down);
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the arrow however the popup closes: gray when sales sort is active,
                // otherwise pointing down.
                if (iShow == 4)
                    ivRedArrow.setImageResource(R.mipmap.gray_down);
                else
                    ivRedArrow.setImageResource(R.mipmap.down);
            }
        });

        // Tapping this area closes the popup without changing the sort.
        view.findViewById(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Semi-transparent backdrop drawn behind the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        view.measure(0, 0);

        CommonUtil.showAsDropDown(popupWindow, v, 0, 0);
        popupWindow.update();
    }

    /**
     * Colors the row at index iShow red and shows its dot, and grays every other row and hides its
     * dot; iShow 4 grays all four, and a value outside 0 to 4 changes nothing. Both arrays must
     * hold four views in the order comprehensive, newest, price high, price low.
     */
    private void setViewBg(int iShow, TextView[] tV, ImageView[] iV) {

        if (iShow == 0) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[0].setVisibility(View.VISIBLE);

            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);

            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);

            tV[3].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[3].setVisibility(View.GONE);
        } else if (iShow == 1) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);

            tV[1].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[1].setVisibility(View.VISIBLE);

            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);

            tV[3].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[3].setVisibility(View.GONE);
        } else if (iShow == 2) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);

            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);

            tV[2].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[2].setVisibility(View.VISIBLE);

            tV[3].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[3].setVisibility(View.GONE);
        } else if (iShow == 3) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);

            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);

            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);

            tV[3].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[3].setVisibility(View.VISIBLE);
        } else if (iShow == 4) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);

            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);

            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);

            tV[3].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[3].setVisibility(View.GONE);
        }
    }


}
