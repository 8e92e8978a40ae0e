/*
 * Describes one order in full as a mutable bean: amounts, counts, timestamps, contact and delivery
 * text, and a list of line items. The items are typed as OrderEntity.GoodinfoBean, so this detail
 * view and the OrderEntity list rows share one item class. Each getter returns its field and each
 * setter replaces it, with no checks and no derived values. For example, totalprice is not
 * computed from goodsprice, postage or the offsets, and goodscount is not taken from the list
 * size. Unset numbers read as 0 or 0.0; unset Strings and the list read as null.
 */
package com.landenix.business.model.order;

import java.util.List;

public class OrderDetailEntity {
    private String order_table_no;
    private String dmname;
    /**
     * Stored independently of totalprice. Nothing here makes it equal totalprice minus the
     * offsets, so each amount must be set from its own source.
     */
    private double actualpaidamount;
    private String adress;
    private String lcname;
    private String deliveryno;
    private String paymentmeans;
    private double totalprice;
    private String mphone;
    private double postage;
    /**
     * status and ordertype are plain ints, with no constants or range checks in this class. When
     * unset, both read 0.
     */
    private int status;
    private String nickname;
    private int goodscount;
    private String ordernumber;
    private double couponoffsetamt;
    private double integraloffsetamt;
    /**
     * A String, unlike the double fields couponoffsetamt and integraloffsetamt, so it must be
     * parsed before it can be combined with them.
     */
    private String voucheroffsetamt;
    private int pmid;
    private String biname;
    /**
     * Both times are long, so they are wide enough for values beyond int range. This class fixes
     * no unit or epoch for them.
     */
    private long paymenttime;
    private long createtime;
    private String orderremark;
    private String contactname;
    private String virtualgoodsmark;
    /**
     * Refers to the nested class of OrderEntity, so any change to GoodinfoBean's fields also
     * changes what this list carries.
     */
    private List<OrderEntity.GoodinfoBean> goodsinfo;
    private int ordertype;
    private double tableware_fee;
    private double goodsprice;
    private String orderid;
    private String userid;
    /**
     * Kept separate from goodscount; neither value is derived from the other.
     */
    private int order_diners_count;

    public double getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(double goodsprice) {
        this.goodsprice = goodsprice;
    }

    public long getPaymenttime() {
        return paymenttime;
    }

    public void setPaymenttime(long paymenttime) {
        this.paymenttime = paymenttime;
    }

    public int getOrder_diners_count() {
        return order_diners_count;
    }

    public void setOrder_diners_count(int order_diners_count) {
        this.order_diners_count = order_diners_count;
    }

    public double getTableware_fee() {
        return tableware_fee;
    }

    public void setTableware_fee(double tableware_fee) {
        this.tableware_fee = tableware_fee;
    }

    public int getPmid() {
        return pmid;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public String getOrder_table_no() {
        return order_table_no;
    }

    public void setOrder_table_no(String order_table_no) {
        this.order_table_no = order_table_no;
    }

    public String getPaymentmeans() {
        return paymentmeans;
    }

    public void setPaymentmeans(String paymentmeans) {
        this.paymentmeans = paymentmeans;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getVoucheroffsetamt() {
        return voucheroffsetamt;
    }

    public void setVoucheroffsetamt(String voucheroffsetamt) {
        this.voucheroffsetamt = voucheroffsetamt;
    }

    public String getVirtualgoodsmark() {
        return virtualgoodsmark;
    }

    public void setVirtualgoodsmark(String virtualgoodsmark) {
        this.virtualgoodsmark = virtualgoodsmark;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public String getDeliveryno() {
        return deliveryno;
    }

    public void setDeliveryno(String deliveryno) {
        this.deliveryno = deliveryno;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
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

    public double getActualpaidamount() {
        return actualpaidamount;
    }

    public void setActualpaidamount(double actualpaidamount) {
        this.actualpaidamount = actualpaidamount;
    }

    public String getOrderremark() {
        return orderremark;
    }

    public void setOrderremark(String orderremark) {
        this.orderremark = orderremark;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getCouponoffsetamt() {
        return couponoffsetamt;
    }

    public void setCouponoffsetamt(double couponoffsetamt) {
        this.couponoffsetamt = couponoffsetamt;
    }

    public double getIntegraloffsetamt() {
        return integraloffsetamt;
    }

    public void setIntegraloffsetamt(double integraloffsetamt) {
        this.integraloffsetamt = integraloffsetamt;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items changes
     * this object's contents.
     */
    public List<OrderEntity.GoodinfoBean> getGoodsinfo() {
        return goodsinfo;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes the caller makes to
     * that list show up through getGoodsinfo. Passing null makes the getter return null.
     */
    public void setGoodsinfo(List<OrderEntity.GoodinfoBean> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }
}
