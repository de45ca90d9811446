/*
 * Handles the server reply to a red-packet tap in a group chat. It closes the loading dialog, then
 * on an "iRet" of "0" combines iSurplusNum, bTimeOut and whether the id from
 * GroupChatActivity.access$3300 appears among the receive records. From these it either opens a
 * PopupWindowChatRedPacket in mode 1, 2 or 3 or starts GroupChatRedStateActivity with the bean's
 * sKey. The activity, dialog, position and chat bean are captured at construction and read by both
 * callbacks.
 */
package com.dradano.chat;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GroupChatActivity$7
  implements HttpRequestInterfaces
{
  public final GroupChatActivity this$0;
  public final LoadingViewDialog val$pLoadingViewDialog;
  public final int val$postion;
  public final GroupChatBean val$cb;
  
  public GroupChatActivity$7(GroupChatActivity activity, LoadingViewDialog loadingViewDialog, int position, GroupChatBean chatBean)
  {
    // The map lookup result is discarded here, so construction always just stores the four
    // captured values.
    InstantFixClassMap.get(5355, 43902);
    this.this$0 = activity;
    this.val$pLoadingViewDialog = loadingViewDialog;
    this.val$postion = position;
    this.val$cb = chatBean;
  }
  
  public void RequestScuess(Object result)
  {
    // When a change object is registered, the whole call goes to its _access$dispatch and the body
    // below is skipped.
    IncrementalChange change = InstantFixClassMap.get(5355, 43903);
    if (change != null)
    {
      change._access$dispatch(43903, this, result);
      return;
    }
    try
    {
      // The dialog is dismissed first inside the try, so it closes even when parsing the response
      // later throws.
      if (this.val$pLoadingViewDialog != null) {
        this.val$pLoadingViewDialog.dismiss();
      }
      HashMap response = (HashMap)result;
      if (response.get("iRet").toString().equals("0"))
      {
        // A missing or wrongly typed bTimeOut or iSurplusNum throws here; the catch below only
        // logs it, so no popup or screen appears.
        boolean timeOut = ((Boolean)response.get("bTimeOut")).booleanValue();
        int surplusNum = ((Integer)response.get("iSurplusNum")).intValue();
        JSONArray receiveArray = (JSONArray)response.get("sReceiveRecord");
        // 2 when the current user is already among the receivers
        int type = 1;
        if ((receiveArray != null) && (receiveArray.size() > 0))
        {
          List<ReceiveRecord> receiveRecords = JSON.parseArray(receiveArray.toString(), ReceiveRecord.class);
          Iterator<ReceiveRecord> iterator = receiveRecords.iterator();
          while (iterator.hasNext())
          {
            ReceiveRecord record = iterator.next();
            // A record with a null user id throws here, which again ends in the catch without any
            // UI.
            if (record.getlUserId().equals(GroupChatActivity.access$3300(this.this$0)))
            {
              type = 2;
              break;
            }
          }
        }
        // With packets left, a user not yet among the receivers gets mode 3 when timed out,
        // otherwise mode 1. For example, surplusNum 4, bTimeOut false and an empty record list
        // give mode 1.
        if (surplusNum != 0)
        {
          if ((receiveArray != null) && (receiveArray.size() > 0))
          {
            if (type == 1)
            {
              if (timeOut) {
                new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 3);
              } else {
                new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 1);
              }
            }
            else
            {
              // The user has already received, so the state screen opens instead of a popup.
              Intent intent = new Intent(this.this$0, GroupChatRedStateActivity.class);
              intent.putExtra("sKey", this.val$cb.getSKey());
              this.this$0.startActivity(intent);
            }
          }
          else if (timeOut) {
            new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 3);
          } else {
            new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 1);
          }
        }
        else if (type == 1)
        {
          // With no packets left, a user not among the receivers gets mode 3 when timed out,
          // otherwise mode 2, so mode 2 differs from mode 1 only in surplusNum being 0.
          if (timeOut) {
            new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 3);
          } else {
            new PopupWindowChatRedPacket(this.this$0, this.val$postion, this.val$cb.getSNickName(), this.val$cb.getSHeadImage(), 2);
          }
        }
        else
        {
          Intent intent = new Intent(this.this$0, GroupChatRedStateActivity.class);
          intent.putExtra("sKey", this.val$cb.getSKey());
          this.this$0.startActivity(intent);
        }
      }
      else
      {
        // Any other result code shows the server's sMsg; a missing sMsg throws and is only logged.
        CommonUtil.showToast(this.this$0, response.get("sMsg").toString());
      }
    }
    catch (Exception e)
    {
      CommonUtil.showLog("e", e.toString());
      e.printStackTrace();
    }
  }
  
  public void RequestFail(String error)
  {
    IncrementalChange change = InstantFixClassMap.get(5355, 43904);
    if (change != null)
    {
      change._access$dispatch(43904, this, error);
      return;
    }
    if (this.val$pLoadingViewDialog != null) {
      this.val$pLoadingViewDialog.dismiss();
    }
    // The failure text is shown as a toast with the application context rather than the activity.
    CommonUtil.showToast(this.this$0.getApplicationContext(), error);
  }
}
