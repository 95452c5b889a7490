/*
 * Holds the tutor screen reply: msg, an int status and a list of DataBean tutors with goodFields,
 * id, name, residence, label, image, praise rate and student count. It resembles
 * CourseFamousBean.DataBean but has its own field set and types.
 */
package com.garrinia.www.bean;

import java.util.List;

/**
 * Description：导师界面
 */
public class TeacherActivityBean {

    private String msg;
    private int status;
    /**
     * Null until set; getData hands back the stored list itself, so callers share it with the
     * bean.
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
         * goodFields is a single String, not a list, so any split into several entries must be
         * done by the caller.
         */
        private String goodFields;
        /**
         * id is an int here, while CourseFamousBean.DataBean stores it as a String.
         */
        private int id;
        private String realName;
        private String residence;
        private String tutorLabel;
        /**
         * praiseRate stays text while studentNum is an int, so the rate needs parsing before
         * numeric use.
         */
        private String praiseRate;
        private String tutorImg;
        private int studentNum;

        public String getGoodFields() {
            return goodFields;
        }

        public void setGoodFields(String goodFields) {
            this.goodFields = goodFields;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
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
