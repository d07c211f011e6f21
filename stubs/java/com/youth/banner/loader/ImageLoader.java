// Stand-in for banner 1.x's com.youth.banner.loader.ImageLoader (no registry serves it): makes the
// ImageView for each banner page and loads one image path into it (the subclass does the loading).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
