/*
 * A ViewPager adapter over a list of image path strings. Each page inflates a PhotoView and loads
 * its image with one of two loaders, chosen by isPicasso. It then starts loads of the next two
 * paths into throwaway ImageViews to warm the cache. A tap on a page reports the container, the
 * tapped view and the page position to the OnItemClickListener.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImageLoaderLib;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.RequestApi;
import com.landenix.business.utils.ImageLoaderUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoAdapter extends PagerAdapter {
	private Context context;
	/**
	 * mView and mPhotoView hold only the most recently created page; the pager tracks each page
	 * through the object that instantiateItem returns.
	 */
	private View mView;
	private PhotoView mPhotoView;
	protected LayoutInflater mInflater;
	private OnItemClickListener onItemClickListener;
	protected List<String> list;
	/**
	 * If true, paths go to ImageLoaderLib unchanged; otherwise they are given the image head
	 * prefix. It must be set before pages are created, because pages already shown are not
	 * reloaded.
	 */
	private boolean isPicasso;

	public void setPicasso(boolean picasso) {
		isPicasso = picasso;
	}

	public PhotoAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		mView = mInflater.inflate(R.layout.home_house_gallery_image, null);
		mPhotoView = mView.findViewById(R.id.pv_image);
		mPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClicked(container, view, position);
				}
			}
		});
		String imageUri = list.get(position);
		if(isPicasso){
			ImageLoaderLib.displayImage(context, imageUri, mPhotoView, R.mipmap.logo);
		}else{
			ImageLoaderUtils.loadImage(context, RequestApi.getImageHead()+imageUri,
					R.mipmap.logo, mPhotoView);
		}
		// The preload always uses the prefixed loader, whatever isPicasso is set to.
		preloadImage(position);
		container.addView(mView);
		return mView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its root view, so this is an identity check.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Loads at most the two following positions. Example: with size 5, position 3 loads only index
	 * 4, and position 4 loads none.
	 */
	private void preloadImage(int position){
		if(list==null||list.isEmpty()){
			return;
		}
		int lastItem = list.size();
		if(position+1<lastItem){
			ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + list.get(position+1),
					R.mipmap.logo, new ImageView(context));
		}
		if(position+2<lastItem){
			ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + list.get(position+2),
					R.mipmap.logo, new ImageView(context));
		}
	}
}
