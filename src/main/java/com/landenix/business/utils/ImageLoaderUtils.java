/*
 * Loads images with Glide from a file, a drawable resource id or a string into an ImageView. Three
 * overloads, one per source type, do the work, and every other overload fills in defaults and
 * forwards to them: one resource for both placeholder and error image, a null transformation, or
 * false for simpleTarget. Each load first returns early when the context or view is null or the
 * activity is finishing. It then builds a request with an optional transform, a placeholder, an
 * error image and a cross-fade, and hands it either to the view itself or to a callback target.
 */
package com.landenix.business.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * 图片加载
 */
public class ImageLoaderUtils {
	
	/**
	 * The context must be an Activity, because it is cast to one before the finishing check. The
	 * request is started from the application context, so Glide ties it to the application's
	 * lifecycle rather than to this activity's. The finishing check is what stops a closing screen
	 * from starting a load.
	 */
	public static void loadImage(final Context context,File url, BitmapTransformation transformation, int progressResId, int errorResId, final ImageView view,boolean simpleTarget){
        if(context==null || view==null || ((Activity)context).isFinishing()){
            return;
        }
        DrawableTypeRequest<File> request = Glide.with(context.getApplicationContext())
                .load(url);
        // When no transformation is set, Glide falls back to its own fitting based on the view's
        // scale type when loading straight into the view.
        if(transformation!=null){
            request.transform(transformation);
        }
        // The placeholder shows while loading, and the error image replaces it if the load fails.
        // The cross-fade animates the result in, but all three reach the screen only through the
        // plain view target.
        request.placeholder(progressResId).error(errorResId).crossFade();
        if(!simpleTarget) {
            request.into(view);
        }else{
            // This target is not bound to the view. It loads at the source's original size, does
            // not cancel an earlier load on the same view, and ignores the placeholder, error
            // image and fade. It only sets the finished drawable.
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setImageDrawable(resource);
                }
            });
        }
    }

    /**
     * Same flow as the File version. The int is a drawable resource id, boxed with Integer.valueOf
     * so that Glide's Integer resource loader handles it.
     */
    public static void loadImage(final Context context,int url, BitmapTransformation transformation, int progressResId, int errorResId, final ImageView view,boolean simpleTarget){
        if(context==null || view==null || ((Activity)context).isFinishing()){
            return;
        }
        DrawableTypeRequest<Integer> request = Glide.with(context.getApplicationContext())
                .load(Integer.valueOf(url));
        if(transformation!=null){
            request.transform(transformation);
        }
        request.placeholder(progressResId).error(errorResId).crossFade();
        if(!simpleTarget) {
            request.into(view);
        }else{
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setImageDrawable(resource);
                }
            });
        }
    }

    /**
     * Same flow for a string, which Glide resolves as an address or a path.
     */
    public static void loadImage(final Context context,String url, BitmapTransformation transformation, int progressResId, int errorResId, final ImageView view,boolean simpleTarget){
        if(context==null || view==null || ((Activity)context).isFinishing()){
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(context.getApplicationContext())
                .load(url);
        if(transformation!=null){
            request.transform(transformation);
        }
        request.placeholder(progressResId).error(errorResId).crossFade();
        if(!simpleTarget) {
            if(view!=null) {
                request.into(view);
            }
        }else{
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setImageDrawable(resource);
                }
            });
        }
    }

    /**
     * Defaults simpleTarget to false, so the image goes straight into the view.
     */
    public static void loadImage(Context context,int url, BitmapTransformation transformation, int progressResId, int errorResId, ImageView view){
		loadImage(context,url,transformation,progressResId,errorResId,view,false);
	}

    public static void loadImage(Context context,String url, BitmapTransformation transformation, int progressResId, int errorResId, ImageView view){
        loadImage(context,url,transformation,progressResId,errorResId,view,false);
    }

    /**
     * resId serves as both the placeholder and the error image.
     */
    public static void loadImage(Context context,String url,BitmapTransformation transformation,int resId, ImageView view,boolean simpleTarget){
        loadImage(context,url,transformation,resId,resId,view,simpleTarget);
    }

    public static void loadImage(Context context,int url,BitmapTransformation transformation,int resId, ImageView view,boolean simpleTarget){
        loadImage(context,url,transformation,resId,resId,view,simpleTarget);
    }

    public static void loadImage(Context context,String url,BitmapTransformation transformation,int resId, ImageView view){
        loadImage(context,url,transformation,resId,resId,view);
    }

    public static void loadImage(Context context,int url,BitmapTransformation transformation,int resId, ImageView view){
        loadImage(context,url,transformation,resId,resId,view);
    }

	/**
	 * Takes resId before the transformation, the reverse of the overloads above, and ends in the
	 * same call.
	 */
	public static void loadImage(Context context,String url,int resId, BitmapTransformation transformation, ImageView view){
        loadImage(context,url,transformation,resId,resId,view);
    }

    public static void loadImage(Context context,int url,int resId,BitmapTransformation transformation, ImageView view){
        loadImage(context,url,transformation,resId,resId,view);
    }
    public static void loadImage(Context context,String url,int resId, BitmapTransformation transformation, ImageView view,boolean simpleTarget){
        loadImage(context,url,transformation,resId,resId,view,simpleTarget);
    }

    public static void loadImage(Context context,int url,int resId,BitmapTransformation transformation, ImageView view,boolean simpleTarget){
        loadImage(context,url,transformation,resId,resId,view,simpleTarget);
    }

    /**
     * No transformation, and the one resource serves as both placeholder and error image.
     */
    public static void loadImage(Context context,String url,int resId,ImageView view){
        loadImage(context,url,null,resId,resId,view);
    }

    public static void loadImage(Context context,int url,int resId,ImageView view){
        loadImage(context,url,null,resId,resId,view);
    }

    public static void loadImage(Context context,String url,int resId,ImageView view,boolean simpleTarget){
        loadImage(context,url,null,resId,resId,view,simpleTarget);
    }

    public static void loadImage(Context context,int url,int resId,ImageView view,boolean simpleTarget){
        loadImage(context,url,null,resId,resId,view,simpleTarget);
    }
}
