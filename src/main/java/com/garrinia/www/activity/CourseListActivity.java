/*
 * Shows a paged course list with pull-to-refresh under three drop-down panels: sort order, a
 * two-level category picker and a price/type/sex filter. Each choice writes the shared query
 * fields (pid, typeId, sort, price, type, sex, pageIndex) and then calls loadData, which posts all
 * of them and fills the list from the JSON reply. The category and filter panels are built only
 * when their own requests answer, so their click handling depends on that data being present.
 * Check listeners keep price, sex and the type-id map current, and the confirm button turns the
 * map into the comma-joined type string.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;
import com.garrinia.www.adapter.ComprehensivelistAdapter;
import com.garrinia.www.adapter.CourseListAdapter;
import com.garrinia.www.adapter.CourselistComprehensiveAdapter;
import com.garrinia.www.adapter.CourselistComprehensiveMidAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.ComprehensiveSortBean;
import com.garrinia.www.bean.CourseListBean;
import com.garrinia.www.bean.SecondCategoryChoiceBean;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseListActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener, SpringView.OnFreshListener ,AdapterView.OnItemClickListener {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.tv_send_out)
    ImageView tvSendOut;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private ListView list_left;
    private ListView list_middle;
    private ListView mlistView;
    private CourseListAdapter courselistAdapter;
    private ListView comprehensiveView;
    private ComprehensivelistAdapter comprehensivelistAdapter;
    private View allview;
    private View choiceView;
    private CheckBox bt_free;
    private CheckBox bt_50;
    private CheckBox bt_100;
    private CheckBox bt_500;
    private CheckBox bt_1000;
    private CheckBox bt_max;
    private CheckBox bt_video;
    private CheckBox bt_voice;
    private CheckBox bt_face;
    private CheckBox bt_private;
    private CheckBox bt_male;
    private CheckBox bt_female;
    private CheckBox bt_unlimit;
    private List<ComprehensiveSortBean.DataBeanX> mleftList;
    private CourselistComprehensiveAdapter courselistComprehensiveAdapter;
    private CourselistComprehensiveMidAdapter courselistComprehensiveMidAdapter;
    private TextView texthead;
    private LinearLayout contain_head;
    private TextView text_num;
    private SpringView springView;
    /**
     * Parallel to passValueComprehensivelis: the label at index i sends the sort value at the same
     * index. For example, tapping position 1 sends "sales", and position 0 sends an empty sort.
     */
    public  String[] comprehensivelist = {"综合排序","人气排序" ,"价格最低"};
    public String[] passValueComprehensivelis = {"","sales","price"};
    public String[] all ={"全部","挽回爱情","经营婚姻","恋爱技巧","魅力提升"};
    /**
     * Tab titles, in the same order as popupViews. Entry 1 may be replaced by the title passed in
     * the intent before the menu is built.
     */
    public String[] head={"综合排序","全部","筛选"};
    public List<View> popupViews = new ArrayList<>();
    private TextView clear;
    private TextView bu_confirm;
    private ArrayList<CheckBox> list1;
    private ArrayList<CheckBox> list2;
    private ArrayList<CheckBox> list3;
    private List<SecondCategoryChoiceBean.DataBeanX> data;
    /**
     * pid, typeId, price, sort and sex are sent with every loadData call. The defaults send an
     * empty pid and typeId "0".
     */
    private String pid="";
    private String typeId="0";
    private String price="";
    private String sort="";
    private String sex="";
    /**
     * The page last requested. The load-more step raises it, and a failed request lowers it back
     * again.
     */
    private int pageIndex =1;
    /**
     * Holds the comma-joined ids from map. It is rebuilt only when confirm is pressed.
     */
    StringBuffer type=new StringBuffer();
    private CourseListBean.DataBeanX contentdata;
    private List<ComprehensiveSortBean.DataBeanX.DataBean> middleData;
    private String oneLevelName;
    private String secondLevelName;
    private String resultName;
    private LinearLayout llNoneCourseList;
    private String id ;
    private TextView contentView;
    /**
     * Keyed by video, voice, face or private. Each key holds the id of that checked type box and
     * is removed when the box is unchecked.
     */
    Map<String,String> map = new HashMap<>();
    private BasePost basePost = new BasePost();
    /**
     * One request map reused by every loadData call. All eight keys are overwritten each time, so
     * no value from an earlier filter survives.
     */
    private HashMap<String, Object> hashmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        init();
        inilistener();
    }

    private void init() {
        Intent intent = getIntent();
        Log.i("intent",intent== null ? "0" : "1");
        // Extras are read only when middleTitle is present. Otherwise the default pid and typeId
        // stay in place.
        if(intent!= null && intent.getStringExtra("middleTitle") != null ){
            oneLevelName = intent.getStringExtra("middleTitle");
            resultName = oneLevelName;
            if(oneLevelName!=null){
                // This must happen before setDropDownMenu further down, because the tab titles are
                // read from head at that point.
                head[1]=oneLevelName;
            }
            pid = intent.getStringExtra("pid");
            typeId = intent.getStringExtra("typeId");
        }
        //左侧数据源
        allview = getLayoutInflater().inflate(R.layout.course_list_all,null);

        list_left = (ListView) allview.findViewById(R.id.list_left);
        list_middle = ButterKnife.findById(allview, R.id.list_middle);
        // Requests the category tree. The reply arrives later, so list_left stays empty until
        // then, and the left-click handler relies on mleftList and the adapter that are set here.
        basePost.loadData("http://courses.example/interface/rest/app/course/courseTypeMore", null, new BasePost.CallBack() {

            @Override

            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ComprehensiveSortBean comprehensiveSortBean = gson.fromJson(response, ComprehensiveSortBean.class);
                mleftList = comprehensiveSortBean.getData();
                //添加“全部”
                View head = View.inflate(CourseListActivity.this, R.layout.course_list_item_head, null);
                texthead = (TextView) head.findViewById(R.id.text_head);
                contain_head = (LinearLayout) head.findViewById(R.id.contain);
                // The header row is the "all" entry. It shifts every category row down by one,
                // which the left-click handler undoes by subtracting the header count.
                list_left.addHeaderView(head);
                courselistComprehensiveAdapter = new CourselistComprehensiveAdapter(CourseListActivity.this, mleftList);
                list_left.setAdapter(courselistComprehensiveAdapter);
                // Highlights the first category whose name equals the passed title. If no name
                // matches, no row is highlighted.
                for (int i = 0; i <mleftList.size(); i++) {
                    //选中与传入的一级分类同名的项
                    if(oneLevelName!=null && oneLevelName.equals(mleftList.get(i).getName())){
                        courselistComprehensiveAdapter.setCheckItem(i);
                        break;
                    }

                }
            }
        });

        comprehensiveView = new ListView(this);
        comprehensiveView.setDividerHeight(0);
        comprehensivelistAdapter = new ComprehensivelistAdapter(this,comprehensivelist);
        comprehensiveView.setAdapter(comprehensivelistAdapter);

        choiceView = getLayoutInflater().inflate(R.layout.course_choice,null);

        //筛选数据源
        basePost.loadData("http://courses.example/interface/rest/app/course/selectScreen",null,new BasePost.CallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();

                SecondCategoryChoiceBean secondCategoryChoiceBean = gson.fromJson(response, SecondCategoryChoiceBean.class);

               data = secondCategoryChoiceBean.getData();
              //获取控件
                initChoiceView(data);
              //初始化控件的点击事件
                initChoicelistener();
            }
        });

        // This order must match head: sort panel, category panel, filter panel.
        popupViews.add(comprehensiveView);
        popupViews.add(allview);
        popupViews.add(choiceView);
//在中间部分显示的界面
        View childView= View.inflate(this, R.layout.course_list_listview, null);
        mlistView = (ListView) childView.findViewById(R.id.listview);
        llNoneCourseList = (LinearLayout) childView.findViewById(R.id.ll_none_course_list);
        springView = (SpringView) childView.findViewById(R.id.springview);
        springView.setType(SpringView.Type.FOLLOW);
        //添加头和尾
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        //为springView添加监听器
        springView.setListener(this);
        View childHeadView = View.inflate(this,R.layout.course_content_list_head,null);
        text_num = (TextView) childHeadView.findViewById(R.id.tv_num);
        // This header row is counted in onItemClick, so course positions start after it.
        mlistView.addHeaderView(childHeadView);
        courselistAdapter = new CourseListAdapter(this);
        mlistView.setAdapter(courselistAdapter);
        dropDownMenu.setDropDownMenu(Arrays.asList(head), popupViews, childView);

        //布局文件加载成功,调用网络请求
        loadData(1);

    }

    public void inilistener(){
        backIv.setOnClickListener(this);
        mlistView.setOnItemClickListener(this);
        tvSendOut.setOnClickListener(this);
        //左侧分类列表的点击事件
        list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the "all" header gives num = 0 - 1 = -1, and the first category gives
                // 0.
                int headViewCount = list_left.getHeaderViewsCount();
                final int num = position - headViewCount;
                courselistComprehensiveAdapter.setCheckItem(num);
                // The "all" row resets both levels (pid "-2", typeId "0"), reloads page 1 and
                // closes the menu. A category row only fills the middle list, and no request is
                // sent until a second-level item is chosen.
                if(num == -1){
                    texthead.setTextColor(Color.parseColor("#c61186"));
                    contain_head.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    oneLevelName ="全部";
                    resultName = oneLevelName;
                    dropDownMenu.setTabText(resultName);
                    pid = "-2";
                    typeId = "0";
                    pageIndex=1;
                    loadData(pageIndex);
                    dropDownMenu.closeMenu();
                    return;
                }else {
                    texthead.setTextColor(Color.parseColor("#191919"));
                    contain_head.setBackgroundColor(Color.parseColor("#ebebeb"));

                    oneLevelName = mleftList.get(num).getName();
                    // Kept so the middle-list handler can read ids by position. That handler
                    // therefore needs a category to have been chosen first.
                    middleData = mleftList.get(num).getData();
                    pid = mleftList.get(num).getId();
                    courselistComprehensiveMidAdapter = new CourselistComprehensiveMidAdapter(CourseListActivity.this, middleData);
                    list_middle.setAdapter(courselistComprehensiveMidAdapter);

                }

            }

        });
        //中间二级分类列表的点击事件
        list_middle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as "all" within the current category, so the tab shows the
                // first-level name instead of a second-level one.
                if( position!= 0) {
                    secondLevelName = ((ComprehensiveSortBean.DataBeanX.DataBean)courselistComprehensiveMidAdapter.getItem(position)).getName();
                    resultName = secondLevelName;
                 } else {
                    secondLevelName = "全部";
                    resultName = oneLevelName;
                }

                dropDownMenu.setTabText(resultName);
                courselistComprehensiveMidAdapter.setCheckItem(position);
                // The clicked position indexes middleData directly, so each row's position must
                // equal the index of its element.
                typeId = middleData.get(position).getId();
                dropDownMenu.closeMenu();
                //设置pageIndex的值,调用数据请求
                pageIndex=1;
                loadData(pageIndex);
            }

        });
        //综合排序
        comprehensiveView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen row, shows its label on the tab and sends the matching sort
                // value, starting again from page 1.
                comprehensivelistAdapter.setCheckItem(position);
                dropDownMenu.setTabText(comprehensivelist[position]);
                sort = passValueComprehensivelis[position];
                dropDownMenu.closeMenu();
                //设置pageIndex的值,调用数据请求
                pageIndex=1;
                loadData(pageIndex);
            }
        });
    }

    /**
     * The request uses the pageIndex argument, while the callbacks read the field of the same
     * name. Callers therefore set the field before calling.
     */
    private void loadData(int pageIndex) {
        hashmap.put("pid", pid);
        hashmap.put("typeId", typeId);
        hashmap.put("sort", sort);
        hashmap.put("price", price);
        hashmap.put("type",type.toString());
        hashmap.put("sex", sex);
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        // The page size is fixed at 10 rows.
        hashmap.put("pageSize", "10");
        basePost.loadData("http://courses.example/interface/rest/app/course/selectCourByType", hashmap, new BasePost.CallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                //加载失败时页码退回
                if (CourseListActivity.this.pageIndex > 1) {
                    CourseListActivity.this.pageIndex--;
                }
                ToastUtils.CenterShow("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                CourseListBean courseListBean= gson.fromJson(response, CourseListBean.class);
                contentdata = courseListBean.getData();
                text_num.setBackgroundResource(R.drawable.course_bg);
                if(contentdata!=null){
                    //头文本的处理
                    String result = "在"+"\""+resultName+"\""+ "分类下,找到了"+contentdata.getRows() +"门课程";
                    int start = result.indexOf("\"");
                    int end = result.indexOf("\"",start+1);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(result);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c51085"));
                    // Using end+1 as the exclusive end colours both quotes and the name. With the
                    // indices above, the span covers [1,5).
                    stringBuilder.setSpan(colorSpan,start,end+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_num.setText(stringBuilder);
                    //中间的listview
                    showListContent(contentdata);
                }else{
                    //头文本的处理
                    String result = "在"+"\""+resultName+"\""+ "分类下,找到了"+"0"+"门课程";
                    int start = result.indexOf("\"");
                    int end = result.indexOf("\"",start+1);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(result);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c51085"));
                    stringBuilder.setSpan(colorSpan,start,end+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_num.setText(stringBuilder);
                    // With no data, rows are cleared only for page 1. An empty later page leaves
                    // the rows already loaded in place.
                    if(CourseListActivity.this.pageIndex == 1){
                        courselistAdapter.deleteAdapterData();

                    }
                }

            }
        });
    }

    /**
     * Passes the field pageIndex as it stands when the reply arrives, not the argument loadData
     * was called with.
     */
    private void showListContent(CourseListBean.DataBeanX content) {
        //将数据设置给列表
        courselistAdapter.setAdapterData(content.getData(),pageIndex);
    }

    private void initChoicelistener(){
        // The activity becomes the check listener for all thirteen boxes here. The four type boxes
        // are given their own listeners below.
        bt_free.setOnCheckedChangeListener(this);
        bt_50.setOnCheckedChangeListener(this);
        bt_100.setOnCheckedChangeListener(this);
        bt_500.setOnCheckedChangeListener(this);
        bt_1000.setOnCheckedChangeListener(this);
        bt_max.setOnCheckedChangeListener(this);
        bt_video.setOnCheckedChangeListener(this);
        bt_voice.setOnCheckedChangeListener(this);
        bt_face.setOnCheckedChangeListener(this);
        bt_private.setOnCheckedChangeListener(this);
        bt_private.setOnCheckedChangeListener(this);
        bt_male.setOnCheckedChangeListener(this);
        bt_female.setOnCheckedChangeListener(this);
        bt_unlimit.setOnCheckedChangeListener(this);
        clear.setOnClickListener(this);
        bu_confirm.setOnClickListener(this);

        // This replaces the activity as listener for the video box, and the next three calls do
        // the same for voice, face and private. Their state goes into map instead of through
        // onCheckedChanged.
        bt_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Log.i("video","tianjia");
                   // Group 1 of the filter data, entries 0 to 3, in the same order as the labels
                   // set in initChoiceView.
                   map.put("video",data.get(1).getData().get(0).getId());
                }else {
                    Log.i("video","shanchu");
                    map.remove("video");
                }
            }
        });
        bt_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    map.put("voice",data.get(1).getData().get(1).getId());
                }else {
                    map.remove("voice");
                }
            }
        });

        bt_face.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    map.put("face",data.get(1).getData().get(2).getId());
                }else {
                    map.remove("face");
                }
            }
        });

        bt_private.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    map.put("private",data.get(1).getData().get(3).getId());
                }else {
                    map.remove("private");
                }
            }
        });

    }

    /**
     * The data holds three groups: six price options in group 0, four types in group 1 and three
     * sex options in group 2. Labels are applied only when a group's count matches exactly, so
     * otherwise the layout's own text stays.
     */
    private void initChoiceView(List<SecondCategoryChoiceBean.DataBeanX> data){
        bt_free = (CheckBox)choiceView.findViewById(R.id.bt_free);
        bt_50 = (CheckBox)choiceView.findViewById(R.id.bt_50);
        bt_100 = (CheckBox)choiceView.findViewById(R.id.bt_100);
        bt_500 = (CheckBox)choiceView.findViewById(R.id.bt_500);
        bt_1000 = (CheckBox)choiceView.findViewById(R.id.bt_1000);
        bt_max = (CheckBox)choiceView.findViewById(R.id.bt_max);
        if(data!=null && data.get(0).getData().size() == 6){
            bt_free.setText(data.get(0).getData().get(0).getName());
            bt_50.setText(data.get(0).getData().get(1).getName());
            bt_100.setText(data.get(0).getData().get(2).getName());
            bt_500.setText(data.get(0).getData().get(3).getName());
            bt_1000.setText(data.get(0).getData().get(4).getName());
            bt_max.setText(data.get(0).getData().get(5).getName());
        }
        bt_video = (CheckBox)choiceView.findViewById(R.id.bt_video);
        bt_voice = (CheckBox)choiceView.findViewById(R.id.bt_voice);
        bt_face = (CheckBox)choiceView.findViewById(R.id.bt_face);
        bt_private = (CheckBox)choiceView.findViewById(R.id.bt_private);

        if(data!=null && data.get(1).getData().size() == 4){
            bt_video.setText(data.get(1).getData().get(0).getName());
            bt_voice.setText(data.get(1).getData().get(1).getName());
            bt_face.setText(data.get(1).getData().get(2).getName());
            bt_private.setText(data.get(1).getData().get(3).getName());
        }
        bt_male = (CheckBox)choiceView.findViewById(R.id.bt_male);
        bt_female = (CheckBox)choiceView.findViewById(R.id.bt_female);
        bt_unlimit = (CheckBox)choiceView.findViewById(R.id.bt_unlimit);

        if(data!=null && data.get(2).getData().size() == 3){
            bt_male.setText(data.get(2).getData().get(0).getName());
            bt_female.setText(data.get(2).getData().get(1).getName());
            bt_unlimit.setText(data.get(2).getData().get(2).getName());
        }

        clear = (TextView)choiceView.findViewById(R.id.clear);
        bu_confirm=(TextView)choiceView.findViewById(R.id.bu_confirm);

        // list1 holds the six price boxes and list2 the three sex boxes, each used for single
        // choice. list3 holds all thirteen boxes for the clear button.
        list1 = new ArrayList<>();
        list1.add(bt_free);
        list1.add(bt_50);
        list1.add(bt_100);
        list1.add(bt_500);
        list1.add(bt_1000);
        list1.add(bt_max);

        list2 = new ArrayList<>();
        list2.add(bt_male);
        list2.add(bt_female);
        list2.add(bt_unlimit);

        list3 = new ArrayList<>();
        list3.addAll(list1);
        list3.addAll(list2);
        list3.add(bt_video);
        list3.add(bt_voice);
        list3.add(bt_face);
        list3.add(bt_private);

    }

    /**
     * Unchecks every checked box in mlist except checkBox, and does nothing for a null list. Each
     * uncheck fires that box's listener with false.
     */
    public void setChoicFalse( ArrayList<CheckBox> mlist,CheckBox checkBox){
            if(mlist!=null){
                for(int i=0;i<mlist.size();i++){
                    if(mlist.get(i).isChecked() && mlist.get(i)!=checkBox){
                        mlist.get(i).setChecked(false);
                    }
                }
            }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_send_out:
                Intent intent = new Intent(CourseListActivity.this,SearchViewActivity.class);
                startActivity(intent);
                break;
            case R.id.bu_confirm:
                // Emptied first so the ids from an earlier confirm do not pile up.
                type.setLength(0);
                if(map.size()!=0){
                    for(String key :map.keySet()){
                        type.append(map.get(key)).append(",");
                    }
                    // Drops the trailing comma: map {video→7, face→9} builds "7,9," and then
                    // "7,9". The order follows HashMap iteration. An empty map leaves type as "".
                    if(type.length()>=1){
                        type.deleteCharAt(type.length()-1);
                    }
                }
                // Price and sex were already set by the check listeners, so confirm only reloads
                // page 1 with every filter applied.
                pageIndex=1;
                loadData(pageIndex);
                dropDownMenu.closeMenu();
                break;
            case R.id.clear:
                // Unchecking fires each box's listener, which clears price, sex and the matching
                // map entries. Nothing is reloaded until confirm is pressed.
                for(int i=0; i<list3.size();i++){
                    if(list3.get(i).isChecked()){
                        list3.get(i).setChecked(false);
                    }
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Looks up each option's id by the same group and index used for its label. The type boxes
        // never arrive here because they have their own listeners.
        switch (buttonView.getId()) {
            case R.id.bt_free:
                id = data.get(0).getData().get(0).getId();
                showBackGround(isChecked,bt_free, id,list1);
                break;
            case R.id.bt_50:
                id = data.get(0).getData().get(1).getId();
                showBackGround(isChecked,bt_50, id,list1);
                break;
            case R.id.bt_100:
                id = data.get(0).getData().get(2).getId();
                showBackGround(isChecked,bt_100, id,list1);
                break;
            case R.id.bt_500:
                id = data.get(0).getData().get(3).getId();
                showBackGround(isChecked,bt_500, id,list1);
                break;
            case R.id.bt_1000:
                id = data.get(0).getData().get(4).getId();
                showBackGround(isChecked,bt_1000, id,list1);
                break;
            case R.id.bt_max:
                id = data.get(0).getData().get(5).getId();
                showBackGround(isChecked,bt_max, id,list1);
                break;
            case R.id.bt_male:
                id = data.get(2).getData().get(0).getId();
                showBackGround(isChecked,bt_male,list2,id);
                break;
            case R.id.bt_female:
                id = data.get(2).getData().get(1).getId();
                showBackGround(isChecked,bt_female,list2,id);
                break;
            case R.id.bt_unlimit:
                id = data.get(2).getData().get(2).getId();
                showBackGround(isChecked,bt_unlimit,list2,id);
                break;
        }


    }

    //性别选项:单选并设置背景
    private void showBackGround(boolean isChecked, CheckBox button, ArrayList<CheckBox> mlist, String id) {
        // setChoicFalse runs before sex is assigned because unchecking the previous box runs the
        // else branch, which empties sex. Example: with male checked, tapping female unchecks male
        // (sex becomes "") and then sets sex to the female id.
        if (isChecked) {
            // Setting the state the box already has does not fire the listener again, so no loop
            // starts.
            button.setChecked(isChecked);
            setChoicFalse(mlist,button);
            button.setBackgroundResource(R.drawable.bg_selected1);
            sex = id;
        } else {
            sex ="";
            button.setChecked(isChecked);
            // Only the sex boxes swap background drawables. The price boxes keep theirs.
            button.setBackgroundResource(R.drawable.bg_all_normo);
        }
    }
    //价格选项:单选
    private void showBackGround(boolean isChecked, CheckBox button, String id,ArrayList<CheckBox> mlist) {
        // Uses the same ordering as the sex version: price is set after the other price boxes have
        // cleared it.
        if (isChecked) {
            button.setChecked(isChecked);
            setChoicFalse(mlist,button);
            price = id;
        } else {
            price="";
            button.setChecked(isChecked);
        }
    }

    /**
     * Reloads page 1 after a 500 ms delay. The spring view is told to finish as soon as the
     * request starts, without waiting for the reply.
     */
    @Override
    public void onRefresh() {
        //下拉重新加载数据

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex=1;
                loadData(CourseListActivity.this.pageIndex);
                springView.onFinishFreshAndLoad();
            }
        },500);
    }

    @Override
    public void onLoadmore() {
        //上拉加载更多数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is raised before the request. onError lowers it again if the request
                // fails.
                CourseListActivity.this.pageIndex +=1;
                loadData(CourseListActivity.this.pageIndex);
                springView.onFinishFreshAndLoad();
            }
        },500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing member value becomes empty, so the detail URL is still built.
        String member = SPUtils.getString(this, "member");
        if (member == null) {
            member = "";
        }
        int headerViewsCount  =mlistView.getHeaderViewsCount();

        final int num = position - headerViewsCount;
        // Position 0 is the count header. For course rows, num is the index into the adapter's
        // list.
        if(position>0){
              Intent intent =new Intent(CourseListActivity.this,WebPlayVideoActivity.class);
              intent.putExtra("title",courselistAdapter.mlist.get(num).getCourseTitile());
            intent.putExtra("course","http://courses.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+courselistAdapter.mlist.get(num).getCourseId());
              startActivity(intent);
           }


    }
}
