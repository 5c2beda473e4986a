package com.tencent.QQLottery.topic;
