/*
 * Shows editable product SKU rows: each row binds one ProductSkuVOListBean from the adapter's list
 * to name, barcode, inventory, market price, sale price and image views. Text edits are written
 * straight back into the bean at that row's position, so the list itself holds the edited state
 * for whoever reads it later. Barcode, row delete and image add taps are not handled here. They
 * are forwarded to the three listeners, which the host must register before any row is tapped,
 * because each click calls its listener directly.
 */
package com.landenix.business.commodity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.model.commodity.GoodDetailEntity;
import com.landenix.business.request.RequestApi;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

public class SpecificationAdapter extends CommonBaseAdapter<GoodDetailEntity.ProductSkuVOListBean> {

    private OnDeleteListener onDeleteListener;
    private OnCodeListener onCodeListener;
    private OnAddImgListener onAddImgListener;

    public SpecificationAdapter(Context context, List<GoodDetailEntity.ProductSkuVOListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.commodity_specfications_item);
        // The click and text callbacks below capture position and call list.get(position) again
        // when they fire, so they act on whichever bean sits at that index at that moment.
        final GoodDetailEntity.ProductSkuVOListBean specification = list.get(position);

        final EditText et_name = holder.getView(R.id.et_name);
        // The text is set before this watcher is attached, so filling the field with the bean's
        // value does not pass through this watcher.
        et_name.setText(StringUtils.getValue(specification.getGsoptions()));
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared name is stored as an empty string, while the numeric fields below fall
                // back to "0" instead.
                if (TextUtils.isEmpty(s.toString())) {
                    list.get(position).setGsoptions("");
                } else {
                    list.get(position).setGsoptions(s.toString());
                }
            }
        });
        TextView tv_code = holder.getView(R.id.tv_code);
        // The barcode is only displayed here and has no watcher; it changes only if the bean is
        // updated elsewhere and the row is rebound.
        tv_code.setText(StringUtils.getValue(specification.getBarcode()));
        ImageView iv_code = holder.getView(R.id.iv_code);
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap passes the bean and its position to OnCodeListener.
                onCodeListener.onCodeListener(list.get(position), position);
            }
        });

        final EditText et_number = holder.getView(R.id.et_number);
        et_number.setText(StringUtils.getValue(specification.getAvailableInventory()));
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Emptying the inventory field stores "0" rather than a blank, so the bean
                    // never holds empty inventory text after an edit.
                    list.get(position).setAvailableInventory("0");
                } else {
                    list.get(position).setAvailableInventory(s.toString());
                }
            }
        });

        final EditText et_market_price = holder.getView(R.id.et_market_price);
        // Prices are displayed through FormatData.format, but edits are stored exactly as typed,
        // not reformatted.
        et_market_price.setText(FormatData.format(specification.getMarketPrice()));
        et_market_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    list.get(position).setMarketPrice("0");
                } else {
                    list.get(position).setMarketPrice(s.toString());
                }
            }
        });

        final EditText et_sale_price = holder.getView(R.id.et_sale_price);
        et_sale_price.setText(FormatData.format(specification.getRetailPrice()));
        et_sale_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    list.get(position).setRetailPrice("0");
                } else {
                    list.get(position).setRetailPrice(s.toString());
                }
            }
        });

        ImageView iv_delete = holder.getView(R.id.iv_delete);
        // Hides the delete icon only when this is the sole row. With one item, position 0 hides
        // it. With two items, both rows show it.
        if (position != 0 || list.size() > 1) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDeleteListener(list.get(position), position);
            }
        });

        //商品图片
        final FrameLayout fl_image = holder.getView(R.id.fl_image);
        final LinearLayout ll_add_img = holder.getView(R.id.ll_add_img);
        ImageView iv_img = holder.getView(R.id.iv_img);
        // A non-empty skupic is appended to RequestApi.getImageHead() to form the image URL, and
        // the image frame takes the place of the add-image button.
        if (!TextUtils.isEmpty(list.get(position).getSkupic())) {
            ll_add_img.setVisibility(View.GONE);
            fl_image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(context, RequestApi.getImageHead() + list.get(position).getSkupic(), R.mipmap.logo, iv_img);
        } else {
            ll_add_img.setVisibility(View.VISIBLE);
            fl_image.setVisibility(View.GONE);
        }

        ImageView iv_img_delete = holder.getView(R.id.iv_img_delete);
        iv_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only skupic is cleared and the two views are swapped in place, without
                // refreshing the adapter. The next getView for this row also shows the add button,
                // because skupic is now empty.
                list.get(position).setSkupic("");
                fl_image.setVisibility(View.GONE);
                ll_add_img.setVisibility(View.VISIBLE);
            }
        });

        ll_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the tapped add-image view along with the bean and its
                // position.
                onAddImgListener.onAddImgListener(list.get(position), v, position);
            }
        });

        return holder.getConvertView();
    }

    /**
     * Each setter replaces any earlier listener; the adapter holds at most one listener of each
     * kind.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
    }

    public void setOnAddImgListener(OnAddImgListener onAddImgListener) {
        this.onAddImgListener = onAddImgListener;
    }

    /**
     * Receives delete taps; the adapter itself does not remove the item or refresh the list.
     */
    public interface OnDeleteListener {
        public void onDeleteListener(GoodDetailEntity.ProductSkuVOListBean specification, int position);

    }

    public interface OnCodeListener {
        public void onCodeListener(GoodDetailEntity.ProductSkuVOListBean specification, int position);
    }

    public interface OnAddImgListener {
        public void onAddImgListener(GoodDetailEntity.ProductSkuVOListBean specification, View view, int position);
    }
}
