/*
 * Compares a region of one character sequence with a region of another, optionally ignoring case,
 * using String.regionMatches when both are Strings and otherwise stepping through characters
 * itself.
 */
package com.dradano.utils.codec.binary;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CharSequenceUtils
{
  public CharSequenceUtils()
  {
    InstantFixClassMap.get(7217, 55006);
  }
  
  public static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length)
  {
    // When this lookup returns a non-null change object, the call is forwarded to it and its boxed
    // Boolean result is returned instead.
    IncrementalChange change = InstantFixClassMap.get(7217, 55007);
    if (change != null) {
      return ((Boolean)change._access$dispatch(55007, new Object[] { cs, new Boolean(ignoreCase), new Integer(thisStart), substring, new Integer(start), new Integer(length) })).booleanValue();
    }
    if (((cs instanceof String)) && ((substring instanceof String))) {
      return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
    }
    int index1 = thisStart;
    int index2 = start;
    // If length is zero or negative the loop never runs and the result is true.
    int tmpLen = length;
    // 逐字符比较，忽略大小写时大写或小写相同即视为匹配
    while (tmpLen-- > 0)
    {
      // Indexes are not range-checked, so a region running past either end makes charAt throw
      // rather than return false.
      char c1 = cs.charAt(index1++);
      char c2 = substring.charAt(index2++);
      if (c1 != c2) {
        if (!ignoreCase) {
          return false;
        }
        // Example: 'A' against 'a' with ignoreCase set both upper-case to 'A', so the loop goes
        // on.
        if ((Character.toUpperCase(c1) != Character.toUpperCase(c2)) && (Character.toLowerCase(c1) != Character.toLowerCase(c2))) {
          return false;
        }
      }
    }
    return true;
  }
}
