/*
 * Holds one page of order records as plain data. An outer object pairs a header, which carries a
 * numeric result code and a message, with a body, which carries a total page count and a list of
 * orders. Each order carries consignee and payment details, timestamps, status flags, a nested
 * price breakdown and a list of product lines. Every class is a mutable getter/setter holder with
 * no logic, so nothing validates, computes or cross-checks values: totals, counts and nested
 * prices stay exactly as they were set. Reading goes top-down through getRespBody, getSubsList,
 * then each order's getPriceVo and getProdList, and any of these steps returns null when its value
 * was never set.
 */
package com.sec.shop.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for the two parts. A freshly built instance has both parts null until the
 * setters run. The getters hand back the stored objects themselves, so changes made through a
 * returned object show up in this bean too.
 */
public class OrderListBean {

    /**
     * Null until setRespBody is called, so a chain such as getRespBody().getSubsList() throws
     * NullPointerException on an instance that was never filled.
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
     * Header with an int result code and a text message. Because resultCode is a primitive, an
     * instance whose code was never set reads 0, which can't be told apart from an explicit 0.
     */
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
         * Defaults to 0 when never set. Nothing here ties it to the size of subsList; a body can
         * report 5 pages while holding an empty or null list.
         */
        private int totalPage;
        /**
         * Stays null rather than empty until setSubsList runs, so loop over it only after a null
         * check.
         */
        private List<SubsListBean> subsList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list reference, not a copy, so adding or removing entries through it
         * changes this bean's list.
         */
        public List<SubsListBean> getSubsList() {
            return subsList;
        }

        public void setSubsList(List<SubsListBean> subsList) {
            this.subsList = subsList;
        }

        /**
         * One order record. Price-like fields mix double (actualPrice, totalPrice) with int
         * (deductionPrice, freightPrice), and no method derives one from another. For example,
         * changing freightPrice leaves actualPrice and totalPrice as they were.
         */
        public static class SubsListBean {

            /**
             * Stored on its own and kept separate from priceVo.actualPrice. Calling setActualPrice
             * here doesn't touch the nested breakdown, so the two can differ.
             */
            private double actualPrice;
            private String consignAddr;
            private String consignCity;
            private String consignPhone;
            private String consignProvince;
            private String consignee;
            /**
             * Held as long, like delivTime, payTime and doneTime, so large numeric values fit.
             * Each reads 0 when never set.
             */
            private long createTime;
            /**
             * As an int, this field holds whole numbers only, the same as freightPrice. Storing
             * 12.5 would need a conversion, and an (int) cast turns it into 12.
             */
            private int deductionPrice;
            /**
             * Like redeliverable and refundable, this flag defaults to false when never set.
             * Following the boolean accessor convention, it is read with isDeliverable rather than
             * a get method.
             */
            private boolean deliverable;
            private int freightPrice;
            private int payType;
            private String payTypeDesc;
            /**
             * Nested price breakdown, null until setPriceVo runs. Its values are kept apart from
             * this order's own price fields, so keep both in step by hand if both are shown.
             */
            private PriceVoBean priceVo;
            private boolean redeliverable;
            private boolean refundable;
            private String remark;
            private int status;
            private String statusDesc;
            /**
             * Held as a String here, while ProdListBean.subsId is an int. Comparing the two needs
             * a conversion, such as Integer.parseInt("1024") giving 1024, and parseInt throws
             * NumberFormatException on non-numeric text. subsIde is a separate int field, and
             * setting one doesn't change the other.
             */
            private String subsId;
            private String subsno;
            private double totalPrice;
            private String uaccount;
            private int uid;
            private String userName;
            private int subsIde;
            private int yourself;
            private int channel;
            private long delivTime;
            private long payTime;
            private String payno;
            //            在线支付流水号
            private String tranno;
            private long doneTime;
            /**
             * Product lines of this order, null until set. getProdList returns the same list
             * object that was stored.
             */
            private List<ProdListBean> prodList;
            private int alreadyReturn=0;

            public int getSubsIde() {
                return subsIde;
            }

            public void setSubsIde(int subsIde) {
                this.subsIde = subsIde;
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

            public String getConsignCity() {
                return consignCity;
            }

            public void setConsignCity(String consignCity) {
                this.consignCity = consignCity;
            }

            public String getConsignPhone() {
                return consignPhone;
            }

            public void setConsignPhone(String consignPhone) {
                this.consignPhone = consignPhone;
            }

            public String getConsignProvince() {
                return consignProvince;
            }

            public void setConsignProvince(String consignProvince) {
                this.consignProvince = consignProvince;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getDeductionPrice() {
                return deductionPrice;
            }

            public void setDeductionPrice(int deductionPrice) {
                this.deductionPrice = deductionPrice;
            }

            public boolean isDeliverable() {
                return deliverable;
            }

            public void setDeliverable(boolean deliverable) {
                this.deliverable = deliverable;
            }

            public int getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(int freightPrice) {
                this.freightPrice = freightPrice;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

            public int getYourself() {
                return yourself;
            }

            public void setYourself(int yourself) {
                this.yourself = yourself;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public long getDelivTime() {
                return delivTime;
            }

            public void setDelivTime(long delivTime) {
                this.delivTime = delivTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public String getPayno() {
                return payno;
            }

            public void setPayno(String payno) {
                this.payno = payno;
            }

            public String getTranno() {
                return tranno;
            }

            public void setTranno(String tranno) {
                this.tranno = tranno;
            }

            public long getDoneTime() {
                return doneTime;
            }

            public void setDoneTime(long doneTime) {
                this.doneTime = doneTime;
            }

            /**
             * Returns the stored reference directly, so editing the returned list edits this
             * order's products.
             */
            public List<ProdListBean> getProdList() {
                return prodList;
            }

            public void setProdList(List<ProdListBean> prodList) {
                this.prodList = prodList;
            }

            /**
             * Price breakdown for one order. Several names repeat the order's own fields
             * (actualPrice, totalPrice, freightPrice), but the values here are stored
             * independently. Amount fields mix double and int in the same way as the order.
             */
            public static class PriceVoBean {

                private double actualPrice;
                private double actualVipTotalPrice;
                /**
                 * Like the other int amounts below, this field holds only whole values and
                 * defaults to 0. Reading a 0 can mean either zero or never set.
                 */
                private int freicouPrice;
                private int freightPrice;
                private int freightVipPrice;
                private int fullDiscount;
                private int reducouPrice;
                private double totalPrice;
                private double vipTotalPrice;
                private int vipWelfare;
                private int welfare;

                public double getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(double actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public double getActualVipTotalPrice() {
                    return actualVipTotalPrice;
                }

                public void setActualVipTotalPrice(double actualVipTotalPrice) {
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

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public double getVipTotalPrice() {
                    return vipTotalPrice;
                }

                public void setVipTotalPrice(double vipTotalPrice) {
                    this.vipTotalPrice = vipTotalPrice;
                }

                public int getVipWelfare() {
                    return vipWelfare;
                }

                public void setVipWelfare(int vipWelfare) {
                    this.vipWelfare = vipWelfare;
                }

                public int getWelfare() {
                    return welfare;
                }

                public void setWelfare(int welfare) {
                    this.welfare = welfare;
                }
            }

            /**
             * One product line of an order. It implements Serializable, so instances can go
             * through Java object serialization on their own. Its fields are Strings, primitives
             * and a Long, all of which the standard serializer handles.
             */
            public static class ProdListBean implements Serializable{

                private String actIds;
                private String actTypeDesc;
                private String actTypes;
                private String album;
                private int deductionPrice;
                /**
                 * finalTotalPrice and finalUnitPrice are ints, while totalPrice, unitPrice and
                 * vipPrice are doubles. Nothing recomputes any of them: setting skuNum to 3 with
                 * unitPrice 9.9 leaves totalPrice at whatever value was last set.
                 */
                private int finalTotalPrice;
                private int finalUnitPrice;
                /**
                 * Under JavaBeans naming, the isChanged()/setChanged pair exposes a property
                 * called changed. Tools that read fields directly see the name isChanged instead,
                 * so the two access styles use different names.
                 */
                private boolean isChanged;
                private int prodId;
                private String skuAttr;
                /**
                 * Boxed Long, unlike the other ids, so it can hold null and starts as null.
                 * Assigning getSkuId() to a primitive long when it is null throws
                 * NullPointerException.
                 */
                private Long skuId;
                private String skuName;
                private int skuNum;
                /**
                 * An int here, while the order's subsId is a String, so matching a product to its
                 * order needs a type conversion.
                 */
                private int subsId;
                private double totalPrice;
                private double unitPrice;
                private double vipPrice;
                /**
                 * The initializer gives the same 0 that Java assigns by default, so a new product
                 * line reads 0 here either way.
                 */
                private int alreadyReturn=0;

                public int getAlreadyReturn() {
                    return alreadyReturn;
                }

                public void setAlreadyReturn(int alreadyReturn) {
                    this.alreadyReturn = alreadyReturn;
                }

                public boolean isChanged() {
                    return isChanged;
                }

                public void setChanged(boolean changed) {
                    isChanged = changed;
                }

                public String getActIds() {
                    return actIds;
                }

                public void setActIds(String actIds) {
                    this.actIds = actIds;
                }

                public String getActTypeDesc() {
                    return actTypeDesc;
                }

                public void setActTypeDesc(String actTypeDesc) {
                    this.actTypeDesc = actTypeDesc;
                }

                public String getActTypes() {
                    return actTypes;
                }

                public void setActTypes(String actTypes) {
                    this.actTypes = actTypes;
                }

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
                    this.album = album;
                }

                public int getDeductionPrice() {
                    return deductionPrice;
                }

                public void setDeductionPrice(int deductionPrice) {
                    this.deductionPrice = deductionPrice;
                }

                public int getFinalTotalPrice() {
                    return finalTotalPrice;
                }

                public void setFinalTotalPrice(int finalTotalPrice) {
                    this.finalTotalPrice = finalTotalPrice;
                }

                public int getFinalUnitPrice() {
                    return finalUnitPrice;
                }

                public void setFinalUnitPrice(int finalUnitPrice) {
                    this.finalUnitPrice = finalUnitPrice;
                }

                public int getProdId() {
                    return prodId;
                }

                public void setProdId(int prodId) {
                    this.prodId = prodId;
                }

                public String getSkuAttr() {
                    return skuAttr;
                }

                public void setSkuAttr(String skuAttr) {
                    this.skuAttr = skuAttr;
                }

                public Long getSkuId() {
                    return skuId;
                }

                public void setSkuId(Long skuId) {
                    this.skuId = skuId;
                }

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public int getSkuNum() {
                    return skuNum;
                }

                public void setSkuNum(int skuNum) {
                    this.skuNum = skuNum;
                }

                public int getSubsId() {
                    return subsId;
                }

                public void setSubsId(int subsId) {
                    this.subsId = subsId;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public double getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(double vipPrice) {
                    this.vipPrice = vipPrice;
                }
            }
        }
    }
}
