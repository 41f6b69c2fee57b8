/*
 * Models a home-page response as a header, with a result code and message, and a body holding two
 * product lists. allProd groups ProdBean items under titles, while rstProdList holds
 * RstProdListBean items directly. Both item types implement MultiItemEntity so one multi-type
 * adapter can tell them apart: ProdBean reports type 1 and RstProdListBean reports 0. Both album
 * getters prefix the stored value with Declare.IMAGE_URL. No list here is initialised, so each
 * stays null until set.
 */
package com.sec.shop.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sec.shop.constant.Declare;

import java.util.List;

public class HomePageBean {


    /**
     * respBody and respHeader are null until their setters run, so callers must check each one
     * before reading nested fields.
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
     * resultCode defaults to 0 and message to null when they are never set. This class does not
     * interpret either value.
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

    /**
     * Unlike the request bean's lists, allProd and rstProdList have no initial value. The getters
     * return null until the lists are set, and iterating them unguarded throws
     * NullPointerException.
     */
    public static class RespBodyBean {
        private List<AllProdBean> allProd;
        private List<RstProdListBean> rstProdList;

        public List<RstProdListBean> getRstProdList() {
            return rstProdList;
        }

        public void setRstProdList(List<RstProdListBean> rstProdList) {
            this.rstProdList = rstProdList;
        }

        public List<AllProdBean> getAllProd() {
            return allProd;
        }

        public void setAllProd(List<AllProdBean> allProd) {
            this.allProd = allProd;
        }

        /**
         * One titled group of products. prod is null until set, so callers see an unset group as
         * null and an empty group as an empty list.
         */
        public static class AllProdBean {
            private String title;
            private List<ProdBean> prod;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ProdBean> getProd() {
                return prod;
            }

            public void setProd(List<ProdBean> prod) {
                this.prod = prod;
            }

            /**
             * Product entry inside a titled group, reported to a multi-item adapter as type 1.
             */
            public static class ProdBean implements MultiItemEntity {
                private String album;
                private int brandId;
                private String brandName;
                private String brief;
                private String cataDesc;
                private int cataId;
                private String countryId;
                /**
                 * createTime and statusTime are longs, so values above 2147483647
                 * (Integer.MAX_VALUE) fit in them but not in the int lastUpdate.
                 */
                private long createTime;
                private String descp;
                private int indusId;
                private String keyWords;
                private int lastUpdate;
                private int maxCommission;
                /**
                 * maxReferPrice is an int in this class, while minReferPrice and the other prices
                 * are doubles. RstProdListBean holds both reference prices as doubles.
                 */
                private double maxPrice;
                private int maxReferPrice;
                private double maxVipPrice;
                private double minPrice;
                private double minReferPrice;
                /**
                 * minSkuId is a long, the same width as the Long SKU ids in the request bean's
                 * skuIds list.
                 */
                private long minSkuId;
                private double minVipPrice;
                private int prodId;
                private String prodName;
                /**
                 * Defaults to 0 here, whereas RstProdListBean starts status at -1.
                 */
                private int status;
                private long statusTime;
                private int sumStore;
                private int virtualFocus;

                /**
                 * Builds the image address by concatenating Declare.IMAGE_URL with the stored
                 * album, so a stored "a.jpg" yields IMAGE_URL followed by "a.jpg". A null album
                 * gives the prefix followed by the text null. Passing this result back to setAlbum
                 * would add the prefix a second time.
                 */
                public String getAlbum() {
                    return Declare.IMAGE_URL+album;
                }

                /**
                 * Stores the value as given, without the prefix that the getter adds.
                 */
                public void setAlbum(String album) {
                    this.album = album;
                }

                public int getBrandId() {
                    return brandId;
                }

                public void setBrandId(int brandId) {
                    this.brandId = brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getBrief() {
                    return brief;
                }

                public void setBrief(String brief) {
                    this.brief = brief;
                }

                public String getCataDesc() {
                    return cataDesc;
                }

                public void setCataDesc(String cataDesc) {
                    this.cataDesc = cataDesc;
                }

                public int getCataId() {
                    return cataId;
                }

                public void setCataId(int cataId) {
                    this.cataId = cataId;
                }

                public String getCountryId() {
                    return countryId;
                }

                public void setCountryId(String countryId) {
                    this.countryId = countryId;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getDescp() {
                    return descp;
                }

                public void setDescp(String descp) {
                    this.descp = descp;
                }

                public int getIndusId() {
                    return indusId;
                }

                public void setIndusId(int indusId) {
                    this.indusId = indusId;
                }

                public String getKeyWords() {
                    return keyWords;
                }

                public void setKeyWords(String keyWords) {
                    this.keyWords = keyWords;
                }

                public int getLastUpdate() {
                    return lastUpdate;
                }

                public void setLastUpdate(int lastUpdate) {
                    this.lastUpdate = lastUpdate;
                }

                public int getMaxCommission() {
                    return maxCommission;
                }

                public void setMaxCommission(int maxCommission) {
                    this.maxCommission = maxCommission;
                }

                /**
                 * Prices are returned exactly as stored, with no rounding or formatting.
                 */
                public double getMaxPrice() {
                    return maxPrice;
                }

                public void setMaxPrice(double maxPrice) {
                    this.maxPrice = maxPrice;
                }

                public int getMaxReferPrice() {
                    return maxReferPrice;
                }

                public void setMaxReferPrice(int maxReferPrice) {
                    this.maxReferPrice = maxReferPrice;
                }

                public double getMaxVipPrice() {
                    return maxVipPrice;
                }

                public void setMaxVipPrice(double maxVipPrice) {
                    this.maxVipPrice = maxVipPrice;
                }

                public double getMinPrice() {
                    return minPrice;
                }

                public void setMinPrice(double minPrice) {
                    this.minPrice = minPrice;
                }

                public double getMinReferPrice() {
                    return minReferPrice;
                }

                public void setMinReferPrice(double minReferPrice) {
                    this.minReferPrice = minReferPrice;
                }

                public long getMinSkuId() {
                    return minSkuId;
                }

                public void setMinSkuId(long minSkuId) {
                    this.minSkuId = minSkuId;
                }

                public double getMinVipPrice() {
                    return minVipPrice;
                }

                public void setMinVipPrice(double minVipPrice) {
                    this.minVipPrice = minVipPrice;
                }

                /**
                 * prodId is an int in both product classes, while minSkuId is a long.
                 */
                public int getProdId() {
                    return prodId;
                }

                public void setProdId(int prodId) {
                    this.prodId = prodId;
                }

                public String getProdName() {
                    return prodName;
                }

                public void setProdName(String prodName) {
                    this.prodName = prodName;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public long getStatusTime() {
                    return statusTime;
                }

                public void setStatusTime(long statusTime) {
                    this.statusTime = statusTime;
                }

                public int getSumStore() {
                    return sumStore;
                }

                public void setSumStore(int sumStore) {
                    this.sumStore = sumStore;
                }

                public int getVirtualFocus() {
                    return virtualFocus;
                }

                public void setVirtualFocus(int virtualFocus) {
                    this.virtualFocus = virtualFocus;
                }

                /**
                 * Returns 1, the type value the multi-item adapter uses to choose this item's
                 * layout. RstProdListBean returns 0, so both kinds can share one list.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

        /**
         * Product entry held directly in rstProdList. Compared with ProdBean, it adds actType,
         * minCommission, mpromName, mpromTag and sumSaled, and lacks cataDesc, createTime and
         * descp.
         */
        public static class RstProdListBean implements MultiItemEntity {
            private int actType;
            private String album;
            private int brandId;
            private String brandName;
            private String brief;
            private int cataId;
            private String countryId;
            private int indusId;
            private String keyWords;
            private int lastUpdate;
            private int maxCommission;
            private double maxPrice;
            /**
             * Here maxReferPrice is a double, unlike the int field of the same name in ProdBean.
             */
            private double maxReferPrice;
            private double maxVipPrice;
            /**
             * minCommission exists only in this class; ProdBean carries maxCommission alone.
             */
            private int minCommission;
            private double minPrice;
            private double minReferPrice;
            private long minSkuId;
            private double minVipPrice;
            private String mpromName;
            private int mpromTag;
            private int prodId;
            private String prodName;
            /**
             * Starts at -1 rather than 0, so getStatus returns -1 whenever setStatus was never
             * called.
             */
            private int status = -1;

            /**
             * These accessors sit above the field they use. Java lets methods refer to fields
             * declared later in the class, so the order has no effect.
             */
            public long getStatusTime() {
                return statusTime;
            }

            public void setStatusTime(long statusTime) {
                this.statusTime = statusTime;
            }

            /**
             * A long, like the statusTime field of ProdBean.
             */
            private long statusTime;
            /**
             * sumSaled exists only here, while both product classes carry sumStore.
             */
            private int sumSaled;
            private int sumStore;
            private int virtualFocus;

            public int getActType() {
                return actType;
            }

            public void setActType(int actType) {
                this.actType = actType;
            }

            /**
             * Same prefixing as ProdBean.getAlbum: it returns Declare.IMAGE_URL plus the stored
             * album, so a null album yields the prefix followed by null.
             */
            public String getAlbum() {
                return Declare.IMAGE_URL+album;
            }

            /**
             * Stores the raw value; the prefix is added only when the value is read.
             */
            public void setAlbum(String album) {
                this.album = album;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public int getCataId() {
                return cataId;
            }

            public void setCataId(int cataId) {
                this.cataId = cataId;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public int getIndusId() {
                return indusId;
            }

            public void setIndusId(int indusId) {
                this.indusId = indusId;
            }

            public String getKeyWords() {
                return keyWords;
            }

            public void setKeyWords(String keyWords) {
                this.keyWords = keyWords;
            }

            public int getLastUpdate() {
                return lastUpdate;
            }

            public void setLastUpdate(int lastUpdate) {
                this.lastUpdate = lastUpdate;
            }

            public int getMaxCommission() {
                return maxCommission;
            }

            public void setMaxCommission(int maxCommission) {
                this.maxCommission = maxCommission;
            }

            /**
             * Returned as stored; any display formatting is left to callers.
             */
            public double getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(double maxPrice) {
                this.maxPrice = maxPrice;
            }

            public double getMaxReferPrice() {
                return maxReferPrice;
            }

            public void setMaxReferPrice(double maxReferPrice) {
                this.maxReferPrice = maxReferPrice;
            }

            public double getMaxVipPrice() {
                return maxVipPrice;
            }

            public void setMaxVipPrice(double maxVipPrice) {
                this.maxVipPrice = maxVipPrice;
            }

            public int getMinCommission() {
                return minCommission;
            }

            public void setMinCommission(int minCommission) {
                this.minCommission = minCommission;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public double getMinReferPrice() {
                return minReferPrice;
            }

            public void setMinReferPrice(double minReferPrice) {
                this.minReferPrice = minReferPrice;
            }

            public long getMinSkuId() {
                return minSkuId;
            }

            public void setMinSkuId(long minSkuId) {
                this.minSkuId = minSkuId;
            }

            public double getMinVipPrice() {
                return minVipPrice;
            }

            public void setMinVipPrice(double minVipPrice) {
                this.minVipPrice = minVipPrice;
            }

            public String getMpromName() {
                return mpromName;
            }

            public void setMpromName(String mpromName) {
                this.mpromName = mpromName;
            }

            public int getMpromTag() {
                return mpromTag;
            }

            public void setMpromTag(int mpromTag) {
                this.mpromTag = mpromTag;
            }

            public int getProdId() {
                return prodId;
            }

            public void setProdId(int prodId) {
                this.prodId = prodId;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            /**
             * Returns -1 if setStatus was never called, because of the field initializer.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSumSaled() {
                return sumSaled;
            }

            public void setSumSaled(int sumSaled) {
                this.sumSaled = sumSaled;
            }

            public int getSumStore() {
                return sumStore;
            }

            public void setSumStore(int sumStore) {
                this.sumStore = sumStore;
            }

            public int getVirtualFocus() {
                return virtualFocus;
            }

            public void setVirtualFocus(int virtualFocus) {
                this.virtualFocus = virtualFocus;
            }

            /**
             * Returns 0, which sets these entries apart from ProdBean's 1 when both are shown
             * through one multi-item adapter.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
