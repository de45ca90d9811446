/*
 * Groups unrelated helpers: a popup that slides up from the bottom of the screen, call and choice
 * dialogs, a shared Gson, image-loader options, PNG byte conversion and a path for a captured
 * photo. Only the popup methods use instance state. The constructor's context is the window the
 * popup is anchored to, and mPopupWindow keeps the last popup so dismiss() can close it. The
 * three-argument show dims an activity and depends on the two-argument show storing the popup
 * before it returns. Every other member is static and works on its own.
 */
package com.dradano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 杂项工具：底部弹出窗、拨打电话、积分类型选择、Gson、图片加载参数、拍照文件等。
 */
public class OtherUtils {
    /**
     * Built once and handed out by getGson, so callers share one instance instead of each creating
     * one.
     */
    private static final Gson GSON = new Gson();
    /**
     * show() casts this to Activity to reach its decor view, so for the popup methods it must be
     * an Activity or the cast throws ClassCastException.
     */
    private final Context mContext;
    /**
     * Replaced on every show call, so dismiss only ever closes the most recent popup; null until
     * the first show.
     */
    private PopupWindow mPopupWindow;

    /**
     * Callback of showCoin; for a tapped item exactly one of the two flags is true.
     */
    public interface isCoinType {
        void coinEx(boolean isCoin, boolean exCoin);
    }

    public OtherUtils(Context context) {
        mContext = context;
    }

    /** 在页面底部弹出 contentView，animView 自下而上滑入。 */
    public PopupWindow show(View contentView, View animView) {
        // The last argument makes the popup focusable; it spans the full width and its height
        // wraps the content.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent drawable keeps the content's own look and, together with
        // setOutsideTouchable, lets a tap outside close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Y runs from 1 to 0 of the view's own height while X stays at 0, so animView rises by
        // exactly its height; it is animated separately from the popup window.
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(250);
        animView.startAnimation(slideIn);
        // Anchored to the bottom of the activity's decor view with no offset.
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return mPopupWindow;
    }

    /** 同 show(View, View)，弹出期间 activity 背景变暗。 */
    public PopupWindow show(View contentView, View animView, final Activity activity) {
        // This one params object is changed now and again inside the listener: alpha 0.6 dims the
        // whole activity window while the popup is open, and onDismiss sets 1 to undo it.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
        // show sets mPopupWindow before returning it, so the popup returned on the last line is
        // the same one that received this listener.
        show(contentView, animView).setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        return mPopupWindow;
    }

    /**
     * Does nothing before the first show or when the popup is already closed.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Returns a new options object on each call: memory and disk caching, EXIF orientation
     * applied, and RGB_565 decoding, which uses two bytes per pixel and has no alpha.
     */
    public static DisplayImageOptions setimgloadOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** 头像用：圆形显示。 */
    public static DisplayImageOptions setimgloadOptions2() {
        // Copies every setting of the default options and only replaces the displayer with a
        // circular one.
        return new DisplayImageOptions.Builder()
                .cloneFrom(setimgloadOptions())
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /** 弹框确认后拨打 phone。 */
    public static void callPhone(final String phone, LayoutInflater inflater, final Context context, WindowManager windowManager) {
        // The message is the number itself. The positive button places the call directly with
        // ACTION_CALL rather than opening the dialer, which requires the CALL_PHONE permission.
        // The negative button has no listener and only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the call start even when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .create();
        dialog.show();
        // Called after show, once the dialog window exists; the width is four fifths of the
        // display, so a 1080 px display gives 864 px.
        dialog.getWindow().setLayout(windowManager.getDefaultDisplay().getWidth() * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 选择让利方式：积分或专属积分，结果交给 coinType.coinEx。 */
    public static void showCoin(Activity activity, WindowManager windowManager, final isCoinType coinType) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"积分", "专属积分"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 gives (true, false) and 1 gives (false,
                        // true); cancelling the dialog gives no callback.
                        coinType.coinEx(which == 0, which == 1);
                    }
                })
                .create();
        dialog.show();
        dialog.getWindow().setLayout(windowManager.getDefaultDisplay().getWidth() * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 以无标题对话框显示 layoutId 的内容。 */
    public static void setDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        // The title must be removed before setContentView, or requestWindowFeature throws.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // The transparent window background means only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored. The bitmap is recycled only after
        // compression, and must not be used again once needRecycle is true.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** 拍照用的图片文件（应用外部缓存目录下，按时间命名）。 */
    public static File createFile(Context context) {
        // Uses the internal cache when no external cache is available. Only a path is returned and
        // the file itself is not created; two calls within the same millisecond get the same name.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
