package com.garrinia.www.adapter;

/**
 * 频道页的标签信息；ChannelActivtity 只声明了它的列表，没有读写任何成员
 */
public class TabInfo {
}
