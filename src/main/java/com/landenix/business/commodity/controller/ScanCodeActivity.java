/*
 * Scans a barcode with the camera and returns the text to the caller under IKEY_SCAN_CODE. The
 * scanner view runs while the activity is started: onStart opens the camera and recognition, and
 * onStop closes them. The activity is the view's delegate, so results and camera errors come back
 * to it. A camera error asks for the camera permission, and a grant restarts scanning.
 */
package com.landenix.business.commodity.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.utils.KeyList;

/**
 * @Description: 扫一扫商品条形码
 */

public class ScanCodeActivity extends CommonActivity implements QRCodeView.Delegate {

    @Bind(R.id.zv_scan_code)
    ZXingView zv_scan_code;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_code);
        // The delegate must be set before onStart begins recognition, or results and camera errors
        // would have nowhere to go.
        zv_scan_code.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zv_scan_code.startCamera();
        zv_scan_code.showScanRect();//显示扫描框
        zv_scan_code.startSpot();
    }

    @Override
    protected void onStop() {
        zv_scan_code.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zv_scan_code.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Recognition stops on each result. An empty result restarts it, while text shuts down the
        // camera and the view before the activity finishes.
        zv_scan_code.stopSpot();
        if (!TextUtils.isEmpty(result)) {
            zv_scan_code.stopCamera();
            zv_scan_code.onDestroy();
            Intent intent = new Intent();
            intent.putExtra("IKEY_SCAN_CODE", result);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(context, "无效条形码，请重新扫描");
            zv_scan_code.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // 打开摄像头出错
        ToastUtils.show(context, "无相机权限,打开相机出错");
        // The request code lets onRequestPermissionsResult pick out this request.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, KeyList.REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the camera and recognition for this request only once the camera is granted;
        // a refusal would fail the camera again and ask again without end.
        if (requestCode == KeyList.REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            zv_scan_code.startCamera();
            zv_scan_code.startSpot();
        }

    }
}
