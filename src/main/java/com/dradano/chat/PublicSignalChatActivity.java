/*
 * Runs one conversation screen for public-account messaging. It picks the conversation from intent
 * extras, shows messages kept in a local store, pulls newer ones from the server, and sends text,
 * images and voice clips. Outgoing messages are added to chatMsgEntityList at once with sendType 3
 * and uploaded through ChatCallBack when they carry a file. sendToServer then posts them, sets
 * sendType 1 or 2, and saves the row and the conversation summary. The list, imgshowlist and
 * imagePosition are shared by the adapter, the image viewer and the sort in datapaixu, so list
 * changes are followed by a resort or an adapter notify. Voice playback moves between speaker,
 * earpiece and headset from proximity-sensor and headset broadcasts.
 */
package com.dradano.chat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.StartPageActivity;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ChatImagesShowAdapter;
import com.dradano.chat.adapter.PublicSignalChatAdapter;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.chat.entity.PublicSingalInfoBean;
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.videosUtil.AudioRecordRL;
import com.dradano.chat.videosUtil.PlayerManager;
import com.dradano.chat.widget.PopupWindowChat;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.dal.PublicSignalDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;
import com.dradano.widget.XPermissionUtils;
import com.dradano.utils.OtherUtils;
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
 * The activity itself is the listener for view clicks, pull-to-refresh, thumbnail selection and
 * the proximity sensor, so it is registered directly with each of these sources.
 */
public class PublicSignalChatActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ChatImagesShowAdapter.ItemImgClickListener, SensorEventListener {

    public SwipeRefreshLayout mSwipeRefreshWidget;
    public RecyclerView rV_chat;
    public ImageButton add_ibtn, chat_set;
    public RelativeLayout rl_sendtxt, rl_sendyuying, rl_sendimg, rl_chat_imgs, rl_chat_cramar, rl_sendtext;
    public LinearLayout ll_sendimg, ll_botmenu;
    public TextView tv_sendyytop, tv_sendyybot, tv_shuoming;
    public EditText et_txt;
    public RelativeLayout rl_sendtotxt;
    public View sview, viewanim;
    public AudioRecordRL rl_yuyingshow;
    public RelativeLayout rl_yuying, rl_popupchat;
    public ImageView iv_yuying, iv_sendtext, iv_sendimg, iv_yinliangl, iv_yinliangr;
    public Button btn_sendimg;
    public CheckBox iV_isyuantu;
    public RecyclerView rv_showimg;
    /**
     * chatMsgImgList holds the recent gallery paths shown in the thumbnail strip. sendImgList
     * holds the ones ticked for sending, which onSelectImgClick adds and removes.
     */
    public List<String> chatMsgImgList, sendImgList;
    public ChatImagesShowAdapter chatshowimgadapter;
    /**
     * For ftype 888 Id comes straight from the intent; otherwise onCreate takes it from the text
     * after the last '=' in the sName extra.
     */
    public String Id;// 用户参数Id  公众号参数主键
    public String masterId;// 用户主键Id  公众号主键Id
    /**
     * Maps a position in chatMsgEntityList to the index of that image in imgshowlist. datapaixu
     * rebuilds it and threadsend extends it; only image messages (iType 2) get entries.
     */
    public HashMap<Integer, Integer> imagePosition = new HashMap<>();
    /**
     * The conversation in display order, oldest first after datapaixu. getdata hands this list to
     * the adapter with setData, so adapter callbacks index straight into it.
     */
    public List<PublicSignalChatBean> chatMsgEntityList;
    public PublicSignalChatAdapter chatAdapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * One map per image message with the keys sContent, sLocalImg and sKey, in list order. The
     * whole list is passed to the full-screen image viewer.
     */
    public List<HashMap> imgshowlist;
    public String myimg, myId, sName, sPublicName, sHeadImage, sNickName;
    /**
     * pagindex counts loaded pages of iCount messages. recLen is the running recording time in
     * seconds, advanced by runnable, and recLentime is its value when a recording finishes. ctype
     * picks what getUserInfo() does with its result: 1 fills the non-friend header, any other
     * value opens ChatSetActivity.
     */
    public int pagindex = 0, iCount = 20, recLen = 0, recLentime = 0, ctype, isPublic;
    public boolean isluyin = false;
    public AnimationDrawable adrawable;
    /**
     * Position of the voice message now playing or paused, or -1 when there is none. A second tap
     * on the same position toggles pause instead of restarting.
     */
    public int voiceposition = -1;
    public boolean isvoice = true; // 为true时再次点击同一条语音会暂停播放
    public File mTmpFile;
    /**
     * Request codes for the camera and the photo picker. onCreate overwrites ftype from the
     * intent. iscreate becomes 1 once the conversation summary row has been written in this
     * session, so later writes update that row.
     */
    public int REQUEST_CAMERA = 1, PICK_PHOTO = 2, ftype = 888, iscreate = 0;
    /**
     * Created the first time dodown runs and reused by later downloads.
     */
    public LoadingViewDialog loadingViewDialog = null;
    /**
     * Set while the last server fetch returned messages. onRefresh then asks the server again
     * instead of paging the local store.
     */
    public boolean isServer = false;
    public RelativeLayout rl_nofriend, rl_botmtoin;
    public MLImageView cv_touxiang;
    public TextView tv_psname;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    public String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] permissionc = {Manifest.permission.CAMERA};
    /**
     * Records which bottom panel is open: 1 means the voice or the image panel is open, 0 means
     * closed. The message list's touch listener closes an open panel.
     */
    public int yuyingclick = 0, imgclick = 0;
    /**
     * Points at the most recently created instance. onDestroy clears it only if it still refers to
     * the instance being destroyed.
     */
    public static PublicSignalChatActivity chatActivity = null;

    /**
     * Routes playback from the proximity sensor. A reading equal to the sensor's maximum range
     * means nothing is near, so audio goes to the speaker and the screen lock is released. During
     * playback, any closer reading switches to the earpiece and turns the screen off through the
     * proximity wake lock. When nothing is playing only the far case is handled, so the screen can
     * come back on but is not turned off. When the player reports mode 1, the sensor is ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (playerManager.getCurrentMode() == 1) {
            return;
        }
        float distance = event.values[0];
        if (playerManager.isPlaying()) { // 语音正常播放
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

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Handles the headset broadcasts registered in onStart. Plugging in moves playback to the
     * headset, an unplug state resumes it, and the becoming-noisy broadcast pauses and switches
     * back to the speaker.
     */
    public class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    // The state extra defaults to 0 when absent, which is handled like an unplug.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        // 插入耳机
                        playerManager.changeToHeadsetMode();
                    } else if (state == 0) {
                        // 拔出耳机
                        playerManager.resume();
                    }
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    // 拔掉耳机
                    playerManager.pause();
                    playerManager.changeToSpeakerMode();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Obtained from PlayerManager.getManager in onResume and stopped in onStop. The sensor and
     * headset handlers call it directly.
     */
    public PlayerManager playerManager;
    public HeadsetReceiver receiver;
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Proximity screen-off lock. setScreenOff creates it on first use and setScreenOn sets it back
     * to null.
     */
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;
    /**
     * Cached summary row for this conversation, written by addchatinfo. When it is null, the next
     * addchatinfo call looks the row up again.
     */
    public ChatInfoEntity chatInfoEntity;
    /**
     * Menu opened from add_ibtn. Its two items are handled in onClick, which dismisses it first.
     */
    public PopupWindow mPopWindow;

    /**
     * Reads the user from the login cache and the conversation from the intent, builds views and
     * adapters, then loads data. The order matters. dosomething uses chatAdapter through setdata2
     * and creates chatMsgEntityList, which the server fetch reads. So the adapters must exist
     * before dosomething, and getServerData must come after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_signal_chat);
        chatActivity = this;
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(chatActivity);
        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        myId = new UserLoginInfoCACHE(this).getUserId();
        myimg = new UserLoginInfoCACHE(this).getUserPic();
        // A missing ftype extra gives 0, which takes the non-888 branch below.
        ftype = getIntent().getIntExtra("ftype", 0);
        isPublic = getIntent().getIntExtra("isPublic", 2);
        if (ftype == 888) {
            Id = getIntent().getStringExtra("Id");
        } else {
            // For other conversation types, the Id extra has the form key=masterId and sName has
            // the form name=Id. Example: Id "5=7" and sName "Shop=42" give masterId "7", Id "42"
            // and sName "Shop". A missing extra or '=' throws; the exception is only logged and
            // parsing stops at that point.
            try {
                masterId = getIntent().getStringExtra("Id");
                masterId = masterId.split("=")[1];
                sName = getIntent().getStringExtra("sName");
                Id = sName.substring(sName.lastIndexOf("=") + 1, sName.length());
                sName = sName.substring(0, sName.lastIndexOf("="));
            } catch (Exception e) {
                CommonUtil.showLog("e", e.toString());
            }
        }
        // initUI must run before listener, which attaches handlers to the views initUI looks up.
        initUI();
        listener();
        // isPublic 1 swaps the input menu for the rl_botmtoin entry; the default value 2 keeps the
        // menu.
        if (isPublic == 1) {
            sPublicName = getIntent().getStringExtra("sPublicName");
            rl_botmtoin.setVisibility(View.VISIBLE);
            ll_botmenu.setVisibility(View.GONE);
        }
        chatAdapter = new PublicSignalChatAdapter(getApplicationContext());
        chatshowimgadapter = new ChatImagesShowAdapter(this);
        chatshowimgadapter.setItemClickListener(this);
        dosomething();
        ItemClickListener();
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rV_chat.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rV_chat.getItemAnimator()).setSupportsChangeAnimations(false);
        rV_chat.setAdapter(chatAdapter);
        getServerData();
        // Touching the message list closes whichever bottom panel is open. Returning false lets
        // the list still receive the touch and scroll.
        rV_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
     * Saves the image message at position to the gallery. It downloads sContent through
     * ChatCallBack.downOssImg and stores the returned local path in sLocalImg. It then updates the
     * stored row by sKey, decodes the file and writes it to the gallery under the name from
     * getNameNoID. The progress dialog and the network check run only while loadingViewDialog is
     * still null. A failed download closes the dialog and shows a toast.
     */
    final void dodown(final int position) {
        final String scontent = chatMsgEntityList.get(position).getSContent();
        if (loadingViewDialog == null) {
            loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(this, "未连接网络, 请检查");
                return;
            }
        }
        ChatCallBack.downOssImg(this, scontent, Id, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                PublicSignalChatBean chatbean = chatMsgEntityList.get(position);
                String sSaveSamllName = CommonUtilChat.getNameNoID(scontent);
                chatbean.setSLocalImg("" + object);
                PublicSignalChatDao.updateChat(chatbean.getSKey(), chatbean);
                loadingViewDialog.dismiss();
                // A file that cannot be decoded skips the gallery step without a message.
                Bitmap bt = CommonUtilChat.getDiskBitmap("" + object);
                if (bt != null)
                    CommonUtilChat.saveImageToGallery(PublicSignalChatActivity.this, bt, sSaveSamllName);

            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(PublicSignalChatActivity.this, "保存失败!");
            }

        });


    }

    /**
     * Hides the keyboard after the base class's back handling.
     */
    @Override
    public void doBack(View view) {
        super.doBack(view);
        HideKeyboard(view);
    }

    /**
     * Reuses this instance for a new conversation. It parses the extras again the way onCreate
     * does. It then resets iscreate, chatInfoEntity and pagindex so the summary row and paging
     * start over before the server fetch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent, here and in dosomething, returns the new extras
        // instead of the launching intent.
        setIntent(intent);
        ftype = getIntent().getIntExtra("ftype", 0);
        isPublic = getIntent().getIntExtra("isPublic", 2);
        if (isPublic == 1) {
            sPublicName = getIntent().getStringExtra("sPublicName");
            rl_botmtoin.setVisibility(View.VISIBLE);
            ll_botmenu.setVisibility(View.GONE);
        }
        if (ftype == 888) {
            Id = getIntent().getStringExtra("Id");
            add_ibtn.setVisibility(View.VISIBLE);
        } else {
            chat_set.setVisibility(View.VISIBLE);
            try {
                masterId = getIntent().getStringExtra("Id");
                masterId = masterId.split("=")[1];
                sName = getIntent().getStringExtra("sName");
                Id = sName.substring(sName.lastIndexOf("=") + 1, sName.length());
                sName = sName.substring(0, sName.lastIndexOf("="));
            } catch (Exception e) {
                CommonUtil.showLog("e", e.toString());
            }
        }

        // dosomething replaces chatMsgEntityList with an empty list, so messages of the previous
        // conversation are not mixed in.
        dosomething();
        iscreate = 0;
        chatInfoEntity = null;
        pagindex = 0;
        getServerData();
    }

    /**
     * Resets the input panel, loads the conversation's header data, then starts fresh message
     * lists. For ftype 888 the public account comes from the local store when present. Otherwise
     * it comes from the server through getPublicSingalInfo, which is also the fallback on any
     * exception. For 889 it shows the non-friend banner and fetches the other user with ctype 1.
     * Other ftype values load no header data.
     */
    private void dosomething() {
        sendtext();
        if (ftype == 888) {

            try {
                sHeadImage = getIntent().getStringExtra("sHead");
                PublicSignalBean publicSignalBean = PublicSignalDao.getPublicSignal(Id);
                if (publicSignalBean != null) {
                    sNickName = publicSignalBean.getSPublicName();
                    masterId = publicSignalBean.getLMasterId();
                    setdata2();
                } else {
                    getPublicSingalInfo();

                }
            } catch (Exception e) {
                CommonUtil.showLog("e", e.toString());
                getPublicSingalInfo();
            }
        } else if (ftype == 889) {//非好友
            rl_nofriend.setVisibility(View.VISIBLE);
            tv_psname.setText("通过 " + sName + " 公众号发送消息，非好友。");
            ctype = 1;
            getUserInfo();
        }
        // New lists are created on every call, including calls from onNewIntent. getdata later
        // hands the message list to the adapter.
        chatMsgEntityList = new ArrayList<>();
        chatMsgImgList = new ArrayList<>();
        sendImgList = new ArrayList<>();
        imgshowlist = new ArrayList<>();
    }

    /**
     * Sets the title and both avatars, then lowers the launcher badge by this conversation's count
     * from queryChatNumById. Example: a stored total of 7 and a count of 3 give 4. That value is
     * applied with ShortcutBadger and, because the count is not 0, also sent to
     * BadgeIntentService. A result of 0 or less removes the badge. updateChat2 is then called for
     * this conversation. Any exception is only logged.
     */
    private void setdata2() {
        setTopTitle(sNickName);
        chatAdapter.setMyTouxiang(myimg);
        chatAdapter.setTouxiang(sHeadImage, sNickName);
        try {
            int size = PublicSignalChatDao.queryChatNumById(Id, myId);
            final int nums = sharedPreferencesUtil.getZhuoMianNums() - size;
            sharedPreferencesUtil.setZhuoMianNums(nums);
            if (nums > 0) {
                ShortcutBadger.applyCount(this, nums);
                if (size != 0)
                    startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount",
                            nums));
            } else {
                ShortcutBadger.removeCount(this);
            }
            PublicSignalChatDao.updateChat2(myId, masterId, Id);
        } catch (Exception e) {
            CommonUtil.showLog("c e", e.toString());
        }
    }

    /**
     * Fetches the other party by masterId. Depending on ctype, it fills the non-friend header (1)
     * or opens ChatSetActivity with the entity as a JSON string (any other value). The loading
     * dialog is shown first and closed in both callbacks. With no network it closes at once and a
     * toast appears.
     */
    private void getUserInfo() {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        ChatCallBack.getUserInfoByID(14, masterId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // Only an iRet of "0" goes on; any other value, or an exception while reading
                    // the reply, shows the same failure toast.
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONObject jb = (JSONObject) hsm.get("entity");
                        if (ctype == 1) {
                            sHeadImage = jb.getString("sHeadImage");
                            sNickName = jb.getString("sNickName");
                            // An empty sHeadImage skips Picasso and sets the placeholder resource
                            // directly.
                            if (!"".equals(sHeadImage)) {
                                Picasso.with(getApplicationContext())
                                        .load(sHeadImage)
                                        // 要显示的网络图片地址
                                        .placeholder(R.mipmap.dd_mrtx_img_nor2)
                                        // 占位图
                                        .resizeDimen(R.dimen.dp_42, R.dimen.dp_42)
                                        // 压缩图片的尺寸
                                        .into(cv_touxiang);
                                // 放置图片的组件
                            } else {
                                cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                            }
                            setdata2();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ChatSetActivity.class);
                            intent.putExtra("ftype", ftype);
                            intent.putExtra("userinfo", "" + jb);
                            startActivity(intent);
                        }

                    } else {
                        CommonUtil.showToast(PublicSignalChatActivity.this, "请求失败");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(PublicSignalChatActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(PublicSignalChatActivity.this, err);
            }
        });
    }

    /**
     * Fetches the public account by Id when it is not stored locally. If its lMasterId is the
     * current user, the screen switches to the owner view: rl_botmtoin appears and both the menu
     * and the text input are hidden. Otherwise the account name becomes the title through
     * setdata2. A failed request or a non-zero iRet changes nothing.
     */
    private void getPublicSingalInfo() {
        ChatCallBack.sGetPublicSingalInfoUrl(Id, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hsm = (HashMap) object;
                if (hsm.get("iRet").toString().equals("0")) {
                    JSONObject jb = (JSONObject) hsm.get("entity");
                    masterId = (String) jb.get("lMasterId");
                    if (masterId.equals(myId)) {
                        rl_botmtoin.setVisibility(View.VISIBLE);
                        ll_botmenu.setVisibility(View.GONE);
                        rl_sendtxt.setVisibility(View.GONE);
                    } else {
                        sNickName = jb.getString("sPublicName");
                        setdata2();
                    }

                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * Tracks ticked thumbnails. Type 2 adds the path at postion; any other type removes the first
     * equal entry. The send button is clickable and red only while at least one path is selected.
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
     * Wires the message adapter's callbacks. Avatar taps, resend, image viewing, long press, red
     * packets and voice playback each read the tapped row from chatMsgEntityList by position.
     */
    private void ItemClickListener() {


        chatAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onUserImgClick(int postion) {
                // chatType 1 marks the user's own messages, so tapping their avatar opens the
                // user's own details. The local ctype hides the field of the same name.
                int ctype = chatMsgEntityList.get(postion).getChatType();
                if (ctype == 1) {
                    getUserInfo(1);
                } else {
                    // In a public-account conversation the other avatar opens the account details
                    // by Id; otherwise the other user is fetched by masterId.
                    if (ftype == 888) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("Id", Id);
                        readyGo(DetailedInformationActivity.class, bundle2);
                    } else {
                        getUserInfo(2);
                    }

                }

            }

            // Resends a failed message. It first shows the row as pending again (sendType 3). Text
            // and other types go straight to sendToServer with type 2, which updates the existing
            // stored row. Images and voice with an empty sContent never reached upload storage, so
            // their local file is uploaded again first.
            @Override
            public void onAgainClick(int postion) {
                chatMsgEntityList.get(postion).setSendType(3);
                chatAdapter.notifyItemChanged(postion);
                int itype = chatMsgEntityList.get(postion).getIType();
                if (itype == 2) {
                    String scontent = chatMsgEntityList.get(postion).getSContent();
                    if (scontent != null && !scontent.equals("")) {
                        sendToServer(chatMsgEntityList.get(postion), postion, 2);
                    } else {
                        // Local image paths end in the -thumer suffix added in threadsend. The
                        // part before that suffix gives the upload name through getNameNoID.
                        String path = chatMsgEntityList.get(postion).getSLocalImg();
                        String name = path.split("-thumer")[0];
                        String sSaveSamllName = CommonUtilChat.getNameNoID(name);
                        ChatCallBack.OSSUploadFile(PublicSignalChatActivity.this, path, sSaveSamllName, postion, new HttpRequestInterfaces() {
                            @Override
                            public void RequestScuess(Object object) {
                                // The upload result carries the stored path, an isscuess flag (1
                                // on success) and the list position the upload was started for, so
                                // the callback updates the row the upload belongs to.
                                HashMap hashMap = (HashMap) object;
                                String path = (String) hashMap.get("path");
                                int isscuess = (int) hashMap.get("isscuess");
                                int pos2 = (int) hashMap.get("position");
                                iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                                ll_sendimg.setVisibility(View.GONE);
                                PublicSignalChatBean chatMsgEntity = chatMsgEntityList.get(pos2);
                                if (isscuess == 1) {
                                    chatMsgEntity.setSContent(path);
                                    chatMsgEntity.setSendType(3);
                                    sendToServer(chatMsgEntity, pos2, 2);
                                } else {
                                    // A failed upload marks the row failed (sendType 2), saves it
                                    // by sKey and refreshes the conversation summary.
                                    chatMsgEntity.setSLocalImg(path);
                                    chatMsgEntity.setSendType(2);
                                    chatMsgEntityList.get(pos2).setSendType(2);
                                    chatAdapter.notifyItemChanged(pos2);
                                    PublicSignalChatDao.updateChat(chatMsgEntity.getSKey(), chatMsgEntity);
                                    addchatinfo(chatMsgEntity);
                                }
                            }

                            @Override
                            public void RequestFail(String err) {

                            }
                        });
                    }
                } else if (itype == 3) {
                    String scontent = chatMsgEntityList.get(postion).getSContent();
                    if (scontent != null && !scontent.equals("")) {
                        sendToServer(chatMsgEntityList.get(postion), postion, 2);
                    } else {
                        String path = chatMsgEntityList.get(postion).getSLocalImg();

                        // Voice is uploaded again with the stored duration. The success callback
                        // goes through setimgs, which appends a new voice message instead of
                        // updating this row.
                        ChatCallBack.OSSUploadFile(PublicSignalChatActivity.this, path, chatMsgEntityList.get(postion).getAudioTime().longValue(), new HttpRequestInterfaces() {
                            @Override
                            public void RequestScuess(Object object) {
                                setimgs(object);
                            }

                            @Override
                            public void RequestFail(String err) {

                            }
                        });
                    }


                } else {
                    sendToServer(chatMsgEntityList.get(postion), postion, 2);
                }


            }

            // Opens the full-screen viewer with every image in the conversation, starting at this
            // message's index from imagePosition; datapaixu keeps that index in step with the
            // list.
            @Override
            public void onLookImgClick(View v, int postion) {


                Intent intent = new Intent(PublicSignalChatActivity.this,
                        ShowChatSingleImagePagerActivity.class);
                intent.putExtra("image_urls", (Serializable) imgshowlist);
                intent.putExtra("image_index", imagePosition.get(postion));
                intent.putExtra("userid", Id);
                startActivity(intent);
            }

            @Override
            public void onLongImgClick(View v, int postion) {
                new PopupWindowChat(PublicSignalChatActivity.this, v, postion, chatMsgEntityList
                        .get(postion).getChatType());

            }

            // A tap on a red packet first queries the packet's status through openRedPackage.
            @Override
            public void onRedPacketsClick(View v, int postion) {


                openRedPackage(postion);
            }

            // Plays or toggles a voice message. Tapping the row at voiceposition switches between
            // pause and resume and keeps the animation in step. Tapping another row resets the
            // previous row's icon. If the new row is an unread incoming clip (isRead 2, chatType
            // 2), it is marked read in memory and in storage and its unread mark v2 is hidden. The
            // play animation then starts and the local file plays, falling back to the remote
            // sContent when there is no local path.
            @Override
            public void onVoiceClick(final View view, View v2, final int postion) {
                if (voiceposition == postion) {
                    if (isvoice) {
                        playerManager.pause();
                        adrawable.stop();
                    } else {
                        playerManager.resume();
                        adrawable.start();
                    }
                    isvoice = !isvoice;
                } else {
                    int lastposition = voiceposition;
                    voiceposition = postion;
                    isvoice = true;
                    // The previous message's animated icon returns to the static one, chosen by
                    // its chatType 1 (own) or otherwise. A finished one was already reset.
                    if (viewanim != null && lastposition != -1 && lastposition < chatMsgEntityList.size()) {
                        if (chatMsgEntityList.get(lastposition).getChatType() == 1) {
                            viewanim.setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
                        } else {
                            viewanim.setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);
                        }
                        viewanim = null;
                    }
                    viewanim = view.findViewById(R.id.iv_chatimg);
                    PublicSignalChatBean chatBean = chatMsgEntityList.get(postion);
                    int misread = chatBean.getIsRead();
                    int chattype = chatBean.getChatType();
                    if (misread == 2 && chattype == 2) {
                        chatBean.setIsRead(1);
                        PublicSignalChatDao.updateChat(chatBean.getSKey(), chatBean);
                        chatMsgEntityList.get(postion).setIsRead(1);
                        v2.setVisibility(View.GONE);
                    }

                    if (chatMsgEntityList.get(postion).getChatType() == 1) {
                        view.setBackgroundResource(R.drawable.myvoiceplay);
                    } else {
                        view.setBackgroundResource(R.drawable.othervoiceplay);
                    }
                    // The background set just above is an animation drawable, so the cast yields
                    // its AnimationDrawable. adrawable is kept for the pause toggle.
                    adrawable = (AnimationDrawable) view.getBackground();
                    adrawable.start();
                    String lpath = chatMsgEntityList.get(postion).getSLocalImg();
                    if (lpath == null || lpath.equals("")) {
                        lpath = chatMsgEntityList.get(postion).getSContent();
                    }
                    playerManager.play(lpath, new PlayerManager.PlayCallback() {
                        // When playback completes, the row returns to its static icon and
                        // voiceposition resets to -1, so the next tap on it plays from the start
                        // instead of toggling.
                        @Override
                        public void onComplete() {
                            playerManager.abandonAudioFocus();
                            if (chatMsgEntityList.get(postion).getChatType() == 1) {
                                view.setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
                            } else {
                                view.setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);
                            }
                            voiceposition = -1;
                        }

                    });
                }

            }

            @Override
            public void onShareClick(int postion) {

            }
        });
    }

    /**
     * Loads the newest iCount messages for this conversation from local storage at offset 0. It
     * replaces the list only when rows were found, then sorts the list and gives it to the
     * adapter. With data it jumps to the last message and scrolls there again after 1200 ms
     * through mRunnable. It is called from onResume, so each return to the screen reloads the
     * newest page. Any exception opens StartPageActivity in a new, cleared task and ends the
     * process.
     */
    private void getdata() {
        try {
            List<PublicSignalChatBean> chatMsgList = PublicSignalChatDao.queryChatById(Id, myId, masterId, iCount, 0);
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
            try {
                // The flags start the start page in a new task that replaces the existing one
                // before the process is ended.
                Intent intent = new Intent(getApplicationContext(), StartPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                Process.killProcess(Process.myPid()); //获取PID
                System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
                System.gc();

            } catch (Exception e2) {

                CommonUtil.showLog("x", e2.toString());
            }

        }
    }

    /**
     * Fetches up to iCount messages from the server and stores each one locally and in the
     * conversation list. It then appends the next local page. Without a network it only stops the
     * refresh indicator, and the list keeps its local data.
     */
    private void getServerData() {
        if (CommonUtil.isNetworkAvailable(this)) {
            ChatCallBack.sPublicFansGetInfoUrl(myId, "0", iCount, Id, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                // A non-empty batch counts as one page and sets isServer, so the
                                // next pull-to-refresh asks the server again.
                                pagindex++;
                                isServer = true;
                                List<PublicSingalInfoBean> cbs = JSON.parseArray(
                                        jsonArray.toString(), PublicSingalInfoBean.class);
                                for (PublicSingalInfoBean cb : cbs) {

                                    PublicSignalChatBean pb = new PublicSignalChatBean();
                                    // iType 9 rows get chatType 3 and all other rows get chatType
                                    // 2, the incoming kind. Voice (3) starts unread with isRead 2
                                    // and a duration read from the clip. Red packets (5) start
                                    // with redPacketType 3.
                                    int type = cb.getiType();
                                    if (type == 9) {
                                        pb.setChatType(3);

                                    } else {
                                        pb.setChatType(2);
                                    }
                                    if (type == 3) {
                                        pb.setIsRead(2);
                                        pb.setAudioTime(CommonUtilChat.getAudioTime(getApplicationContext(), cb.getsContent()));
                                    } else if (type == 5) {
                                        pb.setRedPacketType(3);
                                    }
                                    pb.setMisRead(0);
                                    pb.setPId(cb.getId());
                                    pb.setSContent(cb.getsContent());
                                    pb.setLAddTime(Long.valueOf(cb.getlAddTime()));
                                    pb.setLUserId(cb.getlSendId());
                                    pb.setLToUserId(myId);
                                    pb.setIType(type);
                                    pb.setSKey(cb.getsKey());
                                    String uid, name;
                                    int ftype;
                                    // The summary text uses placeholders for images, voice and red
                                    // packets instead of the raw content.
                                    String cscontent = cb.getsContent();
                                    if (type == 2) {
                                        cscontent = "[图片]";
                                    } else if (type == 3) {
                                        cscontent = "[语音]";
                                    } else if (type == 5) {
                                        cscontent = "[红包]";
                                    }
                                    // When the current user owns the public account, the summary
                                    // key joins the row's Id and the sender as Id=senderId, with
                                    // ftype 889. An extra summary entry with LToUserId "008" and
                                    // FType 887 is also added for each message. Otherwise the key
                                    // is the row's Id with ftype 888. The local ftype hides the
                                    // field.
                                    if (cb.getlMasterId().equals(myId)) {
                                        uid = cb.getId() + "=" + cb.getlSendId();
                                        ftype = 889;
                                        name = cb.getsNickName();
                                        ChatInfoEntity cf = new ChatInfoEntity();
                                        cf.setLToUserId("008");
                                        cf.setSNickName("来自公众号信息");
                                        cf.setSContent(cb.getsNickName() + "：" + cscontent);
                                        cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
                                        cf.setIType(1);
                                        cf.setFType(887);
                                        cf.setNotReadNum(1);
                                        ChatInfosDao.addChatinfo(cf);

                                    } else {
                                        uid = cb.getId();
                                        ftype = 888;
                                        name = cb.getsPublicName();
                                    }
                                    pb.setSType(ftype);

                                    PublicSignalChatDao.addChat(pb);
                                    ChatInfoEntity cf = new ChatInfoEntity();
                                    cf.setLToUserId(uid);
                                    cf.setSNickName(name);
                                    cf.setSHeadImage(cb.getsHeadImage());
                                    cf.setSContent(cscontent);
                                    cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
                                    cf.setIType(type);
                                    cf.setSMark(cb.getsPublicName() + "=" + cb.getId());
                                    cf.setFType(ftype);
                                    // The first message of a session adds the summary row and
                                    // later ones update it. The iscreate flag is shared with
                                    // addchatinfo.
                                    if (iscreate == 0) {
                                        ChatInfosDao.addChatinfo(cf);
                                        iscreate = 1;
                                    } else {
                                        ChatInfosDao.updateChatinfo(cf);
                                    }


                                }
                                // The offset iCount*pagindex + (size - iCount*pagindex) reduces to
                                // the current list size, so the next local page starts after the
                                // rows already shown. Example: 20 rows with pagindex 1 give offset
                                // 20.
                                List<PublicSignalChatBean> chatMsgList = PublicSignalChatDao.queryChatById(Id, myId, masterId,
                                        iCount, iCount * pagindex + (chatMsgEntityList.size() - iCount * pagindex));
                                chatMsgEntityList.addAll(chatMsgList);
                                datapaixu();
                                chatAdapter.notifyDataSetChanged();
                                // Scrolls to where the older page ends after sorting. Example: 40
                                // rows with pagindex 1 put row 20 at the top.
                                linearLayoutManager.scrollToPositionWithOffset(chatMsgEntityList.size() - iCount * pagindex, 0);
                            } else {
                                isServer = false;
                            }
                        }
                        // The refresh spinner also stops when iRet is not "0", and the catch below
                        // stops it on an exception.
                        mSwipeRefreshWidget.setRefreshing(false);
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                }

                @Override
                public void RequestFail(String err) {
                    mSwipeRefreshWidget.setRefreshing(false);
                }


            });
        } else {
            mSwipeRefreshWidget.setRefreshing(false);
        }

    }

    /**
     * Sorts the list by lAddTime, oldest first. It then rebuilds imgshowlist and imagePosition and
     * decides which rows show a day header. The comparator returns -1 for an earlier time and also
     * when comparing throws, so such rows sort as earlier.
     */
    private void datapaixu() {
        Collections.sort(chatMsgEntityList, new Comparator<PublicSignalChatBean>() {

            @Override
            public int compare(PublicSignalChatBean o1, PublicSignalChatBean o2) {
                try {
                    Date date1 = new Date(o1.getLAddTime());
                    Date date2 = new Date(o2.getLAddTime());
                    if (date1.after(date2)) {
                        return 1;
                    }
                    if (date1.equals(date2)) {
                        return 0;
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("---e", e.toString());
                    e.printStackTrace();
                }
                return -1;
            }
        });
        // On an empty list get(0) throws. The catch then leaves imgshowlist, imagePosition and the
        // header flags untouched.
        try {
            SimpleDateFormat formatd = new SimpleDateFormat("yyyyMMdd");
            // lAddTime is kept in microseconds (milliseconds times 1000), so it is divided by 1000
            // before it is formatted as a yyyyMMdd day key. Example: a stored 5,000,000 is
            // formatted as 5,000 ms.
            Date d0 = new Date(chatMsgEntityList.get(0).getLAddTime() / 1000);
            String cateName = formatd.format(d0);
            // The first row always shows its day header.
            chatMsgEntityList.get(0).setShow(true);
            int key = 0;
            int pos = 0;
            if (imgshowlist != null)
                imgshowlist.clear();
            if (imagePosition != null)
                imagePosition.clear();
            // Builds the image index. For rows [text, image, text, image], imagePosition becomes
            // {1→0, 3→1}, so the viewer opens at the matching picture.
            for (int i = 0; i < chatMsgEntityList.size(); i++) {
                PublicSignalChatBean cb = chatMsgEntityList.get(i);
                if (cb.getIType() == 2) {
                    HashMap hs = new HashMap();
                    hs.put("sContent", cb.getSContent());
                    hs.put("sLocalImg", cb.getSLocalImg());
                    hs.put("sKey", cb.getSKey());
                    imgshowlist.add(hs);
                    imagePosition.put(key, pos);
                    pos++;
                }
                key++;
                // Each later row shows a header only when its day differs from the day of the last
                // header shown.
                if (i != 0) {
                    Date d1 = new Date(cb.getLAddTime() / 1000);
                    if (cateName.equals(formatd.format(d1))) {
                        cb.setShow(false);
                    } else {
                        cb.setShow(true);
                        cateName = formatd.format(d1);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtil.showLog("de", e.toString());
        }
    }

    /**
     * Pull-to-refresh. While the last fetch returned messages it asks the server again. Otherwise
     * it loads the next local page at an offset equal to the current list size and scrolls to
     * where that page ends. An empty page shows an all-loaded toast, and pagindex still goes up by
     * one.
     */
    @Override
    public void onRefresh() {


        if (isServer) {
            getServerData();
        } else {
            pagindex++;
            List<PublicSignalChatBean> chatMsgList = PublicSignalChatDao.queryChatById(Id, myId, masterId,
                    iCount, iCount * pagindex + (chatMsgEntityList.size() - iCount * pagindex));
            if (chatMsgList == null || chatMsgList.size() == 0) {
                CommonUtil.showToast(getApplicationContext(), "聊天数据已全部加载完!");
                mSwipeRefreshWidget.setRefreshing(false);
            } else {
                chatMsgEntityList.addAll(chatMsgList);
                datapaixu();
                chatAdapter.notifyDataSetChanged();
                rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - iCount * pagindex);
                mSwipeRefreshWidget.setRefreshing(false);
            }
        }

    }

    // 监听事件
    @Override
    public void onClick(View v) {
        // Dispatches clicks from the bottom bar, the image panel, the header buttons and the popup
        // items.
        switch (v.getId()) {
            case R.id.rl_sendtotxt:
                String et_txts = et_txt.getText().toString();
                if (et_txts.equals("")) {
                    CommonUtil.showToast(this, "发送内容不能为空");
                } else {
                    sendtextto(et_txts);
                }
                break;
            // The voice panel opens only after the audio permission is granted (type 4). sview
            // keeps the tapped view so the grant callback can hide the keyboard from it.
            case R.id.rl_yuying:
                imgclick = 0;
                yuyingclick = 1;
                sview = v;
                setRequestPermission(4, Constant.pAUDIO);

                break;
            case R.id.rl_sendtext:
                imgclick = 0;
                yuyingclick = 0;
                sendtext();
                ShowKeyboard(et_txt);
                break;
            // Opens the image panel, clears any earlier selection, disables the send button, and
            // asks for storage access so the recent-image strip can load.
            case R.id.rl_sendimg:
                imgclick = 1;
                yuyingclick = 0;
                sendimg();
                HideKeyboard(v);
                mHandlers.postDelayed(mRunnable, 100);
                if (sendImgList != null && sendImgList.size() > 0)
                    sendImgList.removeAll(sendImgList);
                btn_sendimg.setClickable(false);
                setRequestPermission(1, permission);
                break;
            // Opens the multi-picker for up to 9 images without a camera tile. Results arrive in
            // onActivityResult under PICK_PHOTO.
            case R.id.rl_chat_imgs:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_camera", false);
                bundle.putInt("select_mode", 1);
                bundle.putInt("max_num", 9);
                readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
                break;
            case R.id.rl_chat_cramar:
                setRequestPermission(2, permissionc);
                break;
            // Each selected path is sent as its own image message.
            case R.id.btn_sendimg:
                for (int i = 0; i < sendImgList.size(); i++) {
                    threadsend(sendImgList.get(i));
                }
                break;
            case R.id.rl_botmtoin:
                Bundle bundle5 = new Bundle();
                bundle5.putString("Id", Id);
                bundle5.putString("sPublicName", sPublicName);
                bundle5.putString("sPublicImg", sHeadImage);
                readyGo(MemberAnalyzeActivity.class, bundle5);
                break;
            // Both popup items dismiss mPopWindow, which exists only after showPopupWindow has
            // run.
            case R.id.ll_toinshop:
                mPopWindow.dismiss();
                Bundle bundle4 = new Bundle();
                bundle4.putString("sPrimaryKey", Id);
                readyGo(NearbyShopDetailActivity.class, bundle4);

                break;
            case R.id.ll_details:
                mPopWindow.dismiss();
                Bundle bundle3 = new Bundle();
                bundle3.putString("Id", Id);
                readyGo(DetailedInformationActivity.class, bundle3);
                break;
            case R.id.add_ibtn:
                showPopupWindow();
                break;
            // ctype 2 makes getUserInfo open ChatSetActivity instead of filling the header.
            case R.id.chat_set:
                ctype = 2;
                getUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new drop-down under add_ibtn on each call, with the shop and details items sent to
     * onClick. Being focusable and outside-touchable with a background drawable lets a tap outside
     * close it.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout_pcs, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout tv1 = (LinearLayout) contentView.findViewById(R.id.ll_toinshop);
        LinearLayout tv2 = (LinearLayout) contentView.findViewById(R.id.ll_details);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        mPopWindow.showAsDropDown(add_ibtn);
    }

    /**
     * Requests the given permissions with request code 5 and, once granted, runs the action for
     * type. Type 1 loads recent gallery images into the horizontal thumbnail strip. Type 2 starts
     * the camera, writing to a new temp file. Type 4 opens the voice panel and scrolls to the last
     * message. On denial a dialog names the missing permission. The intent it starts uses code
     * 123, 124 or 126, which onActivityResult maps back to the same request.
     */
    private void setRequestPermission(final int type, String[] permission) {
        XPermissionUtils.requestPermissions(this, 5, permission,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (type == 1) {
                            chatMsgImgList = CommonUtilChat.getNearImags(getApplicationContext());
                            chatshowimgadapter.setData(chatMsgImgList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_showimg.setLayoutManager(linearLayoutManager);
                            rv_showimg.setItemAnimator(new DefaultItemAnimator());
                            rv_showimg.setAdapter(chatshowimgadapter);
                            chatshowimgadapter.notifyDataSetChanged();
                        } else if (type == 2) {
                            Intent cameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera starts only when some activity can handle the capture
                            // intent. The temp file is kept in mTmpFile for onActivityResult.
                            if (cameraIntent.resolveActivity(PublicSignalChatActivity.this.getPackageManager()) != null) {
                                mTmpFile = OtherUtils.createFile(getApplicationContext());
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(mTmpFile));
                                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                            } else {
                                CommonUtil.showToast(PublicSignalChatActivity.this, "没找到摄像头");
                            }
                        } else if (type == 4) {
                            yuying();
                            HideKeyboard(sview);
                            if (chatMsgEntityList.size() > 0) {
                                rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        String shuoming = "";
                        if (type == 1) {
                            shuoming = "存储";
                        } else if (type == 2) {
                            shuoming = "相机";
                        } else if (type == 4) {
                            shuoming = "麦克风";
                        }
                        DialogUtil.showAlertDialog(PublicSignalChatActivity.this, shuoming,
                                new DialogUtil.OnPermissionListener() {
                                    @Override
                                    public void onstartActivityForResult(Intent intent) {
                                        if (type == 1)
                                            startActivityForResult(intent, 123);
                                        else if (type == 2)
                                            startActivityForResult(intent, 124);
                                        else if (type == 4)
                                            startActivityForResult(intent, 126);

                                    }
                                });
                    }
                });
    }

    /**
     * Focuses the field, forces the soft keyboard up, and scrolls to the last message after 100 ms
     * so the newest messages stay in view.
     */
    private void ShowKeyboard(EditText v) {
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        mHandlers.postDelayed(mRunnable, 100);
    }

    /**
     * Posts one outgoing message and records the result. Type 1 means a new message: it is
     * inserted with addChat2 and only its row is redrawn. Type 2 means a resend: it is updated
     * under the old sKey and the list is resorted because its time changes. On iRet "0" the
     * server's sKey and lAddTime replace the local ones on both the bean and the list row. Codes
     * -136 and -137 mark the row failed, and -137 also shows the server's sMsg. Other codes leave
     * the row as it was.
     */
    private void sendToServer(final PublicSignalChatBean chatMsgEntity, final int position, final int type) {
        // The key is read before sending because a successful resend replaces sKey, and the stored
        // row must still be found under the old key. No network, a failed request or an exception
        // all go to setrefresh.
        final String skey = chatMsgEntity.getSKey();
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "未连接网络, 请检查");
            setrefresh(chatMsgEntity, position, type, skey);
        } else {
            String scontent = chatMsgEntity.getSContent();

            ChatCallBack.sPublicFansChatUrl(myId, masterId, Id, chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            try {
                                HashMap hsm = (HashMap) object;
                                String iret = hsm.get("iRet").toString();
                                if (iret.equals("0")) {
                                    String sKey = hsm.get("sKey").toString();
                                    long time = Long.parseLong(hsm.get("lAddTime").toString());
                                    chatMsgEntity.setSendType(1);
                                    chatMsgEntity.setSKey(sKey);
                                    chatMsgEntity.setLAddTime(time);
                                    chatMsgEntityList.get(position).setSendType(1);
                                    chatMsgEntityList.get(position).setLAddTime(time);
                                    chatMsgEntityList.get(position).setSKey(sKey);
                                    addchatinfo(chatMsgEntity);
                                    if (type == 1) {
                                        PublicSignalChatDao.addChat2(chatMsgEntity);
                                        chatAdapter.notifyItemChanged(position);
                                    } else {
                                        PublicSignalChatDao.updateChat(skey, chatMsgEntity);
                                        datapaixu();
                                        chatAdapter.notifyDataSetChanged();

                                    }
                                } else if (iret.equals("-136")) {
                                    chatMsgEntityList.get(position).setSendType(2);
                                    chatAdapter.notifyItemChanged(position);
                                } else if (iret.equals("-137")) {
                                    chatMsgEntityList.get(position).setSendType(2);
                                    chatAdapter.notifyItemChanged(position);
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

                    }
            );

        }
    }

    /**
     * Marks the message failed (sendType 2) with the current time in microseconds. It stores the
     * row (insert for type 1, update by the old skey otherwise), redraws, and refreshes the
     * conversation summary.
     */
    private void setrefresh(PublicSignalChatBean chatMsgEntity, int position, int type, String skey) {
        long time = System.currentTimeMillis() * 1000;
        chatMsgEntity.setSendType(2);
        chatMsgEntity.setLAddTime(time);
        chatMsgEntityList.get(position).setSendType(2);
        chatMsgEntityList.get(position).setLAddTime(time);
        if (type == 1) {
            PublicSignalChatDao.addChat2(chatMsgEntity);
            chatAdapter.notifyItemChanged(position);
        } else {
            PublicSignalChatDao.updateChat(skey, chatMsgEntity);
            chatAdapter.notifyDataSetChanged();

        }
        addchatinfo(chatMsgEntity);
    }

    /**
     * Writes the conversation summary for the latest outgoing message. The first call in a
     * session, or any call with no cached entity, works out the summary key: Id for ftype 888,
     * otherwise Id=masterId. In the second case an extra "008" entry prefixed with 你： is also
     * added. It then updates the stored summary under that key or creates one, caches it in
     * chatInfoEntity, sets iscreate and resorts. Later calls only update the cached entity's text,
     * time and type.
     */
    private void addchatinfo(PublicSignalChatBean chatMsgEntity) {
        int type = chatMsgEntity.getIType();
        String cscontent = chatMsgEntity.getSContent();
        if (type == 3) {
            cscontent = "[语音]";
        } else if (type == 5) {
            cscontent = "[红包]";
        } else if (type == 2) {
            cscontent = "[图片]";
        }
        if (iscreate == 0 || chatInfoEntity == null) {
            String pid;
            if (ftype == 888) {
                pid = Id;
            } else {
                pid = Id + "=" + masterId;
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId("008");
                cf.setSNickName("来自公众号信息");
                cf.setSContent("你：" + cscontent);
                cf.setLAddTime(System.currentTimeMillis() * 1000);
                cf.setIType(1);
                cf.setFType(887);
                cf.setNotReadNum(1);
                ChatInfosDao.addChatinfo(cf);
            }
            ChatInfoEntity cif = ChatInfosDao.getChatinfo(pid);
            if (cif == null) {
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId(pid);
                cf.setSNickName(sNickName);
                cf.setSHeadImage(sHeadImage);
                cf.setSContent(cscontent);
                cf.setLAddTime(System.currentTimeMillis() * 1000);
                cf.setIType(type);
                cf.setFType(ftype);
                chatInfoEntity = cf;
                ChatInfosDao.addChatinfo2(cf);
            } else {
                cif.setSNickName(sNickName);
                cif.setSHeadImage(sHeadImage);
                cif.setSContent(cscontent);
                cif.setLAddTime(System.currentTimeMillis() * 1000);
                cif.setIType(type);
                cif.setFType(ftype);
                chatInfoEntity = cif;
                ChatInfosDao.updateChatinfo2(chatInfoEntity);
            }
            iscreate = 1;
            datapaixu();
        } else {
            chatInfoEntity.setSContent(cscontent);
            chatInfoEntity.setLAddTime(System.currentTimeMillis() * 1000);
            chatInfoEntity.setIType(type);
            ChatInfosDao.updateChatinfo2(chatInfoEntity);
        }
    }

    /**
     * Creates an outgoing text (iType 1, own chatType 1, pending sendType 3), shows it at the end
     * of the list and posts it as a new message. The key is the current milliseconds followed by a
     * number from 10000 to 99999, because (random*9+1)*10000 lies in [10000, 100000). lAddTime
     * uses microseconds, matching datapaixu. The input is cleared right after posting starts.
     */
    private void sendtextto(String et_txts) {
        final PublicSignalChatBean chatMsgEntity = new PublicSignalChatBean();
        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
        chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
        chatMsgEntity.setSContent(et_txts);
        chatMsgEntity.setLAddTime(System.currentTimeMillis() * 1000);
        chatMsgEntity.setIType(1);
        chatMsgEntity.setSendType(3);
        chatMsgEntity.setChatType(1);
        chatMsgEntity.setLToUserId(masterId);
        chatMsgEntity.setPId(Id);
        chatMsgEntity.setLUserId(myId);
        chatMsgEntity.setMisRead(1);
        chatMsgEntityList.add(chatMsgEntity);
        chatAdapter.notifyItemInserted(chatMsgEntityList.size() - 1);
        chatAdapter.notifyItemChanged(chatMsgEntityList.size() - 1);
        rV_chat.smoothScrollToPosition(chatMsgEntityList.size() - 1);
        sendToServer(chatMsgEntity, chatMsgEntityList.size() - 1, 1);
        et_txt.setText("");
    }

    /**
     * A camera success sends the temp file, and a cancelled capture deletes it. Picker results are
     * sent one by one. Codes 123, 124 and 126 mean a return from the permission dialog and retry
     * the matching request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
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
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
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
     * Sends one image file. It reads only the image size and copies the file into the chat image
     * store under a name that carries height, width and extension. The message shows at once, then
     * the file is uploaded and posted. Example: myId 12, time 1000 and an 800-high, 600-wide .jpg
     * give 121000_iPicHeight=800_iPicWide=600_fPicSize=0.jpg. The local copy uses that name plus
     * -thumer.
     */
    private void threadsend(final String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outHeight and outWidth without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(name, options);
        String hj = name.substring(name.lastIndexOf("."), name.length());
        String path4 = myId + System.currentTimeMillis();
        path4 += "_iPicHeight=" + options.outHeight + "_iPicWide=" + options.outWidth
                + "_fPicSize=0" + hj;
        String path = TTDImageManagerUtil.backChatImgPath(name, path4 + "-thumer", Id);
        // backChatImgPath returns an empty path for a file it cannot use, which stops here with a
        // toast.
        if (path.equals("")) {

            CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
            return;
        }
        final PublicSignalChatBean chatMsgEntity = new PublicSignalChatBean();
        int numcode = (int) ((Math.random() * 9 + 1) * 10000);
        final String key = "" + System.currentTimeMillis() + numcode;
        chatMsgEntity.setSKey(key);
        chatMsgEntity.setLAddTime(System.currentTimeMillis() * 1000);
        chatMsgEntity.setIType(2);
        chatMsgEntity.setLToUserId(masterId);
        chatMsgEntity.setPId(Id);
        chatMsgEntity.setLUserId(myId);
        chatMsgEntity.setChatType(1);
        chatMsgEntity.setMisRead(1);
        // The new image also joins imgshowlist and imagePosition, so the viewer can open it before
        // the next sort.
        HashMap hs = new HashMap();
        chatMsgEntity.setSLocalImg(path);
        chatMsgEntity.setSendType(3);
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
        ChatCallBack.OSSUploadFile(PublicSignalChatActivity.this, path, path4, pos, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                String path = (String) hashMap.get("path");
                int isscuess = (int) hashMap.get("isscuess");
                int pos = (int) hashMap.get("position");
                iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
                ll_sendimg.setVisibility(View.GONE);
                PublicSignalChatBean chatMsgEntity = chatMsgEntityList.get(pos);
                // On upload success the stored path becomes sContent and the message is posted as
                // new. On failure it is inserted as failed without being posted.
                if (isscuess == 1) {
                    chatMsgEntity.setSContent(path);
                    sendToServer(chatMsgEntity, pos, 1);


                } else {
                    chatMsgEntity.setSendType(2);
                    chatMsgEntityList.get(pos).setSendType(2);
                    chatAdapter.notifyItemChanged(pos);
                    PublicSignalChatDao.addChat2(chatMsgEntity);
                    addchatinfo(chatMsgEntity);
                }
            }

            @Override
            public void RequestFail(String err) {
            }
        });

    }

    /**
     * Looks up the views with $ and sets Enter-to-send. It scrolls to the bottom 100 ms after the
     * input gains focus or is tapped. It shows add_ibtn for ftype 888 and chat_set otherwise.
     */
    private void initUI() {
        mSwipeRefreshWidget = (SwipeRefreshLayout) $(R.id.swipe_refresh_widget);
        add_ibtn = (ImageButton) $(R.id.add_ibtn);
        chat_set = (ImageButton) $(R.id.chat_set);
        rV_chat = (RecyclerView) $(R.id.rV_chat);
        rl_sendtxt = (RelativeLayout) $(R.id.rl_sendtxt);
        et_txt = (EditText) $(R.id.et_txt);
        rl_sendtotxt = (RelativeLayout) $(R.id.rl_sendtotxt);
        rl_yuyingshow = (AudioRecordRL) $(R.id.rl_yuyingshow);
        rl_yuying = (RelativeLayout) $(R.id.rl_yuying);
        rl_sendtext = (RelativeLayout) $(R.id.rl_sendtext);
        rl_sendimg = (RelativeLayout) $(R.id.rl_sendimg);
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
        rl_popupchat = (RelativeLayout) $(R.id.rl_popupchat);
        tv_shuoming = (TextView) $(R.id.tv_shuoming);
        iv_yinliangl = (ImageView) $(R.id.iv_yinliangl);
        iv_yinliangr = (ImageView) $(R.id.iv_yinliangr);
        rl_nofriend = (RelativeLayout) $(R.id.rl_nofriend);
        cv_touxiang = (MLImageView) $(R.id.cv_touxiang);
        tv_psname = (TextView) $(R.id.tv_psname);
        rl_botmtoin = (RelativeLayout) $(R.id.rl_botmtoin);
        ll_botmenu = (LinearLayout) $(R.id.ll_botmenu);


        et_txt.setOnKeyListener(onKeyListener);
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
        if (ftype == 888) {
            add_ibtn.setVisibility(View.VISIBLE);
        } else {
            chat_set.setVisibility(View.VISIBLE);
        }

    }


    private void listener() {
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATSHOW"), TTDBroadcastAction.PERMISSION, null);
        rl_yuying.setOnClickListener(this);
        rl_sendtext.setOnClickListener(this);
        rl_sendimg.setOnClickListener(this);
        rl_sendtotxt.setOnClickListener(this);
        rl_chat_imgs.setOnClickListener(this);
        rl_chat_cramar.setOnClickListener(this);
        btn_sendimg.setOnClickListener(this);
        add_ibtn.setOnClickListener(this);
        chat_set.setOnClickListener(this);
        rl_botmtoin.setOnClickListener(this);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.alpha_yellow, R.color.blue,
                R.color.btnred, R.color.c201f2a);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        iV_isyuantu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });


        // Id is handed to the recorder here, so listener has to run after onCreate has parsed Id.
        rl_yuyingshow.setuserid(this, Id);
        rl_yuyingshow.setAudioFinishRecorderListener(new AudioRecordRL.AudioFinishRecorderListener() {
            // Uses the timer value recLen as the clip length, not the seconds argument. A length
            // of 0 uploads nothing. A successful upload appends the voice message through setimgs.
            @Override
            public void onFinished(float seconds, String filePath) {
                iv_yinliangr.setVisibility(View.GONE);
                iv_yinliangl.setVisibility(View.GONE);
                recLentime = recLen;
                rl_popupchat.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                isluyin = false;
                setui();
                if (recLentime != 0) {

                    ChatCallBack.OSSUploadFile(PublicSignalChatActivity.this, filePath, recLentime, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            setimgs(object);
                        }

                        @Override
                        public void RequestFail(String err) {

                        }
                    });
                }

            }


        });

        rl_yuyingshow.setAudioRecorderListener(new AudioRecordRL.AudioRecorderListener() {

            // The recorder reports its state as a string. RECORDING starts the one-second timer
            // once per recording, guarded by isluyin. NORMAL, CANCEL and tooShort stop the timer
            // and reset the button, and CANCEL fades the hint out over 3 seconds. CANCELING shows
            // the release-to-cancel hint, and VoiceLevel swaps the level images.
            @Override
            public void onAudioRecorder(String type, int VoiceLevel) {
                if (type.equals("NORMAL")) {
                    iv_yinliangr.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.GONE);
                    handler.removeCallbacks(runnable);
                    isluyin = false;
                    setui();
                    recLen = 0;
                } else if (type.equals("RECORDING")) {
                    iv_yinliangr.setVisibility(View.VISIBLE);
                    iv_yinliangl.setVisibility(View.VISIBLE);
                    rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_sel);
                    rl_popupchat.setVisibility(View.GONE);
                    tv_sendyybot.setVisibility(View.VISIBLE);
                    if (!isluyin) {
                        recLen = 0;
                        isluyin = true;
                        tv_sendyytop.setText("0:00");
                        tv_sendyytop.setTextColor(Color.parseColor("#FFD02517"));
                        handler.postDelayed(runnable, 1000);
                    }
                } else if (type.equals("CANCEL")) {
                    iv_yinliangr.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.GONE);
                    handler.removeCallbacks(runnable);
                    isluyin = false;
                    setui();
                    recLen = 0;
                    tv_shuoming.setText("已取消发送");
                    AlphaAnimation alp = new AlphaAnimation(1, 0);
                    alp.setDuration(3000);
                    rl_popupchat.setAnimation(alp);
                    alp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rl_popupchat.setVisibility(View.GONE);
                        }
                    });


                } else if (type.equals("tooShort")) {
                    iv_yinliangr.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.GONE);
                    rl_popupchat.setVisibility(View.GONE);
                    CommonUtil.showToastCenter(getApplicationContext(), "时间太短！");
                    handler.removeCallbacks(runnable);
                    isluyin = false;
                    setui();
                    recLen = 0;
                } else if (type.equals("VoiceLevel")) {

                    // The level images are looked up by name with VoiceLevel appended, so each
                    // level needs matching left and right mipmap resources. getIdentifier returns
                    // 0 for a name that does not exist.
                    int resIdl = getApplicationContext().getResources().getIdentifier("lt_yinliangl_img_nor" + VoiceLevel, "mipmap", getApplicationContext().getPackageName());
                    int resIdr = getApplicationContext().getResources().getIdentifier("lt_yinliangr_img_nor" + VoiceLevel, "mipmap", getApplicationContext().getPackageName());
                    iv_yinliangr.setImageResource(resIdr);
                    iv_yinliangl.setImageResource(resIdl);

                } else if (type.equals("CANCELING")) {
                    rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt);
                    tv_sendyybot.setVisibility(View.GONE);
                    rl_popupchat.setVisibility(View.VISIBLE);
                    tv_shuoming.setText("放开手指即可取消");
                } else if (type.equals("overtime")) {
                    iv_yinliangr.setVisibility(View.GONE);
                    iv_yinliangl.setVisibility(View.GONE);
                    CommonUtil.showToastCenter(getApplicationContext(), "语音最长时间60秒！");
                }

            }

        });
    }


    /**
     * Returns the hold-to-talk button and the timer text to their idle look.
     */
    private void setui() {
        tv_sendyytop.setText("按住说话");
        tv_sendyytop.setTextColor(Color.parseColor("#FF3A3941"));
        rl_yuyingshow.setBackgroundResource(R.mipmap.lt_azsh_butt_nor);
        tv_sendyybot.setVisibility(View.GONE);
    }

    /**
     * Builds an own voice message from an upload result map with the keys path, isscuess and time.
     * On success the path is split at -thumer-: the left part plus -thumer becomes the local file
     * and the right part the remote content. Example: a-thumer-b gives sLocalImg a-thumer and
     * sContent b. The message is appended in both cases. Only a successful upload is posted; a
     * failed one stays as a failed row (sendType 2).
     */
    private void setimgs(Object object) {
        HashMap hashMap = (HashMap) object;
        String path2 = (String) hashMap.get("path");
        int isscuess2 = (int) hashMap.get("isscuess");
        long second = (long) hashMap.get("time");
        PublicSignalChatBean chatMsgEntity2 = new PublicSignalChatBean();
        int numcode2 = (int) ((Math.random() * 9 + 1) * 10000);
        String key2 = "" + System.currentTimeMillis() + numcode2;
        chatMsgEntity2.setSKey(key2);
        chatMsgEntity2.setLAddTime(System.currentTimeMillis() * 1000);
        chatMsgEntity2.setIType(3);
        chatMsgEntity2.setLToUserId(masterId);
        chatMsgEntity2.setPId(Id);
        chatMsgEntity2.setLUserId(myId);
        chatMsgEntity2.setChatType(1);
        chatMsgEntity2.setIsRead(1);
        chatMsgEntity2.setAudioTime(second);
        chatMsgEntity2.setMisRead(1);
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
     * Fetches the other party (type 2, by masterId) or the current user (any other type, by myId).
     * It then opens ContactDetailsActivity with the entity JSON, the conversation's ftype, and the
     * type as utype.
     */
    private void getUserInfo(final int type) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        String userid;
        if (type == 2) {
            userid = masterId;
        } else {
            userid = myId;
        }
        ChatCallBack.getUserInfoByID(14,  userid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        JSONObject jb = (JSONObject) hsm.get("entity");
                        Intent intent = new Intent(getApplicationContext(), ContactDetailsActivity.class);
                        intent.putExtra("type", ftype);
                        intent.putExtra("utype", type);
                        intent.putExtra("userinfo", "" + jb);
                        startActivity(intent);
                    } else {
                        CommonUtil.showToast(PublicSignalChatActivity.this, "请求失败");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(PublicSignalChatActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(PublicSignalChatActivity.this, err);
            }
        });
    }

    /**
     * Claims the red packet at postion through sUnPackLkUrl. iRet "0" stores redPacketType 4,
     * misRead 1 and the claim time in microseconds in the audioTime field, updates the row, and
     * opens GroupChatRedStateActivity. -134 shows the server message. -5 shows it and opens the
     * packet popup in mode 2. -6 opens the status screen. Other codes show the message.
     */
    final void openRedBag(final int postion) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        final PublicSignalChatBean cb = chatMsgEntityList.get(postion);

        ChatCallBack.sUnPackLkUrl(myId, cb.getSKey(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    String iRet = hsm.get("iRet").toString();
                    if (iRet.equals("0")) {
                        long time = System.currentTimeMillis() * 1000;
                        cb.setRedPacketType(4);
                        cb.setMisRead(1);
                        cb.setAudioTime(time);
                        PublicSignalChatDao.updateChat(cb.getSKey(), cb);
                        chatMsgEntityList.get(postion).setRedPacketType(4);
                        chatAdapter.notifyItemChanged(postion);
                        Intent intent = new Intent(PublicSignalChatActivity.this,
                                GroupChatRedStateActivity.class);
                        intent.putExtra("sKey", cb.getSKey());
                        startActivity(intent);

                    } else if (iRet.equals("-134")) {
                        CommonUtil.showToast(PublicSignalChatActivity.this, hsm.get("sMsg").toString());
                    } else if (iRet.equals("-5")) {
                        CommonUtil.showToast(PublicSignalChatActivity.this, hsm.get("sMsg").toString());
                        new PopupWindowChatRedPacket(PublicSignalChatActivity.this, postion, sNickName,
                                sHeadImage, 2);
                    } else if (iRet.equals("-6")) {
                        Intent intent = new Intent(PublicSignalChatActivity.this,
                                GroupChatRedStateActivity.class);
                        intent.putExtra("sKey", cb.getSKey());
                        startActivity(intent);
                    } else {
                        CommonUtil.showToast(PublicSignalChatActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(PublicSignalChatActivity.this, "请求失败!");
                }

            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(PublicSignalChatActivity.this, err);
            }

        });
    }

    /**
     * Reads the packet's status before showing anything. If the current user appears in
     * sReceiveRecord, the status screen opens. Otherwise an expired packet (bTimeOut) shows a
     * toast. A packet that has not expired opens the popup in mode 1 while iSurplusNum is not 0,
     * and in mode 2 when it is 0. A non-zero iRet shows sMsg, and a failed request does nothing.
     */
    private void openRedPackage(final int postion) {
        final PublicSignalChatBean cb = chatMsgEntityList.get(postion);
        ChatCallBack.openRedPackage(cb.getSKey(), 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        boolean bTimeOut = (boolean) hsm.get("bTimeOut");
                        int iSurplusNum = (int) hsm.get("iSurplusNum");

                        int type = 1;
                        JSONArray jsonArray = (JSONArray) hsm.get("sReceiveRecord");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            List<ReceiveRecord> receiveRecord = JSON.parseArray(
                                    jsonArray.toString(), ReceiveRecord.class);
                            for (ReceiveRecord rc : receiveRecord) {
                                if (rc.getlUserId().equals(myId)) {
                                    type = 2;
                                    break;
                                }
                            }
                        }
                        if (iSurplusNum != 0) {
                            if (jsonArray != null && jsonArray.size() > 0) {
                                if (type == 1) {
                                    if (bTimeOut) {
                                        CommonUtil.showToast(PublicSignalChatActivity.this,
                                                "红包已过期！");
                                    } else {

                                        new PopupWindowChatRedPacket(PublicSignalChatActivity.this, postion,
                                                sNickName, sHeadImage, 1);
                                    }
                                } else {
                                    Intent intent = new Intent(PublicSignalChatActivity.this,
                                            GroupChatRedStateActivity.class);
                                    intent.putExtra("sKey", cb.getSKey());
                                    startActivity(intent);
                                }
                            } else {
                                if (bTimeOut) {
                                    CommonUtil.showToast(PublicSignalChatActivity.this,
                                            "红包已过期！");
                                } else {
                                    new PopupWindowChatRedPacket(PublicSignalChatActivity.this, postion,
                                            sNickName, sHeadImage, 1);
                                }
                            }
                        } else {
                            if (type == 1) {
                                if (bTimeOut) {
                                    CommonUtil.showToast(PublicSignalChatActivity.this,
                                            "红包已过期！");
                                } else {
                                    new PopupWindowChatRedPacket(PublicSignalChatActivity.this, postion,
                                            sNickName, sHeadImage, 2);
                                }
                            } else {
                                Intent intent = new Intent(PublicSignalChatActivity.this,
                                        GroupChatRedStateActivity.class);
                                intent.putExtra("sKey", cb.getSKey());
                                startActivity(intent);
                            }
                        }
                    } else {
                        CommonUtil.showToast(PublicSignalChatActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * Receives TO_DOCHATSHOW broadcasts and holds a reference to this activity. listener registers
     * it and onDestroy unregisters it.
     */
    public BroadcastReceiver todoRecevier = new ChatItemActionReceiver(this);


    /**
     * Shows only the voice panel and highlights its icon. sendtext and sendimg below do the same
     * for the text and image panels.
     */
    private void yuying() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_sel);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        rl_sendyuying.setVisibility(View.VISIBLE);
        rl_sendtxt.setVisibility(View.GONE);
        ll_sendimg.setVisibility(View.GONE);
    }

    private void sendtext() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_sel);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        rl_sendyuying.setVisibility(View.GONE);
        // Public views (isPublic 1) keep the text input hidden.
        if (isPublic != 1) {
            rl_sendtxt.setVisibility(View.VISIBLE);
        }
        ll_sendimg.setVisibility(View.GONE);
    }

    private void sendimg() {
        iv_yuying.setImageResource(R.mipmap.lt_yuyin_butt_nor);
        iv_sendtext.setImageResource(R.mipmap.lt_wenzi_butt_nor);
        iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_sel);
        rl_sendyuying.setVisibility(View.GONE);
        rl_sendtxt.setVisibility(View.GONE);
        ll_sendimg.setVisibility(View.VISIBLE);
    }


    // 隐藏软键盘
    public static void HideKeyboard(View v) {
        // The keyboard is hidden only while the input method is active. The window token comes
        // from the given view.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Receives CHAT_NOTIFICATION_ACTION. onResume registers it with priority 9999 and onStop
     * unregisters it.
     */
    public BroadcastReceiver todoRecevier2 = new PublicMessageReceiver(this);


    /**
     * Posted with a delay from several places to scroll the list to its last item through
     * mHandlers.
     */
    public Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHandlers.sendEmptyMessage(1);
        }
    };
    public Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while scrolling is swallowed.
            try {
                // 滚动到聊天列表底部
                rV_chat.scrollToPosition(rV_chat.getAdapter().getItemCount() - 1);
            } catch (Exception e) {
            }
        }
    };
    public Handler handler = new Handler();
    /**
     * Recording timer. Each second it adds one to recLen and shows it as 0:0N below ten and 0:NN
     * from ten on. It stops reposting once recLen reaches 60, so the longest text shown is 0:60.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (recLen < 60) {
                recLen++;
                String s;
                if (recLen < 10) {
                    s = "0:0" + recLen;
                } else {
                    s = "0:" + recLen;
                }
                tv_sendyytop.setText(s);
                tv_sendyytop.setTextColor(Color.parseColor("#FFD02517"));
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * An Enter key-down sends the text the same way the send button does. It returns true even for
     * empty input, so the Enter event is always consumed.
     */
    public View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String et_txts = et_txt.getText().toString();
                if (et_txts.equals("")) {
                    CommonUtil.showToast(getApplicationContext(), "发送内容不能为空");
                } else {
                    sendtextto(et_txts);
                }
                return true;
            }
            return false;
        }
    };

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
        getdata();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (todoRecevier != null)
            unregisterReceiver(todoRecevier);
        sensorManager.unregisterListener(this);
        if (receiver != null)
            unregisterReceiver(receiver);
        // A newer instance may already have replaced the static reference, so it is cleared only
        // when it still points here.
        if (chatActivity == this)
            chatActivity = null;
    }

    /**
     * Undoes the registrations made in onResume and onStart. receiver is set to null so onDestroy
     * does not unregister it a second time. Playback stops whenever the screen is no longer
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (todoRecevier2 != null)
            unregisterReceiver(todoRecevier2);
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        playerManager.stop();
    }

    /**
     * Registers the proximity listener and a new headset receiver each time the screen becomes
     * visible. A failure while setting up the sensor is only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }


        receiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiver, filter);
    }

    /**
     * Creates the proximity screen-off lock on first use and acquires it, so the screen blanks
     * while the sensor is covered.
     */
    private void setScreenOff() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "ChatActivity");
        }
        wakeLock.acquire();
    }

    /**
     * Because setReferenceCounted(false) comes before release, one release frees the lock however
     * many times setScreenOff acquired it. The field is then cleared so the next setScreenOff
     * creates a new lock.
     */
    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

}
