/*
 * One selectable filter option: key is the text shown and value is what gets submitted. FilterView
 * sets the selected flag so its adapter can highlight the chosen row.
 */
package com.garrinia.www.model;

/**
 * Description：筛选项(显示文字 key、提交值 value)
 */
public class FilterEntity {

    private String key;
    private String value;
    private boolean isSelected;

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
