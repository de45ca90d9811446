/*
 * Shows one merchant's shop page. The top is a collapsing header with the shop's picture, name,
 * address, tag, promotions and ad image. Below it is a paged product list that can be sorted,
 * filtered to full-gift products and switched between list and grid. Start-up resolves the shop id
 * from the intent, either directly or through a platform-id lookup, and only then fetches the
 * header and the first product page. The fields iOrder, fType, iPage and iFullSend are shared by
 * the sort popup, the full-gift button and the load-more callback. Collect, contact-seller and
 * share need a logged-in user; after login, onActivityResult refreshes the cached user and resumes
 * sharing.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareDialog;
import com.dradano.adapter.ttdMall.SearchProdResultAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.model.SearchProdResultModel;
import com.dradano.model.ShopSortModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.ExpandTextView;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 * 商家店铺页面
 */

public class MerchantShopActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public Toolbar mToolbar;
    public CollapsingToolbarLayout collapsing_toolbar_layout;
    public AppBarLayout app_bar_layout;
    /**
     * Says which layout the next sort-button tap switches away from. It is false while the list
     * layout installed by initUI is showing, so the first tap moves to the grid. onClick flips it
     * after every switch, so each tap alternates between the two layouts.
     */
    public boolean isWitch = false;
    /**
     * True while the full-gift filter button is selected. onClick flips it on each tap of that
     * button and changes iFullSend, iOrder, fType and the empty-state text along with it.
     */
    public boolean bFullSend = false;

    public ImageView iV_StorePic, iV_Sort, iV_StoreAdImg, iV_RedArrow;
    public TextView tV_StoreName, tV_Address, tV_Collection, tV_Comprehensive;
    public ExpandTextView tV_ExpandTextView, tV_FullFree;
    public ImageButton iBtn_FullSend;
    public LinearLayout lL_CollectionStore, lL_Full, lL_FullReduce, lL_FullSendTop, lL_FullFree;
    public RecyclerView rcV_MerchantShopProd;
    public View view_bottome, v_divider;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public Activity mContext;
    /**
     * iPage is the next page that load-more will request. Each first-page load asks for page 1 and
     * then sets iPage to 2, and each non-empty load-more adds one. iOrder selects the query: 1 to
     * 3 are the plain store sorts, passed straight to getStoreProd as the sort type, and 4 to 6
     * are their full-gift counterparts. fType is the sort code sent with full-gift requests: 0, 1
     * and 2 for orders 4, 5 and 6. iShow is the highlighted row of the sort popup. iThirdType
     * comes from the shop details and chooses how the seller is contacted.
     */
    public int iPage = 1, iOrder = 1, iThirdType = 0, iShow = 0, fType = 0;
    /**
     * 1 while the full-gift filter is on and 0 otherwise. The sort popup reads it to choose
     * between the plain loaders and the full-gift loaders, so it must change together with
     * bFullSend.
     */
    public int iFullSend = 0;
    /**
     * loadStoreInfo fills titleImg, smsShopName and collectionId, and collectionStore and doShare
     * reuse them. collectionId is also the key that cancleCollectionStore sends. user_id is "0"
     * when no user id is cached and becomes part of request paths.
     */
    public String titleImg, smsShopName, collectionId, user_id;
    public TextView tV_NoData, tV_TagOne;
    /**
     * Comes either from the intent or from the platform-id lookup, and zero means it has not been
     * resolved. doShare does nothing while it is zero, and every product and detail request embeds
     * it in its path.
     */
    public long ms_shop_id;

    /**
     * Every layout switch replaces it with a new, empty adapter. That is why each switch is
     * followed by a fresh first-page load for the current sort.
     */
    public SearchProdResultAdapter searchProdResultAdapter;
    public IuiListener iuiListener;
    public View mFooterView;
    /**
     * Kept so that each layout setup can remove the previous listener before adding its own. This
     * leaves a single listener bound to the current layout manager.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * The layout's original empty-state text, captured in initUI. Turning the full-gift filter off
     * restores it after the full-gift loaders have replaced it with their own message.
     */
    private CharSequence sNoDataText;
    /**
     * Derived from collectionId ("0" means not collected). It is updated when a collect or
     * uncollect request succeeds.
     */
    public boolean isCollectioned;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initUI looks up views. initUI must run before
        // listener, because listener attaches handlers to the views that initUI stored.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_shop);
        mContext = this;
        initUI();
        listener();
    }

    /**
     * Binds the header and list views, prepares the footer, login cache and share listener,
     * installs the list layout, and then starts loading from the intent extras. The adapter must
     * exist before any load callback arrives, because those callbacks call setNewData on it.
     */
    private void initUI() {
        mToolbar = (Toolbar) $(R.id.toolbar);
        setSupportActionBar(mToolbar);
        iV_StorePic = (ImageView) $(R.id.iV_StorePic);
        iV_Sort = (ImageView) $(R.id.iV_Sort);
        iV_StoreAdImg = (ImageView) $(R.id.iV_StoreAdImg);
        iV_RedArrow = (ImageView) $(R.id.iV_RedArrow);
        tV_StoreName = (TextView) $(R.id.tV_StoreName);
        tV_Address = (TextView) $(R.id.tV_Address);
        tV_Collection = (TextView) $(R.id.tV_Collection);
        tV_Comprehensive = (TextView) $(R.id.tV_Comprehensive);
        lL_CollectionStore = (LinearLayout) $(R.id.lL_CollectionStore);
        rcV_MerchantShopProd = (RecyclerView) $(R.id.rcV_MerchantShopProd);
        tV_NoData = (TextView) $(R.id.tV_NoData);
        // Read before any loader runs, so it holds the layout's own text rather than a full-gift
        // message.
        sNoDataText = tV_NoData.getText();
        tV_TagOne = (TextView) $(R.id.tV_TagOne);
        collapsing_toolbar_layout = (CollapsingToolbarLayout) $(R.id.collapsing_toolbar_layout);
        app_bar_layout = (AppBarLayout) $(R.id.app_bar_layout);
        lL_FullReduce = (LinearLayout) $(R.id.lL_FullReduce);
        lL_FullSendTop = (LinearLayout) $(R.id.lL_FullSendTop);
        lL_FullFree = (LinearLayout) $(R.id.lL_FullFree);
        tV_FullFree = (ExpandTextView) $(R.id.tV_FullFree);
        lL_Full = (LinearLayout) $(R.id.lL_Full);
        tV_ExpandTextView = (ExpandTextView) $(R.id.tV_ExpandTextView);
        v_divider = $(R.id.v_divider);
        iBtn_FullSend = (ImageButton) $(R.id.iBtn_FullSend);

        //没有更多数据footView
        mFooterView = View.inflate(this, R.layout.foot_noview_item, null);
        // The spacer inside the footer. loadStoreInfo sets its height to 800 pixels when the shop
        // has an ad image.
        view_bottome = mFooterView.findViewById(R.id.view_bottome);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Falls back to "0" for a logged-out user, so request paths such as shopId/page/userId
        // always keep three segments.
        user_id = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        iuiListener = new IuiListener();

        // Installs the list layout first, matching isWitch false, so the adapter is ready before
        // loadData's callback fills it.
        setListShowProd();
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // A non-zero ms_shop_id takes priority, and platformid is read only when ms_shop_id is
        // missing. If both are zero, no request is made and the page stays empty.
        ms_shop_id = bundle.getLong("ms_shop_id", 0);
        if (ms_shop_id == 0) {
            long lPlatformId = bundle.getLong("platformid", 0);
            if (lPlatformId != 0) {
                // The header and product requests start only inside the lookup's success callback,
                // because both need the resolved shop id.
                getShopId(lPlatformId);
            }
        } else {
            loadStoreInfo();
            loadData();
        }
    }

    /**
     * Switches the products to a single-column list with a new adapter in mode 1. The adapter
     * starts without data, so the caller must load a page afterwards; the sort-button handler does
     * this immediately.
     */
    private void setListShowProd() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcV_MerchantShopProd.setLayoutManager(layoutManager);

        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.search_prod_result_list_item, null, 1);
        rcV_MerchantShopProd.setAdapter(searchProdResultAdapter);
        // Registers this activity's onLoadMoreRequested with the new adapter. Without this, the
        // rebuilt list would never request further pages.
        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_MerchantShopProd);

        if (rcV_MerchantShopProd.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_MerchantShopProd.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }

        rcV_MerchantShopProd.removeOnScrollListener(mScrollListener);
        // The listener captures this method's layout manager, so it has to be replaced whenever
        // the layout manager changes. Removing the old listener first keeps a stale manager from
        // driving the header.
        rcV_MerchantShopProd.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int iFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Runs on every scroll-state change. If item 0 is completely visible, the header
                // expands. Any other position collapses it, including -1 when no item is fully
                // visible. For example, if scrolling stops with item 3 at the top, the app bar
                // animates closed.
                if (iFirstVisibleItem == 0) {
                    app_bar_layout.setExpanded(true, true);
                } else {
                    app_bar_layout.setExpanded(false, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Follows the same steps as setListShowProd, but uses a two-column grid, the grid item layout
     * and adapter mode 2. The new listener reads the grid manager's first fully visible position.
     */
    private void setGridShowProd() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rcV_MerchantShopProd.setLayoutManager(layoutManager);

        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.new_search_prod_result_grid_item, null, 2);
        rcV_MerchantShopProd.setAdapter(searchProdResultAdapter);
        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_MerchantShopProd);

        if (rcV_MerchantShopProd.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_MerchantShopProd.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }

        rcV_MerchantShopProd.removeOnScrollListener(mScrollListener);
        rcV_MerchantShopProd.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int iFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (iFirstVisibleItem == 0) {
                    app_bar_layout.setExpanded(true, true);
                } else {
                    app_bar_layout.setExpanded(false, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Converts a platform id into a shop id. When state is "0", the result is stored as
     * ms_shop_id. Any other state shows the server's result text as a toast. Parse errors are only
     * printed, which leaves the page unloaded.
     */
    private void getShopId(long lPlatformId) {
        MallBc.getShopIdByPlatformId(userLoginInfoCACHE.getToken(), lPlatformId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        // fastjson's getIntValue yields 0 when result is missing, so the header
                        // and list would then be requested for shop 0.
                        ms_shop_id = jsonObject.getIntValue("result");

                        loadStoreInfo();
                        loadData();
                    } else {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * Fetches the shop details and fills the header. A server error or a non-zero state leaves the
     * header as it is in the layout. The same happens when the result object is empty. The collect
     * and share actions later reuse the values stored here.
     */
    private void loadStoreInfo() {
        // When offline, only a toast is shown and the header keeps its layout defaults.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The path is shopId/userId, for example 42/0 for a logged-out visitor.
            MallBc.getShopDetailInfo(userLoginInfoCACHE.getToken(), ms_shop_id + "/" + user_id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            JSONObject object = jsonObject.getJSONObject("result");
                            if (object != null && object.size() > 0) {
                                titleImg = object.getString("titleImg");
                                smsShopName = object.getString("name");
                                String sShopAddress = object.getString("shopAddress");
                                int iCollected = object.getIntValue("is_collected");
                                // Concatenating with an empty string turns the integer into text.
                                // A missing collectionId reads as 0, becomes "0", and leaves
                                // isCollectioned false.
                                collectionId = object.getIntValue("collectionId") + "";
                                iThirdType = object.getIntValue("third_type");

                                isCollectioned = !"0".equals(collectionId);

                                if (TextUtils.isEmpty(titleImg)) {
                                    iV_StorePic.setImageResource(R.mipmap.shopavatar);
                                } else {
                                    // The decoded URL is stored back into titleImg, so
                                    // collectionStore and doShare also send the decoded form.
                                    titleImg = URLDecoder.decode(titleImg, "UTF-8");
                                    BaseUtil.PicassoLoad(mContext, titleImg, iV_StorePic, 80, 80);
                                }
                                tV_StoreName.setText(smsShopName);
                                tV_Address.setText(sShopAddress);
                                // The button style is chosen from is_collected, whereas
                                // isCollectioned above comes from collectionId. A value of 1 gives
                                // the grey collected style with white text; anything else gives
                                // the yellow uncollected style.
                                if (iCollected == 1) {
                                    lL_CollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                                    tV_Collection.setText("已收藏");
                                    tV_Collection.setTextColor(0xFFFFFFFF);
                                } else {
                                    lL_CollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                                    tV_Collection.setText("收藏");
                                    tV_Collection.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                                }
                                // The result of strConvertJson decides visibility: an empty string
                                // hides the tag label, and any text is shown in it.
                                String sTagStr = CommonUtil.strConvertJson(object.getString("tag"));
                                if (TextUtils.isEmpty(sTagStr)) {
                                    tV_TagOne.setVisibility(View.GONE);
                                } else {
                                    tV_TagOne.setVisibility(View.VISIBLE);
                                    tV_TagOne.setText(sTagStr);
                                }
                                // iHeight is the expanded header height in dp, and it is used only
                                // when an ad image exists. With activities it starts at 295 and
                                // loses 30 for each missing text row. For example, type 1 and type
                                // 3 both present keeps 295, and only type 2 present gives 295 - 30
                                // - 30 = 235. Without activities it is 270.
                                int iHeight;
                                JSONArray activityObj = object.getJSONArray("activity");
                                if (activityObj != null && activityObj.size() > 0) {
                                    iHeight = 295;

                                    lL_Full.setVisibility(View.VISIBLE);
                                    StringBuilder fullReduce = new StringBuilder();
                                    StringBuilder fullFree = new StringBuilder();
                                    // Starts hidden. Any activity of type 2 reveals the full-gift
                                    // row, and that in turn enables its button below.
                                    int isVisible = View.GONE;

                                    // Type 1 contents gather into the reduction text and type 3
                                    // contents into the free text, each followed by a comma. Type
                                    // 2 only sets the visibility flag, and other types are
                                    // skipped. For example, two type 1 entries A and B build
                                    // "A,B,".
                                    for (int i = 0; i < activityObj.size(); i++) {
                                        JSONObject object1 = activityObj.getJSONObject(i);
                                        int iType = object1.getIntValue("type");
                                        if (iType == 1) {
                                            fullReduce.append(object1.getString("content")).append(",");
                                        } else if (iType == 2) {
                                            isVisible = View.VISIBLE;
                                        } else if (iType == 3) {
                                            fullFree.append(object1.getString("content")).append(",");
                                        }
                                    }
                                    // TextUtils.isEmpty takes the builder as a CharSequence, so an
                                    // empty builder means no type 1 activity was present and its
                                    // row is removed from the height.
                                    if (TextUtils.isEmpty(fullReduce)) {
                                        iHeight = iHeight - 30;
                                        lL_FullReduce.setVisibility(View.GONE);
                                    } else {
                                        lL_FullReduce.setVisibility(View.VISIBLE);
                                        // Dropping the last character removes the trailing comma,
                                        // so "A,B," becomes "A,B".
                                        tV_ExpandTextView.updateText(fullReduce.substring(0, fullReduce.length() - 1));
                                    }
                                    lL_FullSendTop.setVisibility(isVisible);

                                    // Both branches set the same unselected image, and only the
                                    // enabled state differs. The filter button can be tapped only
                                    // when a type 2 activity exists.
                                    if (isVisible == View.VISIBLE) {
                                        iBtn_FullSend.setBackgroundResource(R.mipmap.unchoos_enable);
                                        iBtn_FullSend.setEnabled(true);
                                    } else {
                                        iBtn_FullSend.setBackgroundResource(R.mipmap.unchoos_enable);
                                        iBtn_FullSend.setEnabled(false);
                                    }

                                    if (TextUtils.isEmpty(fullFree)) {
                                        iHeight = iHeight - 30;
                                        lL_FullFree.setVisibility(View.GONE);
                                    } else {
                                        lL_FullFree.setVisibility(View.VISIBLE);
                                        tV_FullFree.setText(fullFree.substring(0, fullFree.length() - 1));
                                    }
                                } else {
                                    // With no activity list, the whole promotion block is hidden
                                    // and the full-gift button is disabled. The 270 dp height
                                    // applies only if an ad image follows.
                                    iHeight = 270;
                                    lL_Full.setVisibility(View.GONE);

                                    iBtn_FullSend.setBackgroundResource(R.mipmap.unchoos_enable);
                                    iBtn_FullSend.setEnabled(false);
                                }
                                String sAdImg = object.getString("adImg");

                                // The cast requires the collapsing toolbar's parent to be a
                                // LinearLayout. Any exception thrown here is caught and printed by
                                // the surrounding try.
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) collapsing_toolbar_layout.getLayoutParams();

                                if (TextUtils.isEmpty(sAdImg)) {
                                    iV_StoreAdImg.setVisibility(View.GONE);
                                    v_divider.setVisibility(View.VISIBLE);

                                    // Without an ad image, the header is fixed at 115 dp whatever
                                    // iHeight is. At density 2.0, dp2px(115) gives 230 pixels.
                                    linearParams.height = dp2px(115);
                                    collapsing_toolbar_layout.setLayoutParams(linearParams);
                                } else {
                                    iV_StoreAdImg.setVisibility(View.VISIBLE);

                                    // The promotion-dependent height applies only on this path.
                                    // For example, iHeight 265 at density 3.0 gives 795 + 0.5,
                                    // truncated to 795 pixels.
                                    linearParams.height = dp2px(iHeight);
                                    collapsing_toolbar_layout.setLayoutParams(linearParams);

                                    sAdImg = URLDecoder.decode(sAdImg, "UTF-8");
                                    // A resize query is appended to the decoded URL before it is
                                    // loaded into the ad view.
                                    BaseUtil.PicassoLoad(mContext, sAdImg + "?x-oss-process=image/resize,m_fixed,h_300,limit_0", iV_StoreAdImg);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_bottome.getLayoutParams();
                                    // This height is in raw pixels rather than dp, and it is
                                    // changed only when an ad image exists.
                                    params.height = 800;
                                    view_bottome.setLayoutParams(params);
                                }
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
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncating, which rounds positive values to the nearest pixel. For example, 295 dp at
     * density 1.5 is 442.5 + 0.5 = 443.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Most views route to onClick. The in-shop search and the back button get their own handlers.
     */
    private void listener() {
        lL_CollectionStore.setOnClickListener(this);
        ($(R.id.rL_Comprehensive)).setOnClickListener(this);
        ($(R.id.rL_Sort)).setOnClickListener(this);
        ($(R.id.btn_StoreClassify)).setOnClickListener(this);
        ($(R.id.lL_StoreSeller)).setOnClickListener(this);
        iBtn_FullSend.setOnClickListener(this);

        mToolbar.findViewById(R.id.lL_SearchProd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ms_shop_id is read when the user taps, so the search uses the id resolved by
                // getShopId if that lookup has finished.
                bundle.putLong("ms_shop_id", ms_shop_id);

                readyGo(SearchStoreProductActivity.class, bundle);
            }
        });

        mToolbar.findViewById(R.id.IBtn_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lL_CollectionStore:
                // Without login, the login screen opens with request code 100. onActivityResult
                // then refreshes the user id but does not repeat the collect action.
                if (userLoginInfoCACHE.getIsLogin()) {
                    if (isCollectioned) {
                        cancleCollectionStore();
                    } else {
                        collectionStore();
                    }
                    // The flag changes only when the server confirms the request.
                } else {
                    readyGoForResult(LoginRegActivity.class, 100);
                }
                break;
            case R.id.rL_Sort:
                // Both branches build a new, empty adapter, so the current sort in iOrder is
                // reloaded from page 1 with its matching loader.
                iPage = 1;
                // True means the grid is showing, so this branch returns to the list and shows the
                // matching icon.
                if (isWitch) {
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    setListShowProd();
                    if (iOrder == 1) {
                        loadData();
                    } else if (iOrder == 2) {
                        doSale();
                    } else if (iOrder == 3) {
                        doNewProduct();
                    } else if (iOrder == 4) {
                        loadFullSend();
                    } else if (iOrder == 5) {
                        loadSalesFullSend();
                    } else if (iOrder == 6) {
                        loadNewProdFullSend();
                    }
                } else {
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    setGridShowProd();
                    if (iOrder == 1) {
                        loadData();
                    } else if (iOrder == 2) {
                        doSale();
                    } else if (iOrder == 3) {
                        doNewProduct();
                    } else if (iOrder == 4) {
                        loadFullSend();
                    } else if (iOrder == 5) {
                        loadSalesFullSend();
                    } else if (iOrder == 6) {
                        loadNewProdFullSend();
                    }
                }
                // Flipped after the switch so that the next tap goes the other way.
                isWitch = !isWitch;
                break;
            case R.id.rL_Comprehensive:
                // The arrow points up while the sort popup is open. Every way of closing the popup
                // sets it back down.
                iV_RedArrow.setImageResource(R.mipmap.top);
                sortListPop(v);
                break;
            case R.id.iBtn_FullSend:
                // Toggling the filter resets sorting to the first option: the header label, the
                // arrow, the highlighted row index and iPage all return to their starting values.
                tV_Comprehensive.setText("综合排序");
                iV_RedArrow.setImageResource(R.mipmap.down);
                iShow = 0;

                iPage = 1;

                // Turning the filter off restores the saved empty text and reloads the plain
                // comprehensive list. Turning it on loads full-gift products with fType 0. For
                // example, with the filter off, one tap finds bFullSend false, so the button shows
                // chosen, iFullSend becomes 1 and iOrder becomes 4, and then bFullSend becomes
                // true.
                if (bFullSend) {
                    iBtn_FullSend.setBackgroundResource(R.mipmap.unchoosed);
                    iFullSend = 0;
                    tV_NoData.setText(sNoDataText);

                    iOrder = 1;
                    loadData();
                } else {
                    iBtn_FullSend.setBackgroundResource(R.mipmap.choosed);
                    iFullSend = 1;

                    fType = 0;
                    iOrder = 4;
                    loadFullSend();
                }
                bFullSend = !bFullSend;
                break;
            case R.id.btn_StoreClassify:
                doStoreClassify(v);
                break;
            case R.id.lL_StoreSeller:
                if (userLoginInfoCACHE.getIsLogin()) {
                    // iThirdType 0 opens the in-app chat with the seller. Any other value goes
                    // through the phone-permission request and then places a call.
                    if (iThirdType == 0) {
                        CommonUtil.doImContactSeller(mContext);
                    } else {
                        setRequestPermission();
                    }
                } else {
                    readyGoForResult(LoginRegActivity.class, 100);
                }
                break;
        }
    }

    /**
     * Loads the first page of the comprehensive sort, type 1, at path shopId/1/userId. A non-empty
     * result replaces the adapter's data and sets iPage to 2. An empty result shows the no-data
     * view instead. A non-zero state changes nothing, and parse errors are only printed.
     */
    private void loadData() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getStoreProd(1, ms_shop_id + "/" + 1 + "/" + user_id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // The result array is turned into text and parsed again as model
                            // objects. A missing result array throws inside the try and is only
                            // printed.
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                                tV_NoData.setVisibility(View.GONE);
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page hides the list. iPage keeps the value 1 that
                                // every calling path leaves in it.
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Works like loadData with sort type 2, the sales order. iOrder 2 makes load-more continue
     * with the same type.
     */
    private void doSale() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getStoreProd(2, ms_shop_id + "/" + 1 + "/" + user_id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                                tV_NoData.setVisibility(View.GONE);
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                            } else {
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Works like loadData with sort type 3, the new-product order, which iOrder 3 continues during
     * load-more.
     */
    private void doNewProduct() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getStoreProd(3, ms_shop_id + "/" + 1 + "/" + user_id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                                tV_NoData.setVisibility(View.GONE);
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                            } else {
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Loads the first page of full-gift products at path shopId/1/0, where the last segment is
     * full-gift sort code 0. Unlike the plain loaders, it sends no user id. A non-empty page sets
     * iPage to 2 for load-more.
     */
    private void loadFullSend() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getFullGiftProduct(ms_shop_id + "/" + 1 + "/0", new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                                tV_NoData.setVisibility(View.GONE);
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                            } else {
                                // This message stays in the empty view until the filter is
                                // turned off.
                                tV_NoData.setText("暂无满送活动！");
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Loads the first full-gift page with sort code 1. This matches fType 1, which the sales row
     * of the sort popup sets.
     */
    private void loadSalesFullSend() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getFullGiftProduct(ms_shop_id + "/" + 1 + "/1", new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                                tV_NoData.setVisibility(View.GONE);
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                            } else {
                                tV_NoData.setText("暂无满送活动！");
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Loads the first full-gift page with sort code 2. This matches fType 2, which the new-product
     * row of the sort popup sets.
     */
    private void loadNewProdFullSend() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getFullGiftProduct(ms_shop_id + "/" + 1 + "/2", new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage = 2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();
                                tV_NoData.setVisibility(View.GONE);
                                rcV_MerchantShopProd.setVisibility(View.VISIBLE);
                            } else {
                                tV_NoData.setText("暂无满送活动！");
                                tV_NoData.setVisibility(View.VISIBLE);
                                rcV_MerchantShopProd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * The adapter calls this when the list nears its end. Orders 4 to 6 request page iPage of
     * full-gift products with fType. Orders 1 to 3 pass iOrder as the sort type to getStoreProd.
     * For example, after loadData iPage is 2, so the first load-more asks for shopId/2/userId, and
     * a non-empty reply moves iPage to 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (iOrder == 4 || iOrder == 5 || iOrder == 6) {
            // fType has to agree with iOrder. It is only ever set together with iOrder 4, 5 or 6,
            // either in the full-gift toggle or in the sort popup.
            MallBc.getFullGiftProduct(ms_shop_id + "/" + iPage + "/" + fType, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage++;
                                searchProdResultAdapter.addData(searchProdResultModelList);
                                searchProdResultAdapter.loadMoreComplete();
                            } else {
                                // An empty page ends paging: loadMoreEnd stops further requests,
                                // and a toast says all data has been loaded.
                                searchProdResultAdapter.loadMoreComplete();
                                searchProdResultAdapter.loadMoreEnd();
                                searchProdResultAdapter.isLoadMoreEnable();
                                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完");
                            }
                        } else {
                            // A non-zero state marks the load as failed, whereas an exception in
                            // parsing ends paging altogether.
                            searchProdResultAdapter.loadMoreFail();
                        }
                    } catch (Exception e) {
                        searchProdResultAdapter.loadMoreEnd();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                    // A network error shows the message and marks the load as failed, so iPage
                    // stays on the page that was not received.
                    searchProdResultAdapter.loadMoreFail();
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        } else {
            // The plain branch reuses iOrder directly as the sort type, so iOrder must stay within
            // 1 to 3 whenever the filter is off.
            MallBc.getStoreProd(iOrder, ms_shop_id + "/" + iPage + "/" + user_id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                iPage++;
                                searchProdResultAdapter.addData(searchProdResultModelList);
                                searchProdResultAdapter.loadMoreComplete();
                            } else {
                                searchProdResultAdapter.loadMoreComplete();
                                searchProdResultAdapter.loadMoreEnd();
                                searchProdResultAdapter.isLoadMoreEnable();
                                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完");
                            }
                        } else {
                            searchProdResultAdapter.loadMoreFail();
                        }
                    } catch (Exception e) {
                        searchProdResultAdapter.loadMoreEnd();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                    searchProdResultAdapter.loadMoreFail();
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Requests the phone permission under request code 8. Once it is granted, a call to a fixed
     * service number starts. On denial an alert is shown, and its result callback does nothing.
     */
    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone("400-555-0100", getLayoutInflater(), mContext, getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(mContext, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                    }
                });
            }
        });
    }

    /**
     * Shows a loading dialog first and dismisses it on every exit path. On success it stores the
     * collection id from result, which cancleCollectionStore later sends to remove the entry. A
     * non-zero state keeps the uncollected look. The image and name sent come from loadStoreInfo
     * and are still null if the details have not arrived.
     */
    private void collectionStore() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.collectionStore(userLoginInfoCACHE.getToken(), user_id, ms_shop_id, titleImg, smsShopName, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // The id is stored as text and is later passed to
                            // deleteCollectionStore as the collection to delete.
                            collectionId = jsonObject.getString("result");
                            isCollectioned = true;
                            lL_CollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                            tV_Collection.setText("已收藏");
                            tV_Collection.setTextColor(0xFFFFFFFF);
                            CommonUtil.showToast(mContext, "收藏成功");
                        } else {
                            lL_CollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                            tV_Collection.setText("收藏");
                            tV_Collection.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                            CommonUtil.showToast(mContext, "收藏失败");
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
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Removes the collection identified by collectionId. On success the button returns to the
     * uncollected look and the flag is cleared. A non-zero state restores the collected look. The
     * loading dialog is dismissed on every path, including when the network is unavailable.
     */
    private void cancleCollectionStore() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.deleteCollectionStore(userLoginInfoCACHE.getToken(), collectionId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            lL_CollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                            tV_Collection.setText("收藏");
                            tV_Collection.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                            isCollectioned = false;
                            CommonUtil.showToast(mContext, "取消收藏");
                        } else {
                            lL_CollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                            tV_Collection.setText("已收藏");
                            tV_Collection.setTextColor(0xFFFFFFFF);
                            CommonUtil.showToast(mContext, "取消失败");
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
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu, and returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with id search acts. For a logged-in user it starts sharing. Otherwise it
        // opens login with code 200, so onActivityResult can share once login returns.
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                if (userLoginInfoCACHE.getIsLogin()) {
                    doShare();
                } else {
                    readyGoForResult(LoginRegActivity.class, 200);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the share link from the cached user id, the cached referrer value and the shop id. It
     * also builds a share bean of type 2 whose title and remark are both the shop name and whose
     * image is the decoded shop picture. The outcome toasts come from iuiListener.
     */
    private void doShare() {
        if (ms_shop_id != 0) {
            String sUrl = "http://register.example:8080/appbs/shop_to_share/provider.html?refuserid=" + userLoginInfoCACHE.getUserId() + "&lrefereeId=" + userLoginInfoCACHE.getPTH() + "&shopId=" + ms_shop_id;
            ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
            toShareInfosBean.setsType(2);
            toShareInfosBean.setsIdentify(ms_shop_id + "");
            toShareInfosBean.setsTitle(smsShopName);
            toShareInfosBean.setsImage(titleImg);
            toShareInfosBean.setsRemark(smsShopName);
            new ShareDialog(mContext, iuiListener, sUrl, toShareInfosBean);
        }
    }

    /**
     * Only RESULT_OK is handled. The login cache and user_id are rebuilt first because a login may
     * have just completed. Code 200 resumes sharing. Any other code that comes with data goes to
     * the Tencent SDK so that share results reach iuiListener. The superclass call runs on every
     * path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            user_id = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
            if (requestCode == 200) {
                doShare();
            } else {
                if (data != null) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the shop's categories. More than five categories open StoreClassifyActivity with the
     * shop id. One to five show a popup above the tapped button. An empty list shows a toast, and
     * request errors are ignored. For example, six categories open the full screen, while three
     * show the popup.
     */
    private void doStoreClassify(final View view) {
        MallBc.getShopSort(ms_shop_id, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ShopSortModel> shopSortModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ShopSortModel.class);
                        if (shopSortModelList != null && shopSortModelList.size() > 0) {
                            if (shopSortModelList.size() > 5) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("lMsShopId", ms_shop_id);

                                readyGo(StoreClassifyActivity.class, bundle);
                            } else {
                                showStoreClassifyPop(view, shopSortModelList);
                            }
                        } else {
                            CommonUtil.showToast(mContext, "该店铺下没有分类");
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
     * Shows a full-screen, dimmed popup with the three sort rows, anchored under the sort bar.
     * Choosing a row updates the header label, the highlight and iShow, and resets iPage to 1. It
     * then loads the plain or full-gift variant according to iFullSend and closes the popup.
     */
    private void sortListPop(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.sort_list_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // These locals shadow the activity's tV_Comprehensive field, which is why the row handlers
        // reach the header label through MerchantShopActivity.this.
        TextView tV_Comprehensive = (TextView) contentView.findViewById(R.id.tV_Comprehensive);
        ImageView iV_RedPoint1 = (ImageView) contentView.findViewById(R.id.iV_RedPoint1);
        TextView tV_Sales = (TextView) contentView.findViewById(R.id.tV_Sales);
        ImageView iV_RedPoint2 = (ImageView) contentView.findViewById(R.id.iV_RedPoint2);
        TextView tV_NewProduct = (TextView) contentView.findViewById(R.id.tV_NewProduct);
        ImageView iV_RedPoint3 = (ImageView) contentView.findViewById(R.id.iV_RedPoint3);

        if (iShow == 0) {
            setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});
        } else if (iShow == 1) {
            setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});
        } else if (iShow == 2) {
            setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});
        }

        contentView.findViewById(R.id.rL_Comprehensive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantShopActivity.this.tV_Comprehensive.setText("综合排序");
                iV_RedArrow.setImageResource(R.mipmap.down);
                iShow = 0;

                setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});

                iPage = 1;

                // For example, with the filter on (iFullSend 1), this row sets iOrder 4 and fType
                // 0, so later load-more pages also come from the full-gift request.
                if (iFullSend == 0) {
                    iOrder = 1;
                    loadData();
                } else {
                    iOrder = 4;
                    fType = 0;
                    loadFullSend();
                }

                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.rL_Sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantShopActivity.this.tV_Comprehensive.setText("销量排名");
                iV_RedArrow.setImageResource(R.mipmap.down);
                iShow = 1;

                setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});

                iPage = 1;

                // The sales row maps to iOrder 2 or 5, and to fType 1 when the filter is on.
                if (iFullSend == 0) {
                    iOrder = 2;
                    doSale();
                } else {
                    iOrder = 5;
                    fType = 1;
                    loadSalesFullSend();
                }

                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.rL_NewProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MerchantShopActivity.this.tV_Comprehensive.setText("新品优先");
                iV_RedArrow.setImageResource(R.mipmap.down);
                iShow = 2;

                setViewBg(iShow, new TextView[]{tV_Comprehensive, tV_Sales, tV_NewProduct}, new ImageView[]{iV_RedPoint1, iV_RedPoint2, iV_RedPoint3});

                iPage = 1;

                // The new-product row maps to iOrder 3 or 6, and to fType 2 when the filter is on.
                if (iFullSend == 0) {
                    iOrder = 3;
                    doNewProduct();
                } else {
                    iOrder = 6;
                    fType = 2;
                    loadNewProdFullSend();
                }

                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A released touch that no row consumed closes the popup. Returning true consumes the
        // whole touch sequence.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    iV_RedArrow.setImageResource(R.mipmap.down);
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        // Resets the arrow however the popup closes, including a back press, a touch outside it
        // and a row choice.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iV_RedArrow.setImageResource(R.mipmap.down);
            }
        });

        contentView.findViewById(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Draws a semi-transparent black backdrop behind the sort rows across the whole popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        CommonUtil.showAsDropDown(popupWindow, view, 0, 0);
        popupWindow.update();
    }

    /**
     * Colors the row at index iShow red and shows its dot, while greying the other two rows and
     * hiding their dots. Both arrays need at least three entries in row order. A value other than
     * 0 to 2 changes nothing. The parameter shadows the field of the same name.
     */
    private void setViewBg(int iShow, TextView[] tV, ImageView[] iV) {
        if (iShow == 0) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[0].setVisibility(View.VISIBLE);
            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);
            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);
        } else if (iShow == 1) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);
            tV[1].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[1].setVisibility(View.VISIBLE);
            tV[2].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[2].setVisibility(View.GONE);
        } else if (iShow == 2) {
            tV[0].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[0].setVisibility(View.GONE);
            tV[1].setTextColor(getResources().getColor(R.color.mall_font_bg2));
            iV[1].setVisibility(View.GONE);
            tV[2].setTextColor(getResources().getColor(R.color.mall_red_bg));
            iV[2].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the categories in a wrap-content popup that is placed centered above the anchor view.
     * Any released touch on the content that no row consumed closes it.
     */
    private void showStoreClassifyPop(View view, List<ShopSortModel> list) {
        View contentView = getLayoutInflater().inflate(R.layout.store_classify_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView rcV_StoreClassify = (RecyclerView) contentView.findViewById(R.id.rcV_StoreClassify);
        rcV_StoreClassify.setHasFixedSize(true);
        rcV_StoreClassify.setLayoutManager(new LinearLayoutManager(this));
        StoreClassifyAdapter storeClassifyAdapter = new StoreClassifyAdapter(null);
        rcV_StoreClassify.setAdapter(storeClassifyAdapter);
        storeClassifyAdapter.setNewData(list);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The measured size is used for placement. For example, an anchor at x 100 and width 200
        // with a popup 120 wide gives x = 100 + 100 - 60 = 140. With the anchor's top at y 900 and
        // a popup 300 high, the popup appears at y 600, just above the anchor.
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * Receives share outcomes from the share flow and only shows a toast for success, error or
     * cancel.
     */
    public class IuiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }
    }

    /**
     * Binds each category name and makes its row open ShopClassifyActivity with the category id,
     * the category name and the current shop id.
     */
    public class StoreClassifyAdapter extends BaseQuickAdapter<ShopSortModel, BaseViewHolder> {
        private StoreClassifyAdapter(List<ShopSortModel> data) {
            super(R.layout.store_class_item, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, final ShopSortModel shopSortModel) {
            baseViewHolder.setText(R.id.tV_StoreClassifyName, shopSortModel.getName());

            baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("iSortId", shopSortModel.getId());
                    bundle.putString("SortName", shopSortModel.getName());
                    // ms_shop_id is read when the row is tapped, so it always reflects the shop
                    // that is currently resolved.
                    bundle.putLong("lMsShopId", ms_shop_id);

                    readyGo(ShopClassifyActivity.class, bundle);
                }
            });
        }
    }
}
