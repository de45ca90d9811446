/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a message sent to WeChat. */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
        public static final int WXSceneTimeline = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
