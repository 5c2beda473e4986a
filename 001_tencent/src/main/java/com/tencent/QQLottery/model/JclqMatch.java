package com.tencent.QQLottery.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球: 一个 match_time 下的场次; play_list 初始为空 (同 BdMatchList)
 */
public class JclqMatch {
	public String match_time;
	public List<JclqSchema> play_list = new ArrayList<JclqSchema>();
}
