/*
 * Binds the seven fields of CopyContentAdapter.ViewHolder6, the course row with a star rating and
 * two prices, and clears all seven on unbind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder6$$ViewBinder<T extends CopyContentAdapter.ViewHolder6> implements ViewBinder<T> {
  /**
   * starView must be a StarView found at app_detail_info_rb_star, because castView checks the
   * field type. The two price views are bound separately: the adapter writes the current price to
   * itemPrice and the struck-through original to itemOriginalPrice. A failed lookup throws at that
   * step, so fields bound before it stay assigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.item_original_price, "field 'itemOriginalPrice'");
    target.itemOriginalPrice = finder.castView(view, R.id.item_original_price, "field 'itemOriginalPrice'");
  }

  /**
   * Sets each of the seven fields back to null and changes nothing else in the holder.
   */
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
