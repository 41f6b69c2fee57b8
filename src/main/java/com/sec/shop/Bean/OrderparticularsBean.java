/*
 * Holds one order's details as a response in two parts: a header with a result code and message,
 * and a body whose single subs object carries the order's consignee fields, times, payment fields,
 * a price breakdown in priceVo and its line items in prodList. Nothing is computed here. Every
 * getter returns exactly what the matching setter last stored, and object and list fields stay
 * null until they are set, so a reader walking from respBody to subs to priceVo or prodList has to
 * check each step for null. The sample comments show how the amounts fit together: 18.3 for goods
 * plus 100 for freight gives the 118.3 actualPrice.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Top-level holder for the header and body. It relies on the default constructor, so both parts
 * start null, and the two setters are independent of each other, so a bean can have a header but
 * no body, or the reverse.
 */
public class OrderparticularsBean {


    /**
     * Null until setRespBody runs. getRespBody hands back this same instance, so changes made
     * through the returned body are seen by every other holder of this bean.
     */
    private RespBodyBean respBody;
    /**
     * Set separately from respBody; nothing here ties a result code to the presence or contents of
     * the body.
     */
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
     * Outcome fields of the response. resultCode is a primitive int, so a header whose setter
     * never ran reads 0, the same value the sample shows, while message stays null rather than
     * empty.
     */
    public static class RespHeaderBean {
        /**
         * message :
         * resultCode : 0
         */

        private String message;
        /**
         * Defaults to 0 when unset. The SearchGoodsBean header instead starts its resultCode at
         * -1.
         */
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

    /**
     * Wraps exactly one SubsBean rather than a collection, so this response shape carries a single
     * subs record.
     */
    public static class RespBodyBean {

        private SubsBean subs;

        public SubsBean getSubs() {
            return subs;
        }

        public void setSubs(SubsBean subs) {
            this.subs = subs;
        }

        /**
         * Flat record mixing numeric codes (channel, payType, status, consignProvince,
         * consignCity), their text forms (payTypeDesc, statusDesc), three boolean flags, four time
         * fields and two nested parts. The text forms are set separately from the codes, so
         * nothing keeps a code and its description in step.
         */
        public static class SubsBean {
            /**
             * actualPrice : 118.3
             * channel : 0
             * consignCity : 520000
             * consignProvince : 510000
             * createTime : 1518530233643
             * deductionPrice : 0
             * delivTime : 0
             * deliverable : false
             * doneTime : 0
             * freightPrice : 100
             * payTime : 0
             * payType : 0
             * payTypeDesc :
             * payno : PY180213181033I0
             * priceVo : {"actualPrice":118.3,"actualVipTotalPrice":18.3,"freicouPrice":0,"freightPrice":100,"freightVipPrice":100,"fullDiscount":0,"reducouPrice":0,"totalPrice":18.3,"vipTotalPrice":18.3,"vipWelfare":0,"welfare":1}
             * redeliverable : false
             * refundable : false
             * remark :
             * status : 1
             * statusDesc : 待付款
             * subsId : 56
             * subsno : SO1802130001565036
             * totalPrice : 18.3
             * tranno : 测试单号：fgbdfbffb
             * uid : 37
             * yourself : 0
             */

            private double actualPrice;
            private int channel;
            /**
             * consignAddr, consignPhone and consignee do not appear in the sample above. As
             * Strings they stay null when not set, unlike the int fields, which default to 0.
             */
            private String consignAddr;
            /**
             * Sample value 520000, next to consignProvince 510000. Both are plain ints with no
             * lookup or range check here.
             */
            private int consignCity;
            private String consignPhone;
            private int consignProvince;
            private String consignee;
            /**
             * Declared long because the sample 1518530233643 is larger than the int maximum of
             * 2147483647. delivTime, payTime and doneTime are longs too and read 0 in the sample.
             */
            private long createTime;
            /**
             * Stored as an int, unlike ProdListBean.deductionPrice, which is a double. The sample
             * carries 0.
             */
            private int deductionPrice;
            private long delivTime;
            /**
             * deliverable, redeliverable and refundable are all false in the sample, and each also
             * defaults to false when its setter is never called.
             */
            private boolean deliverable;
            private long doneTime;
            /**
             * An int at this level, while priceVo.freightPrice is a double. The sample carries 100
             * in both.
             */
            private int freightPrice;
            private long payTime;
            /**
             * Sample payType 0 pairs with an empty payTypeDesc. The two are stored independently.
             */
            private int payType;
            private String payTypeDesc;
            /**
             * payno and subsno are separate identifier strings. No format check is made on either.
             */
            private String payno;
            /**
             * Null until set. In the sample its actualPrice, totalPrice and freightPrice repeat
             * this level's 118.3, 18.3 and 100, but the copies are independent fields and setting
             * one does not update the other.
             */
            private PriceVoBean priceVo;
            private boolean redeliverable;
            private boolean refundable;
            private String remark;
            /**
             * Sample value 1. statusDesc holds the matching text, and each is written through its
             * own setter.
             */
            private int status;
            private String statusDesc;
            /**
             * Sample subsId 56. The line items in prodList have their own subsId field, which
             * reads 0 in their sample.
             */
            private int subsId;
            private String subsno;
            /**
             * Sample 18.3, which matches the ProdListBean sample's totalPrice. actualPrice 118.3
             * is this value plus freightPrice 100. These relations exist only in the data; no
             * method here enforces them.
             */
            private double totalPrice;
            private String tranno;
            private String uaccount;
            private int uid;
            private String userName;
            private int yourself;
            /**
             * Null until set. getProdList returns this same list, so items a caller adds or
             * removes change the list held here, and an empty list is kept exactly as given.
             */
            private List<ProdListBean> prodList;

            public double getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getConsignAddr() {
                return consignAddr;
            }

            public void setConsignAddr(String consignAddr) {
                this.consignAddr = consignAddr;
            }

            public int getConsignCity() {
                return consignCity;
            }

            public void setConsignCity(int consignCity) {
                this.consignCity = consignCity;
            }

            public String getConsignPhone() {
                return consignPhone;
            }

            public void setConsignPhone(String consignPhone) {
                this.consignPhone = consignPhone;
            }

            public int getConsignProvince() {
                return consignProvince;
            }

            public void setConsignProvince(int consignProvince) {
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

            public long getDelivTime() {
                return delivTime;
            }

            public void setDelivTime(long delivTime) {
                this.delivTime = delivTime;
            }

            public boolean isDeliverable() {
                return deliverable;
            }

            public void setDeliverable(boolean deliverable) {
                this.deliverable = deliverable;
            }

            public long getDoneTime() {
                return doneTime;
            }

            public void setDoneTime(long doneTime) {
                this.doneTime = doneTime;
            }

            public int getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(int freightPrice) {
                this.freightPrice = freightPrice;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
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

            public String getPayno() {
                return payno;
            }

            public void setPayno(String payno) {
                this.payno = payno;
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

            public int getSubsId() {
                return subsId;
            }

            public void setSubsId(int subsId) {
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

            public String getTranno() {
                return tranno;
            }

            public void setTranno(String tranno) {
                this.tranno = tranno;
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

            public List<ProdListBean> getProdList() {
                return prodList;
            }

            public void setProdList(List<ProdListBean> prodList) {
                this.prodList = prodList;
            }

            /**
             * Price breakdown in which every amount is a double, so values such as 18.3 are not
             * held as exact decimals. The sample shows actualPrice 118.3 = totalPrice 18.3 +
             * freightPrice 100, with freicouPrice, reducouPrice and fullDiscount all 0.
             */
            public static class PriceVoBean {
                /**
                 * actualPrice : 118.3
                 * actualVipTotalPrice : 18.3
                 * freicouPrice : 0.0
                 * freightPrice : 100.0
                 * freightVipPrice : 100.0
                 * fullDiscount : 0.0
                 * reducouPrice : 0.0
                 * totalPrice : 18.3
                 * vipTotalPrice : 18.3
                 * vipWelfare : 0
                 * welfare : 1
                 */

                private double actualPrice;
                /**
                 * actualVipTotalPrice and vipTotalPrice both read 18.3 in the sample, the same as
                 * totalPrice. They are separate fields, so changing one leaves the others as they
                 * were.
                 */
                private double actualVipTotalPrice;
                private double freicouPrice;
                private double freightPrice;
                private double freightVipPrice;
                private double fullDiscount;
                private double reducouPrice;
                private double totalPrice;
                private double vipTotalPrice;
                /**
                 * vipWelfare and welfare are int codes, 0 and 1 in the sample, unlike the double
                 * amounts around them.
                 */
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

                public double getFreicouPrice() {
                    return freicouPrice;
                }

                public void setFreicouPrice(double freicouPrice) {
                    this.freicouPrice = freicouPrice;
                }

                public double getFreightPrice() {
                    return freightPrice;
                }

                public void setFreightPrice(double freightPrice) {
                    this.freightPrice = freightPrice;
                }

                public double getFreightVipPrice() {
                    return freightVipPrice;
                }

                public void setFreightVipPrice(double freightVipPrice) {
                    this.freightVipPrice = freightVipPrice;
                }

                public double getFullDiscount() {
                    return fullDiscount;
                }

                public void setFullDiscount(int fullDiscount) {
                    this.fullDiscount = fullDiscount;
                }

                public double getReducouPrice() {
                    return reducouPrice;
                }

                public void setReducouPrice(double reducouPrice) {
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
             * One line item of the order. In the sample, skuNum 3 times finalUnitPrice 6.1 gives
             * finalTotalPrice 18.3, which equals totalPrice, while unitPrice also reads 18.3 and
             * vipPrice 6.1. No method here computes or checks these amounts, so they hold only
             * whatever values were set.
             */
            public static class ProdListBean {
                /**
                 * actTypeDesc :
                 * deductionPrice : 0.0
                 * finalTotalPrice : 18.3
                 * finalUnitPrice : 6.1
                 * prodId : 64
                 * skuId : 100062
                 * skuNum : 3
                 * subsId : 0
                 * totalPrice : 18.3
                 * unitPrice : 18.3
                 * vipPrice : 6.1
                 */

                private String actTypeDesc;
                /**
                 * album, skuAttr and skuName are absent from the sample and stay null unless they
                 * are set.
                 */
                private String album;
                private double deductionPrice;
                private double finalTotalPrice;
                private double finalUnitPrice;
                private int prodId;
                private String skuAttr;
                /**
                 * A long, while prodId is an int. The sample skuId is 100062.
                 */
                private long skuId;
                private String skuName;
                private int skuNum;
                /**
                 * Reads 0 in the sample although the enclosing SubsBean's subsId is 56, so the
                 * parent id is not reliably repeated on each item.
                 */
                private int subsId;
                private double totalPrice;
                private double unitPrice;
                private double vipPrice;

                public String getActTypeDesc() {
                    return actTypeDesc;
                }

                public void setActTypeDesc(String actTypeDesc) {
                    this.actTypeDesc = actTypeDesc;
                }

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
                    this.album = album;
                }

                public double getDeductionPrice() {
                    return deductionPrice;
                }

                public void setDeductionPrice(double deductionPrice) {
                    this.deductionPrice = deductionPrice;
                }

                public double getFinalTotalPrice() {
                    return finalTotalPrice;
                }

                public void setFinalTotalPrice(double finalTotalPrice) {
                    this.finalTotalPrice = finalTotalPrice;
                }

                public double getFinalUnitPrice() {
                    return finalUnitPrice;
                }

                public void setFinalUnitPrice(double finalUnitPrice) {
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

                public long getSkuId() {
                    return skuId;
                }

                public void setSkuId(long skuId) {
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
