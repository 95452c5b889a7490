/*
 * Fills each view field of a ModifyPhoneStepOneActivity target from the layout by id, casting each
 * view to the field's declared type, and unbind nulls the same fields. Every lookup is required,
 * so the layout must contain all these ids before ButterKnife.bind is called.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ModifyPhoneStepOneActivity$$ViewBinder<T extends com.garrinia.www.activity.ModifyPhoneStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is passed with the id to both
    // findRequiredView and castView.
    view = finder.findRequiredView(source, R.id.iv_modify_phone_back, "field 'ivModifyPhoneBack'");
    target.ivModifyPhoneBack = finder.castView(view, R.id.iv_modify_phone_back, "field 'ivModifyPhoneBack'");
    view = finder.findRequiredView(source, R.id.et_input_old_phone, "field 'etInputOldPhone'");
    target.etInputOldPhone = finder.castView(view, R.id.et_input_old_phone, "field 'etInputOldPhone'");
    view = finder.findRequiredView(source, R.id.et_old_phone_code, "field 'etOldPhoneCode'");
    target.etOldPhoneCode = finder.castView(view, R.id.et_old_phone_code, "field 'etOldPhoneCode'");
    view = finder.findRequiredView(source, R.id.tv_old_phone_get_code, "field 'tvOldPhoneGetCode'");
    target.tvOldPhoneGetCode = finder.castView(view, R.id.tv_old_phone_get_code, "field 'tvOldPhoneGetCode'");
    view = finder.findRequiredView(source, R.id.btn_modify_step, "field 'btnModifyStep'");
    target.btnModifyStep = finder.castView(view, R.id.btn_modify_step, "field 'btnModifyStep'");
  }

  /**
   * Runs from the activity's onDestroy, after which these fields must not be used.
   */
  @Override public void unbind(T target) {
    target.ivModifyPhoneBack = null;
    target.etInputOldPhone = null;
    target.etOldPhoneCode = null;
    target.tvOldPhoneGetCode = null;
    target.btnModifyStep = null;
  }
}
