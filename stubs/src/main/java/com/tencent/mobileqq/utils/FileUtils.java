// Stand-in for the host messenger's file helpers, not the real SDK: plain local file deletion.
package com.tencent.mobileqq.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a file or a directory tree; with onlyChildren the directory itself stays. */
    public static void delete(String path, boolean onlyChildren) {
        if (path != null) {
            deleteTree(new File(path), onlyChildren);
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    private static void deleteTree(File file, boolean onlyChildren) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child, false);
            }
        }
        if (!onlyChildren) {
            file.delete();
        }
    }
}
