package com.android.library.file;

import android.os.Environment;

public class FileUtils {

    /**
     * Root of the shared (external) storage, e.g. /storage/emulated/0. Callers add
     * "/Android/data/<package>/..." below it.
     */
    public static String getSDCardBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
