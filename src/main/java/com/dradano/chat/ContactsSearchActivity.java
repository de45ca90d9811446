/*
 * Shows a contact list handed over in the intent, filters it as the user types or taps search, and
 * acts on a tapped result. A type 1 result opens an add-friend popup; a type 2 result asks for SMS
 * permission and opens the SMS composer with an invitation. The popup answers through a broadcast
 * on the "TO_DOCHATCONTACTS22" action, which sends the friend request for the user id saved on the
 * earlier tap, so the tap must come before the broadcast. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ContactsSearchAdapter;
import com.dradano.chat.entity.PhoneInfo;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsSearchActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private ContactsSearchAdapter searchAdapter;

    private EditText et_searchinfo;

    private ArrayList<PhoneInfo> phoneInfolist;

    private UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Starts as "0" and is only replaced by a type 1 tap; toaddfriend sends whatever value is
     * here, so a broadcast that arrives before any such tap sends "0".
     */
    private String lUserId = "0";

    private LinearLayout ll_serach;

    private TextView tv_shuoming;

    private TextView tv_no_result;

    /**
     * Set by a type 2 tap just before the permission request, and read later in the granted
     * callback to address the SMS.
     */
    private String phonenum;

    /**
     * Holds a query that bindQueryText received while phoneInfolist was null; onCreate applies it
     * once the adapter exists.
     */
    private String mQueryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        et_searchinfo = $(R.id.et_searchinfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_serach = (LinearLayout) findViewById(R.id.ll_serach);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        // Registered with a broadcast permission, so only senders holding
        // TTDBroadcastAction.PERMISSION reach the receiver; onDestroy removes it.
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS22"), TTDBroadcastAction.PERMISSION, null);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        et_searchinfo.addTextChangedListener(textWatcher);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tv_shuoming.setText("联系人");

        // If the extra is missing this is null, and bindQueryText then stores queries in
        // mQueryText instead of filtering.
        phoneInfolist = (ArrayList<PhoneInfo>) getIntent().getSerializableExtra("PhoneInfolist");
        searchAdapter = new ContactsSearchAdapter(this);
        searchAdapter.setdata(phoneInfolist);
        searchAdapter.setClickListener(new ContactsSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int type, PhoneInfo info) {
                // The adapter passes 1 for an entry that has a user id to befriend and 2 for a
                // phone number to invite; other values are ignored.
                if (type == 1) {
                    lUserId = info.getlUserId();
                    new PopupWindowChatAddFriend(ContactsSearchActivity.this, 22);
                } else if (type == 2) {
                    phonenum = info.getsPhoneNum();
                    setRequestPermission();
                }
            }

            @Override
            public void onClick2(String data) {
                // The adapter reports the filter outcome as a string: "haveresult" shows the list
                // area, "noresult" shows the empty message, and any other value leaves both views
                // as they are.
                if (data.equals("haveresult")) {
                    tv_no_result.setVisibility(View.GONE);
                    ll_serach.setVisibility(View.VISIBLE);
                } else if (data.equals("noresult")) {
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

    private void setRequestPermission() {
        // Uses request code 32 for the SMS permission group in Constant.pSMS; the listener picks
        // between composing the message and showing the settings dialog.
        XPermissionUtils.requestPermissions(ContactsSearchActivity.this, 32, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The invitation joins the user's nickname, user id and the PTH value from the
                // login cache into one text with a registration address.
                String Sms = userLoginInfoCACHE.getNickName() + "邀请您加入示例应用，注册地址：http://invite.example:8080/register/register.html?refuserid=" + userLoginInfoCACHE.getUserId() + "&lrefereeId=" + userLoginInfoCACHE.getPTH();
                // A smsto URI opens the messaging app with the tapped number filled in, and
                // sms_body pre-fills the text; nothing is sent without the user.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phonenum));
                intent.putExtra("sms_body", Sms);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(ContactsSearchActivity.this, "短信", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        // Result comes back in onActivityResult with request code 123
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    public void bindQueryText(String queryText) {
        if (phoneInfolist != null) {
            // When the list is present, an empty query is ignored, so the adapter keeps its
            // previous filter.
            if (!TextUtils.isEmpty(queryText)) {
                searchAdapter.getFilter().filter(queryText);
            }
        } else {
            mQueryText = queryText;
        }
    }

    public void btn_search(View view) {
        String info = et_searchinfo.getText().toString().trim();
        // Trimming makes input of only spaces count as empty, which shows a toast instead of
        // searching.
        if (info != null && !info.equals("")) {
            bindQueryText(info);
        } else {
            CommonUtil.showToast(getApplicationContext(), "请输入你要搜索的信息");
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering uses the untrimmed text; once the field holds only whitespace, both the
            // results and the no-result message are hidden.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(todoRecevier);
    }

    // Receives the remark entered in the add-friend popup and sends the friend request
    private BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            // Only a "sendto" broadcast triggers the request; its "info" extra is the remark typed
            // in the popup.
            if (intent.getStringExtra("type").equals("sendto")) {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                // Coming back from the screen opened by the denial dialog re-runs the permission
                // request. If the user granted SMS there, composing continues; otherwise the
                // dialog appears again.
                setRequestPermission();
                break;
        }
    }

    final void toaddfriend(String sRemark) {
        // The loading dialog is shown before the network check, and each path below dismisses it,
        // whether offline, on success or on failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ContactsSearchActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ContactsSearchActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.friendResquest(userLoginInfoCACHE.getUserId(), lUserId, sRemark, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(final Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                        // The server result code selects the toast: "0" means sent, "-120" already
                        // friends, "-121" blocked, and any other value a generic failure. For
                        // example, iRet of -120 shows the "already friends" icon and text. If the
                        // response is not a map, or it lacks iRet, the exception falls to the
                        // "request failed" toast.
                        String iret = hsm.get("iRet").toString();
                        if (iret.equals("0")) {
                            CommonUtil.showCustomToast(ContactsSearchActivity.this, R.mipmap.lt_fscg_icon_nor, "发送成功");
                        } else if (iret.equals("-120")) {
                            CommonUtil.showCustomToast(ContactsSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "已经是好友");
                        } else if (iret.equals("-121")) {
                            CommonUtil.showCustomToast(ContactsSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                        } else {
                            CommonUtil.showCustomToast(ContactsSearchActivity.this, R.mipmap.lt_fssb_icon_nor, "发送失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(ContactsSearchActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // On failure the dialog is closed and the error text from the request is shown
                    // to the user unchanged.
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ContactsSearchActivity.this, err);
                }
            });
        }
    }
}
