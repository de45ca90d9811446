/*
 * Drives the data side of the pay home screen: it sets up the merchant list, requests the category
 * list, pages nearby merchants into the adapter, loads banner ads and routes banner clicks to
 * product, shop, web or category screens. setHomeView must run before setDataHome, because
 * setDataHome reads the view at once. Both must run before any request, since the callbacks use
 * the context, iPayHome and the adapter. The flag isSize is shared across merchant pages to choose
 * between an end marker and the nearby-shop placeholder. adModelList is written by the ad load and
 * read by the click listener.
 */
package com.dradano.payHome.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.cache.CacheMode;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestCacheInterfaces;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.AdModel;
import com.dradano.payHome.Interface.IHomeData;
import com.dradano.payHome.Interface.IHomeID;
import com.dradano.payHome.adapter.AreaHomeAdapter;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.BannerLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付首页data业务
 */


public class PayHomeControl implements IHomeData {

    /**
     * Set in setDataHome and used for every toast and activity start, so requests made before that
     * call have no context.
     */
    public Context context;
    /**
     * Created empty in setDataHome; page 1 results replace its data and later pages append to it.
     */
    public AreaHomeAdapter hotMerchantAadapter;
    /**
     * Supplies the list, empty_tv, the nearby-shop label and the banner; every callback here reads
     * it.
     */
    public IHomeID view;
    public IPayHome iPayHome;
    /**
     * Filled by loadRollingAd; the banner listener indexes into it by click position, so clicks
     * before ads arrive do nothing.
     */
    public List<AdModel> adModelList;

    public PayHomeControl() {
        isSize = false;
    }

    @Override
    public void setHomeView(IHomeID view) {
        this.view = view;
    }

    @Override
    public void setDataHome(Context context, IPayHome iPayHome) {
        //传context进来,
        this.context = context;
        this.iPayHome = iPayHome;
        //设置listview的适配器
        view.list_content_view().setFocusable(false);
        view.list_content_view().setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; updataAreaNearby fills it.
        hotMerchantAadapter = new AreaHomeAdapter(null);
        view.list_content_view().setAdapter(hotMerchantAadapter);
    }

    /**
     * 获取类别列表信息
     */
    public void getHomeType(String sBackProvice, String typeProvince) {
        // The response arrives as a HashMap; iRet 0 passes the label list to iPayHome, any other
        // value shows the server's sMsg.
        PayCallBack.getTypePay(sBackProvice, typeProvince, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                try {
                    // The map is serialized to JSON and parsed back with Gson to turn the untyped
                    // map into a PayTypeBean.
                    PayTypeBean payTypeBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), PayTypeBean.class);
                    if (payTypeBean.getIRet() == 0) {
                        iPayHome.getType(payTypeBean.getList());
                    } else {
                        CommonUtil.showToast(context, payTypeBean.getSMsg());
                    }
                } catch (Exception e) {
                    // Conversion errors, and exceptions thrown by iPayHome.getType, end here with
                    // a fixed toast.
                    CommonUtil.showToast(context, "解析错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(context, err);
            }
        });
    }

    /**
     * True once any page since the last successful page 1 returned merchants; an empty or failed
     * page then keeps the list instead of showing the placeholder.
     */
    public boolean isSize;

    /**
     * 更新附近商户
     */
    public void updataAreaNearby(final SwipyRefreshLayout refreshLayout, boolean isArea, double dLongitude, double
            dLatitude, final int iPage, String sBackProvice, String sBackCity, String sArea, boolean star, String sSortType, String sKeyword) {
        // Page size is fixed at 10, and coordinates are sent as strings with "000" appended, e.g.
        // 116.39 becomes "116.39000".
        PayCallBack.inPayShopList(isArea, dLongitude + "000", dLatitude + "000", iPage, 10, "", "",
                sBackProvice, sBackCity, sArea, star, sSortType, sKeyword, new HttpRequestInterfaces() {

                    @Override
                    public void RequestScuess(Object object) {
                        // The refresh indicator is stopped before any parsing, so it stops even
                        // when parsing throws.
                        refreshLayout.setRefreshing(false);
                        HashMap mHashMap = (HashMap) object;
                        // A page 1 response starts a new sequence: it clears isSize and hides
                        // empty_tv before the result is checked.
                        if (iPage == 1) {
                            isSize = false;
                            view.empty_tv().setVisibility(View.GONE);
                        }
                        try {
                            // iRet is compared as text; a missing iRet throws inside the try and
                            // ends in the error toast.
                            if ("0".equals(mHashMap.get("iRet").toString())) {

                                HotMerchantBean h = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(mHashMap), HotMerchantBean.class);
                                List<HotMerchantBean.ShopListBean> ht = h.getList();
                                if (ht.size() > 0) {
                                    isSize = true;
                                    // A page shorter than 10 counts as the last one, e.g. 7
                                    // results also show empty_tv below the list.
                                    if (ht.size() < 10) {
                                        view.empty_tv().setVisibility(View.VISIBLE);
                                    }
                                    view.list_content_view().setVisibility(View.VISIBLE);
                                    view.tV_NearbyShop().setVisibility(View.GONE);

                                    // Page 1 replaces the adapter contents, so a refresh does not
                                    // stack on old results.
                                    if (iPage == 1) {
                                        hotMerchantAadapter.setNewData(ht);
                                    } else {
                                        hotMerchantAadapter.addData(ht);
                                    }
                                    hotMerchantAadapter.notifyDataSetChanged();

                                } else {
                                    // An empty page after earlier data keeps the list and shows
                                    // empty_tv. An empty first page hides the list and shows the
                                    // nearby-shop label.
                                    if (isSize) {
                                        view.empty_tv().setVisibility(View.VISIBLE);
                                    } else {
                                        view.empty_tv().setVisibility(View.GONE);
                                        view.list_content_view().setVisibility(View.GONE);
                                        view.tV_NearbyShop().setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A non-zero iRet is handled the same way as a network failure.
                                nearbyShopView(iPage);
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(context, "出错" + e);
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        refreshLayout.setRefreshing(false);
                        CommonUtil.showToast(context, err);
                        nearbyShopView(iPage);
                    }
                });
    }

    /**
     * The placeholder appears only for page 1 with nothing loaded. On failure isSize is not reset,
     * so a failed refresh after earlier data keeps the old list visible. Later pages just hide the
     * label.
     */
    private void nearbyShopView(int iPage) {
        if (iPage == 1 && !isSize) {
            view.empty_tv().setVisibility(View.GONE);
            view.list_content_view().setVisibility(View.GONE);
            view.tV_NearbyShop().setVisibility(View.VISIBLE);
        } else {
            view.tV_NearbyShop().setVisibility(View.GONE);
        }
    }

    /**
     * 下载广告
     */
    public void loadRollingAd(String sBackProvice) {
        // With FIRST_CACHE_THEN_REQUEST, a cached copy under this key reaches onCacheSuccess
        // before the network result reaches RequestScuess. Both parse identically, so the banner
        // can be set twice and the network result is applied last.
        PayCallBack.loadPayRollingAd(sBackProvice, "TTdPayAdCache", CacheMode.FIRST_CACHE_THEN_REQUEST, new HttpRequestCacheInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The result is used only when state is "0" and the result array is non-empty;
                    // otherwise the banner and adModelList keep their previous values.
                    JSONObject jsonObject = new JSONObject(object + "");
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // This replaces the list that clicks index into, keeping clicks in
                            // step with the banner just set.
                            adModelList = JSON.parseArray(jsonArray.toString(), AdModel.class);
                            view.mBannerLayout().setAdViewUrls2(adModelList);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the banner stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object + "");
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            adModelList = JSON.parseArray(jsonArray.toString(), AdModel.class);
                            view.mBannerLayout().setAdViewUrls2(adModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, so any ads already shown from the cache stay.
            @Override
            public void RequestFail(String err) {
            }

        });
    }

    /**
     * 填充广告列表图片监听
     */
    public void fillNoticeData() {
        // adModelList is read at click time, so the listener can be installed before ads load.
        view.mBannerLayout().setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the network is unavailable, a click only shows a toast and opens nothing.
                if (!CommonUtil.isNetworkAvailable(context)) {
                    CommonUtil.showToast(context, "当前网络不可用");
                    return;
                }
                if (adModelList != null && adModelList.size() > 0) {
                    AdModel adModel = adModelList.get(position);
                    Bundle bundle = new Bundle();
                    String origin = adModel.getOrigin();
                    // Origin "2" treats the url as a product id. is_seckill 1 opens the seckill
                    // detail; 0 opens the merchant zone detail when welfare is above 0, otherwise
                    // the product detail; other is_seckill values open nothing.
                    if ("2".equals(origin)) {
                        bundle.putString("ProductId", adModel.getUrl());
                        int isSecKill = adModel.getIs_seckill();
                        if (isSecKill == 1) {
                            bundle.putInt("isseckill", 1);
                            readyGo(SecKillProductDetail2Activity.class, bundle);
                        } else if (isSecKill == 0) {
                            if (adModel.getWelfare() > 0) {
                                readyGo(MerChantZoneProdDetail2Activity.class, bundle);
                            } else {
                                readyGo(ProductDetailInfo2Activity.class, bundle);
                            }
                        }
                    } else if ("3".equals(origin)) {
                        // Origin "3" parses the url as a long shop id.
                        bundle.putLong("ms_shop_id", Long.valueOf(adModel.getUrl()));
                        readyGo(MerchantShopActivity.class, bundle);
                    } else if ("1".equals(origin)) {
                        // Origin "1" opens the web view with type 6, passing the url, title, share
                        // icon and share content.
                        bundle.putInt("type", 6);
                        bundle.putString("loadUrl", adModel.getUrl());
                        bundle.putString("title", adModel.getTitle());
                        bundle.putString("image", adModel.getShare_icon());
                        bundle.putString("detail", adModel.getShare_content());
                        readyGo(PublicWebViewActivity.class, bundle);
                    } else if ("4".equals(origin)) {
                        // Origin "4" uses the url as the classify id and starts the activity
                        // through BaseUtil.readyGo rather than the local readyGo.
                        bundle.putString("lClassifyId", adModel.getUrl());
                        bundle.putString("sClassifyName", adModel.getTitle());
                        bundle.putInt("activityType", 4);
                        BaseUtil.readyGo(context, PublicFilterProductListActivity.class, bundle);

                    } else if ("5".equals(origin)) {
                        // 固定的分类id
                        bundle.putString("lClassifyId", "573");
                        // Origin "5" passes the title under sTitleName rather than the
                        // sClassifyName key used for "4"; unmatched origins open nothing.
                        bundle.putString("sTitleName", adModel.getTitle());
                        bundle.putInt("activityType", 5);
                        BaseUtil.readyGo(context, PublicFilterProductListActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 跳转
     */
    private void readyGo(Class<?> clazz, Bundle bundle) {
        // Starts the activity from the stored context, so it depends on setDataHome having run; a
        // null bundle just starts it without extras.
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
