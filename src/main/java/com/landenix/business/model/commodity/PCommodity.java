/*
 * Groups a list of goods with three int counters, each defaulting to zero. The counters are set
 * separately from goodsList, so nothing here keeps them consistent with the number of entries in
 * the list; a caller showing both should fill them from the same response.
 */
package com.landenix.business.model.commodity;

import java.util.List;

public class PCommodity {

    private int sellCount;
    private int sellOutCount;
    private int sellDownCount;
    private List<CommodityEntity> goodsList;

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public int getSellOutCount() {
        return sellOutCount;
    }

    public void setSellOutCount(int sellOutCount) {
        this.sellOutCount = sellOutCount;
    }

    public int getSellDownCount() {
        return sellDownCount;
    }

    public void setSellDownCount(int sellDownCount) {
        this.sellDownCount = sellDownCount;
    }

    public List<CommodityEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CommodityEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
