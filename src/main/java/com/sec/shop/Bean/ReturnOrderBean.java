/*
 * Reply model for return records: a header with result code and message, and a body with a list of
 * return rows. Each row carries its status, refund amount, product id, picture, name, count and
 * subsId, plus a creation time.
 */
package com.sec.shop.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Return records; auditStatus 1 not audited, 2 approved, 3 refused, 5 refunded.
 */
public class ReturnOrderBean {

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
        private List<SubsReturnListBean> subsReturnList;

        public List<SubsReturnListBean> getSubsReturnList() {
            return subsReturnList;
        }

        /**
         * Serializable, unlike the other beans shown, so a row can be put in an Intent or Bundle
         * as one value and passed to another screen.
         */
        public static class SubsReturnListBean implements Serializable {
            /**
             * Values outside 1, 2, 3 and 5, including a missing key read as 0, are given no
             * meaning by the class comment.
             */
            private int auditStatus;
            private double refoundPrice;
            /**
             * skuId and createTime are longs, so ids and millisecond times beyond the int range
             * fit.
             */
            private long skuId;
            private long createTime;
            private String skuPic;
            private String skuName;
            private int skuNum;
            private String subsId;

            public int getAuditStatus() {
                return auditStatus;
            }

            public double getRefoundPrice() {
                return refoundPrice;
            }

            public long getSkuId() {
                return skuId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getSkuPic() {
                return skuPic;
            }

            public String getSkuName() {
                return skuName;
            }

            public int getSkuNum() {
                return skuNum;
            }

            public String getSubsId() {
                return subsId;
            }
        }
    }
}
