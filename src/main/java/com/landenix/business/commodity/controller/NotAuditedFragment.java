/*
 * Fixes CommodityFragment to type 4, so only those goods are listed.
 */
package com.landenix.business.commodity.controller;

/**
 * @Description: 未审核
 */

public class NotAuditedFragment extends CommodityFragment {

    @Override
    public int getType() {
        return 4;
    }
}
