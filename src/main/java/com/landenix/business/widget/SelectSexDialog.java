/*
 * A centred dialog for choosing between two options, iv_man and iv_woman. The initial highlight
 * follows the constructor flag. A tap on the option that is not selected swaps the images, flips
 * mIsMan and reports the new value to the listener. Every tap dismisses the dialog. The listener
 * must be set before a tap changes the selection, because it is called directly.
 */
package com.landenix.business.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landenix.business.R;

public class SelectSexDialog extends Dialog{
    private LinearLayout mContentView;
    private ImageView iv_man;
    private ImageView iv_woman;
    private boolean mIsMan;//false为女

    private Context mContext;

    private OnCheckChangeListener listener;

    @SuppressLint("InflateParams")
    public SelectSexDialog(Context context, boolean isMan) {
        super(context, R.style.CustomDialog);
        mContext = context;
        // Current selection; the click handlers read and update it, so it tracks the images on
        // screen.
        mIsMan = isMan;
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.select_sex_dialog, null);
        setContentView(mContentView);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 160 raw pixels is taken from the screen width. Example: a 1080px screen gives a
        // 920px-wide dialog.
        params.width = screenWidth - 160;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        iv_man = mContentView.findViewById(R.id.iv_man);
        iv_woman = mContentView.findViewById(R.id.iv_woman);
        // Each option has a selected (_y) and an unselected (_n) image; exactly one is shown as
        // selected.
        if(mIsMan){
            iv_man.setImageResource(R.mipmap.ic_man_y);
            iv_woman.setImageResource(R.mipmap.ic_woman_n);
        }else{
            iv_man.setImageResource(R.mipmap.ic_man_n);
            iv_woman.setImageResource(R.mipmap.ic_woman_y);
        }
        iv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the option already selected skips the callback and only dismisses.
                if(!mIsMan){
                    iv_man.setImageResource(R.mipmap.ic_man_y);
                    iv_woman.setImageResource(R.mipmap.ic_woman_n);
                    mIsMan = true;
                    listener.onCheckChangeListener(mIsMan);
                }
                dismiss();
            }
        });

        iv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsMan){
                    iv_man.setImageResource(R.mipmap.ic_man_n);
                    iv_woman.setImageResource(R.mipmap.ic_woman_y);
                    mIsMan = false;
                    listener.onCheckChangeListener(mIsMan);
                }
                dismiss();
            }
        });
    }





    public void setListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener{
        public void onCheckChangeListener(boolean isMan);
    }
}
