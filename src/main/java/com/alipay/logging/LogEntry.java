/*
 * Holds seven string values and turns them into one comma-separated record whose first column is
 * the current local time down to milliseconds; each of the three extra values is cut to 20
 * characters.
 */
package com.alipay.logging;

import com.alipay.util.StringUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogEntry
{
  public String channel;
  public String deviceId;
  public String appVersion;
  public String sdkVersion;
  public String extra1;
  public String extra2;
  public String extra3;

  public LogEntry(String channel, String deviceId, String appVersion, String sdkVersion, String extra1, String extra2, String extra3)
  {
    InstantFixClassMap.get(990, 6846);
    this.channel = channel;
    this.deviceId = deviceId;
    this.appVersion = appVersion;
    this.sdkVersion = sdkVersion;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.extra3 = extra3;
  }

  @Override
  public final String toString()
  {
    IncrementalChange change = InstantFixClassMap.get(990, 6847);
    String result;
    if (change != null)
    {
      result = (String)change._access$dispatch(6847, this);
    }
    else
    {
      // The timestamp is taken when toString runs, not when the entry is built, so two calls on
      // the same entry give different first columns.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
      StringBuffer buffer = new StringBuffer(format.format(Calendar.getInstance().getTime()));
      // Values are joined without escaping, so a comma inside a value shifts every later column; a
      // null channel, device id or version field appears as the text "null".
      buffer.append("," + this.channel);
      buffer.append("," + this.deviceId);
      buffer.append("," + this.appVersion);
      buffer.append("," + this.sdkVersion);
      // extra fields are cut to at most 20 characters
      if ((!StringUtils.isBlank(this.extra1)) && (this.extra1.length() >= 20))
        buffer.append("," + this.extra1.substring(0, 20));
      else
        buffer.append("," + this.extra1);
      // This follows the same rule as extra1: a 25-character value keeps its first 20 characters,
      // a value of exactly 20 characters comes out whole from either branch, and blank values take
      // the else branch unchanged.
      if ((!StringUtils.isBlank(this.extra2)) && (this.extra2.length() >= 20))
        buffer.append("," + this.extra2.substring(0, 20));
      else
        buffer.append("," + this.extra2);
      if ((!StringUtils.isBlank(this.extra3)) && (this.extra3.length() >= 20))
        buffer.append("," + this.extra3.substring(0, 20));
      else
        buffer.append("," + this.extra3);
      result = buffer.toString();
    }
    return result;
  }
}
