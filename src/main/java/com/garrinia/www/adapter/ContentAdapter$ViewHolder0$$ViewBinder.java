/*
 * Connects the fields of a ContentAdapter.ViewHolder0 to the views of an inflated row, and clears
 * them again. bind looks up each view by id in source and casts it into the holder field, and
 * unbind sets every field back to null.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder0$$ViewBinder<T extends ContentAdapter.ViewHolder0> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: it must exist in source and have the field's type. The quoted field
   * name goes into the error when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.image_acticl, "field 'image'");
    target.image = finder.castView(view, R.id.image_acticl, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.tvTime = null;
    target.image = null;
  }
}
