/*
 * Callbacks through which a request reports its outcome. onComplete receives the JSON response,
 * and each listed failure kind has its own method: I/O, malformed URL, JSON parsing, connect
 * timeout, socket timeout, HTTP status and network unavailability.
 */
package com.tencent.tauth;

import com.tencent.open.http.HttpStatusException;
import com.tencent.open.http.NetworkUnavailableException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface IRequestListener {
    public void onComplete(JSONObject response);

    public void onIOException(IOException e);

    public void onMalformedURLException(MalformedURLException e);

    public void onJSONException(JSONException e);

    /**
     * Connect timeouts use Apache's ConnectTimeoutException, separate from the java.net socket
     * timeout below.
     */
    public void onConnectTimeoutException(ConnectTimeoutException e);

    public void onSocketTimeoutException(SocketTimeoutException e);

    /**
     * HTTP 状态异常时回调
     */
    public void onHttpStatusException(HttpStatusException e);

    /**
     * 网络不可用时回调
     */
    public void onNetworkUnavailableException(NetworkUnavailableException e);

    /**
     * Takes a plain Exception for failures outside the specific handlers.
     */
    public void onUnknowException(Exception e);
}
