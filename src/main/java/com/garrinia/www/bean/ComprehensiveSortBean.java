/*
 * Models a two-level category list. Each DataBeanX top entry has an id, a name, an img string and
 * its own list of DataBean children, and each child holds only an id and a name. Lists and strings
 * are null until set, and getters return the stored references.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：课程一级、二级分类
 */
public class ComprehensiveSortBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String id;
        private String name;
        private String img;
        /**
         * Iterating the children needs a null check, because getData() returns null for a top
         * entry whose list was never set.
         */
        private List<DataBean> data;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Child ids are separate strings from the parent's id, and nothing here links a child back
         * to its parent.
         */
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
