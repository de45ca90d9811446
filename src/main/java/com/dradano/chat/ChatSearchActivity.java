/*
 * Shows a searchable list in one of three modes picked by the intent's "type" extra: 2 filters
 * chat conversations, 669 filters recent conversations as transfer targets, and any other value
 * filters friends. Each keystroke goes through the text watcher to bindQueryText, which hands
 * non-blank text to the active adapter's filter. Each adapter answers through onClick2 with
 * "haveresult" or "noresult" to switch between the result list and the empty-state text. In friend
 * mode a tap fetches the user's profile, which either opens the transfer screen or is kept in jsb,
 * itype and smark for a popup. The popup's choices come back as broadcasts to the two receivers,
 * and toaddfriend reads jsb, so a friend lookup has to finish before a "sendto" broadcast can be
 * handled.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ChatSearchAdapter;
import com.dradano.chat.adapter.SearchAdapter;
import com.dradano.chat.adapter.ZuiJinSearchAdapter;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatIsFriend;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.WalletTransferToSelectActivity;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: 联系人搜索
 */
public class ChatSearchActivity extends BaseActivity {

    public EditText et_searchinfo;
    public RecyclerView recyclerView;
    public ChatSearchAdapter chatSearchAdapter;
    public ZuiJinSearchAdapter zuiJinSearchAdapter;
    public SearchAdapter searchAdapter;
    /**
     * Read only in friend mode, where it defaults to 1; the value 233 makes getUserInfo open the
     * transfer screen instead of the friend popup.
     */
    public int stype;
    public String userid;
    /**
     * Mode chosen once in onCreate from the intent, defaulting to 0, which falls into the friend
     * branch; bindQueryText switches on the same value, so both must agree.
     */
    public int type;
    /**
     * Holds a query given to bindQueryText while the active list was null; onCreate applies it to
     * the adapter's filter when it is not null.
     */
    public String mQueryText;
    /**
     * Friend-mode source list, taken from the "userentity" extra.
     */
    public ArrayList<FriendBean> userentitylist;
    /**
     * Conversation list for modes 2 and 669, taken from the "chatInfoEntity" extra.
     */
    public ArrayList<ChatInfoEntity> chatInfoEntitylist;
    public LinearLayout ll_serach;

    public TextView tv_shuoming, tv_no_result;

    //对话框
    public JSONObject jsb;
    public int itype;
    public String smark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);

        et_searchinfo = $(R.id.et_searchinfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_serach = (LinearLayout) findViewById(R.id.ll_serach);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        et_searchinfo.addTextChangedListener(textWatcher);

        // Cached id of the logged-in user, used as the sender in toaddfriend.
        userid = new UserLoginInfoCACHE(this).getUserId();

        LinearLayoutManager mlayoutManage = new LinearLayoutManager(getApplicationContext());
        mlayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManage);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both receivers require TTDBroadcastAction.PERMISSION from the sender and stay registered
        // until onDestroy unregisters them.
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS8"), TTDBroadcastAction.PERMISSION, null);
        registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS4"), TTDBroadcastAction.PERMISSION, null);

        type = getIntent().getIntExtra("type", 0);

        if (type == 2) {
            tv_shuoming.setText("聊天列表");
            chatInfoEntitylist = (ArrayList<ChatInfoEntity>) getIntent().getSerializableExtra("chatInfoEntity");
            chatSearchAdapter = new ChatSearchAdapter(this);
            chatSearchAdapter.setdata(chatInfoEntitylist);
            chatSearchAdapter.setClickListener(new ChatSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, ChatInfoEntity chatInfoEntity) {
                    Bundle bundle = new Bundle();
                    // Picks the target screen from FType: 998 opens a group chat keyed by
                    // LToUserId, 777 and 887 open screens with no extras, and 888 passes id, mark
                    // and head image. Any other value passes lUserId and then checks IType, so
                    // FType 5 with IType 7 opens PaymentVoucherActivity.
                    int ftype = chatInfoEntity.getFType();
                    if (ftype == 998) {
                        bundle.putString("groupID", chatInfoEntity.getLToUserId());
                        readyGo(GroupChatActivity.class, bundle);
                    } else if (ftype == 777) {
                        readyGo(MessageNotificationActivity.class);
                    } else if (ftype == 888) {
                        bundle.putInt("ftype", ftype);
                        bundle.putString("Id", chatInfoEntity.getLToUserId());
                        bundle.putString("sName", chatInfoEntity.getSMark());
                        bundle.putString("sHead", chatInfoEntity.getSHeadImage());
                        readyGo(PublicSignalChatActivity.class, bundle);
                    } else if (ftype == 887) {
                        readyGo(PublicSignalChatsActivity.class);
                    } else {
                        bundle.putString("lUserId", chatInfoEntity.getLToUserId());
                        if (chatInfoEntity.getIType()==7){
                            readyGo(PaymentVoucherActivity.class,bundle);
                        }else {
                            readyGo(ChatActivity.class, bundle);
                        }
                    }
                }

                @Override
                public void onClick2(String type) {
                    // Adapters report filter outcomes here; any string other than the two handled
                    // ones leaves both views unchanged.
                    if (type.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (type.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(chatSearchAdapter);
            // Replays a query stored before the adapter existed, so text typed early is not lost.
            if (mQueryText != null) {
                chatSearchAdapter.getFilter().filter(mQueryText);
            }
        } else if (type == 669) {
            tv_shuoming.setText("最近");
            chatInfoEntitylist = (ArrayList<ChatInfoEntity>) getIntent().getSerializableExtra("chatInfoEntity");
            zuiJinSearchAdapter = new ZuiJinSearchAdapter(this);
            zuiJinSearchAdapter.setdata(chatInfoEntitylist);
            zuiJinSearchAdapter.setClickListener(new ZuiJinSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, ChatInfoEntity chatInfoEntity) {
                    Bundle bundle = new Bundle();
                    // Recent-conversation mode skips the profile lookup and sends the row's mark,
                    // head image and id straight to the transfer screen with type 1.
                    bundle.putString("sNickName", chatInfoEntity.getSMark());
                    bundle.putString("sHeadImage", chatInfoEntity.getSHeadImage());
                    bundle.putString("lUserId", chatInfoEntity.getLToUserId());
                    bundle.putInt("type", 1);
                    readyGo(WalletTransferToSelectActivity.class, bundle);
                }

                @Override
                public void onClick2(String type) {
                    if (type.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (type.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(zuiJinSearchAdapter);
            if (mQueryText != null) {
                zuiJinSearchAdapter.getFilter().filter(mQueryText);
            }
        } else {
            userentitylist = (ArrayList<FriendBean>) getIntent().getSerializableExtra("userentity");
            // Defaults to 1, so without the extra a tap takes the popup path in getUserInfo.
            stype = getIntent().getIntExtra("stype", 1);
            searchAdapter = new SearchAdapter(this);
            searchAdapter.setdata(userentitylist);
            searchAdapter.setClickListener(new SearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(final View view, final FriendBean userEntity) {
                    // A friend tap does not navigate directly; it waits for the network lookup in
                    // getUserInfo.
                    getUserInfo(userEntity);
                }

                @Override
                public void onClick2(String type) {
                    if (type.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (type.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(searchAdapter);
            if (mQueryText != null) {
                searchAdapter.getFilter().filter(mQueryText);
            }
        }
    }

    /**
     * Shows a loading dialog first and dismisses it on every outcome: no network, success, server
     * error and request failure.
     */
    private void getUserInfo(final FriendBean friendsEntity) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ChatSearchActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ChatSearchActivity.this, "未连接网络, 请检查");
        } else {
            // Asks for the tapped friend's profile by LToUserId; the result arrives asynchronously
            // in one of the two callbacks below.
            ChatCallBack.getUserInfoByID(14, friendsEntity.getLToUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        // Expects a HashMap with "iRet" and, on "0", a JSONObject under "entity";
                        // a failed cast or missing key throws and is caught below, showing the
                        // generic failure toast.
                        HashMap hsm = (HashMap) object;
                        String iret = hsm.get("iRet").toString();
                        if (iret.equals("0")) {
                            JSONObject jb = (JSONObject) hsm.get("entity");
                            // With stype 233 the fetched account, nickname and head image go to
                            // the transfer screen with type 1.
                            if (stype == 233) {
                                String sAccount = (String) jb.get("sAccount");
                                String sHeadImage = (String) jb.get("sHeadImage");
                                String sNickName = (String) jb.get("sNickName");
                                Bundle bundle = new Bundle();
                                bundle.putString("sNickName", sNickName);
                                bundle.putString("sHeadImage", sHeadImage);
                                bundle.putString("sAccount", sAccount);
                                bundle.putString("lUserId", friendsEntity.getLToUserId());
                                bundle.putInt("type", 1);
                                readyGo(WalletTransferToSelectActivity.class, bundle);
                            } else {
                                // Saves the relation type and remark with the profile so the
                                // "tochat" and "sendto" broadcasts from the popup can use them
                                // later.
                                itype = friendsEntity.getIType();
                                smark = friendsEntity.getSMark();
                                jsb = jb;
                                // Passes itype + 1 to the popup, while the "tochat" receiver
                                // reopens it with a fixed 6.
                                new PopupWindowChatIsFriend(ChatSearchActivity.this, jsb, itype + 1, smark, true, 8);
                            }
                        } else {
                            CommonUtil.showToast(ChatSearchActivity.this, "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(ChatSearchActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ChatSearchActivity.this, err);
                }
            });
        }
    }


    //查询信息
    public void bindQueryText(String newText) {
        // Each mode checks its own list: if it is still null the text is kept in mQueryText,
        // otherwise only non-empty text reaches the filter. For example, typing "a" in mode 2 with
        // a loaded list calls chatSearchAdapter's filter with "a".
        if (type == 2) {
            if (chatInfoEntitylist == null) {
                mQueryText = newText;
            } else {
                if (!TextUtils.isEmpty(newText)) {
                    chatSearchAdapter.getFilter().filter(newText);
                }
            }
        } else if (type == 669) {
            if (chatInfoEntitylist == null) {
                mQueryText = newText;
            } else {
                if (!TextUtils.isEmpty(newText)) {
                    zuiJinSearchAdapter.getFilter().filter(newText);
                }
            }
        } else {
            if (userentitylist == null) {
                mQueryText = newText;
            } else {
                if (!TextUtils.isEmpty(newText)) {
                    searchAdapter.getFilter().filter(newText);
                }
            }
        }
    }

    public void btn_search(View v) {
        // Trims before checking, so a field holding only spaces shows the prompt toast instead of
        // searching.
        String info = et_searchinfo.getText().toString().trim();
        if (info != null && !info.equals("")) {
            bindQueryText(info);
        } else {
            CommonUtil.showToast(getApplicationContext(), "请输入你要搜索的信息");
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text hides both the list and the empty-state text. Non-blank text is
            // passed untrimmed, so "  ab " reaches bindQueryText as "  ab ".
            if (s.toString().trim().length() > 0) {
                bindQueryText(s.toString());
            } else {
                tv_no_result.setVisibility(View.GONE);
                ll_serach.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * todoRecevier接收器：添加好友或进入聊天
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The popup reports the user's choice in the "type" extra: "addfriend" opens the
            // add-friend popup with mode 3, and "tochat" uses the stored lookup result.
            String type = intent.getStringExtra("type");
            if (type.equals("addfriend")) {
                new PopupWindowChatAddFriend(ChatSearchActivity.this, 3);
            } else if (type.equals("tochat")) {
                // When the stored relation type is 6, the friend popup is shown again with false
                // instead of opening a chat.
                if (itype == 6) {
                    new PopupWindowChatIsFriend(ChatSearchActivity.this, jsb, 6, smark, false, 8);
                } else {
                    // Concatenating with an empty string turns any stored id type into text, so
                    // the comparison with "29" works whether the JSON held a number or a string.
                    String userid = "" + jsb.get("lUserId");
                    Bundle bundle = new Bundle();
                    bundle.putString("lUserId", userid);
                    if (userid.equals("29")){
                        readyGo(PaymentVoucherActivity.class, bundle);
                    }else {
                        readyGo(ChatActivity.class, bundle);
                    }
                }
            }
        }
    };

    /**
     * todoRecevier接收器2：发送好友请求
     */
    public BroadcastReceiver todoRecevier3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The friend-request popup sends "sendto" with the request remark in the "info" extra.
            if (intent.getStringExtra("type").equals("sendto")) {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }
        }
    };

    /**
     * Sends a friend request from the cached user id to the lUserId in jsb, with the same
     * loading-dialog and network-check pattern as getUserInfo.
     */
    final void toaddfriend(final String sRemark) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ChatSearchActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ChatSearchActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.friendResquest(userid, "" + jsb.get("lUserId"), sRemark, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        HashMap hsm = (HashMap) object;
                        String iret = hsm.get("iRet").toString();
                        // "0", "-120" and "-121" each get their own custom toast, and any other
                        // code gets the generic failure toast; only "0" uses the success icon.
                        if (iret.equals("0")) {
                            CommonUtil.showCustomToast(ChatSearchActivity.this, R.mipmap.lt_fscg_icon_nor, "发送成功");
                        } else if (iret.equals("-120")) {
                            CommonUtil.showCustomToast(ChatSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "已经是好友");
                        } else if (iret.equals("-121")) {
                            CommonUtil.showCustomToast(ChatSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                        } else {
                            CommonUtil.showCustomToast(ChatSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "发送失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(ChatSearchActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ChatSearchActivity.this, err);
                }
            });
        }
    }

    /**
     * Unregisters both receivers registered in onCreate so they receive nothing after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(todoRecevier);
        unregisterReceiver(todoRecevier3);
    }
}
