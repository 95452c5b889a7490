/*
 * Builds a list row from an inflated layout holding a text view and a delete image. Taps on either
 * are forwarded to a listener along with the row position stored by setOnCustomItemClickListener,
 * and taps made before a listener is set are ignored.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrinia.www.R;

/**
 * 带有删除按钮的listview的子item
 *
 */
public class CustomItemView extends LinearLayout implements View.OnClickListener {
	/**
	 * container中的标题项
	 */
	private TextView mTextHistory;
    
	/**
	 * 自定义item项监听
	 */
	private OnCustomItemClick mListener;
	private int mPosition;
	public CustomItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a root given, inflate attaches the layout to this view and returns this, so the
		// cast holds.
		LinearLayout ll= (LinearLayout) inflater.inflate(R.layout.click_delete_item_listview,this);	
		mTextHistory = (TextView) ll.findViewById(R.id.tv_search_history);
		mTextHistory.setOnClickListener(this);
		ImageView ivDelete = (ImageView) ll.findViewById(R.id.iv_delete_item);
		ivDelete.setOnClickListener(this);
	}

	/**
	 * 注册自定义监听
	 * @param listener
	 * @param position
	 */
	public void setOnCustomItemClickListener(OnCustomItemClick listener,int position){
		// The stored position is reported as is, so a reused row needs this call again with its
		// new position.
		this.mPosition = position;
		this.mListener = listener;
	}
	
	/**
	 * 自定义条目点击事件
	 */
	
	public interface OnCustomItemClick{
		/**
		 * 点击关闭按钮的点击
		 * @param position
		 */
		public void customItemDeleteClick(int position);
		/**
		 * 点击条目回调
		 * @param position
		 */
		public void customItemClick(int position);
	}

    @Override
    public void onClick(View v) {
		// Any other id falls through without a callback.
		switch(v.getId()){
		case R.id.iv_delete_item:
			if(mListener != null){
				mListener.customItemDeleteClick(mPosition);
			}
			break;
		case R.id.tv_search_history:
			if(mListener != null){
				mListener.customItemClick(mPosition);
			}
			break;
		}
    }

	public TextView getTextHistory() {
		return mTextHistory;
	}
}
