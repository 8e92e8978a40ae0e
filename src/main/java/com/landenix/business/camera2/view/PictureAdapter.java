/*
 * Adapter for the image grid. Each cell shows a thumbnail with a checkbox: image clicks go to the
 * listener the activity sets, and checkbox clicks update the shared ImagePicker selection. The
 * selected list is taken from ImagePicker once, at construction, and every row reads its checked
 * state from it.
 */
package com.landenix.business.camera2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImageLoaderLib;
import com.landenix.business.camera2.lib.ImagePicker;
import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.camera2.lib.bean.SelectImage;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends CommonBaseAdapter<ImageItem> {

    private ImagePicker mImagePicker;
    private ArrayList<ImageItem> mSelectedImages;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private SelectImageListener selectImageListener;

    public PictureAdapter(Context context, List<ImageItem> list) {
        super(context, list);
        mImagePicker = ImagePicker.getInstance();
        mSelectedImages = mImagePicker.getSelectedImages();
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.picture_item);
        final ImageView image_camera = holder.getView(R.id.image_camera);
        ImageView image = holder.getView(R.id.image);
        FrameLayout fl_image = holder.getView(R.id.fl_image);
        image_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded with a null parent and the position used as id, so the
                // listener must rely only on position.
                mOnItemClickListener.onItemClick(null, convertView, position, position);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(null, convertView, position, position);
            }
        });
        // The camera tile is hidden in every row, so only the image itself forwards clicks.
        image_camera.setVisibility(View.GONE);
        fl_image.setVisibility(View.VISIBLE);
        ImageLoaderLib.displayImage(context, getItem(position).path, image, R.mipmap.camrea_default_image);
        final CheckBox cbCheck = holder.getView(R.id.image_check);
        final ImageItem imageItem = getItem(position);
        // Rows are recycled, so the check state is set from the selection list on every bind
        // rather than left over from an earlier row.
        cbCheck.setChecked(mSelectedImages.contains(imageItem));
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox has already toggled when onClick runs, so isChecked is the new state. A
                // new check is refused when the selection is full, e.g. with a limit of 9 and 9
                // selected, a toast shows and the box is unchecked again.
                int selectLimit = mImagePicker.getSelectLimit();
                if (cbCheck.isChecked() && mSelectedImages.size() >= selectLimit) {
                    ToastUtils.show(context, context.getString(R.string.select_limit, selectLimit + ""));
                    cbCheck.setChecked(false);
                } else {
                    mImagePicker.addSelectedImageItem(position, list.get(position), cbCheck.isChecked());
                    if (selectImageListener != null) {
                        // The record carries the opposite of the new state, i.e. the state before
                        // this click, which the activity replays on cancel.
                        selectImageListener.onSelectImage(new SelectImage(position, list.get(position), !cbCheck.isChecked()));
                    }
                }
            }
        });
        return holder.getConvertView();
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelectImageListener(SelectImageListener selectImageListener) {
        this.selectImageListener = selectImageListener;
    }

    public interface SelectImageListener {
        public void onSelectImage(SelectImage selectImage);
    }

}
