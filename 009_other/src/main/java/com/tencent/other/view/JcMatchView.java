/*
 * Holds the child views of one inflated bet row. JcBetDetail.getJcMatchView fills these fields so
 * that the show methods can set text and visibility directly, and owner points back to the
 * creating JcBetDetail.
 */
package com.tencent.other.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class JcMatchView {
    final JcBetDetail owner;

    TextView numberText;
    TextView dayText;
    TextView hostNameText;
    TextView guestNameText;
    TextView scoreText;
    TextView resultText;
    TextView dxfText;
    TextView rfsfText;
    TextView rqText;
    ImageView danIcon;
    LinearLayout codeContainer;
    LinearLayout extraContainer;
    View root;

    JcMatchView(JcBetDetail owner) {
        this.owner = owner;
    }
}
