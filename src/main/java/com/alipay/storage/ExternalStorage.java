/*
 * Reads a text file given relative to the external storage root, but only when storage is mounted
 * read-write or read-only. It returns null when storage isn't mounted, the file is missing, or
 * reading throws.
 */
package com.alipay.storage;

import android.os.Environment;

import com.alipay.util.FileUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;

public final class ExternalStorage
{
  public static String readFile(String relativePath)
  {
    IncrementalChange change = InstantFixClassMap.get(909, 6449);
    String content;
    if (change != null)
    {
      content = (String)change._access$dispatch(6449, relativePath);
    }
    else
    {
      try
      {
        if (isMounted())
        {
          // relativePath is resolved with File(root, relativePath), so "a/b" refers to root/a/b.
          String root = Environment.getExternalStorageDirectory().getAbsolutePath();
          if (new File(root, relativePath).exists())
            return FileUtils.readFileLines(root, relativePath);
        }
      }
      catch (Exception e)
      {
      }
      content = null;
    }
    return content;
  }

  public static boolean isMounted()
  {
    boolean mounted = false;
    IncrementalChange change = InstantFixClassMap.get(909, 6450);
    if (change != null)
    {
      mounted = (Boolean)change._access$dispatch(6450);
    }
    else
    {
      // "mounted" and "mounted_ro" are the values of Environment.MEDIA_MOUNTED and
      // MEDIA_MOUNTED_READ_ONLY; other states such as removed or shared give false.
      String state = Environment.getExternalStorageState();
      if ((state != null) && (state.length() > 0)
          && ((state.equals("mounted")) || (state.equals("mounted_ro")))
          && (Environment.getExternalStorageDirectory() != null))
        mounted = true;
    }
    return mounted;
  }
}
