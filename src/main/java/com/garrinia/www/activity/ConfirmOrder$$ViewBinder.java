/*
 * Connects the ten views of the order confirmation layout to ConfirmOrder's fields. bind resolves
 * each id from the source through findRequiredView and casts it to the field's type, and unbind
 * clears the same fields afterwards. Every lookup is required, so the layout must contain all ten
 * ids, including the coupon row, the price labels and the submit button, or binding fails before
 * the activity can use them.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ConfirmOrder$$ViewBinder<T extends com.garrinia.www.activity.ConfirmOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched, and target receives the views. Because
   * each field is assigned right after its own lookup, a failure partway leaves the earlier fields
   * set and the later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.couse_item_img, "field 'couseItemImg'");
    target.couseItemImg = finder.castView(view, R.id.couse_item_img, "field 'couseItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_studied_people, "field 'itemStudiedPeople'");
    target.itemStudiedPeople = finder.castView(view, R.id.item_studied_people, "field 'itemStudiedPeople'");
    view = finder.findRequiredView(source, R.id.item_original_price, "field 'itemOriginalPrice'");
    target.itemOriginalPrice = finder.castView(view, R.id.item_original_price, "field 'itemOriginalPrice'");
    view = finder.findRequiredView(source, R.id.Coupon, "field 'Coupon'");
    target.Coupon = finder.castView(view, R.id.Coupon, "field 'Coupon'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_value_price, "field 'tvValuePrice'");
    target.tvValuePrice = finder.castView(view, R.id.tv_value_price, "field 'tvValuePrice'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.icBack = null;
    target.couseItemImg = null;
    target.itemTitle = null;
    target.itemStudiedPeople = null;
    target.itemOriginalPrice = null;
    target.Coupon = null;
    target.tvPrice = null;
    target.tvValuePrice = null;
    target.button = null;
    target.title = null;
  }
}
