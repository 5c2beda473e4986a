package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedList;

public class Actives extends BaseNetData{

    /**
     * Both lists start empty rather than null.
     */
    public LinkedList<Actives$InfoListEntity> infos =new  LinkedList<Actives$InfoListEntity>();

    public LinkedList<Actives$ImageInfoListEntity> imageInfos=new  LinkedList<Actives$ImageInfoListEntity>();

    public Response response;

}
