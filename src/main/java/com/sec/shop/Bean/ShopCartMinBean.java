/*
 * Holds minimum purchase thresholds as a header plus a body with priceMin and amountMin. The
 * sample carries priceMin 50.0 and amountMin -1. The class only stores these two values, and
 * nothing here compares them against a cart.
 */
package com.sec.shop.Bean;

/**
 * 最小起点购买
 */
public class ShopCartMinBean {

    /**
     * respBody : {"amountMin":-1,"priceMin":50}
     * respHeader : {"message":"","resultCode":0}
     */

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

    /**
     * priceMin is a double and amountMin an int. A negative amountMin such as the sample's -1 is
     * stored as given, and no method here treats it specially.
     */
    public static class RespBodyBean {
        /**
         * amountMin : -1
         * priceMin : 50.0
         */

        private double priceMin;
        private int amountMin;

        public double getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(double priceMin) {
            this.priceMin = priceMin;
        }

        public int getAmountMin() {
            return amountMin;
        }

        public void setAmountMin(int amountMin) {
            this.amountMin = amountMin;
        }
    }

    /**
     * Same shape as the other header beans. resultCode defaults to 0 and message to null when
     * unset.
     */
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
}
