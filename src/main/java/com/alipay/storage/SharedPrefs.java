/*
 * Thin wrappers over Android SharedPreferences: one reads a string with a default, and the other
 * writes every map entry through one editor and commits it. Mode 0 is Context.MODE_PRIVATE.
 */
package com.alipay.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.Map;

public final class SharedPrefs
{
  public static String getString2(Context context, String prefName, String key, String defaultValue)
  {
    IncrementalChange change = InstantFixClassMap.get(911, 6453);
    // The context must be non-null, since it is used without a check.
    return change != null ? (String)change._access$dispatch(6453, context, prefName, key, defaultValue)
        : context.getSharedPreferences(prefName, 0).getString(key, defaultValue);
  }

  public static void putStrings(Context context, String prefName, Map<String, String> values)
  {
    IncrementalChange change = InstantFixClassMap.get(911, 6452);
    if (change != null)
    {
      change._access$dispatch(6452, context, prefName, values);
    }
    else
    {
      SharedPreferences.Editor editor = context.getSharedPreferences(prefName, 0).edit();
      if (editor != null)
      {
        for (String key : values.keySet())
          editor.putString(key, values.get(key));
        // commit() applies all the puts together and writes them to storage before it returns.
        editor.commit();
      }
    }
  }
}
