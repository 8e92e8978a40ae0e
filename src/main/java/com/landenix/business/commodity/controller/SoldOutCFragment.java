package com.landenix.business.commodity.controller;

/**
 * Specializes CommodityFragment with the type code 2 returned from getType.
 */
public class SoldOutCFragment extends CommodityFragment {
    @Override
    public int getType() {
        return  2;
    }
}
