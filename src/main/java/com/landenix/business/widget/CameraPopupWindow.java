/*
 * Shows a full-screen bottom popup for choosing between taking a photo and picking from the album,
 * and hands the choice back to the caller. initPopup builds the window from the mine_portrait_popu
 * layout and wires its buttons, so it must run before show, isShowing or dismiss, which would
 * otherwise reach a null popupWindow. The two action buttons dismiss the popup and then call the
 * listener the caller set, while both cancel views only dismiss. The listeners are read when a
 * button is clicked, so they may be set before or after initPopup.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.landenix.business.R;

/**
 * 相机选择拍照
 */

public class CameraPopupWindow {
    /**
     * Null until initPopup creates it.
     */
    private PopupWindow popupWindow;


    private Context context;

    /**
     * Optional; while it is null the take-photo button only dismisses the popup.
     */
    private View.OnClickListener onTakePhotoListener;

    /**
     * Optional; while it is null the album button only dismisses the popup.
     */
    private View.OnClickListener onTakeAlbumListener;


    public CameraPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * 初始化弹出View
     */
    public void initPopup() {


        // Each call builds a new window and replaces the reference held from any earlier call.
        popupWindow = new PopupWindow(context);
        View popupView = LayoutInflater.from(context).inflate(R.layout.mine_portrait_popu, null);


        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);    //设置弹出PopUPWindow的大小
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);                               //设置显示的内容
        popupWindow.update();
        popupWindow.setBackgroundDrawable(null);

        popupWindow.getContentView().setOnTouchListener(popupWindowOnTouchListener);


        // Dismisses first, so the caller's handler runs with the popup already closed and receives
        // the clicked button as its view.
        popupView.findViewById(R.id.btn_popu_take_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                if (onTakePhotoListener != null) {
                    onTakePhotoListener.onClick(v);
                }
            }
        });

        popupView.findViewById(R.id.btn_popu_phone_album_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                if (onTakeAlbumListener != null) {
                    onTakeAlbumListener.onClick(v);
                }
            }
        });

        popupView.findViewById(R.id.btn_popu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void show(View showAsView) {
        // showAsView only supplies the window token; with MATCH_PARENT width and height the popup
        // fills that window from the bottom, with no offset.
        popupWindow.showAtLocation(showAsView, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnTakePhotoListener(View.OnClickListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }

    public void setTakeAlbumListener(View.OnClickListener onTakeAlbumListener) {
        this.onTakeAlbumListener = onTakeAlbumListener;
    }

    /**
     * Touches that reach the content view itself, outside the buttons, are consumed by returning
     * true and make the window non-focusable.
     */
    private View.OnTouchListener popupWindowOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            popupWindow.setFocusable(false);
            return true;
        }

    };

}
