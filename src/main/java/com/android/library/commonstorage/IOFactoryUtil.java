package com.android.library.commonstorage;

/**
 * Hands out the storage handler. Its class is also the lock SharePreferencesHandler builds its
 * singleton under.
 */
public class IOFactoryUtil {

    private static volatile IOFactoryUtil mInstance;

    private IOFactoryUtil() {

    }

    public static IOFactoryUtil getInstance() {
        if (mInstance == null) {
            synchronized (IOFactoryUtil.class) {
                if (mInstance == null) {
                    mInstance = new IOFactoryUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * The Shared Preferences handler (file "cache").
     */
    public IOHandler getSharePreferencesHandler() {
        return SharePreferencesHandler.getInstance();
    }
}
