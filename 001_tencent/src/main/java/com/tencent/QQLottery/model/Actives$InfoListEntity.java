package com.tencent.QQLottery.model;

/**
 * Text entry; adds nothing to the shared base fields.
 */
public class Actives$InfoListEntity extends Actives$InfoBase{

    }
