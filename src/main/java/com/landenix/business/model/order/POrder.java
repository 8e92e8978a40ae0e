/*
 * Groups a list of OrderEntity rows with four int counters as a mutable bean. The counters are
 * stored separately and are not computed from the list, so they can differ from what record holds.
 * Unset counters read 0, and record is null until setRecord runs.
 */
package com.landenix.business.model.order;

import java.util.List;

/**
 * 订单记录总
 */

public class POrder {
    private int shcount;
    private int yfcount;
    private int dfcount;
    private int ywcount;
    private List<OrderEntity> record;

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

    public int getDfcount() {
        return dfcount;
    }

    public void setDfcount(int dfcount) {
        this.dfcount = dfcount;
    }

    public int getYwcount() {
        return ywcount;
    }

    public void setYwcount(int ywcount) {
        this.ywcount = ywcount;
    }

    public List<OrderEntity> getRecord() {
        return record;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show through
     * getRecord.
     */
    public void setRecord(List<OrderEntity> record) {
        this.record = record;
    }
}
