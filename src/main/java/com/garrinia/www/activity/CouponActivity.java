/*
 * Lists coupons in a PagerListView with a footer that leads to expired coupons. onCreate inflates
 * the footer before binding. initDate seeds the backing list with two entries and creates the
 * adapter, initview adds the footer, and initListener hooks up clicks and loading. Each load-more
 * request appends two numbers that continue from the current size, then refreshes the list.
 * Tapping a row toggles its checkbox and shows the contain panel while that box is checked.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.adapter.RedCouponAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.view.PagerListView;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.list_item)
    PagerListView listView;//加载更多
    @Bind(R.id.tv_not_use)
    TextView tvNotUse;
    @Bind(R.id.bu_choice)
    CheckBox buChoice;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.bu_confirm)
    Button buConfirm;
    @Bind(R.id.contain)
    LinearLayout contain;
    private RedCouponAdapter redCouponAdapter; //适配器
    private View listViewFoot; //ListView 的 布局
    private ArrayList<Integer> list;
    private LinearLayout footContain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // The footer is inflated with no parent, and its foot_enter child is looked up directly,
        // because the footer is not part of the activity layout that the binder searches.
        listViewFoot = LayoutInflater.from(this).inflate(R.layout.item_coupon_foot, null);
        footContain = ((LinearLayout) listViewFoot.findViewById(R.id.foot_enter));
        ButterKnife.bind(this);
        initDate();
        initview();
        initListener();
    }

    private void initview() {
        listView.addFooterView(listViewFoot); //ListView 添加布局
    }

    private void initListener() {
        footContain.setOnClickListener(this); //应该是点击listViewFoot
        backIv.setOnClickListener(this);
        listView.setLoading(false);
        listView.setOnItemClickListener(this);
        listView.setOnLoadListener(new PagerListView.OnLoadListener() {
            @Override
            public void onLoad() {
                listView.setLoading(false);
                addList(list.size());
                setAdapterAndRefresh();
            }
        });

    }

    /**
     * Appends two values that continue the sequence from size. With list [0, 1], addList(2) adds 2
     * and 3, giving four rows.
     */
    private void addList(int size) {
        for (int i = 0; i < 2; i++) {
            list.add(size + i);
        }
    }

    private void initDate() {
        list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add(i);
        }
        setAdapterAndRefresh();
    }

    /**
     * Creates and attaches the adapter on the first call only. Later calls just notify it that
     * list has changed.
     */
    private void setAdapterAndRefresh() {
        if (redCouponAdapter == null) {
            redCouponAdapter = new RedCouponAdapter(this, list);
            listView.setAdapter(redCouponAdapter); //ListView  绑定适配器
        } else {
            redCouponAdapter.notifyDataSetChanged();
        }

        // Clears any loading flag that is still set once the list has been refreshed.
        if (listView.getLoading()) {
            listView.setLoading(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            // foot_enter is the footer's inner layout, which got this listener in initListener.
            // Its id reaches this switch in the same way as the activity's own views.
            case R.id.foot_enter:
                Intent intent = new Intent(this, ExpiredCouponsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Toast.makeText(this, "点击", Toast.LENGTH_SHORT).show();
        // the clicked row itself; list positions differ from child indexes once scrolled
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        checkbox.setChecked(!checkbox.isChecked());

        // Visibility follows only the row just tapped: checking it shows contain and unchecking it
        // hides contain, whatever the other rows hold.
        if (checkbox.isChecked()) {
            contain.setVisibility(View.VISIBLE);
        } else {
            contain.setVisibility(View.GONE);
        }

    }

}
