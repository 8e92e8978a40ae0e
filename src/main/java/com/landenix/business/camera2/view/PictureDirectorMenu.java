/*
 * Drop-down folder chooser. init inflates a list of folders into a full-size inner PopupWindow,
 * and show, close and setMyCloseListener all act on that inner window. Each row shows the folder's
 * name, image count and cover, with the selected row highlighted. A row tap records the position,
 * redraws the highlight and then passes the tap to the listener the caller set. Tapping the menu's
 * root container closes the window.
 */
package com.landenix.business.camera2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.landenix.business.R;
import com.landenix.business.camera2.lib.ImageLoaderLib;
import com.landenix.business.camera2.lib.bean.ImageFolder;

import java.util.List;

public class PictureDirectorMenu extends PopupWindow {

    private Context context;

    private List<ImageFolder> list;

    private PopupWindow mPopupWindow;

    private ListView mListView;

    private ListAdapter mListAdapter;

    /**
     * Starts at 0, so the first folder is highlighted before any choice, matching the folder the
     * grid shows first.
     */
    private int mSelectPosition;

    /**
     * Optional; when no listener is set, a row tap only updates the highlight.
     */
    public AdapterView.OnItemClickListener onListClickListener;

    public void setOnClickListListener(AdapterView.OnItemClickListener listener) {
        onListClickListener = listener;
    }

    /**
     * Works because the constructor's init has already created mPopupWindow. The listener runs on
     * every dismissal, including one from close().
     */
    public void setMyCloseListener(OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public PictureDirectorMenu(Context context, List<ImageFolder> list) {
        super(context);
        this.context = context;
        this.list = list;
        init();
    }

    public class ListAdapter extends CommonBaseAdapter<ImageFolder> {
        public ListAdapter(Context context, List<ImageFolder> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.item_picture_director);
            ImageFolder imageFolder = list.get(position);
            viewHolder.setTextForTextView(R.id.tv_title, imageFolder.name);
            // A folder with no image list gets an empty count instead of "(n)", e.g. 12 images
            // show "(12)".
            if (imageFolder.images != null) {
                viewHolder.setTextForTextView(R.id.tv_count, "(" + imageFolder.images.size() + ")");
            } else {
                viewHolder.setTextForTextView(R.id.tv_count, "");
            }
            LinearLayout ll_camera_parent = viewHolder.getView(R.id.ll_camera_parent);
            // The selected row gets a light grey background and all others white, so every
            // recycled row is repainted.
            if (mSelectPosition == position) {
                ll_camera_parent.setBackgroundColor(Color.parseColor("#f9f8f8"));
            } else {
                ll_camera_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            ImageView image = viewHolder.getView(R.id.image);
            ImageLoaderLib.displayImage(context, imageFolder.cover.path, image, R.mipmap.camrea_default_image);
            return viewHolder.getConvertView();
        }
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.picture_director_menu_list, null);
        mPopupWindow = new PopupWindow(context);
        mListView = (ListView) view.findViewById(R.id.lv_menu_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectPosition = position;
                // notifyDataSetChanged rebinds the rows so the highlight moves before the caller
                // reacts.
                mListAdapter.notifyDataSetChanged();
                if (onListClickListener != null) {
                    onListClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        view.findViewById(R.id.ll_menu_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mListAdapter = new ListAdapter(context, list);
        mListView.setAdapter(mListAdapter);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);
        // Outside touches plus focus let the window be dismissed by tapping outside it or pressing
        // back, which then fires the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
    }


    public void show(View location) {
        mPopupWindow.showAsDropDown(location);
    }

    public void close() {
        // Checking isShowing makes a second close a no-op.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
