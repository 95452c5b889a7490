/*
 * Binds SearchViewActivity's input, search icon, cancel label, both panels, history list and clear
 * label to the views with the matching ids in the source. Unbind, called from onDestroy, nulls
 * those same fields. Each lookup uses findRequiredView, so a layout missing any of these ids fails
 * at bind time.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchViewActivity$$ViewBinder<T extends com.garrinia.www.activity.SearchViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to its field's type. The quoted text names the field
    // in any error.
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel_search, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.contain2, "field 'contain2'");
    target.contain2 = finder.castView(view, R.id.contain2, "field 'contain2'");
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lvSearchList'");
    target.lvSearchList = finder.castView(view, R.id.lv_search_list, "field 'lvSearchList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.contain1, "field 'contain1'");
    target.contain1 = finder.castView(view, R.id.contain1, "field 'contain1'");
  }

  /**
   * This clears exactly the seven fields set in bind, so no view reference outlives the activity's
   * views.
   */
  @Override public void unbind(T target) {
    target.editInput = null;
    target.ivSearch = null;
    target.tvCancel = null;
    target.contain2 = null;
    target.lvSearchList = null;
    target.tvEmpty = null;
    target.contain1 = null;
  }
}
