/*
 * Shows a paged list of exclusive points, lets the user select entries, and exchanges the selected
 * ones after a payment password is entered. getPurse fetches 20 items per page for the cached
 * account; setData fills or extends the adapter, and onLoadMoreRequested advances the shared page
 * counter. The adapter reports the selected total back through allMoney, which is what the success
 * screen later receives. The convert button opens the password dialog, and dataInterface sends the
 * hashed password with the adapter's selected IDs.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.adapter.ExclusiveSelectAdapter;
import com.dradano.payHome.bean.ExclusiveBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 专属积分兑换选择列表
 */

public class ExclusiveSelectActivity extends BaseActivity implements ExclusiveSelectAdapter.IgetAllMoney,BaseQuickAdapter.RequestLoadMoreListener{

    public Button mBtn; public RecyclerView exclusive_info_rl; public LinearLayout emptyView;
    public Button convert;public ExclusiveSelectAdapter purseAdapter;public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * page is shared by the fetch, the failure handlers and load-more; it is 1-based, and page 1
     * means the list is being replaced rather than extended.
     */
    public TextView allMoney;public boolean isAllSelect = false;public int page = 1;public ExclusiveBean exclusiveBean;
    /**
     * Kept so the exchange success callback can dismiss the dialog that started the request.
     */
    private SecurityDialog paySecurityDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_select);
        setView();
    }

    private void setView() {
        setNavTitle("专属积分");
        mBtn = $(R.id.mBtn);exclusive_info_rl = $(R.id.exclusive_info_rl);emptyView = $(R.id.empty_exclusive_il);convert = $(R.id.exclusive_promptly_bt);allMoney = $(R.id.exclusive_all_money_tv);
        // The button toggles between calling setAllSelect and setSelectInvert on the adapter, with
        // isAllSelect tracking which call comes next.
        mBtn.setVisibility(View.VISIBLE);mBtn.setText("全选");mBtn.setTextColor(ContextCompat.getColor(this,R.color.red));mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isAllSelect){
                    purseAdapter.setAllSelect();isAllSelect = true; mBtn.setText("反选");
                } else {
                    purseAdapter.setSelectInvert(); isAllSelect = false; mBtn.setText("全选");
                }
            }
        });
        emptyView.setVisibility(View.GONE);
        exclusive_info_rl.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive later through setNewData or addData. This
        // activity is passed as the IgetAllMoney listener for the selected total.
        purseAdapter = new ExclusiveSelectAdapter(null,this);
        purseAdapter.setOnLoadMoreListener(this);
        exclusive_info_rl.setAdapter(purseAdapter);
        convert.setOnClickListener(new View.OnClickListener() { //立即兑换
            @Override
            public void onClick(View v) {
                JSONArray jsonArray = purseAdapter.getAllId();
                // When nothing is selected, a toast is shown and the password dialog never opens.
                if (jsonArray.size()>0){
                    inputPayPwd();
                }else {
                    CommonUtil.showToast(ExclusiveSelectActivity.this,"专属积分还没有选择");
                }
            }
        });

        // The cache must exist before getPurse runs, because the request reads the account from
        // it.
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);getPurse();


    }

    /**
     * 获取专属积分列表
     */
    private void getPurse() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        CouponBC.getExclusive(userLoginInfoCACHE.getAccount(),page,20,new HttpRequestInterfaces(){
            @Override
            public void RequestScuess(Object object) {
                loadingViewDialog.dismiss();
                HashMap hashMap = (HashMap) object;
                try {
                    // Only an iRet of "0" counts as success. A missing iRet throws and lands in
                    // the catch below, which handles it like a failure but shows no toast.
                    if (hashMap.get("iRet").toString().equals("0")){
                        // The response map is serialized to JSON and parsed back so that Gson can
                        // build the typed bean.
                        exclusiveBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), ExclusiveBean.class);
                        List<ExclusiveBean.ListExShopCoinBean> listExShopCoin = exclusiveBean.getListExShopCoin();
                        setData(listExShopCoin);
                    }else {
                        CommonUtil.showToast(ExclusiveSelectActivity.this,"请求失败！");
                        if (page == 1){
                            exclusive_info_rl.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // Rolling the page back means the next load-more retries the same
                            // page. For example, if page 3 fails, page returns to 2, and the next
                            // request increments it to 3 again.
                            page--;
                            purseAdapter.loadMoreFail();
                        }
                    }
                }catch (Exception e){
                    if (page == 1){
                        exclusive_info_rl.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                        purseAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                loadingViewDialog.dismiss();
                if (page == 1){
                    exclusive_info_rl.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    page--;
                    purseAdapter.loadMoreFail();
                }
                CommonUtil.showToast(ExclusiveSelectActivity.this,err);
            }
        });
    }

    private void setData(List<ExclusiveBean.ListExShopCoinBean> listExShopCoin) {
        // A non-empty page either replaces the data (page 1) or appends to it. An empty page shows
        // the empty view only on the first page. In both cases load-more is ended so no further
        // pages are requested.
        if (listExShopCoin.size()>0){
            if (page == 1)purseAdapter.setNewData(listExShopCoin);
            else purseAdapter.addData(listExShopCoin);
            purseAdapter.loadMoreComplete();
        }else {
            if (page == 1){
                exclusive_info_rl.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            purseAdapter.isLoadMoreEnable();purseAdapter.loadMoreEnd();
        }
    }

    /**
     * 输入支付密码
     */
    private void inputPayPwd() {
        final SecurityDialog securityDialog = new SecurityDialog(ExclusiveSelectActivity.this);
        securityDialog.setCanceledOnTouchOutside(false);
        securityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String pwd, Context context) {
                // Commas are removed before MD5 hashing. For example, "1,2,3,4,5,6" becomes
                // "123456" and only that hash is sent.
                String inputPwd = CommonUtil.stringToMD5(pwd.replace(",",""));
                // The dialog is not dismissed here. If the exchange fails, it stays open with a
                // toast so the user can retry.
                dataInterface(inputPwd,purseAdapter.getAllId());
            }

            @Override
            public void backView() {
                securityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {

                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        securityDialog.show();
        paySecurityDialog = securityDialog;
    }

    /**
     * 兑换指定ID的专属积分的数据接口
     * @param inputPwd 支付密码
     * @param jsonArray 专属积分ID的json数组
     */
    private void dataInterface(String inputPwd, JSONArray jsonArray) {
        CouponBC.changeExclusive(inputPwd,jsonArray,new HttpRequestInterfaces(){
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                if (hashMap.get("iRet").toString().equals("0")){
                    Bundle bundle = new Bundle();
                    // The displayed total is passed on under the key "allMoney". It must be read
                    // before finish() tears the activity down.
                    bundle.putString("allMoney",allMoney.getText().toString().trim());
                    readyGo(ExclusiveOkActivity.class,bundle);
                    paySecurityDialog.dismiss();
                    finish();
                }else {
                    CommonUtil.showToast(ExclusiveSelectActivity.this,""+hashMap.get("err"));
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(ExclusiveSelectActivity.this,""+err);
            }
        });
    }

    /**
     * 已选专属积分的总金额
     * @param l 总金额
     */
    @Override
    public void allMoney(double l) {
        // Called by the adapter whenever the selection changes. For example, a total of 12.5 is
        // shown as "12.5".
        allMoney.setText(""+l);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before fetching. If the request fails, the handlers undo the
        // increment.
        page ++ ; getPurse();
    }
}
