/*
 * Shows one category page: a banner image and a grid of subcategories taken from the
 * AllCategoryBean.DataBeanXX in its arguments, and opens CourseListActivity for a tapped grid
 * cell. Arguments are read in onCreate and views are found in onCreateView. initView fills them
 * from onActivityCreated, so the data and both views are ready by then.
 */
package com.garrinia.www.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.CourseListActivity;
import com.garrinia.www.adapter.GridViewAdapter;
import com.garrinia.www.bean.AllCategoryBean;

public class MyFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "MyFragment";
    ImageView imageView;
    private GridView gridView;
    String[] gradlist;
    private int pid;
    private AllCategoryBean.DataBeanXX data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set before the fragment is created; without them getArguments returns
        // null and this line throws.
        pid = bundle.getInt("pid");
        data = (AllCategoryBean.DataBeanXX) bundle.getSerializable("allCategory");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_all_category_viewpager, null);
        imageView = (ImageView) view.findViewById(R.id.image);
        gridView = (GridView) view.findViewById(R.id.gridlist);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        //给ImageView加载图片
        if (data != null && !TextUtils.isEmpty(data.getData().get(0).getImgPath())) {
            Picasso.with(getActivity()).load(data.getData().get(0).getImgPath()).placeholder(R.drawable.pic_lun).into(imageView);
        }

        if (data != null) {
            GridViewAdapter gridViewAdapter = new GridViewAdapter(getActivity(), data.getData().get(0).getData());
            gridView.setAdapter(gridViewAdapter);
            gridView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //处理gridview里子条目的点击事件
        Intent intent = new Intent(getActivity(), CourseListActivity.class);
        // The click listener is only registered when data is non-null. Position i indexes the same
        // nested list the adapter was given, so the tapped cell's name and id are sent. pid is
        // sent as a string, so 7 becomes "7".
        intent.putExtra("middleTitle", data.getData().get(0).getData().get(i).getName());
        //课程分类id。
        intent.putExtra("typeId", data.getData().get(0).getData().get(i).getId());
        intent.putExtra("pid", String.valueOf(pid));
        startActivity(intent);
    }
}
