/*
 * Holds per-status order counts as plain data, using a header with a message and an int result
 * code and a body that wraps a single count object. Each status in the count object is an int with
 * its own getter and setter. The code only stores what is set and does not total or check the
 * counts against one another.
 */
package com.sec.shop.Bean;

public class OrderNumberBean {

    private RespHeaderBean respHeader;
    private RespBodyBean respBody;

    public RespHeaderBean getRespHeader() {
        return respHeader;
    }

    public void setRespHeader(RespHeaderBean respHeader) {
        this.respHeader = respHeader;
    }

    public RespBodyBean getRespBody() {
        return respBody;
    }

    public void setRespBody(RespBodyBean respBody) {
        this.respBody = respBody;
    }

    /**
     * Nested inside this class, so it is a separate type from the RespHeaderBean classes in the
     * other order beans, even though the fields match. An instance of one can't be assigned to a
     * variable of another.
     */
    public static class RespHeaderBean {

        private String message;
        private int resultCode;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    public static class RespBodyBean {

        /**
         * Null until setCount runs, so getRespBody().getCount().getDONE() throws
         * NullPointerException on a body that was never filled.
         */
        private CountBean count;

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        /**
         * Counts orders per status in twelve int fields. The accessors keep the upper-case field
         * names, for example getALL_RETURN. Because the name after get starts with two capitals,
         * JavaBeans introspection keeps it unchanged, so the property is called ALL_RETURN and
         * matches the field.
         */
        public static class CountBean {

            /**
             * Every count is a primitive int that defaults to 0, so a status that was never set
             * reads as zero orders. No field is computed from the others; for example, ALL_RETURN
             * is not the sum of PART_RETURN and anything else.
             */
            private int ALL_RETURN;
            private int APPLY_REFUND;
            private int DELIVERED;
            private int DONE;
            private int NO_PAY;
            private int NO_SEND_PROD;
            private int OVERTIME;
            private int PART_RETURN;
            private int RECEIPT;
            private int REFUNDED;
            private int SENDED_PROD;
            private int STOCKING;

            public int getALL_RETURN() {
                return ALL_RETURN;
            }

            public void setALL_RETURN(int ALL_RETURN) {
                this.ALL_RETURN = ALL_RETURN;
            }

            public int getAPPLY_REFUND() {
                return APPLY_REFUND;
            }

            public void setAPPLY_REFUND(int APPLY_REFUND) {
                this.APPLY_REFUND = APPLY_REFUND;
            }

            public int getDELIVERED() {
                return DELIVERED;
            }

            public void setDELIVERED(int DELIVERED) {
                this.DELIVERED = DELIVERED;
            }

            public int getDONE() {
                return DONE;
            }

            public void setDONE(int DONE) {
                this.DONE = DONE;
            }

            public int getNO_PAY() {
                return NO_PAY;
            }

            public void setNO_PAY(int NO_PAY) {
                this.NO_PAY = NO_PAY;
            }

            public int getNO_SEND_PROD() {
                return NO_SEND_PROD;
            }

            public void setNO_SEND_PROD(int NO_SEND_PROD) {
                this.NO_SEND_PROD = NO_SEND_PROD;
            }

            public int getOVERTIME() {
                return OVERTIME;
            }

            public void setOVERTIME(int OVERTIME) {
                this.OVERTIME = OVERTIME;
            }

            public int getPART_RETURN() {
                return PART_RETURN;
            }

            public void setPART_RETURN(int PART_RETURN) {
                this.PART_RETURN = PART_RETURN;
            }

            public int getRECEIPT() {
                return RECEIPT;
            }

            public void setRECEIPT(int RECEIPT) {
                this.RECEIPT = RECEIPT;
            }

            public int getREFUNDED() {
                return REFUNDED;
            }

            public void setREFUNDED(int REFUNDED) {
                this.REFUNDED = REFUNDED;
            }

            public int getSENDED_PROD() {
                return SENDED_PROD;
            }

            public void setSENDED_PROD(int SENDED_PROD) {
                this.SENDED_PROD = SENDED_PROD;
            }

            public int getSTOCKING() {
                return STOCKING;
            }

            public void setSTOCKING(int STOCKING) {
                this.STOCKING = STOCKING;
            }
        }
    }
}
