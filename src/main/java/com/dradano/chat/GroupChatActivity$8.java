/*
 * Handles one page of group chat history from the server. On an "iRet" of "0" with a non-empty
 * list, each GroupChatBean is tagged with chat type 2, adjusted by its iType, stored through
 * GroupChatDao and turned into a one-line ChatInfoEntity summary. When
 * GroupChatActivity.access$3500 is true, the stored rows are then queried back, appended to the
 * list from access$000, and the adapter is notified and the view scrolled. An empty or missing
 * list sets access$3502 to false.
 */
package com.dradano.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupChatBean;

import java.util.HashMap;
import java.util.List;

public class GroupChatActivity$8
  implements HttpRequestInterfaces
{
  public final GroupChatActivity this$0;
  
  public GroupChatActivity$8(GroupChatActivity activity)
  {
    InstantFixClassMap.get(5472, 44557);
    this.this$0 = activity;
  }
  
  public void RequestScuess(Object result)
  {
    IncrementalChange change = InstantFixClassMap.get(5472, 44558);
    if (change != null)
    {
      change._access$dispatch(44558, this, result);
      return;
    }
    try
    {
      // A malformed audio file name leaves the audio length unset. Any other exception is logged,
      // the rest of the batch is skipped and refreshing is still stopped.
      HashMap response = (HashMap)result;
      if (response.get("iRet").toString().equals("0"))
      {
        JSONArray listArray = (JSONArray)response.get("list");
        if ((listArray != null) && (listArray.size() > 0))
        {
          // Both calls run before parsing, so they take effect even if parseArray then throws.
          GroupChatActivity.access$3408(this.this$0);
          GroupChatActivity.access$3502(this.this$0, true);
          List<GroupChatBean> chatBeans = JSON.parseArray(listArray.toString(), GroupChatBean.class);
          for (GroupChatBean chatBean : chatBeans)
          {
            // Every bean from this reply gets chat type 2 before it is stored.
            chatBean.setChatType(2);
            if (chatBean.getIType().intValue() == 3)
            {
              chatBean.setIsRead(2);
              // audio length is encoded in the file name as "...len<seconds>.<ext>"
              try
              {
                // Worked trace: a name "rec_len15.amr" splits on "." to "rec_len15", then on "len"
                // to "15", giving 15. A name without "len" makes index 1 throw, and a non-numeric
                // piece makes Long.valueOf throw; both are RuntimeExceptions caught below.
                String audioLength = CommonUtilChat.getname(this.this$0.getApplicationContext(), chatBean.getSContent()).split("\\.")[0].split("len")[1];
                chatBean.setAudioTime(Long.valueOf(audioLength));
              }
              catch (RuntimeException e)
              {
                e.printStackTrace();
              }
            }
            else if (chatBean.getIType().intValue() == 5)
            {
              // Beans with iType 5 are stored with red packet type 3.
              chatBean.setRedPacketType(3);
            }
            // The bean is saved before its summary is built, whatever its type.
            GroupChatDao.addGroupChat(chatBean);
            int type = chatBean.getIType().intValue();
            String nickName = chatBean.getSNickName();
            // The default summary is "nickname : content". Voice, red packet and image types
            // replace the content with a bracketed placeholder, and type 8 keeps the raw content
            // without the nickname.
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
            chatInfo.setLToUserId(GroupChatActivity.access$200(this.this$0));
            chatInfo.setSNickName(GroupChatActivity.access$3600(this.this$0));
            chatInfo.setSContent(content);
            chatInfo.setLAddTime(chatBean.getLAddTime());
            chatInfo.setIType(type);
            chatInfo.setFType(GroupChatActivity.access$3700(this.this$0));
            // Only while access$3800 is 0 is a summary added; it is then set to 1, so in a batch
            // of three beans the first goes to addChatinfo and the next two to updateChatinfo2.
            if (GroupChatActivity.access$3800(this.this$0) == 0)
            {
              ChatInfosDao.addChatinfo(chatInfo);
              GroupChatActivity.access$3802(this.this$0, 1);
              continue;
            }
            ChatInfosDao.updateChatinfo2(chatInfo);
          }
          if (GroupChatActivity.access$3500(this.this$0))
          {
            // The count argument reduces to the current list size: with access$3900 = 20,
            // access$3400 = 2 and 35 items, 40 + (35 − 40) = 35.
            List<GroupChatBean> chatMsgList = GroupChatDao.queryGroupChatById(GroupChatActivity.access$200(this.this$0), GroupChatActivity.access$3900(this.this$0), GroupChatActivity.access$3400(this.this$0) * GroupChatActivity.access$3900(this.this$0) + (GroupChatActivity.access$000(this.this$0).size() - GroupChatActivity.access$3900(this.this$0) * GroupChatActivity.access$3400(this.this$0)));
            GroupChatActivity.access$000(this.this$0).addAll(chatMsgList);
            GroupChatActivity.access$4000(this.this$0);
            GroupChatActivity.access$300(this.this$0).notifyDataSetChanged();
            // The offset is computed after addAll, so it uses the enlarged size; for example 55
            // items, 20 and 2 give position 15.
            GroupChatActivity.access$4100(this.this$0).scrollToPositionWithOffset(GroupChatActivity.access$000(this.this$0).size() - GroupChatActivity.access$3900(this.this$0) * GroupChatActivity.access$3400(this.this$0), 0);
          }
        }
        else
        {
          // An empty or missing list clears the flag, so the query and scroll above are not run.
          GroupChatActivity.access$3502(this.this$0, false);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Reached for any result code and after an exception. RequestFail still leaves
      // refreshing on.
      GroupChatActivity.access$4200(this.this$0).setRefreshing(false);
    }
  }
  
  /**
   * Unless a change object is registered, a failure does nothing: no toast, and the list is
   * unchanged.
   */
  public void RequestFail(String error)
  {
    IncrementalChange change = InstantFixClassMap.get(5472, 44559);
    if (change != null) {
      change._access$dispatch(44559, this, error);
    }
  }
}
