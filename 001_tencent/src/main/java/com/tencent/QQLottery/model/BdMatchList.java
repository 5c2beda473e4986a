/*
 * Pairs a match time with its list of BdSchema plays, empty by default.
 */
package com.tencent.QQLottery.model;

import java.util.ArrayList;
import java.util.List;

public class BdMatchList {
    public String match_time;
    public List<BdSchema> play_list = new ArrayList<BdSchema>();
}
