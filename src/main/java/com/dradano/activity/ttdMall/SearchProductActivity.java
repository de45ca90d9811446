/*
 * Runs a product search screen: typing in the search box requests server suggestions for the
 * encoded text and looks up matching tags locally, and a hot-search list is fetched once at start.
 * Past searches are read from SearchKeyDao under sign 0 on every resume. Choosing a suggestion,
 * tag, hot word or history entry, or pressing search, opens PublicFilterProductListActivity with
 * searchContent and activityType 2, plus isTag or JdSearch when they apply. bJdSearch is read from
 * the launching extras in initUI and copied into each outgoing bundle.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.adapter.ttdMall.DynamicSearchAdapter;
import com.dradano.adapter.ttdMall.HistorySearchAdapter;
import com.dradano.adapter.ttdMall.HotSearchProdAdapter;
import com.dradano.adapter.ttdMall.TagSearchAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.dal.SearchKeyDao;
import com.dradano.dal.TagLibDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.entity.dal.TagLibBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.FlowLayoutManager;

import java.net.URLEncoder;
import java.util.List;

/**
 * Describe: 搜索商品页面
 */

public class SearchProductActivity extends BaseActivity implements View
        .OnClickListener {
    /**
     * Set to this activity in onCreate so the anonymous listeners and callbacks can pass it as a
     * context.
     */
    public Activity mContext;
    public RecyclerView rV_DySearch, rV_TagSearch, rV_HotSearch, rV_HistorySearch;
    public List<SearchKeyHistory> keyHistoryList;
    public DynamicSearchAdapter dynamicSearchAdapter;
    public TagSearchAdapter tagSearchAdapter;
    public HotSearchProdAdapter hotSearchProdAdapter;
    public HistorySearchAdapter historySearchAdapter;
    public ClearEditText eT_SearchContent;
    public LinearLayout  lL_Rcy;
    /**
     * True only when the launching extras carry JdSearch as true; every launch path then adds
     * JdSearch to its bundle.
     */
    public boolean bJdSearch = false;
    /**
     * Holds the trimmed text from the last search() call, set before the empty check, so it can be
     * an empty string.
     */
    public String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        mContext = this;

        // initUI must run first: listener() attaches the watcher to eT_SearchContent, and
        // loadData() fills hotSearchProdAdapter, both created there.
        initUI();
        listener();
        loadData();
    }

    /**
     * Binds the views, reads the JdSearch flag, gives each list its layout and adapter, and wires
     * each adapter's click callback to a launch of the result screen.
     */
    private void initUI() {
        eT_SearchContent = (ClearEditText) $(R.id.eT_SearchContent);
        lL_Rcy = (LinearLayout) $(R.id.lL_Rcy);
        rV_DySearch = (RecyclerView) $(R.id.rV_DySearch);
        rV_TagSearch = (RecyclerView) $(R.id.rV_TagSearch);
        rV_HotSearch = (RecyclerView) $(R.id.rV_HotSearch);
        rV_HistorySearch = (RecyclerView) $(R.id.rV_HistorySearch);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras or no JdSearch key, bJdSearch keeps its default of false.
            if (bundle.containsKey("JdSearch")) {
                bJdSearch = bundle.getBoolean("JdSearch", false);
            }
        }

        rV_DySearch.setLayoutManager(new LinearLayoutManager(mContext));
        // Each adapter starts with null data and is filled later through setNewData.
        dynamicSearchAdapter = new DynamicSearchAdapter(null);
        rV_DySearch.setAdapter(dynamicSearchAdapter);

        // Tag results are laid out as a grid of four columns.
        rV_TagSearch.setLayoutManager(new GridLayoutManager(mContext, 4));
        tagSearchAdapter = new TagSearchAdapter(null);
        rV_TagSearch.setAdapter(tagSearchAdapter);

        rV_HotSearch.setLayoutManager(new FlowLayoutManager(mContext));
        hotSearchProdAdapter = new HotSearchProdAdapter(null);
        rV_HotSearch.setAdapter(hotSearchProdAdapter);

        rV_HistorySearch.setLayoutManager(new LinearLayoutManager(mContext));
        historySearchAdapter = new HistorySearchAdapter(null);
        rV_HistorySearch.setAdapter(historySearchAdapter);


        // A suggestion is sent as plain text without isTag, and only when the network is
        // available; otherwise just a toast is shown.
        dynamicSearchAdapter.setiDynamicListener(new DynamicSearchAdapter.IDynamicListener() {
            @Override
            public void clickDynamic(String sContent) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", sContent);
                    if (bJdSearch) {
                        bundle.putBoolean("JdSearch", true);
                    }
                    bundle.putInt("activityType", 2);
                    readyGo(PublicFilterProductListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Anything picked from the tag list is always marked isTag, with no database check.
        tagSearchAdapter.setiTagListener(new TagSearchAdapter.ITagListener() {
            @Override
            public void clickTag(String s) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", s);
                    bundle.putBoolean("isTag", true);
                    if (bJdSearch) {
                        bundle.putBoolean("JdSearch", true);
                    }
                    bundle.putInt("activityType", 2);
                    readyGo(PublicFilterProductListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        hotSearchProdAdapter.setiHotSearchListener(new HotSearchProdAdapter.IHotSearchListener() {
            @Override
            public void clickHotSearch(String s) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // A hot word is marked as a tag only when TagLibDao reports a match count
                    // above zero.
                    if (TagLibDao.isExists(s) > 0) {
                        bundle.putBoolean("isTag", true);
                    }
                    bundle.putString("searchContent", s);
                    // Setting the text also fires myTextWatcher, so a new suggestion request and
                    // tag lookup run for this word before the next screen opens.
                    eT_SearchContent.setText(s);
                    if (bJdSearch) {
                        bundle.putBoolean("JdSearch", true);
                    }
                    bundle.putInt("activityType", 2);
                    readyGo(PublicFilterProductListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Handles history entries the same way as hot words: tag check, text placed in the box,
        // then launch.
        historySearchAdapter.setiHistorySearch(new HistorySearchAdapter.IHistorySearch() {
            @Override
            public void clickHistorySearch(String s) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    if (TagLibDao.isExists(s) > 0) {
                        bundle.putBoolean("isTag", true);
                    }
                    bundle.putString("searchContent", s);
                    eT_SearchContent.setText(s);
                    if (bJdSearch) {
                        bundle.putBoolean("JdSearch", true);
                    }
                    bundle.putInt("activityType", 2);
                    readyGo(PublicFilterProductListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }

    private void listener() {
        $(R.id.iBtn_Back).setOnClickListener(this);
        $(R.id.btn_Search).setOnClickListener(this);
        $(R.id.iBtn_Delete).setOnClickListener(this);

        // From here on, every text change in the box, including setText from code, drives the
        // suggestion and tag lists.
        eT_SearchContent.addTextChangedListener(myTextWatcher);
    }


    /**
     * Fetches hot search words once per creation; only a state of "0" with a non-empty result list
     * replaces the adapter data, and parse failures are printed and ignored.
     */
    private void loadData() {
        MallBc.getHotSearchInfo(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<String> stringList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), String.class);
                        if (stringList != null && stringList.size() > 0) {
                            hotSearchProdAdapter.setNewData(stringList);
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

    @Override
    public void onResume() {
        // Reloads history each time the screen returns, so searches saved before leaving show up;
        // an empty query result leaves the adapter as it was.
        keyHistoryList = SearchKeyDao.queryAllSearchHistory(0);
        if (keyHistoryList != null && keyHistoryList.size() > 0) {
            historySearchAdapter.setNewData(keyHistoryList);
        }
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Text arriving in a new intent replaces the box content and moves the cursor to its end,
        // which also triggers the watcher; null or empty text is ignored.
        String searchContent = intent.getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            eT_SearchContent.setText(searchContent);
            eT_SearchContent.setSelection(searchContent.length());
        }
    }

    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text hides the whole results container instead of querying.
            if (s.toString().trim().length() <= 0) {
                lL_Rcy.setVisibility(View.GONE);
            } else {
                try {
                    // The untrimmed text is URL-encoded as UTF-8 before the request; for example
                    // "a b" becomes "a+b".
                    doDySearch(URLEncoder.encode(s.toString(), "utf-8"));
                    // Tags are matched locally against the raw text, and the container is made
                    // visible only when at least one tag is found.
                    List<TagLibBean> libBeanList = TagLibDao.getTagLibList(s.toString());
                    if (libBeanList != null && libBeanList.size() > 0) {
                        tagSearchAdapter.setNewData(libBeanList);
                        lL_Rcy.setVisibility(View.VISIBLE);
                        rV_TagSearch.setVisibility(View.VISIBLE);
                    } else {
                        rV_TagSearch.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_Back:
                finish();
                break;
            case R.id.btn_Search:
                search();
                break;
            case R.id.iBtn_Delete:
                // The delete prompt appears only when the last history load returned entries.
                if (keyHistoryList != null && keyHistoryList.size() > 0) {
                    clearSearchRecord();
                }
                break;
        }
    }

    private void search() {
        // Leading and trailing spaces are dropped, so "  shoes " is saved and sent as "shoes".
        searchContent = eT_SearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            CommonUtil.showToast(mContext, "请输入您要搜索的关键字");
        } else {
            SearchKeyHistory keyHistory = new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(searchContent);
            keyHistory.setAddTime(System.currentTimeMillis());
            keyHistory.setSign(0);

            // The key is stored with the current time under sign 0; if it already exists the row
            // is updated, otherwise a new row is added.
            int isExists = SearchKeyDao.isExists(searchContent, 0);
            if (isExists > 0) {
                SearchKeyDao.updateSearchHistory(keyHistory, 0);
            } else {
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            // History is written before the network check, so an offline search is still recorded
            // even though no result screen opens.
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", searchContent);
                if (bJdSearch) {
                    bundle.putBoolean("JdSearch", true);
                }
                bundle.putInt("activityType", 2);
                readyGo(PublicFilterProductListActivity.class, bundle);
            }
        }
    }

    /**
     * Builds a confirm dialog from a reused layout, with the phone-number text replaced by the
     * prompt and the second text hidden.
     */
    private void clearSearchRecord() {
        final AlertDialog mDialog;
        Button mBtnCallPhone;
        mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        ((TextView) view.findViewById(R.id.mTvPhoneNumber)).setText("是否删除历史记录？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Clears the stored history for sign 0 and then empties the adapter so the list on
                // screen matches the database.
                SearchKeyDao.deleteAllSearchHistory(0);
                historySearchAdapter.setNewData(null);
                historySearchAdapter.notifyDataSetChanged();
                CommonUtil.showToast(mContext, "删除成功");
            }
        });
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Widths derive from the display width: on a 1080-pixel display the first width is 1080 -
        // 180 = 900, and setLayout is passed 1080 - 360 = 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Requests suggestions for already encoded text; the final check in the callback re-encodes
     * the box's current text so that replies for older input are dropped.
     */
    private void doDySearch(final String content) {
        MallBc.getDynamicSearchInfo(content, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only a "0" state for the current text updates the list. A successful but
                    // empty result hides the dynamic list, while error and cache callbacks change
                    // nothing.
                    if ("0".equals(jsonObject.getString("state"))
                            && content.equals(URLEncoder.encode(eT_SearchContent.getText().toString(), "utf-8"))) {
                        // The result array is parsed as strings; a missing or malformed array
                        // throws and is caught below, leaving the list unchanged.
                        List<String> dynamicDataList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), String.class);
                        if (dynamicDataList != null && dynamicDataList.size() > 0) {
                            dynamicSearchAdapter.setNewData(dynamicDataList);
                            lL_Rcy.setVisibility(View.VISIBLE);
                            rV_DySearch.setVisibility(View.VISIBLE);
                        } else {
                            rV_DySearch.setVisibility(View.GONE);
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
