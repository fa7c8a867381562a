/*
 * Deletes files and directory trees recursively. It clears WebView data by removing its two
 * database files plus the app cache directory taken from StorageDirs.
 */
package com.alverix.home.util;

import com.alverix.home.JApplication;

import java.io.File;

public class FileUtils {

    /**
     * 删除WebView缓存的文件
     */
    public static void clearWebCache() {
        try {
            JApplication.getInstance().deleteDatabase("webview.db");
            JApplication.getInstance().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getCacheDir() creates the directory if it is missing, and deletePath then removes it,
        // including the directory itself.
        deletePath(StorageDirs.getCacheDir());
    }

    /**
     * 删除文件或文件夹
     * @param filename
     * @return
     */
    public static boolean deletePath(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            // A path with nothing to delete returns false rather than true.
            return false;
        } else {
            if (file.isFile()) {
                return file.delete();
            } else {
                return deleteDirectory(filename);
            }
        }
    }

    /**
     * 删除目录(必须先删除目录下所有文件)
     * @param dir
     * @return
     */
    public static boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = files[i].delete();
                // Deletion stops at the first failure and leaves later entries in place. The
                // directory itself is removed only when every child was removed.
                if (!flag) break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        return dirFile.delete();
    }
}
