/*
 * Handles the server result for older messages of the current conversation. Each returned message
 * gets chat type 2, its audio length or red-packet type, a row in ChatDao, and a ChatInfoEntity
 * summary. The page is then re-read from the local database, appended to the activity's list, and
 * scrolled into place. RequestScuess stops the refresh spinner on every outcome.
 */
package com.dradano.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;

import java.util.HashMap;
import java.util.List;

public class ChatActivity$9 implements HttpRequestInterfaces {
    public final /* synthetic */ ChatActivity this$0;

    public ChatActivity$9(ChatActivity this$0) {
        this.this$0 = this$0;
        InstantFixClassMap.get(4942, 41625);
    }

    public void RequestScuess(Object object) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(4942, 41626);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(41626, this, object);
            return;
        }
        try {
            HashMap<String, Object> hsm = (HashMap) object;
            if (hsm.get("iRet").toString().equals(String.valueOf(0))) {
                JSONArray jsonArray = (JSONArray) hsm.get("list");
                // An empty or missing list clears the more-data flag. A non-empty list increments
                // the page counter and sets the flag.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    ChatActivity.access$3802(this.this$0, false);
                } else {
                    ChatActivity.access$3708(this.this$0);
                    ChatActivity.access$3802(this.this$0, true);
                    List<ChatBean> cbs = JSON.parseArray(jsonArray.toString(), ChatBean.class);
                    // Nickname and head image come from the first element only and are reused for
                    // every summary.
                    JSONObject jb = (JSONObject) JSONObject.parse("" + jsonArray.get(0));
                    String sNickName = jb.getString("sNickName");
                    String sHeadImage = jb.getString("sHeadImage");
                    for (ChatBean cb : cbs) {
                        cb.setChatType(2);
                        String time;
                        if (cb.getIType().intValue() == 3) {
                            // Voice starts at read state 2, the value ChatActivity$7.onVoiceClick
                            // checks before marking a clip read.
                            cb.setIsRead(2);
                            String sSaveSamllName = CommonUtilChat.getname(this.this$0.getApplicationContext(), cb.getSContent());
                            // "v_len12.amr" gives "v_len12" here and 12 below. A name without
                            // "len" throws, and the exception lands in the catch.
                            time = sSaveSamllName.split("\\.")[0];
                            // the audio length is encoded in the file name after "len"
                            cb.setAudioTime(Long.valueOf(time.split("len")[1]));
                        } else if (cb.getIType().intValue() == 5) {
                            cb.setRedPacketType(3);
                        }
                        ChatDao.addChat(cb);
                        int type = cb.getIType().intValue();
                        String cscontent = cb.getSContent();
                        // Image, voice and red-packet content become the placeholders [Image],
                        // [Voice] and [Red packet]; other types keep the raw text.
                        if (type == 2) {
                            cscontent = "[图片]";
                        } else if (type == 3) {
                            cscontent = "[语音]";
                        } else if (type == 5) {
                            cscontent = "[红包]";
                        }
                        ChatInfoEntity cf = new ChatInfoEntity();
                        cf.setLToUserId(ChatActivity.access$200(this.this$0));
                        cf.setSNickName(sNickName);
                        cf.setSHeadImage(sHeadImage);
                        cf.setSContent(cscontent);
                        cf.setLAddTime(cb.getLAddTime());
                        cf.setIType(type);
                        cf.setFType(ChatActivity.access$600(this.this$0));
                        // When the record flag is 0, the first summary is inserted with the mark
                        // from access$4000 and the flag becomes 1. Later messages then update that
                        // record instead of adding another.
                        if (ChatActivity.access$3900(this.this$0) == 0) {
                            cf.setSMark(ChatActivity.access$4000(this.this$0));
                            ChatInfosDao.addChatinfo(cf);
                            ChatActivity.access$3902(this.this$0, 1);
                        } else {
                            ChatInfosDao.updateChatinfo2(cf);
                        }
                    }
                    // The offset reduces to the current list size: page 2, size 20 and 35 rows
                    // give 40 + (35 − 40) = 35. One page of size access$4200 is fetched after the
                    // rows already shown.
                    List<ChatBean> chatMsgList = ChatDao.queryChatById(ChatActivity.access$4100(this.this$0), ChatActivity.access$200(this.this$0), ChatActivity.access$4200(this.this$0), (ChatActivity.access$3700(this.this$0) * ChatActivity.access$4200(this.this$0)) + (ChatActivity.access$000(this.this$0).size() - (ChatActivity.access$4200(this.this$0) * ChatActivity.access$3700(this.this$0))));
                    ChatActivity.access$000(this.this$0).addAll(chatMsgList);
                    ChatActivity.access$4300(this.this$0);
                    ChatActivity.access$300(this.this$0).notifyDataSetChanged();
                    // Scrolls to newSize − size × page with no offset, e.g. 55 rows, size 20, page
                    // 2 gives 15.
                    ChatActivity.access$4400(this.this$0).scrollToPositionWithOffset(ChatActivity.access$000(this.this$0).size() - (ChatActivity.access$4200(this.this$0) * ChatActivity.access$3700(this.this$0)), 0);
                }
                ChatActivity.access$4500(this.this$0).setRefreshing(false);
            } else {
                ChatActivity.access$4500(this.this$0).setRefreshing(false);
            }
        } catch (Exception e) {
            ChatActivity.access$4500(this.this$0).setRefreshing(false);
        }
    }

    /**
     * Beyond the dispatch hook, failure changes nothing, and the spinner is left as it is.
     */
    public void RequestFail(String err) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(4942, 41627);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(41627, this, err);
        }
    }
}
