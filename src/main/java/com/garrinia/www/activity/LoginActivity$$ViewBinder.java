/*
 * Binds the ten views that LoginActivity uses and clears them again. bind finds each view in the
 * source by resource id, casts it to the type its field declares and stores it on the target.
 * unbind sets every one of those fields to null so the target no longer holds the views. A missing
 * id stops binding at that view with an error that names the field.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_Phone'");
    target.et_Phone = finder.castView(view, R.id.et_phone, "field 'et_Phone'");
    // The et_vertification view is bound to the field et_password, so password input comes from
    // this id.
    view = finder.findRequiredView(source, R.id.et_vertification, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_vertification, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_Forget'");
    target.tv_Forget = finder.castView(view, R.id.tv_forget, "field 'tv_Forget'");
    // bu_looding is the button that starts phone login in LoginActivity, and bu_login is the one
    // that opens registration.
    view = finder.findRequiredView(source, R.id.bu_looding, "field 'bu_Looding'");
    target.bu_Looding = finder.castView(view, R.id.bu_looding, "field 'bu_Looding'");
    view = finder.findRequiredView(source, R.id.bu_login, "field 'bu_Login'");
    target.bu_Login = finder.castView(view, R.id.bu_login, "field 'bu_Login'");
    view = finder.findRequiredView(source, R.id.weiBo, "field 'weiBo'");
    target.weiBo = finder.castView(view, R.id.weiBo, "field 'weiBo'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.QQ, "field 'qq'");
    target.qq = finder.castView(view, R.id.QQ, "field 'qq'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_Back'");
    target.iv_Back = finder.castView(view, R.id.iv_back, "field 'iv_Back'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_Lock'");
    target.iv_Lock = finder.castView(view, R.id.iv_lock, "field 'iv_Lock'");
  }

  @Override public void unbind(T target) {
    target.et_Phone = null;
    target.et_password = null;
    target.tv_Forget = null;
    target.bu_Looding = null;
    target.bu_Login = null;
    target.weiBo = null;
    target.wechat = null;
    target.qq = null;
    target.iv_Back = null;
    target.iv_Lock = null;
  }
}
