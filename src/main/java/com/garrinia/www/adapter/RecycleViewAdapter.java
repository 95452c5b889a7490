/*
 * Shows photo thumbnails from a list of image paths, where some slots act as an add button.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder picks the image and whether the
 * delete icon shows. Both icons forward taps to one optional listener with the adapter position,
 * so the host decides whether a tap means delete, view or add. The listener must be set before
 * rows are bound, because binding attaches click handlers only when it is non-null.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrinia.www.R;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Image paths loaded by Glide; an entry equal to "add" marks an add-button slot.
     */
    private List<String> resultList;

    public RecycleViewAdapter(Context context, List<String> resultList) {
        this.context = context;
        this.resultList = resultList;
    }

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_photo_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 根据位置对图片进行显示，如果达到最大数就不显示添加按钮

        if (resultList.size()<5&& position ==resultList.size()-1){
            Glide.with(context).load(R.drawable.selector_image_add)
                    .placeholder(R.drawable.selector_image_add)
                    .centerCrop()
                    .into(holder.ivFeedbackPhoto);
            holder.ivDeletePhoto.setVisibility(View.GONE);
        }else if (resultList.get(position).equals("add")){
            Glide.with(context).load(R.drawable.selector_image_add)
                    .placeholder(R.drawable.selector_image_add)
                    .centerCrop()
                    .into(holder.ivFeedbackPhoto);
            holder.ivDeletePhoto.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(resultList.get(position))
                    .centerCrop()
                    .into(holder.ivFeedbackPhoto);
            // Only real photos show the delete icon.
            holder.ivDeletePhoto.setVisibility(View.VISIBLE);
        }

        //判断条目的点击事件
        if (onRecyclerItemClickListener != null) {
            holder.ivDeletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerItemClickListener.onItemClick(v, position);
                }
            });
            //图片点击事件的处理
            holder.ivFeedbackPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerItemClickListener.onItemClick(v, position);
                }
            });
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFeedbackPhoto, ivDeletePhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivFeedbackPhoto = itemView.findViewById(R.id.iv_feedback_photo);
            this.ivDeletePhoto = itemView.findViewById(R.id.iv_delete_photo);
        }
    }

    /**
     * Null until setOnRecyclerItemClickListener is called; rows bound before then get no click
     * handlers.
     */
    private OnRecyclerViewItemClickListener onRecyclerItemClickListener = null;
    public interface OnRecyclerViewItemClickListener{
        public void onItemClick(View view,int data);
    }
    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count includes any slot drawn as the add button.
        return resultList.size();
    }

}
