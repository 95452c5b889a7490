/*
 * Pairs a status string with a nested DataBean that holds one order number string.
 */
package com.garrinia.www.bean;

/**
 * Description：生成订单
 */
public class GenerateOrderBean {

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
         * orderNo is a string, so leading zeros such as "0012" are kept, where a numeric type
         * would lose them.
         */
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
