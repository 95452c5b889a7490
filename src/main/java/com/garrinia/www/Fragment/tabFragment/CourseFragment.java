/*
 * Runs the course tab: a ListView inside a pull-to-refresh SpringView, with a header and a footer.
 * The header holds a picture carousel with dot indicators and a grid of course-type buttons.
 * initView inflates and binds the layout, then initContent builds the header, footer and adapter
 * and sends three POST requests. Their Gson-parsed callbacks fill the carousel, the grid and the
 * list. A single-thread scheduled executor ticks the carousel forward through a main-thread
 * Handler; touching the pager pauses it and pull-to-refresh restarts everything. Scrolling the
 * list fades in a top bar.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.AllCategoryActivity;
import com.garrinia.www.activity.CourseListActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.adapter.ButtonAdapterGride;
import com.garrinia.www.adapter.CourseHeadListAdapter;
import com.garrinia.www.adapter.HeadPagerAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.CarouselFigureBean;
import com.garrinia.www.bean.CourseButtonBean;
import com.garrinia.www.bean.CourseListViewBean;
import com.garrinia.www.holder.CourseFootHold;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.ChildViewPager;
import com.garrinia.www.view.MyGrideView;
import com.garrinia.www.view.SmoothListView.SmoothListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * The fragment is its own listener for refresh, carousel page changes, carousel touches, grid
 * clicks and view clicks.
 */
public class CourseFragment extends BaseFragment implements SpringView.OnFreshListener ,ViewPager.OnPageChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,View.OnClickListener{

    @Bind(R.id.list_item)
    ListView listItem;

    @Bind(R.id.springview)
    SpringView springview;

    private ButtonAdapterGride buttonAdapterGride;
    private CourseHeadListAdapter courseHeadListAdapter;
    private MyGrideView gridlist;
    private BasePost basePost;
    private ChildViewPager viewpager;
    private LinearLayout itemHomePictureContainerIndicator;
    private List<CarouselFigureBean.DataBean> mPicutureUrls;
    /**
     * startPlay replaces this with a new executor each time, and stopPlay shuts down whichever one
     * is current.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Written on the executor thread by AutoScrollTask and read on the main thread by handler; it
     * carries the next pager index between the two.
     */
    private int currentItem;
    private CourseFootHold courseFootHold;
    /**
     * A distance in dp, updated in onScroll and read by handleTitleBarColorEvaluate to pick the
     * top bar's alpha.
     */
    private float adViewTopSpace;
    private HashMap<String, Object> map;
    /**
     * In dp; subtracted so that adViewTopSpace is measured below a title area of this height.
     */
    private int titleViewHeight =80;

    @Bind(R.id.edit_input)
    EditText editInput;

    @Bind(R.id.iv_classification)
    ImageView ivClassification;
    @Bind((R.id.linearlayout_trans))
    ImageView linearlayoutTrans;
    @Bind((R.id.iv_search))
    ImageView ivSearch;
    @Bind(R.id.ic_contain)
    RelativeLayout icContain;
    private AutoScrollTask autoScrollTask;
    private HashMap<String, Object> hashMapHead;
    private List<CourseButtonBean.DataBean> data;
    private Intent intent;
    private HashMap<String, Object> mapHead;
    DrawerLayout drawerlayout;

    @Override
    public View initView() {
        View view=View.inflate(MyApplication.getContext(), R.layout.course_fragment_list,null);
        // Fields must be bound before initContent, because it uses linearlayoutTrans, springview
        // and listItem.
        ButterKnife.bind(this, view);
        if(view!=null) {
            initContent();
         };
        return view;
    }

    @Override
    public void initListener() {
        // Relies on initView having run first, because gridlist is only assigned inside initHead.
        this.icContain.setOnClickListener(this);
        this.ivClassification.setOnClickListener(this);
        this.springview.setListener(this);
        this.gridlist.setOnItemClickListener(this);
        listItem.setOnScrollListener(new SmoothListView.OnSmoothScrollListener(){
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                viewpager.getHeight();
                int topHeight=gridlist.getHeight();
                // With the header at list position 0, this targets list position 1. If
                // firstVisibleItem is 0, child 1 is used; if it is 1, child 0 is used. From 2 on,
                // the index is negative, getChildAt returns null, and adViewTopSpace keeps its
                // last value.
                View adView=listItem.getChildAt(1-firstVisibleItem);
                if(adView!=null){
                    // Pixel distance from the grid's height down to that row's top, converted to
                    // dp, minus the title height.
                    adViewTopSpace=UIUtils.px2Dp(adView.getTop()-topHeight)-titleViewHeight;
                }
                handleTitleBarColorEvaluate();
            }
        });
    }

    private void handleTitleBarColorEvaluate() {
        // Maps the distance to an opacity. A distance of 124 or more gives a transparent bar and 0
        // or less gives an opaque one. For example, 62 gives (124 - 62) / 124 = 0.5.
        if(adViewTopSpace>=124){
            linearlayoutTrans.setAlpha(0);
        }else if(0<adViewTopSpace&&adViewTopSpace<124){
            float percent=(124-adViewTopSpace)/124;
            linearlayoutTrans.setAlpha(0+percent);
        }else {
            linearlayoutTrans.setAlpha(1);
        }
    }

    private void initContent() {
        // Taken from the hosting activity's layout; onClick opens its right-hand drawer.
        drawerlayout=(DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        // The bar starts fully transparent until the first scroll event sets it.
        linearlayoutTrans.setAlpha(0);
        //设置springview的样式
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        View coureseHeadView = View.inflate(MyApplication.getContext(), R.layout.fragment_course_head,null);
        basePost = new BasePost();
        initHead(coureseHeadView);

        // The header and footer are added before setAdapter is called on the list.
        listItem.addHeaderView(coureseHeadView);
        //添加底部视图
        courseFootHold = new CourseFootHold();
        listItem.addFooterView(courseFootHold.creatCourseFootView());
        // An empty parameter map, so the course index request is sent with no parameters.
        map=new HashMap<>();
        //初始化课程listView
        courseHeadListAdapter =new CourseHeadListAdapter(getContext());
        listItem.setAdapter(courseHeadListAdapter);
        //加载数据
        LoadData();
    }

    private void initHead(View coureseHeadView) {
        //获取轮播图
        viewpager = (ChildViewPager) coureseHeadView.findViewById(R.id.viewpager);
        itemHomePictureContainerIndicator = (LinearLayout) coureseHeadView.findViewById(R.id.item_home_picture_container_indicator);
        gridlist = (MyGrideView) coureseHeadView.findViewById(R.id.gridlist);
        // Separate parameter maps for the grid request and the carousel request.
        hashMapHead=new HashMap<>();
        mapHead=new HashMap<>();
        initTopData();
        initButtonData();
    }

    private void initButtonData() {
        //填充gridview网格数据
        hashMapHead.put("type","1");
        basePost.loadData("http://api.example/interface/rest/app/course/courseTypeList", hashMapHead, new BasePost.CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String str, int id) {

                //gson解析
                Gson gson = new Gson();
                CourseButtonBean courseButtonBean = gson.fromJson(str, CourseButtonBean.class);
                  // Kept in a field so that onItemClick can map a grid position back to its id and
                  // title.
                  data = courseButtonBean.getData();
                if(data!=null){
                    buttonAdapterGride = new ButtonAdapterGride(UIUtils.getContext(), data);
                    gridlist.setAdapter(buttonAdapterGride);
                }

            }
        });
    }

    private void initTopData() {
        //获取轮播消息
        mapHead.put("code","coursePic");
        basePost.loadData("http://api.example/interface/rest/app/course/courseAd",mapHead,new BasePost.CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("courseFragment",e.toString());
            }

            @Override
            public void onResponse(String str, int id) {
                Log.e("courseFragment",str);
                Gson gson=new Gson();
                CarouselFigureBean carouselFigureBean = gson.fromJson(str, CarouselFigureBean.class);
                // On a refresh, the old pictures and indicator dots are removed first, so dots
                // don't pile up across reloads.
                if(mPicutureUrls != null){ //判断如果不等于null
                    //把集合清空
                    mPicutureUrls.clear();
                    //把里面的点移除
                    itemHomePictureContainerIndicator.removeAllViews();
                }

                // A null list leaves the carousel as it was, with no adapter change.
                mPicutureUrls =carouselFigureBean.getData();
                if(mPicutureUrls !=null){
                    initViewPage(mPicutureUrls);
                }

            }
        });
    }

    private void initViewPage(List<CarouselFigureBean.DataBean> mPicutureUrls) {
        HeadPagerAdapter headPagerAdapter = new HeadPagerAdapter(mPicutureUrls);
        viewpager.setAdapter(headPagerAdapter);
        // 把指示点放进去
        for (int i = 0; i < mPicutureUrls.size(); i++) {
            ImageView ivIndicator = new ImageView(UIUtils.getContext());
            ivIndicator.setImageResource(R.drawable.indicator_normal);
            if (i == 0) {
                ivIndicator.setImageResource(R.drawable.indicator_selected);

            }
            // 创建布局参数
            int width = UIUtils.dp2Px(5);
            int height = UIUtils.dp2Px(5);
            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(width, height);
            //设置参数 左面的间距
            parmas.leftMargin = UIUtils.dp2Px(5);
            parmas.bottomMargin = UIUtils.dp2Px(5);
            // 添加到指示器容器里面
            itemHomePictureContainerIndicator.addView(ivIndicator, parmas);
        }
        // Registered before the empty check, so page changes always update the dots.
        viewpager.setOnPageChangeListener(this);
        if (mPicutureUrls.isEmpty()) {
            return; // 没有图片: 不轮播 (下面取余会除以零)
        }
        // 设置viewPager的初始位置，使其可以向两边滑动
        int Index = 5000;
        // Start near the middle of a large index range so the carousel can be swiped left or
        // right, aligned to a multiple of the list size so it opens on the first picture: with 3
        // pictures, 5000 - 5000 % 3 = 4998, and 4998 % 3 = 0.
        Index = Index - Index % (mPicutureUrls.size()); //5000-5000%5 = 5000-0=5000
        viewpager.setCurrentItem(Index);
        autoScrollTask = new AutoScrollTask();
        // startPlay stops any running timer before it starts a new one.
        this.startPlay();
        //设置当点住页面停止滚动
        viewpager.setOnTouchListener(this);

    }

    private void initSpring() {
        // Resends all three header and list requests and also reloads the footer.
        initTopData();
        initButtonData();
        LoadData();
        courseFootHold.loadDate(4);
    }

    private void LoadData() {
        //填充ListView数据

        basePost.loadData("http://api.example/interface/rest/app/course/courseIndex", map, new BasePost.CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("courseFragment",e.toString());
            }

            @Override
            public void onResponse(String str, int id) {
                Gson gson = new Gson();
                CourseListViewBean courseListViewBean = gson.fromJson(str, CourseListViewBean.class);
                List<CourseListViewBean.DataBeanXX> data1 = courseListViewBean.getData();
                if(data1!=null) {
                    courseHeadListAdapter.setAdapterData(data1);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the carousel executor so it stops posting page changes after the fragment is
        // gone.
        stopPlay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields again against the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page tracking under the same page name that onPause uses to end it.
        MobclickAgent.onPageStart("课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程");
    }

    @Override
    public void onRefresh() {
        // 延迟500毫秒后刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stopping first means the timer is not running while the carousel is rebuilt;
                // initViewPage starts a new one when pictures arrive.
                stopPlay();
                initSpring();
                // The view may have been unbound during the 500 ms delay, which leaves springview
                // null.
                if (springview != null) {
                    springview.onFinishFreshAndLoad();
                }
            }
        }, 500);

    }

    @Override
    public void onLoadmore() {
        // Load-more is finished right away and no extra data is fetched.
        springview.onFinishFreshAndLoad();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Maps the large pager index to a picture. For example, position 4999 with 3 pictures
        // gives 4999 % 3 = 1, so the second dot is selected.
        int newposition=position%mPicutureUrls.size();
        for (int i = 0; i <mPicutureUrls.size(); i++) {

            // Assumes the container holds exactly one dot per picture, in order, as initViewPage
            // and initTopData keep it.
            ImageView ivIndicator = (ImageView) itemHomePictureContainerIndicator.getChildAt(i);
            ivIndicator.setImageResource(R.drawable.indicator_normal);
            if (i ==newposition){

                ivIndicator.setImageResource(R.drawable.indicator_selected);

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // 当点住viewpager的时候停止滚动
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 当手抬起的当，开始滚动
                this.startPlay();
                break;

            default:
                break;
        }

        // Returning false lets the ViewPager still handle the touch, so swiping keeps working.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转课程列表(到最后一个进入全部分类页面)
        if(position==buttonAdapterGride.getCount()-1){
            intent=new Intent(UIUtils.getContext(),AllCategoryActivity.class);
            startActivity(intent);
        }else{
            intent = new Intent(UIUtils.getContext(), CourseListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Passes the chosen type's id and title, with a typeId of "0".
            intent.putExtra("pid",String.valueOf(data.get(position).getId()));
            intent.putExtra("middleTitle", data.get(position).getTitle());
            intent.putExtra("typeId","0");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The search container opens the search screen, and the classification icon opens the
        // drawer.
        switch(v.getId()){
            case R.id.ic_contain:
                Intent intent=new Intent(getActivity(), SearchViewActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_classification:
                    drawerlayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    // 开始轮播图切换
    private void startPlay() {

        // Stopping first prevents two timers from advancing the pager at the same time.
        this.stopPlay(); // 先暂停一下
        // 在初始化一下
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // 延迟1秒后每4秒切换一次
        scheduledExecutorService.scheduleAtFixedRate(new AutoScrollTask(), 1, 4,
                TimeUnit.SECONDS);
    }

    // 暂停轮播图切换
    private void stopPlay() {

        if (scheduledExecutorService != null) {
            // shutdown prevents any further scheduled runs of the task.
            scheduledExecutorService.shutdown();

        }
    }

    // 用来实现图片的轮播
    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewpager) {
                // Works out the next index on the executor thread and posts an empty message; the
                // page itself is changed in handler on the main thread.
                currentItem = viewpager.getCurrentItem() + 1;
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    // 在主线程切换到下一张轮播图
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Moves the pager to the index that AutoScrollTask stored in currentItem.
            viewpager.setCurrentItem(currentItem);
        }

    };

}
