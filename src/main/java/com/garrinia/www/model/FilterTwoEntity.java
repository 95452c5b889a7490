/*
 * A first-level filter category: type is the label shown in the left list, and list holds its
 * second-level options, which may be empty or null. FilterView's left list reads the selected flag
 * to highlight a row.
 */
package com.garrinia.www.model;

import java.util.List;

/**
 * Description：一级筛选分类及其二级筛选项
 */
public class FilterTwoEntity {

    private String type;
    private List<FilterEntity> list;
    private boolean isSelected;

    public FilterTwoEntity(String type, List<FilterEntity> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FilterEntity> getList() {
        return list;
    }

    public void setList(List<FilterEntity> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
