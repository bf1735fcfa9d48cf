package com.android.library.imageloader;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {

    /**
     * Closes the stream, ignoring null and any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
