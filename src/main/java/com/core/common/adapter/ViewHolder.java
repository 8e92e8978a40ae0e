/*
 * Per-row view cache for list adapters. get inflates the row layout once and stores the holder in
 * the row's tag, and later calls with that recycled row read the holder back. getView looks each
 * child up by id once and then serves it from the cache.
 */
package com.core.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用ViewHolder，保存在convertView的tag中以便复用
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag ties the row to this holder; get reads it back when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 获取ViewHolder
     *
     * @param convertView 复用的View，可为null
     * @param parent      父布局，可为null
     * @param layoutId    布局id
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // layoutId is ignored on reuse, so a recycled row must come from the same layout as the
        // one requested.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 通过id获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id caches null too, so the cast below hands back null rather than a view.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置TextView文本
     */
    public ViewHolder setTextForTextView(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
