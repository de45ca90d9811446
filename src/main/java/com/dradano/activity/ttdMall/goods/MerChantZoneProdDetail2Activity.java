/*
 * Shows a merchant-zone product in three swipeable tabs, each a fragment given the same product id
 * and optional type suffix, and sends toolbar and bottom-bar actions through a login check. When
 * the user is not logged in, each action starts LoginRegActivity with its own request code, and
 * onActivityResult replays that action on RESULT_OK, reading product data back from the first-tab
 * fragment. Cart and buy actions hand off to that fragment's spec and ID-card methods. The
 * overflow popup offers sharing through a Tencent SDK listener, a store-location dialog that can
 * request a location fix and open a map, and a certification tip. The location client is held in a
 * field so it can be released when replaced and in onDestroy.
 */
package com.dradano.activity.ttdMall.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareDialog;
import com.dradano.activity.ttdMall.ShopCarActivity;
import com.dradano.activity.ttdMall.TTdMallBaseActivity;
import com.dradano.activity.ttdMall.goods.fragment.CommentFragment;
import com.dradano.activity.ttdMall.goods.fragment.ContentDetailFragment;
import com.dradano.activity.ttdMall.goods.fragment.MerChantZoneProdDetailFragment;
import com.dradano.activity.ttdPay.ShowShopMapActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.model.ShopGoodsInfoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class MerChantZoneProdDetail2Activity extends TTdMallBaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.lL_MerChantProd)
    public LinearLayout llMerChantProd;
    @BindView(R.id.btn_MC_JoinCar)
    public Button btnMcJoinCar;
    @BindView(R.id.btn_MC_NowBuy)
    public Button btnMcNowBuy;
    @BindView(R.id.lL_Bottom)
    public LinearLayout llBottom;
    @BindView(R.id.v_line)
    public View vLine;
    @BindView(R.id.lL_Failure)
    public LinearLayout llFailure;
    @BindView(R.id.lL_Kefu)
    public LinearLayout llKeFu;

    /**
     * Source of login state, read afresh by every click handler; onActivityResult rebuilds it
     * after a successful login result.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Page order is fixed: index 0 is the product fragment, 1 the content detail, 2 the comments.
     * The adapter's titles array uses the same positions, so both must keep the same length and
     * order.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Null until the share row is tapped; onActivityResult passes it to
     * Tencent.onActivityResultData for request codes not handled here.
     */
    public IUiListener iuiListener;
    /**
     * The first-tab fragment, kept so click handlers and login results can read product info and
     * the spec list from it and ask it to show the spec panel.
     */
    public MerChantZoneProdDetailFragment merChantZoneProdDetailFragment;
    public AMapLocationClient mLocationClient;

    /**
     * Null unless the launching intent carried an "sTypeKey" extra, in which case it is the fixed
     * "?type=0". Only the key's presence counts, not its value. It is passed as-is, possibly null,
     * to all three fragments.
     */
    public String sTypeKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_info);
        setNavTitle("");

        llMerChantProd.setVisibility(View.VISIBLE);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        Bundle bundle = getIntent().getExtras();
        // Java assertions run only when enabled; otherwise a launch without extras fails at the
        // next line with a NullPointerException.
        assert bundle != null;

        // A missing ProductId gives an empty string, which is still handed to every fragment.
        String sProductID = bundle.getString("ProductId", "");

        if(bundle.containsKey("sTypeKey")){
            sTypeKey = "?type=0";
        }

        // Each of the three fragments gets its own Bundle holding the same two keys, sProductID
        // and sTypeKey, so they all load the same product.
        merChantZoneProdDetailFragment = MerChantZoneProdDetailFragment.newInstance();

        Bundle mBundle = new Bundle();
        mBundle.putString("sProductID", sProductID);
        mBundle.putString("sTypeKey", sTypeKey);
        merChantZoneProdDetailFragment.setArguments(mBundle);
        fragmentList.add(merChantZoneProdDetailFragment);

        ContentDetailFragment contentDetailFragment = ContentDetailFragment.newInstance();
        Bundle mBundle2 = new Bundle();
        mBundle2.putString("sProductID", sProductID);
        mBundle2.putString("sTypeKey", sTypeKey);
        contentDetailFragment.setArguments(mBundle2);

        fragmentList.add(contentDetailFragment);

        CommentFragment commentFragment = CommentFragment.newInstance();

        Bundle mBundle3 = new Bundle();
        mBundle3.putString("sProductID", sProductID);
        mBundle3.putString("sTypeKey", sTypeKey);
        commentFragment.setArguments(mBundle3);
        fragmentList.add(commentFragment);

        // Runs before an adapter is attached; once the adapter below is set, the pager shows page
        // 0, the product tab.
        setClickCurrentItem(0);

        // With three pages, a limit of 3 keeps every page within range of the current one, so all
        // three fragments stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MinePagerAdapter(getSupportFragmentManager()));
        // Tab labels come from MinePagerAdapter.getPageTitle, so the tabs follow fragmentList
        // order.
        tabLayout.setupWithViewPager(mViewPager);

        // The three bottom views share this activity's onClick, which dispatches by view id.
        llKeFu.setOnClickListener(this);
        btnMcJoinCar.setOnClickListener(this);
        btnMcNowBuy.setOnClickListener(this);
    }

    /**
     * 设置跳转位置
     */
    public void setClickCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    /**
     * Serves fragments straight from fragmentList. getCount follows the list size, while titles is
     * a fixed array of three, so a fourth fragment would make getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    public class MinePagerAdapter extends FragmentPagerAdapter {

        public String[] titles = new String[]{"商品", "详情", "评价"};

        private MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * 显示失效页面
     */
    public void failurePage() {
        // Swaps the pager area for the failure layout: llFailure becomes visible, and the pager,
        // the divider and the bottom cart/buy bar are removed from layout with GONE.
        llFailure.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Login state is read once per click. The request codes below (169 support, 166 add to
        // cart, 167 buy now) are matched in onActivityResult to resume the same action after
        // login.
        boolean bLoadData = userLoginInfoCACHE.getIsLogin();

        switch (v.getId()) {
            case R.id.lL_Kefu:

                if (bLoadData) {
                    ShopGoodsInfoModel shopGoodsInfoModel = merChantZoneProdDetailFragment.getShopGoodsInfo();
                    // Third-party type 0 opens the in-app seller chat; any other value goes
                    // through setRequestPermission from the class hierarchy.
                    if(shopGoodsInfoModel.getiThirdType() == 0){
                        CommonUtil.doImContactSeller(mContext);
                    }else {
                        setRequestPermission();
                    }
                } else {
                    readyGoForResult(LoginRegActivity.class, 169);
                }
                break;

            case R.id.btn_MC_JoinCar:

                if (bLoadData) {
                    // With no specs loaded yet the tap does nothing. When the list has entries,
                    // showSpec uses mode 2 for the cart and mode 1 for direct purchase.
                    if (merChantZoneProdDetailFragment.specsBeanList != null && merChantZoneProdDetailFragment.specsBeanList.size() > 0) {
                        merChantZoneProdDetailFragment.showSpec(2);
                    }
                } else {
                    readyGoForResult(LoginRegActivity.class, 166);
                }
                break;

            case R.id.btn_MC_NowBuy:

                if (bLoadData) {
                    if (merChantZoneProdDetailFragment.specsBeanList != null && merChantZoneProdDetailFragment.specsBeanList.size() > 0) {
                        ShopGoodsInfoModel shopGoodsInfoModel = merChantZoneProdDetailFragment.getShopGoodsInfo();
                        // Products flagged isImport == 1 go to the fragment's ID-card list check
                        // first instead of straight to the spec panel.
                        if(shopGoodsInfoModel.getIsImport() == 1) {
                            merChantZoneProdDetailFragment.isIdCardList();
                        }else {
                            merChantZoneProdDetailFragment.showSpec(1);
                        }
                    }
                } else {
                    readyGoForResult(LoginRegActivity.class, 167);
                }
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_popu, menu);
        // Adds the cart and "more" items from menu_popu to the toolbar.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same login gate as onClick, with request codes 177 for the cart and 188 for the more
        // popup.
        boolean bLoadData = userLoginInfoCACHE.getIsLogin();

        switch (item.getItemId()) {
            case R.id.shopCar:
                if (bLoadData) {
                    BaseUtil.readyGo(mContext, ShopCarActivity.class);
                } else {
                    readyGoForResult(LoginRegActivity.class, 177);
                }

                break;
            case R.id.more:
                if (bLoadData) {
                    ShopGoodsInfoModel shopGoodsInfoModel = merChantZoneProdDetailFragment.getShopGoodsInfo();
                    // The product's certification flag decides whether the popup shows its
                    // certification row.
                    morePopupWindow(shopGoodsInfoModel.getiCertification());
                } else {
                    readyGoForResult(LoginRegActivity.class, 188);
                }
                break;
        }

        // Returns the superclass result even for the two items handled here.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK drops the pending action. Such results are not forwarded
        // to Tencent either.
        if (resultCode == Activity.RESULT_OK) {

            // Rebuilt so the cache reflects the login that just finished.
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

            // Read once before branching; the 177 branch and the Tencent fallback do not use it.
            ShopGoodsInfoModel shopGoodsInfoModel = merChantZoneProdDetailFragment.getShopGoodsInfo();

            if (requestCode == 177) {
                BaseUtil.readyGo(mContext, ShopCarActivity.class);
            } else if (requestCode == 188) {
                morePopupWindow(shopGoodsInfoModel.getiCertification());
            } else if (requestCode == 166) {
                // After login for "join cart", mode 2 opens once the spec list is present, as on
                // the click path.
                if (merChantZoneProdDetailFragment.specsBeanList != null && merChantZoneProdDetailFragment.specsBeanList.size() > 0) {
                    merChantZoneProdDetailFragment.showSpec(2);
                }
            } else if (requestCode == 167) {
                // After login for "buy now", the same spec-list and import checks as on the click
                // path apply.
                if (merChantZoneProdDetailFragment.specsBeanList != null && merChantZoneProdDetailFragment.specsBeanList.size() > 0) {
                    if (shopGoodsInfoModel.getIsImport() == 1) {
                        merChantZoneProdDetailFragment.isIdCardList();
                    } else {
                        merChantZoneProdDetailFragment.showSpec(1);
                    }
                }
            } else if (requestCode == 169) {
                if(shopGoodsInfoModel.getiThirdType() == 0){
                    CommonUtil.doImContactSeller(mContext);
                }else {
                    setRequestPermission();
                }
            } else {
                // Any other request code is forwarded to the Tencent SDK with the current
                // iuiListener, and only when result data is present.
                if (data != null) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
                }
            }
        }
    }


    /**
     * 更多
     */
    private void morePopupWindow(int isCertification) {
        View view = getLayoutInflater().inflate(R.layout.popu_item, null);
        // The last argument makes the popup focusable from creation; setFocusable is applied again
        // below.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The product model is captured when the popup is built, so share and location act on the
        // data present at that moment.
        final ShopGoodsInfoModel shopGoodsInfoModel = merChantZoneProdDetailFragment.getShopGoodsInfo();

        view.findViewById(R.id.lL_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // Sharing needs a product picture; with a null model or an empty picture URL, the
                // tap only closes the popup.
                if (shopGoodsInfoModel != null && !TextUtils.isEmpty(shopGoodsInfoModel.getsProductPic())) {
                    // A new listener is created for each share and stored in the field, so a later
                    // onActivityResult forward reports to it.
                    iuiListener = new MyIuiListener();
                    doShare(shopGoodsInfoModel);
                }
            }
        });

        view.findViewById(R.id.lL_Location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                if (shopGoodsInfoModel != null) {
                    showStoreLoc(shopGoodsInfoModel);
                }


            }
        });

        View vCertification = view.findViewById(R.id.v_Certification);
        LinearLayout llCertification = (LinearLayout) view.findViewById(R.id.lL_Certification);
        // Only a flag of exactly 1 shows the certification row and its divider; 0 or any other
        // value hides both.
        if (isCertification == 1) {
            vCertification.setVisibility(View.VISIBLE);
            llCertification.setVisibility(View.VISIBLE);
        } else {
            vCertification.setVisibility(View.GONE);
            llCertification.setVisibility(View.GONE);
        }

        llCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                showCertificationTip();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A release anywhere on the popup's own content closes it, and returning true consumes
        // every touch event that reaches this root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    popupWindow.dismiss();
                }
                return true;
            }
        });
        // Gives the popup a background drawable with no colour, so no frame is drawn around the
        // inflated layout.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Anchored below the toolbar, at the full width set in the constructor.
        popupWindow.showAsDropDown(toolbar);
    }


    /**
     * 分享产品
     */
    private void doShare(ShopGoodsInfoModel shopGoodsInfoModel) {
        // The link carries three query values, taken from the login cache and the product's mark
        // id; they are concatenated without URL encoding.
        String titleUrl = "http://share.example:8080/appbs/share/share.html?" +
                "lrefereeId=" + userLoginInfoCACHE.getPTH() +
                "&refuserid=" + userLoginInfoCACHE.getUserId() +
                "&product_mark_id=" + shopGoodsInfoModel.getsProductMarkId();

        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        // Share type 1 and product type 2 are fixed values passed to the share dialog through the
        // bean.
        toShareInfosBean.setsType(1);
        toShareInfosBean.setsIdentify(shopGoodsInfoModel.getsProductMarkId());
        toShareInfosBean.setsTitle(shopGoodsInfoModel.getsProductName());
        toShareInfosBean.setsImage(shopGoodsInfoModel.getsProductPic());

        // Each amount is formatted with sPriceOrCoin(2, ...). The formatted price and coin strings
        // fill both their own fields and the remark below.
        String sPrice = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdPrice());
        String sCoin = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdCoin());

        toShareInfosBean.setProductMoney(sPrice);
        toShareInfosBean.setProductCoins(sCoin);
        toShareInfosBean.setProductWalfe(CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdWelfare()));

        // The remark reads 售价¥<price>+积分<coin>+贡献值<welfare>. The welfare amount is formatted a
        // second time here rather than reused from the field above.
        toShareInfosBean.setsRemark("售价¥" + sPrice + "+积分" + sCoin + "+贡献值" + CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdWelfare()));

        toShareInfosBean.setiProductType(2);

        // The dialog is constructed with the listener, link and bean; no reference to it is kept
        // here.
        new ShareDialog(mContext, iuiListener, titleUrl, toShareInfosBean);
    }

    /**
     * Reports the outcome of a Tencent share as a toast, with a different message for success,
     * failure and cancel. Instances are created only by the share row of the more popup.
     */
    public class MyIuiListener implements IUiListener {

        private MyIuiListener() {
        }

        @Override
        public void onComplete(Object arg0) {

            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {

            CommonUtil.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {

            CommonUtil.showToast(mContext, "分享取消");
        }
    }


    /**
     * 显示位置信息
     */
    private void showStoreLoc(final ShopGoodsInfoModel shopGoodsInfoModel) {

        // An empty or null address stops here with a toast. A location fix is requested only from
        // the dialog's map button.
        if (TextUtils.isEmpty(shopGoodsInfoModel.getShopAddress())) {

            CommonUtil.showToast(mContext, "商家没有提供地址");
        } else {

            final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            View dialogUI = getLayoutInflater().inflate(R.layout.show_store_location_dialog_layout, null);

            TextView mTvShowLocation = (TextView) dialogUI.findViewById(R.id.mTvShowLocation);
            mTvShowLocation.setText(shopGoodsInfoModel.getShopAddress());

            dialogUI.findViewById(R.id.mBtnMap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                    dLocation(shopGoodsInfoModel);
                }
            });
            dialogUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Zero spacing lets the custom layout fill the dialog.
            mDialog.setView(dialogUI, 0, 0, 0, 0);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // The window is sized after show(). For a 1080-pixel-wide display, params.width
            // becomes 1080 - 180 = 900, while setLayout is called with 1080 - 360 = 720, and
            // setAttributes(params) runs last. Integer division truncates: a width of 1000 gives
            // 1000 - 166 = 834 and 1000 - 333 = 667.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            assert mDialog.getWindow() != null;
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);
        }
    }


    private void dLocation(final ShopGoodsInfoModel shopGoodsInfoModel) {

        // A new client is made on each request and replaces the field; the previous one is
        // released first.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The listener is registered on the new client before the client is handed to
        // TTDCommonUtil.setlocation.
        mLocationClient = new AMapLocationClient(mContext);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A latitude of exactly 0 is treated as no fix, the same as a null location.
                if (aMapLocation != null && aMapLocation.getLatitude() != 0) {

                    /**
                     *  @getLatitude           我的当前位置维度
                     *  @getLongitude          我的当前位置经度
                     *  @latitude              目的地维度
                     *  @longitude             目的地经度
                     */
                    Bundle bundle = new Bundle();
                    // Pairs the user's current position (getLatitude, getLongitude) with the
                    // shop's destination coordinates and shop name, for ShowShopMapActivity.
                    bundle.putDouble("getLatitude", aMapLocation.getLatitude());
                    bundle.putDouble("getLongitude", aMapLocation.getLongitude());
                    bundle.putDouble("longitude", shopGoodsInfoModel.getdLongitude());
                    bundle.putDouble("latitude", shopGoodsInfoModel.getdLatitude());
                    bundle.putString("ShopName", shopGoodsInfoModel.getsShopName());

                    // Location is stopped after the map screen is opened; the failure branch stops
                    // it too, after its toast.
                    readyGo(ShowShopMapActivity.class, bundle);

                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                } else {

                    CommonUtil.showToast(mContext, "定位失败");
                    mLocationClient.stopLocation();
                }

            }
        });

        // The client, with its listener already attached, is passed to TTDCommonUtil.setlocation.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * 显示认证说明
     */
    private void showCertificationTip() {

        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.certification_dialog_layout, null);
        view.findViewById(R.id.btn_Know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        // Touching outside does not close this tip; the btn_Know button dismisses it. The window
        // uses the same 5/6 and 2/3 width steps as the store-location dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onDestroy() {
        // The client from the latest dLocation call is stopped and destroyed before the activity
        // is torn down. It stays null if no location was ever requested.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
