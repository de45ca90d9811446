/*
 * Shows the signed-in user's friends in an IndexableLayout, with a fixed menu header and a footer
 * showing the friend count, and keeps that list in step with the local FriendsDao table and the
 * server. Loading runs isCanLoadData → lazyLoad → getData. getData fetches friends changed since a
 * stored time, writes them to FriendsDao and redraws from the whole local table; on any failure it
 * redraws from the local table instead. Tapping a friend calls getUserInfo, which caches itype,
 * smark and jsb for ActionReceiver and toaddfriend to read later. Three broadcast receivers drive
 * the rest: two are registered with the view, and the friend-command one is registered on resume
 * and dropped on stop.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ContactAdapter;
import com.dradano.chat.adapter.ContactsFootAdapter;
import com.dradano.chat.adapter.MenuHeaderAdapter;
import com.dradano.chat.contact.IndexableAdapter;
import com.dradano.chat.contact.IndexableHeaderAdapter;
import com.dradano.chat.contact.IndexableLayout;
import com.dradano.chat.entity.MenuEntity;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatIsFriend;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatContactsFragment extends BaseFragment {

    public static final String TAG = "ChatContactsFragment";
    /**
     * Holds the inflated root view, not a resource id. Keeping it means inflation, receiver
     * registration and adapter setup run only once per fragment instance.
     */
    public View layoutId;
    public IndexableLayout indexableLayout;
    public ContactAdapter mAdapter;
    public MenuHeaderAdapter mMenuHeaderAdapter;
    public ContactsFootAdapter contactsFootAdapter;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Gates isCanLoadData. It is true between onCreateView and onDestroyView, so onHiddenChanged
     * fires no load while the fragment has no view.
     */
    public boolean isInit = false;
    public BroadcastReceiver todoRecevier = new ActionReceiver(this);
    public BroadcastReceiver todoRecevier2 = new FriendCommandReceiver(this);
    public BroadcastReceiver todoRecevier3 = new SendToReceiver(this);
    public static ChatContactsFragment chatContactsFragment;
    /**
     * Holds the last list handed to the adapter and is returned by getdata. It stays null until a
     * non-empty load.
     */
    public List<FriendBean> friendBeanList;
    /**
     * itype, smark and jsb come from the last successful getUserInfo: the tapped friend's type and
     * mark, and the profile JSON. ActionReceiver's "tochat" branch and toaddfriend read them, so
     * those need such a call first.
     */
    public int itype;
    public String smark;
    public JSONObject jsb;


    /**
     * Returns one shared instance per process and creates it on the first call. onDestroy clears
     * the field only while it still points at the fragment being destroyed, so a newer instance
     * stays reachable and a call after destruction builds a fresh one.
     */
    public static ChatContactsFragment getInstance() {
        if (chatContactsFragment == null) {
            chatContactsFragment = new ChatContactsFragment();
        }
        return chatContactsFragment;
    }

    public List<FriendBean> getdata() {
        return friendBeanList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and wires everything. Later calls, such as after
        // onDestroyView detached the view, return the same root, so the two receivers are never
        // registered twice.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_chat_contacts, container, false);
            // Registered with TTDBroadcastAction.PERMISSION, so only senders that hold that
            // permission reach these receivers.
            getActivity().registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS7"), TTDBroadcastAction.PERMISSION, null);
            getActivity().registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS3"), TTDBroadcastAction.PERMISSION, null);

            sharedPreferencesUtil = new TTDSharedPreferencesUtil(getActivity());
            mAdapter = new ContactAdapter(getActivity());
            initUI(layoutId);
            setadapter();
            // isInit must be true before isCanLoadData, otherwise the first incremental load would
            // be skipped.
            isInit = true;
            isCanLoadData();
        }

        isInit = true;
        return layoutId;
    }


    private void setadapter() {

        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);

        //添加点击事件
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FriendBean entity) {
                // Negative positions are ignored. Only a non-negative position opens anything.
                if (originalPosition >= 0) {
                    // Drops taps that follow another too quickly, so the profile request or
                    // activity isn't started twice.
                    if (CommonUtil.isFastDoubleClick()) {
                        return;
                    }
                    // A friend with id "29" skips the profile request and opens
                    // PaymentVoucherActivity with that id. ActionReceiver makes the same check.
                    if (entity.getLToUserId().equals("29")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lUserId", "29");
                        readyGo(PaymentVoucherActivity.class, bundle);
                    } else {
                        //跳转到详情页面
                        getUserInfo(entity);
                    }
                }
            }
        });

        //初始化头部
        mMenuHeaderAdapter = new MenuHeaderAdapter(getActivity(), "↑", null, initMenuDatas());
        indexableLayout.addHeaderAdapter(mMenuHeaderAdapter);
        //初始化顶部点击事件
        mMenuHeaderAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<MenuEntity>() {
            @Override
            public void onItemClick(View v, int currentPosition, MenuEntity entity) {
                // Dispatch matches on the title text, so each string here must equal its entry in
                // initMenuDatas exactly. A title that matches no branch does nothing.
                String type = entity.getMenuTitle();
                if (type.equals("添加联系人")) {
                    //添加好友
                    readyGo(ChatAddFriendsActivity.class);

                } else if (type.equals("通讯录邀请")) {
                    //手机邀请
                    setRequestPermission();
                } else if (type.equals("新的朋友")) {
                    //新的朋友
                    readyGo(NewFriendsActivity.class);
                } else if (type.equals("群聊")) {
                    //群聊
                    readyGo(GroupsActivity.class);
                } else if (type.equals("公众号")) {
                    //公众号
                    readyGo(PublicSignalActivity.class);
                }


            }
        });
        //底部显示事件
        List<String> bannerList = new ArrayList<>();
        // The footer starts from a one-element list holding an empty string. The friend count is
        // filled in later through setdata.
        bannerList.add("");
        contactsFootAdapter = new ContactsFootAdapter(getActivity(), "", "", bannerList);
        indexableLayout.addFooterAdapter(contactsFootAdapter);

    }

    private void initUI(View view) {
        indexableLayout = (IndexableLayout) view.findViewById(R.id.indexableLayout);
    }

    /*
    初始化数据
     */
    private List<MenuEntity> initMenuDatas() {
        // These titles are compared as strings in the header click listener, so renaming one here
        // without changing it there makes that entry inert.
        List<MenuEntity> list = new ArrayList<>();
        list.add(new MenuEntity("添加联系人", R.mipmap.lxr_tjhy_icon_nor));
        list.add(new MenuEntity("通讯录邀请", R.mipmap.lxr_sjlxr_icon_nor));
        list.add(new MenuEntity("新的朋友", R.mipmap.lxr_xdpy_icon_nor));
        list.add(new MenuEntity("群聊", R.mipmap.lxr_qunliao_icon_nor));
        list.add(new MenuEntity("公众号", R.mipmap.lxr_gzh_icon_nor));
        return list;
    }

    /**
     * time is the incremental cursor. lazyLoad passes the stored value, and getlocaldata passes 0
     * when the local table is empty.
     */
    private void getData(final long time) {

        // When offline, the list is redrawn from the local table only, with no request.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            getlocaldata2();
            return;
        }
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        final String userid = userLoginInfoCACHE.getUserId();

        ChatCallBack.getMyFriends(userid, time, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;

                    // An iRet of "0" means success. Any other code, an empty list, or an exception
                    // during parsing falls back to redrawing from the local table.
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONArray jsonArray = (JSONArray) hsm.get("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            List<FriendBean> mdatas = JSON.parseArray(jsonArray.toString(), FriendBean.class);
                            for (FriendBean fb : mdatas
                                    ) {
                                // Each changed friend is written through addFriend before the
                                // table is read back, so the redraw includes both the new rows and
                                // those stored earlier.
                                FriendsDao.addFriend(fb);
                            }
                            // The next cursor is the lUpTime of the last element. For example, if
                            // the last friend returned has lUpTime 1700, the next lazyLoad passes
                            // 1700. The same 6.3 argument must be used here and in lazyLoad so
                            // both refer to the same stored value.
                            long uptime = mdatas.get(mdatas.size() - 1).getlUpTime();
                            TTDSharedPreferencesUtil tivy = new TTDSharedPreferencesUtil(getActivity());
                            tivy.setGetFriendsTime(uptime, 6.3);
                            List<FriendBean> mdatas2 = FriendsDao.getAllFriends();
                            // If the table reads back empty, the adapter keeps whatever it showed
                            // before.
                            if (mdatas2 != null && mdatas2.size() > 0) {
                                mAdapter.setDatas(mdatas2);
                                friendBeanList = mdatas2;
                                mAdapter.notifyDataSetChanged();
                                // The footer receives the size as a string, for example "12" for
                                // twelve friends.
                                contactsFootAdapter.setdata("" + mdatas2.size());
                            }
                        } else {
                            getlocaldata2();
                        }
                    } else {
                        getlocaldata2();
                    }
                } catch (Exception e) {
                    getlocaldata2();
                }
            }

            @Override
            public void RequestFail(String err) {
                getlocaldata2();
            }
        });
    }


    /**
     * 加载本地好友，本地无数据时从网络获取
     */
    final void getlocaldata(){
        try {
            List<FriendBean> mdatas = FriendsDao.getAllFriends();
            if (mdatas != null && mdatas.size() > 0) {
                mAdapter.setDatas(mdatas);
                friendBeanList = mdatas;
                mAdapter.notifyDataSetChanged();
                contactsFootAdapter.setdata("" + mdatas.size());
            } else {
                getData(0);
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
    }

    /**
     * 再次数据更新后加载
     */
    private void getlocaldata2() {
        // Redraws only from the local table and never makes a request. onResume uses it, and
        // getData uses it on every failure path. Exceptions are swallowed, so an unreadable table
        // leaves the current list in place.
        try {
            List<FriendBean> mdatas = FriendsDao.getAllFriends();
            if (mdatas != null && mdatas.size() > 0) {
                mAdapter.setDatas(mdatas);
                friendBeanList = mdatas;
                mAdapter.notifyDataSetChanged();
                contactsFootAdapter.setdata("" + mdatas.size());
            }
        } catch (Exception e) {
        }
    }


    /**
     * 好友信息
     *
     * @param friendsEntity
     */
    private void getUserInfo(final FriendBean friendsEntity) {

        // The loading dialog opens before the network check and is dismissed on each exit:
        // offline, success, error code and request failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }

            CommonUtil.showToast(getActivity(), "未连接网络, 请检查");
            return;
        }
        ChatCallBack.getUserInfoByID(14, friendsEntity.getLToUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONObject jb = (JSONObject) hsm.get("entity");
                        //查询详情
                        itype = friendsEntity.getIType();
                        smark = friendsEntity.getSMark();
                        jsb = jb;
                        PopupWindowChatIsFriend popupWindowChatIsFriend = new PopupWindowChatIsFriend(getActivity(), jb, itype + 1, smark, true, 7);
                    } else {
                        CommonUtil.showToast(getActivity(), "请求失败");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(getActivity(), "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(todoRecevier);
        getActivity().unregisterReceiver(todoRecevier3);
        if (chatContactsFragment == this) {
            chatContactsFragment = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calling unregisterReceiver on a receiver that isn't registered throws
        // IllegalArgumentException. The try block absorbs that, so onStop stays harmless when
        // onResume's registration failed or tounregisterReceiver already ran.
        try {
            if (todoRecevier2 != null) {
                getActivity().unregisterReceiver(todoRecevier2);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Public counterpart of onStop's unregistration, with any exception ignored in the same way.
     */
    public void tounregisterReceiver() {
        try {
            if (todoRecevier2 != null) {
                getActivity().unregisterReceiver(todoRecevier2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Public counterpart of onResume's registration. Pair it with tounregisterReceiver or onStop.
     */
    public void toregisterReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CHAT_NOTIFICATION_ACTION");
            // Priority 9999 places this receiver early in the ordered CHAT_NOTIFICATION_ACTION
            // broadcast. FriendCommandReceiver can then abort it so lower-priority receivers never
            // see those commands.
            intentFilter.setPriority(9999);
            getActivity().registerReceiver(todoRecevier2, intentFilter, TTDBroadcastAction.PERMISSION, null);
        } catch (Exception e) {

        }

    }

    /**
     * 响应代理添加好友
     */
    final void toaddfriend(final String sRemark) {

        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "未连接网络, 请检查");
            return;
        }
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        final String userid = userLoginInfoCACHE.getUserId();
        ChatCallBack.friendResquest(userid, jsb.get("lUserId") + "", sRemark, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // iRet codes map to toasts: "0" means the request was sent, "-120" means
                    // already friends, "-121" means the sender has been blocked, and any other
                    // code shows a generic failure.
                    String iret = hsm.get("iRet").toString();
                    if (iret.equals("0")) {
                        CommonUtil.showCustomToast(getActivity(), R.mipmap.lt_fscg_icon_nor, "发送成功");
                    } else {
                        if (iret.equals("-120")) {
                            //失败
                            CommonUtil.showCustomToast(getActivity(), R.mipmap.lt_fssb_icon_nor, "已经是好友");
                        } else if (iret.equals("-121")) {
                            //失败
                            CommonUtil.showCustomToast(getActivity(), R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                        } else {
                            //失败
                            CommonUtil.showCustomToast(getActivity(), R.mipmap.lt_fssb_icon_nor, "发送失败");
                        }

                    }
                } catch (Exception e) {
                    // A response that can't be read as a HashMap with an iRet value gets the same
                    // failure toast as a failed request.
                    CommonUtil.showToast(getActivity(), "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }

    private void setRequestPermission() {

        // Request code 387 covers the Constant.pCONTACTS permissions. If they are granted,
        // AddContactsToFriendActivity opens. If they are denied, a dialog may start an intent with
        // request code 123.
        XPermissionUtils.requestFPermissions(ChatContactsFragment.this, 387, Constant.pCONTACTS
                , new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        readyGo(AddContactsToFriendActivity.class);
                    }

                    @Override
                    public void onPermissionDenied() {
                        DialogUtil.showAlertDialog(getActivity(), "通讯录", new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent intent) {
                                startActivityForResult(intent, 123);
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the request-123 intent asks for the permission again. This repeats until
        // the permission is granted or the user leaves the dialog.
        if (requestCode == 123) {
            setRequestPermission();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment can be shown and hidden without being recreated, so becoming visible runs
        // another incremental load.
        if (!hidden) {
            isCanLoadData();
        }
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        lazyLoad();
    }

    private void lazyLoad() {
        // Reads the stored cursor with the same 6.3 argument that getData uses when saving it. The
        // cursor stays at its stored value until a non-empty response moves it forward.
        TTDSharedPreferencesUtil tivy = new TTDSharedPreferencesUtil(getActivity());
        long time = tivy.getGetFriendsTime(6.3);
        getData(time);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isInit stops onHiddenChanged from loading while there is no view.
        isInit = false;
        // Detaches the cached root from its old parent, so a later onCreateView can return the
        // same view without it already having a parent.
        ViewGroup parent = (ViewGroup) layoutId.getParent();
        if (parent != null) {
            parent.removeView(layoutId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Notification刷新
        try {
            // Registers the friend-command receiver for every resume. onStop removes it, so it
            // only runs while the fragment is started.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CHAT_NOTIFICATION_ACTION");
            intentFilter.setPriority(9999);
            getActivity().registerReceiver(todoRecevier2, intentFilter, TTDBroadcastAction.PERMISSION, null);
        } catch (Exception e) {

        }
        // Redraws from the local table on resume, picking up rows that FriendCommandReceiver
        // changed while the list wasn't refreshed.
        getlocaldata2();
    }

    /**
     * 广播接收
     */
    static class ActionReceiver extends BroadcastReceiver {
        public final ChatContactsFragment fragment;

        ActionReceiver(ChatContactsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The type extra selects the action. "addfriend" opens the add-friend popup with mode
            // 2. "tochat" depends on the cached itype and jsb from getUserInfo.
            String type = intent.getStringExtra("type");

            if (type.equals("addfriend")) {
                PopupWindowChatAddFriend popupWindowChatIsFriend = new PopupWindowChatAddFriend(fragment.getActivity(), 2);
            } else if (type.equals("tochat")) {

                // With a cached type of 6, the profile popup reopens with type 6 and false where
                // getUserInfo passed true, instead of opening a chat.
                if (fragment.itype == 6) {

                    PopupWindowChatIsFriend popupWindowChatIsFriend = new PopupWindowChatIsFriend(fragment.getActivity(), fragment.jsb, 6, fragment.smark, false, 7);
                } else {

                    // Needs a cached profile. Id "29" opens PaymentVoucherActivity, and any other
                    // id opens ChatActivity, both with lUserId in the bundle.
                    if (fragment.jsb != null) {
                        String userid = fragment.jsb.getString("lUserId");
                        Bundle bundle = new Bundle();
                        bundle.putString("lUserId", userid);
                        if ("29".equals(userid)) {
                            fragment.readyGo(PaymentVoucherActivity.class, bundle);
                        } else {
                            fragment.readyGo(ChatActivity.class, bundle);
                        }
                    }

                }
            }
        }
    }
}
