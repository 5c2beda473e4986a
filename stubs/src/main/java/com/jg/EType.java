// Stand-in for the review-annotation values of an outside tool, not the real SDK.
package com.jg;

public enum EType {
    RECEIVERCHECK
}
