/*
 * Connects the four bound fields of AllCategoryActivity to views in its layout by resource id.
 * bind looks up each view as required and casts it to the field's declared type. unbind clears the
 * same four fields to null.
 */
package com.garrinia.www.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class AllCategoryActivity$$ViewBinder<T extends AllCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from the
    // source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tabs_Listview, "field 'tabsListview'");
    target.tabsListview = finder.castView(view, R.id.tabs_Listview, "field 'tabsListview'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_send_out, "field 'tvSendOut'");
    target.tvSendOut = finder.castView(view, R.id.tv_send_out, "field 'tvSendOut'");
    view = finder.findRequiredView(source, R.id.type_contain, "field 'typeContain'");
    target.typeContain = finder.castView(view, R.id.type_contain, "field 'typeContain'");
  }

  /**
   * Setting the fields to null drops the activity's references to its view tree. Code that reads
   * them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.tabsListview = null;
    target.backIv = null;
    target.tvSendOut = null;
    target.typeContain = null;
  }
}
