/*
 * Binds the back icon, the save text and the ringtone list of a MessageToastRingtoneActivity
 * target by id, casting each view to its field type, and unbind nulls them again. Each view is
 * required, so bind must follow setContentView.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class MessageToastRingtoneActivity$$ViewBinder<T extends com.garrinia.www.activity.MessageToastRingtoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_follow_back, "field 'ivFollowBack'");
    target.ivFollowBack = finder.castView(view, R.id.iv_follow_back, "field 'ivFollowBack'");
    view = finder.findRequiredView(source, R.id.tv_save_ringtone, "field 'tvSaveRingtone'");
    target.tvSaveRingtone = finder.castView(view, R.id.tv_save_ringtone, "field 'tvSaveRingtone'");
    view = finder.findRequiredView(source, R.id.lv_follow_ringtone, "field 'lvFollowRingtone'");
    target.lvFollowRingtone = finder.castView(view, R.id.lv_follow_ringtone, "field 'lvFollowRingtone'");
  }

  /**
   * Called from onDestroy so that the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.ivFollowBack = null;
    target.tvSaveRingtone = null;
    target.lvFollowRingtone = null;
  }
}
