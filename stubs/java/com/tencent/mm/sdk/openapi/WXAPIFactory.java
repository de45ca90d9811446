/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. Each connection hands its calls
 * on to the served opensdk (com.tencent.mm.opensdk), which answers as it does (false, with no WeChat installed). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                com.tencent.mm.opensdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
                if (req.message.mediaObject instanceof WXWebpageObject) {
                    msg.mediaObject = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject(
                            ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                }
                msg.title = req.message.title;
                msg.description = req.message.description;
                msg.thumbData = req.message.thumbData;
                com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req r = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
                r.transaction = req.transaction;
                r.message = msg;
                r.scene = req.scene;
                return api.sendReq(r);
            }
        };
    }
}
