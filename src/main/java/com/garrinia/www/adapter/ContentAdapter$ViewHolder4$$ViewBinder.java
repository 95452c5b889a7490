/*
 * Binds ContentAdapter.ViewHolder4, the large-video row, whose main view is a
 * JCVideoPlayerStandard player rather than a plain image. bind fills the four text fields and the
 * player from source, and unbind drops all five references.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ContentAdapter$ViewHolder4$$ViewBinder<T extends ContentAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.play_sum_time, "field 'play_sum_time'");
    target.play_sum_time = finder.castView(view, R.id.play_sum_time, "field 'play_sum_time'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The cast target is JCVideoPlayerStandard, so R.id.video2_big must be that player in the
    // layout. The adapter then calls setUp on this field and reaches thumbImageView through it.
    view = finder.findRequiredView(source, R.id.video2_big, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.video2_big, "field 'videoImage'");
  }

  @Override public void unbind(T target) {
    target.authorArticl = null;
    target.tvTime = null;
    target.play_sum_time = null;
    target.tvTitle = null;
    target.videoImage = null;
  }
}
