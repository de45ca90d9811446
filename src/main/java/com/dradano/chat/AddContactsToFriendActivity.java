/*
 * Loads the phone's contacts, sends them with the logged-in user's id to the server, and shows the
 * returned entries in an indexed list. Tapping an entry with type 1 stores that entry's user id
 * and opens an add-friend popup. A later broadcast with type "sendto" then sends a friend request
 * to whichever id was stored last. Tapping an entry with type 2 stores its phone number, asks for
 * SMS permission and opens the SMS composer with an invite text. The fields lUserId and phonenum
 * carry each tap's target across these asynchronous steps.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.AddContactAdapter;
import com.dradano.chat.contact.IndexableLayout;
import com.dradano.chat.entity.PhoneInfo;
import com.dradano.chat.utils.GetPhoneNumberFromMobile;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddContactsToFriendActivity extends BaseActivity {

    public IndexableLayout indexableLayout;
    public AddContactAdapter mAdapter;
    /**
     * Starts empty and is replaced only when the server returns a non-empty list, so a search
     * opened before that receives an empty list.
     */
    public List<PhoneInfo> phonelist;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_to_friend);
        indexableLayout = findViewById(R.id.indexableLayout);
        setNavTitle("通讯录邀请");
        mAdapter = new AddContactAdapter(this);
        phonelist = new ArrayList<>();
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // Only senders holding TTDBroadcastAction.PERMISSION reach this receiver; the matching
        // unregister is in onDestroy.
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS21"), TTDBroadcastAction.PERMISSION, null);
        // The adapter is attached before contacts load, so the server callback only has to set
        // data on it and notify.
        setadapter();
        getphones();
    }

    private void getphones() {
        try {
            GetPhoneNumberFromMobile getPhoneNumberFromMobile = new GetPhoneNumberFromMobile();
            // Any exception thrown while reading contacts is caught below and shown as a toast
            // instead of reaching onCreate.
            List<HashMap> phoneNumList = getPhoneNumberFromMobile.getPhoneNumberFromMobile(AddContactsToFriendActivity.this);
            // An empty contact list sends nothing to the server and only shows a hint about the
            // contacts permission.
            if (phoneNumList.size() > 0) {
                setdatatoserver(phoneNumList);
            } else {
                CommonUtil.showToast(getApplicationContext(), "暂无联系人或去应用管理打开联系人权限");
            }
        } catch (Exception e) {
            CommonUtil.showToast(getApplicationContext(), "暂未获取到联系人");
        }
    }

    private void setdatatoserver(List<HashMap> phoneNumList) {
        // The loading dialog is dismissed on every exit: no network, success and failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
            return;
        }
        ChatCallBack.getMyContacts(userLoginInfoCACHE.getUserId(), phoneNumList, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) o;
                    // A missing iRet or sMsg key throws inside this try, so the exception is
                    // printed and nothing is shown, with the dialog already dismissed.
                    if ("0".equals(hsm.get("iRet").toString())) {

                        JSONArray jsonArray = (JSONArray) hsm.get("list");
                        // A null or empty server list leaves the previous phonelist and the
                        // adapter contents untouched.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            phonelist = JSON.parseArray(jsonArray.toString(), PhoneInfo.class);
                            if (phonelist != null && phonelist.size() > 0) {
                                mAdapter.setDatas(phonelist);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
     * 查询好友
     */
    public void search(View v) {
        Intent intent = new Intent(getApplicationContext(), ContactsSearchActivity.class);
        // Passes the list as it stands at the moment of the tap, so it may still be the initial
        // empty list.
        intent.putExtra("PhoneInfolist", (Serializable) phonelist);
        startActivity(intent);
    }


    private void setadapter() {

        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        mAdapter.setClickListener(new AddContactAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int type, PhoneInfo phoneInfo) {
                // type 1: open the add-friend popup; type 2: invite the contact by SMS
                if (type == 1) {
                    // Saved in a field because toaddfriend reads it later, when the broadcast
                    // arrives, rather than from this click.
                    lUserId = phoneInfo.getlUserId();
                    new PopupWindowChatAddFriend(AddContactsToFriendActivity.this, 21);
                } else if (type == 2) {
                    // Kept in a field because the permission callback that builds the SMS runs
                    // later and reads it from here.
                    phonenum = phoneInfo.getsPhoneNum();
                    setRequestPermission();

                }
            }
        });


    }

    /**
     * Remains "0" if a "sendto" broadcast arrives before any type-1 tap, and that value is then
     * sent as the target id.
     */
    public String lUserId = "0";
    public String phonenum;

    private void setRequestPermission() {
        // Request code 31 with the permission set Constant.pSMS; only the granted branch opens the
        // composer.
        XPermissionUtils.requestPermissions(this, 31, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The invite text combines the user's nickname, user id and the getPTH
                        // value from the login cache.
                        String message = userLoginInfoCACHE.getNickName() + "邀请您加入天天兑，注册地址：http://invite.example:8080/appbs/TTD-register/register.html?refuserid=" + userLoginInfoCACHE.getUserId() + "&lrefereeId=" + userLoginInfoCACHE.getPTH();
                        // ACTION_SENDTO with an "smsto:" URI opens an SMS composer addressed to
                        // phonenum, and "sms_body" prefills the text.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phonenum));
                        intent.putExtra("sms_body", message);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {

                        // On denial, the dialog's callback launches the supplied intent with
                        // request code 123, so returning from it leads into onActivityResult.
                        DialogUtil.showAlertDialog(AddContactsToFriendActivity.this, "短信", new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent intent) {
                                startActivityForResult(intent, 123);
                            }
                        });


                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: any return with request code 123 asks for the SMS permission
        // again, and a second denial shows the dialog again.
        if (requestCode == 123) {
            setRequestPermission();

        }


    }


    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            // Only type "sendto" acts; its "info" extra becomes the remark in the friend request,
            // and other types are ignored.
            if ("sendto".equals(type)) {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }


        }
    };

    /**
     * 发送好友请求
     */
    final void toaddfriend(String sRemark) {
        // Same pattern as the contact upload: the dialog is shown first and dismissed on each path
        // before any toast.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        ChatCallBack.friendResquest(userLoginInfoCACHE.getUserId(), lUserId, sRemark, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) o;
                    // 0 means sent, -120 means already friends, -121 means blocked, and any other
                    // code is a generic failure; all but the first use the failure icon.
                    String iret = hsm.get("iRet").toString();
                    if ("0".equals(iret)) {
                        CommonUtil.showCustomToast(AddContactsToFriendActivity.this, R.mipmap.lt_fscg_icon_nor, "发送成功");
                    } else if ("-120".equals(iret)) {
                        CommonUtil.showCustomToast(AddContactsToFriendActivity.this, R.mipmap.lt_fssb_icon_nor, "已经是好友");
                    } else if ("-121".equals(iret)) {
                        CommonUtil.showCustomToast(AddContactsToFriendActivity.this, R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                    } else {
                        CommonUtil.showCustomToast(AddContactsToFriendActivity.this, R.mipmap.lt_fssb_icon_nor, "发送失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(AddContactsToFriendActivity.this, err);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the registerReceiver in onCreate, or Android reports a leaked receiver
        // when the activity is destroyed.
        unregisterReceiver(todoRecevier);
    }
}
