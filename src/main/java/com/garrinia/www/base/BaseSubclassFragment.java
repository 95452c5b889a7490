package com.garrinia.www.base;

/**
 * 频道页子 Fragment 的基类, 与 BaseFragment 同一约定
 */
public abstract class BaseSubclassFragment extends BaseFragment {
}
