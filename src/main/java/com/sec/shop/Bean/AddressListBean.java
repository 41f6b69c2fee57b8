/*
 * Reply model for the address list: a header with result code and message, and a body holding
 * address rows, each with contact data, region fields and a nested address object. There is no
 * constructor and there are no setters apart from isDefault, so values arrive by reflection, as a
 * JSON mapper keyed on field names does. isDefault can also be changed in place by the caller.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Delivery addresses; consignProvince/City/County hold region ids.
 */
public class AddressListBean {

    /**
     * If the reply lacks this object the field stays null, since it has no initializer; the same
     * holds for respBody.
     */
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
         * Null, not empty, when the reply has no list, because the field has no initializer.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String consignName;
            private String consignTel;
            private String consignProvince;
            private String consignCity;
            private String consignCounty;
            /**
             * The only field with a setter, so the default flag of a row can be changed locally
             * without a new reply; the getter keeps the name isIsDefault.
             */
            private boolean isDefault;
            /**
             * A second copy of the location as the strings prov, city, county and addr, next to
             * the region fields of the row.
             */
            private ConsignAddrBean consignAddr;

            public String getId() {
                return id;
            }

            public String getConsignName() {
                return consignName;
            }

            public String getConsignTel() {
                return consignTel;
            }

            public String getConsignProvince() {
                return consignProvince;
            }

            public String getConsignCity() {
                return consignCity;
            }

            public String getConsignCounty() {
                return consignCounty;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }

            public ConsignAddrBean getConsignAddr() {
                return consignAddr;
            }

            public static class ConsignAddrBean {
                private String prov;
                private String city;
                private String county;
                private String addr;

                public String getProv() {
                    return prov;
                }

                public String getCity() {
                    return city;
                }

                public String getCounty() {
                    return county;
                }

                public String getAddr() {
                    return addr;
                }
            }
        }
    }
}
