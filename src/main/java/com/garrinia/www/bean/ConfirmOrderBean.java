/*
 * Holds the course confirmation reply: a status string plus one DataBean with the course picture,
 * title, prices, coupon, course id, phone number and study count. Both the outer class and
 * DataBean are Serializable, so the whole object can travel in a Bundle or Intent extra.
 */
package com.garrinia.www.bean;

import java.io.Serializable;

/**
 * Description：课程确认数据
 */
public class ConfirmOrderBean implements Serializable {

    /**
     * status is a String here, while CourseFamousBean and TeacherActivityBean use an int status,
     * so comparisons must match the type.
     */
    private String status;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean implements Serializable{

        private String coursePic;
        /**
         * Prices and coupon are kept as text, so any arithmetic needs parsing first, and a missing
         * value stays null.
         */
        private String totalPrice;
        /**
         * If this bean is filled by Gson, the field name must match the JSON key, so the spelling
         * courseTitile has to stay.
         */
        private String courseTitile;
        private String coupon;
        private int courseId;
        private String phoneNum;
        private String courseRealPrice;
        private int studyNum;

        public String getCoursePic() {
            return coursePic;
        }

        public void setCoursePic(String coursePic) {
            this.coursePic = coursePic;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCourseTitile() {
            return courseTitile;
        }

        public void setCourseTitile(String courseTitile) {
            this.courseTitile = courseTitile;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getCourseRealPrice() {
            return courseRealPrice;
        }

        public void setCourseRealPrice(String courseRealPrice) {
            this.courseRealPrice = courseRealPrice;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }
    }
}
