/*
 * Fixes CommodityFragment to type 1, which shows the loading dialog on every load.
 */
package com.landenix.business.commodity.controller;

/**
 * @Description: 在售商品
 */

public class SaleCFragment extends CommodityFragment {

    @Override
    public int getType() {
        return 1;
    }
}
