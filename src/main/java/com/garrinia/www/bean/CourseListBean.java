/*
 * Wraps one DataBeanX page: an int rows value next to a list of DataBean course entries. Each
 * entry keeps its id, title, image, learnPeo, two prices and star as strings, so nothing is
 * validated or converted when a value is stored.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：分类下的课程列表
 */
public class CourseListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * rows is an int that defaults to 0 and is kept apart from the list, so nothing ties it to
         * getData().size(). A page of 10 entries can carry a rows of 57.
         */
        private int rows;
        private List<DataBean> data;

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String courseId;
            private String courseTitile;
            private String imgPath;
            private String learnPeo;
            /**
             * realPrice and price are strings, so comparing them needs parsing first. For example,
             * Double.parseDouble("19.9") gives 19.9, while a null or non-numeric value throws.
             */
            private String realPrice;
            private String price;
            /**
             * star is also text, so a value such as "4.5" must be parsed before any numeric use.
             */
            private String star;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseTitile() {
                return courseTitile;
            }

            public void setCourseTitile(String courseTitile) {
                this.courseTitile = courseTitile;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getLearnPeo() {
                return learnPeo;
            }

            public void setLearnPeo(String learnPeo) {
                this.learnPeo = learnPeo;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }
        }
    }
}
