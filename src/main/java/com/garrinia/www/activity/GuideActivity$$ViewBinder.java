/*
 * Binds the three views that GuideActivity uses and releases them again. bind looks up each view
 * by resource id, casts it to its field's type and assigns it. unbind sets the same three fields
 * back to null.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.act_guide_viewpager, "field 'mActGuideViewpager'");
    target.mActGuideViewpager = finder.castView(view, R.id.act_guide_viewpager, "field 'mActGuideViewpager'");
    view = finder.findRequiredView(source, R.id.guide_container, "field 'mGuideContainer'");
    target.mGuideContainer = finder.castView(view, R.id.guide_container, "field 'mGuideContainer'");
    view = finder.findRequiredView(source, R.id.guide_button, "field 'mGuideButton'");
    target.mGuideButton = finder.castView(view, R.id.guide_button, "field 'mGuideButton'");
  }

  @Override public void unbind(T target) {
    target.mActGuideViewpager = null;
    target.mGuideContainer = null;
    target.mGuideButton = null;
  }
}
