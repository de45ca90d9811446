/*
 * Looks up a named setting among JVM system properties first; if that is blank, it reads a file
 * named after the setting under ".SystemConfig" on external storage. The result is null when that
 * file can't be read.
 */
package com.alipay.storage;

import com.alipay.util.StringUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;

public final class ConfigReader
{
  public static String getProperty(String name)
  {
    IncrementalChange change = InstantFixClassMap.get(907, 6445);
    String value;
    if (change != null)
    {
      value = (String)change._access$dispatch(6445, name);
    }
    else
    {
      value = "";
      try
      {
        // If the lookup throws, value stays empty and the file fallback is tried.
        value = System.getProperty(name);
      }
      catch (Throwable e)
      {
      }
      // fall back to a config file on external storage
      if (StringUtils.isBlank(value))
        value = ExternalStorage.readFile(".SystemConfig" + File.separator + name);
    }
    return value;
  }
}
