/*
 * Carries one msg string, which stays null until setMsg is called.
 */
package com.garrinia.www.bean;

/**
 * Description：关注结果
 */
public class FocusBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
