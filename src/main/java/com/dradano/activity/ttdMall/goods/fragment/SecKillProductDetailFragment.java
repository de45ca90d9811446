/*
 * Drives a flash-sale product detail screen hosted by SecKillProductDetail2Activity. onCreateView
 * reads the product id, type key, sale id and sale flag from the arguments. onViewCreated binds
 * the views and starts the product-detail and "you may like" requests, and each onResume fetches
 * the sale's timing. The product response fills shared fields (price, coin, freight, specs,
 * images) and then chains initShopperInfo, whose shop fields are later read by showSpec, doNowBuy
 * and getShopGoodsInfo. Timing flows through getTime into a MyCount timer that moves iSecondState
 * from 0 to 1 to 2 and passes a flag to the host's setVisible; logins needed by clicks resume in
 * onActivityResult via request codes 133 and 166.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import com.dradano.activity.ttdMall.ConfirmSecKillProductOrderDetailActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.adapter.ttdMall.LikeProd2Adapter;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.model.LikeProdModel;
import com.dradano.model.ShopGoodsInfoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.PicassoImageLoader;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suppresses the lint check on passing concatenated text to setText, which the price, freight,
 * limit and countdown labels all do.
 */
@SuppressLint("SetTextI18n")
public class SecKillProductDetailFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tV_ProductName)
    public TextView tV_ProductName;
    @BindView(R.id.tV_TagOne)
    public TextView tV_TagOne;
    @BindView(R.id.tV_ProdTag)
    public TextView tV_ProdTag;
    @BindView(R.id.tV_ProductDescribe)
    public TextView tV_ProductDescribe;
    @BindView(R.id.tV_ProductPrice)
    public TextView tV_ProductPrice;
    @BindView(R.id.tV_ProductCoin)
    public TextView tV_ProductCoin;
    @BindView(R.id.tV_OriginalPrice)
    public TextView tV_OriginalPrice;
    @BindView(R.id.tV_Address)
    public TextView tV_Address;
    @BindView(R.id.tV_Freight)
    public TextView tV_Freight;
    @BindView(R.id.tV_Spot)
    public TextView tV_Spot;
    @BindView(R.id.tV_ProductAttribute)
    public TextView tV_ProductAttribute;
    @BindView(R.id.tV_UserName)
    public TextView tV_UserName;
    @BindView(R.id.tV_UserEvalContent)
    public TextView tV_UserEvalContent;
    @BindView(R.id.ciV_UserHeadPic)
    public CircleImageView ciV_UserHeadPic;
    @BindView(R.id.rL_HaveUserEval)
    public RelativeLayout rL_HaveUserEval;
    @BindView(R.id.tV_NoUserEval)
    public TextView tV_NoUserEval;
    /**
     * Receives the formatted remaining time from MyCount.onTick on every tick, and is hidden once
     * the sale is over or unknown.
     */
    @BindView(R.id.tV_ShowSecondTime)
    public TextView tV_ShowSecondTime;
    @BindView(R.id.rL_ProdTag)
    public RelativeLayout rL_ProdTag;
    @BindView(R.id.rL_ProductAttribute)
    public RelativeLayout rL_ProductAttribute;
    @BindView(R.id.lL_RightCollection)
    public LinearLayout lL_RightCollection;
    @BindView(R.id.tV_Collection)
    public TextView tV_Collection;
    @BindView(R.id.iV_CollectionPic)
    public ImageView iV_CollectionPic;
    @BindView(R.id.rcV_LikeProd)
    public RecyclerView rcV_LikeProd;
    @BindView(R.id.lL_LikeProd)
    public LinearLayout lL_LikeProd;
    @BindView(R.id.rL_EnterStore)
    public RelativeLayout rL_EnterStore;
    @BindView(R.id.iV_StorePic)
    public ImageView iV_StorePic;
    @BindView(R.id.tV_StoreName)
    public TextView tV_StoreName;
    @BindView(R.id.detailPicWebView)
    public WebView detailPicWebView;
    @BindView(R.id.btn_MoreEval)
    public Button btn_MoreEval;
    @BindView(R.id.tV_Limit)
    public TextView tV_Limit;
    /**
     * Phase label set by getTime, MyCount.onFinish and the timing loaders: before start, running,
     * sold out, not yet started, ended or no such product.
     */
    @BindView(R.id.tV_ShowMsg)
    public TextView tV_ShowMsg;

    /**
     * sUserId is "0" for a guest. sLimit is the product's "limit" text, or "" when absent, and is
     * handed to both spec popups.
     */
    public String sProductID, sUserId, sTypeKey, sProductMarkId, sProductName, shopPhone,sLimit;
    /**
     * iSecondState is 0 before the sale, 1 while it runs and anything else once sold out. iBuyNum
     * is limit_num minus buyNum from the timing response, and iLimitType stays 0 until a timing
     * response sets it to 1.
     */
    public int iBackProductID, iCollected, isCertification, isSpot, iSecKillProductId, isSecKill,iSecondState,iBuyNum,iLimitType;
    /**
     * Both times are seconds, since getTime and onFinish multiply them by 1000 for the timer.
     * lOngoingTime counts down to the start and lOngoneTime covers the running phase.
     */
    public long lMsShopId, lOngoingTime, lOngoneTime;

    /**
     * dShipment is only assigned when delivery is "0", so for free or pay-on-delivery products it
     * keeps its previous value, initially 0.
     */
    public double dPrice, dCoin, dShipment;
    public String sCollectionId, sDelivery, sTitleImg;
    /**
     * Makes the "you may like" request render a cached response at most once, on the first cache
     * callback.
     */
    public boolean isInitCache = false;
    /**
     * 0 makes the detail WebView show an HTML page built from image_list. Any other value loads a
     * remote detail page keyed by the product mark id.
     */
    public int iThirdType = 0;
    public String smsShopName;
    /**
     * Shop coordinates from the shop response's x and y. getShopGoodsInfo passes them on as
     * longitude and latitude respectively.
     */
    public double dX;
    public double dY;
    public String shopAddress;
    public String shopUserId;
    /**
     * Banner images from logoImageList. The first entry doubles as the thumbnail in both spec
     * popups and in getShopGoodsInfo.
     */
    public List<String> logoImageUrls;
    public List<SpecsBean> specsBeanList;
    public Unbinder unbinder;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Host activity captured in onCreateView, used for setVisible and setClickCurrentItem.
     */
    public SecKillProductDetail2Activity killProductDetail2Activity;
    public LikeProd2Adapter likeProd2Adapter;
    /**
     * The single active countdown. getTime and onFinish cancel the previous instance before
     * replacing it, so two timers never write the label at once.
     */
    public MyCount myCount;

    /**
     * Sets no arguments. The caller must attach a Bundle with the keys read in onCreateView,
     * because getArguments is dereferenced there without a null check.
     */
    public static SecKillProductDetailFragment newInstance() {
        return new SecKillProductDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing keys fall back to "" and 0. An iSecKillProductId of 0 makes onResume look the
        // sale up by product id instead.
        Bundle bundle = this.getArguments();

        String newsId = bundle.getString("sProductID", "");
        String sPageSource = bundle.getString("sTypeKey", "");
        int iSecKillId = bundle.getInt("iSecKillProductId", 0);
        int isSckill = bundle.getInt("isSecKill", 0);

        sProductID = newsId;
        sTypeKey = sPageSource;
        iSecKillProductId = iSecKillId;
        isSecKill = isSckill;

        // Builds the login cache here so that sUserId and the token are ready before onViewCreated
        // fires the requests.
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        // The cast requires the host to be SecKillProductDetail2Activity, otherwise it throws
        // ClassCastException.
        killProductDetail2Activity = (SecKillProductDetail2Activity) getActivity();
        return inflater.inflate(R.layout.fragment_seckill_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Two-column grid. Disabling nested scrolling keeps the list from handling nested scroll
        // events itself inside the page.
        rcV_LikeProd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts with no data; loadLikeData later fills it through setNewData.
        likeProd2Adapter = new LikeProd2Adapter(null);
        rcV_LikeProd.setAdapter(likeProd2Adapter);
        rcV_LikeProd.setNestedScrollingEnabled(false);

        // Both loads are asynchronous and independent, so their responses may arrive in either
        // order.
        loadProductInfo();

        loadLikeData();

        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Does nothing until the product response has filled logoImageUrls. The clicked
                // position is passed as position - 1, so a click at position 1 opens image index
                // 0.
                if (logoImageUrls != null && logoImageUrls.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_index", position - 1);
                    // The cast requires logoImageUrls to be an ArrayList, as putStringArrayList
                    // takes one.
                    bundle.putStringArrayList("image_urls", (ArrayList<String>) logoImageUrls);
                    BaseUtil.readyGo(getActivity(), ShowMultiplePicActivity.class, bundle);
                }
            }
        });

        // Created after the requests are started but before any click can reach showSpec or
        // doNowBuy, which both use it. Its callbacks go to iShowProductSpec.
        bottomPopupWindow = new BottomPopupWindow(getActivity());
        bottomPopupWindow.setiShowProductSpec(iShowProductSpec);

        // All four listeners route through onClick, which switches on the view id.
        lL_RightCollection.setOnClickListener(this);
        rL_ProductAttribute.setOnClickListener(this);
        btn_MoreEval.setOnClickListener(this);
        rL_EnterStore.setOnClickListener(this);
    }

    /**
     * Shows a loading dialog, then either dismisses it with a no-network toast or requests the
     * detail. A response state of "0" with a non-empty result fills the fields and views and ends
     * by calling initShopperInfo. A "0" state with an empty result finishes the host and toasts
     * the result text; any other state finishes it with a delisted-product toast.
     */
    private void loadProductInfo() {
        // The dialog may be null, so every dismiss below is guarded.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            MallBc.getProductDetailInfo(userLoginInfoCACHE.getToken(),sUserId, sProductID, sTypeKey, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    // Dismissed before parsing, so a parse failure caught below does not leave the
                    // dialog on screen.
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            JSONObject object = jsonObject.getJSONObject("result");
                            if (object != null && object.size() > 0) {
                                // logoImageList is read as a string and re-parsed. The banner is
                                // only configured and started when it holds at least one URL.
                                JSONArray jsonArray = JSON.parseArray(object.getString("logoImageList"));
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    logoImageUrls = JSON.parseArray(jsonArray.toString(), String.class);
                                    banner.setImages(logoImageUrls)
                                            .setImageLoader(new PicassoImageLoader())
                                            .start();
                                }
                                // These values are kept for later use: the numeric id goes into
                                // the order and the collection request, and the mark id into the
                                // detail page and getShopGoodsInfo.
                                iBackProductID = object.getIntValue("id");
                                sProductMarkId = object.getString("product_mark_id");
                                sProductName = object.getString("name");
                                isCertification = object.getIntValue("is_auth");
                                // With is_auth 1, three spaces are prepended and the ImageSpan
                                // covers characters 0 to 3, so the certification icon replaces
                                // them before the name.
                                if (isCertification == 1) {
                                    SpannableString ss = new SpannableString("   " + sProductName);
                                    ImageSpan imageSpan = new ImageSpan(getActivity(), R.mipmap.spxq_renzheng_s_icon_nor);
                                    ss.setSpan(imageSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    tV_ProductName.setText(ss);
                                } else {
                                    tV_ProductName.setText(sProductName);
                                }

                                // A missing collectionId reads as 0 and is stored as "0".
                                // doCollection sends it back and replaces it with the server's
                                // result.
                                sCollectionId = String.valueOf(object.getIntValue("collectionId"));
                                iCollected = object.getIntValue("is_collected");
                                if (iCollected == 1) {
                                    tV_Collection.setText("已收藏");
                                    iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                } else {
                                    tV_Collection.setText("收藏");
                                    iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                }


                                tV_ProductDescribe.setText(object.getString("remarks"));

                                dPrice = object.getDoubleValue("price");
                                dCoin = object.getDoubleValue("coin");

                                // The shown price is the sum of price and coin, while the coin
                                // line shows only the coin. For price 10 and coin 5, the price
                                // label gets sPriceOrCoin(2, 15.0) and the coin line gets
                                // sPriceOrCoin(2, 5.0).
                                double dPriceCoin = dPrice + dCoin;

                                String stringPriceCoin = CommonUtil.sPriceOrCoin(2, dPriceCoin);
                                SpannableString spannableString = new SpannableString("可用积分抵扣" + CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2, dCoin)));
                                // The colour span starts at index 6, the length of the
                                // six-character prefix, so only the amount is drawn in red.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                tV_ProductPrice.setText(CommonUtil.formatPrice("¥" + stringPriceCoin));
                                tV_ProductCoin.setText(spannableString);

                                double dRetails = object.getDoubleValue("retails");
                                tV_OriginalPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, dRetails));
                                // setFlags replaces the paint's flags with strike-through alone,
                                // so the retail price is shown crossed out.
                                tV_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                sDelivery = object.getString("delivery");
                                // The delivery code is matched both bare and wrapped in quotes.
                                // "0" shows the shipment fee, "1" free shipping and "2" pay on
                                // delivery; any other value leaves the freight label as it was.
                                if ("0".equals(sDelivery) || "\"0\"".equals(sDelivery)) {
                                    dShipment = object.getDoubleValue("shipment");
                                    tV_Freight.setText("运费:¥" + CommonUtil.sPriceOrCoin(2, dShipment) + "起");
                                } else if ("1".equals(sDelivery) || "\"1\"".equals(sDelivery)) {
                                    tV_Freight.setText("运费:包邮");
                                } else if ("2".equals(sDelivery) || "\"2\"".equals(sDelivery)) {
                                    tV_Freight.setText("运费:到付");
                                }

                                // is_spot 0 hides the spot label; any other value shows it. The
                                // value is also passed to the order page.
                                isSpot = object.getIntValue("is_spot");
                                if (isSpot == 0) {
                                    tV_Spot.setVisibility(View.GONE);
                                } else {
                                    tV_Spot.setVisibility(View.VISIBLE);
                                }

                                // address arrives as a JSON string. The label shows "province -
                                // city" and is left untouched when the object is missing or empty.
                                JSONObject address = JSON.parseObject(object.getString("address"));
                                if (address != null && address.size() > 0) {
                                    String sProvince = address.getString("province");
                                    String sCity = address.getString("city");
                                    tV_Address.setText(sProvince + " - " + sCity);
                                }

                                // Shows the latest review when present, else the no-review text. A
                                // blank user name shows the anonymous label and default avatar
                                // instead of loading an image.
                                JSONObject lastEvaluate = object.getJSONObject("lastEvaluate");
                                if (lastEvaluate != null && lastEvaluate.size() > 0) {
                                    String sUserName = lastEvaluate.getString("user_name");
                                    if (TextUtils.isEmpty(sUserName)) {
                                        tV_UserName.setText("匿名用户");
                                        ciV_UserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                    } else {
                                        String sUserImage = lastEvaluate.getString("user_image");
                                        tV_UserName.setText(sUserName);
                                        // The avatar URL gets a fixed 100x100 resize query
                                        // appended before loading.
                                        BaseUtil.PicassoLoadHeadPic(getActivity(), sUserImage + "?x-oss-process=image/resize,m_fixed,h_100,w_100,limit_0", ciV_UserHeadPic);
                                    }

                                    String sContent = TextUtils.isEmpty(lastEvaluate.getString("content")) ? "暂无商品评价。" : lastEvaluate.getString("content");
                                    tV_UserEvalContent.setText(sContent);
                                    rL_HaveUserEval.setVisibility(View.VISIBLE);
                                    tV_NoUserEval.setVisibility(View.GONE);
                                } else {
                                    rL_HaveUserEval.setVisibility(View.GONE);
                                    tV_NoUserEval.setVisibility(View.VISIBLE);
                                }
                                // specsBeanList is only replaced when the array is non-empty.
                                // Otherwise it keeps its prior value, null at first, and the
                                // attribute row click then does nothing.
                                JSONArray specsArray = object.getJSONArray("specs");
                                if (specsArray != null && specsArray.size() > 0) {
                                    specsBeanList = JSON.parseArray(specsArray.toString(), SpecsBean.class);
                                }
                                sLimit = TextUtils.isEmpty(object.getString("limit")) ? "" : object.getString("limit");

                                iThirdType = object.getIntValue("third_type");
                                if (iThirdType == 0) {
                                    // Each image URL becomes a full-width <img> in a centred page.
                                    // The page is loaded with an empty base URL, so the image URLs
                                    // must be absolute.
                                    JSONArray imageArray = JSON.parseArray(object.getString("image_list"));
                                    if (imageArray != null && imageArray.size() > 0) {
                                        List<String> imageListUrls = JSON.parseArray(imageArray.toString(), String.class);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\"><div>");
                                        for (String sImageUrl : imageListUrls) {
                                            sb.append("<img src=\"").append(sImageUrl).append("\"").append(" width=\"100%\"").append(" />");
                                        }
                                        sb.append("</div></body></html>");
                                        detailPicWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                                    }
                                } else {
                                    // The WebView is configured through CommonUtil before the
                                    // remote detail page is loaded with the product mark id.
                                    CommonUtil.webViewSetting(detailPicWebView);
                                    detailPicWebView.loadUrl("https://app.shop.example:18980/shop/view/app/pd_detail/detail.html?mark_id=" + sProductMarkId);
                                }

                                // Stored before initShopperInfo is called, because that request
                                // builds its path from lMsShopId.
                                lMsShopId = object.getLongValue("ms_shop_id");
                                smsShopName = object.getString("ms_shop_name");
                                initShopperInfo();
                            } else {
                                getActivity().finish();
                                CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                            }
                        } else {
                            getActivity().finish();
                            CommonUtil.showToast(getActivity(), "该商品已下架！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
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
     * Looks up the sale by product id (first argument 1). It reads the same timing fields as
     * loadSecondToBySecKillId, but on a non-"0" state it also shows a no-such-product message and
     * hides the countdown.
     */
    private void loadSecondToByProductId() {
        MallBc.getSecondkillInfoById(1, sProductID, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject responseObj = JSON.parseObject(success);
                    if ("0".equals(responseObj.getString("state"))) {
                        JSONObject jsonObject = responseObj.getJSONObject("result");

                        // keep_time is the sale length and diffTime the offset that lOngoingTime
                        // keeps, both in seconds.
                        long keep_time = jsonObject.getLongValue("keep_time");

                        lOngoingTime = jsonObject.getLongValue("diffTime");
                        int limit_num = jsonObject.getIntValue("limit_num");
                        iLimitType = 1;
                        iSecondState = jsonObject.getIntValue("state");
                        long timestamp = jsonObject.getLongValue("timestamp");

                        int bn = jsonObject.getIntValue("buyNum");

                        // Once the sale has begun (state not 0), the running phase is shortened by
                        // diffTime. For example, keep_time 3600 and diffTime 600 give 3000 seconds
                        // left; before the start the full 3600 is kept.
                        if (iSecondState != 0) {
                            lOngoneTime=keep_time-lOngoingTime;
                        }else{
                            lOngoneTime=keep_time;
                        }

                        // Remaining quota per user: limit_num 3 with buyNum 1 gives 2. doNowBuy
                        // hands it to the buy popup as the limit number.
                        iBuyNum=limit_num-bn;


                        tV_Limit.setText("每个ID限购"+limit_num+"件");

                        // With isSecKill 0 the countdown starts straight away. Otherwise the
                        // integers that dateFormatConversion gives for format 7 are compared for
                        // the sale timestamp and now: equal values start the countdown, a later
                        // sale value shows not-yet-started, and an earlier one shows ended.
                        if (isSecKill == 0) {
                            getTime();
                        } else {
                            // parseInt throws if the formatted text is not numeric; the catch
                            // below only prints it, and the labels stay as they were.
                            int iStartTime=Integer.parseInt(CommonUtil.dateFormatConversion(timestamp,7));
                            int iEndTime=Integer.parseInt(CommonUtil.dateFormatConversion(System.currentTimeMillis(),7));
                            if(iEndTime==iStartTime){
                                getTime();
                            }else{
                                if (iStartTime>iEndTime) {
                                    tV_ShowMsg.setText("秒杀还未开始");
                                } else if(iStartTime<iEndTime){
                                    tV_ShowMsg.setText("秒杀已结束");
                                }
                                tV_ShowSecondTime.setVisibility(View.GONE);
                                killProductDetail2Activity.setVisible(false);
                            }

                        }
                    } else {
                        // On a failed lookup the countdown is hidden and the host's setVisible
                        // gets false.
                        CommonUtil.showToast(getActivity(), responseObj.getString("result"));
                        tV_ShowMsg.setText("无此商品");
                        tV_ShowSecondTime.setVisibility(View.GONE);
                        killProductDetail2Activity.setVisible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the timing labels keep their layout defaults.
            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Same handling as loadSecondToByProductId, but keyed by the sale id (first argument 0). A
     * non-"0" state here only shows a toast.
     */
    private void loadSecondToBySecKillId() {
        MallBc.getSecondkillInfoById(0, iSecKillProductId + "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject responseObj = JSON.parseObject(success);
                    if ("0".equals(responseObj.getString("state"))) {
                        JSONObject jsonObject = responseObj.getJSONObject("result");
                        long keep_time = jsonObject.getLongValue("keep_time");
                        lOngoingTime = jsonObject.getLongValue("diffTime");
                        int limit_num = jsonObject.getIntValue("limit_num");
                        iLimitType = 1;
                        iSecondState = jsonObject.getIntValue("state");
                        long timestamp = jsonObject.getLongValue("timestamp");
                        int bn = jsonObject.getIntValue("buyNum");

                        if (iSecondState != 0) {
                            lOngoneTime=keep_time-lOngoingTime;
                        }else{
                            lOngoneTime=keep_time;
                        }

                        iBuyNum=limit_num-bn;


                        tV_Limit.setText("每个ID限购"+limit_num+"件");

                        if (isSecKill == 0) {
                            getTime();
                        } else {
                            int iStartTime=Integer.parseInt(CommonUtil.dateFormatConversion(timestamp,7));
                            int iEndTime=Integer.parseInt(CommonUtil.dateFormatConversion(System.currentTimeMillis(),7));
                            if(iEndTime==iStartTime){
                                getTime();
                            }else{
                                if (iStartTime>iEndTime) {
                                    tV_ShowMsg.setText("秒杀还未开始");
                                } else if(iStartTime<iEndTime){
                                    tV_ShowMsg.setText("秒杀已结束");
                                }
                                tV_ShowSecondTime.setVisibility(View.GONE);
                                killProductDetail2Activity.setVisible(false);
                            }

                        }
                    } else {
                        CommonUtil.showToast(getActivity(), responseObj.getString("result"));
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

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the screen re-reads the timing from the server.
        // getTime cancels the old timer before starting a new one.
        if (iSecKillProductId == 0) {
            loadSecondToByProductId();
        } else {
            loadSecondToBySecKillId();
        }

        super.onResume();
    }


    public BottomPopupWindow bottomPopupWindow;

    @Override
    public void onClick(View v) {
        // Login state is read on each click, so a login completed elsewhere is seen without
        // rebuilding the cache.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();

        switch (v.getId()) {
            case R.id.lL_RightCollection:
                if (isLogin) {
                    doCollection();
                } else {
                    // Request code 133 makes onActivityResult call doCollection once the login
                    // returns RESULT_OK.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 133);
                }
                break;
            case R.id.rL_ProductAttribute:
                if (isLogin) {
                    if (specsBeanList != null && specsBeanList.size() > 0) {
                        showSpec();
                    }
                } else {
                    // Request code 166 makes onActivityResult open the buy popup through
                    // doNowBuy(), not the spec popup.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 166);
                }
                break;
            case R.id.btn_MoreEval:
                // Asks the host to switch to item 2.
                killProductDetail2Activity.setClickCurrentItem(2);
                break;
            case R.id.rL_EnterStore:
                Bundle bundle = new Bundle();
                // lMsShopId is 0 until the product response has arrived.
                bundle.putLong("ms_shop_id", lMsShopId);
                BaseUtil.readyGo(getActivity(), MerchantShopActivity.class, bundle);
                break;
        }
    }

    /**
     * Only nowBuy and the chosen spec are acted on; the add-to-cart callback is left empty.
     */
    public IShowProductSpec iShowProductSpec = new IShowProductSpec() {
        @Override
        public void addShopCarSuccess(JoinShopCarParamBean joinShopCarParamBean) {

        }

        @Override
        public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
            // Turns the popup's chosen spec and count into the order-confirmation page.
            doNowBuy(joinShopCarParamBean);
        }

        @Override
        public void selSpec(String specName) {
            // Shows the chosen spec name on the attribute row, formatted by
            // CommonUtil.showSpecName.
            tV_ProductAttribute.setText(CommonUtil.showSpecName(specName));
        }

    };

    /**
     * Opens the spec popup in mode 3 with a limit number of 0, unlike doNowBuy(), which uses mode
     * 1 and iBuyNum. Shop fields are null until initShopperInfo has succeeded.
     */
    private void showSpec() {
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoImageUrls != null && logoImageUrls.size() > 0 ? logoImageUrls.get(0) : "");
        productSpecificationBean.setPrice(dPrice);
        productSpecificationBean.setCoin(dCoin);
        // Welfare is fixed at 0 for flash-sale items, here and in the order.
        productSpecificationBean.setdWelfare(0.00);
        productSpecificationBean.setFreeMoney(dShipment);
        productSpecificationBean.setLimitnum(0);
        productSpecificationBean.setLimitType(iLimitType);
        productSpecificationBean.setsLimit(sLimit);
        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        productSpecificationBean.setiProductType(1);
        // The popup reports back through iShowProductSpec, set on bottomPopupWindow in
        // onViewCreated.
        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK resumes an action. The cache is rebuilt and sUserId refreshed first, so
        // the retried request carries the new login.
        if (resultCode == Activity.RESULT_OK) {
            userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
            sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
            if (requestCode == 133) {
                doCollection();
            } else if (requestCode == 166) {
                doNowBuy();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses the phase from iSecondState: 0 counts down lOngoingTime to the start with
     * setVisible(false), 1 counts down lOngoneTime to the end with setVisible(true), and any other
     * value shows the sold-out text and hides the countdown.
     */
    private void getTime() {
        if (myCount != null) {
            myCount.cancel();
        }
        if (iSecondState == 0) {
            // Seconds are turned into milliseconds with a one-second tick. diffTime 90 gives a
            // 90000 ms timer whose first tick shows 00小时01分钟30秒.
            myCount = new MyCount(lOngoingTime * 1000, 1000);
            myCount.start();
            tV_ShowMsg.setText("距开始还剩 ");
            tV_ShowSecondTime.setVisibility(View.VISIBLE);
            killProductDetail2Activity.setVisible(false);
        } else if(iSecondState == 1) {
            myCount = new MyCount(lOngoneTime * 1000, 1000);
            myCount.start();
            tV_ShowMsg.setText("距结束还剩 ");
            tV_ShowSecondTime.setVisibility(View.VISIBLE);
            killProductDetail2Activity.setVisible(true);
        } else{
            tV_ShowMsg.setText("已秒完, 下次请早点哦");
            tV_ShowSecondTime.setVisibility(View.GONE);
            killProductDetail2Activity.setVisible(false);
        }
    }

    /**
     * Toggles the product's favourite state. It sends the current iCollected and sCollectionId,
     * and on a "0" state flips iCollected, swaps the text and icon, and stores the returned id for
     * the next toggle.
     */
    private void doCollection() {
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // The same call both adds and removes the favourite, distinguished by the iCollected
            // value sent.
            MallBc.isCollection(userLoginInfoCACHE.getToken(),sUserId, iCollected, iBackProductID, sCollectionId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // The result replaces sCollectionId before the flip, so the next
                            // toggle sends the id the server just returned.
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
                    if (loadingViewDialog != null) {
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
     * Opens the buy popup in mode 1 with iBuyNum as the limit number. It is reached after a login
     * with request code 166.
     */
    public void doNowBuy() {
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoImageUrls != null && logoImageUrls.size() > 0 ? logoImageUrls.get(0) : "");
        productSpecificationBean.setPrice(dPrice);
        productSpecificationBean.setCoin(dCoin);
        productSpecificationBean.setdWelfare(0.00);
        productSpecificationBean.setFreeMoney(dShipment);
        productSpecificationBean.setsLimit(sLimit);
        productSpecificationBean.setLimitnum(iBuyNum);
        productSpecificationBean.setLimitType(iLimitType);

        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        productSpecificationBean.setiProductType(1);
        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 1);

    }

    /**
     * Packs the chosen spec into a single-item list flagged as seckill and opens
     * ConfirmSecKillProductOrderDetailActivity. Totals are unit values times count: a spec price
     * of 10 with coin 2 and count 3 gives CountPrice 30 and CountCoin 6.
     */
    final void doNowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
        ChildrenParcelable childrenParcelable = new ChildrenParcelable();
        childrenParcelable.setsProductMarkId(joinShopCarParamBean.getsProductMarkId());
        childrenParcelable.setsMsProductName(sProductName);
        childrenParcelable.setlMsProductId(iBackProductID);
        childrenParcelable.setsPid(joinShopCarParamBean.getsPid());
        childrenParcelable.setsProductImageUrl(joinShopCarParamBean.getsProductImg());//商品图片
        childrenParcelable.setsPName(joinShopCarParamBean.getsPName());
        childrenParcelable.setdPrice(joinShopCarParamBean.getdSpPrice());
        childrenParcelable.setdCoin(joinShopCarParamBean.getdSpCoin());
        childrenParcelable.setdWelfare(0.00);
        int count = joinShopCarParamBean.getiCount();
        childrenParcelable.setCount(count);
        childrenParcelable.setIs_seckill(1);
        childrenParcelableArrayList.add(childrenParcelable);
        // shopPhone and the shop name come from initShopperInfo and are null if that request has
        // not succeeded.
        bundle.putLong("sMsShopId", lMsShopId);
        bundle.putString("sMsShopName", smsShopName);
        bundle.putString("shopPhone", shopPhone);
        bundle.putInt("isSpot", isSpot);
        bundle.putString("sDelivery", sDelivery);
        bundle.putDouble("dShipment", dShipment);
        bundle.putDouble("CountPrice", joinShopCarParamBean.getdSpPrice() * count);
        bundle.putDouble("CountCoin", joinShopCarParamBean.getdSpCoin() * count);
        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);

        BaseUtil.readyGo(getActivity(), ConfirmSecKillProductOrderDetailActivity.class, bundle);
    }


    /**
     * Requests the shop by "shopId/userId" and, on a "0" state with a non-empty result, stores the
     * name, merchant user id, title image, coordinates, address and phone. showSpec, doNowBuy and
     * getShopGoodsInfo read these later.
     */
    private void initShopperInfo() {
        MallBc.getShopDetailInfo(lMsShopId + "/" + sUserId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        if (object != null && object.size() > 0) {
                            smsShopName = object.getString("name");
                            tV_StoreName.setText(smsShopName);
                            shopUserId = object.getString("lMerUserId");
                            sTitleImg = object.getString("titleImg");
                            dX = object.getDoubleValue("x");
                            dY = object.getDoubleValue("y");
                            shopAddress = object.getString("shopAddress");
                            // titleImg is URL-decoded, when present, before the resize query is
                            // appended.
                            if (sTitleImg != null) {
                                sTitleImg = URLDecoder.decode(sTitleImg, "UTF-8");
                            }
                            // The shop image gets a fixed 150x150 resize query and falls back to
                            // the shopavatar placeholder.
                            BaseUtil.PicassoLoad(getActivity(), sTitleImg + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_StorePic, R.mipmap.shopavatar);
                            shopPhone = object.getString("shopPhone");
                            String sShopTag = object.getString("tag");
                            // The same converted tag text drives both the shop tag and the product
                            // tag row: both are hidden when it is empty and both show it
                            // otherwise.
                            String sTagStr = CommonUtil.strConvertJson(sShopTag);
                            if (TextUtils.isEmpty(sTagStr)) {
                                tV_TagOne.setVisibility(View.GONE);
                            } else {
                                tV_TagOne.setVisibility(View.VISIBLE);
                                tV_TagOne.setText(sTagStr);
                            }

                            if (TextUtils.isEmpty(sTagStr)) {
                                rL_ProdTag.setVisibility(View.GONE);
                            } else {
                                rL_ProdTag.setVisibility(View.VISIBLE);
                                tV_ProdTag.setText(sTagStr);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the shop fields stay null and the store name stays blank.
            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Builds the "you may like" list from the stored footprints. Each record's msSortId JSON array
     * is flattened, duplicates are dropped in first-seen order, and the ids are sent as "1/[a,b]".
     * The section is hidden when there are no footprints, no results or any exception.
     */
    private void loadLikeData() {
        try {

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
                // HashSet.add returns false for an id already seen, so footprints ["3","5"] and
                // ["5","7"] yield 3, 5, 7 in that order.
                Set<String> set = new HashSet<>();
                ArrayList<String> sSortIdList = new ArrayList<>();
                for (String anArrayList : arrayList) {
                    if (set.add(anArrayList)) {
                        sSortIdList.add(anArrayList);
                    }
                }
                String[] sSortId = sSortIdList.toArray(new String[sSortIdList.size()]);
                // Arrays.toString gives "[3, 5, 7]", and removing the spaces turns it into
                // "[3,5,7]" for the request path.
                String sSort = Arrays.toString(sSortId).replace(" ", "");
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
                        // Only the first cache callback is rendered; network responses still go
                        // through onSuccess every time and may replace it.
                        if (!isInitCache) {
                            onSuccess(cache);
                            isInitCache = true;
                        }
                    }
                });
            } else {
                lL_LikeProd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure in the footprint query or parsing hides the section instead of showing an
            // empty grid.
            lL_LikeProd.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Snapshots the current product and shop fields for the host. Fields stay null or 0 until the
     * product and shop responses have arrived, and the import, insurance, bargain and welfare
     * values are fixed at 0.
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
        shopGoodsInfoModel.setdWelfare(0.00);
        shopGoodsInfoModel.setiCertification(isCertification);
        shopGoodsInfoModel.setiThirdType(iThirdType);
        shopGoodsInfoModel.setIsImport(0);
        shopGoodsInfoModel.setInsuranceId(0);
        shopGoodsInfoModel.setiBaragin(0);
        shopGoodsInfoModel.setShopAddress(shopAddress);
        // dX is reported as longitude and dY as latitude.
        shopGoodsInfoModel.setdLongitude(dX);
        shopGoodsInfoModel.setdLatitude(dY);
        shopGoodsInfoModel.setsShopName(smsShopName);

        return shopGoodsInfoModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind() clears the bound views, so the WebView is released first
        if (detailPicWebView != null) {
            detailPicWebView.destroy();
        }
        unbinder.unbind();
        // Cancelling the timer stops further onTick and onFinish calls after the views are
        // unbound.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    /* 定义一个倒计时的内部类 */
    public class MyCount extends CountDownTimer {
        /**
         * Private, so instances are created only by getTime and onFinish, which both store the new
         * timer in myCount.
         */
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                if (iSecondState == 0) {
                    if (myCount != null) {
                        myCount.cancel();
                    }
                    iSecondState = 1;
                    // For a sale that had not started, lOngoneTime holds the full keep_time, so
                    // the running phase gets its whole length.
                    myCount = new MyCount(lOngoneTime * 1000, 1000);
                    myCount.start();
                    tV_ShowMsg.setText("距结束还剩 ");
                    killProductDetail2Activity.setVisible(true);
                } else if(iSecondState == 1) {
                    if (myCount != null) {
                        myCount.cancel();
                    }
                    iSecondState=2;
                    tV_ShowMsg.setText("已秒完, 下次请早点哦");
                    tV_ShowSecondTime.setVisibility(View.GONE);
                    killProductDetail2Activity.setVisible(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.showLog("eee",e.toString());
            }
        }

        /**
         * Splits the remaining seconds into days, hours, minutes and seconds. 93784000 ms gives
         * 93784 s, shown as 01天02小时03分钟04秒; days are left out when 0.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long iSecondVal = millisUntilFinished / 1000;
            long iDay = iSecondVal / (60 * 60) / 24;
            long lHour = iSecondVal / (60 * 60) % 24;
            long lMin = iSecondVal / 60 % 60;
            long lSecond = iSecondVal % 60;

            String sDay,sHour,sMin,sSecond;
            if (iDay > 0) {
                if (iDay < 10) {
                    sDay = "0" + iDay+"天";
                } else {
                    sDay = iDay + "天";
                }
            } else {
                sDay = "";
            }

            // Hours, minutes and seconds are always zero-padded to two digits, and days are padded
            // when below 10.
            if (lHour < 10) {
                sHour = "0" + lHour;
            } else {
                sHour = "" + lHour;
            }

            if (lMin < 10) {
                sMin = "0" + lMin;
            } else {
                sMin = "" + lMin;
            }

            if (lSecond < 10) {
                sSecond = "0" + lSecond;
            } else {
                sSecond = "" + lSecond;
            }

            String strTime = sDay + sHour + "小时" + sMin + "分钟" + sSecond + "秒";
            // If the label can no longer be updated, the timer is cancelled and cleared so it
            // stops ticking.
            try {
                tV_ShowSecondTime.setText(strTime);
            } catch (Exception e) {
                e.printStackTrace();
                if (myCount != null) {
                    myCount.cancel();
                    myCount = null;
                }
            }
        }
    }
}
