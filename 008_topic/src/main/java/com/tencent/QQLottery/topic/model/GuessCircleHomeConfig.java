/*
 * Home screen config: editor tips, Poster image/action pairs, Notice entries with text, action and
 * background strings, and the raw source string kept for caching.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public class GuessCircleHomeConfig extends BaseNetData {

    /** 推荐小编的留言 */
    public String editorTips;

    public List<Poster> posters;
    public List<Notice> notices;

    /** 原始字符串，用于cache */
    public String originalStirng = null;

    public static class Poster {
        public String image;
        public String action;

        public Poster() {
        }

        public Poster(String image, String action) {
            this.image = image;
            this.action = action;
        }
    }

    public static class Notice {
        public String type;
        public String content;
        public String action;
        public String areaBg;
        public String typeBg;
    }
}
