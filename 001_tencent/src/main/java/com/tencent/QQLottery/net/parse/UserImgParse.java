/*
 * Copies "imgurl" from the passed-in UserImage's already-parsed data into imgUrl, only when
 * isOkAppendData() is true.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.UserImage;
import com.tencent.cdk.base.JsonParse;

public class UserImgParse extends JsonParse<UserImage> {
    
    public UserImgParse() {
        
    }

    @Override
    public UserImage parse(UserImage pt, String jsonArg) {
        if(pt.isOkAppendData()){
            pt.imgUrl = pt.dataJSON.optString("imgurl"); 
        }
        return pt;
    }

}
