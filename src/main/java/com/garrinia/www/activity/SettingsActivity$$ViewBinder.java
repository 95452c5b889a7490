/*
 * Connects each of the twelve view fields of a SettingsActivity to its view in the layout, and
 * releases them again. bind looks up each id through the Finder in the given source and casts the
 * view to the field's type. unbind nulls the same fields. Code in the activity that can run after
 * unbind must therefore check a field for null before using it.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

/**
 * ButterKnife.bind(this) in SettingsActivity reaches this class. Its type parameter lets it write
 * the activity's package-private fields directly.
 */
public class SettingsActivity$$ViewBinder<T extends com.garrinia.www.activity.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for an activity bind it is the activity
   * itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field through the description
    // string, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_settings_back, "field 'ivSettingsBack'");
    // castView casts to the type of the field being assigned, so a layout element of another type
    // fails here instead of at first use.
    target.ivSettingsBack = finder.castView(view, R.id.iv_settings_back, "field 'ivSettingsBack'");
    view = finder.findRequiredView(source, R.id.tv_settings_bind_info, "field 'tvSettingsBindInfo'");
    target.tvSettingsBindInfo = finder.castView(view, R.id.tv_settings_bind_info, "field 'tvSettingsBindInfo'");
    view = finder.findRequiredView(source, R.id.rl_setting_bind, "field 'rlSettingBind'");
    target.rlSettingBind = finder.castView(view, R.id.rl_setting_bind, "field 'rlSettingBind'");
    view = finder.findRequiredView(source, R.id.rl_setting_modify_pwd, "field 'rlSettingModifyPwd'");
    target.rlSettingModifyPwd = finder.castView(view, R.id.rl_setting_modify_pwd, "field 'rlSettingModifyPwd'");
    view = finder.findRequiredView(source, R.id.rl_setting_news_toast, "field 'rlSettingNewsToast'");
    target.rlSettingNewsToast = finder.castView(view, R.id.rl_setting_news_toast, "field 'rlSettingNewsToast'");
    view = finder.findRequiredView(source, R.id.rl_setting_share, "field 'rlSettingShare'");
    target.rlSettingShare = finder.castView(view, R.id.rl_setting_share, "field 'rlSettingShare'");
    view = finder.findRequiredView(source, R.id.tv_settings_cache, "field 'tvSettingsCache'");
    target.tvSettingsCache = finder.castView(view, R.id.tv_settings_cache, "field 'tvSettingsCache'");
    view = finder.findRequiredView(source, R.id.rl_setting_clean_cache, "field 'rlSettingCleanCache'");
    target.rlSettingCleanCache = finder.castView(view, R.id.rl_setting_clean_cache, "field 'rlSettingCleanCache'");
    view = finder.findRequiredView(source, R.id.tv_settings_version, "field 'tvSettingsVersion'");
    target.tvSettingsVersion = finder.castView(view, R.id.tv_settings_version, "field 'tvSettingsVersion'");
    view = finder.findRequiredView(source, R.id.rl_setting_check, "field 'rlSettingCheck'");
    target.rlSettingCheck = finder.castView(view, R.id.rl_setting_check, "field 'rlSettingCheck'");
    view = finder.findRequiredView(source, R.id.rl_setting_about, "field 'rlSettingAbout'");
    target.rlSettingAbout = finder.castView(view, R.id.rl_setting_about, "field 'rlSettingAbout'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
  }

  /**
   * Nulls the same twelve fields that bind set; SettingsActivity calls this through
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.ivSettingsBack = null;
    target.tvSettingsBindInfo = null;
    target.rlSettingBind = null;
    target.rlSettingModifyPwd = null;
    target.rlSettingNewsToast = null;
    target.rlSettingShare = null;
    target.tvSettingsCache = null;
    target.rlSettingCleanCache = null;
    target.tvSettingsVersion = null;
    target.rlSettingCheck = null;
    target.rlSettingAbout = null;
    target.btnLogout = null;
  }
}
