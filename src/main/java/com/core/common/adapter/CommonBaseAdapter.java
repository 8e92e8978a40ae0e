/*
 * Base list adapter that keeps a caller-supplied context and list; subclasses build each row in
 * getView, while the count, the item and the id all come from the shared list.
 */
package com.core.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器基类，子类实现 getView
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    /**
     * 数据源，保存调用者传入的列表（不复制），修改后调用 notifyDataSetChanged
     */
    protected List<T> list;

    public CommonBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items move.
        return position;
    }
}
