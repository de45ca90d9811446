/*
 * Shows a share sheet at the bottom of the screen as soon as it is built, then sends the chosen
 * item to one of three places: in-app friends through ShareToFriendsActivity, WeChat as a webpage
 * message, or QQ and Qzone through the Tencent SDK. The constructor stores the caller's listener,
 * link and ToShareInfosBean in fields that onClick and shareMeChat read later. Each share button
 * closes the dialog right after it starts its share. The WeChat path goes on running on a worker
 * thread that downloads a thumbnail before sending, so it can finish after the dialog is gone.
 */
package com.dradano.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dradano.R;
import com.dradano.chat.ShareToFriendsActivity;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.OtherUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Acts as the click listener for all six option views, so onClick picks the action by view id.
 */
public class ShareDialog extends Dialog implements View.OnClickListener{

    /**
     * QQ分享
     */
    public Tencent mTencent;
    /**
     * Gets the QQ and Qzone share results; it is passed straight to shareToQQ and shareToQzone,
     * and the in-app and WeChat paths do not use it.
     */
    public IUiListener iUiListener;
    /**
     * Must be an Activity when a QQ or Qzone option is tapped, because onClick casts it; it also
     * gives the resources for the fallback thumbnail.
     */
    public Context mContext;
    /**
     * Link shared by both WeChat (as the webpage URL) and QQ (as the target URL); the in-app
     * forward does not use it and copies the bean's own fields instead.
     */
    public String sUrl;
    /**
     * WeChat API handle, registered once in the constructor and later used from the worker thread
     * in shareMeChat.
     */
    public IWXAPI api;
    /**
     * Side length in pixels of the square WeChat thumbnail.
     */
    public static final int THUMB_SIZE = 60;
    /**
     * Gives the title, remark, image and type-specific fields for every share path; onClick reads
     * getsType to decide which fields to forward.
     */
    public ToShareInfosBean toShareInfosBean;
    public ShareDialog(@NonNull Context context, IUiListener iUiListener, String sUrl, ToShareInfosBean toShareInfosBean) {
        super(context, R.style.ShareDialogStyle);
        this.mContext = context;
        this.iUiListener = iUiListener;
        this.sUrl = sUrl;
        this.toShareInfosBean = toShareInfosBean;
        // The SDK clients are created before the view is built, so they exist by the time any
        // button can be clicked.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",mContext);
        // 微信分享
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // The app id is registered with WeChat here, before sendReq can pass messages to it.
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Inflated with a null parent; the dialog's size comes from the window attributes set
        // below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        // All six views share this dialog as their listener; an id that onClick does not list
        // falls to default and does nothing.
        inflate.findViewById(R.id.rL_ShareTtdFriends).setOnClickListener(this);
        inflate.findViewById(R.id.rL_ShareWeChat).setOnClickListener(this);
        inflate.findViewById(R.id.rL_ShareWeChatFriends).setOnClickListener(this);
        inflate.findViewById(R.id.rL_ShareQQ).setOnClickListener(this);
        inflate.findViewById(R.id.rL_ShareQQZone).setOnClickListener(this);
        inflate.findViewById(R.id.btn_CanCle).setOnClickListener(this);
        setContentView(inflate);
        Window dialogWindow = getWindow();
        assert dialogWindow!=null;
        dialogWindow.setGravity(Gravity.BOTTOM);//显示的位置
        // MATCH_PARENT width with bottom gravity makes the sheet span the full width along the
        // bottom edge, and WRAP_CONTENT height fits it to its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Building the dialog also shows it, so new ShareDialog(...) alone gives the caller a
        // visible sheet.
        show();
    }
    @Override
    public void onClick(View view) {
        // One Bundle serves two paths: the in-app forward puts the bean in it as an extra, and the
        // QQ paths fill it with QQShare keys.
        Bundle params = new Bundle();
        switch (view.getId()){
            case R.id.rL_ShareTtdFriends:
                //提交转发信息
                ToShareInfosBean toShareInfo = new ToShareInfosBean();
                switch (toShareInfosBean.getsType()){
                    case 1://	转发游戏
                        toShareInfo.setsType(1);
                        toShareInfo.setsIdentify(toShareInfosBean.getsIdentify());
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        toShareInfo.setProductMoney(toShareInfosBean.getProductMoney());
                        toShareInfo.setProductCoins(toShareInfosBean.getProductCoins());
                        toShareInfo.setProductWalfe(toShareInfosBean.getProductWalfe());
                        toShareInfo.setiProductType(toShareInfosBean.getiProductType());
                        break;
                    case 2://转发图片
                        toShareInfo.setsType(2);
                        toShareInfo.setsIdentify(toShareInfosBean.getsIdentify());
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        break;
                    case 3://转发视频
                        toShareInfo.setsType(3);
                        toShareInfo.setsIdentify(toShareInfosBean.getsIdentify());
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        toShareInfo.setsSendCoins(toShareInfosBean.getsSendCoins());
                        break;
                    case 4://转发邀请有礼二维码
                        toShareInfo.setsType(4);
                        toShareInfo.setsIdentify(toShareInfosBean.getsIdentify());//邀请人Id
                        toShareInfo .setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setsQRcodeUrl(toShareInfosBean.getsQRcodeUrl());
                        toShareInfo.setsImage(toShareInfosBean.getProductMoney());//邀请好友奖励金额(注用product Money表示)
                        break;
                    case 6:
                        //触网之外
                        toShareInfo.setsType(6);
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setShareUrl(toShareInfosBean.getShareUrl());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        toShareInfo.setsRemark(toShareInfosBean.getsRemark());
                        break;
                    case 7:
                        toShareInfo.setsType(7);
                        toShareInfo.setsIdentify(toShareInfosBean.getsIdentify());
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        toShareInfo.setProductMoney(toShareInfosBean.getProductMoney());
                        toShareInfo.setProductCoins(toShareInfosBean.getProductCoins());
                        toShareInfo.setProductWalfe(toShareInfosBean.getProductWalfe());
                        toShareInfo.setiProductType(toShareInfosBean.getiProductType());
                        toShareInfo.setIdProduct(toShareInfosBean.getIdProduct());
                        toShareInfo.setIdPlatform(toShareInfosBean.getIdPlatform());
                        toShareInfo.setiProductType(toShareInfosBean.getiProductType());
                        toShareInfo.setsRemark(toShareInfosBean.getsRemark());
                        break;
                    case 9:
                        toShareInfo.setsType(9);
                        toShareInfo.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfo.setShareUrl(toShareInfosBean.getShareUrl());
                        toShareInfo.setsImage(toShareInfosBean.getsImage());
                        toShareInfo.setsRemark(toShareInfosBean.getsRemark());
                        break;
                }
                // The receiving activity must read the extra under the key "ToShareInfosBean";
                // putSerializable accepts the bean because it is Serializable.
                params.putSerializable("ToShareInfosBean", toShareInfo);
                BaseUtil.readyGo(mContext,ShareToFriendsActivity.class,params);
                // The dialog is closed only after the forward activity has been started.
                dismiss();
                break;
            case R.id.rL_ShareWeChat://微信好友
                // false sends to a WeChat chat, true to the Moments timeline; shareMeChat picks
                // the scene from this flag.
                shareMeChat(false);
                dismiss();
                break;
            case R.id.rL_ShareWeChatFriends://微信朋友圈
                shareMeChat(true);
                dismiss();
                break;
            case R.id.rL_ShareQQ://QQ好友
                // QQ friends get the image as a single URL string, while the Qzone branch below
                // passes it inside an ArrayList under the same key.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE,this.toShareInfosBean.getsTitle());//分享的标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, this.toShareInfosBean.getsRemark());//分享的摘要
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,sUrl);//分享的跳转地址
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,this.toShareInfosBean.getsImage());//分享的图片
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME,"DemoApp");
                // The cast needs mContext to be an Activity; any other Context throws
                // ClassCastException here.
                mTencent.shareToQQ((Activity) mContext,params,iUiListener);
                dismiss();
                break;
            case R.id.rL_ShareQQZone://QQ空间
                // Qzone takes a list of image URLs; this one holds only the bean's single image.
                ArrayList<String> sImgUrlList = new ArrayList<>();
                sImgUrlList.add(this.toShareInfosBean.getsImage());
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE,this.toShareInfosBean.getsTitle());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, this.toShareInfosBean.getsRemark());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,sUrl);
                params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL,sImgUrlList);
                mTencent.shareToQzone((Activity) mContext,params,iUiListener);
                dismiss();
                break;
            case R.id.btn_CanCle:
                // Cancel only closes the dialog and shares nothing.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 官方微信分享
     *
     * @param b false 发给朋友  true 发朋友圈
     */
    private void shareMeChat(final boolean b) {
        // msg is final so the worker thread can set thumbData after the title, description and
        // webpage are set here on the calling thread.
        final WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = sUrl;
        msg.mediaObject = webpage;
        if (b) {
            // For the timeline the remark is added after a line break, e.g. title "A" and remark
            // "B" give the title "A\nB".
            msg.title = this.toShareInfosBean.getsTitle()+"\n"+this.toShareInfosBean.getsRemark();
        } else {
            msg.title = this.toShareInfosBean.getsTitle();
        }
        msg.description =this.toShareInfosBean.getsRemark();

        // 缩略图需要从网络下载，放到子线程中
        new Thread(new Runnable() {
            @Override public void run() {
                Bitmap bmp = null;
                // Any failure to open or read the URL, such as a null or malformed image string,
                // falls back to the bundled drawable.
                try (InputStream in = new URL(toShareInfosBean.getsImage()).openStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.erweimafx);
                    e.printStackTrace();
                }
                // decodeStream returns null when the bytes are not a readable image, so the same
                // fallback is used here too.
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.erweimafx);
                }
                // The thumbnail is always THUMB_SIZE x THUMB_SIZE (60 x 60) and is stretched, not
                // cropped. The source bitmap is recycled right after scaling, unless it already
                // was 60 x 60 and so is the thumbnail itself; it must not be used again below.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                // Only the byte form of the thumbnail is attached to the message.
                msg.thumbData = OtherUtils.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "img" followed by the current time in milliseconds, e.g. a
                // time of 1234 gives "img1234".
                req.transaction = buildTransaction("img");
                req.message = msg;
                // true picks WXSceneTimeline and false picks WXSceneSession, matching the flag
                // passed in from onClick.
                req.scene = b ?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
                // sendReq runs on this worker thread, often after onClick has already closed the
                // dialog.
                api.sendReq(req);
            }
        }).start();

    }

    /**
     * Adds the current time in milliseconds after type; a null or empty type gives only the
     * digits, e.g. null with time 1234 gives "1234".
     */
    private String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? System.currentTimeMillis()+"":type+System.currentTimeMillis();
    }
}
