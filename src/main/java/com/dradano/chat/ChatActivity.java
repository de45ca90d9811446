/*
 * Drives a one-to-one chat screen with one peer. It loads the conversation from the local database
 * page by page, pulls newer messages from the server and stores them, and sends text, images,
 * voice clips and red packets. Each outgoing message is appended to chatMsgEntityList in a sending
 * state, then uploaded or posted; the reply rewrites its key, time and state before saving it and
 * updating the conversation preview row. datapaixu keeps the list ordered by time and rebuilds
 * date headers and the image index. Receivers, a proximity sensor and a headset receiver handle
 * saves, deletes, red-packet opens, new messages and audio routing.
 */
package com.dradano.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.StartPageActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.AssociationVoteActivity;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ChatAdapter;
import com.dradano.chat.adapter.ChatImagesShowAdapter;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.videosUtil.AudioRecordRL;
import com.dradano.chat.videosUtil.PlayerManager;
import com.dradano.chat.widget.PopupWindowChat;
import com.dradano.chat.widget.PopupWindowChatAddFriend;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.model.BargainProdModel;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSendRedPackgeActivity;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/***
 * 聊天
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ChatImagesShowAdapter.ItemImgClickListener, SensorEventListener {

    /**
     * sview keeps the voice button view so the keyboard can be hidden from it once the audio
     * permission is granted. viewanim is the view found under iv_chatimg in the last played voice
     * bubble; its background is reset to the still icon when a different message starts.
     */
    public View sview, viewanim;
    /**
     * Frame animation of the playing voice bubble, stopped and started again when the same message
     * is tapped to pause or resume.
     */
    public AnimationDrawable adrawable;
    public SwipeRefreshLayout mSwipeRefreshWidget;
    public ImageButton chat_set;
    public RecyclerView rV_chat, rv_showimg;
    /**
     * Backing list of chatAdapter, kept sorted by lAddTime; adapter positions are indexes into it,
     * so each add or removal needs a matching adapter notification.
     */
    public List<ChatBean> chatMsgEntityList;
    /**
     * Paths of recent device images shown in the picker strip; sendImgList holds the ones the user
     * ticked.
     */
    public List<String> chatMsgImgList;
    public RelativeLayout rl_sendtxt, rl_yuying, rl_sendtext, rl_sendimg, rl_sendgwb, rl_friends;
    public LinearLayout ll_sendimg, ll_botmenu;
    public RelativeLayout rl_chat_imgs, rl_chat_cramar;
    public CheckBox iV_isyuantu;
    public Button btn_sendimg;
    public RelativeLayout rl_sendtotxt, rl_toadd;
    public EditText et_txt;
    public boolean isyuantu = false;
    /**
     * myId is the logged-in user and lToUserId the peer from the "lUserId" extra; sHeadImage is
     * the peer avatar and myimg the user's own.
     */
    public String myId, lToUserId, sHeadImage, myimg;
    public AudioRecordRL rl_yuyingshow;
    /***
     * 语音的布局
     */
    public RelativeLayout rl_sendyuying;
    public CircleImageView cv_touxiang;
    public TextView tv_sendyytop, tv_sendyybot;
    /**
     * Maps a message index in chatMsgEntityList to that image's index in imgshowlist. For messages
     * [text, image, text, image] it holds {1→0, 3→1}, so tapping the row at 3 opens the viewer on
     * the second image.
     */
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    /**
     * Number of pages already loaded from the server or the database; iCount below is the page
     * size of 20.
     */
    public int pagindex = 0;
    public int iCount = 20;
    /**
     * recLen counts the seconds of the current recording shown while the record button is held;
     * recLentime copies it on each tick.
     */
    public int recLen = 0;
    public int recLentime = 0;
    public boolean isluyin = false;
    /**
     * List index of the voice message last started, -1 before any. Together with isvoice it tells
     * onVoiceClick whether a tap toggles pause/resume or starts a new message.
     */
    public int voiceposition = -1;
    public ChatAdapter chatAdapter;
    public ChatImagesShowAdapter chatshowimgadapter;
    /**
     * Cached preview row of this conversation, set the first time addchatinfo runs; later sends
     * only update its content, time and type.
     */
    public ChatInfoEntity chatInfoEntity;
    public LinearLayoutManager linearLayoutManager;
    public PlayerManager playerManager;
    /***
     * 是否采用语音显示
     */
    public boolean isvoice = true;
    /**
     * Request codes for the camera capture and the photo picker, checked in onActivityResult.
     */
    public int REQUEST_CAMERA = 1;
    public int PICK_PHOTO = 2;
    public TextView tv_yzfriend, tv_shuoming;
    /**
     * sNickName and smark start empty so setdata2 can choose the remark or the nickname as title.
     */
    public String sNickName = "", myname = "", smark = "";
    /**
     * ftype is the peer relation code read from the friend and chat-info tables; the code compares
     * it with 1, 4, 6, 333, 555 and 666 to choose which bars and buttons show and whether sending
     * is allowed. stype comes from the "stype" extra. ctype chooses what getOtherUserInfo does
     * with its reply (1 refresh the header, 2 open settings). iscreate becomes 1 once the preview
     * row has been written in this session.
     */
    public int ftype = 1, stype = 0, ctype = 0, iscreate = 0;
    public ImageView iv_yuying, iv_sendtext, iv_sendimg, iv_sendgwb, iv_yinliangl, iv_yinliangr, iv_guide;
    public RelativeLayout rl_popupchat;
    public List<String> sendImgList;
    public List<HashMap> imgshowlist;
    /**
     * Loading dialog used by dodown; once set it is reused and dodown's network check is skipped.
     */
    public LoadingViewDialog loadingViewDialog = null;
    /**
     * Stays true while the last server fetch returned messages, so pull-to-refresh asks the server
     * again; after an empty reply paging switches to the local database.
     */
    public boolean isServer = false;
    /**
     * Static reference to the live screen, set in onCreate.
     */
    public static ChatActivity chatActivity = null;
    /**
     * Camera output file in the external cache directory; it is deleted when the capture is
     * cancelled.
     */
    public File mTmpFile;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Storage permission for listing recent images and camera permission for taking a photo,
     * passed to setRequestPermission.
     */
    public String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] permissionc = new String[]{Manifest.permission.CAMERA};

    /**
     * yuyingclick and imgclick record which bottom panel, voice or image, was last opened, so a
     * touch on the list or the red-packet button knows which one to collapse; onClick sets at most
     * one of them to 1.
     */
    public int yuyingclick=0;
    public int imgclick=0;
    //图片保存、消息删除、开红包的广播
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        // Handles "TO_DOCHATSHOW" broadcasts carrying a "type" of save, delete or open and the
        // list "position" of a message; a missing or negative position is ignored.
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String type = arg1.getStringExtra("type");
            int postion = arg1.getIntExtra("position", -1);
            if (postion < 0) {
                return;
            }
            if ("save".equals(type)) {
                // Saving starts from the local file; if it can't be decoded, dodown is started
                // instead and nothing is saved here.
                String pPathString = chatMsgEntityList.get(postion).getSLocalImg();
                Bitmap bt = CommonUtilChat.getDiskBitmap(pPathString);
                if (bt == null) {
                    dodown(postion);
                    return;
                }
                // The gallery file name is built from the part of the local path before "-thumer",
                // the suffix threadsend adds to local image names.
                CommonUtilChat.saveImageToGallery(ChatActivity.this, bt, CommonUtilChat.getNameNoID(pPathString.split("-thumer")[0]));
            } else if ("delete".equals(type)) {
                // Order matters: the row and the local image are removed while the bean is still
                // in the list, then the list entry goes, then datapaixu rebuilds date headers and
                // the image index. It is skipped on an empty list because datapaixu reads the
                // first item.
                ChatDao.deleteChatById(chatMsgEntityList.get(postion));
                String imgpath = chatMsgEntityList.get(postion).getSLocalImg();
                if (!TextUtils.isEmpty(imgpath)) {
                    CommonUtilChat.deleteImage(imgpath, lToUserId);
                }
                chatMsgEntityList.remove(postion);
                if (!chatMsgEntityList.isEmpty())
                    datapaixu();
                // A removal plus a range change makes the rows after the deleted one rebind at
                // their shifted positions.
                chatAdapter.notifyItemRemoved(postion);
                chatAdapter.notifyItemRangeChanged(postion, chatMsgEntityList.size() - postion);
            } else if ("open".equals(type)) {
                // The "open" action claims the packet directly through openRedBag, unlike a tap on
                // the bubble, which first checks its state through openRedPackage.
                openRedBag(postion);
            }
        }
    };
    //新消息的广播
    public BroadcastReceiver todoRecevier2 = new ChatMessageReceiver(this);

    //加好友的广播
    public BroadcastReceiver todoRecevier3 = new ChatActivitySendToReceiver(this);

    //发出红包的广播
    public BroadcastReceiver todoRecevier4 = new ChatActivityMessageReceiver(this);

    /**
     * Setup order: the user must be logged in and "lUserId" must name someone other than the user,
     * otherwise the screen closes. Views are bound before listeners are attached, and chatAdapter
     * is created before dosomething because dosomething may call setdata2, which writes names and
     * avatars into the adapter. getdata then shows the local page and getServerData fetches newer
     * messages. Volume keys are tied to the music stream so they change voice playback volume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatActivity = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(chatActivity);
        // The first-visit flag is read here and cleared below, so the guide overlay appears once.
        boolean isOnlyInChat = sharedPreferencesUtil.getIsOnlyInChat();
        myId = new UserLoginInfoCACHE(this).getUserId();
        if (TextUtils.isEmpty(myId)) {
            CommonUtil.showToast(this, "请先登录！");
            finish();
            return;
        }
        myname = new UserLoginInfoCACHE(this).getNickName();
        myimg = new UserLoginInfoCACHE(this).getUserPic();
        lToUserId = getIntent().getStringExtra("lUserId");
        if (lToUserId == null || lToUserId.equals("") || myId.equals(lToUserId)) {
            finish();
            return;
        }
        stype = getIntent().getIntExtra("stype", 0);
        initUI();
        listener();
        //首次进入聊天显示引导图
        if (isOnlyInChat) {
            sharedPreferencesUtil.setIsOnlyInChat(false);
            iv_guide.setVisibility(View.VISIBLE);
            iv_guide.setOnClickListener(this);
        } else {
            iv_guide.setVisibility(View.GONE);
        }
        // The peer with id "28" gets no bottom input menu.
        if (lToUserId.equals("28")) {
            ll_botmenu.setVisibility(View.GONE);
        }
        chatAdapter = new ChatAdapter(getApplicationContext());
        chatshowimgadapter = new ChatImagesShowAdapter(this);
        chatshowimgadapter.setItemClickListener(this);
        dosomething();
        ItemClickListener();
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rV_chat.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rV_chat.getItemAnimator()).setSupportsChangeAnimations(false);
        rV_chat.setAdapter(chatAdapter);
        getdata();
        getServerData();
        //触摸聊天列表时收起底部面板
        rV_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideKeyboard(v);
                if (imgclick == 1) {
                    iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                    ll_sendimg.setVisibility(View.GONE);
                }
                if (yuyingclick == 1) {
                    rl_sendyuying.setVisibility(View.GONE);
                    iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard as well as going back.
     */
    @Override
    public void doBack(View v) {
        super.doBack(v);
        HideKeyboard(v);
    }

    /**
     * Reuses this screen for a new peer: the same checks as onCreate apply, the bottom menu is
     * shown again unless the peer is "28", and dosomething resets the lists. iscreate and pagindex
     * are cleared before reloading so the preview row and paging start over for the new peer.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        lToUserId = getIntent().getStringExtra("lUserId");
        if (lToUserId == null || lToUserId.equals("") || myId.equals(lToUserId)) {
            finish();
            return;
        }

        if ("28".equals(lToUserId)) {
            ll_botmenu.setVisibility(View.GONE);
        } else {
            ll_botmenu.setVisibility(View.VISIBLE);
        }
        stype = getIntent().getIntExtra("stype", 0);
        dosomething();
        iscreate = 0;
        pagindex = 0;
        getdata();
        getServerData();
    }

    /***
     * 初始化数据
     */
    private void dosomething() {
        // Resolves the peer's name, avatar, remark and ftype, taking name and avatar from the
        // chat-info row when there is one and remark and ftype from the friend row. The bottom
        // panel is first reset to text input, and the message and image lists are replaced by
        // empty ones at the end, so the caller loads data afterwards.
        sendtext();
        try {
            ChatInfoEntity cf = ChatInfosDao.getChatinfo(lToUserId);
            if (cf != null) {
                sHeadImage = cf.getSHeadImage();
                sNickName = cf.getSNickName();
                ftype = cf.getFType();
            }
            FriendBean friendBean = FriendsDao.getFriends(lToUserId);
            if (friendBean != null) {
                if (cf == null) {
                    sHeadImage = friendBean.getSHeadImage();
                    sNickName = friendBean.getSNickName();
                }
                smark = friendBean.getSMark();
                ftype = friendBean.getIType();
                // With stype 1 a friend ftype of 6 becomes 333 and 1 becomes 666, and the change
                // is written to the friend table. Otherwise a 333 or 666 stored in chat info
                // overrides a friend ftype of 1 or 6: friend ftype 1, chat-info ftype 666 and
                // stype 0 give 666.
                if (stype == 1) {
                    if (ftype == 6) {
                        ftype = 333;
                        friendBean.setIType(ftype);
                        FriendsDao.updateFriend2(friendBean);
                    } else if (ftype == 1) {
                        ftype = 666;
                        friendBean.setIType(ftype);
                        FriendsDao.updateFriend2(friendBean);
                    }
                } else if (ftype == 1 || ftype == 6) {
                    if (cf != null) {
                        int ft = cf.getFType();
                        if (ft == 666 || ft == 333)
                            ftype = ft;
                    }
                }
                setdata2();
            } else {
                // Without a friend row, ftype is 333 when stype was 1 and 555 otherwise, stype is
                // then forced to 1, and with ctype 1 the profile fetch calls setdata2 when it
                // returns.
                if (stype == 1)
                    ftype = 333;
                else
                    ftype = 555;
                stype = 1;
                ctype = 1;
                getOtherUserInfo();
            }
        } catch (Exception e) {
            // On any lookup failure the same fallback ftype is chosen and the profile is fetched,
            // but stype keeps its value.
            CommonUtil.showLog("e", e.toString());
            if (stype == 1)
                ftype = 333;
            else
                ftype = 555;
            ctype = 1;
            getOtherUserInfo();
        }
        chatMsgEntityList = new ArrayList<ChatBean>();
        chatMsgImgList = new ArrayList<String>();
        sendImgList = new ArrayList<String>();
        imgshowlist = new ArrayList<HashMap>();
    }

    /**
     * Downloads the message's remote image, its sContent, for this conversation;
     * ChatActivitySaveCallback receives the position and that content. The dialog is created once
     * and kept, and the network check runs only on that first creation.
     */
    final void dodown(int position) {
        String scontent = chatMsgEntityList.get(position).getSContent();
        if (loadingViewDialog == null) {
            loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
                return;
            }
        }
        ChatCallBack.downOssImg(this, scontent, lToUserId, new ChatActivitySaveCallback(this, position, scontent));
    }

    /***
     * 设置显示界面
     */
    final void setdata2() {
        // Applies the peer data to the screen. ftype 4 or 6 shows the bar with the friend-request
        // link; 333 or 555 shows the add-friend area with the peer avatar and hides the red-packet
        // button. The title is the remark when set, else the nickname, and that title and both
        // avatars are passed to the adapter.
        if (smark == null)
            smark = "";
        if (ftype == 4 || ftype == 6) {
            rl_friends.setVisibility(View.VISIBLE);
        } else if (ftype == 333 || ftype == 555) {
            rl_toadd.setVisibility(View.VISIBLE);
            rl_sendgwb.setVisibility(View.GONE);
            // A non-empty avatar URL is loaded at 42dp square with a placeholder; an empty one
            // sets the default image directly.
            if (!"".equals(sHeadImage)) {
                Picasso.with(this).load(sHeadImage).placeholder(R.mipmap.grxx_mrtx_img_nor).resizeDimen(R.dimen.dp_42, R.dimen.dp_42).into(cv_touxiang);
            } else {
                cv_touxiang.setImageResource(R.mipmap.grxx_mrtx_img_nor);
            }
        }
        if (TextUtils.isEmpty(smark)) {
            setNavTitle(sNickName);
        } else {
            setNavTitle(smark);
        }
        chatAdapter.setMyTouxiang(myimg, getNavTitle());
        chatAdapter.setTouxiang(sHeadImage);
    }

    /***
     * 图片的点击事件
     */
    @Override
    public void onSelectImgClick(int postion, int type) {
        // Type 2 means the thumbnail at postion was ticked and its path is added; any other type
        // removes it. The send button is clickable and red only while at least one path is
        // selected.
        if (type == 2)
            sendImgList.add(chatMsgImgList.get(postion));
        else
            sendImgList.remove(chatMsgImgList.get(postion));
        if (sendImgList.size() > 0) {
            btn_sendimg.setClickable(true);
            btn_sendimg.setBackgroundResource(R.drawable.chat_btn_red);
        } else {
            btn_sendimg.setClickable(false);
            btn_sendimg.setBackgroundResource(R.drawable.chat_btn_huise);
        }
    }

    //点击事件
    private void ItemClickListener() {
        // Wires the adapter's row callbacks; each receives the row index into chatMsgEntityList.
        chatAdapter.setItemClickListener(new ItemClickListener() {
            //头像
            @Override
            public void onUserImgClick(int postion) {
                // Own messages (chatType 1) open the user's own profile, others the peer's.
                getUserInfo(chatMsgEntityList.get(postion).getChatType() == 1 ? 1 : 2);
            }

            //重发
            @Override
            public void onAgainClick(int postion) {
                // Resending is refused while ftype is 4 or 6.
                if (ftype == 4 || ftype == 6) {
                    CommonUtil.showToast(getApplicationContext(), "您还不是他(她)的好友!");
                    return;
                }
                ChatBean cb = chatMsgEntityList.get(postion);
                // The row returns to sendType 3, the state new outgoing messages start in, before
                // the retry begins.
                cb.setSendType(3);
                chatAdapter.notifyItemChanged(postion);
                int itype = cb.getIType();
                // Images and voice clips with no remote content never finished uploading, so they
                // are uploaded again; anything else is posted with type 2, which makes
                // sendToServer update the stored row instead of inserting one.
                if (itype == 2 && TextUtils.isEmpty(cb.getSContent())) {
                    String path = cb.getSLocalImg();
                    ChatCallBack.OSSUploadFile(ChatActivity.this, path, CommonUtilChat.getNameNoID(path.split("-thumer")[0]), postion, new ChatActivityUploadCallback(ChatActivity.this));
                } else if (itype == 3 && TextUtils.isEmpty(cb.getSContent())) {
                    ChatCallBack.OSSUploadFile(ChatActivity.this, cb.getSLocalImg(), cb.getAudioTime().longValue(), new ChatActivityResultCallback(ChatActivity.this));
                } else {
                    sendToServer(cb, postion, 2);
                }
            }

            //图片
            @Override
            public void onLookImgClick(View v, int postion) {
                // The viewer receives every image in the conversation and starts at the index
                // imagePosition gives for this row.
                Intent intent = new Intent(ChatActivity.this, ShowChatSingleImagePagerActivity.class);
                intent.putExtra("image_urls", (Serializable) imgshowlist);
                intent.putExtra("image_index", imagePosition.get(postion));
                intent.putExtra("userid", lToUserId);
                startActivity(intent);
            }

            @Override
            public void onLongImgClick(View v, int position) {
                // Long press opens the message popup, which is given the message's chat type.
                new PopupWindowChat(ChatActivity.this, v, position, chatMsgEntityList.get(position).getChatType());
            }

            //红包
            @Override
            public void onRedPacketsClick(View v, int position) {
                HideKeyboard(v);
                openRedPackage(position);
            }

            //分享的商品、店铺、优惠券等
            @Override
            public void onShareClick(int position) {
                // sContent of a shared message is JSON whose "type" picks the screen: 1 a product
                // detail screen or a web view, 2 MerchantShopActivity, 3 NearbyShopDetailActivity,
                // 4 ShareQrcodeActivity, 6 a web view with share fields, 7 CouponDetailsActivity,
                // 9 AssociationVoteActivity. Any parse or lookup failure is caught and only
                // printed.
                try {
                    ChatBean chatBean = chatMsgEntityList.get(position);
                    JSONObject jb = JSON.parseObject(chatBean.getSContent());
                    int type = jb.getIntValue("type");
                    Bundle bundle = new Bundle();
                    if (type == 1) {
                        int iProductType = jb.getIntValue("iProductType");
                        // iProductType 2, 1 and 0 each open a different detail screen with
                        // "identify" as ProductId; 3 opens a web view built from the embedded
                        // "bargainOrderMap".
                        if (iProductType != 3) {
                            Intent intent = new Intent();
                            if (iProductType == 2) {
                                intent.setClass(getApplicationContext(), MerChantZoneProdDetail2Activity.class);
                            } else if (iProductType == 1) {
                                intent.setClass(getApplicationContext(), SecKillProductDetail2Activity.class);
                            } else if (iProductType == 0) {
                                intent.setClass(getApplicationContext(), ProductDetailInfo2Activity.class);
                            }
                            intent.putExtra("ProductId", jb.getString("identify"));
                            startActivity(intent);
                        } else {
                            BargainProdModel bargainProdModel = JSON.parseObject(jb.getString("bargainOrderMap"), BargainProdModel.class);
                            String mParams;
                            // When the message is the user's own and the user is the bargain's
                            // author, the fixed page is opened with the order id and token;
                            // otherwise the URL carried in the message is used.
                            if (chatBean.getChatType() == 1 && bargainProdModel.getAuthorUserid().equals(chatBean.getLUserId())) {
                                mParams = "cutpriceid=" + bargainProdModel.getId() + "&token=" + bargainProdModel.getToken() + "&appkey=YOUR_APP_KEY";
                                bundle.putString("loadUrl", "https://app.example:18980/shop/view/app/cutprice/mycut.html?" + mParams);
                            } else {
                                UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
                                String helpUrl = jb.getString("url");
                                Uri helpUri = Uri.parse(helpUrl);
                                // The user's login token and avatar are appended only when that
                                // URL is https on the same host as the fixed page; any other URL
                                // is opened unchanged. The web view gets type 66 in this case.
                                if ("https".equals(helpUri.getScheme()) && "app.example".equals(helpUri.getHost())) {
                                    mParams = helpUrl + "&helperToken=" + userLoginInfoCACHE.getToken() + "&userheadpic=" + myimg;
                                } else {
                                    mParams = helpUrl;
                                }
                                bundle.putString("loadUrl", mParams);
                                bundle.putInt("type", 66);
                            }
                            bundle.putSerializable("ProductInfo", bargainProdModel);
                            readyGo(PublicWebViewActivity.class, bundle);
                        }
                    } else if (type == 2) {
                        // parseLong throws on a non-numeric identify, which the catch below
                        // absorbs.
                        bundle.putLong("ms_shop_id", Long.parseLong(jb.getString("identify")));
                        readyGo(MerchantShopActivity.class, bundle);
                    } else if (type == 3) {
                        bundle.putString("sPrimaryKey", jb.getString("identify"));
                        bundle.putString("type", "");
                        readyGo(NearbyShopDetailActivity.class, bundle);
                    } else if (type == 4) {
                        bundle.putString("sNickName", jb.getString("title"));
                        bundle.putString("sUserId", jb.getString("identify"));
                        bundle.putString("sUserPic", jb.getString("image"));
                        bundle.putString("sQrcodeUrl", jb.getString("url"));
                        readyGo(ShareQrcodeActivity.class, bundle);
                    } else if (type == 6) {
                        bundle.putInt("type", 6);
                        bundle.putString("loadUrl", jb.getString("url"));
                        bundle.putString("title", jb.getString("title"));
                        bundle.putString("image", jb.getString("image"));
                        bundle.putString("detail", jb.getString("detail"));
                        readyGo(PublicWebViewActivity.class, bundle);
                    } else if (type == 7) {
                        bundle.putString("idProduct", jb.getString("idProduct"));
                        bundle.putString("idPlatform", jb.getString("idPlatform"));
                        readyGo(CouponDetailsActivity.class, bundle);
                    } else if (type == 9) {
                        readyGo(AssociationVoteActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //语音
            @Override
            public void onVoiceClick(View view, View v2, int postion) {
                // Tapping the playing message again toggles pause and resume together with its
                // animation; isvoice records which happened last.
                if (voiceposition == postion) {
                    if (isvoice) {
                        playerManager.pause();
                        adrawable.stop();
                    } else {
                        playerManager.resume();
                        adrawable.start();
                    }
                    isvoice = !isvoice;
                    return;
                }
                ChatBean chatBean = chatMsgEntityList.get(postion);
                if (viewanim != null) {
                    // The previous bubble's still icon depends on its chat type; if voiceposition
                    // no longer points into the list, the current message's type is used.
                    ChatBean last = voiceposition >= 0 && voiceposition < chatMsgEntityList.size() ? chatMsgEntityList.get(voiceposition) : chatBean;
                    viewanim.setBackgroundResource(last.getChatType() == 1 ? R.mipmap.lt_shengyinzj_icon_nor : R.mipmap.lt_shengyinhy_icon_nor);
                    viewanim = null;
                }
                voiceposition = postion;
                isvoice = true;
                viewanim = view.findViewById(R.id.iv_chatimg);
                // A received voice message with isRead 2, the value getServerData gives new clips,
                // is marked read on first play, saved, and its unread marker v2 hidden.
                if (chatBean.getIsRead() == 2 && chatBean.getChatType() == 2) {
                    chatBean.setIsRead(1);
                    ChatDao.updateChat(chatBean.getSKey(), chatBean);
                    v2.setVisibility(View.GONE);
                }
                view.setBackgroundResource(chatBean.getChatType() == 1 ? R.drawable.myvoiceplay : R.drawable.othervoiceplay);
                adrawable = (AnimationDrawable) view.getBackground();
                adrawable.start();
                // Plays the local file when there is one, else the remote path in sContent; the
                // completion callback gets the position and the bubble view.
                String lpath = chatBean.getSLocalImg();
                if (TextUtils.isEmpty(lpath)) {
                    lpath = chatBean.getSContent();
                }
                playerManager.play(lpath, new ChatActivityPlayCompleteCallback(ChatActivity.this, postion, view));
            }
        });
    }

    /**
     * Asks the server for the packet state before opening it. If it has timed out, has no
     * remaining shares, or is not a received message (chat type other than 2), the state screen
     * opens; otherwise the open-packet popup appears. A non-zero iRet shows the server message,
     * and the dialog is dismissed on success and failure.
     */
    final void openRedPackage(final int postion) {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        // The dialog and bean are held in final locals so the anonymous callback can reach them.
        final LoadingViewDialog finalpLoadingViewDialog = pLoadingViewDialog;
        final ChatBean cb = chatMsgEntityList.get(postion);
        ChatCallBack.openRedPackage(cb.getSKey(), 0, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (finalpLoadingViewDialog != null) {
                        finalpLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        int chattype = cb.getChatType();
                        //已过期、已领完或自己发的红包，查看领取详情
                        if ((Boolean) hsm.get("bTimeOut") || (Integer) hsm.get("iSurplusNum") == 0 || chattype != 2) {
                            Intent intent = new Intent(ChatActivity.this, ChatRedStateActivity.class);
                            intent.putExtra("sKey", cb.getSKey());
                            intent.putExtra("cType", chattype);
                            startActivity(intent);
                            return;
                        }
                        new PopupWindowChatRedPacket(ChatActivity.this, postion, sNickName, sHeadImage, 1);
                        return;
                    }
                    CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (finalpLoadingViewDialog != null) {
                    finalpLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });
    }

    //    从数据库查数据
    private void getdata() {
        // Loads one page of iCount messages from the local table. A non-empty result replaces the
        // list and is sorted; the adapter is bound either way so an empty conversation still has a
        // list to grow. After a non-empty load the view jumps to the last row, and mRunnable
        // scrolls there again after 1200 ms.
        try {
            List<ChatBean> chatMsgList = ChatDao.queryChatById(myId, lToUserId, iCount, pagindex);
            if (chatMsgList != null && chatMsgList.size() > 0) {
                chatMsgEntityList = chatMsgList;
                datapaixu();
            }
            chatAdapter.setData(chatMsgEntityList);
            chatAdapter.notifyDataSetChanged();
            if (chatMsgList != null && chatMsgList.size() > 0) {
                linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - 1, 0);
                mHandlers.postDelayed(mRunnable, 1200);
            }
        } catch (Exception e) {
            // A database failure restarts the app: the start page is launched in a fresh task and
            // this process is killed.
            try {
                Intent intent = new Intent(getApplicationContext(), StartPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                Process.killProcess(Process.myPid());
                System.exit(0);
                System.gc();
            } catch (Exception ee) {
                CommonUtil.showLog("x", ee.toString());
            }
        }
    }


    /**
     * Fetches up to iCount messages from the server, only when the network is up; the refresh
     * spinner is stopped in every outcome.
     */
    private void getServerData() {
        if (CommonUtil.isNetworkAvailable(this)) {
            ChatCallBack.getServerChats(myId, lToUserId, 0l, iCount, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap<String, Object> hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray == null || jsonArray.size() <= 0) {
                                isServer = false;
                            } else {
                                // A non-empty reply advances pagindex and keeps isServer true so
                                // the next pull-to-refresh asks the server again; an empty reply
                                // sets it false.
                                pagindex++;
                                isServer = true;
                                List<ChatBean> cbs = JSON.parseArray(jsonArray.toString(), ChatBean.class);
                                JSONObject jb = (JSONObject) JSONObject.parse("" + jsonArray.get(0));
                                // The peer name and avatar for the preview row come from the first
                                // message in the reply.
                                String sNickName = jb.getString("sNickName");
                                String sHeadImage = jb.getString("sHeadImage");
                                for (ChatBean cb : cbs) {
                                    // Server messages are stored as received (chat type 2); voice
                                    // clips get isRead 2 and a computed duration, red packets
                                    // redPacketType 3.
                                    cb.setChatType(2);
                                    if (cb.getIType() == 3) {
                                        cb.setIsRead(2);
                                        cb.setAudioTime(CommonUtilChat.getAudioTime(getApplicationContext(), cb.getSContent()));
                                    } else if (cb.getIType() == 5) {
                                        cb.setRedPacketType(3);
                                    }
                                    ChatDao.addChat(cb);
                                    // The preview text replaces images, voice and red packets with
                                    // bracketed labels; text keeps its content.
                                    int type = cb.getIType();
                                    String cscontent = cb.getSContent();
                                    if (type == 2) {
                                        cscontent = "[图片]";
                                    } else if (type == 3) {
                                        cscontent = "[语音]";
                                    } else if (type == 5) {
                                        cscontent = "[红包]";
                                    }
                                    ChatInfoEntity cf = new ChatInfoEntity();
                                    cf.setLToUserId(lToUserId);
                                    cf.setSNickName(sNickName);
                                    cf.setSHeadImage(sHeadImage);
                                    cf.setSContent(cscontent);
                                    cf.setLAddTime(cb.getLAddTime());
                                    cf.setIType(type);
                                    cf.setFType(ftype);
                                    // The first message inserts the preview row with the remark
                                    // and later ones update it, so after the loop the row reflects
                                    // the last message of the reply.
                                    if (iscreate == 0) {
                                        cf.setSMark(smark);
                                        ChatInfosDao.addChatinfo(cf);
                                        iscreate = 1;
                                    } else {
                                        ChatInfosDao.updateChatinfo(cf);
                                    }
                                }
                                // The offset expression reduces to chatMsgEntityList.size(): with
                                // pagindex 1 and 20 rows loaded it is 20 + (20 - 20) = 20.
                                List<ChatBean> chatMsgList = ChatDao.queryChatById(myId, lToUserId, iCount, pagindex * iCount + (chatMsgEntityList.size() - iCount * pagindex));
                                chatMsgEntityList.addAll(chatMsgList);
                                datapaixu();
                                chatAdapter.notifyDataSetChanged();
                                // Scrolls to index size - iCount * pagindex; with 40 rows and
                                // pagindex 1 that is 20.
                                linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - iCount * pagindex, 0);
                            }
                        }
                        mSwipeRefreshWidget.setRefreshing(false);
                    } catch (Exception e) {
                        CommonUtil.showLog("v", e.toString());
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                }

                @Override
                public void RequestFail(String err) {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Sorts the list by lAddTime ascending, then sets each row's show flag so a date header
     * appears on the first row and on every row whose day differs from the previous header's day.
     * It also rebuilds imgshowlist and imagePosition from scratch. The list must not be empty,
     * since its first row is read directly.
     */
    final void datapaixu() {
        Collections.sort(chatMsgEntityList, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean o1, ChatBean o2) {
                long key1 = o1.getLAddTime();
                long key2 = o2.getLAddTime();
                return Long.compare(key1, key2);
            }
        });
        int poss = 0;
        SimpleDateFormat formatd = new SimpleDateFormat("yyyyMMdd");
        // lAddTime is kept in microseconds (new messages use currentTimeMillis() * 1000), so
        // dividing by 1000 gives the milliseconds Date expects.
        Date d0 = new Date(chatMsgEntityList.get(poss).getLAddTime() / 1000);
        String cateName = formatd.format(d0);
        chatMsgEntityList.get(poss).setShow(true);
        int key = 0;
        int pos = 0;
        if (imgshowlist != null)
            imgshowlist.clear();
        if (imagePosition != null)
            imagePosition.clear();
        for (int i = 0; i < chatMsgEntityList.size(); i++) {
            ChatBean cb = chatMsgEntityList.get(i);
            if (cb.getIType() == 2) {
                HashMap hs = new HashMap();
                hs.put("sContent", cb.getSContent());
                hs.put("sLocalImg", cb.getSLocalImg());
                hs.put("sKey", cb.getSKey());
                imgshowlist.add(hs);
                // key is the message index and pos the image index; both advance in sorted order,
                // so the map matches the list the adapter shows.
                imagePosition.put(key, pos);
                pos++;
            }
            key++;
            // The first row already has its header, so the day comparison starts at the second.
            if (i == poss)
                continue;
            Date d1 = new Date(cb.getLAddTime() / 1000);
            if (cateName.equals(formatd.format(d1))) {
                cb.setShow(false);
            } else {
                cb.setShow(true);
                cateName = formatd.format(d1);
            }
        }
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // While the server still returns messages, refresh fetches from it; otherwise the next
        // local page is read, and an empty page ends paging with a toast.
        if (isServer) {
            getServerData();
        } else {
            pagindex += 1;
            List<ChatBean> chatMsgList = ChatDao.queryChatById(myId, lToUserId, iCount, pagindex * iCount + (chatMsgEntityList.size() - iCount * pagindex));
            if (chatMsgList == null || chatMsgList.size() == 0) {
                CommonUtil.showToast(getApplicationContext(), "聊天数据已全部加载完!");
                mSwipeRefreshWidget.setRefreshing(false);
                return;
            }
            chatMsgEntityList.addAll(chatMsgList);
            datapaixu();
            chatAdapter.notifyDataSetChanged();
            // Same position rule as the server path: 40 rows with pagindex 1 scroll to index 20.
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - (iCount * pagindex));
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    /***
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each button switches the bottom panel or starts an action; voice, text and image input
        // are ignored while ftype is 4.
        switch (v.getId()) {
            //发送文字之文字区域
            case R.id.rl_sendtotxt:
                // Empty text is rejected; otherwise sendtextto posts it and clears the field.
                String et_txts = et_txt.getText().toString();
                if (TextUtils.isEmpty(et_txts)) {
                    CommonUtil.showToast(this, "发送内容不能为空");
                    return;
                }
                sendtextto(et_txts);
                break;
            //语音
            case R.id.rl_yuying:
                if (ftype == 4)
                    return;
                imgclick=0;
                yuyingclick=1;
                sview=v;
                // The panel flags are set first and the voice panel appears only after the audio
                // permissions are granted.
                setRequestPermission(4, Constant.pAUDIO);
                break;
            //弹出输入框
            case R.id.rl_sendtext:
                if (ftype == 4)
                    return;
                yuyingclick=0;
                imgclick=0;
                sendtext();
                ShowKeyboard(et_txt);
                break;
            //选择照片
            case R.id.rl_sendimg:
                if (ftype == 4)
                    return;
                // Opening the image panel also clears the earlier selection and disables the send
                // button before the storage permission is requested to list recent images.
                imgclick=1;
                yuyingclick=0;
                sendimg();
                HideKeyboard(v);
                mHandlers.postDelayed(mRunnable, 100);
                if (sendImgList != null && sendImgList.size() > 0)
                    sendImgList.removeAll(sendImgList);
                btn_sendimg.setClickable(false);
                setRequestPermission(1, permission);
                break;
            //红包
            case R.id.rl_sendgwb:
                // The red-packet button works only when ftype is 1 or 666; open panels are
                // collapsed before the wallet screen opens with type 3 and the peer id.
                if (ftype != 1 && ftype != 666) {
                    return;
                }
                if (imgclick==1) {
                    iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                    ll_sendimg.setVisibility(View.GONE);
                }
                if (yuyingclick==1) {
                    rl_sendyuying.setVisibility(View.GONE);
                    iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);
                bundle2.putString("lToUserId", lToUserId);
                readyGo(WalletSendRedPackgeActivity.class, bundle2);
                break;
            //选择照片
            case R.id.rl_chat_imgs:
                Bundle bundle = new Bundle();
                // The photo picker opens without its camera tile, in mode 1, allowing at most 9
                // images.
                bundle.putBoolean("is_show_camera", false);
                bundle.putInt("select_mode", 1);
                bundle.putInt("max_num", 9);
                readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
                break;
            //启动拍照程序
            case R.id.rl_chat_cramar:
                setRequestPermission(2,permissionc);
                break;
            case R.id.btn_sendimg:
                // Each selected path is sent as its own image message.
                for (int i = 0; i < sendImgList.size(); i++) {
                    threadsend(sendImgList.get(i));
                }
                break;
            case R.id.iv_chat_guide:
                iv_guide.setVisibility(View.GONE);
                break;
            case R.id.chat_set:
                // ctype 2 makes the profile fetch open the chat settings screen instead of
                // refreshing the header.
                ctype = 2;
                getOtherUserInfo();
                break;
        }
    }

    /***
     * 设置权限
     * @param type 1选择图片 2拍照 4语音
     */
    private void setRequestPermission(final int type, String[] permission) {
        // Requests the permissions with request code 5. On grant, type 4 opens the voice panel, 1
        // loads recent images into the horizontal strip, and 2 starts the camera writing to a new
        // timestamped file in the external cache. On denial a dialog names the permission and may
        // start a screen for result 123, 124 or 126, which onActivityResult maps back to types 1,
        // 2 and 4 to ask again.
        XPermissionUtils.requestPermissions(this, 5, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 4) {
                    yuying();
                    HideKeyboard(sview);
                    mHandlers.postDelayed(mRunnable, 100);
                } else if (type == 1) {
                    chatMsgImgList = CommonUtilChat.getNearImags(getApplicationContext());
                    rv_showimg.setLayoutManager(new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    chatshowimgadapter.setData(chatMsgImgList);
                    rv_showimg.setAdapter(chatshowimgadapter);
                } else if (type == 2) {
                    mTmpFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }

            @Override
            public void onPermissionDenied() {
                String shuoming = type == 1 ? "存储" : type == 2 ? "相机" : "麦克风";
                DialogUtil.showAlertDialog(ChatActivity.this, shuoming, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, type == 1 ? 123 : type == 2 ? 124 : 126);
                    }
                });
            }
        });
    }

    /***
     * 发送消息
     */
    final void sendToServer(final ChatBean chatMsgEntity, final int position, final int type) {
        // Posts a message already in the list at position. type 1 means new and inserts it into
        // the local table; any other type updates the row stored under the old key. skey is
        // captured first because success replaces sKey with the server key, and the update must
        // still find the row. Without network, and on a failed or malformed reply, setrefresh
        // stores the message as failed.
        final String skey = chatMsgEntity.getSKey();
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "未连接网络, 请检查");
            setrefresh(chatMsgEntity, position, type, skey);
            return;
        }
        final String scontent = chatMsgEntity.getSContent();
        ChatCallBack.sendNews(myId, lToUserId, chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap<String, Object> hsm = (HashMap) object;
                    String iRet = hsm.get("iRet").toString();
                    if (iRet.equals("0")) {
                        //服务器返回的sKey和时间
                        String pKey = hsm.get("sKey").toString();
                        long time = Long.parseLong(hsm.get("lAddTime").toString());
                        chatMsgEntity.setSendType(1);
                        chatMsgEntity.setSKey(pKey);
                        chatMsgEntity.setLAddTime(time);
                        chatMsgEntityList.get(position).setSendType(1);
                        chatMsgEntityList.get(position).setLAddTime(time);
                        chatMsgEntityList.get(position).setSKey(pKey);
                        addchatinfo(chatMsgEntity);
                        if (type == 1) {
                            //插入数据成功
                            ChatDao.addChat2(chatMsgEntity);
                            chatAdapter.notifyItemChanged(position);
                        } else {
                            ChatDao.updateChat(skey, chatMsgEntity);
                            // A resent message gets a new server time, so the list is re-sorted
                            // and fully refreshed.
                            datapaixu();
                            chatAdapter.notifyDataSetChanged();
                        }
                    } else if (iRet.equals("-136")) {
                        //已不是好友
                        chatMsgEntityList.get(position).setSendType(2);
                        chatAdapter.notifyItemChanged(position);
                        if (ftype == 1) {
                            ftype = 6;
                            rl_friends.setVisibility(View.VISIBLE);
                        } else if (ftype == 666) {
                            ftype = 333;
                        }
                    } else if (iRet.equals("-137")) {
                        //已被拉黑
                        chatMsgEntityList.get(position).setSendType(2);
                        chatAdapter.notifyItemChanged(position);
                        ftype = 4;
                        CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("---sendToServer:e", e.toString());
                    setrefresh(chatMsgEntity, position, type, skey);
                }
            }

            @Override
            public void RequestFail(String err) {
                setrefresh(chatMsgEntity, position, type, skey);
            }
        });

    }

    /***
     * 设置刷新
     */
    final void setrefresh(ChatBean chatMsgEntity, int position, int type, String skey) {
        // Marks the message failed (sendType 2) and stamps it with the current time in
        // microseconds, then inserts it (type 1) or updates the row under skey, and updates the
        // preview row.
        long time = System.currentTimeMillis() * 1000;
        chatMsgEntity.setSendType(2);
        chatMsgEntity.setLAddTime(time);
        chatMsgEntityList.get(position).setSendType(2);
        chatMsgEntityList.get(position).setLAddTime(time);
        if (type == 1) {
            ChatDao.addChat2(chatMsgEntity);
            chatAdapter.notifyItemChanged(position);
        } else {
            ChatDao.updateChat(skey, chatMsgEntity);
            chatAdapter.notifyDataSetChanged();
        }
        addchatinfo(chatMsgEntity);
    }

    /***
     * 发送成功去更新后存到首页list数据中
     */
    final void addchatinfo(ChatBean chatMsgEntity) {
        // Writes this conversation's preview row, using bracketed labels instead of the content
        // for voice, red packets and images. The first call in a session (iscreate 0, or no cached
        // entity) loads the row, inserts or fully updates it, caches it and re-sorts the list;
        // later calls only update content, time and type of the cached row.
        int type = chatMsgEntity.getIType();
        String cscontent = chatMsgEntity.getSContent();
        if (type == 3)
            cscontent = "[语音]";
        else if (type == 5)
            cscontent = "[红包]";
        else if (type == 2)
            cscontent = "[图片]";
        if (iscreate == 0 || chatInfoEntity == null) {
            ChatInfoEntity cif = ChatInfosDao.getChatinfo(lToUserId);
            if (cif == null) {
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId(lToUserId);
                cf.setSNickName(sNickName);
                cf.setSHeadImage(sHeadImage);
                cf.setSContent(cscontent);
                cf.setLAddTime(chatMsgEntity.getLAddTime());
                cf.setIType(type);
                cf.setFType(ftype);
                cf.setSMark(smark);
                chatInfoEntity = cf;
                ChatInfosDao.addChatinfo2(chatInfoEntity);
            } else {
                cif.setSNickName(sNickName);
                cif.setSHeadImage(sHeadImage);
                cif.setSContent(cscontent);
                cif.setLAddTime(chatMsgEntity.getLAddTime());
                cif.setIType(type);
                cif.setSMark(smark);
                cif.setFType(ftype);
                chatInfoEntity = cif;
                ChatInfosDao.updateChatinfo2(chatInfoEntity);
            }
            iscreate = 1;
            datapaixu();
        } else {
            chatInfoEntity.setSContent(cscontent);
            chatInfoEntity.setLAddTime(chatMsgEntity.getLAddTime());
            chatInfoEntity.setIType(type);
            ChatInfosDao.updateChatinfo2(chatInfoEntity);
        }
    }

    /***
     * 发送文字
     */
    final void sendtextto(String et_txts) {
        // Builds a text message (type 1, own, sendType 3) and appends it before posting so it
        // shows at once in its sending state. The key is the current milliseconds followed by a
        // five-digit random number: (random * 9 + 1) * 10000 lies in [10000, 100000), so random
        // 0.5 gives 55000. The time is in microseconds like every stored lAddTime.
        ChatBean chatMsgEntity = new ChatBean();
        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
        chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
        chatMsgEntity.setSContent(et_txts);
        chatMsgEntity.setLAddTime(System.currentTimeMillis() * 1000);
        chatMsgEntity.setIType(1);
        chatMsgEntity.setSendType(3);
        chatMsgEntity.setChatType(1);
        chatMsgEntity.setLToUserId(lToUserId);
        chatMsgEntity.setLUserId(myId);
        chatMsgEntityList.add(chatMsgEntity);

        chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
        chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
        rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
        // Posting with type 1 makes a successful reply insert the row into the local table.
        sendToServer(chatMsgEntity, chatMsgEntityList.size() - 1, 1);
        et_txt.setText("");
    }

    /***
     * 将红包信息存到本地，并添加到list
     *
     * @param s        信息
     */
    final void sendRedbToServer(String sKey, long lAddTime, String s) {
        // Records a red packet the server has already accepted, with its key and time: it is
        // stored as sent (sendType 1) and appended to the list. The preview row is always
        // inserted; only on the first write of the session is the list sorted and the remark set.
        // A list holding only this row is rebound in full, otherwise just the new row is notified
        // and scrolled to.
        ChatBean chatMsgEntity = new ChatBean();
        chatMsgEntity.setSContent(s);
        chatMsgEntity.setIType(5);
        chatMsgEntity.setLToUserId(lToUserId);
        chatMsgEntity.setLUserId(myId);
        chatMsgEntity.setRedPacketType(3);
        chatMsgEntity.setChatType(1);
        chatMsgEntity.setSendType(1);
        chatMsgEntity.setSKey(sKey);
        chatMsgEntity.setLAddTime(lAddTime);
        ChatDao.addChat2(chatMsgEntity);
        chatMsgEntityList.add(chatMsgEntity);

        ChatInfoEntity cf = new ChatInfoEntity();
        cf.setLToUserId(lToUserId);
        cf.setSNickName(sNickName);
        cf.setSHeadImage(sHeadImage);
        cf.setSContent("[红包]");
        cf.setLAddTime(lAddTime);
        cf.setIType(5);
        cf.setFType(ftype);
        if (iscreate == 0) {
            datapaixu();
            cf.setSMark(smark);
            iscreate = 1;
        }
        ChatInfosDao.addChatinfo(cf);
        if (chatMsgEntityList.size() == 1) {
            chatAdapter.setData(chatMsgEntityList);
            chatAdapter.notifyDataSetChanged();
        } else {
            chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
            chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
        }
    }

    /**
     * Claims the red packet at postion. On success it is saved as redPacketType 4 with misRead 1,
     * its row is refreshed and the state screen opens with cType 2; any other iRet shows the
     * server message, and a malformed reply shows a generic failure toast.
     */
    final void openRedBag(final int postion) {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        final LoadingViewDialog finalpLoadingViewDialog = pLoadingViewDialog;
        final ChatBean cb = chatMsgEntityList.get(postion);
        ChatCallBack.openRedBag(cb.getSKey(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (finalpLoadingViewDialog != null) {
                        finalpLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> mHashMap = (HashMap) object;
                    if (mHashMap.get("iRet").toString().equals("0")) {
                        //领取成功
                        cb.setRedPacketType(4);
                        cb.setMisRead(1);
                        ChatDao.updateChat(cb.getSKey(), cb);
                        chatAdapter.notifyItemChanged(postion);
                        Intent iRedstate = new Intent(ChatActivity.this, ChatRedStateActivity.class);
                        iRedstate.putExtra("sKey", cb.getSKey());
                        iRedstate.putExtra("cType", 2);
                        startActivity(iRedstate);
                        return;
                    }
                    CommonUtil.showToast(ChatActivity.this, mHashMap.get("sMsg").toString());
                } catch (Exception e) {
                    CommonUtil.showToast(ChatActivity.this, "请求失败!");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (finalpLoadingViewDialog != null) {
                    finalpLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatActivity.this, err);
            }
        });
    }

    /***
     * 选择照片后返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished capture sends the temp file as an image and a cancelled one deletes it.
        // Picker results arrive as "picker_result" paths, each sent separately. Codes 123, 124 and
        // 126 come back from the permission settings screen and re-run the request for images,
        // camera and audio.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    String name = mTmpFile.getAbsolutePath();
                    threadsend(name);
                }
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            for (int i = 0; i < result.size(); i++)
                threadsend(result.get(i));
        }
        if (requestCode == 123)
            setRequestPermission(1, permission);
        if (requestCode == 124)
            setRequestPermission(2, permissionc);
        if (requestCode == 126)
            setRequestPermission(4, Constant.pAUDIO);
    }

    /**
     * Reads only the image bounds, decoding no pixels, to put the size into the upload name: myId,
     * the current milliseconds, height, width and the extension after the last dot. For myId 7,
     * time 1000 and a 640x480 JPEG this gives "71000_iPicHeight=480_iPicWide=640_fPicSize=0.jpg".
     * The local path comes from that name plus "-thumer"; an empty path is reported as an invalid
     * image.
     */
    private void threadsend(String name) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(name, options);
        String hj = name.substring(name.lastIndexOf("."), name.length());
        String path4 = myId + System.currentTimeMillis();
        path4 = path4 + "_iPicHeight=" + options.outHeight + "_iPicWide=" + options.outWidth + "_fPicSize=0" + hj;
        String path = TTDImageManagerUtil.backChatImgPath(name, path4 + "-thumer", lToUserId);
        if (path.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
        } else {
            final ChatBean chatMsgEntity = new ChatBean();
            int numcode = (int) ((Math.random() * 9 + 1) * 10000);
            final String key = "" + System.currentTimeMillis() + numcode;
            chatMsgEntity.setSKey(key);
            chatMsgEntity.setLAddTime(System.currentTimeMillis() * 1000);
            chatMsgEntity.setIType(2);
            chatMsgEntity.setLToUserId(lToUserId);
            chatMsgEntity.setLUserId(myId);
            chatMsgEntity.setChatType(1);
            HashMap hs = new HashMap();
            chatMsgEntity.setSLocalImg(path);
            chatMsgEntity.setSendType(3);
            // The new row is added to the image index directly, not through datapaixu, since it is
            // appended at the end.
            chatMsgEntityList.add(chatMsgEntity);
            hs.put("sContent", "");
            hs.put("sLocalImg", path);
            hs.put("sKey", key);
            imgshowlist.add(hs);
            imagePosition.put(chatMsgEntityList.size() - 1, imgshowlist.size() - 1);
            chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
            chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
            int pos = chatMsgEntityList.size() - 1;
            // The upload receives the row index and returns it as "position". With "isscuess" 1
            // the remote path becomes sContent and sendToServer inserts the row; otherwise the row
            // is saved as failed and the preview updated. The image panel is collapsed in both
            // cases.
            ChatCallBack.OSSUploadFile(this, path, path4, pos, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    HashMap<String, Object> soso = (HashMap) object;
                    int upos = (Integer) soso.get("position");
                    iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                    ll_sendimg.setVisibility(View.GONE);
                    ChatBean cb = chatMsgEntityList.get(upos);
                    if ((Integer) soso.get("isscuess") == 1) {
                        cb.setSContent((String) soso.get("path"));
                        sendToServer(cb, upos, 1);
                        return;
                    }
                    cb.setSendType(2);
                    chatAdapter.notifyItemChanged(upos);
                    ChatDao.addChat2(cb);
                    addchatinfo(cb);
                }

                @Override
                public void RequestFail(String err) {
                }
            });
        }
    }

    /**
     * Binds the views and sets up the text field: Enter sends through onKeyListener, and gaining
     * focus or a tap scrolls to the last message after 100 ms.
     */
    private void initUI() {
        mSwipeRefreshWidget = $(R.id.swipe_refresh_widget);
        chat_set = $(R.id.chat_set);
        chat_set.setVisibility(View.VISIBLE);
        rV_chat = $(R.id.rV_chat);
        //发送文字区域
        rl_sendtxt = $(R.id.rl_sendtxt);
        et_txt = $(R.id.et_txt);
        rl_sendtotxt = $(R.id.rl_sendtotxt);
        //波纹显示
        rl_yuyingshow = $(R.id.rl_yuyingshow);

        rl_yuying = $(R.id.rl_yuying);
        rl_sendtext = $(R.id.rl_sendtext);
        rl_sendimg = $(R.id.rl_sendimg);
        rl_sendgwb = $(R.id.rl_sendgwb);
        //打开图片区域
        ll_sendimg = $(R.id.ll_sendimg);
        rl_chat_imgs = $(R.id.rl_chat_imgs);
        rl_chat_cramar = $(R.id.rl_chat_cramar);
        rv_showimg = $(R.id.rv_showimg);
        iV_isyuantu = $(R.id.iV_isyuantu);
        btn_sendimg = $(R.id.btn_sendimg);
        //语音发送区域
        rl_sendyuying = $(R.id.rl_sendyuying);
        tv_sendyytop = $(R.id.tv_sendyytop);
        tv_sendyybot = $(R.id.tv_sendyybot);

        tv_yzfriend = $(R.id.tv_yzfriend);
        rl_friends = $(R.id.rl_friends);
        iv_yuying = $(R.id.iv_yuying);
        iv_sendtext = $(R.id.iv_sendtext);
        iv_sendimg = $(R.id.iv_sendimg);
        iv_sendgwb = $(R.id.iv_sendgwb);
        rl_popupchat = $(R.id.rl_popupchat);
        tv_shuoming = $(R.id.tv_shuoming);
        iv_yinliangl = $(R.id.iv_yinliangl);
        iv_yinliangr = $(R.id.iv_yinliangr);
        rl_toadd = $(R.id.rl_toadd);
        cv_touxiang = $(R.id.cv_touxiang);
        ll_botmenu = $(R.id.ll_botmenu);
        iv_guide = $(R.id.iv_chat_guide);
        et_txt.setOnKeyListener(onKeyListener);
        //显示可点击的
        tv_yzfriend.setText(getClickableSpan("你还不是他（她）的朋友。请先发送朋友验证请求，对方验证通过后，才能聊天。  发送朋友验证>"));
        tv_yzfriend.setMovementMethod(LinkMovementMethod.getInstance());

        et_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHandlers.postDelayed(mRunnable, 100);
                }
            }
        });
        et_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandlers.postDelayed(mRunnable, 100);
            }
        });

    }

    /**
     * Registers the save/delete/open, add-friend and red-packet receivers for the screen's whole
     * life, released in onDestroy, each requiring the app's broadcast permission, then attaches
     * click and refresh listeners.
     */
    private void listener() {
        this.registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATSHOW"), TTDBroadcastAction.PERMISSION, null);
        this.registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS20"), TTDBroadcastAction.PERMISSION, null);
        this.registerReceiver(todoRecevier4, new IntentFilter("TO_DOCHATCONTACTS403"), TTDBroadcastAction.PERMISSION, null);//好友请求返回
        rl_yuying.setOnClickListener(this);
        //显示键盘
        rl_sendtext.setOnClickListener(this);
        rl_sendimg.setOnClickListener(this);
        rl_sendgwb.setOnClickListener(this);
        rl_sendtotxt.setOnClickListener(this);
        rl_chat_imgs.setOnClickListener(this);
        rl_chat_cramar.setOnClickListener(this);
        btn_sendimg.setOnClickListener(this);
        chat_set.setOnClickListener(this);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.alpha_yellow, R.color.blue, R.color.btnred, R.color.c201f2a);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        iV_isyuantu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isyuantu = isChecked;
            }
        });
        rl_yuyingshow.setuserid(this, lToUserId);
        // A finished recording is posted to mHandlers, whose handleMessage calls setimgs to add
        // the voice message and scroll.
        rl_yuyingshow.setAudioFinishRecorderListener(new AudioRecordRL.AudioFinishRecorderListener() {
            @Override
            public void onFinish(Object object) {
                isluyin = false;
                setui();
                Message msg = mHandlers.obtainMessage();
                msg.obj = object;
                mHandlers.sendMessage(msg);
            }
        });
        rl_yuyingshow.setAudioRecorderListener(new AudioRecordRL.AudioRecorderBeginCallBack() {
            @Override
            public void audioRecordBeginCallBack() {
                // When recording starts, playback stops, the list is redrawn, and the seconds
                // counter restarts with its first tick after one second.
                try {
                    if (playerManager != null)
                        playerManager.stop();
                    if (chatAdapter != null)
                        chatAdapter.notifyDataSetChanged();
                    isluyin = true;
                    recLen = 0;
                    handler.postDelayed(runnable, 1000);
                } catch (Exception e) {
                    CommonUtil.showLog("v", e.toString());
                }
            }
        });
    }

    /**
     * Restores the hold-to-talk label, colour and background after recording ends and hides the
     * lower hint.
     */
    final void setui() {
        tv_sendyytop.setText("按住说话");
        tv_sendyytop.setTextColor(Color.parseColor("#FF3A3941"));
        rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_nor);
        tv_sendyybot.setVisibility(View.GONE);
    }

    /**
     * Sends a friend request with the given remark; SendResultCallback receives the loading
     * dialog.
     */
    final void toaddfriend(final String sRemark) {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        final LoadingViewDialog finalloadingViewDialog = pLoadingViewDialog;
        ChatCallBack.friendResquest(myId, lToUserId, sRemark, new SendResultCallback(this, finalloadingViewDialog));
    }

    /**
     * Turns a finished recording into a voice message from a map with "path", "isscuess" and
     * "time", the duration. On success the path is the local part, "-thumer-", then the remote
     * part: "a-thumer-b" gives sContent "b" and local path "a-thumer", and the message is posted.
     * On failure only the local path is kept and the row shows as failed without posting.
     */
    final void setimgs(Object object) {
        HashMap hashMap = (HashMap) object;
        String path2 = (String) hashMap.get("path");
        int isscuess2 = (int) hashMap.get("isscuess");
        long second = (long) hashMap.get("time");
        final ChatBean chatMsgEntity2 = new ChatBean();
        int numcode2 = (int) ((Math.random() * 9 + 1) * 10000);
        final String key2 = "" + System.currentTimeMillis() + numcode2;
        chatMsgEntity2.setSKey(key2);
        chatMsgEntity2.setLAddTime(System.currentTimeMillis() * 1000);
        chatMsgEntity2.setIType(3);
        chatMsgEntity2.setLToUserId(lToUserId);
        chatMsgEntity2.setLUserId(myId);
        chatMsgEntity2.setChatType(1);
        chatMsgEntity2.setIsRead(1);
        chatMsgEntity2.setAudioTime(second);
        if (isscuess2 == 1) {
            String spath = path2.split("-thumer-")[1];
            String lpath = path2.split("-thumer-")[0] + "-thumer";
            chatMsgEntity2.setSContent(spath);
            chatMsgEntity2.setSLocalImg(lpath);
            chatMsgEntity2.setSendType(3);
        } else {
            chatMsgEntity2.setSLocalImg(path2);
            chatMsgEntity2.setSendType(2);
        }
        chatMsgEntityList.add(chatMsgEntity2);

        chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
        chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
        rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
        if (isscuess2 == 1) {
            sendToServer(chatMsgEntity2, chatMsgEntityList.size() - 1, 1);
        }
    }

    /**
     * Type 2 looks up the peer, any other type the user; ContactInfoCallback receives the dialog
     * and the type.
     */
    final void getUserInfo(final int type) {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        final LoadingViewDialog finalloadingViewDialog = pLoadingViewDialog;
        String userid = myId;
        if (type == 2) {
            userid = lToUserId;
        }
        ChatCallBack.getUserInfoByID(14, userid, new ContactInfoCallback(this, finalloadingViewDialog, type));
    }

    /**
     * Fetches the peer's profile and takes name and avatar from its "entity" object. ctype 1
     * refreshes the header via setdata2; ctype 2 opens chat settings with the remark, ftype and
     * the profile as a JSON string. A failed request only closes the dialog.
     */
    private void getOtherUserInfo() {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        final LoadingViewDialog finalloadingViewDialog = pLoadingViewDialog;
        ChatCallBack.getUserInfoByID(14, lToUserId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (finalloadingViewDialog != null) {
                    finalloadingViewDialog.dismiss();
                }
                JSONObject registEntity = (JSONObject) ((HashMap) object).get("entity");
                sHeadImage = registEntity.getString("sHeadImage");
                sNickName = registEntity.getString("sNickName");
                if (ctype == 1) {
                    setdata2();
                } else if (ctype == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mark", smark);
                    bundle.putInt("ftype", ftype);
                    bundle.putString("userinfo", "" + registEntity);
                    readyGo(ChatSetActivity.class, bundle);
                }
            }

            @Override
            public void RequestFail(String err) {
                if (finalloadingViewDialog != null) {
                    finalloadingViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Selects the voice tab: its icon is highlighted, the others are reset, and only the voice
     * panel stays visible. sendtext and sendimg below do the same for the text and image panels,
     * and all three reset the red-packet icon.
     */
    final void yuying() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_sel);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        iv_sendgwb.setImageResource(R.mipmap.lt_hongbao_butt_nor);
        rl_sendyuying.setVisibility(View.VISIBLE);
        rl_sendtxt.setVisibility(View.GONE);
        ll_sendimg.setVisibility(View.GONE);
    }

    /***
     * 发送文字
     */
    private void sendtext() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_sel);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        iv_sendgwb.setImageResource(R.mipmap.lt_hongbao_butt_nor);
        rl_sendyuying.setVisibility(View.GONE);
        rl_sendtxt.setVisibility(View.VISIBLE);
        ll_sendimg.setVisibility(View.GONE);
    }

    /***
     * 发送图片
     */
    private void sendimg() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_sel);
        iv_sendgwb.setImageResource(R.mipmap.lt_hongbao_butt_nor);
        rl_sendyuying.setVisibility(View.GONE);
        rl_sendtxt.setVisibility(View.GONE);
        ll_sendimg.setVisibility(View.VISIBLE);
    }

    /***
     * 隐藏软键盘
     */
    public static void HideKeyboard(View v) {
        // Hides the soft keyboard for v's window, only when the input method reports itself
        // active; being static it needs no screen instance.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Resumes voice playback, registers the new-message receiver at priority 9999 until onStop,
     * and lowers the launcher badge by this conversation's count before updating its rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            playerManager = PlayerManager.getManager(this);
            playerManager.resume();
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("CHAT_NOTIFICATION_ACTION");
        filter.setPriority(9999);
        registerReceiver(todoRecevier2, filter, TTDBroadcastAction.PERMISSION, null);
        try {
            int size = ChatDao.queryChatNumById(myId, lToUserId);
            // Example: a stored count of 5 and 2 for this peer leaves 3, which goes to the badge
            // and to BadgeIntentService; a stored 2 and 2 gives 0 and the badge is removed.
            int nums = sharedPreferencesUtil.getZhuoMianNums() - size;
            sharedPreferencesUtil.setZhuoMianNums(nums);
            if (nums > 0) {
                ShortcutBadger.applyCount(this, nums);
                if (size != 0)
                    startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", nums));
            } else {
                ShortcutBadger.removeCount(this);
            }
            // Runs after the count is read, so the subtraction uses the count from before this
            // update.
            ChatDao.updateChat2(myId, lToUserId);
        } catch (Exception e) {
            CommonUtil.showLog("c e", e.toString());
        }
    }


    /**
     * Releases what listener() and onStart registered; errors from receivers already released are
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (todoRecevier != null)
                this.unregisterReceiver(todoRecevier);
            if (todoRecevier3 != null)
                this.unregisterReceiver(todoRecevier3);
            sensorManager.unregisterListener(this);
            if (receiver != null)
                this.unregisterReceiver(receiver);
            this.unregisterReceiver(todoRecevier4);
        } catch (Exception e) {
        }
    }

    /**
     * Releases the proximity wake lock, unregisters the headset and new-message receivers, and
     * stops playback; receiver is nulled so onDestroy does not unregister it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        setScreenOn();
        try {
            if (receiver != null) {
                this.unregisterReceiver(receiver);
                receiver = null;
            }
            if (todoRecevier2 != null)
                this.unregisterReceiver(todoRecevier2);
            playerManager.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 手机感应器变动时 播放模式切换：扬声器模式、听筒模式
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Routes voice audio from the proximity sensor unless the player is in mode 1. A reading
        // equal to the sensor's maximum range counts as nothing near: speaker and screen on. Any
        // other reading while playing switches to the earpiece and turns the screen off through
        // the proximity wake lock; when not playing, near readings change nothing.
        if (playerManager.getCurrentMode() == 1) {
            return;
        }
        float distance = event.values[0];
        if (playerManager.isPlaying()) {
            if (distance == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
                setScreenOn();
            } else {
                playerManager.changeToEarpieceMode();
                setScreenOff();
            }
        } else {
            if (distance == sensor.getMaximumRange()) {
                playerManager.changeToSpeakerMode();
                setScreenOn();
            }
        }
    }

    /**
     * Registers the proximity sensor listener and the headset receiver; the receiver is created
     * anew on each start because onStop nulls it.
     */
    @Override
    public void onStart() {
        super.onStart();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        /***
         * 耳机插拔监听
         */
        receiver = new HeadsetReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiver, filter);
    }

    /**
     * Created on demand by setScreenOff and released and nulled by setScreenOn.
     */
    public PowerManager.WakeLock wakeLock;
    public HeadsetReceiver receiver;

    public PowerManager powerManager;
    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * The proximity wake lock is created once and acquired again on every near reading during
     * playback.
     */
    private void setScreenOff() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ChatActivity");
        }
        wakeLock.acquire();
    }

    /**
     * Turning off reference counting before release frees the lock in one call however many times
     * setScreenOff acquired it; nulling it makes the next setScreenOff create a new one.
     */
    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 耳机状态监听类
     */
    public class HeadsetReceiver extends BroadcastReceiver {

        /**
         * A wired headset plug with state 1 moves playback to the headset and state 0 pauses it;
         * audio becoming noisy, sent when the audio output is disconnected, pauses and switches
         * back to the speaker.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // 有线耳机插拔事件
                case Intent.ACTION_HEADSET_PLUG:
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        playerManager.changeToHeadsetMode();
                    } else if (state == 0) {
                        playerManager.pause();
                    }
                    break;
                //  无论蓝牙还是有线耳机被拔掉
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    playerManager.pause();
                    playerManager.changeToSpeakerMode();
                    break;
            }
        }
    }

    //滚动到最后一条
    public Runnable mRunnable = new Runnable() {
        // Scrolls smoothly to the last row; the count check avoids scrolling an empty list.
        @Override
        public void run() {
            int n = rV_chat.getAdapter().getItemCount();
            if (n > 0)
                rV_chat.smoothScrollToPosition(n - 1);
        }
    };
    //录音完成后添加语音消息
    public Handler mHandlers = new Handler() {
        // Only messages carrying a recording result are handled: the voice message is added and
        // the list scrolls to it 100 ms later.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                setimgs(msg.obj);
                postDelayed(mRunnable, 100);
            }
        }
    };
    //回车发送
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        // Enter on key-down sends the text and consumes the event so no newline is typed; empty
        // text is rejected with a toast but still consumed. Other keys pass through.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String et_txts = et_txt.getText().toString();
                if (TextUtils.isEmpty(et_txts)) {
                    CommonUtil.showToast(ChatActivity.this, "发送内容不能为空");
                    return true;
                }
                sendtextto(et_txts);
                et_txt.setText("");
                return true;
            }
            return false;
        }
    };

    /**
     * Handler that drives the recording-seconds counter.
     */
    public Handler handler=new Handler();

    //录音计时
    public Runnable runnable = new Runnable() {
        // Each tick adds one second and re-posts itself while isluyin is true; once recording ends
        // the chain stops at the next tick.
        @Override
        public void run() {
            if (isluyin) {
                recLen += 1;
                recLentime = recLen;
                tv_shuoming.setText(recLen + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    /***
     * 设置文字样式
     */
    private SpannableString getClickableSpan(String text) {
        // Makes the last seven characters of text clickable, opening the add-friend popup; the
        // start index is length - 7, so text needs at least seven characters.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出加好友窗口
                new PopupWindowChatAddFriend(ChatActivity.this, 20);
            }
        };
        SpannableString spanableInfo = new SpannableString(text);
        int start = spanableInfo.length() - 7;
        int end = spanableInfo.length();
        spanableInfo.setSpan(new ChatActivity.Clickable(l), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Span drawn in red without underline that forwards clicks to the given listener when one is
     * set.
     */
    public class Clickable extends ClickableSpan {
        public final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
    }

    /***
     * 弹出一个加好友界面
     */
    public void btnadd(View v) {
        // Opens the same add-friend popup as the clickable link.
        new PopupWindowChatAddFriend(this, 20);
    }

    /***
     * 显示键盘
     */
    private void ShowKeyboard(EditText v) {
        // Focuses the field before asking for the keyboard, since showSoftInput acts on the
        // focused view, then scrolls to the last message after 100 ms.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        mHandlers.postDelayed(mRunnable, 100);
    }
}
