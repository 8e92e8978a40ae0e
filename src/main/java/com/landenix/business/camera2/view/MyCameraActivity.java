/*
 * Shows the device's images in a grid, lets the user pick up to the picker's limit and hands the
 * picks onward. Setup registers with EventBus and the shared ImagePicker. ImageDataSource then
 * loads folders and calls onImagesLoaded, which fills the grid with the first folder and builds
 * the folder menu. Checkbox taps in PictureAdapter change the selection in ImagePicker, which
 * calls onImageSelected to refresh the count, the confirm button and the touched cell. Confirm
 * posts the selected list, and this activity's own subscriber then finishes it.
 */
package com.landenix.business.camera2.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImageDataSource;
import com.landenix.business.camera2.lib.ImagePicker;
import com.landenix.business.camera2.lib.bean.ImageFolder;
import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.camera2.lib.bean.SelectImage;
import com.landenix.business.common.CommonActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCameraActivity extends CommonActivity implements ImageDataSource.OnImagesLoadedListener, ImagePicker.OnImageSelectedListener {

    @Bind(R.id.tv_camera_director)
    TextView tvCameraDirect;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_pic_count)
    TextView tvPicCount;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.activity_my_camera)
    LinearLayout activityMyCamera;
    private PictureDirectorMenu mPictureDirectorMenu;
    private PictureAdapter mPictureAdapter;
    private ImagePicker mImagePicker;
    /**
     * The activity's copy of the folder shown in the grid; updateItem and the preview launch index
     * into it by grid position.
     */
    private ArrayList<ImageItem> listData;
    /**
     * Every checkbox change made on this screen, each holding the check state from before the
     * click; the cancel handler replays them to undo the changes.
     */
    private HashSet<SelectImage> mSelectImage = new HashSet<SelectImage>();

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_camera);
        getWindow().setBackgroundDrawable(null);
        // Registered here and unregistered in onDestroy, so onMessageEvent can receive the posted
        // selection list.
        EventBus.getDefault().register(this);
        mImagePicker = ImagePicker.getInstance();
        tvCameraDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPictureDirectorMenu != null) {
                    tvCameraDirect.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_arrow_up), null);
                    mPictureDirectorMenu.show(tvCameraDirect);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each record stores the earlier state, so replaying it through
                // addSelectedImageItem puts the picker back where it was before this screen
                // changed it.
                for (SelectImage img : mSelectImage) {
                    ImagePicker.getInstance().addSelectedImageItem(img.position, img.imageItem, img.isCheck);
                }
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.e("imagePath-----------------》" + mImagePicker.getSelectedImages());
                // Posting an ArrayList of ImageItem also reaches this activity's onMessageEvent,
                // which closes the screen.
                EventBus.getDefault().post(mImagePicker.getSelectedImages());
            }
        });
        // Confirm is usable only while at least one image is selected: a count of 0 disables it
        // and a count of 2 enables it. onImageSelected applies the same rule.
        if (mImagePicker.getSelectImageCount() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        tvPicCount.setText(mImagePicker.getSelectImageCount() + "");
        mImagePicker.addOnImageSelectedListener(this);
        showLoadDialog("正在加载图片");
        // Folders arrive through onImagesLoaded, and the loading dialog shown above stays until
        // then.
        new ImageDataSource(MyCameraActivity.this, null, MyCameraActivity.this);
    }

    /**
     * Refreshes one checkbox without rebuilding the grid. GridView only holds children for visible
     * cells, so a position outside the visible range is skipped. A visible position maps to child
     * index position minus the first visible position, e.g. first visible 12 and position 15 gives
     * child 3.
     */
    private void updateItem(int position) {
        if (mPictureAdapter != null) {
            //只更新可视的item项
            int visibleFirstPosi = gridview.getFirstVisiblePosition();
            int visibleLastPosi = gridview.getLastVisiblePosition();
            if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                View item = gridview.getChildAt(position - visibleFirstPosi);
                CheckBox cbCheck = (CheckBox) item.findViewById(R.id.image_check);
                cbCheck.setChecked(mImagePicker.getSelectedImages().contains(listData.get(position)));
            }
        }
    }


    @Override
    public void onImagesLoaded(final List<ImageFolder> imageFolders) {
        dismissLoadDialog();
        mImagePicker.setImageFolders(imageFolders);
        // 初始化本地数据
        updateGallery(imageFolders.get(0).images);
        mPictureDirectorMenu = new PictureDirectorMenu(context, imageFolders);
        mPictureDirectorMenu.setOnClickListListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvCameraDirect.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_arrow_down), null);
                updateGallery(imageFolders.get(position).images);
                tvCameraDirect.setText(imageFolders.get(position).name);
                mPictureDirectorMenu.close();
            }
        });
        mPictureDirectorMenu.setMyCloseListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCameraDirect.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_arrow_down), null);
            }
        });
    }

    private void updateGallery(ArrayList<ImageItem> data) {
        // Copying into a new list keeps listData separate from the folder's own list while the
        // grid and the preview use it.
        listData = new ArrayList<ImageItem>(data.size());
        listData.addAll(data);
        mPictureAdapter = new PictureAdapter(context, listData);
        mPictureAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("IKEY_COMMENT_GALLERY_POSITION", position);
                // The preview gets the whole folder list plus the tapped index, so it can open at
                // that image.
                bundle.putSerializable("IKEY_COMMENT_GALLERY_LIST", listData);
                ActivityUtils.startNewActivity(context, PreviewActivity.class, bundle);
            }
        });
        mPictureAdapter.setSelectImageListener(new PictureAdapter.SelectImageListener() {
            @Override
            public void onSelectImage(SelectImage selectImage) {
                mSelectImage.add(selectImage);
            }
        });
        gridview.setAdapter(mPictureAdapter);
    }

    @Override
    protected void onDestroy() {
        // ImagePicker is a shared instance, so the listener is removed here to stop callbacks into
        // a destroyed activity.
        mImagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<ImageItem> itemlist) {
        finish();
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        if (mImagePicker.getSelectImageCount() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        tvPicCount.setText(mImagePicker.getSelectImageCount() + "");
        updateItem(position);
    }

}
