/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the content of a message. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
