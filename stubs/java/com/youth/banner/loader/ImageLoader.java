/* Stand-in for youth banner 1.4 (com.youth.banner), which no registry serves: loads one banner image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
