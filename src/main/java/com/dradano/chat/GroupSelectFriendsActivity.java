/*
 * Lets the user pick people for a group chat in one of three modes, read from the intent's "type"
 * extra: "add" builds a new group from friends, "invitation" adds friends to an existing group,
 * and "del" removes members from one. onCreate fills a vertical list of candidates and a
 * horizontal strip of picks through two adapters. Click callbacks from either adapter keep the
 * picked list and the parallel id and name arrays in step, then setshow refreshes the button. The
 * button calls createGroup, addfriendstogroup or outpeople; each posts the ids through
 * ChatCallBack and, when the reply's iRet is "0", writes the result to the local DAOs and closes
 * the screen.
 */
package com.dradano.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.SaveGroupImagesUtil;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupSelectAdapter;
import com.dradano.chat.adapter.GroupSelectTwoAdapter;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupMembersBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyBitmapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupSelectFriendsActivity extends BaseActivity{

    /**
     * Candidate friends for "add" and "invitation": all friends, less filtered ids and anyone
     * already in the group.
     */
    public List<FriendBean> friendBeanlist;
    /**
     * Members passed in through the "groupmembers" extra; in "del" mode these are the candidates,
     * otherwise they are only used to filter friends out.
     */
    public List<GroupMembersBean> groupMemberslist;

    public RecyclerView recyclerView;
    public RecyclerView recyclerView_sel;

    public GroupSelectAdapter groupSelectAdapter;
    public GroupSelectTwoAdapter groupSelectTwoAdapter;
    /**
     * Ids of the current picks, as strings, in pick order; this array is what the server calls
     * receive.
     */
    public JSONArray selectids = new JSONArray();
    /**
     * Nicknames matching selectids; its JSON text is what goes into the invite notices.
     */
    public JSONArray selectnames = new JSONArray();
    /**
     * Picked friends in "add" and "invitation" mode; it stays null in "del" mode.
     */
    public List<FriendBean> selectfriendslist;
    /**
     * Picked members in "del" mode; it stays null in the other modes.
     */
    public List<GroupMembersBean> selgroupmember;
    public Button bt_select;
    public String myid;
    /**
     * The initializer is overwritten in onCreate by the intent extra, so the mode depends only on
     * the caller.
     */
    public String type = "add";
    public String groupid;
    public TextView mTvTitleBarc;
    public boolean islMasterId;
    /**
     * Layout entries for the group avatar collage, filled by setsaveimg for the chosen image
     * count.
     */
    public List<MyBitmapUtil.MyBitmapEntity> mEntityList;




    /**
     * Points at the live screen so other code can reach it; set in onCreate and cleared in
     * onDestroy.
     */
    public static GroupSelectFriendsActivity groupSelectFriendsActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select_friends);
        // The mode has to be known before the adapters are built, because both take it in their
        // constructors.
        type = getIntent().getStringExtra("type");
        groupSelectFriendsActivity=this;
        groupSelectAdapter = new GroupSelectAdapter(this,type);
        groupSelectTwoAdapter = new GroupSelectTwoAdapter(this,type);

        UserLoginInfoCACHE us = new UserLoginInfoCACHE(getApplicationContext());
        myid = us.getUserId();
        // initUI must run before dosomething, which attaches the adapters to the RecyclerViews
        // that initUI looks up.
        initUI();

        dosomething();

        groupid=getIntent().getStringExtra("groupid");
        islMasterId=getIntent().getBooleanExtra("islMasterId",false);
        groupMemberslist = new ArrayList<>();
        // Replaces the empty list with the extra, so this can be null when the caller sends no
        // members; the "add" path checks for that below.
        groupMemberslist = (ArrayList<GroupMembersBean>) getIntent().getSerializableExtra("groupmembers");
        if(type.equals("del")){
            bt_select.setText("删除");
            mTvTitleBarc.setText("删除成员");
            selgroupmember = new ArrayList<>();
            if(islMasterId){//群主权限
                // For the group owner, the owner's own entry is taken out so it cannot be picked
                // for removal; the break stops after the first match, so the shifted index never
                // matters.
                for(int i=0;i<groupMemberslist.size();i++){
                    String msid=groupMemberslist.get(i).getLMemberId();
                    if(msid.equals(myid)){
                        groupMemberslist.remove(i);
                        break;
                    }
                }
            }
            groupSelectAdapter.setdata2(groupMemberslist);
            groupSelectAdapter.notifyDataSetChanged();
            // The picked strip is bound to the still-empty selgroupmember, so later adds show up
            // through item notifications.
            groupSelectTwoAdapter.setdata2(selgroupmember);

        }else{
            friendBeanlist = new ArrayList<>();
            selectfriendslist = new ArrayList<>();
            friendBeanlist = FriendsDao.getAllFriends();
            // Drops friends whose id is "28" or "29", or whose IType is not 1; i-- re-checks the
            // element that moved into the removed slot.
            for( int i=0;i<friendBeanlist.size();i++){
                String userid=friendBeanlist.get(i).getLToUserId();
                if(userid.equals("28") || friendBeanlist.get(i).getIType()!=1|| userid.equals("29") ){
                    friendBeanlist.remove(i);
                    i--;
                }
            }
            //去除已经在分组里的好友
            if(groupMemberslist!=null){
                // For each existing member, removes at most one friend with the same id; the break
                // also avoids skipping the element after a removal.
                for( int j=0;j<groupMemberslist.size();j++){
                    for(int i=0;i<friendBeanlist.size();i++){
                        String userid=friendBeanlist.get(i).getLToUserId();
                        if(userid.equals(groupMemberslist.get(j).getLMemberId())){
                            friendBeanlist.remove(i);
                            break;
                        }
                    }
                }
            }
            groupSelectAdapter.setdata(friendBeanlist);
            groupSelectAdapter.notifyDataSetChanged();
            // Binds the empty selectfriendslist to the picked strip; the same list object is later
            // mutated in place.
            groupSelectTwoAdapter.setdata(selectfriendslist);
        }

        groupSelectAdapter.setClickListener(new GroupSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FriendBean userEntity,boolean choose_type) {
                // choose_type true means the row was ticked: the id, name and entry are appended
                // together, keeping the three collections the same length.
                if(choose_type){
                    selectids.add(userEntity.getLToUserId());//uid
                    selectnames.add(userEntity.getSNickName());//名字
                    selectfriendslist.add(userEntity);
                    // The new pick is always last, so only that index is announced to the picked
                    // strip.
                    groupSelectTwoAdapter.notifyItemInserted(selectfriendslist.size() - 1);
                    groupSelectTwoAdapter.notifyItemChanged(selectfriendslist.size() - 1);
                }else{
                    // JSONArray is a List, so these remove by value, dropping the first equal id
                    // and the first equal nickname.
                    selectids.remove(userEntity.getLToUserId());
                    selectnames.remove(userEntity.getSNickName());//名字
                    selectfriendslist.remove(userEntity);
                    groupSelectTwoAdapter.notifyDataSetChanged();
                }
                // Every change ends with setshow, so the button text, state and strip visibility
                // follow the pick count.
                setshow();
            }

            @Override
            public void onClick2(int position, GroupMembersBean userEntity,boolean choose_type) {
                if(choose_type){
                    selectids.add(userEntity.getLMemberId());//uid
                    selectnames.add(userEntity.getSNickName());//名字
                    selgroupmember.add(userEntity);
                    groupSelectTwoAdapter.notifyItemInserted(selgroupmember.size() - 1);
                    groupSelectTwoAdapter.notifyItemChanged(selgroupmember.size() - 1);
                }else{
                    selectids.remove(userEntity.getLMemberId());
                    selectnames.remove(userEntity.getSNickName());//名字
                    selgroupmember.remove(userEntity);
                    groupSelectTwoAdapter.notifyDataSetChanged();
                }
                setshow();
            }
        });
        groupSelectTwoAdapter.setClickListener(new GroupSelectTwoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FriendBean userEntity) {
                selectids.remove(userEntity.getLToUserId());
                selectnames.remove(userEntity.getSNickName());//名字
                selectfriendslist.remove(userEntity);
                // Announces the removed slot, then the range after it so those rows rebind with
                // new positions; removing index 1 from four picks leaves three, giving range start
                // 1 and count 2.
                groupSelectTwoAdapter.notifyItemRemoved(position);
                groupSelectTwoAdapter.notifyItemRangeChanged(position,selectfriendslist.size()-position);
                // Finds the same entry in the candidate list with indexOf, which uses equals, and
                // hands its position to setCheck so the main list can update that row; a missing
                // entry gives -1.
                int pos= friendBeanlist.indexOf(userEntity);
                groupSelectAdapter.setCheck(pos);
                setshow();
            }

            @Override
            public void onClick2(int position, GroupMembersBean userEntity) {
                // Mirror of onClick for "del" mode, looking the member up in groupMemberslist.
                selectids.remove(userEntity.getLMemberId());
                selectnames.remove(userEntity.getSNickName());//名字
                selgroupmember.remove(userEntity);
                groupSelectTwoAdapter.notifyItemRemoved(position);
                groupSelectTwoAdapter.notifyItemRangeChanged(position,selgroupmember.size()-position);
                int pos= groupMemberslist.indexOf(userEntity);
                groupSelectAdapter.setCheck(pos);
                setshow();
            }
        });
    }

    /**
     * Sets the button from the pick count: with picks it shows the count in brackets, uses the
     * titletxt colour, is enabled and shows the strip; with none it shows the plain label, turns
     * gray, is disabled and hides the strip.
     */
    private void setshow(){
        if(type.equals("add")){
            if (selectfriendslist.size() > 0) {
                bt_select.setText("确定(" + selectfriendslist.size() + ")");
                if(selectfriendslist.size()>0){
                    bt_select.setTextColor(getResources().getColor(R.color.titletxt));
                    bt_select.setEnabled(true);
                    recyclerView_sel.setVisibility(View.VISIBLE);
                }else{
                    bt_select.setTextColor(getResources().getColor(R.color.gray));
                    bt_select.setEnabled(false);
                    recyclerView_sel.setVisibility(View.GONE);
                }
            } else {
                bt_select.setText("确定");
                bt_select.setEnabled(false);
                bt_select.setTextColor(getResources().getColor(R.color.gray));
                // Refreshes the strip when the last pick is gone, so no stale item stays bound
                // while it is hidden.
                groupSelectTwoAdapter.notifyDataSetChanged();
                recyclerView_sel.setVisibility(View.GONE);
            }
        }else if(type.equals("invitation")){
            if (selectfriendslist.size() > 0) {
                bt_select.setText("确定(" + selectfriendslist.size() + ")");
                bt_select.setTextColor(getResources().getColor(R.color.titletxt));
                bt_select.setEnabled(true);
                recyclerView_sel.setVisibility(View.VISIBLE);
            } else {
                bt_select.setText("确定");
                bt_select.setEnabled(false);
                bt_select.setTextColor(getResources().getColor(R.color.gray));
                groupSelectTwoAdapter.notifyDataSetChanged();
                recyclerView_sel.setVisibility(View.GONE);
            }
        }else{
            // Any mode other than "add" and "invitation" counts selgroupmember, which only "del"
            // fills.
            if (selgroupmember.size() > 0) {
                bt_select.setText("删除(" + selgroupmember.size() + ")");
                bt_select.setTextColor(getResources().getColor(R.color.titletxt));
                bt_select.setEnabled(true);
                recyclerView_sel.setVisibility(View.VISIBLE);
            } else {
                bt_select.setText("删除");
                bt_select.setEnabled(false);
                bt_select.setTextColor(getResources().getColor(R.color.gray));
                groupSelectTwoAdapter.notifyDataSetChanged();
                recyclerView_sel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Candidates scroll vertically and picks scroll horizontally; each RecyclerView gets its own
     * LinearLayoutManager, since a layout manager cannot be shared between two views.
     */
    private void dosomething() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(groupSelectAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_sel.setLayoutManager(layoutManager2);
        recyclerView_sel.setHasFixedSize(true);
        recyclerView_sel.setItemAnimator(new DefaultItemAnimator());
        recyclerView_sel.setAdapter(groupSelectTwoAdapter);
    }

    private void initUI() {
        // $ looks up a view by id and returns it untyped, hence the casts.
        bt_select = (Button) $(R.id.bt_select);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        recyclerView_sel = (RecyclerView) $(R.id.recyclerView_sel);
        mTvTitleBarc = (TextView) $(R.id.mTvTitleBarc);
        bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("add")){
                    // Creating a group needs at least two picked friends, so with the current user
                    // the group has three or more; one pick only shows the toast.
                    if (selectfriendslist.size() > 1) {
                        createGroup();
                    } else {
                        CommonUtil.showToast(getApplicationContext(),"创建失败三人才能成群");
                    }
                }else if(type.equals("invitation")){
                    addfriendstogroup();
                }else if(type.equals("del")){
                    outpeople();
                }
            }
        });
    }

    /**
     * 踢人
     */
    private void outpeople() {
        // The loading dialog is shown before the network check and dismissed again if offline, so
        // no dialog is left open on the early return.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
            return;
        }
        // Sends the caller's id, the group id and all picked ids in one request.
        ChatCallBack.getKickOut(myid,groupid,selectids,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // toString makes the check match whether iRet arrives as a number or as text.
                    if (hsm.get("iRet").toString().equals("0")) {
                        // Only after the server confirms are the members deleted locally, one row
                        // per picked id.
                        for(int i=0;i<selectids.size();i++){
                            String uid=(String)selectids.get(i);
                            GroupMembersDao.deleteGroupMembersById(groupid,uid);
                        }
                        CommonUtil.showToast(getApplicationContext(), "处理完成");
                        finish();
                    } else {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }
                } catch (Exception e) {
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

    /**
     * 加人
     */
    private void addfriendstogroup() {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
            return;
        }
        // Posts the group id, the picked ids and the caller's id as the join request.
        ChatCallBack.getJoinGroup(groupid,selectids,myid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {

                        // Updates the existing chat list entry for this group if there is one, or
                        // creates one, so the invite notice appears either way.
                        ChatInfoEntity chatInfoEntity = ChatInfosDao.getChatinfo(groupid);
                        if(chatInfoEntity!=null){
                            chatInfoEntity.setFType(998);
                            // The millisecond clock is multiplied by 1000, so 1500 ms is stored as
                            // 1500000; the same scale is used for every time stamp here.
                            chatInfoEntity.setLAddTime(System.currentTimeMillis()*1000);
                            // selectnames.toString() gives the array's JSON text, for example
                            // ["Ann","Bo"], inside the notice.
                            chatInfoEntity.setSContent("你邀请"+selectnames.toString()+"加入本群");
                            chatInfoEntity.setIType(92);
                            ChatInfosDao.updateChatinfo2(chatInfoEntity);
                        }else{
                            ChatInfoEntity cb = new ChatInfoEntity();
                            cb.setLToUserId(groupid);
                            cb.setSNickName("多人聊天群组");
                            cb.setFType(998);
                            cb.setLAddTime(System.currentTimeMillis()*1000);
                            cb.setSContent("你邀请"+selectnames.toString()+"加入本群");
                            cb.setIType(92);
                            ChatInfosDao.addChatinfo(cb);
                        }

                        GroupChatBean gcb = new GroupChatBean();
                        gcb.setLGroupId(groupid);
                        gcb.setIType(92);
                        gcb.setChatType(1);
                        gcb.setLAddTime(System.currentTimeMillis()*1000);
                        gcb.setLSendId(myid);
                        gcb.setSendType(1);
                        // Math.random() * 9 + 1 lies in [1, 10), so after scaling and the int cast
                        // numcode runs from 10000 to 99999; the key is the millisecond clock
                        // followed by these five digits.
                        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
                        gcb.setSKey((System.currentTimeMillis() + "") + numcode);
                        // String concatenation calls toString on selectnames, so this text matches
                        // the chat list entry above.
                        gcb.setSContent("你邀请"+selectnames+"加入本群");
                        GroupChatDao.addGroupChat(gcb);

                        CommonUtil.showToast(getApplicationContext(),"邀请成功");
                        finish();
                    } else {
                        CommonUtil.showToast(getApplicationContext(),"邀请失败");
                    }
                } catch (Exception e) {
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


    /**
     * 创建群组
     */
    private void createGroup() {
        // This variant checks the network and shows the toast with the activity itself as context,
        // unlike the other two requests.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        // Sends only the caller's id and the picked ids; the new group id comes back in the reply.
        ChatCallBack.createGroup(myid,selectids, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                HashMap hsm = (HashMap) object;
                if (hsm.get("iRet").toString().equals("0")) {
                    // The new group is stored locally with the caller as master, before any chat
                    // entry or member refers to its id.
                    String lGroupId=hsm.get("lGroupId").toString();
                    GroupsBean gsb = new GroupsBean();
                    gsb.setLGroupId(lGroupId);
                    gsb.setLMasterId(myid);
                    gsb.setSGroupName("多人聊天群组");
                    gsb.setIType(1);
                    GroupsDao.addGroups(gsb);
                    //添加聊天页
                    ChatInfoEntity cb = new ChatInfoEntity();
                    cb.setLToUserId(lGroupId);
                    cb.setSNickName("多人聊天群组");
                    cb.setFType(998);
                    cb.setLAddTime(System.currentTimeMillis()*1000);
                    cb.setSContent("你邀请"+selectnames.toString()+"加入本群");
                    cb.setIType(92);
                    ChatInfosDao.addChatinfo(cb);

                    //生成群头像
                    setsaveimg(selectfriendslist,lGroupId);

                    //添加群通知
                    GroupChatBean gcb = new GroupChatBean();
                    gcb.setLGroupId(lGroupId);
                    gcb.setIType(92);
                    gcb.setChatType(1);
                    gcb.setLAddTime(System.currentTimeMillis()*1000);
                    gcb.setLSendId(myid);
                    gcb.setSendType(1);
                    int numcode = (int) ((Math.random() * 9 + 1) * 10000);
                    gcb.setSKey((System.currentTimeMillis() + "") + numcode);
                    gcb.setSContent("你邀请"+selectnames+"加入本群");
                    GroupChatDao.addGroupChat(gcb);

                    //添加好友到成员里
                    FriendBean fb;
                    // Each picked friend becomes a member row, copying id, avatar and nickname
                    // from the FriendBean.
                    for(int i=0;i<selectfriendslist.size();i++){
                        fb =selectfriendslist.get(i);
                        GroupMembersBean gmb=new GroupMembersBean();
                        gmb.setLMemberId(fb.getLToUserId());
                        gmb.setLGroupId(lGroupId);
                        gmb.setSHeadImage(fb.getSHeadImage());
                        gmb.setSNickName(fb.getSNickName());
                        GroupMembersDao.addGroupMembers(gmb);
                    }
                    //添加自己到分组
                    UserLoginInfoCACHE us = new UserLoginInfoCACHE(getApplicationContext());
                    GroupMembersBean gmb=new GroupMembersBean();
                    gmb.setLMemberId(myid);
                    gmb.setLGroupId(lGroupId);
                    gmb.setSHeadImage(us.getUserPic());
                    gmb.setSNickName(us.getNickName());
                    GroupMembersDao.addGroupMembers(gmb);

                    // The new group's chat opens under the "groupID" extra before this screen and
                    // the earlier chat screens are closed.
                    Intent intent = new Intent(GroupSelectFriendsActivity.this,GroupChatActivity.class);
                    intent.putExtra("groupID",lGroupId);
                    startActivity(intent);
                    finish();
                    // Expects the chat screen to have set its static instance. If it is null,
                    // this throws after the new group screen has already been started.
                    ChatActivity.chatActivity.finish();
                    // The chat settings screen is closed only when its static instance is set.
                    if (ChatSetActivity.chatSetActivity != null) {
                        ChatSetActivity.chatSetActivity.finish();
                    }
                } else {
                    CommonUtil.showToast(GroupSelectFriendsActivity.this,"创建失败！");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                // A transport failure shows the same create-failed message rather than err.
                CommonUtil.showToast(getApplicationContext(),"创建失败!");
            }
        });

    }
    /**
     * Caps the avatar tiles at a grid size: more than 9 gives 9, 5 to 8 gives 4, and 1 to 4 or
     * exactly 9 stay as they are; so 6 friends give 4 tiles and 12 give 9.
     */
    private void setsaveimg(List<FriendBean> mdatas,String groupid) {
        int num = mdatas.size();
        if (num > 9) {
            num = 9;
        } else if (num > 4 && num < 9) {
            num = 4;
        }
        mEntityList = MyBitmapUtil.getBitmapEntitys(getApplicationContext(), num);
        // One Bitmap slot per tile; each download call gets its index, the count, the shared array
        // and the layout list, so the results land in matching slots.
        Bitmap[] mBitmaps = new Bitmap[num];
        for (int i = 0; i < num; i++) {
            // Only the first num friends in pick order supply images.
            SaveGroupImagesUtil.downGroupImgs(getApplicationContext(), i, num, mdatas.get(i).getSHeadImage(), mBitmaps, mEntityList,groupid);
        }
    }


    /**
     * Takes a View so it can serve as a click handler; it opens the search screen with the current
     * candidate list.
     */
    public void rl_search(View v){
        Intent intent = new Intent(this, GroupChatSearchActivity.class);
        int num = 0;
        // The string mode maps to a number for the search screen: "add" is 1, "del" is 2,
        // "invitation" is 3; any other mode sends 0 and no list.
        if (type.equals("add")) {
            num = 1;
            intent.putExtra("userentity", (Serializable) friendBeanlist);
        }else if(type.equals("invitation")){
            num = 3;
            intent.putExtra("userentity", (Serializable) friendBeanlist);
        }else if(type.equals("del")){
            num = 2;
            intent.putExtra("groupMembersBean", (Serializable) groupMemberslist);
        }
        intent.putExtra("groupid", groupid);
        intent.putExtra("type", num);
        // The string mode is also sent, under "isadd", next to the numeric "type".
        intent.putExtra("isadd", type);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance that has
        // replaced it is left in place.
        if (groupSelectFriendsActivity == this) {
            groupSelectFriendsActivity = null;
        }
    }

}
