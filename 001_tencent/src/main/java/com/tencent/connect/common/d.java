package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tauth.UiError;

final class d extends Handler {

	final a a;

	final c b;

	d(c owner, Looper looper,
			a adapter) {
		super(looper);
		this.b = owner;
		this.a = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what == 0 carries the response, any other value is an error code with its message
		if (msg.what == 0) {
			b.b.onComplete(msg.obj);
		} else {
			// The cast holds because c puts only a message String, possibly null, into every
			// non-zero message.
			b.b.onError(new UiError(msg.what, (String) msg.obj,
					null));
		}
	}

}
