/*
 * Shows the user's groups from local storage in a list with a search header and a group-count
 * footer, and syncs that storage with the server each time the screen resumes. onCreate builds the
 * views and adapter, lets dosomething attach them to the RecyclerView, and fills the list once
 * through getdata. onResume runs getServerData, which stores or deletes groups by the reply and
 * then calls getdata. Every path through getServerData, including no network, failure and
 * exceptions, ends in getdata, so the screen always shows what local storage holds afterwards.
 */
package com.dradano.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupsAdapter;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//群列表
public class GroupsActivity extends BaseActivity {

    public TextView tv_groupsnum;

    public RecyclerView recyclerView;
    public GroupsAdapter groupsAdapter;
    public String myid;
    public RelativeLayout rl_search;
    public List<GroupsBean> groupsBeenlist;
    public View mFooterView;
    public View mHeaderView;

    /**
     * Order matters here: header and footer are inflated before tv_groupsnum and rl_search are
     * looked up, and the adapter and list exist before dosomething and getdata use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mFooterView = View.inflate(this, R.layout.foot_view_groups_item, null);
        mHeaderView = View.inflate(this, R.layout.head_view_item, null);
        rl_search = (RelativeLayout) mHeaderView.findViewById(R.id.rl_search);

        tv_groupsnum = (TextView) mFooterView.findViewById(R.id.tv_groupsnum);

        setNavTitle("群聊");

        groupsAdapter = new GroupsAdapter(this);
        groupsBeenlist = new ArrayList<>();
        // myid is both the request parameter for the server and the member key used when a removed
        // group is cleaned up.
        myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();

        dosomething();
        getdata();


        //搜索
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GroupsSearchActivity.class);
                // Passes the list as getdata last loaded it; GroupsSearchActivity reads it back
                // under this same key.
                intent.putExtra("groupsBeenlist", (Serializable) groupsBeenlist);
                startActivity(intent);
            }
        });

        //recyclerView子项的点击事件
        groupsAdapter.setClickListener(new GroupsAdapter.OnItemClickListener() {
            @Override
            public void onClick(GroupsBean friends, int position) {
                Intent intent = new Intent(getApplicationContext(), GroupChatActivity.class);
                // GroupsSearchActivity opens the chat with the same "groupID" key.
                intent.putExtra("groupID", friends.getLGroupId());
                startActivity(intent);

            }
        });

    }


    //从服务器获取群列表
    private void getServerData() {
        // The dialog may be null, so each branch checks it before dismissing.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {  // 网络不可用
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
            // With no network the local groups are still shown.
            getdata();

        } else {
            // The value from GroupsDao.getNewGroupTime is sent with myid in the request.
            long time = GroupsDao.getNewGroupTime();

            ChatCallBack.getMyGroups(myid, time, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object t) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }

                        HashMap hsm = (HashMap) t;
                        // A reply without iRet throws here and lands in the catch, which still
                        // reloads the local list.
                        if (hsm.get("iRet").toString().equals("0")) { //操作成功

                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray != null && jsonArray.size() > 0) {

                                // Parsed once per kept group below; if it is null or not a number,
                                // the catch is reached after earlier groups in the loop were
                                // already saved or deleted.
                                String lUpTime = (String) hsm.get("lUpTime"); //服务器最新的时间
                                List<GroupsBean> cbs = JSON.parseArray(jsonArray.toString(), GroupsBean.class);

                                for (GroupsBean cb : cbs) {

                                    // A group with IType 0 is wiped locally: its group row, chat
                                    // info, this user's membership, and its files and voice files,
                                    // all keyed by group id.
                                    if (cb.getIType() == 0) { //说明已被系统移除

                                        String groupid = cb.getLGroupId();

                                        GroupsDao.deleteGroupsById(groupid);
                                        ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);

                                        // A group may have no chat info yet, so deletion is
                                        // skipped then.
                                        if (cf != null)
                                            ChatInfosDao.deleteChatinfo(cf);

                                        GroupMembersDao.deleteGroupMembersById(groupid, myid);

                                        CommonUtilChat.deleteFileByUserid(groupid);
                                        CommonUtilChat.deleteYuYinByUserid(groupid);


                                    } else {
                                        // Every kept group gets the same server lUpTime, e.g.
                                        // "1700" becomes 1700L on each.
                                        cb.setLUpTime(Long.valueOf(lUpTime));
                                        GroupsDao.addGroups(cb);
                                    }

                                }

                                getdata();

                            } else {
                                getdata();

                            }
                        } else {
                            getdata();
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("---cpfe", e.toString());
                        getdata();
                    }
                }

                @Override
                public void RequestFail(String t) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    getdata();
                }
            });
        }

    }


    /**
     * Replaces groupsBeenlist with all stored groups, refreshes the adapter, and writes the count
     * to the footer, e.g. 3 groups gives "共3个群".
     */
    private void getdata() {
        groupsBeenlist = GroupsDao.getAllGroups();


        groupsAdapter.setdata(groupsBeenlist);
        groupsAdapter.notifyDataSetChanged();
        tv_groupsnum.setText("共" + groupsBeenlist.size() + "个群");

    }



    private void dosomething() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Header and footer go on the adapter before it is set, so the first layout already
        // includes them.
        groupsAdapter.addFooterView(mFooterView);
        groupsAdapter.setHeaderView(mHeaderView);

        recyclerView.setAdapter(groupsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sync runs on every resume, so returning from a chat or search rebuilds the list from
        // fresh data.
        getServerData();
    }
}
