/*
 * Wraps one list of ShopsEntity under result; the list reference is stored and returned as given.
 */
package com.landenix.business.model.home;

import java.util.List;

/*添加页面选择实体*/
public class BiEntity {


    private List<ShopsEntity> result;

    public List<ShopsEntity> getResult() {
        return result;
    }

    public void setResult(List<ShopsEntity> result) {
        this.result = result;
    }

}
