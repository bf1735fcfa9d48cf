package com.android.library.commonstorage;

/**
 * Key-value storage. The save methods return the handler so calls can be chained.
 */
public interface IOHandler {

    IOHandler saveString(String key, String value);

    IOHandler saveFloat(String key, float value);

    IOHandler saveInt(String key, int value);

    IOHandler saveBoolean(String key, boolean value);

    IOHandler saveLong(String key, long value);

    /**
     * null when the key is absent.
     */
    String getString(String key);

    double getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    boolean getBoolean(String key, boolean defValue);

    long getLong(String key, long defValue);

    void delete(String key);
}
