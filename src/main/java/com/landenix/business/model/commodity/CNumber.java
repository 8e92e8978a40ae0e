/*
 * Plain holder of three int counts, each with a getter and setter; every count starts at zero, and
 * nothing here checks its sign or ties the three together.
 */
package com.landenix.business.model.commodity;

/*在架、下架、售罄*/

public class CNumber {

    /**
     * 在架，下架，售罄数量
     */
    private int csCount;
    private int sqCount;
    private int xjCount;

    public int getCsCount() {
        return csCount;
    }

    public void setCsCount(int csCount) {
        this.csCount = csCount;
    }

    public int getSqCount() {
        return sqCount;
    }

    public void setSqCount(int sqCount) {
        this.sqCount = sqCount;
    }

    public int getXjCount() {
        return xjCount;
    }

    public void setXjCount(int xjCount) {
        this.xjCount = xjCount;
    }

}
