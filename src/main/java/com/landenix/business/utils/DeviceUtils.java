/*
 * Returns the device ID reported by the TelephonyManager system service of the given context.
 */
package com.landenix.business.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

}
