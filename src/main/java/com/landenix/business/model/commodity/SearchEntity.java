/*
 * Holds search input: a boolean flag, a text term in likeName and an int type. Until set, the flag
 * is false, likeName is null and type is zero.
 */
package com.landenix.business.model.commodity;

public class SearchEntity  {

    private boolean isSearch;
    private String likeName;
    private int type;


    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
