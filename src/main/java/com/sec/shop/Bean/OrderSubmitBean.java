/*
 * Reply model for the order preview: a header with result code and message, and a body with the
 * goods count, three money totals and nested groups of product lines. Each group in array holds a
 * prods list, so the lines are reached through two levels of lists.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Order preview: totals and the goods of the chosen cart rows.
 */
public class OrderSubmitBean {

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
        private int goodsCount;
        /**
         * Money values are doubles; totalPrice, actualPrice and discount are sent separately, and
         * nothing here derives one from the others.
         */
        private double totalPrice;
        private double actualPrice;
        private double discount;
        /**
         * Null when absent; iterate array, then each group's prods list.
         */
        private List<ArrayBean> array;

        public int getGoodsCount() {
            return goodsCount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public static class ArrayBean {
            private List<ProdsBean> prods;

            public List<ProdsBean> getProds() {
                return prods;
            }

            public static class ProdsBean {
                private String skuName;
                private int num;
                /**
                 * A per-line totalPrice, a different value from the body-level totalPrice with the
                 * same name.
                 */
                private double totalPrice;
                private String ablum;

                public String getSkuName() {
                    return skuName;
                }

                public int getNum() {
                    return num;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public String getAblum() {
                    return ablum;
                }
            }
        }
    }
}
