/*
 * Adapter for the search history list. It binds each history string into a CustomItemView and
 * listens to that view's text and delete clicks, then forwards them with the row position to the
 * onSearchItemClickListener given to the constructor.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrinia.www.view.CustomItemView;

import java.util.List;

/**
 * 搜索历史列表：每行一个 CustomItemView，点文字搜索，点叉删除
 */
public class SearchHistoryAdapter extends BaseAdapter implements CustomItemView.OnCustomItemClick {

    private final Context mContext;
    private final List<String> mList;
    /**
     * May be null, in which case clicks are ignored.
     */
    private final onSearchItemClickListener mListener;

    public SearchHistoryAdapter(Context context, List<String> list, onSearchItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a CustomItemView; anything else is replaced with
        // a new one.
        CustomItemView itemView = convertView instanceof CustomItemView
                ? (CustomItemView) convertView : new CustomItemView(mContext, null);
        itemView.getTextHistory().setText(mList.get(position));
        // Registered on every bind so a reused view reports its current position, not the one it
        // had before.
        itemView.setOnCustomItemClickListener(this, position);
        return itemView;
    }

    @Override
    public void customItemDeleteClick(int position) {
        if (mListener != null) {
            mListener.deleteListener(position);
        }
    }

    @Override
    public void customItemClick(int position) {
        if (mListener != null) {
            mListener.searchListener(position);
        }
    }

    /**
     * Callbacks that receive the clicked row's position in the history list.
     */
    public interface onSearchItemClickListener {
        void searchListener(int position);

        void deleteListener(int position);
    }
}
