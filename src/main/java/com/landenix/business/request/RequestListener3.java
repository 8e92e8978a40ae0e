/*
 * Callback with one success method (code, response, results, ResultInfo) and one failure method.
 */
package com.landenix.business.request;

import com.landenix.business.model.ResultInfo;

public interface RequestListener3 {
    void onSuccess(int code, String response, String results, ResultInfo info);

    void onFailure(int code, String error, ResultInfo info);
}
