/*
 * Shows a bottom share panel with four targets: QQ, Qzone, WeChat chat and WeChat timeline. The
 * constructor inflates the panel, shows it, dims the activity window and wires each target to a
 * click handler that shares and then dismisses. QQ and Qzone go through the caller's Tencent
 * instance and listener. The two WeChat targets call sendwx, which builds the message at once and,
 * on a worker thread, fetches the image, makes a thumbnail and sends the request through the
 * caller's IWXAPI. Dismissal restores the window brightness through the dismiss listener.
 */
package com.dradano.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dradano.R;
import com.dradano.utils.OtherUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 分享弹出窗口类
 */

public class PopupWindowShare extends PopupWindow {

    /**
     * Supplied by the caller and used from the worker thread in sendwx.
     */
    private IWXAPI api;
    /**
     * Width and height, in pixels, of the thumbnail attached to WeChat messages.
     */
    private static final int THUMB_SIZE = 60;
    private Context context;


    /**
     * 构造器
     *
     * @param mContext 所在的Activity
     * @param parent   popup view 需要附着的父布局
     */
    public PopupWindowShare(Activity mContext, View parent, final Tencent mTencent, final IUiListener iUiListener,
                            IWXAPI apis, final String url, final String imgurl,
                            final String title, final String message) {

        final View view = View.inflate(mContext, R.layout.pop_share, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popupshare);
        // The inner panel slides up from the bottom while the whole view fades in.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        api = apis;
        context = mContext;
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);

        // Shown here first, so the later show(view) only dims the window.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //窗口关闭时恢复背景亮度
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(view);
        RelativeLayout rl_shareQQ = (RelativeLayout) view.findViewById(R.id.rl_shareQQ);
        RelativeLayout rl_shareQQfriend = (RelativeLayout) view.findViewById(R.id.rl_shareQQfriend);
        RelativeLayout rl_shareweixin = (RelativeLayout) view.findViewById(R.id.rl_shareweixin);
        RelativeLayout rl_sharepyq = (RelativeLayout) view.findViewById(R.id.rl_sharepyq);

        rl_shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ receives title, summary, target link, a single image URL string and an app
                // name.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", message);
                params.putString("targetUrl", url);
                params.putString("imageUrl", imgurl);
                params.putString("appName", "示例应用");
                mTencent.shareToQQ(mContext, params, iUiListener);
                dismiss();

            }
        });

        rl_shareQQfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qzone takes its image as a one-element list under "imageUrl", unlike the single
                // string sent to QQ.
                ArrayList<String> imglist = new ArrayList<String>();
                imglist.add(imgurl);
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", message);
                params.putString("targetUrl", url);
                params.putStringArrayList("imageUrl", imglist);
                mTencent.shareToQzone(mContext, params, iUiListener);
                dismiss();
            }
        });

        rl_shareweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendwx returns before the message is sent, so the panel closes while the send is
                // still in progress.
                sendwx(false, url, imgurl, title, message);
                dismiss();

            }
        });

        rl_sharepyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendwx(true, url, imgurl, title, message);
                dismiss();

            }
        });
    }

    private void sendwx(final boolean timeline, final String url,
                        final String imgurl, String title, String message) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        // The timeline puts title and message on two lines in the title, while a chat uses the
        // title alone; the description is the message in both cases.
        if (timeline) {
            msg.title = title + "\n" + message;
        } else {
            msg.title = title;
        }
        msg.description = message;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp;
                InputStream in = null;
                try {
                    // A bad or null URL, a network error or an undecodable stream all leave bmp
                    // null, which the fallback below covers.
                    URL getimgurl = new URL(imgurl);
                    in = getimgurl.openStream();
                    bmp =
                            BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bmp = null;
                } finally {
                    // The stream is closed whether or not decoding succeeded, and a failure to
                    // close is ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // 网络图片不可用时使用默认图片
                if (bmp == null) {
                    // Falls back to the bundled erweimafx drawable.
                    bmp = BitmapFactory.decodeResource(
                            context.getResources(), R.drawable.erweimafx);
                }
                // Scaled to 60x60 with filtering, whatever the source aspect ratio.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
                                                            THUMB_SIZE, true);
                // 已是 60x60 的图片缩放后就是它本身，不能回收
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                // The thumbnail becomes the message's thumbData bytes.
                msg.thumbData = OtherUtils.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "img" followed by the current time in milliseconds, giving
                // each request a distinct id.
                req.transaction = buildTransaction("img");
                req.message = msg;
                // The boolean chooses the scene: true posts to the timeline, false sends to a
                // chat.
                req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count, and any other type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 展示 菜单
     */
    private void show(final View v) {
        if (this != null) {
            if (!this.isShowing()) {
                this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        }
        setWindowAlpa(true);
    }

    /**
     * 背景渐变变暗或恢复
     *
     * @param isOpen true 时变暗，false 时恢复
     */
    private void setWindowAlpa(final boolean isOpen) {
        // Dimming uses ValueAnimator, so below Honeycomb the window is not dimmed or restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final Window window = ((Activity) context).getWindow();  //得到对应的窗口
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);  //设置窗口后面的activity变暗
            ValueAnimator animator;  //属性动画
            if (isOpen) {
                //属性动画,变暗
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                //属性动画,恢复亮度
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            //动画执行时间
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Opening fades alpha from 1.0 to 0.5 over 400 ms and closing reverses it,
                    // with each frame reapplying the same LayoutParams object.
                    float alpha = (Float) animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }
}
