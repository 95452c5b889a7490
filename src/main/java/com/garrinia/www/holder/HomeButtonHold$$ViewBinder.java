/*
 * Butter Knife binder for HomeButtonHold: bind looks up the four TextViews save_love, marriage,
 * love_skills and charm in the source, throws if any is missing, then casts each one into the
 * holder's field of the same name; unbind sets all four fields to null so the holder no longer
 * keeps the views.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class HomeButtonHold$$ViewBinder<T extends HomeButtonHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_love, "field 'saveLove'");
    target.saveLove = finder.castView(view, R.id.save_love, "field 'saveLove'");
    view = finder.findRequiredView(source, R.id.marriage, "field 'marriage'");
    target.marriage = finder.castView(view, R.id.marriage, "field 'marriage'");
    view = finder.findRequiredView(source, R.id.love_skills, "field 'loveSkills'");
    target.loveSkills = finder.castView(view, R.id.love_skills, "field 'loveSkills'");
    view = finder.findRequiredView(source, R.id.charm, "field 'charm'");
    target.charm = finder.castView(view, R.id.charm, "field 'charm'");
  }

  @Override public void unbind(T target) {
    target.saveLove = null;
    target.marriage = null;
    target.loveSkills = null;
    target.charm = null;
  }
}
