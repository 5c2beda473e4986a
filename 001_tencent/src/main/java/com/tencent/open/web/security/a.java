/*
 * Overrides customCallback so that it returns true, and carries a static flag that starts false.
 */
package com.tencent.open.web.security;

import com.tencent.open.g;

public final class a extends g {

    public static boolean a = false;

    @Override
    public final boolean customCallback() {
        return true;
    }

}
