package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.GroupChatBean;

import java.util.Comparator;
import java.util.Date;

public class GroupChatActivity$9
  implements Comparator<GroupChatBean>
{
  public final GroupChatActivity this$0;
  
  public GroupChatActivity$9(GroupChatActivity activity)
  {
    InstantFixClassMap.get(5395, 44074);
    this.this$0 = activity;
  }
  
  /**
   * Orders by add time, ascending. It never returns 0: equal times give -1, and a null time or
   * other exception prints the trace and also yields -1.
   */
  public int compare(GroupChatBean first, GroupChatBean second)
  {
    int result = 1;
    IncrementalChange change = InstantFixClassMap.get(5395, 44075);
    if (change != null)
    {
      result = ((Number)change._access$dispatch(44075, this, first, second)).intValue();
    }
    else
    {
      try
      {
        Date firstDate = new Date(first.getLAddTime().longValue());
        Date secondDate = new Date(second.getLAddTime().longValue());
        if (firstDate.after(secondDate)) {
          return result;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      result = -1;
    }
    return result;
  }
}
