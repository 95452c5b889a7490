/*
 * Binds the payment-result screen's views to the activity's fields. bind looks up each of the
 * seven ids in the source and casts the view into the matching field of the target. unbind sets
 * the same seven fields back to null so the views can be released. bind has to run before the
 * activity reads any of these fields.
 */
package com.garrinia.www.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the quoted string
   * names the field in that error; castView then assigns the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.shape, "field 'shape'");
    target.shape = finder.castView(view, R.id.shape, "field 'shape'");
    view = finder.findRequiredView(source, R.id.bu_looding, "field 'buLooding'");
    target.buLooding = finder.castView(view, R.id.bu_looding, "field 'buLooding'");
    view = finder.findRequiredView(source, R.id.contain, "field 'contain'");
    target.contain = finder.castView(view, R.id.contain, "field 'contain'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.pay_success_seconds, "field 'paySuccessSeconds'");
    target.paySuccessSeconds = finder.castView(view, R.id.pay_success_seconds, "field 'paySuccessSeconds'");
  }

  /**
   * Clears exactly the fields that bind set, so a new binder field needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.icBack = null;
    target.money = null;
    target.shape = null;
    target.buLooding = null;
    target.contain = null;
    target.tvTag = null;
    target.paySuccessSeconds = null;
  }
}
