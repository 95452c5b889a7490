/*
 * Connects HomeScalBarHolder to its layout. bind looks up the required view with id vf in the
 * given source, casts it and stores it in the vf field, and unbind sets that field back to null.
 */
package com.garrinia.www.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.MarqueeLayout;

public class HomeScalBarHolder$$ViewBinder<T extends HomeScalBarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vf, "field 'vf'");
    target.vf = finder.castView(view, R.id.vf, "field 'vf'");
  }

  @Override public void unbind(T target) {
    target.vf = null;
  }
}
