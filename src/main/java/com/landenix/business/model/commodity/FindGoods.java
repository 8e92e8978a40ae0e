/*
 * Holds a list of found goods, each a GoodsCopyFindListBean whose fields are all strings,
 * including price and AddedMark. The accessors store and return values as given, with no parsing,
 * so a price such as 12.00 stays text and a caller must convert it before any arithmetic.
 */
package com.landenix.business.model.commodity;

import java.util.List;

public class FindGoods {


    private List<GoodsCopyFindListBean> goodsCopyFindList;

    public List<GoodsCopyFindListBean> getGoodsCopyFindList() {
        return goodsCopyFindList;
    }

    public void setGoodsCopyFindList(List<GoodsCopyFindListBean> goodsCopyFindList) {
        this.goodsCopyFindList = goodsCopyFindList;
    }

    /**
     * One found entry; unlike CommodityEntity, retailprice here is a String, so values from this
     * class can't be assigned to that one without conversion.
     */
    public static class GoodsCopyFindListBean {
        /**
         * gmainpic : http://img.example/samples/catsmall.jpg
         * retailprice : 12.00
         * AddedMark : 4
         * goodsname : 测试商品
         * BIName : 示例店铺
         * biid : 00000000-0000-0000-0000-000000000001
         * giid : 00000000-0000-0000-0000-000000000002
         */
        private String gmainpic;
        private String retailprice;
        /**
         * AddedMark and BIName start with capitals, while their accessors imply lowercase property
         * names, so a mapper matching on field names and one matching on accessors expect
         * different keys.
         */
        private String AddedMark;
        private String goodsname;
        private String BIName;
        private String biid;
        private String giid;

        public String getGmainpic() {
            return gmainpic;
        }

        public void setGmainpic(String gmainpic) {
            this.gmainpic = gmainpic;
        }

        public String getRetailprice() {
            return retailprice;
        }

        public void setRetailprice(String retailprice) {
            this.retailprice = retailprice;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getBIName() {
            return BIName;
        }

        public void setBIName(String BIName) {
            this.BIName = BIName;
        }

        public String getBiid() {
            return biid;
        }

        public void setBiid(String biid) {
            this.biid = biid;
        }

        public String getGiid() {
            return giid;
        }

        public void setGiid(String giid) {
            this.giid = giid;
        }

        public String getAddedMark() {
            return AddedMark;
        }

        public void setAddedMark(String addedMark) {
            AddedMark = addedMark;
        }
    }
}
