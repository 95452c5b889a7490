/*
 * Binds CopyContentAdapter.ViewHolder4, the large video row. Its videoImage field holds the
 * JCVideoPlayerStandard player, and its four text fields take author, time, duration and title.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder4$$ViewBinder<T extends CopyContentAdapter.ViewHolder4> implements ViewBinder<T> {
  /**
   * castView for video2_big must yield a JCVideoPlayerStandard to match the field type. The
   * adapter later calls setUp on it and reaches its thumbImageView, so a plain view at that ID
   * would fail here first.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.play_sum_time, "field 'play_sum_time'");
    target.play_sum_time = finder.castView(view, R.id.play_sum_time, "field 'play_sum_time'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.video2_big, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.video2_big, "field 'videoImage'");
  }

  /**
   * After unbind, the player reference is gone along with the four text views.
   */
  @Override public void unbind(T target) {
    target.authorArticl = null;
    target.tvTime = null;
    target.play_sum_time = null;
    target.tvTitle = null;
    target.videoImage = null;
  }
}
