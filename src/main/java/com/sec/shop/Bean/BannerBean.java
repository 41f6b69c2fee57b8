/*
 * Reply model for home page banners: a header with result code and message, and a body with a list
 * of picture and redirect link pairs that are only read through getters.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Home page banners; redirectUrl "" means not clickable.
 */
public class BannerBean {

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
         * Stays null when the reply has no bannerList, since the field has no initializer.
         */
        private List<BannerListBean> bannerList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class BannerListBean {
            private String pic;
            /**
             * May also be null when the key is missing, which is a different value from the empty
             * string.
             */
            private String redirectUrl;

            public String getPic() {
                return pic;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
