/*
 * Wraps one DataBean that holds two independent lists. The first is rows, whose RowsBean records
 * each hold timeBuy, nickName, title and orderTypeName strings. The second is learnPeo, a list of
 * plain strings.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：首页滚动购买消息和学习人数
 */
public class HomeScalBarHolderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RowsBean> rows;
        /**
         * The two lists are unrelated in this class. rows and learnPeo can differ in length, so
         * indexing one by the other's position can go out of bounds.
         */
        private List<String> learnPeo;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public List<String> getLearnPeo() {
            return learnPeo;
        }

        public void setLearnPeo(List<String> learnPeo) {
            this.learnPeo = learnPeo;
        }

        public static class RowsBean {

            /**
             * timeBuy is text, not a date type, so the caller must parse it before any ordering or
             * date formatting.
             */
            private String timeBuy;
            private String nickName;
            private String title;
            private String orderTypeName;

            public String getTimeBuy() {
                return timeBuy;
            }

            public void setTimeBuy(String timeBuy) {
                this.timeBuy = timeBuy;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }
        }
    }
}
