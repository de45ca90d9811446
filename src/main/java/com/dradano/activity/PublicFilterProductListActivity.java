/*
 * Shows a paged, sortable and filterable product list whose data source is chosen by the
 * "activityType" extra (1 to 8). initTitle reads the extras for that type, and loadData sends the
 * matching request to FilterProductPresenter. The presenter answers through the FilterProductView
 * callbacks: showFilterData fills the side-drawer FilterFragment, while resetData and showFailView
 * update the list. The sort popup, full-send label, search button and drawer all share mPage,
 * mType, keyword and mFilterStr. Each of them resets mPage to 1 before reloading, and load-more
 * advances it.
 */
package com.dradano.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ChinaLifeIntroducePicActivity;
import com.dradano.activity.ttdMall.ShopCarActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ProductFilterResultBean;
import com.dradano.entity.ProductListResultBean;
import com.dradano.integral.adapter.ProductFilterListAdapter;
import com.dradano.integral.presenter.FilterProductPresenter;
import com.dradano.integral.ui.fragment.FilterFragment;
import com.dradano.integral.view.FilterProductView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.JsonUtils;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.ClearEditText;

import java.util.List;

/**
 * Acts as the adapter's item-click and load-more listener and as the presenter's view, so all list
 * paging and detail-screen navigation goes through this class.
 */
public class PublicFilterProductListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        FilterProductView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.eT_SearchContent)
    public ClearEditText eTSearchContent;
    @BindView(R.id.btn_Search)
    public Button btnSearch;
    @BindView(R.id.btn_ChinaLifeIntroduce)
    public Button btnChinaLifeIntroduce;
    @BindView(R.id.rL_Comprehensive)
    public RelativeLayout rLComprehensive;
    @BindView(R.id.tV_Comprehensive)
    public TextView tVComprehensive;
    @BindView(R.id.tV_FullSend)
    public TextView tVFullSend;
    @BindView(R.id.iV_RedArrow)
    public ImageView iVRedArrow;
    @BindView(R.id.rL_Sort)
    public RelativeLayout rLSort;
    @BindView(R.id.iV_Sort)
    public ImageView iVSort;
    @BindView(R.id.tV_Filter)
    public TextView tvFilter;
    @BindView(R.id.iv_filter)
    public ImageView ivFilter;

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.rl_layout_empty)
    public RelativeLayout elLayoutEmpty;

    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;

    @BindView(R.id.fab)
    public FloatingActionButton fab;

    /**
     * Created in onCreate before the first loadData call, because every request goes through it.
     */
    public FilterProductPresenter filterProductPresenter;


    public Context mContext;
    /**
     * Built with mActivityType, so it can only be created after initTitle has read the extras.
     */
    public ProductFilterListAdapter mAdapter;
    public Unbinder bind;

    /**
     * Selects both the header setup in initTitle and the presenter method in loadData. A value
     * outside 1 to 8 sends no request at all.
     */
    public int mActivityType;
    /**
     * Starts as the "searchContent" extra for type 2 and is otherwise null until the search button
     * stores the trimmed box text.
     */
    public String keyword;
    /**
     * Taken from "sortId" for type 1, or from "lClassifyId" (default "0") for types 4 and 5.
     */
    public String sortId;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    public int iType;
    /**
     * Set only by the drawer's filter callback. Empty or null means no filter, which also decides
     * which empty view resetData shows.
     */
    public String mFilterStr;
    public FilterFragment filterFragment;
    public boolean isTag;
    public int reqType;
    /**
     * True shows a two-column grid and false a single-column list. The rL_Sort click flips it.
     */
    public boolean isWitch = true;
    /**
     * For type 8 this holds the brand URL when that extra is non-empty, otherwise the brand name,
     * and it is sent to loadDataByBrand.
     */
    public String brandName;
    public boolean bJdSearch;

    public int iShow = 0;//0:综合排序  1:新品优先  2:价格从高到低  3:价格从低到高  4:tV_FullSend
    public Bundle mBundle;
    /**
     * iShow drives the popup highlight and mType is what the presenter receives. They number the
     * same choices differently, e.g. price high-to-low is iShow 2 but mType 3, and full send is
     * iShow 4 but mType 1.
     */
    public int mType;  //0:综合排序  1:tV_FullSend  2:新品优先  3:价格从高到低  4:价格从低到高

    /**
     * One-based page of the product list. Sort, filter and search changes set it back to 1,
     * load-more increments it, and a failed later page rolls it back.
     */
    public int mPage = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife binds, or the @BindView fields would stay
        // unresolved.
        setContentView(R.layout.activity_public_filter_product);

        bind = ButterKnife.bind(this);
        mContext = this;
        // Runs before the presenter exists, which is fine because initUI only reads extras and
        // sets up views.
        initUI();
        initListener();
        // Must exist before loadData, since type 2 reads the user id from it.
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        filterProductPresenter = new FilterProductPresenter(this);

        // Placed after initUI because the fragment's arguments use mActivityType and iType from
        // initTitle, and before loadData(true) so the filter data has a fragment to fill.
        initDrawerLayout();
        //第一次加载数据(侧滑数据)
        loadData(true);
        //第二次加载数据(商品列表)
        loadData(false);
    }

    private void initUI() {

        // initTitle reads this bundle directly, so the activity expects to be started with extras.
        mBundle = getIntent().getExtras();
        initTitle();

        mAdapter = new ProductFilterListAdapter(null, mActivityType);
        mAdapter.setOnItemChildClickListener(this);
        // Registering with recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        //禁止首次自动加载
        mAdapter.setEnableLoadMore(false);


        // Attaches the layout manager and the adapter to the RecyclerView for the initial grid
        // mode.
        changeData();
    }

    private void initListener() {

        // Hides the keyboard when a touch is released on the drawer. Returning false leaves the
        // event unconsumed so the drawer still handles the gesture.
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CommonUtil.HideKeyboard(v);
                }
                return false;
            }
        });
    }

    /**
     * Configures the header per type: 1, 5, 6, 7 and 8 show a fixed title, while 2, 3 and 4 show
     * the search box instead. It also stores the request parameters each type needs.
     */
    private void initTitle() {

        mActivityType = mBundle.getInt("activityType");
        if (mActivityType == 1) {
            sortId = mBundle.getString("sortId");
            reqType = mBundle.getInt("reqType");

            eTSearchContent.setVisibility(View.GONE);
            tvTitle.setText(mBundle.getString("sTitleName", "商品列表"));
            btnSearch.setVisibility(View.GONE);
        } else if (mActivityType == 2) {
            // The incoming search text is used as the hint, not the box content, so the box looks
            // empty while the first request still uses the keyword.
            keyword = mBundle.getString("searchContent");
            tvTitle.setVisibility(View.GONE);
            eTSearchContent.setVisibility(View.VISIBLE);
            eTSearchContent.setHint(TextUtils.isEmpty(keyword) ? "商品列表" : keyword);
            isTag = mBundle.getBoolean("isTag", false);
            bJdSearch = mBundle.getBoolean("JdSearch", false);
        } else if (mActivityType == 3) {
            eTSearchContent.setVisibility(View.VISIBLE);
            // Type 3 reads no keyword from the extras, so its first request passes a null keyword
            // until the search button sets one.
            eTSearchContent.setHint("搜索" + mBundle.getString("sClassifyName", "商品列表"));
            tvTitle.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);
        } else if (mActivityType == 4) {
            sortId = mBundle.getString("lClassifyId", "0");
            iType = mBundle.getInt("iType");

            eTSearchContent.setVisibility(View.VISIBLE);
            eTSearchContent.setHint("搜索" + mBundle.getString("sClassifyName", "商品列表"));
            tvTitle.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);

            //分类 581、582 时显示简介
            if ("581".equals(sortId) || "582".equals(sortId)) {
                btnChinaLifeIntroduce.setVisibility(View.VISIBLE);
                btnChinaLifeIntroduce.setText("简介");
            }
        } else if (mActivityType == 5) {
            sortId = mBundle.getString("lClassifyId", "0");
            tvTitle.setText(mBundle.getString("sTitleName", "商品列表"));
        } else if (mActivityType == 6) {
            iType = mBundle.getInt("iType");
            tvTitle.setText(mBundle.getString("sTitleName", "专区"));
            // Only iType 5 checks the stored first-visit flag and may open the tip dialog.
            if (iType == 5) {
                ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
                if (ttdSharedPreferencesUtil.getWelfareInit()) {
                    showInitTip();
                }
            }
        } else if (mActivityType == 7) {//热品推荐
            iType = mBundle.getInt("iType");
            tvTitle.setText(mBundle.getString("sTitleName", "热品推荐"));
        } else if (mActivityType == 8) {//品牌商品列表，品牌名称作为筛选条件
            brandName = mBundle.getString("ProductBrandName");
            tvTitle.setText(brandName);
            String sProductBrandUrl = mBundle.getString("ProductBrandUrl", "");
            // For example, name "A" with an empty URL extra keeps brandName as "A", while a
            // non-empty URL replaces it. The title keeps the name either way.
            brandName = !TextUtils.isEmpty(sProductBrandUrl) ? sProductBrandUrl : brandName;
        }

    }

    /**
     * 加载数据
     *
     * @param isFilter 获取侧滑数据还是商品列表数据
     */
    private void loadData(boolean isFilter) {
        // Without a network, a toast is shown and a product list request is treated as failed.
        // No presenter call is made.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            if (!isFilter) {
                showFailView();
            }
        } else {
            // Types 4 and 5 make the same classify call, and any other type falls through without
            // a request.
            switch (mActivityType) {
                case 1:
                    filterProductPresenter.loadDataByIntegral(isFilter, reqType, sortId, mPage, mType);
                    break;
                case 2:
                    // A user who is not logged in has an empty id, which is sent as "0".
                    String s = TextUtils.isEmpty(mUserLoginInfoCACHE.getUserId()) ? "0" : mUserLoginInfoCACHE.getUserId();
                    filterProductPresenter.loadDataBySearch(isFilter, s, isTag, bJdSearch, mPage, keyword, mType, mFilterStr);
                    break;
                case 3:
                    filterProductPresenter.loadDataByCoin(isFilter, mPage, mType, keyword, mFilterStr);
                    break;
                case 4:
                    filterProductPresenter.loadDataByClassify(isFilter, mPage, mType, sortId, keyword, mFilterStr);
                    break;
                case 5:
                    filterProductPresenter.loadDataByClassify(isFilter, mPage, mType, sortId, keyword, mFilterStr);
                    break;
                case 6:
                    filterProductPresenter.loadDataByType(isFilter, iType, mType, mPage, mFilterStr);
                    break;
                case 7:
                    filterProductPresenter.loadDataByHot(isFilter, iType, mType, mPage, mFilterStr);
                    break;
                case 8:
                    filterProductPresenter.loadDataByBrand(isFilter, mPage, mType, brandName, mFilterStr);
                    break;
            }
        }

    }

    /**
     * 显示福利专区首次进入提示
     */
    private void showInitTip() {
        // Shown from initTitle on a first visit. The stored flag is cleared only in the confirm
        // button's handler, and touching outside does not close the dialog.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.welfare_dialog_layout, null);
        view.findViewById(R.id.btn_Sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ttdSharedPreferencesUtil.setWelfareInit(false);
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        //设置dialog大小
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }

    /**
     * Puts FilterFragment into R.id.layout_filter with the type and iType as arguments, then
     * listens for the filter string it produces.
     */
    private void initDrawerLayout() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        filterFragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityType", mActivityType);
        bundle.putInt("iType", iType);
        filterFragment.setArguments(bundle);
        transaction.replace(R.id.layout_filter, filterFragment);
        transaction.commit();

        filterFragment.setOnFilterResultListener(drawerLayout, new FilterFragment.FilterResultListener() {
            @Override
            public void onFilterResult(String filterStr) {
                // Applying a filter reloads only the product list from page 1, not the drawer
                // data. The label and icon turn red while a filter is set and gray when it is
                // cleared.
                mFilterStr = filterStr;
                if (TextUtils.isEmpty(filterStr)) {
                    tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                    ivFilter.setImageResource(R.mipmap.home_pay_screen_shape);
                } else {
                    tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                    ivFilter.setImageResource(R.mipmap.filter_red);
                }
                mPage = 1;
                loadData(false);
            }
        });
    }

    /**
     * Swaps the layout manager to match isWitch and tells the adapter the column count (2 for
     * grid, 1 for list). The adapter is set again so items are rebound in the new layout.
     */
    private void changeData() {
        RecyclerView.LayoutManager manager;
        if (isWitch) {
            manager = new GridLayoutManager(mContext, 2);
        } else {
            manager = new LinearLayoutManager(mContext);
        }
        recyclerView.setLayoutManager(manager);
        mAdapter.resetLayout(isWitch ? 2 : 1);
        recyclerView.setAdapter(mAdapter);
    }


    @OnClick({R.id.rL_Comprehensive, R.id.rL_Sort, R.id.btn_Search, R.id.v_Back, R.id.eT_SearchContent, R.id.btn_ChinaLifeIntroduce, R.id.tV_FullSend, R.id.rl_filter, R.id.fab, R.id.tv_update_filter})
    public void onClick(View view) {
        // Only the introduction button puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.v_Back:
                finish();
                break;
            case R.id.rL_Comprehensive:
                // The arrow points up while the popup is open, and the popup's dismiss listener
                // points it down again.
                iVRedArrow.setImageResource(R.mipmap.top);
                sortListPop(view);
                break;
            case R.id.rL_Sort:
                // 切换布局效果
                if (isWitch) {
                    iVSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                } else {
                    iVSort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                }
                isWitch = !isWitch;
                changeData();
                break;
            case R.id.btn_Search:
                keyword = eTSearchContent.getText().toString().trim();
                // An empty or whitespace-only entry shows a toast and sends no request.
                if (TextUtils.isEmpty(keyword)) {
                    CommonUtil.showToast(mContext, "请输入搜索的关键字");
                } else {
                    CommonUtil.HideKeyboard(view);
                    mPage = 1;
                    loadData(false);
                }
                break;
            case R.id.eT_SearchContent:
                // For search results (type 2), tapping the box closes this screen instead of
                // editing in place.
                if (mActivityType == 2) {
                    finish();
                } else {
                    eTSearchContent.setCursorVisible(true);
                }
                break;
            case R.id.btn_ChinaLifeIntroduce://中国人寿简介
                bundle.putString("sTitle", "中国人寿简介");
                readyGo(ChinaLifeIntroducePicActivity.class, bundle);
                break;
            case R.id.tV_FullSend:
                // Rapid repeat taps are ignored. Full send sets iShow 4, which makes the popup
                // highlight none of its four entries.
                if (!CommonUtil.isFastDoubleClick()) {

                    tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                    iVRedArrow.setImageResource(R.mipmap.gray_down);
                    mPage = 1;
                    iShow = 4;
                    tVFullSend.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                    mType = 1;
                    loadData(false);
                }

                break;
            case R.id.rl_filter://侧滑
                // Both the filter row and the empty-filter view's button open the same right-hand
                // drawer.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;

            case R.id.fab:
                BaseUtil.readyGo(mContext, ShopCarActivity.class);
                break;

            case R.id.tv_update_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        ProductListResultBean.ResultBean bean = mAdapter.getData().get(position);
        bundle.putString("ProductId", String.valueOf(bean.getId()));

        int isSecKill = bean.getIs_seckill();
        // is_seckill 1 opens the flash-sale detail with an isseckill flag. For 0, a positive
        // welfare value picks the zone detail, otherwise the normal detail. Any other value opens
        // nothing.
        if (isSecKill == 1) {
            // 秒杀
            bundle.putInt("isseckill", 1);
            BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);

        } else if (isSecKill == 0) {
            //有福利值的商品跳转专区商品详情界面
            if (bean.getWelfare() > 0.0) {
                BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
            } else {
                BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
            }
        }
    }


    /**
     * 显示综合排序弹窗
     *
     * @param v 弹窗锚点
     */
    private void sortListPop(View v) {
        // A new full-screen, focusable popup is inflated on every open, so its highlight is
        // rebuilt from iShow each time.
        View view = getLayoutInflater().inflate(R.layout.filter_sort_list_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final TextView tvComprehensive = (TextView) view.findViewById(R.id.tV_Comprehensive);
        final ImageView ivRedPoint1 = (ImageView) view.findViewById(R.id.iV_RedPoint1);
        final TextView tVNewProduct = (TextView) view.findViewById(R.id.tV_NewProduct);
        final ImageView ivRedPoint2 = (ImageView) view.findViewById(R.id.iV_RedPoint2);
        final TextView tVPriceHigh = (TextView) view.findViewById(R.id.tV_price_high);
        final ImageView ivRedPoint3 = (ImageView) view.findViewById(R.id.iV_RedPoint3);
        final TextView tVPriceLow = (TextView) view.findViewById(R.id.tV_price_low);
        final ImageView ivRedPoint4 = (ImageView) view.findViewById(R.id.iV_RedPoint4);
        // For iShow 0 to 3 the matching row is highlighted, and for iShow 4 all rows are gray with
        // no dots.
        if (iShow == 0) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 1) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 2) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 3) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
        } else if (iShow == 4) {
            setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
        }
        // Each option below follows the same steps: it writes its label into the header, turns the
        // header red and full send gray, sets iShow and mType, resets the page, reloads the list
        // and dismisses the popup.
        view.findViewById(R.id.rL_Comprehensive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tVComprehensive.setText("综合排序");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tVFullSend.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                iVRedArrow.setImageResource(R.mipmap.down);
                iShow = 0;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
                mPage = 1;
                mType = 0;
                loadData(false);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rL_NewProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tVComprehensive.setText("新品优先");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tVFullSend.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                iVRedArrow.setImageResource(R.mipmap.down);
                iShow = 1;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
                mPage = 1;
                mType = 2;
                loadData(false);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rL_price_high).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tVComprehensive.setText("价格从高到低");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tVFullSend.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                iVRedArrow.setImageResource(R.mipmap.down);
                iShow = 2;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
                mPage = 1;
                mType = 3;
                loadData(false);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.rL_price_low).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tVComprehensive.setText("价格从低到高");
                tVComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
                tVFullSend.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_gray));
                iVRedArrow.setImageResource(R.mipmap.down);
                iShow = 3;
                setViewBg(iShow, new TextView[]{tvComprehensive, tVNewProduct, tVPriceHigh, tVPriceLow}, new ImageView[]{ivRedPoint1, ivRedPoint2, ivRedPoint3, ivRedPoint4});
                mPage = 1;
                // Price low-to-high is iShow 3 but mType 4, following the two numbering schemes.
                mType = 4;
                loadData(false);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A released touch anywhere on the popup's root closes it. Returning true consumes every
        // touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (iShow == 4) {
                        iVRedArrow.setImageResource(R.mipmap.gray_down);
                    } else {
                        iVRedArrow.setImageResource(R.mipmap.down);
                    }
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        // Restores the header arrow however the popup is closed: gray while full send is active,
        // otherwise the normal down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iShow == 4) {
                    iVRedArrow.setImageResource(R.mipmap.gray_down);
                } else {
                    iVRedArrow.setImageResource(R.mipmap.down);
                }
            }
        });
        // Taps on this container close the popup without changing the sort.
        view.findViewById(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 设置背景颜色，不设置背景颜色，点击外部不消失
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        view.measure(0, 0);
        // Anchors the popup below the sort row that was tapped.
        CommonUtil.showAsDropDown(popupWindow, v, 0, 0);
    }

    /**
     * The arrays are ordered comprehensive, new product, high-to-low and low-to-high. iShow 0 to 3
     * marks that index red with its dot shown and the rest gray with dots gone, and 4 clears them
     * all.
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


    @Override
    public void onDestroy() {
        // The presenter is released first, then the bound views, and only then the base class
        // teardown.
        filterProductPresenter.onDestroy();
        bind.unbind();
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        // Shows only the general empty view. It does not hide the list, and resetData hides it
        // again on the next response.
        if (elLayoutEmpty.getVisibility() != View.VISIBLE) {
            elLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFilterEmptyView() {
        if (layoutEmpty.getVisibility() != View.VISIBLE) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
        if (elLayoutEmpty.getVisibility() == View.VISIBLE) {
            elLayoutEmpty.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetData(String success) {

        // Every response first restores the list and hides both empty views, so an earlier empty
        // state does not outlive a new result.
        if (elLayoutEmpty.getVisibility() == View.VISIBLE) {
            elLayoutEmpty.setVisibility(View.GONE);
        }
        if(layoutEmpty.getVisibility() == View.VISIBLE){
            layoutEmpty.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        ProductListResultBean productListResultBean = null;
        // If parsing fails, the general empty view is shown and the adapter keeps its previous
        // items.
        try {
            productListResultBean = JsonUtils.deserialize(success, ProductListResultBean.class);
        } catch (Exception e) {
            showEmptyView();
        }
        if (productListResultBean != null) {
            List<ProductListResultBean.ResultBean> beanList = productListResultBean.getResult();

            if (mAdapter != null) {
                // Page 1 replaces the data and later pages append. Ten or more items count as a
                // full page, so load-more stays on. For example, 10 items keep paging while 7 mark
                // the end.
                if (mPage == 1) {
                    if (beanList == null || beanList.isEmpty()) {
                        // An empty first page clears the list and stops paging. The empty view
                        // then depends on whether a filter is active.
                        mAdapter.setNewData(null);
                        mAdapter.setEnableLoadMore(false);
                        if (TextUtils.isEmpty(mFilterStr)) {
                            showEmptyView();
                        } else {
                            showFilterEmptyView();
                        }

                    } else {

                        mAdapter.setNewData(beanList);
                        if (beanList.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // An empty later page marks the end, and mPage stays at the page that returned
                    // nothing.
                    if (beanList == null || beanList.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(beanList);
                        if (beanList.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                            // Ends the current load-more spinner so the next scroll to the bottom
                            // can request another page.
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showFilterData(String success) {
        ProductFilterResultBean filterResultBean = JsonUtils.deserialize(success, ProductFilterResultBean.class);
        // The drawer is filled only when the fragment exists and the response carries a result.
        if (filterFragment != null && filterResultBean.getResult() != null) {
            filterFragment.loadData(filterResultBean.getResult());
        }
    }

    @Override
    public void showFailView() {
        // A page 1 failure leaves the screen as it is. A later page rolls mPage back so a retry
        // asks for the same page, e.g. a failed page 3 sets mPage to 2 and the next load-more
        // requests 3 again.
        if (mPage != 1 && mAdapter != null) {
            --mPage;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and showFailView undoes this if the request
        // fails.
        ++mPage;
        loadData(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first. If it reports the key as handled, the activity's
        // default handling is skipped.
        if ((filterFragment != null && filterFragment.onKeyDown(keyCode, event))
                || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

}
