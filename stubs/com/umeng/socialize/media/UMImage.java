/*
 * Part of the plain stand-in for the share service (com.umeng.socialize): an image (a drawable
 * resource) to share. Nothing is shared here, so nothing of it is kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
