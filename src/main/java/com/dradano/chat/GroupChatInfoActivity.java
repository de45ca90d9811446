/*
 * Shows and edits the settings of one group chat. It loads the group record from GroupsDao by the
 * "groupID" intent extra, fetches the member list from the server on every resume, and shows it in
 * a five-column grid with extra add and remove entries. Four broadcast receivers pass intent
 * extras on to network methods that rename the group, set the user's own nickname in it, or send a
 * friend request. Each network method shows a loading dialog, stops with a toast when offline,
 * dismisses the dialog on every outcome, and counts an "iRet" of "0" as success. Leaving the
 * group, or finding it dissolved, deletes its local records and files and closes this screen and
 * the open group chat screen.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.SaveGroupImagesUtil;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupUsersAdapter;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.widget.FullyGridLayoutManager;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatIsFriend;
import com.dradano.chat.widget.PopupWindowSetGroupMyName;
import com.dradano.chat.widget.PopupWindowSetGroupName;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupMembersBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyBitmapUtil;
import com.dradano.widget.UISwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatInfoActivity extends BaseActivity {
    public TextView mTvTitleBar;
    public RecyclerView recyclerView;
    public RelativeLayout rl_groupname, rl_groupcode, rl_myname,rl_showall;
    public TextView tv_groupname, tv_myname,tv_showall;
    /**
     * groupMembersBeanList holds every real member from the last server response and is passed to
     * the invite and show-all screens; showlist is what the grid shows, at most 23 or 25 real
     * members plus marker entries.
     */
    public List<GroupMembersBean> groupMembersBeanList, showlist;
    public GroupUsersAdapter groupUsersAdapter;
    public String groupid, myid;
    public UISwitchButton mUISwitchButton_no;
    public UISwitchButton mUISwitchButton_top;
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    /**
     * Filled only by setsaveimg.
     */
    public List<MyBitmapUtil.MyBitmapEntity> mEntityList;
    /**
     * Member id of the last tapped grid entry; the "tochat" broadcast and toaddfriend both act on
     * this id, so they target whoever was tapped last.
     */
    public String lUserId;
    public String lMasterId;
    /**
     * True when the logged-in user's id equals the group's master id; it decides whether the
     * remove marker is added and is passed on to the member screens.
     */
    public boolean islMasterId = false;
    public GroupsBean groupsBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_info);
        groupid = getIntent().getStringExtra("groupID");
        initUI();
        groupMembersBeanList = new ArrayList<>();
        showlist = new ArrayList<>();
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(
                this.getApplicationContext());
        myid = userLoginInfoCACHE.getUserId();

        // These two receivers stay registered from onCreate until onDestroy, so renames sent while
        // this screen is in the background are still handled.
        registerReceiver(todoRecevier, new IntentFilter(
                "TO_DOCHATCONTACTS202"), TTDBroadcastAction.PERMISSION, null);
        registerReceiver(todoRecevier2, new IntentFilter(
                "TO_DOCHATCONTACTS203"), TTDBroadcastAction.PERMISSION, null);
        groupsBean = GroupsDao.getGroups(groupid);
        // No local group record means there is nothing to show, so this screen and the group chat
        // screen behind it are both closed and no listeners are set up.
        if (groupsBean == null) {
            finish();
            GroupChatActivity.chatActivity.finish();
        } else {
            tv_groupname.setText(groupsBean.getSGroupName());
            String name = groupsBean.getSNickName();
            // A missing or empty group nickname falls back to the account's login nickname;
            // setmygroupname uses the same rule after a change.
            if (name == null || name.equals("")) {
                name = new UserLoginInfoCACHE(this.getApplicationContext()).getNickName();
            }
            tv_myname.setText(name);
            lMasterId = groupsBean.getLMasterId();
            // myid comes first in the comparison, so a null lMasterId just leaves the flag false.
            if (myid.equals(lMasterId)) {
                islMasterId = true;
            }
            // dosomething must run before onResume, because getServerData writes into
            // groupUsersAdapter, which is created there.
            dosomething();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These two receivers are registered on each resume and unregistered in onStop, so they
        // only react while the screen is visible.
        registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS70"), TTDBroadcastAction.PERMISSION, null);
        registerReceiver(todoRecevier4, new IntentFilter("TO_DOCHATCONTACTS309"), TTDBroadcastAction.PERMISSION, null);
        // The member list is fetched again every time the screen comes back, so changes made on
        // the invite or show-all screens appear on return.
        getServerData();
    }

    private void getServerData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.getGroupMember(groupid, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // The callback result is cast to a map; a wrong type or a missing "iRet"
                        // or "sMsg" key throws and ends in the generic "请求失败" toast from the catch
                        // block.
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                // Fewer than three members, or an empty or missing list, is
                                // treated as a dissolved group, and delgroup wipes local data and
                                // closes the screens.
                                if(jsonArray.size() < 3){
                                   //群解散了
                                    delgroup();
                                }else{
                                    List<GroupMembersBean> mdatas = JSON.parseArray(jsonArray.toString(), GroupMembersBean.class);
                                    if(groupMembersBeanList!=null&&groupMembersBeanList.size()>0){
                                        // Removing the list from itself empties it, so the new
                                        // response replaces the old members instead of being added
                                        // to them.
                                        groupMembersBeanList.removeAll(groupMembersBeanList);
                                    }
                                    // The real members are copied in before any marker is
                                    // appended, so groupMembersBeanList never holds the add or
                                    // remove entries.
                                    groupMembersBeanList.addAll(mdatas);
                                    //showlist
                                    if(mdatas.size()>25){
                                        showlist = mdatas.subList(0,23);
                                        rl_showall.setVisibility(View.VISIBLE);
                                    }else{
                                        showlist = mdatas;
                                    }
                                    // The title always shows the full member count from the
                                    // server, not the number of cells shown.
                                    mTvTitleBar.setText("聊天信息(" + mdatas.size() + ")");
                                    //最后添加标示
                                    GroupMembersBean gmadd = new GroupMembersBean();
                                    // A fixed id instead of a real member id marks this entry as
                                    // the add cell at the end of the grid.
                                    gmadd.setLMemberId("add92060213");
                                    showlist.add(gmadd);
                                    // Only the group owner gets the remove cell.
                                    if (islMasterId) {
                                        GroupMembersBean gmdel = new GroupMembersBean();
                                        gmdel.setLMemberId("del92060214");
                                        showlist.add(gmdel);
                                    }
                                    groupUsersAdapter.setdata(showlist);
                                    groupUsersAdapter.notifyDataSetChanged();
                                }
                            }else{
                                //群解散了
                                delgroup();
                            }

                        } else {
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }
    /**
     * Runs when the server reports the group as gone. It deletes the group row, its conversation
     * entry if one exists, the current user's membership row, and the stored files and voice files
     * for the group id, then closes both screens. Unlike outgroup, it does not call GroupChatDao.
     */
    final void delgroup(){
        GroupsDao.deleteGroupsById(groupid);
        ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
        if (cf != null) {
            ChatInfosDao.deleteChatinfo(cf);
        }
        GroupMembersDao.deleteGroupMembersById(groupid,myid);
        CommonUtilChat.deleteFileByUserid(groupid);
        CommonUtilChat.deleteYuYinByUserid(groupid);
        finish();
        if (GroupChatActivity.chatActivity != null) {
            GroupChatActivity.chatActivity.finish();
        }
        CommonUtil.showToast(this.getApplicationContext(), "此群已解散！");
    }
    private void setsaveimg(List<GroupMembersBean> mdatas) {
        final int num = mdatas.size();
        int router_num = num;
        if (router_num > 9) {
            router_num = 9;
        } else if (router_num > 4 && router_num < 9) {
            router_num = 4;
        }
        mEntityList = MyBitmapUtil.getBitmapEntitys(this.getApplicationContext(), router_num);
        final Bitmap[] mBitmaps = new Bitmap[router_num];
        for (int j = 0; j < router_num; j++) {
            SaveGroupImagesUtil.downGroupImgs(this.getApplicationContext(), j, router_num, mdatas.get(j).getSHeadImage(), mBitmaps, mEntityList, groupid);
        }
    }

    private void dosomething() {
        groupUsersAdapter = new GroupUsersAdapter(this);
        recyclerView.setHasFixedSize(true);
        // Five columns per row in the member grid; nested scrolling is turned off so the grid
        // scrolls with its parent.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 5));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(groupUsersAdapter);
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(
                this
        );
        // Both switches are stored as booleans under the group id plus a suffix, e.g. group "g1"
        // uses keys "g1no" and "g1top".
        boolean isno = ttdSharedPreferencesUtil.getDtaByBoolean(groupid + "no");
        boolean istop = ttdSharedPreferencesUtil.getDtaByBoolean(groupid + "top");
        // The initial state is set before the listener is attached, so restoring it does not write
        // the preference back.
        if (isno) {
            mUISwitchButton_no.setChecked(true);
        } else {
            mUISwitchButton_no.setChecked(false);
        }
        mUISwitchButton_no.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton view,
                                                 boolean isChecked) {
                        if (isChecked) {
                            ttdSharedPreferencesUtil.setDtaByBoolean(groupid + "no", true);
                        } else {
                            ttdSharedPreferencesUtil.setDtaByBoolean(groupid + "no", false);
                        }
                    }
                });
        if (istop) {
            mUISwitchButton_top.setChecked(true);
        } else {
            mUISwitchButton_top.setChecked(false);
        }
        mUISwitchButton_top.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton view,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // Pinning needs the group's conversation record. When none exists,
                            // neither the preference nor any record changes.
                            ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                            if (cf == null) {

                            } else {
                                ttdSharedPreferencesUtil.setDtaByBoolean(groupid + "top", true);
                                cf.setIsTop(1);
                                // The stored top time is the current epoch milliseconds times
                                // 1000, e.g. 1,000 ms becomes 1,000,000; unpinning resets it to 0.
                                cf.setTopTime(System.currentTimeMillis() * 1000);
                                ChatInfosDao.updateChatinfo(cf);
                            }
                        } else {
                            ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                            if (cf == null) {

                            } else {
                                ttdSharedPreferencesUtil.setDtaByBoolean(groupid + "top", false);
                                cf.setIsTop(0);
                                cf.setTopTime(0L);
                                ChatInfosDao.updateChatinfo(cf);
                            }
                        }
                    }
                });
        rl_groupname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopupWindowSetGroupName(GroupChatInfoActivity.this,
                        tv_groupname.getText().toString());
            }
        });
        rl_groupcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("groupid", groupid);
                bundle.putString("groupname", tv_groupname.getText().toString());
                GroupChatInfoActivity.this.readyGo(
                        GroupQrcodeActivity.class, bundle);
            }
        });
        rl_myname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopupWindowSetGroupMyName(GroupChatInfoActivity.this,
                        tv_myname.getText().toString());
            }
        });
        groupUsersAdapter.setClickListener(new GroupUsersAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, GroupMembersBean groupUserBean) {
                // Remembered so that later broadcasts from the profile popup can start a chat with
                // this member or send them a friend request.
                lUserId = groupUserBean.getLMemberId();
                getUserInfo(lUserId, groupUserBean.getSNickName());
            }

            @Override
            public void onClick(String type) {
                Bundle bundle = new Bundle();
                // The add cell is passed on as type "invitation"; any other type string is passed
                // to GroupSelectFriendsActivity unchanged, along with the full member list and the
                // owner flag.
                if (type.equals("add")) {
                    type = "invitation";
                }
                bundle.putString("type", type);
                bundle.putSerializable("groupmembers", (Serializable) groupMembersBeanList);
                bundle.putString("groupid", groupid);
                bundle.putBoolean("islMasterId", islMasterId);
                GroupChatInfoActivity.this.readyGo(GroupSelectFriendsActivity.class, bundle);
            }
        });
        tv_showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The full member list is passed here, not the shortened grid list, so the
                // show-all screen sees every member.
                bundle.putSerializable("showlist",(Serializable) groupMembersBeanList);
                bundle.putBoolean("islMasterId",islMasterId);
                bundle.putString("groupid",groupid);
                readyGo(GroupShowUsersActivity.class,bundle);
            }
        });
    }


    /**
     * Fetches a member's profile and opens a profile popup. If the member is not a local friend,
     * the popup gets the group nickname and a false friend flag. Otherwise it gets the friend's
     * stored remark, the friend type plus one (stored type 2 is passed as 3), and a true flag.
     */
    final void getUserInfo(final String userid, final String nickname) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONObject jb = (JSONObject) hsm.get("entity");
                            FriendBean fb = FriendsDao.getFriends(userid);
                            if (fb == null) {
                                new PopupWindowChatIsFriend(GroupChatInfoActivity.this, jb, 6, nickname, false,70);
                            } else {
                                int itype = fb.getIType();
                                String smark = fb.getSMark();
                                new PopupWindowChatIsFriend(GroupChatInfoActivity.this, jb, itype + 1,smark,true,70);
                            }
                        } else {
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }

    private void initUI() {
        mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        rl_groupname = (RelativeLayout) $(R.id.rl_groupname);
        tv_groupname = (TextView) $(R.id.tv_groupname);
        rl_groupcode = (RelativeLayout) $(R.id.rl_groupcode);
        rl_myname = (RelativeLayout) $(R.id.rl_myname);
        tv_myname = (TextView) $(R.id.tv_myname);
        mUISwitchButton_no = (UISwitchButton) $(R.id.mUISwitchButton_no);
        mUISwitchButton_top = (UISwitchButton) $(R.id.mUISwitchButton_top);
        rl_showall = (RelativeLayout) $(R.id.rl_showall);
        tv_showall = (TextView) $(R.id.tv_showall);
    }

    /**
     * Handles the own-nickname action: the "info" extra is the new nickname.
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String info = intent.getStringExtra("info");
            setmygroupname(info);
        }
    };

    /**
     * Handles the group-rename action: the "info" extra is the new group name.
     */
    public BroadcastReceiver todoRecevier2 = new BroadcastReceiver() {
        public void onReceive(final Context arg0, Intent arg1) {
            String info = arg1.getStringExtra("info");
            setgroupname(info);
        }
    };


    /**
     * The label, the local group row and the matching conversation record change only after the
     * server accepts the name, so a failed request leaves all local data as it was.
     */
    final void setgroupname(final String groupname) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.getSetGroupInfo(myid, groupid, groupname, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        if (hsm.get("iRet").toString().equals("0")) {
                            tv_groupname.setText(groupname);
                            groupsBean.setSGroupName(groupname);
                            GroupsDao.updateGroups(groupsBean);
                            ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                            if (cf != null) {
                                // The conversation record stores the group's display name in its
                                // nickname field, so it is updated here to match.
                                cf.setSNickName(groupname);
                                ChatInfosDao.updateChatinfo(cf);
                            }

                            CommonUtil.showToast(getApplicationContext(), "修改成功");
                        } else {
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }


    public BroadcastReceiver todoRecevier3 = new BroadcastReceiver() {
        public void onReceive(Context arg0, Intent arg1) {
            // A "type" extra of "addfriend" opens the add-friend popup; "tochat" opens a
            // one-to-one chat with the last tapped member. Other values do nothing, and a missing
            // extra throws.
            String type = arg1.getStringExtra("type");
            if (type.equals("addfriend")) {
                new PopupWindowChatAddFriend(GroupChatInfoActivity.this, 30);
            } else if (type.equals("tochat")) {
                Bundle bundle = new Bundle();
                bundle.putString("lUserId", lUserId);
                GroupChatInfoActivity.this.readyGo(ChatActivity.class, bundle);
            }
        }
    };

    //添加好友的回调
    public BroadcastReceiver todoRecevier4 = new BroadcastReceiver() {
        public void onReceive(Context arg0, Intent intent) {
            String type = intent.getStringExtra("type");
            // Only "sendto" triggers a request; the "info" extra becomes the remark sent with the
            // friend request.
            if (type.equals("sendto")) {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }
        }
    };

    /**
     * Sends a friend request from the current user to lUserId. Success shows a custom success
     * toast; -120 (already friends), -121 (blocked) and any other code show the failure icon with
     * their own text.
     */
    final void toaddfriend(String sRemark) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.friendResquest(myid, lUserId, sRemark, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        String iret = hsm.get("iRet").toString();
                        if (iret.equals("0")) {
                            CommonUtil.showCustomToast(getApplicationContext(), R.mipmap.lt_fscg_icon_nor, "发送成功");
                        } else if (iret.equals("-120")) {
                            CommonUtil.showCustomToast(getApplicationContext(), R.mipmap.lt_fssb_icon_nor, "已经是好友");
                        } else if (iret.equals("-121")) {
                            CommonUtil.showCustomToast(getApplicationContext(), R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                        } else {
                            CommonUtil.showCustomToast(getApplicationContext(), R.mipmap.lt_fssb_icon_nor, "发送失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two receivers registered in onCreate are removed here; the other two are
        // removed in onStop.
        unregisterReceiver(todoRecevier);
        unregisterReceiver(todoRecevier2);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(todoRecevier3);
        unregisterReceiver(todoRecevier4);
    }


    /**
     * Only opens the confirmation dialog; the leave request is sent only when the exit button in
     * that dialog is pressed.
     */
    public void outgroup(View v) {
        doDelDialog();
    }

    private void doDelDialog() {
        // The dialog reuses a generic two-button layout: its phone-number text shows the question,
        // the secondary text is hidden, and the call button becomes the exit button.
        final AlertDialog mDialog = new AlertDialog.Builder(GroupChatInfoActivity.this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否退出群组？");
        View mTvStr = view.findViewById(R.id.mTvStr);
        mTvStr.setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("退出");
        mBtnCallPhone.setTextColor(Color.parseColor("#0088c7"));
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the loading dialog from
                // outgroup is not shown on top of it.
                mDialog.dismiss();
                outgroup();
            }
        });
        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setTextColor(Color.parseColor("#0088c7"));
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The window is sized after show(). For a 1080-pixel-wide screen, params.width is computed
        // as 1080 - 180 = 900, and setLayout is called with 1080 - 360 = 720, before setAttributes
        // applies params.
        final int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }


    /**
     * Only after the server confirms does it delete the group's local data: chat messages, the
     * group row, the conversation entry, the user's membership row, and stored files and voice
     * files. It then closes the group chat screen and this one. A failed response leaves all local
     * data in place.
     */
    final void outgroup(){
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.outGroup(myid, groupid, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        if (hsm.get("iRet").toString().equals("0")) {
                            //删除本地的群聊天记录、群组、会话、群成员关系，以及文件、录音等
                            GroupChatDao.deleteGroupChatAllById(groupid);
                            GroupsDao.deleteGroupsById(groupid);
                            ChatInfoEntity ci = ChatInfosDao.getChatinfo(groupid);
                            if (ci != null) {
                                ChatInfosDao.deleteChatinfo(ci);
                            }
                            GroupMembersDao.deleteGroupMembersById(groupid, myid);
                            CommonUtilChat.deleteFileByUserid(groupid);
                            CommonUtilChat.deleteYuYinByUserid(groupid);
                            if (GroupChatActivity.chatActivity != null) {
                                GroupChatActivity.chatActivity.finish();
                            }
                            finish();
                            CommonUtil.showToast(getApplicationContext(), "退出群组成功");
                        } else {
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        // Unlike the other handlers, this one also logs the exception before
                        // showing the generic failure toast.
                        CommonUtil.showLog("e", e.toString());
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }

    final void setmygroupname(final String myname) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this.getApplicationContext())) {
            ChatCallBack.getSetGroupNickName(myid, groupid, myname, new HttpRequestInterfaces() {
                public void RequestScuess(Object obj) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) obj;
                        if (hsm.get("iRet").toString().equals("0")) {
                            String name;
                            // An empty or null nickname is accepted by the server call and then
                            // shown locally as the account's login nickname, the same fallback
                            // used in onCreate.
                            if (myname == null || myname.equals("")) {
                                name = new UserLoginInfoCACHE(getApplicationContext()).getNickName();
                            } else {
                                name = myname;
                            }
                            tv_myname.setText(name);
                            groupsBean.setSNickName(name);
                            GroupsDao.updateGroups(groupsBean);
                            CommonUtil.showToast(getApplicationContext(), "修改成功");
                        } else {
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }

                public void RequestFail(String str) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), str);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.getApplicationContext(), "未连接网络, 请检查");
        }
    }
}
