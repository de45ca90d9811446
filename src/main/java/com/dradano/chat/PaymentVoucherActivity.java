/*
 * Shows the saved and server-fetched messages exchanged with one peer, given by the "lUserId"
 * intent extra, as a list that gains older pages on swipe-to-refresh. Startup and each new intent
 * follow the same steps: validate the peer, resolve its nickname and avatar, load the newest local
 * page, then request the server's latest messages. Fetched messages are written to the local
 * database, and the list is then re-read from it. Every list change goes through datapaixu, which
 * sorts by time and flags each day's first message. PaymentVoucherReceiver shares
 * chatMsgEntityList, paymentVoucherAdapter and recyclerView with this activity and appends pushed
 * messages to them.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.PaymentVoucherAdapter;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：支付凭证
 */
public class PaymentVoucherActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshWidget;
    public PaymentVoucherAdapter paymentVoucherAdapter;
    /**
     * Peer id from the intent extra; PaymentVoucherReceiver compares incoming senders against it.
     */
    public String lToUserId;
    public String sNickName = "示例支付";//聊天名称
    public String myId;
    public LinearLayoutManager linearLayoutManager;
    public String sHeadImage;
    /**
     * Count of pages already loaded; it grows on each non-empty server reply and on each local
     * page load from onRefresh.
     */
    public int pagindex = 0;
    /**
     * Page size used for both local queries and the server request.
     */
    public int iCount = 20;
    /**
     * Single list shown by the adapter; this activity and PaymentVoucherReceiver both append to
     * it.
     */
    public List<ChatBean> chatMsgEntityList;
    /**
     * When true, onRefresh asks the server again instead of paging the local database.
     */
    public boolean isServer = false;//是否查询服务器 服务器的数据
    public int iscreate = 0;//是否已插入消息列表标示

    /**
     * Holds a reference back to this activity so pushed messages update the same list and view.
     */
    public BroadcastReceiver todoRecevier2 = new PaymentVoucherReceiver(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_voucher);
        myId = new UserLoginInfoCACHE(PaymentVoucherActivity.this)
                .getUserId();
        chatMsgEntityList = new ArrayList<ChatBean>();
        initUI();
        // 获取接收人的用户id
        lToUserId = getIntent().getStringExtra("lUserId");
        // The peer must be present and different from the logged-in user, otherwise there is no
        // conversation to show.
        if (lToUserId == null || lToUserId.equals("") || myId.equals(lToUserId)) {
            finish();
            return;
        }
        try {
            // A failure here is only logged, so loading continues.
            ChatDao.updateChat2(myId, lToUserId);
        } catch (Exception e) {
            CommonUtil.showLog("c e", e.toString());
        }
        // dosomething replaces chatMsgEntityList with an empty list, so it must run before getdata
        // fills it.
        dosomething();
        getdata();

        getServerData();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        lToUserId = getIntent().getStringExtra("lUserId");
        if (lToUserId == null || lToUserId.equals("") || myId.equals(lToUserId)) {
            finish();
            return;
        }
        // Restarts paging for the new peer, so the next local query begins at the newest page.
        pagindex = 0;
        try {
            ChatDao.updateChat2(myId, lToUserId);
        } catch (Exception e) {
            CommonUtil.showLog("c e", e.toString());
        }
        dosomething();
        getdata();

        getServerData();
    }

    /**
     * 处理逻辑
     */
    private void dosomething() {
        try {
            // Peer info is looked up in friends first, then in saved conversations, and only then
            // over the network.
            FriendBean fb = FriendsDao.getFriends(lToUserId);
            if (fb != null) {
                sHeadImage = fb.getSHeadImage();
                sNickName = fb.getSNickName();
                setTopTitle(sNickName);
            } else {
                ChatInfoEntity cf = ChatInfosDao.getChatinfo(lToUserId);
                if (cf != null) {
                    sHeadImage = cf.getSHeadImage();
                    sNickName = cf.getSNickName();
                    setTopTitle(sNickName);
                } else {
                    getOtherUserInfo();
                }
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
            getOtherUserInfo();
        }
        // Drops any list left over from a previous peer before getdata loads the new one.
        chatMsgEntityList = new ArrayList<ChatBean>();
    }

    private void getdata() {
        // With pagindex 0 this returns up to iCount of the peer's messages.
        List<ChatBean> chatMsgList = ChatDao.queryChatById(myId, lToUserId, iCount, pagindex);
        if (chatMsgList != null && chatMsgList.size() > 0) {
            chatMsgEntityList = chatMsgList;
            datapaixu();
        }
        // The adapter gets the list even when it is empty, which clears rows left from an earlier
        // peer.
        paymentVoucherAdapter.setdata(chatMsgEntityList);
        paymentVoucherAdapter.notifyDataSetChanged();
        // Jumps to the last row, which holds the newest message after sorting.
        if (chatMsgList != null && chatMsgList.size() > 0)
            linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - 1, 0);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        setTopTitle("支付凭证");
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        mSwipeRefreshWidget = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);
        paymentVoucherAdapter = new PaymentVoucherAdapter(getApplicationContext());

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(paymentVoucherAdapter);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.alpha_yellow,
                R.color.blue, R.color.btnred, R.color.c201f2a);
        mSwipeRefreshWidget.setOnRefreshListener(this);
    }

    /**
     * 查询数据
     */
    private void getServerData() {
        // With no network the server step is skipped and the local page stays as it is.
        if (!CommonUtil.isNetworkAvailable(this)) {
            return;
        }
        ChatCallBack.getServerChats(myId, lToUserId, 0L, iCount, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // Only iRet "0" is handled; any other value leaves the list and the refresh
                    // spinner untouched.
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONArray jsonArray = (JSONArray) hsm.get("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            pagindex += 1;
                            isServer = true;
                            List<ChatBean> chatBeans = JSON.parseArray(jsonArray.toString(), ChatBean.class);
                            for (ChatBean chat : chatBeans) {
                                // Each server message is marked with chat type 2 before it is
                                // stored, the same value PaymentVoucherReceiver sets on pushed
                                // messages.
                                chat.setChatType(2);
                                ChatDao.addChat(chat);// 存到本地数据库
                                int type = chat.getIType();
                                String cscontent = chat.getSContent();
                                ChatInfoEntity cf = new ChatInfoEntity();
                                cf.setLToUserId(lToUserId);
                                cf.setSNickName(sNickName);
                                cf.setSHeadImage(sHeadImage);
                                cf.setSContent(cscontent);
                                // Milliseconds times 1000, the scale datapaixu undoes with its
                                // division by 1000 when labelling days.
                                cf.setLAddTime(System.currentTimeMillis() * 1000L);
                                cf.setIType(type);
                                cf.setFType(29);
                                // The first message in the activity's lifetime adds the
                                // conversation entry; later ones update it, so it ends holding the
                                // last message's content.
                                if (iscreate == 0) {
                                    ChatInfosDao.addChatinfo(cf);
                                    iscreate = 1;
                                } else {
                                    ChatInfosDao.updateChatinfo(cf);
                                }

                            }
                            // The offset reduces to chatMsgEntityList.size(), so the query skips
                            // rows already shown; with 20 loaded and pagindex 1, offset is 20 +
                            // (20 - 20) = 20.
                            List<ChatBean> chatMsgList = ChatDao.queryChatById(myId,
                                    lToUserId, iCount,
                                    iCount * pagindex + (chatMsgEntityList.size() - iCount * pagindex));
                            chatMsgEntityList.addAll(chatMsgList);
                            datapaixu();
                            paymentVoucherAdapter.notifyDataSetChanged();
                            // Keeps the view near the earlier first row; with 40 rows and pagindex
                            // 1 it scrolls to 40 - 20 = 20.
                            linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - iCount * pagindex, 0);
                        } else {
                            isServer = false;
                        }
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 数据排序
     */
    private void datapaixu() {
        // Sorts ascending by lAddTime; a bean that throws while being read, or has an earlier
        // time, compares as smaller.
        Collections.sort(chatMsgEntityList,
                new Comparator<ChatBean>() {
                    @Override
                    public int compare(ChatBean o1, ChatBean o2) {
                        try {
                            Date date1 = new Date(o1.getLAddTime().longValue());
                            Date date2 = new Date(o2.getLAddTime().longValue());
                            if (date1.after(date2)) {
                                return 1;
                            }
                            if (date1.equals(date2)) {
                                return 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return -1;
                    }

                });

        // 按日期标记每天第一条消息显示日期
        SimpleDateFormat formatd = new SimpleDateFormat("yyyyMMdd");
        int poss = 0;//开始位置
        // 存在的分类名称
        Date d0 = new Date(chatMsgEntityList.get(poss).getLAddTime().longValue() / 1000);
        String cateName = formatd.format(d0);

        chatMsgEntityList.get(poss).setShow(true);
        // Because the list is sorted, a new yyyyMMdd string marks a new day, and only that message
        // keeps its date shown.
        for (int i = 0; i < chatMsgEntityList.size(); i++) {
            ChatBean conta = chatMsgEntityList.get(i);
            if (i != poss) {
                Date d1 = new Date(conta.getLAddTime().longValue() / 1000);
                if (cateName.equals(formatd.format(d1))) {
                    conta.setShow(false);
                } else {
                    conta.setShow(true);
                    cateName = formatd.format(d1);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        /**
         * 已从服务器取到数据时继续查询服务器，否则分页查询本地数据库
         */
        if (isServer) {
            getServerData();
        } else {
            pagindex += 1;
            // As in getServerData, the offset equals the current list size; pagindex grows first
            // even if the page turns out empty.
            List<ChatBean> chatMsgList = ChatDao.queryChatById(myId, lToUserId, iCount, iCount * pagindex + (chatMsgEntityList.size() - iCount * pagindex));
            // An empty page means local history is exhausted, so the spinner is stopped and
            // nothing is added.
            if (chatMsgList == null || chatMsgList.size() == 0) {
                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完!");
                mSwipeRefreshWidget.setRefreshing(false);
                return;
            }
            chatMsgEntityList.addAll(chatMsgList);
            datapaixu();
            paymentVoucherAdapter.notifyDataSetChanged();
            // With 40 rows and pagindex 1, this scrolls to row 20, where the previously loaded
            // rows now begin.
            recyclerView.smoothScrollToPosition(chatMsgEntityList.size() - iCount * pagindex);
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * 获取用户的信息
     */
    private void getOtherUserInfo() {
        // The loading dialog is shown first and dismissed on every path: no network, failure and
        // success.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        ChatCallBack.getUserInfoByID(14, lToUserId, new HttpRequestInterfaces() {
            public void RequestFail(String sErrer) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(PaymentVoucherActivity.this, sErrer);
            }

            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // On success the activity title switches from the default to the peer's
                    // nickname.
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONObject jb = (JSONObject) hsm.get("entity");
                        sHeadImage = jb.getString("sHeadImage");
                        sNickName = jb.getString("sNickName");
                        setTopTitle(sNickName);
                    } else {
                        CommonUtil.showToast(PaymentVoucherActivity.this, "请求失败");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(PaymentVoucherActivity.this, "请求失败");
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHAT_NOTIFICATION_ACTION");
        // A high priority lets this receiver handle an ordered broadcast before lower-priority
        // receivers, which it can then stop.
        intentFilter.setPriority(9999);
        // Only senders holding TTDBroadcastAction.PERMISSION can deliver to this receiver.
        registerReceiver(todoRecevier2, intentFilter, TTDBroadcastAction.PERMISSION, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(todoRecevier2);
        } catch (IllegalArgumentException e) {
            // finish() in onCreate skips onResume, so the receiver was never registered
        }
    }
}
