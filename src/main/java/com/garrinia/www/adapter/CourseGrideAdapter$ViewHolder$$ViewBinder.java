/*
 * Binds the views of CourseGrideAdapter.ViewHolder. bind finds four required views by id in the
 * inflated grid cell, casts each to its field's type and stores it, and fails with the quoted
 * field name if an id is absent. unbind sets the same four fields back to null.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class CourseGrideAdapter$ViewHolder$$ViewBinder<T extends CourseGrideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_image1, "field 'icImage1'");
    target.icImage1 = finder.castView(view, R.id.ic_image1, "field 'icImage1'");
    view = finder.findRequiredView(source, R.id.video_title1, "field 'videoTitle1'");
    target.videoTitle1 = finder.castView(view, R.id.video_title1, "field 'videoTitle1'");
    view = finder.findRequiredView(source, R.id.free_tag1, "field 'freeTag1'");
    target.freeTag1 = finder.castView(view, R.id.free_tag1, "field 'freeTag1'");
    view = finder.findRequiredView(source, R.id.study_num1, "field 'studyNum1'");
    target.studyNum1 = finder.castView(view, R.id.study_num1, "field 'studyNum1'");
  }

  @Override public void unbind(T target) {
    target.icImage1 = null;
    target.videoTitle1 = null;
    target.freeTag1 = null;
    target.studyNum1 = null;
  }
}
