/*
 * Shows a paged list of recommended reading for one channel. The view is inflated and bound, then
 * initContent sets up the pull-to-refresh container and the adapter and sends the first request.
 * Every request goes through initDate, which refills one shared parameter map from currentItem and
 * sends it with this fragment as the callback. onResponse parses the reply with Gson and gives the
 * items and the page number to the adapter, or it shows the empty notice. Pull-down resets
 * currentItem to 1 and pull-up raises it, each after 500 ms, and onError lowers it again. Tapping
 * an item opens a detail page chosen by the item's type.
 */
package com.garrinia.www.Fragment.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.CopyContentAdapter;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.base.BaseSubclassFragment;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ManagerMarriagePagerFragment extends BaseSubclassFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private CopyContentAdapter contentAdapter;
    private BasePost basepost;
    private HashMap<String, Object> hashmap;
    private EditText etSearch;
    private String oldContent;
    private TextView tvDeleteSearch;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    /**
     * Nothing in this class assigns any value but the empty string here, so every request sends an
     * empty searchText.
     */
    private String searchWords = "";
    /**
     * This is the page number of the latest request. onResponse reads it when the reply arrives
     * and gives it to the adapter with the data, rather than carrying a page number with each
     * request.
     */
    public int currentItem = 1;

    @Override
    public View initView() {
        // bind must run before initContent, because initContent dereferences springview and
        // listView at once.
        View view = View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this, view);
        initContent();
        return view;
    }

    @Override
    public void initListener() {
        // The fragment itself serves as both the item-click and the refresh listener.
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Both parameters are ignored: the page sent is always the field currentItem and the search
     * text is words only through the map. The shared map is overwritten key by key, so every request
     * carries the same five keys.
     */
    private void initDate(int page, String words) {
        hashmap.put("searchText", words);
        hashmap.put("channel", "2");
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        // The reply comes back through this fragment's onResponse or onError.
        basepost.loadData("http://learning-app.example/interface/rest/app/home/suggestedReading", hashmap, this);
    }

    private void initContent() {
        // 设置刷新样式
        springview.setType(SpringView.Type.FOLLOW);
        // 设置下拉刷新和上拉加载的头和脚的样式
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // 创建listview的适配器并设置
        contentAdapter = new CopyContentAdapter(getActivity());
        // The adapter is attached before the first request, so onResponse always has
        // contentAdapter to fill.
        listView.setAdapter(contentAdapter);
        // 联网请求数据的类
        basepost = new BasePost();
        // 联网请求数据所需要的map集合
        hashmap = new HashMap<>();
        currentItem = 1; // 工厂缓存的页面再建视图时也从第一页开始
        // The first page is requested while the view is still being built, and its reply arrives
        // later through the callback.
        initDate(currentItem, searchWords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views. The springview null checks in onResponse and in the
        // delayed runnables rely on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // 加载更多失败时退回页码，下次仍请求这一页
        if (currentItem > 1) {
            // For example, a failed load of page 3 leaves currentItem at 2, so the next pull-up
            // asks for page 3 again. A failed page 1 stays at 1.
            currentItem--;
        }
        // The toast appears for every failure, the first page included.
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }
        Log.i("searchtuijian", response);
        Gson gson = new Gson();
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // A non-null list shows the list and hides the empty notice, even when the list has no
        // entries.
        if (data != null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        } else {
            // When data is null and items are already shown, nothing changes; for example, pulling
            // past the last page keeps the earlier pages. Only an empty adapter swaps the list for
            // the "no more recommendations" notice.
            if (contentAdapter.mlist.size() > 0) {
            } else {
                springview.setVisibility(View.GONE);
                llSearchNone.setVisibility(View.VISIBLE);
                tvSearchNone.setText("没有更多推荐");
            }
        }
    }

    /**
     * 加载到数据 设置适配器刷新
     * data:数据
     * currentItem：当前页码
     */
    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
        // The parameter currentItem shadows the field of the same name, and the callers pass that
        // field.
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A stored member id that is absent becomes "", so the address still carries memberId=
        // with an empty value.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        // The intent is built before the type is known; the default case returns before it is
        // started.
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // The item's type string must parse as an integer or this throws NumberFormatException.
        // Types other than 1, 3, 4 and 6 open nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                    // The address is the Config.WEBVIDEODETAI prefix followed by the item's id and
                    // the member id.
                    intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            case 3:
                intent.putExtra("course", "http://learning-app.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 4:
                intent.putExtra("acticl", "http://learning-app.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 6:
                // Type 6 builds the same course address under the same "course" key as type 3.
                intent.putExtra("course", "http://learning-app.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }

        // This line is reached only after one of the four cases has put its extra.
        startActivity(intent);


    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A Handler made with no arguments posts to the looper of the thread calling onRefresh,
        // and the runnable runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Resetting to 1 means the reply is handed to the adapter as page 1.
                currentItem = 1;
                if (searchWords == null) {
                    searchWords = "";
                }
                initDate(currentItem, searchWords);
                // The refresh indicator closes right after the request is sent, not when the reply
                // arrives.
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore() {
        // The page number advances before the request is made; onError steps it back if the load
        // fails, but a page that returns nothing keeps it advanced.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if (searchWords == null) {
                    searchWords = "";
                }
                // For example, after page 2 currentItem becomes 3, and initDate sends pageIndex
                // "3".
                currentItem++;
                initDate(currentItem, searchWords);
                // As with refresh, the loading footer closes before the reply comes back.
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the root view; bind then fills the @Bind fields from that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
