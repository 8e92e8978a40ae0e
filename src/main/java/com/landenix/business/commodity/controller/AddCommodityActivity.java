/*
 * Screen for putting a new commodity on sale or copying an existing one. For a new item, initView
 * reads the intent extras, wires the image grid, the specification list and the category popups,
 * and seeds one empty image and one empty specification. In copy mode, requestCopy loads the
 * goods, upDateUi fills the form and requestType feeds setPop. The header's right button validates
 * the form. requestImageUpload then uploads the local images and writes the picture URLs into
 * goodDetail, and requestSave posts it. picLists keeps a trailing empty ImageItem, which is shown
 * as the add button while there are fewer than eight images.
 */
package com.landenix.business.commodity.controller;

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
import com.landenix.business.utils.LoginState;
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

/**
 * 编辑上架商品
 */

public class AddCommodityActivity extends CameraActivity {

    /**
     * Comes from the intent extras and is passed back inside the RFCNumber event after a
     * successful save.
     */
    int type;
    /**
     * Its select limit follows the free slots out of eight. Adding images lowers it and deleting
     * raises it by one.
     */
    private ImagePicker mImagePicker;
    private EditPType editPType;

    @Bind(R.id.mgd_grid)
    MyGridView mgd_grid;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_unit)
    EditText tv_unit;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.llflv_specifications)
    LinearLayoutForListView llflv_specifications;

    @Bind(R.id.tv_main_type)
    TextView tv_main_type;//主分类
    @Bind(R.id.tv_sub_type)
    TextView tv_sub_type;//次分类
    @Bind(R.id.ll_sub_type)
    LinearLayout ll_sub_type;
    @Bind(R.id.ll_main_type)
    LinearLayout ll_main_type;

    @Bind(R.id.hv_head)
    HeadView hv_head;
    @Bind(R.id.tv_c_price)
    TextView tv_c_price;

    EditImageAdapter adapter;
    SpecificationAdapter specificationAdapter;

    TypePopupWindow mainPopupWindow;//选择主分类
    TypePopupWindow subPopupWindow;//选择次分类
    LoadDialog mLoad, load;
    /**
     * Specification beans shared with SpecificationAdapter, which edits them in place. The same
     * list is saved as goodDetail's ProductSkuVOList.
     */
    List<GoodDetailEntity.ProductSkuVOListBean> lists = new ArrayList<>();
    /**
     * Filled only by requestType. Until it is filled, the category popups refuse to open.
     */
    List<TypeEntity> mainTypeEntities = new ArrayList<>();
    /**
     * Remembered because the scanned barcode only comes back later, in onActivityResult.
     */
    int codePosition = -1;//扫码 选中的 规格 position
    /**
     * Read in onPicture to pick which specification gets the uploaded picture.
     */
    int imgPosition = -1;//选择图片 上传的时候 用
    String giid;
    /**
     * Chooses between loading the goods named by giid and starting from a blank form.
     */
    boolean isCopy;
    /**
     * Images that were loaded carry url, and newly taken or picked images carry path. The trailing
     * item, with neither, is the add placeholder.
     */
    private List<ImageItem> picLists = new ArrayList<>();
    /**
     * Replaced by the server object in copy mode, so that object's ids, description and categories
     * go out again when the goods are saved.
     */
    private GoodDetailEntity goodDetail = new GoodDetailEntity();//组装的好的商品类

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // initView has to run before the branch below, because it is the call that reads isCopy
        // from the extras.
        super.onCreateProxy(savedInstanceState);
        setContentView(R.layout.activity_add_commodity);
        initView();
        if (isCopy) {
            requestCopy();//复制商品是 请求数据
        } else {
            requestType();//请求分类
        }
    }

    private void initView() {
        mLoad = new LoadDialog(context);
        load = new LoadDialog(context);
        // Registration lets onMessageEvent receive picked image lists. onDestroy undoes it.
        EventBus.getDefault().register(this);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("IKEY_COMMODITY_TYPE");
            giid = extras.getString("IKEY_COMMODITY_GIID");
            isCopy = extras.getBoolean("IKEY_IS_COPY_GOODS");
        }
        if (isCopy) {
            hv_head.setTitle("复制商品");
        }
        initPopupWindow();
        initGGPopupWindow();
        mImagePicker = ImagePicker.getInstance();
        // Clears whatever the picker instance holds before the limit is set for this screen.
        ImagePicker.getInstance().clear();
        mImagePicker.setSelectLimit(8);
        // In copy mode, no placeholder is added yet. upDateUi appends it after the loaded images.
        if (!isCopy) {
            picLists.add(new ImageItem());
        }
        adapter = new EditImageAdapter(context, picLists);
        mgd_grid.setAdapter(adapter);
        adapter.setOnAddListener(new EditImageAdapter.OnAddListener() {
            @Override
            public void onAddListener(View v) {
                if (cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                } else {
                    cameraPopupWindow.show(v);
                }
            }
        });
        adapter.setOnDelListener(new EditImageAdapter.OnDelListener() {
            @Override
            public void onDelListener(ImageItem imageItem, int position) {
                // Deleting an image frees one slot for the picker.
                mImagePicker.setSelectLimit(mImagePicker.getSelectLimit() + 1);
                picLists.remove(imageItem);

                int size = picLists.size();
                // After removal, a placeholder is appended if the list is empty or its last item
                // is a real image. For example, eight real images with no placeholder, minus one,
                // leave seven real images, so a placeholder makes eight items. If the last item is
                // already the placeholder, nothing is added.
                if (size == 0) {//因为 删除后 + 号一直显示
                    picLists.add(new ImageItem());
                } else if (!TextUtils.isEmpty(picLists.get(size - 1).path) || !TextUtils.isEmpty(picLists.get(size - 1).url)) {
                    picLists.add(new ImageItem());
                }

                adapter.notifyDataSetChanged();
            }
        });
        if (!isCopy) {
            GoodDetailEntity.ProductSkuVOListBean g = new GoodDetailEntity.ProductSkuVOListBean();
            lists.add(g);
        }
        specificationAdapter = new SpecificationAdapter(context, lists);
        llflv_specifications.setAdapter(specificationAdapter);

        specificationAdapter.setOnDeleteListener(new SpecificationAdapter.OnDeleteListener() {
            @Override
            public void onDeleteListener(GoodDetailEntity.ProductSkuVOListBean specification, int position) {
                // Removes by position, so the index the adapter reports has to match lists.
                lists.remove(position);
                llflv_specifications.notifyDataSetChanged();
            }
        });
        specificationAdapter.setOnCodeListener(new SpecificationAdapter.OnCodeListener() {
            @Override
            public void onCodeListener(GoodDetailEntity.ProductSkuVOListBean specification, final int position) {
                // The scan screen's result comes back under IKEY_SCANNING_CODE and is written into
                // this position.
                codePosition = position;
                Intent intent = new Intent(context, ScanCodeActivity.class);
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_SCANNING_CODE);
            }
        });
        specificationAdapter.setOnAddImgListener(new SpecificationAdapter.OnAddImgListener() {
            @Override
            public void onAddImgListener(GoodDetailEntity.ProductSkuVOListBean specification, View v, int position) {
                // The same popup serves every specification row, so the row is remembered here for
                // onPicture.
                imgPosition = position;
                if (cameraGGPopupWindow.isShowing()) {
                    cameraGGPopupWindow.dismiss();
                } else {
                    cameraGGPopupWindow.show(v);
                }
            }
        });
        mainPopupWindow = new TypePopupWindow(context);
        subPopupWindow = new TypePopupWindow(context);
        // A new item starts with no subcategory row. In copy mode, setPop decides whether to show
        // it.
        if (!isCopy) {
            ll_sub_type.setVisibility(View.GONE);
        }
        mainPopupWindow.setOnItemListener(new TypePopupWindow.OnItemListener() {
            @Override
            public void onItemListener(TypeEntity entity, int position) {
                tv_main_type.setText(entity.getGoodsCategories());//选择主分类
                goodDetail.setGcname(entity.getGoodsCategories());
                // When the main category has subcategories, the first one is preselected and
                // written into goodDetail. For example, subclasses X and Y give X as both gsname
                // and gsid. Without subcategories, the row is hidden and both fields become empty
                // strings.
                if (entity.getSubclassList() != null && entity.getSubclassList().size() != 0) {
                    ll_sub_type.setVisibility(View.VISIBLE);
                    List<TypeEntity> types = entity.getSubclassList();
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
                } else {
                    ll_sub_type.setVisibility(View.GONE);
                    goodDetail.setGsname("");
                    goodDetail.setGsid("");
                }
            }
        });
        subPopupWindow.setOnItemListener(new TypePopupWindow.OnItemListener() {
            @Override
            public void onItemListener(TypeEntity entity, int position) {
                tv_sub_type.setText(entity.getGsname());
                goodDetail.setGsname(entity.getGsname());
                goodDetail.setGsid(entity.getGsid());
            }
        });
        hv_head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 1 means only the add placeholder is left, so there is no real image.
                if (picLists.size() == 1) {
                    ToastUtils.show(context, "商品图片不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    ToastUtils.show(context, "商品名称不能为空！");
                    return;
                }
                // Besides the name, the check needs both the main category and the category chosen
                // through SelectCategoryActivity.
                if (TextUtils.isEmpty(tv_main_type.getText().toString())) {
                    ToastUtils.show(context, "请选择商品品类！");
                    return;
                }
                 if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    ToastUtils.show(context, "请选择一个分类!");
                    return;
                }
                // An empty or unparsable entry leaves price at 0, so it fails the greater-than-zero
                // check. marketPrice and retailPrice below work the same way.
                double price = 0;
                try {
                    price = Double.valueOf(tv_c_price.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (price <= 0) {
                    ToastUtils.show(context, "商品价格必须大于零！");
                    return;
                }
                // Specifications are checked in order, and the first failure shows a toast and
                // cancels the save.
                for (int i = 0; i < lists.size(); i++) {
                    if (TextUtils.isEmpty(lists.get(i).getGsoptions())) {
                        ToastUtils.show(context, "规格名称不能为空!");
                        return;
                    }
                    for (int j = 0; j < lists.size(); j++) {
                        // Every pair is compared. For example, two rows both named "Red" stop the
                        // save at the first of them.
                        if (j != i && lists.get(i).getGsoptions().equals(lists.get(j).getGsoptions())) {
                            ToastUtils.show(context, "规格名称不能重复!");
                            return;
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
                    // Blank optional fields are normalised before serialising: gskuid and barcode
                    // become "", and inventory becomes "0".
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
                // Reached only when every check has passed. Saving continues once the uploads are
                // done.
                requestImageUpload();//上传图片 完成后保存 商品
            }
        });
    }

    /**
     * Fetches the goods named by giid to copy. On failure only the dialog closes, and the form
     * stays empty.
     */
    private void requestCopy() {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("giid", giid);
        mRequest.performRequest(Method.POST, RequestApi.getCopeGoodsShow(context), map, new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                dismissLoadDialog();
                // Categories are requested only when the body parses. The form is filled through
                // runOnUiThread, so the widget updates run on the main thread whichever thread
                // delivers the callback.
                if (results != null) {
                    goodDetail = GsonUtils.fromJson(results, GoodDetailEntity.class);
                    if (goodDetail != null) {
                        requestType();//请求商品分类
                        AddCommodityActivity.this.runOnUiThread(new Runnable() {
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

    private void upDateUi() {
        // The main picture goes first unless it equals the first entry of the picture list. For
        // example, main A with pictures [A, B] gives items A, B, while main A with pictures [B, C]
        // gives A, B, C.
        if (goodDetail.getGmainPic() != null && (goodDetail.getPicture() == null || goodDetail.getPicture().size() == 0 || !goodDetail.getGmainPic().equals(goodDetail.getPicture().get(0)))) {
            ImageItem imageItem = new ImageItem();
            imageItem.url = goodDetail.getGmainPic();
            picLists.add(imageItem);
        }
        for (int i = 0; goodDetail.getPicture() != null && i < goodDetail.getPicture().size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.url = goodDetail.getPicture().get(i);
            picLists.add(imageItem);
        }
        // The limit is the number of free slots. For example, three loaded images give a limit of
        // 5, then the placeholder brings the list to four items. With eight images there is no
        // placeholder and the limit is 0.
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
            tv_name.setSelection(goodDetail.getGoodsName().length());//将光标挪到文字后面
        }
        tv_main_type.setText(StringUtils.getValue(goodDetail.getGcname()));
        tv_sub_type.setText(StringUtils.getValue(goodDetail.getGsname()));
        tv_type.setText(StringUtils.getValue(goodDetail.getCcname()));
        tv_unit.setText(StringUtils.getValue(goodDetail.getUnit()));
        if (TextUtils.isEmpty(goodDetail.getGintroduction())) {
            tv_remark.setText("未添加");
        } else {
            tv_remark.setText("已添加");
        }
        // lists is empty in copy mode because initView added no row, so only the server's
        // specifications appear.
        lists.addAll(goodDetail.getProductSkuVOList());
        llflv_specifications.notifyDataSetChanged();
        // requestSave reads this field back through FormatData.format into the retail price.
        tv_c_price.setText(StringUtils.getValue(goodDetail.getRetailPrice()));
    }
    private CameraPopupWindow cameraPopupWindow, cameraGGPopupWindow;

    /**
     * Popup for the main image grid. Taking a photo uses the picker with request code 1001, which
     * onActivityResult handles. The album choice opens MyCameraActivity.
     */
    public void initPopupWindow() {
        cameraPopupWindow = new CameraPopupWindow(context);
        cameraPopupWindow.initPopup();
        cameraPopupWindow.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the camera once the picker's selected count reaches the current limit.
                if (mImagePicker.getSelectImageCount() >= mImagePicker.getSelectLimit()) {
                    ToastUtils.show(context, context.getString(R.string.select_limit, "" + mImagePicker.getSelectLimit()));
                    return;
                }
                mImagePicker.takePicture(context, 1001);
            }
        });
        cameraPopupWindow.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyCameraActivity.class));
            }
        });
    }

    /**
     * Popup for specification images. It uses the inherited openCamera and openAlbum, and
     * onPicture, overridden below, uploads a returned picture for the row at imgPosition.
     */
    public void initGGPopupWindow() {
        cameraGGPopupWindow = new CameraPopupWindow(context);
        cameraGGPopupWindow.initPopup();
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
     * Copies the form into goodDetail and posts the whole object as JSON under "goods". On
     * success, an RFCNumber carrying type goes out on EventBus and the screen closes. On failure,
     * only the dialog closes, so the user can try again.
     */
    private void requestSave() {
        if (goodDetail != null) {
            goodDetail.setRetailPrice(FormatData.format(tv_c_price.getText().toString()));
            goodDetail.setGoodsName(StringUtils.getValue(tv_name.getText().toString()));
            goodDetail.setUnit(StringUtils.getValue(tv_unit.getText().toString()));

            goodDetail.setProductSkuVOList(lists);

            // The business id comes from the login state, not from the form.
            goodDetail.setBiid(LoginState.getBbId(context));//设置 bbid

            Map<String, String> map = new HashMap<>();
            map.put("goods", GsonUtils.toJson(goodDetail));

            mLoad.setMessage("商品保存中。。。");
            mLoad.show();
            mRequest.performRequest(Method.POST, RequestApi.getAddGoodsSave(context), map, new RequestListener3() {
                @Override
                public void onSuccess(int code, String response, String results, ResultInfo info) {
                    mLoad.dismiss();
                    RFCNumber rfc = new RFCNumber(type);
                    EventBus.getDefault().post(rfc);
                    AddCommodityActivity.this.finish();
                }

                @Override
                public void onFailure(int code, String error, ResultInfo errorInfo) {
                    mLoad.dismiss();
                }
            });
        }
    }

    /**
     * Loads the category tree once per screen. A failure is ignored, and mainTypeEntities stays
     * empty, so the category popups do not open.
     */
    private void requestType() {
        mRequest.performRequest(Method.GET, RequestApi.getGoodsSizeClasses(context), new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                if (!TextUtils.isEmpty(results)) {
                    editPType = GsonUtils.fromJson(results, EditPType.class);
                    if (editPType != null) {
                        List<TypeEntity> tLists = editPType.getSizeTinyCategories();
                        if (tLists != null && tLists.size() != 0) {
                            // Appends to the list the popups read, and then setPop runs on the
                            // main thread.
                            mainTypeEntities.addAll(tLists);
                            AddCommodityActivity.this.runOnUiThread(new Runnable() {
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
            public void onFailure(int code, String error, ResultInfo errorInfo) {
            }
        });
    }

    /**
     * Fills the main popup. In copy mode it also marks the category names stored in goodDetail. If
     * several match, the last one keeps mainPosition.
     */
    private void setPop() {
        mainPopupWindow.setListData(mainTypeEntities, true);
        if (isCopy) {//复制时需要 初始化 分类数据
            // Categories are matched by name. A gcname with no match leaves mainPosition at -1 and
            // hides the subcategory row.
            int mainPosition = -1;//标记当前是1级菜单 的第几条数据
            for (int i = 0; i < mainTypeEntities.size(); i++) {
                if (mainTypeEntities.get(i).getGoodsCategories().equals(goodDetail.getGcname())) {
                    mainTypeEntities.get(i).setSelect(true);
                    mainPosition = i;
                } else {
                    mainTypeEntities.get(i).setSelect(false);
                }
            }
            if (mainPosition >= 0 && mainTypeEntities.get(mainPosition) != null && mainTypeEntities.get(mainPosition).getSubclassList() != null && mainTypeEntities.get(mainPosition).getSubclassList().size() > 0) {
                ll_sub_type.setVisibility(View.VISIBLE);
                // The subcategory popup gets the matched category's children, and the child whose
                // gsname equals goodDetail's is marked.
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
        }
    }

    @OnClick({R.id.ll_main_type, R.id.ll_sub_type, R.id.ll_type, R.id.ll_gintroduction, R.id.tv_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_type://大分类list
                // Both popups open only after requestType has filled the category list.
                if (mainTypeEntities != null && mainTypeEntities.size() > 0) {
                    mainPopupWindow.showOrDismiss(view);
                }
                break;
            case R.id.ll_sub_type://小分类list
                if (mainTypeEntities != null && mainTypeEntities.size() > 0) {
                    subPopupWindow.showOrDismiss(view);
                }
                break;
            case R.id.ll_type:
                Intent intent = new Intent(context, SelectCategoryActivity.class);
                ActivityUtils.startActivityForResult(context, intent, KeyList.IKEY_SELECT_CATEGORY);
                break;
            case R.id.ll_gintroduction:
                if (goodDetail != null) {
                    // API 20 (KITKAT_WATCH) and above use RichEditorActivity, and older devices
                    // use RichEditorV19Activity. Both receive the current introduction and answer
                    // under IKEY_GINTRODUCTION_CODE.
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
            case R.id.tv_add://添加规格
                // Adds an empty specification that the save check will require to be filled in.
                GoodDetailEntity.ProductSkuVOListBean g = new GoodDetailEntity.ProductSkuVOListBean();
                lists.add(g);
                llflv_specifications.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KeyList.IKEY_SCANNING_CODE && resultCode == RESULT_OK) {
            // A scan result is dropped when no row was chosen.
            if (codePosition == -1) return;
            Bundle bundle = data.getExtras();
            AddCommodityActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lists.get(codePosition).setBarcode(bundle.getString("IKEY_SCAN_CODE"));
                    llflv_specifications.notifyDataSetChanged();
                }
            });
        }
        if (requestCode == KeyList.IKEY_GINTRODUCTION_CODE && resultCode == RESULT_OK) {//商品详情编辑返回
            final String gintroduction = data.getExtras().getString("IKEY_GINTRODUCTION");
            AddCommodityActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty result only changes the label. The introduction already in
                    // goodDetail is kept.
                    if (!TextUtils.isEmpty(gintroduction)) {
                        goodDetail.setGintroduction(gintroduction);
                        tv_remark.setText("已添加");
                    } else {
                        tv_remark.setText("未添加");
                    }
                }
            });
        }
        if (requestCode == KeyList.IKEY_SELECT_CATEGORY && resultCode == RESULT_OK) {
            final Bundle bundle = data.getExtras();
            AddCommodityActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The chosen category's ccname goes into both tv_type, which the save check
                    // tests, and goodDetail.
                    CategoryEntity c = (CategoryEntity) bundle.getSerializable("IKEY_CATEGORY");//获取数据
                    if (c != null) {
                        tv_type.setText(StringUtils.getValue(c.getCcname()));
                        goodDetail.setCcname(c.getCcname());
                    }
                }
            });
        }
        // Result of the photo started by the main grid popup with request code 1001.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ImagePicker.galleryAddPic(this, mImagePicker.getTakeImageFile());

            String takeImagePath;
            // When the camera returns a "data" extra with a result URI, the path is resolved from
            // that URI. Otherwise the file from takePicture is used.
            if (data != null && data.hasExtra("data") && data.getData() != null) {
                takeImagePath = getImagePathFromURI(data.getData());
            } else {
                takeImagePath = mImagePicker.getTakeImageFile().getAbsolutePath();
                // When BitmapUtil reports a rotation, the rotated bitmap overwrites the same file
                // as a JPEG at quality 100, so the uploaded file is the rotated one.
                int degree = BitmapUtil.getBitmapDegree(takeImagePath);
                if (degree != 0) {
                    Bitmap bitmap = BitmapUtil.rotateBitmapByDegree(takeImagePath, degree);
                    if (bitmap != null) {
                        File file = new File(takeImagePath);
                        try {
                            FileOutputStream bos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(takeImagePath)) {
                ToastUtils.show(context, "拍照错误");
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.path = takeImagePath;
                //因为 adapter中 +号 的存在 所以需要 -1
                if (picLists.size() <= 8 && (TextUtils.isEmpty(picLists.get(picLists.size() - 1).path))) {
                    picLists.remove(picLists.size() - 1);
                }
                // Worked example: two images plus the placeholder (three items). The placeholder
                // is removed, leaving 2, the photo is added, giving 3, the limit becomes 5, and
                // the placeholder is added back, giving four items.
                picLists.add(imageItem);
                mImagePicker.setSelectLimit(8 - picLists.size());
                if (picLists.size() < 8) {
                    picLists.add(new ImageItem());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onPicture(File pictureFile, String picturePath, Bitmap pictureBitmap) {
        if (TextUtils.isEmpty(picturePath)) {
            ToastUtils.show(context, "获取图片失败");
        } else {
            // Pictures arrive here only for specification rows. Without a chosen row, they are
            // ignored.
            if (imgPosition != -1) {
                requestImageUpload(picturePath, imgPosition);
            }
        }
    }

    /**
     * 规格商品图片上传
     */
    private void requestImageUpload(final String path, final int position) {
        // Uploads one specification picture. On success, the returned avatar URL becomes that
        // row's skupic. On failure, the dialog closes and nothing else changes.
        load.setMessage("图片上传中。。。");
        load.show();
        ImageUploadUtils.upload(context, path, RequestApi.getImageMulit(context), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                load.dismiss();
                ImageUEntity imageUE = GsonUtils.fromJson(response, ImageUEntity.class);
                if (imageUE == null) {
                    ToastUtils.show(context, "图片上传失败");
                    return;
                }
                if (imageUE.isSuccess()) {
                    final String avatar = imageUE.getAvatar();
                    if (TextUtils.isEmpty(avatar)) {
                        ToastUtils.show(context, "图片上传失败");
                        return;
                    }
                    AddCommodityActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lists.get(position).setSkupic(avatar);
                            llflv_specifications.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error, ErrorInfo errorInfo) {
                load.dismiss();
                //图片上传失败
            }
        });
    }

    @Subscribe
    public void onMessageEvent(ArrayList<ImageItem> event) {
        if (event != null && event.size() > 0) {
            //因为 adapter中 +号 的存在 所以需要 -1
            if (picLists.size() <= 8 && (TextUtils.isEmpty(picLists.get(picLists.size() - 1).path))) {
                picLists.remove(picLists.size() - 1);
            }
            picLists.addAll(event);
            // The limit is reduced by the new count before the placeholder is added back.
            // Afterwards, the picker's selection is cleared, so the next pick starts empty.
            mImagePicker.setSelectLimit(8 - picLists.size());
            if (picLists.size() < 8) {
                picLists.add(new ImageItem());
            }
            adapter.notifyDataSetChanged();
            mImagePicker.clearSelectedImages();
        }
    }

    private void requestImageUpload() {
        // Only items with a local path need uploading. Loaded images keep their url.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < picLists.size(); i++) {
            if (!TextUtils.isEmpty(picLists.get(i).path)) {
                paths.add(picLists.get(i).path);
            }
        }
        // With nothing to upload, the first item's url becomes the main picture and the other urls
        // form the picture list. The placeholder drops out because its url is empty.
        if (paths.size() == 0) {//没新图片 直接使用url 请求保存商品
            List<String> pic = new ArrayList<>();
            goodDetail.setGmainPic(picLists.get(0).url);
            for (int i = 1; i < picLists.size(); i++) {
                if (!TextUtils.isEmpty(picLists.get(i).url)) {
                    pic.add(picLists.get(i).url);
                }
            }
            goodDetail.setPicture(pic);
            requestSave();
            return;
        }
        load.setMessage("图片上传中。。。");
        load.show();
        ImageUploadUtils.upload(context, paths, RequestApi.getImageMulit(context), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                load.dismiss();
                ImageUEntity imageUE = GsonUtils.fromJson(response, ImageUEntity.class);
                if (imageUE == null) {
                    ToastUtils.show(context, "图片上传失败");
                    return;
                }
                if (imageUE.isSuccess()) {
                    String avatar = imageUE.getAvatar();
                    // The server returns the uploaded URLs in one comma-separated string, in the
                    // order of paths.
                    String[] strarray = avatar.split(",");
                    if (strarray.length == 0) {
                        ToastUtils.show(context, "图片上传失败");
                        return;
                    }
                    // j counts the loaded images in front of the new ones, skipping the
                    // placeholder. For example, [urlA, urlB, pathC, placeholder] with one returned
                    // URL gives j = 4 - 1 - 1 = 2. This relies on every url item coming before
                    // every path item in picLists.
                    int j;
                    int size = picLists.size();
                    if (TextUtils.isEmpty(picLists.get(size - 1).url) && TextUtils.isEmpty(picLists.get(size - 1).path)) {
                        j = picLists.size() - strarray.length - 1;
                    } else {
                        j = picLists.size() - strarray.length;
                    }
                    List<String> pics = new ArrayList<>();
                    // Continuing the example: A is the main picture, and pics holds B followed by
                    // the URL returned for C.
                    if (j > 0) {
                        goodDetail.setGmainPic(picLists.get(0).url);
                        for (int k = 1; k < j; k++) {
                            pics.add(picLists.get(k).url);
                        }
                        pics.addAll(Arrays.asList(strarray));
                    } else {
                        // When every image is new, the first returned URL becomes the main picture
                        // and the rest become the list.
                        goodDetail.setGmainPic(strarray[0]);
                        for (int k = 1; k < strarray.length; k++) {
                            pics.add(strarray[k]);
                        }
                    }
                    goodDetail.setPicture(pics);
                    AddCommodityActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // requestSave reads the widgets, so it runs on the main thread.
                            requestSave();
                        }
                    });
                } else {
                    ToastUtils.show(context, imageUE.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String error, ErrorInfo errorInfo) {
                load.dismiss();
                //图片上传失败
            }
        });
    }

    /**
     * Resolves a content URI to a file path in two steps. It returns null if the first query gives
     * no cursor.
     */
    public String getImagePathFromURI(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String path = null;
        if (cursor != null) {
            cursor.moveToFirst();
            String document_id = cursor.getString(0);
            // The id is taken from the text after the last colon of the first row's first column.
            // For example, a value ending in ":42" gives "42".
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();
            // The images store is then queried by _ID, and its DATA column gives the file path.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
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
        // Hides the soft keyboard whenever the screen loses focus.
        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration in initView, so events stop reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
