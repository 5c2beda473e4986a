package com.tencent.pdk.download;

class DownloadManager$DownloadManagerHolder {
    static DownloadManager instance;

    static {
        // Runs once when the holder loads and creates the instance that getInstance returns.
        instance = new DownloadManager((byte) 0);
    }

    private DownloadManager$DownloadManagerHolder() {
        super();
    }
}
