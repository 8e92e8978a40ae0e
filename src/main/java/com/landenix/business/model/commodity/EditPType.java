/*
 * Wraps a single list of TypeEntity under sizeTinyCategories; the accessors store and return that
 * same list reference.
 */
package com.landenix.business.model.commodity;

import java.util.List;

public class EditPType {

    private List<TypeEntity> sizeTinyCategories;

    public List<TypeEntity> getSizeTinyCategories() {
        return sizeTinyCategories;
    }

    public void setSizeTinyCategories(List<TypeEntity> sizeTinyCategories) {
        this.sizeTinyCategories = sizeTinyCategories;
    }

}
