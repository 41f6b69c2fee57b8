/*
 * Holds a request payload made of a subsId string, a list of SKU ids, and a list of id, picture
 * and count entries. Both lists start as empty ArrayLists, so addSkuIds and addIdPic work right
 * after construction. The setters replace a whole list instead of appending to it.
 */
package com.sec.shop.Bean;

import java.util.ArrayList;
import java.util.List;

public class ChangedGoodsBean {


    private ReqBodyBean reqBody;

    public ReqBodyBean getReqBody() {
        return reqBody;
    }

    public void setReqBody(ReqBodyBean reqBody) {
        this.reqBody = reqBody;
    }

    public static class ReqBodyBean {
        private String subsId;
        /**
         * getSkuIds returns this live list, so changes made through it show up in the bean.
         */
        private List<Long> skuIds = new ArrayList<>();
        private List<IdPicBean> idPic = new ArrayList<>();

        public String getSubsId() {
            return subsId;
        }

        public void setSubsId(String subsId) {
            this.subsId = subsId;
        }

        public List<Long> getSkuIds() {
            return skuIds;
        }

        /**
         * After setSkuIds(null), a later addSkuIds throws NullPointerException. setIdPic(null)
         * followed by addIdPic fails the same way.
         */
        public void setSkuIds(List<Long> skuIds) {
            this.skuIds = skuIds;
        }
        public void addSkuIds(Long skuIds) {
            this.skuIds.add(skuIds);
        }
        public List<IdPicBean> getIdPic() {
            return idPic;
        }

        public void setIdPic(List<IdPicBean> idPic) {
            this.idPic = idPic;
        }
        public void addIdPic(IdPicBean idPic) {
            this.idPic.add(idPic);
        }
        public static class IdPicBean {
            /**
             * id is a boxed Long and stays null until set, whereas sum defaults to 0.
             */
            private Long id;
            private String pic;
            private int sum;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }
        }
    }
}
