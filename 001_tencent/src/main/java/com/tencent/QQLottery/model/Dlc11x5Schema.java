package com.tencent.QQLottery.model;

public class Dlc11x5Schema {
}
