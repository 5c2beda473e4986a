// Stand-in for the push SDK's notification-shown result, not the real SDK (the stand-in shows none).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
