/*
 * Runs a LogManager's old-log cleanup as a Runnable so it can be given to a new thread; any
 * exception from the cleanup is written to Logger instead of escaping the thread.
 */
package com.alipay.logging;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public final class CleanupTask
  implements Runnable
{
  public final LogManager manager;

  public CleanupTask(LogManager manager)
  {
    InstantFixClassMap.get(991, 6848);
    this.manager = manager;
  }

  @Override
  public final void run()
  {
    // A non-null change object means a replacement body is registered for this method, and the
    // call is forwarded to it.
    IncrementalChange change = InstantFixClassMap.get(991, 6849);
    if (change != null)
    {
      change._access$dispatch(6849, this);
    }
    else
    {
      try
      {
        this.manager.cleanOldLogs();
      }
      catch (Exception e)
      {
        Logger.logException(e);
      }
    }
  }
}
