package com.tencent.QQLottery.jjc.jclq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.JclqSchema;

/**
 * Views of one child row, kept as the row's tag so findViewById runs once per inflated view.
 * jclqSchema is the schema bound last and changes when the view is recycled.
 */
public class jclqSfDxfChooseAdapter$ChildHolder {
    final jclqSfDxfChooseAdapter adapter;
    public JclqSchema jclqSchema;
    LinearLayout rowLayout;
    TextView matchNameText;
    TextView gameNoText;
    TextView deadlineText;
    TextView hostTeamText;
    LinearLayout hostButtonLayout;
    LinearLayout guestButtonLayout;
    TextView hostLabelText;
    public TextView hostSp;
    TextView guestTeamText;
    TextView guestLabelText;
    public TextView guestSp;
    TextView handicapText;
    TextView defaultScoreText;
    TextView hostHandicapLabel;
    TextView guestHandicapLabel;
    ImageView scoreIcon;
    View separatorView;
    LinearLayout dxfLayout;
    LinearLayout historyLayout;
    TextView historyText;
    LinearLayout historyContainer;
    ImageView expandIcon;
    public ImageView dgIV;
    TextView hostRankText;
    TextView guestRankText;
    LinearLayout hostSortLayout;
    LinearLayout sortLayout;
    LinearLayout liveLayout;

    public jclqSfDxfChooseAdapter$ChildHolder(jclqSfDxfChooseAdapter adapter)
    {
        this.adapter = adapter;
    }
}
