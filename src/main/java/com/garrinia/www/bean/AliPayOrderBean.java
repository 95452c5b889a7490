/*
 * Pairs a status string with a nested DataBean that carries one order string; both references stay
 * null until their setters run.
 */
package com.garrinia.www.bean;

/**
 * Description：支付宝订单信息
 */
public class AliPayOrderBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Callers reach this through getData().getOrderString(), and getData() returns null while
         * data is unset, so check it first.
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }
    }
}
