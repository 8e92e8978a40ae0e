/*
 * Shows a pager of the images passed in the launching intent and lets the user tick the image on
 * screen in or out of the shared ImagePicker selection. onCreateProxy reads the start position and
 * item list, copies their paths for the gallery, and syncs the count label, confirm button and
 * checkbox with the picker. initView then fills the pager and keeps mPosition on the visible page.
 * Between onCreateProxy and onDestroy the activity is a picker listener, so selection changes
 * refresh the count and button. Confirm posts the picker's selected list on the default EventBus
 * and closes.
 */
package com.landenix.business.camera2.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImagePicker;
import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.widget.GalleryPhotoImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewActivity extends CommonActivity implements ImagePicker.OnImageSelectedListener {

    @Bind(R.id.gpi_comment_gallery)     GalleryPhotoImage galleryImage;
    @Bind(R.id.tv_pic_count)            TextView tv_pic_count;
    @Bind(R.id.btn_confirm)             Button btnConfirm;
    @Bind(R.id.image_check)             CheckBox cbCheck;

    /**
     * Page to open on, read from the intent; it is also the first value of mPosition.
     */
    private int imgIndex;
    /**
     * Paths of mImageItemList in the same order, so a pager index is also an index into
     * mImageItemList.
     */
    private List<String> imgList;
    /**
     * Index of the page now shown; the checkbox uses it to find the item it toggles.
     */
    private int mPosition = 0;
    private ImagePicker mImagePicker;
    private ArrayList<ImageItem> mImageItemList;

    @Override
    public void onCreateProxy(Bundle toSaveState) {
        setContentView(R.layout.activity_preview_image);
        galleryImage.setPicasso(true);

        mImagePicker = ImagePicker.getInstance();
        // Added here and removed in onDestroy; in between, each onImageSelected call refreshes the
        // count and button.
        mImagePicker.addOnImageSelectedListener(this);

        Bundle b = getIntent().getExtras();
        // Without extras nothing is read: imgList and mImageItemList stay null and the checkbox
        // gets no click listener.
        if (b != null) {
            imgIndex = b.getInt("IKEY_COMMENT_GALLERY_POSITION");
            mImageItemList = (ArrayList<ImageItem>) b.getSerializable("IKEY_COMMENT_GALLERY_LIST");
            mPosition = imgIndex;

            imgList = new ArrayList<>();
            // Copies each item's path in order, for example three items give paths at indexes 0 to
            // 2.
            for (int i = 0, j = mImageItemList.size(); i < j; i++) {
                imgList.add(mImageItemList.get(i).path);
            }

            // Confirm is enabled only while at least one image is selected, and the label shows
            // the count, e.g. "0" with confirm disabled.
            if (mImagePicker.getSelectImageCount() > 0) {    //有图片之后，改变按钮状态
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
            tv_pic_count.setText(mImagePicker.getSelectImageCount() + "");

            // Checked when the picker's selection already contains the item at the start page; the
            // match relies on ImageItem's equality.
            cbCheck.setChecked(mImagePicker.getSelectedImages().contains(mImageItemList.get(mPosition)));
            cbCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectLimit = mImagePicker.getSelectLimit();
                    // The checkbox has already toggled when onClick runs, so isChecked is the new
                    // state. A tick at the limit is undone with a toast: a limit of 9 with 9
                    // selected reverts the tick. Unticking is always passed on.
                    if (cbCheck.isChecked() && mImagePicker.getSelectImageCount() >= selectLimit) {
                        ToastUtils.show(context, context.getString(R.string.select_limit, selectLimit + ""));
                        cbCheck.setChecked(false);
                    } else {
                        // The new checked state tells the picker whether to add or remove the
                        // current page's item.
                        mImagePicker.addSelectedImageItem(mPosition, mImageItemList.get(mPosition), cbCheck.isChecked());
                    }
                }
            });
        }

        initView();
    }

    private void initView() {
        //确认
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the whole selected list, not only images from this preview, to subscribers
                // of the default bus, then closes.
                EventBus.getDefault().post(mImagePicker.getSelectedImages());
                finish();
            }
        });
        //图片预览
        if (imgList != null) {
            galleryImage.setImageUrl(imgList);
        }
        ViewPager viewPager = galleryImage.getViewPager();
        // Jumps to the start page read from the intent.
        viewPager.setCurrentItem(imgIndex);
        galleryImage.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int pos) {
                // One checkbox serves every page, so each page change moves mPosition and redraws
                // the box from that item's selection.
                mPosition = pos;
                cbCheck.setChecked(mImagePicker.getSelectedImages().contains(mImageItemList.get(mPosition)));
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @OnClick(R.id.iv_comment_gallery_back)
    void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before teardown so the shared picker no longer calls into this
        // activity.
        mImagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        LogManager.w("btnConfirm : " + btnConfirm);
        // Does nothing to the views while btnConfirm is null; otherwise refreshes the button and
        // count the same way onCreateProxy does. position, item and isAdd are not used.
        if (btnConfirm != null) {
            if (mImagePicker.getSelectImageCount() > 0) {    //有图片之后，改变按钮状态
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
            tv_pic_count.setText(mImagePicker.getSelectImageCount() + "");
        }
    }
}
