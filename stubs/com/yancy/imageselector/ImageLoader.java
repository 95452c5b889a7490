/*
 * Part of the small working replacement of the ImageSelector library (com.yancy.imageselector):
 * the app's image loader, carried inside the ImageConfig (so it is Serializable).
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader extends java.io.Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
