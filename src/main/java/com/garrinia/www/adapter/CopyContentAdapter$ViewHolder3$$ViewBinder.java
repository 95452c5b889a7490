/*
 * Binds and unbinds the five view fields of CopyContentAdapter.ViewHolder3, the small video row.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder3$$ViewBinder<T extends CopyContentAdapter.ViewHolder3> implements ViewBinder<T> {
  /**
   * The field named image is an ImageView taken from the video1 ID. castView therefore requires
   * that view in the layout to be an ImageView or a subclass. Otherwise binding stops with an
   * error naming 'image'.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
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
