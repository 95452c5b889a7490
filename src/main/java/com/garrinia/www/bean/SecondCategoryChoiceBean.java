/*
 * Holds a list of DataBeanX groups, each wrapping only a list of DataBean options with an id and a
 * name. Groups carry no label or id of their own, so a group is identified only by its position in
 * the outer list.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：课程筛选条件(价格、形式、导师性别)
 */
public class SecondCategoryChoiceBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Null until set, so check it before iterating a group's options.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
