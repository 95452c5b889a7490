/*
 * Wires the views of the new-phone step screen into the activity's fields and releases them again.
 * bind looks up each view by id with findRequiredView, casts it to the field's declared type and
 * stores it. The quoted field name only labels the error raised when the layout lacks that id.
 * unbind sets the same five fields back to null, and the activity's UI-thread callbacks check for
 * that before touching the confirm button.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ModifyPhoneStepSecondActivity$$ViewBinder<T extends ModifyPhoneStepSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_modify_phone_back, "field 'ivModifyPhoneBack'");
    target.ivModifyPhoneBack = finder.castView(view, R.id.iv_modify_phone_back, "field 'ivModifyPhoneBack'");
    view = finder.findRequiredView(source, R.id.et_input_old_phone, "field 'etInputNewPhone'");
    target.etInputNewPhone = finder.castView(view, R.id.et_input_old_phone, "field 'etInputNewPhone'");
    view = finder.findRequiredView(source, R.id.et_old_phone_code, "field 'etNewPhoneCode'");
    target.etNewPhoneCode = finder.castView(view, R.id.et_old_phone_code, "field 'etNewPhoneCode'");
    view = finder.findRequiredView(source, R.id.tv_old_phone_get_code, "field 'tvNewPhoneGetCode'");
    target.tvNewPhoneGetCode = finder.castView(view, R.id.tv_old_phone_get_code, "field 'tvNewPhoneGetCode'");
    view = finder.findRequiredView(source, R.id.btn_modify_step, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_modify_step, "field 'btnConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.ivModifyPhoneBack = null;
    target.etInputNewPhone = null;
    target.etNewPhoneCode = null;
    target.tvNewPhoneGetCode = null;
    target.btnConfirm = null;
  }
}
