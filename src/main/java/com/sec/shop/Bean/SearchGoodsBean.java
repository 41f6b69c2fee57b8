/*
 * Holds a product search result as a header plus a body. The body gives counts of products on and
 * off sale, a page count and the list of products, and each product carries its own list of SKU
 * entries with prices and stock figures. Data moves only through setters and getters, and every
 * object and list field starts null. Unlike the other header beans, resultCode here starts at -1,
 * so a header that was never filled in can be told apart from one carrying the sample's 0.
 */
package com.sec.shop.Bean;

import java.util.List;

/**
 * Top-level holder; respBody and respHeader are set independently and each starts null.
 */
public class SearchGoodsBean {

  /**
   * respHeader : {"message":"","resultCode":0}
   */

  private RespBodyBean respBody;
  /**
   * Unlike respBody, this header is never read for body contents; it holds only the result code
   * and message.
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
   * Sample totals are totalOnSell 1, totalOffSell 0 and totalPage 1. They are set from outside and
   * are not derived from the size of prodList.
   */
  public static class RespBodyBean {
    /**
     * totalOffSell : 0
     * totalOnSell : 1
     * totalPage : 1
     */

    private int totalOffSell;
    /**
     * Held as a double, so a caller looping over pages has to convert it; for example (int) 1.0
     * gives 1.
     */
    private double totalPage;
    private int totalOnSell;
    /**
     * Null until set, and returned by reference, so edits a caller makes to the returned list
     * change the list held in this body.
     */
    private List<ProdListBean> prodList;

    public int getTotalOffSell() {
      return totalOffSell;
    }

    public void setTotalOffSell(int totalOffSell) {
      this.totalOffSell = totalOffSell;
    }

    public double getTotalPage() {
      return totalPage;
    }

    public void setTotalPage(double totalPage) {
      this.totalPage = totalPage;
    }

    public int getTotalOnSell() {
      return totalOnSell;
    }

    public void setTotalOnSell(int totalOnSell) {
      this.totalOnSell = totalOnSell;
    }

    public List<ProdListBean> getProdList() {
      return prodList;
    }

    public void setProdList(List<ProdListBean> prodList) {
      this.prodList = prodList;
    }

    /**
     * One product entry. isVirtual and status are int codes (10 in the sample), and brandId 0 sits
     * next to an empty brandName; no lookup between codes and names is done here.
     */
    public static class ProdListBean {
      /**
       * brandId : 0
       * brandName :
       * cataDesc :
       * cataId : 104
       * countryId :
       * createSuid : 9
       * descp :
       * isVirtual : 10
       * lastUpdate : 1519208475
       * prodId : 75
       * spuAttr :
       * status : 10
       */

      private String album;
      private int brandId;
      private String brandName;
      private String brief;
      private String cataDesc;
      private int cataId;
      /**
       * A String, while brandId, cataId and createSuid are ints. The sample leaves it empty.
       */
      private String countryId;
      private int createSuid;
      private String descp;
      private int isVirtual;
      private String keyWords;
      /**
       * An int is enough here because the sample 1519208475 is below the int maximum of
       * 2147483647, unlike the millisecond-sized createTime in OrderparticularsBean, which needs a
       * long.
       */
      private int lastUpdate;
      private int prodId;
      private String prodName;
      private String spuAttr;
      private int status;
      /**
       * Null until set. Each entry is one SKU of this product, and the list is returned without
       * copying.
       */
      private List<BaseProdSkuRspVoListBean> baseProdSkuRspVoList;

      public String getAlbum() {
        return album;
      }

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

      public int getCreateSuid() {
        return createSuid;
      }

      public void setCreateSuid(int createSuid) {
        this.createSuid = createSuid;
      }

      public String getDescp() {
        return descp;
      }

      public void setDescp(String descp) {
        this.descp = descp;
      }

      public int getIsVirtual() {
        return isVirtual;
      }

      public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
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

      public String getSpuAttr() {
        return spuAttr;
      }

      public void setSpuAttr(String spuAttr) {
        this.spuAttr = spuAttr;
      }

      public int getStatus() {
        return status;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public List<BaseProdSkuRspVoListBean> getBaseProdSkuRspVoList() {
        return baseProdSkuRspVoList;
      }

      public void setBaseProdSkuRspVoList(List<BaseProdSkuRspVoListBean> baseProdSkuRspVoList) {
        this.baseProdSkuRspVoList = baseProdSkuRspVoList;
      }

      /**
       * One SKU of a product. In the sample, price 1000.0 and referPrice 555.0 differ while
       * vipPrice and suppPrice are 0.0, and prodId reads 0 although the enclosing product's prodId
       * is 75, so the product id is best taken from the enclosing ProdListBean.
       */
      public static class BaseProdSkuRspVoListBean {
        /**
         * barcode :
         * commission : 0
         * freeze : 0
         * grossWeight : 0.0
         * isVirtual : 10
         * lastUpdate : 1519208581
         * price : 1000.0
         * prodId : 0
         * referPrice : 555.0
         * saleStore : 50
         * saled : 0
         * skuAttr :
         * skuCode :
         * skuId : 100082
         * skuInfo :
         * status : 10
         * suppPrice : 0.0
         * vipPrice : 0.0
         */

        private String barcode;
        private int commission;
        private int freeze;
        private double grossWeight;
        private int isVirtual;
        private int lastUpdate;
        private double price;
        private int prodId;
        private double referPrice;
        /**
         * Sample saleStore 50 and saled 0. These are separate counters, and nothing here updates
         * one when the other changes.
         */
        private int saleStore;
        private int saled;
        private String skuAttr;
        private String skuCode;
        /**
         * A long, matching skuId in OrderparticularsBean.ProdListBean, so the two can be compared
         * without conversion. The sample is 100082.
         */
        private long skuId;
        private String skuInfo;
        private String skuName;
        private String skuPic;
        private int status;
        private double suppPrice;
        private double vipPrice;

        public String getBarcode() {
          return barcode;
        }

        public void setBarcode(String barcode) {
          this.barcode = barcode;
        }

        public int getCommission() {
          return commission;
        }

        public void setCommission(int commission) {
          this.commission = commission;
        }

        public int getFreeze() {
          return freeze;
        }

        public void setFreeze(int freeze) {
          this.freeze = freeze;
        }

        public double getGrossWeight() {
          return grossWeight;
        }

        public void setGrossWeight(double grossWeight) {
          this.grossWeight = grossWeight;
        }

        public int getIsVirtual() {
          return isVirtual;
        }

        public void setIsVirtual(int isVirtual) {
          this.isVirtual = isVirtual;
        }

        public int getLastUpdate() {
          return lastUpdate;
        }

        public void setLastUpdate(int lastUpdate) {
          this.lastUpdate = lastUpdate;
        }

        public double getPrice() {
          return price;
        }

        public void setPrice(double price) {
          this.price = price;
        }

        public int getProdId() {
          return prodId;
        }

        public void setProdId(int prodId) {
          this.prodId = prodId;
        }

        public double getReferPrice() {
          return referPrice;
        }

        public void setReferPrice(double referPrice) {
          this.referPrice = referPrice;
        }

        public int getSaleStore() {
          return saleStore;
        }

        public void setSaleStore(int saleStore) {
          this.saleStore = saleStore;
        }

        public int getSaled() {
          return saled;
        }

        public void setSaled(int saled) {
          this.saled = saled;
        }

        public String getSkuAttr() {
          return skuAttr;
        }

        public void setSkuAttr(String skuAttr) {
          this.skuAttr = skuAttr;
        }

        public String getSkuCode() {
          return skuCode;
        }

        public void setSkuCode(String skuCode) {
          this.skuCode = skuCode;
        }

        public long getSkuId() {
          return skuId;
        }

        public void setSkuId(long skuId) {
          this.skuId = skuId;
        }

        public String getSkuInfo() {
          return skuInfo;
        }

        public void setSkuInfo(String skuInfo) {
          this.skuInfo = skuInfo;
        }

        public String getSkuName() {
          return skuName;
        }

        public void setSkuName(String skuName) {
          this.skuName = skuName;
        }

        public String getSkuPic() {
          return skuPic;
        }

        public void setSkuPic(String skuPic) {
          this.skuPic = skuPic;
        }

        public int getStatus() {
          return status;
        }

        public void setStatus(int status) {
          this.status = status;
        }

        public double getSuppPrice() {
          return suppPrice;
        }

        public void setSuppPrice(double suppPrice) {
          this.suppPrice = suppPrice;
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

  /**
   * Outcome fields. resultCode is initialised to -1 rather than left at 0, so an unset header
   * reports -1. message starts null.
   */
  public static class RespHeaderBean {
    /**
     * message :
     * resultCode : 0
     */

    private int resultCode = -1;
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
}
