/*
 * Lazily created singleton that reads a JSON map from string keys to integers, kept under
 * "category_config" in the "category_config_json" preferences file.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class CategoryConfigMap {
    private static CategoryConfigMap instance;

    public static CategoryConfigMap getInstance() {
        if (instance == null)
            instance = new CategoryConfigMap();
        return instance;
    }

    /**
     * Reads the preferences and parses with a new Gson on each call; an absent or empty string
     * returns null, and malformed JSON makes Gson throw.
     */
    public Map<String, Integer> getCategoryConfigMap(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("category_config_json", Context.MODE_PRIVATE);
        String categoryConfigJson = preferences.getString("category_config", "");
        if (!TextUtils.isEmpty(categoryConfigJson)) {
            Map<String,Integer> map=new Gson().fromJson(categoryConfigJson,new TypeToken<Map<String, Integer>>() {
            }.getType());
            return map;
        }
        return null;
    }
}
