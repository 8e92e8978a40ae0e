/*
 * A node in a tree of businesses: each holds a name, an id, a mark string and a list of child
 * nodes of the same type. subNames is null until set, so code walking the tree must stop on null
 * as well as on an empty list.
 */
package com.landenix.business.model.home;

import java.util.List;

public class ShopsEntity {

    private String biname;
    private String biid;
    private String virtualgoodsmark;
    private List<ShopsEntity> subNames;

    public void setBiid(String biid) {
        this.biid = biid;
    }

    public List<ShopsEntity> getSubNames() {
        return subNames;
    }

    public void setSubNames(List<ShopsEntity> subNames) {
        this.subNames = subNames;
    }

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public String getVirtualgoodsmark() {
        return virtualgoodsmark;
    }

    public void setVirtualgoodsmark(String virtualgoodsmark) {
        this.virtualgoodsmark = virtualgoodsmark;
    }

    public String getBiid() {
        return biid;
    }

}
