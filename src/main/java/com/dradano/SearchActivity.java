/*
 * Shows a search screen. On creation it fetches hot search tags from the server into a grid, and
 * on every resume it reloads locally stored history of type 0 into a list. Typing a keyword and
 * calling doSearchContent, or tapping a grid tag or a history row, passes the keyword under the
 * key searchContent to SearchResultActivity. Typed searches are first written to the history store
 * through SearchKeyDao, so the list shows them when the screen resumes. clearRecord asks for
 * confirmation and then wipes type 0 history both in storage and in the list adapter.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dradano.adapter.CommandSearchAdapter;
import com.dradano.adapter.HotSearchAdapter;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 搜索界面
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView mGvHotSearch;
    private HotSearchAdapter mHotSearchAdapter;
    private ListView mLvCommandSearch;
    private CommandSearchAdapter mCommandSearchAdapter;
    private MyJsonObjectRequest jsonObjectRequest;
    /**
     * Holds the decoded hot tags. It is filled from the server response and handed whole to the
     * hot search adapter.
     */
    private List<String> searchTagList;
    private EditText mEtSearchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initUIView();
        initData();
        addListener();
    }

    private void initUIView() {
        mGvHotSearch = (GridView) $(R.id.mGvHotSearch);
        mLvCommandSearch = (ListView) $(R.id.mLvCommandSearch);
        mEtSearchContent=(EditText)$(R.id.mEtSearchContent);
        mHotSearchAdapter = new HotSearchAdapter(this);
        mCommandSearchAdapter = new CommandSearchAdapter(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        searchTagList = new ArrayList<>();
    }

    private void initData() {
        // The loading dialog is shown before the network check, so every branch below dismisses
        // it; the null checks cover showNetWorkTips returning no dialog.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            jsonObjectRequest.get(Constant.sSearchTextUrl, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        // Only a state of "0" counts as success. Any other state leaves the grid
                        // empty and shows no message.
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("result");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each tag is URL-decoded as UTF-8, so a plus sign becomes a
                                    // space. A malformed entry throws, and the catch below then
                                    // skips the adapter update, so no tags show even though
                                    // earlier ones were already added to searchTagList.
                                    String strTxt = URLDecoder.decode(jsonArray.getString(i), "UTF-8");
                                    searchTagList.add(strTxt);
                                }

                                mHotSearchAdapter.addHotSearch(searchTagList);
                                // The adapter is attached only once tags exist, so an empty result
                                // leaves the grid without an adapter.
                                mGvHotSearch.setAdapter(mHotSearchAdapter);
                                mHotSearchAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(SearchActivity.this, "请求失败");
                }
            });
        }
    }

    private void addListener() {
        mGvHotSearch.setOnItemClickListener(this);
        mLvCommandSearch.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        /**查询类型为0的历史搜索记录*/
        List<SearchKeyHistory> keyHistoryList = SearchKeyDao.queryAllSearchHistory(0);
        // This runs on every resume, including the return from the result screen, so searches
        // saved by doSearchContent appear here. An empty query leaves the list as it was.
        if (keyHistoryList != null && keyHistoryList.size() > 0) {
            mCommandSearchAdapter.addCommandSearch(keyHistoryList);
            mLvCommandSearch.setAdapter(mCommandSearchAdapter);
            mCommandSearchAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public void doSearchContent(View view){
        // Trimming means input made only of spaces counts as empty and is rejected.
        String searchContent=mEtSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)){
            CommonUtil.showToast(this,"请输入关键字搜索");
        }else{
            /**将当前搜索记录保存到本地*/
            SearchKeyHistory  keyHistory=new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(searchContent);
            keyHistory.setAddTime(System.currentTimeMillis());
            // Sign 0 matches the history type queried in onResume and cleared in clearRecord.
            keyHistory.setSign(0);
            // An existing entry with the same text and type is updated rather than added, so
            // repeating a search does not create a duplicate row.
            int isExists=SearchKeyDao.isExists(searchContent,0);
            if (isExists>0){
                SearchKeyDao.updateSearchHistory(keyHistory,0);
            }else{
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            Bundle bundle=new Bundle();
            bundle.putString("searchContent",searchContent);
            readyGo(SearchResultActivity.class,bundle);
        }
    }

    /**
     * 清除本地历史搜索记录
     * @param v
     */
    public void clearRecord(View v){
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // Reuses a phone-call dialog layout. Its number text becomes the question, its secondary
        // text is hidden and its call button becomes the delete button.
        View view1 = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);

        TextView mTvPhoneNumber = (TextView) view1.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否删除历史记录？");
        view1.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view1.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                // Storage is cleared first. The adapter then gets an empty list, so the visible
                // rows vanish without waiting for onResume.
                SearchKeyDao.deleteAllSearchHistory(0);
                mCommandSearchAdapter.addCommandSearch(new ArrayList<SearchKeyHistory>());
                mCommandSearchAdapter.notifyDataSetChanged();
                CommonUtil.showToast(SearchActivity.this,"删除成功");
            }
        });

        view1.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view1, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The window is sized after show(). On a display 1080 pixels wide, params.width is 1080 -
        // 180 = 900, while setLayout asks for 1080 - 360 = 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle=new Bundle();
        // The parent's id tells which view was tapped. Grid items are plain tag strings; list
        // items are SearchKeyHistory records, and their text is used.
        switch (parent.getId()) {
            case R.id.mGvHotSearch:
                bundle.putString("searchContent", (String) mHotSearchAdapter.getItem(position));
                break;
            case R.id.mLvCommandSearch:
                SearchKeyHistory  keyHistory= (SearchKeyHistory) mCommandSearchAdapter.getItem(position);
                if (keyHistory!=null ){
                    String key=keyHistory.getHistoryKeyContent();
                    bundle.putString("searchContent", key );
                }
                break;
        }
        // Both sources lead to the same result screen with the keyword under searchContent.
        readyGo(SearchResultActivity.class,bundle);
    }
}
