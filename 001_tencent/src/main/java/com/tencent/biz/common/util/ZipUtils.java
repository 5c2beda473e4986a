/*
 * Extracts ZIP archives into directories with java.util.zip, either every entry or only those
 * whose names contain a given string, and lists entry names. Each extraction method passes every
 * target through checkInside against a base directory before writing, so an entry such as ../x
 * that resolves outside that directory stops the extraction with an IOException. Several
 * extraction paths re-decode the path string's ISO-8859-1 bytes as GB2312, and getEntryName and
 * getEntryComment apply the opposite conversion. unZipFolder reports failures as numeric codes,
 * while the other methods throw.
 */
package com.tencent.biz.common.util;

import com.tencent.biz.common.offline.QLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 *
 * 耗时操作在worker thread中实现
 */
public class ZipUtils {
    
    /**
     * This buffer size is used only by unZipSelectedFile; the other extractors use buffers of 1 KB
     * and 4 KB.
     */
    protected static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; the target
     * passes when it equals the base or starts with the base plus a separator, which stops
     * /data/out from accepting /data/outside.
     */
    private static void checkInside(File baseDir, File target, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("zip entry outside of target dir: " + entryName);
        }
    }

    /**
     * Picks the directory that unZipFile's plain string concatenation writes under: an empty path
     * or one ending in a separator is used as is, while /data/x/pre yields /data/x, because pre
     * then acts as a prefix of every entry name.
     */
    private static File baseDirOf(String destPath) {
        if (destPath.length() == 0 || destPath.endsWith(File.separator)) {
            return new File(destPath);
        }
        File parent = new File(destPath).getAbsoluteFile().getParentFile();
        return parent != null ? parent : new File(destPath);
    }

    public static void unZipFile(File srcFile, String destPath) throws IOException {
        // The archive is closed in the finally block below, even when an entry fails the
        // containment check.
        ZipFile zipFile = new ZipFile(srcFile);
        try {
        Enumeration<?> e = zipFile.entries();
        byte[] buf = new byte[1024];
        File baseDir = baseDirOf(destPath);
        while (e.hasMoreElements()) {
            ZipEntry ze = (ZipEntry) e.nextElement();
            if (ze.isDirectory()) {
                if (QLog.isDevelopLevel()) {
                    QLog.d("upZipFile", 4, "ze.getName() = " + ze.getName());
                }
                // destPath is joined to the name without a separator, so it needs a trailing one
                // to act as a directory; the combined path is then re-decoded from ISO-8859-1
                // bytes as GB2312.
                String str = destPath + ze.getName();
                str = new String(str.getBytes("8859_1"), "GB2312");

                if (QLog.isColorLevel()) {
                    QLog.d("upZipFile", 2, "str = " + str);
                }
                File f = new File(str);
                checkInside(baseDir, f, ze.getName());
                f.mkdir();
                continue;
            }

            // File entries use the name as read, without the GB2312 re-decoding that directory
            // entries get.
            File f = new File(new StringBuffer().append(destPath).append(ze.getName()).toString());
            checkInside(baseDir, f, ze.getName());
            // Parent directories are created here because an archive need not contain a directory
            // entry for every level.
            f.getParentFile().mkdirs();
            OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
            try {
                InputStream is = new BufferedInputStream(zipFile.getInputStream(ze));
                int readLen = 0;
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
            } finally {
                os.close();
            }

        }
        } finally {
            zipFile.close();
        }
    }

    /**
     * 将zipSrc解压到tarSrc路径下
     *
     * @param zipSrc 如 “D:\\test.zip”
     * @param tarSrc 不用带文件名 如“D:\\test”
     * @return 0 解压成功
     * @return 1 ZipException异常
     * @return 2 IOException异常
     * @return 3 Exception异常
     * @return 4 CRCError
     * @return 5 FileNotFoundException异常
     * @return 6 IOException异常
     * @return 7 Exception异常
     * @return 8 关闭zip文件时IOException异常
     */
    public static int unZipFolder(String zipSrc, String tarSrc) {
        // Codes 1 to 3 come from opening the archive and later failures are caught below; an entry
        // outside tarSrc raises an IOException that becomes code 6.
        int ret = 0;
        if (QLog.isDevelopLevel()) {
            QLog.d("upZipFile", 4, "new file:" + zipSrc.toString() + ", " + tarSrc);
        }

        // 目的路径
        File desDir = new File(tarSrc);

        // 如果目的路径不存在，则建立目的路径
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        File zipSrcFile = new File(zipSrc);
        ZipFile zipFile;

        try {
            // 原路径 读取ZIP文件流
            zipFile = new ZipFile(zipSrcFile);
        } catch (ZipException e1) {
            e1.printStackTrace();
            if (QLog.isColorLevel()) {
                QLog.d("upZipFile", 2, "ZipException");
            }
            return 1;
        } catch (IOException e2) {
            if (QLog.isColorLevel()) {
                QLog.d("upZipFile", 2, "IOException");
            }
            e2.printStackTrace();
            return 2;
        } catch (Exception e2) {
            if (QLog.isColorLevel()) {
                QLog.d("upZipFile", 2, "Exception");
            }
            e2.printStackTrace();
            return 3;
        }

        try {
            Enumeration<?> entryEnum = zipFile.entries();
            ZipEntry zipEntry = null;

            // 原路径 ZIP文件遍历
            while (entryEnum.hasMoreElements()) {

                zipEntry = (ZipEntry) entryEnum.nextElement();

                // 如果是文件夹，在目的路径建立同样的文件夹
                if (zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    // Directory entries keep their names as read, while file entries below are
                    // re-decoded as GB2312.
                    File tmpDir = new File(tarSrc + File.separator + name);
                    checkInside(desDir, tmpDir, name);
                    if (!tmpDir.exists()) {
                        tmpDir.mkdirs();
                    }
                }

                // 如果是文件，保存和解压
                else {
                    // 原路径 接收当前ZIP文件
                    InputStream in = zipFile.getInputStream(zipEntry);

                    // 读取时同时计算CRC校验值
                    CheckedInputStream check = new CheckedInputStream(in, new CRC32());

                    // 初始化一个未知名称的文件，以保存文件内容
                    File dest = null;

                    String filename = tarSrc + File.separator + zipEntry.getName();
                    String decodeName = new String(filename.getBytes("8859_1"), "GB2312");
                    dest = new File(decodeName);
                    try {
                        checkInside(desDir, dest, zipEntry.getName());
                    } catch (IOException outside) {
                        // The entry stream is closed before rethrowing, because the finally block
                        // that would close it has not been entered yet.
                        in.close();
                        throw outside;
                    }

                    if (!dest.exists()) {
                        File parentName = dest.getParentFile();
                        if (!parentName.exists()) {
                            parentName.mkdirs();
                        }
                        dest.createNewFile();
                    }
                    OutputStream out = new FileOutputStream(dest);
                    try {

                    byte[] b = new byte[4096];
                    // Copies getSize() bytes and reads every chunk through the CRC-computing
                    // stream, so the checksum covers exactly what was written.
                    long n = zipEntry.getSize();
                    while (n > 0) {
                        int c = check.read(b, 0, 4096);
                        out.write(b, 0, c);
                        n -= c;
                    }
                    long v = check.getChecksum().getValue();
                    // A mismatch sets code 4 and the break stops extraction, leaving the files
                    // written so far, including this one, on disk.
                    if (zipEntry.getCrc() != v) {
                        in.close();
                        out.close();
                        if (QLog.isColorLevel()) {
                            QLog.d("upZipFile", 2, "" + zipEntry.getCrc());
                        }
                        ret = 4;
                        break;
                    }
                    in.close();
                    out.close();
                    } finally {
                        in.close();
                        out.close();
                    }
                }
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            ret = 5;
        } catch (IOException e4) {
            e4.printStackTrace();
            ret = 6;
        } catch (Exception e5) {
            e5.printStackTrace();
            ret = 7;
        }
        // The archive is closed on every path after it was opened; a failure to close overwrites
        // any earlier code with 8.
        try {
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
            ret = 8;
        }

        return ret;
    }

    /**
     * Extracts every entry whose name contains fileName anywhere, so index matches both index.html
     * and js/index.js, and returns the written files in archive order.
     */
    public static ArrayList<File> unZipSelectedFile(File srcFile, String destPath, String fileName) throws IOException {
        ArrayList<File> files = new ArrayList<File>();

        File file = new File(destPath);
        if (!file.exists()) {
            // mkdir creates only the last level; missing parents are made later for each entry by
            // the mkdirs call.
            file.mkdir();
        }

        ZipFile zipFile = new ZipFile(srcFile);
        try {
        Enumeration<?> e = zipFile.entries();
        ZipEntry entry = null;

        while (e.hasMoreElements()) {
            entry = (ZipEntry) e.nextElement();
            if (entry.getName().contains(fileName)) {
                InputStream is = zipFile.getInputStream(entry);
                String str = destPath + File.separator + entry.getName();
                // Paths are re-decoded from ISO-8859-1 bytes as GB2312, as for file entries in
                // unZipFolder.
                str = new String(str.getBytes("8859_1"), "GB2312");
                File desFile = new File(str);
                try {
                    checkInside(file, desFile, entry.getName());
                } catch (IOException outside) {
                    is.close();
                    throw outside;
                }
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    desFile.createNewFile();
                }
                OutputStream os = new FileOutputStream(desFile);
                byte[] buffer = new byte[BUFF_SIZE];
                int length = 0;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.close();
                files.add(desFile);
            }
        }
        } finally {
            zipFile.close();
        }
        return files;
    }

    /**
     * Returns the names in archive order after getEntryName's conversion and closes the archive
     * even when reading fails.
     */
    public static ArrayList<String> getEntriesNames(File srcFile) throws UnsupportedEncodingException, IOException {
        ArrayList<String> entryNames = new ArrayList<String>();
        ZipFile zipFile = new ZipFile(srcFile);
        try {
        Enumeration<?> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            entryNames.add(getEntryName(entry));
        }
        } finally {
            zipFile.close();
        }
        return entryNames;
    }
    
    /**
     * The ZipFile is not closed here, so the returned enumeration stays readable, but no reference
     * to the archive itself is returned.
     */
    public static Enumeration<?> getEntriesEnumeration(File srcFile) throws IOException {
        ZipFile zipFile = new ZipFile(srcFile);
       return zipFile.entries();
    }
    
    public static String getEntryComment(ZipEntry entry) throws UnsupportedEncodingException {
        String comment = entry.getComment();
        // Reverses the conversion used during extraction by reading the comment's GB2312 bytes as
        // ISO-8859-1; a missing comment stays null.
        return comment == null ? null : new String(comment.getBytes("GB2312"), "8859_1");
    }
    
    public static String getEntryName(ZipEntry entry) throws UnsupportedEncodingException {
        // Applies the same GB2312-to-ISO-8859-1 conversion to the entry name that getEntryComment
        // applies to comments.
        return new String(entry.getName().getBytes("GB2312"), "8859_1");
    }

}
