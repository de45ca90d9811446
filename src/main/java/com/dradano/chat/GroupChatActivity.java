/*
 * Runs one group chat screen: it shows the group's messages, sends text, images, voice clips and
 * red packets, and reacts to pushed group events. Messages live in chatMsgEntityList, which backs
 * GroupChatAdapter. Local pages come from GroupChatDao and further pages from the server through
 * ChatCallBack, and datapaixu re-sorts the list and rebuilds the day headers and the image index
 * after bulk changes. Outgoing items are appended with sendType 3, uploaded first when they carry
 * a file, then handed to sendToServer, whose callbacks store the row and update the conversation
 * summary through addchatinfo. Broadcast receivers bring in incoming messages, member and name
 * changes, popup actions and sent red packets, while a proximity sensor and a headset receiver
 * switch voice playback between speaker, earpiece and headset.
 */
package com.dradano.chat;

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
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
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
import com.dradano.chat.adapter.ChatImagesShowAdapter;
import com.dradano.chat.adapter.GroupChatAdapter;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.videosUtil.AudioRecordRL;
import com.dradano.chat.videosUtil.PlayerManager;
import com.dradano.chat.widget.PopupWindowChat;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.model.BargainProdModel;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSendRedPackgeActivity;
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

/**
 * Acts as its own click listener, pull-to-refresh listener, picker-thumbnail listener and
 * proximity-sensor listener; the sensor listener is registered in onStart and removed in onStop
 * and onDestroy.
 */
public class GroupChatActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ChatImagesShowAdapter.ItemImgClickListener, SensorEventListener {
    /**
     * Origin that the bargain-share flow builds the author's cut-price page on, and that isShopUrl
     * compares scheme, host and port against before the login token is appended to a shared URL.
     */
    private static final String SHOP_ORIGIN = "https://app.shop.example:18980";
    public SwipeRefreshLayout mSwipeRefreshWidget;
    public RecyclerView rV_chat;
    public LinearLayoutManager linearLayoutManager;
    public GroupChatAdapter chatAdapter;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    public String myId;
    public String groupID;
    public String sGroupName;
    /**
     * Backing list of chatAdapter; adapter positions, popup broadcasts and upload callbacks all
     * index into it. dosomething and getdata replace the instance, so getdata passes the current
     * one to the adapter with setData.
     */
    public List<GroupChatBean> chatMsgEntityList;
    public ImageButton group_chatinfo;
    public TextView tv_sendyytop, tv_sendyybot, tv_shuoming;
    public ImageView iv_yuying, iv_sendtext, iv_sendimg, iv_sendgwb, iv_yinliangl, iv_yinliangr, iv_guide;
    public RelativeLayout rl_sendtxt, rl_sendtotxt, rl_yuying, rl_sendtext, rl_sendimg, rl_sendgwb, rl_sendyuying, rl_chat_imgs, rl_chat_cramar, rl_popupchat;
    public AudioRecordRL rl_yuyingshow;
    public EditText et_txt;
    public Button btn_sendimg;
    public CheckBox iV_isyuantu;
    public String myimg;
    public LinearLayout ll_sendimg;
    /**
     * Viewer entries for image messages (keys sContent, sLocalImg, sKey) in list order; datapaixu
     * rebuilds it from scratch, while threadsend and the incoming-message receiver append to it
     * one entry at a time.
     */
    public List<HashMap> imgshowlist;
    /**
     * Maps a position in chatMsgEntityList to the index of the same message in imgshowlist, so the
     * image pager opens on the tapped picture. For message types [1, 2, 1, 2] datapaixu produces
     * {1=0, 3=1}.
     */
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    public HeadsetReceiver receiver;
    public boolean isyuantu = false;
    public RecyclerView rv_showimg;
    public ChatImagesShowAdapter chatshowimgadapter;
    public View sview;
    public View viewanim;

    /**
     * pagindex counts pages already loaded and iCount is the page size of 20; recLen holds the
     * current half-second tick from the recorder callback, and recLentime the last tick in the 1
     * to 59 range, which onFinished turns into the clip length.
     */
    public int pagindex = 0, iCount = 20, recLen = 0, recLentime = 0;
    public boolean isluyin = false;
    public int voiceposition = -1;
    public boolean isvoice = true;
    public AnimationDrawable adrawable;
    public List<String> chatMsgImgList, sendImgList;
    /**
     * REQUEST_CAMERA and PICK_PHOTO are result codes for onActivityResult; itype (998) is written
     * as fType on the conversation summaries this screen creates; iscreate and iscreate2 are
     * once-only flags for sendRedbToServer and for the summary row, both reset in onNewIntent.
     */
    public int REQUEST_CAMERA = 1, PICK_PHOTO = 2, itype = 998, iscreate = 0, iscreate2 = 0;
    public LoadingViewDialog loadingViewDialog = null;
    /**
     * True after the server returned a non-empty page; onRefresh then asks the server again,
     * otherwise it pages through the local database.
     */
    public boolean isServer = false;
    public String[] permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, permissionc = new String[]{"android.permission.CAMERA"};
    public int yuyingclick = 0, imgclick = 0;
    public String myname;
    public ChatInfoEntity chatInfoEntity;
    public File mTmpFile;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static GroupChatActivity chatActivity = null;
    public PlayerManager playerManager;
    public PowerManager powerManager;
    public Sensor sensor;
    public SensorManager sensorManager;
    public PowerManager.WakeLock wakeLock;
    /**
     * Handles actions raised from message popups through the TO_DOCHATSHOW broadcast; extra type
     * selects save, delete, open or look, and extra position is the row in chatMsgEntityList.
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            int postion = intent.getIntExtra("position", -1);
            // A missing position extra arrives as -1, so the broadcast is dropped instead of
            // indexing the list.
            if (postion < 0) {
                return;
            }
            if (type.equals("save")) {
                // Saving uses the locally cached picture; when no bitmap can be decoded from it,
                // dodown fetches the remote file and saves that instead. The gallery name is built
                // from the part of the local path before the thumbnail marker -thumer.
                String localimg = chatMsgEntityList.get(postion).getSLocalImg();
                Bitmap bt = CommonUtilChat.getDiskBitmap(localimg);
                if (bt == null) {
                    dodown(postion);
                    return;
                }
                CommonUtilChat.saveImageToGallery(GroupChatActivity.this, bt, CommonUtilChat.getNameNoID(localimg.split("-thumer")[0]));
            } else if (type.equals("delete")) {
                // The database row and local picture are removed before the list entry, because
                // both need the bean and its path. datapaixu is skipped on an empty list since it
                // reads element 0; otherwise it runs so day headers and the image index follow the
                // removal.
                GroupChatDao.deleteGroupChatById(chatMsgEntityList.get(postion));
                String localimg = chatMsgEntityList.get(postion).getSLocalImg();
                if (localimg != null && !localimg.equals("")) {
                    CommonUtilChat.deleteImage(localimg, groupID);
                }
                chatMsgEntityList.remove(postion);
                if (chatMsgEntityList.size() > 0) {
                    datapaixu();
                }
                // Rows after the removed one shift up by one, so the range from postion to the end
                // is rebound to refresh their position-based state.
                chatAdapter.notifyItemRemoved(postion);
                chatAdapter.notifyItemRangeChanged(postion, chatMsgEntityList.size() - postion);
            } else if (type.equals("open")) {
                // Opening goes through openRedBag, which claims the packet on the server before
                // anything changes locally.
                openRedBag(postion);
            } else if (type.equals("look")) {
                // Marks the red packet with state 6 in memory and in the database, redraws the
                // row, then opens the receipt screen with types 6.
                GroupChatBean cb = chatMsgEntityList.get(postion);
                cb.setRedPacketType(6);
                GroupChatDao.updateGroupChat(cb.getSKey(), cb);
                chatAdapter.notifyItemChanged(postion);
                Intent intent2 = new Intent(GroupChatActivity.this, GroupChatRedStateActivity.class);
                intent2.putExtra("sKey", cb.getSKey());
                intent2.putExtra("types", 6);
                startActivity(intent2);
            }
        }
    };
    /**
     * Ordered receiver (priority 9999, set in onCreate) for CHAT_NOTIFICATION_ACTION; extra iCmd
     * picks the event and extra Entity carries its JSON. Each handled event ends with
     * abortBroadcast so lower-priority receivers do not get it.
     */
    public BroadcastReceiver todoRecevier2 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            int iCmd = intent.getIntExtra("iCmd", 0);
            // Command 143 carries a group message: it is stored, its key is passed to the socket
            // client, and it is appended to the list and summarised.
            if (iCmd == 143) {
                JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
                String lGroupId = jb.getString("lGroupId");
                // A message for another group returns before abortBroadcast, so that broadcast
                // still reaches lower-priority receivers.
                if (!lGroupId.equals(groupID)) {
                    return;
                }
                GroupChatBean groupChatBean = new GroupChatBean();
                int type = jb.getInteger("iType");
                String sNickName = jb.getString("sNickName");
                String scontent = jb.getString("sContent");
                groupChatBean.setSKey(jb.getString("sKey"));
                groupChatBean.setLSendId(jb.getString("lSendId"));
                groupChatBean.setSContent(scontent);
                groupChatBean.setLGroupId(lGroupId);
                groupChatBean.setLAddTime(jb.getLong("lAddTime"));
                groupChatBean.setIType(type);
                groupChatBean.setSNickName(sNickName);
                groupChatBean.setSHeadImage(jb.getString("sHeadImage"));
                // Incoming rows get chatType 2, which the adapter, the voice handler and
                // getUserInfo use to tell them from own rows (chatType 1).
                groupChatBean.setChatType(2);
                groupChatBean.setMisRead(1);
                // Summary text is the nickname, a colon and the content, replaced by a bracketed
                // label for type 3 (voice), 5 (red packet) and 2 (image); type 8 uses the raw
                // content with no nickname.
                String cscontent = sNickName + " : " + scontent;
                if (type == 3) {
                    cscontent = sNickName + " : [语音]";
                    // Voice rows start with isRead 2; onVoiceClick sets 1 on first play and hides
                    // the unread marker. The duration is derived from the content by getAudioTime.
                    groupChatBean.setIsRead(2);
                    groupChatBean.setAudioTime(CommonUtilChat.getAudioTime(context, scontent));
                } else if (type == 5) {
                    cscontent = sNickName + " : [红包]";
                    groupChatBean.setRedPacketType(3);
                } else if (type == 2) {
                    cscontent = sNickName + " : [图片]";
                } else if (type == 8) {
                    cscontent = scontent;
                }
                // A failed insert is only logged, so the message is still shown and summarised
                // even when it did not persist.
                try {
                    GroupChatDao.addGroupChat(groupChatBean);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
                // The key of the stored row is handed to the socket client's set143.
                TTDWebSocketClient.getInstance().set143(groupChatBean.getSKey());
                chatMsgEntityList.add(groupChatBean);
                // Image messages are registered for the viewer at once, mapping the new last list
                // position to the new last image index, so no full datapaixu pass is needed here.
                if (type == 2) {
                    HashMap<String, Object> hs = new HashMap<>();
                    hs.put("sContent", scontent);
                    hs.put("sLocalImg", "");
                    hs.put("sKey", jb.getString("sKey"));
                    imgshowlist.add(hs);
                    imagePosition.put(chatMsgEntityList.size() - 1, imgshowlist.size() - 1);
                }
                // Updates the existing conversation summary, or creates one named after the stored
                // group, or the default group title when the group is unknown, with fType 998.
                ChatInfoEntity ci = ChatInfosDao.getChatinfo(lGroupId);
                if (ci != null) {
                    ci.setIType(type);
                    ci.setSContent(cscontent);
                    ci.setLAddTime(jb.getLong("lAddTime"));
                    ChatInfosDao.updateChatinfo2(ci);
                } else {
                    GroupsBean fb = GroupsDao.getGroups(lGroupId);
                    ChatInfoEntity cf = new ChatInfoEntity();
                    cf.setLToUserId(lGroupId);
                    cf.setSNickName(fb == null ? "多人聊天群组" : fb.getSGroupName());
                    cf.setSContent(cscontent);
                    // Timestamps in this class are milliseconds times 1000; for example 1,234 ms
                    // becomes 1,234,000, and datapaixu divides by 1000 again before formatting a
                    // day.
                    cf.setLAddTime(System.currentTimeMillis() * 1000);
                    cf.setIType(type);
                    cf.setFType(998);
                    try {
                        ChatInfosDao.addChatinfo2(cf);
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }
                // Inserted and then changed so the last row binds fully; the scroll to it is
                // posted 100 ms later.
                chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
                chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
                mHandlers.postDelayed(mRunnable, 100);
                // Consumes the ordered broadcast now that this screen has handled it.
                abortBroadcast();
            } else if (iCmd == 144) {
                JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
                String lGroupId = jb.getString("lGroupId");
                String sGroupName = jb.getString("sGroupName");
                String sNickName = jb.getString("sNickName");
                String scontent = sNickName + "修改群名为：" + sGroupName;
                // When the sender nickname is blank the notice names the lModifyId value instead.
                if (sNickName.trim().equals("")) {
                    scontent = jb.get("lModifyId") + "修改群名为：" + sGroupName;
                }
                GroupsBean fb = GroupsDao.getGroups(lGroupId);
                if (fb != null) {
                    fb.setSGroupName(sGroupName);
                    GroupsDao.updateGroups(fb);
                }
                setdata(lGroupId, scontent, sGroupName);
                abortBroadcast();
            } else if (iCmd == 141) {
                JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
                String lGroupId = jb.getString("lGroupId");
                setdata(lGroupId, jb.getString("sNickName") + "已退出本群", "");
                GroupMembersDao.deleteGroupMembersById(lGroupId, jb.getString("lMemberId"));
                abortBroadcast();
            } else if (iCmd == 142) {
                JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
                String lGroupId = jb.getString("lGroupId");
                String lMemberId = jb.getString("lMemberId");
                GroupMembersDao.deleteGroupMembersById(lGroupId, lMemberId);
                if (lMemberId.equals(myId)) {
                    //自己被踢出，删除本群的数据
                    GroupsDao.deleteGroupsById(lGroupId);
                    ChatInfoEntity chatInfoEntity = ChatInfosDao.getChatinfo(lGroupId);
                    if (chatInfoEntity != null) {
                        ChatInfosDao.deleteChatinfo(chatInfoEntity);
                    }
                    GroupChatDao.deleteGroupChatAllById(lGroupId);
                    if (lGroupId.equals(groupID)) {
                        finish();
                    }
                } else {
                    setdata(lGroupId, jb.getString("sNickName") + "已被群主踢出本群", "");
                }
                abortBroadcast();
            }
        }
    };
    // 滚动到最新一条消息
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Only scrolls when a last item exists; on an empty list size - 1 would be -1.
            if (chatMsgEntityList != null && chatMsgEntityList.size() > 0) {
                rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
            }
        }
    };
    /**
     * Handler bound to the thread that creates the activity; the class posts and cancels mRunnable
     * on it with delays.
     */
    public Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    public Handler handler = new Handler();
    // 录音计时
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counts whole seconds by re-posting itself every 1000 ms until its callbacks are
            // removed from handler.
            recLen++;
            handler.postDelayed(this, 1000);
        }
    };
    // 回车键发送文字
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter sends, so one press sends once; returning true keeps
            // the key from reaching the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendtextto();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupchat);
        chatActivity = this;
        // Hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(chatActivity);
        // One-time guide flag: read here and cleared below when the guide image is shown.
        boolean isOnlyInToGroupChat = sharedPreferencesUtil.getIsOnlyInToGroupChat();
        myId = new UserLoginInfoCACHE(this).getUserId();
        // Without a logged-in user id the screen closes before any receiver is registered;
        // onDestroy wraps its unregister calls in a try block that only logs.
        if (myId == null || myId.equals("")) {
            CommonUtil.showToast(this, "请先登录！");
            finish();
        } else {
            myname = new UserLoginInfoCACHE(this).getNickName();
            myimg = new UserLoginInfoCACHE(this).getUserPic();
            groupID = getIntent().getStringExtra("groupID");
            IntentFilter filter = new IntentFilter();
            filter.addAction("CHAT_NOTIFICATION_ACTION");
            filter.setPriority(9999);
            registerReceiver(todoRecevier2, filter, TTDBroadcastAction.PERMISSION, null);
            initUI();
            listener();
            if (isOnlyInToGroupChat) {
                sharedPreferencesUtil.setIsOnlyInToGroupChat(false);
                iv_guide.setVisibility(View.VISIBLE);
                iv_guide.setOnClickListener(this);
            } else {
                iv_guide.setVisibility(View.GONE);
            }
            // The adapter has to exist before dosomething, which sets the own avatar on it, and
            // before getdata hands it the list.
            chatAdapter = new GroupChatAdapter(getApplicationContext());
            chatshowimgadapter = new ChatImagesShowAdapter(this);
            chatshowimgadapter.setItemClickListener(this);
            dosomething();
            ItemClickListener();
            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rV_chat.setLayoutManager(linearLayoutManager);
            ((SimpleItemAnimator) rV_chat.getItemAnimator()).setSupportsChangeAnimations(false);
            rV_chat.setAdapter(chatAdapter);
            // 获取本地聊天缓存
            getdata();
            // 获取服务器上数据
            getServerData();

            // Touching the message list hides the keyboard; returning false lets the list still
            // handle the touch and scroll.
            rV_chat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    HideKeyboard(v);
                    return false;
                }
            });
        }
    }

    /**
     * Writes a group notice (iType 92) both as the conversation summary and as a local chat row.
     * An empty sGroupName means the caller has no name, so it is taken from GroupsDao or falls
     * back to the default title. The row is stored for any group, but appended to the visible list
     * only for the open group.
     */
    final void setdata(String lGroupId, String scontent, String sGroupName) {
        ChatInfoEntity cif = ChatInfosDao.getChatinfo(lGroupId);
        if (cif != null) {
            cif.setFType(998);
            cif.setLAddTime(System.currentTimeMillis() * 1000);
            cif.setIType(92);
            cif.setSContent(scontent);
            ChatInfosDao.updateChatinfo2(cif);
        } else {
            if (sGroupName.equals("")) {
                GroupsBean gb = GroupsDao.getGroups(lGroupId);
                sGroupName = (gb != null) ? gb.getSGroupName() : "多人聊天群组";
            }
            ChatInfoEntity cf = new ChatInfoEntity();
            cf.setLToUserId(lGroupId);
            cf.setSNickName(sGroupName);
            cf.setFType(998);
            cf.setLAddTime(System.currentTimeMillis() * 1000);
            cf.setIType(92);
            cf.setSContent(scontent);
            ChatInfosDao.addChatinfo(cf);
        }

        GroupChatBean chatbean = new GroupChatBean();
        chatbean.setLGroupId(lGroupId);
        chatbean.setIType(92);
        chatbean.setChatType(1);
        chatbean.setSendType(1);
        chatbean.setLAddTime(System.currentTimeMillis() * 1000);
        // Random five-digit suffix: Math.random() lies in [0, 1), so (r * 9 + 1) * 10000 lies in
        // [10000, 100000); r = 0.5 gives 55000. Appended to the current milliseconds it forms a
        // local sKey.
        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
        chatbean.setSKey(System.currentTimeMillis() + "" + numcode);
        chatbean.setSContent(scontent);
        GroupChatDao.addGroupChat(chatbean);
        // Notices for other groups are only stored; for the open group the row is appended, bound
        // and scrolled to.
        if (lGroupId.equals(groupID)) {
            chatMsgEntityList.add(chatbean);
            chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
            chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
        }
    }

    /**
     * 下载消息中的图片
     */
    final void dodown(final int position) {
        // Downloads the remote image of the row at position and saves it to the gallery.
        // loadingViewDialog doubles as a busy marker: the progress dialog and the network check
        // only happen when no download dialog is already open.
        final String scontent = chatMsgEntityList.get(position).getSContent();
        if (loadingViewDialog == null) {
            loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                loadingViewDialog = null;
                CommonUtil.showToast(this, "未连接网络, 请检查");
                return;
            }
        }

        // downOssImg stores the file under the group's folder and reports its local path; the row
        // keeps that path in sLocalImg and in the database, so later saves use the cached copy.
        ChatCallBack.downOssImg(this, scontent, groupID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                loadingViewDialog = null;
                // The row is looked up again by the same position when the download returns.
                GroupChatBean chatbean = chatMsgEntityList.get(position);
                chatbean.setSLocalImg(object + "");
                GroupChatDao.updateGroupChat(chatbean.getSKey(), chatbean);
                Bitmap bt = CommonUtilChat.getDiskBitmap("" + object);
                if (bt != null) {
                    CommonUtilChat.saveImageToGallery(GroupChatActivity.this, bt, CommonUtilChat.getNameNoID(scontent));
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                loadingViewDialog = null;
                CommonUtil.showToast(GroupChatActivity.this, "保存失败!");
            }
        });
    }

    /**
     * Reuses this instance for another group: the intent and groupID are replaced, and a group not
     * stored locally closes the screen. Otherwise the lists are recreated, paging and the
     * once-only summary flags are reset, and local and server data are loaded again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        groupID = getIntent().getStringExtra("groupID");
        GroupsBean groupsBean = GroupsDao.getGroups(groupID);
        if (groupsBean == null) {
            finish();
        } else {
            sGroupName = groupsBean.getSGroupName();
            setNavTitle(sGroupName);
            dosomething();
            iscreate = 0;
            iscreate2 = 0;
            pagindex = 0;
            getdata();
            getServerData();
        }
    }

    /**
     * Puts the input bar in text mode and creates fresh empty message, picker and viewer lists;
     * callers reload data afterwards, since the adapter keeps the old list until getdata calls
     * setData.
     */
    private void dosomething() {
        sendtext();
        chatAdapter.setTouxiang(myimg);
        chatMsgEntityList = new ArrayList<>();
        chatMsgImgList = new ArrayList<>();
        sendImgList = new ArrayList<>();
        imgshowlist = new ArrayList<>();
    }

    /**
     * type 2 means the thumbnail was checked, anything else unchecked; the path is added or
     * removed by value, and the send button is clickable only while at least one path is selected.
     */
    @Override
    public void onSelectImgClick(int postion, int type) {
        if (type == 2) {
            sendImgList.add(chatMsgImgList.get(postion));
        } else {
            sendImgList.remove(chatMsgImgList.get(postion));
        }
        if (sendImgList.size() > 0) {
            btn_sendimg.setClickable(true);
            btn_sendimg.setBackgroundResource(R.drawable.chat_btn_red);
        } else {
            btn_sendimg.setClickable(false);
            btn_sendimg.setBackgroundResource(R.drawable.chat_btn_huise);
        }
    }

    /**
     * Wires the adapter's row callbacks; each callback receives an adapter position that indexes
     * chatMsgEntityList.
     */
    private void ItemClickListener() {
        chatAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onUserImgClick(int postion) {
                GroupChatBean cb = chatMsgEntityList.get(postion);
                // chatType is passed on so getUserInfo can treat the own avatar differently from
                // other members.
                getUserInfo(cb.getChatType(), cb.getLSendId(), cb.getSNickName());
            }

            // Resends a failed row: it is shown as sending (sendType 3) at once, then the path
            // depends on what the row still lacks.
            @Override
            public void onAgainClick(int postion) {
                GroupChatBean cb = chatMsgEntityList.get(postion);
                cb.setSendType(3);
                chatAdapter.notifyItemChanged(postion);
                int itype = cb.getIType();
                // An image with no remote content never finished uploading, so the local thumbnail
                // is uploaded again under its original name, the part of the path before -thumer.
                if (itype == 2 && TextUtils.isEmpty(cb.getSContent())) {
                    String path = cb.getSLocalImg();
                    ChatCallBack.OSSUploadFile(GroupChatActivity.this, path, CommonUtilChat.getNameNoID(path.split("-thumer")[0]), postion, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            HashMap<String, Object> hashMap = (HashMap<String, Object>) object;
                            String path = (String) hashMap.get("path");
                            int pos2 = (int) hashMap.get("position");
                            iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                            ll_sendimg.setVisibility(View.GONE);
                            GroupChatBean chatMsgEntity5 = chatMsgEntityList.get(pos2);
                            // isscuess 1 means the upload succeeded: the remote path becomes
                            // sContent and sendToServer runs with type 2, which updates the stored
                            // row by its local key instead of inserting one.
                            if ((int) hashMap.get("isscuess") == 1) {
                                chatMsgEntity5.setSContent(path);
                                chatMsgEntity5.setSendType(3);
                                sendToServer(chatMsgEntity5, pos2, 2);
                            } else {
                                // A failed upload marks the row failed (sendType 2), keeps the
                                // returned path as its local image and stores the row and summary.
                                chatMsgEntity5.setSLocalImg(path);
                                chatMsgEntity5.setSendType(2);
                                chatAdapter.notifyItemChanged(pos2);
                                GroupChatDao.updateGroupChat(chatMsgEntity5.getSKey(), chatMsgEntity5);
                                addchatinfo(chatMsgEntity5);
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                        }
                    });
                } else if (itype == 3 && TextUtils.isEmpty(cb.getSContent())) {
                    // A voice clip without remote content is uploaded again under its file name
                    // with the -videoner marker removed, the name it got when recorded.
                    ChatCallBack.OSSUploadFile(GroupChatActivity.this, cb.getSLocalImg(), CommonUtilChat.getNameNoID(cb.getSLocalImg()).replace("-videoner", ""), postion, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            HashMap hashMap = (HashMap) object;
                            if ((int) hashMap.get("isscuess") == 1) {
                                cb.setSContent((String) hashMap.get("path"));
                                cb.setSLocalImg("");
                                sendToServer(cb, postion, 2);
                            } else {
                                cb.setSendType(2);
                                chatAdapter.notifyItemChanged(postion);
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                        }
                    });
                } else {
                    // Rows that already carry content only need the server send; type 2 makes
                    // sendToServer update the stored row.
                    sendToServer(cb, postion, 2);
                }
            }

            @Override
            public void onLookImgClick(View v, int position) {
                // imagePosition turns the tapped list position into the picture's index in
                // imgshowlist, so the pager starts at that image; userid carries the group id.
                Intent intent = new Intent(GroupChatActivity.this, ShowChatSingleImagePagerActivity.class);
                intent.putExtra("image_urls", (Serializable) imgshowlist);
                intent.putExtra("image_index", imagePosition.get(position));
                intent.putExtra("userid", groupID);
                startActivity(intent);
            }

            @Override
            public void onLongImgClick(View v, int position) {
                new PopupWindowChat(GroupChatActivity.this, v, position, chatMsgEntityList.get(position).getChatType());
            }

            @Override
            public void onShareClick(int position) {
                try {
                    GroupChatBean groupChatBean = chatMsgEntityList.get(position);
                    // Shared cards keep a JSON object in sContent whose type field selects the
                    // target screen; content that is not such JSON ends in the catch block and
                    // nothing opens.
                    JSONObject jb = JSON.parseObject(groupChatBean.getSContent());
                    int type = jb.getIntValue("type");
                    Bundle bundle = new Bundle();
                    if (type == 1) {
                        int iProductType = jb.getIntValue("iProductType");
                        // iProductType 0, 1 and 2 open the product detail screens named in the
                        // inline comments, with identify as ProductId; 3 takes the bargain flow
                        // below.
                        if (iProductType != 3) {
                            Intent intent = new Intent();
                            if (iProductType == 2) { // 商圈商品
                                intent.setClass(getApplicationContext(), MerChantZoneProdDetail2Activity.class);
                            } else if (iProductType == 1) { // 秒杀商品
                                intent.setClass(getApplicationContext(), SecKillProductDetail2Activity.class);
                            } else if (iProductType == 0) { // 惠品正常商品
                                intent.setClass(getApplicationContext(), ProductDetailInfo2Activity.class);
                            }
                            intent.putExtra("ProductId", jb.getString("identify"));
                            startActivity(intent);
                        } else { // 砍价商品
                            BargainProdModel bargainProdModel = JSON.parseObject(jb.getString("bargainOrderMap"), BargainProdModel.class);
                            // An own bargain card (chatType 1) whose sender is the bargain's
                            // author opens the author's cut-price page built from the bargain id
                            // and token; every other case opens the URL stored in the card.
                            if (groupChatBean.getChatType() == 1 && bargainProdModel.getAuthorUserid().equals(groupChatBean.getLSendId())) {
                                String mParams = "cutpriceid=" + bargainProdModel.getId() + "&token=" + bargainProdModel.getToken() + "&appkey=YOUR_APP_KEY";
                                bundle.putString("loadUrl", SHOP_ORIGIN + "/shop/view/app/cutprice/mycut.html?" + mParams);
                            } else {
                                String loadUrl = jb.getString("url");
                                // The login token is appended as helperToken only when isShopUrl
                                // accepts the URL, so it is never added to a URL with another
                                // scheme, host or port.
                                if (isShopUrl(loadUrl)) {
                                    loadUrl = loadUrl + "&helperToken=" + new UserLoginInfoCACHE(getApplicationContext()).getToken();
                                }
                                // The avatar is appended with an ampersand, so the card's URL is
                                // expected to carry a query string already.
                                bundle.putString("loadUrl", loadUrl + "&userheadpic=" + myimg);
                                bundle.putInt("type", 66);// 66->砍价
                            }
                            bundle.putSerializable("ProductInfo", bargainProdModel);
                            readyGo(PublicWebViewActivity.class, bundle);
                        }
                    } else if (type == 2) {
                        // identify is parsed as a long shop id; a non-numeric value throws and is
                        // caught below.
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

            // 红包点击事件
            @Override
            public void onRedPacketsClick(View v, int postion) {
                openRedPackage(postion);
            }

            // 播放语音
            @Override
            public void onVoiceClick(final View view, View v2, final int postion) {
                // Tapping the row that is already playing toggles pause and resume; isvoice
                // records which of the two the next tap performs.
                if (voiceposition == postion) {
                    // 同一条语音：暂停或继续播放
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
                GroupChatBean chatBean = chatMsgEntityList.get(postion);
                if (viewanim != null) {
                    // Before switching, the previous row's icon is reset according to its own
                    // chatType; when voiceposition is not a valid index, the newly tapped row's
                    // type is used.
                    GroupChatBean last = voiceposition >= 0 && voiceposition < chatMsgEntityList.size() ? chatMsgEntityList.get(voiceposition) : chatBean;
                    viewanim.setBackgroundResource(last.getChatType() == 1 ? R.mipmap.lt_shengyinzj_icon_nor : R.mipmap.lt_shengyinhy_icon_nor);
                    viewanim = null;
                }
                voiceposition = postion;
                isvoice = true;
                viewanim = view.findViewById(R.id.iv_chatimg);
                // Incoming voice rows (chatType 2) with isRead 2 become read on first play, in
                // memory and in the database, and the unread marker view v2 is hidden.
                if (chatBean.getIsRead() == 2 && chatBean.getChatType() == 2) {
                    chatBean.setIsRead(1);
                    GroupChatDao.updateGroupChat(chatBean.getSKey(), chatBean);
                    v2.setVisibility(View.GONE);
                }
                // The animated background matches the row's side; its AnimationDrawable is kept in
                // adrawable so a later tap can stop or restart it.
                view.setBackgroundResource(chatBean.getChatType() == 1 ? R.drawable.myvoiceplay : R.drawable.othervoiceplay);
                adrawable = (AnimationDrawable) view.getBackground();
                adrawable.start();
                String lpath = chatBean.getSLocalImg();
                // A recorded clip plays from its local file; after upload the local path is
                // cleared, so the remote content is played instead.
                if (TextUtils.isEmpty(lpath)) {
                    lpath = chatBean.getSContent();
                }
                // On completion audio focus is given back, the static icon returns and
                // voiceposition goes back to -1, so the next tap starts a fresh playback.
                playerManager.play(lpath, new PlayerManager.PlayCallback() {
                    @Override
                    public void onComplete() {
                        playerManager.abandonAudioFocus();
                        view.setBackgroundResource(chatMsgEntityList.get(postion).getChatType() == 1 ? R.mipmap.lt_shengyinzj_icon_nor : R.mipmap.lt_shengyinhy_icon_nor);
                        voiceposition = -1;
                    }
                });
            }
        });
    }

    /**
     * Accepts a URL only when it uses https and its host and port equal those of SHOP_ORIGIN; a
     * null URL is rejected.
     */
    private static boolean isShopUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri shop = Uri.parse(SHOP_ORIGIN);
        // Uri.getPort returns -1 when the URL has no explicit port, so a URL that leaves the port
        // out does not match the origin's explicit one.
        return "https".equalsIgnoreCase(uri.getScheme()) && shop.getHost().equalsIgnoreCase(uri.getHost()) && uri.getPort() == shop.getPort();
    }

    /**
     * Asks the server for a red packet's state before showing anything. A record for myId in
     * sReceiveRecord opens the receipt screen; otherwise a timed-out packet shows popup mode 3,
     * and a live one mode 1 while iSurplusNum is non-zero or mode 2 when none remain.
     */
    final void openRedPackage(final int postion) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // Without network the dialog that showNetWorkTips just opened is dismissed again and no
        // request is made.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            final GroupChatBean cb = chatMsgEntityList.get(postion);
            ChatCallBack.queryGRedBag(cb.getSKey(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object result) {
                    try {
                        if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                        HashMap response = (HashMap) result;
                        // Any iRet other than 0 shows the server's sMsg and stops there.
                        if (!response.get("iRet").toString().equals("0")) {
                            CommonUtil.showToast(GroupChatActivity.this, response.get("sMsg").toString());
                            return;
                        }
                        boolean timeOut = (Boolean) response.get("bTimeOut");
                        int surplusNum = (Integer) response.get("iSurplusNum");
                        JSONArray receiveArray = (JSONArray) response.get("sReceiveRecord");
                        // type 2: 我已领过
                        int type = 1;
                        // Own claims are checked first, so a user who already claimed sees the
                        // receipt even on an expired packet.
                        if (receiveArray != null && receiveArray.size() > 0) {
                            for (ReceiveRecord record : JSON.parseArray(receiveArray.toString(), ReceiveRecord.class)) {
                                if (record.getlUserId().equals(myId)) {
                                    type = 2;
                                    break;
                                }
                            }
                        }
                        if (type == 2) {
                            Intent intent = new Intent(GroupChatActivity.this, GroupChatRedStateActivity.class);
                            intent.putExtra("sKey", cb.getSKey());
                            startActivity(intent);
                        } else if (timeOut) {
                            new PopupWindowChatRedPacket(GroupChatActivity.this, postion, cb.getSNickName(), cb.getSHeadImage(), 3);
                        } else {
                            new PopupWindowChatRedPacket(GroupChatActivity.this, postion, cb.getSNickName(), cb.getSHeadImage(), surplusNum != 0 ? 1 : 2);
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String error) {
                    if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(getApplicationContext(), error);
                }
            });
        }
    }

    /**
     * Loads the newest local page and makes it the list when non-empty; an empty result keeps the
     * fresh list from dosomething. Any exception relaunches the start page and ends the process.
     */
    private void getdata() {
        try {
            // The last argument is pagindex, 0 on first load and after onNewIntent; the paging
            // calls pass the current list size in the same slot.
            List<GroupChatBean> chatMsgList = GroupChatDao.queryGroupChatById(groupID, iCount, pagindex);
            if (chatMsgList != null && chatMsgList.size() > 0) {
                chatMsgEntityList = chatMsgList;
                datapaixu();
            }
            chatAdapter.setData(chatMsgEntityList);
            chatAdapter.notifyDataSetChanged();
            if (chatMsgList != null && chatMsgList.size() > 0) {
                // Jumps to the last row at once, then posts a smooth scroll to the end 1200 ms
                // (120 * 10) later.
                linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - 1, 0);
                mHandlers.postDelayed(mRunnable, 120 * 10);
            }
        } catch (Exception e) {
            // 出现错误 重启进入启动页
            try {
                // The start page is launched as a new task with the old task cleared, and the
                // process is then killed.
                Intent intent = new Intent(getApplicationContext(), StartPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                System.gc();
            } catch (Exception x) {
                CommonUtil.showLog("x", x.toString());
            }
        }

    }

    // 获取服务器上的聊天记录
    private void getServerData() {
        // Fetches one page of group messages from the server; the refresh spinner is stopped on
        // every path that does not throw.
        if (CommonUtil.isNetworkAvailable(this)) {// 先判断是否联网
            ChatCallBack.getGroupChats(myId, groupID, 0, iCount, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object result) {
                    try {
                        HashMap response = (HashMap) result;
                        if (!response.get("iRet").toString().equals("0")) {
                            mSwipeRefreshWidget.setRefreshing(false);
                            return;
                        }
                        JSONArray listArray = (JSONArray) response.get("list");
                        if (listArray != null && listArray.size() > 0) {
                            // A non-empty page advances pagindex and sets isServer, so the next
                            // pull to refresh asks the server again.
                            pagindex++;
                            isServer = true;
                            // Server rows are stored as received messages: chatType 2, voice
                            // starts unread with its duration, red packets start in state 3. Each
                            // is summarised with the same labels as the incoming-message receiver.
                            for (GroupChatBean chatBean : JSON.parseArray(listArray.toString(), GroupChatBean.class)) {
                                chatBean.setChatType(2);
                                if (chatBean.getIType() == 3) {
                                    chatBean.setIsRead(2);
                                    chatBean.setAudioTime(CommonUtilChat.getAudioTime(getApplicationContext(), chatBean.getSContent()));
                                } else if (chatBean.getIType() == 5) {
                                    chatBean.setRedPacketType(3);
                                }
                                GroupChatDao.addGroupChat(chatBean);
                                int type = chatBean.getIType();
                                String nickName = chatBean.getSNickName();
                                String content = nickName + " : " + chatBean.getSContent();
                                if (type == 3) {
                                    content = nickName + " : [语音]";
                                } else if (type == 5) {
                                    content = nickName + " : [红包]";
                                } else if (type == 2) {
                                    content = nickName + " : [图片]";
                                } else if (type == 8) {
                                    content = chatBean.getSContent();
                                }
                                ChatInfoEntity chatInfo = new ChatInfoEntity();
                                chatInfo.setLToUserId(groupID);
                                chatInfo.setSNickName(sGroupName);
                                chatInfo.setSContent(content);
                                chatInfo.setLAddTime(chatBean.getLAddTime());
                                chatInfo.setIType(type);
                                chatInfo.setFType(itype);
                                // The first row creates the summary and later rows update it, so
                                // the summary ends up describing the last row of the page.
                                if (iscreate2 == 0) {
                                    ChatInfosDao.addChatinfo(chatInfo);
                                    iscreate2 = 1;
                                } else {
                                    ChatInfosDao.updateChatinfo(chatInfo);
                                }
                            }
                            // The offset expression equals chatMsgEntityList.size(): with pagindex
                            // 1, iCount 20 and 25 rows it is 20 + (25 - 20) = 25, so the next
                            // stored page after the rows already shown is appended.
                            List<GroupChatBean> chatMsgList = GroupChatDao.queryGroupChatById(groupID, iCount, pagindex * iCount + (chatMsgEntityList.size() - iCount * pagindex));
                            chatMsgEntityList.addAll(chatMsgList);
                            datapaixu();
                            chatAdapter.notifyDataSetChanged();
                            // Scrolls to size - iCount * pagindex, e.g. 45 - 20 = 25, so the view
                            // stays near the rows shown before the load.
                            linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - iCount * pagindex, 0);
                        } else {
                            // An empty page clears isServer, so onRefresh switches to local
                            // paging.
                            isServer = false;
                        }
                        mSwipeRefreshWidget.setRefreshing(false);
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String error) {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            });
        } else {
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * Sorts the list by lAddTime ascending and then, in one pass, rebuilds imgshowlist and
     * imagePosition and sets the day-header flag on each row. The list must not be empty, because
     * element 0 is read unconditionally.
     */
    final void datapaixu() {
        // Collections.sort is stable, so rows with equal lAddTime keep their previous relative
        // order.
        Collections.sort(chatMsgEntityList, new Comparator<GroupChatBean>() {
            @Override
            public int compare(GroupChatBean lhs, GroupChatBean rhs) {
                Long r0 = lhs.getLAddTime();
                Long r1 = rhs.getLAddTime();
                if (r0 > r1) {
                    return 1;
                } else if (r0.equals(r1)) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Day headers compare yyyyMMdd strings: the first row always shows one, and a later row
        // shows one only when its day differs from the last shown day. lAddTime is divided by 1000
        // to get milliseconds for Date.
        SimpleDateFormat formatd = new SimpleDateFormat("yyyyMMdd");
        int k = 0;
        Date d0 = new Date(chatMsgEntityList.get(k).getLAddTime() / 1000);
        String cateName = formatd.format(d0);
        chatMsgEntityList.get(k).setShow(true);
        int key = 0, pos = 0;

        if (imgshowlist != null) {
            imgshowlist.clear();
        }
        if (imagePosition != null) {
            imagePosition.clear();
        }
        for (int i = 0; i < chatMsgEntityList.size(); i++) {
            GroupChatBean cb = chatMsgEntityList.get(i);
            if ((cb.getIType().intValue()) == 2) {
                HashMap hs = new HashMap();
                hs.put("sContent", cb.getSContent());
                hs.put("sLocalImg", cb.getSLocalImg());
                hs.put("sKey", cb.getSKey());
                imgshowlist.add(hs);

                // key is the list position and pos the running image count, which together give
                // the position-to-image map the pager uses.
                imagePosition.put(key, pos);
                pos++;
            }
            key++;
            if (i != k) {
                Date d1 = new Date(cb.getLAddTime() / 1000);
                String nowcate = formatd.format(d1);
                if (cateName.equals(nowcate)) {
                    cb.setShow(false);
                } else {
                    cb.setShow(true);
                    cateName = nowcate;
                }
            }
        }
    }

    // 下拉加载更早的聊天记录
    @Override
    public void onRefresh() {
        // Pull to refresh loads older messages: from the server while the last server page was
        // non-empty, otherwise the next local page.
        if (isServer) {
            getServerData();
        } else {
            pagindex = pagindex + 1;
            // pagindex is raised first and the offset again equals the list size. Starting with 20
            // rows and pagindex 0, pagindex becomes 1 and the offset is 20 + (20 - 20) = 20.
            List<GroupChatBean> chatMsgList = GroupChatDao.queryGroupChatById(groupID, iCount, iCount * pagindex + (chatMsgEntityList.size() - iCount * pagindex));
            if (chatMsgList != null && chatMsgList.size() != 0) {
                chatMsgEntityList.addAll(chatMsgList);
                datapaixu();
                chatAdapter.notifyDataSetChanged();
                // Continuing the example, 20 older rows make 40, and the target is 40 - 20 * 1 =
                // 20, the row that was first before the load.
                rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - iCount * pagindex);
                mSwipeRefreshWidget.setRefreshing(false);
            } else {
                // An empty page means every stored message is loaded; pagindex stays raised.
                CommonUtil.showToast(getApplicationContext(), "聊天数据已全部加载完!");
                mSwipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Bottom-bar dispatch; imgclick and yuyingclick record which panel is open so the
        // red-packet button can close it.
        switch (v.getId()) {
            case R.id.rl_sendtotxt:
                sendtextto();
                break;
            case R.id.rl_yuying:
                imgclick = 0;
                yuyingclick = 1;
                sview = v;
                // Voice mode opens only after the audio permission is granted; the clicked view is
                // kept in sview so the grant callback can hide the keyboard from it.
                setRequestPermission(4, Constant.pAUDIO);
                break;
            case R.id.rl_sendtext:
                imgclick = 0;
                yuyingclick = 0;
                sendtext();
                ShowKeyboard(et_txt);
                break;
            case R.id.rl_sendimg:
                imgclick = 1;
                yuyingclick = 0;
                sendimg();
                HideKeyboard(v);
                mHandlers.postDelayed(mRunnable, 100);
                // Opening the picture panel clears earlier selections and disables send until
                // onSelectImgClick selects one; the storage permission grant then fills the
                // recent-image strip.
                if (sendImgList.size() > 0) sendImgList.removeAll(sendImgList);
                btn_sendimg.setClickable(false);
                setRequestPermission(1, permission);
                break;
            case R.id.rl_sendgwb:
                // Closes whichever panel is open before starting the red-packet screen for this
                // group with type 1; a sent packet comes back through the TO_DOCHATCONTACTS303
                // broadcast.
                if (imgclick == 1) {
                    iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                    ll_sendimg.setVisibility(View.GONE);
                }
                if (yuyingclick == 1) {
                    rl_sendyuying.setVisibility(View.GONE);
                    iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
                }
                Bundle bundlesa = new Bundle();
                bundlesa.putInt("type", 1);
                bundlesa.putString("groupID", groupID);
                readyGo(WalletSendRedPackgeActivity.class, bundlesa);
                break;
            case R.id.rl_chat_imgs:
                Bundle bundlea = new Bundle();
                bundlea.putBoolean("is_show_camera", false);
                // Gallery picker without camera, select_mode 1 with up to 9 images; the chosen
                // paths arrive in onActivityResult under PICK_PHOTO.
                bundlea.putInt("select_mode", 1);
                bundlea.putInt("max_num", 9);
                readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundlea);
                break;
            case R.id.rl_chat_cramar:
                setRequestPermission(2, permissionc);
                break;
            case R.id.btn_sendimg:
                // Each selected path is sent as its own image message.
                for (int i = 0; i < sendImgList.size(); i++) {
                    threadsend(sendImgList.get(i));
                }
                break;
            case R.id.iv_groupchat_guide:
                iv_guide.setVisibility(View.GONE);
                break;
            case R.id.group_chatinfo:
                Bundle bundleta = new Bundle();
                bundleta.putString("groupID", groupID);
                readyGo(GroupChatInfoActivity.class, bundleta);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the given permissions and on grant runs the action chosen by type: 1 loads recent
     * images into a horizontal strip, 2 starts the camera, 4 opens voice input. Only a denial for
     * type 4 changes the screen, by disabling the record button with an explanation.
     */
    private void setRequestPermission(int type, String[] permission) {
        // 申请权限
        XPermissionUtils.requestPermissions(this, 4, permission, new XPermissionUtils.PermissionListener() {
            @Override
            public void onPermissionGranted(int req) {
                if (type == 1) {
                    // 最近的图片
                    chatMsgImgList = CommonUtilChat.getNearImags(getApplicationContext());
                    chatshowimgadapter.setData(chatMsgImgList);
                    rv_showimg.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    rv_showimg.setAdapter(chatshowimgadapter);
                } else if (type == 2) {
                    // 调用相机拍照
                    mTmpFile = OtherUtils.createFile(getApplicationContext());
                    // The camera writes to a new temp file whose path stays in mTmpFile for
                    // onActivityResult.
                    Uri uri = Uri.fromFile(mTmpFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (type == 4) {//录音
                    yuying();
                    HideKeyboard(sview);
                    mHandlers.postDelayed(mRunnable, 100);
                }
            }

            @Override
            public void onRequestNotPermission(int req, String... strings) {
                if (type == 4) {
                    tv_sendyytop.setText("按住说话");
                    tv_sendyybot.setText("录音权限被拒绝，请修改后再使用!");
                    rl_yuyingshow.setEnabled(false);
                }
            }
        });
    }

    // 控制键盘的显示
    private void ShowKeyboard(EditText v) {
        // Focuses the field and forces the soft keyboard open, then scrolls to the newest message
        // after 100 ms.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        mHandlers.postDelayed(mRunnable, 100);
    }

    // 聊天数据 发送至服务器
    final void sendToServer(final GroupChatBean chatbean, final int position, final int type) {
        // Sends a row to the server. type 1 is a new row, inserted with addGroupChat2 on every
        // outcome; any other type is a resend that updates the stored row found by skey, the key
        // the row had before the call.
        final String skey = chatbean.getSKey();
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "未连接网络, 请检查");
            // Without network the row goes straight to the failed state through setrefresh.
            setrefresh(chatbean, position, type, skey);
        } else {
            String scontent = chatbean.getSContent();
            chatbean.setMisRead(1);
            ChatCallBack.sendGroupNews(myId, groupID, chatbean.getIType(), scontent, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            //服务器返回的sKey和时间
                            String sKey = hsm.get("sKey").toString();
                            long time = Long.parseLong(hsm.get("lAddTime").toString());
                            // The old key stays in skey, so the resend update can still find the
                            // stored row after the server's key replaces it on the bean.
                            chatbean.setSendType(1);
                            chatbean.setSKey(sKey);
                            chatbean.setLAddTime(time);
                            chatMsgEntityList.get(position).setSendType(1);
                            addchatinfo(chatbean);
                            // A new row only needs its own item rebound; a resend may get a new
                            // time, so the list is re-sorted and fully redrawn.
                            if (type == 1) {
                                GroupChatDao.addGroupChat2(chatbean);
                                chatAdapter.notifyItemChanged(position);
                            } else {
                                GroupChatDao.updateGroupChat(skey, chatbean);
                                datapaixu();
                                chatAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero iRet marks the row failed; a new row is still inserted,
                            // while a resend leaves its stored row as it was.
                            chatbean.setSendType(2);
                            chatMsgEntityList.get(position).setSendType(2);
                            if (type == 1) {
                                GroupChatDao.addGroupChat2(chatbean);
                            }
                            chatAdapter.notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("---sendToServer:e", e.toString());
                        // A response that cannot be read is treated like a failed request.
                        setrefresh(chatbean, position, type, skey);
                    }
                }

                @Override
                public void RequestFail(String err) {
                    setrefresh(chatbean, position, type, skey);
                }
            });
        }
    }

    /**
     * Marks a row failed and stamps it with the current time (milliseconds times 1000) on both the
     * passed bean and the list entry, stores it as new or updated according to type, and refreshes
     * the conversation summary.
     */
    final void setrefresh(GroupChatBean chatbean, int position, int type, String skey) {
        long time = System.currentTimeMillis() * 1000;
        chatbean.setSendType(2);
        chatbean.setLAddTime(time);
        chatMsgEntityList.get(position).setSendType(2);
        chatMsgEntityList.get(position).setLAddTime(time);
        // 修改数据库数据
        if (type == 1) {
            GroupChatDao.addGroupChat2(chatbean);
            chatAdapter.notifyItemChanged(position);
        } else {
            GroupChatDao.updateGroupChat(skey, chatbean);
            chatAdapter.notifyDataSetChanged();
        }
        addchatinfo(chatbean);
    }

    /**
     * Writes the summary for an own message as the you-prefix plus the content, or a bracketed
     * label for voice, red packet or image. The first call after onCreate or onNewIntent, or while
     * nothing is cached, reads or creates the stored summary, caches it in chatInfoEntity and
     * re-sorts the list; later calls only update the cached object.
     */
    final void addchatinfo(GroupChatBean chatbean) {
        int itype = chatbean.getIType();
        String cscontent = chatbean.getSContent();
        if (itype == 3) {
            cscontent = "[语音]";
        } else if (itype == 5) {
            cscontent = "[红包]";
        } else if (itype == 2) {
            cscontent = "[图片]";
        }
        if (iscreate2 == 0 || chatInfoEntity == null) {
            ChatInfoEntity cif = ChatInfosDao.getChatinfo(groupID);
            if (cif == null) {
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId(groupID);
                cf.setSNickName(sGroupName);
                cf.setSContent("你 : " + cscontent);
                cf.setLAddTime(chatbean.getLAddTime());
                cf.setIType(itype);
                cf.setFType(this.itype);
                chatInfoEntity = cf;
                ChatInfosDao.addChatinfo2(cf);
            } else {
                cif.setSNickName(sGroupName);
                cif.setSContent("你 : " + cscontent);
                cif.setLAddTime(chatbean.getLAddTime());
                cif.setIType(itype);
                cif.setFType(this.itype);
                chatInfoEntity = cif;
                ChatInfosDao.updateChatinfo2(cif);
            }
            iscreate2 = 1;
            datapaixu();
        } else {
            // The cached summary keeps its name and fType, so only content, time and type change.
            chatInfoEntity.setSContent("你 : " + cscontent);
            chatInfoEntity.setLAddTime(chatbean.getLAddTime());
            chatInfoEntity.setIType(itype);
            ChatInfosDao.updateChatinfo2(chatInfoEntity);
        }
    }

    /**
     * Sends the text field as a new message; empty text only shows a toast. The row is shown as
     * sending (sendType 3) before the request and stored by sendToServer with type 1.
     */
    final void sendtextto() {
        String et_txts = et_txt.getText().toString();
        if (et_txts.equals("")) {
            CommonUtil.showToast(this, "发送内容不能为空");
        } else {
            GroupChatBean chatInfoEntity = new GroupChatBean();
            // Same local key scheme as setdata, replaced by the server's key when the send
            // succeeds.
            int numcode = (int) ((Math.random() * 9 + 1) * 10000);
            chatInfoEntity.setSKey(System.currentTimeMillis() + "" + numcode);
            chatInfoEntity.setSContent(et_txts);
            chatInfoEntity.setLAddTime(System.currentTimeMillis() * 1000);
            chatInfoEntity.setIType(1);
            chatInfoEntity.setSendType(3);
            chatInfoEntity.setChatType(1);
            chatInfoEntity.setLGroupId(groupID);
            chatInfoEntity.setLSendId(myId);
            chatMsgEntityList.add(chatInfoEntity);
            chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
            chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
            sendToServer(chatInfoEntity, chatMsgEntityList.size() - 1, 1);
            et_txt.setText("");
        }
    }

    /**
     * Adds a red packet this user sent from the wallet screen, with key, time and content taken
     * from the TO_DOCHATCONTACTS303 broadcast. The row is stored as already sent (sendType 1) in
     * state 3 with the user's name and avatar, and a summary row is added.
     */
    final void sendRedbToServer(String sKey, long lAddTime, String s) {
        GroupChatBean chatInfoEntity = new GroupChatBean();
        chatInfoEntity.setSContent(s);
        chatInfoEntity.setIType(5);
        chatInfoEntity.setLGroupId(groupID);
        chatInfoEntity.setLSendId(myId);
        chatInfoEntity.setRedPacketType(3);
        chatInfoEntity.setChatType(1);
        chatInfoEntity.setSendType(1);
        chatInfoEntity.setSKey(sKey);
        chatInfoEntity.setSHeadImage(myimg);
        chatInfoEntity.setSNickName(myname);
        chatInfoEntity.setLAddTime(lAddTime);
        GroupChatDao.addGroupChat2(chatInfoEntity);
        chatMsgEntityList.add(chatInfoEntity);

        ChatInfoEntity cf = new ChatInfoEntity();
        cf.setLToUserId(groupID);
        cf.setSNickName(sGroupName);
        cf.setSContent("你：[红包]");
        cf.setLAddTime(lAddTime);
        cf.setIType(5);
        cf.setFType(itype);
        // The list is re-sorted only the first time after onCreate or onNewIntent; later packets
        // stay in arrival order at the end.
        if (iscreate == 0) {
            datapaixu();
            iscreate = 1;
        }
        ChatInfosDao.addChatinfo(cf);

        chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
        chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
        rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
    }

    // 开红包
    final void openRedBag(final int postion) {
        // Claims a red packet for myId. iRet 0 stores state 4, redraws the row and opens the
        // receipt; the codes named in the inline comments show the matching popup, a toast or the
        // receipt; any other code shows sMsg.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            final GroupChatBean cb = chatMsgEntityList.get(postion);
            ChatCallBack.openGRedBag(cb.getSKey(), myId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                        HashMap hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if (iRet.equals("0")) {
                            cb.setRedPacketType(4);
                            cb.setMisRead(1);
                            GroupChatDao.updateGroupChat(cb.getSKey(), cb);
                            chatAdapter.notifyItemChanged(postion);
                            Intent intent = new Intent(GroupChatActivity.this, GroupChatRedStateActivity.class);
                            intent.putExtra("sKey", cb.getSKey());
                            startActivity(intent);
                        } else if (iRet.equals("-134")) {
                            //已过期
                            new PopupWindowChatRedPacket(GroupChatActivity.this, postion, cb.getSNickName(), cb.getSHeadImage(), 3);
                        } else if (iRet.equals("-5")) {
                            //已领完
                            CommonUtil.showToast(GroupChatActivity.this, hsm.get("sMsg").toString());
                            new PopupWindowChatRedPacket(GroupChatActivity.this, postion, cb.getSNickName(), cb.getSHeadImage(), 2);
                        } else if (iRet.equals("-6")) {
                            //已领过
                            Intent intent = new Intent(GroupChatActivity.this, GroupChatRedStateActivity.class);
                            intent.putExtra("sKey", cb.getSKey());
                            startActivity(intent);
                        } else {
                            CommonUtil.showToast(GroupChatActivity.this, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(GroupChatActivity.this, "请求失败!");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(GroupChatActivity.this, err);
                }
            });
        }
    }

    /**
     * Camera and picker results become image messages through threadsend; a cancelled capture
     * deletes its temp file. Request codes 123, 124 and 126 each repeat the matching permission
     * request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {//相机返回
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
            // Each picked path becomes its own image message, in picker order.
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            for (int i = 0; i < result.size(); i++) {
                threadsend(result.get(i));
            }
        }
        if (requestCode == 123) {
            setRequestPermission(1, permission);
        }
        if (requestCode == 124) {
            setRequestPermission(2, permissionc);
        }
        if (requestCode == 126) {
            setRequestPermission(4, Constant.pAUDIO);
        }
    }

    /**
     * Copies an image into the group's chat folder as a thumbnail and sends it. The upload name
     * encodes the pixel size: user id 42 sending a 640 by 480 .jpg at 1000 ms gives
     * 421000_iPicHeight=480_iPicWide=640_fPicSize=0.jpg. The row reaches the database only in the
     * upload callback.
     */
    private void threadsend(final String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; both stay -1
        // when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(name, options);
        // The extension keeps its dot and is taken from the last dot in the path.
        String hj = name.substring(name.lastIndexOf("."), name.length());
        String imgName = myId + System.currentTimeMillis();
        imgName = imgName + "_iPicHeight=" + options.outHeight + "_iPicWide=" + options.outWidth + "_fPicSize=0" + hj;
        final String path = TTDImageManagerUtil.backChatImgPath(name, imgName + "-thumer", groupID);
        // An empty path from backChatImgPath means no thumbnail could be made, and the image is
        // rejected.
        if (path.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
        } else {
            GroupChatBean chatInfoEntity = new GroupChatBean();
            int numcode = (int) ((Math.random() * 9 + 1) * 10000);
            String key = System.currentTimeMillis() + "" + numcode;
            chatInfoEntity.setSKey(key);
            chatInfoEntity.setLAddTime(System.currentTimeMillis() * 1000);
            chatInfoEntity.setIType(2);
            chatInfoEntity.setLGroupId(groupID);
            chatInfoEntity.setLSendId(myId);
            chatInfoEntity.setChatType(1);
            HashMap hs = new HashMap();
            chatInfoEntity.setSLocalImg(path);
            chatInfoEntity.setSendType(3);
            // The row is shown as sending and added to the viewer lists at once, mapping the new
            // last position to the new last image.
            chatMsgEntityList.add(chatInfoEntity);
            hs.put("sContent", "");
            hs.put("sLocalImg", path);
            hs.put("sKey", key);
            imgshowlist.add(hs);

            imagePosition.put(chatMsgEntityList.size() - 1, imgshowlist.size() - 1);
            chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
            chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
            rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);

            int pos = chatMsgEntityList.size() - 1;
            // pos travels with the upload and comes back in the result map, so the callback finds
            // its own row when several images upload together.
            ChatCallBack.OSSUploadFile(this, path, imgName, pos, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    HashMap hashMap = (HashMap) object;
                    int pos = (Integer) hashMap.get("position");
                    iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                    ll_sendimg.setVisibility(View.GONE);
                    GroupChatBean chatbean = chatMsgEntityList.get(pos);
                    // A successful upload sets the remote path and sends with type 1, which
                    // inserts the row; a failed one marks it failed and inserts it directly with
                    // its summary.
                    if ((Integer) hashMap.get("isscuess") == 1) {
                        chatbean.setSContent((String) hashMap.get("path"));
                        sendToServer(chatbean, pos, 1);
                    } else {
                        chatbean.setSendType(2);
                        chatAdapter.notifyItemChanged(pos);
                        GroupChatDao.addGroupChat2(chatbean);
                        addchatinfo(chatbean);
                    }
                }

                @Override
                public void RequestFail(String err) {
                }
            });
        }
    }

    /**
     * =======================================================================================
     * 初始化UI
     * =======================================================================================
     */
    private void initUI() {
        // $ looks up views of the layout set in onCreate; initUI has to run before listener, which
        // attaches handlers to these fields.
        mSwipeRefreshWidget = ((SwipeRefreshLayout) $(R.id.swipe_refresh_widget));
        group_chatinfo = (ImageButton) $(R.id.group_chatinfo);
        group_chatinfo.setVisibility(View.VISIBLE);
        rV_chat = ((RecyclerView) $(R.id.rV_chat));
        rl_sendtxt = (RelativeLayout) $(R.id.rl_sendtxt);
        et_txt = (EditText) $(R.id.et_txt);
        rl_sendtotxt = (RelativeLayout) $(R.id.rl_sendtotxt);
        rl_yuyingshow = (AudioRecordRL) $(R.id.rl_yuyingshow);
        rl_yuying = (RelativeLayout) $(R.id.rl_yuying);
        rl_sendtext = (RelativeLayout) $(R.id.rl_sendtext);
        rl_sendimg = (RelativeLayout) $(R.id.rl_sendimg);
        rl_sendgwb = (RelativeLayout) $(R.id.rl_sendgwb);
        ll_sendimg = (LinearLayout) $(R.id.ll_sendimg);
        rl_chat_imgs = (RelativeLayout) $(R.id.rl_chat_imgs);
        rl_chat_cramar = (RelativeLayout) $(R.id.rl_chat_cramar);
        rv_showimg = (RecyclerView) $(R.id.rv_showimg);
        iV_isyuantu = (CheckBox) $(R.id.iV_isyuantu);
        btn_sendimg = (Button) $(R.id.btn_sendimg);
        rl_sendyuying = (RelativeLayout) $(R.id.rl_sendyuying);
        tv_sendyytop = (TextView) $(R.id.tv_sendyytop);
        tv_sendyybot = (TextView) $(R.id.tv_sendyybot);
        iv_yuying = (ImageView) $(R.id.iv_yuying);
        iv_sendtext = (ImageView) $(R.id.iv_sendtext);
        iv_sendimg = (ImageView) $(R.id.iv_sendimg);
        iv_sendgwb = (ImageView) $(R.id.iv_sendgwb);
        rl_popupchat = (RelativeLayout) $(R.id.rl_popupchat);
        tv_shuoming = (TextView) $(R.id.tv_shuoming);
        iv_yinliangl = (ImageView) $(R.id.iv_yinliangl);
        iv_yinliangr = (ImageView) $(R.id.iv_yinliangr);
        iv_guide = (ImageView) $(R.id.iv_groupchat_guide);

        et_txt.setOnKeyListener(onKeyListener);
        // Gaining focus or tapping the field scrolls to the newest message after 100 ms, so the
        // scroll runs after the layout change that opening the keyboard causes.
        et_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mHandlers.postDelayed(mRunnable, 100);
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
     * Hides the keyboard from the back view after the base back handling.
     */
    @Override
    public void doBack(View view) {
        super.doBack(view);
        HideKeyboard(view);
    }

    private void listener() {
        //注册广播接受者
        registerReceiver(todoRecevier3, new IntentFilter("TO_DOCHATCONTACTS303"), TTDBroadcastAction.PERMISSION, null);
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATSHOW"), TTDBroadcastAction.PERMISSION, null);
        receiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiver, filter);

        rl_yuying.setOnClickListener(this);
        rl_sendtext.setOnClickListener(this);
        rl_sendimg.setOnClickListener(this);
        rl_sendgwb.setOnClickListener(this);
        rl_sendtotxt.setOnClickListener(this);

        rl_chat_imgs.setOnClickListener(this);
        rl_chat_cramar.setOnClickListener(this);
        btn_sendimg.setOnClickListener(this);
        group_chatinfo.setOnClickListener(this);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.alpha_yellow, R.color.blue, R.color.btnred, R.color.c201f2a);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // 选择是否是原图
        iV_isyuantu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the checkbox's original-image choice in isyuantu.
                isyuantu = isChecked;
            }
        });
        // 设置录音
        rl_yuyingshow.setuserid(this, groupID);
        // 录音完成后上传并发送语音
        rl_yuyingshow.setAudioFinishRecorderListener(new AudioRecordRL.OnAudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // Drops any pending scroll and resets the record button before building and
                // uploading the voice message.
                mHandlers.removeCallbacks(mRunnable);
                tv_sendyytop.setText("按住说话");
                rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_nor);
                tv_sendyytop.setTextColor(Color.parseColor("#FF3A3941"));
                tv_sendyybot.setVisibility(View.GONE);
                iv_yinliangl.setVisibility(View.GONE);
                iv_yinliangr.setVisibility(View.GONE);
                int sec = 0;
                long recLentimes = 0;
                // Clips over 60 seconds are recorded as 60; otherwise the length is recLentime,
                // the last tick reclen kept. recLentimes becomes 60000 in the first case and, for
                // recLentime 7, the string 7500 read as the number 7500.
                if (seconds > 60) {
                    sec = 60;
                    recLentimes = Long.valueOf(sec + "000");
                } else {
                    sec = recLentime;
                    recLentimes = Long.valueOf(recLentime + "500");
                }
                // 收到的一方从文件名 "len" 之后读出语音秒数
                String videoname = myId + System.currentTimeMillis() + "len" + sec;
                // The clip is copied into the group's folder with the -videoner marker; an empty
                // path means the copy failed.
                String spath = TTDImageManagerUtil.backChatImgPath(filePath, videoname + "-videoner", groupID);
                if (spath.equals("")) {
                    CommonUtil.showToast(getApplicationContext(), "录音出错请重新录制！");
                } else {
                    GroupChatBean chatMsgEntity = new GroupChatBean();
                    int numcode = (int) ((Math.random() * 9 + 1) * 10000);
                    String key = System.currentTimeMillis() + "" + numcode;
                    chatMsgEntity.setSKey(key);
                    chatMsgEntity.setLAddTime(System.currentTimeMillis() * 1000);
                    chatMsgEntity.setIType(3);
                    chatMsgEntity.setLGroupId(groupID);
                    chatMsgEntity.setLSendId(myId);
                    chatMsgEntity.setChatType(1);
                    // Own voice rows start read (isRead 1), so no unread marker appears on them.
                    chatMsgEntity.setIsRead(1);
                    chatMsgEntity.setAudioTime((long) sec);
                    chatMsgEntity.setSLocalImg(spath);
                    chatMsgEntity.setSendType(3);
                    chatMsgEntityList.add(chatMsgEntity);
                    chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
                    chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
                    rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);

                    int pos = chatMsgEntityList.size() - 1;
                    // As with images, pos returns in the result map. Success clears the local path
                    // so playback uses the remote content and inserts the row via sendToServer
                    // type 1; failure marks it failed and inserts it directly.
                    ChatCallBack.OSSUploadFile(GroupChatActivity.this, spath, videoname, pos, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            HashMap hashMap = (HashMap) object;
                            if ((Integer) hashMap.get("isscuess") == 1) {
                                int pos = (Integer) hashMap.get("position");
                                GroupChatBean chatbean = chatMsgEntityList.get(pos);
                                chatbean.setSContent((String) hashMap.get("path"));
                                chatbean.setSLocalImg("");
                                sendToServer(chatbean, pos, 1);
                            } else {
                                int pos = (Integer) hashMap.get("position");
                                GroupChatBean chatbean = chatMsgEntityList.get(pos);
                                chatbean.setSendType(2);
                                chatAdapter.notifyItemChanged(pos);
                                GroupChatDao.addGroupChat2(chatbean);
                                addchatinfo(chatbean);
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                        }
                    });
                }
            }
        });
        // Recorder state callbacks: reclen receives elapsed time, while statusOnStart and
        // statusOnFinish switch the button between idle and recording.
        rl_yuyingshow.setAudioRecorderListener(new AudioRecordRL.AudioRecorderListener() {
            @Override
            public void statusOnFinish(boolean isCancel) {
                // Only a cancel at tick 1 resets the button here; the counters and voiceposition
                // are reset on every finish.
                if (recLen == 1) {
                    // 点击结束
                    if (isCancel) {
                        setui();
                    }
                }
                voiceposition = -1;
                recLen = 0;
                recLentime = 0;
            }

            @Override
            public void reclen(int time) {
                // Elapsed time is reduced to 500 ms ticks: 1499 gives 2 and 1500 gives 3. The
                // meter below is updated on every call, but recLen and the label change only when
                // the tick changes.
                int t = time / 500;
                if (t != recLen) {
                    recLen = t;
                    // 时间
                    if (recLen > 0 && recLen < 60) {
                        // Ticks 1 to 59 are shown as the running length and kept in recLentime for
                        // onFinished.
                        recLentime = recLen;
                        tv_sendyytop.setText("正在录音..." + recLen + "\"");
                    } else if (recLen >= 60) {
                        // From tick 60 on, recLentime is fixed at 60, the button is reset and the
                        // recorder is stopped once, with eventType 1 marking that the stop already
                        // ran.
                        recLentime = 60;
                        if (isluyin) {
                            isluyin = false;
                        }
                        setui();
                        if (!rl_yuyingshow.hasInitInternal) {
                            rl_yuyingshow.getnotifel("返回录音任务", 2, "");
                        }
                        if (rl_yuyingshow.eventType != 1) {
                            rl_yuyingshow.eventType = 1;
                            rl_yuyingshow.stop();
                        }
                        CommonUtil.showToast(getApplicationContext(), "语音时间限制为一分钟！");
                    }
                }
                // 显示 麦克风音量
                int rec = recLen % 5;
                // The two volume images cycle with the tick modulo 5: none, left, both, left,
                // none.
                if (rec == 0) {
                    iv_yinliangl.setVisibility(View.GONE);
                    iv_yinliangr.setVisibility(View.GONE);
                } else if (rec == 1) {
                    iv_yinliangl.setVisibility(View.VISIBLE);
                    iv_yinliangr.setVisibility(View.GONE);
                } else if (rec == 2) {
                    iv_yinliangl.setVisibility(View.VISIBLE);
                    iv_yinliangr.setVisibility(View.VISIBLE);
                } else if (rec == 3) {
                    iv_yinliangr.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.VISIBLE);
                } else if (rec == 4) {
                    iv_yinliangl.setVisibility(View.GONE);
                    iv_yinliangr.setVisibility(View.GONE);
                }
            }

            @Override
            public void statusOnStart(boolean isStart) {
                // Both branches reset recLen to 0, so a new press counts from zero.
                if (isStart) {
                    // 按住 录音
                    tv_sendyytop.setText("松开结束");
                    rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_sel);
                    tv_sendyytop.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_sendyybot.setText("手指上滑,取消发送");
                    tv_sendyybot.setVisibility(View.VISIBLE);
                    iv_yinliangl.setVisibility(View.GONE);
                    iv_yinliangr.setVisibility(View.GONE);
                    recLen = 0;
                } else {
                    // 正常显示 录音
                    tv_sendyytop.setText("按住说话");
                    rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_nor);
                    tv_sendyytop.setTextColor(Color.parseColor("#FF3A3941"));
                    tv_sendyybot.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.GONE);
                    iv_yinliangr.setVisibility(View.GONE);
                    recLen = 0;
                }
            }
        });
    }

    /**
     * Returns the record button to idle: label, colour and background, with the hint hidden.
     */
    final void setui() {
        tv_sendyytop.setText("按住说话");
        tv_sendyytop.setTextColor(Color.parseColor("#FF3A3941"));
        rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_nor);
        tv_sendyybot.setVisibility(View.GONE);
    }

    /**
     * Loads a member's profile and opens the contact screen with it as a JSON string. For the own
     * avatar (type 1) the mark is empty; for others the friend list decides: a friend gets type 1
     * and the friend's mark, anyone else type 99 and the chat nickname.
     */
    final void getUserInfo(final int type, final String userid, final String nickname) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                        HashMap<String, Object> hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONObject jb = (JSONObject) hsm.get("entity");
                            Intent intent = new Intent(getApplicationContext(), ContactDetailsActivity.class);
                            if (type == 1) {
                                intent.putExtra("mark", "");
                            } else {
                                FriendBean fb = FriendsDao.getFriends(userid);
                                intent.putExtra("type", fb == null ? 99 : 1);
                                intent.putExtra("mark", fb == null ? nickname : fb.getSMark());
                            }
                            intent.putExtra("utype", type);
                            intent.putExtra("userinfo", "" + jb);
                            startActivity(intent);
                        } else {
                            CommonUtil.showToast(GroupChatActivity.this, "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(GroupChatActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) pLoadingViewDialog.dismiss();
                    CommonUtil.showToast(GroupChatActivity.this, err);
                }
            });
        }
    }

    // 切换到语音输入
    final void yuying() {
        // The three input modes (voice, text, picture) each show exactly one of rl_sendyuying,
        // rl_sendtxt and ll_sendimg and highlight its icon; the red-packet icon is reset in each.
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_sel);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        iv_sendgwb.setImageResource(R.mipmap.lt_hongbao_butt_nor);
        rl_sendyuying.setVisibility(View.VISIBLE);
        rl_sendtxt.setVisibility(View.GONE);
        ll_sendimg.setVisibility(View.GONE);
    }

    /**
     * Text mode: only the text bar is visible.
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

    /**
     * Picture mode: only the recent-image strip is visible.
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

    /**
     * 隐藏软键盘
     */
    public static void HideKeyboard(View v) {
        // Static so other code can call it with any view; it hides the keyboard through that
        // view's window token and does nothing when the input method is not active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Refreshes the user's group list from the server. Groups with iType 0 are removed locally
     * together with their summary, own membership, stored files and voice clips; the others are
     * stored with the response's lUpTime. If the open group is still unknown afterwards the screen
     * closes, otherwise its name becomes the title.
     */
    private void getGroupsData() {
        if (CommonUtil.isNetworkAvailable(getApplicationContext())) {// 先判断是否联网
            final String myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
            ChatCallBack.getMyGroups(myid, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap<String, Object> hsm = (HashMap) object;
                        if (!hsm.get("iRet").toString().equals("0")) {
                            return;
                        }
                        JSONArray jsonArray = (JSONArray) hsm.get("list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            String lUpTime = hsm.get("lUpTime") + "";
                            // 首先 存数据到数据库，iType为0的群已解散或已退出
                            for (GroupsBean cb : JSON.parseArray(jsonArray.toString(), GroupsBean.class)) {
                                if (cb.getIType() == 0) {
                                    String groupid = cb.getLGroupId();
                                    GroupsDao.deleteGroupsById(groupid);
                                    ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                                    if (cf != null) {
                                        ChatInfosDao.deleteChatinfo(cf);
                                    }
                                    GroupMembersDao.deleteGroupMembersById(groupid, myid);
                                    CommonUtilChat.deleteFileByUserid(groupid);
                                    CommonUtilChat.deleteYuYinByUserid(groupid);
                                } else {
                                    cb.setLUpTime(Long.valueOf(lUpTime));
                                    GroupsDao.addGroups(cb);
                                }
                            }
                        }
                        GroupsBean groupsBean = GroupsDao.getGroups(groupID);
                        if (groupsBean == null) {
                            finish();
                        } else {
                            sGroupName = groupsBean.getSGroupName();
                            setNavTitle(sGroupName);
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("---cpfe", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The shared player is fetched and resumed on every resume; errors are only logged.
            playerManager = PlayerManager.getManager(this);
            playerManager.resume();
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }

        // A group missing locally triggers a server refresh of the group list instead of the badge
        // update.
        GroupsBean friendBean = GroupsDao.getGroups(groupID);
        if (friendBean == null) {
            getGroupsData();
        } else {
            sGroupName = friendBean.getSGroupName();
            setNavTitle(sGroupName);
            try {
                int size = GroupChatDao.queryChatNumById(groupID);
                // The launcher badge total is reduced by this group's count: stored 10 and 3 for
                // this group give 7, shown as badge 7, with the badge service also started because
                // the count is non-zero. A result of 0 or less removes the badge.
                int nums = sharedPreferencesUtil.getZhuoMianNums() - size;
                sharedPreferencesUtil.setZhuoMianNums(nums);
                if (nums > 0) {
                    ShortcutBadger.applyCount(this, nums);
                    if (size != 0) {
                        startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", nums));
                    }
                } else {
                    ShortcutBadger.removeCount(this);
                }
                GroupChatDao.updateGroupChat2(groupID);
            } catch (Exception e) {
                CommonUtil.showLog("g e", e.toString());
            }
        }
    }

    /**
     * Unregisters the receivers and the sensor listener inside one try block, so an exception from
     * one call skips the calls after it and is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this instance, since a
        // newer screen may have replaced it.
        if (chatActivity == this) {
            chatActivity = null;
        }
        try {
            if (todoRecevier != null) {
                unregisterReceiver(todoRecevier);
            }
            sensorManager.unregisterListener(this);
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            unregisterReceiver(todoRecevier3);
            if (todoRecevier2 != null) {
                unregisterReceiver(todoRecevier2);
            }
        } catch (Exception e) {
            CommonUtil.showLog("eonStop", e.toString());
        }
    }

    /**
     * Receives red packets sent from the wallet screen, hides the voice and text bars and adds the
     * packet; the lAddTime default is now in milliseconds times 1000.
     */
    public BroadcastReceiver todoRecevier3 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TO_DOCHATCONTACTS303")) {
                iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
                iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
                rl_sendyuying.setVisibility(View.GONE);
                rl_sendtxt.setVisibility(View.GONE);
                sendRedbToServer(intent.getStringExtra("sKey"), intent.getLongExtra("lAddTime", System.currentTimeMillis() * 1000), intent.getStringExtra("sContent"));
                mHandlers.postDelayed(mRunnable, 400);
            }
        }
    };

    /**
     * Stops playback, removes the proximity listener and releases the screen-off wake lock,
     * undoing what onStart and onSensorChanged set up.
     */
    @Override
    public void onStop() {
        super.onStop();
        playerManager.stop();
        sensorManager.unregisterListener(this);
        setScreenOn();
    }

    /**
     * Registers the proximity sensor each time the screen starts; onStop removes it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Switches voice output by proximity unless the player reports mode 1. A reading equal to the
     * sensor's maximum range counts as nothing near: speaker and screen on. A nearer reading while
     * playing switches to earpiece and turns the screen off; a nearer reading while idle changes
     * nothing.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (playerManager.getCurrentMode() != 1) {
            float distance = sensorEvent.values[0];
            if (playerManager.isPlaying()) {
                if (distance == sensor.getMaximumRange()) {
                    // 将听筒模式切换为扬声器模式
                    playerManager.changeToSpeakerMode();
                    setScreenOn();
                } else {
                    // 将扬声器模式切换为听筒模式
                    playerManager.changeToEarpieceMode();
                    setScreenOff();
                }
            } else {
                if (distance == sensor.getMaximumRange()) {
                    // 将听筒模式切换为扬声器模式
                    playerManager.changeToSpeakerMode();
                    setScreenOn();
                }
            }
        }
    }

    // 监听耳机插拔
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    // 拔出耳机时暂停并切换到扬声器
                    playerManager.pause();
                    playerManager.changeToSpeakerMode();
                    break;
                case Intent.ACTION_HEADSET_PLUG:
                    // The state extra of ACTION_HEADSET_PLUG is 1 when plugged in and 0 when
                    // removed; plugging in routes playback to the headset, removing it pauses
                    // playback.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        playerManager.changeToHeadsetMode();
                    } else if (state == 0) {
                        playerManager.pause();
                    }
                    break;
            }
        }
    }

    /**
     * The proximity wake lock is created once, on first need, and then acquired; setScreenOn
     * releases it.
     */
    private void setScreenOff() {
        // 靠近听筒时熄灭屏幕
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ChatActivity");
        }
        wakeLock.acquire();
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            // Turning off reference counting lets one release free the lock however often
            // setScreenOff acquired it, so the screen turns back on.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }
}
