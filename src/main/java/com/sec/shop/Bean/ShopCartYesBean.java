/*
 * Holds a cart response whose body is just a list of strings named validcarts, next to the usual
 * header of message and resultCode. Both parts start null and are filled only through their
 * setters.
 */
package com.sec.shop.Bean;

import java.util.List;

public class ShopCartYesBean {


    private RespBodyBean respBody;
    private RespHeaderBean respHeader;

    public RespBodyBean getRespBody() {
        return respBody;
    }

    public void setRespBody(RespBodyBean respBody) {
        this.respBody = respBody;
    }

    public RespHeaderBean getRespHeader() {
        return respHeader;
    }

    public void setRespHeader(RespHeaderBean respHeader) {
        this.respHeader = respHeader;
    }

    public static class RespHeaderBean {
        /**
         * message :
         * resultCode : 0
         */

        private String message;
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class RespBodyBean {
        /**
         * Null until set. getValidcarts returns this same list, and duplicates or an empty list
         * are kept exactly as given.
         */
        private List<String> validcarts;

        public List<String> getValidcarts() {
            return validcarts;
        }

        public void setValidcarts(List<String> validcarts) {
            this.validcarts = validcarts;
        }
    }
}
