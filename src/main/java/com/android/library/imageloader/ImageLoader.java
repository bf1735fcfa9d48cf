/*
 * Contract for a cache that stores data under a key and returns resized bitmaps.
 */
package com.android.library.imageloader;

import android.graphics.Bitmap;

public interface ImageLoader<T> {

    void saveImage(String key, T data);

    Bitmap getImage(String key, int width, int height);

}
