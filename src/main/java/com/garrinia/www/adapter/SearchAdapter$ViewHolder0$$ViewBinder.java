/*
 * Connects SearchAdapter.ViewHolder0 to the views of an inflated row. bind looks up five required
 * ids in source and casts each view to its field's type, and unbind sets the same five fields back
 * to null. The image field comes from image_acticl, which is also the id SearchAdapter uses as the
 * tag key for this holder.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder0$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, or its view has the wrong class, the Finder throws with the
   * quoted field text in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.image_acticl, "field 'image'");
    target.image = finder.castView(view, R.id.image_acticl, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.tvTime = null;
    target.image = null;
  }
}
