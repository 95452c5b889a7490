/*
 * Holds an int status, a msg string and a nested DataBean with an int memberId, a headImg string
 * and a mobilePhone string.
 */
package com.garrinia.www.bean;

/**
 * Description：登录结果(手机号、第三方、找回密码)
 */
public class TelephoneLoodingBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * memberId is an int, so an unset value reads as 0, and ids above 2147483647 can't be
         * held.
         */
        private int memberId;
        private String headImg;
        /**
         * mobilePhone is a string, which keeps a leading + or 0 that a numeric type would drop.
         */
        private String mobilePhone;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
