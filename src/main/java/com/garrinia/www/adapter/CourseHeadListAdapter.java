/*
 * Shows a list of course categories. Each row pairs a category title with a large featured course
 * card, a grid of smaller courses, or both, plus a link to the category's full list.
 * setAdapterData replaces the backing list and refreshes the list. getView picks the row variant
 * from how many groups the category holds and the first group's state. Rows are inflated once per
 * position and kept in lmap, so a position's view and holder are reused by position instead of
 * through convertView. Taps on the card, grid cells and link start activities using the row's data
 * at the moment of the tap.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.CourseListActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.bean.CourseListViewBean;
import com.garrinia.www.utils.CircleImageTransformation;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.MyGrideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseHeadListAdapter extends BaseAdapter {

    private final Context context;
    private LayoutInflater inflate;
    /**
     * Never reassigned, so setAdapterData copies the caller's entries into this same list instead
     * of keeping the caller's list.
     */
    List<CourseListViewBean.DataBeanXX> mData=new ArrayList<>();
    /**
     * Maps a list position to the row view built for it; entries are only added in getView and
     * never removed, even when setAdapterData swaps the data, so a position keeps its first view.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    public CourseHeadListAdapter(Context context) {
        this.context = context;

        // Without a context no inflater is created, and getView relies on it to build rows.
        if (context!=null){
            inflate = LayoutInflater.from(context);
        }
    }
    /**
     * Clears before adding, so the list ends up holding exactly the given entries; a null argument
     * fails inside addAll.
     */
    public void setAdapterData(List<CourseListViewBean.DataBeanXX> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData!=null?mData.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // one cached view per position
        if (lmap.get(position) == null){
            // Inflated with no parent, so the root layout params from the XML are not applied by
            // the list.
            view = inflate.inflate(R.layout.fragment_course_item1, null);
             viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            lmap.put(position,view);
        }else {
            view=lmap.get(position);
            viewHolder=(ViewHolder) view.getTag();

        }



        viewHolder.titleTag.setText(mData.get(position).getType());
            int size = mData.get(position).getData().size();
        Log.i("course", position+"=course"+mData.get(position).getType());
            // Example of the variant choice: a category whose data holds two groups shows the big
            // card from group 0's first course and a grid of group 1's courses; one group with
            // state 1 shows only the card and hides the grid; any other single group shows group
            // 0's courses as a grid.
            if (size==2){ //判断大图
                viewHolder.contain.setVisibility(View.VISIBLE);
                settingBigImage(position, viewHolder);
                showGrideSmallImage(viewHolder,mData.get(position).getData().get(1).getData());
            }else if (mData.get(position).getData().get(0).getState()==1&&size == 1){
                viewHolder.contain.setVisibility(View.VISIBLE);
                settingBigImage(position, viewHolder);
                viewHolder.gridlist.setVisibility(View.GONE);
            } else {
                // Neither contain nor gridlist visibility is set on this path, so the row keeps
                // what its layout declares for them.
                showGrideSmallImage(viewHolder,mData.get(position).getData().get(0).getData());

            }
            // A new listener is attached on every getView call. It reads mData when tapped and
            // opens the category's full list with the id as a string, the type as the middle title
            // and a fixed typeId of "0".
            viewHolder.lookClick.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent=new Intent(context, CourseListActivity.class);
                            intent.putExtra("pid",String.valueOf(mData.get(position).getId()));
                            intent.putExtra("middleTitle",mData.get(position).getType());
                            intent.putExtra("typeId","0");
                            context.startActivity(intent);
                        }
                    }
            );


        return view;
    }

    /**
     * 展示小图
     * @param viewHolder
     * @param data
     */
    private void showGrideSmallImage(ViewHolder viewHolder, final List<CourseListViewBean.DataBeanXX.DataBeanX.DataBean> data) {
        // Builds a fresh grid adapter over the given courses on each call. A cell tap opens the
        // course detail in the web player, passing the tapped course's title and a detail address
        // built from the stored member id and the course id.
        CourseGrideAdapter courseGrideAdapter = new CourseGrideAdapter(context,data);
        viewHolder.gridlist.setAdapter(courseGrideAdapter);
        viewHolder.gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String member = SPUtils.getString(context, "member");
                // A missing member value becomes an empty string, so the address carries memberId=
                // with nothing after it instead of the text null.
                if (member==null) member="";
                Intent intent =new Intent(context,WebPlayVideoActivity.class);
                intent.putExtra("title",data.get(position).getTitle());
                intent.putExtra("course","http://edu.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+data.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * 展示大图
     * @param position
     * @param viewHolder
     */
    private void settingBigImage(final int position, ViewHolder viewHolder) {
        // Everything on the big card comes from the first course of the row's first group,
        // mData[position].data[0].data[0]; the click handler re-reads that path when tapped, so it
        // follows later changes to mData.
        viewHolder.contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String member = SPUtils.getString(context, "member");
                if (member==null) member="";
                Intent intent =new Intent(context,WebPlayVideoActivity.class);
                intent.putExtra("title",mData.get(position).getData().get(0).getData().get(0).getTitle());
                intent.putExtra("course","http://edu.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+mData.get(position).getData().get(0).getData().get(0).getId());
                context.startActivity(intent);
            }
        });
        // Both images show pic_lun while loading and on failure; the avatar is cropped to a circle
        // by the transformation and stretched with FIT_XY.
        Picasso.with(UIUtils.getContext()).load(mData.get(position).getData().get(0).getData().get(0).getImgPath()).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(viewHolder.image1);
        viewHolder.imageHead.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(UIUtils.getContext()).load(mData.get(position).getData().get(0).getData().get(0).getTuturImage()).transform(new CircleImageTransformation()).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(viewHolder.imageHead);
        viewHolder.tvTitle3.setText(mData.get(position).getData().get(0).getData().get(0).getTitle());
        viewHolder.author.setText(mData.get(position).getData().get(0).getData().get(0).getTutuorName());
        // The learner count is followed by a fixed label; the price gets a currency prefix, so a
        // real price of 99 shows as "¥: 99".
        viewHolder.studyNum3.setText(mData.get(position).getData().get(0).getData().get(0).getLearnPeo()+"人已学习");
        viewHolder.itemPrice.setText("¥: "+mData.get(position).getData().get(0).getData().get(0).getRealPrice());
        viewHolder.itemPrice.setTextColor(context.getResources().getColor(R.color.home_item_class));
    }


    static class ViewHolder {


        @Bind(R.id.title_tag)
        TextView titleTag;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.tv_title3)
        TextView tvTitle3;
        @Bind(R.id.image_head)
        ImageView imageHead;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.study_num)
        TextView studyNum3;
        @Bind(R.id.item_price)
        TextView itemPrice;
        @Bind(R.id.contain)
        LinearLayout contain;
        @Bind(R.id.gridlist)
        MyGrideView gridlist;
        @Bind(R.id.look_click)
        TextView lookClick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
