/*
 * Search screen for nearby shops, showing a four-column grid of shop categories and a list of
 * earlier keyword searches loaded from PayHisSearchDao. Pressing search checks the keyword and the
 * network, stores the keyword with a timestamp, then opens SearchNearbyListActivity for a result
 * under request code 101. When that screen returns, onActivityResult reloads the history so the
 * new keyword appears. The clear button deletes all stored history and hides its section.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.SearchNearbyShopAdapter;
import com.dradano.dal.PayHisSearchDao;
import com.dradano.entity.dal.PayHisSearchBean;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.adapter.PaySearchHisAdapter;
import com.dradano.payHome.bean.SearchLabelBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchNearbyShopActivity extends BaseActivity implements View
        .OnClickListener{

    public Activity mContext;

    public ClearEditText eT_SearchShop;

    public RecyclerView rcV_ShopType;
    public SearchNearbyShopAdapter searchNearbyShopAdapter;

    /**
     * label and labelIv are parallel arrays: entry i of each makes one category tile, so labelIv
     * needs at least label.length entries or initUI throws an index error.
     */
    public static  String[] label  = {"美食","美容美发","健康养生","KTV","电影","酒店","生活服务","其他"};
    public static int[] labelIv = {R.mipmap.zfss_meishi_butt_nor_xhdpi,R.mipmap.zfss_meirong_butt_nor_xhdpi,
            R.mipmap.zfss_zuyu_butt_nor_xhdpi,R.mipmap.zfss_ktv_butt_nor_xhdpi,R.mipmap.zfss_dianying_butt_nor_xhdpi,
            R.mipmap.zfss_jiudian_butt_nor_xhdpi,R.mipmap.zfss_shenghuo_butt_nor_xhdpi,R.mipmap.zfss_qita_butt_nor_xhdpi};

    public RecyclerView his_search_label_rv;
    public PaySearchHisAdapter paySearchHisAdapter;
    public TextView clean_his_tv;
    public LinearLayout his_search_label_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby_shop);
        mContext = this;

        initUI();
        listener();
    }

    private void initUI(){
        eT_SearchShop = (ClearEditText) $(R.id.eT_SearchShop);
        rcV_ShopType = (RecyclerView) $(R.id.rcV_ShopType);
        his_search_label_rv = (RecyclerView) $(R.id.his_search_label_rv);
        clean_his_tv = (TextView) $(R.id.clean_his_tv);
        his_search_label_ll = (LinearLayout) $(R.id.his_search_label_ll);

        // Builds one SearchLabelBean per label, keeping array order, so the grid shows the
        // categories in the order listed above.
        List<SearchLabelBean> shopTypeList = new ArrayList<>();
        for (int i = 0; i < label.length; i++) {
            SearchLabelBean searchLabelBean = new SearchLabelBean();
            searchLabelBean.setLabel(label[i]);
            searchLabelBean.setIamge(labelIv[i]);
            shopTypeList.add(searchLabelBean);
        }

        // Four columns with the eight labels gives two full rows.
        rcV_ShopType.setLayoutManager(new GridLayoutManager(mContext,4));
        rcV_ShopType.setHasFixedSize(true);
        // The adapter starts with no data; setNewData below supplies the category list.
        searchNearbyShopAdapter = new SearchNearbyShopAdapter(null);
        rcV_ShopType.setAdapter(searchNearbyShopAdapter);
        searchNearbyShopAdapter.setNewData(shopTypeList);

        his_search_label_rv.setLayoutManager(new LinearLayoutManager(mContext));
        his_search_label_rv.setHasFixedSize(true);
        paySearchHisAdapter = new PaySearchHisAdapter(null);
        his_search_label_rv.setAdapter(paySearchHisAdapter);
        // Must run after paySearchHisAdapter is created, because updataHisSearch hands the loaded
        // history to it.
        updataHisSearch();
    }

    /**
     * Re-reads every stored search record and shows the history container and clear button only
     * when at least one record exists.
     */
    private void updataHisSearch(){
        List<PayHisSearchBean> payHisSearchBeen = PayHisSearchDao.queryAllSearchHistory();
        if(payHisSearchBeen.size()>0){
            his_search_label_ll.setVisibility(View.VISIBLE);
            clean_his_tv.setVisibility(View.VISIBLE);
        }else{
            his_search_label_ll.setVisibility(View.GONE);
            clean_his_tv.setVisibility(View.GONE);
        }
        paySearchHisAdapter.setNewData(payHisSearchBeen);
    }

    private void listener(){
        $(R.id.iBtn_Back).setOnClickListener(this);
        $(R.id.btn_Search).setOnClickListener(this);
        clean_his_tv.setOnClickListener(this);//清除搜索记录
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iBtn_Back:
                hideKeyboard(eT_SearchShop);//收起键盘
                finish();
                break;
            case R.id.btn_Search:
                searchNearbyShop();
                break;
            case R.id.clean_his_tv://清除搜索记录
                // Only the views are hidden here; the adapter keeps its old items until
                // updataHisSearch next reloads from the now empty store.
                PayHisSearchDao.deleteAllSearchHistory();
                his_search_label_ll.setVisibility(View.GONE);
                clean_his_tv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using flags 0.
     */
    public void hideKeyboard(View v) {
        //键盘直接收起
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void searchNearbyShop(){
        // Trimming means a keyword of only spaces counts as empty and triggers the prompt instead
        // of a search.
        String searchShop = eT_SearchShop.getText().toString().trim();
        if(TextUtils.isEmpty(searchShop)){
            CommonUtil.showToast(mContext,"请输入搜索关键字");
        }else {
            // The keyword is saved to history only after both the empty check and the network
            // check pass, so failed attempts leave history unchanged.
            if(!CommonUtil.isNetworkAvailable(mContext)){
                CommonUtil.showToast(mContext,"当前网络不可用");
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("sShopName",searchShop);
                //保存搜索记录
                String time = System.currentTimeMillis()+"";//当前搜索时间
                PayHisSearchBean payHisSearchBean = new PayHisSearchBean();
                payHisSearchBean.setLabelContent(searchShop);
                payHisSearchBean.setSearchTime(time);
                PayHisSearchDao.addSearchHistory(payHisSearchBean);

                Intent intent = new Intent(mContext, SearchNearbyListActivity.class);
                intent.putExtras(bundle);
                // Request code 101 is the value onActivityResult checks to refresh this screen.
                startActivityForResult(intent,101);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is tested; resultCode and data are ignored, so any return from the
        // list screen, including back, reloads the history with the keyword just saved.
        if(requestCode == 101){
            // Sets the typed text to the field's current hint color when returning from the result
            // list.
            eT_SearchShop.setTextColor(eT_SearchShop.getCurrentHintTextColor());
            updataHisSearch();
        }
    }
}
