package com.tencent.pdk.download;

import android.content.Context;

import com.tencent.cdk.download.DownloadThread;

public class DownloadManager {

    private Context context;
    private String packageName;
    private String fileName;
    private String savePath;
    
    DownloadThread downloadThread;

	// Lets the holder class reach the private constructor
	DownloadManager(byte b) {
		this();
	}

	/**
	 * The holder class creates the one instance the first time getInstance is called.
	 */
	public static DownloadManager getInstance() {
		return DownloadManagerHolder.instance;
	}

	private DownloadManager() {
	}
	
	/**
	 * Call before startDownloadPkg. The thread takes these values when it is created,
	 * so a later init does not change a thread that already exists.
	 */
	public void init(Context context, String packageName, String fileName, String savePath){
		
		this.context = context;
		this.packageName = packageName;
		this.fileName = fileName;
		this.savePath = savePath;

	}
	
	/**
	 * 开始下载数据包的线程
	 */
	public void startDownloadPkg(){
		// While the earlier thread is alive, this call does nothing.
		if(downloadThread == null){
			downloadThread = new DownloadThread(context, packageName, fileName, savePath);
			downloadThread.setName("download_pkg");
			downloadThread.start();
		}else if(!downloadThread.isAlive()){
			downloadThread = new DownloadThread(context, packageName, fileName, savePath);
			downloadThread.setName("download_pkg");
			downloadThread.start();
		}
	
	}

	/**
	 * 停止下载数据包的线程
	 */
	public void stopDownloadPkg() {

		if (downloadThread != null && downloadThread.isAlive()) {
			downloadThread.stopDowanload();
		}

	}

    static class DownloadManagerHolder {
        static DownloadManager instance;

        static {
            // Runs once when the holder loads and creates the instance that getInstance returns.
            instance = new DownloadManager((byte) 0);
        }

        private DownloadManagerHolder() {
            super();
        }
    }
}
