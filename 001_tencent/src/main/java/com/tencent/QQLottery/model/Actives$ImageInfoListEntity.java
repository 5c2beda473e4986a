package com.tencent.QQLottery.model;

/**
 * Info entry that also carries an image URL.
 */
public class Actives$ImageInfoListEntity extends Actives$InfoBase{
        public String imageUrl;
    }
