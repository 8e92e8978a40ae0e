/*
 * Order list page using order type 6 for requests and refresh events.
 */
package com.landenix.business.order.controller;

public class AfterSaleFragment extends OrderFragment {

    @Override
    public int getOrderType() {
        return 6;
    }

}
