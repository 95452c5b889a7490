/*
 * Lists famous teachers, with avatar, honor, specialty tag, rating, student and course counts, and
 * a follow toggle. setAdapterData replaces or extends the internal list depending on the page
 * number and then refreshes the view. getView binds a row and puts a click listener on the follow
 * icon. If no member id is stored, the listener opens LoginActivity. Otherwise it posts a follow
 * or unfollow request through BasePost, then updates the bean's concern type and the icon from the
 * message in the JSON reply.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.CourseFamousBean;
import com.garrinia.www.bean.FocusBean;
import com.garrinia.www.utils.CircleImageTransformation;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名师适配器
 */
public class CourseFootAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflate;
    /**
     * Owned by the adapter and never reassigned; setAdapterData copies incoming beans into it
     * rather than keeping the caller's list.
     */
    private List<CourseFamousBean.DataBean> arrayList = new ArrayList<>();

    public CourseFootAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * currentItem acts as a page number: page 1 clears the list so that a refresh replaces the old
     * rows, and any other page appends. Loading 10 beans on page 2 after 10 on page 1 gives 20
     * rows.
     */
    public void setAdapterData(List<CourseFamousBean.DataBean> data, int currentItem) {
        if (currentItem == 1) {
            arrayList.clear();
        }
        arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return arrayList != null ? arrayList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The ViewHolder constructor runs ButterKnife.bind once for this view, and later calls
            // reuse the holder through the tag.
            view = inflate.inflate(R.layout.iteme_famous_teacher, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.author.setText(arrayList.get(i).getRealName());
        viewHolder.itemTile.setText(arrayList.get(i).getTutorHonor());
        viewHolder.tvGoodAtTag.setText(arrayList.get(i).getTutorLabel());
        viewHolder.smileFace.setText("好评度" + arrayList.get(i).getPraiseRate());
        viewHolder.courseStudtyNum.setText("学生数" + arrayList.get(i).getStudentNum());
        viewHolder.courseNum.setText("课程数" + arrayList.get(i).getCourseNumber());
        viewHolder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // CircleImageTransformation crops the avatar to a circle, and pic_lun shows while it
        // loads.
        Picasso.with(context).load(arrayList.get(i).getTutorImg()).transform(new CircleImageTransformation()).placeholder(R.drawable.pic_lun).into(viewHolder.itemImage);
        // A concernType of "1" means followed and any other value means not followed; equals is
        // called on the bean's value, so a null concernType throws here.
        if (arrayList.get(i).getConcernType().equals("1")) {
            viewHolder.teacherFocus.setImageResource(R.drawable.ic_focused);
        } else {
            viewHolder.teacherFocus.setImageResource(R.drawable.ic_focuse);
        }
        final ViewHolder finalViewHolder = viewHolder;
        // A one-element array lets the listener and its callback both read and change the follow
        // state, since captured locals must be effectively final. A new listener is set on every
        // bind, so a recycled icon always acts for the current position.
        final String[] tate = {arrayList.get(i).getConcernType()};
            viewHolder.teacherFocus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // A missing or empty member id means no one is logged in. The login screen
                    // opens with a "Return" extra and FLAG_ACTIVITY_NEW_TASK, which starting from
                    // a non-Activity context requires, and no request is sent.
                    String member = SPUtils.getString(context, "member");
                    if (member == null || member.isEmpty()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("Return", "back");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                    BasePost basePost = new BasePost();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("relationId", arrayList.get(i).getId());
                    map.put("memberId", member);
                    map.put("relationType", "5");
                    // state sends the current follow state, and the server's reply message tells
                    // whether it followed or unfollowed.
                    map.put("state", tate[0]);
                    basePost.loadData("http://api.example/interface/rest/app/member/memberFollowdo", map, new BasePost.CallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only shows a toast; the follow state and icon stay
                            // as they were.
                            ToastUtils.ToastShow(context, null, "操作失败");
                        }

                        @Override
                        public void onResponse(String str, int id) {
                            Log.i("coursefootAdapter", str);
                            Gson gson = new Gson();
                            FocusBean focusBean = gson.fromJson(str, FocusBean.class);
                            // The outcome is read from the message text alone. "关注成功" (follow
                            // succeeded) sets the state to "1" and the followed icon, and "取消成功"
                            // (cancel succeeded) sets "0" and the plain icon. Any other message is
                            // shown and then followed by a failure toast, and a null message shows
                            // nothing. Updating the bean makes a later rebind of this row draw the
                            // same icon.
                            if (focusBean.getMsg() != null) {
                                ToastUtils.ToastShow(context, null, focusBean.getMsg());
                                if (focusBean.getMsg().equals("关注成功")) {
                                    tate[0] = "1";
                                    arrayList.get(i).setConcernType(tate[0]);
                                    finalViewHolder.teacherFocus.setImageResource(R.drawable.ic_focused);
                                } else {
                                    if (focusBean.getMsg().equals("取消成功")) {
                                        tate[0] = "0";
                                        arrayList.get(i).setConcernType(tate[0]);
                                        finalViewHolder.teacherFocus.setImageResource(R.drawable.ic_focuse);
                                    } else {
                                        ToastUtils.ToastShow(context, null, "操作失败");
                                    }
                                }
                            }
                        }
                    });
                }
            });

        return view;
    }

    static class ViewHolder {


        @Bind(R.id.item_image)
        ImageView itemImage;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.item_tile)
        TextView itemTile;
        @Bind(R.id.teacher_focus)
        ImageView teacherFocus;

        @Bind(R.id.image_tag)
        ImageView imageTag;
        @Bind(R.id.tv_good_at_tag)
        TextView tvGoodAtTag;
        @Bind(R.id.smile_face)
        TextView smileFace;
        @Bind(R.id.course_num)
        TextView courseNum;
        @Bind(R.id.course_studty_num)
        TextView courseStudtyNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
