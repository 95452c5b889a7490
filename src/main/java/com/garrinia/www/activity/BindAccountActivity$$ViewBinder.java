/*
 * Fills the six bound fields of BindAccountActivity from its layout by id, including three
 * ToggleButton fields of the app's own view type. bind finds each view as required and casts it to
 * the field's declared type. unbind sets all six back to null; BindAccountActivity reaches it
 * through ButterKnife.unbind in onDestroy.
 */
package com.garrinia.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.ToggleButton;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView reports an error naming the field when the view found at an id is not of that field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_account_back, "field 'ivAccountBack'");
    target.ivAccountBack = finder.castView(view, R.id.iv_account_back, "field 'ivAccountBack'");
    view = finder.findRequiredView(source, R.id.rl_account_phone, "field 'rlAccountPhone'");
    target.rlAccountPhone = finder.castView(view, R.id.rl_account_phone, "field 'rlAccountPhone'");
    view = finder.findRequiredView(source, R.id.tv_account_phone_number, "field 'tvAccountPhoneNumber'");
    target.tvAccountPhoneNumber = finder.castView(view, R.id.tv_account_phone_number, "field 'tvAccountPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tb_wechat, "field 'tbWechat'");
    target.tbWechat = finder.castView(view, R.id.tb_wechat, "field 'tbWechat'");
    view = finder.findRequiredView(source, R.id.tb_sina, "field 'tbSina'");
    target.tbSina = finder.castView(view, R.id.tb_sina, "field 'tbSina'");
    view = finder.findRequiredView(source, R.id.tb_qq, "field 'tbQq'");
    target.tbQq = finder.castView(view, R.id.tb_qq, "field 'tbQq'");
  }

  @Override public void unbind(T target) {
    // Clears the fields in the same order they were bound in.
    target.ivAccountBack = null;
    target.rlAccountPhone = null;
    target.tvAccountPhoneNumber = null;
    target.tbWechat = null;
    target.tbSina = null;
    target.tbQq = null;
  }
}
