/*
 * Shows a two-pane category screen. A request made during onCreate loads the top-level categories,
 * and onResponse parses the JSON with Gson and keeps the list in data. It then fills the left
 * ListView and opens the first entry in a MyFragment inside the right container. Tapping row n
 * highlights it in the adapter and replaces the fragment with one built from data.get(n). The back
 * icon closes the screen, and the other icon opens SearchViewActivity.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.Fragment.MyFragment;
import com.garrinia.www.R;
import com.garrinia.www.adapter.AllCategoryListAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.AllCategoryBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, BasePost.CallBack,View.OnClickListener {
    @Bind(R.id.tabs_Listview)
    ListView tabsListview;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.tv_send_out)
    ImageView tvSendOut;
    @Bind(R.id.type_contain)
    FrameLayout typeContain;

    private MyFragment myFragment;
    private AllCategoryListAdapter allCategoryListAdapter;
    /**
     * Categories from the last response. onItemClick indexes into this list by row position, so it
     * must be the same list handed to the adapter in Left_list.
     */
    private List<AllCategoryBean.DataBeanXX> data;
    ArrayList<String[]> grideList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        initview();
        initListenet();
    }

    private void initListenet() {
        backIv.setOnClickListener(this);
        tvSendOut.setOnClickListener(this);
    }

    private void initview() {
        BasePost basePost = new BasePost();
        // Passes null parameters and this activity as the callback, so the reply arrives in
        // onResponse or onError.
        basePost.loadData("http://courses.example/interface/rest/app/course/selectCurricumTypeOne",null,this);
    }
    /**
     * Each call creates a new MyFragment carrying the pid and the category as arguments, and
     * replaces whatever type_contain holds. Only one category's fragment is shown at a time.
     */
    private void passValueFragment(AllCategoryBean.DataBeanXX data,Integer pid) {

        myFragment = new MyFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.type_contain, myFragment);
        Bundle bundle = new Bundle();
        bundle.putInt("pid",pid);
        // putSerializable needs DataBeanXX to be Serializable for the bundle to carry it.
        bundle.putSerializable("allCategory", data);
        myFragment.setArguments(bundle);

        fragmentTransaction.commit();

    }

    private void Left_list(List<AllCategoryBean.DataBeanXX> mlist) {
        // The adapter gets the same list as data, so a row position maps directly to
        // data.get(position).
        allCategoryListAdapter=new AllCategoryListAdapter(this,mlist);
        tabsListview.setAdapter(allCategoryListAdapter);
        tabsListview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            allCategoryListAdapter.setCurrentItem(position);
            // The category id is a string parsed by Integer.valueOf, which throws
            // NumberFormatException unless it is a decimal integer such as "12".
            passValueFragment(data.get(position),Integer.valueOf(data.get(position).getId()));

    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        if (isFinishing()) {
            return; // 页面已离开，不再提交 Fragment
        }
        Gson gson = new Gson();
        AllCategoryBean allCategoryBean = gson.fromJson(response, AllCategoryBean.class);
        data = allCategoryBean.getData();
        if (data == null || data.isEmpty()) {
            return; // 没有分类数据
        }
        Left_list(data);
        // Selects the first category by default, so the right pane is filled before the user taps
        // anything.
        passValueFragment(data.get(0),Integer.valueOf(data.get(0).getId()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_send_out:
                Intent intent =new Intent(this,SearchViewActivity.class);
                startActivity(intent);
                break;
        }
    }
}
