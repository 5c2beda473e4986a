/*
 * Holds one page block: its background, image, title style and item list, plus an expanded flag
 * that starts false and that toString leaves out.
 */
package com.tencent.QQLottery.main.card;

import java.util.List;

public class CardBlock {
    public String blockBg;
    public boolean expanded = false;
    public TitleStyle blockTitle;
    public List<CardItem> items;
    public String image;

    @Override
    public String toString() {
        return "[blockBg=" + this.blockBg + ", image=" + this.image
                + ", blockTitle=" + this.blockTitle + ", items=" + this.items
                + "]";
    }

}
