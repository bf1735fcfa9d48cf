/*
 * Stores and reads single values by key in the private "cache" SharedPreferences file through one
 * shared instance. Every method looks the file up again through IApplication.mContext, so that
 * context must be set before the first call. The save methods write with apply and return this, so
 * calls can be chained. The getters return the stored value or the given default; getString has no
 * default parameter. delete catches and prints any exception instead of passing it on.
 */
package com.android.library.commonstorage;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.library.IApplication;

/**
 * Key-value storage backed by the "cache" Shared Preferences file.
 */
public class SharePreferencesHandler implements IOHandler {
    /**
     * volatile lets another thread see a fully built instance once the double-checked lock below
     * has published it.
     */
    private volatile static SharePreferencesHandler mInstance;

    /**
     * Creates the instance lazily; the null check is repeated inside the lock on
     * IOFactoryUtil.class, so two racing first calls still build it only once.
     */
    public static SharePreferencesHandler getInstance() {
        if (mInstance == null) {
            synchronized (IOFactoryUtil.class) {
                if (mInstance == null) {
                    mInstance = new SharePreferencesHandler();
                }
            }
        }
        return mInstance;
    }

    @Override
    public SharePreferencesHandler saveString(String key, String value) {
        // Android returns the same SharedPreferences object for the same name within a process, so
        // repeating this lookup in each method does not reload the file.
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = file.edit();
        edit.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure; chaining looks like saveInt("a", 1).saveBoolean("b", true).
        edit.apply();
        return this;
    }


    @Override
    public SharePreferencesHandler saveFloat(String key, float value) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = file.edit();
        edit.putFloat(key, value);
        edit.apply();
        return this;
    }

    @Override
    public SharePreferencesHandler saveInt(String key, int value) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = file.edit();
        edit.putInt(key, value);
        edit.apply();
        return this;
    }

    @Override
    public SharePreferencesHandler saveBoolean(String key, boolean value) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = file.edit();
        edit.putBoolean(key, value);
        edit.apply();
        return this;
    }

    @Override
    public SharePreferencesHandler saveLong(String key, long value) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = file.edit();
        edit.putLong(key, value);
        edit.apply();
        return this;
    }

    @Override
    public String getString(String key) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        // Returns null when the key is absent, and a stored value of another type makes getString
        // throw ClassCastException.
        return file.getString(key, null);
    }

    @Override
    public double getFloat(String key, float defValue) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        // The stored float is widened to double on return.
        return file.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue){
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        return file.getInt(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue){
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        return file.getBoolean(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
        return file.getLong(key, defValue);
    }

    @Override
    public void delete(String key) {
        try {
            // Everything is inside the try, so a missing context or any other failure is only
            // printed; removing a key that is not there changes nothing.
            SharedPreferences file = IApplication.mContext.getSharedPreferences("cache",Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = file.edit();
            edit.remove(key);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
