package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.util.HashMap;

public class ChatAddContactActivity extends BaseActivity {

    /**
     * View references filled by initUI from the layout; they stay null until initUI runs, which
     * onCreate calls before any branch touches them.
     */
    public TextView mTvTitleBar;

    public MLImageView cv_touxiang;

    public TextView tv_username;

    public ImageView iv_sex;

    public TextView tv_userid;

    public TextView tv_address;

    public TextView tv_signer;

    public Button btn_clicks;

    public Button btn_blackpeople;

    /**
     * Id of the profile's owner, set only by setdata; agreetofriend and the local cleanup in
     * toblack key their records on it.
     */
    public String lUserId;

    public String sNickName;

    /**
     * Avatar URL from the profile; an empty string makes setdata show the default image, while
     * agreetofriend stores the value unchanged.
     */
    public String sHeadImage;

    /**
     * Signed-in user's id, loaded from UserLoginInfoCACHE in the main button handler and in the
     * block confirmation, not in onCreate, so each request method depends on one of those having
     * run first.
     */
    public String userid;

    /**
     * Screen mode. The initializer value 1 is always replaced in onCreate by the Intent extra,
     * which falls back to 0; 2 means an incoming request, 222 a lookup by id, anything else a JSON
     * entity.
     */
    public int type = 1;

    /**
     * Receives the remark for a friend request; in this class it is the only caller of
     * toaddfriend.
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        {
            InstantFixClassMap.get(5444, 44423);
        }

        public void onReceive(Context context, Intent intent) {
            {
                // Same guard as at the top of every method here: when InstantFixClassMap returns a
                // replacement for this method id, the call is handed to it with the same arguments
                // and the body below is skipped.
                IncrementalChange incrementalChange = InstantFixClassMap.get(5444, 44424);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(44424, this, context, intent);
                    return;
                }
            }


            // Only the "sendto" type starts a request; its "info" extra becomes the remark sent to
            // the server.
            if (intent.getStringExtra("type").equals("sendto")) {

                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);

            }


        }
    };

    public ChatAddContactActivity() {
        InstantFixClassMap.get(4918, 41288);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41289);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41289, this, savedInstanceState);
                return;
            }
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_contact);
        // Registered with a broadcast permission, so only senders holding
        // TTDBroadcastAction.PERMISSION reach the receiver; onDestroy unregisters it.
        this.registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS2"), TTDBroadcastAction.PERMISSION, null);
        // Falls back to 0 when the extra is absent, which lands in the JSON branch below.
        this.type = getIntent().getIntExtra("type", 0);
        initUI();

        // Type 2 reviews someone who asked to be friends, so the main button accepts the request
        // and the block button is made visible; the id comes from the "userid" extra.
        if (type == 2) {
            mTvTitleBar.setText("详细资料");
            btn_clicks.setText("通过验证");
            btn_blackpeople.setVisibility(View.VISIBLE);
            // Local variable shadowing the userid field; the field is meant to hold the signed-in
            // user's id once a button handler sets it, so the two must not be mixed up.
            String userid = getIntent().getStringExtra("userid");
            getUserInfo(userid);

        } else if (type == 222) {

            // Type 222 fetches by the id in "lToUserId" and does not make the block button
            // visible.
            mTvTitleBar.setText("添加联系人");
            String userid = getIntent().getStringExtra("lToUserId");
            getUserInfo(userid);

        } else {

            mTvTitleBar.setText("添加联系人");

            // Other types expect the profile as a JSON string in "entity" carrying the keys
            // setdata reads.
            String entity = getIntent().getStringExtra("entity");
            JSONObject jb = JSON.parseObject(entity);
            setdata(jb);
        }

    }

    /**
     * Copies the profile into fields and views. iSex is unboxed from the JSON value, so a missing
     * key throws instead of defaulting; 0 picks lt_nv_icon_nor and any other value
     * lt_nan_icon_nor.
     */
    private void setdata(JSONObject jb) {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41290);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41290, this, jb);
                return;
            }
        }

        lUserId = (String) jb.get("lUserId");
        sNickName = (String) jb.get("sNickName");
        int iSex = (int) jb.get("iSex");
        String sSignature = (String) jb.get("sSignature");
        sHeadImage = (String) jb.get("sHeadImage");

        String sProvince = (String) jb.get("sProvince");

        String sCity = (String) jb.get("sCity");

        // An empty URL skips Picasso and sets the default image directly; otherwise that image is
        // the placeholder while the avatar, resized to 68dp, loads.
        if (!"".equals(sHeadImage)) {
            Picasso.with(this)
                    .load(sHeadImage)
                    .placeholder(R.mipmap.grxx_mrtx_img_nor)
                    .resizeDimen(R.dimen.dp_68, R.dimen.dp_68)
                    .into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        }
        tv_userid.setText(lUserId);
        tv_username.setText(sNickName);
        tv_signer.setText(sSignature);
        if (iSex == 0) {
            iv_sex.setImageResource(R.mipmap.lt_nv_icon_nor);
        } else {
            iv_sex.setImageResource(R.mipmap.lt_nan_icon_nor);
        }

        // Keeps only the text before 省 and, below, before 市; a value without the suffix is kept
        // whole.
        if (sProvince.contains("省")) {
            sProvince = sProvince.split("省")[0];
        }

        if (sCity.contains("市")) {
            sCity = sCity.split("市")[0];
        }

        // For 广东省 and 深圳市 the label reads 广东-深圳.
        tv_address.setText(sProvince + "-" + sCity);

    }

    /**
     * Fetches a profile by id and hands its "entity" JSONObject to setdata. The loading dialog is
     * created before the network check, so the offline path must dismiss it again; each callback
     * also dismisses it first.
     */
    private void getUserInfo(String userid) {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41291);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41291, this, userid);
                return;
            }
        }

        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(5377, 43979);
            }

            @Override
            public void RequestScuess(Object object) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5377, 43980);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(43980, this, object);
                        return;
                    }
                }

                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // A reply counts as a success only when iRet reads "0"; a missing iRet or
                    // entity, or a failure inside setdata, falls to the catch and shows the
                    // generic failure toast.
                    if (hsm.get("iRet").toString().equals("0")) {

                        JSONObject jb = (JSONObject) hsm.get("entity");
                        setdata(jb);

                    } else {
                        CommonUtil.showToast(ChatAddContactActivity.this, "请求失败");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ChatAddContactActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5377, 43981);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(43981, this, err);
                        return;
                    }
                }


                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                // The error text passed to RequestFail is shown unchanged.
                CommonUtil.showToast(ChatAddContactActivity.this, err);

            }
        });

    }

    /**
     * Sends the friend request with the signed-in id, the displayed profile id and the remark from
     * the broadcast. On success it shows the sent-icon toast and closes the screen; a non-zero
     * iRet shows the server's sMsg with the failure icon, and a missing sMsg there lands in the
     * catch.
     */
    final void toaddfriend(String sRemark) {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41292);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41292, this, sRemark);
                return;
            }
        }


        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }


        // The target id is read back from tv_userid, which setdata filled with lUserId.
        ChatCallBack.friendResquest(userid, tv_userid.getText().toString(), sRemark, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(5487, 44605);
            }

            @Override
            public void RequestScuess(Object object) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5487, 44606);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44606, this, object);
                        return;
                    }
                }

                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {

                        CommonUtil.showCustomToast(ChatAddContactActivity.this, R.mipmap.lt_fscg_icon_nor, "发送成功");
                        finish();
                    } else {
                        CommonUtil.showCustomToast(ChatAddContactActivity.this, R.mipmap.lt_fssb_icon_nor, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ChatAddContactActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5487, 44607);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44607, this, err);
                        return;
                    }
                }


                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatAddContactActivity.this, err);

            }
        });
    }

    private void initUI() {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41293);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41293, this);
                return;
            }
        }


        mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        cv_touxiang = (MLImageView) $(R.id.cv_touxiang);
        tv_username = (TextView) $(R.id.tv_username);
        iv_sex = (ImageView) $(R.id.iv_sex);
        tv_userid = (TextView) $(R.id.tv_userid);
        tv_address = (TextView) $(R.id.tv_address);
        tv_signer = (TextView) $(R.id.tv_signer);
        btn_clicks = (Button) $(R.id.btn_clicks);
        btn_blackpeople = (Button) $(R.id.btn_blackpeople);

        btn_clicks.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5420, 44188);
            }

            public void onClick(View v) {
                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5420, 44189);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44189, this, v);
                        return;
                    }
                }


                // Refreshed on every click, so requests made afterwards use the account signed in
                // at that moment.
                userid = new UserLoginInfoCACHE(ChatAddContactActivity.this).getUserId();

                // Type 2 accepts at once; other types first reject adding oneself, then open the
                // add-friend popup.
                if (type == 2) {
                    agreetofriend();
                } else {
                    String touserid = tv_userid.getText().toString();
                    // Compares against the displayed id, so an attempt to add oneself stops here
                    // with a toast before any popup appears.
                    if (userid.equals(touserid)) {
                        CommonUtil.showToast(getApplicationContext(), "不能添加自己为好友!");
                        return;
                    }
                    new PopupWindowChatAddFriend(ChatAddContactActivity.this, 1);
                }
            }
        });


        // Made visible by onCreate only for type 2; a click asks for confirmation before blocking.
        btn_blackpeople.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5528, 44813);
            }

            public void onClick(View v) {
                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5528, 44814);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44814, this, v);
                        return;
                    }
                }



                doBlackDialog();

            }
        });

    }

    /**
     * Builds a yes/no prompt from call_phone_dialog_layout: the number label becomes the question,
     * the secondary text is hidden and the call button becomes the block button.
     */
    private void doBlackDialog() {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41294);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41294, this);
                return;
            }
        }


        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);/*在此创建布局*/
        ((TextView) view.findViewById(R.id.mTvPhoneNumber)).setText("是否拉黑好友？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("拉黑");
        mBtnCallPhone.setTextColor(Color.parseColor("#0088c7"));
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5424, 44196);
            }

            public void onClick(View v) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5424, 44197);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44197, this, v);
                        return;
                    }
                }


                // Closed before the request starts, so only the loading dialog remains on screen.
                mDialog.dismiss();

                // Loaded here as well because this path can run without the main button ever being
                // pressed, and toblack sends this field.
                userid = new UserLoginInfoCACHE(ChatAddContactActivity.this).getUserId();

                toblack();


            }
        });
        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setTextColor(Color.parseColor("#0088c7"));
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5503, 44703);
            }

            public void onClick(View v) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5503, 44704);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44704, this, v);
                        return;
                    }
                }


                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        // A touch outside the dialog closes it, like the cancel button.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Example with a 1080-pixel-wide display: params.width is set to 1080 - 180 = 900, then
        // setLayout asks for 1080 - 360 = 720, and setAttributes is applied after that.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }

    /**
     * Accepts the request and, once the server agrees, writes the friendship locally before
     * opening the chat: a friend row, a conversation entry and a first message, all keyed on
     * lUserId.
     */
    private void agreetofriend() {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41295);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41295, this);
                return;
            }
        }

        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        ChatCallBack.agreeToFriend(userid, lUserId, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(5126, 42625);
            }

            @Override
            public void RequestScuess(Object object) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5126, 42626);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(42626, this, object);
                        return;
                    }
                }


                try {

                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }

                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {

                        // Carries a marker over from an existing conversation: fType 333 makes the
                        // new records use 666, while any other fType or no conversation at all
                        // uses 1.
                        ChatInfoEntity ci = ChatInfosDao.getChatinfo(lUserId);
                        int ftype = 1;
                        if (ci != null) {
                            if (ci.getFType() == 333) {
                                ftype = 666;
                            } else {
                                ftype = 1;
                            }
                        }


                        FriendBean friendBean = new FriendBean();
                        friendBean.setSMark("");
                        friendBean.setSHeadImage(sHeadImage);
                        friendBean.setIType(ftype);
                        friendBean.setLToUserId(lUserId);
                        friendBean.setSNickName(sNickName);
                        FriendsDao.addFriend(friendBean);


                        ChatInfoEntity cf = new ChatInfoEntity();
                        cf.setLToUserId(lUserId);
                        cf.setSNickName(sNickName);
                        cf.setSHeadImage(sHeadImage);
                        // The same greeting goes into the conversation preview and into the stored
                        // message.
                        cf.setSContent("我们已经是好友了，开始聊天吧！");
                        // Millisecond time multiplied by 1000, the same scale used for the
                        // message's lAddTime below.
                        cf.setLAddTime(System.currentTimeMillis() * 1000);
                        cf.setIType(1);
                        cf.setFType(ftype);
                        ChatInfosDao.addChatinfo2(cf);

                        ChatBean chatBean = new ChatBean();
                        // Five-digit random number from 10000 to 99999; a Math.random() of 0.5
                        // gives (4.5 + 1) * 10000 = 55000. The key is the millisecond time
                        // followed by these digits as text.
                        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
                        chatBean.setSContent("我们已经是好友了，开始聊天吧！");
                        chatBean.setSKey("" + System.currentTimeMillis() + numcode);
                        // The message is stored with the other user in lUserId and the signed-in
                        // user in lToUserId.
                        chatBean.setLUserId(lUserId);
                        chatBean.setLToUserId(new UserLoginInfoCACHE(getApplicationContext()).getUserId());
                        chatBean.setLAddTime(System.currentTimeMillis() * 1000);
                        chatBean.setIType(1);
                        chatBean.setSendType(1);
                        chatBean.setChatType(1);
                        ChatDao.addChat2(chatBean);

                        Bundle bundle = new Bundle();
                        bundle.putString("lUserId", lUserId);
                        // Opens ChatActivity for the new friend, then closes this screen and, when
                        // its static instance is set, NewFriendsActivity as well.
                        readyGo(ChatActivity.class, bundle);
                        finish();
                        if (NewFriendsActivity.newFriendsActivity != null)
                            NewFriendsActivity.newFriendsActivity.finish();

                    } else {
                        // A refusal shows the server's sMsg; if it is absent, the catch shows the
                        // generic failure text.
                        CommonUtil.showToast(ChatAddContactActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ChatAddContactActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5126, 42627);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(42627, this, err);
                        return;
                    }
                }


                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatAddContactActivity.this, err);

            }
        });

    }

    /**
     * Blocks the displayed user on the server, then removes the friend row and any conversation
     * entry for lUserId and closes this screen and NewFriendsActivity. Replies with an iRet show
     * the server's sMsg on both outcomes; other texts come from the catch and from RequestFail.
     */
    private void toblack() {

        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41296);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41296, this);
                return;
            }
        }

        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }


        ChatCallBack.blackUserRelation(userid, tv_userid.getText().toString(), new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(4903, 41182);
            }

            @Override
            public void RequestScuess(Object object) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(4903, 41183);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(41183, this, object);
                        return;
                    }
                }

                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }

                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {

                        FriendsDao.deleteFriendById(lUserId);


                        ChatInfoEntity ce = ChatInfosDao.getChatinfo(lUserId);
                        // Guarded because there may never have been a conversation with this
                        // contact.
                        if (ce != null) {
                            ChatInfosDao.deleteChatinfo(ce);
                        }
                        finish();
                        if (NewFriendsActivity.newFriendsActivity != null)
                            NewFriendsActivity.newFriendsActivity.finish();
                        // Shown after finish() has been called on this activity.
                        CommonUtil.showToast(ChatAddContactActivity.this, hsm.get("sMsg").toString());

                    } else {
                        CommonUtil.showToast(ChatAddContactActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ChatAddContactActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {

                {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(4903, 41184);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(41184, this, err);
                        return;
                    }
                }


                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatAddContactActivity.this, err);

            }
        });
    }

    /**
     * Unregisters the receiver that onCreate registered, after super.onDestroy() has run.
     */
    @Override
    public void onDestroy() {
        {
            IncrementalChange incrementalChange = InstantFixClassMap.get(4918, 41297);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(41297, this);
                return;
            }
        }


        super.onDestroy();
        unregisterReceiver(todoRecevier);
    }
}
