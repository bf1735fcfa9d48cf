/*
 * Holds bitmaps in memory under the MD5 key of the caller's key, capped at one eighth of the
 * maximum heap measured in KB. saveImage stores a bitmap only if its key is absent. getImage
 * returns a resized bitmap or null.
 */
package com.android.library.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruCacheLoader implements ImageLoader<Bitmap> {

    private static volatile LruCacheLoader mInstance;
    private LruCache<String, Bitmap> mLruCache;

    private LruCacheLoader() {


        // Both the cap and sizeOf count kilobytes. Example: a 256 MB heap gives 262,144 KB, so the
        // cache holds 32,768 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        int cacheSize = maxMemory / 8;

        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Integer division means a bitmap smaller than 1 KB counts as 0 toward the cap.
                int per1KBytes = value.getRowBytes() * value.getHeight() / 1024;
                return per1KBytes;
            }
        };
    }

    public static LruCacheLoader getInstance() {

        if (mInstance == null) {
            synchronized (LruCacheLoader.class) {
                if (mInstance == null) {
                    mInstance = new LruCacheLoader();
                }
            }
        }

        return mInstance;
    }

    @Override
    public void saveImage(String key, Bitmap bitmap) {
        String keyHash = ImageLoaderUtil.hashKeyForDisk(key);
        // An existing entry wins, so saving a different bitmap under the same key does not replace
        // it.
        Bitmap inCache = mLruCache.get(keyHash);
        if (inCache == null) {
            mLruCache.put(keyHash, bitmap);
        }

    }

    @Override
    public Bitmap getImage(String key, int width, int height) {

        Bitmap bitmap = mLruCache.get(ImageLoaderUtil.hashKeyForDisk(key));
        if (bitmap == null) {
            return null;
        }

        //对图片进行缩放
        bitmap = ImageLoaderUtil.resizeImage(bitmap, width, height);

        // Unless both sizes are 0, a new scaled bitmap is returned and the cached one is left
        // unchanged.
        return bitmap;
    }
}
