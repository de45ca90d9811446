package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.StartPageActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ChatPageAdapter;
import com.dradano.chat.entity.PublicSingalInfoBean;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PublicSignalChatsActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public View mFooterView;

    public ChatPageAdapter chatPageAdapter;
    public int acount;
    public String myid;
    public List<ChatInfoEntity> chatInfoEntities;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_signal_chats);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mFooterView = View.inflate(getApplicationContext(), R.layout.foot_view_item, null);

        chatInfoEntities = new ArrayList<>();
        chatPageAdapter = new ChatPageAdapter(getApplicationContext());

        myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());

        setTopTitle("公众号留言");
        dosomething();
        getPSServerData();

        chatPageAdapter.setClickListener(new ChatPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(ChatInfoEntity cf, int position, String type) {
                if (type.equals("item")) {
                    Bundle bundle = new Bundle();
                    String cid = cf.getLToUserId();
                    ChatInfosDao.updateNotReadNum(cid);
                    int ftype = cf.getFType();
                    bundle.putInt("ftype", ftype);
                    bundle.putString("Id", cid);
                    bundle.putString("sName", cf.getSMark());
                    bundle.putString("sHead", cf.getSHeadImage());
                    readyGo(PublicSignalChatActivity.class, bundle);
                } else if (type.equals("top")) {
                    cf.setIsTop(1);
                    cf.setTopTime(System.currentTimeMillis() * 1000);
                    ChatInfosDao.updateChatinfo(cf);
                    chatInfoEntities.remove(position);
                    chatInfoEntities.add(0, cf);
                    chatPageAdapter.updates(chatInfoEntities);
                } else if (type.equals("notop")) {
                    int pos = chatInfoEntities.indexOf(cf);
                    cf.setIsTop(0);
                    cf.setTopTime(0L);
                    ChatInfosDao.updateChatinfo(cf);
                    chatInfoEntities.get(pos).setIsTop(0);
                    Collections.sort(chatInfoEntities);
                    chatPageAdapter.updates(chatInfoEntities);
                } else if (type.equals("hide")) {
                    ChatInfosDao.deleteChatinfo(ChatInfosDao.getChatinfo(cf.getLToUserId()));
                    int pos = chatInfoEntities.indexOf(cf);
                    chatInfoEntities.remove(pos);
                    chatPageAdapter.notifyItemRemoved(pos);
                    chatPageAdapter.updates(chatInfoEntities);
                }
            }
        });
    }

    private void dosomething() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        chatPageAdapter.addFooterView(mFooterView);
        recyclerView.setAdapter(chatPageAdapter);
    }

    private void getPSServerData() {
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            getdata();
        } else {
            ChatCallBack.sPublicFansGetInfoUrl(myid, "0", 10000, "", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List<PublicSingalInfoBean> cbs;
                                cbs = JSON.parseArray(jsonArray.toString(), PublicSingalInfoBean.class);
                                for (PublicSingalInfoBean cb : cbs) {
                                    PublicSignalChatBean pb = new PublicSignalChatBean();
                                    pb.setChatType(2);
                                    int type = cb.getiType();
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
                                    pb.setLToUserId(myid);
                                    pb.setIType(type);
                                    pb.setSKey(cb.getsKey());

                                    String cscontent = cb.getsContent();
                                    String uid;
                                    int ftype;
                                    String name;
                                    if (type == 2) {
                                        cscontent = "[图片]";
                                    } else if (type == 3) {
                                        cscontent = "[语音]";
                                    } else if (type == 5) {
                                        cscontent = "[红包]";
                                    }
                                    //判断是不是发起者所收到的消息
                                    if (cb.getlMasterId().equals(myid)) {
                                        uid = cb.getId()+"="+cb.getlSendId();
                                        ftype = 889;
                                        name = cb.getsNickName();
                                        String content = cb.getsNickName() + "：" + cscontent;
                                        ChatInfoEntity cf = new ChatInfoEntity();
                                        cf.setLToUserId("008");
                                        cf.setSNickName("来自公众号信息");
                                        cf.setSContent(content);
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
                                    ChatInfoEntity ci = ChatInfosDao.getChatinfo(uid);
                                    if (ci != null) {
                                        int i = ci.getNotReadNum() == null ? 0 : ci.getNotReadNum();
                                        ci.setNotReadNum(i + 1);
                                        ci.setSContent(cscontent);
                                        ci.setSNickName(name);
                                        ci.setSHeadImage(cb.getsHeadImage());
                                        ci.setSMark(cb.getsPublicName() + "=" + cb.getId());
                                        ci.setLAddTime(Long.valueOf(cb.getlAddTime()));
                                        ci.setIType(type);
                                        ChatInfosDao.updateChatinfo2(ci);
                                    } else {
                                        ChatInfoEntity cf = new ChatInfoEntity();
                                        cf.setLToUserId(uid);
                                        cf.setSNickName(name);
                                        cf.setSHeadImage(cb.getsHeadImage());
                                        cf.setSContent(cscontent);
                                        cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
                                        cf.setIType(type);
                                        cf.setSMark(cb.getsPublicName() + "=" + cb.getId());
                                        cf.setFType(ftype);
                                        cf.setNotReadNum(1);
                                        ChatInfosDao.addChatinfo2(cf);
                                    }
                                }
                                if(cbs.size()>0)
                                {
                                    setnums(cbs.size());
                                    getdata();
                                }
                            }
                            else
                            {
                                getdata();
                            }
                        }
                        else
                        {
                            getdata();
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("---cpfe", e.toString());
                        getdata();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    getdata();
                }
            });
        }
    }

    private void getdata() {
        try {
            chatInfoEntities = new ArrayList<>(ChatInfosDao.getAllChatinfosBy889());
            for (int i = 0; i < chatInfoEntities.size(); i++) {
                String userid = chatInfoEntities.get(i).getLToUserId();
                int size = PublicSignalChatDao.queryChatNumByTId(userid);
                chatInfoEntities.get(i).setNotReadNum(size);
            }
            Collections.sort(chatInfoEntities);
            chatPageAdapter.setdata(chatInfoEntities);
            chatPageAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            CommonUtil.showLog("cpf e", myid + "===" + e.toString());
            Collections.sort(chatInfoEntities);
            chatPageAdapter.setdata(chatInfoEntities);
            chatPageAdapter.notifyDataSetChanged();
            if (myid != null && !myid.equals("")) {
                try {
                    Intent intent = new Intent(getApplicationContext(), StartPageActivity.class);
                    //清除所有的activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    System.gc();
                } catch (Exception e1) {
                    CommonUtil.showLog("x", e1.toString());
                }
            }
        }
    }

    public BroadcastReceiver todoRecevier = new ChatReceiver(PublicSignalChatsActivity.this);

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("CHAT_NOTIFICATION_ACTION");
        filter.setPriority(9999);
        registerReceiver(todoRecevier, filter, TTDBroadcastAction.PERMISSION, null);
        getdata();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (todoRecevier != null)
                unregisterReceiver(todoRecevier);
        } catch (Exception e) {
            CommonUtil.showLog("e onStop", e.toString());
        }
    }

    // Adds count to the launcher badge count and stores the new value
    final void setnums(int count) {

        int num = sharedPreferencesUtil.getZhuoMianNums();
        num = num + count;
        ShortcutBadger.applyCount(PublicSignalChatsActivity.this, num);
        startService(new Intent(PublicSignalChatsActivity.this, BadgeIntentService.class).putExtra("badgeCount", num));
        sharedPreferencesUtil.setZhuoMianNums(num);

    }
}
