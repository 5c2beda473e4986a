/*
 * A cache policy subclass whose only own behaviour is setting the inherited needWork flag to true
 * in onBeforeWork. Its four constructors pass their arguments unchanged to the matching
 * BaseNetCachePloy constructors.
 */
package com.tencent.cdk.ploy;

import android.content.Context;
import android.os.Handler;

import com.tencent.cdk.base.BaseNetCachePloy;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;
import java.util.Map;

public class NoNetCachePloy<T extends BaseNetData> extends BaseNetCachePloy<T> {

	/**
	 * Simplest form: only the action name, parameters, parser, handler and message kind. Later
	 * forms add a cache type, then headers (with HashMap parameters), then a cache time.
	 */
	public NoNetCachePloy(Context context, String actionName, Map<String, String> params, JsonParse<T> jsonParse,
			Handler handler, NetHandlerWhat actionWhat) {
		super(context, actionName, params, jsonParse, handler, actionWhat);
	}

	public NoNetCachePloy(Context context, String actionName, Map<String, String> params, JsonParse<T> jsonParse,
			Handler handler, NetHandlerWhat actionWhat, int cacheType) {
		super(context, actionName, params, jsonParse, handler, actionWhat, cacheType);
	}

	public NoNetCachePloy(Context context, String actionName, HashMap<String, String> params, HashMap<String, String> headers, JsonParse<T> jsonParse, Handler handler, NetHandlerWhat actionWhat, int cacheType){
		super(context, actionName, params, headers, jsonParse, handler, actionWhat, cacheType);
	}
	public NoNetCachePloy(Context context, String actionName, HashMap<String, String> params, HashMap<String, String> headers, JsonParse<T> jsonParse, Handler handler, NetHandlerWhat actionWhat, int cacheType, long cacheTime) {
		super(context, actionName, params, headers, jsonParse, handler, actionWhat, cacheType, cacheTime);
	}

	/**
	 * Sets the flag on every call, whatever cache type or cache time was passed to the
	 * constructor.
	 */
	@Override
	public void onBeforeWork() {
		needWork = true;
	}
}
