/*
 * Binds the five view fields of CopyContentAdapter.ViewHolder1, the second article row, from its
 * inflated layout, and releases them on unbind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder1$$ViewBinder<T extends CopyContentAdapter.ViewHolder1> implements ViewBinder<T> {
  /**
   * Lookups run in the holder's field order, and findRequiredView fails on the first absent ID.
   * The layout must therefore hold tv_1, tv_test_acticl, author_articl, look_people and image for
   * the row to bind at all.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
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
   * Nulling every field drops the holder's hold on the row's views, and reading a field after this
   * gives null.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tvTest = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.image = null;
  }
}
