/*
 * Reads and writes single string values in named SharedPreferences files. Values are encrypted
 * with CipherUtils under the key from CipherUtils.getKey() before writing, and decrypted after
 * reading. Both methods lock PrefStore.class, so reads and writes made through this class don't
 * interleave; PrefWriter's writes lock PrefWriter.class instead.
 */
package com.alipay.storage;

import android.content.Context;

import com.alipay.util.StringUtils;
import com.alipay.util.crypto.CipherUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;
import java.util.Map;

public class PrefStore
{
  public PrefStore()
  {
    InstantFixClassMap.get(908, 6446);
  }

  /**
   * Returns null when the context is null, the name or key is blank, nothing is stored, or
   * decryption throws; an empty stored string counts as absent.
   */
  public static String getValue(Context context, String prefName, String key)
  {
    String value = null;
    IncrementalChange change = InstantFixClassMap.get(908, 6447);
    if (change != null)
    {
      value = (String)change._access$dispatch(6447, context, prefName, key);
    }
    else
    {
      synchronized (PrefStore.class)
      {
        if ((context != null) && (!StringUtils.isBlank(prefName)) && (!StringUtils.isBlank(key)))
        {
          try
          {
            String stored = SharedPrefs.getString2(context, prefName, key, "");
            if (!StringUtils.isBlank(stored))
              value = CipherUtils.decrypt(CipherUtils.getKey(), stored);
          }
          catch (Throwable e)
          {
          }
        }
      }
    }
    return value;
  }

  /**
   * Any failure is swallowed, so the caller can't tell whether the value was saved.
   */
  public static void putValue(Context context, String prefName, String key, String value)
  {
    IncrementalChange change = InstantFixClassMap.get(908, 6448);
    if (change != null)
    {
      change._access$dispatch(6448, context, prefName, key, value);
    }
    else
    {
      synchronized (PrefStore.class)
      {
        if ((!StringUtils.isBlank(prefName)) && (!StringUtils.isBlank(key)) && (context != null))
        {
          try
          {
            // Only this key is written; other keys in the same preferences file are kept, because
            // the editor is never cleared.
            String encrypted = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> values = new HashMap<>();
            values.put(key, encrypted);
            SharedPrefs.putStrings(context, prefName, values);
          }
          catch (Throwable e)
          {
          }
        }
      }
    }
  }
}
