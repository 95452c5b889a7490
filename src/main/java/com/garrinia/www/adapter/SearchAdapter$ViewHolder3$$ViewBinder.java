/*
 * Connects SearchAdapter.ViewHolder3 to an inflated row. bind resolves five required ids in source
 * and casts each to its field's type, and unbind nulls them again. The image field is read from
 * video1, and SearchAdapter keys this holder's tag with that same id.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder3$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The view at video1 must be castable to the holder's ImageView field, or castView throws.
    view = finder.findRequiredView(source, R.id.video1, "field 'image'");
    target.image = finder.castView(view, R.id.video1, "field 'image'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'playTime'");
    target.playTime = finder.castView(view, R.id.play_time, "field 'playTime'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.authorArticl = null;
    target.tvTime = null;
    target.image = null;
    target.playTime = null;
  }
}
