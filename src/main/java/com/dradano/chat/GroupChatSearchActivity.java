/*
 * Lets the user filter a list handed over in the launching Intent, tick entries, and then create a
 * group, invite the ticked friends into a group, or remove ticked members, depending on the "type"
 * extra. Typing flows from textWatcher into bindQueryText, which runs the adapter's filter. The
 * adapter reports each tick or untick back here, and those callbacks keep selectids and
 * selectnames up to date. btn_search dispatches on type to one of three request methods. Each one
 * shows a loading dialog, checks the network, and calls ChatCallBack; when the server returns iRet
 * "0" it writes local records through the DAOs and closes the screen.
 */
package com.dradano.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.GroupDelelteSearchAdapter;
import com.dradano.chat.adapter.GroupSelectSearchAdapter;
import com.dradano.dal.ChatInfosDao;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatSearchActivity extends BaseActivity {

    private EditText et_searchinfo;
    private LinearLayout ll_serach;
    private TextView tv_shuoming;
    private TextView tv_no_result;
    private RecyclerView recyclerView;

    /**
     * Target group ID from the "groupid" extra, used when inviting or removing members; it is null
     * if the extra is absent.
     */
    private String groupid;
    private List<FriendBean> selectfriendslist;
    /**
     * Filled and emptied only by the delete-mode tick callback, alongside selectids.
     */
    private List<GroupMembersBean> selgroupmember;
    private String myid;
    /**
     * IDs the user has ticked, sent as-is to ChatCallBack; in delete mode these are member IDs,
     * otherwise friend IDs. Unticking removes the first equal value, so a duplicate ID would leave
     * one copy behind.
     */
    private JSONArray selectids = new JSONArray();
    /**
     * Nicknames kept in step with selectids, whose JSON text is embedded in the invite notice
     * strings.
     */
    private JSONArray selectnames = new JSONArray();

    /**
     * Source list for create and invite mode; while it is null, bindQueryText stores the text in
     * mQueryText instead of filtering.
     */
    private List<FriendBean> friendBeanlist;
    private GroupSelectSearchAdapter searchAdapter;

    // 1 - 建群, 2 - 删除群成员, 3 - 加好友进群
    private int type;

    private GroupDelelteSearchAdapter delSearchAdapter;
    /**
     * Source list for delete mode; it is null when the "groupMembersBean" extra is missing, which
     * makes bindQueryText store the text rather than filter.
     */
    private List<GroupMembersBean> groupMemberslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_groupchat_search);

        et_searchinfo = $(R.id.et_searchinfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_serach = (LinearLayout) findViewById(R.id.ll_serach);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        et_searchinfo.addTextChangedListener(textWatcher);
        selgroupmember = new ArrayList<>();
        UserLoginInfoCACHE us = new UserLoginInfoCACHE(getApplicationContext());
        myid = us.getUserId();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A missing "type" extra yields 0. Any value other than 2 takes the friend-list branch
        // below, but btn_search sends every value except 1 and 3 to outpeople.
        type = getIntent().getIntExtra("type", 0);
        groupid = getIntent().getStringExtra("groupid");

        if (type == 2) {
            tv_shuoming.setText("删除群成员");

            // The extra is cast to ArrayList, so it must have been put as a serializable ArrayList
            // of GroupMembersBean.
            groupMemberslist = (ArrayList<GroupMembersBean>) getIntent()
                    .getSerializableExtra("groupMembersBean");

            delSearchAdapter = new GroupDelelteSearchAdapter(this);
            delSearchAdapter.setdata(groupMemberslist);
            delSearchAdapter.setClickListener(new GroupDelelteSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View mychose, GroupMembersBean userEntity,
                        boolean ischose) {
                    // ischose reports the new tick state: true appends the ID, nickname and bean,
                    // and false removes them by value.
                    if (ischose) {
                        selectids.add(userEntity.getLMemberId());
                        selectnames.add(userEntity.getSNickName());
                        selgroupmember.add(userEntity);
                    } else {
                        selectids.remove(userEntity.getLMemberId());
                        selectnames.remove(userEntity.getSNickName());
                        selgroupmember.remove(userEntity);
                    }
                }

                @Override
                public void onClick2(String type) {
                    // The adapter calls this after filtering. "haveresult" shows the result list
                    // and hides the no-result text, "noresult" does the reverse, and any other
                    // string leaves both views as they are.
                    if (type.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (type.equals("noresult")) {
                        // "没有搜索结果"
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }

                }
            });
            recyclerView.setAdapter(delSearchAdapter);
            // 过滤 - 设置查询文本
            if (mQueryText != null) {
                delSearchAdapter.getFilter().filter(mQueryText);
            }
        } else {
            // 建群 或者 加好友进组
            friendBeanlist = (ArrayList<FriendBean>) getIntent().getSerializableExtra("userentity");

            searchAdapter = new GroupSelectSearchAdapter(this);
            searchAdapter.setdata(friendBeanlist);
            searchAdapter.setClickListener(new GroupSelectSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View mychose, FriendBean userEntity, boolean ischose) {
                    if (ischose) {
                        // Friend entries contribute getLToUserId as the selected ID, whereas the
                        // delete branch uses the member ID.
                        selectids.add(userEntity.getLToUserId());
                        selectnames.add(userEntity.getSNickName());
                    } else {
                        selectids.remove(userEntity.getLToUserId());
                        selectnames.remove(userEntity.getSNickName());
                    }
                }

                @Override
                public void onClick2(String type) {
                    if (type.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (type.equals("noresult")) {
                        // "没有搜索结果"
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(searchAdapter);
            // 过滤 - 设置查询文本
            if (mQueryText != null) {
                searchAdapter.getFilter().filter(mQueryText);
            }

        }
    }

    /**
     * Query text remembered while the relevant source list is null, so it can be applied later by
     * the replay in onCreate.
     */
    private String mQueryText;

    /**
     * 在搜索文本变化时被调用
     * 
     * @param newText
     */
    public void bindQueryText(String newText) {
        // Mode 2 filters the member adapter and every other mode filters the friend adapter. The
        // text arrives untrimmed, so " ab" is filtered as " ab". Empty text is ignored here, which
        // leaves the previous filter result on screen.
        if (type == 2) { // delete member
            if (groupMemberslist == null)
                mQueryText = newText;
            else {
                if (!TextUtils.isEmpty(newText))
                    delSearchAdapter.getFilter().filter(newText); // 过滤 - 设置查询文本
            }
        } else {// create new group  OR  addfriend into group
            if (friendBeanlist == null)
                mQueryText = newText;
            else {
                if (!TextUtils.isEmpty(newText))
                    searchAdapter.getFilter().filter(newText); // 过滤 - 设置查询文本
            }
        }
    }

    public void btn_search(View view) {
        // With nothing ticked the button does nothing. Type 1 creates a group, type 3 invites, and
        // every other type, including 2 and the default 0, removes members.
        if (selectids.size() > 0) {
            if (type == 1) { // new group.
                createGroup();
            } else if (type == 3) { // addfriend into group
                addfriendstogroup();
            } else { // delete member
                outpeople();
            }
        }

    }

    /**
     * addfriend into group
     */
    private void addfriendstogroup() {

        // The dialog is shown before the network check, which is why both the offline branch and
        // the callbacks dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (CommonUtil.isNetworkAvailable(getApplicationContext())) {
            ChatCallBack.getJoinGroup(groupid, selectids, myid, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // The response is expected to be a HashMap carrying "iRet". A missing key
                        // or a non-map object throws, and the catch below turns that into the
                        // "请求失败" toast.
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            // add members success
                            // 修改显示
                            ChatInfoEntity u = ChatInfosDao.getChatinfo(groupid);

                            if (u != null) {
                                u.setFType(998);
                                // The timestamp is current milliseconds times 1000. For example,
                                // 1,700,000,000,000 ms is stored as 1,700,000,000,000,000,
                                // matching the other time fields written in this activity.
                                u.setLAddTime(System.currentTimeMillis() * 1000);
                                // selectnames.toString() produces JSON text, so ticking Ann and
                                // Bob yields 你邀请["Ann","Bob"]加入本群.
                                u.setSContent("你邀请" + selectnames.toString() + "加入本群");
                                u.setIType(92);
                                ChatInfosDao.updateChatinfo2(u);
                            } else {
                                ChatInfoEntity chat = new ChatInfoEntity();
                                chat.setLToUserId(groupid);
                                chat.setSNickName("多人聊天群组");
                                chat.setFType(998);
                                chat.setLAddTime(System.currentTimeMillis() * 1000);
                                chat.setSContent("你邀请" + selectnames.toString() + "加入本群");
                                chat.setIType(92);
                                ChatInfosDao.addChatinfo(chat);
                            }

                            // A local group-chat message records the invitation in the chat
                            // history, using the same iType 92 as the conversation row.
                            GroupChatBean groupChatBean = new GroupChatBean();
                            groupChatBean.setLGroupId(groupid);
                            groupChatBean.setIType(92);
                            groupChatBean.setChatType(1);
                            groupChatBean.setLAddTime(System.currentTimeMillis() * 1000);
                            groupChatBean.setLSendId(myid);
                            groupChatBean.setSendType(1);

                            // Math.random() is in [0,1), so (r*9+1)*10000 lies in [10000,100000)
                            // and the int is a five-digit number from 10000 to 99999.
                            int numcode = (int) ((Math.random() * 9 + 1) * (10000));

                            // The key is the millisecond time followed by those five digits; for
                            // example, 1700000000000 and 12345 give "170000000000012345".
                            groupChatBean.setSKey(System.currentTimeMillis() + "" + numcode);
                            groupChatBean.setSContent("你邀请" + selectnames + "加入本群");
                            GroupChatDao.addGroupChat(groupChatBean);

                            CommonUtil.showToast(getApplicationContext(), "邀请成功");

                            // Both this screen and the selection screen behind it (held in a
                            // static field) are closed, so the user returns past both.
                            GroupChatSearchActivity.this.finish();
                            if (GroupSelectFriendsActivity.groupSelectFriendsActivity != null) {
                                GroupSelectFriendsActivity.groupSelectFriendsActivity.finish();
                            }
                        } else {
                            CommonUtil.showToast(getApplicationContext(), "邀请失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), "请求失败");

                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        }
    }

    /**
     * delete member
     */
    private void outpeople() {
        // The dialog is shown before the network check so both outcomes can dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (CommonUtil.isNetworkAvailable(getApplicationContext())) {
            // Argument order here is user, group, IDs, while getJoinGroup takes group, IDs, user.
            ChatCallBack.getKickOut(myid, groupid, selectids, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {

                            // Local member rows are deleted only after the server reports success.
                            // Each entry is cast to String, and a non-string ID throws into the
                            // catch below.
                            for (int i = 0; i < selectids.size(); i++) {
                                String uid = (String) selectids.get(i);
                                GroupMembersDao.deleteGroupMembersById(groupid, uid);
                            }
                            CommonUtil.showToast(getApplicationContext(), "处理完成");

                            GroupChatSearchActivity.this.finish();
                            if (GroupSelectFriendsActivity.groupSelectFriendsActivity != null) {
                                GroupSelectFriendsActivity.groupSelectFriendsActivity.finish();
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
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        }
    }

    /**
     * create new group
     */
    private void createGroup() {
        // Same dialog-then-network-check pattern as the other two requests, but this one passes
        // the activity rather than the application context.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (CommonUtil.isNetworkAvailable(GroupChatSearchActivity.this)) {
            ChatCallBack.createGroup(myid, selectids, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // Unlike the invite and kick callbacks, this body has no try/catch, so a
                    // malformed response throws out of the callback instead of showing a toast.
                    HashMap hsm = (HashMap) object;

                    if (hsm.get("iRet").toString().equals("0")) {
                        // The new group's ID comes from the server response and keys every local
                        // record written below.
                        String lGroupId = hsm.get("lGroupId").toString();

                        // The current user is recorded as master of a group with the generic name
                        // and iType 1.
                        GroupsBean g = new GroupsBean();
                        g.setLGroupId(lGroupId);
                        g.setLMasterId(myid);
                        g.setSGroupName("多人聊天群组");
                        g.setIType(1);
                        GroupsDao.addGroups2(g);

                        GroupChatBean gourpchate = new GroupChatBean();
                        gourpchate.setLGroupId(lGroupId);
                        gourpchate.setIType(92);
                        gourpchate.setChatType(1);
                        gourpchate.setLAddTime(System.currentTimeMillis() * 1000);
                        gourpchate.setLSendId(myid);
                        gourpchate.setSendType(1);

                        // Same five-digit suffix as in the invite path: a value from 10000 to
                        // 99999 appended to the millisecond time to build the key.
                        int numcode = (int) ((Math.random() * 9 + 1) * (10000));
                        gourpchate.setSKey(System.currentTimeMillis() + "" + numcode);
                        gourpchate.setSContent("你邀请" + selectnames + "加入群");
                        GroupChatDao.addGroupChat2(gourpchate);

                        // The creator is added as the first local member, using the avatar and
                        // nickname cached at login.
                        UserLoginInfoCACHE us = new UserLoginInfoCACHE(getApplicationContext());
                        GroupMembersBean entity = new GroupMembersBean();
                        entity.setLMemberId(myid);
                        entity.setLGroupId(lGroupId);
                        entity.setSHeadImage(us.getUserPic());
                        entity.setSNickName(us.getNickName());
                        GroupMembersDao.addGroupMembers2(entity);

                        // A new conversation-list row is inserted so the group appears in the chat
                        // list with the invite notice.
                        ChatInfoEntity chat = new ChatInfoEntity();
                        chat.setLToUserId(lGroupId);
                        chat.setSNickName("多人聊天群组");
                        chat.setFType(998);
                        chat.setLAddTime(System.currentTimeMillis() * 1000);
                        chat.setSContent("你邀请" + selectnames.toString() + "加入群");
                        chat.setIType(92);
                        ChatInfosDao.addChatinfo2(chat);

                        // Opens the new group's chat, passing its ID under "groupID", then closes
                        // this screen; the selection screen behind it is not closed here.
                        Intent intent = new Intent(getApplicationContext(), GroupChatActivity.class);
                        intent.putExtra("groupID", lGroupId);
                        startActivity(intent);
                        GroupChatSearchActivity.this.finish();

                    } else {
                        CommonUtil.showToast(getApplicationContext(), "创建失败！");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // A failed request shows a fixed message instead of the server's error text,
                    // unlike the other two requests.
                    CommonUtil.showToast(getApplicationContext(), "创建失败!");
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(GroupChatSearchActivity.this, "未连接网络, 请检查");
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface and do
     * nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only or empty input hides both the result list and the no-result text
            // without resetting the adapter's filter. Any other input is passed on untrimmed.
            if (s.toString().trim().length() > 0) {
                bindQueryText(s.toString());
            } else {
                // 输入为空时隐藏结果
                tv_no_result.setVisibility(View.GONE);
                ll_serach.setVisibility(View.GONE);
            }
        }
    };
}
