/*
 * Runs product search inside one shop. The shop id comes from the intent, and each submitted
 * keyword is saved to local history with sign 1. Both typed searches and taps on a history entry
 * open SearchStoreResultActivity with the keyword and the shop id. History is reloaded in
 * onResume, so entries saved before leaving show on return, and clearRecord deletes it after a
 * confirmation dialog.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.adapter.CommandSearchAdapter;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索商品页面
 *
 */
public class SearchStoreProductActivity extends BaseActivity {

    private EditText mEtSearchContent;

    private ListView mLvCommandSearch;

    private CommandSearchAdapter mCommandSearchAdapter;

    /**
     * Shop from the intent, 0 when the extra is absent; passed on to every result screen this
     * activity opens.
     */
    private long ms_shop_id = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_product);

        mEtSearchContent = (EditText) $(R.id.mEtSearchContent);
        mLvCommandSearch = $(R.id.mLvCommandSearch);
        mCommandSearchAdapter = new CommandSearchAdapter(this);
        ms_shop_id = this.getIntent().getExtras().getLong("ms_shop_id",0);
        mLvCommandSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                SearchKeyHistory keyHistory = (SearchKeyHistory) mCommandSearchAdapter.getItem(position);
                // If the adapter returns no entry, the results screen still opens, but with an
                // empty bundle.
                if(keyHistory!=null){
                    bundle.putString("SearchStoreProd",keyHistory.getHistoryKeyContent());
                    bundle.putLong("ms_shop_id",ms_shop_id);
                }
                readyGo(SearchStoreResultActivity.class,bundle);
            }
        });
    }

    /**
     * 搜索
     */
    public void doSearchContent(View view){
        // Trimmed first, so input of only spaces counts as empty.
        String searchStoreProd = mEtSearchContent.getText().toString().trim();
        if(TextUtils.isEmpty(searchStoreProd)){
            CommonUtil.showToast(SearchStoreProductActivity.this,"请输入关键字搜索");
        }else{
            SearchKeyHistory keyHistory = new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(searchStoreProd);
            keyHistory.setAddTime(System.currentTimeMillis());
            keyHistory.setSign(1);
            // Sign 1 keeps store-search history apart from the sign-0 history of the main search;
            // an existing row for the text is updated rather than duplicated.
            int isExists = SearchKeyDao.isExists(searchStoreProd, 1);
            if (isExists > 0) {
                SearchKeyDao.updateSearchHistory(keyHistory, 1);
            } else {
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            Bundle bundle = new Bundle();
            bundle.putString("SearchStoreProd",searchStoreProd);
            bundle.putLong("ms_shop_id",ms_shop_id);
            readyGo(SearchStoreResultActivity.class,bundle);
        }
    }


    @Override
    protected void onResume() {
        // When no sign-1 history exists, the adapter is left as it was, so entries shown earlier
        // stay until clearRecord empties it.
        List<SearchKeyHistory> keyHistoryList = SearchKeyDao.queryAllSearchHistory(1);
        if (keyHistoryList != null && keyHistoryList.size() > 0) {
            mCommandSearchAdapter.addCommandSearch(keyHistoryList);
            mLvCommandSearch.setAdapter(mCommandSearchAdapter);
            mCommandSearchAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * 删除历史记录
     * @param v
     */
    public void clearRecord(View v){
        // Reuses the call-phone dialog layout: the number field shows the question, the extra line
        // is hidden and the call button becomes the delete button.
        final AlertDialog mDialog = new AlertDialog.Builder(this,R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否删除历史记录？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Deletes every sign-1 row, then gives the adapter an empty list so the screen
                // matches without waiting for onResume.
                SearchKeyDao.deleteAllSearchHistory(1);
                //更新适配器
                mCommandSearchAdapter.addCommandSearch(new ArrayList<SearchKeyHistory>());
                mCommandSearchAdapter.notifyDataSetChanged();
                CommonUtil.showToast(SearchStoreProductActivity.this,"删除成功");
            }
        });
        View mBtnCanCleCall = view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        //调整对话框的宽度
        int mWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        // Example for a display 1080 pixels wide: params.width becomes 1080-180=900, while
        // setLayout gets 1080-360=720; height wraps content and the dialog is centered.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth/6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth/3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }
}
