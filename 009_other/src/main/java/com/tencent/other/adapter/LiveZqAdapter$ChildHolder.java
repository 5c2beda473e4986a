package com.tencent.other.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of a child row so recycled rows skip findViewById.
 */
class LiveZqAdapter$ChildHolder {
    final LiveZqAdapter adapter;
    TextView changCiText;
    TextView guestScore;
    TextView guestTeam;
    TextView halfScore;
    TextView hostScore;
    TextView hostTeam;
    TextView leagueName;
    TextView matchStatusLabel;
    ImageView playIcon;
    LinearLayout statusBackground;
    ImageView statusIcon;
    TextView statusText;
    LinearLayout focusLayout;

    LiveZqAdapter$ChildHolder(LiveZqAdapter adapter) {
        this.adapter = adapter;
    }
}
