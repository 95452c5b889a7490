/*
 * Binds the seven fields of CopyContentAdapter.ViewHolder7, the three-image course row, and nulls
 * them again in unbind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder7$$ViewBinder<T extends CopyContentAdapter.ViewHolder7> implements ViewBinder<T> {
  /**
   * image1Course comes from image1_course, which the adapter also uses as the tag key for this
   * holder and for ViewHolder6. image2 and image3 share their IDs with ViewHolder2's binder, so
   * both row layouts must define them. Every lookup is required and throws with the quoted field
   * name when absent.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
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
