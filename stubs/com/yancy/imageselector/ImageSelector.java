/*
 * Part of the small working replacement of the ImageSelector library (com.yancy.imageselector):
 * opens the picker screen; the chosen paths come back to onActivityResult with the config's
 * requestCode as getStringArrayListExtra("select_result").
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
