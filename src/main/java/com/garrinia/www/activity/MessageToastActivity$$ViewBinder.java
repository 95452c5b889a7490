/*
 * Copies each view found in the layout source into the matching field of a MessageToastActivity
 * target, casting it to the field's declared type, and clears the same fields on unbind. Every
 * lookup is required, so bind must run after a layout holding all these ids is set. The quoted
 * description names the field that a missing view belongs to.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class MessageToastActivity$$ViewBinder<T extends com.garrinia.www.activity.MessageToastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg_back, "field 'ivMsgBack'");
    target.ivMsgBack = finder.castView(view, R.id.iv_msg_back, "field 'ivMsgBack'");
    view = finder.findRequiredView(source, R.id.tb_voice, "field 'tbVoice'");
    target.tbVoice = finder.castView(view, R.id.tb_voice, "field 'tbVoice'");
    view = finder.findRequiredView(source, R.id.tb_shock, "field 'tbShock'");
    target.tbShock = finder.castView(view, R.id.tb_shock, "field 'tbShock'");
    view = finder.findRequiredView(source, R.id.rl_voice_system, "field 'rlVoiceSystem'");
    target.rlVoiceSystem = finder.castView(view, R.id.rl_voice_system, "field 'rlVoiceSystem'");
    // vDivider is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.tv_select_ringtone, "field 'tvSelectRingtone'");
    target.tvSelectRingtone = finder.castView(view, R.id.tv_select_ringtone, "field 'tvSelectRingtone'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views once it is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.ivMsgBack = null;
    target.tbVoice = null;
    target.tbShock = null;
    target.rlVoiceSystem = null;
    target.vDivider = null;
    target.tvSelectRingtone = null;
  }
}
