/*
 * Holds the details of a single order as plain data, with a header carrying an int result code and
 * a message and a body that wraps one order record. The order record keeps address, time, status,
 * flag and user fields, a nested price breakdown and an untyped product list. Every class is a
 * mutable getter/setter holder with no logic. Values are kept exactly as set and never derived
 * from one another, and each nested object is null until assigned.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Top-level holder for a single order. Its RespHeaderBean and RespBodyBean are nested types of
 * their own, distinct from the same-named classes in the list and count beans.
 */
public class OrderinformationBean {

    private RespHeaderBean respHeader;
    private RespBodyBean respBody;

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

        private int resultCode;
        private String message;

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
         * Null until setSubs runs. Callers reading getRespBody().getSubs() must handle null before
         * going deeper.
         */
        private SubsBean subs;

        public SubsBean getSubs() {
            return subs;
        }

        public void setSubs(SubsBean subs) {
            this.subs = subs;
        }

        /**
         * Single-order record with a smaller set of fields than the list bean's order record. The
         * shared names don't share types: deductionPrice is a double here but an int in
         * OrderListBean's order. Copying between the two needs care with that field.
         */
        public static class SubsBean {

            private double actualPrice;
            private String consignAddr;
            /**
             * Held as a long and defaults to 0 when never set, so 0 can't be told apart from a
             * real value.
             */
            private long createTime;
            /**
             * Being a double, this field can keep fractional amounts, so a value such as 3.5 is
             * stored as is. An int field would hold only whole numbers.
             */
            private double deductionPrice;
            private boolean deliverable;
            /**
             * Nested breakdown, null until setPriceVo runs. Its int amounts are stored apart from
             * this order's double actualPrice and totalPrice, and nothing keeps them equal.
             */
            private PriceVoBean priceVo;
            private boolean redeliverable;
            private boolean refundable;
            private int status;
            private String statusDesc;
            private String subsId;
            private String subsno;
            private double totalPrice;
            private String uaccount;
            private int uid;
            private String userName;
            /**
             * Declared with a wildcard element type, so elements come back as Object and must be
             * cast by the caller. Through a List<?> reference, the only element that can be added
             * is null; any other add is rejected at compile time.
             */
            private List<?> prodList;
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
            }

            public String getConsignAddr() {
                return consignAddr;
            }

            public void setConsignAddr(String consignAddr) {
                this.consignAddr = consignAddr;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getDeductionPrice() {
                return deductionPrice;
            }

            public void setDeductionPrice(double deductionPrice) {
                this.deductionPrice = deductionPrice;
            }

            public boolean isDeliverable() {
                return deliverable;
            }

            public void setDeliverable(boolean deliverable) {
                this.deliverable = deliverable;
            }

            public PriceVoBean getPriceVo() {
                return priceVo;
            }

            public void setPriceVo(PriceVoBean priceVo) {
                this.priceVo = priceVo;
            }

            public boolean isRedeliverable() {
                return redeliverable;
            }

            public void setRedeliverable(boolean redeliverable) {
                this.redeliverable = redeliverable;
            }

            public boolean isRefundable() {
                return refundable;
            }

            public void setRefundable(boolean refundable) {
                this.refundable = refundable;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getSubsId() {
                return subsId;
            }

            public void setSubsId(String subsId) {
                this.subsId = subsId;
            }

            public String getSubsno() {
                return subsno;
            }

            public void setSubsno(String subsno) {
                this.subsno = subsno;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getUaccount() {
                return uaccount;
            }

            public void setUaccount(String uaccount) {
                this.uaccount = uaccount;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Returns the stored list object itself, or null if none was set.
             */
            public List<?> getProdList() {
                return prodList;
            }

            public void setProdList(List<?> prodList) {
                this.prodList = prodList;
            }

            /**
             * Price breakdown for a single order in which every amount is an int. The list bean's
             * breakdown holds actualPrice, totalPrice and the VIP totals as doubles instead. The
             * two classes are distinct types, so values must be copied field by field, and
             * converting a double to one of these ints drops the fraction.
             */
            public static class PriceVoBean {

                /**
                 * An int amount defaults to 0 and holds whole numbers only. For example, an actual
                 * price of 19.9 taken from the list bean becomes 19 after an (int) cast before it
                 * can be stored here.
                 */
                private int actualPrice;
                private int actualVipTotalPrice;
                private int freicouPrice;
                private int freightPrice;
                private int freightVipPrice;
                private int fullDiscount;
                private int reducouPrice;
                private int totalPrice;
                private int vipTotalPrice;
                /**
                 * welfare and vipWelfare are independent ints. Setting one leaves the other
                 * unchanged, and both read 0 until they are set.
                 */
                private int welfare;
                private int vipWelfare;

                public int getVipWelfare() {
                    return vipWelfare;
                }

                public void setVipWelfare(int vipWelfare) {
                    this.vipWelfare = vipWelfare;
                }
                public int getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(int actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public int getActualVipTotalPrice() {
                    return actualVipTotalPrice;
                }

                public void setActualVipTotalPrice(int actualVipTotalPrice) {
                    this.actualVipTotalPrice = actualVipTotalPrice;
                }

                public int getFreicouPrice() {
                    return freicouPrice;
                }

                public void setFreicouPrice(int freicouPrice) {
                    this.freicouPrice = freicouPrice;
                }

                public int getFreightPrice() {
                    return freightPrice;
                }

                public void setFreightPrice(int freightPrice) {
                    this.freightPrice = freightPrice;
                }

                public int getFreightVipPrice() {
                    return freightVipPrice;
                }

                public void setFreightVipPrice(int freightVipPrice) {
                    this.freightVipPrice = freightVipPrice;
                }

                public int getFullDiscount() {
                    return fullDiscount;
                }

                public void setFullDiscount(int fullDiscount) {
                    this.fullDiscount = fullDiscount;
                }

                public int getReducouPrice() {
                    return reducouPrice;
                }

                public void setReducouPrice(int reducouPrice) {
                    this.reducouPrice = reducouPrice;
                }

                public int getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(int totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public int getVipTotalPrice() {
                    return vipTotalPrice;
                }

                public void setVipTotalPrice(int vipTotalPrice) {
                    this.vipTotalPrice = vipTotalPrice;
                }

                public int getWelfare() {
                    return welfare;
                }

                public void setWelfare(int welfare) {
                    this.welfare = welfare;
                }
            }
        }
    }
}
