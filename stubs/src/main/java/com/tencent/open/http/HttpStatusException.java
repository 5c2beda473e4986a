// Stand-in for the QQ Connect SDK's HTTP status error, not the real SDK.
package com.tencent.open.http;

public class HttpStatusException extends Exception {

    public HttpStatusException(String message) {
        super(message);
    }
}
