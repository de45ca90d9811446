/*
 * Locks a HashMap or a string into an AES string through TymAESUtil, and unlocks it again. Locking
 * serializes a map to JSON, pads the key with _KeyComplete, optionally prefixes iRandomLong random
 * digits, encodes, and strips whitespace. Unlocking strips whitespace, decodes with the same
 * padded key, drops the first iRandomLong characters and, in the map form, parses the JSON back.
 * Both sides need the same sKey and iRandomLong.
 */
package com.tellefen.tools;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
*—————说明—————
*锁操作类
* */
public class TymLock {

    private static final SecureRandom RANDOM = new SecureRandom();

    public TymLock() {
        InstantFixClassMap.get(760, 5564);
    }

    private static HashMap getMap(String data) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5567);
        if (incrementalChange != null) {
            return (HashMap) incrementalChange._access$dispatch(5567, data);
        }
        return JSON.parseObject(data, HashMap.class);
    }

    /**
    * @Description  随机生成n位随机数
    */
    public static String _RandString(int iRandomLong) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5565);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(5565, iRandomLong);
        }
        // A length of 0 returns null, while a negative length skips the loop and returns an empty
        // string.
        if (iRandomLong == 0) {
            return null;
        }

        String randString = "";
        for (int i = 0; i < iRandomLong; i++) {
            // nextInt(9) yields 0 to 8, so each digit is 1 to 9 and never 0; a length of 4 gives
            // text such as 7391.
            int digit = RANDOM.nextInt(9) + 1;
            randString = randString + digit;
        }

        return randString;
    }

    /*
    * sDefaultCompleteString	加密基本key，用于补全密钥
    * iKeyLen(32)					补全密钥后的长度
    * */
    public static String sDefaultCompleteString = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static int iKeyLen = 32;	//密钥长度
    /**
     * Pads sKey to iKeyLen with the leading characters of sDefaultCompleteString: a 4-character
     * key gains 1234567890ABCDEFGHIJKLMNOPQR and ends up 32 characters long.
     */
    public static String _KeyComplete(String sKey) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5566);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(5566, sKey);
        }

        String sValue = "";

        // Keys of iKeyLen or more come back unchanged. A null key throws NullPointerException, and
        // a gap larger than the 36 padding characters makes substring throw.
        for (int i = 0; i < iKeyLen - sKey.length(); i++) {
            sValue += sDefaultCompleteString.substring(i, i + 1);
        }

        return sKey + sValue;
    }

    /**
    * @Title        锁定数据
    * @Description  AES锁定数据
    */
    public static String AESLockWithKey(String sKey, HashMap haspMap, int iRandomLong) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5568);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(5568, sKey, haspMap, iRandomLong);
        }

        String sRetValue = JSON.toJSONString(haspMap);  //将要加密的数据
        sKey = _KeyComplete(sKey);  //密钥
        // The prefix is added only for a non-zero length, so the null from _RandString never
        // reaches the content.
        if (iRandomLong != 0) {
            sRetValue = _RandString(iRandomLong) + sRetValue;
        }
        sRetValue = TymAESUtil.encode(sRetValue, sKey);
        //去空格、回车、换行符、制表符
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        // The pattern removes every whitespace character, so the returned text is a single
        // unbroken line.
        Matcher matcher = pattern.matcher(sRetValue);
        return matcher.replaceAll("");
    }

    public static String AESLockWithKey(String sKey, String sContent, int iRandomLong) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5569);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(5569, sKey, sContent, iRandomLong);
        }

        sKey = _KeyComplete(sKey);
        if (iRandomLong != 0) {

            sContent = _RandString(iRandomLong) + sContent;
        }

        String sRetValue = TymAESUtil.encode(sContent, sKey);
        //去空格、回车、换行符、制表符
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        Matcher matcher = pattern.matcher(sRetValue);
        return matcher.replaceAll("");
    }

    /**
     * @Title        解锁数据
     */
    public static HashMap AESUnLockWithKey(String sKey, String sContent, int iRandomLong) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5570);
        if (incrementalChange != null) {
            return (HashMap) incrementalChange._access$dispatch(5570, sKey, sContent, iRandomLong);
        }
        //去空格、回车、换行符、制表符
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        Matcher matcher = pattern.matcher(sContent);
        // Whitespace is stripped before decoding, so line breaks added to the locked text don't
        // reach decode.
        sContent = matcher.replaceAll("");
        String sValue = TymAESUtil.decode(sContent, _KeyComplete(sKey));

        // The prefix is exactly iRandomLong characters long. With 6 and decoded text
        // 483912{"a":1}, substring leaves {"a":1} to be parsed, and a negative length makes
        // substring throw.
        return (iRandomLong == 0) ? (getMap(sValue)) : (getMap(sValue.substring(iRandomLong, sValue.length())));
    }

    /**
     * Same as AESUnLockWithKey but returns the decoded text without JSON parsing.
     */
    public static String AESUnLockStringWithKey(String sKey, String sContent, int iRandomLong) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(760, 5571);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(5571, sKey, sContent, iRandomLong);
        }

        //去空格、回车、换行符、制表符
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        Matcher matcher = pattern.matcher(sContent);
        sContent = matcher.replaceAll("");
        String sValue = TymAESUtil.decode(sContent, _KeyComplete(sKey));

        if (iRandomLong != 0) {

            sValue = sValue.substring(iRandomLong, sValue.length());
        }

        return sValue;
    }
}
