/*
 * Models a list of guess topics. Each Topic, its ExtInfo and each OptionFormat.Option has a toJson
 * that builds an org.json JSONObject and a static parseObject that rebuilds the object from a JSON
 * string. Topic.toJson nests extInfo as an object and writes optionFormat as a bare array of
 * option objects. Topic.parseObject reads that same shape back, passing each nested part as a
 * string to its own parseObject. JSON errors are caught and dropped, so parseObject returns null
 * for text that is not a JSON object.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessTopicBean extends BaseNetData {
	public List<Topic> topics;

	@Deprecated
	public String myRank;
	@Deprecated
	public String myJifen;

	public static class Topic {

		public String startTime;
		public String topicId;
		public String endTime;
		/**
		 * Neither long field is written by toJson or read by parseObject, so neither survives a
		 * round trip.
		 */
		public long longTopicId;
		public long longEndTime;
		public String guessContent;
		@Deprecated
		public String guessOption;
		@Deprecated
		public String guessOdds;
		public String hasJoin;
		public String joinNum;
		public String drawTime;
		public String isEnd;
		public String itemType;
		public String guessStatus;
		public String guessOfficialId;

		public ExtInfo extInfo;
		public OptionFormat optionFormat;
		
		/**
		 * Uses the same keys parseObject reads. org.json's put removes the key when the value is
		 * null, so a null field is left out rather than written. After parseObject it comes back
		 * as an empty string.
		 */
		public JSONObject toJson(){
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("drawTime", drawTime);
				jsonObject.put("endTime", endTime);
				jsonObject.put("guessContent", guessContent);
				jsonObject.put("guessOdds", guessOdds);
				jsonObject.put("guessOption", guessOption);
				jsonObject.put("guessOfficialId", guessOfficialId);
				jsonObject.put("guessStatus", guessStatus);
				jsonObject.put("hasJoin", hasJoin);
				jsonObject.put("isEnd", isEnd);
				jsonObject.put("itemType", itemType);
				jsonObject.put("joinNum", joinNum);
				jsonObject.put("startTime", startTime);
				jsonObject.put("topicId", topicId);
				// Nested as a JSON object and left out entirely when extInfo is null.
				if(null!=extInfo){
					jsonObject.put("extInfo", extInfo.toJson());
				}
				// The OptionFormat wrapper is flattened: the optionFormat key holds the options
				// array directly, which is the shape parseObject expects. An empty options list
				// still writes an empty array.
				if(null!=optionFormat&&null!=optionFormat.options){
				int numOption=optionFormat.options.size();
				JSONArray array=new JSONArray();
				JSONObject obj=new JSONObject();
				for(int i=0;i<numOption;i++){
					array.put(optionFormat.options.get(i).toJson());
				}
					jsonObject.put("optionFormat", array);
				}
			} catch (JSONException e) {
			}
			
			return jsonObject;
		}
		
		public static GuessTopicBean.Topic parseObject(String json){
			// Each missing key becomes an empty string, never null. If the text is not a JSON
			// object, the JSONObject constructor throws before topic is created, so null is
			// returned.
			JSONObject jsonObject=null;
			GuessTopicBean.Topic topic=null;
			try {
				jsonObject=new JSONObject(json);
				topic=new GuessTopicBean.Topic();
				topic.drawTime = jsonObject.optString("drawTime", "");
				topic.endTime = jsonObject.optString("endTime", "");
				topic.guessContent = jsonObject.optString("guessContent", "");
				topic.guessOdds = jsonObject.optString("guessOdds", "");
				topic.guessOption = jsonObject.optString("guessOption", "");
				topic.guessOfficialId = jsonObject.optString("guessOfficialId", "");
				topic.guessStatus = jsonObject.optString("guessStatus", "");
				topic.hasJoin = jsonObject.optString("hasJoin", "");
				topic.isEnd = jsonObject.optString("isEnd", "");
				topic.itemType = jsonObject.optString("itemType", "");
				topic.joinNum = jsonObject.optString("joinNum", "");
				topic.startTime = jsonObject.optString("startTime", "");
				topic.topicId = jsonObject.optString("topicId", "");
				JSONObject extInfoObject=jsonObject.optJSONObject("extInfo");
				JSONArray array=jsonObject.optJSONArray("optionFormat");
				// Re-serialised to a string because ExtInfo.parseObject only accepts a string.
				if(null!=extInfoObject){
					topic.extInfo=GuessTopicBean.Topic.ExtInfo.parseObject(extInfoObject.toString());
				}
				// optionFormat stays null unless the array exists and has entries, so an empty
				// array written by toJson comes back as a null optionFormat.
				if(null!=array&&array.length()>0){
					topic.optionFormat=new OptionFormat();
					topic.optionFormat.options=new ArrayList<OptionFormat.Option>();
					for(int i=0;i<array.length();i++){
						Object object=array.get(i);
						// Entries that are not JSON objects, such as plain strings or numbers, are
						// skipped, so the list can be shorter than the array.
						if(null!=object&&object instanceof JSONObject){
							JSONObject obj=(JSONObject)array.get(i);
							OptionFormat.Option tempOption=GuessTopicBean.Topic.OptionFormat.Option.parseObject(obj.toString());
							topic.optionFormat.options.add(tempOption);
						}
					}
				}
				
			} catch (JSONException e) {
			}
			return topic;
		}
		
		public static class ExtInfo {
			public String keyword;
			public String key;
			public String categoryId;
			public String guessDesc;
			public String label;
			public String guessMaterial;
			public String projectId;
			public JSONObject toJson(){
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("categoryId", categoryId);
					jsonObject.put("guessDesc", guessDesc);
					jsonObject.put("guessMaterial", guessMaterial);
					jsonObject.put("key", key);
					jsonObject.put("keyword", keyword);
					jsonObject.put("label", label);
					jsonObject.put("projectId", projectId);
				} catch (JSONException e) {
				}
				
				return jsonObject;
			}
			public static GuessTopicBean.Topic.ExtInfo parseObject(String json){
				JSONObject jsonObject=null;
				ExtInfo extInfo=null;
				try {
					jsonObject=new JSONObject(json);
					extInfo=new GuessTopicBean.Topic.ExtInfo();
					extInfo.categoryId = jsonObject.optString("categoryId", "");
					// guessDesc and label use optString without a default, which org.json also
					// turns into an empty string for a missing key. The catch takes any Exception,
					// and a parse failure returns null.
					extInfo.guessDesc = jsonObject.optString("guessDesc");
					extInfo.guessMaterial = jsonObject.optString("guessMaterial", "");
					extInfo.key = jsonObject.optString("key", "");
					extInfo.keyword = jsonObject.optString("keyword", "");
					extInfo.label = jsonObject.optString("label");
					extInfo.projectId = jsonObject.optString("projectId", "");
				} catch (Exception e) {
				}
				return extInfo;
			}
		}

		public static class OptionFormat {
			public List<Option> options;
			public static class Option {
				public String optionName;
				public String desc;
				public String joinNum;
				public String joinPoint;
				public String logo;
				public String odds;
				public String probability;
				public String state;
				/**
				 * Writes the same eight keys that Option.parseObject reads back.
				 */
				public JSONObject toJson(){
					JSONObject jsonObject=new JSONObject();
					try {
						jsonObject.put("optionName", optionName);
						jsonObject.put("desc", desc);
						jsonObject.put("joinNum", joinNum);
						jsonObject.put("joinPoint", joinPoint);
						jsonObject.put("logo", logo);
						jsonObject.put("odds", odds);
						jsonObject.put("probability", probability);
						jsonObject.put("state", state);
					} catch (JSONException e) {
					}
					
					return jsonObject;
				}
				public static GuessTopicBean.Topic.OptionFormat.Option parseObject(String json){
					// Returns null when json is not a JSON object; each missing key becomes an
					// empty string.
					JSONObject jsonObject=null;
					Option option=null;
					try {
						jsonObject=new JSONObject(json);
						option=new Option();
						option.optionName = jsonObject.optString("optionName", "");
						option.desc = jsonObject.optString("desc", "");
						option.joinNum = jsonObject.optString("joinNum", "");
						option.joinPoint = jsonObject.optString("joinPoint", "");
						option.logo = jsonObject.optString("logo", "");
						option.odds = jsonObject.optString("odds", "");
						option.probability = jsonObject.optString("probability", "");
						option.state = jsonObject.optString("state", "");
					} catch (JSONException e) {
						
					}
					return option;
				}
			}
		}
	}
}
