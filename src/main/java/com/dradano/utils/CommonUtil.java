/*
 * Holds static helpers used across the app's screens. Only lastClickTime and mediaPlayer keep
 * state, and both are shared by every caller in the process. The beep needs initBeepSound to have
 * succeeded before playBeepSoundAndVibrate plays it. setBackgroundAlpha, initBeepSound and the
 * shop-phone path cast their Context to Activity and need one.
 */
package com.dradano.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdPersonal.AddMoneyActivity;
import com.dradano.activity.ttdPersonal.BuindThirdActivity;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.widget.LoadingViewDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Helpers shared by all screens: toasts, checks, formats, dialogs and small device services.
 */
public class CommonUtil {

    /** The mall's customer-service line. */
    private static final String SERVICE_PHONE = "400-555-0100";

    /**
     * One time shared by every caller, so a tap on one button followed within half a second by a
     * tap on another also counts as fast.
     */
    private static long lastClickTime;
    /**
     * Set only after a successful prepare, and kept for the life of the process; while it is null,
     * no beep plays.
     */
    private static MediaPlayer mediaPlayer;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCustomToast(Context context, String msg) {
        CustomToast.showToast(context, msg);
    }

    /** CustomToast's top toast, with the given icon. */
    public static void showCustomToast(Context context, int iconRes, String msg) {
        // The icon is set after showing, on the image view that CustomToast keeps as a static
        // field.
        CustomToast.showToast(context, msg);
        CustomToast.imageView.setImageResource(iconRes);
    }

    public static void showLog(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    /** Shows the request spinner on the given manager; null when there is no manager. */
    public static LoadingViewDialog loadingDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        LoadingViewDialog dialog = new LoadingViewDialog();
        // commitAllowingStateLoss adds the dialog even after the state is saved, instead of
        // throwing. The caller dismisses the returned dialog.
        fragmentManager.beginTransaction().add(dialog, "LoadingViewDialog").commitAllowingStateLoss();
        return dialog;
    }

    public static LoadingDialog showLoadingDialog(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context, 3, msg);
        dialog.show();
        return dialog;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWiFiActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for a connected Wi-Fi network; mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A price or coin amount with the given number of decimals, rounded half up, e.g. 9.9 gives "9.90". */
    public static String sPriceOrCoin(int decimals, double value) {
        return sPriceOrCoin(decimals, value, false);
    }

    /** With down, the extra decimals are cut off instead, so the result never exceeds the value. */
    public static String sPriceOrCoin(int decimals, double value, boolean down) {
        // String.valueOf gives the shortest text of the double, so 2.675 rounds to "2.68" rather
        // than being rounded from its binary value. With down, 9.999 at two decimals gives "9.99".
        // toPlainString never writes an exponent.
        return new BigDecimal(String.valueOf(value))
                .setScale(decimals, down ? RoundingMode.DOWN : RoundingMode.HALF_UP).toPlainString();
    }

    /** A price whose decimals, from the point on, are drawn smaller. */
    public static SpannableString formatPrice(String price) {
        SpannableString spannable = new SpannableString(price);
        // The span starts at the first point: "12.50" draws ".50" at 75% size, and text with no
        // point is unchanged.
        int point = price.indexOf('.');
        if (point >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.75f), point, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Formats a time in milliseconds. Types: 0 year, 2 yyyy.MM.dd, 3 yyyy-MM-dd, 4 MM-dd HH:mm,
     * 5 yyyy-MM-dd HH:mm, 6 yyyy-MM-dd HH:mm:ss, 7 yyyyMMdd, 8 yyyyMMddHHmmss, 10 yyyy年MM月dd日,
     * 11 yyyy年MM月, 12 yyyy-MM.
     */
    public static String dateFormatConversion(long time, int type) {
        String pattern;
        // Type 6 and every number not listed, such as 1 or 9, use the full "yyyy-MM-dd HH:mm:ss"
        // pattern; the time is shown in the device's time zone.
        switch (type) {
            case 0: pattern = "yyyy"; break;
            case 2: pattern = "yyyy.MM.dd"; break;
            case 3: pattern = "yyyy-MM-dd"; break;
            case 4: pattern = "MM-dd HH:mm"; break;
            case 5: pattern = "yyyy-MM-dd HH:mm"; break;
            case 7: pattern = "yyyyMMdd"; break;
            case 8: pattern = "yyyyMMddHHmmss"; break;
            case 10: pattern = "yyyy年MM月dd日"; break;
            case 11: pattern = "yyyy年MM月"; break;
            case 12: pattern = "yyyy-MM"; break;
            default: pattern = "yyyy-MM-dd HH:mm:ss"; break;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" to milliseconds; 0 when it is neither. */
    public static long getTimeToMS(String time) {
        try {
            // A date-only text fails the full pattern and is read by the second one as midnight
            // local time. A null or unreadable text ends in 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time).getTime();
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    public static boolean isToday(String date) throws ParseException {
        return daysBeforeToday(date) == 0;
    }

    public static boolean isYesterday(String date) throws ParseException {
        return daysBeforeToday(date) == 1;
    }

    /**
     * Returns the days between the date and today, for example 0 for today, 1 for yesterday and -1
     * for tomorrow. A text that is not yyyy-MM-dd throws ParseException to the caller.
     */
    private static int daysBeforeToday(String date) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        }
        // Across a year boundary only one case matters: today January 1 and the date December 31
        // give 1, and every other date gives -1.
        today.add(Calendar.DAY_OF_YEAR, -1);
        boolean yesterday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return yesterday ? 1 : -1;
    }

    /** type "phone": a mainland mobile number; "password": letters and digits only; "BankID": 15 to 19 digits. */
    public static boolean isVerification(String value, String type) {
        if (value == null) {
            return false;
        }
        if ("phone".equals(type)) {
            // A 1 followed by ten digits, eleven in all; an unknown type gives false.
            return value.matches("^1\\d{10}$");
        } else if ("password".equals(type)) {
            return value.matches("^[A-Za-z0-9]+$");
        } else if ("BankID".equals(type)) {
            return value.matches("^\\d{15,19}$");
        }
        return false;
    }

    public static boolean isPhone(String phone) {
        return isVerification(phone, "phone");
    }

    /** Chinese, English letters, digits, _ and () only, as its callers' messages say. */
    public static boolean isZh(String text) {
        // \w is ASCII letters, digits and underscore, and the range covers the common CJK
        // ideographs. An empty text fails, since at least one character is needed.
        return text != null && text.matches("^[\\u4e00-\\u9fa5\\w()]+$");
    }

    public static String stringToMD5(String string) {
        return CommonUtils.stringToMD5(string);
    }

    public static String getSha1(String string) {
        try {
            // The 20-byte hash becomes 40 lowercase hex characters; any exception gives null.
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The logistics service's data sign: Base64 of the MD5 hex of content plus key. */
    public static String encrypt(String content, String keyValue, String charset) throws UnsupportedEncodingException {
        // NO_WRAP keeps the Base64 text on one line, with no trailing newline.
        return Base64.encodeToString(stringToMD5(content + keyValue).getBytes(charset), Base64.NO_WRAP);
    }

    public static String urlEncoder(String str, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, charset);
    }

    /** The query of a link as a map, e.g. "a?x=1&y=2" gives {x=1, y=2}. */
    public static Map<String, String> getMapValuesByUrl(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        // Text without "?" is read as a bare query. Pairs without "=" or with an empty name are
        // skipped, and values stay URL-encoded. A repeated name keeps its last value, so
        // "a?x=1&y&=3&x=2" gives {x=2}.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** A value that may arrive JSON-quoted or empty ("null", "[]") as plain text; "" for no value. */
    public static String strConvertJson(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        // A quoted value is unwrapped by parsing it as a JSON string, so "\"a\\\"b\"" becomes a"b.
        // The length check leaves a single quote character as it is.
        if (text.startsWith("\"") && text.endsWith("\"") && text.length() > 1) {
            text = JSON.parseObject("{\"v\":" + text + "}").getString("v");
        }
        // Runs after unquoting, so a quoted "null" also becomes "".
        if ("null".equals(text) || "[]".equals(text) || "{}".equals(text)) {
            return "";
        }
        return text;
    }

    /** A spec such as {"颜色":"红","尺码":"L"} shown as "已选：红 L". */
    public static String showSpecName(String specName) {
        try {
            // The values are joined with spaces. Text that is not a JSON object is shown as given
            // after the prefix.
            com.alibaba.fastjson.JSONObject spec = JSON.parseObject(specName);
            return "已选：" + TextUtils.join(" ", spec.values());
        } catch (Exception e) {
            return "已选：" + specName;
        }
    }

    /** Two specs are the same when their JSON objects hold the same names and values, in any order. */
    public static boolean compareToEqual(String specA, String specB) {
        try {
            // Both specs are compared as maps, so key order does not matter; if either fails to
            // parse, the raw texts are compared.
            return JSON.parseObject(specA).equals(JSON.parseObject(specB));
        } catch (Exception e) {
            return TextUtils.equals(specA, specB);
        }
    }

    /** Compares two dotted versions part by part as whole numbers: "6.10" is above "6.3". */
    public static int compareVersion(String a, String b) {
        // "6.10" against "6.3" compares 6 with 6, then 10 with 3, giving 1. Missing parts count as
        // 0, so "6.1" equals "6.1.0". A part that is not a number throws NumberFormatException.
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** True when a typed amount is over the maximum or is no number at all, such as ".". */
    public static boolean exceedsMax(String sValue, double dMax) {
        try {
            // Written as !(x <= max), so a parsed NaN also counts as over; "." or "" fail to parse
            // and give true.
            return !(Double.parseDouble(sValue) <= dMax);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** The share card sent as a chat message (message type 8), in the fields the chats open it by (ChatActivity.onShareClick). */
    public static JSONObject ShareToChat(ToShareInfosBean bean) {
        // The detail falls back to the product money when there is no remark, and type 4 sends the
        // QR code link instead of the share link. The bargain map goes in as JSON text; when it is
        // null, org.json's put leaves the key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", bean.getsType());
            jsonObject.put("identify", bean.getsIdentify());
            jsonObject.put("title", bean.getsTitle());
            jsonObject.put("image", bean.getsImage());
            jsonObject.put("detail", bean.getsRemark() != null ? bean.getsRemark() : bean.getProductMoney());
            jsonObject.put("url", bean.getsType() == 4 ? bean.getsQRcodeUrl() : bean.shareUrl);
            jsonObject.put("iProductType", bean.getiProductType());
            jsonObject.put("idPlatform", bean.idPlatform);
            jsonObject.put("idProduct", bean.idProduct);
            jsonObject.put("bargainOrderMap", bean.bargainOrderMap == null ? null : JSON.toJSONString(bean.bargainOrderMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /** True when the previous call was less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        // Calls at 1000 ms and 1400 ms make the second one fast. The time is stored even on a fast
        // call, so steady taps 400 ms apart stay blocked.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static String CreateOrderNo() {
        // Fourteen digits of local time plus four zero-padded random digits, for example a draw of
        // 7 adds "0007", 18 characters in all.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }

    public static int dip2px(int dip) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setBackgroundAlpha(Context context, float alpha) {
        // The context must be an Activity. An alpha such as 0.5 dims the whole window, for example
        // behind a popup, and 1 restores it.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /** Shows the popup under the anchor; from Android 7 on its height is cut to the room below the anchor. */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // From Android 7 on, the height becomes the room below the anchor: a 1920-pixel screen
        // with the anchor's top at 300 and a height of 100 gives 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            popupWindow.setHeight(screenHeight - location[1] - anchor.getHeight());
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public static void webViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** Widens the gaps around each tab's indicator, in dp. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout strip;
        try {
            // Reads the tab strip from a private field by reflection; if the field is absent or
            // cannot be read, nothing changes.
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            strip = (LinearLayout) field.get(tabs);
        } catch (Exception e) {
            return;
        }
        // Converted from dp with the system's display metrics, not the tab layout's own.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Zero width with weight 1 gives every tab an equal share of the strip, less its
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static boolean isExistsSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder of this name on external storage (or the download cache), ending with a separator. */
    public static String getSDCardDir(String dirName) {
        // When no external storage is mounted, the download cache directory is used instead. The
        // folder is created if it is missing.
        File root = isExistsSdCard() ? Environment.getExternalStorageDirectory() : Environment.getDownloadCacheDirectory();
        File dir = new File(root, "dradano/ttd/" + dirName);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The region list kept by CityLocationUtils; null when it has not been saved yet. */
    public static String readTextFromSdCard(Context context) {
        // A missing file raises FileNotFoundException, an IOException, and so gives null.
        File file = new File(getSDCardDir("common_file"), "ttdCityLocation.txt");
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            // readLine drops the line breaks, so the lines are joined with nothing between them.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of a file shipped in the app's assets; "" when there is none. */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // Read as UTF-8. On failure the error is logged and the text read so far is returned,
            // or "" if the file could not be opened.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            showLog("getFromAssets", e.toString());
        }
        return sb.toString();
    }

    /** Where a captured picture of this name is kept. */
    public static File getSaveFile(Context context, String name) {
        // Kept in the app's private files folder, with ".jpg" added to the name.
        return new File(context.getFilesDir(), name + ".jpg");
    }

    /** True when storage may be written; otherwise asks for it and answers false. */
    public static boolean checkGalleryPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult, with request code
        // 100.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        return false;
    }

    /** A sample size that brings the picture within 1280 pixels on its long side. */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The factor doubles while the long side is still larger: 3000 pixels goes 1, 2, 4 and
        // stops at 4, since 3000 is not above 5120. Anything up to 1280 stays 1.
        while (longSide > 1280 * sampleSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone permission getDeviceId throws SecurityException. That case and a null
            // or empty id both fall back to ANDROID_ID.
            imei = manager.getDeviceId();
        } catch (SecurityException e) {
            showLog("getImei", e.toString());
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    public static void initBeepSound(Context context) {
        // The player is prepared once for the process; later calls do nothing.
        if (mediaPlayer != null) {
            return;
        }
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds after each play, so the next start plays the beep from the beginning.
                mp.seekTo(0);
            }
        });
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            player.setVolume(0.1f, 0.1f);
            player.prepare();
            // Stored only after prepare succeeds, so any failure leaves the field null and
            // playback skipped.
            mediaPlayer = player;
        } catch (Exception e) {
            // No sound then; the vibration still comes.
            player.release();
        }
    }

    public static void playBeepSoundAndVibrate(Context context) {
        if (mediaPlayer != null) {
            // Plays only if initBeepSound prepared the player earlier; the vibration runs either
            // way.
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms when the device has a vibrator.
            vibrator.vibrate(200L);
        }
    }

    /** Calls the platform's customer service. */
    public static void callPhone(Activity activity) {
        OtherUtils.callPhone(SERVICE_PHONE, activity.getLayoutInflater(), activity, activity.getWindowManager());
    }

    /** Opens the online customer service (the same chat page as Mine's). */
    public static void doImContactSeller(Context context) {
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(context);
        // The JSON is URL-encoded and clientId is appended after it. For nickname Ann and id 7
        // this gives the encoded {"nickName":"Ann-7"} followed by &clientId=7.
        String param = Uri.encode("{\"nickName\":\"" + cache.getNickName() + "-" + cache.getUserId() + "\"}")
                + "&clientId=" + cache.getUserId();
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&otherParams=" + param);
        bundle.putInt("type", 66);
        BaseUtil.readyGo(context, PublicWebViewActivity.class, bundle);
    }

    /** Looks up the shop's phone and offers to call it. */
    public static void doContactSeller(final Context context, int storeId) {
        MallBc.getStorePhone(storeId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                String phone = jsonObject.getString("result");
                // Calls only when state is "0" and a number came back; otherwise a toast says
                // there is no shop phone. The context must be an Activity.
                if ("0".equals(jsonObject.getString("state")) && !TextUtils.isEmpty(phone)) {
                    Activity activity = (Activity) context;
                    OtherUtils.callPhone(phone, activity.getLayoutInflater(), activity, activity.getWindowManager());
                } else {
                    showToast(context, "暂无商家电话");
                }
            }

            @Override
            public void onError(String err) {
                showToast(context, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * The balance is too low: 1 cash, 2 bound cash, 3 shopping coins, 4 the mall balance. Offers
     * the recharge menu.
     */
    public static void showDialog(final Context context, int type) {
        // Type 2 names the bound balance and 3 the coins; 1, 4 and any other type name the plain
        // balance. Every type offers the same recharge screen.
        String what = type == 2 ? "绑定余额" : type == 3 ? "积分" : "余额";
        new AlertDialog.Builder(context)
                .setMessage("您的" + what + "不足，是否去充值？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseUtil.readyGo(context, AddMoneyActivity.class);
                    }
                })
                .show();
    }

    /** Paying needs the WeChat account bound first: shows the server's message and offers the binding screen. */
    public static void payWeChatAuthor(final Context context, String msg) {
        // The server's message is shown as given; confirming opens the account binding screen.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseUtil.readyGo(context, BuindThirdActivity.class);
                    }
                })
                .show();
    }
}
