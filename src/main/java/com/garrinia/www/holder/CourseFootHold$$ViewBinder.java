/*
 * Butter Knife binder for CourseFootHold: bind looks up click_all and famous_teacher_listview in
 * the source, throws if either is missing, then casts each one into the holder's field; unbind
 * sets both fields back to null.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.MyListView;

public class CourseFootHold$$ViewBinder<T extends CourseFootHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.click_all, "field 'clickAll'");
    target.clickAll = finder.castView(view, R.id.click_all, "field 'clickAll'");
    view = finder.findRequiredView(source, R.id.famous_teacher_listview, "field 'famousTeacherListview'");
    target.famousTeacherListview = finder.castView(view, R.id.famous_teacher_listview, "field 'famousTeacherListview'");
  }

  @Override public void unbind(T target) {
    target.clickAll = null;
    target.famousTeacherListview = null;
  }
}
