// Stand-in for the QQ Connect SDK's web callback base (its obfuscated name kept), not the real SDK.
package com.tencent.open;

public class g {

    public boolean customCallback() {
        return false;
    }
}
