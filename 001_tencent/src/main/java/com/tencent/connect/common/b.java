package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

/**
 * Pairs a record type with its listener; the owner is fixed at construction, while type and
 * listener stay mutable.
 */
public final class b {
    /**
     * Owning object
     */
    final a c;
    /**
     * Listener to notify
     */
    public IUiListener b;
    /**
     * Type of this record
     */
    public int a;

    /**
     * @param owner
     *            owning object
     * @param type
     *            type of this record
     * @param listener
     *            listener to notify
     */
    public b(a owner, int type,
            IUiListener listener) {
        this.c = owner;
        this.a = type;
        this.b = listener;
    }

}
