/*
 * Shows the full list of receipts for one bookkeeping platform. onCreate reads the platform id and
 * a parcelled ReceiveMoneyRecord from the intent extras, then sets up the RecyclerView and
 * adapter, then requests the items. On success the parsed items are stored in the record and the
 * whole record is handed to the adapter. On a failure a toast is shown instead.
 */
package com.dradano.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.ReceiveRecordFullAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.ReceiveMoneyRecord;
import com.dradano.model.ReceiveMoneyRecordItem;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：收款完整记录
 */

public class ReceiveMoneyFullRecordActivity extends BaseActivity {

    public ReceiveRecordFullAdapter mAdapter; //数据适配器
    public RecyclerView mRv; //recyclerView控件
    public long mPlatformId; //薄记平台Id
    public String mStartTime; //开始时间
    public ReceiveMoneyRecord mRecord; //上一个页面传入的数据
    public int mPageSize; //一页条数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_full_record);

        // initData must run before loadData, because the request uses the id, start date and page
        // size that initData fills in.
        initData();
        initView();
        loadData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The id arrives as a string extra, so parseLong throws NumberFormatException if it is not
        // a whole number.
        mPlatformId = Long.parseLong(bundle.getString("platformId"));
        mRecord = bundle.getParcelable("ReceiveMoneyRecord");
        // Keeps only the text before the first "T", which is the date part of a date-time value; a
        // value with no "T" is kept whole.
        mStartTime = mRecord.getDtStartTime().split("T")[0];
        // The page size is the count the record reports, so the single request for page 1 is sized
        // to fetch that many items.
        mPageSize = mRecord.getIRecCount();
    }

    private void initView() {
        setNavTitle("完整收款记录");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setHasFixedSize(true);
        mAdapter = new ReceiveRecordFullAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    /**
     * 描述：获取数据
     */
    public void loadData() {
        // The helper may return null, which is why every dismiss below is guarded.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }

        MyCallBack.getReceiveMoneyFullRecord(mPlatformId, 1, mPageSize, mStartTime, null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object obj) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                HashMap hashMap = (HashMap) obj;
                // Only an iRet of "0" is treated as success; any other code shows the server's err
                // text.
                if ((hashMap.get("iRet").toString()).equals("0")) {
                    String array = hashMap.get("listSmallBookRecOrder").toString();
                    List<ReceiveMoneyRecordItem> items = JSON.parseArray(array, ReceiveMoneyRecordItem.class);
                    // Replaces the record's item list rather than appending, so the adapter
                    // receives just this response.
                    mRecord.setListSmallBookRecOrder(items);
                    mAdapter.setData(mRecord);
                } else {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ReceiveMoneyFullRecordActivity.this, hashMap.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ReceiveMoneyFullRecordActivity.this, err);
            }
        });
    }
}
