/*
 * Shows a list of image URLs as swipeable ViewPager pages with a row of dot indicators and a
 * position count text. setImageUrl copies the list and rebuilds one dot per image, then updateUI
 * installs a fresh PhotoAdapter and sets the count to the first image. The page listener added in
 * onCreate keeps the highlighted dot and the count in step with the selected page, then forwards
 * each callback to the optional external listener. Picasso mode is read only when an adapter is
 * created, so setPicasso must come before setImageUrl to take effect.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.base.BaseLinearLayout;
import com.landenix.business.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryPhotoImage extends BaseLinearLayout {

    @Bind(R.id.vp_gallery)
    ViewPager mViewPager;

    //保存显示所有的point的集合
    private List<ImageView> mListPoint;

    @Bind(R.id.ll_gallery_point)
    LinearLayout mLayoutPoint;

    @Bind(R.id.tv_image_count)
    TextView mTextCount;

    private int page = 0;

    /**
     * Number of images in the current list; it is the total shown in the count text.
     */
    private int mImageSize = 0;
    private List<String> mImageUrl;

    private PhotoAdapter mPhotoAdapter;

    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Passed to each new PhotoAdapter; changing it later does not affect the adapter already set.
     */
    private boolean isPicasso;

    public GalleryPhotoImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        mImageUrl = new ArrayList<>();
        mListPoint = new ArrayList<>();
    }

    public void setPicasso(boolean picasso) {
        isPicasso = picasso;
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.gallery_photo_image);


        // Dots and count are updated before the external listener runs, so it sees the gallery
        // already showing the new page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
                updateCount(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setTextCountBackgroundDrawable(int resId) {
        mTextCount.setBackgroundDrawable(getResources().getDrawable(resId));
    }

    public void setShowPoint(boolean show) {
        mLayoutPoint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowCount(boolean show) {
        mTextCount.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置Gallery显示的图片
     *
     * @param photo 显示的图片
     */
    public void setImageUrl(List<String> photo) {
        // The incoming list is copied into mImageUrl, so later changes to photo do not change the
        // pages.
        mImageUrl.clear();
        mImageUrl.addAll(photo);
        mImageSize = photo.size();
        createPointImage(mImageSize);
    }

    /**
     * 根据要显示的图片的个数，创建point的个数
     *
     * @param count count
     */
    private void createPointImage(int count) {
        // The dots of an earlier list go first.
        mLayoutPoint.removeAllViews();
        mListPoint.clear();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves a 16 px gap to the right of each dot.
            param.setMargins(0, 0, 16, 0);
            // The first dot starts highlighted because updateUI sets the count to page 0.
            if (i == 0) {
                image.setImageResource(R.mipmap.point_yellow_pre);
            } else {
                image.setImageResource(R.mipmap.point_white_nor);
            }
            image.setLayoutParams(param);
            mLayoutPoint.addView(image);
            mListPoint.add(image);
        }
        updateUI();
    }

    /**
     * 处理当页面发生变化后，点的背景图片的改变
     *
     * @param currentPage 当前选中页面
     */
    private void setPointStatus(int currentPage) {
        // Resets every dot to the normal image, then highlights only the selected one; the size
        // check skips highlighting when the index has no dot, e.g. position 3 with three dots.
        for (ImageView image : mListPoint) {
            image.setImageResource(R.mipmap.point_white_nor);

        }
        if (mListPoint.size() > currentPage) {
            mListPoint.get(currentPage).setImageResource(R.mipmap.point_yellow_pre);
        }
    }

    private void updateUI() {

        mPhotoAdapter = new PhotoAdapter(context, mImageUrl);
        mPhotoAdapter.setPicasso(isPicasso);
        // The wrapper reports this gallery as the parent view and reads onItemClickListener at
        // click time, so that listener may be set after the images.
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View parent, View v, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(GalleryPhotoImage.this, v, position);
                }
            }
        });

        mViewPager.setAdapter(mPhotoAdapter);
        updateCount(0);
    }

    void updateCount(int index) {

        // The arguments are the one-based page and the total, e.g. index 2 of three images gives 3
        // and 3, and index 0 with an empty list gives 1 and 0.
        String text = String.format(context.getResources().getString(R.string.count_number), index + 1, mImageSize);
        mTextCount.setText(text);
    }


    /**
     * 条目点击监听
     *
     * @param onItemClickListener 监听接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
