/*
 * Orders GroupChatBean values by their add-time millisecond values. A registered change object can
 * supply the result instead.
 */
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
   * Orders by add time, ascending. Equal times give 0 and null times sort first; any other
   * exception prints the trace and yields -1.
   */
  public int compare(GroupChatBean first, GroupChatBean second)
  {
    // Starting at 1 lets the "after" case return it directly.
    int result = 1;
    IncrementalChange change = InstantFixClassMap.get(5395, 44075);
    if (change != null)
    {
      // The dispatched value is returned as is, without the null and time checks below.
      result = ((Number)change._access$dispatch(44075, this, first, second)).intValue();
    }
    else
    {
      try
      {
        Long firstTime = first.getLAddTime();
        Long secondTime = second.getLAddTime();
        if (firstTime == null || secondTime == null) {
          // For example, a null first time against 500 gives -1, and 500 against a null second
          // time gives 1.
          return firstTime == null ? (secondTime == null ? 0 : -1) : 1;
        }
        Date firstDate = new Date(firstTime.longValue());
        Date secondDate = new Date(secondTime.longValue());
        if (firstDate.after(secondDate)) {
          return result;
        }
        if (firstDate.equals(secondDate)) {
          return 0;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Reached when the first time is earlier, such as 100 against 200, or after an exception.
      result = -1;
    }
    return result;
  }
}
