package com.tencent.QQLottery.kpc;

public final class R {
}
