/*
 * Sends topic requests: fetch a topic page, add a praise to a comment, and add a comment. Each
 * static method builds its parameter maps, naming the remote method with "m" and "c" = "topic". It
 * then passes them with a parser and the caller's Handler to NetAccessor.exec in a NoNetCachePloy,
 * with no shared state.
 */
package com.tencent.QQLottery.topic.net;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.topic.parse.AddPraiseBeanParse;
import com.tencent.QQLottery.topic.parse.CommentBeanParse;
import com.tencent.QQLottery.topic.parse.TopicBeanParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicNetAcessor {

    /* 获取精选话题详情 */
    public static void queryTopic(Context context, Handler handler, String currentPageIndex,
                    String surveyId) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("m", "queryTopicById");
        params.put("c", "topic");
        params.put("itemId", surveyId);
        params.put("page", currentPageIndex);
        // The page size is fixed at "20", while the page index is the caller's string as given.
        params.put("pageSize", "20");

        NetAccessor.exec(new NoNetCachePloy(context, "queryTopicById",
                        params, new TopicBeanParse(), handler, new NetHandlerWhat()));
    }
    
    /**
     *添加点赞
     * @param context
     * @param handler
     * @param itemId
     * @param type
     * @param itemType
     * @param commentId
     * @param mutexIdList
     */
    public static void addPraise(Context context, Handler handler, String itemId,String type,String itemType,String commentId,String mutexIdList){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "addCommentPraise");
        params.put("c", "topic");
        params.put("itemId", itemId);
        params.put("type", type);
        params.put("itemType", itemType);
        params.put("commentId", commentId);
        // The vb2cTag constant and install channel id are sent the same way as in addComment,
        // where they go in the second map.
        params.put("vb2cTag", "4_2070_1_2763");
        params.put("cmsWhere", BConstants.InstallChannelId);
        // If mutexIdList is null, Android's JSONObject.put removes the key, so extInfo becomes the
        // encoding of "{}".
        JSONObject listobj = new JSONObject();
        try {
            listobj.put("mutexIdList", mutexIdList);
        }
        catch (JSONException e) {
        }

        // The JSON text is URL-encoded with the one-argument encode, which uses the platform
        // default charset. For example, mutexIdList "a,b" gives {"mutexIdList":"a,b"} and then
        // %7B%22mutexIdList%22%3A%22a%2Cb%22%7D.
        params.put("extInfo", URLEncoder.encode(listobj.toString()));
        NetAccessor.exec(new NoNetCachePloy(context,
                        "addCommentPraise",
                        params, new AddPraiseBeanParse(), handler, new NetHandlerWhat()));
    }
    
    /**
     * 添加评论
     * @param context
     * @param handler
     * @param content
     * @param surveyId
     */
    public static void addComment(Context context, Handler handler, String content, String surveyId){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("m", "addComment");
        params.put("c", "topic");
        
        // Everything except "m" and "c" goes in the second map, including the username read from
        // ShareUserLogin when the method is called.
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("itemId", surveyId);
        bodyParams.put("content",content);
        bodyParams.put("vb2cTag", "4_2070_1_2763");
        bodyParams.put("cmsWhere", BConstants.InstallChannelId);
        bodyParams.put("username", ShareUserLogin.getUserLoginInfo().getUserName());

        
        NetAccessor.exec(new NoNetCachePloy(context,
                        "topic_addComment",
                        params,bodyParams, new CommentBeanParse(), handler, new NetHandlerWhat(),2));
    }
    
    
}
