/*
 * Shows the signed-in user's pending friend requests in a list and lets them open, accept or
 * refuse each one. getData fills reqToMeEntities and the NewFriendsAdapter from the server. A
 * prioritized broadcast receiver puts newly pushed requests at the top of that same list.
 * Accepting saves a FriendBean, a chat summary and a greeting message through the DAOs, then opens
 * ChatActivity and closes this screen. Refusing only removes the row. The pending count is kept as
 * a string under the "fnums" preference: it is rewritten from the list size on load, on stop and
 * on destroy, and is incremented by the receiver.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.NewFriendsAdapter;
import com.dradano.chat.entity.ReqToMeEntity;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFriendsActivity extends BaseActivity
{
    public RecyclerView recyclerView;
    public NewFriendsAdapter newFriendsAdapter;
    /**
     * Backs the adapter. getData replaces it with a freshly parsed list, while the receiver and
     * the accept and refuse callbacks change it in place, so positions here match adapter rows.
     */
    public List<ReqToMeEntity> reqToMeEntities;
    /**
     * Holds the "fnums" pending-request counter as a string, where an empty string stands for
     * none.
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    /**
     * 当前界面实例
     */
    public static NewFriendsActivity newFriendsActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        // Publishes the running instance through the static field; onDestroy clears it only if it
        // still points at this instance, so a newer screen is not cleared.
        newFriendsActivity = this;

        ((TextView) $(R.id.mTvTitleBar)).setText("消息");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        newFriendsAdapter = new NewFriendsAdapter(this);
        // Created before the receiver is registered, so a broadcast that arrives before getData
        // returns still has a list to insert into.
        reqToMeEntities = new ArrayList<>();
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
        
        // 监听新的好友请求
        IntentFilter filter = new IntentFilter();
        filter.addAction("CHAT_NOTIFICATION_ACTION");
        // A high priority makes this receiver run before lower-priority receivers of the ordered
        // broadcast, so abortBroadcast in onReceive can keep the request from reaching them.
        filter.setPriority(9999);
        // Only senders that hold TTDBroadcastAction.PERMISSION can deliver to this receiver.
        registerReceiver(todoRecevier2, filter, TTDBroadcastAction.PERMISSION, null);

        // The layout manager has to be set before getData; the adapter itself is attached only
        // once data arrives, or by the receiver.
        dosomething();
        getData();

        // recycler的点击事件
        newFriendsAdapter.setClickListener(new NewFriendsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, String type) {
                // 点击的发送请求列表项的ID
                String touserid = reqToMeEntities.get(position).getlUserId();

                // The type string picks the action: "items" opens the contact screen for the
                // requester, while "jieshou" and "delete" send the recipient id (lToUserId) and
                // the requester id to accept or refuse.
                if(type.equals("items")){
                    // 跳转到添加联系人界面
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("userid", touserid);
                    readyGo(ChatAddContactActivity.class, bundle);
                }else if(type.equals("jieshou")){
                    // 接受我的ID
                    String userid = reqToMeEntities.get(position).getlToUserId();
                    agreetofriend(userid, touserid, position);
                }else if(type.equals("delete")){
                    // 接受我的ID
                    String userid = reqToMeEntities.get(position).getlToUserId();
                    refusetofriend(userid, touserid, position);
                }
            }
        });
    }

    /**
     * Loads the requests addressed to the current user and either shows them or hides the list. It
     * also writes the count to "fnums", or an empty string when there are none.
     */
    private void getData(){
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        // The loading dialog is shown before the connectivity check, so it must be dismissed here
        // on the offline path before returning.
        if (!CommonUtil.isNetworkAvailable(this))
        {
            if (pLoadingViewDialog != null)
            {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        String userid = new UserLoginInfoCACHE(this).getUserId();

        ChatCallBack.resquestReqToMe(userid, new HttpRequestInterfaces()
        {
            @Override
            public void RequestScuess(java.lang.Object object)
            {
                try
                {
                    // The dialog is dismissed first, so it closes even if the parsing below
                    // throws.
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();

                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // The response map uses "iRet" equal to "0" for success and "sMsg" for the
                    // server message. A missing key or a wrong cast throws, and the catch shows
                    // the generic failure toast.
                    if (hsm.get("iRet").toString().equals("0"))
                    {
                        JSONArray jsonArray = (JSONArray) hsm.get("list");
                        if (jsonArray != null && jsonArray.size() > 0)
                        {
                            sharedPreferencesUtil.setDataByName2("fnums", "" + jsonArray.size());

                            recyclerView.setVisibility(View.VISIBLE);
                            // Serializes the fastjson array and parses it again to get a typed
                            // list of ReqToMeEntity. This replaces the list object the receiver
                            // and callbacks work on.
                            reqToMeEntities = JSON.parseArray(jsonArray.toString(), ReqToMeEntity.class);
                            newFriendsAdapter.setdata(reqToMeEntities);
                            // The adapter is attached only here, so when the response is empty the
                            // RecyclerView stays without an adapter until the receiver sets one.
                            recyclerView.setAdapter(newFriendsAdapter);
                        }
                        else
                        {
                            sharedPreferencesUtil.setDataByName2("fnums", "");
                            recyclerView.setVisibility(View.GONE);
                            CommonUtil.showToast(NewFriendsActivity.this , "暂无好友请求！");
                        }
                    }
                    else
                    {
                        CommonUtil.showToast(NewFriendsActivity.this, hsm.get("sMsg").toString());
                    }
                }
                catch (Exception e)
                {
                    CommonUtil.showToast(NewFriendsActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err)
            {
                if (pLoadingViewDialog != null)
                {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NewFriendsActivity.this,err);
            }
        });
    }

    /**
     * Sets up a vertical linear layout with the default item animations.
     */
    private void dosomething(){
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Returns the index of the first request whose requester id (lUserId) equals uid, or -1 when
     * there is none. Callbacks use it to find the row again after the network round trip, instead
     * of trusting the clicked position.
     */
    private int indexOfRequest(String uid){
        for(int i=0; i<reqToMeEntities.size(); i++){
            if(uid.equals(reqToMeEntities.get(i).getlUserId())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 同意好友请求，直接跳转到聊天界面
     */
    private void agreetofriend(String userid, String touserid, final int position){
        // On success this saves the friend, a chat summary and a greeting message, removes the
        // request row, opens ChatActivity for the requester and finishes this screen.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this))
        {
            if (pLoadingViewDialog != null)
            {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        ChatCallBack.agreeToFriend(userid, touserid, new HttpRequestInterfaces()
        {
            @Override
            public void RequestScuess(java.lang.Object object)
            {
                try
                {
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();

                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    if (hsm.get("iRet").toString().equals("0"))
                    {
                        CommonUtil.showToast(NewFriendsActivity.this, hsm.get("sMsg").toString());

                        // 成功后跳转到聊天界面
                        int ftype = 1;
                        // The friend type is 1 by default and becomes 666 only when a stored chat
                        // summary for touserid has FType 333. The same value goes into both the
                        // FriendBean and the new ChatInfoEntity.
                        ChatInfoEntity ci = ChatInfosDao.getChatinfo(touserid);
                        if(ci != null){
                            if(ci.getFType() == 333){
                                ftype = 666;
                            }else{
                                ftype = 1;
                            }
                        }
                        // 改变好友关系
                        int position = indexOfRequest(touserid);
                        // This row is read before it is removed below, because rt still supplies
                        // the nickname, avatar and id for the records built afterwards.
                        ReqToMeEntity rt = reqToMeEntities.get(position);
                        FriendBean friendBean = new FriendBean();
                        friendBean.setSNickName(rt.getsNickName());
                        friendBean.setSMark("");
                        friendBean.setSHeadImage(rt.getsHeadImage());
                        friendBean.setIType(ftype);
                        friendBean.setLToUserId(rt.getlUserId());

                        FriendsDao.addFriend(friendBean);

                        // After the row is removed, the rest of the list is refreshed only when
                        // the removed row was not the last one. For example, with 3 rows, removing
                        // index 1 leaves size 2 and 1 != 2, so updatedata runs; removing index 2
                        // leaves size 2, so it is skipped. When size reaches 0 the list is hidden.
                        reqToMeEntities.remove(position);
                        newFriendsAdapter.notifyItemRemoved(position);
                        int sixe = reqToMeEntities.size();
                        if(sixe == 0){
                            recyclerView.setVisibility(View.GONE);
                        }else if( position != sixe ){
                            newFriendsAdapter.updatedata(reqToMeEntities);
                        }

                        // Creates the conversation-list entry for the new friend, with the
                        // greeting as its latest content.
                        ChatInfoEntity cf = new ChatInfoEntity();
                        cf.setLToUserId(rt.getlUserId());
                        cf.setSNickName(rt.getsNickName());
                        cf.setSHeadImage(rt.getsHeadImage());
                        cf.setSContent("我们已经是好友了，开始聊天吧！");
                        cf.setLAddTime(System.currentTimeMillis() * 1000);
                        cf.setIType(1);
                        cf.setFType(ftype);
                        ChatInfosDao.addChatinfo(cf);

                        ChatBean chatBean = new ChatBean();
                        // Produces an integer from 10000 to 99999; for example, a random value of
                        // 0.5 gives (4.5 + 1) * 10000 = 55000. It is appended to the current
                        // milliseconds to build the message key.
                        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
                        chatBean.setSContent("我们已经是好友了，开始聊天吧！");
                        chatBean.setSKey( "" + System.currentTimeMillis() + numcode);
                        // The greeting is stored as coming from the requester (lUserId) and sent
                        // to the current user (lToUserId).
                        chatBean.setLUserId(rt.getlUserId());
                        chatBean.setLToUserId(new UserLoginInfoCACHE(getApplicationContext()).getUserId());
                        chatBean.setLAddTime(System.currentTimeMillis() * 1000);
                        chatBean.setIType(1);
                        chatBean.setSendType(1);
                        chatBean.setChatType(1);
                        ChatDao.addChat(chatBean);

                        Bundle bundle = new Bundle();
                        bundle.putString("lUserId", rt.getlUserId());
                        readyGo(ChatActivity.class, bundle);

                        // Finishing here means onStop and onDestroy write the reduced list size to
                        // "fnums".
                        finish();
                    }
                    else
                    {
                        CommonUtil.showToast(NewFriendsActivity.this, hsm.get("sMsg").toString());
                    }
                }
                catch (Exception e)
                {
                    CommonUtil.showToast(NewFriendsActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err)
            {
                if (pLoadingViewDialog != null)
                {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NewFriendsActivity.this, err);
            }
        });
    }

    /**
     * 拒绝好友请求
     */
    private void refusetofriend(String userid, String touserid, final int position){
        // Asks the server to refuse the request and, on success, removes the row using the same
        // index lookup and refresh rule as accepting. Nothing is written to the DAOs.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this))
        {
            if (pLoadingViewDialog != null)
            {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        ChatCallBack.refuseToFriend(userid, touserid, new HttpRequestInterfaces()
        {
            @Override
            public void RequestScuess(java.lang.Object object)
            {
                try
                {
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();

                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    if (hsm.get("iRet").toString().equals("0"))
                    {
                        CommonUtil.showToast(NewFriendsActivity.this, hsm.get("sMsg").toString());

                        // 改变好友请求列表
                        int position = indexOfRequest(touserid);
                        // The row is looked up again by requester id, because the list may have
                        // changed while the request was in flight.
                        reqToMeEntities.remove(position);
                        newFriendsAdapter.notifyItemRemoved(position);
                        int sixe = reqToMeEntities.size();
                        if(sixe == 0){
                            recyclerView.setVisibility(View.GONE);
                        }else if( position != sixe ){
                            newFriendsAdapter.updatedata(reqToMeEntities);
                        }
                    }
                    else
                    {
                        CommonUtil.showToast(NewFriendsActivity.this, hsm.get("sMsg").toString());
                    }
                }
                catch (Exception e)
                {
                    CommonUtil.showToast(NewFriendsActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err)
            {
                if (pLoadingViewDialog != null)
                {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NewFriendsActivity.this, err);
            }
        });
    }

    /**
     * Handles pushed commands on "CHAT_NOTIFICATION_ACTION". Only iCmd 110 is processed, and for
     * it the broadcast is consumed with abortBroadcast; any other command is left alone.
     */
    public BroadcastReceiver todoRecevier2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // 110：新的好友请求
            if (intent.getIntExtra("iCmd", 0) == 110){

                // 新的朋友数+1
                String fnums = sharedPreferencesUtil.getDataByName2("fnums");
                // Increments the stored counter, so "3" becomes "4", while an empty value becomes
                // "1".
                if (!fnums.equals("")){
                    int nums = Integer.parseInt(fnums);
                    nums +=1;
                    sharedPreferencesUtil.setDataByName2("fnums", ""+nums);
                }else{
                    sharedPreferencesUtil.setDataByName2("fnums", "1");
                }

                // The "Entity" extra is a JSON string whose fields are copied one by one into a
                // new ReqToMeEntity.
                String Entity = intent.getExtras().getString("Entity");
                JSONObject jb = JSON.parseObject(Entity);
                String uid = jb.getString("lUserId");

                ReqToMeEntity rm = new ReqToMeEntity();

                rm.setlAddTime(jb.getString("lAddTime"));
                rm.setlToUserId(jb.getString("lToUserId"));
                rm.setlUserId(uid);
                rm.setsHeadImage(jb.getString("sHeadImage"));
                rm.setsNickName(jb.getString("sNickName"));
                rm.setsRemark(jb.getString("sRemark"));

                boolean ishave = false;
                int pos = -1;
                // Any earlier request from the same requester is removed, so each requester
                // appears only once. The new request is then inserted at the top: for example, [A,
                // B] followed by a new request from B becomes [B', A].
                for(int i=0; i<reqToMeEntities.size(); i++){
                    String userid = reqToMeEntities.get(i).getlUserId();

                    if(userid.equals(uid)){
                        ishave = true;
                        pos = i;
                        break;
                    }
                }
                if(ishave){
                    reqToMeEntities.remove(pos);
                    reqToMeEntities.add(0, rm);
                    newFriendsAdapter.updatedata(reqToMeEntities);
                }else{
                    reqToMeEntities.add(0, rm);
                    newFriendsAdapter.updatedata(reqToMeEntities);
                }
                // Attaches the adapter when getData found no requests and never set one.
                if(recyclerView.getAdapter() == null){
                    recyclerView.setAdapter(newFriendsAdapter);
                }
                recyclerView.setVisibility(View.VISIBLE);
                abortBroadcast();
            }
        }
    };

    @Override
    public void onDestroy()
    {
        // The "fnums" value is rewritten from the current list size, so it ends up matching what
        // is left on screen rather than the counts built up by the receiver.
        super.onDestroy();

        if(reqToMeEntities != null && reqToMeEntities.size() > 0){
            sharedPreferencesUtil.setDataByName2("fnums", "" + reqToMeEntities.size());
        }else{
            sharedPreferencesUtil.setDataByName2("fnums", "");
        }
        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver(todoRecevier2);
        if(newFriendsActivity == this){
            newFriendsActivity = null;
        }
    }

    /**
     * Writes the same count as onDestroy, so the value is saved even when the screen is only
     * hidden and never destroyed.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        if(reqToMeEntities != null && reqToMeEntities.size() > 0){
            sharedPreferencesUtil.setDataByName2("fnums", "" + reqToMeEntities.size());
        }else{
            sharedPreferencesUtil.setDataByName2("fnums", "");
        }
    }
}
