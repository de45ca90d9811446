/*
 * Manages a directory of log files. Cleanup sorts the file names, picks the newest finished log,
 * wraps its contents in a small JSON object, passes that to a LogChecker, and then deletes the
 * older files. Cleanup can run inline or on a new thread through CleanupTask. cleanOldLogs is
 * synchronized, so runs on one instance never overlap.
 */
package com.alipay.logging;

import com.alipay.report.checker.LogChecker;
import com.alipay.util.FileUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogManager
{
  public File logDir;
  public LogChecker checker;

  /**
   * The path is not checked here; cleanOldLogs later skips all work unless it names an existing,
   * non-empty directory.
   */
  public LogManager(String path, LogChecker checker)
  {
    InstantFixClassMap.get(992, 6850);
    this.logDir = null;
    this.checker = null;
    this.logDir = new File(path);
    this.checker = checker;
  }

  /**
   * Produces {"type":"id","error":content}; if either put throws, the empty string is returned
   * instead.
   */
  private static String buildErrorJson(String content)
  {
    IncrementalChange change = InstantFixClassMap.get(992, 6853);
    String result;
    if (change != null)
    {
      result = (String)change._access$dispatch(6853, content);
    }
    else
    {
      JSONObject json = new JSONObject();
      result = "";
      try
      {
        json.put("type", "id");
        json.put("error", content);
      }
      catch (Exception e)
      {
        return result;
      }
      result = json.toString();
    }
    return result;
  }

  private static void runCleanup(LogManager manager)
    throws JSONException
  {
    IncrementalChange change = InstantFixClassMap.get(992, 6854);
    if (change != null)
      change._access$dispatch(6854, manager);
    else
      manager.cleanOldLogs();
  }

  /**
   * Each call starts a separate thread, and the synchronized cleanOldLogs makes those threads run
   * one after another.
   */
  private void startCleanupThread()
  {
    IncrementalChange change = InstantFixClassMap.get(992, 6851);
    if (change != null)
      change._access$dispatch(6851, this);
    else
      new Thread(new CleanupTask(this)).start();
  }

  public final synchronized void cleanOldLogs()
    throws JSONException
  {
    IncrementalChange change = InstantFixClassMap.get(992, 6852);
    if (change != null)
    {
      change._access$dispatch(6852, this);
    }
    else if ((this.logDir != null) && (this.logDir.exists()) && (this.logDir.isDirectory()) && (this.logDir.list().length != 0))
    {
      List<String> fileNames = new ArrayList<>();
      String[] names = this.logDir.list();
      for (String name : names)
        fileNames.add(name);
      // Names are compared as plain strings, so "latest" is the last name in lexical order; for
      // files named yyyyMMdd.log, that matches date order.
      Collections.sort(fileNames);
      String latest = fileNames.get(fileNames.size() - 1);
      int deleteCount = fileNames.size();
      Date now = Calendar.getInstance().getTime();
      // today's log is still in use, so the one before it is reported instead
      if (latest.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log"))
      {
        // If today's log is the only file, nothing is reported or deleted.
        if (fileNames.size() < 2)
          return;
        latest = fileNames.get(fileNames.size() - 2);
        deleteCount--;
      }
      String report = buildErrorJson(FileUtils.readFileLines(this.logDir.getAbsolutePath(), latest));
      // keep the reported file if the check fails
      if (!this.checker.check(report))
        deleteCount--;
      // Example: with A.log, B.log and today's C.log, B is reported and deleteCount is 2; if the
      // check fails, only A is deleted. Without today's file, C is reported and all three are
      // deleted on success.
      for (int i = 0; i < deleteCount; i++)
      {
        String name = fileNames.get(i);
        new File(this.logDir, name).delete();
      }
    }
  }
}
