/*
 * Holds four int values as a mutable bean with direct getters and setters: the dfcount, shcount
 * and yfcount counters also found on OrderEntity and POrder, plus a type field. Every field reads
 * 0 until set, and no setter checks sign or range.
 */
package com.landenix.business.model.order;

public class OrderNumber {

    private int dfcount;
    private int shcount;
    private int yfcount;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
