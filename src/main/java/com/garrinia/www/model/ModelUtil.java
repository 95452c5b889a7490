/*
 * Builds fresh initial lists on every call for the tutor filter bar and the banner. These are one
 * category holding a single "all" item, three sort options with values 0 to 2, and three banner
 * image URLs.
 */
package com.garrinia.www.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：导师列表的筛选栏和轮播图的初始数据
 */
public class ModelUtil {

    // 一级分类"全部领域",二级项的 value 为提交的 goodAt("0" 为全部);
    // 其余二级项是 selectGoodFields 的擅长领域,由 TeacherActivity 收到后添加
    public static List<FilterTwoEntity> getCategoryData() {
        // A new list is built on each call, so a caller can append categories or items without
        // affecting later calls.
        List<FilterEntity> all = new ArrayList<>();
        all.add(new FilterEntity("全部", "0"));

        List<FilterTwoEntity> list = new ArrayList<>();
        list.add(new FilterTwoEntity("全部领域", all));
        return list;
    }

    // 排序,value 为提交的 orderNumber
    public static List<FilterEntity> getSortData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("综合排序", "0"));
        list.add(new FilterEntity("学员最多", "1"));
        list.add(new FilterEntity("好评最多", "2"));
        return list;
    }

    // 轮播图地址
    public static List<String> getAdData() {
        List<String> list = new ArrayList<>();
        list.add("http://edu.lovecourse.example/img/ad1.png");
        list.add("http://edu.lovecourse.example/img/ad2.png");
        list.add("http://edu.lovecourse.example/img/ad3.png");
        return list;
    }
}
