/*
 * Connects SearchAdapter.ViewHolder4 to an inflated row. bind resolves five required ids in
 * source: it casts four of them to text fields and video2_big to the video player field
 * videoImage. unbind nulls all five. SearchAdapter uses video2_big as this holder's tag key.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder4$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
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
    // castView checks the found view against the player class declared on videoImage, so the
    // layout must hold that player under video2_big.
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
