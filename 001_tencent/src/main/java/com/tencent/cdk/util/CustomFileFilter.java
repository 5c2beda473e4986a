/*
 * Accepts the files whose names contain a keyword, for use with File.listFiles(FileFilter).
 */
package com.tencent.cdk.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class CustomFileFilter implements FileFilter {
    private String keyword = "";

    public CustomFileFilter(String kw) {
        keyword = kw;
    }

    @Override
	public boolean accept(File pathname) {
        // Only the file name is lowercased, using the default locale, so a keyword that has
        // uppercase letters never matches.
        if (pathname.getName().toLowerCase(Locale.getDefault()).contains(keyword)) {
            return true;
        }
        return false;
    }

}
