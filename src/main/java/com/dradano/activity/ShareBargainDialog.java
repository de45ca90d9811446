/*
 * Bottom dialog with three share targets and a cancel button: forward the bargain details to
 * in-app friends through ShareToFriendsActivity, or send sUrl as a webpage to a WeChat chat or to
 * Timeline. The constructor registers the WeChat API, inflates and wires the layout, docks the
 * window full-width at the bottom and calls show(), so building the dialog also displays it. Every
 * option dismisses the dialog. A WeChat share fills in the message text at once, then downloads
 * and shrinks the thumbnail on a background thread and sends from there.
 */
package com.dradano.activity;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.R;
import com.dradano.chat.ShareToFriendsActivity;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.OtherUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * 砍价分享页面
 */

public class ShareBargainDialog extends Dialog implements View.OnClickListener {
    //******************************************** 常量 **********************************************

    public static final int THUMB_SIZE = 60;//缩略图大小

    //******************************************* 变量 ***********************************************

    public Context mContext;

    /**
     * Link placed into the WeChat webpage object.
     */
    public String sUrl;
    public String sPath;
    public int iCutPriceid;

    /**
     * Supplies the title, remark and image URL for WeChat, and the fields copied when forwarding
     * in-app.
     */
    public ToShareInfosBean toShareInfosBean;

    public IWXAPI api;


    public ShareBargainDialog(@NonNull Context context, String sUrl, String sPath, int iCutPriceid, ToShareInfosBean toShareInfosBean) {
        super(context, R.style.ShareDialogStyle);
        mContext = context;
        this.sUrl = sUrl;
        this.sPath = sPath;
        this.iCutPriceid = iCutPriceid;
        this.toShareInfosBean = toShareInfosBean;

        // The same id string creates and registers the API; shareMeChat later sends through this
        // instance.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The view is inflated with no parent, so the dialog's size is set on the window's layout
        // params below rather than taken from the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.share_bargain_dialog, null);

        view.findViewById(R.id.rL_ShareTtdFriends).setOnClickListener(this);
        view.findViewById(R.id.rL_ShareWeChat).setOnClickListener(this);
        view.findViewById(R.id.rL_ShareWeChatFriends).setOnClickListener(this);
        view.findViewById(R.id.btn_CanCle).setOnClickListener(this);

        setContentView(view);

        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Called last, after the window attributes are set, so the dialog appears already sized
        // and placed.
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the in-app friends branch puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rL_ShareTtdFriends:
                ToShareInfosBean toShareInfosBeanForwarding = new ToShareInfosBean();
                // Only sType 1 copies fields; any other type forwards a new bean with its default
                // values.
                switch (toShareInfosBean.getsType()) {
                    case 1:
                        toShareInfosBeanForwarding.setsType(1);
                        toShareInfosBeanForwarding.setsIdentify(toShareInfosBean.getsIdentify());
                        toShareInfosBeanForwarding.setsTitle(toShareInfosBean.getsTitle());
                        toShareInfosBeanForwarding.setsImage(toShareInfosBean.getsImage());
                        toShareInfosBeanForwarding.setProductMoney(toShareInfosBean.getProductMoney());
                        toShareInfosBeanForwarding.setProductCoins(toShareInfosBean.getProductCoins());
                        toShareInfosBeanForwarding.setProductWalfe(toShareInfosBean.getProductWalfe());
                        toShareInfosBeanForwarding.setsQRcodeUrl(toShareInfosBean.getsQRcodeUrl());
                        toShareInfosBeanForwarding.setiProductType(toShareInfosBean.getiProductType());
                        toShareInfosBeanForwarding.setBargainOrderMap(toShareInfosBean.getBargainOrderMap());
                        break;
                }
                bundle.putSerializable("ToShareInfosBean", toShareInfosBeanForwarding);
                BaseUtil.readyGo(mContext, ShareToFriendsActivity.class, bundle);
                dismiss();
                break;
            case R.id.rL_ShareWeChat:
                shareMeChat(false);
                dismiss();
                break;
            case R.id.rL_ShareWeChatFriends:
                shareMeChat(true);
                dismiss();
                break;

            case R.id.btn_CanCle:
                dismiss();
                break;
        }
    }

    /**
     * 微信好友或朋友圈分享
     */
    private void shareMeChat(final boolean isSharte) {
        //初始化WXWebpageObject,填写网页的url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = sUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webPage;

        // For Timeline the remark follows the title after a newline, so title "Bag" and remark
        // "Cut with me" give "Bag\nCut with me". A chat share gets the title alone; both carry the
        // remark as the description.
        if (isSharte) {
            msg.title = toShareInfosBean.getsTitle() + "\n" + toShareInfosBean.getsRemark();
        } else {
            msg.title = toShareInfosBean.getsTitle();
        }
        msg.description = toShareInfosBean.getsRemark();
        // Opening a URL on the Android main thread throws, so the download runs on a new thread;
        // the message text is set before the thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                // try-with-resources closes the stream; any failure, such as a null or bad URL or
                // an I/O error, falls back to the bundled drawable.
                try (InputStream in = new URL(toShareInfosBean.getsImage()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.erweimafx);
                    e.printStackTrace();
                }
                // the download may not be a decodable image
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.erweimafx);
                }
                // The image is scaled to exactly 60x60 whatever its aspect ratio. The full-size
                // bitmap is recycled next, unless it already was 60x60 and so is the thumb itself.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                if (thumb != bitmap) {
                    bitmap.recycle();
                }
                msg.thumbData = OtherUtils.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "img" plus the current milliseconds, for example "img" and
                // 1234 give "img1234".
                req.transaction = buildTransaction("img");
                req.message = msg;
                // true sends to Timeline, false to a chat session.
                req.scene = isSharte ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null or empty type yields the milliseconds alone, such as "1234".
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
