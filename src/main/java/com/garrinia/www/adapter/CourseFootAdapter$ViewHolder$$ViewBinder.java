/*
 * Binds the views of CourseFootAdapter.ViewHolder. bind looks up each of nine ids in the source
 * view, casts the view to its field's type and stores it on the holder, and unbind sets the same
 * nine fields back to null. Because findRequiredView is used, a row layout that lacks any id fails
 * at bind time with the quoted field name in the message, instead of leaving a field null. The
 * holder's constructor reaches this code through ButterKnife.bind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class CourseFootAdapter$ViewHolder$$ViewBinder<T extends CourseFootAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text used in the failure message when this id is absent or its
    // view has a different type.
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.item_tile, "field 'itemTile'");
    target.itemTile = finder.castView(view, R.id.item_tile, "field 'itemTile'");
    view = finder.findRequiredView(source, R.id.teacher_focus, "field 'teacherFocus'");
    target.teacherFocus = finder.castView(view, R.id.teacher_focus, "field 'teacherFocus'");
    view = finder.findRequiredView(source, R.id.image_tag, "field 'imageTag'");
    target.imageTag = finder.castView(view, R.id.image_tag, "field 'imageTag'");
    view = finder.findRequiredView(source, R.id.tv_good_at_tag, "field 'tvGoodAtTag'");
    target.tvGoodAtTag = finder.castView(view, R.id.tv_good_at_tag, "field 'tvGoodAtTag'");
    view = finder.findRequiredView(source, R.id.smile_face, "field 'smileFace'");
    target.smileFace = finder.castView(view, R.id.smile_face, "field 'smileFace'");
    view = finder.findRequiredView(source, R.id.course_num, "field 'courseNum'");
    target.courseNum = finder.castView(view, R.id.course_num, "field 'courseNum'");
    view = finder.findRequiredView(source, R.id.course_studty_num, "field 'courseStudtyNum'");
    target.courseStudtyNum = finder.castView(view, R.id.course_studty_num, "field 'courseStudtyNum'");
  }

  @Override public void unbind(T target) {
    // The fields cleared here must match those set in bind, so that the holder no longer refers to
    // any of the row's views.
    target.itemImage = null;
    target.author = null;
    target.itemTile = null;
    target.teacherFocus = null;
    target.imageTag = null;
    target.tvGoodAtTag = null;
    target.smileFace = null;
    target.courseNum = null;
    target.courseStudtyNum = null;
  }
}
