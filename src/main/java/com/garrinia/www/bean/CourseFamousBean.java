/*
 * Holds a list reply of tutor entries: msg, an int status and a list of DataBean items, each
 * describing one tutor with text fields and two int values. Plain getters and setters only;
 * nothing is validated, and lists are stored and returned as given.
 */
package com.garrinia.www.bean;

import java.util.List;

public class CourseFamousBean {

    private String msg;
    private int status;
    /**
     * data is null when never set, so callers iterating it need a null check; getData returns the
     * stored list itself, so changing it changes the bean.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * stytleType must keep this spelling if the bean is filled by Gson, since the field name
         * is matched to the JSON key.
         */
        private int stytleType;
        /**
         * id is a String here but an int in TeacherActivityBean.DataBean, so ids from the two
         * beans need conversion before comparing.
         */
        private String id;
        private String realName;
        private String tutorHonor;
        private String residence;
        /**
         * courseNumber and praiseRate are text, not numbers, so sorting or summing them needs
         * parsing.
         */
        private String courseNumber;
        private String concernType;
        private String tutorLabel;
        private String praiseRate;
        private String tutorImg;
        private int studentNum;

        public int getStytleType() {
            return stytleType;
        }

        public void setStytleType(int stytleType) {
            this.stytleType = stytleType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getTutorHonor() {
            return tutorHonor;
        }

        public void setTutorHonor(String tutorHonor) {
            this.tutorHonor = tutorHonor;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }

        public String getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(String courseNumber) {
            this.courseNumber = courseNumber;
        }

        public String getConcernType() {
            return concernType;
        }

        public void setConcernType(String concernType) {
            this.concernType = concernType;
        }

        public String getTutorLabel() {
            return tutorLabel;
        }

        public void setTutorLabel(String tutorLabel) {
            this.tutorLabel = tutorLabel;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getTutorImg() {
            return tutorImg;
        }

        public void setTutorImg(String tutorImg) {
            this.tutorImg = tutorImg;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }
    }
}
