/*
 * Detail record for one goods item: its ids, names, category and shop names, description, unit,
 * pictures and a list of ProductSkuVOListBean entries, one per variant, each with its own prices,
 * inventory, options and picture. Prices and inventory are strings at both levels, so callers
 * parse them before any sum or comparison. All accessors store and return values as given, lists
 * included, with no copying or validation.
 */
package com.landenix.business.model.commodity;

import java.util.List;

public class GoodDetailEntity {

    /**
     * giid : 00000000-0000-0000-0000-000000000003
     * gmainPic : http://1
     * goodsName : 商品3
     * retailPrice:****
     * picture : ["http://2"]
     * productSkuVOList : [{"retailPrice":"350","marketPrice":"500","availableInventory":"21","barcode":"234234","gsoptions":"颜色:黑色,内存:16G","skupic":"dfd"}]
     */
    private String giid;
    private String gmainPic;
    private String goodsName;
    /**
     * Stored as text like every price here, so comparing it with a variant's retailPrice compares
     * strings unless both are parsed first.
     */
    private String retailPrice;
    /**
     * Extra picture URLs, separate from gmainPic; the list is null until set, so iterating it
     * without a check can throw.
     */
    private List<String> picture;
    /**
     * One entry per variant; the sample's gsoptions joins several name:value pairs in one string,
     * and this class keeps that string unsplit.
     */
    private List<ProductSkuVOListBean> productSkuVOList;

    private String ccname;
    private String gcname;
    private String gsname;
    private String gsid;
    private String gintroduction;
    private String biid;
    private String unit;
    /*父商品sku信息*/
    private String gskuid;

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getGintroduction() {
        return gintroduction;
    }

    public void setGintroduction(String gintroduction) {
        this.gintroduction = gintroduction;
    }

    public String getGsid() {
        return gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    public String getGcname() {
        return gcname;
    }

    public void setGcname(String gcname) {
        this.gcname = gcname;
    }

    public String getCcname() {
        return ccname;
    }

    public void setCcname(String ccname) {
        this.ccname = ccname;
    }

    public String getGskuid() {
        return gskuid;
    }

    public void setGskuid(String gskuid) {
        this.gskuid = gskuid;
    }


    public String getGiid() {
        return giid;
    }

    public void setGiid(String giid) {
        this.giid = giid;
    }


    public String getBiid() {
        return biid;
    }

    public void setBiid(String biid) {
        this.biid = biid;
    }

    public String getGmainPic() {
        return gmainPic;
    }

    public void setGmainPic(String gmainPic) {
        this.gmainPic = gmainPic;
    }


    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGsname() {
        return gsname;
    }

    public void setGsname(String gsname) {
        this.gsname = gsname;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<ProductSkuVOListBean> getProductSkuVOList() {
        return productSkuVOList;
    }

    public void setProductSkuVOList(List<ProductSkuVOListBean> productSkuVOList) {
        this.productSkuVOList = productSkuVOList;
    }

    /**
     * Static nested class with no link back to its outer object, so when a variant is handled
     * alone, the parent's giid or gskuid must be passed along separately.
     */
    public static class ProductSkuVOListBean {
        /**
         * retailPrice :
         * marketPrice :
         * availableInventory :
         * barcode :
         * gsoptions :
         * skupic :
         * sgsname:
         * gskuid:
         */
        private String retailPrice;
        private String marketPrice;
        /**
         * Inventory as text; the sample shows a whole number such as 21, and any arithmetic needs
         * a parse that fails on empty or non-numeric values.
         */
        private String availableInventory;
        private String barcode;
        /**
         * All chosen options for this variant in one string; nothing here splits it, so callers
         * that need single options must parse it themselves.
         */
        private String gsoptions;
        private String skupic;
        private String sgsname;
        /**
         * This has the same name as the outer gskuid, which is the parent's (父商品sku). Keep the
         * two apart when copying values.
         */
        private String gskuid;

        public String getSkupic() {
            return skupic;
        }

        public void setSkupic(String skupic) {
            this.skupic = skupic;
        }

        public String getGskuid() {
            return gskuid;
        }

        public void setGskuid(String gskuid) {
            this.gskuid = gskuid;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getAvailableInventory() {
            return availableInventory;
        }

        public void setAvailableInventory(String availableInventory) {
            this.availableInventory = availableInventory;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGsoptions() {
            return gsoptions;
        }

        public void setGsoptions(String gsoptions) {
            this.gsoptions = gsoptions;
        }


        public String getSgsname() {
            return sgsname;
        }

        public void setSgsname(String sgsname) {
            this.sgsname = sgsname;
        }
    }
}
