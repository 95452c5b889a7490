/*
 * Connects the three fields of the comprehensive list row holder to their views by id on bind, and
 * each lookup fails with the quoted field name if its view is absent. unbind nulls the same three
 * fields so the holder drops the views.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class CourselistComprehensiveAdapter$ViewHolder$$ViewBinder<T extends CourselistComprehensiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imag_tag, "field 'imagTag'");
    target.imagTag = finder.castView(view, R.id.imag_tag, "field 'imagTag'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.contain, "field 'contain'");
    target.contain = finder.castView(view, R.id.contain, "field 'contain'");
  }

  @Override public void unbind(T target) {
    target.imagTag = null;
    target.textTitle = null;
    target.contain = null;
  }
}
