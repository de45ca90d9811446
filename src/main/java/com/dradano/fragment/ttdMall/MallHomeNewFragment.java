/*
 * Builds the shopping home screen. The first time the view is created, it inflates and binds a
 * root view that it keeps and reuses, registers a receiver for unread-message updates, sets up the
 * list adapters and click handlers, and then starts independent server requests: carousel ads,
 * channel grid, special ad, hot products, zone lists and a "guess you like" list. Each request
 * callback parses a JSON reply and acts only when its "state" is "0", pushing "result" into the
 * matching adapter or view. Pull-down refresh re-runs every loader except the liked list; pull-up
 * pages through the liked list using category ids collected from stored browsing footprints, with
 * the page counter in iPage and the id list in sSort. Clicks open other screens through Bundles,
 * sending logged-out users to login first and resuming the action in onActivityResult.
 */
package com.dradano.fragment.ttdMall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.ClassificationActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.SearchProductActivity;
import com.dradano.activity.ttdMall.ShopCarActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.adapter.ttdMall.ChannelAdapter;
import com.dradano.adapter.ttdMall.HotRecommendAdapter;
import com.dradano.adapter.ttdMall.LikeProd2Adapter;
import com.dradano.adapter.ttdMall.ProdTypeAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.model.AdModel;
import com.dradano.model.CustomTemplateModel;
import com.dradano.model.HotSaleProductModel;
import com.dradano.model.LikeProdModel;
import com.dradano.model.ProdTypeModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.PullToRefreshView;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.BannerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商城首页
 */
public class MallHomeNewFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {


    /**
     * Shared static reference returned by getInstance; onCreateView overwrites it with whichever
     * instance builds its view, and onDestroy clears it only if it still points at that instance.
     */
    public static MallHomeNewFragment mMallHomeFragmentInstance; //自身实例
    //控件绑定
    public Unbinder mBinder;
    //根布局
    public View layoutId;
    //上下文context
    public Context mContext;
    @BindView(R.id.tV_NotReadNum)
    public TextView tV_NotReadNum;   //未读数量
    @BindView(R.id.banner_Ad)
    public BannerLayout banner_Ad;  //广告
    /**
     * Created in initUI; isCanLoadData and onClick read it, so both depend on initUI having run
     * first.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;  //用户登录信息对象
    /**
     * Replaced on each successful loadRollingAd reply; the banner click handler indexes it with
     * the clicked position, so it must stay in the same order as the list handed to the banner.
     */
    public List<AdModel> adModelList; // 广告模型对象
    public HotRecommendAdapter hotRecommendAdapter; //热销商品适配器
    @BindView(R.id.rcV_HotRecommend)
    public RecyclerView rcV_HotRecommend;    //热销
    public ChannelAdapter channelAdapter;  //频道适配器
    @BindView(R.id.rcV_Channel)
    public RecyclerView rcV_Channel;     //频道
    @BindView(R.id.lL_SpecialAd)
    public LinearLayout lL_SpecialAd;  //特殊广告
    @BindView(R.id.iV_SpecialAd)
    public ImageView iV_SpecialAd; // 特殊广告

    /**
     * Copied from the special ad's "type" field; onClick branches on it, and a value outside 0–3
     * makes a special ad click open nothing.
     */
    public int iTypeAd; //0-文章、单品（外链url）；1-店铺；2-分类（商品列表 传入分类id）；3-认证商品；
    public String shareIcon;     //分享图标
    /**
     * Its meaning depends on iTypeAd: for 0 it is loaded as a web page, for 1 it is parsed as a
     * long shop id, for 2 it is sent as a category id, and for 3 it is not used.
     */
    public String sUrl;        // 特殊广告链接
    public String shareContent; //详情
    public String sTitle;         //标题
    public String sSortName;       //传递分类名称

    public TTDSharedPreferencesUtil sharedPreferencesUtil; //共享
    @BindView(R.id.pull_refresh_view)
    public PullToRefreshView pull_refresh_view;  //下拉刷新
    public ProdTypeAdapter prodTypeAdapter;  //商品分类适配器
    @BindView(R.id.rcV_NewProdType)
    public RecyclerView rcV_NewProdType;         //商品分类

    //-------------猜你喜欢---------------
    public LikeProd2Adapter likeProd2Adapter;// 商品列表.适配器 猜你喜欢
    /**
     * Next liked-list page to request. The first successful load sets it to 2, each non-empty
     * later page adds 1, and onFooterRefresh stops requesting once it passes 5.
     */
    public int iPage = 1;   //分页
    /**
     * Bracketed, comma-separated and deduplicated category ids built in loadLikeData, such as
     * "[23,24]", used as the suffix of every liked-list page request; it stays null until some
     * footprint exists.
     */
    public String sSort; //分类id参数
    /**
     * Liked products gathered across pages: cleared and refilled by the first page, appended to by
     * later pages, and passed to the adapter as the same list object each time.
     */
    public List<LikeProdModel> bigLikeProdModelList = new ArrayList<>();

    @BindView(R.id.lL_LikeProd)
    public LinearLayout lL_LikeProd; //猜你喜欢;
    @BindView(R.id.tV_ShowFinish)
    public TextView tV_ShowFinish; //加載完成可見

    @BindView(R.id.rcV_LikeProd)
    public RecyclerView rcV_LikeProd;  //猜你喜欢

    @BindView(R.id.shopCar)
    public ImageView mShopCar;//满空购物车图标.

    /**
     * Creates a fragment only when none is stored; otherwise returns the stored instance, which
     * may be whichever instance last built its view.
     */
    public static MallHomeNewFragment getInstance() {


        if (mMallHomeFragmentInstance == null) {
            mMallHomeFragmentInstance = new MallHomeNewFragment();
        }
        return mMallHomeFragmentInstance;
    }

    /**
     * Updates the unread badge when a broadcast carries the extra "type" equal to "message"; the
     * count is read from shared preferences, not from the intent, and other types are ignored.
     */
    public BroadcastReceiver getRedHotReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            assert intent.getExtras() != null;
            String sType = intent.getExtras().getString("type");

            if (sType != null && "message".equals(sType)) {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                int noreadnum = sharedPreferencesUtil.getNoticeNums();
                // Caps the label: a count of 120 shows "99+", 7 shows "7", and 0 sets the text but
                // then hides the badge.
                if (noreadnum > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(noreadnum + "");
                    if (noreadnum == 0) {
                        tV_NotReadNum.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once; later calls, such as when the view is recreated after
        // detaching, reuse the cached view and skip binding, receiver registration and all
        // loading, so nothing is fetched again.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_mall_home_new, container, false);
            mContext = getActivity();
            //开启 butterknife 绑定
            mBinder = ButterKnife.bind(this, layoutId);
            // Set before initUI and loadData. The receiver registration that follows it is undone
            // in onDestroy, and initUI must run before loadData and isCanLoadData because they use
            // the adapters, login cache and preferences created there.
            mMallHomeFragmentInstance = this;
            //注册广播接收消息数量更新
            mContext.registerReceiver(getRedHotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
            //初始化UI
            initUI(layoutId);
            //数据加载
            loadData();
            //消息数量
            isCanLoadData();
        }

        //缓存的rootView需要判断是否已经被加载过parent,
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the badge state every time the fragment is shown again, because the stored
        // count or login state may change while it is hidden and the receiver reacts only to
        // broadcasts.
        if (!hidden) {
            isCanLoadData();
        }
    }

    /**
     * Shows the badge only for a logged-in user with a nonzero stored count, using the same 99+
     * cap as the receiver; when logged out, the badge is hidden whatever the count.
     */
    private void isCanLoadData() {
        //判断显示条件
        if (!userLoginInfoCACHE.getIsLogin()) {
            tV_NotReadNum.setVisibility(View.GONE);
        } else {
            int notice = sharedPreferencesUtil.getNoticeNums();
            if (notice == 0) {
                tV_NotReadNum.setVisibility(View.GONE);
            } else {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                if (notice > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(notice + "");

                }
            }
        }
    }

    private void initUI(View layoutId) {
        //获取用户信息
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);

        //横向排布
        rcV_HotRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapters start with null data; each loader later fills its adapter through
        // setNewData.
        hotRecommendAdapter = new HotRecommendAdapter(null);
        rcV_HotRecommend.setAdapter(hotRecommendAdapter);

        // Nested scrolling is turned off so this list does not scroll separately inside its
        // scrolling parent.
        rcV_NewProdType.setNestedScrollingEnabled(false);
        rcV_NewProdType.setLayoutManager(new LinearLayoutManager(mContext));
        prodTypeAdapter = new ProdTypeAdapter(null);
        rcV_NewProdType.setAdapter(prodTypeAdapter);

        //猜你喜欢
        rcV_LikeProd.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Shown in a two-column grid; loadLikeData and onFooterRefresh fill it.
        likeProd2Adapter = new LikeProd2Adapter(null);
        rcV_LikeProd.setAdapter(likeProd2Adapter);
        //分类
        $(layoutId, R.id.lL_Classify).setOnClickListener(this);
        //搜索
        $(layoutId, R.id.lL_Search).setOnClickListener(this);
        //消息通知
        $(layoutId, R.id.rL_Message).setOnClickListener(this);
        //更多热品
        $(layoutId, R.id.rL_LookMoreProd).setOnClickListener(this);
        //购物车
        mShopCar.setOnClickListener(this);
        //特殊广告
        lL_SpecialAd.setOnClickListener(this);
        //上拉加载、下拉刷新
        pull_refresh_view.setOnFooterRefreshListener(this);
        // The header and footer callbacks both arrive in this class; refreshComplete always stops
        // the two indicators together.
        pull_refresh_view.setOnHeaderRefreshListener(this);
        //最后更新时间
        pull_refresh_view.setLastUpdated(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", new Date()));

        // Acts only when the network is available. It picks the adModelList entry at the clicked
        // position and routes on its "origin" string: "2" opens a product, "3" a shop and "1" a
        // web page with type 6. Other origins open nothing.
        banner_Ad.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    if (adModelList != null && adModelList.size() > 0) {
                        AdModel adModel = adModelList.get(position);
                        if (adModel != null) {
                            Bundle bundle = new Bundle();
                            String origin = adModel.getOrigin();
                            // For products the url field carries the product id. A seckill flag of
                            // 1 opens the seckill detail with "isseckill" set. A flag of 0 opens
                            // the merchant zone detail when welfare is above 0 and the normal
                            // detail otherwise. Any other flag opens nothing.
                            if ("2".equals(origin)) {
                                bundle.putString("ProductId", adModel.getUrl());
                                int isSecKill = adModel.getIs_seckill();
                                if (isSecKill == 1) {
                                    bundle.putInt("isseckill",1);
                                    readyGo(SecKillProductDetail2Activity.class, bundle);
                                } else if (isSecKill == 0) {
                                    if (adModel.getWelfare()>0) {
                                        readyGo(MerChantZoneProdDetail2Activity.class, bundle);
                                    }else {
                                        readyGo(ProductDetailInfo2Activity.class, bundle);
                                    }
                                }

                            } else if ("3".equals(origin)) {
                                // For shops the url field holds the numeric shop id, which is
                                // passed as a long under "ms_shop_id".
                                bundle.putLong("ms_shop_id", Long.parseLong(adModel.getUrl()));
                                readyGo(MerchantShopActivity.class, bundle);
                            } else if ("1".equals(origin)) {
                                bundle.putInt("type", 6);
                                bundle.putString("loadUrl", adModel.getUrl());
                                bundle.putString("title", adModel.getTitle());
                                bundle.putString("image", adModel.getShare_icon());
                                bundle.putString("detail", adModel.getShare_content());
                                readyGo(PublicWebViewActivity.class, bundle);
                            }
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

    }

    /**
     * Each loader sends its own request and updates only its own views, so replies may arrive in
     * any order; only loadLikeData reads local footprint data before its request.
     */
    private void loadData() {

        //轮播广告
        loadRollingAd();
        //动态模板
        loadCustomTemplate();
        // 特殊广告
        loadSpecialAd();
        //热销商品 hot recomment
        loadHotProdData();
        //动态分区
        loadZoneData();
        //根据预览记录加载登录用户对应喜欢的商品
        loadLikeData();
    }

    /**
     * 轮播广告
     */
    private void loadRollingAd() {

        // On state "0" it replaces adModelList with the parsed "result" and gives a non-empty list
        // to the banner. A non-zero state, an error or a cache reply leaves the old banner; parse
        // exceptions are printed and swallowed.
        MallBc.getRollingAd(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        adModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), AdModel.class);
                        if (adModelList != null && adModelList.size() > 0) {
                            banner_Ad.setAdViewUrls2(adModelList);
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

    //动态模板
    private void loadCustomTemplate() {

        MallBc.getCustomTemplate(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<CustomTemplateModel> customTemplateModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), CustomTemplateModel.class);
                        if (customTemplateModelList != null && customTemplateModelList.size() > 0) {
                            //是4的倍数使用4列
                            if (customTemplateModelList.size() % 4 == 0) {
                                // Picks 4 columns when the item count divides by 4, otherwise 5: 8
                                // items give 2 rows of 4, 10 give 2 rows of 5, and 6 give a row of
                                // 5 plus one item. Each successful load also builds a new adapter.
                                rcV_Channel.setLayoutManager(new GridLayoutManager(mContext, 4));
                            } else {
                                rcV_Channel.setLayoutManager(new GridLayoutManager(mContext, 5));
                            }
                            channelAdapter = new ChannelAdapter(null);
                            rcV_Channel.setAdapter(channelAdapter);
                            channelAdapter.setNewData(customTemplateModelList);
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

    //特殊广告
    private void loadSpecialAd() {

        MallBc.getSpecialAd(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        // Here "result" is a single object rather than an array; a missing or
                        // empty object hides the special ad.
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (result != null && result.size() > 0) {
                            String sPic = result.getString("pic");
                            // An empty picture hides the ad, but the routing fields below are
                            // still stored.
                            if (TextUtils.isEmpty(sPic)) {
                                lL_SpecialAd.setVisibility(View.GONE);
                            } else {
                                lL_SpecialAd.setVisibility(View.VISIBLE);
                                BaseUtil.PicassoLoadPic2(mContext, sPic, iV_SpecialAd);
                            }
                            // fastjson's getIntValue yields 0 when "type" is absent, which selects
                            // the web-page branch in onClick.
                            iTypeAd = result.getIntValue("type");
                            sUrl = result.getString("url");
                            sSortName = result.getString("name");
                            shareContent = result.getString("share_content");
                            shareIcon = result.getString("share_icon");
                            sTitle = result.getString("title");

                        } else {
                            lL_SpecialAd.setVisibility(View.GONE);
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

    //热销商品
    private void loadHotProdData() {

        MallBc.getHotProduct(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<HotSaleProductModel> hotSaleProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(),
                                HotSaleProductModel.class);
                        if (hotSaleProductModelList != null && hotSaleProductModelList.size() > 0) {
                            //热销商品数据设置
                            hotRecommendAdapter.setNewData(hotSaleProductModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally so the refresh indicators stop whether parsing succeeds or
                    // throws; onError stops them as well.
                    refreshComplete();
                }
            }

            @Override
            public void onError(String err) {
                refreshComplete();
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    //动态分区
    private void loadZoneData() {

        MallBc.getDynamicTemplateByZone(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ProdTypeModel> prodTypeModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ProdTypeModel.class);
                        if (prodTypeModelList != null && prodTypeModelList.size() > 0) {
                            prodTypeAdapter.setNewData(prodTypeModelList);
                        }
                    }
                    // Reached only when parsing does not throw; on an exception or onError,
                    // stopping the indicators is left to other loaders' callbacks, such as
                    // loadHotProdData's.
                    refreshComplete();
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

    //猜你喜欢,根据浏览足迹,同类型加载.
    private void loadLikeData() {
        // Reads every stored footprint, each holding a JSON array string of category ids, and
        // collects all ids in order. For example, ["23","24"] and ["24","31"] give 23, 24, 24, 31.
        // These are deduplicated to 23, 24, 31 and formatted as "[23, 24, 31]"; removing spaces
        // gives "[23,24,31]", and page 1 is requested as "1/[23,24,31]". Having no footprints, or
        // any exception while building the list, hides the section.
        try {

            //查询所有用户浏览足迹
            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();

            if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
                lL_LikeProd.setVisibility(View.VISIBLE);
                //商品分类id总列表
                List<String> stringList = new ArrayList<>();
                for (FootMarkBean footMarkBean : footMarkBeanList) {
                    //解析多个分类id
                    JSONArray jsonArray = JSON.parseArray(footMarkBean.getMsSortId());
                    if (jsonArray.size() > 0) {
                        for (int j = 0, len = jsonArray.size(); j < len; j++) {
                            stringList.add(jsonArray.getString(j));
                        }
                    }

                }
                //分类id去重
                Set<String> set = new HashSet<>();
                List<String> strListNew = new ArrayList<>();
                for (String str : stringList) {
                    // HashSet.add returns false for an id already seen, so only the first
                    // occurrence is kept and footprint order is preserved.
                    if (set.add(str)) {
                        strListNew.add(str);
                    }
                }

                //转换成数组
                String[] sSortId = strListNew.toArray(new String[strListNew.size()]);
                //商品Id列表命令参数 1/[23,24]
                sSort = Arrays.toString(sSortId);
                //去空格
                sSort = sSort.replace(" ", "");

                //查询商品数据--第一页加载
                MallBc.getLikeProd("1/" + sSort, new HttpRequestCallBack() {
                    // Arrays.toString puts ", " between elements, which the space removal turns
                    // into the compact form the request uses.
                    @Override
                    public void onSuccess(String success) {

                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                List<LikeProdModel> likeProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), LikeProdModel.class);
                                if (likeProdModelList != null && likeProdModelList.size() > 0) {
                                    // The first page replaces earlier contents, so calling
                                    // loadLikeData again does not duplicate items, and the next
                                    // page becomes 2. An empty result or a non-zero state hides
                                    // the section; onError changes nothing.
                                    iPage = 2;
                                    bigLikeProdModelList.clear();
                                    bigLikeProdModelList.addAll(likeProdModelList);
                                    likeProd2Adapter.setNewData(bigLikeProdModelList);
                                    lL_LikeProd.setVisibility(View.VISIBLE);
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

                    }
                });


            } else {
                lL_LikeProd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            lL_LikeProd.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {

        // One Bundle per click, filled only by the branches that need extras.
        Bundle bundle = new Bundle();
        // Login state is read at click time, so a login or logout elsewhere takes effect on the
        // next click.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {

            //分类
            case R.id.lL_Classify:
                bundle.putString("sTitleName", "分类");
                readyGo(ClassificationActivity.class, bundle);
                break;
            //搜索
            case R.id.lL_Search:
                readyGo(SearchProductActivity.class);
                break;
            //消息通知
            case R.id.rL_Message:
                // A logged-out user goes to login with request code 167; onActivityResult then
                // opens the messages screen if the result is RESULT_OK.
                if (isLogin) {
                    // Hides the badge on entering messages; isCanLoadData shows it again when the
                    // fragment is next unhidden if the stored count is still nonzero.
                    tV_NotReadNum.setVisibility(View.GONE);
                    readyGo(MessageNotificationActivity.class);
                } else {
                    readyGoForResult(LoginRegActivity.class, 167);
                }
                break;
            //购物车
            case R.id.shopCar:
                // A logged-out user goes to login with request code 168, and onActivityResult
                // opens the cart on RESULT_OK.
                if (isLogin) {
                    readyGo(ShopCarActivity.class);
                } else {
                    readyGoForResult(LoginRegActivity.class, 168);
                }
                break;
            //特殊广告
            case R.id.lL_SpecialAd:

                //0-文章、单品（外链url）；1-店铺；2-分类（商品列表 传入分类id）；3-认证商品；
                if (iTypeAd == 0) {
                    //外链网页
                    bundle.putInt("type", 7);
                    // Type 0 opens the URL in the web view with type 7 and the same share extras
                    // that banner web pages send with type 6.
                    bundle.putString("loadUrl", sUrl);
                    bundle.putString("title", sTitle);
                    bundle.putString("image", shareIcon);
                    bundle.putString("detail", shareContent);
                    readyGo(PublicWebViewActivity.class, bundle);
                } else if (iTypeAd == 1) {
                    //店铺
                    bundle.putLong("ms_shop_id", Long.parseLong(sUrl));
                    // Type 1 treats sUrl as the shop id.
                    readyGo(MerchantShopActivity.class, bundle);
                } else if (iTypeAd == 2) {
                    //商品列表
                    bundle.putString("lClassifyId", sUrl);
                    // Type 2 sends sUrl as the category id along with the category name taken from
                    // the ad's "name".
                    bundle.putString("sClassifyName", sSortName);
                    bundle.putInt("activityType", 4);
                    readyGo(PublicFilterProductListActivity.class, bundle);

                } else if (iTypeAd == 3) {
                    //认证商品
                    bundle.putString("sTitleName", "认证商品");
                    // Type 3 ignores sUrl and opens a filtered product list titled for certified
                    // products.
                    bundle.putInt("activityType", 6);
                    bundle.putInt("iType", 7);
                    readyGo(PublicFilterProductListActivity.class, bundle);
                }
                break;
            //热品推荐
            case R.id.rL_LookMoreProd:
                // Opens the hot-product list with its own activityType and iType values, which
                // only PublicFilterProductListActivity interprets.
                bundle.putString("sTitleName", "热品推荐");
                bundle.putInt("activityType", 7);
                bundle.putInt("iType", 3);
                readyGo(PublicFilterProductListActivity.class, bundle);
                break;
        }
    }

    /**
     * Re-runs every loader except loadLikeData, so iPage, sSort and the liked list keep their
     * state; the hot-product and zone callbacks stop the indicators.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        loadRollingAd();
        loadCustomTemplate();
        loadHotProdData();
        loadSpecialAd();
        loadZoneData();
    }

    /**
     * If nothing has loaded yet (empty list and still page 1), it retries loadLikeData for the
     * first page and shows the end message. Otherwise it requests page iPage while iPage is at
     * most 5: after the first load iPage is 2, pages 2–5 can follow, and once page 5 succeeds
     * iPage becomes 6 and further pulls only show the end message.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        if (bigLikeProdModelList != null && bigLikeProdModelList.size() == 0 && iPage == 1) {

            loadLikeData();
            refreshComplete();
            CommonUtil.showToast(mContext, "已全部加载完！");
            tV_ShowFinish.setText("- 已经到最后啦！ -");
        } else {
            if (iPage <= 5) {
                // The request below reuses sSort from loadLikeData, so it depends on a successful
                // footprint scan having set it.
                tV_ShowFinish.setText("- 加载更多！ -");
                //查询商品数据--下一页加载
                MallBc.getLikeProd(iPage + "/" + sSort, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {

                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                List<LikeProdModel> likeProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), LikeProdModel.class);
                                if (likeProdModelList != null && likeProdModelList.size() > 0) {
                                    // iPage advances only on a non-empty page, so an empty or
                                    // failed page is requested again on the next pull; the whole
                                    // accumulated list is then handed back to the adapter.
                                    iPage = iPage + 1;
                                    bigLikeProdModelList.addAll(likeProdModelList);
                                    likeProd2Adapter.setNewData(bigLikeProdModelList);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            refreshComplete();
                        }
                    }

                    @Override
                    public void onError(String err) {

                        refreshComplete();
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
            } else {
                refreshComplete();
                CommonUtil.showToast(mContext, "已全部加载完！");
                tV_ShowFinish.setText("- 已经到最后啦！ -");
            }
        }
    }

    /**
     * Stops both the footer and header indicators, whichever one started, and stamps the header
     * with the current time as "yyyy-MM-dd HH:mm".
     */
    private void refreshComplete() {

        pull_refresh_view.onFooterRefreshComplete();
        pull_refresh_view.onHeaderRefreshComplete("更新于:"
                + android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", new Date()));
    }

    /**
     * Resumes the action a login was started for, and only when the login screen returns
     * RESULT_OK; codes 167 and 168 match the two readyGoForResult calls in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 167) {
                // Hides the badge just as a direct message click does.
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);
            }
            if (requestCode == 168) {

                readyGo(ShopCarActivity.class);
            }
        }
    }

    /**
     * Releases what onCreateView set up: it unregisters the receiver and unbinds the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView on the same context.
        mContext.unregisterReceiver(getRedHotReceive);
        mBinder.unbind();
        // Clears the static reference only when it still points here, so a newer instance stored
        // by its own onCreateView is kept.
        if (mMallHomeFragmentInstance == this) {
            mMallHomeFragmentInstance = null;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


}
