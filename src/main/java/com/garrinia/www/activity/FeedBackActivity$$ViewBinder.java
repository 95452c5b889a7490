/*
 * Connects FeedBackActivity's five views to the layout. bind looks up each id in source as a
 * required view and casts it into the matching target field, so each field's declared type must
 * fit its view. unbind sets all five fields back to null; FeedBackActivity calls it from
 * onDestroy.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, so the layout must
   * keep all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_feedback_back, "field 'ivFeedbackBack'");
    target.ivFeedbackBack = finder.castView(view, R.id.iv_feedback_back, "field 'ivFeedbackBack'");
    view = finder.findRequiredView(source, R.id.et_suggestion, "field 'etSuggestion'");
    target.etSuggestion = finder.castView(view, R.id.et_suggestion, "field 'etSuggestion'");
    view = finder.findRequiredView(source, R.id.et_contact_way, "field 'etContactWay'");
    target.etContactWay = finder.castView(view, R.id.et_contact_way, "field 'etContactWay'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    view = finder.findRequiredView(source, R.id.rv_feedback_photo, "field 'rvFeedbackPhoto'");
    target.rvFeedbackPhoto = finder.castView(view, R.id.rv_feedback_photo, "field 'rvFeedbackPhoto'");
  }

  @Override public void unbind(T target) {
    target.ivFeedbackBack = null;
    target.etSuggestion = null;
    target.etContactWay = null;
    target.btnFeedback = null;
    target.rvFeedbackPhoto = null;
  }
}
