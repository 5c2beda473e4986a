// Stand-in for the QQ Connect SDK's base class that the in-tree fragments b/c/d name as owner
// (its obfuscated name kept), not the real SDK.
package com.tencent.connect.common;

public class a {
}
