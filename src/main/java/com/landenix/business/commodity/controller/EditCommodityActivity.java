/*
 * Screen for editing an existing commodity, loaded by the giid passed in the intent. onCreateProxy
 * calls request, which GETs the detail into goodDetail and then calls upDateUi to fill the form
 * and requestType to load categories, which setPop matches against the detail. picLists holds up
 * to 8 main images (remote url or local path), plus a trailing empty ImageItem that acts as the
 * add cell, while mImagePicker's select limit tracks the free slots. Saving validates the form,
 * uploads any local images, rewrites goodDetail's picture fields from the returned urls, then
 * posts goodDetail as JSON and finishes. SKU rows in lists get barcodes through ScanCodeActivity
 * results and images through onPicture and the single-image upload.
 */
package com.landenix.business.commodity.controller;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.landenix.business.R;
import com.landenix.business.camera.CameraActivity;
import com.landenix.business.camera2.lib.BitmapUtil;
import com.landenix.business.camera2.lib.ImagePicker;
import com.landenix.business.camera2.lib.bean.ImageItem;
import com.landenix.business.camera2.view.MyCameraActivity;
import com.landenix.business.commodity.adapter.EditImageAdapter;
import com.landenix.business.commodity.adapter.SpecificationAdapter;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.commodity.CategoryEntity;
import com.landenix.business.model.commodity.EditPType;
import com.landenix.business.model.commodity.GoodDetailEntity;
import com.landenix.business.model.commodity.ImageUEntity;
import com.landenix.business.model.commodity.RFCNumber;
import com.landenix.business.model.commodity.TypeEntity;
import com.landenix.business.request.ImageUploadUtils;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.richeditor.controller.RichEditorActivity;
import com.landenix.business.richeditor.controller.RichEditorV19Activity;
import com.landenix.business.utils.FormatData;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.widget.CameraPopupWindow;
import com.landenix.business.widget.HeadView;
import com.landenix.business.widget.LinearLayoutForListView;
import com.landenix.business.widget.LoadDialog;
import com.landenix.business.widget.MyGridView;
import com.landenix.business.widget.TypePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditCommodityActivity extends CameraActivity {

    /**
     * Grid showing picLists through EditImageAdapter, including the trailing add cell.
     */
    @Bind(R.id.mgd_grid)
    MyGridView mgd_grid;
    @Bind(R.id.tv_name)
    EditText tv_name;//标题
    @Bind(R.id.tv_type)
    TextView tv_type;//商品分类


    @Bind(R.id.tv_unit)
    EditText tv_unit;//单位

    @Bind(R.id.tv_remark)
    TextView tv_remark;//商品图文描述

    @Bind(R.id.llflv_specifications)
    LinearLayoutForListView llflv_specifications;//规格

    @Bind(R.id.tv_main_type)
    TextView tv_main_type;//主要分类
    @Bind(R.id.tv_sub_type)
    TextView tv_sub_type;//小类
    @Bind(R.id.ll_sub_type)
    LinearLayout ll_sub_type;//小类
    @Bind(R.id.ll_main_type)
    LinearLayout ll_main_type;//主要分类

    @Bind(R.id.hv_head)
    HeadView hv_head;//头部

    @Bind(R.id.tv_c_price)
    TextView tv_c_price;//零售价

    /**
     * SKU rows. The same list object is handed to SpecificationAdapter, so changing it and then
     * calling llflv_specifications.notifyDataSetChanged refreshes the rows. requestSave writes it
     * back into goodDetail.
     */
    List<GoodDetailEntity.ProductSkuVOListBean> lists=new ArrayList<>();
    EditImageAdapter adapter;
    SpecificationAdapter specificationAdapter;
    TypePopupWindow mainPopupWindow, subPopupWindow;

    /**
     * Stays null until the detail request parses successfully. requestSave and the ll_type and
     * description clicks check for null, but the popup listeners and some onActivityResult
     * branches use it directly.
     */
    private GoodDetailEntity goodDetail;//商品详情
    private EditPType editPType;//类型实体
    /**
     * Status read from the intent extras. It is passed back unchanged in the RFCNumber event after
     * a successful save.
     */
    int type;//商品状态
    /**
     * mLoad covers saving and load covers image uploads, so each flow dismisses its own dialog.
     */
    LoadDialog mLoad, load;
    private ImagePicker mImagePicker;
    /**
     * Filled once by requestType. While it is empty, the main and sub category rows ignore taps.
     */
    List<TypeEntity> mainTypeEntities = new ArrayList<>();//主要分类列表

    /**
     * Index of the SKU row waiting for a scanned barcode. -1 means no row, and the scan result is
     * then ignored.
     */
    int codePosition=-1;
    /**
     * Index of the SKU row waiting for an image. -1 means onPicture skips the upload.
     */
    int imgPosition=-1;
    /**
     * Commodity id from the intent, used to build the detail URL. It is null when no extras were
     * passed.
     */
    String giid;

    private CameraPopupWindow cameraGGPopupWindow;//规格相册选取弹窗
    @Override
    public void onCreateProxy(Bundle bundle) {
        super.onCreateProxy(bundle);
        // The layout must be set before initView, which configures the bound views.
        setContentView(R.layout.activity_edit_commodity);
        initView();
        // The loading dialog opened here is closed by request's success and failure callbacks
        // alike.
        showLoadDialog();
        request();
    }

    /**
     * 弹窗
     */
    private CameraPopupWindow cameraPopupWindow;//相册选取弹窗
    /**
     * Main image cells. The last entry is an empty ImageItem whenever there are fewer than 8
     * images, and the save check relies on this: a size of 1 means only the placeholder remains.
     */
    private List<ImageItem> picLists = new ArrayList<>();

    /**
     * 初始化view
     */
    private void initView() {
        // Registers with EventBus so onMessageEvent receives image lists; onDestroy unregisters.
        // Both popups are built here, before any adapter listener can show them.
        mLoad = new LoadDialog(context);
        load = new LoadDialog(context);
        EventBus.getDefault().register(this);
        initPopupWindow();
        initGGPopupWindow();

        mImagePicker = ImagePicker.getInstance();
        // The picker is a shared singleton, so it is cleared here to drop picks left over from
        // another screen. Its limit starts at 8 and upDateUi later lowers it to the free slots.
        ImagePicker.getInstance().clear();
        mImagePicker.setSelectLimit(8);
        //初始化数据
        Bundle bundle = this.getIntent().getExtras();
         // Without extras, type stays 0 and giid stays null.
         if (bundle != null) {
            type = bundle.getInt("IKEY_COMMODITY_TYPE");
            giid = bundle.getString("IKEY_COMMODITY_GIID");
        }
        adapter = new EditImageAdapter(context, picLists);
        mgd_grid.setAdapter(adapter);
        adapter.setOnAddListener(new EditImageAdapter.OnAddListener() {
            @Override
            public void onAddListener(View view) {
                if (cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                } else {
                    cameraPopupWindow.show(view);
                }
            }
        });
        adapter.setOnDelListener(new EditImageAdapter.OnDelListener() {
            @Override
            public void onDelListener(ImageItem imageItem, int position) {
                // Each deletion gives one slot back to the picker's limit.
                mImagePicker.setSelectLimit(mImagePicker.getSelectLimit() + 1);
                picLists.remove(imageItem);
                int size = picLists.size();
                // Restores the trailing placeholder. An empty list gets one again. If the last
                // entry still holds a path or url, the list was full with no add cell, so one is
                // appended. Example: 8 images, delete one, leaves 7 images with a url last, then a
                // placeholder, for 8 cells.
                if (size == 0) {
                    picLists.add(new ImageItem());
                } else {
                    if (TextUtils.isEmpty(picLists.get(size - 1).path) && TextUtils.isEmpty(picLists.get(size - 1).url)) {
                    } else {
                        picLists.add(new ImageItem());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        specificationAdapter = new SpecificationAdapter(context, lists);
        llflv_specifications.setAdapter(specificationAdapter);

        specificationAdapter.setOnDeleteListener(new SpecificationAdapter.OnDeleteListener() {
            @Override
            public void onDeleteListener(GoodDetailEntity.ProductSkuVOListBean specification, int position) {
                // Removes by position, so the row index from the adapter must match lists.
                lists.remove(position);
                llflv_specifications.notifyDataSetChanged();
            }
        });
        specificationAdapter.setOnCodeListener(new SpecificationAdapter.OnCodeListener() {
            @Override
            public void onCodeListener(GoodDetailEntity.ProductSkuVOListBean specification, int position) {
                // The scan result comes back asynchronously in onActivityResult, so the row index
                // is stored here for that handler to use.
                codePosition=position;
                Intent intent = new Intent(context, ScanCodeActivity.class);
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_SCANNING_CODE);
            }
        });
        specificationAdapter.setOnAddImgListener(new SpecificationAdapter.OnAddImgListener() {
            @Override
            public void onAddImgListener(GoodDetailEntity.ProductSkuVOListBean specification, View view, int position) {
                // Stored so onPicture knows which SKU row receives the uploaded image.
                imgPosition=position;
                if(cameraGGPopupWindow.isShowing()){
                    cameraGGPopupWindow.dismiss();
                }else{
                    cameraGGPopupWindow.show(view);
                }
            }
        });
        // The main popup gets its data in setPop. The sub popup is filled either by setPop or by a
        // main-category pick.
        mainPopupWindow = new TypePopupWindow(context);
        subPopupWindow = new TypePopupWindow(context);

        mainPopupWindow.setOnItemListener(new TypePopupWindow.OnItemListener() {
            @Override
            public void onItemListener(TypeEntity entity, int position) {
                tv_main_type.setText(entity.getGoodsCategories());
                goodDetail.setGcname(entity.getGoodsCategories());
                // Picking a main category resets the sub-category to the first entry of its list.
                // A category without sub-categories hides the row and clears the saved
                // sub-category name and id.
                if (entity.getSubclassList() == null || entity.getSubclassList().size() == 0) {
                    ll_sub_type.setVisibility(View.GONE);
                    goodDetail.setGsname("");
                    goodDetail.setGsid("");
                } else {
                    ll_sub_type.setVisibility(View.VISIBLE);
                    List<TypeEntity> types = entity.getSubclassList();
                    // Marks only the first sub-category as selected, so the sub popup highlights
                    // the same entry that is written into goodDetail below.
                    for (int i = 0; i < types.size(); i++) {
                        if (i == 0) {
                            types.get(i).setSelect(true);
                        } else {
                            types.get(i).setSelect(false);
                        }
                    }
                    subPopupWindow.setListData(types, false);
                    tv_sub_type.setText(types.get(0).getGsname());
                    goodDetail.setGsname(types.get(0).getGsname());
                    goodDetail.setGsid(types.get(0).getGsid());
                }
            }
        });

        subPopupWindow.setOnItemListener(new TypePopupWindow.OnItemListener() {
            @Override
            public void onItemListener(TypeEntity entity, int position) {
                // A sub-category pick updates only the label and goodDetail's gsname and gsid. The
                // main category is left unchanged.
                tv_sub_type.setText(entity.getGsname());
                goodDetail.setGsname(entity.getGsname());
                goodDetail.setGsid(entity.getGsid());
            }
        });
        hv_head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in this order and stops at the first failure with a toast: at
                // least one image, a non-empty name, a main price above zero, then each SKU row's
                // checks. Only when everything passes does the upload and save start.
                if (picLists.size() == 1) {
                    ToastUtils.show(context, "商品图片不能为空！");
                } else if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    ToastUtils.show(context, "商品名称不能为空！");
                } else {
                    // A text that does not parse, such as an empty field, leaves price at 0 and so
                    // fails the greater-than-zero check.
                    double price = 0;
                    try {
                        price = Double.valueOf(tv_c_price.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (price <= 0) {
                        ToastUtils.show(context, "商品价格必须大于零！");
                    } else {
                        // For each SKU row, the loop checks a non-empty option name, then compares
                        // it against every other row for duplicates (each pair is checked twice),
                        // then requires market and retail prices above zero. With no rows the loop
                        // is skipped and saving goes ahead.
                        for (int i = 0; i < lists.size(); i++) {
                            if (TextUtils.isEmpty(lists.get(i).getGsoptions())) {
                                ToastUtils.show(context, "规格名称不能为空!");
                                return;
                            }

                            for (int j = 0; j < lists.size(); j++) {
                                if (j != i) {
                                    if (lists.get(i).getGsoptions().equals(lists.get(j).getGsoptions())) {
                                        ToastUtils.show(context, "规格名称不能重复!");
                                        return;
                                    }

                                }
                            }
                            double marketPrice = 0;
                            try {
                                marketPrice = Double.valueOf(lists.get(i).getMarketPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (marketPrice <= 0) {
                                ToastUtils.show(context, "市场价必须大于零!");
                                return;
                            }
                            double retailPrice = 0;
                            try {
                                retailPrice = Double.valueOf(lists.get(i).getRetailPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (retailPrice <= 0) {
                                ToastUtils.show(context, "零售价必须大于零!");
                                return;
                            }

                            // Missing sku id and barcode become empty strings and missing
                            // inventory becomes 0 before serialization. Rows checked before a
                            // failing row have already been changed this way when the loop
                            // returns.
                            if (TextUtils.isEmpty(lists.get(i).getGskuid())) {
                                lists.get(i).setGskuid("");
                            }
                            if (TextUtils.isEmpty(lists.get(i).getAvailableInventory())) {
                                lists.get(i).setAvailableInventory("0");
                            }
                            if (TextUtils.isEmpty(lists.get(i).getBarcode())) {
                                lists.get(i).setBarcode("");
                            }


                        }
                        requestImageUpload();
                    }

                }
            }
        });

    }
    /**
     * 初始化相册选取窗口
     */
    public void initPopupWindow() {
        // The take-photo button refuses when the picker's selected count has reached its limit.
        // Otherwise it starts a capture with request code 1001, which onActivityResult handles.
        // The album button opens MyCameraActivity.
        cameraPopupWindow = new CameraPopupWindow(context);
        cameraPopupWindow.initPopup();//初始化pop
        cameraPopupWindow.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImagePicker.getSelectImageCount() >= mImagePicker.getSelectLimit()) {
                    ToastUtils.show(context, context.getString(R.string.select_limit, "" + mImagePicker.getSelectLimit()));
                } else {
                    mImagePicker.takePicture(context, 1001);
                }
            }
        });

        cameraPopupWindow.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCameraActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化规格相册选取窗口
     */
    public void initGGPopupWindow() {
        // Same popup type as the main image picker, but both buttons call the inherited openCamera
        // and openAlbum, and onPicture uploads the image for imgPosition.
        cameraGGPopupWindow = new CameraPopupWindow(context);
        cameraGGPopupWindow.initPopup();//初始化pop
        cameraGGPopupWindow.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCamera();
            }
        });

        cameraGGPopupWindow.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }


    /**
     * 保存
     */
    private void requestSave() {
        // Does nothing if the detail never loaded. Otherwise it copies the form fields and the
        // current SKU list into goodDetail and sends the whole entity as JSON under the key goods.
        if (goodDetail != null) {
            goodDetail.setRetailPrice(FormatData.format(tv_c_price.getText().toString()));
            goodDetail.setGoodsName(StringUtils.getValue(tv_name.getText().toString()));
            goodDetail.setUnit(StringUtils.getValue(tv_unit.getText().toString()));
            goodDetail.setProductSkuVOList(lists);
            Map<String, String> map = new HashMap<>();
            map.put("goods", GsonUtils.toJson(goodDetail));
            LogManager.e(" GsonUtils.toJson(goodDetail)------>" + GsonUtils.toJson(goodDetail));
            mLoad.setMessage("商品保存中。。。");
            mLoad.show();
            mRequest.performRequest(Method.POST, RequestApi.getGoodsSave(context), map, new RequestListener3() {
                @Override
                public void onSuccess(int code, String response, String results, ResultInfo info) {
                    mLoad.dismiss();
                    // On success, posts an RFCNumber carrying the original status, with
                    // setCTab(true), on EventBus before closing the screen.
                    RFCNumber rfc = new RFCNumber(type);
                    rfc.setCTab(true);
                    EventBus.getDefault().post(rfc);
                    finish();
                }

                @Override
                public void onFailure(int code, String error, ResultInfo errorInfo) {
                    mLoad.dismiss();
                }
            });
        }
    }


    /**
     * 获取数据详情
     */
    private void request() {
        // GETs the detail for giid. The dialog from onCreateProxy is dismissed in both outcomes,
        // and an empty or unparseable body leaves goodDetail null and the form blank.
        mRequest.performRequest(Method.GET, RequestApi.getGoodsEditUrl(giid, context), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                dismissLoadDialog();
                if (results != null) {
                    goodDetail = GsonUtils.fromJson(results, GoodDetailEntity.class);
                    if (goodDetail != null) {
                        // Categories are requested only after goodDetail exists, because setPop
                        // compares the category names against it.
                        requestType();
                        // View updates are posted to the UI thread so they run there whatever
                        // thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upDateUi();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String error, ResultInfo errorInfo) {
                dismissLoadDialog();
            }
        });
    }

    /**
     * 获取类型列表
     */
    private void requestType() {
        // Loads the category tree and appends its top level to mainTypeEntities. If it fails or
        // returns nothing, the list stays empty and the category rows stay inert.
        mRequest.performRequest(Method.GET, RequestApi.getGoodsSizeClasses(context), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                if (!TextUtils.isEmpty(results)) {
                    editPType = GsonUtils.fromJson(results, EditPType.class);
                    if (editPType != null) {
                        List<TypeEntity> tLists = editPType.getSizeTinyCategories();//二级分类
                        if (tLists != null && tLists.size() != 0) {
                            mainTypeEntities.addAll(tLists);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setPop();
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String data, ResultInfo errorInfo) {


            }
        });
    }

    /**
     * Gives the main popup its list and marks the entry whose name equals goodDetail's gcname. If
     * several match, the last one sets mainPosition. The sub row is shown only when that match has
     * sub-categories, and the entry matching gsname is then marked. Example: a gcname not in the
     * list leaves mainPosition at -1 and hides the sub row.
     */
    private void setPop() {
        mainPopupWindow.setListData(mainTypeEntities, true);
        int mainPosition = -1;
        for (int i = 0; i < mainTypeEntities.size(); i++) {
            if (mainTypeEntities.get(i).getGoodsCategories().equals(goodDetail.getGcname())) {
                mainTypeEntities.get(i).setSelect(true);
                mainPosition = i;
            } else {
                mainTypeEntities.get(i).setSelect(false);
            }
        }
        if (mainPosition >= 0) {
            if (mainTypeEntities.get(mainPosition) != null && mainTypeEntities.get(mainPosition).getSubclassList() != null && mainTypeEntities.get(mainPosition).getSubclassList().size() > 0) {
                ll_sub_type.setVisibility(View.VISIBLE);
                subPopupWindow.setListData(mainTypeEntities.get(mainPosition).getSubclassList(), false);
                for (int i = 0; i < mainTypeEntities.get(mainPosition).getSubclassList().size(); i++) {
                    if (mainTypeEntities.get(mainPosition).getSubclassList().get(i).getGsname().equals(goodDetail.getGsname())) {
                        mainTypeEntities.get(mainPosition).getSubclassList().get(i).setSelect(true);
                    } else {
                        mainTypeEntities.get(mainPosition).getSubclassList().get(i).setSelect(false);
                    }
                }
            } else {
                ll_sub_type.setVisibility(View.GONE);
            }
        } else {
            ll_sub_type.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds picLists from the detail. The main picture goes first unless it equals the first
     * extra picture, which avoids a duplicate cell, and the extra pictures follow. Example: a main
     * picture plus 3 distinct pictures gives 4 images, a picker limit of 4, and a placeholder, for
     * 5 cells.
     */
    private void upDateUi() {
        if (goodDetail.getGmainPic() != null) {
            if (goodDetail.getPicture() == null || goodDetail.getPicture().size() == 0 || !goodDetail.getGmainPic().equals(goodDetail.getPicture().get(0))) {
                ImageItem imageItem = new ImageItem();
                imageItem.url = goodDetail.getGmainPic();
                picLists.add(imageItem);
            }
        }
        if (goodDetail.getPicture() != null) {
            for (int j = 0; j < goodDetail.getPicture().size(); j++) {
                ImageItem imageItem = new ImageItem();
                imageItem.url = goodDetail.getPicture().get(j);
                picLists.add(imageItem);
            }
        }
        // The limit is 8 minus the images already shown, never below 0, so the picker cannot push
        // the total past 8.
        if (picLists.size() < 8) {
            mImagePicker.setSelectLimit(8 - picLists.size());
        } else {
            mImagePicker.setSelectLimit(0);
        }
        if (picLists.size() < 8) {
            picLists.add(new ImageItem());
        }
        adapter.notifyDataSetChanged();
        tv_name.setText(StringUtils.getValue(goodDetail.getGoodsName()));
        if (!TextUtils.isEmpty(goodDetail.getGoodsName())) {
            // Places the cursor after the loaded name.
            tv_name.setSelection(goodDetail.getGoodsName().length());
        }
        tv_main_type.setText(StringUtils.getValue(goodDetail.getGcname()));
        tv_sub_type.setText(StringUtils.getValue(goodDetail.getGsname()));
        tv_type.setText(StringUtils.getValue(goodDetail.getCcname()));
        tv_unit.setText(StringUtils.getValue(goodDetail.getUnit()));
        // Only whether a description exists is shown here. The text itself stays in goodDetail and
        // is passed to the editor.
        if (TextUtils.isEmpty(goodDetail.getGintroduction()))
            tv_remark.setText("未添加");
        else
            tv_remark.setText("已添加");
        lists.addAll(goodDetail.getProductSkuVOList());
        llflv_specifications.notifyDataSetChanged();
        tv_c_price.setText(StringUtils.getValue(goodDetail.getRetailPrice()));
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.ll_gintroduction, R.id.ll_main_type, R.id.tv_add, R.id.ll_sub_type, R.id.ll_type})
    void onClick(View view) {
        // Taps on the category rows do nothing until requestType has filled mainTypeEntities.
        switch (view.getId()) {
            case R.id.ll_main_type://主要分类

                if (mainTypeEntities == null || mainTypeEntities.size() <= 0) {
                } else {
                    mainPopupWindow.showOrDismiss(view);
                }
                break;
            case R.id.ll_sub_type://小类
                if (mainTypeEntities == null || mainTypeEntities.size() <= 0) {
                } else {
                    subPopupWindow.showOrDismiss(view);
                }
                break;
            case R.id.ll_type://商品分类
                // Opens only once the detail has loaded, like the description row.
                if (goodDetail == null) break;
                // Only the displayed category name is sent, together with goodDetail's biid. The
                // picked CategoryEntity comes back under IKEY_SELECT_CATEGORY.
                CategoryEntity category = new CategoryEntity();
                category.setCcname(tv_type.getText().toString());
                Intent intent = new Intent(context, SelectCategoryActivity.class);
                intent.putExtra("IKEY_CATEGORY", category);
                intent.putExtra("IKEY_COMMODITY_BIID", goodDetail.getBiid());
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_SELECT_CATEGORY);
                break;
            case R.id.ll_gintroduction://商品图文描述
                if (goodDetail != null) {
                    // API level 20 (KITKAT_WATCH) and above uses RichEditorActivity, while older
                    // devices get RichEditorV19Activity. Both receive the current description and
                    // reply with the same request code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        Intent i = new Intent(context, RichEditorActivity.class);
                        i.putExtra("IKEY_COMMENT_GINTRODUCTION", goodDetail.getGintroduction());
                        ActivityUtils.startActivityForResult(context, i, KeyList.IKEY_GINTRODUCTION_CODE);
                    } else {
                        Intent i = new Intent(context, RichEditorV19Activity.class);
                        i.putExtra("IKEY_COMMENT_GINTRODUCTION", goodDetail.getGintroduction());
                        ActivityUtils.startActivityForResult(context, i, KeyList.IKEY_GINTRODUCTION_CODE);
                    }
                }
                break;
            case R.id.tv_add:
                // Adds an empty SKU row. The save checks require its name and prices to be filled
                // in.
                GoodDetailEntity.ProductSkuVOListBean g = new GoodDetailEntity.ProductSkuVOListBean();
                lists.add(g);
                llflv_specifications.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The barcode from the scan is written to the row stored in codePosition.
        if (requestCode == KeyList.IKEY_SCANNING_CODE  && resultCode == Activity.RESULT_OK) {
            if(codePosition==-1){
                return;
            }
            final Bundle bundle = data.getExtras();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lists.get(codePosition).setBarcode(bundle.getString("IKEY_SCAN_CODE"));
                    llflv_specifications.notifyDataSetChanged();
                }
            });
        }
        // A non-empty description replaces goodDetail's text. An empty result only changes the
        // label to not added and keeps the earlier text in goodDetail.
        if (requestCode == KeyList.IKEY_GINTRODUCTION_CODE && resultCode == Activity.RESULT_OK) {
            final String gintroduction = data.getExtras().getString("IKEY_GINTRODUCTION");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(gintroduction)) {
                        goodDetail.setGintroduction(gintroduction);
                        tv_remark.setText("已添加");
                    } else
                        tv_remark.setText("未添加");
                }
            });

        }
        // Only the category name is copied into goodDetail.
        if (requestCode == KeyList.IKEY_SELECT_CATEGORY && resultCode == Activity.RESULT_OK) {
            final Bundle bundle = data.getExtras();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CategoryEntity c = (CategoryEntity) bundle.getSerializable("IKEY_CATEGORY");
                    if (c != null) {
                        tv_type.setText(StringUtils.getValue(c.getCcname()));
                        goodDetail.setCcname(c.getCcname());
                    }
                }
            });


        }
        // Camera capture started from the main image popup. The new file is first announced to the
        // gallery.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            //通知图库新增了图片
            ImagePicker.galleryAddPic(this, mImagePicker.getTakeImageFile());
            String path = null;
            // When the result carries a data extra and a content URI, the path is resolved through
            // MediaStore. Otherwise the picker's capture file is used.
            if (data != null && data.hasExtra("data") && data.getData() != null) {
                path = getImagePathFromURI(data.getData());
            } else {
                //获取拍照后未裁剪的图片，旋转并保存
                path = mImagePicker.getTakeImageFile().getAbsolutePath();

                // If BitmapUtil reports a non-zero rotation, the rotated bitmap overwrites the
                // same file as a JPEG at quality 100, so later uploads send upright pixels.
                int degree = BitmapUtil.getBitmapDegree(path);
                if (degree != 0) {
                    Bitmap bitmap = BitmapUtil.rotateBitmapByDegree(path, degree);
                    if (bitmap != null) {
                        File roImage = new File(path);
                        FileOutputStream bos;
                        try {
                            bos = new FileOutputStream(roImage);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(context, "拍照错误");
            } else {

                //更新图片库
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                //删除最后一个空项
                if (picLists.size() <= 8 && TextUtils.isEmpty(picLists.get(picLists.size() - 1).path)) {
                    picLists.remove(picLists.size() - 1);
                }
                picLists.add(imageItem);
                // Example: 3 images plus the new one gives 4, a limit of 4, and a new placeholder
                // appended.
                mImagePicker.setSelectLimit(8 - picLists.size());//设置可以选择的最大张数
                if (picLists.size() < 8) {
                    picLists.add(new ImageItem());
                }

                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onPicture(File file, final String path, Bitmap bitmap) {
        // An image is uploaded only when a SKU row was chosen through the SKU image popup.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(context, "获取图片失败");
        }else{
            if(imgPosition!=-1)
            requestImageUpload(path, imgPosition);
        }
    }
    /**
     * Uploads one image and stores the returned url as that row's skupic. A failed or unsuccessful
     * response leaves the row unchanged.
     */
    private void requestImageUpload(String path, final int position) {
        load.setMessage("图片上传中。。。");
        load.show();
        ImageUploadUtils.upload(context, path, RequestApi.getImageMulit(context), new RequestListener2() {

            @Override
            public void onSuccess(int code, String response) {
                load.dismiss();
                ImageUEntity imageUE = GsonUtils.fromJson(response, ImageUEntity.class);

                if (imageUE == null) {
                    ToastUtils.show(context, "图片上传失败");
                } else {
                    if (imageUE.isSuccess()) {
                        // On success, avatar holds the uploaded image's url. If it is empty, the
                        // row keeps its old picture.
                        final String avatar=imageUE.getAvatar();
                        if (TextUtils.isEmpty(avatar)) {
                            ToastUtils.show(context, "图片上传失败");
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lists.get(position).setSkupic(avatar);
                                    llflv_specifications.notifyDataSetChanged();
                                }
                            });
                        }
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
     * Receives image lists posted on EventBus. It trims the placeholder, appends the images,
     * recomputes the limit, adds a placeholder if there is room, and then clears the picker's
     * selection so the next pick starts empty. Empty or null lists are ignored.
     */
    @Subscribe
    public void onMessageEvent(ArrayList<ImageItem> event) {
        if (event != null && event.size() > 0) {
            //删除最后一个空项
            if (picLists.size() <= 8 && TextUtils.isEmpty(picLists.get(picLists.size() - 1).path)) {
                picLists.remove(picLists.size() - 1);
            }
            picLists.addAll(event);
            mImagePicker.setSelectLimit(8 - picLists.size());//设置可以选择的最大张数
            if (picLists.size() < 8) {
                picLists.add(new ImageItem());
            }
            adapter.notifyDataSetChanged();
            mImagePicker.clearSelectedImages();
        }

    }



    /**
     * Collects local paths from picLists. Without any, the existing urls are saved directly: the
     * first cell becomes the main picture and the remaining non-empty urls, which skip the
     * placeholder, become the pictures.
     */
    private void requestImageUpload() {
        final List<String> paths = new ArrayList<>();
        for (int i = 0; i < picLists.size(); i++) {
            if (!TextUtils.isEmpty(picLists.get(i).path)) {
                paths.add(picLists.get(i).path);
            }
        }

        if (paths.size() == 0) {
            List<String> pic = new ArrayList<>();
            String mainPic = picLists.get(0).url;
            goodDetail.setGmainPic(mainPic);
            for (int j = 1; j < picLists.size(); j++) {
                if (!TextUtils.isEmpty(picLists.get(j).url)) {
                    pic.add(picLists.get(j).url);
                }

            }
            goodDetail.setPicture(pic);
            requestSave();
        } else {
            load.setMessage("图片上传中。。。");
            load.show();
            // All local images go up in one request, and the response's avatar holds their urls
            // separated by commas.
            ImageUploadUtils.upload(context, paths, RequestApi.getImageMulit(context), new RequestListener2() {

                @Override
                public void onSuccess(int code, String response) {
                    load.dismiss();
                    ImageUEntity imageUE = GsonUtils.fromJson(response, ImageUEntity.class);

                    if (imageUE == null) {
                        ToastUtils.show(context, "图片上传失败");
                    } else {
                        if (imageUE.isSuccess()) {
                            String[] strarray = imageUE.getAvatar().split(",");
                            if (strarray.length == 0) {
                                ToastUtils.show(context, "图片上传失败");
                            } else {

                                int len;
                                int size = picLists.size();

                                // len is the number of remote images kept: the size minus the
                                // uploaded count, minus one more if the last cell is the
                                // placeholder. Example: [url A, url B, path C, placeholder] with 1
                                // returned url gives 4-1-1=2, so A is main and the pictures are B
                                // then C's new url. This relies on remote cells preceding local
                                // ones, as upDateUi builds them.
                                if (TextUtils.isEmpty(picLists.get(size-1).url) && TextUtils.isEmpty(picLists.get(size-1).path)) {//最后一个空
                                    len = picLists.size() - strarray.length - 1;
                                } else {
                                    len = picLists.size() - strarray.length;
                                }
                                final List<String> pics = new ArrayList<>();
                                if (len > 0) {
                                    goodDetail.setGmainPic(picLists.get(0).url);
                                    for (int i = 1; i < len; i++) {
                                        pics.add(picLists.get(i).url);
                                    }
                                    pics.addAll(Arrays.asList(strarray));
                                } else {
                                    goodDetail.setGmainPic(strarray[0]);
                                    for (int i = 1; i < strarray.length; i++) {
                                        pics.add(strarray[i]);
                                    }
                                }

                                goodDetail.setPicture(pics);
                                // requestSave reads view text, so it is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestSave();
                                    }
                                });
                            }

                        } else {
                            // When the server reports failure, its message is shown and nothing is
                            // saved.
                            ToastUtils.show(context, imageUE.getMessage());

                        }
                    }
                }

                @Override
                public void onFailure(int code, String error, ErrorInfo errorInfo) {
                    load.dismiss();
                }
            });
        }
    }

    /**
     * Reads the first column of the first row for the URI, keeps the text after its last colon as
     * an image id, then looks up that id in MediaStore's external images and returns the DATA
     * column. Returns null when the first query yields no cursor.
     */
    public String getImagePathFromURI(Uri uri) {
        String path = null;
// Get the cursor
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String document_id = cursor.getString(0);
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();

            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }
        }
        return path;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen leaves the foreground.
        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
