/*
 * Reply model for calls whose answer has only a header; callers read getRespHeader for the result
 * code and message, and no body is parsed.
 */
package com.sec.shop.Bean;

/**
 * Reply that carries only a result code and message.
 */
public class NotBodyBean {

    private RespHeaderBean respHeader;

    public RespHeaderBean getRespHeader() {
        return respHeader;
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
}
