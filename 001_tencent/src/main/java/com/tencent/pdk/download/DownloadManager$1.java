/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.pdk.download;

class DownloadManager$1 {
}
