/*
 * Mutable record for one goods item in a list: a double price, string names, ids and picture, int
 * inventory and sales, and a selection flag. Every field is read and written through a plain
 * accessor with no checks, so nulls and negative numbers pass through unchanged. Unset ints and
 * the flag default to zero and false, which a reader can't tell apart from real values.
 */
package com.landenix.business.model.commodity;

public class CommodityEntity {

    /**
     * A double can't hold most decimal prices exactly, so sums of retailprice values may show
     * small rounding errors.
     */
    private double retailprice;
    private String goodsname;
    private String biid;

    private String gmainpic;
    private String giid;

    private int total_inventory;//总库存
    private String addedMark;//添加标记
    private int goods_month_sales;//销量
    /**
     * The accessors are isSelect and setSelect, so bean-style tools that derive property names
     * from accessors see this property as select.
     */
    private boolean isSelect;//是否选中
    /**
     * Kept as a String, so no date parsing or format check happens here, and ordering by it
     * compares text.
     */
    private String TimeOnShelves;//上架时间

    public String getAddedMark() {
        return addedMark;
    }

    public void setAddedMark(String addedMark) {

        this.addedMark = addedMark;
    }

    public int getGoods_month_sales() {
        return goods_month_sales;
    }

    public void setGoods_month_sales(int goods_month_sales) {
        this.goods_month_sales = goods_month_sales;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getTotal_inventory() {
        return total_inventory;
    }

    public void setTotal_inventory(int total_inventory) {
        this.total_inventory = total_inventory;
    }

    public double getRetailprice() {
        return retailprice;
    }

    public void setRetailprice(double retailprice) {
        this.retailprice = retailprice;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGmainpic() {
        return gmainpic;
    }

    public void setGmainpic(String gmainpic) {
        this.gmainpic = gmainpic;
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

    public String getTimeOnShelves() {
        return TimeOnShelves;
    }

    public void setTimeOnShelves(String timeOnShelves) {
        TimeOnShelves = timeOnShelves;
    }


}
