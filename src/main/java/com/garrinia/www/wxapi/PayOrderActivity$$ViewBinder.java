/*
 * Connects PayOrderActivity's layout to its widget fields. ButterKnife.bind(this) in the
 * activity's onCreate reaches this binder. Its bind method looks up each annotated id in the
 * inflated view tree and stores the typed view on the activity, and its unbind method clears those
 * same fields. Every lookup is required, so the pay_order layout must contain each id used here,
 * or binding fails before the activity's own setup runs. The field list mirrors the @Bind
 * annotations in PayOrderActivity, so adding or renaming a bound field there needs a matching pair
 * here and a matching null in unbind.
 */
package com.garrinia.www.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps that reuse the one local view. findRequiredView fetches the view
   * for the id from source, and castView converts it to the field's declared type, for example the
   * ImageView icBack or the RadioButton payWechart. The quoted string names the field in the error
   * raised when the id is absent or the cast fails, so it should stay in step with the field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.couse_item_img, "field 'couseItemImg'");
    target.couseItemImg = finder.castView(view, R.id.couse_item_img, "field 'couseItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_studied_people, "field 'itemStudiedPeople'");
    target.itemStudiedPeople = finder.castView(view, R.id.item_studied_people, "field 'itemStudiedPeople'");
    view = finder.findRequiredView(source, R.id.item_original_price, "field 'itemOriginalPrice'");
    target.itemOriginalPrice = finder.castView(view, R.id.item_original_price, "field 'itemOriginalPrice'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_forget_Verification_Code, "field 'etForgetVerificationCode'");
    target.etForgetVerificationCode = finder.castView(view, R.id.et_forget_Verification_Code, "field 'etForgetVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_forget_send_VerCode, "field 'tvForgetSendVerCode'");
    target.tvForgetSendVerCode = finder.castView(view, R.id.tv_forget_send_VerCode, "field 'tvForgetSendVerCode'");
    view = finder.findRequiredView(source, R.id.contain, "field 'contain'");
    target.contain = finder.castView(view, R.id.contain, "field 'contain'");
    view = finder.findRequiredView(source, R.id.pay_wechart, "field 'payWechart'");
    target.payWechart = finder.castView(view, R.id.pay_wechart, "field 'payWechart'");
    view = finder.findRequiredView(source, R.id.pay_zhifu, "field 'payZhifu'");
    target.payZhifu = finder.castView(view, R.id.pay_zhifu, "field 'payZhifu'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.contain_weChart, "field 'containWeChart'");
    target.containWeChart = finder.castView(view, R.id.contain_weChart, "field 'containWeChart'");
    view = finder.findRequiredView(source, R.id.contain_alipay, "field 'containAlipay'");
    target.containAlipay = finder.castView(view, R.id.contain_alipay, "field 'containAlipay'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    // The activity later reads this layout's visibility to decide between the stored-phone and
    // typed-phone payment paths, so this binding must succeed before initpayorder runs.
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   * Reading any of these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.icBack = null;
    target.orderNumber = null;
    target.couseItemImg = null;
    target.itemTitle = null;
    target.itemStudiedPeople = null;
    target.itemOriginalPrice = null;
    target.etPhone = null;
    target.etForgetVerificationCode = null;
    target.tvForgetSendVerCode = null;
    target.contain = null;
    target.payWechart = null;
    target.payZhifu = null;
    target.checkbox = null;
    target.tvRead = null;
    target.agreement = null;
    target.button = null;
    target.containWeChart = null;
    target.containAlipay = null;
    target.tvTel = null;
    target.relativeLayout = null;
  }
}
