/*
 * Builds a side-drawer filter panel for a product list: it collects activity choices, price and
 * coin ranges, a location and a category, then returns them as one JSON string. onViewCreated
 * reads the screen type from the arguments, loads province and city data from an asset file, sets
 * up the sections and wires the listeners; a device location fix is requested at once. The host
 * must call setOnFilterResultListener to supply the drawer and the result callback, and loadData
 * to fill the activity and category lists. The city and category pickers are sub-panels that slide
 * in and out over the main panel; onKeyDown closes them before the drawer.
 */
package com.dradano.integral.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.R;
import com.dradano.bc.interfaces.onSelLocationListener;
import com.dradano.entity.ProductFilterResultBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.integral.adapter.FilterActivityAdapter;
import com.dradano.integral.adapter.FilterClassifyAdapter;
import com.dradano.integral.adapter.FilterLocationCityAdapter;
import com.dradano.integral.adapter.FilterLocationProvinceAdapter;
import com.dradano.integral.model.SelCityBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.JsonUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：筛选
 */

public class FilterFragment extends BaseFragment {
    private Context mContext;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.ll_activity)
    public LinearLayout llActivity;
    @BindView(R.id.tv_activity)
    public TextView tvActivity;
    @BindView(R.id.rv_activity)
    public RecyclerView rvActivity;
    @BindView(R.id.ll_money)
    public LinearLayout llMoney;                //金额区间布局
    @BindView(R.id.tv_money)
    public TextView tvMoney;                    //金额区间title
    @BindView(R.id.tv_coin_type)
    public TextView tvCoinType;
    @BindView(R.id.et_currency_min)
    public EditText etCurrencyMin;
    @BindView(R.id.et_currency_max)
    public EditText etCurrencyMax;
    @BindView(R.id.et_money_min)
    public EditText etMoneyMin;
    @BindView(R.id.et_money_max)
    public EditText etMoneyMax;

    @BindView(R.id.tv_sel_city)
    public TextView tvSelCity;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.rv_province)
    public RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R.id.rg_location)
    public RadioGroup rgLocation;
    @BindView(R.id.rb_LocationAddress)
    public RadioButton rbLocationAddress;
    @BindView(R.id.rb_sel_location)
    public RadioButton rbSelLocation;
    public boolean isFirstSelAddress=true;
    public boolean isFirstLocation=true;

    @BindView(R.id.ll_classify)
    public LinearLayout llClassify;
    @BindView(R.id.expandListView)
    public ExpandableListView expandListView;
    @BindView(R.id.ll_sel_classify)
    public LinearLayout llSelClassify;
    @BindView(R.id.tv_sel_classify)
    public TextView tvSelClassify;


    /**
     * Read from the "activityType" argument; 1, 3 and 4 change which sections initUI shows, and
     * any other value keeps the full layout.
     */
    private int mActivityType;
    /**
     * Read from the "iType" argument; only used when mActivityType is 4, where any value other
     * than 1 hides the category entry.
     */
    private int iType;

    private Unbinder unbinder;
    private FilterActivityAdapter filterActivityAdapter;
    private FilterLocationProvinceAdapter provinceAdapter;
    private FilterLocationCityAdapter cityAdapter;
    private FilterClassifyAdapter filterClassifyAdapter;
    private List<SelCityBean> cityDataList;//城市数据列表
    private List<ProductFilterResultBean.ResultBean.SortListBean> classifyBeanList;//筛选分类数据

    private DrawerLayout drawerLayout;
    private FilterResultListener filterResultListener;

    private AMapLocationClient mLocationClient;

    /**
     * Text of the chosen location; confirmData sends it as "address" unless it is empty or one of
     * the failure and "all" placeholder texts.
     */
    private String selLocation;//选中的位置
    /**
     * Id of the chosen category child, kept as a string; empty or null means no "sortId" is sent.
     */
    private String selClassifyId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.filter_layout, container, false);
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext=getActivity();
        Bundle bundle=getArguments();
        // Bundle.getInt returns 0 for a missing key, so a missing argument falls through to the
        // default layout.
        mActivityType=bundle.getInt("activityType");
        iType = bundle.getInt("iType");
        // City data must be loaded before initUI, because initLocation builds both adapters from
        // this list.
        cityDataList=getCityData(mContext);

        initUI();

        initListener();
    }

    private void initUI(){
        // Type 3 hides both the activity and the price sections, so no activity adapter is created
        // and filterActivityAdapter stays null; later code checks it for null.
        if(mActivityType==3){
            rvActivity.setVisibility(View.GONE);
            tvActivity.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
        }else{
            initActivity();
        }

        if(mActivityType==1){
            tvCoinType.setText("积分价格区间");
        }else if (mActivityType==3){

        }else if (mActivityType==4){
            if (iType !=1){
                llSelClassify.setVisibility(View.GONE);
            }
        }
        initLocation();
        setRequestPermission();
        initClassify();
    }

    private void initActivity(){
        rvActivity.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvActivity.setHasFixedSize(true);
        filterActivityAdapter = new FilterActivityAdapter(null);
        rvActivity.setAdapter(filterActivityAdapter);
    }

    /**
     * Locking the drawer closed stops the user from swiping it open, so it opens only from code;
     * this drawer is also what onKeyDown and confirmData close.
     */
    public void setOnFilterResultListener(DrawerLayout drawerLayout, FilterResultListener filterResultListener){
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);   //禁止拖拽出来
        this.drawerLayout=drawerLayout;
        this.filterResultListener=filterResultListener;
    }

    private void initClassify(){
        classifyBeanList=new ArrayList<>();
        // The adapter holds this same list instance, so loadData refills the list in place and
        // then notifies the adapter instead of creating a new one.
        filterClassifyAdapter=new FilterClassifyAdapter(mContext, classifyBeanList);
        expandListView.setAdapter(filterClassifyAdapter);
    }

    private void setRequestPermission() {
        // If permission is granted a location fix starts; if it is denied a dialog is shown, and
        // the intent it produces is launched with request code 123.
        XPermissionUtils.requestFPermissions(this,1, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                dLocation();
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(mContext, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent,123);
                    }
                });
            }
        });

    }

    private void dLocation() {
        // Any earlier client is destroyed before a new one is made, so a repeated relocate request
        // leaves only one client active.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(aMapLocationListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    private void initLocation(){
        rvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        rvProvince.setHasFixedSize(true);
        provinceAdapter = new FilterLocationProvinceAdapter(cityDataList);
        rvProvince.setAdapter(provinceAdapter);

        rvCity.setLayoutManager(new LinearLayoutManager(mContext));
        rvCity.setHasFixedSize(true);

        // Before any province is tapped, the city list shows the first province's cities, so the
        // asset must yield at least one province.
        cityAdapter = new FilterLocationCityAdapter(cityDataList.get(0).getSub());
        rvCity.setAdapter(cityAdapter);
    }

    private void initListener(){
        // Tapping a province swaps the city list to that province's cities and sets
        // isFirstSelAddress, so the next city callback only updates the label and keeps the panel
        // open.
        provinceAdapter.setSelLocationListener(new onSelLocationListener() {
            @Override
            public void onSelLocation(View view, int position, String cityStr) {
                isFirstSelAddress=true;
                SelCityBean selCityBean=cityDataList.get(position);
                cityAdapter.setNewData(selCityBean.getSub());
            }
        });
        cityAdapter.setSelLocationListener(new onSelLocationListener() {
            @Override
            public void onSelLocation(View view, int position, String cityStr) {
                rbSelLocation.setText(cityStr);
                selLocation=cityStr;
                if(!isFirstSelAddress){
                    showAnimOut(llCity);
                }
                isFirstSelAddress=false;

            }
        });

        // Switching radio buttons copies that button's text into selLocation and swaps the icon on
        // the device-location button between inactive and active.
        rgLocation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId==R.id.rb_sel_location){
                    selLocation = rbSelLocation.getText().toString();
                    setDrawableLeft(rbLocationAddress, R.mipmap.weizhi_icon);
                }else if(checkedId==R.id.rb_LocationAddress){
                    selLocation = rbLocationAddress.getText().toString();
                    setDrawableLeft(rbLocationAddress, R.mipmap.location_act_icon);
                }
            }
        });

        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The adapter marks the chosen child and the label reads "group-child". If an
                // index lookup throws, the panel still closes and the error is only logged.
                try {
                    filterClassifyAdapter.setLastGroupPosition(groupPosition,childPosition);
                    String selClassifyStr = classifyBeanList.get(groupPosition).getName()+"-"
                            +classifyBeanList.get(groupPosition).getChilds().get(childPosition).getName();
                    tvSelClassify.setText(selClassifyStr);
                    selClassifyId =  classifyBeanList.get(groupPosition).getChilds().get(childPosition).getId()+"";
                    showAnimOut(llClassify);
                }catch (Exception e){
                    showAnimOut(llClassify);
                    CommonUtil.showLog("e",e.toString());
                }
                return false;
            }
        });
    }

    /**
     * Handles one result for each location request: the client is stopped in both branches, so a
     * new fix needs another call to setRequestPermission.
     */
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                CommonUtil.showToast(mContext, "定位失败");
            } else {
                amapLocation.getProvince();
                String sLocCity =amapLocation.getCity();

                // An empty city name is replaced with the failure text, which confirmData then
                // skips as an address.
                if(TextUtils.isEmpty(sLocCity)){
                    sLocCity="定位失败";
                }
                rbLocationAddress.setText(sLocCity);
                // While isFirstLocation is true, only the button label changes. After the relocate
                // button clears it, a result also checks a radio button (the manual one on
                // failure, the device one on success) and stores the city in selLocation.
                if(!isFirstLocation){
                    if(sLocCity.equals("定位失败")){
                        rbSelLocation.setChecked(true);
                    }else{
                        rbLocationAddress.setChecked(true);
                    }
                    selLocation = sLocCity;
                    isFirstLocation=false;
                }

                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }
        }
    };

    /**
     * 设置左边 Drawable
     */
    private void setDrawableLeft(RadioButton rb, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(mContext,id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Not a Fragment callback; the host activity must forward its key events here. On a back press
     * it closes, in order, the city panel, the category panel and then the open drawer, returning
     * true when one of them was closed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(drawerLayout!=null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(llCity.getVisibility()==View.VISIBLE){
                showAnimOut(llCity);
                return true;
            }else if(llClassify.getVisibility()==View.VISIBLE){
                showAnimOut(llClassify);
                return true;
            }else if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
                drawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
        }
        return false;
    }

    /**
     * 加载筛选数据
     * @param filterBean
     */
    public void loadData(ProductFilterResultBean.ResultBean filterBean){
        // A missing or empty activity list hides the activity section; the view is not shown again
        // in this method when a later call brings data.
        if(filterBean.getActive()==null||filterBean.getActive().isEmpty()){
            rvActivity.setVisibility(View.GONE);
            tvActivity.setVisibility(View.GONE);
        }else{
            if(filterActivityAdapter!=null){
                filterActivityAdapter.setNewData(filterBean.getActive());
            }
        }

        // An empty or missing category list leaves the category data as it was.
        if(filterBean.getSortList()==null||filterBean.getSortList().isEmpty()){

        }else{
            // Refills the list the adapter already holds, then notifies it, so the adapter shows
            // the new groups without being replaced.
            if(classifyBeanList!=null){
                if(!classifyBeanList.isEmpty()){
                    classifyBeanList.clear();
                }
                classifyBeanList.addAll(filterBean.getSortList());
                filterClassifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_sel_city, R.id.tv_reLocation, R.id.ll_sel_classify, R.id.btn_reset, R.id.btn_confirm, R.id.iv_city_back, R.id.iv_classify_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sel_city:
                // Opening the city panel also selects the manual-location button, so selLocation
                // takes that button's current text.
                showAnimIn(llCity);
                rbSelLocation.setChecked(true);
                break;
            case R.id.tv_reLocation:
                // Clearing isFirstLocation makes the coming location result also select a radio
                // button and update selLocation.
                isFirstLocation=false;
                rbLocationAddress.setText("刷新位置中...");
                rbLocationAddress.setChecked(true);
                setRequestPermission();
                break;
            case R.id.ll_sel_classify:
                showAnimIn(llClassify);
                break;
            case R.id.btn_reset:
                CommonUtil.HideKeyboard(view);
                resetData();
                break;
            case R.id.btn_confirm:
                CommonUtil.HideKeyboard(view);
                confirmData();
                break;
            case R.id.iv_city_back:
                showAnimOut(llCity);
                break;
            case R.id.iv_classify_back:
                showAnimOut(llClassify);
                break;
        }
    }

    private void resetData(){
        if(filterActivityAdapter!=null){
            filterActivityAdapter.resetData();
        }
        etMoneyMin.setText("");
        etMoneyMax.setText("");
        etCurrencyMin.setText("");
        etCurrencyMax.setText("");

        // Resets location and category to the "all" state and clears the adapter's marked child
        // with (-1, -1); selLocation and selClassifyId are emptied, so confirmData adds neither
        // key.
        rgLocation.check(0);
        rbSelLocation.setText("全部");
        selLocation="";

        tvSelClassify.setText("全部");
        filterClassifyAdapter.setLastGroupPosition(-1,-1);
        selClassifyId="";
    }
    /**
     * Values are checked before anything is sent: with min "100" and max "50", formatData gives 50
     * < 100, a toast is shown and no result is sent. An empty max gives -1, which skips the check.
     */
    private void confirmData(){
        //金额区间
        long moneyMax = formatData(etMoneyMax.getText().toString());
        long moneyMin = formatData(etMoneyMin.getText().toString());
        if(moneyMax!=-1 && (moneyMax<moneyMin)){
            CommonUtil.showToast(mContext,"请输入有效价格区间");
            return;
        }
        //交易码区间
        long currencyMax = formatData(etCurrencyMax.getText().toString());
        long currencyMin = formatData(etCurrencyMin.getText().toString());
        if(currencyMax!=-1 && (currencyMax<currencyMin)){
            CommonUtil.showToast(mContext,"请输入有效价格区间");
            return;
        }

        //活动数据
        HashMap<String, String> params;
        if(filterActivityAdapter!=null){
            params=filterActivityAdapter.getLastSelActivity();
        }else{
            params=new HashMap<>();
        }
        if(moneyMin!=-1){
            params.put("minPrice",moneyMin+"");
        }
        if(moneyMax!=-1){
            params.put("maxPrice",moneyMax+"");
        }

        if(currencyMin!=-1){
            params.put("minCoin",currencyMin+"");
        }
        if(currencyMax!=-1){
            params.put("maxCoin",currencyMax+"");
        }

        //地址筛选
        if(!TextUtils.isEmpty(selLocation) && !selLocation.equals("定位失败") && !selLocation.equals("全部")){
            params.put("address",selLocation);
        }
        //分类筛选
        if(!TextUtils.isEmpty(selClassifyId)){
            params.put("sortId", selClassifyId);
        }

        if(filterResultListener!=null){
            // An empty map is sent as an empty string rather than "{}", so the receiver can tell
            // that no filter was chosen.
            filterResultListener.onFilterResult(params.isEmpty()?"":JSON.toJSONString(params));
        }
        if(drawerLayout!=null){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }

    }

    /**
     * Empty text maps to -1, the "no bound" marker tested in confirmData; other text is parsed as
     * a long, for example "250" gives 250.
     */
    private long formatData(String value){
        return Long.parseLong(TextUtils.isEmpty(value)?"-1":value);
    }
    /**
     * 得到城市数据
     */
    public static List<SelCityBean> getCityData(Context context){
        String data = CommonUtil
                .getFromAssets(context, "ttdCityLocation.txt");
        List<SelCityBean> list = (List<SelCityBean>) JsonUtils.jsonToArrayList(data, SelCityBean.class);
        return list;
    }
    //进入动画
    private void showAnimIn(View view){
        //设置动画
        Animation myAnimationAlpha = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_in);
        // The view is made visible right after the slide-in animation starts, so it appears at
        // once and animates into place.
        view.startAnimation(myAnimationAlpha);
        view.setVisibility(View.VISIBLE);
    }

    //退出动画
    private void showAnimOut(final View view){
        // The view stays visible while the slide-out plays and is set to GONE only in
        // onAnimationEnd, so visibility checks in onKeyDown still see VISIBLE during the
        // animation.
        Animation myAnimationAlpha = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
        view.startAnimation(myAnimationAlpha);
        myAnimationAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is destroyed and nulled before the views are unbound, so a client
        // made by dLocation does not outlive the view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        unbinder.unbind();
    }


    /**
     * Receives either an empty string or a JSON object of string values, with keys such as
     * minPrice, maxPrice, minCoin, maxCoin, address and sortId, plus whatever the activity adapter
     * adds.
     */
    public interface FilterResultListener{

        /**
         * 筛选结果
         * @param selData
         */
        void onFilterResult(String selData);
    }
}
