package com.tencent.QQLottery.util;
