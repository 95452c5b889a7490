/*
 * Assigns the seven bound fields of BindPhoneActivity from its layout: the back icon, the phone,
 * code and password inputs, the get-code label, the password-visibility icon and the confirm
 * button. bind finds each view by id as required and casts it to the field's type. unbind sets
 * every one of them back to null. The activity's null checks on btnBindConfirm rely on that
 * clearing.
 */
package com.garrinia.www.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the layout makes findRequiredView report an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bind_phone_back, "field 'ivBindPhoneBack'");
    target.ivBindPhoneBack = finder.castView(view, R.id.iv_bind_phone_back, "field 'ivBindPhoneBack'");
    view = finder.findRequiredView(source, R.id.et_input_phone, "field 'etInputPhone'");
    target.etInputPhone = finder.castView(view, R.id.et_input_phone, "field 'etInputPhone'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'etInputCode'");
    target.etInputCode = finder.castView(view, R.id.et_input_code, "field 'etInputCode'");
    view = finder.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'");
    target.tvGetIdentifyCode = finder.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'");
    view = finder.findRequiredView(source, R.id.et_set_pwd, "field 'etSetPwd'");
    target.etSetPwd = finder.castView(view, R.id.et_set_pwd, "field 'etSetPwd'");
    view = finder.findRequiredView(source, R.id.iv_hind_password, "field 'ivHindPassword'");
    target.ivHindPassword = finder.castView(view, R.id.iv_hind_password, "field 'ivHindPassword'");
    view = finder.findRequiredView(source, R.id.btn_bind_confirm, "field 'btnBindConfirm'");
    target.btnBindConfirm = finder.castView(view, R.id.btn_bind_confirm, "field 'btnBindConfirm'");
  }

  @Override public void unbind(T target) {
    // After this runs, callbacks still pending in the activity find these fields null.
    target.ivBindPhoneBack = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.tvGetIdentifyCode = null;
    target.etSetPwd = null;
    target.ivHindPassword = null;
    target.btnBindConfirm = null;
  }
}
