/*
 * Color, size and text of one title, all kept as strings, with a toString that prints all three.
 */
package com.tencent.QQLottery.main.card;

public final class TitleStyle {

    public String color;
    public String size;
    public String text;

    @Override
    public final String toString() {
        return "Title [color=" + this.color + ", size=" + this.size
                + ", text=" + this.text + "]";
    }

}
