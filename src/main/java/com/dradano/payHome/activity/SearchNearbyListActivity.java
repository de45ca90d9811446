/*
 * Shows the results of a nearby search for one query, a shop type or a shop name taken from the
 * intent, around coordinates stored in shared preferences. getData sends the query through
 * PayBC.searchClassify behind a loading dialog. setData then shows or hides three regions from the
 * reply: a merchant list, a product list and an empty-result panel. onClick sends the user home,
 * to full merchant results, to full product results or back to the search entry screen.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdPay.SearchNearbyShopActivity;
import com.dradano.activity.ttdPay.SearchNearbyShopResultActivity;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.payHome.adapter.HotMerchantAadapter;
import com.dradano.payHome.adapter.MallSearchAdapter;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class SearchNearbyListActivity extends BaseActivity implements View.OnClickListener {
    //附近商圈-搜索界面
    private HotMerchantAadapter hotMerchantAadapter;
    private MallSearchAdapter mallSearchAdapter;
    TextView check_all_mall_tv;
    TextView check_all_alliance_tv;
    ListView allianceList;
    TextView search_nearby_tv;
    ImageButton iBtn_Back;
    LinearLayout pay_his_search_ll;
    RecyclerView happy_mall_search_rv;
    LinearLayout happy_mall_search_ll;
    LinearLayout alliance_search_ll;
    LinearLayout search_empty_ll;
    private TTDSharedPreferencesUtil sharedPreferencesUtil;
    private double dLatitud, dLongitud;
    private String sShopType, sShopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby_list);
        initView();
    }

    private void initView() {
        check_all_mall_tv = (TextView) $(R.id.check_all_mall_tv);
        check_all_alliance_tv = (TextView) $(R.id.check_all_alliance_tv);
        allianceList = (ListView) $(R.id.alliance_search_merchant_lv);
        search_nearby_tv = (TextView) $(R.id.search_nearby_tv);
        iBtn_Back = (ImageButton) $(R.id.iBtn_Back);
        pay_his_search_ll = (LinearLayout) $(R.id.pay_his_search_ll);
        happy_mall_search_rv = (RecyclerView) $(R.id.happy_mall_search_rv);
        happy_mall_search_ll = (LinearLayout) $(R.id.happy_mall_search_ll);
        alliance_search_ll = (LinearLayout) $(R.id.alliance_search_ll);
        search_empty_ll = (LinearLayout) $(R.id.search_empty_ll);
        check_all_mall_tv.setOnClickListener(this);
        check_all_alliance_tv.setOnClickListener(this);
        iBtn_Back.setOnClickListener(this);
        pay_his_search_ll.setOnClickListener(this);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(this);
        // Double.valueOf throws if the stored string is null or not a number, so both preference
        // keys must hold numeric text before this screen opens.
        dLatitud = Double.valueOf(sharedPreferencesUtil.getlat("latituded"));
        dLongitud = Double.valueOf(sharedPreferencesUtil.getlon("longituded"));
        happy_mall_search_rv.setLayoutManager(new LinearLayoutManager(this));
        happy_mall_search_rv.setHasFixedSize(true);
        // Either extra may be missing; when both are present, the shop type is the one shown as
        // the query text.
        sShopType = getIntent().getStringExtra("sShopType");
        sShopName = getIntent().getStringExtra("sShopName");
        // Both result regions stay hidden until a reply arrives. The empty panel keeps whatever
        // visibility the layout gives it until then.
        happy_mall_search_ll.setVisibility(View.GONE);
        alliance_search_ll.setVisibility(View.GONE);
        // Both branches draw the query in the hint colour, so it reads like a placeholder in the
        // search box.
        if (sShopType != null) {
            search_nearby_tv.setText(sShopType);
            search_nearby_tv.setTextColor(search_nearby_tv.getCurrentHintTextColor());
        } else {
            search_nearby_tv.setText(sShopName);
            search_nearby_tv.setTextColor(search_nearby_tv.getCurrentHintTextColor());
        }
        // The request is sent last because it uses the extras and coordinates read above.
        getData();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iBtn_Back:
                readyGo(TTDMainHomeActivity.class);
                break;
            case R.id.check_all_alliance_tv:
                //点击全部内容-商家列表
                bundle = new Bundle();
                // Both extras are forwarded unchanged, one possibly null, so the result screen
                // repeats the same query.
                bundle.putString("sShopType", sShopType);
                bundle.putString("sShopName", sShopName);
                readyGo(SearchNearbyShopResultActivity.class, bundle);
                break;
            case R.id.check_all_mall_tv:
                //点击全部内容-商品列表
                bundle = new Bundle();
                // The text sent here is the displayed query, the shop type or else the shop name,
                // rather than either extra directly.
                bundle.putString("searchContent", search_nearby_tv.getText().toString());
                bundle.putInt("activityType", 2);
                readyGoThenKill(PublicFilterProductListActivity.class, bundle);
                break;
            case R.id.pay_his_search_ll:
                readyGo(SearchNearbyShopActivity.class);
                break;
        }

    }

    private void getData() {
        //查询全部商家列表
        final LoadingViewDialog dialog = showNetWorkTips();
        // The coordinates become strings by concatenation; for example, 31.2 is sent as "31.2".
        PayBC.searchClassify(sShopType, sShopName, dLatitud + "", dLongitud + "", 1, 2, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object obj) {
                dialog.dismiss();
                // The success result is cast to a raw HashMap, which setData reads by its "iRet"
                // key.
                setData((HashMap) obj);
            }

            @Override
            public void RequestFail(String msg) {
                dialog.dismiss();
                CommonUtil.showToast(SearchNearbyListActivity.this, "请求网络错误。");
                // A failed request hides both result regions and shows only the empty panel.
                happy_mall_search_ll.setVisibility(View.GONE);
                alliance_search_ll.setVisibility(View.GONE);
                search_empty_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setData(HashMap mHashMap) {

        // The map must hold "iRet", or toString throws. Any value other than "0" leads to the
        // empty panel.
        if ("0".equals(mHashMap.get("iRet").toString())) {//搜索到的商家
            // The map is written to JSON and read back with Gson to bind it to HotMerchantBean,
            // which yields the merchant and product lists.
            HotMerchantBean h = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(mHashMap), HotMerchantBean.class);
            List<HotMerchantBean.ShopListBean> ht = h.getList();
            List<HotMerchantBean.SProductsBean> sProductsBeanList = h.getSProducts();

            // Each list controls its own region. A non-empty list also hides the empty panel,
            // whichever list it is.
            if (ht != null && ht.size() > 0) {
                alliance_search_ll.setVisibility(View.VISIBLE);
                search_empty_ll.setVisibility(View.GONE);
                hotMerchantAadapter = new HotMerchantAadapter(this, ht);
                allianceList.setAdapter(hotMerchantAadapter);
                hotMerchantAadapter.notifyDataSetChanged();
            } else {
                alliance_search_ll.setVisibility(View.GONE);

            }
            if (sProductsBeanList != null && sProductsBeanList.size() > 0) {
                happy_mall_search_ll.setVisibility(View.VISIBLE);
                search_empty_ll.setVisibility(View.GONE);
                mallSearchAdapter = new MallSearchAdapter(sProductsBeanList);
                happy_mall_search_rv.setAdapter(mallSearchAdapter);
            } else {
                // The empty panel appears only when both lists are null or empty. For example, 3
                // merchants and 0 products leaves the merchant region visible, the product region
                // hidden and the empty panel hidden.
                if (ht == null || ht.size() == 0) {
                    search_empty_ll.setVisibility(View.VISIBLE);
                }
                happy_mall_search_ll.setVisibility(View.GONE);
            }
        } else {
            happy_mall_search_ll.setVisibility(View.GONE);
            alliance_search_ll.setVisibility(View.GONE);
            search_empty_ll.setVisibility(View.VISIBLE);
        }
    }
}
