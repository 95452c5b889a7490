/*
 * Binds PublishActivity's back icon, tab strip and pager to the views with the matching ids in the
 * source, and clears those fields again on unbind.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class PublishActivity$$ViewBinder<T extends com.garrinia.www.activity.PublishActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, rather
        // than leaving the field null.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        target.backIv = null;
        target.tabs = null;
        target.viewpager = null;
    }
}
