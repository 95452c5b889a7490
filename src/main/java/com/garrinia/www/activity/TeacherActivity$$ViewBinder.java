/*
 * Binds the list and the sticky filter bar of a TeacherActivity from R.id.listView and
 * R.id.fv_top_filter, which the finder requires to exist. unbind nulls both fields so the activity
 * drops its view references.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.SmoothListView.FilterView;
import com.garrinia.www.view.SmoothListView.SmoothListView;

public class TeacherActivity$$ViewBinder<T extends TeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'smoothListView'");
    target.smoothListView = finder.<SmoothListView>castView(view, R.id.listView, "field 'smoothListView'");
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.<FilterView>castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
  }

  @Override public void unbind(T target) {
    target.smoothListView = null;
    target.fvTopFilter = null;
  }
}
