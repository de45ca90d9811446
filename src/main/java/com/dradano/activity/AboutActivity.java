/*
 * Shows a titled screen listing entries fetched from the network for a key passed in the launching
 * intent. onCreate inflates the layout and binds the views, then initView sets the title, reads
 * the optional "key" extra, attaches an empty list to the RecyclerView's adapter and calls
 * LoadDate. LoadDate gets a loading dialog and, when offline, closes it and shows a toast.
 * Otherwise it requests the list; on a "Success" response with entries it replaces the list
 * contents and passes them to the adapter, and other outcomes end in a toast.
 */
package com.dradano.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.ttdPersonal.AboutAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.entity.AboutBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tV_NavTitle)
    public TextView mTVNavTitle;

    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.swipy_refresh)
    public SwipyRefreshLayout mSwipyRefresh;
    public Context mContext;
    public String mKey;
    public List<AboutBean.ResultBean> mList;


    public AboutAdapter mAboutAdapter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_layout);
        // Binding has to run before initView, which uses mRv; without it the bound fields stay
        // null.
        ButterKnife.bind(this);
        mContext = this;
        initView();


    }



    private void initView() {

        setNavTitle("关于");
        // Without extras, mKey stays null and is still passed to the request in LoadDate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mKey = extras.getString("key");
        }
        mList = new ArrayList<AboutBean.ResultBean>();
        mRv.setLayoutManager(new LinearLayoutManager(AboutActivity.this));
        // The adapter starts on the same list instance that LoadDate later clears and refills.
        mAboutAdapter = new AboutAdapter(mList);
        mRv.setAdapter(mAboutAdapter);

        LoadDate();



    }

    private void LoadDate() {

        // The returned dialog may be null, so each path below checks for null before dismissing
        // it: at once when offline, or in whichever callback runs.
        final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.getXieyiList(mKey, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // The response is read as JSON text through toString; a null parse result
                    // changes nothing and shows no toast.
                    AboutBean model = JSON.parseObject(object.toString(), AboutBean.class);
                    if (model != null) {
                        if (model.getState().equals("Success")) {

                            List<AboutBean.ResultBean> result = model.getResult();
                            // A missing or empty result keeps any entries already shown and only
                            // shows a no-data toast.
                            if (result != null && result.size() > 0) {

                                // Clearing before addAll makes a reload replace the entries rather
                                // than append duplicates.
                                mList.clear();
                                mList.addAll(result);
                                mAboutAdapter.setNewData(mList);

                            } else {
                                CommonUtil.showToast(mContext, "暂无数据");
                            }
                        } else {
                            // Any state other than "Success" shows the message sent back in the
                            // response.
                            CommonUtil.showToast(mContext, model.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // Failure closes the dialog and shows the error message.
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }


}
