/*
 * Finds the three required views of a CourseListActivity by id in the given source and stores them
 * in its fields on bind. Unbind sets those same three fields back to null.
 */
package com.garrinia.www.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.yyydjk.library.DropDownMenu;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted field name is used in that
    // failure message.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_send_out, "field 'tvSendOut'");
    target.tvSendOut = finder.castView(view, R.id.tv_send_out, "field 'tvSendOut'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.tvSendOut = null;
    target.dropDownMenu = null;
  }
}
