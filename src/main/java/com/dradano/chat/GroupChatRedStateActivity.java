/*
 * Shows the details of one group red packet, identified by the "sKey" intent extra, together with
 * the list of people who claimed a share. onCreate reads the intent extras and the logged-in user
 * id, binds the views and attaches an empty adapter to the list. Each onResume calls getRedDetail,
 * which queries the server through ChatCallBack.queryGRedBag. On success it fills the header, a
 * summary line and the adapter's list, marks the largest share as best once every share is taken,
 * and shows the current user's own amount. gettime turns the packet's creation and last-update
 * timestamps into the claim-duration text.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupRedDetailAdapter;
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupChatRedStateActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public GroupRedDetailAdapter groupRedDetailAdapter;

    public MLImageView iv_touxiang;
    public TextView tV_name, tV_icon, tV_types, tV_shuoming;


    /**
     * sKey is the packet key sent with the query; types comes from the intent; myid is matched
     * against each record's lUserId to find the current user's share.
     */
    public String sKey;
    public int types;
    public String myid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_red_state);

        sKey = getIntent().getStringExtra("sKey");
        // When the intent carries no "types" extra, the default 1 is used, which leaves every
        // header view visible.
        types = getIntent().getIntExtra("types", 1);

        myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        groupRedDetailAdapter = new GroupRedDetailAdapter(getApplicationContext());
        initUI();
        // Only types 6 hides the own-amount view and the description line; the rest of the page is
        // filled the same way for every type.
        if (types == 6) {
            tV_icon.setVisibility(View.GONE);
            tV_shuoming.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter stays empty until a successful response calls setData.
        recyclerView.setAdapter(groupRedDetailAdapter);
    }

    private void initUI() {
        recyclerView = (RecyclerView) $(R.id.recyclerView);

        iv_touxiang = (MLImageView) $(R.id.iv_touxiang);
        tV_name = (TextView) $(R.id.tV_name);
        tV_icon = (TextView) $(R.id.tV_icon);
        tV_types = (TextView) $(R.id.tV_types);
        tV_shuoming = (TextView) $(R.id.tV_shuoming);
    }

    private void getRedDetail() {
        // The dialog is shown before the network check, so both the offline branch and each
        // callback path dismiss it; every dismiss is guarded by a null check.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        } else {
            ChatCallBack.queryGRedBag(sKey, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        // The result is read as a HashMap. A missing key, a null value or a value
                        // of an unexpected type throws here or below, and the outer catch reports
                        // it as a failed request.
                        HashMap hsm = (HashMap) object;
                        // Only an iRet of "0" fills the page; any other code shows the failure
                        // toast.
                        if (hsm.get("iRet").toString().equals("0")) {
                            String sNickName = hsm.get("sNickName").toString();
                            String sHeadImage = hsm.get("sHeadImage").toString();
                            int iTotalNum = (Integer) hsm.get("iTotalNum");
                            int iSurplusNum = (Integer) hsm.get("iSurplusNum");
                            int iCurrency = (Integer) hsm.get("iCurrency");
                            int iSubCurrency = (Integer) hsm.get("iSubCurrency");

                            String typename = "";
                            // iCurrency 1 to 4 each select a currency label, and iSubCurrency is
                            // consulted only for 3. Any other value leaves typename empty, so the
                            // amounts are shown without a label.
                            if (iCurrency == 1) {
                                typename = "余额";
                            } else if (iCurrency == 2) {
                                typename = "绑定余额";
                            } else if (iCurrency == 3) {
                                if (iSubCurrency == 0) {
                                    typename = "通用积分";
                                } else {
                                    typename = "乐兑积分";
                                }
                            } else if (iCurrency == 4) {
                                typename = "积分";
                            }

                            tV_name.setText(sNickName + "的红包");
                            // An empty image URL skips Picasso and sets the default avatar
                            // directly; the same image is the placeholder while a real URL loads.
                            if (!"".equals(sHeadImage)) {
                                Picasso.with(getApplicationContext()).load(sHeadImage)
                                        .placeholder(R.mipmap.dd_mrtx_img_nor2)
                                        .resizeDimen(R.dimen.dp_60, R.dimen.dp_60).into(iv_touxiang);
                            } else {
                                iv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                            }
                            float mTotalAmount = Float.valueOf(hsm.get("mTotalAmount").toString());
                            // With no shares left, the summary shows the share count, the total,
                            // the label and the time the packet took to empty. Otherwise the
                            // claimed count and amount are derived: with 10 shares, 4 left, a
                            // total of 50 and 20.5 left, it reads 6/10 and 29.50/50.0.
                            if (iSurplusNum == 0) {
                                String dAddTime = hsm.get("dAddTime").toString();
                                String dUpTime = hsm.get("dUpTime").toString();
                                String time = gettime(dUpTime, dAddTime);
                                tV_types.setText(iTotalNum + "个红包共" + mTotalAmount + typename + "," + time + "被抢完");
                            } else {
                                float mSurplusAmount = Float.valueOf(hsm.get("mSurplusAmount").toString());
                                float coins = mTotalAmount - mSurplusAmount;
                                String coin = "";
                                try {
                                    // The claimed amount is formatted to two decimals; if
                                    // formatting throws, the raw float text is used instead.
                                    coin = new DecimalFormat("0.00").format(Double.valueOf(coins));
                                } catch (Exception e) {
                                    coin = coins + "";
                                }
                                int num = iTotalNum - iSurplusNum;
                                tV_types.setText("已领取" + num + "/" + iTotalNum + ",共" + coin + "/" + mTotalAmount + typename);
                            }

                            // The fastjson array is serialized back to text and parsed into typed
                            // ReceiveRecord objects; a null or empty array leaves the list and the
                            // own-amount view unchanged.
                            JSONArray jsonArray = (JSONArray) hsm.get("sReceiveRecord");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List<ReceiveRecord> receiveRecord = JSON.parseArray(jsonArray.toString(), ReceiveRecord.class);

                                if (iSurplusNum == 0) {
                                    // Once all are taken, the largest share is marked best unless every share is equal
                                    StudentComparator studentComparator = new StudentComparator();
                                    ReceiveRecord maxnum = Collections.max(receiveRecord, studentComparator);
                                    // The even share is a float division, e.g. a total of 10.0
                                    // over 4 shares gives 2.5. The largest amount is compared to
                                    // it by exact equality, and only when they differ is a single
                                    // record flagged and "yes" passed to the adapter.
                                    double moeny = mTotalAmount / iTotalNum;
                                    if (maxnum.getmAmount() != moeny) {
                                        int pos = receiveRecord.indexOf(maxnum);
                                        receiveRecord.get(pos).setBestyq("yes");
                                        groupRedDetailAdapter.setData(receiveRecord, "yes", typename);
                                    } else {
                                        groupRedDetailAdapter.setData(receiveRecord, "no", typename);
                                    }

                                } else {
                                    // While shares remain, no best record is chosen, because the
                                    // largest share may still change.
                                    groupRedDetailAdapter.setData(receiveRecord, "no", typename);
                                }

                                // Only the first record whose lUserId equals myid is used. If the
                                // user has no record, tV_icon keeps whatever text it already had.
                                for (ReceiveRecord rc : receiveRecord) {
                                    if (rc.getlUserId().equals(myid)) {
                                        tV_icon.setText(CommonUtil.sPriceOrCoin(2, rc.getmAmount()) + "");
                                        break;
                                    }
                                }
                            }

                        } else {
                            CommonUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("eg", e.toString());
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }
    }

    /**
     * Both timestamps must match yyyy-MM-dd HH:mm:ss. If either fails to parse, the default text
     * is returned unchanged. The difference is split into days, hours, minutes and seconds; days
     * are taken out of the hour count but are not printed. For example, 3,725,000 ms gives 1 hour,
     * 62 - 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds.
     */
    private String gettime(String dUpTime, String dAddTime) {
        String times = "1分钟";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(dUpTime);
            Date d2 = df.parse(dAddTime);
            long diff = d1.getTime() - d2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60) - 24 * days;
            long minutes = diff / (1000 * 60) - 24 * days * 60 - 60 * hours;
            long s = diff / 1000 - 24 * days * 60 * 60 - 60 * hours * 60 - 60 * minutes;
            // Leading zero units are dropped: hours appear only when positive, minutes only when
            // hours are zero and minutes are positive, and otherwise only seconds are shown.
            if (hours > 0) {
                times = hours + "小时" + minutes + "分" + s + "秒";
            } else if (minutes > 0) {
                times = minutes + "分" + s + "秒";
            } else {
                times = s + "秒";
            }
        } catch (Exception e) {
        }
        return times;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume rather than once in onCreate, so the details refresh each
        // time the screen returns to the foreground.
        getRedDetail();
    }

    /**
     * Orders records by mAmount in ascending order, so Collections.max returns a record with the
     * largest amount; equal amounts compare as 0.
     */
    public class StudentComparator implements Comparator<ReceiveRecord> {
        @Override
        public int compare(ReceiveRecord receiveRecord, ReceiveRecord t1) {
            int result = 0;
            if (receiveRecord.getmAmount() < t1.getmAmount()) {
                result = -1;
            } else if (receiveRecord.getmAmount() == t1.getmAmount()) {
                result = 0;
            } else {
                result = 1;
            }
            return result;
        }
    }
}
