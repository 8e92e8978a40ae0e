package com.landenix.business.richeditor.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.camera.CameraActivity;
import com.landenix.business.model.commodity.ImageUEntity;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.ImageUploadUtils;
import com.landenix.business.request.RequestApi;
import com.landenix.business.richeditor.view.RichEditor;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.widget.CameraPopupWindow;
import com.landenix.business.widget.HeadView;

import java.io.File;

/**
 * Runs the same introduction editor as RichEditorActivity, but with the project's own RichEditor
 * view, the activity_rich_editor_v19 layout and a font size of 36 instead of 16. The starting HTML
 * comes in the IKEY_COMMENT_GINTRODUCTION extra. Tapping the header's right text returns the
 * edited HTML as IKEY_GINTRODUCTION with RESULT_OK. Pictures chosen through the camera/album popup
 * reach onPicture and are uploaded. The address that comes back, prefixed with
 * BaseApi.getImageHead(), is then inserted into the editor.
 */
public class RichEditorV19Activity extends CameraActivity {
    @Bind(R.id.editor)
    RichEditor editor;
    @Bind(R.id.hv_head)
    HeadView hv_head;
    /**
     * Holds the HTML passed in by the caller. It is null when the intent has no extras or lacks
     * the key.
     */
    private String gintroduction;
    /**
     * Built once by initPopupWindow; onClick calls isShowing on it, so it must exist before the
     * first tap.
     */
    private CameraPopupWindow cameraPopupWindow;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        setContentView(R.layout.activity_rich_editor_v19);
        // Called after setContentView, since it touches editor and hv_head from the v19 layout.
        initView();

    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            gintroduction = bundle.getString("IKEY_COMMENT_GINTRODUCTION");
        }
        initPopupWindow();
        setNoCompress(true);
        // With no starting HTML the editor stays empty and shows its placeholder.
        if (!TextUtils.isEmpty(gintroduction)) {
            editor.setHtml(gintroduction);
        }
        editor.setEditorHeight(200);
        // This is 36 here, against 16 in RichEditorActivity; the two screens use different editor
        // classes.
        editor.setEditorFontSize(36);
        editor.setPlaceholder("请输入内容");
        editor.loadCSS("file:///android_asset/richtest.css");
        editor.focusEditor();
        hv_head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty editor is refused with the same text used as the placeholder, so no
                // empty HTML is ever returned.
                if(TextUtils.isEmpty(editor.getHtml())){
                    ToastUtils.show(context,"请输入内容");
                }else{
                    LogManager.e("editor.getHtml()------>" + editor.getHtml());
                    Intent intent = new Intent();
                    // Returned under a different key from the one the HTML arrived in.
                    intent.putExtra("IKEY_GINTRODUCTION", editor.getHtml());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void initPopupWindow() {
        cameraPopupWindow = new CameraPopupWindow(context);
        cameraPopupWindow.initPopup();
        cameraPopupWindow.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        cameraPopupWindow.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }


    @OnClick({R.id.action_insert_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_insert_image:
                // Tapping the button while the popup is open closes it.
                if (cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                } else {
                    cameraPopupWindow.show(view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPicture(File file, String path, Bitmap bitmap) {
        // Without a path there is nothing to upload, so only a toast is shown.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(context, "插入图片失败");
        } else {
            requestImageUpload(path);
        }
    }

    private void requestImageUpload(final String path) {
        showLoadDialog("图片上传中。。。");
        // The loading dialog shown just before is closed by whichever callback runs.
        ImageUploadUtils.upload(context, path, RequestApi.getImageMulit(context), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                dismissLoadDialog();
                ImageUEntity imageUEntity = GsonUtils.fromJson(response, ImageUEntity.class);
                if (imageUEntity == null) {
                    ToastUtils.show(context, "图片上传失败");
                } else if (imageUEntity.isSuccess()) {
                    final String avatar = imageUEntity.getAvatar();
                    if (TextUtils.isEmpty(avatar)) {
                        ToastUtils.show(context, "图片上传失败");
                    } else {
                        // Inserting into the editor touches a view, so it is done on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The inserted address is the image head followed by the uploaded
                                // path, for example the head plus "a.jpg".
                                editor.insertImage(BaseApi.getImageHead() + avatar, "");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String response, ErrorInfo info) {
                // A failed upload only closes the dialog; the editor content is unchanged.
                dismissLoadDialog();
            }
        });
    }

    /**
     * 关闭键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(RichEditorV19Activity.this);
    }
}
