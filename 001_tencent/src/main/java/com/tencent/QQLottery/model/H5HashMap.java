package com.tencent.QQLottery.model;

public class H5HashMap {
}
