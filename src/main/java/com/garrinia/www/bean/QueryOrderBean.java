/*
 * Pairs a status string with a nested DataBean that holds a msg string and a double price.
 */
package com.garrinia.www.bean;

/**
 * Description：查询订单状态
 */
public class QueryOrderBean {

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

        private String msg;
        /**
         * price is a double, so decimal amounts are approximate: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format the value before display.
         */
        private double price;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
