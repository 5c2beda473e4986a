/*
 * Turns a topic-list JSON response into a TopicBeanSet. It reads the outer data object, then reads
 * each entry of its inner data array into a TopicBean; the bean's itemContent field is itself JSON
 * text and is parsed a second time. Beans are routed by itemType: type 1 goes straight into the
 * model's pinglunList, while types 2 and 3 go into local lists that are placed into the model only
 * after the whole array is read. The three grouped lists are then sorted. Any exception ends
 * parsing, and the model is returned with whatever was filled so far.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.model.TopicBeanSet.TopicBean;
import com.tencent.cdk.base.JsonParse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题HomeBean Model  json解析
 * 
 */
public class TopicBeanParse extends JsonParse<TopicBeanSet>
{
    @Override
    public TopicBeanSet parse(TopicBeanSet model, String response)
    {
        try
        {
            // A response that is not a JSON object throws here, so the catch below returns the
            // model unchanged; a missing outer data object also leaves it unchanged.
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            if (null != data)
            {
                // Types 2 and 3 are gathered here first because where they end up depends on how
                // many of each arrive.
                List<TopicBeanSet.TopicBean> qiuduiList = new ArrayList<TopicBeanSet.TopicBean>();
                List<TopicBeanSet.TopicBean> huatiList = new ArrayList<TopicBeanSet.TopicBean>();
                // optString gives an empty string for a missing key, so these fields are not left
                // null by a successful read.
                model.totalCount = data.optString("totalCount");
                model.serverTime = data.optString("serverTime");
                JSONArray topicListArrays = data.optJSONArray("data");
                if (null != topicListArrays)
                {
                    for (int i = 0; i < topicListArrays.length(); i++)
                    {
                        // An array entry that is not a JSON object yields null below, and this new
                        // bean is dropped without being stored.
                        TopicBeanSet.TopicBean topicBean = new TopicBeanSet.TopicBean();
                        JSONObject topic = topicListArrays.optJSONObject(i);
                        if (null != topic)
                        {
                            topicBean.itemId = topic.optString("itemId");
                            String itemContent = topic.optString("itemContent");
                            // itemContent is JSON text nested inside a string. optString returns
                            // "null" for an explicit JSON null, so that case is skipped. An empty
                            // or non-JSON value leaves this item's content fields empty, and the
                            // item and the rest of the list are still read.
                            if (null != itemContent&&!"null".equalsIgnoreCase(itemContent))
                            {
                                try
                                {
                                    JSONObject itemContentJson = new JSONObject(itemContent);
                                    topicBean.itemContent_title = itemContentJson.optString("title");
                                    topicBean.itemContent_desc = itemContentJson.optString("desc");
                                    topicBean.itemContent_itemName = itemContentJson.optString("itemName");
                                    topicBean.itemContent_itemLogo = itemContentJson.optString("itemLogo");
                                    topicBean.itemContent_itemSeqno = itemContentJson.optString("itemSeqno");
                                    topicBean.itemContent_itemDesc = itemContentJson.optString("itemDesc");
                                }
                                catch (Exception e)
                                {
                                }
                            }
                            topicBean.itemType = topic.optString("itemType");
                            topicBean.praise = topic.optString("praise");
                            topicBean.state = topic.optString("state");
                            topicBean.userId = topic.optString("userId");
                            topicBean.username = topic.optString("username");
                            topicBean.operator = topic.optString("operator");
                            
                            topicBean.commentId = topic.optString("commentId");
                            topicBean.content = topic.optString("content");
                            topicBean.createTime = topic.optString("createTime");
                            topicBean.str1 = topic.optString("str1");
                            
                            topicBean.int1 = topic.optString("int1");                             
                            
                            // itemType is matched as a string; an item of any other type,
                            // including an empty one, is read but stored in no list.
                            if ("1".equalsIgnoreCase(topicBean.itemType))//简评
                            {
                                model.pinglunList.add(topicBean);
                            }
                            else if ("2".equalsIgnoreCase(topicBean.itemType))//球队分析
                            {
                                qiuduiList.add(topicBean);
                            }
                            else if ("3".equalsIgnoreCase(topicBean.itemType))//话题
                            {
                                huatiList.add(topicBean);
                            }
                        }
                    }
                    // One type-2 item takes priority: with 1 team item and 3 topic items,
                    // miaoshuList gets the team item and the 3 topic items are added nowhere. With
                    // any other team count, exactly one topic item goes to miaoshuList instead.
                    // Otherwise both lists are copied as they are; for example, 2 and 0 give two
                    // qiudui items and no huati items.
                    if(qiuduiList.size()==1)
                    {
                        model.miaoshuList.addAll(qiuduiList);
                    }
                    else if (huatiList.size()==1)
                    {
                        model.miaoshuList.addAll(huatiList);
                    }
                    else
                    {
                        model.qiuduiList.addAll(qiuduiList);
                        model.huatiList.addAll(huatiList);
                    }
                    // Sorting needs TopicBean to be Comparable. pinglunList is not sorted here.
                    // Lists are appended to, not cleared, so a reused model keeps earlier items,
                    // and those are sorted together with the new ones.
                    Collections.sort(model.miaoshuList);
                    Collections.sort(model.qiuduiList);
                    Collections.sort(model.huatiList);
                }
            }
        }
        catch (Exception e)
        {
            
        }
        return model;
    }
}
