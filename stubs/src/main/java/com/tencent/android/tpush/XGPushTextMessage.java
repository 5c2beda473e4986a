// Stand-in for the push SDK's pass-through message, not the real SDK (the stand-in sends none).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
