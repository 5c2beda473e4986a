/*
 * One entry inside a block; it inherits every block field, but its toString prints only action,
 * title and subTitle.
 */
package com.tencent.QQLottery.main.card;

public final class CardItem extends CardBlock {
    public String action;
    public TitleStyle subTitle;
    public TitleStyle title;

    @Override
    public final String toString() {
        return "[action=" + this.action + ", title=" + this.title
                + ", subTitle=" + this.subTitle + "]";
    }
}
