/*
 * Assigns the coupon screen's seven views to CouponActivity's fields by id. Each view is found
 * through findRequiredView and cast to the field's type, and unbind sets all seven back to null.
 * Some field names differ from their ids: list_item maps to listView and bu_choice to buChoice.
 * Renaming either side means changing both the annotation in CouponActivity and this binder.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class CouponActivity$$ViewBinder<T extends com.garrinia.www.activity.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_not_use, "field 'tvNotUse'");
    target.tvNotUse = finder.castView(view, R.id.tv_not_use, "field 'tvNotUse'");
    view = finder.findRequiredView(source, R.id.bu_choice, "field 'buChoice'");
    target.buChoice = finder.castView(view, R.id.bu_choice, "field 'buChoice'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.bu_confirm, "field 'buConfirm'");
    target.buConfirm = finder.castView(view, R.id.bu_confirm, "field 'buConfirm'");
    view = finder.findRequiredView(source, R.id.contain, "field 'contain'");
    target.contain = finder.castView(view, R.id.contain, "field 'contain'");
  }

  /**
   * Clearing the fields drops the references to the bound views once the activity is done with
   * them.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.listView = null;
    target.tvNotUse = null;
    target.buChoice = null;
    target.tvCoupon = null;
    target.buConfirm = null;
    target.contain = null;
  }
}
