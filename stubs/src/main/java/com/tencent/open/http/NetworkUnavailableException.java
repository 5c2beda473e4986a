// Stand-in for the QQ Connect SDK's no-network error, not the real SDK.
package com.tencent.open.http;

public class NetworkUnavailableException extends Exception {

    public NetworkUnavailableException(String message) {
        super(message);
    }
}
