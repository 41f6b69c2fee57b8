/*
 * Reply model for card top-up records: a header with result code and message, and a body with a
 * list of amount and time pairs; the consumption record model extends it unchanged.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Card top-up records (createTime in ms).
 */
public class Top_Up_record_Bean {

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
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private double amount;
            /**
             * Milliseconds, so it can go straight into new Date(createTime); dividing by 1000
             * gives seconds.
             */
            private long createTime;

            public double getAmount() {
                return amount;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
