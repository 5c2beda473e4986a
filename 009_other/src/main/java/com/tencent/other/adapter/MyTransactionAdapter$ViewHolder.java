package com.tencent.other.adapter;
