/*
 * Single callback, no arguments and no result, used to ask for a refresh.
 */
package com.garrinia.www.interf;

public interface OnRefreshWebViewListener {
	void onRefresh();
}
