/*
 * Compresses a photo before upload. It first reads only the image size, then picks a power-of-two
 * sample size that brings the long side down to at most MAX_SIDE, decodes at that size and writes
 * the result as JPEG.
 */
package com.garrinia.www.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureUtils {

    /** 压缩后长边不超过的像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 把 srcPath 的图片按 quality(0-100) 压成 JPEG 存到 dstPath，返回 dstPath；
     * 读不出图片或写不成时返回 srcPath，照原图上传
     */
    public static String compressImage(String srcPath, String dstPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // For a 4000x3000 photo the long side steps 4000, then 2000, then 1000 at sample 4, which
        // ends the loop. An unreadable file leaves outWidth at -1, so sample stays 1 and the
        // decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dstPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return dstPath;
        } catch (IOException e) {
            return srcPath;
        } finally {
            // Recycled in finally so the decoded pixels are freed whether or not the write
            // succeeds.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
