/*
 * Holds a list of DataBeanX video entries. Each entry has string fields id, type, title, realName,
 * learnPeo, videoPath, state, commentNum, videoTime and videoImg, two string lists imgPath and
 * channleLabel, and a nested list of DataBean records. Each DataBean holds an int type plus
 * cotuIdorName and cotuIdorImg strings. Every list and string starts as null, and getters return
 * the stored reference.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：视频频道列表
 */
public class VideoVideoBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String id;
        /**
         * type is a string at this level, while the nested DataBean's type is an int. Comparisons
         * must therefore use equals here and == at the nested level.
         */
        private String type;
        private String title;
        /**
         * imgPath and channleLabel are lists that may be null or empty, so check both before
         * reading an element such as get(0).
         */
        private List<String> imgPath;
        private String realName;
        private String learnPeo;
        private List<DataBean> data;
        private String videoPath;
        private List<String> channleLabel;
        /**
         * state, commentNum and videoTime are all strings, so numeric use needs parsing.
         * Integer.parseInt("36") gives 36, while a value like "03:20" would throw.
         */
        private String state;
        private String commentNum;
        private String videoTime;
        /**
         * videoImg is a single string kept separate from the imgPath list, and nothing here
         * relates the two.
         */
        private String videoImg;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public void setImgPath(List<String> imgPath) {
            this.imgPath = imgPath;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getLearnPeo() {
            return learnPeo;
        }

        public void setLearnPeo(String learnPeo) {
            this.learnPeo = learnPeo;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public List<String> getChannleLabel() {
            return channleLabel;
        }

        public void setChannleLabel(List<String> channleLabel) {
            this.channleLabel = channleLabel;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public static class DataBean {

            /**
             * An int type defaults to 0 when unset, so a record with no type reads as type 0.
             */
            private int type;
            private String cotuIdorName;
            private String cotuIdorImg;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCotuIdorName() {
                return cotuIdorName;
            }

            public void setCotuIdorName(String cotuIdorName) {
                this.cotuIdorName = cotuIdorName;
            }

            public String getCotuIdorImg() {
                return cotuIdorImg;
            }

            public void setCotuIdorImg(String cotuIdorImg) {
                this.cotuIdorImg = cotuIdorImg;
            }
        }
    }
}
