/*
 * Fills the five view fields of CopyContentAdapter.ViewHolder0 from an inflated row and clears
 * them again. The holder's constructor calls ButterKnife.bind, which runs bind, and
 * ButterKnife.unbind runs unbind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder0$$ViewBinder<T extends CopyContentAdapter.ViewHolder0> implements ViewBinder<T> {
  /**
   * Each field is found by its ID under source, the row view, and then cast to the field's
   * declared type. A missing ID or a wrong view type raises an error that names the field in
   * quotes.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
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
