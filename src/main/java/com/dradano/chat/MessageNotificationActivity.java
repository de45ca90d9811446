/*
 * Shows the user's message list, newest at the bottom, refreshed from the server each time the
 * activity resumes. onCreate first recalculates the launcher badge from two counts kept in
 * TTDSharedPreferencesUtil and clears the notice count. It then builds the RecyclerView and its
 * adapter. Each onResume requests messages, which arrive as JSON and are parsed with Gson.
 * datapaixu rewrites system messages into display text, marks which rows open a new day and sorts
 * the list before it is handed to the adapter. onResume also reports the current time for the user
 * through ChatCallBack, ignoring the reply.
 */
package com.dradano.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.MessageNoticesAdapter;
import com.dradano.entity.dal.MessagesBean;
import com.dradano.model.Test;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:消息列表
 */
public class MessageNotificationActivity extends BaseActivity
{
    public RecyclerView rV_message;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    public MessageNoticesAdapter messageNoticesAdapter;
    public String userid;
    /**
     * Replaced wholesale by each server response; datapaixu modifies and sorts it in place before
     * the adapter receives it.
     */
    public List<MessagesBean> messagesBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(this);
        int NoticeNums = sharedPreferencesUtil.getNoticeNums();
        // The badge count is the stored desktop count minus the unread notices now being viewed,
        // e.g. 5 desktop and 3 notices give 2. Zero or below removes the badge.
        int nums = sharedPreferencesUtil.getZhuoMianNums() - NoticeNums;
        sharedPreferencesUtil.setZhuoMianNums(nums);
        if (nums > 0)
        {
            ShortcutBadger.applyCount(this, nums);
            if (NoticeNums != 0)
            {
                // The service is started only when there were notices to subtract, passing the new
                // count as "badgeCount".
                startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", nums));
            }
        }
        else
        {
            ShortcutBadger.removeCount(this);
        }
        // Notices count as read once this screen opens, so the next calculation starts from zero.
        sharedPreferencesUtil.setNoticeNums(0);
        setTopTitle("消息中心");
        userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        initUI();
        messagesBeanList=new ArrayList<MessagesBean>();
        messageNoticesAdapter=new MessageNoticesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout, position 0 is drawn at the bottom; since the list is sorted newest
        // first, the newest message sits at the bottom.
        linearLayoutManager.setReverseLayout(true);
        rV_message.setLayoutManager(linearLayoutManager);
        rV_message.setItemAnimator(new DefaultItemAnimator());
        rV_message.setAdapter(messageNoticesAdapter);
        // The request itself starts in onResume, which runs after onCreate, so the adapter and
        // list already exist when results arrive.
        CommonUtil.showToast(this,"请求中,请稍候...");
    }


    /**
     * On success, the response's result list replaces messagesBeanList and is then processed and
     * pushed to the adapter. On failure, only a toast is shown and the previous rows stay.
     */
    private void getServerdata(){
        MyCallBack.getMessage(userid,-1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(),object.toString());
                Gson gson=new Gson();
                Test test=gson.fromJson(object.toString(),Test.class);
                List<MessagesBean> list=test.getResult();
                messagesBeanList=list;
                datapaixu();
                messageNoticesAdapter.setdata(messagesBeanList);
                messageNoticesAdapter.notifyDataSetChanged();
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(),"请求失败");
            }
        });
    }

    /**服务端返回数据排序*/
    private void datapaixu(){
        // Returning early avoids get(0) on an empty list.
        if (messagesBeanList.isEmpty()) {
            return;
        }
        SimpleDateFormat formatd = new SimpleDateFormat("yyyyMMdd");
        int poss=0;
        // lAddTime is divided by 1000 before building a Date, so it is treated as microseconds;
        // e.g. 1000000000 becomes 1000000 ms. The yyyyMMdd string serves as a day key.
        Date d0 = new Date(Long.valueOf(messagesBeanList.get(poss).getLAddTime())/1000);
        String cateName = formatd.format(d0);
        // The first message always shows its day header; later ones compare against the day last
        // seen.
        messagesBeanList.get(poss).setShow(true);
        for (int i=0;i<messagesBeanList.size();i++) {
            MessagesBean mb=messagesBeanList.get(i);
            // Type 2 messages carry a JSON object in sContent. A JSONException stops the parsing
            // and leaves any fields set before it.
            if (mb.getIType()==2){
                try {
                    JSONObject jb = new JSONObject(mb.getSContent());
                    String sTitle=(String) jb.get("sTitle");
                    mb.setsTitle(sTitle);
                    jb.remove("sTitle");
                    // iSubType and sTitle are removed after being read so that only display fields
                    // remain for the text built below.
                    int iSubType= Integer.valueOf(jb.get("iSubType")+"");
                    mb.setiSubType(iSubType);
                    jb.remove("iSubType");
                    // Subtype 9 also carries product_mark_id and sp_welfare. A failure here is
                    // only logged, and the text is still built from the remaining keys.
                    if(iSubType==9){
                        try {

                            String product_mark_id=(String) jb.get("product_mark_id");
                            mb.setProduct_mark_id(product_mark_id);
                            jb.remove("product_mark_id");

                            int sp_welfare= Integer.valueOf(jb.get("sp_welfare")+"");
                            mb.setSp_welfare(sp_welfare);
                            jb.remove("sp_welfare");
                        } catch (Exception e) {
                            CommonUtil.showLog("e",e.toString());
                        }

                    }
                    Iterator<?> it = jb.keys();
                    String content="";
                    String content1="";
                    String content2="";
                    while (it.hasNext()) {
                        String bb2 = it.next().toString();
                        String aa2= jb.getString(bb2);
                        String v;
                        // Each key becomes a line "key：value", or just the key when the value is
                        // empty. Lines are separated by a blank line.
                        if (aa2.equals("")){
                            v=bb2;
                        }else {
                            v=bb2+"："+aa2;
                        }
                        // Subtype 8 moves the "温馨提示" entry to the end. Subtype 9 puts it first and
                        // the "点我购买" entry last, with the other entries between.
                        if (iSubType==8){
                            if (bb2.contains("温馨提示")){
                                content1=v;
                            }else {
                                content=content+v+"\n\n";
                            }

                        }else if (iSubType==9){
                            if (bb2.contains("温馨提示")){
                                content1=v;
                            }else if (bb2.contains("点我购买")){
                                content2=v;
                            }else {
                                content=content+v+"\n\n";
                            }
                        }else {
                            content=content+v+"\n\n";
                        }

                    }
                    if (iSubType==8){
                        content=content+content1;
                    }else if (iSubType==9){
                        content=content1+"\n\n"+content+content2;
                    }

                    // Other subtypes drop the trailing separator: keys a=1 and b="" give
                    // "a：1\n\nb\n\n", trimmed to "a：1\n\nb".
                    if (iSubType != 8&&iSubType!=9) {
                        int end = content.lastIndexOf("\n\n");
                        mb.setContent(end >= 0 ? content.substring(0,end) : content);

                    }else {
                        mb.setContent(content);
                    }
                } catch (JSONException e) {
                }
            }
            // Header flags are set in server order, before the sort below. A row shows a header
            // only when its day differs from the previous row's.
            if (i==poss){
                continue;
            }
            Date d1 = new Date(Long.valueOf(mb.getLAddTime())/1000);
            if (cateName.equals(formatd.format(d1))){
                mb.setShow(false);
            }else {
                mb.setShow(true);
                cateName = formatd.format(d1);
            }
        }

        // Sorts newest first: an earlier date returns 1 so it moves later. Equal times return 0,
        // and a parse failure returns -1.
        Collections.sort(messagesBeanList,new Comparator<MessagesBean>() {
            @Override
            public int compare(MessagesBean o1, MessagesBean o2) {
                try {
                    Date date1 = new Date(Long.valueOf(o1.getLAddTime())/1000);
                    Date date2 = new Date(Long.valueOf(o2.getLAddTime())/1000);
                    if(date1.before(date2)){
                        return 1;
                    }
                    return date1.after(date2) ? -1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list refreshes whenever the user returns to this screen.
        getServerdata();
        // Sends the current time as microseconds (milliseconds times 1000) in string form,
        // matching the unit that lAddTime is read in above.
        ChatCallBack.sReportTime(userid, 1, System.currentTimeMillis()*1000+"",
                new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                    }
                    @Override
                    public void RequestFail(String err) {
                    }
                });
    }

    private void initUI() {
        rV_message= (RecyclerView) $(R.id.rV_message);

    }
}
