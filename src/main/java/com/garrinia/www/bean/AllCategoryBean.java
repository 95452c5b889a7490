/*
 * Models a three-level category tree. The top list holds DataBeanXX groups, each group holds
 * DataBeanX sections with an image path, and each section holds DataBean leaves with an id and a
 * name. Java serialization throws NotSerializableException on any reachable object that isn't
 * serializable, so every nested class implements Serializable too. Each list is null until set and
 * is returned by reference.
 */
package com.garrinia.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：全部分类
 */
public class AllCategoryBean implements Serializable {

    private List<DataBeanXX> data;

    public List<DataBeanXX> getData() {
        return data;
    }

    public void setData(List<DataBeanXX> data) {
        this.data = data;
    }

    public static class DataBeanXX implements Serializable {

        /**
         * Unlike most fields here, id has a getter but no setter in this class.
         */
        private String id;
        private String name;
        private List<DataBeanX> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX implements Serializable {

            private String imgPath;
            private List<DataBean> data;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Reaching the first leaf name takes
             * getData().get(0).getData().get(0).getData().get(0).getName(). Each step throws if
             * its list is null or empty.
             */
            public static class DataBean implements Serializable {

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
}
