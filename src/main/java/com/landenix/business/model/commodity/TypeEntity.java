/*
 * One type is used for both category levels. A first-level entry keeps its children in
 * subclassList of the same type, and a second-level entry has gsname and gsid.
 */
package com.landenix.business.model.commodity;

import java.util.List;

/**
 * 商品类目：一级类目有 goodsCategories 和 subclassList，二级类目有 gsname 和 gsid
 */
public class TypeEntity {

    private String goodsCategories;
    private List<TypeEntity> subclassList;
    private String gsname;
    private String gsid;
    /**
     * This is the only settable field, and it starts as false.
     */
    private boolean isSelect;

    public String getGoodsCategories() {
        return goodsCategories;
    }

    public List<TypeEntity> getSubclassList() {
        return subclassList;
    }

    public String getGsname() {
        return gsname;
    }

    public String getGsid() {
        return gsid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
