/*
 * Holds one String per named entry, each with a plain getter and setter and no other logic. Every
 * field starts null and changes only through its setter, and nothing checks or transforms the
 * values. A getter returns exactly the reference its setter last stored, or null if that setter
 * was never called. Some field names start with a capital letter, which changes how their
 * accessors and setters are written.
 */
package com.landenix.business.model;

public class RequestEntity {
    //查询产品列表
    private String queryProductListPage;
    //商家登录
    private String bussinessLogin;
    /**
     * Fields without a comment follow the same pattern as the commented ones: private, with one
     * getter and one setter each.
     */
    private String getBussinessInfoByUserId;
    private String uporderInfoToel;

    private String uporderInfoTowl;

    private String orderInfoTocyByOrderIdAndBiid;

    private String appVersionUp;
    private String busInfoByBiid;

    private String orderListBySeach;

    //查询商家详情
    private String queryMerchentStoreDetails;

    private String updateBmsByuid;

    //产品上下架
    private String GoodsUpPutaway;

    //查询商品分类列表(Get)
    private String queryGoodsCategories;
    //查询商品子类列表(Get)
    private String queryGoodsSubclass;

    //忘记密码跳转修改密码前验证是否注册
    private String GetBackPwd;
    //获取邀请码
    private String InverCode;
    //手机号或邮箱验证
    private String Validate;
    //修改商家登录密码
    private String updateBmsPwdByuid;
    //修改商品
    private String saveGoodsEdit;
    //修改商家手机号或邮箱账号
    private String UpPhone;
     //编辑商品资料显示接口
    private String queryGoodsEditShow;
    //查询自定义分类
    private String queryCustomCategories;
    //查询商品规格
    private String queryGoodsSizeClasses;
    //分页查询接口
    private String orderListByStatus;
    //通过订单状态和乐店主键查询订单
    private String orderInfoByStatusAndBiid2;
    //订单详情接口
    private String orderDetail;

    //根据userid获取商家主键biid
    private String GetBmsByUid;

    //新增商品
    private String addGoodsSave;
    //可复制的商品，复制按钮
    private String copeGoodsShow;
    //查询复制的商品
    private String goodsCopyFind;

    //编辑排序
    private String batchManageSort;
    //编辑售罄
    private String batchManageSoldOut;
    //编辑商品库存
    private String updateGoodsInventory;
    //批量操作,都是传很多参数
    private String batchManage;

    //编辑商品-> 编辑商品 ->  新增自定义分类
    private String addCustomCategoriesName;
    //编辑商品-> 编辑商品 ->  修改自定义名称
    private String updateCustomCategoriesName;
    //编辑商品-> 编辑商品 ->  自定义分类保存排序
    private String saveCustomCategoriesSort;
    //编辑商品-> 编辑商品 ->  商品图片上传
    private String uploadBappImageMulit;

    /**
     * The accessors are not in field order, so find them by name rather than by position.
     */
    public String getCopeGoodsShow() {
        return copeGoodsShow;
    }

    public void setCopeGoodsShow(String copeGoodsShow) {
        this.copeGoodsShow = copeGoodsShow;
    }

    public String getGoodsCopyFind() {
        return goodsCopyFind;
    }

    public void setGoodsCopyFind(String goodsCopyFind) {
        this.goodsCopyFind = goodsCopyFind;
    }

    public String getAddGoodsSave() {
        return addGoodsSave;
    }

    public void setAddGoodsSave(String addGoodsSave) {
        this.addGoodsSave = addGoodsSave;
    }

    /**
     * For a capitalized field, the getter name is "get" plus the field name, which gives
     * getGetBmsByUid with a doubled Get.
     */
    public String getGetBmsByUid() {
        return GetBmsByUid;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left is the field. Renaming the parameter to match the field exactly would turn this
     * into a self-assignment that leaves the field null.
     */
    public void setGetBmsByUid(String getBmsByUid) {
        GetBmsByUid = getBmsByUid;
    }

    public String getBatchManageSort() {
        return batchManageSort;
    }

    public void setBatchManageSort(String batchManageSort) {
        this.batchManageSort = batchManageSort;
    }

    public String getBatchManageSoldOut() {
        return batchManageSoldOut;
    }

    public void setBatchManageSoldOut(String batchManageSoldOut) {
        this.batchManageSoldOut = batchManageSoldOut;
    }

    public String getUpdateGoodsInventory() {
        return updateGoodsInventory;
    }

    public void setUpdateGoodsInventory(String updateGoodsInventory) {
        this.updateGoodsInventory = updateGoodsInventory;
    }

    public String getQueryGoodsSizeClasses() {
        return queryGoodsSizeClasses;
    }

    public void setQueryGoodsSizeClasses(String queryGoodsSizeClasses) {
        this.queryGoodsSizeClasses = queryGoodsSizeClasses;
    }

    public String getBatchManage() {
        return batchManage;
    }

    public void setBatchManage(String batchManage) {
        this.batchManage = batchManage;
    }


    public String getAddCustomCategoriesName() {
        return addCustomCategoriesName;
    }

    public void setAddCustomCategoriesName(String addCustomCategoriesName) {
        this.addCustomCategoriesName = addCustomCategoriesName;
    }

    public String getUpdateCustomCategoriesName() {
        return updateCustomCategoriesName;
    }

    public void setUpdateCustomCategoriesName(String updateCustomCategoriesName) {
        this.updateCustomCategoriesName = updateCustomCategoriesName;
    }

    public String getSaveCustomCategoriesSort() {
        return saveCustomCategoriesSort;
    }

    public void setSaveCustomCategoriesSort(String saveCustomCategoriesSort) {
        this.saveCustomCategoriesSort = saveCustomCategoriesSort;
    }

    public String getUploadBappImageMulit() {
        return uploadBappImageMulit;
    }

    public void setUploadBappImageMulit(String uploadBappImageMulit) {
        this.uploadBappImageMulit = uploadBappImageMulit;
    }


    public String getOrderInfoByStatusAndBiid2() {
        return orderInfoByStatusAndBiid2;
    }

    public void setOrderInfoByStatusAndBiid2(String orderInfoByStatusAndBiid2) {
        this.orderInfoByStatusAndBiid2 = orderInfoByStatusAndBiid2;
    }

    public String getAppVersionUp() {
        return appVersionUp;
    }

    public void setAppVersionUp(String appVersionUp) {
        this.appVersionUp = appVersionUp;
    }

    public String getBusInfoByBiid() {
        return busInfoByBiid;
    }

    public void setBusInfoByBiid(String busInfoByBiid) {
        this.busInfoByBiid = busInfoByBiid;
    }

    public String getQueryMerchentStoreDetails() {
        return queryMerchentStoreDetails;
    }

    public void setQueryMerchentStoreDetails(String queryMerchentStoreDetails) {
        this.queryMerchentStoreDetails = queryMerchentStoreDetails;
    }

    public String getUpdateBmsByuid() {
        return updateBmsByuid;
    }

    public void setUpdateBmsByuid(String updateBmsByuid) {
        this.updateBmsByuid = updateBmsByuid;
    }

    public String getQueryGoodsCategories() {
        return queryGoodsCategories;
    }

    public void setQueryGoodsCategories(String queryGoodsCategories) {
        this.queryGoodsCategories = queryGoodsCategories;
    }

    public String getQueryGoodsSubclass() {
        return queryGoodsSubclass;
    }

    public void setQueryGoodsSubclass(String queryGoodsSubclass) {
        this.queryGoodsSubclass = queryGoodsSubclass;
    }

    /**
     * Same capitalized-field pattern as GetBmsByUid: the getter is named getGetBackPwd.
     */
    public String getGetBackPwd() {
        return GetBackPwd;
    }

    /**
     * The bare GetBackPwd is the field and getBackPwd is the parameter, which Java treats as
     * distinct names by case. Keep them distinct, or the assignment stops writing the field.
     */
    public void setGetBackPwd(String getBackPwd) {
        GetBackPwd = getBackPwd;
    }

    public String getInverCode() {
        return InverCode;
    }

    /**
     * InverCode is the field and inverCode the parameter; the assignment depends on that case
     * difference, as in the setters above.
     */
    public void setInverCode(String inverCode) {
        InverCode = inverCode;
    }

    public String getValidate() {
        return Validate;
    }

    /**
     * Validate is the field and validate the parameter; renaming either to match the other would
     * break the assignment.
     */
    public void setValidate(String validate) {
        Validate = validate;
    }

    public String getUpdateBmsPwdByuid() {
        return updateBmsPwdByuid;
    }

    public void setUpdateBmsPwdByuid(String updateBmsPwdByuid) {
        this.updateBmsPwdByuid = updateBmsPwdByuid;
    }

    public String getSaveGoodsEdit() {
        return saveGoodsEdit;
    }

    public void setSaveGoodsEdit(String saveGoodsEdit) {
        this.saveGoodsEdit = saveGoodsEdit;
    }

    public String getUpPhone() {
        return UpPhone;
    }

    /**
     * UpPhone is the field and upPhone the parameter; the same case rule applies.
     */
    public void setUpPhone(String upPhone) {
        UpPhone = upPhone;
    }

    public String getQueryGoodsEditShow() {
        return queryGoodsEditShow;
    }

    public void setQueryGoodsEditShow(String queryGoodsEditShow) {
        this.queryGoodsEditShow = queryGoodsEditShow;
    }

    public String getQueryCustomCategories() {
        return queryCustomCategories;
    }

    public void setQueryCustomCategories(String queryCustomCategories) {
        this.queryCustomCategories = queryCustomCategories;
    }

    public String getGoodsUpPutaway() {
        return GoodsUpPutaway;
    }

    /**
     * GoodsUpPutaway is the field and goodsUpPutaway the parameter; the same case rule applies.
     */
    public void setGoodsUpPutaway(String goodsUpPutaway) {
        GoodsUpPutaway = goodsUpPutaway;
    }

    public String getOrderListByStatus() {
        return orderListByStatus;
    }

    public void setOrderListByStatus(String orderListByStatus) {
        this.orderListByStatus = orderListByStatus;
    }

    public String getOrderListBySeach() {
        return orderListBySeach;
    }

    public void setOrderListBySeach(String orderListBySeach) {
        this.orderListBySeach = orderListBySeach;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getBussinessLogin() {
        return bussinessLogin;
    }

    public void setBussinessLogin(String bussinessLogin) {
        this.bussinessLogin = bussinessLogin;
    }

    public String getGetBussinessInfoByUserId() {
        return getBussinessInfoByUserId;
    }

    public void setGetBussinessInfoByUserId(String getBussinessInfoByUserId) {
        this.getBussinessInfoByUserId = getBussinessInfoByUserId;
    }

    public String getOrderInfoTocyByOrderIdAndBiid() {
        return orderInfoTocyByOrderIdAndBiid;
    }

    public void setOrderInfoTocyByOrderIdAndBiid(String orderInfoTocyByOrderIdAndBiid) {
        this.orderInfoTocyByOrderIdAndBiid = orderInfoTocyByOrderIdAndBiid;
    }

    public String getUporderInfoTowl() {
        return uporderInfoTowl;
    }

    public void setUporderInfoTowl(String uporderInfoTowl) {
        this.uporderInfoTowl = uporderInfoTowl;
    }

    public String getUporderInfoToel() {
        return uporderInfoToel;
    }

    public void setUporderInfoToel(String uporderInfoToel) {
        this.uporderInfoToel = uporderInfoToel;
    }

    public String getQueryProductListPage() {
        return queryProductListPage;
    }

    /**
     * Like every setter here, this stores the reference without checking it, so null or empty
     * strings are kept as given.
     */
    public void setQueryProductListPage(String queryProductListPage) {
        this.queryProductListPage = queryProductListPage;
    }
}
