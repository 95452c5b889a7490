/*
 * Wraps a single msg string, which is null until setMsg is called.
 */
package com.garrinia.www.bean;

/**
 * Description：收藏结果
 */
public class CollectedBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
