/*
 * Adapts network request callbacks to an IUiListener by packing each outcome into a Message for
 * the handler d, which runs on the main looper obtained through g.a(). d calls onComplete with the
 * response when what is 0. For any other value it calls onError with a UiError built from that
 * code and the message text. As a result, the listener always runs on the handler's thread,
 * whichever thread reports the result.
 */
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Message;

import com.tencent.open.d.g;
import com.tencent.open.http.HttpStatusException;
import com.tencent.open.http.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards request results to an IUiListener on the main thread
 */
public final class c implements IRequestListener {
    /**
     * Owning object
     */
    final a a;

    /**
     * Listener to notify
     */
    final IUiListener b;
    /**
     * Handler bound to the main looper
     */
    private final Handler c;

    /**
     * @param owner
     *            owning object
     * @param listener
     *            listener to notify
     */
    public c(a owner,
            IUiListener listener) {
        this.a = owner;
        this.b = listener;
        // The handler keeps a reference back to this object and reads field b only when a message
        // is handled.
        c = new d(this, g.a()
                .getMainLooper(), owner);
    }

    @Override
    public final void onComplete(JSONObject response) {
        // obtainMessage takes a pooled Message already targeted at this handler, and sendMessage
        // only queues it.
        Message message = c.obtainMessage();
        message.obj = response;
        // Code 0 is the success marker, and d passes obj to onComplete unchanged.
        message.what = 0;
        c.sendMessage(message);
    }

    @Override
    public final void onIOException(IOException e) {
        Message message = c.obtainMessage();
        // getMessage may return null, in which case the UiError carries a null message.
        message.obj = e.getMessage();
        message.what = -2;
        c.sendMessage(message);
    }

    @Override
    public final void onMalformedURLException(MalformedURLException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        message.what = -3;
        c.sendMessage(message);
    }

    @Override
    public final void onJSONException(JSONException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        message.what = -4;
        c.sendMessage(message);
    }

    @Override
    public final void onConnectTimeoutException(ConnectTimeoutException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        // Connect timeouts use -7 and socket timeouts use -8, so the listener can tell them apart.
        message.what = -7;
        c.sendMessage(message);
    }

    @Override
    public final void onSocketTimeoutException(SocketTimeoutException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        message.what = -8;
        c.sendMessage(message);
    }

    @Override
    public final void onNetworkUnavailableException(NetworkUnavailableException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        message.what = -10;
        c.sendMessage(message);
    }

    @Override
    public final void onHttpStatusException(HttpStatusException e) {
        Message message = c.obtainMessage();
        message.obj = e.getMessage();
        message.what = -9;
        c.sendMessage(message);
    }

    @Override
    public final void onUnknowException(Exception e) {
        Message message = c.obtainMessage();
        // Any exception type without its own callback reports code -6.
        message.obj = e.getMessage();
        message.what = -6;
        c.sendMessage(message);
    }

}
