/*
 * Does the same encrypted single-key write as PrefStore.putValue, but serializes calls with a
 * synchronized static method on PrefWriter.class. A blank name or key, or a null context, makes
 * the call do nothing, and any thrown error is dropped.
 */
package com.alipay.storage;

import android.content.Context;

import com.alipay.util.StringUtils;
import com.alipay.util.crypto.CipherUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;
import java.util.Map;

public final class PrefWriter
{
  public static synchronized void putValue(Context context, String prefName, String key, String value)
  {
    IncrementalChange change = InstantFixClassMap.get(910, 6451);
    if (change != null)
    {
      change._access$dispatch(6451, context, prefName, key, value);
    }
    else if ((!StringUtils.isBlank(prefName)) && (!StringUtils.isBlank(key)) && (context != null))
    {
      try
      {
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
