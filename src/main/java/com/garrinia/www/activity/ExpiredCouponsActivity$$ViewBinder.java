/*
 * Connects ExpiredCouponsActivity's back button and list view to the layout. bind looks up each
 * required view by id in source and casts it into the target field. unbind sets both fields back
 * to null.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ExpiredCouponsActivity$$ViewBinder<T extends ExpiredCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.listView = null;
  }
}
