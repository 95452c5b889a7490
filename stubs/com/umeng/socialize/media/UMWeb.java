/*
 * Part of the plain stand-in for the share service (com.umeng.socialize): a web page to share.
 * Nothing is shared here, so nothing of it is kept.
 */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
