/*
 * A Glide bitmap transformation that passes each loaded bitmap to BitmapUtils.getRoundCornerImage
 * and then to BitmapUtils.getShardImage, both with the same background bitmap and size. It is set
 * up by chaining maskSize and maskBackground after construction. Until both give a non-null
 * background and non-zero width and height, transform returns null.
 */
package com.landenix.business.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.core.common.tool.LogManager;

public class MaskTransformation extends BitmapTransformation  {
	private Context context;
	private int imageHeight;
	private int imageWidth;
	private Bitmap bitmap_bg;
	
	public MaskTransformation(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
			int outWidth, int outHeight) {
		Bitmap bp = null;
		Bitmap resultImage = null;
		if(toTransform== null || bitmap_bg==null || imageHeight==0 || imageWidth== 0){
			return bp ;
		}
		resultImage = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
		 if(resultImage==null){
			 resultImage = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888); 
		 }
		 bp = BitmapUtils.getRoundCornerImage(bitmap_bg, toTransform, imageWidth, imageHeight);
		 LogManager.e("result ： "+ resultImage.toString() + " bp :　"+ bp);
		 // The input stays Glide's: it goes back to the pool once a different bitmap is returned.
		 bp = BitmapUtils.getShardImage(bitmap_bg, bp, imageWidth, imageHeight );
		return bp;
	}

	@Override
	public String getId() {
		// The mask settings are part of the key, so a result made with other settings is not reused.
		return getClass().getName() + imageWidth + "x" + imageHeight + "@" + System.identityHashCode(bitmap_bg);
	}

	/**
	 * Call this and maskBackground before the transformation is used, because getId builds them
	 * into Glide's cache key.
	 */
	public MaskTransformation maskSize(int imageWidth,int imageHeight) {
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
		return this;
	}
	public MaskTransformation maskBackground(Bitmap bitmap_bg) {
		this.bitmap_bg = bitmap_bg;
		return this;
	}
}
