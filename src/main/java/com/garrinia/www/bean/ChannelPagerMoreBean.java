/*
 * Declares only the nested DataBean type, with no fields on the outer class. Each DataBean carries
 * a title, an image path, a tutor name and an int learnPeo.
 */
package com.garrinia.www.bean;

/**
 * Description：频道更多课程
 */
public class ChannelPagerMoreBean {

    public static class DataBean {

        private String title;
        private String imgPath;
        private String tutorName;
        /**
         * As an int, learnPeo defaults to 0 when never set, so an unset value looks the same as a
         * real 0.
         */
        private int learnPeo;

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

        public String getTutorName() {
            return tutorName;
        }

        public void setTutorName(String tutorName) {
            this.tutorName = tutorName;
        }

        public int getLearnPeo() {
            return learnPeo;
        }

        public void setLearnPeo(int learnPeo) {
            this.learnPeo = learnPeo;
        }
    }
}
