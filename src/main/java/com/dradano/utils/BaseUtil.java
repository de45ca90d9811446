/*
 * Static helpers that load remote images into ImageViews through Picasso and start Activities with
 * optional Bundle extras, request codes or finishing the caller. Every image loader first passes
 * the URL through toBrowserCode. If the result is non-empty it starts a Picasso request with the
 * application context, an RGB_565 bitmap config, and one fixed drawable used as both placeholder
 * and error image. If the URL is null or empty it sets that drawable directly. The navigation
 * helpers that finish the caller or wait for a result cast the Context to Activity, so they need
 * an Activity context.
 */
package com.dradano.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dradano.R;

public class BaseUtil {

    public BaseUtil() {
    }
    //加载网络图片
    public static void PicassoLoad(Context mContext, String Url, ImageView imageView) {
        // The URL is percent-encoded before the empty check, so a null URL stays null and takes
        // the fallback branch.
        Url=toBrowserCode(Url);
        if (!TextUtils.isEmpty(Url)){
            // RGB_565 stores two bytes per pixel and has no alpha channel, which halves memory
            // against ARGB_8888.
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(R.mipmap.pay_home_emp_ic)
                    .placeholder(R.mipmap.pay_home_emp_ic)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            // A null or empty URL shows the default image at once and makes no network request.
            imageView.setImageResource(R.mipmap.pay_home_emp_ic);
        }

    }
    public static void PicassoLoad3(Context mContext, String Url, ImageView imageView) {
        Url=toBrowserCode(Url);
        if (!TextUtils.isEmpty(Url)){
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(R.mipmap.squareimg)
                    .placeholder(R.mipmap.squareimg)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.squareimg);
        }

    }

    /**
     * Same flow as the three-argument loader, but the caller supplies the drawable resource used
     * as placeholder, error image and empty-URL fallback.
     */
    public static void PicassoLoad(Context mContext, String Url, ImageView imageView, int source) {
        Url=toBrowserCode(Url);
        if(!TextUtils.isEmpty(Url)){
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(source)
                    .placeholder(source)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(source);
        }


    }

    public static void PicassoLoadHeadPic(Context mContext, String Url, ImageView imageView) {
        Url=toBrowserCode(Url);
        if (!TextUtils.isEmpty(Url)){
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(R.mipmap.dd_mrtx_img_nor)
                    .placeholder(R.mipmap.dd_mrtx_img_nor)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.dd_mrtx_img_nor);
        }

    }

    /**
     * Also resizes the decoded bitmap to width by height pixels before display. The encoded URL
     * goes into a new local, so Url keeps the caller's value.
     */
    public static void PicassoLoad(Context mContext, String Url, ImageView imageView, int width, int height) {
        String urls=toBrowserCode(Url);
        if (!TextUtils.isEmpty(urls)){
            Picasso.with(mContext.getApplicationContext()).load(urls)
                    .error(R.mipmap.shopavatar)
                    .placeholder(R.mipmap.shopavatar)
                    .resize(width, height)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.shopavatar);
        }

    }
    public static void PicassoLoadPic(Context mContext, String Url, ImageView imageView) {
        Url=toBrowserCode(Url);
        if (!TextUtils.isEmpty(Url)){
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(R.mipmap.shopavatar)
                    .placeholder(R.mipmap.shopavatar)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.shopavatar);
        }

    }
    /**
     * Same steps and fallback image as PicassoLoadPic.
     */
    public static void PicassoLoadPic2(Context mContext, String Url, ImageView imageView) {
        Url=toBrowserCode(Url);
        if (!TextUtils.isEmpty(Url)){
            Picasso.with(mContext.getApplicationContext()).load(Url)
                    .error(R.mipmap.shopavatar)
                    .placeholder(R.mipmap.shopavatar)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.shopavatar);
        }

    }

    /**
     * 无参跳转
     *
     * @param mContext
     * @param clazz
     */
    public static void readyGo(Context mContext, Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        mContext.startActivity(intent);
    }

    /**
     * 带Bundle跳转
     *
     * @param mContext
     * @param clazz
     * @param bundle
     */
    public static void readyGo(Context mContext, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // A null bundle starts the Activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    /**
     * 无参跳转后kill当前页
     *
     * @param mContext
     * @param clazz
     */
    public static void readyGoThenKill(Context mContext, Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // The cast that follows throws ClassCastException when mContext is not an Activity.
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * 带Bundle跳转后kill当前页
     *
     * @param mContext
     * @param clazz
     * @param bundle
     */
    public static void readyGoThenKill(Context mContext, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * 待返回结果的无参跳转
     *
     * @param mContext
     * @param clazz
     * @param requestCode
     */
    public static void readyGoForResult(Context mContext, Class<?> clazz, int requestCode) {
        // startActivityForResult exists only on Activity, hence the cast; requestCode comes back
        // to the caller's onActivityResult.
        Intent intent = new Intent(mContext, clazz);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 待返回结果的带Bundle跳转
     *
     * @param mContext
     * @param clazz
     * @param requestCode
     * @param bundle
     */
    public static void readyGoForResult(Context mContext, Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 转码
     *
     * @param word
     */
    public static final String HEX_STRING = "0123456789ABCDEF";
    /**
     * Percent-encodes runs of characters above 256 using the platform default charset and copies
     * the other characters unchanged. For "a中b", a and b are kept and 中 becomes one %XX group per
     * byte its encoding yields.
     */
    private static String toBrowserCode(String word) {
        if (word == null) {
            return null;
        }
        // Fast path: when the default-charset byte count equals the char count, the string is
        // returned unchanged.
        byte[] bs = word.getBytes();
        if (bs.length == word.length()) {
            return word;
        }

        StringBuilder browserUrl = new StringBuilder();
        StringBuilder tempStr = new StringBuilder();

        for (int i = 0; i < word.length(); i++) {
            char cc = word.charAt(i);
            // A character up to 256 ends any pending run. The run is flushed as %XX groups first
            // to keep the original order, then the character is copied raw.
            if (cc <= 256) {
                if (tempStr.length() > 0) {
                    for (byte b : tempStr.toString().getBytes()) {
                        browserUrl.append('%');
                        // The high nibble and then the low nibble index HEX_STRING. Masking keeps
                        // negative bytes in 0..15, so byte 0xE4 becomes "%E4".
                        browserUrl.append(HEX_STRING.charAt((b & 0xf0) >> 4));
                        browserUrl.append(HEX_STRING.charAt(b & 0x0f));
                    }
                    tempStr = new StringBuilder();
                }
                browserUrl.append(cc);
            } else {
                tempStr.append(cc);
            }
        }

        // Flushes a run that reaches the end of the string, which the loop leaves pending.
        for (byte b : tempStr.toString().getBytes()) {
            browserUrl.append('%');
            browserUrl.append(HEX_STRING.charAt((b & 0xf0) >> 4));
            browserUrl.append(HEX_STRING.charAt(b & 0x0f));
        }
        return browserUrl.toString();
    }
}
