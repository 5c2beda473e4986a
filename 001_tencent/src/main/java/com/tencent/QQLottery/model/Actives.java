/*
 * Holds a list of text items and a list of image items, both empty rather than null at start, plus
 * a Response. Both item kinds share the InfoBase fields, and only image items add a URL.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedList;

public class Actives extends BaseNetData{

    public LinkedList<InfoListEntity> infos =new  LinkedList<InfoListEntity>();

    public LinkedList<ImageInfoListEntity> imageInfos=new  LinkedList<ImageInfoListEntity>();

    public Response response;

    /**
     * Fields common to both item kinds; each item also carries its own Response.
     */
    public static class InfoBase {

        public String infoCon;
        public String infoType;
        public String infoTitle;
        public String infoId;
        public Response response;
        public String betMid;

    }

    public static class InfoListEntity extends InfoBase{

    }

    public static class ImageInfoListEntity extends InfoBase{
        public String imageUrl;
    }
}
