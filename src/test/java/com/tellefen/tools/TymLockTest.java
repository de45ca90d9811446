/*
 * Checks that TymLock round-trips a map with prefix 0 and with prefix 4: the locked text has no
 * whitespace and unlocks to an equal map. Three locks of the same map must not all match, so the
 * locked output varies between calls.
 */
package com.tellefen.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Every request and answer rests on this: what TymLock locks, it unlocks to the same map. */
public class TymLockTest {
    private static final String KEY = "YOUR_TYM_AES_KEY";

    @Test
    public void lockThenUnlockGivesTheMapBackWithAndWithoutThePrefix() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", "13800000000");
        map.put("iType", 1);
        // A long value makes the Base64 long enough that any line breaks in it would fail the
        // no-whitespace check.
        map.put("sNickName", "未设置昵称 and a text long enough to take several lines of Base64");
        for (int prefix : new int[]{0, 4}) {
            String locked = TymLock.AESLockWithKey(KEY, map, prefix);
            // (?s) lets the pattern span lines, so a newline anywhere counts as whitespace.
            assertFalse(locked.matches("(?s).*\\s.*"));
            assertEquals(map, TymLock.AESUnLockWithKey(KEY, locked, prefix));
        }
        Set<String> locks = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            locks.add(TymLock.AESLockWithKey(KEY, map, 4));
        }
        // At least two of the three locked texts differ.
        assertTrue(locks.size() > 1);
    }
}
