// Stand-in for the QQ sign-in SDK's user ticket holder, not the real SDK.
package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

public class WUserSigInfo {
    public String uin;
    final Map<Integer, byte[]> tickets = new HashMap<Integer, byte[]>();
}
