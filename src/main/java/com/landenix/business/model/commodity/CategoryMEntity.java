/*
 * Category entry for the management list. The id is read-only and the name can be changed. The
 * sort value has a setter but no getter, so this class only writes it.
 */
package com.landenix.business.model.commodity;

import java.io.Serializable;

/**
 * 分类管理的一项，排序时整个列表转成 JSON 提交
 */
public class CategoryMEntity implements Serializable {

    private String ccid;
    private String ccname;
    private int cust_cate_sort;

    public String getCcid() {
        return ccid;
    }

    public String getCcname() {
        return ccname;
    }

    public void setCcname(String ccname) {
        this.ccname = ccname;
    }

    public void setCust_cate_sort(int cust_cate_sort) {
        this.cust_cate_sort = cust_cate_sort;
    }
}
