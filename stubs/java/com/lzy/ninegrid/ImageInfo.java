/* Stand-in for ninegridview (com.lzy.ninegrid), which no registry serves: one picture of the grid. */
package com.lzy.ninegrid;

public class ImageInfo {
    public String thumbnailUrl;
    public String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
