/*
 * Connects a CourseFragment to its views. bind looks up seven required views by id in the given
 * source and casts each one into the fragment's matching field. unbind sets the same seven fields
 * back to null, so the fragment stops holding those views.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id makes binding fail with the quoted
   * field description. castView then converts the view to the field's declared type, so a view of
   * a different type also fails at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.iv_classification, "field 'ivClassification'");
    target.ivClassification = finder.castView(view, R.id.iv_classification, "field 'ivClassification'");
    view = finder.findRequiredView(source, R.id.linearlayout_trans, "field 'linearlayoutTrans'");
    target.linearlayoutTrans = finder.castView(view, R.id.linearlayout_trans, "field 'linearlayoutTrans'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ic_contain, "field 'icContain'");
    target.icContain = finder.castView(view, R.id.ic_contain, "field 'icContain'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.listItem = null;
    target.springview = null;
    target.editInput = null;
    target.ivClassification = null;
    target.linearlayoutTrans = null;
    target.ivSearch = null;
    target.icContain = null;
  }
}
