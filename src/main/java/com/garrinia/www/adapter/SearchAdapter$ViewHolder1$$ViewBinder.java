/*
 * Connects SearchAdapter.ViewHolder1 to an inflated row. bind resolves five required ids in source
 * and casts each view to its field's type, and unbind nulls those same fields. The tv_test_acticl
 * view bound to tvTest has the id that SearchAdapter uses as the tag key for this holder.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder1$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_test_acticl, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test_acticl, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Clearing every field means the holder no longer keeps the row's views reachable once the row
   * is dropped.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tvTest = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.image = null;
  }
}
