/*
 * Shows the signed-in user's red-packet history for one chosen year, switching between packets
 * received and packets sent. onCreate sets up the views and loads the avatar. It also fills a year
 * spinner from 2017 up to the current year; from then on, the spinner's selection callback and the
 * two tab buttons call intidata. intidata reads the shared selecttype and sYear fields and
 * dispatches to getGetdata or getSenddata. Each of those shows a loading dialog, calls the server
 * through MyCallBack, then fills the summary counters, the shared coin total and the list, or
 * shows an empty-state message.
 */
package com.dradano.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Wallet_MyRedPackgeAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.WalletGetRedPackge;
import com.dradano.entity.WalletSendRedPackge;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.AutoListView;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的红包页
 *
 */

public class WalletMyRedPackgeActivity extends BaseActivity implements AutoListView.OnLoadListener {
    public Spinner spinner1;
    public Button btn_getredpackge;//收到的红包
    public Button btn_sendredpackge;//发出的红包
    public CircleImageView cv_touxiang;
    public TextView tv_coins;//福币
    public TextView tv_getrednums;//今年收到红包个数
    public TextView tv_betternums;//今年手气最佳个数
    public LinearLayout ll_getrednums;//收到红包信息
    public LinearLayout ll_sendrednums;//发出红包信息
    public TextView tv_nogetred;
    public TextView tv_rednums;//今年发出个数
    public AutoListView gvShowList;
    public Wallet_MyRedPackgeAdapter myRedPackgeAdapter;
    /**
     * Replaced wholesale on each successful parse; cleared in place only when the server returns
     * no entries.
     */
    public List<WalletGetRedPackge>  walletGetRedPackgeList;
    public List<WalletSendRedPackge> walletSendRedPackgeList;
    /**
     * Account read from the login cache in onCreate and passed as the first argument of both
     * history requests.
     */
    public String sPhone;
    /**
     * Current calendar year as an int, used only to build the spinner range and the initial sYear.
     */
    public int year;
    /**
     * 1 selects the received tab and any other value the sent tab; intidata reads it, and it is
     * passed to the adapter with each new list.
     */
    public int selecttype=1;//选择类型
    /**
     * Year string sent with every request; starts as the current year and is then replaced by
     * whatever the spinner reports.
     */
    public String sYear;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_my_red_packge);
        initUI();
        sPhone = new UserLoginInfoCACHE(getApplicationContext()).getAccount();
        String myimg=new UserLoginInfoCACHE(getApplicationContext()).getUserPic();
        // An empty picture string falls back to the bundled default avatar instead of asking
        // Picasso to load it.
        if(!"".equals(myimg)){
            Picasso.with(getApplicationContext()).load(myimg)
                    .placeholder(R.mipmap.grxx_mrtx_img_nor)
                    .resizeDimen(R.dimen.dp_75, R.dimen.dp_75)
                    .into(cv_touxiang);
            cv_touxiang.setTag(myimg);
        }else{
            cv_touxiang.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        }
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy");//格式化时间
        // Formatting today's date with the "yyyy" pattern and parsing the result yields the year
        // as an int, for example 2020.
        year=Integer.parseInt(formatter2.format(new Date()));
        sYear= year+"";
        walletGetRedPackgeList=new ArrayList<WalletGetRedPackge>();
        walletSendRedPackgeList=new ArrayList<WalletSendRedPackge>();
        myRedPackgeAdapter=new Wallet_MyRedPackgeAdapter(this.getApplicationContext());
        List<String> datas=new ArrayList<>();
        // Builds one entry per year from 2017 through the current year in ascending order; for
        // 2020, tian is 3 and the loop adds 2017, 2018, 2019 and 2020. Any year up to 2017 gives
        // the single entry 2017.
        if(year>2017){
            int tian=year-2017;
            for(int i=0;i<tian+1;i++){
                int ye=i+2017;
                datas.add(ye+"");
            }
        }else{
            datas.add("2017");
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, datas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        // The last entry is the current year, or 2017, so this preselects it; it runs before the
        // listener below is attached.
        spinner1.setSelection(datas.size()-1);
        // Android reports the spinner's initial selection to this listener once it is laid out,
        // and that call starts the first load, since nothing else in onCreate starts a request.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) parent;
                String res = (String) spinner.getItemAtPosition(position);
                sYear=res;
                // Reloads for the tab currently selected, so changing the year keeps the received
                // or sent view as it was.
                intidata();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /**
     * 根据年份信息获取今年红包历史
     */
    private void getGetdata(){
        // The dialog is created before the network check so it can be dismissed on every path: no
        // network, success or failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null)
                pLoadingViewDialog.dismiss();
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        } else {
            // Requests received-packet history for sPhone and the selected sYear; the result
            // arrives in one of the two callbacks below.
            MyCallBack.transferReceive(sPhone, 0,0, sYear, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null)
                            pLoadingViewDialog.dismiss();
                        // The response is treated as a map; a different type, a missing key or a
                        // count not boxed as an Integer throws, and the catch below shows the same
                        // failure toast as a non-zero iRet.
                        HashMap hsm = (HashMap) object;
                        // Only an iRet of "0" counts as success; any other code leaves the
                        // previous counters and list on screen and shows a failure toast.
                        if (hsm.get("iRet").toString().equals("0")) {
                            // Both counts are cast straight to int, while mMoney goes through
                            // toString and Float.valueOf, so any value whose text parses as a
                            // float is accepted.
                            int iBestLuck=(int)hsm.get("iBestLuck");
                            float mMoney=Float.valueOf(hsm.get("mMoney").toString());
                            int iCount=(int)hsm.get("iCount");
                            tv_getrednums.setText(""+iCount);
                            tv_betternums.setText(""+iBestLuck);
                            tv_coins.setText(""+mMoney);
                            // A null or empty jList selects the empty state; otherwise it is
                            // parsed into entities and handed to the adapter together with
                            // selecttype.
                            JSONArray jsonArray=(JSONArray)hsm.get("jList");
                            if(jsonArray!=null&& jsonArray.size()>0){
                                tv_nogetred.setVisibility(View.GONE);
                                gvShowList.setVisibility(View.VISIBLE);
                                walletGetRedPackgeList=JSON.parseArray(jsonArray.toString(), WalletGetRedPackge.class);
                                myRedPackgeAdapter.setAdd(walletGetRedPackgeList,selecttype);
                                gvShowList.setAdapter(myRedPackgeAdapter);
                            }else{
                                gvShowList.setVisibility(View.GONE);
                                // Clears the list in place and refreshes the adapter, then
                                // replaces the hidden list with the message saying nothing was
                                // received this year.
                                walletGetRedPackgeList.removeAll(walletGetRedPackgeList);
                                myRedPackgeAdapter.notifyDataSetChanged();
                                tv_nogetred.setVisibility(View.VISIBLE);
                                tv_nogetred.setText("今年您还没有收到过红包");
                            }
                        } else {
                            CommonUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }
                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }
    }



    /**
     * 红包发送历史结果
     */
    private void getSenddata(){
        // Mirrors getGetdata for the sent tab: same dialog and network handling, but no best-luck
        // count and a different adapter setter.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null)
                pLoadingViewDialog.dismiss();
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        } else {
            MyCallBack.transferGive(sPhone, 0,0, sYear, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null)
                            pLoadingViewDialog.dismiss();
                        HashMap hsm = (HashMap) object;
                        // Logs the whole response map before any field is read.
                        CommonUtil.showLog("hsm",""+hsm);
                        if (hsm.get("iRet").toString().equals("0")) {
                            float mMoney=Float.valueOf(hsm.get("mMoney").toString());
                            int iCount=(int)hsm.get("iCount");
                            tv_rednums.setText(""+iCount);
                            // tv_coins is shared with the received tab, so whichever request
                            // finishes last decides the amount shown.
                            tv_coins.setText(""+mMoney);
                            JSONArray jsonArray=(JSONArray)hsm.get("jList");
                            if(jsonArray!=null&& jsonArray.size()>0){
                                tv_nogetred.setVisibility(View.GONE);
                                gvShowList.setVisibility(View.VISIBLE);
                                // setAdd2 is the sent-list counterpart of setAdd; both also
                                // receive selecttype.
                                walletSendRedPackgeList=JSON.parseArray(jsonArray.toString(), WalletSendRedPackge.class);
                                myRedPackgeAdapter.setAdd2(walletSendRedPackgeList,selecttype);
                                gvShowList.setAdapter(myRedPackgeAdapter);
                            }else{
                                gvShowList.setVisibility(View.GONE);
                                // An empty sent history clears the list and shows its own message
                                // in the same tv_nogetred view the received tab uses.
                                walletSendRedPackgeList.removeAll(walletSendRedPackgeList);
                                myRedPackgeAdapter.notifyDataSetChanged();
                                tv_nogetred.setVisibility(View.VISIBLE);
                                tv_nogetred.setText("今年您还没有发出过祝福");
                            }
                        } else {
                            CommonUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }
    }



    private void initUI() {
        spinner1 = $(R.id.spinner1);
        btn_getredpackge = $(R.id.btn_getredpackge);
        btn_sendredpackge = $(R.id.btn_sendredpackge);
        cv_touxiang = $(R.id.cv_touxiang);
        tv_coins = $(R.id.tv_coins);
        tv_getrednums=$(R.id.tv_getrednums);
        tv_betternums=$(R.id.tv_betternums);
        ll_getrednums=$(R.id.ll_getrednums);
        tv_rednums=$(R.id.tv_rednums);
        ll_sendrednums=$(R.id.ll_sendrednums);
        tv_nogetred=$(R.id.tv_nogetred);
        gvShowList=$(R.id.lV_liushui);
        // The list keeps this activity as its load listener, but refresh and load are both
        // switched off here, which matches the empty onLoad below.
        gvShowList.setOnLoadListener(this);
        gvShowList.setRefreshEnable(false);
        gvShowList.setLoadEnable(false);


        // Choosing received sets selecttype to 1, highlights the left button, shows the received
        // summary block and refetches for the current sYear.
        btn_getredpackge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttype=1;
                btn_getredpackge.setBackgroundResource(R.drawable.myredpackge_left_sel);
                btn_getredpackge.setTextColor(Color.parseColor("#ffffff"));
                btn_sendredpackge.setBackgroundResource(R.drawable.myredpackge_right_nor);
                btn_sendredpackge.setTextColor(Color.parseColor("#FFC33333"));
                ll_getrednums.setVisibility(View.VISIBLE);
                ll_sendrednums.setVisibility(View.GONE);
                intidata();
            }
        });

        // Choosing sent sets selecttype to 2, mirrors the left button's styling, shows the sent
        // summary block and refetches for the current sYear.
        btn_sendredpackge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttype=2;
                btn_getredpackge.setBackgroundResource(R.drawable.myredpackge_left_nor);
                btn_getredpackge.setTextColor(Color.parseColor("#FFC33333"));
                btn_sendredpackge.setBackgroundResource(R.drawable.myredpackge_right_sel);
                btn_sendredpackge.setTextColor(Color.parseColor("#ffffff"));
                ll_getrednums.setVisibility(View.GONE);
                ll_sendrednums.setVisibility(View.VISIBLE);
                intidata();
            }
        });
    }
    /**
     * Single dispatch point used by the spinner and both buttons; only selecttype chooses the
     * fetch method, and both methods take the year from sYear.
     */
    private void intidata() {
        if(selecttype==1){
            getGetdata();
        }else{
            getSenddata();
        }

    }
    /**
     * Required by AutoListView.OnLoadListener and left empty here.
     */
    @Override
    public void onLoad() {

    }
}
