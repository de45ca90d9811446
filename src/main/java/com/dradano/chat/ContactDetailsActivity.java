/*
 * Shows a chat contact's profile, built from a JSON string in the launching intent, and lets the
 * user start a chat, send a friend request, set a remark, delete the friend or open the contact's
 * shop. onCreate reads the intent extras into jb, type, mark and utype, registers four broadcast
 * receivers, binds views through initUI and starts the isshop lookup. It then sets button
 * visibility from type and utype and fills the profile views. Popups and other screens feed back
 * through broadcasts, which lead to toaddfriend, setmark, reopening the add-friend popup or
 * opening a merchant shop. Each network action shows a loading dialog, checks connectivity, calls
 * ChatCallBack and treats iRet "0" as success.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.Pickers;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatIsFriend;
import com.dradano.chat.widget.PopupWindowChatSetRemark;
import com.dradano.chat.widget.PopupWindowSelectShop;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人详情
 *
 */
public class ContactDetailsActivity extends BaseActivity {
    public MLImageView cv_touxiang;//头像
    public Button btn_tochat;//进入聊天
    public RelativeLayout setremarks;//设置备注
    public Button delfriend;//删除好友
    /**
     * Logged-in user's id from UserLoginInfoCACHE; sent as the acting user in the delete, remark
     * and friend-request calls.
     */
    public String myid;

    public TextView tv_nickname;//昵称
    public TextView tv_name;//备注
    public ImageView iv_sex;//性别
    public TextView tv_userid;//客户编号
    public TextView tv_address;//地区
    public TextView tv_signer;//个性签名
    /**
     * Launch mode from the "type" extra, default 0; it decides which buttons show, and in the chat
     * button whether to open a popup (6) or a chat (1).
     */
    public int type;
    /**
     * Current remark: starts as the "mark" extra, is replaced after a successful setmark, and is
     * handed to the remark popup as its starting text.
     */
    public String mark;
    public Button btn_addfriend;
    public Button btn_toaddf;
    public Button btn_toinshop;
    /**
     * Filled by isshop with one Pickers per shop (name, platform id); btn_toinshop only becomes
     * visible once at least one entry was added.
     */
    public List<Pickers> shoplist;//商户列表
    /**
     * Profile parsed from the "userinfo" extra; read for id, nickname, head image, sex, province,
     * city and signature.
     */
    public JSONObject jb;
    /**
     * From the "utype" extra, default 0; 1 hides every action and shows only the nickname, 2
     * writes the shown nickname and image back to the stored friend record.
     */
    public int utype;

    /**
     * Contact id as text; the "" + prefix turns a numeric JSON value into a string for equals
     * checks and DAO lookups.
     */
    public String lUserId;
    public String sNickName;
    /**
     * Head image URL; when it is empty the default avatar is used and tapping the avatar does
     * nothing.
     */
    public String sHeadImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_details);
        type = getIntent().getIntExtra("type", 0);
        String uf = getIntent().getStringExtra("userinfo");
        mark = getIntent().getStringExtra("mark");
        utype = getIntent().getIntExtra("utype", 0);
        // jb must be parsed before anything below reads lUserId, sNickName or the other profile
        // fields.
        jb = JSON.parseObject(uf);
        // The receivers are registered with TTDBroadcastAction.PERMISSION, so only senders holding
        // it reach them; all four are unregistered in onDestroy.
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS5"), TTDBroadcastAction.PERMISSION, null);//发送好友请求
        registerReceiver(todoRecevier2, new IntentFilter("TO_DOCHATCONTACTS"), TTDBroadcastAction.PERMISSION, null);//添加好友
        registerReceiver(todoRecevier6, new IntentFilter("TO_DOCHATCONTACTS6"), TTDBroadcastAction.PERMISSION, null);//修改备注
        registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS613"), TTDBroadcastAction.PERMISSION, null);//查看商户
        myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();


        // Views must be bound before the visibility and text settings below, and before isshop,
        // whose callback shows btn_toinshop.
        initUI();

        // Created before isshop so its success callback has a list to add to.
        shoplist = new ArrayList<>();

        lUserId = "" + jb.get("lUserId");

        // Asynchronous; btn_toinshop keeps its layout visibility until the request returns shops.
        isshop();


        // Visibility is set in stages: type here, then the id check, then utype, then types
        // 888/889. For example, type 99 with utype 1 shows btn_addfriend here, then the utype
        // block hides it again.
        if (type == 99 || type == 555) {
            btn_addfriend.setVisibility(View.VISIBLE);
            setremarks.setVisibility(View.GONE);
            btn_tochat.setVisibility(View.GONE);
            delfriend.setVisibility(View.GONE);
        } else if (type == 333) {
            btn_tochat.setVisibility(View.GONE);
            delfriend.setVisibility(View.GONE);
            btn_toaddf.setVisibility(View.VISIBLE);
        }


        // The delete button is hidden for contact id "28", whatever the type.
        if (lUserId.equals("28")) {
            delfriend.setVisibility(View.GONE);
        }

        sNickName = "" + jb.get("sNickName");
        // utype 1 is a read-only view: the remark is ignored, every action is hidden and the title
        // becomes 详情.
        if (utype == 1) {
            tv_name.setText(sNickName);
            setremarks.setVisibility(View.GONE);
            btn_tochat.setVisibility(View.GONE);
            delfriend.setVisibility(View.GONE);
            btn_toaddf.setVisibility(View.GONE);
            btn_addfriend.setVisibility(View.GONE);
            setTopTitle("详情");
        } else {
            // With a non-empty remark, the remark takes the main name line and the nickname moves
            // to the secondary line. That line is prefixed 群昵称 for type 99 and 昵称 otherwise.
            if (mark != null && !mark.equals("")) {
                tv_nickname.setVisibility(View.VISIBLE);
                if (type == 99) {
                    tv_nickname.setText("群昵称：" + sNickName);
                } else {
                    tv_nickname.setText("昵称：" + sNickName);
                }
                tv_name.setText(mark);
            } else {
                tv_name.setText(sNickName);
                tv_nickname.setVisibility(View.GONE);
            }
        }

        // Types 888 and 889 hide chat and delete regardless of the earlier stages.
        if (type == 888 || type == 889) {
            btn_tochat.setVisibility(View.GONE);
            delfriend.setVisibility(View.GONE);
        }


        sHeadImage = (String) jb.get("sHeadImage");
        if (!"".equals(sHeadImage)) {
            // Loaded as a 68dp square, with the default avatar shown as placeholder while it
            // downloads.
            Picasso.with(getApplicationContext()).load(sHeadImage)
                    .placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68, R.dimen.dp_68).into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
        }

        // Only updates a friend record that already exists for this id; nothing is inserted when
        // getFriends returns null.
        if (utype == 2) {
            FriendBean fb = FriendsDao.getFriends(lUserId);
            if (fb != null) {
                fb.setSHeadImage(sHeadImage);
                fb.setSNickName(sNickName);
                FriendsDao.updateFriend2(fb);
            }
        }

        tv_userid.setText(lUserId);
        // iSex 0 selects lt_nv_icon_nor; any other value selects lt_nan_icon_nor.
        int iSex = (Integer) jb.get("iSex");
        if (iSex == 0) {
            iv_sex.setImageResource(R.mipmap.lt_nv_icon_nor);
        } else {
            iv_sex.setImageResource(R.mipmap.lt_nan_icon_nor);
        }

        String sProvince = (String) jb.get("sProvince");
        String sCity = (String) jb.get("sCity");

        // Keeps only the text before the first 省 or 市; for example 广东省 becomes 广东 and 深圳市 becomes
        // 深圳, shown as 广东-深圳.
        if (sProvince.contains("省")) {
            sProvince = sProvince.split("省")[0];
        }

        if (sCity.contains("市")) {
            sCity = sCity.split("市")[0];
        }

        tv_address.setText(sProvince + "-" + sCity);
        tv_signer.setText("" + jb.get("sSignature"));

        btn_tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the button text is 开始聊天. Type 6 opens the is-friend popup with
                // the shown name, type 1 opens a chat, and other types do nothing.
                if (btn_tochat.getText().toString().equals("开始聊天")) {
                    if (type == 6) {
                        new PopupWindowChatIsFriend(ContactDetailsActivity.this, jb, 6, tv_name.getText().toString(), false, 9);
                    } else if (type == 1) {
                        String userid = jb.get("lUserId") + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("lUserId", userid);
                        // Id "29" goes to PaymentVoucherActivity instead of ChatActivity.
                        if (userid.equals("29")) {
                            readyGo(PaymentVoucherActivity.class, bundle);
                        } else {
                            readyGo(ChatActivity.class, bundle);
                        }
                    }
                }
            }
        });


        btn_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopupWindowChatAddFriend(ContactDetailsActivity.this, 5);
            }
        });


        btn_toinshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoplist.size() > 1) {
                    new PopupWindowSelectShop(ContactDetailsActivity.this, shoplist);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("platformid", Long.parseLong(shoplist.get(0).getShowId()));
                    readyGo(MerchantShopActivity.class, bundle);
                }
            }
        });


        btn_toaddf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same popup and code as btn_addfriend; this button is made visible for type 333.
                new PopupWindowChatAddFriend(ContactDetailsActivity.this, 5);
            }
        });

    }

    /**
     * Binds every view through $ and wires the remark, delete and avatar clicks; it must run
     * before onCreate touches any view.
     */
    private void initUI() {
        setTopTitle("联系人详情");
        cv_touxiang = (MLImageView) $(R.id.cv_touxiang);
        tv_name = (TextView) $(R.id.tv_name);
        iv_sex = (ImageView) $(R.id.iv_sex);
        tv_nickname = (TextView) $(R.id.tv_nickname);
        tv_userid = (TextView) $(R.id.tv_userid);
        tv_address = (TextView) $(R.id.tv_address);
        tv_signer = (TextView) $(R.id.tv_signer);
        btn_tochat = (Button) $(R.id.btn_tochat);
        setremarks = (RelativeLayout) $(R.id.setremarks);
        delfriend = (Button) $(R.id.delfriend);
        btn_addfriend = (Button) $(R.id.btn_addfriend);
        btn_toaddf = (Button) $(R.id.btn_toaddf);
        btn_toinshop = (Button) $(R.id.btn_toinshop);
        setremarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current remark is passed so the popup starts from it; a "tosave" broadcast
                // on TO_DOCHATCONTACTS6 then runs setmark with the new text.
                new PopupWindowChatSetRemark(ContactDetailsActivity.this, mark);
            }
        });

        delfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion always goes through the confirmation dialog first.
                doDelDialog();
            }
        });


        cv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty URL opens the viewer, as a one-item list starting at index 0.
                if (!TextUtils.isEmpty(sHeadImage)) {
                    //头像放大
                    Bundle bundle = new Bundle();
                    ArrayList<String> listUrl = new ArrayList<>();
                    listUrl.add(sHeadImage);
                    bundle.putInt("image_index", 0);
                    bundle.putStringArrayList("image_urls", listUrl);
                    readyGo(ShowMultiplePicActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Asks the server whether lUserId has shops. On iRet "0" with a non-empty list, it appends one
     * Pickers (shop name, platform id) per entry and shows btn_toinshop. Offline, the dialog
     * closes and a toast appears with no request made.
     */
    private void isshop() {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ContactDetailsActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ContactDetailsActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.isShoper(lUserId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // The dialog is dismissed first, so it closes even when the parsing below
                        // throws and the catch shows 请求失败.
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray ja = (JSONArray) hsm.get("list");
                            if (ja != null && ja.size() > 0) {
                                for (int i = 0; i < ja.size(); i++) {
                                    // This local jb shadows the profile field and holds one shop
                                    // entry.
                                    JSONObject jb = (JSONObject) ja.get(i);
                                    String lPlatformId = (String) jb.get("lPlatformId");
                                    String sShopName = (String) jb.get("sShopName");
                                    shoplist.add(new Pickers(sShopName, lPlatformId));
                                }

                                btn_toinshop.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(ContactDetailsActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ContactDetailsActivity.this, err);
                }
            });
        }
    }


    /**
     * Deletes the friend on the server using the id shown in tv_userid. On iRet "0" it clears
     * local data for that id: friend row, chat messages, chat info entry if present, stored files
     * and voice files. It then closes this screen and any open ChatActivity.
     */
    final void delfriend() {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ContactDetailsActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ContactDetailsActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.delMyFriends(myid, tv_userid.getText().toString(),
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            try {
                                if (pLoadingViewDialog != null) {
                                    pLoadingViewDialog.dismiss();
                                }
                                HashMap hsm = (HashMap) object;
                                if (hsm.get("iRet").toString().equals("0")) {
                                    String userid = tv_userid.getText().toString();
                                    FriendsDao.deleteFriendById(userid);
                                    ChatDao.deleteChatAllById(userid);
                                    // isExists returns a count; the chat info is fetched and
                                    // deleted only when it is above zero.
                                    int ise = ChatInfosDao.isExists(userid);
                                    if (ise > 0) {
                                        ChatInfosDao.deleteChatinfo(ChatInfosDao.getChatinfo(userid));
                                    }
                                    CommonUtilChat.deleteFileByUserid(userid);
                                    CommonUtilChat.deleteYuYinByUserid(userid);
                                    CommonUtil.showToast(ContactDetailsActivity.this, "删除成功！");

                                    // ChatActivity.chatActivity is a static reference; finishing
                                    // it stops the user returning to a chat with the removed
                                    // friend.
                                    if (ChatActivity.chatActivity != null) {
                                        ChatActivity.chatActivity.finish();
                                    }

                                    finish();
                                } else {
                                    // A non-zero iRet leaves all local data untouched and the
                                    // screen open.
                                    CommonUtil.showToast(ContactDetailsActivity.this, "删除失败！");
                                }
                            } catch (Exception e) {
                                CommonUtil.showToast(ContactDetailsActivity.this, "请求失败");
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (pLoadingViewDialog != null) {
                                pLoadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(ContactDetailsActivity.this, err);
                        }
                    });
        }
    }

    /**
     * Reuses the call-phone dialog layout as a delete confirmation. The message becomes 是否删除好友？,
     * the second text is hidden, and the confirm button reads 删除 and calls delfriend after closing
     * the dialog.
     */
    final void doDelDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否删除好友？");
        View mTvStr = view.findViewById(R.id.mTvStr);
        mTvStr.setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setTextColor(Color.parseColor("#0088c7"));
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                delfriend();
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
        // Sizing is done after show(), once the dialog window exists; on a 1080px-wide screen
        // mWidth / 6 is 180, so params.width is 900 and the setLayout width is 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();   //屏幕宽度
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);   //窗口的宽和高
        mDialog.getWindow().setAttributes(params);
    }


    /**
     * Registered for TO_DOCHATCONTACTS5; only a "sendto" type is acted on, with the info extra
     * used as the request message.
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent.getStringExtra("type").equals("sendto")) {
                String sRemark = intent.getStringExtra("info");
                toaddfriend(sRemark);
            }
        }
    };

    /**
     * Registered for TO_DOCHATCONTACTS; an "addfriend" broadcast reopens the add-friend popup with
     * code 5.
     */
    public BroadcastReceiver todoRecevier2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent.getStringExtra("type").equals("addfriend")) {
                new PopupWindowChatAddFriend(ContactDetailsActivity.this, 5);
            }
        }
    };

    /**
     * Registered for TO_DOCHATCONTACTS6; a "tosave" broadcast carries the new remark in info. An
     * empty one makes a successful setmark show the nickname as the main name again.
     */
    public BroadcastReceiver todoRecevier6 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent.getStringExtra("type").equals("tosave")) {
                String info = intent.getStringExtra("info");
                setmark(info);
            }
        }
    };

    /**
     * Checks no type extra: any TO_DOCHATCONTACTS613 broadcast with non-empty info opens
     * MerchantShopActivity, with info parsed as a long platform id.
     */
    public BroadcastReceiver todoRecevier3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String info = intent.getStringExtra("info");
            if (info != null && !info.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putLong("platformid", Long.parseLong(info));
                readyGo(MerchantShopActivity.class, bundle);
            }
        }
    };

    /**
     * Saves a remark for the contact in tv_userid; the parameter shadows the field and is copied
     * into it only after the server returns iRet "0".
     */
    final void setmark(final String mark) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ContactDetailsActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ContactDetailsActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.setMark(myid, tv_userid.getText().toString(), mark,
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            try {
                                if (pLoadingViewDialog != null) {
                                    pLoadingViewDialog.dismiss();
                                }
                                HashMap hsm = (HashMap) object;
                                if (hsm.get("iRet").toString().equals("0")) {
                                    ContactDetailsActivity.this.mark = mark;
                                    // Same layout rule as onCreate, except the secondary line
                                    // always uses the 昵称 prefix, even for type 99.
                                    if (mark != null && !mark.equals("")) {
                                        tv_nickname.setVisibility(View.VISIBLE);
                                        tv_nickname.setText("昵称：" + sNickName);
                                        tv_name.setText(mark);
                                    } else {
                                        tv_name.setText(sNickName);
                                        tv_nickname.setVisibility(View.GONE);
                                    }

                                    // A new FriendBean is filled with remark, image, type, id and
                                    // nickname for updateFriend. The chat info entry, when one
                                    // exists, gets the remark too, so both local stores agree.
                                    FriendBean friendBean = new FriendBean();
                                    friendBean.setSMark(mark);
                                    friendBean.setSHeadImage(sHeadImage);
                                    friendBean.setIType(type);
                                    friendBean.setLToUserId(lUserId);
                                    friendBean.setSNickName(sNickName);
                                    FriendsDao.updateFriend(friendBean);

                                    ChatInfoEntity ci = ChatInfosDao.getChatinfo(lUserId);
                                    if (ci != null) {
                                        ci.setSMark(mark);
                                        ChatInfosDao.updateChatinfo(ci);
                                    }


                                    CommonUtil.showToast(ContactDetailsActivity.this, "备注成功！");

                                } else {
                                    // A non-zero iRet shows the same 请求失败 toast as an exception,
                                    // and the remark field keeps its old value.
                                    CommonUtil.showToast(ContactDetailsActivity.this, "请求失败");
                                }
                            } catch (Exception e) {
                                CommonUtil.showToast(ContactDetailsActivity.this, "请求失败");
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (pLoadingViewDialog != null) {
                                pLoadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(ContactDetailsActivity.this, err);
                        }
                    });
        }
    }


    /**
     * Sends a friend request with sRemark as the message. iRet "0" shows 发送成功 and closes the
     * screen unless type is 99. "-120" shows 已经是好友, "-121" shows 你已被拉黑, and any other code shows
     * 发送失败.
     */
    final void toaddfriend(String sRemark) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ContactDetailsActivity.this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ContactDetailsActivity.this, "未连接网络, 请检查");
        } else {
            ChatCallBack.friendResquest(myid, tv_userid.getText().toString(), sRemark,
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            try {
                                if (pLoadingViewDialog != null) {
                                    pLoadingViewDialog.dismiss();
                                }
                                HashMap hsm = (HashMap) object;
                                String iret = hsm.get("iRet").toString();
                                if (iret.equals("0")) {
                                    CommonUtil.showCustomToast(ContactDetailsActivity.this, R.mipmap.lt_fscg_icon_nor, "发送成功");
                                    // Type 99 keeps the screen open after a successful send.
                                    if (type != 99) {
                                        finish();
                                    }
                                } else {
                                    if (iret.equals("-120")) {
                                        CommonUtil.showCustomToast(ContactDetailsActivity.this, R.mipmap.lt_fssb_icon_nor, "已经是好友");
                                    } else if (iret.equals("-121")) {
                                        CommonUtil.showCustomToast(ContactDetailsActivity.this, R.mipmap.lt_fssb_icon_nor, "你已被拉黑");
                                    } else {
                                        CommonUtil.showCustomToast(ContactDetailsActivity.this, R.mipmap.lt_fssb_icon_nor, "发送失败");
                                    }
                                }
                            } catch (Exception e) {
                                CommonUtil.showToast(ContactDetailsActivity.this, "请求失败");
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (pLoadingViewDialog != null) {
                                pLoadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(ContactDetailsActivity.this, err);
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered here, so later broadcasts no longer
        // reach this finished activity.
        unregisterReceiver(todoRecevier);
        unregisterReceiver(todoRecevier2);
        unregisterReceiver(todoRecevier6);
        unregisterReceiver(todoRecevier3);
    }
}
