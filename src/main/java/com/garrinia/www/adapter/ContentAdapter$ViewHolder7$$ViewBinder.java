/*
 * Binds ContentAdapter.ViewHolder7, a course row with a title, three images, a course label, an
 * author and a learner count. Every lookup in source is required and cast to the field type, and
 * unbind clears the same seven fields.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder7$$ViewBinder<T extends ContentAdapter.ViewHolder7> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The first image comes from R.id.image1_course, the same id the adapter uses as the tag key
    // for this holder. image2 and image3 share their ids with the three-image article row.
    view = finder.findRequiredView(source, R.id.image1_course, "field 'image1Course'");
    target.image1Course = finder.castView(view, R.id.image1_course, "field 'image1Course'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
  }

  /**
   * The order here follows bind. These calls only drop the holder's references and leave the views
   * themselves untouched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.image1Course = null;
    target.image2 = null;
    target.image3 = null;
    target.tvCourse = null;
    target.authorArticl = null;
    target.lookPeople = null;
  }
}
