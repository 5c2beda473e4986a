/*
 * Declares no attribute IDs, so the class holds no constants at all.
 */
package com.tencent.QQLottery.kpc;

public final class R$attr {
}
