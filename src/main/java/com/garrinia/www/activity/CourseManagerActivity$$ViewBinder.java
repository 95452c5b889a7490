/*
 * Binds the course manager WebView, which must exist in the layout, to wvCourseManager, and clears
 * that field on unbind.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class CourseManagerActivity$$ViewBinder<T extends com.garrinia.www.activity.CourseManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_course_manager, "field 'wvCourseManager'");
    target.wvCourseManager = finder.castView(view, R.id.wv_course_manager, "field 'wvCourseManager'");
  }

  @Override public void unbind(T target) {
    target.wvCourseManager = null;
  }
}
