/*
 * Shows one shop product across three swipeable tabs (goods, detail, comments) and drives its
 * bottom action bar, toolbar menu and a "more" popup. onCreate reads the product id and an
 * optional type flag from the launching intent, hands them to three fragments, and binds a pager
 * adapter to the tab strip. Each bottom button and menu item first checks the cached login;
 * without it the user goes to the login screen with a per-action request code, and
 * onActivityResult replays that action after a successful login. The product fragment is the
 * shared source of goods data and the spec list for buttons, popup, sharing and the map. A
 * location client, made per map request, is stopped and freed when the activity is destroyed.
 */
package com.dradano.activity.ttdMall.goods;

import android.annotation.SuppressLint;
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
import com.dradano.activity.ttdMall.goods.fragment.ProductDetailFragment;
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
public class ProductDetailInfo2Activity extends TTdMallBaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_JoinCar)
    public Button btnJoinCar;
    @BindView(R.id.btn_NowBuy)
    public Button btnNowBuy;
    @BindView(R.id.lL_Kefu)
    public LinearLayout llKeFu;
    @BindView(R.id.lL_Bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.btn_HelpBargain)
    public Button btnHelpBargain;
    @BindView(R.id.lL_OrdinaryProd)
    public LinearLayout llOrdinaryProd;
    @BindView(R.id.lL_Failure)
    public LinearLayout llFailure;
    @BindView(R.id.v_line)
    public View vLine;
    /**
     * Order of insertion fixes the tab order (goods, detail, comments) and must stay aligned with
     * the adapter's title array.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept apart from the list because clicks, the popup and login replays query it for the goods
     * model, the spec list and the user id.
     */
    public ProductDetailFragment productDetailFragment;
    /**
     * Replaced with a fresh instance after a successful login so later checks see the new session.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Stays null unless the launching intent carries the flag; fragments then receive null for
     * this key.
     */
    public String sTypeKey;
    /**
     * Holds only the latest client from a map request so it can be stopped and freed on the next
     * request or on destroy.
     */
    public AMapLocationClient mLocationClient;
    /**
     * Created anew on each share and passed both to the share dialog and to the Tencent SDK result
     * routing in onActivityResult.
     */
    public IUiListener iuiListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_info);
        setNavTitle("");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        /*获取传递的商品ID*/
        Bundle bundle = getIntent().getExtras();
        // Precondition: the activity must be started with extras, since the next line reads from
        // this bundle.
        assert bundle != null;
        // A missing product id becomes an empty string rather than null, and that value reaches
        // all three fragments.
        String sProductID = bundle.getString("ProductId", "");
        // Only the presence of the extra matters; its value is never read and the key always
        // becomes the same query suffix.
        if (bundle.containsKey("sTypeKey")) {
            sTypeKey = "?type=0";
        }
        // Each fragment gets its own argument Bundle carrying the same two keys, so they all load
        // the same product.
        productDetailFragment = ProductDetailFragment.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("sProductID", sProductID);
        bundle1.putString("sTypeKey", sTypeKey);
        productDetailFragment.setArguments(bundle1);
        fragmentList.add(productDetailFragment);
        ContentDetailFragment contentDetailFragment = ContentDetailFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putString("sProductID", sProductID);
        bundle2.putString("sTypeKey", sTypeKey);
        contentDetailFragment.setArguments(bundle2);
        fragmentList.add(contentDetailFragment);
        CommentFragment commentFragment = CommentFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putString("sProductID", sProductID);
        bundle3.putString("sTypeKey", sTypeKey);
        commentFragment.setArguments(bundle3);
        fragmentList.add(commentFragment);
        setClickCurrentItem(0);
        // With three pages, a limit of 3 keeps every fragment alive while swiping, so none reloads
        // its data.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MinePagerAdapter(getSupportFragmentManager()));
        // Tab labels come from the adapter's getPageTitle, so this must run after the adapter is
        // set.
        tabLayout.setupWithViewPager(mViewPager);
        llKeFu.setOnClickListener(this);
        btnJoinCar.setOnClickListener(this);
        btnNowBuy.setOnClickListener(this);
        btnHelpBargain.setOnClickListener(this);
    }

    /**
     * Always reveals the ordinary bottom bar; false drops the bargain button and leaves join-car
     * and buy-now, true drops join-car and restyles buy-now. Nothing here re-shows a hidden
     * button, so the result of a call sticks.
     */
    public void setBarVisible(boolean b) {
        llOrdinaryProd.setVisibility(View.VISIBLE);
        if (!b) {
            btnHelpBargain.setVisibility(View.GONE);
        } else {
            btnJoinCar.setVisibility(View.GONE);
            btnNowBuy.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            btnNowBuy.setTextColor(Color.parseColor("#180202"));
        }
    }

    /**
     * Swaps the pager, divider and bottom bar for the failure layout; nothing in this class
     * reverses it.
     */
    public void failurePage() {
        llFailure.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    public void setClickCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    @Override
    public void onClick(View v) {
        // Login state and goods model are read on every click, before the switch, so each case
        // sees current values.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        ShopGoodsInfoModel shopGoodsInfoModel = productDetailFragment.getShopGoodsInfo();
        switch (v.getId()) {
            case R.id.lL_Kefu:
                if (isLogin) {
                    // A third-type of 0 contacts the seller through in-app chat; any other value
                    // goes through setRequestPermission instead.
                    if (shopGoodsInfoModel.getiThirdType() == 0)
                        CommonUtil.doImContactSeller(mContext);
                    else {
                        setRequestPermission();
                    }
                } else
                    readyGoForResult(LoginRegActivity.class, 169);
                break;
            case R.id.btn_JoinCar:
                if (isLogin) {
                    // Until the fragment has a non-empty spec list the button does nothing; mode 2
                    // is the join-car spec picker.
                    if (productDetailFragment.specsBeanList != null && productDetailFragment.specsBeanList.size() > 0) {
                        productDetailFragment.showSpec(2);
                    }
                } else
                    readyGoForResult(LoginRegActivity.class, 166);
                break;
            case R.id.btn_NowBuy:
                if (isLogin) {
                    if (productDetailFragment.specsBeanList != null && productDetailFragment.specsBeanList.size() > 0) {
                        // Import goods (flag 1) go through the fragment's ID-card check instead of
                        // opening the buy-now spec picker (mode 1).
                        if (shopGoodsInfoModel.getIsImport() == 1) {
                            productDetailFragment.isIdCardList();
                        } else {
                            productDetailFragment.showSpec(1);
                        }
                    }
                } else
                    readyGoForResult(LoginRegActivity.class, 167);
                break;
            case R.id.btn_HelpBargain:
                if (isLogin) {
                    if (productDetailFragment.specsBeanList != null && productDetailFragment.specsBeanList.size() > 0) {
                        // Mode 4 is the spec picker used by the help-bargain path.
                        productDetailFragment.showSpec(4);
                    }
                } else
                    readyGoForResult(LoginRegActivity.class, 168);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_popu, menu);
        // Inflates the shop-car and "more" items into the toolbar.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.shopCar:
                if (userLoginInfoCACHE.getIsLogin())
                    BaseUtil.readyGo(mContext, ShopCarActivity.class);
                else
                    readyGoForResult(LoginRegActivity.class, 177);
                break;
            case R.id.more:
                if (userLoginInfoCACHE.getIsLogin()) {
                    ShopGoodsInfoModel shopGoodsInfoModel = productDetailFragment.getShopGoodsInfo();
                    // The certification flag from the goods model decides whether the popup shows
                    // its certificate row.
                    morePopupWindow(shopGoodsInfoModel.getiCertification());
                } else
                    readyGoForResult(LoginRegActivity.class, 188);
                break;
        }
        // After handling, the item is still passed to the base class and its result returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as backing out of login, leaves every pending action undone.
        if (resultCode == RESULT_OK) {
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // Pushes the newly logged-in user id into the product fragment before any replayed
            // action uses it.
            productDetailFragment.sUserId = userLoginInfoCACHE.getUserId();
            ShopGoodsInfoModel shopGoodsInfoModel = productDetailFragment.getShopGoodsInfo();
            // Each request code resumes the action that sent the user to log in: 177 shop car, 188
            // more menu, 166 join car, 167 buy now, 169 customer service, 168 help bargain, 133
            // the fragment's collection.
            if (requestCode == 177)
                BaseUtil.readyGo(mContext, ShopCarActivity.class);
            else if (requestCode == 188) {
                morePopupWindow(shopGoodsInfoModel.getiCertification());
            } else if (requestCode == 166) {
                // After login from join car, the join-car mode (2) opens once the spec list is
                // present, as on the click path.
                if (productDetailFragment.specsBeanList != null && productDetailFragment.specsBeanList.size() > 0) {
                    productDetailFragment.showSpec(2);
                }
            } else if (requestCode == 167) {
                if (productDetailFragment.specsBeanList != null && productDetailFragment.specsBeanList.size() > 0) {
                    if (shopGoodsInfoModel.getIsImport() == 1)
                        productDetailFragment.isIdCardList();
                    else
                        productDetailFragment.showSpec(1);
                }
            } else if (requestCode == 169) {
                if (shopGoodsInfoModel.getiThirdType() == 0)
                    CommonUtil.doImContactSeller(mContext);
                else
                    setRequestPermission();
            } else if (requestCode == 168) {
                // Unlike the click path, no spec-list check comes before this call.
                productDetailFragment.showSpec(4);
            } else if (requestCode == 133) {
                // Forwards this request code to the product fragment, which doesn't otherwise
                // receive the result routed through this method.
                productDetailFragment.onActivityResult(requestCode, resultCode, data);
            } else if (null != data) {
                // Codes matched by no branch above are given to the Tencent SDK, which reports
                // share outcomes to the stored listener.
                Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
            }
        }
    }

    /**
     * Builds a full-width, wrap-height focusable popup with share, store-location and, if
     * certified, certificate rows, then drops it below the toolbar.
     */
    private void morePopupWindow(int isCertification) {
        View view = getLayoutInflater().inflate(R.layout.popu_item, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Captured once when the popup opens; the row handlers act on this snapshot.
        final ShopGoodsInfoModel shopGoodsInfoModel = productDetailFragment.getShopGoodsInfo();
        view.findViewById(R.id.lL_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Sharing needs a goods model with a product picture; otherwise the tap only
                // closes the popup.
                if (shopGoodsInfoModel == null || TextUtils.isEmpty(shopGoodsInfoModel.getsProductPic()))
                    return;
                // A fresh listener is stored before sharing so Tencent callbacks routed in
                // onActivityResult reach it.
                iuiListener = new MyIuiListener();
                doShare(shopGoodsInfoModel);
            }
        });
        view.findViewById(R.id.lL_Location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (shopGoodsInfoModel != null)
                    showStoreLoc(shopGoodsInfoModel);
            }
        });
        final View vCertification = view.findViewById(R.id.v_Certification);
        final LinearLayout llCertification = (LinearLayout) view.findViewById(R.id.lL_Certification);
        // Only a flag of exactly 1 shows the certificate divider and row; any other value hides
        // both.
        if (isCertification == 1) {
            vCertification.setVisibility(View.VISIBLE);
            llCertification.setVisibility(View.VISIBLE);
        } else {
            vCertification.setVisibility(View.GONE);
            llCertification.setVisibility(View.GONE);
        }
        llCertification.setOnClickListener(new View.OnClickListener() {
            /*召唤证书*/
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showCertificationTip();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Lifting a finger anywhere on the popup's root closes it; returning true consumes every
        // touch event on the root itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        // Gives the popup a background that draws nothing visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAsDropDown(toolbar);
    }

    /**
     * Builds the share link with the user's referee value, user id and the product mark id as
     * query parameters, then fills the share bean from the goods model.
     */
    private void doShare(ShopGoodsInfoModel shopGoodsInfoModel) {
        String url = "http://register.shop.example:8080/appbs/share/share.html?lrefereeId=" + userLoginInfoCACHE.getPTH() + "&refuserid=" + userLoginInfoCACHE.getUserId() + "&product_mark_id=" + shopGoodsInfoModel.getsProductMarkId();
        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(1);
        toShareInfosBean.setsIdentify(shopGoodsInfoModel.getsProductMarkId());
        toShareInfosBean.setsTitle(shopGoodsInfoModel.getsProductName());
        toShareInfosBean.setsImage(shopGoodsInfoModel.getsProductPic());
        // Price and coin both go through the same formatter with argument 2, and those strings
        // fill both the money fields and the remark.
        String sPrice = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdPrice());
        String sCoin = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdCoin());
        toShareInfosBean.setProductMoney(sPrice);
        toShareInfosBean.setProductCoins(sCoin);
        toShareInfosBean.setProductWalfe("");
        toShareInfosBean.setsRemark("售价¥" + sPrice + "+积分" + sCoin);
        toShareInfosBean.setiProductType(0);
        // The dialog is not kept in a field, so everything it does must start from its
        // constructor.
        new ShareDialog(mContext, iuiListener, url, toShareInfosBean);
    }

    /*显示Dialog*/
    private void showStoreLoc(final ShopGoodsInfoModel shopGoodsInfoModel) {
        // An empty shop address shows a toast and opens no dialog, so the map step is never
        // reached.
        if (TextUtils.isEmpty(shopGoodsInfoModel.getShopAddress())) {
            CommonUtil.showToast(mContext, "商家没有提供地址");
            return;
        }
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        /*获取自定义View*/
        View dialogUI = getLayoutInflater().inflate(R.layout.show_store_location_dialog_layout, null);
        TextView mTvShowLocation = (TextView) dialogUI.findViewById(R.id.mTvShowLocation);
        mTvShowLocation.setText(shopGoodsInfoModel.getShopAddress());
        dialogUI.findViewById(R.id.mBtnMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Location lookup starts only after the user confirms the map button.
                dLocation(shopGoodsInfoModel);
            }
        });
        dialogUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Zero spacing lets the custom layout fill the dialog window.
        mDialog.setView(dialogUI, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Window sizing runs after show(); for a 1080-pixel-wide screen, mWidth/6 is 180, so
        // params.width is 900.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // With the same 1080-pixel screen, mWidth/3 is 360, giving a layout width of 720.
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /*定位获取当前经纬度*/
    private void dLocation(final ShopGoodsInfoModel shopGoodsInfoModel) {
        // Each tap on the map button frees the previous client and makes a new one; onDestroy
        // stops and frees the one held last.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A latitude of exactly 0 counts as a failed fix, just like a null result.
                if (aMapLocation != null && aMapLocation.getLatitude() != 0) {
                    Bundle bundle = new Bundle();
                    // Passes both the device position and the shop position, plus the shop name,
                    // to the map screen.
                    bundle.putDouble("getLatitude", aMapLocation.getLatitude());
                    bundle.putDouble("getLongitude", aMapLocation.getLongitude());
                    bundle.putDouble("longitude", shopGoodsInfoModel.getdLongitude());
                    bundle.putDouble("latitude", shopGoodsInfoModel.getdLatitude());
                    bundle.putString("ShopName", shopGoodsInfoModel.getsShopName());
                    readyGo(ShowShopMapActivity.class, bundle);
                    // Stopping after the first good fix keeps later updates from opening the map
                    // screen again.
                    if (mLocationClient != null)
                        mLocationClient.stopLocation();
                } else {
                    CommonUtil.showToast(mContext, "定位失败");
                    mLocationClient.stopLocation();
                }
            }
        });
        // The listener is attached before the client is handed to the shared location setup, so
        // any fix it reports reaches this callback.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @SuppressWarnings("all")
    public class MinePagerAdapter extends FragmentPagerAdapter {
        /**
         * Exactly three titles, indexed by page position; a fourth fragment in the list would
         * throw an index exception here.
         */
        public String[] titles = {"商品", "详情", "评价"};

        private MinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate, so their argument bundles stay the ones set
            // there.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The page count follows the list, not the title array.
            return fragmentList.size();
        }
    }

    /*商家认证*/
    private void showCertificationTip() {
        // Shows a fixed certification notice that closes only through its button, since outside
        // taps are disabled below.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.certification_dialog_layout, null);
        view.findViewById(R.id.btn_Know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Same sizing as the store dialog: on a 1080-pixel-wide screen the params width is 900 and
        // the layout width 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }


    @Override
    public void onDestroy() {
        // Stops and frees the last map-request client before the base class tears down the
        // activity.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /*******************第三方分享******************/
    public class MyIuiListener implements IUiListener {
        /**
         * Private, so only the enclosing activity creates it, and it does so on each share tap.
         */
        private MyIuiListener() {
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(mContext, "分享成功111");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "分享失败");
        }
    }
}
