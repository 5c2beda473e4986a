/*
 * Static file helpers: existence and size checks, text read and write, stream copy, recursive
 * delete, rename, and single-file zip. Methods return false, "" or -1 on failure, except copyFile
 * and writeFile(File, ...). Those two turn I/O errors into RuntimeException. closeStream is the
 * shared quiet close used by most other methods.
 */
package com.tencent.cdk.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
	
	/**
	 * 查看文件是否已经存在
	 * @param str
	 * @return
	 */
    public static boolean isFileExists(String str) {
    	File file = new File(str);    	
    	return file.exists();
    }
    
    /**
     * 验证文件路径是否存在
     * @param fileDir
     * @param fileName
     * @return
     */
    public static boolean checkFiles(String fileDir, String fileName) {
		File dir = new File(fileDir);
		// A missing directory is created one level deep with mkdir, and the method returns false.
		// fileDir is joined to fileName with no separator, so fileDir must end with one, as in
		// "dir/" + "a.txt".
		if (!dir.exists()) {
			dir.mkdir();
		} else {
			File file = new File(fileDir + fileName);
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}   
    /**
     * 读文件
     * @param str
     * @return
     */
    public static String readStr(String str) {
    	BufferedReader br = null;
    	InputStreamReader iread = null;
    	StringBuffer content = new StringBuffer("");
    	String line = "";
    	try {
    		iread = new InputStreamReader(new FileInputStream(str), "utf-8");
    		br = new BufferedReader(iread);	   
    		// Lines are joined with no line breaks, so "a\nb" becomes "ab". Any exception gives
    		// "".
    		if ((line = br.readLine()) != null) content.append(line);
			while ((line = br.readLine()) != null) {
				content.append(line);
			}
			return content.toString();
		} catch (Exception e) {
			
		} finally {
			closeStream(br);
			closeStream(iread);
		}
    	return "";
    }
    
    /**
     * 写文件
     * @param filePath
     * @param str
     */
    public static void writeStr(String filePath, String str) {
    	PrintWriter tfPrintWriter = null;
    	try {
    		// The parent folder is everything before the last "/". A path with no "/" makes
    		// substring throw, and that is caught and logged.
    		File folder = new File(filePath.substring(0, filePath.lastIndexOf("/")));
    		if (!folder.exists()) {
    			if(folder.mkdirs()){
    				L.d("FileUtil", "mkdir succ! : " + folder.getAbsolutePath());
    			}else{
    				L.e("FileUtil", "mkdir fail! : " + folder.getAbsolutePath());
    			}
			}
    		// FileOutputStream is opened without append, so an existing file is replaced. The text
    		// is written as UTF-8.
    		tfPrintWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "utf-8")));;
    		tfPrintWriter.write(str);
    		tfPrintWriter.flush();
    	} catch (Exception e) {
    		L.e("FileUtil", "write", e);
    	} finally {
    		closeStream(tfPrintWriter);
    	}
    }
    
    /**关闭IO*/
    public static void closeStream(Closeable closeable){
    	if(closeable != null){
    		try {
    			// Close failures are logged, not thrown, so callers can use this in finally
    			// blocks.
    			closeable.close();
    		} catch (IOException e) {
    			L.e("FileUtil", "closeStream", e);
    		}
    	}
    }
    
    /**删除文件或文件夹*/
    public static void deleteFile(String filename){
    	deleteFile(new File(filename));
    }
    /**删除文件或文件夹*/
    public static void deleteFile(File file){
        // Deletes depth-first. Children are removed before their directory, because File.delete
        // fails on a directory that is not empty.
        if(file.exists()){
		if(file.isFile()){
                file.delete();
            }else if(file.isDirectory()){
                File files[] = file.listFiles();
                if(null == files || files.length == 0){
                    file.delete();
                }else{
                    for(File file2 : files){
                        deleteFile(file2);
                    }
                    file.delete();
                }
            }
        }
    }
    public static void clearOldFiles(String folder){
        File targetFile = new File(folder);
        if (!targetFile.exists()) {
            targetFile.mkdir();
        }else{
            String[] fileNames = targetFile.list();
            if(fileNames != null){
                for (String fileName : fileNames) {
                    // folder and the entry name are joined with no separator, so folder needs a
                    // trailing one. Only direct entries are removed. A subdirectory that is not
                    // empty is left, because delete fails on it.
                    File file = new File(folder + fileName);
                    if(file.exists()){
                        file.delete();
                    }
                }
            }
        }        
    }
    public static boolean copyFileNew(File sourceFile, String targetFile){
        File saveFile = new File(targetFile);
    	FileReader input = null;
    	FileWriter output = null;
    	try { 
	    	int BLOCK_SIZE = 8192;	
    	
    		saveFile.createNewFile();	
    		// FileReader and FileWriter use the platform's default charset, so this copy suits
    		// text files. It copies 8192 characters at a time and returns false on IOException.
    		input = new FileReader(sourceFile); 		
			output = new FileWriter(saveFile);
    		char buf[] = new char[BLOCK_SIZE]; 	
    		int c; 	        
    		while ((c = input.read(buf)) != -1) 
    			output.write(buf, 0, c); 	   
    		output.flush(); 			
    		output.close(); 			
    		input.close(); 		
    		
    		return true;
    	}
    	catch (IOException e) { 
    		System.out.println(e);
    	} 	
    	finally {
    		closeStream(output);
    		closeStream(input);
    	}
    	
    	return false;
    }
    /**
     * @Title: copyFile：文件拷贝
     * @param dfromfile
     *            : 要复制的文件的绝对路径
     * @param toFile
     *            ：要拷贝到的路径
     */
    public static boolean copyFile(String dfromfile, String toFile) {
        File fromFile = null;
        FileInputStream newFileIn = null;
        try {
            fromFile = new File(dfromfile);
            newFileIn = new FileInputStream(fromFile);
        } catch (FileNotFoundException e) {
            // Unlike the other helpers, a missing source throws a RuntimeException instead of
            // returning false.
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
		try {
			return writeFile(toFile, newFileIn);
		} finally {
			closeStream(newFileIn);
		}
    }
    /**
     * 写文件
     * @param newFile   新文件
     * @param in        文件输入流
     * @return 成功true 失败false
     */
    public static boolean writeFile(String newFile, InputStream in) {
    	return writeFile(newFile, in, false);
    }
    /**
     * 写文件
     * @param newFile   新文件
     * @param in        文件输入流
     * @param append    在目标文件末尾继续添加
     * @return 成功true 失败false
     */
    public static boolean writeFile(String newFile, InputStream in, boolean append) {
    	return writeFile(newFile != null ? new File(newFile) : null, in, append);
    }
    /**
     * 写文件
     * @param newFile   新文件
     * @param in        文件输入流
     * @param append    在目标文件末尾继续添加
     * @return 成功true 失败false
     */
    public static boolean writeFile(File newFile, InputStream in, boolean append) {
        // A null target returns false. After that, I/O errors become RuntimeException rather than
        // false.
        if (newFile == null) {
            return false;
        }
        OutputStream out = null;
        try {
            // 建立目录
            makeDirs(newFile.getAbsolutePath());
            out = new FileOutputStream(newFile, append);
            byte buffer[] = new byte[4096];
            // 开始拷贝
            int usedNum = 0;
            while ((usedNum = in.read(buffer)) != -1) {
                out.write(buffer, 0, usedNum);
            }
            // 写完，清除缓存
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                    // The caller's input stream is closed here together with the output. This
                    // happens only once the output was opened.
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }
    /**
     * @Title: makeDirs
     * @Description: 生成文件夹
     * @input: @param filePath
     * @input: @return
     */
    public static boolean makeDirs(String filePath) {
        boolean ret = false;
        String folderName = getFolderName(filePath);
        // A path with no separator has no folder part, so it gives false.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        File folder = new File(folderName);
        if ((folder.exists()) && (folder.isDirectory())) {
            ret = true;
        } else {
            ret = folder.mkdirs();
        }
        return ret;
    }
    /**
     * @Title: getFolderName
     * @Description: 获得文件夹名
     * @input: @param filePath
     * @input: @return
     */
    public static String getFolderName(String filePath) {
        String path = filePath;
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // For example, "/sdcard/a/b.txt" gives "/sdcard/a". A null or empty path is returned
        // unchanged.
        int filePos = path.lastIndexOf(File.separator);
        if (filePos == -1) {
            return "";
        }
        path = path.substring(0, filePos);
        return path;
    }

    /**
	 * 获得文件大小
	 * @param filePath
	 * @return
	 */
	public static long getFileSize(String filePath){
		if(!TextUtils.isEmpty(filePath)){
			File file = new File(filePath);
			if(file.exists() && file.isFile()){
				return file.length();
			}
		}
		// Returns -1 for an empty path, a missing file, or a directory.
		return -1;
	}
	
    /**
     * @Title: inputStreamToString
     * @Description: 输入流转成字符串
     * @input: @param inputStream
     * @input: @return
     * @input: @throws IOException
     */
    public static String inputStreamToString(InputStream inputStream) throws IOException {
        final int size = 10 * 1024;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] data = new byte[size];
        int count = -1;
        // Bytes are collected in 10 KB chunks and decoded as UTF-8 only once at the end. This
        // keeps multi-byte characters that span chunks intact. The stream is left open.
        while ((count = inputStream.read(data, 0, size)) != -1) {
            bytes.write(data, 0, count);
        }
        return new String(bytes.toByteArray(), "UTF-8");
    }
    
    /**
     * 重命名文件操作，如果目标文件已存在则不重命名。
     * @param oldFile
     * @param newFile
     */
    public static void renameFile(String oldFile,String newFile){
    	File toReNameFile = new File(oldFile);
    	File newNameFile = new File(newFile);
    	// An existing target is never overwritten. The result of renameTo is not checked.
    	if(toReNameFile.exists() && !newNameFile.exists()){
    		toReNameFile.renameTo(newNameFile);
    	}
    }
    
    /**
     * 把file压縮
	 * @param srcFile
	 * @param zipFileName
	 * @return
	 */
	public static boolean toZip(File srcFile, String zipFileName) {
		ZipOutputStream zos = null;
		FileInputStream fis = null;
		try {
			// The zip is created next to the source file and holds one entry named after the
			// source file.
			File zipFile = new File(srcFile.getParentFile(), zipFileName);
			if (!zipFile.exists())
				zipFile.createNewFile();
			
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			fis = new FileInputStream(srcFile);
			
			ZipEntry entry = new ZipEntry(srcFile.getName());	
			zos.putNextEntry(entry);					
			
			int count;
			byte[] buf = new byte[2048];
			while ((count = fis.read(buf)) != -1) {
				zos.write(buf, 0, count);
			}
			zos.closeEntry();
			if(fis != null)	{
				fis.close();
				fis = null;
			}		
		} catch(FileNotFoundException e1) {
			e1.printStackTrace();
			return false;
		} catch(IOException e2) {
			e2.printStackTrace();
			return false;
		} finally {			
			try {				
				if(fis != null)	fis.close();
			} catch(IOException e) {
				
			}	
			
			try {			
				// Closing the ZipOutputStream writes the end of the archive. Errors during close
				// are ignored, and the method still returns true.
				if(zos != null)	zos.close();			
			} catch(IOException e) {
				
			}	
		}			
		return true;
	}
    
}
