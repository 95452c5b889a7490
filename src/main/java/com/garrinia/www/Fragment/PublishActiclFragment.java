/*
 * FragmentFactory's FRAGMENT_PUBLISH_ACTICL screen; initView inflates the shared listview layout
 * without a parent and binds it before running the two init steps.
 */
package com.garrinia.www.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.base.BaseFragment;

public class PublishActiclFragment extends BaseFragment {
    private static final String TAG = "PublishActiclFragment";
    @Override
    public View initView() {
        View content = View.inflate(MyApplication.getContext(), R.layout.listview,null);

        ButterKnife.bind(this,content);
        if (content != null) {
            initContent();
        }
        // initDate follows initContent, so it can rely on whatever the content setup prepared.
        initDate();
        return content;

    }

    private void initDate() {

    }

    private void initContent() {

    }
}
