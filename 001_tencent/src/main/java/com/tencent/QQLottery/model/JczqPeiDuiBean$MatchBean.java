package com.tencent.QQLottery.model;
