/*
 * Serializable category entry with an id, a name and a selection flag. All three can be set, and
 * isSelect starts as false.
 */
package com.landenix.business.model.commodity;

import java.io.Serializable;

/**
 * 选择分类时的一项
 */
public class CategoryEntity implements Serializable {

    private String ccid;
    private String ccname;
    private boolean isSelect;

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getCcname() {
        return ccname;
    }

    public void setCcname(String ccname) {
        this.ccname = ccname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
