/*
 * A ContentObserver that, on each notification, queries the SMS inbox for unread messages, newest
 * first. It takes the first run of four to six digits from the newest message and puts it in the
 * EditText with the cursor at the end. The Handler passed in decides which thread onChange runs
 * on.
 */
package com.dradano.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听：收件箱有新短信时读取最新一条，取出其中的 4～6 位数字验证码填入输入框。
 */
public class SmsContent extends ContentObserver {
    /**
     * The lookarounds reject digits inside longer numbers. "code 123456." yields 123456, but a
     * 7-digit run yields nothing.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");
    private final Context mContext;
    private final EditText mEditText;

    public SmsContent(Handler handler, Context context, EditText editText) {
        super(handler);
        mContext = context;
        mEditText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, "read=?", new String[]{"0"}, "date desc");
            // Only the newest unread message is checked; if it holds no code, the field is left
            // unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    mEditText.setText(matcher.group(1));
                    mEditText.setSelection(mEditText.length());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing permission to read SMS, is printed and ignored, and
            // the finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
