/*
 * Connects the four views in the WebPlayVideoActivity layout to the matching fields when bind
 * runs, and clears those fields again in unbind. Each lookup goes through the finder against the
 * given source.
 */
package com.garrinia.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class WebPlayVideoActivity$$ViewBinder<T extends WebPlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and uses the quoted
    // field name in its message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'");
    target.videoFullView = finder.castView(view, R.id.video_fullView, "field 'videoFullView'");
    view = finder.findRequiredView(source, R.id.bu_reloading, "field 'buReloading'");
    target.buReloading = finder.castView(view, R.id.bu_reloading, "field 'buReloading'");
    view = finder.findRequiredView(source, R.id.contain_default, "field 'containDefault'");
    target.containDefault = finder.castView(view, R.id.contain_default, "field 'containDefault'");
    view = finder.findRequiredView(source, R.id.wv, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.videoFullView = null;
    target.buReloading = null;
    target.containDefault = null;
    target.webView = null;
  }
}
