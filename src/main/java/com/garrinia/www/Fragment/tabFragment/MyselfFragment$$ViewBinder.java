/*
 * Connects the views of a MyselfFragment layout to the fragment's fields and sends their clicks to
 * its onClickView method. bind looks up each view by id in the given source and casts it into the
 * matching field. For every view except the list, it also attaches a click listener that forwards
 * to the fragment. unbind clears the same eight fields, so the fields hold views only between a
 * bind call and the next unbind.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrinia.www.R;
import com.garrinia.www.view.CircleImageView;

public class MyselfFragment$$ViewBinder<T extends MyselfFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures the final target rather
        // than this variable, so reassigning it between lookups does not affect earlier listeners.
        View view;
        // findRequiredView fails with an exception naming this description when the id is absent
        // from the source, so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_myself_data, "field 'tvMyselfData' and method 'onClickView'");
        target.tvMyselfData = finder.castView(view, R.id.tv_myself_data, "field 'tvMyselfData'");
        // DebouncingOnClickListener suppresses rapid repeated clicks before passing the view on to
        // onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The avatar shares onClickView with the text entries; the fragment tells them apart by
        // the clicked view's id.
        view = finder.findRequiredView(source, R.id.iv_myself, "field 'ivMyself' and method 'onClickView'");
        target.ivMyself = finder.castView(view, R.id.iv_myself, "field 'ivMyself'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_myself_name, "field 'tvMyselfName' and method 'onClickView'");
        target.tvMyselfName = finder.castView(view, R.id.tv_myself_name, "field 'tvMyselfName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_news_center, "field 'tvNewsCenter' and method 'onClickView'");
        target.tvNewsCenter = finder.castView(view, R.id.tv_news_center, "field 'tvNewsCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_consult_manager, "field 'tvConsultManager' and method 'onClickView'");
        target.tvConsultManager = finder.castView(view, R.id.tv_consult_manager, "field 'tvConsultManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_publish, "field 'tvMyPublish' and method 'onClickView'");
        target.tvMyPublish = finder.castView(view, R.id.tv_my_publish, "field 'tvMyPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_collect, "field 'tvMyCollect' and method 'onClickView'");
        target.tvMyCollect = finder.castView(view, R.id.tv_my_collect, "field 'tvMyCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The list view gets only its field; its item clicks are wired separately in the
        // fragment's initListener.
        view = finder.findRequiredView(source, R.id.lv_myself, "field 'lvMyself'");
        target.lvMyself = finder.castView(view, R.id.lv_myself, "field 'lvMyself'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views themselves.
        target.tvMyselfData = null;
        target.ivMyself = null;
        target.tvMyselfName = null;
        target.tvNewsCenter = null;
        target.tvConsultManager = null;
        target.tvMyPublish = null;
        target.tvMyCollect = null;
        target.lvMyself = null;
    }
}
