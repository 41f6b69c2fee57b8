/*
 * Reply model for the gift amount of a top-up; its header carries only resultCode, with no
 * message.
 */
package com.sec.shop.Bean;

/**
 * Gift amount for a top-up; discount "" means no gift.
 */
public class RechargeMoneyBean {

    private RespHeaderBean respHeader;
    private RespBodyBean respBody;

    public RespHeaderBean getRespHeader() {
        return respHeader;
    }

    public RespBodyBean getRespBody() {
        return respBody;
    }

    public static class RespHeaderBean {
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }
    }

    public static class RespBodyBean {
        /**
         * Kept as a String, so a caller must parse it and handle empty or null before parsing.
         */
        private String discount;

        public String getDiscount() {
            return discount;
        }
    }
}
