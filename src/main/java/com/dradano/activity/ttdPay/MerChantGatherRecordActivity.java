/*
 * Shows a merchant's received-payment records for one of the last four calendar months, chosen
 * with four tabs. getLastMonth builds the months as "year-MM" strings, oldest first, and the tab
 * labels read them in reverse, so the first tab is the current month. A tab click stores the month
 * index in iSelectNum, restyles the tabs and calls switchMonth. switchMonth resets paging, sets
 * mYear and month, and fetches page one, which replaces the list. onLoadMoreRequested reuses those
 * fields to append later pages, and onResume re-runs switchMonth, which also does the first load.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.MerChantGatherRecordAdapter;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.MerChantRecordModel;
import com.dradano.utils.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 商家收款记录
 */
public class MerChantGatherRecordActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public Activity mContext;
    public RelativeLayout rL1, rL2, rL3, rL4;
    public TextView tV1, tV2, tV3, tV4, tV_NoResult;
    public RecyclerView rV_MerChantGatherRecord;
    public MerChantGatherRecordAdapter merChantGatherRecordAdapter;
    public String[] mMonth;
    /**
     * Index into mMonth: 3 is the current month and 0 is three months back; onResume reads it to
     * reload the selected tab.
     */
    public int iSelectNum = 3; //默认选中当前月份
    public String mYear, month;//设置传入参数的年月
    /**
     * Page of the current month being shown; switchMonth resets it to 1, and load-more raises it
     * before each request and lowers it again when that request fails.
     */
    public int iPage = 1;//获取记录默认页数
    public String sQrCodeID;//二维码ID
    public String sRecPhone;//手机号
    public int iRecType;//收款类型
    public int mIRecType;//用来判断读取数据适配器的item显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_gather_record);
        mContext = this;

        initUI();
        loadData();
        listener();
    }

    private void initUI() {
        setNavTitle("收款记录");

        tV1 = $(R.id.tV1);
        rL1 = $(R.id.rL1);
        tV2 = $(R.id.tV2);
        rL2 = $(R.id.rL2);
        tV3 = $(R.id.tV3);
        rL3 = $(R.id.rL3);
        tV4 = $(R.id.tV4);
        rL4 = $(R.id.rL4);
        rV_MerChantGatherRecord = $(R.id.rV_MerChantGatherRecord);
        tV_NoResult = $(R.id.tV_NoResult);

        // Missing extras fall back to "" and 0; sQrCodeID, sRecPhone and iRecType are sent with
        // every record request.
        Bundle bundle = getIntent().getExtras();
        sQrCodeID = bundle.getString("sQrCodeID", "");
        sRecPhone = bundle.getString("sRecPhone", "");
        iRecType = bundle.getInt("iRecType", 0);
        mIRecType = bundle.getInt("mIRecType", 0);

        rV_MerChantGatherRecord.setItemAnimator(new DefaultItemAnimator());
        rV_MerChantGatherRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rV_MerChantGatherRecord.setHasFixedSize(true);
        merChantGatherRecordAdapter = new MerChantGatherRecordAdapter(null);
        merChantGatherRecordAdapter.openLoadAnimation(546);
        // With false, the load animation replays each time an item scrolls into view, not only the
        // first time.
        merChantGatherRecordAdapter.isFirstOnly(false);
        rV_MerChantGatherRecord.setAdapter(merChantGatherRecordAdapter);
        merChantGatherRecordAdapter.setOnLoadMoreListener(this);
        // The item display mode is fixed here from mIRecType, before any data arrives.
        merChantGatherRecordAdapter.getRecType(mIRecType);
    }

    private void loadData() {
        // mMonth comes back oldest first, so tV1 takes index 3 (current month) and tV4 takes index
        // 0.
        mMonth = getLastMonth(4);
        // Takes the month part after "-", e.g. "...-03" becomes "03月", keeping the zero added by
        // fillZero.
        tV1.setText(String.valueOf(mMonth[3].split("-")[1] + "月"));
        tV2.setText(String.valueOf(mMonth[2].split("-")[1] + "月"));
        tV3.setText(String.valueOf(mMonth[1].split("-")[1] + "月"));
        tV4.setText(String.valueOf(mMonth[0].split("-")[1] + "月"));
    }

    private void listener() {
        rL1.setOnClickListener(this);
        rL2.setOnClickListener(this);
        rL3.setOnClickListener(this);
        rL4.setOnClickListener(this);
    }

    /**
     * @param num 数组长度
     * @return String[]
     * @Description 获取当前月份的上几个月
     */
    private String[] getLastMonth(int num) {
        String[] arr = new String[num];// 创建num个长度的数组
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < num; i++) {
            // Calendar.MONTH is zero-based, so +1 gives the calendar month; in March (MONTH 2)
            // with i = 3 the value is 0, which wraps to the previous year and month 12.
            if (cal.get(Calendar.MONTH) - i + 1 < 1) {// 判断上一个月是否为逢年
                arr[num - 1 - i] = (cal.get(Calendar.YEAR) - 1) + "-" + fillZero((cal.get(Calendar.MONTH) - i + 1 + 12));
            } else {
                arr[num - 1 - i] = cal.get(Calendar.YEAR) + "-" + fillZero((cal.get(Calendar.MONTH) - i + 1));
            }
        }
        return arr;
    }

    /**
     * @param iZero
     * @Description 月份小于10补位
     */
    private String fillZero(int iZero) {
        // From getLastMonth the value is always 1 to 12, so only 1 to 9 get a leading zero.
        if (iZero > 0 && iZero < 10) {
            return "0" + iZero;
        } else {
            return iZero + "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs map to mMonth indexes in reverse: rL1 → 3, rL2 → 2, rL3 → 1, rL4 → 0.
            case R.id.rL1:
                iSelectNum = 3;
                // The end tabs use shaped drawables, while the middle tabs use a plain yellow fill.
                rL1.setBackgroundResource(R.drawable.background_left);
                tV1.setTextColor(getResources().getColor(R.color.font_bg));
                rL2.setBackgroundColor(Color.TRANSPARENT);
                tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL3.setBackgroundColor(Color.TRANSPARENT);
                tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL4.setBackgroundColor(Color.TRANSPARENT);
                tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
                switchMonth(iSelectNum);
                break;
            case R.id.rL2:
                iSelectNum = 2;
                rL2.setBackgroundColor(getResources().getColor(R.color.yellow));
                tV2.setTextColor(getResources().getColor(R.color.font_bg));
                rL1.setBackgroundColor(Color.TRANSPARENT);
                tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL3.setBackgroundColor(Color.TRANSPARENT);
                tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL4.setBackgroundColor(Color.TRANSPARENT);
                tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
                switchMonth(iSelectNum);
                break;
            case R.id.rL3:
                iSelectNum = 1;
                rL3.setBackgroundColor(getResources().getColor(R.color.yellow));
                tV3.setTextColor(getResources().getColor(R.color.font_bg));
                rL2.setBackgroundColor(Color.TRANSPARENT);
                tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL1.setBackgroundColor(Color.TRANSPARENT);
                tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL4.setBackgroundColor(Color.TRANSPARENT);
                tV4.setTextColor(getResources().getColor(R.color.c602b2b2d));
                switchMonth(iSelectNum);
                break;
            case R.id.rL4:
                iSelectNum = 0;
                rL4.setBackgroundResource(R.drawable.background_right);
                tV4.setTextColor(getResources().getColor(R.color.font_bg));
                rL2.setBackgroundColor(Color.TRANSPARENT);
                tV2.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL3.setBackgroundColor(Color.TRANSPARENT);
                tV3.setTextColor(getResources().getColor(R.color.c602b2b2d));
                rL1.setBackgroundColor(Color.TRANSPARENT);
                tV1.setTextColor(getResources().getColor(R.color.c602b2b2d));
                switchMonth(iSelectNum);
                break;
        }
    }

    /**
     * 根据月份判断当前选中
     *
     * @param iSelect
     */
    private void switchMonth(int iSelect) {
        // Back to page 1, so a later load-more continues the new month and not the page count of
        // the previous one.
        iPage = 1;
        String dt = mMonth[iSelect];
        mYear = dt.split("-")[0];
        month = dt.split("-")[1];
        getPayRecordList();
    }

    /**
     * 收款记录列表
     **/
    private void getPayRecordList() {
        // Reads mYear and month as switchMonth last set them, so switchMonth must run before this.
        PayCallBack.receivablesRecordList(20, sRecPhone, iRecType, iPage, sQrCodeID, mYear, month, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                //接口访问成功的处理
                try {
                    HashMap hsm = (HashMap) object;
                    // iRet is compared as text, so a "0" value of any type counts as success.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        String listArray = hsm.get("listRecRecord").toString();
                        List<MerChantRecordModel> merChantRecordModelList = JSON.parseArray(listArray, MerChantRecordModel.class);
                        if (null != merChantRecordModelList && merChantRecordModelList.size() > 0) {
                            // setNewData replaces the list, so records of the previously selected
                            // month are dropped rather than mixed in.
                            merChantGatherRecordAdapter.setNewData(merChantRecordModelList);
                            tV_NoResult.setVisibility(View.GONE);
                            rV_MerChantGatherRecord.setVisibility(View.VISIBLE);
                        } else {
                            // An empty or unparsable-to-null list shows the no-result text instead
                            // of the list.
                            tV_NoResult.setVisibility(View.VISIBLE);
                            rV_MerChantGatherRecord.setVisibility(View.GONE);
                        }
                    } else {
                        tV_NoResult.setVisibility(View.VISIBLE);
                        rV_MerChantGatherRecord.setVisibility(View.GONE);
                        CommonUtil.showToast(mContext, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing key or malformed JSON, leaves the views
                    // as they were.
                    e.printStackTrace();
                }
            }

            // Only a toast: the previous list and the visibility of the views stay unchanged.
            @Override
            public void RequestFail(String err) {
                //接口访问失败的处理
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, so the selected month is refetched from page 1;
        // onCreate itself makes no request.
        switchMonth(iSelectNum);
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // The offline check runs before iPage changes, so no rollback is needed on this path.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Marks the load as failed, so the footer offers a retry once the network is back.
            merChantGatherRecordAdapter.loadMoreFail();
            return;
        }
        // The page is raised before the request, so each failure path below must lower it again
        // for a retry to ask for the same page.
        iPage = iPage + 1;
        PayCallBack.receivablesRecordList(20, sRecPhone, iRecType, iPage, sQrCodeID, mYear, month, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                //接口访问成功的处理
                try {
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        String listArray = hsm.get("listRecRecord").toString();
                        List<MerChantRecordModel> merChantRecordModelList = JSON.parseArray(listArray, MerChantRecordModel.class);
                        if (null != merChantRecordModelList && merChantRecordModelList.size() > 0) {
                            // Appends to the current month's list, then ends the loading state so
                            // the next scroll can request another page.
                            merChantGatherRecordAdapter.addData(merChantRecordModelList);
                            merChantGatherRecordAdapter.loadMoreComplete();
                        } else {
                            // An empty page is taken as the end of the records, and the footer
                            // shows that nothing more is left.
                            merChantGatherRecordAdapter.loadMoreEnd();
                            merChantGatherRecordAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-zero iRet restores the previous page number so the retry fetches
                        // the same page.
                        iPage = iPage - 1;
                        merChantGatherRecordAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iPage = iPage - 1;
                    merChantGatherRecordAdapter.loadMoreFail();
                }
            }

            @Override
            public void RequestFail(String err) {
                //接口访问失败的处理
                CommonUtil.showToast(mContext, err);
                // A failed request rolls back the page the same way, and loadMoreFail lets the
                // footer offer a retry.
                iPage = iPage - 1;
                merChantGatherRecordAdapter.loadMoreFail();
            }
        });
    }
}
