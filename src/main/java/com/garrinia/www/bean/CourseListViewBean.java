/*
 * Models a course view as three nested levels. The outer list holds DataBeanXX sections with an id
 * and a type, each section holds DataBeanX groups with an int state, and each group holds DataBean
 * course items. A caller reaches the items by walking getData(), then each section's getData(),
 * then each group's getData(). Every list is null until set and is returned by reference.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：课程首页分区列表
 */
public class CourseListViewBean {

    private List<DataBeanXX> data;

    public List<DataBeanXX> getData() {
        return data;
    }

    public void setData(List<DataBeanXX> data) {
        this.data = data;
    }

    public static class DataBeanXX {

        private String id;
        /**
         * type is a string, so branching on it should use equals rather than ==, because ==
         * compares references and can miss equal text.
         */
        private String type;
        private List<DataBeanX> data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {

            /**
             * state is an int that defaults to 0 when unset, which can't be told apart from an
             * explicit 0.
             */
            private int state;
            private List<DataBean> data;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Items carry eight string fields and no numbers, so any absent value reads as null
             * rather than a default such as 0.
             */
            public static class DataBean {

                private String id;
                private String title;
                private String imgPath;
                /**
                 * payType and realPrice are kept as strings. Numeric handling of realPrice needs
                 * parsing: Integer.parseInt("0") gives 0, but a value like "9.9" needs
                 * Double.parseDouble.
                 */
                private String payType;
                private String realPrice;
                private String learnPeo;
                /**
                 * tuturImage and tutuorName keep these spellings in both the fields and the
                 * accessors, so callers must use getTuturImage and getTutuorName exactly.
                 */
                private String tuturImage;
                private String tutuorName;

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

                public String getImgPath() {
                    return imgPath;
                }

                public void setImgPath(String imgPath) {
                    this.imgPath = imgPath;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public String getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(String realPrice) {
                    this.realPrice = realPrice;
                }

                public String getLearnPeo() {
                    return learnPeo;
                }

                public void setLearnPeo(String learnPeo) {
                    this.learnPeo = learnPeo;
                }

                public String getTuturImage() {
                    return tuturImage;
                }

                public void setTuturImage(String tuturImage) {
                    this.tuturImage = tuturImage;
                }

                public String getTutuorName() {
                    return tutuorName;
                }

                public void setTutuorName(String tutuorName) {
                    this.tutuorName = tutuorName;
                }
            }
        }
    }
}
