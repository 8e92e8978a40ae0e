/*
 * Builds the request addresses that the merchant app calls. Each public method reads a JSON string
 * saved in preferences under KeyList.IKEY_ALL_URL and parses it into a RequestEntity. It takes one
 * base address from that entity and, where parameters are needed, appends a query by string
 * concatenation. The JSON is read and parsed again on each call, so a changed preference is used
 * by the next address built. It must be saved before any method here runs.
 */
package com.landenix.business.request;

import android.content.Context;

import com.core.common.third.GsonUtils;
import com.core.common.tool.Preferences;
import com.landenix.business.model.RequestEntity;
import com.landenix.business.utils.KeyList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestApi extends BaseApi {

    /**
     * Shared by every public method. Nothing is cached, so each built address costs one preference
     * read and one Gson parse.
     */
    private static RequestEntity getRequest(Context context) {
        String requestString = new Preferences(context).getPrefString(KeyList.IKEY_ALL_URL);
        return GsonUtils.fromJson(requestString, RequestEntity.class);
    }

    /** A value that the user typed or a path with its own query, UTF-8 encoded for a GET address; null stays null. */
    private static String encode(String value) {
        try {
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. Rethrowing it unchecked keeps callers free of a throws clause.
            throw new IllegalStateException(e);
        }
    }


    public static String getLoginUrl(Context context) {
        return getRequest(context).getBussinessLogin();
    }

    public static String getUserInfoUrl(String uid, Context context) {
        return getRequest(context).getGetBussinessInfoByUserId() + "?userId=" + uid;
    }

    /**
     * Only keyword is encoded, because it is free text. The other values go in as they are, so
     * they must already be valid in a query string. Example: userId "5", status 1, keyword "red
     * tea", pageNo 1, pageSize 20 and businessId "9" give
     * ?userId=5&goodsStatus=1&pageNo=1&pageSize=20&likeName=red+tea&businessId=9.
     */
    public static String getProductUrl(String userId, int status, String keyword, String businessId, int pageNo, int pageSize, Context context) {
        return getRequest(context).getQueryProductListPage() + "?userId=" + userId + "&goodsStatus=" + status + "&pageNo=" + pageNo + "&pageSize=" + pageSize
                + "&likeName=" + encode(keyword) + "&businessId=" + businessId;
    }

    /**
     * Example: uid "7", order_state 2, page 1 and pageSize 20 append
     * ?uid=7&status=2&pageNo=1&pageSize=20. No value is encoded.
     */
    public static String getOrderUrl(String uid, int order_state, int page, int pageSize, Context context) {
        return getRequest(context).getOrderListByStatus() + "?uid=" + uid + "&status=" + order_state + "&pageNo=" + page + "&pageSize=" + pageSize;
    }
    /**
     * Uses the same paging query as getOrderUrl, with biid added after uid, on a different base
     * address.
     */
    public static String getOrder2Url(String uid,String biid, int order_state, int page, int pageSize, Context context) {
        return getRequest(context).getOrderInfoByStatusAndBiid2() + "?uid=" + uid +"&biid="+biid + "&status=" + order_state + "&pageNo=" + page + "&pageSize=" + pageSize;
    }

    public static String getOrderDetailUrl(String orderCode, String uid, Context context) {
        return getRequest(context).getOrderDetail() + "?orderid=" + orderCode + "&uid=" + uid;
    }

    public static String getOrderSearchUrl(String keyword, String uid, String biid, Context context) {
        // The search text is encoded; uid and biid are appended unchanged.
        return getRequest(context).getOrderListBySeach() + "?search=" + encode(keyword) + "&uid=" + uid + "&biid=" + biid;
    }

    public static String getOrderToel(String orderCode, Context context) {
        return getRequest(context).getUporderInfoToel() + "?ordernumber=" + orderCode;
    }

    public static String getOrderTowl(String orderCode, String deliveryNo, String lcName, Context context) {
        // The delivery number and its name are encoded as free text; the order code is appended
        // unchanged.
        return getRequest(context).getUporderInfoTowl() + "?ordernumber=" + orderCode + "&deliveryno=" + encode(deliveryNo) + "&lcname=" + encode(lcName);
    }

    public static String getBusInfo(String uid, Context context) {
        return getRequest(context).getBusInfoByBiid() + "?uid=" + uid;
    }

    public static String getVersionUp(Context context) {
        // The query is fixed: type=1 and the app's own package name. No caller input reaches this
        // address.
        return getRequest(context).getAppVersionUp() + "?type=1&appName=com.landenix.business";
    }

    /** The current and new password go in the POST body ("password", "newpassword"), never in the address. */
    public static String getChangePwd(String uid, Context context) {
        return getRequest(context).getUpdateBmsPwdByuid() + "?userId=" + uid;
    }

    public static String getChangeUserInfo(String uid, String userName, int userSex, String imUrl, final Context context) {
        // The user name and the head image address are encoded. An image address with its own
        // query would otherwise split this one at its '&'. A space in the name becomes '+'.
        return getRequest(context).getUpdateBmsByuid() + "?userId=" + uid + "&userName=" + encode(userName) + "&sex="
                + userSex + "&headimg=" + encode(imUrl);
    }

    public static String getTabHomeUrl(String userid, String BIID, Context context) {
        return getRequest(context).getQueryMerchentStoreDetails() + "?userid=" + userid + "&BIID=" + BIID;
    }

    public static String getVerCodeUrl(String phone, String uid, Context context) {
        return getRequest(context).getInverCode() + "?phone=" + phone + "&usercode=" + uid;
    }

    public static String getUpPhoneUrl(String uid, String phone, String veCode, Context context) {
        return getRequest(context).getUpPhone() + "?phone=" + phone + "&userId=" + uid + "&code=" + veCode;
    }

    /**
     * The arguments come as uid then phone, the reverse of getVerCodeUrl, yet both methods put
     * phone before usercode in the address.
     */
    public static String getFGVerCodeUrl(String uid, String phone, Context context) {
        return getRequest(context).getValidate() + "?phone=" + phone + "&usercode=" + uid ;
    }

    /** The new password goes in the POST body ("newpassword"), never in the address. */
    public static String getFGPhoneUrl(String uid, String phone, String veCode, Context context) {
        // Unlike getUpPhoneUrl, all three values are encoded here.
        return getRequest(context).getGetBackPwd() + "?phone=" + encode(phone) + "&usercode=" + encode(uid) + "&code=" + encode(veCode);
    }

    public static String getSoldOutUrl(String giid, String isSoldOut, Context context) {
        // isSoldOut is sent verbatim as addedMark; no boolean conversion happens here.
        return getRequest(context).getGoodsUpPutaway() + "?GIID=" + giid + "&addedMark=" + isSoldOut;
    }

    public static String getGoodsEditUrl(String giid, Context context) {
        return getRequest(context).getQueryGoodsEditShow() + "?GIID=" + giid;
    }

    /**
     * Like the other getters that take only a Context, this returns the stored address with
     * nothing appended.
     */
    public static String getGoodsSave(Context context) {
        return getRequest(context).getSaveGoodsEdit();
    }

    public static String getCategoryManage(Context context, String biid) {
        return getRequest(context).getQueryCustomCategories() + "?BIID=" + biid;
    }

    public static String getSaveCategoriesSort(Context context) {
        return getRequest(context).getSaveCustomCategoriesSort();

    }

    public static String getUpdateName(Context context) {
        return getRequest(context).getUpdateCustomCategoriesName();
    }

    public static String getAddCategories(Context context) {
        return getRequest(context).getAddCustomCategoriesName();

    }

    public static String getBatchManage(Context context) {
        return getRequest(context).getBatchManage();
    }
    public static String getBatchManageSoldOut(Context context) {
        return getRequest(context).getBatchManageSoldOut();
    }

    public static String getBatchManageSort(Context context) {
        return getRequest(context).getBatchManageSort();

    }

    public static String getGoodsSizeClasses(Context context) {
        return getRequest(context).getQueryGoodsSizeClasses();
    }

    public static String getImageMulit(Context context) {
        return getRequest(context).getUploadBappImageMulit();
    }

    public static String getUpdateGoodsInventory(Context context) {
        return getRequest(context).getUpdateGoodsInventory();
    }
    /**
     * Context comes first here, unlike most methods in this class.
     */
    public static String getBmsByUidy(Context context,String uid) {
        return getRequest(context).getGetBmsByUid()+"?uid="+uid;
    }
    public static String getAddGoodsSave(Context context) {
        return getRequest(context).getAddGoodsSave();
    }


    public static String getGoodsCopyFind(Context context) {
        return getRequest(context).getGoodsCopyFind();
    }

    public static String getCopeGoodsShow(Context context) {
        return getRequest(context).getCopeGoodsShow();
    }
}
