/*
 * Fills the five view fields of a ContentAdapter.ViewHolder1 from a row view and resets them. bind
 * runs when ButterKnife.bind is called on the holder, and unbind nulls the same fields so the
 * holder stops referring to the row.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder1$$ViewBinder<T extends ContentAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    // tvTest is looked up by R.id.tv_test_acticl, the same id that keys this holder's tag in
    // ContentAdapter.getView, so that view must be present in the row layout.
    view = finder.findRequiredView(source, R.id.tv_test_acticl, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test_acticl, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tvTest = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.image = null;
  }
}
