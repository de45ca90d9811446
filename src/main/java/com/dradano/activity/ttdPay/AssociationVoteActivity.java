/*
 * Shows a paged list of vote entries for the id passed in the intent, with an image header taken
 * from the first non-empty response, pull-to-refresh, load-more, voting and sharing. loadData
 * feeds each page both to the adapter and to a cache keyed by page number. After a vote, only the
 * page holding the voted row is fetched again, and the adapter is rebuilt from the cache so the
 * other pages keep their place. Voting and sharing need a user id; without one the login screen
 * opens for a result, and onActivityResult re-reads the id and resumes the refresh or share. Share
 * outcomes reach MyUiListener, which also receives Tencent results forwarded from
 * onActivityResult.
 */
package com.dradano.activity.ttdPay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareDialog;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.ttdPay.AssociationVoteAdapter;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.model.AssociationVoteShareModel;
import com.dradano.model.VoteTotalBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>投票</b>
 */
public class AssociationVoteActivity extends BaseActivity implements View.OnClickListener,
        AssociationVoteAdapter.OnDoAssociationVoteListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Rows per page, used only by onDoAssociationVote to turn a voted row's position into the page
     * number to reload.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request codes for the login screen; onActivityResult uses them to choose between refreshing
     * the list and resuming the share.
     */
    public static final int RC_VOTE = 1;
    public static final int RC_SHARE = 2;

    /**
     * Passed to the share dialog, and handed to Tencent for activity results that match neither
     * request code.
     */
    public IUiListener iUiListener;
    public Context mContext;
    public UserLoginInfoCACHE mLoginInfo;
    /**
     * Empty means no logged-in user: loadData then sends 0, and voting or sharing opens the login
     * screen. It is read again when a login returns RESULT_OK.
     */
    public String mUserId;

    public RecyclerView mRv;
    public SwipyRefreshLayout mRefresh;

    public AssociationVoteAdapter mAdapter;
    public List<VoteTotalBean.ResultBean.ListBean> mDataList;
    // 传入的id
    public int id;
    // 列表顶部头部View
    public ImageView mHeaderView;
    // 分享按钮
    public ImageView mIvShare;

    /**
     * Last page appended by a load-more. onLoad asks for the page after it, and refreshData resets
     * it to 1.
     */
    public int mPage = 1;
    /**
     * Set by a successful vote so the next non-empty response replaces just its own page in the
     * cache instead of appending or resetting the list; cleared once that merge is done.
     */
    public boolean mVoteFinish = false;
    /**
     * Makes the header image load only from the first response that has a non-empty list.
     */
    public boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_vote);
        init();
        loadData(mPage);
        mDataList = new ArrayList<>();
    }

    private void init() {
        // Defaults to 0 when the extra is missing; sent as the filter in getAssociationVote and as
        // industryId in the share URL.
        id = getIntent().getIntExtra("id", 0);
        setNavTitle("投票");
        mContext = this;
        mLoginInfo = new UserLoginInfoCACHE(this);
        mUserId = mLoginInfo.getUserId();
        iUiListener = new MyUiListener();

        // A LinkedHashMap keeps pages in the order they were first put, so concatenating its
        // values gives the rows in page order.
        mCachedData = new LinkedHashMap<>();

        mIvShare = (ImageView) findViewById(R.id.iB_ShareIcon);
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setOnClickListener(this);

        mRefresh = (SwipyRefreshLayout) findViewById(R.id.swipy_refresh);
        mRefresh.setOnRefreshListener(this);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setHasFixedSize(true);
        mAdapter = new AssociationVoteAdapter(mDataList);

        // The header is built in code and stays empty until loadData passes it the response's
        // photoUrl.
        mHeaderView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = CommonUtil.dip2px(12);
        mHeaderView.setLayoutParams(params);
        mHeaderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAdapter.setHeaderView(mHeaderView);

        mAdapter.setOnDoAssociationVoteListener(this);
        mRv.setAdapter(mAdapter);
    }

    private void loadData(final int page) {
        // The dialog is dismissed on both onSuccess and onError.
        final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        long userId;
        // A missing user id is sent as 0 rather than parsed.
        if (TextUtils.isEmpty(mUserId)) {
            userId = 0;
        } else {
            userId = Long.parseLong(mUserId);
        }
        MallBc.getAssociationVote(userId, page, id, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingDialog != null) loadingDialog.dismiss();
                // Stops the spinner for either direction, pull-to-refresh or load-more.
                mRefresh.setRefreshing(false);
                LogUtil.e(LogUtil.getTag(), success);
                VoteTotalBean model = JSON.parseObject(success, VoteTotalBean.class);
                if (model != null) {
                    if (model.getState() == 0) {
                        List<VoteTotalBean.ResultBean.ListBean> list = model.getResult().getList();
                        // A null or empty list only shows the no-more toast and leaves mPage as it
                        // was, so the next onLoad asks for the same page again.
                        if (list != null && list.size() > 0) {
                            if (isFirst) {
                                String photoUrl = model.getResult().getPhotoUrl();
                                BaseUtil.PicassoLoad3(mContext, photoUrl, mHeaderView);
                                isFirst = false;
                            }
                            if (mVoteFinish) {
                                // Putting an existing key replaces its list but keeps the key's
                                // original position. With pages 1, 2 and 3 loaded and a vote on
                                // page 2, the rebuilt list is still page 1, then the new page 2,
                                // then page 3.
                                mCachedData.put(page, list);
                                List<VoteTotalBean.ResultBean.ListBean> tempList = new ArrayList<>();
                                for (Map.Entry<Integer, List<VoteTotalBean.ResultBean.ListBean>> entry : mCachedData.entrySet()) {
                                    tempList.addAll(entry.getValue());
                                }
                                mAdapter.setNewData(tempList);
                                mVoteFinish = false;
                            } else {
                                // Page 1 comes from the first load or from refreshData, so it
                                // resets the list and drops every cached page except the new first
                                // one.
                                if (page == 1) {
                                    mDataList.clear();
                                    mDataList.addAll(list);
                                    mAdapter.setNewData(mDataList);
                                    mCachedData.clear();
                                    mCachedData.put(1, list);
                                } else {
                                    // Load-more appends to the adapter, and mPage advances only
                                    // here, after the page has arrived.
                                    mAdapter.addData(list);
                                    mCachedData.put(page, list);
                                    mPage = page;
                                }
                            }
                        } else {
                            CommonUtil.showToast(mContext, getString(R.string.association_vote_no_more));
                        }
                    } else {
                        // A non-zero state shows the server message; if parsing yields null,
                        // nothing is shown.
                        CommonUtil.showToast(mContext, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(String err) {
                if (loadingDialog != null) loadingDialog.dismiss();
                mRefresh.setRefreshing(false);
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * Page number to that page's rows as last loaded; used to rebuild the list after a vote.
     */
    public LinkedHashMap<Integer, List<VoteTotalBean.ResultBean.ListBean>> mCachedData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iB_ShareIcon:
                // 分享
                if (TextUtils.isEmpty(mUserId)) {
                    CommonUtil.showToast(mContext, getString(R.string.association_vote_no_login));
                    // When the login returns RESULT_OK, onActivityResult calls share().
                    readyGoForResult(LoginRegActivity.class, RC_SHARE);
                } else {
                    share();
                }
                break;
            default:
                break;
        }
    }

    private void share() {
        // The platform id goes both into the request and into the share URL as lrefereeId.
        final String platformId = mLoginInfo.getPTH();
        MallBc.getVoteShareInfo(mUserId, platformId, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                // State is compared as text, so the check holds whether the map holds it as a
                // number or a string.
                if ("0".equals(hashMap.get("state").toString())) {
                    String result = hashMap.get("result").toString();
                    AssociationVoteShareModel shareModel = JSON.parseObject(result, AssociationVoteShareModel.class);
                    ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
                    toShareInfosBean.setsType(9);
                    toShareInfosBean.setsTitle(shareModel.getShareTitle());
                    toShareInfosBean.setsImage(shareModel.getShareIcon());
                    toShareInfosBean.setsRemark(shareModel.getShareContent());

                    // For example, platformId "7", user "42" and id 5 give url +
                    // "?lrefereeId=7&refuserid=42&industryId=5".
                    String shareUrl = shareModel.getUrl() + "?lrefereeId=" + platformId + "&refuserid="
                            + mUserId + "&industryId=" + id;

                    toShareInfosBean.setShareUrl(shareUrl);
                    // The dialog gets iUiListener, so share results come back to MyUiListener.
                    new ShareDialog(mContext, iUiListener, shareUrl, toShareInfosBean);
                } else {
                    CommonUtil.showToast(mContext, hashMap.get("msg").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    public void onDoAssociationVote(final int id, final int selectedPosition) {
        if (TextUtils.isEmpty(mUserId)) {
            CommonUtil.showToast(mContext, getString(R.string.association_vote_no_login));
            // After login, onActivityResult reloads from page 1; the vote is not repeated.
            readyGoForResult(LoginRegActivity.class, RC_VOTE);
        } else {
            final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
            MallBc.doAssociationVote(mUserId, id, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    HashMap hashMap = (HashMap) object;
                    if ("0".equals(hashMap.get("state").toString())) {
                        CommonUtil.showCustomToast(mContext, R.mipmap.lt_fscg_icon_nor,
                                getString(R.string.association_vote_success));
                        mVoteFinish = true;
                        // Positions are 0-based, so position 0 or 9 gives page 1, 10 gives page 2,
                        // and 23 gives ceil(2.4) = 3.
                        int page = (int) Math.ceil((selectedPosition + 1) * 1.0f / PAGE_SIZE);
                        // Because mVoteFinish is set, this reload replaces that page's rows in the
                        // cache instead of appending them.
                        loadData(page);
                    } else {
                        CommonUtil.showCustomToast(mContext, hashMap.get("msg").toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showCustomToast(mContext, err);
                }
            });
        }
    }

    /**
     * Resets the counter first, so the load takes the page-1 branch and clears the cache.
     */
    private void refreshData() {
        mPage = 1;
        loadData(mPage);
    }

    @Override
    public void onRefresh(int index) {
        refreshData();
    }

    @Override
    public void onLoad(int index) {
        // The next page is asked for; the counter advances only once that page has loaded.
        loadData(mPage + 1);
    }

    /**
     * Turns each outcome of the share dialog into a toast: cancelled, succeeded or failed.
     */
    public class MyUiListener implements IUiListener {
        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object result) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "分享失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including the Tencent branch below.
        if (resultCode == RESULT_OK) {
            mUserId = mLoginInfo.getUserId();
            if (requestCode == RC_VOTE) {
                refreshData();
            } else if (requestCode == RC_SHARE) {
                share();
            } else if (data != null) {
                // Any other request code with data is treated as a Tencent result and dispatched
                // to iUiListener.
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
            }
        }
    }
}
