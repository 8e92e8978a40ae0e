/*
 * Order list page using order type 2, the only type that shows the loading dialog on its first
 * load.
 */
package com.landenix.business.order.controller;

/**已支付的订单*/
public class ShipOrderFragment extends OrderFragment {
    @Override
    public int getOrderType() {
        return 2;
    }
}
