/*
 * Reply model for the shopping cart: a header with result code and message, and a body with cart
 * rows holding id, quantity, stock, price, product name and picture. Only the quantity has a
 * setter, so rows can be edited in place.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Shopping cart rows; price is the unit price.
 */
public class ShopCartListBean {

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
        private List<CartsBean> carts;

        public List<CartsBean> getCarts() {
            return carts;
        }

        public static class CartsBean {
            private int cartId;
            /**
             * Quantity of the row; with price as the unit price, a row costs price * sum, for
             * example 12.5 * 3 = 37.5.
             */
            private int sum;
            /**
             * Nothing in this class keeps sum within store; setSum accepts any int.
             */
            private int store;
            private double price;
            private String prodName;
            private String skuPic;

            public int getCartId() {
                return cartId;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }

            public int getStore() {
                return store;
            }

            public double getPrice() {
                return price;
            }

            public String getProdName() {
                return prodName;
            }

            public String getSkuPic() {
                return skuPic;
            }
        }
    }
}
