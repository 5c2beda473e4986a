// Stand-in for the offline web-package SDK's load callback, not the real SDK.
package com.tencent.biz.common.util;

public interface AsyncCallback {
    void loaded(String url, int index, int op);
}
