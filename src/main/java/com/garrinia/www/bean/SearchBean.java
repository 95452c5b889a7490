package com.garrinia.www.bean;

/**
 * Description：搜索结果(文章、视频、课程), 与首页推荐阅读的数据同一结构
 */
public class SearchBean extends HomeRecommendReadingBean {
}
