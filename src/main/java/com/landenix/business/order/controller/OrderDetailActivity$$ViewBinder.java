/*
 * Connects the views of OrderDetailActivity's layout to the activity's fields and click handler,
 * and later releases them. bind looks up each id in source through the Finder, casts the view to
 * the field's declared type and stores it on target. For cet_code, cet_company, tv_ok and tv_two
 * it also installs a listener that forwards the click to target.onClick. unbind nulls exactly the
 * fields bind set. Every lookup is required, so bind must run after a layout containing all these
 * ids is in place.
 */
package com.landenix.business.order.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landenix.business.R;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.MyListView;

/**
 * Generic over T so any subclass of OrderDetailActivity can use this binder. It writes the
 * target's fields directly, so those fields must stay non-private and the binder must stay in the
 * activity's package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Its value matters only between a
        // find and the cast or listener setup that follows it.
        View view;
        // If the layout lacks this id, findRequiredView fails here, so binding never leaves a
        // required field silently null.
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tv_order_code'");
        target.tv_order_code = (TextView) finder.castView(view, R.id.tv_order_code, "field 'tv_order_code'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.ll_consignee, "field 'll_consignee'");
        target.ll_consignee = (LinearLayout) finder.castView(view, R.id.ll_consignee, "field 'll_consignee'");
        view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
        target.tv_consignee = (TextView) finder.castView(view, R.id.tv_consignee, "field 'tv_consignee'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.mlv_list, "field 'mlv_list'");
        target.mlv_list = (MyListView) finder.castView(view, R.id.mlv_list, "field 'mlv_list'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_preferential, "field 'tv_preferential'");
        target.tv_preferential = (TextView) finder.castView(view, R.id.tv_preferential, "field 'tv_preferential'");
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
        target.tv_freight = (TextView) finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = (TextView) finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tv_actual_price'");
        target.tv_actual_price = (TextView) finder.castView(view, R.id.tv_actual_price, "field 'tv_actual_price'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
        target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
        view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
        target.tv_pay_way = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
        view = finder.findRequiredView(source, R.id.tv_transport_way, "field 'tv_transport_way'");
        target.tv_transport_way = (TextView) finder.castView(view, R.id.tv_transport_way, "field 'tv_transport_way'");
        // The description names both the field and 'onClick' because this one view serves the
        // field and the click binding. The listener below is attached to the same view that was
        // just cast into cet_code.
        view = finder.findRequiredView(source, R.id.cet_code, "field 'cet_code' and method 'onClick'");
        target.cet_code = (ClearEditText) finder.castView(view, R.id.cet_code, "field 'cet_code'");
        // DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself on the main thread. This keeps a quick double tap from calling onClick twice,
        // which matters most for tv_ok and tv_two because they send shipment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged so onClick can branch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cet_company, "field 'cet_company' and method 'onClick'");
        target.cet_company = (ClearEditText) finder.castView(view, R.id.cet_company, "field 'cet_company'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = (TextView) finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_two gets no listener; the activity only toggles its visibility.
        view = finder.findRequiredView(source, R.id.ll_two, "field 'll_two'");
        target.ll_two = (LinearLayout) finder.castView(view, R.id.ll_two, "field 'll_two'");
        view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = (TextView) finder.castView(view, R.id.tv_two, "field 'tv_two'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ps, "field 'tv_ps'");
        target.tv_ps = (TextView) finder.castView(view, R.id.tv_ps, "field 'tv_ps'");
        view = finder.findRequiredView(source, R.id.ll_yh, "field 'll_yh'");
        target.ll_yh = (LinearLayout) finder.castView(view, R.id.ll_yh, "field 'll_yh'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = (TextView) finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
        target.ll_code = (LinearLayout) finder.castView(view, R.id.ll_code, "field 'll_code'");
        view = finder.findRequiredView(source, R.id.ll_company, "field 'll_company'");
        target.ll_company = (LinearLayout) finder.castView(view, R.id.ll_company, "field 'll_company'");
        view = finder.findRequiredView(source, R.id.ll_cz_price, "field 'll_cz_price'");
        target.ll_cz_price = (LinearLayout) finder.castView(view, R.id.ll_cz_price, "field 'll_cz_price'");
        view = finder.findRequiredView(source, R.id.tv_cz_number, "field 'tv_cz_number'");
        target.tv_cz_number = (TextView) finder.castView(view, R.id.tv_cz_number, "field 'tv_cz_number'");
        view = finder.findRequiredView(source, R.id.tv_cz_price, "field 'tv_cz_price'");
        target.tv_cz_price = (TextView) finder.castView(view, R.id.tv_cz_price, "field 'tv_cz_price'");
        view = finder.findRequiredView(source, R.id.tv_shops_name, "field 'tv_shops_name'");
        target.tv_shops_name = (TextView) finder.castView(view, R.id.tv_shops_name, "field 'tv_shops_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_order_code = null;
        target.tv_status = null;
        target.ll_consignee = null;
        target.tv_consignee = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_username = null;
        target.tv_time = null;
        target.mlv_list = null;
        target.tv_price = null;
        target.tv_preferential = null;
        target.tv_freight = null;
        target.tv_number = null;
        target.tv_actual_price = null;
        target.tv_remark = null;
        target.tv_pay_way = null;
        target.tv_transport_way = null;
        target.cet_code = null;
        target.cet_company = null;
        target.tv_ok = null;
        target.ll_two = null;
        target.tv_two = null;
        target.tv_ps = null;
        target.ll_yh = null;
        target.tv_code = null;
        target.tv_company = null;
        target.ll_code = null;
        target.ll_company = null;
        target.ll_cz_price = null;
        target.tv_cz_number = null;
        target.tv_cz_price = null;
        target.tv_shops_name = null;
    }
}
