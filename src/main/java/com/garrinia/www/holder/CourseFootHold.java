/*
 * Builds the famous-teacher footer and fills it from a network request. creatCourseFootView
 * inflates the layout and binds the fields; initContent then creates the adapter, the BasePost and
 * the shared request map before it makes the first loadDate call, and initListener hooks up the
 * "all" text. Calling loadDate before creatCourseFootView fails, because map and basePost are
 * still null at that point. Replies arrive in onResponse, which parses them with Gson and passes
 * the data list to the adapter; onError ignores failures, so the list keeps whatever it showed
 * before.
 */
package com.garrinia.www.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.TeacherActivity;
import com.garrinia.www.adapter.CourseFootAdapter;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.CourseFamousBean;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.MyListView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Builds the famous teacher footer view, loads the first four tutors on creation and on refresh;
 * a tap on "all" opens the full tutor list (TeacherActivity).
 */
public class CourseFootHold implements View.OnClickListener,BasePost.CallBack {

    @Bind(R.id.famous_teacher_listview)
    MyListView famousTeacherListview;
    @Bind(R.id.click_all)
    TextView clickAll;
    CourseFootAdapter courseFootAdapter;
    /**
     * Replaced by the stored "member" value on each loadDate, so a refresh always uses the current
     * login.
     */
    private String memberId="";
    private int pageSize=4;
    BasePost basePost;
    /**
     * One map is reused for every request; each loadDate overwrites the same three keys.
     */
    HashMap<String,Object> map;
    public View creatCourseFootView() {
        View contentFoot=View.inflate(MyApplication.getContext(), R.layout.course_famous_teacher,null);
        ButterKnife.bind(this,contentFoot);
        if(contentFoot!=null){
            initContent();
            initListener();
        }
        return contentFoot;
    }

    private void initListener() {
        clickAll.setOnClickListener(this);
    }

    /**
     * Always asks for page 1 of size tutors, with the follow state of the member logged in now.
     */
    public void loadDate(int size){
        memberId = SPUtils.getString(UIUtils.getContext(), "member");
        map.put("memberId",memberId);
        map.put("pageIndex", "1");
        map.put("pageSize", String.valueOf(size));
        // This holder is the callback, so the reply comes back through onResponse or onError.
        basePost.loadData("http://edu.example/interface/rest/app/course/tutorList",map,this);
        Log.e("CourseFootHold22",memberId+"++++");

    }
    private void initContent() {
        courseFootAdapter=new CourseFootAdapter(MyApplication.getContext());
        famousTeacherListview.setAdapter(courseFootAdapter);
        basePost = new BasePost();
        map=new HashMap<>();
        loadDate(pageSize);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        
    }

    @Override
    public void onResponse(String response, int id) {
        Gson gson =new Gson();
        CourseFamousBean courseFamousBean = gson.fromJson(response, CourseFamousBean.class);
        List<CourseFamousBean.DataBean> data = courseFamousBean.getData();
        // A reply without a data list leaves the adapter's current content in place.
        if(data!=null){
            courseFootAdapter.setAdapterData(data,1);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(UIUtils.getContext(), TeacherActivity.class);
        // The context from UIUtils is not an Activity, and Android needs NEW_TASK to start an
        // activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);
    }
}
