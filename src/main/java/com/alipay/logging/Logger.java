/*
 * Static file logger. configure sets the directory, file name and line prefix that every call
 * shares; log and logException wrap a message or a stack trace in a list and pass it to
 * writeLines, which writes one prefixed record to the file. All methods lock the Logger class, so
 * configuration and writes never interleave. Until a non-blank file name and prefix are
 * configured, writes are dropped.
 */
package com.alipay.logging;

import com.alipay.util.StringUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Logger
{
  public static String logDir = "";
  public static String logFileName = "";
  public static String logPrefix = "";

  /**
   * No checks are made; passing a blank file name or prefix turns writing off.
   */
  public static synchronized void configure(String dir, String fileName, String prefix)
  {
    IncrementalChange change = InstantFixClassMap.get(989, 6841);
    if (change != null)
    {
      change._access$dispatch(6841, dir, fileName, prefix);
    }
    else
    {
      logDir = dir;
      logFileName = fileName;
      logPrefix = prefix;
    }
  }

  public static synchronized void log(String message)
  {
    IncrementalChange change = InstantFixClassMap.get(989, 6842);
    if (change != null)
    {
      change._access$dispatch(6842, message);
    }
    else
    {
      List<String> lines = new ArrayList<>();
      lines.add(message);
      writeLines(lines);
    }
  }

  public static synchronized void logException(Throwable throwable)
  {
    IncrementalChange change = InstantFixClassMap.get(989, 6843);
    if (change != null)
    {
      change._access$dispatch(6843, throwable);
    }
    else
    {
      List<String> lines = new ArrayList<>();
      String trace;
      // A null throwable still produces a record: just the prefix followed by ", ".
      if (throwable != null)
      {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        trace = writer.toString();
      }
      else
      {
        trace = "";
      }
      lines.add(trace);
      writeLines(lines);
    }
  }

  /**
   * Record format: the prefix, then ", " before each entry, then a newline. For example, prefix
   * "P" with ["a"] gives "P, a\n". Stack traces carry their own newlines, so one record can span
   * several lines.
   */
  private static synchronized void writeLines(List<String> lines)
  {
    IncrementalChange change = InstantFixClassMap.get(989, 6844);
    if (change != null)
    {
      change._access$dispatch(6844, lines);
    }
    else if ((!StringUtils.isBlank(logFileName)) && (!StringUtils.isBlank(logPrefix)))
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(logPrefix);
      Iterator<String> iterator = lines.iterator();
      while (iterator.hasNext())
        buffer.append(", " + iterator.next());
      buffer.append("\n");
      try
      {
        // Missing directories and the file are created here; any Exception, including one from
        // creation or writing, is swallowed below, so logging never throws one to its caller.
        File dir = new File(logDir);
        if (!dir.exists())
          dir.mkdirs();
        File file = new File(logDir, logFileName);
        if (!file.exists())
          file.createNewFile();
        // append while the file stays within 50 KB, otherwise start it over
        FileWriter writer;
        // The check counts characters, not encoded bytes. For example, a 51,000-byte file plus a
        // 300-character record gives 51,300 > 51,200, so the file is truncated and holds only the
        // new record.
        if (file.length() + buffer.length() <= 51200L)
          writer = new FileWriter(file, true);
        else
          writer = new FileWriter(file);
        try
        {
          writer.write(buffer.toString());
          writer.flush();
        }
        finally
        {
          writer.close();
        }
      }
      catch (Exception e)
      {
      }
    }
  }
}
