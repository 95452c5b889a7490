/*
 * Builds the home page search bar, which works only as a button. createrHomeView inflates the
 * layout, binds editSearch and registers this object as its click listener, so a click opens
 * SearchViewActivity and no text is read here.
 */
package com.garrinia.www.holder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.utils.UIUtils;

/**
 * 主页的搜索
 */
public class HomeSearchHolder implements View.OnClickListener {
    @Bind(R.id.edit_search)
    EditText editSearch;

    public View createrHomeView() {
        //加载view
        View homeSearchView = View.inflate(MyApplication.getContext(), R.layout.home_search, null);
        ButterKnife.bind(this, homeSearchView);
        contentView();
        return homeSearchView;
    }


    private void contentView() {
        initListener();
    }

    private void initListener() {
        editSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(UIUtils.getContext(), SearchViewActivity.class);
        // Android needs this flag when startActivity is called on a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);

    }
}
