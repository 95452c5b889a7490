/*
 * Binds RegisterActivity's back icon, phone, code and password inputs, send-code text, agreement
 * box and link, submit button and lock icon to the views with the matching ids. Unbind later nulls
 * every one of those fields. All lookups go through findRequiredView, so a layout that lacks any
 * of these ids makes binding fail at once, instead of leaving a null field that would only break
 * later in initListener.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class RegisterActivity$$ViewBinder<T extends com.garrinia.www.activity.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view by id, then casts it to the field's declared type.
    // The quoted description names the field in any failure message.
    view = finder.findRequiredView(source, R.id.bu_back, "field 'ibuBack'");
    target.ibuBack = finder.castView(view, R.id.bu_back, "field 'ibuBack'");
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'et_RegisterTel'");
    target.et_RegisterTel = finder.castView(view, R.id.et_register_tel, "field 'et_RegisterTel'");
    view = finder.findRequiredView(source, R.id.et_register_Verification_Code, "field 'et_RegisterVerificationCode'");
    target.et_RegisterVerificationCode = finder.castView(view, R.id.et_register_Verification_Code, "field 'et_RegisterVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_register_send_VerCode, "field 'tv_RegisterSendVerCode'");
    target.tv_RegisterSendVerCode = finder.castView(view, R.id.tv_register_send_VerCode, "field 'tv_RegisterSendVerCode'");
    view = finder.findRequiredView(source, R.id.et_setting_password, "field 'et_SettingPassword'");
    target.et_SettingPassword = finder.castView(view, R.id.et_setting_password, "field 'et_SettingPassword'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'tv_agreement'");
    target.tv_agreement = finder.castView(view, R.id.agreement, "field 'tv_agreement'");
    // The submit button is bound here like the others, even though RegisterActivity declares it
    // after its methods.
    view = finder.findRequiredView(source, R.id.bu_sendout, "field 'bu_Sendout'");
    target.bu_Sendout = finder.castView(view, R.id.bu_sendout, "field 'bu_Sendout'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock'");
    target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");
  }

  /**
   * After unbind, the activity's view fields are null, so click handling that touches them would
   * fail.
   */
  @Override public void unbind(T target) {
    target.ibuBack = null;
    target.et_RegisterTel = null;
    target.et_RegisterVerificationCode = null;
    target.tv_RegisterSendVerCode = null;
    target.et_SettingPassword = null;
    target.checkBox = null;
    target.tv_agreement = null;
    target.bu_Sendout = null;
    target.ivLock = null;
  }
}
