/*
 * Pulls values out of a JSON object string. getValue reads one top-level field as text, fromJson
 * hands that text to GsonUtils to build an object, and getMapForJson copies every top-level field
 * into a string map. Empty or malformed input gives null from getValue and an empty map from
 * getMapForJson.
 */
package com.landenix.business.utils;

import android.text.TextUtils;

import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonValueUtils {


    public static String getValue(String name, String responseStr) {
        String value = null;
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                if (jsonObject.has(name)) {
                    // On Android getString turns non-string values into text, so a nested object
                    // comes back as its JSON text, ready for fromJson.
                    value = jsonObject.getString(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static <T> T fromJson(String name, String responseStr, Class<T> classOfT) {
        String value = getValue(name, responseStr);
        // When the field is absent or the input is malformed, value is null and that null is what
        // GsonUtils receives.
        LogManager.i("value = " + value);
        return GsonUtils.fromJson(value, classOfT);
    }


    public static Map<String ,String> getMapForJson(String jsonStr){
        Map<String ,String> valueMap = new HashMap<String ,String>();
        if (!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Keys come in the JSONObject's iteration order, which the HashMap does not keep.
                Iterator<String> keyIter= jsonObject.keys();
                String key;
                String value ;
                while (keyIter.hasNext()) {
                    key = keyIter.next();
                    value = jsonObject.getString(key);
                    valueMap.put(key, value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return valueMap;
    }
}
