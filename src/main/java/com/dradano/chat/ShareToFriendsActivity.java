package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.SelectToShareAdapter;
import com.dradano.chat.adapter.SelectToShareTwoAdapter;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.chat.utils.CommonUtilToShare;
import com.dradano.chat.widget.PopupWindowToShare;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ShareToFriendsActivity extends BaseActivity implements View.OnClickListener{
    public RecyclerView recyclerView;//选择发送好友
    public RecyclerView recyclerView_sel;//选择发送好友2
    public SelectToShareAdapter selectToShareAdapter;
    public SelectToShareTwoAdapter selectToShareTwoAdapter;

    public Button bt_select;
    /**
     * Built with this activity so that broadcasts can drive sendmessages and the confirm button.
     * It is registered in onCreate and released in onDestroy.
     */
    public BroadcastReceiver todoRecevier = new TodoReceiver(this);
    /**
     * Set to the newest instance in onCreate, so other classes can reach the open screen.
     */
    public  static ShareToFriendsActivity shareToFriendsActivity;
    public List<ChatInfoEntity> chatInfoEntities;
    public List<ChatInfoEntity> selectchatInfoEntities;
    /**
     * Holds the head-image strings of the chosen entries, in selection order, alongside
     * selectchatInfoEntities. Its size enforces the cap of 12, and it is what the popup receives.
     */
    public JSONArray selectids = new JSONArray();
    public ToShareInfosBean toShareInfosBean;
    public RelativeLayout rl_selectfirends;
    public String userid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_friends);
        shareToFriendsActivity = this;

        initUI();
        chatInfoEntities = new ArrayList<>();
        selectchatInfoEntities = new ArrayList<>();
        selectToShareAdapter = new SelectToShareAdapter(getApplicationContext());
        selectToShareTwoAdapter = new SelectToShareTwoAdapter(getApplicationContext());
        userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        recyclerView_sel.setVisibility(View.GONE);
        toShareInfosBean = (ToShareInfosBean) getIntent().getSerializableExtra("ToShareInfosBean");

        // Registering with a broadcast permission means only senders holding that permission reach
        // the receiver.
        registerReceiver(todoRecevier, new IntentFilter("TO_SHARE1"), TTDBroadcastAction.PERMISSION, null);

        dosomething();

        selectToShareAdapter.setClickListener(new SelectToShareAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position,ChatInfoEntity info,boolean click) {
                if(click){
                    // The cap is 12. With 11 chosen, checking another adds it, the size becomes
                    // 12, and setnoselect(false) is called. At 12, a further checked click adds
                    // nothing.
                    if(selectids.size() <12){
                        selectToShareAdapter.setnoselect(true);
                        String sHeadImage = "";

                        // For fType 998 the head image is the group's mixed head from GroupsDao,
                        // or empty if no group is found. Otherwise it is the entry's own head
                        // image.
                        if(info.getFType() == 998){
                            GroupsBean gb = GroupsDao.getGroups(info.getLToUserId());
                            if(gb!=null){
                                sHeadImage = gb.getSMixHead();
                            }
                        }else {
                            sHeadImage = info.getSHeadImage();
                        }
                        selectids.add(sHeadImage);
                        selectchatInfoEntities.add(info);
                        selectToShareTwoAdapter.notifyItemInserted(selectchatInfoEntities.size() - 1);
                        selectToShareTwoAdapter.notifyItemChanged(selectchatInfoEntities.size() - 1);
                        if(selectids.size() == 12){
                            selectToShareAdapter.setnoselect(false);
                        }
                    }
                }else{
                    String sHeadImage = "";
                    if(info.getFType() == 998){
                        GroupsBean gb = GroupsDao.getGroups(info.getLToUserId());
                        if(gb!=null){
                            sHeadImage = gb.getSMixHead();
                        }
                    }else {
                        sHeadImage = info.getSHeadImage();
                    }
                    // Removal is by value, so the first equal head-image string is dropped, not an
                    // item at a given position.
                    selectids.remove(sHeadImage);
                    if(selectids.size() <12){
                        selectToShareAdapter.setnoselect(true);
                    }

                    selectchatInfoEntities.remove(info);
                    selectToShareTwoAdapter.notifyDataSetChanged();
                }

                // The strip and button label are refreshed after every click. Three chosen entries
                // show the strip and the label 确定(3). Zero entries hide the strip.
                int selects = selectchatInfoEntities.size();
                if(selects>0){
                    recyclerView_sel.setVisibility(View.VISIBLE);
                }else {
                    recyclerView_sel.setVisibility(View.GONE);
                }
                bt_select.setText("确定("+selects+")");

            }
        });

        selectToShareTwoAdapter.setClickListener(new SelectToShareTwoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position,ChatInfoEntity info) {

                String sHeadImage = "";
                if(info.getFType() == 998){
                    GroupsBean gb = GroupsDao.getGroups(info.getLToUserId());
                    if(gb!=null){
                        sHeadImage = gb.getSMixHead();
                    }
                }else {
                    sHeadImage = info.getSHeadImage();
                }
                selectids.remove(sHeadImage);
                if(selectids.size() <12){
                    selectToShareAdapter.setnoselect(true);
                }

                selectchatInfoEntities.remove(info);
                selectToShareTwoAdapter.notifyItemRemoved(position);
                // After a removal, the items behind it are rebound. From 4 items, removing
                // position 1 leaves 3, so positions 1 to 2 (count 2) are refreshed.
                selectToShareTwoAdapter.notifyItemRangeChanged(position, selectchatInfoEntities.size()-position);

                // indexOf matches by equals and yields -1 when the main list holds no such entry.
                // That value is passed to setCheck as is.
                int pos = chatInfoEntities.indexOf(info);
                selectToShareAdapter.setCheck(pos);
                int selects = selectchatInfoEntities.size();
                if(selects>0){
                    recyclerView_sel.setVisibility(View.VISIBLE);
                }else {
                    recyclerView_sel.setVisibility(View.GONE);
                }
                bt_select.setText("确定("+selects+")");
            }
        });

    }

    /**
     * Wires both lists to their adapters, vertical for recent chats and horizontal for chosen
     * ones. It runs in onCreate, before onResume calls getdata to push data.
     */
    private void dosomething() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(selectToShareAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_sel.setLayoutManager(layoutManager2);
        recyclerView_sel.setHasFixedSize(true);
        recyclerView_sel.setItemAnimator(new DefaultItemAnimator());
        recyclerView_sel.setAdapter(selectToShareTwoAdapter);

    }

    /**
     * Reloads recent chats from ChatInfosDao, filters them, sorts them and hands them to both
     * adapters. A null or empty result leaves the adapters as they were.
     */
    private void getdata() {
        try {
            chatInfoEntities = ChatInfosDao.getAllChatinfos();

            if(chatInfoEntities!= null && chatInfoEntities.size() > 0){

                for (int i = 0; i < chatInfoEntities.size(); i++) {
                    ChatInfoEntity c = chatInfoEntities.get(i);
                    String id = c.getLToUserId();
                    int ftype = c.getFType();

                    // 本地保存的天天客服和天天兑团队的聊天记录，必须是他们发来的数据才可以显示
                    if(id.equals("28") || id.equals("007")
                            || id.equals("29") || id.equals("008")) {

                        //不是发来的不显示
                        if(ftype != 998) {
                            chatInfoEntities.remove(i);// 删除列表里部显示
                            // Stepping i back after a removal keeps the next entry from being
                            // skipped. For [A(888), B], removing A at i=0 sets i to -1, and the
                            // loop's i++ then checks B at index 0.
                            i--;
                        }
                    }else {
                        if(ftype == 888){
                            chatInfoEntities.remove(i);// 删除列表里部显示
                            i--;
                        }
                    }
                }

                // Sorting uses ChatInfoEntity's own natural ordering.
                Collections.sort(chatInfoEntities);
                selectToShareAdapter.setdata(chatInfoEntities);
                selectToShareAdapter.notifyDataSetChanged();
                selectToShareTwoAdapter.setdata(selectchatInfoEntities);


            }}catch (Exception e){
            CommonUtil.showLog("e",e.toString());
        }
    }

    private void initUI() {
        bt_select = (Button) $(R.id.bt_select);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        recyclerView_sel = (RecyclerView) $(R.id.recyclerView_sel);
        rl_selectfirends = (RelativeLayout) $(R.id.rl_selectfirends);

        rl_selectfirends.setOnClickListener(this);
        bt_select.setOnClickListener(this);

    }

    /**
     * A public method taking a View, the form a layout onClick attribute needs. It passes the full
     * chat list, the share bean and type 1 to the search screen, or shows a toast when the list is
     * empty.
     */
    public void rl_search(View v){
        if(chatInfoEntities.size()>0){
            Intent i = new Intent(this,SelectToShareSearchActivity.class);
            i.putExtra("ChatInfoEntity",(Serializable)chatInfoEntities);
            i.putExtra("ToShareInfosBean",toShareInfosBean);
            i.putExtra("type",1);
            startActivity(i);
        }else {
            CommonUtil.showToast(getApplicationContext(),"暂无最近聊天记录");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_select://选择好友和群
                if(selectchatInfoEntities.size()>0){
                    String username = "";
                    // A user name is passed only when exactly one entry is chosen. Otherwise the
                    // popup gets an empty string.
                    if(selectids.size()==1){
                        username = selectchatInfoEntities.get(0).getSNickName();
                    }
                    new PopupWindowToShare(this, 1, toShareInfosBean.getsTitle(), selectids,username);
                }else {
                    CommonUtil.showToast(getApplicationContext(), "请选择要分享的好友或群");
                }

                break;

            case R.id.rl_selectfirends://选择好友
                Bundle bundle = new Bundle();
                bundle.putSerializable("ToShareInfosBean", toShareInfosBean);
                // Hands the share bean on so the friend picker can share the same item.
                readyGo(SelectFToShareActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    final void sendmessages(String info) {

        // Disabling the button stops a second tap from sharing twice. onResume or a non-send
        // broadcast makes it clickable again.
        bt_select.setClickable(false);

        CommonUtil.showToast(getApplicationContext(),"操作中，请稍候...");
        JSONObject jb = CommonUtil.ShareToChat(toShareInfosBean);
        int i = 0;
        for (ChatInfoEntity sc : selectchatInfoEntities) {
            CommonUtilToShare.shareToC(getApplicationContext(), sc, userid, jb + "", 8, info, 1);
            i++;
        }

        if(i==selectchatInfoEntities.size()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtil.showToast(getApplicationContext(),"已分享！");
                    finish();
                }
            },2000);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so selection is re-enabled and the list reloaded,
        // for example after coming back from the search or friend screens.
        selectToShareAdapter.setnoselect(true);
        bt_select.setClickable(true);
        if (new UserLoginInfoCACHE(this).getIsLogin()) {
            getdata();
        }else {
            // Request code 100 is matched in onActivityResult.
            readyGoForResult(LoginRegActivity.class,100);
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, the screen closes with a prompt to share again. A cancel also
        // closes it, and any other result code leaves it open.
        if(resultCode == RESULT_OK){//回传结果为-1： Activity.RESULT_OK
            switch (requestCode){
                case 100:
                    CommonUtil.showToast(this,"登录成功，请进行分享！");
                    finish();
                    break;
            }
        }else if(resultCode == RESULT_CANCELED){//回传结果为0：Activity.RESULT_CANCELED
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册广播监听者
        unregisterReceiver(todoRecevier);
    }

}
