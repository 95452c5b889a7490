/*
 * Shows a pageable list of expired coupons backed by a list of integers. onCreate binds the views,
 * fills the list and attaches the adapter, then registers the back click and the load-more
 * handler. Each load appends two more integers. It then either builds the adapter once or tells
 * the existing one that the data changed, and clears the list view's loading flag.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.adapter.BlackCouponAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.view.PagerListView;

import java.util.ArrayList;

public class ExpiredCouponsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.list_item)
    PagerListView listView;
    private BlackCouponAdapter blackCouponAdapter;
    private ArrayList<Integer> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_coupons);
        // Views must be bound before initDate, because setAdapterAndRefresh uses listView.
        ButterKnife.bind(this);
        initDate();
        initListener();
    }

    private void initListener() {
        backIv.setOnClickListener(this);
        listView.setLoading(false);
        listView.setOnLoadListener(new PagerListView.OnLoadListener() {
            @Override
            public void onLoad() {
                listView.setLoading(false);
                // Appends after the current end: with two items, size 2 adds 2 and 3, so the
                // values stay consecutive.
                addList(list.size());
                setAdapterAndRefresh();
            }
        });
    }

    /**
     * Always adds exactly two values, size and size+1, where size is the list's length before the
     * call.
     */
    private void addList(int size) {
        for (int i = 0; i < 2; i++) {
            list.add(size+i);

        }

    }

    private void initDate() {
        list  = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add(i);
        }
        setAdapterAndRefresh();
    }

    /**
     * The first call creates the adapter over list and attaches it; later calls only notify it.
     * list is never reassigned after initDate, so the adapter keeps working on the same list
     * object.
     */
    private void setAdapterAndRefresh() {
        if (blackCouponAdapter == null) {
            blackCouponAdapter = new BlackCouponAdapter(this, list);
            listView.setAdapter(blackCouponAdapter);
        } else {
            blackCouponAdapter.notifyDataSetChanged();
        }
        if (listView.getLoading()) {
            listView.setLoading(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
