/*
 * Base Fragment for subclasses. The subclass's initView builds the fragment view, and once the
 * view is created initData and initListener run in that order. mContext is available from onAttach
 * onward.
 */
package com.garrinia.www.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类: initView 创建视图, 视图创建后调用 initData 和 initListener
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not passed on, so initView has to inflate on its own, for
        // example with mContext.
        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is loaded before listeners are set, so the listeners are attached to views that
        // already hold their data.
        initData();
        initListener();
    }

    public abstract View initView();

    public void initData() {
    }

    public void initListener() {
    }
}
