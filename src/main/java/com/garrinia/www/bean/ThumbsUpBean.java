/*
 * Carries one msg string, which is null until setMsg is called and is returned unchanged by
 * getMsg.
 */
package com.garrinia.www.bean;

/**
 * Description：点赞结果
 */
public class ThumbsUpBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
