/*
 * Shows and edits the signed-in user's profile. initView parses the profile JSON stored in
 * preferences and fills the avatar, nickname, username and sex labels. The rows open a
 * camera/album popup, a nickname editor and a sex dialog, and the header's right text saves. Edits
 * live only in the labels and in imagePath until save. If a picture was picked, save uploads it
 * first, puts the returned avatar into imgUrl and then sends the profile-change GET request.
 * imgUrl is the state shared between the initial load, the upload callback and request, and
 * request sends whatever value it holds at that moment.
 */
package com.landenix.business.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.camera.CameraActivity;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.ImageUEntity;
import com.landenix.business.model.mine.UserInfo;
import com.landenix.business.request.BaseApi;
import com.landenix.business.request.ImageUploadUtils;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.utils.ImageLoaderUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.CameraPopupWindow;
import com.landenix.business.widget.HeadView;
import com.landenix.business.widget.LoadDialog;
import com.landenix.business.widget.RoundImageView;
import com.landenix.business.widget.SelectSexDialog;

import java.io.File;

public class UserInfoActivity extends CameraActivity {

    @Bind(R.id.iv_image)
    RoundImageView iv_image;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.hv_head)
    HeadView hv_head;
    /**
     * Local path of the picture accepted in onPicture. It stays null until then, and a non-empty
     * value makes save upload before sending.
     */
    String imagePath;
    /**
     * Server-side avatar path. The stored profile sets it and a successful upload replaces it;
     * request sends it as-is. The image shown is BaseApi.getImageHead() followed by this value.
     */
    String imgUrl;
    LoadDialog load;
    private CameraPopupWindow cameraPopupWindow;
    /**
     * Created only when a stored profile is parsed; onClick checks it for null before showing it.
     */
    SelectSexDialog sexDialog;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
    }

    private void initView() {
        // The popup is built before the profile check, so the image row works even when no profile
        // is stored.
        initPopupWindow();
        load = new LoadDialog(context);
        String results = mPreferences.getPrefString(KeyList.PKEY_USER_INFO);
        // When this yields null, none of the labels, the sex dialog or the save listener are set
        // up.
        UserInfo userInfo = GsonUtils.fromJson(results, UserInfo.class);
        if (userInfo != null) {
            tv_nickname.setText(StringUtils.getValue(userInfo.getUser_name()));
            tv_username.setText(StringUtils.getValue(userInfo.getUser_code()));
            imgUrl = userInfo.getUser_headimg();
            ImageLoaderUtils.loadImage(context, BaseApi.getImageHead() + imgUrl, R.mipmap.ic_head_img, iv_image);
            // Sex code 0 shows "女" and opens the dialog unchecked. Code 1 shows "男" and opens it
            // checked. Any other code (sex not set) shows no label and opens it unchecked.
            if (userInfo.getUser_sex() == 0) {
                tv_sex.setText("女");
                sexDialog = new SelectSexDialog(context, false);
            } else if (userInfo.getUser_sex() == 1) {
                tv_sex.setText("男");
                sexDialog = new SelectSexDialog(context, true);
            } else {
                sexDialog = new SelectSexDialog(context, false);
            }
            // A checked dialog maps to 男 and an unchecked one to 女, the same mapping as codes 1
            // and 0 above. Until save, the label is the only place the choice is kept.
            sexDialog.setListener(new SelectSexDialog.OnCheckChangeListener() {
                @Override
                public void onCheckChangeListener(boolean isChecked) {
                    if (isChecked) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                }
            });
            hv_head.setRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save reads everything back from the labels. An empty nickname is rejected
                    // with a toast.
                    String nick = tv_nickname.getText().toString();
                    if (TextUtils.isEmpty(nick)) {
                        ToastUtils.show(context, "昵称修改不能为空");
                    } else {
                        // 男 maps to 1; anything else maps to 0. An empty label, left when the
                        // stored code was neither 0 nor 1, is also sent as 0.
                        String sexStr = tv_sex.getText().toString();
                        int sex;
                        if ("男".equals(sexStr)) {
                            sex = 1;
                        } else {
                            sex = 0;
                        }
                        // requestImageUpload calls request itself once the upload returns an
                        // avatar, so only one of the two paths runs here.
                        if (!TextUtils.isEmpty(imagePath)) {
                            requestImageUpload(nick, sex);
                        } else {
                           request(nick, sex);
                        }
                    }
                }
            });

        }
    }

    /**
     * Sends the user id from LoginState with the nickname, sex and the current imgUrl. The loading
     * dialog is dismissed on both outcomes, but only success shows a toast. The stored profile in
     * preferences is not rewritten here.
     */
    private void request(final String userName, final int sex) {
        showLoadDialog();
        String uid = LoginState.getUserId(context);
        mRequest.performRequest(Method.GET, RequestApi.getChangeUserInfo(uid, userName, sex,imgUrl, context), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                dismissLoadDialog();
                ToastUtils.show(context, "保存成功");

            }

            @Override
            public void onFailure(int code, String error, ResultInfo errorInfo) {
                dismissLoadDialog();
            }
        });
    }

    /**
     * Uses its own load dialog with an upload message instead of showLoadDialog. That dialog is
     * dismissed before the response is parsed, and request then shows the other dialog.
     */
    private void requestImageUpload(final String userName, final int sex) {
        load.setMessage("图片上传中。。。");
        load.show();
        ImageUploadUtils.upload(context, imagePath, RequestApi.getImageMulit(context), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                load.dismiss();
                ImageUEntity imageUE = GsonUtils.fromJson(response, ImageUEntity.class);
                // A null parse or an empty avatar shows a failure toast. A parsed result whose
                // isSuccess is false ends with no message and no request.
                if (imageUE == null) {
                    ToastUtils.show(context, "图片上传失败");
                } else if (imageUE.isSuccess()) {
                    final String avatar = imageUE.getAvatar();
                    if (TextUtils.isEmpty(avatar)) {
                        ToastUtils.show(context, "图片上传失败");
                    } else {
                        // Posting to the UI thread keeps the imgUrl update and request, which
                        // shows a dialog, on the main thread, whatever thread this callback runs
                        // on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // imagePath is not cleared, so another save uploads the same
                                // picture again.
                                imgUrl = avatar;
                                request(userName, sex);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(int code, String error, ErrorInfo errorInfo) {
                load.dismiss();
            }
        });
    }

    /**
     * Each popup entry only calls the CameraActivity method that starts capture. This class
     * handles the picked picture in onPicture.
     */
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

    @Override
    public void onPicture(File pictureFile, String picturePath, Bitmap pictureBitmap) {
        // An empty path is ignored entirely. A null bitmap with a valid path still records the
        // path, so save uploads a picture the preview never showed.
        if (!TextUtils.isEmpty(picturePath)) {
            if (pictureBitmap != null) {
                iv_image.setImageBitmap(pictureBitmap);
            }
            imagePath = picturePath;
        }
    }

    @OnClick({R.id.ll_image, R.id.ll_nickname, R.id.ll_sex})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_image:
                // The same row toggles the popup: a second tap while it is showing closes it.
                if (cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                } else {
                    cameraPopupWindow.show(v);
                }
                break;
            case R.id.ll_nickname:
                Intent intentNickName = new Intent(context, EditNickActivity.class);
                // The current nickname is put in the intent only when it is non-empty, so a blank
                // label sends the editor no extra.
                if(!TextUtils.isEmpty(tv_nickname.getText().toString())){
                    intentNickName.putExtra(KeyList.IKEY_MY_NICK_NAME, tv_nickname.getText().toString());
                }
                ActivityUtils.startActivityForResult(this, intentNickName, KeyList.IKEY_RQ_NICK);
                break;
            case R.id.ll_sex:
                // Without a stored profile there is no dialog: nothing on this screen can be saved.
                if (sexDialog != null) {
                    sexDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the nickname request updates the label. The new nickname reaches the server
        // only when the header's save is clicked.
        if (resultCode == Activity.RESULT_OK && requestCode == KeyList.IKEY_RQ_NICK) {
            String nick = data.getStringExtra(KeyList.IKEY_NICK_NAME);
            tv_nickname.setText(nick);
        }
    }
}
