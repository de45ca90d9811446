/*
 * Shows one points-mall product and handles the actions taken on it. onCreateView reads the
 * product ID and type key from the arguments and the user from the login cache. onViewCreated
 * binds the views, starts the detail request and fills a recommendation grid from stored
 * footprints. The detail response fills the banner, title, prices, freight, address, latest
 * review, specs and detail page, stores a footprint, then starts the shop request. The fields
 * these responses leave behind are shared state, read later by the spec popup, the add-to-cart and
 * buy-now actions, the collection toggle and getShopGoodsInfo. Actions that need a login first
 * open the login screen with a request code, and onActivityResult resumes the matching action once
 * the result is RESULT_OK.
 */
package com.dradano.integral.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.dradano.activity.PublicFragmentActivity;
import com.dradano.activity.ttdMall.ChooseIdCardActivity;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.activity.ttdMall.UploadIdCardActivity;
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
import com.dradano.integral.ui.activity.IntegralProductDetailInfoActivity;
import com.dradano.model.IdCardInfoModel;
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
 * Suppresses the lint warning about text built by concatenation inside setText, which this class
 * does for prices, freight, addresses and labels.
 */
@SuppressLint("SetTextI18n")
public class IntegralProductDetailFragment extends Fragment implements View.OnClickListener {

    //banner
    @BindView(R.id.banner)
    public Banner banner;
    //商品标题
    @BindView(R.id.tV_ProductName)
    public TextView tV_ProductName;
    //收藏图片,文本
    @BindView(R.id.iV_CollectionPic)
    public ImageView iV_CollectionPic;
    /**
     * Label paired with iV_CollectionPic; both are switched together from iCollected, on load and
     * after each successful collection call.
     */
    @BindView(R.id.tV_Collection)
    public TextView tV_Collection;
    //商品描述
    @BindView(R.id.tV_ProductDescribe)
    public TextView tV_ProductDescribe;
    //单价，单币
    @BindView(R.id.tV_ProductPrice)
    public TextView tV_ProductPrice;

    /**
     * Shows the points amount with a leading plus sign, so it reads as an addition to the yuan
     * price shown next to it.
     */
    @BindView(R.id.tV_ProductCoin)
    public TextView tV_ProductCoin;
    //商品属性
    @BindView(R.id.rL_ProductAttribute)
    public RelativeLayout rL_ProductAttribute;
    /**
     * Rewritten with the chosen spec name whenever the popup reports a selection through selSpec.
     */
    @BindView(R.id.tV_ProductAttribute)
    public TextView tV_ProductAttribute;
    //优惠
    @BindView(R.id.lL_MyBargainPrice)
    public LinearLayout lL_MyBargainPrice;
    /**
     * Its text depends on the delivery code, and for third-party products it is replaced again
     * with that product's freight label, at full alpha and in the mall red color.
     */
    @BindView(R.id.tV_Freight)
    public TextView tV_Freight;
    @BindView(R.id.tV_MyBargainPrice)
    public TextView tV_MyBargainPrice;
    //当前的地址
    @BindView(R.id.tV_Address)
    public TextView tV_Address;


    //倒计时
    @BindView(R.id.tV_EndTime)
    public TextView tV_EndTime;
    //用户评价
    //有
    @BindView(R.id.ciV_UserHeadPic)
    public CircleImageView ciV_UserHeadPic;
    /**
     * Filled from the latest review's user name, or with an anonymous label when that name is
     * empty.
     */
    @BindView(R.id.tV_UserName)
    public TextView tV_UserName;
    /**
     * Shown only when the response carries a non-empty latest review, and always toggled opposite
     * to tV_NoUserEval.
     */
    @BindView(R.id.rL_HaveUserEval)
    public RelativeLayout rL_HaveUserEval;
    @BindView(R.id.tV_UserEvalContent)
    public TextView tV_UserEvalContent;
    //无
    @BindView(R.id.tV_NoUserEval)
    public TextView tV_NoUserEval;
    //全部评论
    @BindView(R.id.btn_MoreEval)
    public Button btn_MoreEval;
    //进入商家店铺
    @BindView(R.id.rL_EnterStore)
    public RelativeLayout rL_EnterStore;
    /**
     * Hidden when the shop's tag converts to an empty string; otherwise it is made visible and
     * shows that text.
     */
    @BindView(R.id.tV_TagOne)
    public TextView tV_TagOne;
    @BindView(R.id.tV_StoreName)
    public TextView tV_StoreName;
    //商家图片
    @BindView(R.id.iV_StorePic)
    public ImageView iV_StorePic;
    //商品详情页面
    @BindView(R.id.detailPicWebView)
    public WebView detailPicWebView;
    //猜你喜欢
    @BindView(R.id.lL_LikeProd)
    public LinearLayout lL_LikeProd;
    /**
     * Two-column grid with nested scrolling turned off, so it does not take part in nested
     * scrolling with its parent.
     */
    @BindView(R.id.rcV_LikeProd)
    public RecyclerView rcV_LikeProd;

    //右侧的收藏控制
    @BindView(R.id.lL_RightCollection)
    public LinearLayout lL_RightCollection;

    /**
     * Receives the recommendation list in loadLikeData, where setNewData replaces whatever it held
     * before.
     */
    public LikeProd2Adapter likeProd2Adapter;
    //解绑butterknife
    public Unbinder unbinder;
    /**
     * Created once per view and reused by every showSpec call; its events come back through
     * iShowProductSpec.
     */
    public BottomPopupWindow bottomPopupWindow;
    //缓存登录
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Set to true after the first cached recommendation response has been applied, so later cache
     * callbacks leave the grid alone.
     */
    public boolean isInitCache = false;
    //商品、用户及店铺信息
    public String sTypeKey, sProductID, sUserId,
            sProductMarkId, sTitleImg, sProductName, shopPhone,
            sFaceUrlStr = "", sInverseUrlStr = "", smsShopName, shopAddress, sDelivery, sCollectionId, sLimit;
    /**
     * iCollected is 0 or 1 and flips after each successful collection call. insuranceId becomes 1
     * when showTips finds the matching category. isImport decides whether ID photo URLs go to
     * checkout. iBackProductID is the numeric ID returned by the server, separate from the
     * sProductID string sent in the request.
     */
    public int iBackProductID, iCollected, isCertification = 0, iThirdType = 0, insuranceId = 0, isBargain = 0, isImport, isSpot,
            iLimitNum, iLimitType, iMyBargain = 0;
    /**
     * Price and points are kept as raw doubles for the popup, checkout and footprint. dShipment is
     * read only for fixed-freight products and stays 0 otherwise. dX and dY come from the shop
     * response.
     */
    public double dPrice, dCoin, dShipment, dX, dY;
    /**
     * Shop ID taken from the product response. It keys the shop request, the shop screen, the cart
     * and checkout, and it is 0 until the product has loaded.
     */
    public long lMsShopId;
    /**
     * Set from the shop response's lMerUserId and passed to the spec popup; null until that
     * response arrives.
     */
    public String shopUserId;
    /**
     * Banner image URLs. Null until a product response with logo images arrives, so every reader
     * checks it before taking the first entry.
     */
    public List<String> logoImageUrls;

    /**
     * Returns a fragment with no arguments. The caller must set arguments before the view is
     * created, because onCreateView calls getString on getArguments without a null check.
     */
    public static IntegralProductDetailFragment newInstance() {
        return new IntegralProductDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing keys fall back to empty strings, but a missing Bundle throws here.
        Bundle bundle = getArguments();
        sProductID = bundle.getString("sProductID", "");
        sTypeKey = bundle.getString("sTypeKey", "");
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // A signed-out visitor is sent as user ID "0" instead of an empty string, both in the
        // detail request and in the shop request path.
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();

        return inflater.inflate(R.layout.fragment_product_detail_integral, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view field is touched below; this unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);

        rcV_LikeProd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        likeProd2Adapter = new LikeProd2Adapter(R.layout.like_prod_item3);
        rcV_LikeProd.setAdapter(likeProd2Adapter);
        rcV_LikeProd.setNestedScrollingEnabled(false);

        // Starts the detail request; every field that the click handlers, the popup and
        // getShopGoodsInfo read is filled from its response.
        loadProductInfo();

        // Recommendations come from locally stored footprints rather than from this product, so
        // this call does not depend on the detail response.
        loadLikeData();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转到查看大图页面
                if (logoImageUrls != null && logoImageUrls.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The viewer gets the clicked position minus one as its start index, plus the
                    // full URL list cast to ArrayList, the type the Bundle method takes.
                    bundle.putInt("image_index", position - 1);
                    bundle.putStringArrayList("image_urls", (ArrayList<String>) logoImageUrls);
                    BaseUtil.readyGo(getActivity(), ShowMultiplePicActivity.class, bundle);
                }

            }
        });

        // The popup is built here rather than as a field initializer because it needs the host
        // activity, which is attached by now.
        bottomPopupWindow = new BottomPopupWindow(getActivity());
        bottomPopupWindow.setiShowProductSpec(iShowProductSpec);

        // All four clickable areas route through the single onClick below, which tells them apart
        // by view ID.
        lL_RightCollection.setOnClickListener(this);
        rL_ProductAttribute.setOnClickListener(this);
        btn_MoreEval.setOnClickListener(this);
        rL_EnterStore.setOnClickListener(this);

    }

    /**
     * 获取商品的详情信息
     */
    private void loadProductInfo() {
        // The loading dialog is shown before the network check, so every exit dismisses it: the
        // offline return, success and error.
        LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }

        // Sends the token, the user ID ("0" when signed out), the product ID and the type key.
        MallBc.getProductDetailInfo(userLoginInfoCACHE.getToken(), sUserId, sProductID, sTypeKey, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only state "0" counts as success. Any other state, or an empty result
                    // object, opens the host's failure page, which requires the host to be an
                    // IntegralProductDetailInfoActivity.
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        if (object != null && object.size() > 0) {
                            // logoImageList is read as text and parsed again, so it works whether
                            // the field holds a JSON array or a string containing one.
                            JSONArray logoImageArray = JSON.parseArray(object.getString("logoImageList"));
                            //轮播图
                            if (logoImageArray != null && logoImageArray.size() > 0) {
                                // The banner starts only when there is at least one image; with
                                // none, both the banner and the footprint step further down are
                                // skipped.
                                logoImageUrls = JSON.parseArray(logoImageArray.toString(), String.class);
                                banner.setImages(logoImageUrls)
                                        .setImageLoader(new PicassoImageLoader())
                                        .start();
                            }
                            //需要存储的商品id
                            iBackProductID = object.getIntValue("id");
                            // product_mark_id identifies the item for the cart, for checkout and
                            // for the third-party detail page request.
                            sProductMarkId = object.getString("product_mark_id");
                            sProductName = object.getString("name");
                            //是否认证(0,1),是否议价
                            isCertification = object.getIntValue("is_auth");
                            isBargain = object.getIntValue("is_bargain");
                            // The three leading spaces give the ImageSpan a range to cover: the
                            // span from 0 to 3 replaces them with a badge, so a name like "Tea"
                            // shows as badge plus "Tea". With both flags the combined badge is
                            // used, with certification alone the plain badge, and with bargain
                            // alone no badge.
                            if (isCertification == 1 && isBargain == 1) {
                                SpannableString sb = new SpannableString("   " + sProductName);
                                ImageSpan span = new ImageSpan(getActivity(), R.mipmap.renzheng_kanjia);
                                sb.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tV_ProductName.setText(sb);
                            } else if (isCertification == 1) {
                                SpannableString sb = new SpannableString("   " + sProductName);
                                ImageSpan span = new ImageSpan(getActivity(), R.mipmap.spxq_renzheng_s_icon_nor);
                                sb.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tV_ProductName.setText(sb);
                            } else {
                                tV_ProductName.setText(sProductName);
                            }
                            //收藏
                            sCollectionId = String.valueOf(object.getIntValue("collectionId"));
                            // An is_collected value of 1 shows the collected label and icon, and
                            // any other value shows the plain pair. Because getIntValue returns 0
                            // for a missing key, sCollectionId is "0" when the response has no
                            // collection ID.
                            iCollected = object.getIntValue("is_collected");
                            if (iCollected == 1) {
                                tV_Collection.setText("已收藏");
                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                            } else {
                                tV_Collection.setText("收藏");
                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                            }
                            //描述
                            tV_ProductDescribe.setText(object.getString("remarks"));
                            //价格，单币
                            dPrice = object.getDoubleValue("price");
                            dCoin = object.getDoubleValue("coin");
                            // Both amounts pass through CommonUtil.sPriceOrCoin with argument 2
                            // for display, while the raw doubles stay in the fields for later use.
                            tV_ProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, dPrice));
                            tV_ProductCoin.setText("+积分" + CommonUtil.sPriceOrCoin(2, dCoin));
                            //运费
                            sDelivery = object.getString("delivery");
                            // Each delivery code is matched in both bare and quoted form, so "0"
                            // and "\"0\"" act alike. Code 0 shows fixed freight as a starting
                            // amount, 1 free shipping and 2 pay on delivery. Any other code leaves
                            // the freight text as the layout set it.
                            if ("0".equals(sDelivery) || "\"0\"".equals(sDelivery)) {
                                //固定运费
                                dShipment = object.getDoubleValue("shipment");
                                tV_Freight.setText("运费:¥" + CommonUtil.sPriceOrCoin(2, dShipment) + "起");
                            } else if ("1".equals(sDelivery) || "\"1\"".equals(sDelivery)) {
                                //包邮
                                tV_Freight.setText("运费:包邮");
                            } else if ("2".equals(sDelivery) || "\"2\"".equals(sDelivery)) {
                                //货到付款
                                tV_Freight.setText("运费:到付");
                            }
                            //是否进口
                            isImport = object.getIntValue("is_import");

                            //是否现货
                            isSpot = object.getIntValue("is_spot");

                            //地址
                            JSONObject addressObj = JSON.parseObject(object.getString("address"));
                            // If the city is missing only the province is shown; otherwise the two
                            // are joined as "Province - City".
                            if (addressObj != null && addressObj.size() > 0) {
                                String sProvince = addressObj.getString("province");
                                String sCity = addressObj.getString("city");
                                if (TextUtils.isEmpty(sCity)) {
                                    tV_Address.setText(sProvince);
                                } else {
                                    tV_Address.setText(sProvince + " - " + sCity);
                                }
                            }

                            //最近的用户评价
                            JSONObject evaluateObj = object.getJSONObject("lastEvaluate");
                            // A non-empty lastEvaluate object fills the review card. An absent or
                            // empty one shows the no-review text instead.
                            if (evaluateObj != null && evaluateObj.size() > 0) {
                                String sUserName = evaluateObj.getString("user_name");
                                // A review with no user name is shown as anonymous with the
                                // default avatar, and its user_image is never read.
                                if (TextUtils.isEmpty(sUserName)) {
                                    tV_UserName.setText("匿名用户");
                                    ciV_UserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                } else {
                                    String sUserImage = evaluateObj.getString("user_image");

                                    tV_UserName.setText(sUserName);
                                    // The avatar URL gets an image-processing query asking for a
                                    // fixed 100 by 100 resize.
                                    BaseUtil.PicassoLoadHeadPic(getActivity(), sUserImage + "?x-oss-process=image/resize,m_fixed,h_100,w_100,limit_0",
                                            ciV_UserHeadPic);
                                }

                                String sUserEvalContent = "";
                                // Empty review content falls back to placeholder text, so a shown
                                // card is never blank.
                                if (TextUtils.isEmpty(evaluateObj.getString("content"))) {
                                    sUserEvalContent = "暂无商品评价。";
                                } else {
                                    sUserEvalContent = evaluateObj.getString("content");
                                }

                                tV_UserEvalContent.setText(sUserEvalContent);

                                rL_HaveUserEval.setVisibility(View.VISIBLE);
                                tV_NoUserEval.setVisibility(View.GONE);
                            } else {
                                rL_HaveUserEval.setVisibility(View.GONE);
                                tV_NoUserEval.setVisibility(View.VISIBLE);
                            }

                            //商品的规格
                            JSONArray specsArray = object.getJSONArray("specs");
                            // specsBeanList is replaced only when specs are present. With none it
                            // keeps its previous value, which is null on first load, and tapping
                            // the attribute row then opens nothing.
                            if (specsArray != null && specsArray.size() > 0) {
                                specsBeanList = JSON.parseArray(specsArray.toString(), SpecsBean.class);
                            }

                            // A missing limit becomes an empty string. The limit text, count and
                            // type are passed to the spec popup unchanged.
                            sLimit = TextUtils.isEmpty(object.getString("limit")) ? "" : object.getString("limit");
                            iLimitNum = object.getIntValue("limit_num");
                            iLimitType = object.getIntValue("limit_type");

                            iThirdType = object.getIntValue("third_type");
                            // A third_type of 0 builds local HTML from image_list. Any other value
                            // marks a third-party product, whose detail page is loaded by URL and
                            // whose freight label is replaced.
                            if (iThirdType == 0) {
                                //图片列表
                                JSONArray imageArray = JSON.parseArray(object.getString("image_list"));
                                if (imageArray != null && imageArray.size() > 0) {
                                    List<String> imageListUrls = JSON.parseArray(imageArray.toString(), String.class);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // The page is a centered white body with no margin. Each URL
                                    // becomes an img tag at full width, so two URLs give two
                                    // full-width images stacked one under the other.
                                    stringBuilder.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head>" +
                                            "<body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\"><div>");
                                    for (String sImageUrl : imageListUrls) {
                                        stringBuilder.append("<img src=\"").append(sImageUrl)
                                                .append("\"").append(" width=\"100%\"").append(" />");
                                    }
                                    stringBuilder.append("</div></body></html>");

                                    // The HTML is loaded with an empty base URL, so the image tags
                                    // depend on the absolute URLs the server sends.
                                    detailPicWebView.loadDataWithBaseURL("", stringBuilder.toString(), "text/html", "UTF-8", "");
                                }
                            } else {
                                // Overrides whatever freight text the delivery branch above wrote.
                                tV_Freight.setText("运费：京东配送");
                                tV_Freight.setAlpha((float) 1.0);
                                tV_Freight.setTextColor(getResources().getColor(R.color.mall_red_bg));
                                //第三方商品(京东)
                                CommonUtil.webViewSetting(detailPicWebView);
                                // The detail page is requested with the product mark ID as a query
                                // parameter, after the shared web view settings have been applied.
                                detailPicWebView.loadUrl("https://mall.example:18980/shop/view/app/pd_detail/detail.html?mark_id=" + sProductMarkId);
                            }

                            //商家信息
                            lMsShopId = object.getLongValue("ms_shop_id");

                            String sMsSortFid = object.getString("ms_sort_fid");
                            // Runs before any spec popup can be opened, so insuranceId is already
                            // set when onActivityResult chooses between types 1 and 2.
                            showTips(sMsSortFid);

                            // The shop request needs lMsShopId, so it can only start once that
                            // field has been read just above.
                            initShopperInfo();

                            //存入足迹数据库
                            String sMsThirdSortId = CommonUtil.strConvertJson(object.getString("ms_third_sort_id"));
                            String sMsSortId = "";
                            if (TextUtils.isEmpty(sMsThirdSortId)) {
                                String sSort = object.getString("ms_sort_id");
                                if (sSort.contains("[")) {
                                    sMsSortId = sSort;
                                } else {
                                    sMsSortId = "[" + sSort + "]";
                                }
                            } else {
                                if (sMsThirdSortId.contains("[")) {
                                    sMsSortId = sMsThirdSortId;
                                } else {
                                    sMsSortId = "[" + sMsThirdSortId + "]";
                                }
                            }
                            // A footprint is stored only for products that have a banner image;
                            // its first image becomes the picture, and welfare and state are
                            // written as fixed 0 and "0".
                            if (logoImageArray != null && logoImageArray.size() > 0) {
                                FootMarkBean footMarkBean = new FootMarkBean();
                                footMarkBean.setProductId(iBackProductID);
                                footMarkBean.setMsSortId(sMsSortId);
                                footMarkBean.setProductPic(TextUtils.isEmpty(logoImageArray.getString(0)) ? "" : logoImageArray.getString(0));
                                footMarkBean.setProductName(sProductName);
                                footMarkBean.setProductPrice(dPrice);
                                footMarkBean.setProductCoin(dCoin);
                                footMarkBean.setProductWelfare(0);
                                footMarkBean.setProductState("0");
                                footMarkBean.setAddTime(System.currentTimeMillis());

                                // If a footprint with the same product ID exists it is updated, so
                                // a revisit refreshes its time and price instead of adding a
                                // second row.
                                if (FootMarkDao.isExists(iBackProductID) > 0) {
                                    //update
                                    FootMarkDao.updateFootMark(footMarkBean);
                                } else {
                                    FootMarkDao.addFootMark(footMarkBean);
                                }
                            }

                        } else {
                            ((IntegralProductDetailInfoActivity) getActivity()).failurePage();
                        }

                    } else {
                        ((IntegralProductDetailInfoActivity) getActivity()).failurePage();
                    }
                } catch (Exception e) {
                    // A parse error ends processing at the failing step and shows the host's
                    // failure page; no footprint is written.
                    e.printStackTrace();
                    ((IntegralProductDetailInfoActivity) getActivity()).failurePage();
                }
            }

            // A transport error only shows its message; unlike a bad state, it does not open the
            // failure page.
            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getActivity(), err);
            }

            // Cached detail responses are ignored, so only a live response fills the page.
            @Override
            public void onCacheSuccess(String cache) { }
        });
    }

    @Override
    public void onClick(View v) {
        // Login state is read once per click. Collection and attributes require it, while opening
        // reviews or entering the shop do not.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //收藏
            case R.id.lL_RightCollection: {
                if (isLogin) {
                    //执行收藏操作
                    doCollection();
                } else {
                    // Request code 133 makes onActivityResult perform the collection after a
                    // successful login.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 133);
                }
            }
            break;
            //商品属性
            case R.id.rL_ProductAttribute: {
                if (isLogin) {
                    // The popup opens only if the product has specs; with none the tap does
                    // nothing.
                    if ((specsBeanList != null) && (specsBeanList.size() > 0)) {
                        showSpec(3);
                    }
                } else {
                    // Request code 166 reopens the spec popup after login, with the type chosen
                    // from insuranceId.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 166);
                }
            }
            break;
            //全部评论
            case R.id.btn_MoreEval: {
                // Reviews are hosted in the shared fragment activity, which is chosen by showType
                // 1 and keyed by the product ID and type key.
                bundle.putString("title", "更多评价");
                bundle.putInt("showType", 1);
                bundle.putString("sProductID", sProductID);
                bundle.putString("sTypeKey", sTypeKey);
                BaseUtil.readyGo(getActivity(), PublicFragmentActivity.class, bundle);
            }
            break;
            //进入商家店铺
            case R.id.rL_EnterStore: {
                // The shop ID is still 0 if the product has not loaded yet.
                bundle.putLong("ms_shop_id", lMsShopId);
                BaseUtil.readyGo(getActivity(), MerchantShopActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * Null until a product with specs loads; onClick checks it before opening the popup.
     */
    public List<SpecsBean> specsBeanList;

    /**
     * The popup receives the first banner image (an empty string when there is none) and the shop
     * fields loaded so far. The type value
     * comes from the caller: 3 from the attribute row, 1 or 2 after a result returns.
     */
    public void showSpec(int type) {
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoImageUrls != null && logoImageUrls.size() > 0 ? logoImageUrls.get(0) : "");

        productSpecificationBean.setPrice(dPrice);
        // Points are formatted and then parsed back to a double, so sPriceOrCoin must return a
        // plain numeric string here, or Double.parseDouble throws NumberFormatException.
        productSpecificationBean.setCoin(Double.parseDouble(CommonUtil.sPriceOrCoin(2, dCoin)));
        productSpecificationBean.setdWelfare(0);
        // dShipment is 0 unless the product has fixed freight.
        productSpecificationBean.setFreeMoney(dShipment);

        productSpecificationBean.setLimitnum(iLimitNum);
        productSpecificationBean.setLimitType(iLimitType);
        productSpecificationBean.setsLimit(sLimit);

        // The shop fields are null until the shop response arrives, so an early tap passes nulls
        // to the popup.
        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        // The product type is fixed at -1 for this screen.
        productSpecificationBean.setiProductType(-1);

        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, type);
    }

    /**
     * Routes popup events back into the fragment: cart and buy requests go to the methods below,
     * and a spec selection updates the attribute text.
     */
    public IShowProductSpec iShowProductSpec = new IShowProductSpec() {
        @Override
        public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
            // Calling super shows IShowProductSpec is a class with its own method bodies, and
            // those run before the fragment's handling.
            super.joinShopCar(joinShopCarParamBean);
            // The qualified call is needed because the anonymous class has its own joinShopCar,
            // which an unqualified call would invoke again.
            IntegralProductDetailFragment.this.joinShopCar(joinShopCarParamBean);
        }

        @Override
        public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
            super.nowBuy(joinShopCarParamBean);
            doNowBuy(joinShopCarParamBean);
        }

        @Override
        public void selSpec(String sSelProperty) {
            super.selSpec(sSelProperty);
            tV_ProductAttribute.setText(CommonUtil.showSpecName(sSelProperty));
        }
    };

    //加入购物车action
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
        // Uses the same dialog-then-network-check sequence as loadProductInfo, so the dialog is
        // dismissed on every exit.
        LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        // Sends the product identity loaded earlier, the popup's chosen spec and count, and the
        // shop name and phone, which are null if the shop response has not arrived.
        MallBc.joinShopCar(userLoginInfoCACHE.getToken(), sUserId, iBackProductID,
                sProductMarkId, sProductName, joinShopCarParamBean, lMsShopId,
                smsShopName, shopPhone, 0, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            String result = jsonObject.getString("result");

                            // Whatever the state, the server's result text is shown as the toast.
                            if ("0".equals(jsonObject.getString("state"))) {
                                CommonUtil.showToast(getActivity(), result);
                            } else {
                                CommonUtil.showToast(getActivity(), result);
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
                    public void onCacheSuccess(String cache) { }
                });
    }

    //立即购买action
    public void doNowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        // Builds a one-item order from the popup selection and opens the order confirmation
        // screen; nothing is sent to the server here.
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
        ChildrenParcelable childrenParcelable = new ChildrenParcelable();
        childrenParcelable.setsProductMarkId(joinShopCarParamBean.getsProductMarkId());
        childrenParcelable.setsMsProductName(sProductName);
        childrenParcelable.setlMsProductId(iBackProductID);
        childrenParcelable.setsPid(joinShopCarParamBean.getsPid());
        childrenParcelable.setsProductImageUrl(joinShopCarParamBean.getsProductImg());
        childrenParcelable.setsPName(joinShopCarParamBean.getsPName());
        childrenParcelable.setdPrice(joinShopCarParamBean.getdSpPrice());
        childrenParcelable.setdCoin(joinShopCarParamBean.getdSpCoin());
        childrenParcelable.setdWelfare(joinShopCarParamBean.getdSpWelfare());
        // count multiplies the unit price and points below; a price of 12.5 with a count of 3
        // gives a CountPrice of 37.5.
        int count = joinShopCarParamBean.getiCount();
        childrenParcelable.setCount(count);
        // Seckill, the welfare total, bargain and the cut amounts are all sent as zero from this
        // screen.
        childrenParcelable.setIs_seckill(0);

        childrenParcelableArrayList.add(childrenParcelable);

        bundle.putLong("sMsShopId", lMsShopId);
        bundle.putString("sMsShopName", smsShopName);
        bundle.putString("shopPhone", shopPhone);
        bundle.putInt("isSpot", isSpot);
        bundle.putString("sDelivery", sDelivery);
        bundle.putDouble("dShipment", dShipment);
        bundle.putDouble("CountPrice", joinShopCarParamBean.getdSpPrice() * count);
        bundle.putDouble("CountCoin", joinShopCarParamBean.getdSpCoin() * count);
        bundle.putDouble("CountWelfare", 0);
        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);
        bundle.putInt("insuranceId", insuranceId);
        bundle.putInt("is_bargain", 0);
        // Import products also carry the chosen ID photo URLs, which stay empty strings until an
        // ID card result returns. For other products the isImport key is left out entirely.
        if (isImport == 1) {
            bundle.putInt("isImport", isImport);
            bundle.putString("facePic", sFaceUrlStr);
            bundle.putString("inversePic", sInverseUrlStr);
        }
        bundle.putDouble("dCutPrice", 0);
        bundle.putDouble("dCutCoin", 0);


        BaseUtil.readyGo(getActivity(), ConfirmOrderInfoActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK goes on. The login cache is reloaded first because a login screen may
        // have changed the user and the token.
        if (resultCode == Activity.RESULT_OK) {
            userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
            sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();

            if (requestCode == 133) {
                doCollection();
            } else if (requestCode == 166) {
                //显示规格
                if (insuranceId == 1) {
                    //需要身份证
                    showSpec(1);

                } else {
                    // Products in the insurance category reopen the popup with type 1, and all
                    // others with type 2.
                    showSpec(2);

                }
            } else if (requestCode == 167) {
                // Request code 167 always reopens the popup with type 1.
                showSpec(1);
            } else if (requestCode == 170 && data != null) {
                // Codes 170 and 180 come back from the ID card chooser and uploader that
                // isIdCardList opens. The popup reopens only if at least one photo URL came back;
                // otherwise a toast asks the user to pick an ID card.
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                    CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                    return;
                } else {

                    showSpec(1);

                }

            } else if (requestCode == 180 && data != null) {
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                    CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                    return;
                } else {

                    showSpec(1);
                }
            }
        }
        // Reached for every result except the two early returns after an empty ID card result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取商家的信息
    private void initShopperInfo() {
        // The path joins the shop ID and the user ID with a slash, so shop 42 and a signed-out
        // user give "42/0".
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

                            // x and y are stored as they are and later exposed by getShopGoodsInfo
                            // as longitude and latitude.
                            dX = object.getDoubleValue("x");
                            dY = object.getDoubleValue("y");

                            shopAddress = object.getString("shopAddress");

                            // The title image arrives URL-encoded and is decoded as UTF-8 before
                            // it is used here and in the spec popup.
                            if (sTitleImg != null) {
                                sTitleImg = URLDecoder.decode(sTitleImg, "UTF-8");
                            }

                            // A 150 by 150 resize query is appended, and the default shop drawable
                            // is passed to the loader as well.
                            BaseUtil.PicassoLoad(getActivity(), sTitleImg + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0",
                                    iV_StorePic, R.mipmap.shopavatar);

                            shopPhone = object.getString("shopPhone");

                            String sTagStr = CommonUtil.strConvertJson(object.getString("tag"));
                            if (TextUtils.isEmpty(sTagStr)) {
                                tV_TagOne.setVisibility(View.GONE);
                            } else {
                                tV_TagOne.setVisibility(View.VISIBLE);
                                tV_TagOne.setText(sTagStr);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shop errors are silent, and the shop fields keep whatever values they already had.
            @Override
            public void onError(String err) {
            }

            @Override
            public void onCacheSuccess(String cache) { }
        });
    }


    //收藏/或者取消收藏
    private void doCollection() {
        LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }

        // The current iCollected and sCollectionId are sent together, and a successful reply is
        // applied locally as a toggle.
        MallBc.isCollection(userLoginInfoCACHE.getToken(), sUserId, iCollected, iBackProductID, sCollectionId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = JSON.parseObject(success);

                    if ("0".equals(jsonObject.getString("state"))) {

                        // The reply replaces sCollectionId, so the next toggle sends the ID
                        // returned by this call.
                        sCollectionId = jsonObject.getString("result");

                        // The flag flips from its value before the call: 0 becomes 1 with the
                        // collected icon, and 1 becomes 0 with the plain icon.
                        if (iCollected == 0) {
                            //收藏成功
                            iCollected = 1;
                            tV_Collection.setText("已收藏");
                            iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                            CommonUtil.showToast(getActivity(), "收藏成功");
                        } else {
                            //取消收藏
                            iCollected = 0;
                            tV_Collection.setText("收藏");
                            iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                            CommonUtil.showToast(getActivity(), "取消收藏");
                        }
                    } else {
                        // On a non-zero state the flag and icon stay unchanged and the server's
                        // message is shown.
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
            public void onCacheSuccess(String cache) { }
        });
    }

    /*
     * 验证保险身份证信息
     *
     * */
    private void showTips(String sMsSortFid) {
        // Parses the parent sort IDs as a JSON array and sets insuranceId to 1 if any element
        // equals "581", stopping at the first match. Nothing here resets it to 0, and a null or
        // malformed value is caught, leaving it unchanged.
        try {
            JSONArray jsonArray = JSON.parseArray(sMsSortFid);
            if (jsonArray.size() > 0) {
                int len = jsonArray.size();
                for (int i = 0; i < len; i++) {
                    if ("581".equals(jsonArray.getString(i))) {
                        insuranceId = 1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadLikeData() {
        try {
            // Every stored footprint contributes its sort IDs, so the recommendations follow the
            // browsing history rather than only this product.
            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();
            if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
                lL_LikeProd.setVisibility(View.VISIBLE);
                List<String> sortIdList = new ArrayList<>();
                for (FootMarkBean footMarkBean : footMarkBeanList) {
                    JSONArray jsonArray = JSON.parseArray(footMarkBean.getMsSortId());
                    if (jsonArray.size() > 0) {
                        int len = jsonArray.size();
                        for (int i = 0; i < len; i++) {
                            sortIdList.add(jsonArray.getString(i));
                        }
                    }
                }
                // 删除数组中重复的值
                Set<String> set = new HashSet<String>();
                List<String> newList = new ArrayList<String>();
                for (String cd : sortIdList) {
                    if (set.add(cd)) {
                        newList.add(cd);
                    }
                }
                String[] des = new String[newList.size()];
                String[] sSortId = newList.toArray(des);

                // Example: footprints "[12,15]" and "[15,20]" give 12, 15, 15 and 20, which dedupe
                // to 12, 15 and 20. Arrays.toString then gives "[12, 15, 20]", and removing the
                // spaces gives "[12,15,20]".
                String sSort = Arrays.toString(sSortId).replace(" ", "");
                // Page 1 is requested, with the bracketed ID list as the rest of the path.
                MallBc.getLikeProd("1/" + sSort, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<LikeProdModel> likeProdModelList = JSON.parseArray(jsonArray.toString(),
                                        LikeProdModel.class);
                                // An empty list or a non-zero state hides the whole section, while
                                // a parse exception leaves it as it was.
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
                        // The cached response goes through onSuccess only once per fragment
                        // instance; live responses always go through onSuccess.
                        if (!isInitCache) {
                            onSuccess(cache);
                            isInitCache = true;
                        }
                    }
                });
            } else {
                // With no footprints the section is hidden and no request is made.
                lL_LikeProd.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while reading or parsing footprints also hides the section.
            lL_LikeProd.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /* 获取商品的信息
     *
     */
    public ShopGoodsInfoModel getShopGoodsInfo() {
        // Collects the loaded fields for callers outside this fragment. Before both responses
        // arrive it carries nulls and zeros, and welfare and bargain are always 0.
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

        shopGoodsInfoModel.setiBaragin(0);

        shopGoodsInfoModel.setShopAddress(shopAddress);

        shopGoodsInfoModel.setdLongitude(dX);
        shopGoodsInfoModel.setdLatitude(dY);

        shopGoodsInfoModel.setsShopName(smsShopName);

        return shopGoodsInfoModel;
    }

    //根据身份证进行筛选
    public void isIdCardList() {
        // Opens the ID card chooser with request 170 when the user already has cards, and the
        // uploader with request 180 when the list is empty; both results come back through
        // onActivityResult.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        MallBc.getIdCardList(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        List<IdCardInfoModel> idCardModelList = JSON.parseArray(result.toString(),
                                IdCardInfoModel.class);
                        if (idCardModelList != null && idCardModelList.size() > 0) {

                            //跳转到选择身份证界面
                            Intent intent = new Intent(getActivity(), ChooseIdCardActivity.class);
                            startActivityForResult(intent, 170);
                        } else {
                            //跳转至上传身份证界面
                            Intent intent = new Intent(getActivity(), UploadIdCardActivity.class);
                            intent.putExtra("isSaveIdCard", true);
                            startActivityForResult(intent, 180);

                        }
                    } else {
                        // A non-zero state shows the server's text and opens neither screen.
                        CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) { }

            @Override
            public void onCacheSuccess(String cache) { }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before unbinding, while the bound field still points at it.
        if (detailPicWebView != null) {
            detailPicWebView.destroy();
        }
        unbinder.unbind();

    }
}
