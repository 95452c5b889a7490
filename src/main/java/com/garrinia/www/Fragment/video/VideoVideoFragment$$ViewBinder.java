/*
 * Binds the list and the SpringView from the layout to the fragment's fields by resource id, and
 * nulls them on unbind so the fragment's springview checks can detect a destroyed view.
 */
package com.garrinia.www.Fragment.video;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class VideoVideoFragment$$ViewBinder<T extends com.garrinia.www.Fragment.video.VideoVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
  }
}
