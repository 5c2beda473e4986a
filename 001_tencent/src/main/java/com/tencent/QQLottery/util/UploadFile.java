/*
 * Uploads one local file to a server as a multipart/form-data POST and returns the response body
 * as text. uploadFile chooses a direct or gateway-proxied connection from the active network type
 * and signs the request with a seckey header built from the method name. It then streams a single
 * "file" part and the closing boundary, and hands the stream to readResponse only when the status
 * is 200.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.tencent.cdk.BaseAccessor;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadFile {
	
	/**
	 * Returns the body text, or an empty string for any status other than 200. Errors while
	 * opening, reading filepath or writing propagate as IOException, after the finally block has
	 * closed the streams and disconnected.
	 */
	public static String uploadFile(Context context, String filename,String filepath,String urlvalue)throws IOException {
		
		String targeturl = urlvalue+"?method=uploadMusic";
		
		Map<String, String> jsonMap = new HashMap<String, String>();
		jsonMap.put("method", "uploadMusic");	
		// The signed map holds only the method name, the same value carried in the query string
		// above.
		final String signature =BaseAccessor.getSeckey(jsonMap);
		// A fresh random boundary is used on every call, so it is unlikely to appear inside the
		// file bytes.
		String BOUNDARY = UUID.randomUUID().toString(); 
		String PREFIX = "--", LINEND =  "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";
		// Applied only as the read timeout; no connect timeout is set.
		int TIME_OUT = 5*1000;
		String response = "";
		ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = conMan.getActiveNetworkInfo();
		HttpURLConnection conn = null;		
		// Wi-Fi connects directly; on any other network, or with no active network, the presence
		// of a default proxy host decides the route.
		if (netinfo != null
				&& "wifi".equalsIgnoreCase(netinfo.getTypeName())) {			
			URL url = new URL(targeturl);
			conn =(HttpURLConnection)url.openConnection(); 		
		} else {
			String hostIP = Proxy.getDefaultHost();			
			if (hostIP != null) {
				// 通过移动网关代理访问，原主机名放在 X-Online-Host 中
				hostIP = "10.0.0.172"+":"+"80";			
				// Drops the scheme and host, keeping everything after the first slash that follows
				// the host, and appends that path to the gateway address.
				String proxyUrl = "http://" + hostIP
				+ "/"
				+ targeturl.substring(targeturl
								.indexOf("/", "http://".length() + 1) + 1);
				URL url = new URL(proxyUrl);			
				conn = (HttpURLConnection) url.openConnection();
				int index = targeturl
						.indexOf("/", "http://".length());
				String orghost = targeturl.substring(
						"http://".length(), index);
				conn.setRequestProperty("X-Online-Host", orghost);				
				} else {
					URL url = new URL(targeturl);
					conn = (HttpURLConnection) url.openConnection();
				}
		}	
			
		// All of these settings must be in place before getOutputStream below, which commits the
		// connection.
		conn.setReadTimeout(TIME_OUT);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		
				
		conn.addRequestProperty("seckey", signature); 			
		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

		DataOutputStream dos = null;
		InputStream is = null;
		try {
		dos = new DataOutputStream(conn.getOutputStream());
		StringBuilder sb = new StringBuilder();
		sb.append(PREFIX);
		sb.append(BOUNDARY);
		sb.append(LINEND);
		sb.append("Content-Disposition: form-data; name=\"file\"" + "; filename=\"" + filename + "\"" + LINEND);
		sb.append("Content-Type: application/octet-stream;" + LINEND);
		sb.append(LINEND);
		dos.write(sb.toString().getBytes()); 
		is = new FileInputStream(filepath);
		byte[] bytes = new byte[1024];
		int len = 0;
		// Copies the file in chunks of up to 1024 bytes until read returns -1.
		while ((len = is.read(bytes)) != -1) {
			dos.write(bytes, 0, len);
		}

		is.close();
		// The CRLF ends the part data, and "--" + boundary + "--" marks the end of the whole
		// multipart body.
		dos.write(LINEND.getBytes(CHARSET));
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
		dos.write(end_data);		
		dos.flush();
		
		// Sends the request and waits for the status.
		int res = conn.getResponseCode(); 	
		if (res == 200) {
			InputStream input = conn.getInputStream();
			response = readResponse(input);
			input.close();
		}
		} finally {
			// is was already closed on the normal path; closing it here covers the case where
			// reading or writing threw first.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
				}
			}
			conn.disconnect();
		}
		
		return response;
	}
	
	/**
	 * Decodes the stream as UTF-8 and appends "\n" after every line, including the last, so
	 * "a\r\nb" becomes "a\nb\n". A read error discards the partial text and returns an empty
	 * string. inputStream is closed in every case.
	 */
	private static String readResponse(InputStream inputStream) {
		StringBuilder result = new StringBuilder();
		BufferedReader in;
		try {
			in = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"), 8192);

			String line = null;
			while ((line = in.readLine()) != null) {
				result.append(line + "\n");
			}
		} catch (IOException e1) {
			result.delete(0, result.length());
			return result.toString();
		}finally{
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
		return result.toString();
	}
}
