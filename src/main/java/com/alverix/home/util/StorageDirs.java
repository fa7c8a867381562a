package com.alverix.home.util;

import android.os.Environment;

import java.io.File;

public class StorageDirs {

    /**
     * Paths live under external storage in a Alverix folder; subdirectory should end with a
     * slash.
     */
    private static String getAppDirectory(String subdirectory) {
        return Environment.getExternalStorageDirectory().getPath() + "/Alverix/" + subdirectory;
    }

    /**
     * 获取存储WebView缓存的目录
     * @return 保证目录已经存在
     */
    public static String getWebCacheDir() {
        return ensureDirectory(getAppDirectory("cache/web/"));
    }

    public static String getCacheDir() {
        return ensureDirectory(getAppDirectory("cache/"));
    }

    /**
     * mkdirs failure is not checked, so the returned path may still not exist when storage is
     * unavailable or not writable.
     */
    public static String ensureDirectory(String pathname) {
        File file = new File(pathname);
        if (!file.exists()) file.mkdirs();
        return pathname;
    }
}
