/*
 * Shows one mall product's detail page inside ProductDetailInfo2Activity. On view creation it
 * requests the product detail JSON and fills the banner, title badges, prices, freight, latest
 * review, spec list, promotions and store block, then records a footprint row; it also loads
 * "guess you like" items from the sort ids saved in earlier footprints. Taps go through onClick
 * and a BottomPopupWindow spec sheet, whose choices come back through iShowProductSpec to add to
 * cart, buy now, pick an ID card or start a bargain. The fields filled by loadProductInfo and
 * initShopperInfo are shared state that showSpec, nowBuy, joinShopCar and getShopGoodsInfo read
 * later, so those methods see Java defaults until the responses arrive. Login-gated taps open
 * LoginRegActivity with a request code that onActivityResult maps back to the original action.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareBargainDialog;
import com.dradano.activity.ttdMall.ChooseIdCardActivity;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.activity.ttdMall.UploadIdCardActivity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.adapter.ttdMall.LikeProd2Adapter;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.model.BargainProdModel;
import com.dradano.model.FreeCombinationConditionModel;
import com.dradano.model.FullConditionModel;
import com.dradano.model.FullGiftModel;
import com.dradano.model.FullReductionModel;
import com.dradano.model.IdCardInfoModel;
import com.dradano.model.LikeProdModel;
import com.dradano.model.ProductDetailModel;
import com.dradano.model.ShopGoodsInfoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.PicassoImageLoader;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品详情页详情图片
 */
@SuppressLint("SetTextI18n")
public class ProductDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onViewCreated; the bargain branch of the detail response reads
     * colors through it.
     */
    public Context mContext;
    public Unbinder unbinder;

    @BindView(R.id.rL_HaveUserEval)
    public RelativeLayout rL_HaveUserEval;//当前SKU的最新评价
    @BindView(R.id.btn_MoreEval)
    public Button btn_MoreEval;//更多评价按钮
    @BindView(R.id.tV_NoUserEval)
    public TextView tV_NoUserEval;//暂无评价
    @BindView(R.id.iV_StorePic)
    public ImageView iV_StorePic;//门店logo
    @BindView(R.id.tV_TagOne)
    public TextView tV_TagOne;//门店标签
    @BindView(R.id.tV_StoreName)
    public TextView tV_StoreName;//门店名称
    /**
     * Receives either a generated HTML page of detail images or a remote detail page, depending on
     * third_type; it is destroyed in onDestroy.
     */
    @BindView(R.id.detailPicWebView)
    public WebView detailPicWebView;

    @BindView(R.id.banner)
    public Banner banner;//轮播图控件

    @BindView(R.id.tV_Spot)
    public TextView tV_Spot;//商品标签
    /**
     * The retail price is appended to this view, not set, with its last two characters drawn
     * smaller.
     */
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tV_ProductName)
    public TextView tV_ProductName;//商品名称
    @BindView(R.id.tV_ProductDescribe)
    public TextView tV_ProductDescribe;//商品描述
    @BindView(R.id.tV_ProductPrice)
    public TextView tV_ProductPrice;//商品价格
    @BindView(R.id.tV_ProductCoin)
    public TextView tV_ProductCoin;//可用积分抵扣
    @BindView(R.id.tV_OriginalPrice)
    public TextView tV_OriginalPrice;//商品原价
    @BindView(R.id.tV_Address)
    public TextView tV_Address;//商品所在地
    @BindView(R.id.tV_Freight)
    public TextView tV_Freight;//商品运费
    @BindView(R.id.tV_UserName)
    public TextView tV_UserName;//最新评价买家昵称
    @BindView(R.id.tV_UserEvalContent)
    public TextView tV_UserEvalContent;//最新商品评价内容
    /**
     * Its icon is changed only in the bargain branch of the detail response.
     */
    @BindView(R.id.iv_type)
    public ImageView ivType;
    /**
     * Shows the gift-coin line; its parent layoutPrice is hidden when the gift coin is zero or
     * less, and also for bargain products.
     */
    @BindView(R.id.tv_price_cash)
    public TextView tvPriceCash;
    @BindView(R.id.tV_OnlyNum)
    public TextView tV_OnlyNum;//剩余库存
    @BindView(R.id.ciV_UserHeadPic)
    public CircleImageView ciV_UserHeadPic;//最新评价买家头像
    @BindView(R.id.lL_RightCollection)
    public LinearLayout lL_RightCollection;//中间收藏
    /**
     * Made visible only for bargain products, where tV_MyBargainPrice shows the largest amount
     * that can be cut.
     */
    @BindView(R.id.lL_MyBargainPrice)
    public LinearLayout lL_MyBargainPrice;
    @BindView(R.id.tV_MyBargainPrice)
    public TextView tV_MyBargainPrice;
    @BindView(R.id.tV_Collection)
    public TextView tV_Collection;//中间收藏
    /**
     * Filled and shown only for bargain products, with the bargain start and deadline formatted by
     * CommonUtil.
     */
    @BindView(R.id.tV_EndTime)
    public TextView tV_EndTime;
    @BindView(R.id.iV_CollectionPic)
    public ImageView iV_CollectionPic;//中间收藏图片
    @BindView(R.id.rL_ProductAttribute)
    public LinearLayout rL_ProductAttribute;//选择属性
    @BindView(R.id.rL_EnterStore)
    public RelativeLayout rL_EnterStore;//进入门店
    @BindView(R.id.rL_FullSend)
    public RelativeLayout rL_FullSend;//满送
    @BindView(R.id.lL_ProdTag)
    public LinearLayout lL_ProdTag;//标签
    @BindView(R.id.tV_ProdTag)
    public TextView tV_ProdTag;    // 商品标签
    @BindView(R.id.tV_bargainTip)
    public TextView tV_bargainTip;    // 商品标签提示
    @BindView(R.id.tV_ProductAttribute)
    public TextView tV_ProductAttribute;//选择属性

    @BindView(R.id.lL_LikeProd)
    public LinearLayout lL_LikeProd;//猜你喜欢父布局
    @BindView(R.id.rcV_LikeProd)
    public RecyclerView rcV_LikeProd;
    /**
     * Created with no data; loadLikeData's response fills it through setNewData.
     */
    public LikeProd2Adapter likeProd2Adapter;

    /**
     * Taken from getActivity() with a cast in onCreateView, so the fragment must be hosted by
     * ProductDetailInfo2Activity or the cast throws ClassCastException.
     */
    public ProductDetailInfo2Activity productDetailInfo2Activity;

    /**
     * Read from the arguments bundle in onCreateView; each falls back to "" when the key is
     * missing. Both are sent with the detail request.
     */
    public String sProductID, sTypeKey;//商品id；商品类型
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Created once per view in onViewCreated; showSpec and the promotion row open their sheets on
     * it, and its choices return through iShowProductSpec.
     */
    public BottomPopupWindow bottomPopupWindow;
    /**
     * shopUserId and sTitleImg are set only when initShopperInfo's response arrives, so showSpec
     * passes null for them before that.
     */
    public String sUserId, shopUserId, sTitleImg;//用户id；商品所属商户userid；门店logo

    @BindView(R.id.lL_FullNumber)
    public LinearLayout lL_FullNumber;
    @BindView(R.id.tV_FullNumber)
    public TextView tV_FullNumber;
    @BindView(R.id.lL_FullReduce)
    public LinearLayout lL_FullReduce;
    @BindView(R.id.tV_FullReduce)
    public TextView tV_FullReduce;
    @BindView(R.id.lL_PackageMail)
    public LinearLayout lL_PackageMail;
    @BindView(R.id.tV_PackageMail)
    public TextView tV_PackageMail;

    /**
     * Stays null until the detail response has a non-empty logoImageList; the banner click,
     * showSpec and getShopGoodsInfo each check it for null and size before reading index 0.
     */
    public List<String> logoImageUrls;
    /**
     * Taken from ms_shop_id in the detail response; it keys the shop request, the store page, the
     * cart request and the order bundle, and is 0 before the response arrives.
     */
    public long lMsShopId;//门店id；

    /**
     * iBackProductID is the id returned by the server, separate from the sProductID argument; it
     * keys the footprint row and is sent with cart, collection and order data. iLimitType and
     * iLimitNum are passed to the spec sheet.
     */
    public int iBackProductID, iLimitType, iLimitNum;
    /**
     * sCollectionId starts as the string form of collectionId (getIntValue gives 0 when the key is
     * absent, so "0") and is replaced by the result of each successful collection toggle. sLimit
     * is "" when the response has no limit.
     */
    public String smsShopName, sProductName, shopPhone, sCollectionId, sLimit, sProductMarkId;
    /**
     * iCollected flips between 0 and 1 on each successful collection request and is sent, with
     * sCollectionId, in the next one. isSpot and isImport are passed into the order bundle and the
     * preferential sheet.
     */
    public int iCollected, isSpot, isImport;//是否已收藏；是否现货；是否进口
    /**
     * Compared in loadProductInfo against both the bare digit and the digit wrapped in double
     * quotes, so either JSON form is accepted.
     */
    public String sDelivery;//运费类型(0,收运费；1,包邮；2,到付)
    /**
     * dShipment is read only when delivery is "0"; for the other delivery types it keeps its
     * previous value, 0 on first load. dX and dY come from the shop response.
     */
    public double dShipment, dX, dY;//单件物品运费；店铺x(经度),y(纬度)
    /**
     * The price shown on the page is dPrice + dCoin; the two are also passed separately to the
     * spec sheet, the footprint and getShopGoodsInfo.
     */
    public double dPrice, dCoin;//商品价格；商品积分
    /**
     * A value of zero or less hides the layoutPrice row as soon as it is read.
     */
    public double dGiftCoin;//赠送积分
    /**
     * Stays null when the response has no specs or an empty array, and then a tap on the attribute
     * row does nothing.
     */
    public List<SpecsBean> specsBeanList;

    @BindView(R.id.layout_price)
    public RelativeLayout layoutPrice;

    /**
     * Set from the ID-card chooser or upload result (request codes 170 and 180); they start as ""
     * and are put into the order bundle only for imported goods, and into the preferential model.
     */
    public String sFaceUrlStr = "", sInverseUrlStr = "";
    public int isCertification = 0; // 是否是认证商品
    public int iThirdType = 0; // 商品类型[0为自操作,1为京东商品]
    public String shopAddress;
    /**
     * Set to 1 only by showTips and never reset; after login request 166 it picks spec-sheet mode
     * 1 instead of 2.
     */
    public int insuranceId = 0; // 店铺分类中包含581时为1
    /**
     * When 1 it switches the title badge, the price block, the host bar, the tag row, and the
     * spec-sheet mode after an ID card is picked (4 instead of 1).
     */
    public int isBargain = 0; //是否是砍价商品
    /**
     * Makes sure a cached "guess you like" response is applied at most once per fragment instance.
     */
    public boolean isInitCache = false;
    /**
     * Callback object handed to bottomPopupWindow; each method forwards to this fragment's method
     * of the same purpose, except selSpec, which only updates the attribute text.
     */
    public IShowProductSpec iShowProductSpec = new IShowProductSpec() {
        @Override
        public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
            ProductDetailFragment.this.joinShopCar(joinShopCarParamBean);
        }

        @Override
        public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
            ProductDetailFragment.this.nowBuy(joinShopCarParamBean);
        }

        @Override
        public void isIdCardList() {
            // Opens the ID card chooser or upload page through the fragment's isIdCardList.
            ProductDetailFragment.this.isIdCardList();
        }

        @Override
        public void doBargainProd(int iSpecId, String sSpecName, String sSpecImg, double dSpecPrice, double dSpecCoin, double dSpecWelfare) {
            // doBargainProd calls this object's doNowBargainProd, which forwards to the fragment's
            // doNowBargainProd, so both callbacks end in the same bargain request.
            doNowBargainProd(iSpecId, sSpecName, sSpecImg, dSpecPrice, dSpecCoin, dSpecWelfare);
        }

        @Override
        public void selSpec(String specName) {
            // Shows the spec the user picked in the sheet, formatted by CommonUtil.showSpecName.
            tV_ProductAttribute.setText(CommonUtil.showSpecName(specName));
        }

        @Override
        public void doNowBargainProd(int iSpecId, String sSpecName, String sSpecImg, double dSpecPrice, double dSpecCoin, double dSpecWelfare) {
            ProductDetailFragment.this.doNowBargainProd(iSpecId, sSpecName, sSpecImg, dSpecPrice, dSpecCoin, dSpecWelfare);
        }
    };
    /**
     * The four promotion lists are null until the detail response has the matching section; they
     * are passed together to showProductPreferential, and nowBuy reads the reduction, condition
     * and gift lists. One response fills either freeCombinationConditionModelList or
     * fullConditionModelList, not both.
     */
    public List<FullConditionModel> fullConditionModelList;
    public List<FullGiftModel> fullGiftModelList;
    public List<FreeCombinationConditionModel> freeCombinationConditionModelList;
    public List<FullReductionModel> fullReductionModelList;


    public ProductDetailFragment() {
    }

    /**
     * Takes no arguments; the caller must attach a bundle with sProductID and sTypeKey before the
     * view is created, because onCreateView reads getArguments() without a null check.
     */
    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() returns null when no bundle was set, and the next line would then throw
        // NullPointerException.
        Bundle bundle = getArguments();
        sProductID = bundle.getString("sProductID", "");
        sTypeKey = bundle.getString("sTypeKey", "");
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // Falls back to "0" when the cache has no user id; this string goes into the detail, cart,
        // collection and shop requests.
        sUserId = !TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? userLoginInfoCACHE.getUserId() : "0";
        productDetailInfo2Activity = (ProductDetailInfo2Activity) getActivity();
        View viewRoot = inflater.inflate(R.layout.fragment_product_detail, container, false);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding has to come first, since the two loads started below and the listener setup
        // all touch bound views.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        // Two-column grid; nested scrolling is switched off so the list scrolls together with its
        // enclosing scroll container.
        rcV_LikeProd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        likeProd2Adapter = new LikeProd2Adapter(null);
        rcV_LikeProd.setAdapter(likeProd2Adapter);
        rcV_LikeProd.setNestedScrollingEnabled(false);

        // The footprint for this product is written only when the detail response is handled,
        // while loadLikeData reads the footprint table right away, so the current product's sort
        // ids shape the suggestions on later visits.
        loadProductInfo();//交易商品详情
        loadLikeData();//加载猜你喜欢

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps before the images load, or when the product has none, are ignored.
                if (logoImageUrls != null && logoImageUrls.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_index", position - 1);
                    // The cast needs logoImageUrls to be an ArrayList at runtime; otherwise it
                    // throws ClassCastException.
                    bundle.putStringArrayList("image_urls", (ArrayList<String>) logoImageUrls);
                    BaseUtil.readyGo(getActivity(), ShowMultiplePicActivity.class, bundle);
                }
            }
        });
        // The callback is set on the window before any showSpec call can open it, so sheet choices
        // always have somewhere to go.
        bottomPopupWindow = new BottomPopupWindow(getActivity());
        bottomPopupWindow.setiShowProductSpec(iShowProductSpec);

        // Login checks happen inside onClick, not here, so they use the login state at tap time.
        lL_RightCollection.setOnClickListener(this);
        rL_ProductAttribute.setOnClickListener(this);
        btn_MoreEval.setOnClickListener(this);
        rL_EnterStore.setOnClickListener(this);
        rL_FullSend.setOnClickListener(this);
    }

    //加载商品信息开始
    private void loadProductInfo() {

        // The dialog is shown before the network check; it is dismissed on the offline path, in
        // onSuccess and in onError, while onCacheSuccess leaves it alone.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // Sends the token, the user id (or "0"), the product id and the type key from the
            // arguments.
            MallBc.getProductDetailInfo(userLoginInfoCACHE.getToken(), sUserId, sProductID, sTypeKey, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Only state "0" with a non-empty result fills the page; any other state,
                        // an empty result or an exception thrown anywhere below calls the host's
                        // failurePage.
                        if ("0".equals(jsonObject.getString("state"))) {
                            JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
                            if (jsonObjectResult != null && jsonObjectResult.size() > 0) {

                                // jsonArray is kept for the footprint step at the end, which uses
                                // its first entry as the product picture.
                                JSONArray jsonArray = JSON.parseArray(jsonObjectResult.getString("logoImageList"));
                                if (jsonArray != null && jsonArray.size() > 0) {

                                    // Re-parsed as strings so the banner, the picture viewer and
                                    // the spec sheet share one list of URLs.
                                    logoImageUrls = JSON.parseArray(jsonArray.toString(), String.class);
                                    // 绑定轮播图数据
                                    banner.setImages(logoImageUrls)
                                            .setImageLoader(new PicassoImageLoader())
                                            .start();
                                }
                                //商品信息
                                iBackProductID = jsonObjectResult.getIntValue("id");
                                // sProductMarkId identifies the product in cart, bargain, share
                                // and remote-detail requests.
                                sProductMarkId = jsonObjectResult.getString("product_mark_id");
                                sProductName = jsonObjectResult.getString("name");
                                //商品是否是认证
                                isCertification = jsonObjectResult.getIntValue("is_auth");
                                dGiftCoin = jsonObjectResult.getDouble("gift_coin");
                                // For bargain products the row is hidden again further down
                                // whatever the gift coin is.
                                if (dGiftCoin <= 0) {
                                    layoutPrice.setVisibility(View.GONE);
                                }
                                isBargain = jsonObjectResult.getIntValue("is_bargain");
                                // Both flags give a combined badge, otherwise the single matching
                                // badge, and neither gives plain text. The name is prefixed with
                                // three spaces so the ImageSpan has characters to cover: for a
                                // name "Tea", the text "   Tea" shows the icon over indexes 0 to 3
                                // and then "Tea".
                                if (isCertification == 1 && isBargain == 1) {
                                    // 加认证标识
                                    SpannableString ss = new SpannableString("   " + sProductName);
                                    ImageSpan imageSpan = new ImageSpan(getActivity(), R.mipmap.renzheng_kanjia);
                                    ss.setSpan(imageSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    tV_ProductName.setText(ss);
                                } else if (isCertification == 1) {
                                    // 加认证标识
                                    SpannableString ss = new SpannableString("   " + sProductName);
                                    ImageSpan imageSpan = new ImageSpan(getActivity(), R.mipmap.spxq_renzheng_s_icon_nor);
                                    ss.setSpan(imageSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    tV_ProductName.setText(ss);
                                } else if (isBargain == 1) {
                                    // 加砍价标识
                                    SpannableString ss = new SpannableString("   " + sProductName);
                                    ImageSpan imageSpan = new ImageSpan(getActivity(), R.mipmap.bargin_icon_nor);
                                    ss.setSpan(imageSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    tV_ProductName.setText(ss);
                                } else {
                                    tV_ProductName.setText(sProductName);
                                }

                                // Missing integer fields read as 0 through getIntValue, so a
                                // product never collected yields "0" here and iCollected 0.
                                sCollectionId = String.valueOf(jsonObjectResult.getIntValue("collectionId"));//收藏id
                                iCollected = jsonObjectResult.getIntValue("is_collected");//1收藏；0未收藏
                                if (iCollected == 1) {
                                    tV_Collection.setText("已收藏");
                                    iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);//已收藏
                                } else {
                                    tV_Collection.setText("收藏");
                                    iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);//未收藏
                                }
                                tV_ProductDescribe.setText(jsonObjectResult.getString("remarks"));

                                // getDoubleValue gives 0 for missing keys, so a missing coin shows
                                // a total equal to the cash price.
                                dPrice = jsonObjectResult.getDoubleValue("price");
                                dCoin = jsonObjectResult.getDoubleValue("coin");
                                double dRetails = jsonObjectResult.getDoubleValue("retails");
                                // The retail price is struck through and shown as the original
                                // price.
                                tV_OriginalPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, dRetails));//原价
                                tV_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                SpannableString spannableOne = new SpannableString("¥" + CommonUtil.sPriceOrCoin(2, dRetails));//价格
                                // The last two characters of the formatted string are drawn at 70%
                                // size; for "¥128.50" the "50" is smaller.
                                spannableOne.setSpan(new RelativeSizeSpan(0.7f), spannableOne.length() - 2, spannableOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // append adds to whatever text the view already holds.
                                tvPrice.append(spannableOne);

                                // Shown inside layoutPrice, which was hidden above when the gift
                                // coin is zero or less.
                                String sPriceCoin = CommonUtil.sPriceOrCoin(2, dGiftCoin);
                                tvPriceCash.setText("购买，送" + sPriceCoin + "积分");

                                //运费
                                sDelivery = jsonObjectResult.getString("delivery");
                                // Accepts the value with or without surrounding quotes; a value
                                // outside 0, 1 and 2 leaves the freight text as laid out.
                                if ("0".equals(sDelivery) || "\"0\"".equals(sDelivery)) {
                                    dShipment = jsonObjectResult.getDoubleValue("shipment");
                                    tV_Freight.setText("运费:¥" + CommonUtil.sPriceOrCoin(2, dShipment) + "起");
                                } else if ("1".equals(sDelivery) || "\"1\"".equals(sDelivery)) {
                                    tV_Freight.setText("运费:包邮");
                                } else if ("2".equals(sDelivery) || "\"2\"".equals(sDelivery)) {
                                    tV_Freight.setText("运费:到付");
                                }

                                // Both default to 0 when absent, which hides the spot tag and
                                // keeps the ID-card fields out of the order bundle.
                                isImport = jsonObjectResult.getIntValue("is_import");//(0,非进口商品；1,是进口商品)
                                isSpot = jsonObjectResult.getIntValue("is_spot");//(0,否；1,是)

                                if (isSpot == 0) {
                                    tV_Spot.setVisibility(View.GONE);
                                } else {
                                    tV_Spot.setVisibility(View.VISIBLE);
                                }

                                // The address is a JSON string inside the result; when it is
                                // missing or empty the address view keeps its layout text. Without
                                // a city only the province is shown.
                                JSONObject jsonObjectAddress = JSON.parseObject(jsonObjectResult.getString("address"));
                                if (jsonObjectAddress != null && jsonObjectAddress.size() > 0) {
                                    String sProvince = jsonObjectAddress.getString("province");//省份
                                    String sCity = jsonObjectAddress.getString("city");//城市
                                    if (TextUtils.isEmpty(sCity)) {
                                        tV_Address.setText(sProvince);
                                    } else {
                                        tV_Address.setText(sProvince + " - " + sCity);
                                    }
                                }

                                //最新评价
                                JSONObject jsonObjectEval = jsonObjectResult.getJSONObject("lastEvaluate");
                                // Without a latest review the review block is hidden and the "no
                                // review" text shown. A review with an empty user name shows the
                                // anonymous label and the default avatar, and an empty content
                                // shows the placeholder sentence.
                                if (jsonObjectEval != null && jsonObjectEval.size() > 0) {
                                    String sUserName = jsonObjectEval.getString("user_name");//买家昵称
                                    if (TextUtils.isEmpty(sUserName)) {
                                        tV_UserName.setText("匿名用户");
                                        ciV_UserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                    } else {
                                        String sUserImage = jsonObjectEval.getString("user_image");//买家图像
                                        tV_UserName.setText(sUserName);
                                        // A resize query asking for a fixed 100 by 100 image is
                                        // appended to the buyer's image URL.
                                        BaseUtil.PicassoLoadHeadPic(getActivity(), sUserImage + "?x-oss-process=image/resize,m_fixed,h_100,w_100,limit_0", ciV_UserHeadPic);
                                    }
                                    String sContent = TextUtils.isEmpty(jsonObjectEval.getString("content")) ? "暂无商品评价。" : jsonObjectEval.getString("content");
                                    tV_UserEvalContent.setText(sContent);//评价内容
                                    rL_HaveUserEval.setVisibility(View.VISIBLE);//评价父布局
                                    tV_NoUserEval.setVisibility(View.GONE);//无评价

                                } else {//当前商品无评价
                                    rL_HaveUserEval.setVisibility(View.GONE);//评价父布局
                                    tV_NoUserEval.setVisibility(View.VISIBLE);//无评价
                                }

                                // specsBeanList is replaced only when specs is non-empty, so a
                                // later response without specs keeps the previous list.
                                JSONArray specsArray = jsonObjectResult.getJSONArray("specs");
                                if (specsArray != null && specsArray.size() > 0) {
                                    specsBeanList = JSON.parseArray(specsArray.toString(), SpecsBean.class);
                                }
                                sLimit = TextUtils.isEmpty(jsonObjectResult.getString("limit")) ? "" : jsonObjectResult.getString("limit");
                                // Missing values read as 0 and are passed to the spec sheet
                                // unchanged.
                                iLimitNum = jsonObjectResult.getIntValue("limit_num");//限购数量
                                iLimitType = jsonObjectResult.getIntValue("limit_type");
                                iThirdType = jsonObjectResult.getIntValue("third_type");// 商品类型[0为自操作,1为京东商品]
                                // Type 0 renders the image_list URLs as one local HTML page with
                                // each image full width; any other type overwrites the freight
                                // text set above and loads the remote detail page for
                                // sProductMarkId.
                                if(iThirdType == 0) {
                                    JSONArray jsonArray1 = JSON.parseArray(jsonObjectResult.getString("image_list"));
                                    if (jsonArray1 != null && jsonArray1.size() > 0) {
                                        //设置的详情为图片
                                        List<String> detailsList = JSON.parseArray(jsonArray1.toString(), String.class);
                                        // The body opens with a viewport meta tag and a centered
                                        // white page; each URL becomes one img tag, in list order.
                                        StringBuilder body = new StringBuilder();
                                        body.append("<html>" +
                                                "<head>" + "<meta name=\"viewport\" content=\"width=device-width,height=device-height;\" />" + "</head>" +
                                                "<body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\">" +
                                                "<div>");
                                        for (String sImageUrl : detailsList) {
                                            body.append("<img src=\"").append(sImageUrl).append("\"")
                                                    .append(" width=\"100%\"")
                                                    .append(" />");
                                        }
                                        body.append("</div></body></html>");
                                        // The HTML is loaded with an empty base URL and history
                                        // URL as UTF-8 text.
                                        detailPicWebView.loadDataWithBaseURL("", body.toString(), "text/html", "UTF-8", "");
                                    }
                                } else {
                                    // Replaces whatever freight text the delivery check set
                                    // earlier.
                                    tV_Freight.setText("运费：京东配送");
                                    tV_Freight.setAlpha(1.0f);
                                    tV_Freight.setTextColor(getResources().getColor(R.color.mall_red_bg));
                                    CommonUtil.webViewSetting(detailPicWebView);
                                    detailPicWebView.loadUrl("https://api.mall.example:18980/shop/view/app/pd_detail/detail.html?mark_id=" + sProductMarkId);
                                }

                                // Bargain products show price plus coin as one total in a
                                // different color, the cut limit, the bargain window and the stock
                                // count, and ask the host to show its bar; other products show the
                                // total with smaller decimals and hide the bar.
                                if(isBargain == 1) {
                                    // The total adds cash and coin, for example price 80 and coin
                                    // 20 give "100.00".
                                    String totalPrice = CommonUtil.sPriceOrCoin(2, dPrice + dCoin);// 总价(人民币+积分)
                                    String couponPrice = CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2, dCoin)).toString();//积分
                                    SpannableString spanString = new SpannableString("可用积分抵扣" + couponPrice);
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4848"));
                                    // Six is the length of the "可用积分抵扣" prefix, so only the coin
                                    // amount that follows is colored.
                                    int index = 6;//指定起始索引位置
                                    spanString.setSpan(span, index, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    layoutPrice.setVisibility(View.GONE);
                                    lL_MyBargainPrice.setVisibility(View.VISIBLE);
                                    productDetailInfo2Activity.setBarVisible(true);
                                    // Appending "000" multiplies the field by 1000 before parsing,
                                    // so "1700" becomes 1700000. A missing field makes "null000",
                                    // which throws NumberFormatException and ends in failurePage.
                                    String sOperateTimeStr = CommonUtil.dateFormatConversion(Long.parseLong(jsonObjectResult.getString("bargainStartTime") + "000"), 3);
                                    String sDeadlineStr = CommonUtil.dateFormatConversion(Long.parseLong(jsonObjectResult.getString("bargainDeadline") + "000"), 3);
                                    tV_EndTime.setText("活动截止时间：" + sOperateTimeStr + " 到 " + sDeadlineStr);
                                    tV_EndTime.setVisibility(View.VISIBLE);
                                    // 最多可砍金额
                                    int discount = jsonObjectResult.getIntValue("bargain_discount");
                                    // discount is a percent. With price 100, coin 20 and discount
                                    // 30, price becomes 70 and coin 14, so the largest cut is 120
                                    // - 84 = 36, i.e. (price + coin) × discount / 100.
                                    double dPriceStr1 = dPrice - (dPrice * discount * 0.01);
                                    double dCoinStr1 = dCoin - (dCoin * discount * 0.01);
                                    double dLastPrice = dPrice + dCoin - (dPriceStr1 + dCoinStr1);
                                    tV_MyBargainPrice.setText("最多砍\n" + CommonUtil.sPriceOrCoin(2, dLastPrice, true));
                                    // The bargain total is set without the smaller-decimal span
                                    // used for other products.
                                    tV_ProductPrice.setText("¥" + totalPrice);//总价
                                    tV_ProductCoin.setText(spanString);
                                    tV_ProductPrice.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg2));
                                    ivType.setImageResource(R.mipmap.gouwuka_black);
                                    tV_ProductCoin.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg2));
                                    tV_OnlyNum.setText("剩余: " + jsonObjectResult.getIntValue("stockpile") + " 件");
                                } else {
                                    String couponPrice = CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2, dCoin)).toString();//积分
                                    SpannableString spanString = new SpannableString("可用积分抵扣" + couponPrice);
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4848"));
                                    int index = 6;//指定起始索引位置
                                    spanString.setSpan(span, index, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    // As with the retail price, the last two characters are
                                    // shrunk, so "¥100.00" shows "00" at 70%.
                                    SpannableString spanPrice = new SpannableString("¥" + CommonUtil.sPriceOrCoin(2, dPrice + dCoin));//价格
                                    spanPrice.setSpan(new RelativeSizeSpan(0.7f), spanPrice.length() - 2, spanPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tV_ProductPrice.setText(spanPrice);//总价
                                    tV_ProductCoin.setText(spanString);
                                    // false hides the host's bar for products that are not
                                    // bargains.
                                    productDetailInfo2Activity.setBarVisible(false);
                                }

                                //门店信息
                                lMsShopId = jsonObjectResult.getLongValue("ms_shop_id");
                                String sMsSortFid = jsonObjectResult.getString("ms_sort_fid");//店铺分类标签
                                smsShopName = jsonObjectResult.getString("ms_shop_name");
                                // showTips has to run before the user opens the spec sheet after
                                // login, because request 166 reads insuranceId.
                                showTips(sMsSortFid);
                                initShopperInfo();//加载店铺数据

                                String sMsSortId;
                                // The third-level sort id is preferred; otherwise ms_sort_id is
                                // used. Either is wrapped in brackets when needed so loadLikeData
                                // can parse it as a JSON array, e.g. "12" becomes "[12]" and
                                // "[12,15]" stays as it is.
                                String sMsThirdSortId = CommonUtil.strConvertJson(jsonObjectResult.getString("ms_third_sort_id"));
                                if (TextUtils.isEmpty(sMsThirdSortId)) {
                                    String sSort = jsonObjectResult.getString("ms_sort_id");
                                    sMsSortId = sSort.contains("[") ? sSort : "[" + sSort + "]";
                                } else {
                                    sMsSortId = sMsThirdSortId.contains("[") ? sMsThirdSortId : "[" + sMsThirdSortId + "]";
                                }

                                //满送数据初始化
                                JSONObject jsonObjectFullGift = jsonObjectResult.getJSONObject("fullGift");
                                // An empty condition array throws at getJSONObject(0) and ends in
                                // failurePage.
                                if (jsonObjectFullGift != null && jsonObjectFullGift.size() > 0) {

                                    lL_FullNumber.setVisibility(View.VISIBLE);
                                    tV_FullNumber.setText("满送(赠完即止)");

                                    JSONArray jsonArrayCondition = jsonObjectFullGift.getJSONArray("condition");

                                    // When the first condition holds a "List" array the conditions
                                    // are read as free-combination models, otherwise as plain
                                    // full-condition models.
                                    JSONArray list = jsonArrayCondition.getJSONObject(0).getJSONArray("List");
                                    if (list != null && list instanceof JSONArray) {
                                        freeCombinationConditionModelList = JSON.parseArray(jsonArrayCondition.toString(), FreeCombinationConditionModel.class);
                                    } else {
                                        fullConditionModelList = JSON.parseArray(jsonArrayCondition.toString(), FullConditionModel.class);
                                    }
                                    // Gift models are read whichever condition type was chosen.
                                    fullGiftModelList = JSON.parseArray(jsonObjectFullGift.getJSONArray("gift").toString(), FullGiftModel.class);
                                } else {
                                    lL_FullNumber.setVisibility(View.GONE);
                                }

                                // Each reduction becomes text in one or both strings: entries
                                // without free shipping add only a reduction phrase, and
                                // free-shipping entries add a reduction phrase when their gift is
                                // non-zero plus always a free-shipping phrase. Phrases end with a
                                // comma that is removed before display.
                                JSONArray jsonArray1Full = jsonObjectResult.getJSONArray("activity");
                                if (jsonArray1Full != null && jsonArray1Full.size() > 0) {
                                    fullReductionModelList = JSON.parseArray(jsonArray1Full.toString(), FullReductionModel.class);
                                    if (fullReductionModelList != null && fullReductionModelList.size() > 0) {
                                        lL_FullReduce.setVisibility(View.VISIBLE);
                                        StringBuilder sbFullReduce = new StringBuilder();
                                        StringBuilder sbPackageMail = new StringBuilder();
                                        for (FullReductionModel activityFull : fullReductionModelList) {
                                            int isFreeShipment = activityFull.getIs_free_shipment();// 是否包邮【0为否1为是】
                                            if (isFreeShipment == 0) {
                                                // The rates pick the unit: only price_rate above 0
                                                // means a cash threshold, only coin_rate above 0
                                                // means a coin threshold, and anything else is
                                                // treated as a mixed cash-plus-coin threshold.
                                                if (activityFull.getPrice_rate() > 0 && activityFull.getCoin_rate() == 0) {
                                                    sbFullReduce.append("满").append(activityFull.getConditions()).append("元减")
                                                            .append(activityFull.getGift()).append("元,");
                                                } else if (activityFull.getPrice_rate() == 0 && activityFull.getCoin_rate() > 0) {
                                                    sbFullReduce.append("满").append(activityFull.getConditions()).append("积分减")
                                                            .append(activityFull.getGift()).append("积分,");
                                                } else {
                                                    sbFullReduce.append("余额+积分满").append(activityFull.getConditions()).append("减")
                                                            .append(activityFull.getGift()).append(",");
                                                }
                                            } else if (isFreeShipment == 1) {
                                                // 设置满减
                                                if (activityFull.getGift() != 0 ) {
                                                    // This inner block runs only when the gift is
                                                    // non-zero; a zero gift means the entry only grants
                                                    // free shipping.
                                                    if (activityFull.getPrice_rate() > 0 && activityFull.getCoin_rate() == 0) {
                                                        sbFullReduce.append("满").append(activityFull.getConditions()).append("元减")
                                                                .append(activityFull.getGift()).append("元,");
                                                    } else if (activityFull.getPrice_rate() == 0 && activityFull.getCoin_rate() > 0) {
                                                        sbFullReduce.append("满").append(activityFull.getConditions()).append("积分减")
                                                                .append(activityFull.getGift()).append("积分,");
                                                    } else {
                                                        sbFullReduce.append("余额+积分满").append(activityFull.getConditions()).append("减")
                                                                .append(activityFull.getGift()).append(",");
                                                    }
                                                }
                                                // 设置包邮
                                                if (activityFull.getPrice_rate() > 0 && activityFull.getCoin_rate() == 0) {
                                                    sbPackageMail.append("满").append(activityFull.getConditions()).append("元包邮,");
                                                } else if (activityFull.getPrice_rate() == 0 && activityFull.getCoin_rate() > 0) {
                                                    sbPackageMail.append("满").append(activityFull.getConditions()).append("积分包邮,");
                                                } else {
                                                    // The mixed threshold is split by the rates times
                                                    // 0.1. With conditions 100, price_rate 6 and
                                                    // coin_rate 4 this gives "满60.00元+40.00积分包邮".
                                                    sbPackageMail.append("满").append(CommonUtil.sPriceOrCoin(2, activityFull.getConditions() * activityFull.getPrice_rate() * 0.1))
                                                            .append("元+").append(CommonUtil.sPriceOrCoin(2, activityFull.getConditions() * activityFull.getCoin_rate() * 0.1)).append("积分包邮,");
                                                }
                                            }
                                        }
                                        // A free-shipping-only activity leaves sbFullReduce empty,
                                        // so the reduction row is hidden while the free-shipping
                                        // row is still shown.
                                        if (TextUtils.isEmpty(sbFullReduce)) {
                                            lL_FullReduce.setVisibility(View.GONE);
                                        } else {
                                            lL_FullReduce.setVisibility(View.VISIBLE);
                                            // The trailing comma is cut, for example
                                            // "满100元减10元,满200元减30元," becomes
                                            // "满100元减10元,满200元减30元".
                                            tV_FullReduce.setText(sbFullReduce.substring(0, sbFullReduce.length() - 1));
                                        }
                                        if (TextUtils.isEmpty(sbPackageMail)) {
                                            lL_PackageMail.setVisibility(View.GONE);
                                        } else {
                                            lL_PackageMail.setVisibility(View.VISIBLE);
                                            tV_PackageMail.setText(sbPackageMail.substring(0, sbPackageMail.length() - 1));
                                        }

                                    } else {
                                        lL_FullReduce.setVisibility(View.GONE);
                                        lL_PackageMail.setVisibility(View.GONE);
                                    }
                                } else {
                                    lL_FullReduce.setVisibility(View.GONE);
                                    lL_PackageMail.setVisibility(View.GONE);
                                }

                                //是否显示满送赠元布局？
                                if (jsonObjectFullGift == null && (jsonArray1Full == null || jsonArray1Full.size() == 0)) {
                                    rL_FullSend.setVisibility(View.GONE);
                                } else {
                                    rL_FullSend.setVisibility(View.VISIBLE);
                                }

                                //添加到足迹
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    FootMarkBean footMarkBean = new FootMarkBean();
                                    footMarkBean.setProductId(iBackProductID);
                                    footMarkBean.setMsSortId(sMsSortId);
                                    // An empty first URL is stored as "".
                                    footMarkBean.setProductPic(TextUtils.isEmpty(jsonArray.getString(0)) ? "" : jsonArray.getString(0));
                                    footMarkBean.setProductName(sProductName);
                                    footMarkBean.setProductPrice(dPrice);
                                    footMarkBean.setProductCoin(dCoin);
                                    // Welfare is always 0 and the state is "0" for footprints
                                    // written here.
                                    footMarkBean.setProductWelfare(0);
                                    footMarkBean.setProductState("0");
                                    footMarkBean.setAddTime(System.currentTimeMillis());

                                    //如果数据库中存在就更新
                                    if (FootMarkDao.isExists(iBackProductID) > 0) {
                                        FootMarkDao.updateFootMark(footMarkBean);
                                    } else {
                                        FootMarkDao.addFootMark(footMarkBean);
                                    }
                                }
                            } else {
                                productDetailInfo2Activity.failurePage();
                            }
                        } else {
                            productDetailInfo2Activity.failurePage();
                        }
                    } catch (Exception e) {
                        // An exception ends processing at the failing step and shows the host's
                        // failure page.
                        e.printStackTrace();
                        productDetailInfo2Activity.failurePage();
                    }
                }

                @Override
                public void onError(String err) {
                    // A network error shows the message but does not call failurePage.
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getActivity(), err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        // The login flag is read from the cache on each tap.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.lL_RightCollection:
                if (isLogin) {
                    doCollection();
                } else {
                    // Request code 133 sends a successful login back to doCollection in
                    // onActivityResult.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 133);
                }
                break;
            case R.id.rL_ProductAttribute:
                if (isLogin) {
                    // Before the specs have loaded, or when the product has none, the tap does
                    // nothing.
                    if (specsBeanList != null && specsBeanList.size() > 0) {
                        // Mode 3 is the value used for a direct tap on the attribute row.
                        showSpec(3);
                    }
                } else {
                    // After login with request code 166, onActivityResult opens mode 1 when
                    // insuranceId is 1 and mode 2 otherwise.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 166);
                }
                break;
            case R.id.btn_MoreEval:
                ((ProductDetailInfo2Activity) getActivity()).setClickCurrentItem(2);
                break;
            case R.id.rL_EnterStore:
                //进入门店逻辑
                Bundle bundle = new Bundle();
                // Before the detail response arrives this sends shop id 0.
                bundle.putLong("ms_shop_id", lMsShopId);
                BaseUtil.readyGo(getActivity(), MerchantShopActivity.class, bundle);
                break;
            case R.id.rL_FullSend:
                //满送赠元
                ProductDetailModel productDetailModel = new ProductDetailModel();
                productDetailModel.setsProductName(sProductName);
                productDetailModel.setiBackProductID(iBackProductID);
                productDetailModel.setlShopId(lMsShopId);
                productDetailModel.setsShopName(smsShopName);
                productDetailModel.setsShopPhone(shopPhone);
                productDetailModel.setIsSpot(isSpot);
                productDetailModel.setsDelivery(sDelivery);
                productDetailModel.setdShipment(dShipment);
                productDetailModel.setInsuranceId(insuranceId);
                productDetailModel.setIsBargain(isBargain);
                productDetailModel.setIsImport(isImport);
                productDetailModel.setsFacePic(sFaceUrlStr);
                productDetailModel.setsInversePic(sInverseUrlStr);
                // All four lists are passed as they are, including nulls for sections the response
                // did not contain.
                bottomPopupWindow.showProductPreferential(fullReductionModelList, fullConditionModelList, fullGiftModelList, freeCombinationConditionModelList, productDetailModel);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the spec sheet in the given mode. The first image of logoImageUrls, when present,
     * becomes the sheet's picture.
     */
    public void showSpec(int i) {

        // Packs the current fields into one bean for the sheet; welfare and product type are fixed
        // at 0, and the shop user id, name and logo come from initShopperInfo's response, if it
        // has arrived.
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoImageUrls != null && logoImageUrls.size() > 0 ? logoImageUrls.get(0) : "");
        productSpecificationBean.setPrice(dPrice);
        productSpecificationBean.setCoin(dCoin);
        productSpecificationBean.setdWelfare(0);
        // The sheet's shipping value is dShipment, which is filled only when delivery is "0".
        productSpecificationBean.setFreeMoney(dShipment);
        productSpecificationBean.setLimitnum(iLimitNum);
        productSpecificationBean.setLimitType(iLimitType);
        productSpecificationBean.setsLimit(sLimit);
        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        productSpecificationBean.setiProductType(0);
        productSpecificationBean.setIsBargain(isBargain);
        productSpecificationBean.setGiftCoin(dGiftCoin);
        // The mode is passed through unchanged; this fragment uses 3 from onClick and 1, 2 or 4
        // after activity results.
        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean,i);
    }

    //加入购物车
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {

        // Called by the spec sheet after a spec and count are chosen; it shows a loading dialog,
        // sends the cart request and toasts the server's result text.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // The product, shop and phone fields come from earlier responses, with the chosen spec
            // data in joinShopCarParamBean and a fixed 0.0 argument.
            MallBc.joinShopCar(userLoginInfoCACHE.getToken(), sUserId, iBackProductID, sProductMarkId, sProductName,
                    joinShopCarParamBean, lMsShopId, smsShopName, shopPhone, 0.0, new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();

                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                String sResult = jsonObject.getString("result");
                                // Success and failure both toast the server's result string; an
                                // exception while parsing is only printed.
                                if ("0".equals(jsonObject.getString("state"))) {
                                    CommonUtil.showToast(getActivity(), sResult);
                                } else {
                                    CommonUtil.showToast(getActivity(), sResult);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String err) {
                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(getActivity(), err);
                        }

                        @Override
                        public void onCacheSuccess(String cache) {
                        }
                    });
        }
    }

    //立即购买开始
    public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        // Builds a single-item order bundle from the chosen spec and the shop fields and opens
        // ConfirmOrderInfoActivity; no request is made here.
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();

        ChildrenParcelable childrenParcelable = new ChildrenParcelable();
        childrenParcelable.setsProductMarkId(joinShopCarParamBean.getsProductMarkId());
        childrenParcelable.setsMsProductName(sProductName);
        childrenParcelable.setlMsProductId(iBackProductID);
        childrenParcelable.setsPid(joinShopCarParamBean.getsPid());
        childrenParcelable.setPayType(joinShopCarParamBean.getPayType());
        childrenParcelable.setdGiftCoin(joinShopCarParamBean.getdGiftCoin());
        childrenParcelable.setdRetails(joinShopCarParamBean.getdRetails());//原价
        childrenParcelable.setsProductImageUrl(joinShopCarParamBean.getsProductImg());
        childrenParcelable.setsPName(joinShopCarParamBean.getsPName());
        childrenParcelable.setdPrice(joinShopCarParamBean.getdSpPrice());
        childrenParcelable.setdCoin(joinShopCarParamBean.getdSpCoin());
        childrenParcelable.setdWelfare(joinShopCarParamBean.getdSpWelfare());
        // count is reused for the totals below and for the full-gift threshold check.
        int count = joinShopCarParamBean.getiCount();
        childrenParcelable.setCount(count);
        childrenParcelable.setIs_seckill(0);
        childrenParcelableArrayList.add(childrenParcelable);

        bundle.putLong("sMsShopId", lMsShopId);
        bundle.putString("sMsShopName", smsShopName);
        bundle.putString("shopPhone", shopPhone);
        bundle.putInt("isSpot", isSpot);
        bundle.putString("sDelivery", sDelivery);
        bundle.putDouble("dShipment", dShipment);

        // Totals multiply the spec price and coin by the count, for example price 30 and count 3
        // give 90.
        double dCountPrice = joinShopCarParamBean.getdSpPrice() * count;
        bundle.putDouble("CountPrice", dCountPrice);

        double dCountCoin = joinShopCarParamBean.getdSpCoin() * count;
        bundle.putDouble("CountCoin", dCountCoin);

        // Welfare is always sent as 0 for orders started here.
        double dCountWelfare = 0;
        bundle.putDouble("CountWelfare", dCountWelfare);

        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);
        bundle.putInt("insuranceId",insuranceId);
        // is_bargain is always 0 here, even for bargain products, because bargain purchases go
        // through doNowBargainProd.
        bundle.putInt("is_bargain",0);

        // Only imported goods carry the ID-card picture URLs and the import flag.
        if(isImport == 1) {
            bundle.putInt("isImport",isImport);
            bundle.putString("facePic", sFaceUrlStr);
            bundle.putString("inversePic", sInverseUrlStr);
        }

        // Both stay 0 unless a reduction tier is reached below.
        double dCountCutPriceGift = 0;// 可以满赠送的优惠金额
        double dCountCutCoinGift = 0;// 可以满赠送的优惠积分

        // Tiers are tried from last to first, and the first one whose threshold is reached sets
        // the discount and stops the loop. With tiers [100 → 10, 200 → 30] and a cash total of
        // 450, the reversed order tries 200 first: floor(450 / 200) = 2, so the cut is 60.
        if (fullReductionModelList != null && fullReductionModelList.size() > 0) {
            // 倒序遍历副本，不改动原列表的顺序
            List<FullReductionModel> reversedReductionList = new ArrayList<>(fullReductionModelList);
            // Reversing a copy leaves fullReductionModelList in the order the promotion sheet and
            // later calls expect.
            Collections.reverse(reversedReductionList);

            // A tier that is not reached lets the loop go on to the next one.
            for (FullReductionModel activityFull : reversedReductionList) {
                double iPriceRate = activityFull.getPrice_rate();
                double iCoinRate = activityFull.getCoin_rate();
                double dConditions = activityFull.getConditions();// 满减条件
                double dGift = activityFull.getGift();// 赠送
                int isFreeShipment = activityFull.getIs_free_shipment();// 是否包邮【0为否1为是】

                if (isFreeShipment == 0) {
                    // 设置满减
                    if (iPriceRate > 0 && iCoinRate == 0) {
                        // A cash tier counts whole multiples of the threshold: cash 250, threshold
                        // 100 and gift 10 give floor(2.5) × 10 = 20.
                        if (dCountPrice >= dConditions) {
                            dCountCutPriceGift = Math.floor((dCountPrice / dConditions)) * dGift;
                            break;
                        }
                    } else if (iPriceRate == 0 && iCoinRate > 0) {
                        if (dCountCoin >= dConditions) {
                            dCountCutCoinGift = Math.floor((dCountCoin / dConditions)) * dGift;
                            break;
                        }
                    } else {
                        if (dCountPrice + dCountCoin >= dConditions) {
                            // A mixed tier uses cash plus coin and splits the cut by the rates:
                            // cash 150, coin 50, threshold 100, gift 20, rates 6 and 4 give
                            // floor(2) × 20 = 40, split into a cash cut of 24 and a coin cut of
                            // 16.
                            dCountCutPriceGift = Math.floor(((dCountPrice + dCountCoin) / dConditions)) * dGift * (0.1 * iPriceRate);// 比率*比率
                            dCountCutCoinGift = Math.floor(((dCountPrice + dCountCoin) / dConditions)) * dGift * (0.1 * iCoinRate);// 比率*比率
                            break;
                        }
                    }
                } else if (isFreeShipment == 1) {
                    // A free-shipping entry with no gift adds no discount and the loop moves on to
                    // the next tier.
                    if (dGift == 0) {
                        // 仅仅设置包邮，不需要显示
                    } else {
                        if (iPriceRate > 0 && iCoinRate == 0) {
                            if (dCountPrice >= dConditions) {
                                dCountCutPriceGift = Math.floor((dCountPrice / dConditions)) * dGift;
                                break;
                            }
                        } else if (iPriceRate == 0 && iCoinRate > 0) {
                            if (dCountCoin >= dConditions) {
                                dCountCutCoinGift = Math.floor((dCountCoin / dConditions)) * dGift;
                                break;
                            }
                        } else {
                            if (dCountPrice + dCountCoin >= dConditions) {
                                dCountCutPriceGift = Math.floor(((dCountPrice + dCountCoin) / dConditions)) * dGift * (0.1 * iPriceRate);// 比率*比率
                                dCountCutCoinGift = Math.floor(((dCountPrice + dCountCoin) / dConditions)) * dGift * (0.1 * iCoinRate);// 比率*比率
                                break;
                            }
                        }
                    }
                }
            }
       }

        // Gifts are attached only when condition lists of the plain type exist and the first
        // condition matches this product and quantity.
        if (fullGiftModelList != null && fullGiftModelList.size() > 0) {
            if (fullConditionModelList != null && fullConditionModelList.size() > 0) {
                // 设置满赠赠品信息要满足的条件，否则不显示赠品信息
                FullConditionModel conditionModel = fullConditionModelList.get(0);
                // The chosen spec's mark id must equal the first condition's, and the count must
                // reach its num; otherwise no gift list is sent.
                if (joinShopCarParamBean.getsProductMarkId().equals(conditionModel.getProduct_mark_id())) {
                    if (joinShopCarParamBean.getiCount() >= conditionModel.getNum()) {
                        bundle.putSerializable("FullGiftList", (Serializable) fullGiftModelList);
                    }
                }
            }
        }

        // Both cuts are always put, as 0 when no tier matched.
        bundle.putDouble("dCutPrice", dCountCutPriceGift);
        bundle.putDouble("dCutCoin", dCountCutCoinGift);

        // The order screen gets everything through this bundle.
        BaseUtil.readyGo(getActivity(), ConfirmOrderInfoActivity.class, bundle);
    }
    //立即购买结束

    public void doNowBargainProd(int iSpecId, String sPecName, String sPecImage, double dLastPrice, double dLastCoin, double dLastWelfare) {

        // Requests a bargain order for the chosen spec; state "0" and state "2" both go on to the
        // share step with the id in result, and other states toast the result text.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            MallBc.addBargainProd(userLoginInfoCACHE.getToken(), iSpecId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            int iBargainOrderId = jsonObject.getIntValue("result");
                            shareBargainProd(iBargainOrderId, iSpecId, sPecName, sPecImage, dLastPrice, dLastCoin, dLastWelfare);
                        } else if ("2".equals(jsonObject.getString("state"))) {
                            // State "2" is handled like "0", so the share step also runs for this
                            // state with the id the server returns.
                            int iBargainOrderId = jsonObject.getIntValue("result");
                            shareBargainProd(iBargainOrderId, iSpecId, sPecName, sPecImage, dLastPrice, dLastCoin, dLastWelfare);
                        } else {
                            CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getActivity(), err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    private void shareBargainProd(int iBargainOrderId, int iSpecId, String sPecName, String sPecImage, double dLastPrice, double dLastCoin, double dLastWelfare) {

        // The share link carries the token, the PTH value, the user id and the bargain order id as
        // query parameters.
        String qrCode = "https://api.mall.example:18980/shop/view/app/cutprice/cutprice.html?token=" +
                userLoginInfoCACHE.getToken() + "&appkey=YOUR_APP_KEY&lrefereeId=" + userLoginInfoCACHE.getPTH() +
                "&refuserid=" + sUserId + "&cutpriceid=" + iBargainOrderId;

        // Type 1 marks the share as a product, as the inline note says; the mark id and name
        // describe which product is shared.
        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(1); // 标识为商品,分享给好友
        toShareInfosBean.setsIdentify(sProductMarkId);

        toShareInfosBean.setsTitle(sProductName);
        toShareInfosBean.setsImage(sPecImage);

        String sPrice = CommonUtil.sPriceOrCoin(2, dLastPrice);
        String sCoin = CommonUtil.sPriceOrCoin(2, dLastCoin);
        toShareInfosBean.setProductMoney(sPrice);
        toShareInfosBean.setProductCoins(sCoin);
        // Concatenation turns the double into text such as "0.0".
        toShareInfosBean.setProductWalfe(dLastWelfare + "");
        toShareInfosBean.setsRemark("售价¥" + sPrice + "+积分" + sCoin);
        toShareInfosBean.setsQRcodeUrl(qrCode);
        // The shared product type is 3 here, while showSpec sets type 0.
        toShareInfosBean.setiProductType(3);

        BargainProdModel bargainProdModel = new BargainProdModel();
        bargainProdModel.setId(iBargainOrderId);
        bargainProdModel.setProductName(sProductName);
        bargainProdModel.setProduct_mark_id(sProductMarkId);
        bargainProdModel.setSpec_id(iSpecId);
        bargainProdModel.setSpec_name(sPecName);
        bargainProdModel.setSpec_image(sPecImage);
        bargainProdModel.setToken(userLoginInfoCACHE.getToken());
        bargainProdModel.setAuthorUserid(userLoginInfoCACHE.getUserId());
        toShareInfosBean.setBargainOrderMap(bargainProdModel);

        // The dialog gets the link, PTH, order id and share bean; the fragment keeps no reference
        // to it.
        new ShareBargainDialog(getActivity(), qrCode, userLoginInfoCACHE.getPTH(),iBargainOrderId, toShareInfosBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; others go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            // The cache is re-read so the token and sUserId reflect a login that just finished.
            userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
            sUserId = !TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? userLoginInfoCACHE.getUserId() : "0";

            // Request codes map back to actions: 133 toggles collection, 166 opens the spec sheet
            // in mode 1 or 2 by insuranceId, 167 opens mode 1, 170 and 180 store ID-card URLs and
            // open mode 1 or 4, and 168 opens mode 4.
            if (requestCode == 133) {
                doCollection();
            } else if (requestCode == 166) {
                // insuranceId is 1 only when showTips found "581" in the shop's sort tags.
                if (insuranceId == 1) {
                    showSpec(1);
                } else {
                    showSpec(2);
                }
            } else if (requestCode == 167) {
                showSpec(1);
            } else if (requestCode == 170) {
                if (data != null) {
                    // The returned URLs replace the stored ones even when empty; when both are
                    // empty the method toasts and returns before super is called.
                    sFaceUrlStr = data.getStringExtra("sFaceUrl");
                    sInverseUrlStr = data.getStringExtra("sInverseUrl");
                    if(TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                        CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                        return; // 如果为空的话就返回
                    }
                    // Non-bargain products reopen the sheet in mode 1, bargain products in mode 4.
                    if (isBargain == 0) {
                        showSpec(1);
                    } else {
                        showSpec(4);
                    }
                }
            } else if (requestCode == 180) {
                if (data != null) {
                    sFaceUrlStr = data.getStringExtra("sFaceUrl");
                    sInverseUrlStr = data.getStringExtra("sInverseUrl");
                    if(TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                        CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                        return; // 如果为空的话就返回
                    }
                    if (isBargain == 0) {
                        showSpec(1);
                    } else {
                        showSpec(4);
                    }
                }
            } else if (requestCode == 168) {
                showSpec(4);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////商户//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void initShopperInfo() {
        // The shop id and user id are joined with "/" into one path argument. An error response
        // leaves the store block as laid out.
        MallBc.getShopDetailInfo(lMsShopId + "/" + sUserId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
                        if (jsonObjectResult != null && jsonObjectResult.size() > 0) {
                            // The name from the shop response replaces the ms_shop_name stored
                            // from the detail response.
                            smsShopName = jsonObjectResult.getString("name");
                            tV_StoreName.setText(smsShopName);
                            shopUserId = jsonObjectResult.getString("lMerUserId");//店铺userid
                            sTitleImg = jsonObjectResult.getString("titleImg");
                            LogUtil.e(LogUtil.getTag(),sTitleImg);
                            dX = jsonObjectResult.getDoubleValue("x");
                            dY = jsonObjectResult.getDoubleValue("y");
                            shopAddress = jsonObjectResult.getString("shopAddress");
                            // The logo URL arrives URL-encoded and is decoded as UTF-8; a null
                            // logo skips decoding and is logged and loaded as it is.
                            if (sTitleImg != null) {
                                sTitleImg = URLDecoder.decode(sTitleImg, "UTF-8");
                            }
                            LogUtil.e(LogUtil.getTag(),sTitleImg);
                            // A fixed 150 by 150 resize query is appended, with shopavatar as the
                            // placeholder image.
                            BaseUtil.PicassoLoad(getActivity(), sTitleImg + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_StorePic, R.mipmap.shopavatar);

                            shopPhone = jsonObjectResult.getString("shopPhone");//客服电话

                            // The tag is normalized through strConvertJson before the empty check,
                            // so the same text drives both tag views.
                            String tag = jsonObjectResult.getString("tag");
                            tag = CommonUtil.strConvertJson(tag);
                            if(TextUtils.isEmpty(tag)) {
                                tV_TagOne.setVisibility(View.GONE);
                            }else{
                                tV_TagOne.setVisibility(View.VISIBLE);
                                tV_TagOne.setText(tag);

                            }
                            // Bargain products always show the tag row and the bargain tip, hiding
                            // only the product tag when the shop has none; other products hide the
                            // whole row when there is no tag.
                            if(isBargain == 1) {
                                lL_ProdTag.setVisibility(View.VISIBLE);
                                tV_bargainTip.setVisibility(View.VISIBLE);
                                if(TextUtils.isEmpty(tag)) {
                                    tV_ProdTag.setVisibility(View.GONE);
                                } else {
                                    tV_ProdTag.setText(tag);
                                }
                            } else {
                                if(TextUtils.isEmpty(tag)) {
                                    lL_ProdTag.setVisibility(View.GONE);
                                } else {
                                    lL_ProdTag.setVisibility(View.VISIBLE);
                                    tV_ProdTag.setText(tag);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A shop request error is ignored, so shop fields stay at their earlier values.
            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Toggles the product's collection state; on state "0" the returned result becomes the new
     * sCollectionId and iCollected flips along with the text and icon, and any other state toasts
     * the result.
     */
    private void doCollection() {

        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // The current iCollected and sCollectionId are sent together, so the server sees the
            // state before the toggle.
            MallBc.isCollection(userLoginInfoCACHE.getToken(), sUserId, iCollected, iBackProductID, sCollectionId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(success);

                        if ("0".equals(jsonObject.getString("state"))) {
                            // Replaced on both adding and removing, so the next toggle sends
                            // whatever id this call returned.
                            sCollectionId = jsonObject.getString("result");
                            if (iCollected == 0) {
                                iCollected = 1;
                                tV_Collection.setText("已收藏");
                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                CommonUtil.showToast(getActivity(), "收藏成功");
                            } else {
                                iCollected = 0;
                                tV_Collection.setText("收藏");
                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                CommonUtil.showToast(getActivity(), "取消收藏");
                            }
                        } else {
                            CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getActivity(), err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    /**
     * Sets insuranceId to 1 when the shop's sort-tag array contains the string "581"; otherwise
     * the value is left as it was. Null or unparseable input lands in the catch and changes
     * nothing.
     */
    private void showTips(String sMsSortFid) {
        try {
            JSONArray jsonArray = JSON.parseArray(sMsSortFid);
            if (jsonArray.size() > 0) {
                int len = jsonArray.size();
                for (int i = 0; i < len; i++) {
                    // The comparison is against each element as a string, so the number 581 and
                    // the string "581" both match.
                    if("581".equals(jsonArray.getString(i))) {
                        insuranceId = 1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers the sort ids of all stored footprints, drops duplicates and asks for suggestions;
     * with no footprints, or on any exception, the section is hidden.
     */
    private void loadLikeData() {
        try {
            // Each footprint's MsSortId is expected to be a JSON array string, as loadProductInfo
            // builds it with brackets.
            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();
            if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
                lL_LikeProd.setVisibility(View.VISIBLE);
                ArrayList<String> arrayList = new ArrayList<>();
                for (FootMarkBean footMarkBean : footMarkBeanList) {
                    JSONArray jsonArray = JSON.parseArray(footMarkBean.getMsSortId());
                    if (jsonArray.size() > 0) {
                        int len = jsonArray.size();
                        for (int j = 0; j < len; j++) {
                            arrayList.add(jsonArray.getString(j));
                        }
                    }
                }
                // 数组去重
                Set<String> set = new HashSet<>();
                ArrayList<String> sSortIdList = new ArrayList<>();
                for(String tt : arrayList) {
                    if(set.add(tt)) {
                        sSortIdList.add(tt);
                    }
                }
                // A HashSet keeps the first occurrence and the list keeps the order: footprints
                // "[3,5]" and "[5,8]" give ids 3, 5, 8.
                String[] sSortId = sSortIdList.toArray(new String[sSortIdList.size()]);
                // Arrays.toString gives "[3, 5, 8]"; dropping the spaces makes "[3,5,8]", sent as
                // "1/[3,5,8]".
                String sSort = Arrays.toString(sSortId).replace(" ", "");//array转字符串再去掉空格

                // A state other than "0", or an empty result, hides the section; a parsing
                // exception is only printed and leaves the section as it was.
                MallBc.getLikeProd("1/" + sSort, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                List<LikeProdModel> likeProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), LikeProdModel.class);
                                if (likeProdModelList != null && likeProdModelList.size() > 0) {
                                    likeProd2Adapter.setNewData(likeProdModelList);
                                } else {
                                    lL_LikeProd.setVisibility(View.GONE);
                                }
                            } else {
                                lL_LikeProd.setVisibility(View.GONE);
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
                        // The first cached response is shown at once through onSuccess; later
                        // cached responses are skipped, while the network response still goes
                        // through onSuccess.
                        if(!isInitCache) {
                            onSuccess(cache);
                            isInitCache = true;
                        }
                    }
                });
            } else {
                lL_LikeProd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            lL_LikeProd.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Gives the host a snapshot of the product and shop fields; values not yet loaded come out as
     * null or 0, and the picture as "" when there are no images.
     */
    public ShopGoodsInfoModel getShopGoodsInfo() {
        ShopGoodsInfoModel shopGoodsInfoModel = new ShopGoodsInfoModel();
        shopGoodsInfoModel.setsProductMarkId(sProductMarkId);
        shopGoodsInfoModel.setsProductName(sProductName);
        if (logoImageUrls != null && logoImageUrls.size() > 0) {
            shopGoodsInfoModel.setsProductPic(TextUtils.isEmpty(logoImageUrls.get(0)) ? "" : logoImageUrls.get(0));
        } else {
            shopGoodsInfoModel.setsProductPic("");
        }
        shopGoodsInfoModel.setdPrice(dPrice);
        shopGoodsInfoModel.setdCoin(dCoin);
        shopGoodsInfoModel.setdWelfare(0);
        shopGoodsInfoModel.setiCertification(isCertification);
        shopGoodsInfoModel.setiThirdType(iThirdType);
        shopGoodsInfoModel.setIsImport(isImport);
        shopGoodsInfoModel.setInsuranceId(insuranceId);
        shopGoodsInfoModel.setiBaragin(isBargain);
        shopGoodsInfoModel.setShopAddress(shopAddress);
        shopGoodsInfoModel.setdLongitude(dX);
        shopGoodsInfoModel.setdLatitude(dY);
        shopGoodsInfoModel.setsShopName(smsShopName);
        return shopGoodsInfoModel;
    }

    /**
     * Looks up the user's saved ID cards: with at least one card it opens the chooser (code 170),
     * otherwise the upload screen with isSaveIdCard set (code 180). Both results land in
     * onActivityResult, which stores the picture URLs and reopens the spec sheet.
     */
    public void isIdCardList() {

        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            MallBc.getIdCardList(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {

                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {

                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<IdCardInfoModel> idCardModelList = JSON.parseArray(jsonArray.toString(), IdCardInfoModel.class);
                            // A state other than "0" toasts the result text, and network errors
                            // are ignored without a message.
                            if (idCardModelList != null && idCardModelList.size() > 0) {
                                Intent intent = new Intent(getActivity(), ChooseIdCardActivity.class);
                                // Started from the fragment, so the result is delivered to this
                                // fragment's onActivityResult.
                                startActivityForResult(intent, 170);
                            } else {
                                Intent intent = new Intent(getActivity(), UploadIdCardActivity.class);
                                intent.putExtra("isSaveIdCard", true);
                                startActivityForResult(intent, 180);
                            }
                        } else {
                            CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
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
    }
    @Override
    public void onDestroy() {
        // The WebView is destroyed before the views are unbound, while the field still refers to
        // it.
        super.onDestroy();
        if (detailPicWebView != null) {
            detailPicWebView.destroy();
        }
        unbinder.unbind();
    }
}
