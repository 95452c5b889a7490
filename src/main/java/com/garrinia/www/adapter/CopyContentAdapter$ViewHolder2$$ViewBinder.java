/*
 * Connects CopyContentAdapter.ViewHolder2, the three-image article row, to the views of its
 * layout. bind assigns seven fields found by ID, and unbind sets the same seven back to null.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder2$$ViewBinder<T extends CopyContentAdapter.ViewHolder2> implements ViewBinder<T> {
  /**
   * The field image1 is read from image1_acticl, while image2 and image3 use the plain image2 and
   * image3 IDs. Each lookup must succeed, because findRequiredView throws with the quoted field
   * text rather than leaving a field null. Fields assigned before a failing lookup stay assigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image1_acticl, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1_acticl, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Clears the fields in the same order that bind set them.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.tvTime = null;
  }
}
