/*
 * Orders topics by ascending end time and breaks ties by ascending topic id, so a topic ending at
 * 100 sorts before one ending at 200, and two topics ending together fall in id order.
 */
package com.tencent.QQLottery.topic.util;

import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic;

import java.util.Comparator;

public class GuessTopicComparator
  implements Comparator<GuessTopicBean.Topic>
{
  public int compare(GuessTopicBean.Topic topic1, GuessTopicBean.Topic topic2)
  {
    if (topic1.longEndTime < topic2.longEndTime)
      return -1;
    if (topic1.longEndTime > topic2.longEndTime)
      return 1;
    if (topic1.longTopicId < topic2.longTopicId)
      return -1;
    if (topic1.longTopicId > topic2.longTopicId)
      return 1;
    return 0;
  }
}
