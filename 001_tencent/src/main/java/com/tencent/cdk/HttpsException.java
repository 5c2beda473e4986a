/*
 * Checked exception whose four constructors pass message and cause straight to Exception, adding
 * no fields or behaviour.
 */
package com.tencent.cdk;

public class HttpsException extends Exception {

	public HttpsException() {
		super();
	}

	public HttpsException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HttpsException(String detailMessage) {
		super(detailMessage);
	}

	public HttpsException(Throwable throwable) {
		super(throwable);
	}
}
