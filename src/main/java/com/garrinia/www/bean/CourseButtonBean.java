/*
 * Holds a list of DataBean buttons, each with an id, a title and an icon, all kept as plain
 * strings with no checks.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：课程分类按钮
 */
public class CourseButtonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * The icon is stored exactly as given; this class does nothing to turn it into an image.
         */
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
