/*
 * Base for header builders tied to a ListView: fillView rejects a null item or an empty List,
 * stores the accepted item in mEntity, then has the subclass's getView build the header. The
 * boolean reports whether getView ran.
 */
package com.garrinia.www.interf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderViewInterface<T> {

	protected Activity mContext;
	protected LayoutInflater mInflate;
	protected T mEntity;

	public HeaderViewInterface(Activity context) {
		mContext = context;
		mInflate = LayoutInflater.from(context);
	}

	public boolean fillView(T item, ListView listView) {
		if (item == null)
			return false;
		if (item instanceof List<?>) {
			if (((List<?>) item).size() == 0)
				return false;
		}
		mEntity = item;
		getView(item, listView);
		return true;
	}

	protected abstract void getView(T item, ListView listView);
}
