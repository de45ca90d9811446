/*
 * Static helpers for the chat screens. They build the per-user folders under external storage that
 * hold images and voice files, save bitmaps there or to the DCIM gallery, load heads and pictures
 * with Picasso from a path, URL or OSS name, and post message notifications that open the matching
 * chat screen. Paths all come from getChatDir, so getImagePath, deleteFileByUserid and the voice
 * cleanup agree on one layout.
 */
package com.dradano.chat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.chat.ChatActivity;
import com.dradano.chat.GroupChatActivity;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.chat.PaymentVoucherActivity;
import com.dradano.chat.PublicSignalChatActivity;
import com.dradano.chat.PublicSignalChatsActivity;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Chat helpers: local image and voice files, the gallery, notifications of new messages.
 */
public class CommonUtilChat {

    public static String getChatDir(String kind, String userid) {
        // For example, kind "chat" and userid "7" give <external storage>/dradano/ttd/chat/7/,
        // always with a trailing slash so a file name can be appended.
        return Environment.getExternalStorageDirectory() + "/dradano/ttd/" + kind + "/" + userid + "/";
    }

    public static String getImagePath(String name, String userid) {
        // Creates the folder first so the returned path can be written to; gethaveImagePath builds
        // the same path without creating anything.
        new File(getChatDir("chat", userid)).mkdirs();
        return getChatDir("chat", userid) + name;
    }

    public static String gethaveImagePath(String name, String userid) {
        return getChatDir("chat", userid) + name;
    }

    public static String getGalleryDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/ttd/";
    }

    /** The file name at the end of a path or URL, e.g. "http://h/a/b.jpg" gives "b.jpg". */
    public static String getNameNoID(String path) {
        if (path == null) {
            return "";
        }
        // A path without "/" is returned whole, since lastIndexOf gives -1.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getname(Context context, String url) {
        return getNameNoID(url);
    }

    /** A voice message's length in seconds, from its saved file name: "x_len12.amr" gives 12. A name without "len" gives 0. */
    public static long getAudioTime(Context context, String content) {
        try {
            // Splits at the first dot and then at "len". A number followed by other text, or a
            // name with nothing after "len", also ends in the catch and gives 0.
            return Long.valueOf(getname(context, content).split("\\.")[0].split("len")[1]);
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
            return 0L;
        }
    }

    /** Shows an image given as a local path, a URL or an OSS object name. */
    public static void loadImage(Context context, String url, ImageView iv, int placeholder) {
        // An empty or null string starts no request and shows the placeholder directly.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(placeholder);
            return;
        }
        // A leading "/" means a local file and "http" a full URL (https too); anything else is an
        // object name turned into a URL by APPRelease.
        RequestCreator creator = url.startsWith("/") ? Picasso.with(context).load(new File(url))
                : Picasso.with(context).load(url.startsWith("http") ? url : APPRelease.getOSSTymUserHeadIconUrl(url));
        // Images larger than 300 by 300 are scaled down to fit inside it, keeping their
        // proportions; smaller ones stay as they are.
        creator.placeholder(placeholder).resize(300, 300).centerInside().onlyScaleDown().into(iv);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static Bitmap getDiskBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static void deleteImage(String path, String userid) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public static void deleteFileByUserid(String userid) {
        deleteDir(new File(getChatDir("chat", userid)));
    }

    public static void deleteYuYinByUserid(String userid) {
        deleteDir(new File(getChatDir("voice", userid)));
    }

    /**
     * Deletes only the files directly inside dir. File.delete fails on a folder that is not empty,
     * so a dir with subfolders stays.
     */
    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    /** The path of a copy saved to the gallery earlier, or "" when there is none. */
    public static String isHave(String url) {
        // Matches by the last segment of url only, so two URLs ending in the same file name share
        // one gallery copy.
        File file = new File(getGalleryDir() + getNameNoID(url));
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static void saveImageToGallery(Context context, Bitmap bmp, String name) {
        File file = new File(getGalleryDir() + name);
        if (saveBitmap(bmp, file)) {
            // The media scan broadcast makes the new file appear in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            CommonUtil.showToast(context, "图片已保存到相册");
        } else {
            CommonUtil.showToast(context, "保存失败!");
        }
    }

    public static String saveGroupImage(Bitmap bmp, String groupid) {
        // Saved as groupid.png in the group's folder; the result is that path, or "" when saving
        // threw.
        File file = new File(getChatDir("group", groupid) + groupid + ".png");
        return saveBitmap(bmp, file) ? file.getAbsolutePath() : "";
    }

    private static boolean saveBitmap(Bitmap bmp, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG for a .png name, JPEG at full quality otherwise. Try-with-resources closes the
            // stream either way, and an exception is logged and gives false.
            bmp.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
            return true;
        } catch (Exception e) {
            CommonUtil.showLog("saveBitmap", e.toString());
            return false;
        }
    }

    /** The newest pictures of the device, for the picture strip of a chat. */
    public static List<String> getNearImags(Context context) {
        List<String> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // Newest first by date added, at most 20 paths; a null cursor gives an empty list.
            while (cursor.moveToNext() && list.size() < 20) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        return list;
    }

    /** The date n days after date, both "yyyy-MM-dd HH:mm:ss". */
    public static String getNextDay(String date, String n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar carries over month and year ends, and n may be negative; an unparsable date
            // or n returns date as it was.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(n));
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    public static void TimerShowKeyboard(final View v) {
        // Shows the keyboard for v after 300 ms, from the Timer's own thread; each call starts a
        // new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /** Money input: digits with at most two decimals. */
    public static void setPricePoint(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // With more than two digits after the dot, the text is cut to two and the cursor
                // moves to the end; for example, "12.345" becomes "12.34". setText calls this
                // listener again, but the shorter text matches neither branch, so it stops there.
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    editText.setText("0" + text);
                    editText.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Tells the user of a new message in a conversation, unless that conversation is muted. */
    public static void setNotification(Context context, ChatInfoEntity cf, String content) {
        String id = cf.getLToUserId();
        // A conversation is muted when the boolean stored under its id followed by "no" is true.
        if (new TTDSharedPreferencesUtil(context).getDtaByBoolean(id + "no")) {
            return;
        }
        Bundle bundle = new Bundle();
        Class<?> target;
        // A null type counts as 1, which falls to the private-chat branch at the end.
        int ftype = cf.getFType() == null ? 1 : cf.getFType();
        if (ftype == 998) {
            target = GroupChatActivity.class;
            bundle.putString("groupID", id);
        } else if (ftype == 777) {
            target = MessageNotificationActivity.class;
        } else if (ftype == 887) {
            target = PublicSignalChatsActivity.class;
        } else if (ftype == 888 || ftype == 889) {
            target = PublicSignalChatActivity.class;
            bundle.putInt("ftype", ftype);
            bundle.putString("Id", id);
            bundle.putString("sName", cf.getSMark());
            bundle.putString("sHead", cf.getSHeadImage());
        } else {
            // A private chat opens ChatActivity, except id "29", which opens
            // PaymentVoucherActivity; both get the id as lUserId.
            target = "29".equals(id) ? PaymentVoucherActivity.class : ChatActivity.class;
            bundle.putString("lUserId", id);
        }
        // getSMark is the title unless it is null or empty; then getSNickName is used.
        String title = TextUtils.isEmpty(cf.getSMark()) ? cf.getSNickName() : cf.getSMark();
        content = preview(cf.getIType(), content);
        Intent intent = new Intent(context, target).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id's hash serves as both notification id and request code, so a newer message in the
        // same conversation replaces its notification. FLAG_UPDATE_CURRENT gives the PendingIntent
        // the new extras.
        notify(context, id.hashCode(), title, content, PendingIntent.getActivity(context, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** A conversation's preview: a share card (iType 8) reads "[链接]" and its title, as the share popup shows it. */
    public static String preview(Integer iType, String content) {
        // Only type 8 is parsed, so its content must be JSON with a title field; other types and a
        // null type return content unchanged.
        return iType != null && iType == 8 ? "[链接]" + JSON.parseObject(content).getString("title") : content;
    }

    /** A message of a shielded user: only a notice, with nothing to open. */
    public static void setNotification2(Context context, String sNickName) {
        // Always uses id 0, so each shielded notice replaces the last; with no content intent, a
        // tap only dismisses it.
        notify(context, 0, sNickName, "发来一条消息", null);
    }

    private static void notify(Context context, int id, String title, String content, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API level O, notifications need a channel; creating "chat" again with the same
            // id does not make a second channel.
            manager.createNotificationChannel(new NotificationChannel("chat", "聊天", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(id, builder.build());
    }
}
