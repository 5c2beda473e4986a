package com.tencent.QQLottery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球: 一个 match_time 下的场次; play_list 初始为空 (同 BdMatchList)
 */
public class JczqMatch {
	public String match_time;
	public List<JczqSchema> play_list = new ArrayList<JczqSchema>();
}
