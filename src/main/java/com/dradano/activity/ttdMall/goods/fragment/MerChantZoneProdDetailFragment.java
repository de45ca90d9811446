/*
 * Shows a mall product's detail page inside a host detail activity. It fetches the product by the
 * ID and type key passed in its arguments, fills the banner, price, freight, review, spec and
 * detail-image views, then fetches the shop and a "guess you like" list built from locally stored
 * browsing records. Most state lives in public fields that the product response fills and that
 * later actions read: the spec popup, add-to-cart, buy-now, favourite toggling and
 * getShopGoodsInfo. Actions that need a signed-in user start the login screen with a request code,
 * and onActivityResult resumes the interrupted action when that code comes back with RESULT_OK.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dradano.activity.ttdMall.ChooseIdCardActivity;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.activity.ttdMall.UploadIdCardActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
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
 * 商城模块 商城专区 商品详情里 商家信息 商品详情信息 商品属性信息 评论 商品图片 猜你喜欢的商品等信息 Frament
 */
@SuppressLint("SetTextI18n")
public class MerChantZoneProdDetailFragment extends Fragment implements View.OnClickListener {


    /**
     * Set by ButterKnife.bind in onViewCreated and used in onDestroy to release the bound views,
     * so it stays null until the view has been created.
     */
    public Unbinder unbinder;
    /**
     * 父布局Activity
     */
    public MerChantZoneProdDetail2Activity merChantZoneProdDetail2Activity;
    /**
     * 本地缓存信息
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * 弹出框显示
     */
    public BottomPopupWindow bottomPopupWindow;
    /**
     * 猜你喜欢的adapter
     */
    public LikeProd2Adapter likeProd2Adapter;
    /**
     * 是否获取了缓存 true:是 false:否
     */
    public boolean isInitCache = false;
    /**
     * 图片地址信息
     */
    public List<String> logoImageUrls;
    /**
     * 跳转的页面传递的参数 参数1
     */
    public String sProductID;
    /**
     * 跳转的页面传递的参数 商品类型
     */
    public String sTypeKey;
    /**
     * 用户ID
     */
    public String sUserId;
    /**
     * 商品ID
     */
    public int iBackProductID;
    /**
     * 商品Mark_id
     */
    public String sProductMarkId;
    /**
     * 商品名称
     */
    public String sProductName;
    /**
     * 是否认证
     */
    public int isCertification;
    /**
     * 是否收藏标识
     */
    public int iCollected;
    /**
     * 进口保险id。
     */
    public int insuranceId;
    /**
     * 收藏后返回的 收藏ID。
     */
    public String sCollectionId;
    /**
     * 商品价格
     */
    public double dPrice;
    /**
     * 商品积分
     */
    public double dCoin;
    /**
     * 商品贡献值
     */
    public double dWelfare;
    /**
     * 配送方式：0：收运费; 1:包邮; 2:到付
     */
    public String sDelivery;
    /**
     * 运费
     */
    public double dShipment;
    /**
     * 商品购买限制
     */
    public String sLimit;
    /**
     * 商品购买限制量
     */
    public int iLimitNum;
    /**
     * 购买限制类型
     */
    public int iLimitType;
    /**
     * 商家编号
     */
    public long lMsShopId;
    /**
     * 商家名称
     */
    public String smsShopName;
    /**
     * 商家用户ID
     */
    public String shopUserId;
    /**
     * 商家头像url
     */
    public String sTitleImg;
    /**
     * 商家地址信息
     */
    public double dX;
    /**
     * dX and dY come from the shop response's x and y fields and stay 0 until initShopperInfo
     * succeeds; getShopGoodsInfo hands dX out as the longitude and dY as the latitude.
     */
    public double dY;
    /**
     * Filled by initShopperInfo from the shop response and read only by getShopGoodsInfo.
     */
    public String shopAddress;
    /**
     * 商家电话号码
     */
    public String shopPhone;
    /**
     * 属性规格
     */
    public List<SpecsBean> specsBeanList;
    /**
     * 跨境商品 0：非跨境 1：跨境
     */
    public int isImport;
    /**
     * 是否现货 0：不是现货 1：是现货
     */
    public int isSpot;
    /**
     * 是否第三方商品 0:非第三方,非零:第三方商品
     */
    public int iThirdType;
    /**
     * 身份证正反面照片地址
     */
    public String sFaceUrlStr = "";
    /**
     * Both ID card photo URLs start as empty strings and are replaced by the extras returned from
     * the choose or upload ID card screens; doNowBuy passes them to the order screen only for
     * imported products.
     */
    public String sInverseUrlStr = "";

    /**
     * Every annotated view below is injected by ButterKnife.bind in onViewCreated, so none of them
     * can be used in onCreateView, and unbinding in onDestroy clears them again.
     */
    @BindView(R.id.lL_LikeProd)
    public LinearLayout lL_LikeProd;
    @BindView(R.id.rcV_LikeProd)
    public RecyclerView rcV_LikeProd;
    @BindView(R.id.tV_NoUserEval)
    public TextView tV_NoUserEval;
    @BindView(R.id.rL_HaveUserEval)
    public RelativeLayout rL_HaveUserEval;
    @BindView(R.id.btn_MoreEval)
    public Button btn_MoreEval;
    @BindView(R.id.ciV_UserHeadPic)
    public CircleImageView ciV_UserHeadPic;
    @BindView(R.id.tV_UserName)
    public TextView tV_UserName;
    @BindView(R.id.tV_UserEvalContent)
    public TextView tV_UserEvalContent;
    @BindView(R.id.iV_StorePic)
    public ImageView iV_StorePic;
    @BindView(R.id.tV_StoreName)
    public TextView tV_StoreName;
    @BindView(R.id.tV_TagOne)
    public TextView tV_TagOne;
    @BindView(R.id.rL_EnterStore)
    public RelativeLayout rL_EnterStore;
    @BindView(R.id.detailPicWebView)
    public WebView detailPicWebView;
    @BindView(R.id.lL_RightCollection)
    public LinearLayout lL_RightCollection;
    @BindView(R.id.iV_CollectionPic)
    public ImageView iV_CollectionPic;
    @BindView(R.id.tV_Collection)
    public TextView tV_Collection;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tV_ProductPrice)
    public TextView tV_ProductPrice;
    @BindView(R.id.tV_ProductCoin)
    public TextView tV_ProductCoin;
    @BindView(R.id.tV_OriginalPrice)
    public TextView tV_OriginalPrice;
    @BindView(R.id.tV_Freight)
    public TextView tV_Freight;
    @BindView(R.id.tV_Spot)
    public TextView tV_Spot;
    @BindView(R.id.tV_ProductName)
    public TextView tV_ProductName;
    @BindView(R.id.tV_ProductDescribe)
    public TextView tV_ProductDescribe;
    @BindView(R.id.tV_WelfareValue)
    public TextView tV_WelfareValue;
    @BindView(R.id.tV_Address)
    public TextView tV_Address;
    @BindView(R.id.rL_ProductAttribute)
    public RelativeLayout rL_ProductAttribute;
    @BindView(R.id.tV_ProductAttribute)
    public TextView tV_ProductAttribute;
    @BindView(R.id.lL_ProdTag)
    public LinearLayout lL_ProdTag;
    @BindView(R.id.tV_ProdTag)
    public TextView tV_ProdTag;

    /**
     * Creates the fragment without arguments; onCreateView reads sProductID and sTypeKey from
     * getArguments, so the caller has to attach an arguments bundle carrying those keys before the
     * fragment is added.
     */
    public static MerChantZoneProdDetailFragment newInstance() {
        return new MerChantZoneProdDetailFragment();
    }

    /**
     * Reads the arguments, the login cache and the host reference before inflating, so that
     * sProductID, sTypeKey, sUserId and the host activity are all ready by the time onViewCreated
     * starts the network requests.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing key falls back to an empty string, which is then sent unchanged as part of the
        // product detail request.
        sProductID = bundle.getString("sProductID", "");
        sTypeKey = bundle.getString("sTypeKey", "");
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // A signed-out user, whose cached user ID is empty, is sent to the server as "0";
        // onActivityResult repeats this step after a login so that the new ID replaces it.
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        // The cast ties this fragment to MerChantZoneProdDetail2Activity as host; the reference is
        // used later to show the failure page and to switch the host's current item.
        merChantZoneProdDetail2Activity = (MerChantZoneProdDetail2Activity) getActivity();
        return inflater.inflate(R.layout.fragment_merchant_zone_prod_detail, container, false);
    }

    /**
     * Binds the views first, because each later step here touches a bound view; it then sets up
     * the grid, starts the product and recommendation loads, wires the banner click, creates the
     * popup and registers the click listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view绑定初始化
        unbinder = ButterKnife.bind(this, view);
        // 猜你喜欢的商品信息
        rcV_LikeProd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter starts with no data; loadLikeData fills it through setNewData once the
        // recommendation response arrives.
        likeProd2Adapter = new LikeProd2Adapter(null);
        rcV_LikeProd.setAdapter(likeProd2Adapter);
        // Nested scrolling is turned off for the recommendation grid so that it does not handle
        // nested scroll events of its own inside the page.
        rcV_LikeProd.setNestedScrollingEnabled(false);
        // 初始化页面数据
        loadProductInfo();
        // 加载商品猜你喜欢数据
        loadLikeData();
        // 轮播图点击查看大图
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks before any logo images have loaded do nothing; otherwise the viewer gets
                // the whole URL list and an index one below the banner's reported position, so
                // position 1 opens image index 0.
                if (null != logoImageUrls && logoImageUrls.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_index", position - 1);
                    // The cast needs logoImageUrls to be an ArrayList at runtime; the field is
                    // assigned only from fastjson's parseArray in loadProductInfo.
                    bundle.putStringArrayList("image_urls", (ArrayList<String>) logoImageUrls);
                    BaseUtil.readyGo(MerChantZoneProdDetailFragment.this.getActivity(), ShowMultiplePicActivity.class, bundle);
                }
            }
        });
        // 实例化弹出窗口
        bottomPopupWindow = new BottomPopupWindow(getActivity());
        // The popup reports cart, buy-now and spec selections back through iShowProductSpec, a
        // field initialised when the fragment is constructed, so it already exists at this point.
        bottomPopupWindow.setiShowProductSpec(iShowProductSpec);
        // 点击事件设置
        lL_RightCollection.setOnClickListener(this);
        // All four clickable areas share onClick, which branches on the clicked view's ID.
        rL_ProductAttribute.setOnClickListener(this);
        btn_MoreEval.setOnClickListener(this);
        rL_EnterStore.setOnClickListener(this);
    }

    /**
     * 加载商品数据数据
     */
    private void loadProductInfo() {
        // The dialog is created before the network check, so each exit path has to dismiss it: the
        // offline return here, and the onSuccess and onError callbacks below.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            // Going offline only shows a toast and returns; the failure page is not shown and the
            // recommendation load started next still runs.
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        //1.加载商品核心数据
        MallBc.
                getProductDetailInfo(userLoginInfoCACHE.getToken(),
                        sUserId,
                        sProductID,
                        sTypeKey,
                        new HttpRequestCallBack() {
                            @Override
                            public void onSuccess(String success) {
                                if (null != loadingViewDialog) {
                                    loadingViewDialog.dismiss();
                                }
                                try {
                                    // JSON串转JSON对象
                                    JSONObject jsonObject = JSON.parseObject(success);
                                    // Everything below reads the result object of a response whose
                                    // state is the string "0"; fastjson's getIntValue,
                                    // getLongValue and getDoubleValue give 0 for fields the object
                                    // lacks, so absent numbers appear as zeros rather than
                                    // failing.
                                    if ("0".equals(jsonObject.getString("state"))) {
                                        JSONObject object = jsonObject.getJSONObject("result");
                                        if (object != null && object.size() > 0) {
                                            //1.商品图片信息
                                            JSONArray jsonArray = JSON.parseArray(object.getString("logoImageList"));
                                            // logoImageList is read as a string and parsed again;
                                            // when it is absent or empty the banner is not started
                                            // and logoImageUrls keeps its previous value.
                                            if (jsonArray != null && jsonArray.size() > 0) {
                                                // The same list feeds the banner and the full-screen
                                                // viewer, and its first element becomes the picture
                                                // used by the spec popup and getShopGoodsInfo.
                                                logoImageUrls = JSON.parseArray(jsonArray.toString(), String.class);
                                                // 轮播图初始化
                                                banner.setImages(logoImageUrls).setImageLoader(new PicassoImageLoader()).start();
                                            }
                                            //2.商品贡献值信息
                                            dWelfare = object.getDoubleValue("welfare");
                                            tV_WelfareValue.setText("需要贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
                                            //3.商品名称等信息
                                            iBackProductID = object.getIntValue("id");
                                            // The server's numeric id, read just above, is
                                            // distinct from the sProductID string received in the
                                            // arguments; cart, favourite, foot-mark and order
                                            // calls use the returned id, while product_mark_id
                                            // goes to the cart, the third-party detail page and
                                            // getShopGoodsInfo.
                                            sProductMarkId = object.getString("product_mark_id");
                                            sProductName = object.getString("name");
                                            isCertification = object.getIntValue("is_auth");
                                            if (isCertification == 1) {
                                                // For certified products three spaces are prepended
                                                // and the ImageSpan covering characters 0 to 3 draws
                                                // the certification icon in their place, so a name
                                                // "Tea" appears as the icon followed by "Tea".
                                                SpannableString ss = new SpannableString("   " + sProductName);
                                                ImageSpan imageSpan = new ImageSpan(getActivity(), R.mipmap.spxq_renzheng_s_icon_nor);
                                                ss.setSpan(imageSpan, 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                                tV_ProductName.setText(ss);
                                            } else {
                                                tV_ProductName.setText(sProductName);
                                            }
                                            //4.是否收藏信息
                                            sCollectionId = String.valueOf(object.getIntValue("collectionId"));
                                            // collectionId, read just above with getIntValue,
                                            // turns into the string "0" when absent rather than
                                            // null; doCollection sends this value together with
                                            // the current iCollected flag.
                                            iCollected = object.getIntValue("is_collected");
                                            if (iCollected == 1) {
                                                tV_Collection.setText("已收藏");
                                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                            } else {
                                                tV_Collection.setText("收藏");
                                                iV_CollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                            }
                                            // 商品名称简述
                                            tV_ProductDescribe.setText(object.getString("remarks"));
                                            //5.商品价格
                                            dPrice = object.getDoubleValue("price");
                                            dCoin = object.getDoubleValue("coin");
                                            tV_ProductPrice.setText(CommonUtil.formatPrice("¥" + CommonUtil.sPriceOrCoin(2, dPrice)));
                                            tV_ProductCoin.setText(CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2, dCoin)));
                                            //6.商品市场价格
                                            double dRetails = object.getDoubleValue("retails");
                                            tV_OriginalPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, dRetails));
                                            tV_OriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                            // 7.运费信息
                                            sDelivery = object.getString("delivery");
                                            // getString keeps a quoted value such as "0" wrapped
                                            // in its own quotes, so each delivery mode is matched
                                            // both bare and quoted; any other value leaves the
                                            // freight label as the layout set it.
                                            if ("0".equals(sDelivery) || "\"0\"".equals(sDelivery)) {
                                                // dShipment is assigned only for delivery mode "0";
                                                // for the other modes it keeps its previous value, 0
                                                // on the first load, and that value is what the spec
                                                // popup and the order screen receive.
                                                dShipment = object.getDoubleValue("shipment");
                                                tV_Freight.setText("运费:¥" + CommonUtil.sPriceOrCoin(2, dShipment) +"起");
                                            } else if ("1".equals(sDelivery) || "\"1\"".equals(sDelivery)) {
                                                tV_Freight.setText("运费:包邮");
                                            } else if ("2".equals(sDelivery) || "\"2\"".equals(sDelivery)) {
                                                tV_Freight.setText("运费:到付");
                                            }
                                            //8.是否跨境
                                            isImport = object.getIntValue("is_import");
                                            // 是否现货信息
                                            isSpot = object.getIntValue("is_spot");
                                            // isImport, read above, later decides in doNowBuy
                                            // whether ID card photos go to the order screen;
                                            // isSpot both toggles the label here and is passed to
                                            // the order screen.
                                            if (isSpot == 0) {
                                                tV_Spot.setVisibility(View.GONE);
                                            } else {
                                                tV_Spot.setVisibility(View.VISIBLE);
                                            }
                                            // 商品所在省信息
                                            JSONObject address = JSON.parseObject(object.getString("address"));
                                            // The address is nested JSON read as a string and
                                            // parsed again; with province "A" and city "B" the
                                            // label reads "A - B", with no city just "A", and with
                                            // no address the label is left unchanged.
                                            if (address != null && address.size() > 0) {
                                                String sProvince = address.getString("province");
                                                String sCity = address.getString("city");
                                                if (TextUtils.isEmpty(sCity)) {
                                                    tV_Address.setText(sProvince);
                                                } else {
                                                    tV_Address.setText(sProvince + " - " + sCity);
                                                }
                                            }
                                            //9.最新用户评论
                                            JSONObject lastEvaluate = object.getJSONObject("lastEvaluate");
                                            // Only the most recent review is shown here; with
                                            // none, the review block is hidden and the no-review
                                            // text is shown in its place.
                                            if (lastEvaluate != null && lastEvaluate.size() > 0) {
                                                //用户名称
                                                String sUserName = lastEvaluate.getString("user_name");
                                                // A review without a user name is shown as anonymous
                                                // with the default avatar, and its user_image is not
                                                // loaded.
                                                if (TextUtils.isEmpty(sUserName)) {
                                                    tV_UserName.setText("匿名用户");
                                                    ciV_UserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                                } else {
                                                    // 用户头像
                                                    String sUserImage = lastEvaluate.getString("user_image");
                                                    tV_UserName.setText(sUserName);
                                                    // An image-processing query is appended to the
                                                    // stored avatar URL asking for a fixed 100 by 100
                                                    // image, which the circular head view then shows.
                                                    BaseUtil.PicassoLoadHeadPic(getActivity(), sUserImage + "?x-oss-process=image/resize,m_fixed,h_100,w_100,limit_0", ciV_UserHeadPic);
                                                }
                                                //用户评价
                                                String sEvalContent = TextUtils.isEmpty(lastEvaluate.getString("content")) ? "暂无商品评价。" : lastEvaluate.getString("content");
                                                // The text set here falls back to a placeholder
                                                // message when the review content is empty, while
                                                // the review block itself is still made visible.
                                                tV_UserEvalContent.setText(sEvalContent);
                                                rL_HaveUserEval.setVisibility(View.VISIBLE);
                                                tV_NoUserEval.setVisibility(View.GONE);
                                            } else {
                                                rL_HaveUserEval.setVisibility(View.GONE);
                                                tV_NoUserEval.setVisibility(View.VISIBLE);
                                            }
                                            //10.主商品规格信息（包括子商品）
                                            JSONArray specsArray = object.getJSONArray("specs");
                                            // specsBeanList is replaced only when the array is
                                            // non-empty, so a product without specs leaves it null
                                            // on the first load and the attribute row click then
                                            // does nothing.
                                            if (specsArray != null && specsArray.size() > 0) {
                                                specsBeanList = JSON.parseArray(specsArray.toString(), SpecsBean.class);
                                            }
                                            //11.购买限制
                                            sLimit = TextUtils.isEmpty(object.getString("limit")) ? "" : object.getString("limit");
                                            //12.限制量
                                            iLimitNum = object.getIntValue("limit_num");
                                            // An absent limit is stored as an empty string; limit,
                                            // limit_num and limit_type are not shown on this page
                                            // and are only handed to the spec popup.
                                            iLimitType = object.getIntValue("limit_type");
                                            //13.第三方商品 0为非第三方，非零第三方商品
                                            iThirdType = object.getIntValue("third_type");
                                            //商品详情图片
                                            if (iThirdType == 0) {
                                                JSONArray imageArray = JSON.parseArray(object.getString("image_list"));
                                                if (imageArray != null && imageArray.size() > 0) {
                                                    List<String> imageListUrls = JSON.parseArray(imageArray.toString(), String.class);
                                                    StringBuilder sb = new StringBuilder();
                                                    // The generated page stacks each detail image at
                                                    // full width inside a centred white body, with a
                                                    // viewport set to the device width.
                                                    sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\"><div>");
                                                    for (String sImageUrl : imageListUrls) {
                                                        // 转义图片地址，防止注入HTML
                                                        sb.append("<img src=\"").append(sImageUrl == null ? null : TextUtils.htmlEncode(sImageUrl)).append("\"").
                                                                append(" width=\"100%\"").
                                                                append(" />");
                                                    }
                                                    sb.append("</div></body></html>");
                                                    // The page is loaded from the built string with an
                                                    // empty base URL, so the image addresses are used as
                                                    // the server sent them, apart from the HTML
                                                    // escaping.
                                                    detailPicWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                                                }
                                            } else {
                                                CommonUtil.webViewSetting(detailPicWebView);
                                                detailPicWebView.loadUrl("https://shop.example:18980/shop/view/app/pd_detail/detail.html?mark_id=" + sProductMarkId);
                                            }
                                            /******************  加载数据后，再赋值 商户信息   等 *******************/
                                            //14.店铺数据
                                            lMsShopId = object.getLongValue("ms_shop_id");
                                            // ms_shop_id, read just above, has to be set before
                                            // initShopperInfo runs because that request is keyed
                                            // by lMsShopId; ms_sort_fid goes to showTips, which
                                            // can set insuranceId, and that value later picks the
                                            // popup type after login and travels to the order
                                            // screen.
                                            String sMsSortFid = object.getString("ms_sort_fid");
                                            smsShopName = object.getString("ms_shop_name");
                                            //判断是否需要保险
                                            showTips(sMsSortFid);
                                            //15.加载商户用户店铺数据
                                            initShopperInfo();
                                            //16.将商品存入数据库。
                                            String sMsThirdSortId = CommonUtil.strConvertJson(object.getString("ms_third_sort_id"));
                                            // The third-level category ID is preferred over
                                            // ms_sort_id, and either one is wrapped in brackets
                                            // unless it already contains one, so "12" is stored as
                                            // "[12]"; loadLikeData relies on this JSON array form
                                            // when it parses foot marks.
                                            String sMsSortId;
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
                                            // A foot mark is written only when the product has at
                                            // least one logo image, whose first entry becomes the
                                            // stored picture; the price, coin and welfare are the
                                            // product-level values, not those of any spec.
                                            if (null != jsonArray && jsonArray.size() > 0) {
                                                FootMarkBean footMarkBean = new FootMarkBean();
                                                footMarkBean.setProductId(iBackProductID);
                                                footMarkBean.setMsSortId(sMsSortId);
                                                footMarkBean.setProductPic(TextUtils.isEmpty(jsonArray.getString(0)) ? "" : jsonArray.getString(0));
                                                footMarkBean.setProductName(sProductName);
                                                footMarkBean.setProductPrice(dPrice);
                                                footMarkBean.setProductCoin(dCoin);
                                                footMarkBean.setProductWelfare(dWelfare);
                                                footMarkBean.setProductState("0");
                                                footMarkBean.setAddTime(System.currentTimeMillis());
                                                //判断是否存在，如果存在就更新，不存在插入。
                                                if (FootMarkDao.isExists(iBackProductID) > 0) {
                                                    // isExists returns a count, so any value above zero
                                                    // updates the stored record for this product ID
                                                    // instead of adding a second one.
                                                    FootMarkDao.updateFootMark(footMarkBean);
                                                } else {
                                                    FootMarkDao.addFootMark(footMarkBean);
                                                }
                                            }
                                        } else {
                                            // The failure page is shown for a non-"0" state, an
                                            // empty result or a parse exception.
                                            merChantZoneProdDetail2Activity.failurePage();
                                        }
                                    } else {
                                        merChantZoneProdDetail2Activity.failurePage();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The exception is printed and the failure page shown, whether
                                    // it came from parsing or from binding a view.
                                    merChantZoneProdDetail2Activity.failurePage();
                                }
                            }

                            @Override
                            public void onError(String err) {
                                // A request error only dismisses the dialog and shows the error
                                // text; unlike a bad response it does not open the failure page,
                                // so the layout defaults stay on screen.
                                if (null != loadingViewDialog) {
                                    loadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(getActivity(), err);
                            }

                            // Cached responses are ignored for the product detail, so only a live
                            // response fills the page.
                            @Override
                            public void onCacheSuccess(String cache) {
                            }
                        });

    }

    @Override
    public void onClick(View v) {
        // The login state is read from the cache once per click; only the favourite and attribute
        // actions depend on it.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.lL_RightCollection:
                if (isLogin) {
                    doCollection();
                } else {
                    // 0x85 marks this login request so that onActivityResult calls doCollection
                    // once the login comes back with RESULT_OK.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 0x85);
                }
                break;
            case R.id.rL_ProductAttribute:
                if (isLogin) {
                    // When signed in, the popup opens with type 3 only if the product has specs;
                    // otherwise the click is ignored.
                    if (null != specsBeanList && specsBeanList.size() > 0) {
                        showSpec(3);
                    }
                } else {
                    // After a successful login under 0xa6, onActivityResult opens the popup with
                    // type 1 when insuranceId is 1 and type 2 otherwise, without the specs check
                    // made here.
                    BaseUtil.readyGoForResult(getActivity(), LoginRegActivity.class, 0xa6);
                }
                break;
            case R.id.btn_MoreEval:
                // Asks the host activity to switch its current item to index 2.
                merChantZoneProdDetail2Activity.setClickCurrentItem(2);
                break;
            case R.id.rL_EnterStore:
                Bundle bundle = new Bundle();
                // lMsShopId is still 0 if the product response has not arrived or failed, and that
                // 0 is what the shop screen receives.
                bundle.putLong("ms_shop_id", lMsShopId);
                BaseUtil.readyGo(getActivity(), MerchantShopActivity.class, bundle);
                break;
        }
    }

    /**
     * 显示产品规格
     *
     * @param type 弹出类型
     */
    public void showSpec(int type) {
        // Builds the popup's input from the fields the product and shop responses filled; the shop
        // user ID, title image and shop name keep their earlier values if initShopperInfo has not
        // finished or failed, and the type argument is passed through unchanged.
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setsProductName(sProductName);
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        // The first logo image is used, or an empty string when there are no logo images.
        productSpecificationBean.setProductPicUrl(null != logoImageUrls && logoImageUrls.size() > 0 ? logoImageUrls.get(0) : "");
        productSpecificationBean.setPrice(dPrice);
        productSpecificationBean.setCoin(dCoin);
        productSpecificationBean.setdWelfare(dWelfare);
        // The free-money slot receives dShipment, which is 0 for products whose delivery mode is
        // not "0" on the first load.
        productSpecificationBean.setFreeMoney(dShipment);
        productSpecificationBean.setLimitnum(iLimitNum);
        productSpecificationBean.setLimitType(iLimitType);
        productSpecificationBean.setsLimit(sLimit);
        productSpecificationBean.setShopUserId(shopUserId);
        productSpecificationBean.setShopName(smsShopName);
        productSpecificationBean.setShopTitlePic(sTitleImg);
        // Product type 2 is fixed for every popup opened from this fragment.
        productSpecificationBean.setiProductType(2);
        bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, type);
    }

    /**
     * 接收 显示产品规格信息 页面的数据
     */
    public IShowProductSpec iShowProductSpec = new IShowProductSpec() {
        // Each callback first runs the base class's own implementation; cart and buy-now then hand
        // the chosen spec to joinShopCar or doNowBuy, and selSpec shows the chosen spec name on
        // the attribute row through CommonUtil.showSpecName.
        @Override
        public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
            super.joinShopCar(joinShopCarParamBean);
            MerChantZoneProdDetailFragment.this.joinShopCar(joinShopCarParamBean);
        }

        @Override
        public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
            super.nowBuy(joinShopCarParamBean);
            MerChantZoneProdDetailFragment.this.doNowBuy(joinShopCarParamBean);
        }

        @Override
        public void selSpec(String specName) {
            super.selSpec(specName);
            tV_ProductAttribute.setText(CommonUtil.showSpecName(specName));
        }
    };

    /**
     * 加入购物车
     *
     * @param joinShopCarParamBean 参数
     */
    final void joinShopCar(final JoinShopCarParamBean joinShopCarParamBean) {
        // Sends the chosen spec and quantity along with product and shop fields taken from this
        // fragment; shopPhone is null until initShopperInfo succeeds, and the dialog is dismissed
        // on the offline, success and error paths.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        MallBc.joinShopCar(userLoginInfoCACHE.getToken(),
                sUserId,
                iBackProductID,
                sProductMarkId,
                sProductName,
                joinShopCarParamBean,
                lMsShopId,
                smsShopName,
                shopPhone,
                dWelfare,
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        try {
                            // JSON串转JSON对象
                            JSONObject jsonObject = JSON.parseObject(success);
                            String result = jsonObject.getString("result");
                            // The server's result text is shown whether the state is "0" or not,
                            // so a success and a failure differ only in the message the server
                            // sends.
                            if ("0".equals(jsonObject.getString("state"))) {
                                CommonUtil.showToast(getActivity(), result);
                            } else {
                                CommonUtil.showToast(getActivity(), result);
                            }
                        } catch (Exception e) {
                            // A malformed response is only printed; the dialog was already
                            // dismissed above, so no spinner is left behind.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // A transport error shows the error text as a toast and leaves the popup
                        // state to the popup itself.
                        CommonUtil.showToast(getActivity(), err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });
    }

    /**
     * 立即购买 去确认订单信息
     *
     * @param joinShopCarParamBean 参数
     */
    final void doNowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        // Opens the order confirmation screen directly, without a server call, for a single line
        // item built from the selected spec and this product's name and returned ID.
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
        ChildrenParcelable childrenParcelable = new ChildrenParcelable();
        childrenParcelable.setsProductMarkId(joinShopCarParamBean.getsProductMarkId());
        childrenParcelable.setsMsProductName(sProductName);
        childrenParcelable.setlMsProductId(iBackProductID);
        childrenParcelable.setsPid(joinShopCarParamBean.getsPid());
        // The image, spec ID, spec name and unit values come from the popup's selection, so they
        // can differ from the product-level picture and prices shown on this page.
        childrenParcelable.setsProductImageUrl(joinShopCarParamBean.getsProductImg());
        childrenParcelable.setsPName(joinShopCarParamBean.getsPName());
        childrenParcelable.setdPrice(joinShopCarParamBean.getdSpPrice());
        childrenParcelable.setdCoin(joinShopCarParamBean.getdSpCoin());
        childrenParcelable.setdWelfare(joinShopCarParamBean.getdSpWelfare());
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
        // Each total is the spec's unit value times the count, so a price of 12.5 with a count of
        // 3 gives 37.5; coin and welfare totals are computed the same way.
        bundle.putDouble("CountPrice", joinShopCarParamBean.getdSpPrice() * count);
        bundle.putDouble("CountCoin", joinShopCarParamBean.getdSpCoin() * count);
        bundle.putDouble("CountWelfare", joinShopCarParamBean.getdSpWelfare() * count);
        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);
        // insuranceId goes with every order, imported or not, while is_bargain and the seckill
        // flag are fixed at 0 for orders started here.
        bundle.putInt("insuranceId", insuranceId);
        bundle.putInt("is_bargain", 0);
        // 判断是否是海外商品
        if (isImport == 1) {
            // The isImport key and the ID card photos are added only for imported products, so the
            // order screen sees no isImport key otherwise.
            bundle.putInt("isImport", isImport);
            bundle.putString("facePic", sFaceUrlStr);
            bundle.putString("inversePic", sInverseUrlStr);
        }
        // 砍价或关注优惠的金额
        bundle.putDouble("dCutPrice", 0.00);//0
        bundle.putDouble("dCutCoin", 0.00);//0
        // Shipping is described to the order screen by sDelivery, dShipment and isSpot rather than
        // by a computed freight amount.
        BaseUtil.readyGo(getActivity(), ConfirmOrderInfoActivity.class, bundle);
    }

    /**
     * Results with any code other than RESULT_OK are ignored, so a cancelled login or ID card
     * screen leaves the page as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录或选择身份证成功返回
        if (resultCode == Activity.RESULT_OK) {
            // The cache is rebuilt and the user ID read again because a login may just have
            // changed them; the actions below then run with the new token and ID.
            userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
            sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
            if (requestCode == 0x85) {
                doCollection();
            } else if (requestCode == 0xa6) {
                //弹出框去选择规格等
                if (insuranceId == 1) {
                    showSpec(1);
                } else {
                    showSpec(2);
                }
            } else if (requestCode == 0xaa && null != data) {
                // 0xaa comes back from ChooseIdCardActivity and 0xb4 from UploadIdCardActivity,
                // both started by isIdCardList; each returns the two photo URLs as extras and both
                // branches require a non-null Intent.
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                // The popup reopens with type 1 when at least one of the two URLs is present; with
                // both empty only a toast is shown and the stored URLs stay empty.
                if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                    CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                } else {
                    showSpec(1);
                }
            } else if(requestCode == 0xb4 && null != data){
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                    CommonUtil.showToast(getActivity(), "请先选择一张身份证！");
                } else {
                    // This repeats the 0xaa handling for a card that was uploaded instead of
                    // chosen from the saved list.
                    showSpec(1);
                }
            }
        }
    }

    /**
     * 获取用户的身份证信息
     */
    public void isIdCardList() {
        // Offline, it shows a toast and returns; unlike the other requests in this file it creates
        // no loading dialog.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        MallBc.getIdCardList(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    // JSON串转JSON对象
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        List<IdCardInfoModel> idCardModelList
                                = JSON.parseArray(result.toString(), IdCardInfoModel.class);
                        // An account with at least one saved ID card goes to the chooser; with
                        // none, to the upload screen with isSaveIdCard set; the fragment starts
                        // both itself, so their results come back to its onActivityResult.
                        if (null != idCardModelList && idCardModelList.size() > 0) {
                            Intent intent = new Intent(getActivity(), ChooseIdCardActivity.class);
                            startActivityForResult(intent, 0xaa);//选择身份证页面
                        } else {
                            Intent intent = new Intent(getActivity(), UploadIdCardActivity.class);
                            intent.putExtra("isSaveIdCard", true);
                            startActivityForResult(intent, 0xb4);//上传身份证页面
                        }
                    } else {
                        // A non-"0" state shows the server's result text instead of opening either
                        // ID card screen.
                        CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport errors are not reported to the user, so a failed lookup ends without any
            // visible response.
            @Override
            public void onError(String err) {
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * + 加入收藏和取消收藏功能
     */
    private void doCollection() {
        // One request both adds and removes a favourite: the server receives the current
        // iCollected flag and sCollectionId, and the flag is flipped locally only after a state of
        // "0".
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        MallBc.isCollection(userLoginInfoCACHE.getToken(),
                sUserId,
                iCollected,
                iBackProductID,
                sCollectionId,
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        try {
                            // JSON串转JSON对象
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                // The response's result replaces sCollectionId, so a later removal
                                // sends the ID returned by the most recent add.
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
                                // A non-"0" state shows the server's message and leaves iCollected
                                // and the icon unchanged.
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
                        // A transport error shows the error text and leaves the favourite state
                        // untouched, so the next tap sends the same request again.
                        CommonUtil.showToast(getActivity(), err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });
    }

    /**
     * 判断是否需要保险
     */
    private void showTips(String sMsSortFid) {
        // Sets insuranceId to 1 when any element of the ms_sort_fid JSON array equals "581" and
        // stops at the first match; nothing in this file sets it back to 0, and a missing or
        // malformed array is printed and leaves it unchanged.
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

    /**
     * 加载猜你喜欢数据
     */
    private void loadLikeData() {
        // Collects category IDs from every stored foot mark, removes duplicates and asks the
        // server for recommended products in those categories; the section is hidden when there
        // are no foot marks, no results or a non-"0" state.
        try {
            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();
            if (null != footMarkBeanList && footMarkBeanList.size() > 0) {
                //可见
                lL_LikeProd.setVisibility(View.VISIBLE);
                //分类列表
                List<String> arrayList = new ArrayList<>();
                for (FootMarkBean footMarkBean : footMarkBeanList) {
                    // 分类ID
                    String msSortId = footMarkBean.getMsSortId();
                    JSONArray jsonArray = JSON.parseArray(msSortId);
                    if (jsonArray.size() > 0) {
                        int len = jsonArray.size();
                        for (int j = 0; j < len; j++) {
                            arrayList.add(jsonArray.getString(j));
                        }
                    }
                }
                // 去重处理
                Set<String> set = new HashSet<>();
                List<String> sSortIdList = new ArrayList<>();
                for (String sSortItem : arrayList) {
                    // HashSet.add returns false for an ID already seen, so only first occurrences
                    // are kept, in their original order; the IDs 12, 34, 12 become 12, 34.
                    if (set.add(sSortItem)) {
                        sSortIdList.add(sSortItem);
                    }
                }
                //分类ID。
                String[] sSortId = sSortIdList.toArray(new String[sSortIdList.size()]);
                // Arrays.toString gives "[12, 34]" and removing the spaces gives "[12,34]", so the
                // request path becomes "1/[12,34]".
                String sSort = Arrays.toString(sSortId).replace(" ", "");
                //加载分类ID对应的猜你喜欢在售商品
                MallBc.
                        getLikeProd("1/" + sSort,
                                new HttpRequestCallBack() {
                                    @Override
                                    public void onSuccess(String success) {
                                        try {
                                            // JSON串转JSON对象
                                            JSONObject jsonObject = JSON.parseObject(success);
                                            if ("0".equals(jsonObject.getString("state"))) {
                                                List<LikeProdModel> likeProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), LikeProdModel.class);
                                                if (null != likeProdModelList && likeProdModelList.size() > 0) {
                                                    // The grid is filled through setNewData, while the
                                                    // section itself stays visible from the check made
                                                    // before the request.
                                                    likeProd2Adapter.setNewData(likeProdModelList);
                                                } else {
                                                    lL_LikeProd.setVisibility(View.GONE);
                                                }
                                            } else {
                                                lL_LikeProd.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            // An exception inside the callback is only printed and
                                            // does not hide the section, unlike an exception
                                            // thrown before the request is made.
                                            e.printStackTrace();
                                        }
                                    }

                                    // Network errors leave the section visible with an empty grid,
                                    // since it was shown before the request.
                                    @Override
                                    public void onError(String err) {
                                    }

                                    @Override
                                    public void onCacheSuccess(String cache) {
                                        // isInitCache lets the first cached response fill the grid
                                        // once; later cache hits are ignored, while a live
                                        // response can still replace the list.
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
            // Any failure while reading or parsing the stored foot marks hides the whole
            // recommendation section before any request is made.
            lL_LikeProd.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 初始化商家信息
     */
    private void initShopperInfo() {
        // Requests the shop keyed by "shopId/userId", for example "1024/0" for a signed-out user,
        // and fills the store header together with the shop fields that the popup, cart, order
        // screen and getShopGoodsInfo read.
        MallBc.getShopDetailInfo(lMsShopId + "/" + sUserId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    // JSON串转JSON对象
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        if (object != null && object.size() > 0) {
                            // The shop response's name replaces the ms_shop_name taken from the
                            // product response, so later cart and order calls carry this value.
                            smsShopName = object.getString("name");
                            tV_StoreName.setText(smsShopName);
                            shopUserId = object.getString("lMerUserId");
                            sTitleImg = object.getString("titleImg");
                            dX = object.getDoubleValue("x");
                            dY = object.getDoubleValue("y");
                            shopAddress = object.getString("shopAddress");
                            if (sTitleImg != null) {
                                // titleImg arrives URL-encoded and is decoded here before an
                                // image-processing query for a fixed 150 by 150 image is appended,
                                // with R.mipmap.shopavatar passed to the loader as well.
                                sTitleImg = URLDecoder.decode(sTitleImg, "UTF-8");
                            }
                            BaseUtil.PicassoLoad(getActivity(), sTitleImg + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_StorePic, R.mipmap.shopavatar);
                            shopPhone = object.getString("shopPhone");
                            // The same tag text drives both the store header tag and the product
                            // tag row, and both are hidden when it is empty.
                            String sTagStr = CommonUtil.strConvertJson(object.getString("tag"));
                            if (TextUtils.isEmpty(sTagStr)) {
                                tV_TagOne.setVisibility(View.GONE);
                            } else {
                                tV_TagOne.setVisibility(View.VISIBLE);
                                tV_TagOne.setText(sTagStr);
                            }
                            if (TextUtils.isEmpty(sTagStr)) {
                                lL_ProdTag.setVisibility(View.GONE);
                            } else {
                                lL_ProdTag.setVisibility(View.VISIBLE);
                                tV_ProdTag.setText(sTagStr);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, and also a non-"0" state, leaves the shop views at their layout
                    // defaults without showing a message.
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
     * 商品信息
     *
     * @return ShopGoodsInfoModel
     */
    public ShopGoodsInfoModel getShopGoodsInfo() {
        // Returns a snapshot of the product and shop fields for callers outside the fragment;
        // welfare and bargain are fixed at 0 here, the picture is the first logo URL or an empty
        // string, and dX and dY go out as longitude and latitude.
        ShopGoodsInfoModel shopGoodsInfoModel = new ShopGoodsInfoModel();
        shopGoodsInfoModel.setsProductMarkId(sProductMarkId);
        shopGoodsInfoModel.setsProductName(sProductName);
        if (null != logoImageUrls && logoImageUrls.size() > 0) {
            shopGoodsInfoModel.setsProductPic(TextUtils.isEmpty(logoImageUrls.get(0)) ? "" : logoImageUrls.get(0));
        } else {
            shopGoodsInfoModel.setsProductPic("");
        }
        shopGoodsInfoModel.setdPrice(dPrice);
        shopGoodsInfoModel.setdCoin(dCoin);
        shopGoodsInfoModel.setdWelfare(0.00);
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

    /**
     * The detail WebView is destroyed before the views are unbound, because unbinding clears the
     * field that refers to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != detailPicWebView) {
            detailPicWebView.destroy();
        }
        unbinder.unbind();
    }
}
