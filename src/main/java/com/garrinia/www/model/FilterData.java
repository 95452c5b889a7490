/*
 * Holds the two lists the filter bar shows: first-level categories, each carrying its own options,
 * and a flat list of sort options. FilterView reads both when it is given this object.
 */
package com.garrinia.www.model;

import java.util.List;

/**
 * Description：导师筛选栏数据(分类、排序)
 */
public class FilterData {

    private List<FilterTwoEntity> category;
    private List<FilterEntity> sorts;

    public List<FilterTwoEntity> getCategory() {
        return category;
    }

    public void setCategory(List<FilterTwoEntity> category) {
        this.category = category;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }
}
