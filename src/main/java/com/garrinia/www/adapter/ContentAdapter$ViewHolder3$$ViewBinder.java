/*
 * Binds the video-row views of ContentAdapter.ViewHolder3: the title, author and time texts, the
 * thumbnail and the play-time label. unbind releases the same five views.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder3$$ViewBinder<T extends ContentAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The holder field image reads from R.id.video1 and is cast to ImageView, so that id must name
    // an ImageView, or a subclass of it, in the row.
    view = finder.findRequiredView(source, R.id.video1, "field 'image'");
    target.image = finder.castView(view, R.id.video1, "field 'image'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'playTime'");
    target.playTime = finder.castView(view, R.id.play_time, "field 'playTime'");
  }

  /**
   * Clearing these five fields is the counterpart of bind.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.authorArticl = null;
    target.tvTime = null;
    target.image = null;
    target.playTime = null;
  }
}
