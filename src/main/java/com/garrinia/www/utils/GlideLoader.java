/*
 * Lets the image selector library display images through Glide, centre-cropped, with pic_lun shown
 * while an image loads.
 */
package com.garrinia.www.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrinia.www.R;
import com.yancy.imageselector.ImageLoader;

/**
 * 图片选择器用 Glide 显示图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.pic_lun)
                .centerCrop()
                .into(imageView);
    }
}
