/*
 * Lets callers pick a loader by type, then read and write bitmaps through it.
 */
package com.android.library.imageloader;

import android.graphics.Bitmap;

public interface Factory {

    Factory getImageLoader(int type);

    Bitmap getBitmap(String key);

    Bitmap getBitmap(String key, int width, int height);

    void saveBitmap(String key, Object data);
}
