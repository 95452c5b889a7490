/*
 * Connects SearchAdapter.ViewHolder6 to an inflated course row. bind resolves seven required ids
 * in source: it casts app_detail_info_rb_star to the StarView field and the rest to image and text
 * fields. unbind nulls all seven. Unlike the other holders, this one's tag key in SearchAdapter,
 * image1_course, is not among the ids bound here.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder6$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder6> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any one of these seven ids makes bind throw
   * before the holder can be used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couse_item_img, "field 'couseItemImg'");
    target.couseItemImg = finder.castView(view, R.id.couse_item_img, "field 'couseItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.app_detail_info_rb_star, "field 'starView'");
    target.starView = finder.castView(view, R.id.app_detail_info_rb_star, "field 'starView'");
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    view = finder.findRequiredView(source, R.id.item_studied_people, "field 'itemStudiedPeople'");
    target.itemStudiedPeople = finder.castView(view, R.id.item_studied_people, "field 'itemStudiedPeople'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    // item_original_price is the text that SearchAdapter strikes through for a paid course.
    view = finder.findRequiredView(source, R.id.item_original_price, "field 'itemOriginalPrice'");
    target.itemOriginalPrice = finder.castView(view, R.id.item_original_price, "field 'itemOriginalPrice'");
  }

  @Override public void unbind(T target) {
    target.couseItemImg = null;
    target.itemTitle = null;
    target.starView = null;
    target.starNum = null;
    target.itemStudiedPeople = null;
    target.itemPrice = null;
    target.itemOriginalPrice = null;
  }
}
