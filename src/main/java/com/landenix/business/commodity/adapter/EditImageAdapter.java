/*
 * Shows the images being edited, each either a remote picture given by url or a local one given by
 * path. A trailing empty item becomes an add tile. The first cell shows the tv_zt label. Delete
 * and add taps go to listeners the caller sets with setOnDelListener and setOnAddListener, which
 * have to be set before any tap because the handlers call them directly.
 */
package com.landenix.business.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImageLoaderLib;
import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.request.RequestApi;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

public class EditImageAdapter extends CommonBaseAdapter<ImageItem> {

    /**
     * Receives delete taps with the tapped item and its position.
     */
    private OnDelListener onDelListener;

    /**
     * Receives taps on the add tile with the tapped view.
     */
    private OnAddListener onAddListener;

    public EditImageAdapter(Context context, List<ImageItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.edit_image_item);

        final ImageItem item = list.get(position);
        ImageView iv_img = holder.getView(R.id.iv_img);
        // url wins when both url and path are set; with neither, the image view keeps whatever the
        // recycled row showed.
        if(!TextUtils.isEmpty(item.url)) {
            // Remote images are prefixed with RequestApi's image head, while local paths go to
            // ImageLoaderLib unchanged.
            ImageLoaderUtils.loadImage(context, RequestApi.getImageHead() + item.url, R.mipmap.logo, iv_img);
        } else if(!TextUtils.isEmpty(item.path)) {
            ImageLoaderLib.displayImage(context, item.path, iv_img, R.mipmap.logo);
        }

        TextView tv_zt = holder.getView(R.id.tv_zt);

        ImageView iv_delete = holder.getView(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and position captured are those of this getView call, so a recycled
                // row's new listener replaces the old one.
                onDelListener.onDelListener(item, position);
            }
        });

        // Only the first cell shows the tv_zt label.
        if(position == 0) {
            tv_zt.setVisibility(View.VISIBLE);
        } else {
            tv_zt.setVisibility(View.GONE);
        }

        FrameLayout fl_img = holder.getView(R.id.fl_img);
        LinearLayout ll_add_img = holder.getView(R.id.ll_add_img);
        // The add tile shows only for an empty last item below position 8. For example, eight real
        // items plus the empty one put it at position 8, where it is drawn as an empty image cell
        // instead.
        if(position == list.size() - 1 && position < 8 && TextUtils.isEmpty(item.path) && TextUtils.isEmpty(item.url)) {
            ll_add_img.setVisibility(View.VISIBLE);
            fl_img.setVisibility(View.GONE);
        } else{
            ll_add_img.setVisibility(View.GONE);
            fl_img.setVisibility(View.VISIBLE);
        }

        // Attached on every row, but the tile is visible only on the placeholder row.
        ll_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddListener.onAddListener(v);
            }
        });

        return holder.getConvertView();
    }

    public interface OnDelListener {
        void onDelListener(ImageItem imageItem, int pos);
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public interface OnAddListener {
        void onAddListener(View view);
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }
}
