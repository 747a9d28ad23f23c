package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image (an entry of setImages) into the ImageView the banner made for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
