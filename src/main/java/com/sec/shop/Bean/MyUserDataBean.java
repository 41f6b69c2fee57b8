/*
 * Reply model for the signed-in user's details: a header with result code and message, and a body
 * with card id, avatar, account, nickname and balance.
 */
package com.sec.shop.Bean;

/**
 * User detail; cardId <= 0 means no VIP card.
 */
public class MyUserDataBean {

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
         * Primitive, so a missing key reads as 0, which falls under the no-card case.
         */
        private int cardId;
        private String headimg;
        private String account;
        private String nickname;
        /**
         * Held as a double, so amounts are binary fractions: a sum like 0.1 + 0.2 yields
         * 0.30000000000000004 and needs rounding for display.
         */
        private double balance;

        public int getCardId() {
            return cardId;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public double getBalance() {
            return balance;
        }
    }
}
