/*
 * Connects HomeSearchHolder to its layout. bind looks up the required view with id edit_search in
 * the given source and casts it into editSearch, and unbind sets that field back to null.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class HomeSearchHolder$$ViewBinder<T extends HomeSearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
  }

  @Override public void unbind(T target) {
    target.editSearch = null;
  }
}
