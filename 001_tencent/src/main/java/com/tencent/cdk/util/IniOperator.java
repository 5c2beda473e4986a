/*
 * Parses key=value lines from a stream into an insertion-ordered map, answers lookups from that
 * map and can write the map back to a file. iniRead has to run before getValue or iniWrite see any
 * data, and setFileName has to be called before iniWrite.
 */
package com.tencent.cdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能：读写 key=value 形式的 ini 文件（UTF-8）；[节名]、空行和 # ; 开头的注释行跳过，值取第一个 = 之后的全部
 */
public class IniOperator {

	private InputStream in;
	private String fileName;
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public IniOperator(InputStream in) {
		this.in = in;
	}

	/**
	 * 功能：读入并关闭输入流
	 */
	public void iniRead() throws IOException {
		if (in == null) {
			throw new IOException("no ini stream");
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int i = line.indexOf('=');
				// Lines where = is missing or comes first (i <= 0) are skipped as well, so =x is
				// dropped. Example: the line " a = b=c " stores key a with value b=c.
				if (line.length() == 0 || line.startsWith("#") || line.startsWith(";") || line.startsWith("[") || i <= 0) {
					continue;
				}
				// A repeated key keeps its first position but takes the last value, because
				// re-putting into a LinkedHashMap keeps the insertion order.
				values.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * 功能：取值，没有时为空串
	 */
	public String getValue(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 功能：把读入的键值写到 setFileName 指定的文件
	 */
	public void iniWrite() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			if (sb.length() > 0) {
				// Entries are joined with CRLF and no trailing newline; section headers and
				// comment lines that were read are not written back.
				sb.append("\r\n");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		FileUtils.writeStr(fileName, sb.toString());
	}
}
