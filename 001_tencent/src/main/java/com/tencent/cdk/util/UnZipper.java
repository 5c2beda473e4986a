package com.tencent.cdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZipper {

    private static String tag = UnZipper.class.getSimpleName();

    public static boolean unzip(File sourceFile, File targetDirectory) {
        boolean result = true;
        long timeBegin = System.currentTimeMillis();
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(sourceFile));
            String unzipPathStr = targetDirectory.getAbsolutePath() + "/";
            if (!targetDirectory.exists()) {
                // mkdir creates only the last level, so the parent of the target directory must
                // already exist.
                targetDirectory.mkdir();
            }
            byte[] buffer = new byte[4096];
            int length;
            ZipEntry zipEntry;

            while ((zipEntry = zis.getNextEntry()) != null) {
                // Entries whose names contain "../" are skipped.
                if (zipEntry.getName().contains("../")) {
                    continue;
                } else if (zipEntry.isDirectory()) {
                    File unzipSubDir = new File(unzipPathStr, zipEntry.getName());
                    if (!unzipSubDir.exists()) {
                        unzipSubDir.mkdir();
                    }
                    L.i(tag, "unzip DIR " + zipEntry.getName());
                    continue;
                }
                // Entry names are joined directly to the target path. A file's parent folder
                // exists only if its directory entry came earlier, since mkdir creates one level.
                // Any exception aborts with false and leaves the files already written.
                FileOutputStream fos = new FileOutputStream(unzipPathStr + zipEntry.getName());
                while ((length = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.close();
                L.i(tag, "unzip FILE " + zipEntry.getName());
            }
            zis.close();
            long timeTacks = System.currentTimeMillis() - timeBegin;
            // Integer division, so runs under a second report 0.
            L.i(tag, "unzip COMPLETED in " + timeTacks / 1000 + " seconds.");
        } catch (Exception e) {
            L.e(tag, "unzip FAILED");
            result = false;
        }
        return result;
    }
}
