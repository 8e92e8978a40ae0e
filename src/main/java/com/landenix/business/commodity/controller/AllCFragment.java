/*
 * Commodity list fragment that reports type 0 to its base class.
 */
package com.landenix.business.commodity.controller;

/**
 * 全部商品
 */
public class AllCFragment extends CommodityFragment {

    @Override
    public int getType() {
        return 0;
    }

}
