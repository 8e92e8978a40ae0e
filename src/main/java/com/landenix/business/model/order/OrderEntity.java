/*
 * Represents one order as a row in a list, plus the nested GoodinfoBean type for its line items,
 * which OrderDetailEntity also uses for its item list. Both classes are mutable beans whose
 * accessors read or replace a field directly. Alongside the per-order values, this class carries
 * four int counters, dfcount, shcount, yfcount and ywcount, which POrder also holds, and POrder
 * keeps a list of these objects in its record field. Nothing copies counters between the classes;
 * each object keeps only what its own setters were given.
 */
package com.landenix.business.model.order;

import java.util.List;

public class OrderEntity {

    private String biname;
    private int shcount;
    private int dfcount;
    private int yfcount;
    private String userid;
    private String nickname;
    private String virtualgoodsmark;
    private String orderid;
    private String biid;
    private String dmname;
    private int status;
    private int goodscount;
    /**
     * A double that reads 0.0 when unset. It is not computed from the items' retailprice values.
     */
    private double totalprice;
    private int ordertype;

    /**
     * Shares the caller's list: setGoodsinfo stores the reference and getGoodsinfo returns it, so
     * edits made through either side are visible to both.
     */
    private List<GoodinfoBean> goodsinfo;
    private String order_table_no;

    public String getOrder_table_no() {
        return order_table_no;
    }

    public void setOrder_table_no(String order_table_no) {
        this.order_table_no = order_table_no;
    }

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public int getDfcount() {
        return dfcount;
    }

    public void setDfcount(int dfcount) {
        this.dfcount = dfcount;
    }

    public int getShcount() {
        return shcount;
    }

    public void setShcount(int shcount) {
        this.shcount = shcount;
    }

    public int getYfcount() {
        return yfcount;
    }

    public void setYfcount(int yfcount) {
        this.yfcount = yfcount;
    }

    public int getYwcount() {
        return ywcount;
    }

    public void setYwcount(int ywcount) {
        this.ywcount = ywcount;
    }

    /**
     * Declared after its accessors. Java lets methods use a field declared below them, so moving
     * this line does not change behavior.
     */
    private int ywcount;

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getStatusnews() {
        return statusnews;
    }

    public void setStatusnews(String statusnews) {
        this.statusnews = statusnews;
    }

    /**
     * Like ywcount, declared below the methods that use it. It stays null until setStatusnews is
     * called.
     */
    private String statusnews;

    public String getVirtualgoodsmark() {
        return virtualgoodsmark;
    }

    public void setVirtualgoodsmark(String virtualgoodsmark) {
        this.virtualgoodsmark = virtualgoodsmark;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }



    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBiid() {
        return biid;
    }

    public void setBiid(String biid) {
        this.biid = biid;
    }

    public String getDmname() {
        return dmname;
    }

    public void setDmname(String dmname) {
        this.dmname = dmname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GoodinfoBean> getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(List<GoodinfoBean> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * Static, so an item can be created on its own without an enclosing OrderEntity instance. Both
     * OrderEntity and OrderDetailEntity hold lists of it.
     */
    public static class GoodinfoBean {

        /**
         * actiontype, returnstatus and replacementstatus are unchecked ints that read 0 when never
         * set.
         */
        private int actiontype;
        private int returnstatus;
        private int replacementstatus;
        private String guiges;
        /**
         * quantity is a String while retailprice is a double, so a line total needs quantity
         * converted first. For example, quantity "2" with retailprice 9.5 gives 19.0 only after
         * parsing.
         */
        private String quantity;

        public String getGuiges() {
            return guiges;
        }

        public void setGuiges(String guiges) {
            this.guiges = guiges;
        }

        public int getActiontype() {
            return actiontype;
        }

        public void setActiontype(int actiontype) {
            this.actiontype = actiontype;
        }

        public int getReturnstatus() {
            return returnstatus;
        }

        public void setReturnstatus(int returnstatus) {
            this.returnstatus = returnstatus;
        }

        public int getReplacementstatus() {
            return replacementstatus;
        }

        public void setReplacementstatus(int replacementstatus) {
            this.replacementstatus = replacementstatus;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * gsoptions and guiges are separate String fields; neither is derived from the other.
         * Their place in the field order has no effect on the bean's behavior.
         */
        private String gsoptions;

        private String gskuid;
        private double retailprice;
        private String sgsname;
        private String gmainpic;
        private String goodsname;
        /**
         * ogskuid and gskuid are distinct fields, so setting one does not update the other.
         */
        private String ogskuid;
        private String giid;

        public String getGsoptions() {
            return gsoptions;
        }

        public void setGsoptions(String gsoptions) {
            this.gsoptions = gsoptions;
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

        public String getGskuid() {
            return gskuid;
        }

        public void setGskuid(String gskuid) {
            this.gskuid = gskuid;
        }

        public String getGmainpic() {
            return gmainpic;
        }

        public void setGmainpic(String gmainpic) {
            this.gmainpic = gmainpic;
        }

        public String getGiid() {
            return giid;
        }

        public void setGiid(String giid) {
            this.giid = giid;
        }

        public String getOgskuid() {
            return ogskuid;
        }

        public void setOgskuid(String ogskuid) {
            this.ogskuid = ogskuid;
        }

        public String getSgsname() {
            return sgsname;
        }

        public void setSgsname(String sgsname) {
            this.sgsname = sgsname;
        }
    }
}
