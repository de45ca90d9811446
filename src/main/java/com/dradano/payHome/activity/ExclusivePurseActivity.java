/*
 * Shows the user's exclusive points. On creation it builds the list header and fetches the
 * member's balances. Only when exclusive plus bound coins exceed zero does it request the first
 * page of point records, 20 per page. Later pages come from the adapter's load-more callback,
 * which moves the shared page counter forward; a failed page moves it back. The isData flag comes
 * from the first page's result and decides whether the give/convert button opens the selection
 * screen or only shows a toast.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.LeduiCardDetailActivity;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.payHome.adapter.ExclusivePurseAdapter;
import com.dradano.payHome.bean.ExclusiveBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 专属积分界面
 */

public class ExclusivePurseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView exclusive_info_rl;// 列表
    public Button mBtn, send_go_select_bt;// 右上角按钮、赠送、转化按钮
    public Context mContext;
    /**
     * Set to true only when page 1 returns at least one record, and back to false when page 1
     * comes back empty.
     */
    public boolean isData = false;//赠送按钮是否可以操作
    public ExclusivePurseAdapter purseAdapter;
    public TextView exclusiveNum, leDUiNum;// 专属积分、乐兑币金额
    /**
     * One-based page number sent with each record request. It is incremented before a load-more
     * and decremented when that page fails, so a retry asks for the same page again.
     */
    public int page = 1;
    public LinearLayout emptyView;
    /**
     * Holds the most recently parsed page response and is overwritten by each successful page.
     */
    public ExclusiveBean exclusiveBean;
    /**
     * Supplies the account name that getPurse sends with every page request.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_purse);
        setView();
    }

    private void setView() {
        setNavTitle("专属积分");
        mBtn = (Button) $(R.id.mBtn);
        mContext = ExclusivePurseActivity.this;
        exclusive_info_rl = (RecyclerView) $(R.id.exclusive_info_rl);
        emptyView = (LinearLayout) $(R.id.empty_exclusive_il);

        mBtn.setVisibility(View.VISIBLE);
        mBtn.setText("明细");
        mBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ExclusiveDetailActivity.class);
            }
        });
        emptyView.setVisibility(View.GONE);
        // 列表
        exclusive_info_rl.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data; rows arrive later through setNewData or addData in
        // setData.
        purseAdapter = new ExclusivePurseAdapter(null);
        purseAdapter.setOnLoadMoreListener(this);
        exclusive_info_rl.setAdapter(purseAdapter);
        purseAdapter.setHeaderView(getHeadView());
        exclusive_info_rl.setAdapter(purseAdapter);
        // Loading starts here; the list stays empty until the balance reply and then the first
        // page arrive.
        loadData();
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // 赠送
        send_go_select_bt = (Button) findViewById(R.id.send_go_select_bt);
        send_go_select_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a non-empty first page has loaded, a tap only shows a toast instead of
                // opening the selection screen.
                if (isData) {
                    readyGo(ExclusiveSelectActivity.class);
                } else {
                    CommonUtil.showToast(ExclusivePurseActivity.this, "没有可以转化的专属积分");
                }
            }
        });
    }

    private View getHeadView() {
        // Inflates with the list's parent so layout params resolve, but attachToRoot is false
        // because the adapter places the view as its header.
        View userInfoView = getLayoutInflater().inflate(R.layout.exclusive_head,
                (ViewGroup) exclusive_info_rl.getParent(), false);
        exclusiveNum = (TextView) userInfoView.findViewById(R.id.tV_Snatch);
        leDUiNum = (TextView) userInfoView.findViewById(R.id.ledui_money_tv);

        LinearLayout exclusivePurse = (LinearLayout) userInfoView.findViewById(R.id.exclusive_purse_rl);
        exclusivePurse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(LeduiCardDetailActivity.class);
            }
        });
        return userInfoView;
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // Offline, no request is made and no loading dialog is shown, so the screen keeps its
        // initial empty state.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The same dialog is dismissed when the balance reply arrives and is also handed to
            // getPurse, which dismisses it again.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            String user = new UserLoginInfoCACHE(mContext).getAccount();
            MyCallBack.sGetMoneyNew1(user, null, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object sResult) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    MemberMoneyBean moneyBean = JSON.parseObject(sResult.toString(), MemberMoneyBean.class);
                    if ("Success".equals(moneyBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                        if (resultBean != null) {
                            Double shopCoin = Double.valueOf(resultBean.getdShopCoin());
                            Double exclusiveCoin = Double.valueOf(resultBean.getdExclusiveShopCoin());
                            Double dBindShopCoin = Double.valueOf(resultBean.getdBindShopCoin());
                            // Example: exclusive 12.5 and bound 7.5 sum to 20, so the header shows
                            // 20 as the total, 7.5 as the bound part, and records are fetched. If
                            // both are 0, only the empty view is shown and no record request is
                            // made.
                            if ((exclusiveCoin + dBindShopCoin) > 0) {
                                emptyView.setVisibility(View.GONE);
                                exclusiveNum.setText(CommonUtil.sPriceOrCoin(2, exclusiveCoin + dBindShopCoin));
                                leDUiNum.setText(CommonUtil.sPriceOrCoin(2, dBindShopCoin));
                                getPurse(loadingViewDialog);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyBean.getMsg());
                    }

                }

                @Override
                public void RequestFail(String sErr) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, sErr);
                }
            });
        }
    }

    private void getPurse(final LoadingViewDialog loadingViewDialog) {
        // Requests page `page` with a fixed size of 20 for the logged-in account.
        CouponBC.getExclusive(userLoginInfoCACHE.getAccount(), page, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object sResult) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The reply arrives as a map; "0" in iRet marks success.
                HashMap result = (HashMap) sResult;
                try {
                    if (result.get("iRet").toString().equals("0")) {
                        // Serialises the map back to JSON and parses it into ExclusiveBean so
                        // nested lists get typed fields.
                        exclusiveBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(result), ExclusiveBean.class);
                        List<ExclusiveBean.ListExShopCoinBean> listExShopCoin = exclusiveBean.getListExShopCoin();
                        setData(listExShopCoin);
                    } else {
                        CommonUtil.showToast(ExclusivePurseActivity.this, "请求失败！");
                        // A failed first page hides the button and the list and shows the empty
                        // view. A failed later page keeps the rows already shown and lets the
                        // adapter offer a retry.
                        if (page == 1) {
                            send_go_select_bt.setVisibility(View.GONE);
                            exclusive_info_rl.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            purseAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    if (page == 1) {
                        send_go_select_bt.setVisibility(View.GONE);
                        exclusive_info_rl.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        purseAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void RequestFail(String sErr) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The same page-1 versus later-page handling as a bad reply, plus the server's
                // error text as a toast.
                if (page == 1) {
                    send_go_select_bt.setVisibility(View.GONE);
                    exclusive_info_rl.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    purseAdapter.loadMoreFail();
                }
                CommonUtil.showToast(ExclusivePurseActivity.this, sErr);
            }
        });
    }


    /**
     * 数据在recyclerview展示
     *
     * @param listExShopCoin 数据源
     */
    private void setData(List<ExclusiveBean.ListExShopCoinBean> listExShopCoin) {

        LogUtil.e(LogUtil.getTag(), "size---->" + listExShopCoin.size() + "----page---" + page);
        // An empty list means there are no more records. When this happens on page 1, it also
        // means there is nothing to convert.
        if (listExShopCoin.size() > 0) {
            if (page == 1) {
                send_go_select_bt.setVisibility(View.VISIBLE);
                isData = true;
                // Page 1 replaces any earlier rows; later pages are appended.
                purseAdapter.setNewData(listExShopCoin);
            } else {
                purseAdapter.addData(listExShopCoin);
            }
            // Re-arms the adapter so scrolling to the bottom can call onLoadMoreRequested for the
            // next page.
            purseAdapter.loadMoreComplete();
        } else {
            if (page == 1) {
                isData = false;
                send_go_select_bt.setVisibility(View.GONE);
            }
            purseAdapter.isLoadMoreEnable();
            // Marks the end of the data so the adapter stops requesting more pages.
            purseAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.e(LogUtil.getTag(), "加载");
        // Advances to the next page before the request. No loading dialog is passed, so the
        // adapter's own load-more footer is the only progress shown.
        page++;
        getPurse(null);
    }
}
