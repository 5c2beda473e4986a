package com.tencent.QQLottery.model;

public class JczqMatch {
}
