package com.tencent.QQLottery.topic.util;

import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic;

import java.util.Comparator;

/**
 * Orders topics by end time ascending, with ties broken by topic id ascending. Longs are compared
 * directly, so subtracting them cannot overflow.
 */
public class GuessTopicComparator
  implements Comparator<GuessTopicBean.Topic>
{
  public int compare(GuessTopicBean.Topic paramTopic1, GuessTopicBean.Topic paramTopic2)
  {
    int i = -1;
    if (paramTopic1.longEndTime < paramTopic2.longEndTime)
      return i;
    if (paramTopic1.longEndTime > paramTopic2.longEndTime)
      return 1;
    if (paramTopic1.longTopicId < paramTopic2.longTopicId)
      return i;
    if (paramTopic1.longTopicId > paramTopic2.longTopicId)
      return 1;
    return 0;
  }
}
