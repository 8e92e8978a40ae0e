/*
 * Builds image addresses by putting the image host saved in preferences in front of a relative
 * path, falling back to a fixed default host when none is saved.
 */
package com.landenix.business.utils;

import android.content.Context;

import com.core.common.tool.Preferences;

public class ImageUrl {
	public static String getImageHost(Context context){
		return new Preferences(context).getPrefString(KeyList.PKEY_BASE_IMAGE_HOST, "http://images.example/");
	}
	
	public static String getImageUrl(Context context,String tempImage){
		return new Preferences(context).getPrefString(KeyList.PKEY_BASE_IMAGE_HOST, "http://images.example/")+tempImage;
	}
}
