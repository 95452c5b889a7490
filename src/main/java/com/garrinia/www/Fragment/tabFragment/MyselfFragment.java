/*
 * Drives the personal-center tab: it shows the stored avatar and name, builds a four-row menu
 * list, and turns taps on its views into activity launches. Login state comes from the stored
 * member ID, which initData reads into userId. The click handlers check that field and send a
 * logged-out user to LoginActivity instead of the member pages. initData runs on every onResume,
 * so the screen picks up changes made in other screens, and the views bound in initView are
 * released in onDestroy. Member web pages open in WebPlayVideoActivity with the member ID appended
 * to a configured URL.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.EditUserDataActivity;
import com.garrinia.www.activity.FeedBackActivity;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.PublishActivity;
import com.garrinia.www.activity.SettingsActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.MyselfFragmentListAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyselfFragment extends BaseFragment {

    /**
     * Passed to startActivityForResult and matched in onActivityResult; results for any other
     * request code are ignored there.
     */
    private static final int REQUEST_EDIT_DATA = 205;     //编辑资料界面请求码

    @Bind(R.id.tv_myself_data)
    TextView tvMyselfData;
    @Bind(R.id.iv_myself)
    CircleImageView ivMyself;
    @Bind(R.id.tv_myself_name)
    TextView tvMyselfName;
    @Bind(R.id.tv_news_center)
    TextView tvNewsCenter;
    @Bind(R.id.tv_consult_manager)
    TextView tvConsultManager;
    @Bind(R.id.tv_my_publish)
    TextView tvMyPublish;
    @Bind(R.id.tv_my_collect)
    TextView tvMyCollect;
    @Bind(R.id.lv_myself)
    ListView lvMyself;
    /**
     * Menu rows, one map per row holding a single entry from label text to icon drawable id;
     * rebuilt on every initData.
     */
    private List<Map<String, Object>> itemList;
    private String[] itemStrings;
    private int[] itemDrawables;
    private MyselfFragmentListAdapter listAdapter;
    /**
     * An empty value means logged out to every handler below; refreshed from storage on each
     * initData.
     */
    private String userId = "";

    @Override
    public View initView() {
        // Inflates the layout with no parent view; ButterKnife.bind then fills the annotated
        // fields, which initData and initListener use, so this must run before them.
        View contentView = View.inflate(MyApplication.getContext(), R.layout.fagment_myself, null);
        ButterKnife.bind(this, contentView);      //绑定在Fragment上
        return contentView;
    }

    @Override
    public void initData() {

        // 加载头像
        String headImgUrl = SPUtils.getString(getContext(), "head_image");
        // Picasso shows the default head image while loading and again if the load fails; with no
        // stored URL the default is set directly instead.
        if (!headImgUrl.equals("")) {
            // 使用picasso获取网络图片加载
            Picasso
                    .with(getContext())
                    .load(headImgUrl)
                    .placeholder(getContext().getResources().getDrawable(R.drawable.head_image))
                    .error(R.drawable.head_image)
                    .into(ivMyself);
        } else {
            ivMyself.setImageResource(R.drawable.head_image);
        }
        userId = SPUtils.getString(getContext(), "member"); // 获取会员ID
        // 判断是否登录了
        if (!userId.equals("")) {
            // A disabled view does not deliver clicks, so when logged in, tapping the avatar or
            // name no longer reaches the login branch of onClickView.
            ivMyself.setEnabled(false);
            tvMyselfName.setEnabled(false);
            // 昵称不为空，则显示昵称
            if (!SPUtils.getString(getContext(), "nickName").equals("")) {
                tvMyselfName.setText(SPUtils.getString(getContext(), "nickName"));
            } else if (!SPUtils.getString(getContext(), "phoneNumber").equals("")) {
                tvMyselfName.setText(SPUtils.getString(getContext(), "phoneNumber"));
            }
        } else {
            tvMyselfName.setText("请登录");
            ivMyself.setEnabled(true);
            tvMyselfName.setEnabled(true);
        }
        itemStrings = getResources().getStringArray(R.array.myself_list_item);
        // Icons pair with itemStrings by index, so the string array may have at most four entries
        // or the loop throws ArrayIndexOutOfBoundsException; for example, entry 2 gets
        // mine_suggestion.
        itemDrawables = new int[]{R.drawable.mine_course, R.drawable.mine_attention,
                R.drawable.mine_suggestion, R.drawable.mine_set};
        itemList = new ArrayList<>();
        for (int i = 0; i < itemStrings.length; i++) {
            Map<String, Object> tempMap = new HashMap<>();
            // The label itself is the key, so each map holds exactly one entry: label to icon id.
            tempMap.put(itemStrings[i], itemDrawables[i]);
            itemList.add(tempMap);
        }

        // A new adapter replaces the previous one on every resume.
        listAdapter = new MyselfFragmentListAdapter(itemList, getActivity());
        lvMyself.setAdapter(listAdapter);
    }

    @Override
    public void initListener() {

        // 列表项点击
        lvMyself.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of itemList, so 0 to 3 match the four icons above;
                // any other position does nothing.
                switch (position) {
                    case 0:        // 我的课程
                        if (userId.equals("")) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), WebPlayVideoActivity.class);
                            // Each page uses its own extra key with the URL as its value; for
                            // member 42, the value is the configured prefix followed by
                            // memberId=42.
                            intent.putExtra("courseManager",
                                    Config.WEB_MY_COURSE_MANAGER + "memberId=" + userId);
                            startActivity(intent);
                        }
                        break;
                    case 1:        // 我的关注
                        if (userId.equals("")) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), WebPlayVideoActivity.class);
                            intent.putExtra("attention", Config.WEB_MY_ATTENTION + "memberId=" + userId);
                            startActivity(intent);
                        }
                        break;
                    case 2:         // 意见反馈
                        // Feedback and settings open whatever the login state.
                        Intent intent = new Intent(getContext(), FeedBackActivity.class);
                        startActivity(intent);
                        break;
                    case 3:         // 设置
                        Intent intent1 = new Intent(getContext(), SettingsActivity.class);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_myself_data, R.id.tv_myself_name, R.id.iv_myself, R.id.tv_news_center,
            R.id.tv_consult_manager, R.id.tv_my_publish, R.id.tv_my_collect})
    public void onClickView(View view) {
        // Name and avatar go straight to login; they only receive clicks while enabled, which
        // initData allows only when logged out.
        switch (view.getId()) {
            case R.id.tv_myself_name:       // 请登录
            case R.id.iv_myself:           // 登录头像
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myself_data:     // 编辑资料
                if (userId.equals("")) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getContext(), EditUserDataActivity.class);
                    // Started for a result so onActivityResult can update the name and avatar on
                    // return.
                    startActivityForResult(intent2, REQUEST_EDIT_DATA);
                }
                break;
            case R.id.tv_news_center:     //消息中心
                if (userId.equals("")) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getContext(), WebPlayVideoActivity.class);
                    // The message-center URL also carries userType=1 after the member ID.
                    intent2.putExtra("newsCenter", Config.WEB_MY_NEWS_CENTER + "memberId=" + userId + "&userType=1");
                    startActivity(intent2);
                }
                break;
            case R.id.tv_consult_manager:
                // Only shows a toast; no screen is opened.
                ToastUtils.showMsg(getContext(), "敬请期待");
                break;
            case R.id.tv_my_publish:         //我的发布
                // Publishing opens without checking userId, unlike the other member entries.
                Intent intent3 = new Intent(getContext(), PublishActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_my_collect:        //我的收藏（打开网页）
                if (userId.equals("")) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getContext(), WebPlayVideoActivity.class);
                    intent2.putExtra("collect", Config.WEB_MY_COLLECT + "memberId=" + userId);
                    startActivity(intent2);
                }
                break;
        }
    }

    // 处理返回来的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_EDIT_DATA is handled, and a null Intent leaves the views as they are.
        switch (requestCode) {
            case REQUEST_EDIT_DATA:        //编辑资料的请求码
                if (data != null) {
                    String msg = "";
                    if (data.getStringExtra("msg") != null) {
                        msg = data.getStringExtra("msg");
                    }
                    // Shows the msg extra, or empty text when the extra is absent.
                    tvMyselfName.setText(msg);
                    // 加载头像
                    String headImgUrl = SPUtils.getString(getContext(), "head_image");
                    // Unlike initData, an empty stored URL here leaves the current image
                    // unchanged.
                    if (!headImgUrl.equals("")) {
                        // 使用picasso获取网络图片加载
                        Picasso
                                .with(getContext())
                                .load(headImgUrl)
                                .placeholder(getContext().getResources().getDrawable(R.drawable.head_image))
                                .error(R.drawable.head_image)
                                .into(ivMyself);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading storage on each resume refreshes login state, name, avatar and menu after the
        // user returns from login, edit or settings screens.
        initData();
        // 友盟统计页面打开
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        //　友盟统计页面关闭
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields set in initView.
        ButterKnife.unbind(this);      //解绑在Fragment上
        super.onDestroy();
    }
}
