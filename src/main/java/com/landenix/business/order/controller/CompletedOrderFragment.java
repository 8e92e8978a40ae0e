/*
 * Order list page using order type 5, reloaded by event position 3.
 */
package com.landenix.business.order.controller;

/**已完成的订单*/
public class CompletedOrderFragment extends OrderFragment {

    @Override
    public int getOrderType() {
        return 5;
    }

}
