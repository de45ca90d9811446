/*
 * Shows a group's members in a five-column grid and lets the user act on any member. onCreate
 * reads the member list, the group id and the master flag from the launching Intent, and appends
 * marker entries for the add button and, for the master only, the remove button. Tapping a member
 * stores its id in lUserId, then fetches the profile and opens a friend or non-friend popup. Two
 * broadcast receivers then act on that stored id, so a member must be tapped before they are
 * useful. One opens the chat or the add-friend popup; the other sends the friend request with the
 * entered remark.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupUsersAdapter;
import com.dradano.chat.widget.FullyGridLayoutManager;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatIsFriend;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupMembersBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The receivers are registered in onCreate and unregistered in onDestroy, so they only deliver
 * while this activity exists.
 */
public class GroupShowUsersActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private GroupUsersAdapter groupUsersAdapter;
    /**
     * Holds the members from the Intent plus the appended marker entries, and is also what gets
     * forwarded to GroupSelectFriendsActivity.
     */
    private List<GroupMembersBean> showlist;
    private boolean islMasterId;
    /**
     * Set once from the Intent in onCreate and only passed on to GroupSelectFriendsActivity.
     */
    private String groupid;
    /**
     * Null until a member is tapped; written by the item click listener and read by both receivers
     * and by toaddfriend.
     */
    private String lUserId;
    /**
     * Handles "TO_DOCHATCONTACTS7" broadcasts, where the "type" extra selects between opening the
     * add-friend popup and opening a chat.
     */
    private BroadcastReceiver todoRecevier3=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type=intent.getStringExtra("type");
            if(type.equals("addfriend"))
            {
                new PopupWindowChatAddFriend(GroupShowUsersActivity.this,2);
            }
            else if(type.equals("tochat"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("lUserId", lUserId);
                // Opens the chat with whichever member was tapped last, taken from the lUserId
                // field.
                readyGo(ChatActivity.class,bundle);
            }
        }
    };
    /**
     * Handles "TO_DOCHATCONTACTS3" broadcasts; only the "sendto" type is acted on, and its "info"
     * extra becomes the friend-request remark.
     */
    private BroadcastReceiver todoRecevier4=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type=intent.getStringExtra("type");
            if(type.equals("sendto"))
            {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_show_users);
        recyclerView = $(R.id.recyclerView);
        TextView titleTV= $(R.id.mTvTitleBar);
        // Sets the title to the Chinese for "group members".
        titleTV.setText("群成员");
        // Registering with TTDBroadcastAction.PERMISSION means only senders holding that
        // permission can reach these receivers.
        registerReceiver(todoRecevier3,new IntentFilter("TO_DOCHATCONTACTS7"), TTDBroadcastAction.PERMISSION, null);
        registerReceiver(todoRecevier4,new IntentFilter("TO_DOCHATCONTACTS3"), TTDBroadcastAction.PERMISSION, null);
        showlist= (List<GroupMembersBean>) getIntent().getSerializableExtra("showlist");
        islMasterId=getIntent().getBooleanExtra("islMasterId",false);
        groupid=getIntent().getStringExtra("groupid");
        // Placeholder entries for the add (and, for the group master, remove) buttons
        GroupMembersBean gmadd=new GroupMembersBean();
        gmadd.setLMemberId("add92060213");
        // The marker entries go at the end of the list, so the buttons follow the real members in
        // the grid.
        showlist.add(gmadd);
        if(islMasterId)
        {
            GroupMembersBean gmdel=new GroupMembersBean();
            gmdel.setLMemberId("del92060214");
            showlist.add(gmdel);
        }
        groupUsersAdapter = new GroupUsersAdapter(this);
        recyclerView.setHasFixedSize(true);
        // With five columns, for example, eight members plus the add and remove markers make ten
        // cells, filling exactly two rows.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 5));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(groupUsersAdapter);

        groupUsersAdapter.setdata(showlist);
        groupUsersAdapter.notifyDataSetChanged();
        groupUsersAdapter.setClickListener(new GroupUsersAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GroupMembersBean groupMembersBean) {
                lUserId=groupMembersBean.getLMemberId();
                // The id is stored before the request so that later popup broadcasts act on this
                // member.
                getUserInfo(lUserId,groupMembersBean.getSNickName());
            }
            @Override
            public void onClick(String type) {
                Bundle bundle = new Bundle();
                // An "add" tap is forwarded as "invitation"; any other type string is passed
                // through unchanged.
                bundle.putString("type",type.equals("add")?"invitation":type);
                // The forwarded list still contains the marker entries added above.
                bundle.putSerializable("groupmembers",(Serializable) showlist);
                bundle.putString("groupid",groupid);
                bundle.putBoolean("islMasterId",islMasterId);
                readyGo(GroupSelectFriendsActivity.class,bundle);
            }
        });

    }
    /**
     * Looks up one member's profile and shows a popup that depends on whether that member is
     * already a local friend.
     */
    private void getUserInfo(final String userid, final String username)
    {
        // The loading dialog is shown before the network check, so every branch below must dismiss
        // it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(getApplicationContext())){
            if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        }else{
            ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces(){
                @Override
                public void RequestScuess(Object object) {
                    try{
                        if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
                        HashMap hsm = (HashMap)object;
                        String iret = hsm.get("iRet").toString();
                        // The server status is compared as text, so only an "iRet" that renders as
                        // "0" counts as success.
                        if(iret.equals("0"))
                        {
                            JSONObject jb=(JSONObject)hsm.get("entity");
                            FriendBean fb=FriendsDao.getFriends(userid);
                            if(fb==null)
                            {
                                // No local friend record: mode 6 is used and the nickname from the
                                // grid is shown.
                                new PopupWindowChatIsFriend(GroupShowUsersActivity.this,jb,6,username,false,7);
                            }
                            else{
                                int itype=fb.getIType();
                                String smark=fb.getSMark();
                                // Existing friends use their stored type plus one as the popup
                                // mode (stored type 0 gives mode 1), with their saved remark in
                                // place of the nickname.
                                new PopupWindowChatIsFriend(GroupShowUsersActivity.this,jb,itype+1,smark,true,7);
                            }
                        }
                        else
                        {
                            CommonUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    }catch (Exception e)
                    {
                        // Any cast or lookup failure in the response is reported with the same
                        // "request failed" toast as a non-zero status.
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }
                @Override
                public void RequestFail(String err) {
                    if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });

        }
    }


    /**
     * Sends a friend request from the cached logged-in user to the member stored in lUserId, with
     * the remark taken from the broadcast.
     */
    final void toaddfriend(String sRemark)
    {
        // Same dialog handling as getUserInfo: shown first, then dismissed on the offline, success
        // and failure paths.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(getApplicationContext())){
            if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        }else{
            ChatCallBack.friendResquest(new UserLoginInfoCACHE(getApplicationContext()).getUserId(), lUserId, sRemark,new HttpRequestInterfaces(){
                @Override
                public void RequestScuess(Object object) {
                    try{
                        if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
                        HashMap hsm = (HashMap)object;
                        String iret = hsm.get("iRet").toString();
                        // Each known status gets its own message: "0" means sent, "-120" means
                        // already friends, "-121" means you have been blocked; anything else shows
                        // "send failed".
                        if(iret.equals("0"))
                        {
                            CommonUtil.showCustomToast(GroupShowUsersActivity.this.getApplicationContext(), R.mipmap.lt_fscg_icon_nor,"发送成功");
                        }
                        else if(iret.equals("-120"))
                        {
                            CommonUtil.showCustomToast(GroupShowUsersActivity.this.getApplicationContext(), R.mipmap.lt_fssb_icon_nor,"已经是好友");
                        }
                        else if(iret.equals("-121"))
                        {
                            CommonUtil.showCustomToast(GroupShowUsersActivity.this.getApplicationContext(), R.mipmap.lt_fssb_icon_nor,"你已被拉黑");
                        }
                        else
                        {
                            CommonUtil.showCustomToast(GroupShowUsersActivity.this.getApplicationContext(), R.mipmap.lt_fssb_icon_nor,"发送失败");
                        }
                    }catch (Exception e)
                    {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }
                @Override
                public void RequestFail(String err) {
                    if(pLoadingViewDialog!=null)pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is removed here, one call per receiver.
        unregisterReceiver(todoRecevier3);
        unregisterReceiver(todoRecevier4);
    }
}
