/*
 * Connects ForgetPasswordActivity's seven views to the layout: the back button, the phone and code
 * fields, the send-code text, both password fields and the submit button. bind looks up each id in
 * source as a required view and casts it into the target field of the same name. unbind sets all
 * seven fields back to null.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if its id is missing from source, so the
   * layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bu_back, "field 'bu_back'");
    target.bu_back = finder.castView(view, R.id.bu_back, "field 'bu_back'");
    view = finder.findRequiredView(source, R.id.et_forget_tel, "field 'et_forgetTel'");
    target.et_forgetTel = finder.castView(view, R.id.et_forget_tel, "field 'et_forgetTel'");
    // The id and field spellings here must match the layout and the activity's fields exactly as
    // they are written.
    view = finder.findRequiredView(source, R.id.et_forget_Verification_Code, "field 'et_forgetVerificationCode'");
    target.et_forgetVerificationCode = finder.castView(view, R.id.et_forget_Verification_Code, "field 'et_forgetVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_forget_send_VerCode, "field 'tv_forgetSendVerCode'");
    target.tv_forgetSendVerCode = finder.castView(view, R.id.tv_forget_send_VerCode, "field 'tv_forgetSendVerCode'");
    view = finder.findRequiredView(source, R.id.et_setting_password, "field 'et_settingPassword'");
    target.et_settingPassword = finder.castView(view, R.id.et_setting_password, "field 'et_settingPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirmPassword'");
    target.et_confirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'et_confirmPassword'");
    view = finder.findRequiredView(source, R.id.bu_fotget, "field 'bu_fotget'");
    target.bu_fotget = finder.castView(view, R.id.bu_fotget, "field 'bu_fotget'");
  }

  /**
   * After this runs the activity must not touch the view fields, since every one of them is null.
   */
  @Override public void unbind(T target) {
    target.bu_back = null;
    target.et_forgetTel = null;
    target.et_forgetVerificationCode = null;
    target.tv_forgetSendVerCode = null;
    target.et_settingPassword = null;
    target.et_confirmPassword = null;
    target.bu_fotget = null;
  }
}
