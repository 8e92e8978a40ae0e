package com.landenix.business.request;

import com.landenix.business.model.ResultInfo;

public interface RequestListener3 {
    void onSuccess(int operateCode, String requestCode, String message, ResultInfo info);

    void onFailure(int operateCode, String requestCode, ResultInfo info);
}
