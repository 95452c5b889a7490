/*
 * Wires the seven views of a three-image article row into ContentAdapter.ViewHolder2 and clears
 * them on unbind. Lookups run in field order against source, and each one is required and cast to
 * the field's declared type.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder2$$ViewBinder<T extends ContentAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The first image uses R.id.image1_acticl while the other two use plain ids. The adapter later
    // resets and loads all three, so a layout missing any of them fails here, at bind time.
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
   * Nulling all seven fields matches the seven assignments made in bind.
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
