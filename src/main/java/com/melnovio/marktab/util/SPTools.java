/*
 * Reads and writes flags, strings and a browsing history in the private preferences file
 * marktab_sp. Every writer goes through apply, so later reads see the value at once while the disk
 * write happens in the background. The history is one JSON string: adding reads the whole list,
 * prepends the new address and writes the list back.
 */
package com.melnovio.marktab.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Values kept in one SharedPreferences file.
 */
public class SPTools {
    private static final String SP_NAME = "marktab_sp";
    private static final String KEY_LOGIN = "key_login";
    private static final String KEY_HISTORY = "key_history";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void setLogin(Context context, boolean login) {
        saveBoolean(context, KEY_LOGIN, login);
    }

    /**
     * Removing the history key makes getHistoryList return a new empty list.
     */
    public static void clearData(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * History as a Gson JSON array, newest first. Empty when nothing is saved.
     */
    public static ArrayList<String> getHistoryList(Context context) {
        String json = sp(context).getString(KEY_HISTORY, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Duplicates are kept: adding the same address twice stores it twice, with the newest at index
     * 0.
     */
    public static void addHistoryToList(String url, Context context) {
        ArrayList<String> list = getHistoryList(context);
        list.add(0, url);
        saveString(context, KEY_HISTORY, new Gson().toJson(list));
    }
}
