/*
 * Connects HomeTopHold to its layout. bind looks up the required view with id linearlayout in the
 * given source and casts it into the linearlayout field, and unbind sets that field back to null.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class HomeTopHold$$ViewBinder<T extends HomeTopHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
  }

  @Override public void unbind(T target) {
    target.linearlayout = null;
  }
}
