/*
 * Wraps a single DataBean video record rather than a list. The record holds an id, a title, a
 * tutor name, two int counters, and video, image and tutor image paths. getData() returns null
 * until setData runs.
 */
package com.garrinia.www.bean;

/**
 * Description：每日一刻视频
 */
public class EveryDayVideoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String tutorName;
        /**
         * dianzanNum and forwardingNumber are ints, so they default to 0 when unset. An int tops
         * out at 2147483647, and adding 1 at that value wraps to -2147483648.
         */
        private int dianzanNum;
        private int forwardingNumber;
        /**
         * The three path fields are plain strings, and nothing here checks that they are non-null
         * or well formed before callers use them.
         */
        private String videoPath;
        private String imgPath;
        private String tutorImg;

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

        public String getTutorName() {
            return tutorName;
        }

        public void setTutorName(String tutorName) {
            this.tutorName = tutorName;
        }

        public int getDianzanNum() {
            return dianzanNum;
        }

        public void setDianzanNum(int dianzanNum) {
            this.dianzanNum = dianzanNum;
        }

        public int getForwardingNumber() {
            return forwardingNumber;
        }

        public void setForwardingNumber(int forwardingNumber) {
            this.forwardingNumber = forwardingNumber;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getTutorImg() {
            return tutorImg;
        }

        public void setTutorImg(String tutorImg) {
            this.tutorImg = tutorImg;
        }
    }
}
