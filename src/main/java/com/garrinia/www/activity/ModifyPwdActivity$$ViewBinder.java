/*
 * Connects the password screen's back icon, three password fields and confirm button to the
 * activity. bind finds each required view by id, casts it to the declared field type and assigns
 * it. The quoted field name is used only in the error raised when the layout lacks that id. unbind
 * clears the same five fields to null so the activity stops holding the views after onDestroy.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_modify_pwd_back, "field 'ivModifyPwdBack'");
    target.ivModifyPwdBack = finder.castView(view, R.id.iv_modify_pwd_back, "field 'ivModifyPwdBack'");
    view = finder.findRequiredView(source, R.id.et_input_old_pwd, "field 'etInputOldPwd'");
    target.etInputOldPwd = finder.castView(view, R.id.et_input_old_pwd, "field 'etInputOldPwd'");
    view = finder.findRequiredView(source, R.id.et_input_new_pwd, "field 'etInputNewPwd'");
    target.etInputNewPwd = finder.castView(view, R.id.et_input_new_pwd, "field 'etInputNewPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'");
    target.etConfirmNewPwd = finder.castView(view, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_modify_pwd_confirm, "field 'btnModifyPwdConfirm'");
    target.btnModifyPwdConfirm = finder.castView(view, R.id.btn_modify_pwd_confirm, "field 'btnModifyPwdConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.ivModifyPwdBack = null;
    target.etInputOldPwd = null;
    target.etInputNewPwd = null;
    target.etConfirmNewPwd = null;
    target.btnModifyPwdConfirm = null;
  }
}
