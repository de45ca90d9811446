/*
 * Shows one integral-mall product's detail screen. onCreate reads the product id from the
 * launching extras and passes it, plus an optional type query, to an IntegralProductDetailFragment
 * that fills the content area and holds the loaded goods model and spec list; the activity reads
 * both back when the user acts. The cart, buy, share and customer-service actions need a login:
 * without one they start the login screen for a result under their own request code, and
 * onActivityResult repeats that action after a successful login. Result codes that match no action
 * go to the Tencent SDK as share results. The shop-address button shows a dialog, then locates the
 * user to open a map of both positions.
 */
package com.dradano.integral.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dradano.activity.ttdPay.ShowShopMapActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.entity.SpecsBean;
import com.dradano.integral.ui.fragment.IntegralProductDetailFragment;
import com.dradano.model.ShopGoodsInfoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.List;

/**
 * 积分商城商品详情页
 */
@SuppressLint("SetTextI18n")
public class IntegralProductDetailInfoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ButterKnife sets these view fields in bind, through the _ViewBinding class, and nulls them
     * in unbind, so they hold views only between onCreate and onDestroy.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_ShopCar)
    public ImageView ivShopCar;//购物车
    @BindView(R.id.iv_dpdz)
    public ImageView ivDpdz;
    @BindView(R.id.iv_share)
    public ImageView ivShare;//分享
    @BindView(R.id.lL_Kefu)
    public LinearLayout llKeFu;
    @BindView(R.id.lL_JoinCar)
    public LinearLayout llJoinCar;//加入购物车
    @BindView(R.id.lL_NowBuy)
    public LinearLayout llNowBuy;//立即购买
    @BindView(R.id.lL_Failure)
    public LinearLayout llFailure;//商品失效
    @BindView(R.id.fl_product_detail)
    public FrameLayout flProductDetail;//商品详情
    @BindView(R.id.ll_Bottom)
    public LinearLayout llBottom;//底部区域

    public Unbinder unbinder;
    /**
     * Stays null unless the launching extras contain the "sTypeKey" key; only the key's presence
     * matters, not its value.
     */
    public String sTypeKey;
    public Activity mContext;
    public AMapLocationClient mLocationClient;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Created in onCreate; onClick and onActivityResult read its goods model and spec list, which
     * are null until the fragment has loaded them.
     */
    public IntegralProductDetailFragment integralProductDetailFragment;
    /**
     * Created before each share and passed to ShareDialog, and for unmatched activity results to
     * Tencent.onActivityResultData, so share outcomes reach MyIuiListener.
     */
    public IUiListener iuiListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_integral_info);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle bundle = getIntent().getExtras();
        // Extras are required: if there are none, bundle is null and the getString call below
        // throws.
        assert bundle != null;
        // A missing product id becomes an empty string rather than null.
        String sProductID = bundle.getString("ProductId", "");
        if (bundle.containsKey("sTypeKey")) {
            sTypeKey = "?type=0";
        }
        integralProductDetailFragment = IntegralProductDetailFragment.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("sProductID", sProductID);
        bundle1.putString("sTypeKey", sTypeKey);
        integralProductDetailFragment.setArguments(bundle1);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commit is asynchronous, so the fragment's views and data are not ready when onCreate
        // returns.
        fragmentTransaction.replace(R.id.fl_product_detail, integralProductDetailFragment);
        fragmentTransaction.commit();
        llKeFu.setOnClickListener(this);//客服
        llJoinCar.setOnClickListener(this);//加入购物车
        llNowBuy.setOnClickListener(this);//立即购买
        ivBack.setOnClickListener(this);
        ivShopCar.setOnClickListener(this);
        ivDpdz.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    //商品失效
    public void failurePage() {
        // Shows the failure panel and hides both the product content and the bottom action bar, so
        // no cart or buy button stays reachable.
        llFailure.setVisibility(View.VISIBLE);
        flProductDetail.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Login state and goods model are read once per click; the goods model is null until the
        // fragment has loaded it.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        ShopGoodsInfoModel shopGoodsInfoModel = integralProductDetailFragment.getShopGoodsInfo();
        switch (v.getId()) {
            case R.id.iv_share: //分享
                shareProduct();
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.lL_Kefu://商品提供商客服
                // With iThirdType 0 the seller is contacted through in-app IM; any other value
                // leads to a phone call behind a permission check.
                if (isLogin) {
                    if (shopGoodsInfoModel.getiThirdType() == 0) {
                        CommonUtil.doImContactSeller(mContext);
                    } else {
                        setRequestPermission();
                    }
                } else {
                    // Request code 169 makes onActivityResult repeat this customer-service action
                    // after login.
                    BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 169);
                }
                break;
            case R.id.iv_ShopCar://购物车
                if (userLoginInfoCACHE.getIsLogin()) {
                    BaseUtil.readyGo(mContext, ShopCarActivity.class);
                } else {
                    BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 177);
                }
                break;
            case R.id.iv_dpdz://店铺地址
                if (shopGoodsInfoModel != null) {
                    showStoreLoc(shopGoodsInfoModel);
                }
                break;
            case R.id.lL_JoinCar://商品页-加入购物车
                if (isLogin) {
                    // The spec list is a public fragment field; if it is null or empty, no spec
                    // sheet opens and the click does nothing.
                    List<SpecsBean> specsBeanList = integralProductDetailFragment.specsBeanList;
                    if (specsBeanList != null && specsBeanList.size() > 0) {
                        // showSpec(2) is the call used for add-to-cart; the buy-now case below
                        // uses showSpec(1).
                        integralProductDetailFragment.showSpec(2);
                    }
                } else {
                    BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 166);
                }
                break;
            case R.id.lL_NowBuy://商品页-立即购买
                if (isLogin) {
                    List<SpecsBean> specsBeanList = integralProductDetailFragment.specsBeanList;
                    if (specsBeanList != null && specsBeanList.size() > 0) {
                        // Any getIsImport value other than 1 opens the spec sheet directly instead
                        // of the fragment's ID-card check.
                        if (shopGoodsInfoModel.getIsImport() == 1) {//如果是保税区商品，判断是否有身份证
                            integralProductDetailFragment.isIdCardList();
                        } else {
                            integralProductDetailFragment.showSpec(1);//显示规格选择
                        }
                    }
                } else {
                    BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 167);
                }
                break;
        }
    }


    private void shareProduct() {
        // A logged-in user shares only once the product is loaded and has a non-empty picture;
        // otherwise nothing happens. Login under code 188 leads back here through
        // onActivityResult.
        if (userLoginInfoCACHE.getIsLogin()) {
            ShopGoodsInfoModel shopGoodsInfoModel = integralProductDetailFragment.getShopGoodsInfo();
            if (shopGoodsInfoModel != null && !TextUtils.isEmpty(shopGoodsInfoModel.getsProductPic())) {
                iuiListener = new MyIuiListener();
                doShare(shopGoodsInfoModel);
            }
        } else {
            //去登录
            BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 188);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled login, like any other non-OK result, leaves
        // the screen unchanged.
        if (resultCode == RESULT_OK) {
            // Rebuilt so that later login checks read the login that just finished; the goods
            // model is read once for all branches below.
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            ShopGoodsInfoModel shopGoodsInfoModel = integralProductDetailFragment.getShopGoodsInfo();
            if (requestCode == 177) {//购物车
                BaseUtil.readyGo(mContext, ShopCarActivity.class);
            } else if (requestCode == 188) {//分享
                shareProduct();
            } else if (requestCode == 166) {//加入购物车
                // After login, add-to-cart opens once the spec list is present, as in onClick.
                List<SpecsBean> specsBeanList = integralProductDetailFragment.specsBeanList;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    integralProductDetailFragment.showSpec(2);
                }
            } else if (requestCode == 167) {//立即购买
                // The same spec-list and import ID-card checks as in onClick apply.
                List<SpecsBean> specsBeanList = integralProductDetailFragment.specsBeanList;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    if (shopGoodsInfoModel.getIsImport() == 1) {
                        integralProductDetailFragment.isIdCardList();
                    } else {
                        integralProductDetailFragment.showSpec(1);
                    }
                }
            } else if (requestCode == 169) {//客服
                // Same rule as the click handler: iThirdType 0 opens IM, any other value requests
                // phone permission.
                if (shopGoodsInfoModel.getiThirdType() == 0) {
                    CommonUtil.doImContactSeller(mContext);
                } else {
                    setRequestPermission();
                }
            } else {
                // Any other request code is treated as a Tencent share result and forwarded with
                // the current listener, which shows a toast.
                if (data != null) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
                }
            }
        }
    }

    //分享
    private void doShare(ShopGoodsInfoModel shopGoodsInfoModel) {
        // The share link carries the value from getPTH, the user id and the product mark id as
        // query parameters.
        String url = "http://share.example:8080/appbs/share/share.html?lrefereeId=" + userLoginInfoCACHE.getPTH() + "&refuserid=" + userLoginInfoCACHE.getUserId() + "&product_mark_id=" + shopGoodsInfoModel.getsProductMarkId();
        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(1);
        toShareInfosBean.setsIdentify(shopGoodsInfoModel.getsProductMarkId());
        toShareInfosBean.setsTitle(shopGoodsInfoModel.getsProductName());
        toShareInfosBean.setsImage(shopGoodsInfoModel.getsProductPic());
        // Price and coin are formatted once by sPriceOrCoin with first argument 2 and reused in
        // the bean fields and the remark, which reads "售价¥<price>+积分<coins>".
        String sPrice = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdPrice());
        String sCoin = CommonUtil.sPriceOrCoin(2, shopGoodsInfoModel.getdCoin());
        toShareInfosBean.setProductMoney(sPrice);
        toShareInfosBean.setProductCoins(sCoin);
        toShareInfosBean.setProductWalfe("");
        toShareInfosBean.setsRemark("售价¥" + sPrice + "+积分" + sCoin);
        toShareInfosBean.setiProductType(0);
        new ShareDialog(mContext, iuiListener, url, toShareInfosBean);
    }

    //显示商家地址
    private void showStoreLoc(ShopGoodsInfoModel shopGoodsInfoModel) {
        // A null or empty address shows a toast instead of the dialog.
        if (TextUtils.isEmpty(shopGoodsInfoModel.getShopAddress())) {
            CommonUtil.showToast(mContext, "商家没有提供地址");
        } else {
            final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            // Inflated with no parent, so the dialog lays out the root view itself.
            View dialogUI = getLayoutInflater().inflate(R.layout.show_store_location_dialog_layout, null);
            TextView mTvShowLocation = (TextView) dialogUI.findViewById(R.id.mTvShowLocation);
            mTvShowLocation.setText(shopGoodsInfoModel.getShopAddress());
            //查看商家在地图中的位置
            dialogUI.findViewById(R.id.mBtnMap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // The dialog is dismissed first; the map screen opens later, from the location
                    // callback, not here.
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
            mDialog.setView(dialogUI, 0, 0, 0, 0);// 设置边距为0
            mDialog.setCanceledOnTouchOutside(true);
            // The window sizing below comes after show(), once the dialog window has been set up.
            mDialog.show();
            // Display width in pixels, the base for both width values below.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            assert mDialog.getWindow() != null;
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // Five sixths of the display width: 1080 − 1080/6 = 900 on a 1080 px screen.
            params.width = (mWidth - (mWidth / 6));//设置宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
            params.gravity = Gravity.CENTER;//设置显示的位置
            // Two thirds of the display width: 1080 − 1080/3 = 720 on a 1080 px screen.
            mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);
        }
    }

    //定位 当前坐标, 和商家坐标
    private void dLocation(final ShopGoodsInfoModel shopGoodsInfoModel) {
        // A new client is made on each call; the previous one is released first, and onDestroy
        // releases the latest one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The listener captures this call's goods model, so the map shows the shop that was asked
        // for.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location, or a latitude of exactly 0, counts as a failed fix.
                if (aMapLocation != null && aMapLocation.getLatitude() != 0) {
                    //获取定位到的经纬度
                    Bundle bundle = new Bundle();
                    // The user's position goes under getLatitude/getLongitude and the shop's under
                    // latitude/longitude, with the shop name, for ShowShopMapActivity.
                    bundle.putDouble("getLatitude", aMapLocation.getLatitude());
                    bundle.putDouble("getLongitude", aMapLocation.getLongitude());
                    bundle.putDouble("longitude", shopGoodsInfoModel.getdLongitude());
                    bundle.putDouble("latitude", shopGoodsInfoModel.getdLatitude());
                    bundle.putString("ShopName", shopGoodsInfoModel.getsShopName());
                    BaseUtil.readyGo(mContext, ShowShopMapActivity.class, bundle);
                    //关闭定位
                    if (mLocationClient != null) {
                        // Location stops after the first good fix, so the map opens once per
                        // request.
                        mLocationClient.stopLocation();
                    }
                } else {
                    CommonUtil.showToast(mContext, "定位失败");
                    mLocationClient.stopLocation();
                }
            }
        });
        // The configured client, with its listener already set, is handed to
        // TTDCommonUtil.setlocation.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    public void setRequestPermission() {
        // Asks for the Constant.pPHONE permissions with request code 8. If granted,
        // OtherUtils.callPhone dials the fixed service number; if denied, an alert titled 电话 is
        // shown and its callback does nothing.
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone("400-000-0000", getLayoutInflater(), mContext, getWindowManager());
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

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views; the location client is then stopped and destroyed so it
        // does no more work after this activity is gone.
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //分享回调
    public class MyIuiListener implements IUiListener {

        /**
         * Each share callback only shows a toast; the result object and the error are not
         * inspected.
         */
        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "分享失败");
        }
    }
}
