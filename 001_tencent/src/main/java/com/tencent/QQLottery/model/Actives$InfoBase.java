package com.tencent.QQLottery.model;

/**
 * Fields shared by the text and image entries held in Actives.
 */
public class Actives$InfoBase {

        public String infoCon;
        public String infoType;
        public String infoTitle;
        public String infoId;
        public Response response;
        public String betMid;

    }
