/*
 * Caches downloaded images on disk. A lazily created singleton opens a DiskLruCache capped at 50
 * MB in a "bitmap" folder under the app's cache directory. saveImage treats the key as a URL and,
 * on a new thread, downloads it into the entry named by the URL's MD5 hex key. getImage looks up
 * that same key, then decodes and resizes the image. Both methods share mDiskLruCache, which stays
 * null when the constructor does not open it.
 */
package com.android.library.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import com.android.library.IApplication;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruCacheLoader implements ImageLoader<String> {

    private static volatile DiskLruCacheLoader mInstance;

    private static String TAG = "com.android.library.imageloader.DiskLruCacheLoader";

    /**
     * 1024 * 1024 * 50 = 52,428,800 bytes. This value is both the cache's maximum size and the
     * free space the folder must exceed before the cache is opened.
     */
    private static final long DISK_CACHE_SIZE = 1024 * 1024 * 50;

    private DiskLruCache mDiskLruCache;

    private DiskLruCacheLoader() {

        try {
            // External cache is used only when the storage state equals MEDIA_MOUNTED; any other
            // state falls back to internal cache.
            String cachePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? IApplication.mContext.getExternalCacheDir().getPath() : IApplication.mContext.getCacheDir().getPath();

            File diskLruCache = new File(cachePath + File.separator + "bitmap");
            if (!diskLruCache.exists()) {
                diskLruCache.mkdirs();
            }
            long usableSpace = getUsableSpace(diskLruCache);
            // The cache is opened only when the directory has more than 50 MB free; otherwise
            // mDiskLruCache stays null: saveImage does nothing and getImage finds nothing.
            if (usableSpace > DISK_CACHE_SIZE) {
                // App version 1 and one value per entry, so index 0 is the only stream used by
                // both reads and writes.
                mDiskLruCache = DiskLruCache.open(diskLruCache, 1, 1, DISK_CACHE_SIZE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private long getUsableSpace(File diskLruCache) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return diskLruCache.getUsableSpace();
        }
        StatFs stats = new StatFs(diskLruCache.getPath());
        // On older platforms free bytes are block size times available blocks, e.g. 4096 × 25,600
        // = 104,857,600.
        return stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is constructed even
     * under concurrent first calls.
     */
    public static DiskLruCacheLoader getInstance() {
        if (mInstance == null) {
            synchronized (DiskLruCacheLoader.class) {
                if (mInstance == null) {
                    mInstance = new DiskLruCacheLoader();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void saveImage(final String key, String value) {

        // Download and write to the disk cache off the calling thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mDiskLruCache == null) {
                    return;
                }
                try {
                    String hash = ImageLoaderUtil.hashKeyForDisk(key);
                    // DiskLruCache returns null when another edit of the same entry is still open,
                    // so a concurrent save of the same key is skipped.
                    DiskLruCache.Editor edit = mDiskLruCache.edit(hash);

                    if (edit != null) {
                        OutputStream outputStream = edit.newOutputStream(0);
                        // The key itself is the download URL; the bytes go straight into the
                        // entry's file.
                        boolean success = ImageLoaderUtil.downloadUrlToStream(key, outputStream);
                        if (success) {
                            // Commit makes the entry readable. Abort discards the partial file, so
                            // a failed download leaves no entry behind.
                            edit.commit();
                        } else {
                            edit.abort();
                        }
                        // Flush writes the journal so the commit or abort is recorded on disk.
                        mDiskLruCache.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public Bitmap getImage(String key, int width, int height) {
        // This only logs a warning; the disk read still runs on the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "load bitmap from UI Thread,it is not recommend");
        }

        try {
            String hash = ImageLoaderUtil.hashKeyForDisk(key);
            // Hashing the key the same way as saveImage makes a URL find its own entry. If
            // mDiskLruCache is null, this throws and the catch returns null.
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(hash);

            if (snapshot != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The snapshot is closed once decoding has consumed the stream.
                snapshot.close();
                if (bitmap != null) {
                    bitmap = ImageLoaderUtil.resizeImage(bitmap, width, height);
                    return bitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Returns null on a miss, an undecodable file or any exception.
        return null;
    }
}
