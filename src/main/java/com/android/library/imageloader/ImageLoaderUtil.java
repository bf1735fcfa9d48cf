/*
 * Holds helpers shared by both loaders. Each loader calls hashKeyForDisk on both save and get, so
 * a URL always maps to the same cache key. The disk loader streams a download into its cache file
 * with downloadUrlToStream, and both loaders scale results with resizeImage on reads. cropBitmap
 * uses calculateSize to subsample a drawable resource while it decodes.
 */
package com.android.library.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.android.library.IApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageLoaderUtil {

    public static Bitmap cropBitmap(int id, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // When both sizes are 0, the resource is decoded at full size.
        if (width == 0 && height == 0) {
            return BitmapFactory.decodeResource(IApplication.mContext.getResources(), id, options);
        }
        // This bounds-only pass fills outWidth and outHeight without allocating pixels;
        // calculateSize needs those values.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(IApplication.mContext.getResources(), id, options);

        options.inSampleSize = calculateSize(options, width, height);

        // Reset so the second decode returns pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(IApplication.mContext.getResources(), id, options);
    }

    /**
     * Returns a power-of-two sample size. Example: 2000×1000 to 300×200 gives halves 1000×500. At
     * 1, 1000>300 and 500>200, so it doubles to 2. At 2, 500>300 and 250>200, so it doubles to 4.
     * At 4, 250>300 fails, so it returns 4 and the decode is 500×250.
     */
    private static int calculateSize(BitmapFactory.Options options, int width, int height) {
        //原始宽高
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        //目标宽高
        int targetWidth = width;
        int targetHeight = height;
        int inSampleSize = 1;

        if (originalWidth > targetWidth || originalHeight > targetHeight) {
            int halfWidth = originalWidth / 2;
            int halfHeight = originalHeight / 2;

            while (halfWidth / inSampleSize > targetWidth && halfHeight / inSampleSize > targetHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Scales the bitmap to the given size; returns it unchanged when both are 0. When one is 0, that
     * side keeps the aspect ratio.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        //原始宽高
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        //缩放比例
        float scaleWidth = (float) width / originalWidth;
        float scaleHeight = (float) height / originalHeight;
        // Width is tested first, so a 0 width copies the height scale. Example: 400×200 with width
        // 200 and height 0 gives scales 0.5 and 0, then 0.5 and 0.5, so the result is 200×100.
        if (width == 0) {
            scaleWidth = scaleHeight;
        } else if (height == 0) {
            scaleHeight = scaleWidth;
        }

        if (width == 0 && height == 0) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();

            matrix.postScale(scaleWidth, scaleHeight);
            // Filtering is turned on for smoother scaling; the source bitmap is not modified.
            return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        }
    }


    /**
     * 从网络下载图片并写入流中
     *
     * @param urlStr
     * @param outputStream
     * @return downSuccess
     */
    public static boolean downloadUrlToStream(String urlStr, OutputStream outputStream) {
        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            URL url = new URL(urlStr);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            /**
             * 二级流 BufferedInputStream,BufferedOutputStream 只负责缓冲，不关联硬件
             */
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream(), 8 * 1024);
            // Both sides use 8 KB buffers, so the byte-at-a-time loop reads and writes memory
            // rather than the network or file.
            bufferedOutputStream = new BufferedOutputStream(outputStream, 8 * 1024);
            int value;
            while ((value = bufferedInputStream.read()) != -1) {
                bufferedOutputStream.write(value);
            }
            // The last buffered bytes are written here, so a failed write returns false.
            bufferedOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            CloseUtil.closeQuietly(bufferedInputStream);
            // Closing the buffered stream also closes the caller's stream, so the disk loader
            // commits after its file stream is already closed.
            CloseUtil.closeQuietly(bufferedOutputStream);
        }

        // Reached only after an exception, from a bad URL, a connection error or a failed read or
        // write.
        return false;
    }

    /**
     * 为将要缓存的图片生成key，并且是唯一的
     *
     * @param key -- imageUrl
     * @return hashKey ，url针对MD5算法的串
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            //update 动态置入key
            mDigest.update(key.getBytes());
            // The 16-byte MD5 digest becomes 32 lowercase hex characters, which is safe as a file
            // name.
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback is a decimal hashCode, so different URLs can share a key.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * 首先new StringBuilder
     * 使用for循环，把字节和0xff与一下
     * toHexString转换成字符串
     * 先判断字符串长度，1就append一个0
     *
     * @param bytes
     * @return StringBuilder toString
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes byte -1 print as "ff" rather than "ffffffff". A single digit
            // such as "a" is padded to "0a".
            String hexStr = Integer.toHexString(0xFF & bytes[i]);
            if (hexStr.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hexStr);
        }
        return stringBuilder.toString();
    }
}
