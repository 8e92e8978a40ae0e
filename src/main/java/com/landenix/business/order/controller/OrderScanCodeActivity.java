/*
 * Scans a code with the camera and hands the text back to the screen that opened it. The camera
 * runs from onStart until onStop. A non-empty result stops scanning, is returned under
 * KeyList.IKEY_ORDER_SCAN_CODE with RESULT_OK, and closes the screen. An empty one shows a toast
 * and resumes decoding. If the camera cannot open, the camera permission is requested, and
 * granting it restarts scanning.
 */
package com.landenix.business.order.controller;

import android.Manifest;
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

/**扫一扫页面*/
public class OrderScanCodeActivity extends CommonActivity implements QRCodeView.Delegate {

    @Bind(R.id.zv_scan_code)
    ZXingView zv_scan_code;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_scan_code);
        // The delegate receives both scan results and camera-open errors.
        zv_scan_code.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera, scan frame and decoding are all started on each start, because onStop stops the
        // camera.
        zv_scan_code.startCamera();
        zv_scan_code.showScanRect();
        zv_scan_code.startSpot();
    }

    @Override
    protected void onStop() {
        zv_scan_code.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zv_scan_code.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Decoding is paused first, so no second result arrives while this one is being handled.
        zv_scan_code.stopSpot();
        if(!TextUtils.isEmpty(result)){
            zv_scan_code.stopCamera();
            zv_scan_code.onDestroy();
            Intent intent=new Intent();
            intent.putExtra(KeyList.IKEY_ORDER_SCAN_CODE,result);
            setResult(RESULT_OK,intent);
            finish();
        }
        else {
            ToastUtils.show(context,"无效码，请重新扫描");
            zv_scan_code.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show(context,"无相机权限,打开相机出错");
        // The answer comes back in onRequestPermissionsResult under KeyList.REQUEST_CODE_CAMERA.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, KeyList.REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera restarts only once the permission is granted, so a refusal ends the asking.
        if(requestCode==KeyList.REQUEST_CODE_CAMERA&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            zv_scan_code.startCamera();
            zv_scan_code.startSpot();
        }
    }
}
