/*
 * Reply model for opening a card: a header with result code and message, and a body with the
 * subsId of the created order.
 */
package com.sec.shop.Bean;

/**
 * Order created for opening a VIP card.
 */
public class OpenCardBean {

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
        private String message;

        public int getResultCode() {
            return resultCode;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class RespBodyBean {
        /**
         * String id of the new order; null when the key is absent.
         */
        private String subsId;

        public String getSubsId() {
            return subsId;
        }
    }
}
