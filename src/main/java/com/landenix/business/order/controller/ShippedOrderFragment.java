/*
 * Order list page using order type 3, reloaded by event position 2.
 */
package com.landenix.business.order.controller;

/**已发货的订单*/
public class ShippedOrderFragment extends OrderFragment {
    @Override
    public int getOrderType() {
        return 3;
    }
}
