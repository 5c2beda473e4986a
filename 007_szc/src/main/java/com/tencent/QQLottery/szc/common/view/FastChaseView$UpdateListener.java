package com.tencent.QQLottery.szc.common.view;
