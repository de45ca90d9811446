/*
 * Shows the outcome of a scan and, for a product code in JSON form, runs an ordering chain in
 * which each network callback starts the next step. Valid JSON with a product_mark_id goes to
 * PlaceAnOrder, then initShopInfo, then a login check (request 166), then isSetWalletPwd (request
 * 199), then submitSkillOrder, which opens PaymentWayActivity. Any other scan text goes to
 * initData, which lists matching products; tapping a row opens a detail page. The product and shop
 * callbacks fill the shared fields that submitSkillOrder and doDeleteOrClose later read. Leaving
 * through the back key or doBack posts a cancel request and finishes when it completes or fails.
 */
package com.dradano;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.ScanResultAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.PayOrderBean;
import com.dradano.entity.ProductThreeEntity;
import com.dradano.entity.SpecsBean;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.LoginActivity;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.LoadingViewDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描结果
 */
@SuppressWarnings("unused")
public class ScanResultActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Shown by initData only when the code lookup returns a non-empty product list; otherwise it
     * is hidden and mLNoOrderInfo is shown.
     */
    private ListView mLvScanResultList;
    private ScanResultAdapter mScanResultAdapter;
    private MyJsonObjectRequest jsonObjectRequest;
    private LinearLayout mLNoOrderInfo;
    /**
     * Raw text taken from the launching Intent; onCreate tries it as JSON first, and initData
     * falls back to sending it as an encoded code.
     */
    private String scanResult = "";
    private String ms_shop_name = "";// 商家名称
    private String product_mark_id = "";// 商品Id
    private String productName = "";// 商品名称
    private long ms_shop_id = 0;// 商家ID
    /**
     * Filled only by the PlaceAnOrder callback, which appends and never clears. submitSkillOrder
     * and its response handler read only element 0, so one spec decides the name, image, price and
     * coin of the order.
     */
    private List<SpecsBean> specsBeanList = new ArrayList<>();// 存放 规格 集合
    private String shopPhone = "";// 商家电话
    /**
     * Stays empty until a create-order response arrives; doDeleteOrClose sends whatever value it
     * holds, including the empty string.
     */
    private String sOrderId = "";// 订单号
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Starts at 1 and is replaced by the server's is_spot value in the product callback; it is
     * then copied unchanged into the order list as is_spot.
     */
    private int isSpot = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        TextView mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        mTvTitleBar.setText("扫描结果");
        mLvScanResultList = (ListView) $(R.id.mLvScanResultList);
        mLvScanResultList.setOnItemClickListener(this);
        mLNoOrderInfo = (LinearLayout) $(R.id.mLNoOrderInfo);
        mScanResultAdapter = new ScanResultAdapter(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // Requires the launching Intent to carry extras with a "scanResult" string; getExtras() is
        // dereferenced directly.
        scanResult = getIntent().getExtras().getString("scanResult");


        // The parse picks the path. For example, {"product_mark_id":"A1"} calls
        // PlaceAnOrder("A1"). Non-JSON text, or JSON without that key, throws JSONException and
        // goes to initData instead.
        try {
            JSONObject jsonObject = new JSONObject(scanResult);
            // A local that shadows the field of the same name; the field is set later from the
            // server's product response, not from the scan.
            String product_mark_id = jsonObject.getString("product_mark_id");
            // 0. 动态显示或隐藏感叹号
            mLNoOrderInfo.setVisibility(View.GONE);
            // 0.1 扫描完直接下单
            PlaceAnOrder(product_mark_id);


        } catch (JSONException e) {
            initData();
        }


    }

    @Override
    public void doBack(View view) {
        // Same cancel-and-close path as the hardware back key in onKeyDown.
        doDeleteOrClose();
    }

    /**
     * Percent-encodes with UTF-8, then turns the '+' that URLEncoder uses for spaces into %20. A
     * literal plus is already %2B by then, so "a b+c" becomes "a%20b%2Bc". Null yields an empty
     * string, and so does the catch, which cannot run in practice because UTF-8 is a charset every
     * Java platform must support.
     */
    static String encodeUrlPart(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 扫描完直接下单
     *
     * @param product_id
     */
    private void PlaceAnOrder(String product_id) {
        // An empty id closes the screen without any request.
        if ("".equals(product_id)) {
            this.finish();
        } else {
            // The loading dialog is shown before the network check, so every branch below,
            // including both callbacks, dismisses it first.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
            } else {
                // GET to the product-info base URL with the encoded id appended directly, with no
                // separator added here.
                jsonObjectRequest.get(Constant.sCJProductInfoUrl + encodeUrlPart(product_id),
                        new Ly_CallBackListener<JSONObject>() {
                            @Override
                            public void onSuccessResponse(JSONObject response) {
                                try {
                                    if (loadingViewDialog != null) {
                                        loadingViewDialog.dismiss();
                                    }
                                    // Only state "0" continues the chain; any other state closes
                                    // the screen and shows the server's result text.
                                    String state = response.getString("state");
                                    if (state.equals("0")) {
                                        // Each getX below throws if its key is missing or of the
                                        // wrong type; the catch at the end only logs the error,
                                        // and the dialog is already dismissed.
                                        JSONObject jsonObject = (JSONObject) response.get("result");
                                        if (jsonObject != null && jsonObject.length() > 0) {
                                            isSpot = jsonObject.getInt("is_spot");
                                            product_mark_id = jsonObject.getString("product_mark_id");// 商品Id
                                            productName = jsonObject.getString("name");// 商品名称
                                            ms_shop_id = jsonObject.getLong("ms_shop_id");// 商家ID
                                            ms_shop_name = jsonObject.getString("ms_shop_name");// 商家名称

                                            // Each element of specs becomes one SpecsBean appended
                                            // to specsBeanList. An empty or absent-length array
                                            // leaves the list unchanged, which later stops the
                                            // chain in initShopInfo.
                                            JSONArray jsonArray = (JSONArray) jsonObject.get("specs");
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    SpecsBean specsBeanItem = new SpecsBean();
                                                    JSONObject json_Object = (JSONObject) jsonArray.get(i);
                                                    long lId = json_Object.getLong("id");
                                                    String sProductMarkId = json_Object.getString("product_mark_id");
                                                    String sSPName = json_Object.getString("sp_name");
                                                    double dsPrice = json_Object.getDouble("sp_price");
                                                    double dsPCoin = json_Object.getDouble("sp_coin");
                                                    int iCount = json_Object.getInt("sp_count");
                                                    String sSProductImg = json_Object.getString("image");
                                                    specsBeanItem.setlSpId(lId);// 规格id
                                                    specsBeanItem.setsProductMarkId(sProductMarkId);
                                                    specsBeanItem.setsSPName(sSPName);// 规格名称
                                                    specsBeanItem.setDsPrice(dsPrice);// 商品价格
                                                    specsBeanItem.setDsPCoin(dsPCoin);// 商品赠币
                                                    specsBeanItem.setiSPcount(iCount);// 商品的数量
                                                    specsBeanItem.setsImageUrl(sSProductImg);// 商品的图片Url
                                                    specsBeanList.add(specsBeanItem);
                                                }
                                            }

                                            // 进入该方法， 获取商家的电话
                                            initShopInfo(ms_shop_id);

                                        } else {
                                            // An empty result keeps the screen open with only a
                                            // toast, and the chain stops.
                                            CommonUtil.showToast(ScanResultActivity.this, "网络异常");

                                        }
                                    } else {

                                        // {"state":"1","result":"失败"}
                                        finish();
                                        // finish() only schedules closing, so reading the message
                                        // and showing the toast still take place afterwards.
                                        String msg = response.getString("result");
                                        CommonUtil.showToast(ScanResultActivity.this, msg);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                            }
                        });
            }

        }
    }

    /**
     * 获取商家的电话
     */
    private void initShopInfo(long ms_shop_id) {
        if (!"".equals(ms_shop_id)) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
            } else {
                // A new cache instance local to this method; the callback below uses the field
                // instance for the login check.
                UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(this);
                String sUserId = userLoginInfoCACHE.getUserId();
                // An empty user id is replaced by "0", so the URL always has a second path
                // segment, e.g. base + 12 + "/0" for shop 12 and no user.
                if ("".equals(sUserId) || sUserId == null) {
                    sUserId = "0";
                }
                jsonObjectRequest.get(Constant.sShopDetailInfoUrl + ms_shop_id + "/" + sUserId,
                        new Ly_CallBackListener<JSONObject>() {

                            @Override
                            public void onSuccessResponse(JSONObject response) {
                                try {

                                    if (loadingViewDialog != null) {
                                        loadingViewDialog.dismiss();
                                    }

                                    String state = response.getString("state");
                                    if (state.equals("0")) {

                                        JSONObject jsonObject = (JSONObject) response.get("result");
                                        if (jsonObject != null && jsonObject.length() > 0) {

                                            // Kept for both the order list and the PayOrderBean
                                            // built after the order is created.
                                            shopPhone = jsonObject.getString("shopPhone");// 商家的电话


                                            /** --------------- 规格集合不为空时才去进行请求 ----------- **/
                                            if (specsBeanList != null && specsBeanList.size() > 0) {

                                                /** 判断用户是否登录 **/
                                                boolean isLogin = userLoginInfoCACHE.getIsLogin();
                                                // A logged-in user goes straight to the password
                                                // check; otherwise LoginActivity is opened with
                                                // request code 166, and onActivityResult resumes the
                                                // chain. A non-"0" state or an empty specs list ends
                                                // the chain with no message.
                                                if (isLogin) {
                                                    /** 判断用户是否设置支付密码 **/
                                                    isSetWalletPwd();
                                                } else {
                                                    /** 跳转到登录 **/
                                                    readyGoForResult(LoginActivity.class, 166);
                                                }

                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                            }
                        });
            }
        }
    }


    /**
     * 扫描之后会调此方法
     */
    private void initData() {

        // Code lookup used when the scan text is not the JSON product form.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            // The whole scan text, URL-encoded, is appended to the lookup URL.
            jsonObjectRequest.get(Constant.sProductInfoByCodeUrl + encodeUrlPart(scanResult),
                    new Ly_CallBackListener<JSONObject>() {
                        @Override
                        public void onSuccessResponse(JSONObject response) {
                            try {

                                // 1. 隐藏加载条
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                String state = response.getString("state");
                                if (state.equals("0")) { // 请求成功

                                    // fastjson maps the result array straight onto
                                    // ProductThreeEntity; a result that is not an array fails the
                                    // cast and is only logged.
                                    JSONArray jsonArray = (JSONArray) response.get("result");
                                    List<ProductThreeEntity> productThreeEntityList = JSON.parseArray(jsonArray.toString(),
                                            ProductThreeEntity.class);
                                    int size = productThreeEntityList.size();
                                    // A non-empty list shows the ListView; an empty list or a
                                    // non-"0" state shows the no-info view instead.
                                    if (productThreeEntityList != null && size > 0) {

                                        // 0. 动态显示或隐藏感叹号
                                        mLNoOrderInfo.setVisibility(View.GONE);
                                        mLvScanResultList.setVisibility(View.VISIBLE);

                                        // 1. 添加集合
                                        mScanResultAdapter.addScanResult(productThreeEntityList);

                                        // 2. 设置适配器
                                        mLvScanResultList.setAdapter(mScanResultAdapter);

                                        // 3. 数据改变时刷新
                                        mScanResultAdapter.notifyDataSetChanged();
                                    } else {
                                        // 0. 动态显示或隐藏感叹号
                                        mLNoOrderInfo.setVisibility(View.VISIBLE);
                                        mLvScanResultList.setVisibility(View.GONE);
                                    }
                                } else {// 请求失败
                                    // 0. 动态显示或隐藏感叹号
                                    mLNoOrderInfo.setVisibility(View.VISIBLE);
                                    mLvScanResultList.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // is_seckill 1 opens the seckill detail page with isseckill=1 in the bundle, and 0 opens
        // the normal detail page. Any other value does nothing.
        ProductThreeEntity productThreeEntity = (ProductThreeEntity) mScanResultAdapter.getItem(position);
        if (productThreeEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ProductId", productThreeEntity.getProduct_mark_id());

            int isSecKill = productThreeEntity.getIs_seckill();
            if (isSecKill == 1) {
                bundle.putInt("isseckill", 1);
                readyGo(SecKillProductDetailActivity.class, bundle);
            } else if (isSecKill == 0) {
                readyGo(ProductDetailInfoActivity.class, bundle);
            }
        }
    }


    /**
     * 判断用户是否设置支付密码，未设置者直接进行跳转
     */
    private void isSetWalletPwd() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            // Sent empty; the only input to this request is the account passed as the phone query
            // parameter.
            Map<String, String> mParams = new HashMap<String, String>();

            new Ly_JsonObjectRequest(this)
                    .post("https://pay.example/GetDataInterface/LoginInterface.aspx?phone=" + userLoginInfoCACHE.getAccount(),
                            new Ly_CallBackListener<JSONObject>() {
                                @Override
                                public void onSuccessResponse(JSONObject response) {
                                    try {
                                        if (loadingViewDialog != null) {
                                            loadingViewDialog.dismiss();
                                        }
                                        // statePay 1 opens the password setup screen with request
                                        // code 199, and onActivityResult submits the order after
                                        // success. 0 submits at once, and any other value stops
                                        // silently.
                                        int statePay = response.getInt("statePay");
                                        if (statePay == 1) {
                                            // 进入设置支付密码
                                            readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                                        } else if (statePay == 0) {
                                            // 直接请求提交订单
                                            submitSkillOrder();

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (loadingViewDialog != null) {
                                        loadingViewDialog.dismiss();
                                    }
                                    CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                                }
                            }, mParams);
        }
    }


    /**
     * 加载订单页面, 提交订单信息
     */
    private void submitSkillOrder() {
        // Needs specsBeanList to be non-empty and the product and shop fields filled, which the
        // chain from PlaceAnOrder through initShopInfo ensures before any call here.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            /** 替换非法字符 **/
            String userName = userLoginInfoCACHE.getNickName();
            // Single quotes are removed from the nickname, so "O'Neil" is sent as "ONeil".
            if (userName.contains("'")) {
                userName = userName.replace("'", "");
            }
            Map<String, String> mParams = new HashMap<String, String>();
            mParams.put("userId", new UserLoginInfoCACHE(this).getUserId());
            mParams.put("userName", userName);// 用户名称
            mParams.put("userPhone", new UserLoginInfoCACHE(this).getAccount());// 用户手机号
            // The address is a fixed on-site pickup with the user's account as phone, serialized
            // to a JSON string inside the form field.
            Map<String, String> map = new HashMap<>();
            map.put("detailAddress", "现场领取");
            map.put("receiver", "现场领取");// 收货人
            map.put("phone", new UserLoginInfoCACHE(this).getAccount());// 手机号
            mParams.put("address", JSON.toJSONString(map));// 收货地址
            List<Map<String, Object>> BigHashMapList = new ArrayList<>();

            String sPName = specsBeanList.get(0).getsSPName();// 规格名称
            // The quantity is always 1; it feeds both the product entry and the detail text.
            int iCount = 1;// 商品数量
            String sProductImageUrl = specsBeanList.get(0).getsImageUrl();// 商品图片

            Map<String, Object> parcelableMap = new HashMap<String, Object>();
            parcelableMap.put("userMessage", "");// 订单留言
            parcelableMap.put("shopId", ms_shop_id);// 商家Id
            parcelableMap.put("shopName", ms_shop_name);// 商家名称
            parcelableMap.put("shopPhone", shopPhone);// 商家电话
            parcelableMap.put("is_spot", isSpot);

            List<Map<String, Object>> productDetailList = new ArrayList<Map<String, Object>>();

            Map<String, Object> productsMap = new HashMap<String, Object>();
            productsMap.put("product_mark_id", product_mark_id);
            productsMap.put("name", productName);
            productsMap.put("spec", sPName);// 规格名称
            productsMap.put("count", iCount);
            productsMap.put("productImg", sProductImageUrl);
            productDetailList.add(productsMap);
            parcelableMap.put("products", productDetailList);
            // 商品详情
            final String sDetail = ms_shop_name + "【" + productName + "-" + iCount + "】";
            BigHashMapList.add(parcelableMap);
            // The list holds one shop entry, which holds one product, serialized as JSON into a
            // single form field.
            mParams.put("list", JSON.toJSONString(BigHashMapList));// 列表

            /** 提交保存订单的信息 **/
            CustomRequest skillOrderRequest = new CustomRequest(this, Request.Method.POST, Constant.sCreateOrderUrl, mParams,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                // The response comes in two forms: a result array whose first
                                // element carries the state, or a flat state/result pair handled
                                // in the else branch.
                                JSONArray jsonArray = response.optJSONArray("result");
                                if (jsonArray != null) {
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                                        String state = jsonObject.getString("state");
                                        // Stored before the state is checked, so a later cancel
                                        // sends this id even when creation did not succeed.
                                        sOrderId = jsonObject.getString("orderId");
                                        long lShopId = jsonObject.getLong("shopId");
                                        // Success builds one PayOrderBean with the first spec's
                                        // price and coin, passes choujiang=2, and hands over to
                                        // PaymentWayActivity; this screen then closes.
                                        if ("0".equals(state)) {
                                            PayOrderBean payOrderBean = new PayOrderBean();

                                            payOrderBean.setDetailName(sDetail);// 商品详情
                                            payOrderBean.setOrderId(sOrderId);// 订单Id
                                            payOrderBean.setlShopId(lShopId);// 商家id
                                            payOrderBean.setCountPrice(specsBeanList.get(0).getDsPrice());// 价格
                                            payOrderBean.setCountCoin(specsBeanList.get(0).getDsPCoin());// 赠币
                                            payOrderBean.setShopPhone(shopPhone);// 商家电话
                                            payOrderBean.setProductInfo(productName);// 商品的名称

                                            ArrayList<PayOrderBean> payOrderBeanArrayList = new ArrayList<PayOrderBean>();
                                            payOrderBeanArrayList.add(payOrderBean);

                                            Bundle bundle = new Bundle();
                                            bundle.putInt("choujiang", 2);
                                            bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanArrayList);
                                            readyGo(PaymentWayActivity.class, bundle);
                                            finish();
                                        } else if (state.equals("1")) {
                                            String msg = response.getString("result");
                                            CommonUtil.showToast(ScanResultActivity.this, msg);
                                        } else if (state.equals("2")) {
                                            CommonUtil.showToast(ScanResultActivity.this, ms_shop_name + "商店的商品库存不足");
                                        } else {
                                            CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                                        }
                                    }
                                } else {
                                    // In the flat form, only state "1" shows the server message;
                                    // other states fall through with no feedback.
                                    String state = response.getString("state");
                                    String msg = response.getString("result");
                                    if (state.equals("1")) {
                                        CommonUtil.showToast(ScanResultActivity.this, msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ScanResultActivity.this, "请求失败");
                }
            });
            // Sent through the application-wide request queue rather than the jsonObjectRequest
            // helper used by the GET steps.
            ApplicationManage.getInstance().addToRequestQueue(skillOrderRequest);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results continue the chain; a cancelled login or password setup leaves
        // the screen idle.
        if (resultCode == RESULT_OK) {
            // Returning from login with data resumes at the password check, the same step a
            // logged-in user reaches directly.
            if (requestCode == 166) {
                if (null != data) {
                    /** 判断用户是否设置支付密码 **/
                    isSetWalletPwd();
                }
            }
            if (requestCode == 199) {
                // The type extra must equal this exact spelling for the order to be submitted; a
                // missing extra is dereferenced directly.
                if (null != data && data.getStringExtra("type").equals("scuess")) {
                    // 支付密码设置成功后直接请求服务器提交订单
                    submitSkillOrder();
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels and closes through the server; false is returned for every key,
        // including back.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            doDeleteOrClose();
        }
        return false;
    }


    /**
     * 点击x关闭订单
     */
    protected void doDeleteOrClose() {
        // Posts the cancel form with the current order id, which may be empty, the user id and the
        // shop id, which is 0 until the product response arrives. Both listeners call finish(), so
        // the screen closes only after the request completes or fails.
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("orderId", sOrderId);// 订单Id
        mParams.put("userId", new UserLoginInfoCACHE(this).getUserId());// 用户Id
        mParams.put("shopId", String.valueOf(ms_shop_id));// 商家Id
        String raUrl = Constant.sUpdateOrderToCancleUrl;
        CustomRequest request = new CustomRequest(this,
                Request.Method.POST, raUrl, mParams,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        finish();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                finish();
            }
        });

        ApplicationManage
                .getInstance()
                .addToRequestQueue(request);
    }
}
