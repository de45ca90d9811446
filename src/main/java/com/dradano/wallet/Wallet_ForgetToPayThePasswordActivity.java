/*
 * Handles the forgotten payment password screen, which offers two routes: list the bound bank
 * cards or bind a new one. Tapping the select row calls getBankCardList. That method checks
 * connectivity, asks the server for the account's cards through MyCallBack, and shows the returned
 * list in a dialog through the shared adapter. Tapping the add row opens
 * Wallet_BindBankCardActivity. A static field exposes the live instance between onCreate and
 * onDestroy.
 */
package com.dradano.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.WalletBankAccountAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BankCardInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class Wallet_ForgetToPayThePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recently created instance; it is assigned in onCreate and cleared when that
     * instance is destroyed.
     */
    public static Wallet_ForgetToPayThePasswordActivity wallet_forgetToPayThePasswordActivity;
    /**
     * Created once in initUI and reused for every request, so each successful lookup hands its
     * list to this same adapter instance.
     */
    public WalletBankAccountAdapter accountAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_forgettopaythepassword_activity);
        wallet_forgetToPayThePasswordActivity = this;
        initUI();
    }

    private void initUI() {
        ((TextView)$(R.id.mTvTitleBar)).setText("忘记支付密码");
        accountAdapter = new WalletBankAccountAdapter(this);
        // The select row triggers the network lookup; the add row opens the bank card binding
        // screen directly.
        $(R.id.rL_Select).setOnClickListener(this);
        $(R.id.rL_AddBank).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rL_Select:
                getBankCardList();
                break;
            case R.id.rL_AddBank:
                readyGo(Wallet_BindBankCardActivity.class);
                break;
        }
    }

    /**
     * 获取绑定的银行卡列表
     */
    private void getBankCardList(){
        // The loading dialog is shown before the network check and is dismissed on each path: no
        // network, the success callback and the failure callback.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //判断网络是否连接
        if (!CommonUtil.isNetworkAvailable(Wallet_ForgetToPayThePasswordActivity.this)) {
            if (loadingViewDialog!=null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            // Queries the logged-in account's cards with fixed arguments. The result arrives later
            // through the HttpRequestInterfaces callbacks rather than as a return value.
            MyCallBack.getBankCardList(new UserLoginInfoCACHE(getApplicationContext()).getAccount(), 1, 0, 100,"01", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(final Object object) {
                    LogUtil.e(LogUtil.getTag(),object.toString());
                    if (loadingViewDialog!=null)
                        loadingViewDialog.dismiss();
                    // The response is parsed with fastjson. State Success with a non-empty result
                    // opens the picker dialog, Success with a null or empty list shows a no-cards
                    // toast, any other state shows the server's msg, and a null bean shows
                    // nothing.
                    BankCardInfoBean bean = JSON.parseObject(object.toString(),BankCardInfoBean.class);
                    if (bean!=null){
                        if ("Success".equals(bean.getState())){
                            List<BankCardInfoBean.ResultBean> list = bean.getResult();
                            if (list!=null && list.size()>0){
                                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(Wallet_ForgetToPayThePasswordActivity.this)
                                        .inflate(R.layout.popwindow_selectbank, null);
                                Button rl_know = (Button) layout.findViewById(R.id.rl_know);
                                ListView lV_ShowBank = (ListView) layout.findViewById(R.id.lV_showbank);
                                accountAdapter.setAdd(list);
                                lV_ShowBank.setAdapter(accountAdapter);
                                // The window content is replaced after show(), and the button
                                // inside the inflated layout only closes the dialog.
                                final Dialog mDialog = new AlertDialog.Builder(Wallet_ForgetToPayThePasswordActivity.this).create();
                                mDialog.show();
                                mDialog.getWindow().setContentView(layout);

                                rl_know.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                    }
                                });
                            }else{
                                CommonUtil.showToast(Wallet_ForgetToPayThePasswordActivity.this,"暂无绑定银行卡");
                            }
                        }else{
                            CommonUtil.showToast(Wallet_ForgetToPayThePasswordActivity.this,bean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // The error text passed to the failure callback is shown directly as a toast.
                    if (loadingViewDialog!=null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(Wallet_ForgetToPayThePasswordActivity.this,err);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so an older
        // instance being destroyed cannot null out a newer one.
        if (wallet_forgetToPayThePasswordActivity == this) {
            wallet_forgetToPayThePasswordActivity = null;
        }
        super.onDestroy();
    }
}
