package com.android.library.imageloader;

import android.graphics.Bitmap;

/**
 * Singleton front for both loaders; getImageLoader hands each caller a factory with the loader it
 * selects.
 */
public class ImageLoadFactory implements Factory {

    private static volatile ImageLoadFactory mInstance;
    private LruCacheLoader mLruCacheLoader = LruCacheLoader.getInstance();
    private DiskLruCacheLoader mDiskLruCacheLoader = DiskLruCacheLoader.getInstance();

    /**
     * The disk loader is used until getImageLoader is called.
     */
    private ImageLoader imageLoader = mDiskLruCacheLoader;

    private ImageLoadFactory() {

    }

    public static ImageLoadFactory getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoadFactory.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoadFactory();
                }
            }
        }
        return mInstance;
    }

    @Override
    public ImageLoadFactory getImageLoader(int type) {
        // Type 0 selects memory; any other value selects disk. The choice is kept on a factory of
        // its own, so callers on other threads keep theirs.
        ImageLoadFactory factory = new ImageLoadFactory();
        factory.imageLoader = type == 0 ? mLruCacheLoader : mDiskLruCacheLoader;
//        返回了factory之后,后面的调用将不需要再回到imageloadfactory
        return factory;
    }

    @Override
    public Bitmap getBitmap(String key) {
        // 0 and 0 return the image without scaling.
        return getBitmap(key, 0, 0);
    }

    @Override
    public Bitmap getBitmap(String key, int width, int height) {
        return imageLoader.getImage(key, width, height);
    }

    @Override
    public void saveBitmap(String key, Object data) {
        // data must match the selected loader, a Bitmap for memory and a String for disk, or the
        // call fails with a ClassCastException.
        imageLoader.saveImage(key, data);
    }
}
