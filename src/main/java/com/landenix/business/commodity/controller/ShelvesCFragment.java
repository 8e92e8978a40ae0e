package com.landenix.business.commodity.controller;

/**
 * Specializes CommodityFragment with the type code 3 returned from getType.
 */
public class ShelvesCFragment extends CommodityFragment {

    @Override
    public int getType() {
        return 3;
    }
}
