package com.tencent.other.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.MyFeedBackBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the detail page for one feedback entry.
 */
class FeedBackAdapter$1
	  implements View.OnClickListener
	{
	  final FeedBackAdapter adapter;
	  final MyFeedBackBean bean;

	  FeedBackAdapter$1(FeedBackAdapter adapter, MyFeedBackBean bean)
	  {
	    this.adapter = adapter;
	    this.bean = bean;
	  }

	  @Override
	  public void onClick(View v)
	  {
	    // 打开详细反馈
	    String moduleId = "FeedBackAdapter_MyFeedBackDetails";
	    String para1 = bean.toJsonString();
	    JSONObject paraJson = new JSONObject();
	    String paraString = "";
	    try {
	      // The bean's JSON text is stored as a string value under "myfeedback", not as a nested
	      // object.
	      paraJson.put("myfeedback", para1);
	      paraString = paraJson.toString();
	    } catch (JSONException e) {
	    }

	    // paraString stays empty only if building the JSON threw; then nothing opens and only a
	    // debug log is written.
	    if (TextUtils.isEmpty(paraString)) {
	      L.d("FeedBackAdapter_", "参数错误");
	    } else {
	      CPJCFactory.getInstance().JumpTo(adapter.context, moduleId, paraString);
	    }
	  }
	}
