package com.tencent.QQLottery.topic.model;
